package app.category.model;

/**
 * One video category or subcategory: id "ads" marks an ad tile.
 */
public class CategoryItem {
    /**
     * id has neither getter nor setter, so callers read and write the public field directly.
     */
    public String id;
    public String name;
    public String live;
    public String image;

    public void setName(String name) {
        this.name = name;
    }

    public String getLive() {
        return live;
    }

    public void setLive(String live) {
        this.live = live;
    }

    public String getImage() {
        return image;
    }

    public void setImage(String image) {
        this.image = image;
    }
}
