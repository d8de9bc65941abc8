package app.match.model;

/**
 * Plain holder of five public strings; nothing here checks or converts the values.
 */
public class MatchRecord {
    public String value1;
    public String value2;
    public String value3;
    public String value4;
    public String value5;
}
