package unnamed;

import java.util.Arrays;

/**
 * Base class for Base-N encoding.
 *
 * <p>Subclasses define the alphabet and how input bytes are processed.
 */
@Deprecated
public abstract class BaseNCodec  {
  protected static final Messages logger = 
          Messages.forClass(BaseNCodec.class);

  /**
   * Buffers grow by doubling, capped near MAX_BUFFER_SIZE.
   */
  private static final int DEFAULT_BUFFER_RESIZE_FACTOR = 2;

  /**
   * Defines the default buffer size - currently {@value}.
   */
  private static final int DEFAULT_BUFFER_SIZE = 128;

  /**
   * The maximum size buffer to allocate.
   */
  private static final int MAX_BUFFER_SIZE = Integer.MAX_VALUE - 8;

  /**
   * Chunk separator: CR LF.
   */
  static final byte[] CHUNK_SEPARATOR = {'\r', '\n'};

  private final int unitLength;

  private final int encodedBlockSize;

  protected final int lineLength;

  private final int lineSeparatorSize;

  protected final byte pad;

  /**
   * Note {@code lineLength} is rounded down to the nearest multiple of the encoded block size. If {@code
   * chunkSeparatorLength} is zero, then chunking is disabled.
   *
   * @param unitLength          Number of input bytes in each encoding unit
   * @param chunkSize           Number of encoded bytes in each encoding unit
   * @param lineLength          if &gt; 0, use chunking with a length {@code lineLength}
   * @param chunkSeparatorLength the chunk separator length, if relevant
   */
  protected BaseNCodec(
         int unitLength, int chunkSize, int lineLength, int chunkSeparatorLength) {
    // (byte) 61 is the ASCII '=' character, used as the default pad.
    this(unitLength, chunkSize, lineLength, chunkSeparatorLength, (byte) 61);
  }

  /**
   * Note {@code lineLength} is rounded down to the nearest multiple of the encoded block size. If {@code
   * chunkSeparatorLength} is zero, then chunking is disabled.
   *
   * @param unitLength          Number of input bytes in each encoding unit
   * @param encodedBlockSize    Number of encoded bytes in each encoding unit
   * @param lineLength          if &gt; 0, use chunking with a length {@code lineLength}
   * @param chunkSeparatorLength the chunk separator length, if relevant
   * @param pad                 byte used as padding byte.
   */
  protected BaseNCodec(
         int unitLength, int encodedBlockSize, int lineLength, int chunkSeparatorLength, byte pad) {
    this.unitLength = unitLength;
    this.encodedBlockSize = encodedBlockSize;
    // Chunking needs both a positive line length and a non-empty separator; otherwise lineLength
    // is stored as 0, which disables it.
    boolean useChunking = lineLength > 0 && chunkSeparatorLength > 0;
    // Rounds down to whole encoded blocks; with blocks of 4, a lineLength of 76 stays 76 and 75
    // becomes 72.
    this.lineLength = useChunking ? lineLength / encodedBlockSize * encodedBlockSize : 0;
    this.lineSeparatorSize = chunkSeparatorLength;
    this.pad = pad;
  }

  /**
   * Calculates the buffer size to use when the grown size would exceed {@link #MAX_BUFFER_SIZE}.
   *
   * @param minCapacity The required minimum buffer size.
   * @return The new buffer size.
   * @throws OutOfMemoryError if minCapacity is negative.
   */
  private static int safeCapacity(final int minCapacity) {
    // A negative value means pos + size overflowed int; the mask prints it as the unsigned amount
    // actually requested.
    if (minCapacity < 0) {
      throw new OutOfMemoryError(logger.format("base64.outOfMemory", minCapacity & 0xFF_FF_FF_FFL));
    }
    // Returns MAX_BUFFER_SIZE unless minCapacity is even larger.
    return Math.max(minCapacity, MAX_BUFFER_SIZE);
  }

