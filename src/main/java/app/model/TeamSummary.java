/*
 * Four public string fields with no methods; callers assign them directly.
 */
package app.model;

public class TeamSummary {
    public String id;
    public String name;
    public String speciality;
    public String role;
}
