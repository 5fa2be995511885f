/*
 * A striped free list of okio Segments. Each thread maps by its id to one of a power-of-two number
 * of AtomicReference buckets, and each bucket holds a singly linked chain through next. A bucket
 * is claimed by swapping in the emptySegment sentinel with getAndSet and released by writing back
 * a chain head. A thread that finds the sentinel bypasses the pool instead of waiting. The head's
 * limit holds the chain's byte total, 8192 per segment, and recycling stops at maxSize.
 */
package unnamed;

import kotlin.jvm.internal.Intrinsics;
import java.util.concurrent.atomic.AtomicReference;
import okio.Segment;

public final class SegmentPool {
   public static final SegmentPool INSTANCE = new SegmentPool();
   private static final int maxSize = 65536;
   // Placed in a bucket while a thread is working on it
   private static final Segment emptySegment = new Segment(new byte[0], 0, 0, false, false);
   /**
    * highestOneBit(2n-1) is the largest power of two not above 2n-1. For example, 4 processors
    * give 4 (7 to 4), 6 give 8 (11 to 8) and 1 gives 1, so that the index can be a bit mask.
    */
   private static final int stripeCount = Integer.highestOneBit(Runtime.getRuntime().availableProcessors() * 2 - 1);
   private static final AtomicReference<Segment>[] buckets = new AtomicReference[stripeCount];

   static {
      for (int i = 0; i < stripeCount; i++) {
         buckets[i] = new AtomicReference<>();
      }
   }

   private SegmentPool() {
   }

   private final AtomicReference<Segment> bucketForCurrentThread() {
      // Masking with stripeCount-1 keeps the index in range. For example, thread id 13 with 4
      // buckets picks bucket 1.
      int index = (int)(Thread.currentThread().getId() & (stripeCount - 1L));
      return buckets[index];
   }

   public static final void recycle(Segment segment) {
      Intrinsics.checkNotNullParameter(segment, "segment");
      // Only a detached segment can be pooled, because next is reused as the chain link.
      if (segment.next != null || segment.prev != null) {
         throw new IllegalArgumentException("Failed requirement.");
      }
      // Shared segments are dropped rather than pooled.
      if (!segment.shared) {
         AtomicReference<Segment> bucket = INSTANCE.bucketForCurrentThread();
         Segment first = bucket.getAndSet(emptySegment);
         // Seeing the sentinel means another thread holds this bucket, so the segment is simply
         // dropped.
         if (first != emptySegment) {
            int firstLimit;
            if (first != null) {
               firstLimit = first.limit;
            } else {
               firstLimit = 0;
            }

            // A full bucket is restored unchanged, and the segment is not kept.
            if (firstLimit >= maxSize) {
               bucket.set(first);
               return;
            }

            segment.next = first;
            segment.pos = 0;
            // The new head's limit is the chain total. Pooling onto an empty bucket gives 8192,
            // and a second segment on top gives 16384.
            segment.limit = firstLimit + 8192;
            bucket.set(segment);
         }
      }
   }

   public static final Segment obtain() {
      AtomicReference<Segment> bucket = INSTANCE.bucketForCurrentThread();
      Segment first = bucket.getAndSet(emptySegment);
      // The bucket is in use by another thread, so a new segment is allocated and the bucket is
      // left alone.
      if (first == emptySegment) {
         return new Segment();
      } else if (first == null) {
         // An empty bucket is released by restoring null before a new segment is allocated.
         bucket.set(null);
         return new Segment();
      } else {
         // Writing back next pops the head and releases the bucket. Clearing next and limit
         // returns the segment detached and empty, and pos is already 0 from recycle.
         bucket.set(first.next);
         first.next = null;
         first.limit = 0;
         return first;
      }
   }
}
