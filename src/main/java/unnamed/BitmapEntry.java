/*
 * Pairs a bitmap with its key and a hash. The hash is either supplied or computed by HashUtils on
 * the first getHash call and then cached.
 */
package unnamed;

import android.graphics.Bitmap;

public class BitmapEntry {
   private final Bitmap bitmap;
   private final String key;
   private String hash;

   public BitmapEntry(String key, String hash, Bitmap bitmap) {
      this.key = key;
      this.bitmap = bitmap;
      this.hash = hash;
   }

   public BitmapEntry(String key, Bitmap bitmap) {
      this.key = key;
      this.bitmap = bitmap;
   }

   public Bitmap getBitmap() {
      return this.bitmap;
   }

   public String getHash() {
      // Computed when no hash was given or null was passed; later calls reuse the stored value.
      if (this.hash == null) {
         this.hash = HashUtils.computeHash(this.bitmap);
      }

      return this.hash;
   }

   public String getKey() {
      return this.key;
   }
}
