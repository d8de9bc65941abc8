/*
 * Five public string fields and no methods; all start null.
 */
package app.model;

public class ScoreRecord {
    public String type;
    public String id;
    public String title;
    public String date;
    public String thumb;
}
