package app.model;

/**
 * One banner of the Home tab's carousel (the type says where a tap goes), or one video of a video category
 * list (imageUrl, videoUrl, name, timestamp).
 */
public class BannerInfo {
    public String type;
    public String imageUrl;
    public String matchId;
    public String dataPath;
    public String seriesId;
    public String team1;
    public String team2;
    public String desc;
    public String title;
    public String link;
    public String url;
    public String videoUrl;
    public String name;
    public String timestamp;

    /**
     * Only timestamp has a getter. Every other field is read and written directly.
     */
    public String getTimestamp() {
        return timestamp;
    }
}
