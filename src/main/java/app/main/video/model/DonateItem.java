package app.main.video.model;

/**
 * One post of a video list (get_posts): id "ad" marks an ad row.
 */
public class DonateItem {
    public String id;
    public String title;
    public String thumbnail;
    public String url;
    public String live;
    public String userAgent;
    public String seekPosition;
    public String tokenUrl;

    public String getTitle() {
        return title;
    }

    public String getThumbnail() {
        return thumbnail;
    }

    public void setThumbnail(String thumbnail) {
        this.thumbnail = thumbnail;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    /**
     * The value is stored in seekPosition. There is no seekTo field, so reads must use
     * seekPosition.
     */
    public void setSeekTo(String seekTo) {
        this.seekPosition = seekTo;
    }
}
