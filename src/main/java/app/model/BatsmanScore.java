package app.model;

/**
 * One batsman's line of a scorecard innings.
 */
public class BatsmanScore {
    public String id;
    public String name;
    public String dismissal;
    /**
     * Every figure is kept as the text the server sends, and nothing here parses it.
     */
    public String runs;
    public String balls;
    public String fours;
    public String sixes;
    public String strikeRate;
}
