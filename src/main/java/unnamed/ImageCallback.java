package unnamed;

import es.renlarel.pass2pay2.form2.json.extend.subclasses.Image;

/**
 * Callback receiving an {@link Image}.
 */
public interface ImageCallback {
    /**
     * Called with the image once it is ready.
     *
     * @param image The image.
     */
    void onImageReady(Image image);
}