  /**
   * Resize the given buffer but at least {@code minCapacity}.
   *
   * @param context   the context to be used.
   * @param minCapacity the minimum required capacity
   * @return the resized byte[] buffer
   * @throws OutOfMemoryError if the required capacity has overflowed.
   */
  private static byte[] resizeBuffer(final CodecContext context, final int minCapacity) {
    var buffer = context.buffer;
    // Doubling can overflow; the unsigned comparisons treat an overflowed length as huge. For
    // example, 2^30 doubled is negative as an int but 2147483648 unsigned, which exceeds
    // MAX_BUFFER_SIZE and goes to safeCapacity.
    var newLength = buffer.length * DEFAULT_BUFFER_RESIZE_FACTOR;
    if (Integer.compareUnsigned(newLength, minCapacity) < 0) {
      newLength = minCapacity;
    }
    var newLength2 = Integer.compareUnsigned(newLength, MAX_BUFFER_SIZE) > 0 ? safeCapacity(minCapacity) : newLength;
    // copyOf keeps the existing bytes, so pos and readPos stay valid after growing.
    context.buffer = Arrays.copyOf(buffer, newLength2);
    return context.buffer;
  }

  /**
   * Returns whether or not the {@code octet} is in the current alphabet.
   *
   * @param octet the value to test
   * @return {@code true} if the value is in the alphabet
   */
  protected abstract boolean isInAlphabet(byte octet) ;

  /**
   * Returns the amount of buffered data available for reading.
   *
   * @param context The context to be used.
   * @return The amount of buffered data available for reading.
   */
  int available(final CodecContext context) {
    return hasData(context) ? context.pos - context.readPos : 0;
  }

  /**
   * Tests whether arrayOctet contains any valid alphabet and/or PAD octets.
   *
   * Note: Will return {@code false} if {@code arrayOctet} is null.
   *
   * @param arrayOctet
   *                    byte array to test for alphabet and/or PAD octets.
   *
   * @return {@code true} if any alphabet and/or PAD octets found, {@code false} otherwise.
   */
  protected boolean containsAlphabetOrPad(final byte[] arrayOctet) {
    if (arrayOctet == null) {
      return false;
    }
    for (final byte element : arrayOctet) {
      if (pad == element || isInAlphabet(element)) {
        return true;
      }
    }
    return false;
  }

  /**
   * Encodes a byte[] containing binary data, into a byte[] containing characters in the alphabet.
   *
   * @param pArray
   *            a byte array containing binary data
   * @return A byte array containing only the basen alphabetic character data
   */
  public byte[] encode(final byte[] pArray) {
    // Null and empty input are returned as the same instance, not copied.
    if (pArray == null || pArray.length == 0) {
      return pArray;
    }
    return encodeRange(pArray, 0, pArray.length);
  }

  /**
   * Encodes a byte[] containing binary data, into a byte[] containing characters in the alphabet.
   *
   * @param pArray       a byte array containing binary data
   * @param offset
   *                     initial offset of the subarray.
   * @param length
   *                     length of the subarray.
   * @return A byte array containing only the basen alphabetic character data
   */
  public byte[] encodeRange(final byte[] pArray, final int offset, final int length) {
    if (pArray == null || pArray.length == 0) {
      return pArray;
    }
    final CodecContext context = new CodecContext();
    // Each call uses a fresh context, so the codec holds no per-call state.
    processBytes(pArray, offset, length, context);
    // The negative length marks end of input, so processBytes can flush any partial unit and
    // padding.
    processBytes(pArray, offset, -1, context);
    // Everything produced is unread, so pos - readPos is the full encoded length.
    final int length2 = context.pos - context.readPos;
    final byte[] buf = new byte[length2];
    readResults(buf, 0, length2, context);
    return buf;
  }

  /**
   * Processes {@code len} bytes of {@code pArray} from {@code off} into the context buffer. Called once more with a
   * negative length after all input has been passed.
   *
   * @param pArray a byte array containing binary data
   * @param off    offset of the first byte to process
   * @param len    number of bytes to process, or negative at the end of input
   * @param context the context to be used
   */
  abstract void processBytes(final byte[] pArray, final int off, final int len, final CodecContext context);

