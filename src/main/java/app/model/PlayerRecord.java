package app.model;

/**
 * Plain holder of four public strings with no accessors.
 */
public class PlayerRecord {
    public String value1;
    public String value2;
    public String value3;
    public String value4;
}
