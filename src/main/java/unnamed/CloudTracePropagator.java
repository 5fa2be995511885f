/*
 * Builds the X-Cloud-Trace-Context header for a span context and writes it into a carrier through
 * the given setter. The header is the hex trace id, a slash, the span id as an unsigned decimal
 * number, then ";o=1" when the context is sampled or ";o=0" otherwise. spanIdToLong turns the span
 * id bytes into the long that the decimal form is printed from. The static key list, flag presets
 * and version are set when the class loads, and inject does not read them.
 */
package unnamed;

import kotlin.jvm.internal.Intrinsics;
import com.google.common.base.Preconditions;
import com.google.common.primitives.UnsignedLongs;

import java.nio.ByteBuffer;
import java.util.Collections;
import java.util.List;

final class CloudTracePropagator extends TraceHeaderFormat {
    /**
     * Single-element, unmodifiable list that holds the same header name inject writes.
     */
    static final List<String> headerKeys = Collections.singletonList("X-Cloud-Trace-Context");
    static final TraceFlags sampledOptions = TraceFlags.builder().setSampled(true).build();
    static final TraceFlags defaultOptions = TraceFlags.DEFAULT;
    static final int version;
    private static final TraceStateValue defaultSpanContext;

    static {
        version = 3;
        defaultSpanContext = TraceStateValue.builder().build();
    }

    /**
     * Reads the id bytes as one big-endian long. If the id has fewer than 8 bytes, the unfilled
     * low bytes stay zero, and if it has more, put throws BufferOverflowException.
     */
    private static long spanIdToLong(SpanIdentifier spanId) {
        byte[] idBytes = spanId.getBytes();
        ByteBuffer buffer = ByteBuffer.allocate(8);
        buffer.put(idBytes);
        // The absolute read at index 0 ignores the position left by put. Ids with the top bit set
        // come out negative, which is why inject prints the value with UnsignedLongs: eight 0xff
        // bytes give -1 here and "18446744073709551615" in the header.
        return buffer.getLong(0);
    }

    @Override // unnamed.TraceHeaderFormat
    public <C> void inject(TraceSpanContext spanContext, C carrier, TraceHeaderFormat.Writer<C> setter) {
        // Each argument is checked before anything is written, so a null fails without touching
        // the carrier.
        Intrinsics.checkNotNull(spanContext, "spanContext");
        Intrinsics.checkNotNull(setter, "setter");
        Intrinsics.checkNotNull(carrier, "carrier");
        // Header value: <trace id>/<unsigned span id>;o=<sampled flag>
        setter.put(carrier, "X-Cloud-Trace-Context", new StringBuilder().append(spanContext.getTraceId().toHexString()).append('/').append(UnsignedLongs.toString(spanIdToLong(spanContext.getSpanId()))).append(";o=").append(spanContext.getTraceOptions().isSampled() ? "1" : "0").toString());
    }
}
