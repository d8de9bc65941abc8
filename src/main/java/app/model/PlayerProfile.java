/*
 * Every one of the eighteen fields has a matching setter and none has a getter, so readers go
 * straight to the fields. Nothing parses or checks a value. Counts such as runs, balls and overs
 * stay as whatever text the caller passes, null included.
 */
package app.model;

/**
 * One line of a match's live commentary, with the score, batsmen and bowler at that ball; the setters only assign, so a field set through one and
 * through direct access behaves the same.
 */
public class PlayerProfile {
    public String commentary;
    public String score;
    public String wickets;
    public String overNumber;
    public String overSummary;
    public String runs;
    /**
     * The striker, non-striker and bowler groups each keep a name and its figures as separate
     * strings, and only the field names tie them together.
     */
    public String strikerName;
    public String strikerRuns;
    public String strikerBalls;
    public String nonStrikerName;
    public String nonStrikerRuns;
    public String nonStrikerBalls;
    public String bowlerName;
    public String bowlerOvers;
    public String bowlerMaidens;
    public String bowlerRuns;
    public String bowlerWickets;
    public String event;

    /**
     * The setters come in an order unrelated to the fields. Each assigns one field and returns
     * void, so calls cannot be chained.
     */
    public void setScore(String str) {
        this.score = str;
    }

    public void setBowlerName(String str) {
        this.bowlerName = str;
    }

    public void setNonStrikerRuns(String str) {
        this.nonStrikerRuns = str;
    }

    public void setNonStrikerBalls(String str) {
        this.nonStrikerBalls = str;
    }

    public void setNonStrikerName(String str) {
        this.nonStrikerName = str;
    }

    public void setStrikerRuns(String str) {
        this.strikerRuns = str;
    }

    public void setStrikerBalls(String str) {
        this.strikerBalls = str;
    }

    public void setBowlerRuns(String str) {
        this.bowlerRuns = str;
    }

    public void setBowlerOvers(String str) {
        this.bowlerOvers = str;
    }

    public void setBowlerMaidens(String str) {
        this.bowlerMaidens = str;
    }

    public void setBowlerWickets(String str) {
        this.bowlerWickets = str;
    }

    public void setEvent(String str) {
        this.event = str;
    }

    public void setWickets(String str) {
        this.wickets = str;
    }

    public void setCommentary(String str) {
        this.commentary = str;
    }

    public void setRuns(String str) {
        this.runs = str;
    }

    public void setStrikerName(String str) {
        this.strikerName = str;
    }

    public void setOverNumber(String str) {
        this.overNumber = str;
    }

    public void setOverSummary(String str) {
        this.overSummary = str;
    }
}
