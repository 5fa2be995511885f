/*
 * Estimates scroll velocity from recent motion events kept in a 20-slot ring buffer. addMovement
 * stores each event's scroll value and time, and restarts the history after a gap of more than 40
 * ms. clampVelocity computes the velocity, scales it by units, clamps it to plus or minus
 * maxVelocity and stores it. getVelocity returns the stored value for axis 26 and 0 for any other
 * axis.
 */
package unnamed;

import android.view.MotionEvent;

class TouchVelocityTracker {
   /**
    * Parallel ring buffers. index points at the newest sample, and count, at most 20, says how
    * many samples are valid.
    */
   private final float[] axisValues = new float[20];
   private final long[] eventTimes = new long[20];
   private float velocity = 0.0F;
   private int count = 0;
   private int index = 0;

   private void reset() {
      this.count = 0;
      this.velocity = 0.0F;
   }

   private float computeVelocity() {
      int sampleCount = this.count;
      if (sampleCount < 2) {
         return 0.0F;
      } else {
         // Slot of the oldest valid sample; for example, index 3 with 5 samples gives (3 + 20 - 4)
         // % 20 = 19.
         int oldest = (this.index + 20 - (sampleCount - 1)) % 20;
         long newestTime = this.eventTimes[this.index];

         long oldestTime;
         // drop samples that are more than 100 ms older than the newest one
         while(true) {
            oldestTime = this.eventTimes[oldest];
            if (newestTime - oldestTime <= 100L) {
               break;
            }

            // Trimming lowers count itself, so dropped samples stay out of later calls as well.
            --this.count;
            ++oldest;
            oldest %= 20;
         }

         sampleCount = this.count;
         if (sampleCount < 2) {
            return 0.0F;
         } else if (sampleCount == 2) {
            int next = (oldest + 1) % 20;
            long nextTime = this.eventTimes[next];
            if (oldestTime == nextTime) {
               return 0.0F;
            } else {
               // With two samples the result is the newer value divided by the time between them;
               // for example, 12 over 4 ms gives 3 per ms.
               return this.axisValues[next] / (float)(nextTime - oldestTime);
            }
         } else {
            int segments = 0;
            float energy = 0.0F;

            for(int i = 0; i < this.count - 1; ++i) {
               int current = i + oldest;
               long currentTime = this.eventTimes[current % 20];
               int next = (current + 1) % 20;
               if (this.eventTimes[next] != currentTime) {
                  ++segments;
                  float previousVelocity = signedSqrt(energy);
                  float segmentVelocity = this.axisValues[next] / (float)(this.eventTimes[next] - currentTime);
                  // Each segment pulls energy toward its own velocity, weighted by that velocity's
                  // magnitude. Segments with equal timestamps are skipped so there is no division
                  // by zero.
                  energy += (segmentVelocity - previousVelocity) * Math.abs(segmentVelocity);
                  if (segments == 1) {
                     energy *= 0.5F;
                  }
               }
            }

            return signedSqrt(energy);
         }
      }
   }

   private static float signedSqrt(float value) {
      float sign;
      if (value < 0.0F) {
         sign = -1.0F;
      } else {
         sign = 1.0F;
      }

      // Inverts energy = v * |v| / 2; for example, 8 gives sqrt(16) = 4 and -8 gives -4.
      return sign * (float)Math.sqrt(Math.abs(value) * 2.0F);
   }

   void addMovement(MotionEvent event) {
      long eventTime = event.getEventTime();
      // Checked before index moves, so the gap is measured from the previous newest sample.
      if (this.count != 0 && eventTime - this.eventTimes[this.index] > 40L) {
         this.reset();
      }

      this.index = (this.index + 1) % 20;
      int currentCount = this.count;
      if (currentCount != 20) {
         this.count = currentCount + 1;
      }

      // 26 is MotionEvent.AXIS_SCROLL
      this.axisValues[this.index] = event.getAxisValue(26);
      this.eventTimes[this.index] = eventTime;
   }

   void clampVelocity(int units, float maxVelocity) {
      // units scales the per-millisecond result; for example, 1000 gives a velocity per second.
      float computed = this.computeVelocity() * (float)units;
      this.velocity = computed;
      if (computed < -Math.abs(maxVelocity)) {
         this.velocity = -Math.abs(maxVelocity);
      } else if (this.velocity > Math.abs(maxVelocity)) {
         this.velocity = Math.abs(maxVelocity);
      }

   }

   float getVelocity(int axis) {
      return axis != 26 ? 0.0F : this.velocity;
   }
}
