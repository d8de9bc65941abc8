package app.model;

/**
 * One current match of the Home tab's list, as the list parses it and its click listeners read it.
 */
public class MatchInfo {
    public String matchId;
    public String seriesId;
    public String seriesName;
    public String dataPath;
    public String startTime;
    public String matchNumber;
    public String matchType;
    public String matchState;
    public String status;
    public String teamOneId;
    public String teamOneShortName;
    public String teamTwoId;
    public String teamTwoShortName;
    public String teamOneScore;
    public String teamTwoScore;
    public String batTeamId;
    public String bowlTeamId;

    public String getTeamOneId() {
        return teamOneId;
    }

    public String getTeamOneName() {
        return teamOneShortName;
    }

    public String getTeamTwoName() {
        return teamTwoShortName;
    }
}
