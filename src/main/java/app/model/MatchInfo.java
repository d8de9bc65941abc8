/*
 * Holds one match as public fields plus accessors, under two parallel naming groups. The
 * team1/team2 group has full getters and setters, with score1 and score2 mapped onto team1Score
 * and team2Score. The teamOne/teamTwo group is reached only through getTeamOneId, getTeamOneName
 * and getTeamTwoName. Its other fields are read and written directly. A value written to one group
 * is never copied to the other, so readers must use the group their parser filled.
 */
package app.model;

/**
 * One match of a series or team schedule; score1 and score2 are team1Score and team2Score. The Home tab's
 * list parses and reads its matches under the names of the second group.
 */
public class MatchInfo {
    public String matchId;
    public String seriesId;
    public String seriesName;
    public String dataPath;
    public String startTime;
    public String matchDesc;
    public String status;
    public String type;
    public String state;
    public String team1Id;
    public String team2Id;
    public String team1Score;
    public String team2Score;
    public String team1Name;
    public String team2Name;
    public String matchNumber;
    public String matchType;
    public String matchState;
    /**
     * The second group starts here. Its fields are separate storage from team1Id, team1Name and
     * the others above.
     */
    public String teamOneId;
    public String teamOneShortName;
    public String teamTwoId;
    public String teamTwoShortName;
    public String teamOneScore;
    public String teamTwoScore;
    /**
     * batTeamId and bowlTeamId have no accessors and are read as public fields.
     */
    public String batTeamId;
    public String bowlTeamId;

    public String getTeamOneId() {
        return teamOneId;
    }

    /**
     * This returns the short name, not team1Name, so getTeamOneName and getTeam1Name can differ
     * for the same match.
     */
    public String getTeamOneName() {
        return teamOneShortName;
    }

    public String getTeamTwoName() {
        return teamTwoShortName;
    }

    public String getMatchId() {
        return matchId;
    }

    public void setMatchId(String matchId) {
        this.matchId = matchId;
    }

    public void setSeriesId(String seriesId) {
        this.seriesId = seriesId;
    }

    public String getSeriesName() {
        return seriesName;
    }

    public void setSeriesName(String seriesName) {
        this.seriesName = seriesName;
    }

    public String getDataPath() {
        return dataPath;
    }

    public void setDataPath(String dataPath) {
        this.dataPath = dataPath;
    }

    public String getStartTime() {
        return startTime;
    }

    public void setStartTime(String startTime) {
        this.startTime = startTime;
    }

    public String getMatchDesc() {
        return matchDesc;
    }

    public void setMatchDesc(String matchDesc) {
        this.matchDesc = matchDesc;
    }

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public String getState() {
        return state;
    }

    public void setState(String state) {
        this.state = state;
    }

    public String getTeam1Id() {
        return team1Id;
    }

    public void setTeam1Id(String team1Id) {
        this.team1Id = team1Id;
    }

    public String getTeam2Id() {
        return team2Id;
    }

    public void setTeam2Id(String team2Id) {
        this.team2Id = team2Id;
    }

    public String getTeam1Name() {
        return team1Name;
    }

    public void setTeam1Name(String team1Name) {
        this.team1Name = team1Name;
    }

    public String getTeam2Name() {
        return team2Name;
    }

    public void setTeam2Name(String team2Name) {
        this.team2Name = team2Name;
    }

    /**
     * The score accessors use the team1Score and team2Score fields, not teamOneScore and
     * teamTwoScore.
     */
    public String getScore1() {
        return team1Score;
    }

    public void setScore1(String score) {
        this.team1Score = score;
    }

    public String getScore2() {
        return team2Score;
    }

    public void setScore2(String score) {
        this.team2Score = score;
    }
}
