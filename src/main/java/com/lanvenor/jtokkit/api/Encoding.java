package com.lanvenor.jtokkit.api;

/**
 * A facade for a BPE model.
 */
public interface Encoding {
    /**
     * Encodes the provided text into a list of tokens.
     *
     * @param text the text to encode
     * @return the list of encoded tokens
     */
    IntArrayList encode(String text);
}
