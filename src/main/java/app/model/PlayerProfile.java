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
}
