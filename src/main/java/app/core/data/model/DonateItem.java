/*
 * Holds one donation option as public fields. setDonateLink writes to the url field, so a link set
 * through it is read back as url.
 */
package app.core.data.model;

/** A donation option of the donate screen. */
public class DonateItem {
    public String id;
    public String imageUrl;
    public String url;
    public String amount;

    public void setId(String id) {
        this.id = id;
    }

    public String getImageUrl() {
        return imageUrl;
    }

    public void setImageUrl(String imageUrl) {
        this.imageUrl = imageUrl;
    }

    public void setDonateLink(String donateLink) {
        this.url = donateLink;
    }

    public String getAmount() {
        return amount;
    }

    public void setAmount(String amount) {
        this.amount = amount;
    }
}