  /**
   * Gets the default buffer size. Can be overridden.
   *
   * @return the default buffer size.
   */
  protected int getDefaultBufferSize() {
    return DEFAULT_BUFFER_SIZE;
  }

  /**
   * Ensure that the buffer has room for {@code size} bytes.
   *
   * @param size the minimum spare space required.
   * @param context the context to be used.
   * @return the buffer.
   */
  protected byte[] ensureBufferSize(final int size, final CodecContext context){
    if (context.buffer == null) {
      // The first allocation is at least the default size, and both positions start at 0.
      context.buffer = new byte[Math.max(size, getDefaultBufferSize())];
      context.pos = 0;
      context.readPos = 0;

      // Overflow-conscious:
      // x + y > z == x + y - z > 0
    } else if (context.pos + size - context.buffer.length > 0) {
      // Grows to hold pos + size, keeping unread bytes in place.
      return resizeBuffer(context, context.pos + size);
    }
    return context.buffer;
  }

  /**
   * Calculates the amount of space needed to encode the supplied array.
   *
   * @param pArray byte[] array which will later be encoded
   *
   * @return amount of space needed to encode the supplied array.
   *         Returns a long since a max-len array will require &gt; Integer.MAX_VALUE
   */
  public long getEncodedLength(final byte[] pArray) {
    // Calculate non-chunked size - rounded up to allow for padding
    // cast to long is needed to avoid possibility of overflow
    final long len = (long) ((pArray.length + unitLength - 1) / unitLength) * encodedBlockSize;
    // With no chunking this is whole blocks only. For example, 10 bytes with units of 3 and blocks
    // of 4 give 4 blocks, which is 16 bytes. With lineLength 76 and a 2-byte separator, one line
    // is started, giving 18.
    return lineLength > 0 ? len + (len + lineLength - 1) / lineLength * lineSeparatorSize : len;
  }

  /**
   * Tests if there is data eligible to be read.
   *
   * @param context the context to be used.
   * @return {@code true} if there is data eligible to be read.
   */
  boolean hasData(final CodecContext context) {
    return context.pos > context.readPos;
  }

  /**
   * Reads results from the output buffer.
   *
   * @param b        byte[] array to extract the buffered data into.
   * @param bPos     position in byte[] array to start extraction at.
   * @param bAvail   amount of bytes we're allowed to extract. We may extract fewer (if fewer are available).
   * @param context the context to be used.
   * @return The number of bytes successfully extracted into the provided byte[] array.
   */
  int readResults(final byte[] b, final int bPos, final int bAvail, final CodecContext context) {
    if (hasData(context)) {
      final int len = Math.min(available(context), bAvail);
      System.arraycopy(context.buffer, context.readPos, b, bPos, len);
      context.readPos += len;
      // Once drained, both positions reset, so the next write reuses the buffer from its start.
      if (!hasData(context)) {
        // All data has been read - reset pointers
        context.readPos = context.pos = 0;
      }
      return len;
    }
    // Returns -1 only after eof is set; 0 means nothing is buffered yet.
    return context.eof ? -1 : 0;
  }

  /**
   * Holds all streaming state for one encoding, so one codec instance can serve several contexts.
   */
  static class CodecContext {
    int ibitWorkArea;

    /**
     * Buffer for streaming.
     */
    byte[] buffer;

    /**
     * Position where next character should be written in the buffer.
     */
    int pos;

    /**
     * Position where next character should be read from the buffer.
     */
    int readPos;

    /**
     * Boolean flag to indicate the EOF has been reached.
     */
    boolean eof;

    int currentLinePos;

    int modulus;

    @Override
    public String toString() {
      return String.format("%s[buffer=%s, currentLinePos=%s, eof=%s, ibitWorkArea=%s, modulus=%s, pos=%s, readPos=%s]",
          this.getClass().getSimpleName(), ByteArrays.describe(buffer), Integer.valueOf(currentLinePos), Boolean.valueOf(eof),
          Integer.valueOf(ibitWorkArea), Integer.valueOf(modulus), Integer.valueOf(pos), Integer.valueOf(readPos));
    }
  }
}
