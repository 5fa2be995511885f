package unnamed;

import com.google.gson.Gson;

import java.nio.charset.StandardCharsets;
import java.util.Base64;
import java.util.LinkedHashMap;
import java.util.Map;

/**
 * Builds an unsigned JWT: "header.payload." (Base64url, no padding). The caller appends the
 * signature; the header names RS256, the RSA-SHA256 signature the Huawei signer makes.
 */
public class JwtFactory {
    private final Map<String, Object> header = new LinkedHashMap<>();
    private String payload = "";

    public static JwtFactory builder() {
        JwtFactory factory = new JwtFactory();
        factory.header.put("alg", "RS256");
        factory.header.put("typ", "JWT");
        return factory;
    }

    public JwtFactory withHeader(Map<String, Object> entries) {
        header.putAll(entries);
        return this;
    }

    public JwtFactory withPayload(String content) {
        payload = content;
        return this;
    }

    public String build() {
        Base64.Encoder encoder = Base64.getUrlEncoder().withoutPadding();
        return encoder.encodeToString(new Gson().toJson(header).getBytes(StandardCharsets.UTF_8)) + "."
                + encoder.encodeToString(payload.getBytes(StandardCharsets.UTF_8)) + ".";
    }
}
