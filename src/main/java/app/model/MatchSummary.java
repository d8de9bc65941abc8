package app.model;

/**
 * Holder of three public strings; only value2 has a getter, so the others are read through the
 * fields.
 */
public class MatchSummary {
    public String value1;
    public String value2;
    public String value3;

    public String getValue2() {
        return this.value2;
    }

    public void setValue1(String str) {
        this.value1 = str;
    }

    public void setValue2(String str) {
        this.value2 = str;
    }

    public void setValue3(String str) {
        this.value3 = str;
    }
}
