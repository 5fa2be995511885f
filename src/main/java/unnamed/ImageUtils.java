package unnamed;

import kotlin.jvm.internal.Intrinsics;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.util.Base64;
import android.util.TypedValue;

public final class ImageUtils {

  public static final ImageUtils INSTANCE;

  private ImageUtils() {
  }

  /**
   * Converts dp to pixels with the display density and truncates toward zero. Example: 1.7 dp at
   * density 1.5 gives 2.55, returned as 2.
   */
  public final int dpToPx(float dp, Context context) {
    Intrinsics.checkNotNullParameter(context, "context");
    return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp, context.getResources().getDisplayMetrics());
  }

  /**
   * Decodes Base64 image data, optionally prefixed as a PNG data URI, into a Bitmap.
   *
   * @param dataUri The Base64 image data.
   * @return The decoded bitmap, or null if decoding fails.
   */
  public final Bitmap decodeDataUriBitmap(String dataUri) {
    try {
      if (dataUri == null || dataUri.length() == 0) {
        return null;
      }

      String base64Data = dataUri;
      // The PNG data URI prefix is exactly 22 characters long. Data with any other prefix is
      // decoded as given.
      if (dataUri.startsWith("data:image/png;base64,")) {
        base64Data = base64Data.substring(22);
        Intrinsics.checkNotNullExpressionValue(base64Data, "substring(...)");
      }

      // Malformed Base64 throws and is caught below. decodeByteArray returns null for bytes it
      // cannot decode.
      byte[] decodedBytes = Base64.decode(base64Data, 0);
      return BitmapFactory.decodeByteArray(decodedBytes, 0, decodedBytes.length);
    } catch (Throwable t) {
      return null;
    }
  }

  static {
    INSTANCE = new ImageUtils();
  }
}
