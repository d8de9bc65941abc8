package app.model;

/**
 * One team's row of a points table, as the backend sends it.
 */
public class TeamStanding {
    public String name;
    public String played;
    public String won;
    public String lost;
    public String noResult;
    public String points;
    /**
     * Net run rate stays as text, so its sign and decimals arrive as sent.
     */
    public String netRunRate;
}
