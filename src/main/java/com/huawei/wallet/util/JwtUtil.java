/*
 * Builds a signed token from a JSON string and creates the key pairs it uses. generateJwt first
 * encrypts the JSON with a hex session key. It then encrypts that key's hex text with the public
 * key and puts it in the header. JwtFactory assembles the header and payload, and RSA.sign signs
 * the result with the private key. generateKeyPair returns Base64 key strings in the encodings
 * that RSA parses back: X.509 for the public key and PKCS#8 for the private key.
 */
package com.huawei.wallet.util;

import java.nio.charset.StandardCharsets;
import java.security.KeyPair;
import java.security.KeyPairGenerator;
import java.security.NoSuchAlgorithmException;
import java.security.PrivateKey;
import java.security.PublicKey;
import java.security.SecureRandom;
import java.util.HashMap;
import java.util.Map;

import unnamed.JwtFactory;

public class JwtUtil {
    /**
     * Returns three entries: content is the token minus its last character, sign is the Base64
     * signature over content, and jwtStr is the full token followed by sign.
     */
    public static Map<String, String> generateJwt(String sessionKey, String priKey, String jsonStr, String pubKey) {
        byte[] keyData = EncodeUtil.hex2Byte(sessionKey);
        byte[] body = jsonStr.getBytes(StandardCharsets.UTF_8);
        // The payload is the AES-CBC ciphertext of the UTF-8 JSON bytes, keyed by the bytes
        // decoded from sessionKey.
        String content = AESUtils.encryptAESCBC(body, keyData);
        Map<String, Object> map = new HashMap<>();

        try {
            // The hex text of sessionKey, not its decoded bytes, is what gets RSA-encrypted under
            // pubKey. If this throws, no JWT is built and the failure is passed to the caller.
            String encryptSessionKey = RSA.encrypt(sessionKey.getBytes(StandardCharsets.UTF_8), pubKey,
                "RSA/NONE/OAEPwithSHA-256andMGF1Padding");
            map.put("sessionKey", encryptSessionKey);
        } catch (Exception e) {
            throw new IllegalStateException("Failed to encrypt sessionKey", e);
        } // 加密失败时抛出异常，不生成缺少 sessionKey 的 JWT

        String jwt = JwtFactory.builder().withHeader(map).withPayload(content).build();
        // drop the trailing '.' so the signature can be appended
        String del = jwt.substring(0, jwt.length() - 1);

        // RSA.sign returns an empty string on any failure, in which case jwtStr is just jwt.
        String sign = RSA.sign(del, priKey);

        Map<String, String> maps = new HashMap<>(16);
        maps.put("content", del);
        maps.put("sign", sign);
        // If the builder returns "H.P.", content is "H.P" and jwtStr is "H.P." with the signature
        // appended.
        maps.put("jwtStr", jwt + sign);
        return maps;
    }

    /**
     * 生成rsa密钥对
     *
     * @return 密钥对
     */
    public static Map<String, String> generateKeyPair()  throws NoSuchAlgorithmException{
        SecureRandom secureRandom = new SecureRandom();
        KeyPairGenerator keyGen = KeyPairGenerator.getInstance("RSA");
        // A 3072-bit modulus makes each signature made with this private key 384 bytes, which is
        // 512 Base64 characters.
        keyGen.initialize(3072, secureRandom);
        KeyPair keyPair = keyGen.generateKeyPair();
        PublicKey publicKey = keyPair.getPublic();
        byte[] pubEncode = publicKey.getEncoded();
        // For RSA keys, getEncoded yields X.509 SubjectPublicKeyInfo bytes here and PKCS#8 bytes
        // for the private key, the formats that RSA.getPublicKey and RSA.sign decode.
        String pubString = java.util.Base64.getEncoder().encodeToString(pubEncode);
        PrivateKey privateKey = keyPair.getPrivate();
        byte[] priEncode = privateKey.getEncoded();
        String privateEncodedKey = java.util.Base64.getEncoder().encodeToString(priEncode);

        Map<String, String> maps = new HashMap<>(16);
        maps.put("publicKey", pubString);
        maps.put("privateKey", privateEncodedKey);
        return maps;
    }

}
