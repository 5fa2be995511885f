package com.lanvenor.jtokkit.api;

/**
 * A registry for BPE encodings.
 */
public interface EncodingRegistry {
    /**
     * Get an encoding by type.
     *
     * @param encodingType the type of the requested encoding
     * @return the encoding for the given type
     */
    Encoding a(EncodingType encodingType);
}
