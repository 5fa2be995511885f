/*
 * One fixed-size segment in a SegmentedChannel's linked list of cells. For each cell, an element
 * and a state share one AtomicReferenceArray: the element is at 2*index and the state at
 * 2*index+1. Channel code reads and changes states with get, set, compareAndSet and getAndSet, and
 * writes elements with lazySet. onCancellation handles a cancelled waiter: it marks the cell
 * interrupted, clears the element, reports the cell, and gives an undelivered sent element to the
 * owner's handler.
 */
package unnamed;

import kotlin.jvm.internal.Intrinsics;
import java.util.concurrent.atomic.AtomicReferenceArray;

public final class Segment<E> extends LinkedSegment<Segment<E>> {
    private final AtomicReferenceArray slots;
    private final SegmentedChannel<E> owner;

    public Segment(long id, Segment<E> prev, SegmentedChannel<E> channel, int pointers) {
        super(id, prev, pointers);
        this.owner = channel;
        // Two array entries per cell, so element and state for the same cell sit next to each
        // other.
        this.slots = new AtomicReferenceArray<>(ChannelStates.SEGMENT_SIZE * 2);
    }

    @Override
    public int getSize() {
        return ChannelStates.SEGMENT_SIZE;
    }

    @Override
    public void onCancellation(int index, Throwable cause, ExecutionContext executionContext) {
        int segmentSize = ChannelStates.SEGMENT_SIZE;
        // Indexes past the segment size refer to the sender side of the slot
        boolean isSender = index >= segmentSize;
        if (isSender) {
            // For example, index SEGMENT_SIZE + 3 is the sender side of cell 3.
            index -= segmentSize;
        }
        // The element is read before the state loop, so it can still be handed to the undelivered
        // handler after the cell is cleared.
        E element = getElement(index);
        while (true) {
            Object state = getState(index);
            if (!(state instanceof SuspendedWaiter) && !(state instanceof BufferExpansionWaiter)) {
                if (state != ChannelStates.interruptedSend() && state != ChannelStates.interruptedReceive()) {
                    // Another party is part-way through resuming this cell, so the loop spins
                    // until the state settles.
                    if (state == ChannelStates.resumingByReceiver() || state == ChannelStates.resumingBySender()) {
                        continue;
                    }
                    // Done, buffered and closed cells need no action; any other state is an error.
                    if (state != ChannelStates.doneReceiving() && state != ChannelStates.BUFFERED
                            && state != ChannelStates.channelClosed()) {
                        throw new IllegalStateException(("unexpected state: " + state).toString());
                    }
                } else {
                    // Cell already interrupted: only clear the element and, for a sender side with
                    // a handler, deliver it. onSlotFilled is not called on this path.
                    clearElement(index);
                    if (isSender) {
                        ElementCallback<E, UnitValue> handler = getOwner().undeliveredHandler;
                        if (handler != null) {
                            UndeliveredElements.handle(handler, element, executionContext);
                            return;
                        }
                    }
                }
            } else {
                // The CAS swaps the waiter for this side's interrupted marker. Failure means the
                // state changed concurrently, so the loop rereads it.
                if (!compareAndSetState(index, state, isSender ? ChannelStates.interruptedSend() : ChannelStates.interruptedReceive())) {
                    continue;
                }
                clearElement(index);
                // The !isSender argument makes a receiver-side cancellation report the cell to the
                // owner; cleanup runs for both sides.
                onSlotFilled(index, !isSender);
                if (isSender) {
                    ElementCallback<E, UnitValue> handler = getOwner().undeliveredHandler;
                    if (handler != null) {
                        UndeliveredElements.handle(handler, element, executionContext);
                    }
                }
            }
            return;
        }
    }

    public final boolean compareAndSetState(int index, Object expected, Object value) {
        // States live at the odd array positions.
        return this.slots.compareAndSet((index * 2) + 1, expected, value);
    }

    public final Object getAndSetState(int index, Object value) {
        return this.slots.getAndSet((index * 2) + 1, value);
    }

    private final void lazySetElement(int index, Object value) {
        // lazySet is an ordered store that may become visible to other threads later than a plain
        // set.
        this.slots.lazySet(index * 2, value);
    }

    public final SegmentedChannel<E> getOwner() {
        SegmentedChannel<E> channel = this.owner;
        // Throws if the segment was built without an owning channel.
        Intrinsics.checkNotNull(channel);
        return channel;
    }

    public final E getElement(int index) {
        return (E) this.slots.get(index * 2);
    }

    public final Object getState(int index) {
        return this.slots.get((index * 2) + 1);
    }

    public final void setElement(int index, E element) {
        lazySetElement(index, element);
    }

    public final void setElementState(int index, Object state) {
        this.slots.set((index * 2) + 1, state);
    }

    public final void clearElement(int index) {
        lazySetElement(index, null);
    }

    public final void onSlotFilled(int index, boolean receiver) {
        if (receiver) {
            // Global cell number is id times SEGMENT_SIZE plus index; for example, segment 2, cell
            // 5 gives 2*SEGMENT_SIZE + 5.
            getOwner().onSlotCancelled((this.id * ChannelStates.SEGMENT_SIZE) + index);
        }
        onSlotCleaned();
    }

    /**
     * The read and the clear are two separate steps, not one atomic operation.
     */
    public final E takeElement(int index) {
        E elementDestructive = getElement(index);
        clearElement(index);
        return elementDestructive;
    }
}
