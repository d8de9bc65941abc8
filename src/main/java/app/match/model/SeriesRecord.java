package app.match.model;

/**
 * Plain holder of five public strings; every field starts as null until a caller assigns it.
 */
public class SeriesRecord {
    public String value1;
    public String value2;
    public String value3;
    public String value4;
    public String value5;
}
