// Stand-in for the media provider's picture reading behind MediaStore.Images.Media.getBitmap, which
// Robolectric answers with a blank 100x100 bitmap: a shadow that decodes the content the Uri opens,
// as the platform does. Register it with @Config(shadows = ShadowMediaStoreImages.class).
package standin.media;

import android.content.ContentResolver;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.provider.MediaStore;

import java.io.IOException;
import java.io.InputStream;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

@Implements(MediaStore.Images.Media.class)
public class ShadowMediaStoreImages {

    @Implementation
    protected static Bitmap getBitmap(ContentResolver resolver, Uri uri) throws IOException {
        try (InputStream in = resolver.openInputStream(uri)) {
            return BitmapFactory.decodeStream(in);
        }
    }
}
