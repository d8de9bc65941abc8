package app.match.model;

/**
 * Plain holder of public strings; it has no accessors, so callers read and write the fields
 * directly.
 */
public class TeamRecord {
    public String value1;
    public String value2;
    public String value3;
    public String value4;
    public String value5;
    // the ranking lists' fields
    public String id;
    public String name;
    public String country;
    public String rating;
    public String points;
    public String trend;
    public String matches;
    public String shortName;
    public String countryName;
}
