package unnamed;

import es.renlarel.pass2pay2.form2.json.extend.subclasses.Image;

/**
 * Provides convenience methods to validate objects of Form2 library
 */
public class ValidationUtils {

    /**
     * Accepts only '#' followed by exactly six hex digits of either case. For example, "#1a2B3c"
     * passes, "#fff" fails the length check and "1a2b3c4" fails the '#' check.
     */
    public static boolean isValidHexColor(String hexColorString) {

        if (hexColorString == null || hexColorString.length() == 0) {
            return false;
        }

        if (hexColorString.length() != 7) {
            return false;
        }

        if (!hexColorString.startsWith("#")) {
            return false;
        }

        for (int index = 1; index < hexColorString.length(); index++) {
            if (!"0123456789abcdefABCDEF".contains("" + hexColorString.charAt(index))) {
                return false;
            }
        }

        return true;
    }

    public static boolean hasValidImageUrl(Image image) {

        // A null image counts as invalid; otherwise the result is that of isHttpUrl on its URL.
        if (image == null) {
            return false;
        }

        return isHttpUrl(image.getImageUrl());
    }

    public static boolean isHttpUrl(String url) {
        if (url == null || url.length() == 0) {
           return false;
        }

        if (url.startsWith("https://")) {
            return true;
        }

        if (url.startsWith("http://")) {
            return true;
        }

        return false;
    }
}
