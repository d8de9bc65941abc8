package app.model;

/**
 * A player row of the browse list: the top performers and the search results.
 */
public class Player {
    /**
     * Only id has no getter, so it is read through the public field.
     */
    public String id;
    public String name;
    public String teamName;
    public String teamId;

    public String getName() {
        return name;
    }

    // The country shown under the name is the player's team.
    public String getCountry() {
        return teamName;
    }

    // The flag template is filled with the team id.
    public String getFlagCode() {
        return teamId;
    }
}
