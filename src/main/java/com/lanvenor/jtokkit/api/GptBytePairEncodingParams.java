package com.lanvenor.jtokkit.api;

import java.util.Map;
import java.util.regex.Pattern;

/**
 * Parameters for GPT-like BPE encodings: a name, a pattern, a map from byte[] to token id
 * and a map from special token to token id.
 */
public final class GptBytePairEncodingParams {
    /**
     * Fields and accessors are lettered differently: a() returns the encoder c, b() the name a,
     * c() the pattern b, and d() the special tokens d.
     */
    private final String a;
    private final Pattern b;
    private final Map<byte[], Integer> c;
    private final Map<String, Integer> d;

    public GptBytePairEncodingParams(String name, Pattern pattern, Map<byte[], Integer> encoder, Map<String, Integer> specialTokensEncoder) {
        this.a = name;
        this.b = pattern;
        this.c = encoder;
        this.d = specialTokensEncoder;
    }

    public Map<byte[], Integer> a() {
        return c;
    }

    public String b() {
        return a;
    }

    public Pattern c() {
        return b;
    }

    public Map<String, Integer> d() {
        return d;
    }

}
