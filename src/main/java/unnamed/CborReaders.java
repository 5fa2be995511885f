/*
 * Factory that creates a CborReader over the slice of a byte array given by offset and length.
 */
package unnamed;

import com.google.iot.cbor.CborReader;

public final class CborReaders {
    public static CborReader create(byte[] bytes, int offset, int length) {
        return CborReader.createFromByteArray(bytes, offset, length);
    }
}
