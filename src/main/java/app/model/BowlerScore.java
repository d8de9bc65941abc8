package app.model;

/**
 * One bowler's line of a scorecard innings.
 */
public class BowlerScore {
    public String id;
    public String name;
    /**
     * Overs stay as text, so a value such as 3.4 keeps its form unchanged.
     */
    public String overs;
    public String maidens;
    public String runs;
    public String wickets;
    public String economy;
}
