/*
 * Holds crop settings: aspect ratio, maximum width and height, and target rotation. The values are
 * created through the Builder and have getters but no setters. The builder fixes aspect ratio and
 * maximum width when it is constructed and lets maximum height and target rotation change. build()
 * rejects a null aspect ratio.
 */
package unnamed;

import android.util.Rational;

public final class CropConfig {
   private Rational aspectRatio;
   private int maxHeight;
   private int maxWidth;
   private int targetRotation;

   CropConfig(int targetRotation, Rational aspectRatio, int maxWidth, int maxHeight) {
      this.targetRotation = targetRotation;
      this.aspectRatio = aspectRatio;
      this.maxWidth = maxWidth;
      this.maxHeight = maxHeight;
   }

   public Rational getAspectRatio() {
      return this.aspectRatio;
   }

   public int getMaxHeight() {
      return this.maxHeight;
   }

   public int getMaxWidth() {
      return this.maxWidth;
   }

   public int getTargetRotation() {
      return this.targetRotation;
   }

   public static final class Builder {
      private final Rational aspectRatio;
      private final int maxWidth;
      /**
       * Stays zero unless setMaxHeight is called.
       */
      private int maxHeight = 0;
      private int targetRotation;

      public Builder(Rational aspectRatio, int maxWidth) {
         // Target rotation starts at 1 unless setTargetRotation overrides it.
         this.targetRotation = 1;
         this.aspectRatio = aspectRatio;
         this.maxWidth = maxWidth;
      }

      public CropConfig build() {
         // Aspect ratio is the only value checked; a null ratio fails here, not when the builder
         // is created.
         Preconditions4.checkNotNull(this.aspectRatio, "The crop aspect ratio must be set.");
         return new CropConfig(this.targetRotation, this.aspectRatio, this.maxWidth, this.maxHeight);
      }

      public CropConfig.Builder setMaxHeight(int maxHeight) {
         this.maxHeight = maxHeight;
         return this;
      }

      public CropConfig.Builder setTargetRotation(int targetRotation) {
         this.targetRotation = targetRotation;
         return this;
      }
   }
}
