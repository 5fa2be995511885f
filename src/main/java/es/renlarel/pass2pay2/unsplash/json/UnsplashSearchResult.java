package es.renlarel.pass2pay2.unsplash.json;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * The answer to GET search/photos: the photos found.
 */
public class UnsplashSearchResult {
    @SerializedName("results") @Expose private List<UnsplashImage> results;

    public List<UnsplashImage> getResults() {
        return results;
    }
}
