/*
 * Decides, from a country list read by Gson, whether a network applies to a given country.
 */
package unnamed;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * Countries a network runs in; none listed means everywhere.
 */
public final class NetworkFilter {
    @SerializedName("countries")
    @Expose
    private List<String> countries;

    public final boolean matches(String country) {
        // A null or empty list accepts any country. Otherwise the match ignores case, so "es"
        // matches "ES".
        if (countries == null || countries.isEmpty()) {
            return true;
        }
        for (String allowed : countries) {
            if (allowed.equalsIgnoreCase(country)) {
                return true;
            }
        }
        return false;
    }
}
