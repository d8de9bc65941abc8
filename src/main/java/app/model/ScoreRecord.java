package app.model;

/**
 * Plain holder of five public strings with no accessors.
 */
public class ScoreRecord {
    public String value1;
    public String value2;
    public String value3;
    public String value4;
    public String value5;
}
