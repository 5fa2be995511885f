/*
 * Gives a Form2 that has no hero image URL a picture and, where needed, a background colour. A
 * search keyword is chosen from the form's type and fields, one random UnsplashImageLoader result
 * is downloaded and set as the big image, and if the background is still the default colour, the
 * first non-default palette colour from the form's image URLs replaces it. Any failure is
 * swallowed, so the form is left as far as the steps got.
 */
package unnamed;

import android.content.Context;

import es.renlarel.pass2pay2.form2.json.Form2;
import es.renlarel.pass2pay2.unsplash.json.UnsplashImage;

import java.util.List;
import java.util.Random;

public class FormImageFiller {

    /**
     * The colour Form2.check() gives a form without a valid one.
     */
    private static final String DEFAULT_COLOR = "#ffa757";

    /**
     * A null form is ignored. No failure from check(), search, download or palette loading reaches
     * the caller.
     */
    public static void fillFormImages(Form2 form, Context context) {
        if (form != null) {
            try {
                // Called before the colour test below, which compares the background against the
                // colour check() assigns.
                form.check();
                // Everything below runs only when the hero image, its URL, or the URL's text is
                // missing or empty.
                if (form.getHeroImage() == null || form.getHeroImage().getImageUrl() == null || form.getHeroImage().getImageUrl().length() <= 0) {
                    // The type tests run in order, and each later match overwrites the keyword. A
                    // form that is both an offer and a flight ends with the issuer name, or
                    // "flight" if that is empty.
                    String keyword = "";
                    if (form.isTransit()) {
                        String keyword2 = form.getTransitType();
                        if (keyword2 == null || keyword2.length() == 0) {
                            keyword2 = "transport";
                        }
                        keyword = keyword2;
                    }
                    if (form.isOffer()) {
                        String keyword3 = form.getTitle();
                        if (keyword3 == null || keyword3.length() == 0) {
                            keyword3 = "offer";
                        }
                        keyword = keyword3;
                    }
                    // Loyalty, generic and gift card forms get no fallback word, so a null or
                    // empty field here means no search.
                    if (form.isLoyalty()) {
                        keyword = form.getIssuerName();
                    }
                    if (form.isGeneric()) {
                        keyword = form.getHeader();
                    }
                    if (form.isFlight()) {
                        String keyword4 = form.getIssuerName();
                        if (keyword4 == null || keyword4.length() == 0) {
                            keyword4 = "flight";
                        }
                        keyword = keyword4;
                    }
                    if (form.isEventTicket()) {
                        keyword = form.getEventName();
                        // An event with no name falls back to the issuer name, which may itself be
                        // empty and so skip the search.
                        if (keyword == null || keyword.length() == 0) {
                            keyword = form.getIssuerName();
                        }
                    }
                    if (form.isGiftCard()) {
                        keyword = form.getIssuerName();
                    }
                    if (keyword != null && keyword.length() > 0) {
                        List<UnsplashImage> images = new UnsplashImageLoader().search(keyword, context);
                        if (images.size() > 0) {
                            // nextInt(size) picks an index from 0 to size - 1; the check above
                            // keeps size from being zero, where nextInt would throw.
                            UnsplashImage unsplash_image = images.get(new Random().nextInt(images.size()));
                            String imageDownloadURL = UnsplashImageLoader.getDownloadUrl(unsplash_image, context);
                            // With no download URL the big image is left unchanged.
                            if (imageDownloadURL != null) {
                                form.setBigImage(UnsplashImageLoader.fetchImage(imageDownloadURL, unsplash_image, context));
                            }
                        }
                    }
                    // Replaces the colour only while it still equals the default colour.
                    if (form.getHexBackgroundColor().equalsIgnoreCase(DEFAULT_COLOR)) {
                        // The palette comes from the form's image URLs whether or not a picture
                        // was set above.
                        PaletteEntry[] paletteList = PaletteLoader.load(form.getImageUrls(), context);
                        if (paletteList != null && paletteList.length > 0) {
                            String hexColor = paletteList[0].getHexColor();
                            // Each entry replaces the colour only while it is still the default,
                            // so the result is the first non-default entry. For [default, #112233,
                            // #445566] the result is #112233; if all entries are default, the
                            // default is set again.
                            for (PaletteEntry pl : paletteList) {
                                if (hexColor.equalsIgnoreCase(DEFAULT_COLOR)) {
                                    hexColor = pl.getHexColor();
                                }
                            }
                            form.setHexBackgroundColor(hexColor);
                        }
                    }
                }
            } catch (Throwable th) {
            }
        }
    }
}
