package app.model;

/**
 * Holder of three public strings; only name has a getter, so the others are read through the
 * fields.
 */
public class MatchSummary {
    public String id;
    public String name;
    public String category;

    public String getName() {
        return this.name;
    }

    public void setId(String str) {
        this.id = str;
    }

    public void setName(String str) {
        this.name = str;
    }

    public void setCategory(String str) {
        this.category = str;
    }
}
