package app.model;

/**
 * Plain holder of eighteen public strings; the setters only assign, so a field set through one and
 * through direct access behaves the same.
 */
public class PlayerProfile {
    public String value1;
    public String value2;
    public String value3;
    public String value4;
    public String value5;
    public String value6;
    public String value7;
    public String value8;
    public String value9;
    public String value10;
    public String value11;
    public String value12;
    public String value13;
    public String value14;
    public String value15;
    public String value16;
    public String value17;
    public String value18;

    /**
     * Setters exist for every field and do nothing beyond assignment; null is stored as given and
     * no value is copied or checked.
     */
    public void setValue2(String str) {
        this.value2 = str;
    }

    public void setValue13(String str) {
        this.value13 = str;
    }

    public void setValue11(String str) {
        this.value11 = str;
    }

    public void setValue12(String str) {
        this.value12 = str;
    }

    public void setValue10(String str) {
        this.value10 = str;
    }

    public void setValue8(String str) {
        this.value8 = str;
    }

    public void setValue9(String str) {
        this.value9 = str;
    }

    public void setValue16(String str) {
        this.value16 = str;
    }

    public void setValue14(String str) {
        this.value14 = str;
    }

    public void setValue15(String str) {
        this.value15 = str;
    }

    public void setValue17(String str) {
        this.value17 = str;
    }

    public void setValue18(String str) {
        this.value18 = str;
    }

    public void setValue3(String str) {
        this.value3 = str;
    }

    public void setValue1(String str) {
        this.value1 = str;
    }

    public void setValue6(String str) {
        this.value6 = str;
    }

    public void setValue7(String str) {
        this.value7 = str;
    }

    public void setValue4(String str) {
        this.value4 = str;
    }

    public void setValue5(String str) {
        this.value5 = str;
    }

    // The names the live commentary list reads and writes.
    public String commentary;
    public String score;
    public String wickets;
    public String overNumber;
    public String overSummary;
    public String runs;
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

    public void setCommentary(String str) {
        this.commentary = str;
    }

    public void setScore(String str) {
        this.score = str;
    }

    public void setWickets(String str) {
        this.wickets = str;
    }

    public void setOverNumber(String str) {
        this.overNumber = str;
    }

    public void setOverSummary(String str) {
        this.overSummary = str;
    }

    public void setRuns(String str) {
        this.runs = str;
    }

    public void setStrikerName(String str) {
        this.strikerName = str;
    }

    public void setStrikerRuns(String str) {
        this.strikerRuns = str;
    }

    public void setStrikerBalls(String str) {
        this.strikerBalls = str;
    }

    public void setNonStrikerName(String str) {
        this.nonStrikerName = str;
    }

    public void setNonStrikerRuns(String str) {
        this.nonStrikerRuns = str;
    }

    public void setNonStrikerBalls(String str) {
        this.nonStrikerBalls = str;
    }

    public void setBowlerName(String str) {
        this.bowlerName = str;
    }

    public void setBowlerOvers(String str) {
        this.bowlerOvers = str;
    }

    public void setBowlerMaidens(String str) {
        this.bowlerMaidens = str;
    }

    public void setBowlerRuns(String str) {
        this.bowlerRuns = str;
    }

    public void setBowlerWickets(String str) {
        this.bowlerWickets = str;
    }

    public void setEvent(String str) {
        this.event = str;
    }
}
