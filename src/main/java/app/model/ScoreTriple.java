package app.model;

/**
 * Plain holder of three public strings with no accessors.
 */
public class ScoreTriple {
    public String value1;
    public String value2;
    public String value3;
}
