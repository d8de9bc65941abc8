/*
 * Four public strings with no methods, read and written directly.
 */
package app.model;

public class PlayerRecord {
    public String id;
    public String runs;
    public String wickets;
    public String overs;
}
