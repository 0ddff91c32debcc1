package adutil;

import org.json.JSONObject;

/** One in-house ad of the config: what CustomIntAds_Activity shows and the link it opens. */
public class AdData {
    public String iconUrl;
    public String mediaUrl;
    public String title;
    public String socialContext;
    /** A number such as "4.5"; the screen shows it as text and as stars. */
    public String rating;
    public String downloads;
    /** An http(s) address, or else the package id of an app on the store. */
    public String link;

    /** The ad of a config object, or null when the config carries none. */
    public static AdData fromJson(JSONObject json) {
        if (json == null) {
            return null;
        }
        AdData ad = new AdData();
        ad.iconUrl = json.optString("icon_url");
        ad.mediaUrl = json.optString("media_url");
        ad.title = json.optString("title");
        ad.socialContext = json.optString("social_context");
        ad.rating = json.optString("rating", "0");
        ad.downloads = json.optString("downloads");
        ad.link = json.optString("link");
        return ad;
    }
}
