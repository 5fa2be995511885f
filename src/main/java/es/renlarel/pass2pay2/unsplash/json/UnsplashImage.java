/*
 * Maps one photo of a search answer from JSON through Gson: its id, the display image URL in
 * urls.regular, the photo's links, and the photographer's name and links. The nested classes
 * mirror the nested JSON objects, and a field stays null when its key is missing.
 */
package es.renlarel.pass2pay2.unsplash.json;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * One photo of a picture-search answer (the fields of Unsplash's photo object that are read).
 */
public class UnsplashImage {

    @SerializedName("id") @Expose private String id;
    @SerializedName("urls") @Expose private Urls urls;
    @SerializedName("links") @Expose private Links links;
    @SerializedName("user") @Expose private User user;

    public String getId() {
        return id;
    }

    public Urls getUrls() {
        return urls;
    }

    public Links getLinks() {
        return links;
    }

    public User getUser() {
        return user;
    }

    public static class Urls {
        @SerializedName("regular") @Expose private String regular;

        public String getRegular() {
            return regular;
        }
    }

    public static class Links {
        @SerializedName("html") @Expose private String html;
        @SerializedName("download_location") @Expose private String downloadLocation;

        public String getHtml() {
            return html;
        }

        public String getDownloadLocation() {
            return downloadLocation;
        }
    }

    public static class User {
        @SerializedName("name") @Expose private String name;
        /**
         * Reuses Links for the user's own links object, so only its html and download_location
         * keys are read from it.
         */
        @SerializedName("links") @Expose private Links links;

        public String getName() {
            return name;
        }

        public Links getLinks() {
            return links;
        }
    }
}
