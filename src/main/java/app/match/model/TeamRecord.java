package app.match.model;

/**
 * Plain holder of five public strings; it has no accessors, so callers read and write the fields
 * directly.
 */
public class TeamRecord {
    public String value1;
    public String value2;
    public String value3;
    public String value4;
    public String value5;
}
