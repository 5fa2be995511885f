/*
 * Wraps the platform ContentInfo.Builder constructor, taking a ClipData and its source value.
 */
package unnamed;

import android.content.ClipData;
import android.view.ContentInfo;

/**
 * Creates {@link ContentInfo.Builder} instances.
 */
public final class ContentInfoBuilders {

    public static ContentInfo.Builder newBuilder(ClipData clip, int source) {
        return new ContentInfo.Builder(clip, source);
    }

}
