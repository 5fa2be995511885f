/*
 * Performs public-key encryption and signing with keys given as Base64 strings. getPublicKey turns
 * a Base64 X.509 key into a PublicKey, which encrypt uses with a transformation named by the
 * caller. sign parses a Base64 PKCS#8 private key itself and returns a Base64 signature. The key
 * algorithm, signature algorithm and charset names are assembled at run time by ChecksumBuilder
 * chains. Key factories and ciphers are bound to one shared Bouncy Castle provider instance.
 */
package com.huawei.wallet.util;

import java.security.InvalidKeyException;
import java.security.KeyFactory;
import java.security.NoSuchAlgorithmException;
import java.security.PrivateKey;
import java.security.PublicKey;
import java.security.Signature;
import java.security.spec.InvalidKeySpecException;
import java.security.spec.PKCS8EncodedKeySpec;
import java.security.spec.X509EncodedKeySpec;

import javax.crypto.BadPaddingException;
import javax.crypto.Cipher;
import javax.crypto.IllegalBlockSizeException;
import javax.crypto.NoSuchPaddingException;

import org.bouncycastle.jce.provider.BouncyCastleProvider;
import org.springframework.util.Base64Utils;

import unnamed.ChecksumBuilder;

public class RSA {
    /**
     * Passing this provider object directly to getInstance means it need not be registered with
     * Security.
     */
    private static final BouncyCastleProvider BOUNCY_CASTLE_PROVIDER = new BouncyCastleProvider();

    private static PublicKey getPublicKey(String base64PublicKey)
        throws NoSuchAlgorithmException, InvalidKeySpecException {
        X509EncodedKeySpec keySpec = new X509EncodedKeySpec(Base64Utils.decodeFromString(base64PublicKey));
        // The key factory algorithm name comes from this builder chain. sign builds the same chain
        // for its private-key factory, so the two must stay in step.
        KeyFactory keyFactory = KeyFactory.getInstance(ChecksumBuilder.companion.create()
            .appendStepRomeoLower()
            .appendStepSierraLower()
            .appendStepAlphaLower()
            .getResult(),BOUNCY_CASTLE_PROVIDER);
        return keyFactory.generatePublic(keySpec);
    }

    /**
     * Parse, key and cipher failures propagate as checked exceptions, unlike sign, which returns
     * an empty string instead.
     */
    public static String encrypt(byte[] bytes, String publicKeyBase64String, String algorithmName)
        throws InvalidKeyException, NoSuchAlgorithmException, InvalidKeySpecException,
        BadPaddingException, IllegalBlockSizeException, NoSuchPaddingException {
        PublicKey publicKey = getPublicKey(publicKeyBase64String);
        Cipher cipher = Cipher.getInstance(algorithmName,BOUNCY_CASTLE_PROVIDER);
        cipher.init(Cipher.ENCRYPT_MODE, publicKey);
        // With a 3072-bit key and OAEP over SHA-256, as JwtUtil requests, at most 384 - 2*32 - 2 =
        // 318 input bytes fit. Longer input makes doFinal throw IllegalBlockSizeException.
        byte[] result = cipher.doFinal(bytes);
        // The ciphertext is as long as the modulus, so a 3072-bit key yields 384 bytes, which is
        // 512 Base64 characters.
        return Base64Utils.encodeToString(result);
    }

    /**
     * Any exception raised inside the try, whether from a bad key, an unknown algorithm or an
     * unknown charset, is caught, and an empty string is returned.
     */
    public static String sign(String data, String privateKeyString) {
        String signatureString;
        // This charset name is built outside the try, so an exception from the builder propagates
        // rather than becoming an empty result.
        String charset = ChecksumBuilder.companion.create()
            .appendStepCharlieSecond()
            .appendStepZuluLowerSecond()
            .appendStepWhiskey()
            .appendStepYankee()
            .appendStepOscarLowerSecond()
            .getResult();
        try {
            String signAlgorithm = ChecksumBuilder.companion.create()
                .appendStepSierraLower()
                .appendStepHotelLower()
                .appendStepAlphaLower()
                .appendStepSierra()
                .appendStepNovember()
                .appendStepXrayLowerSecond()
                .appendStepWhiskeyLower()
                .appendStepAlphaLowerSecond()
                .appendStepZuluLowerSecond()
                .appendStepZulu()
                .appendStepRomeoLower()
                .appendStepSierraLower()
                .appendStepAlphaLower()
                .getResult();
            PKCS8EncodedKeySpec priPKCS8 = new PKCS8EncodedKeySpec(Base64Utils.decodeFromString(privateKeyString));
            KeyFactory factory = KeyFactory.getInstance(ChecksumBuilder.companion.create()
                .appendStepRomeoLower()
                .appendStepSierraLower()
                .appendStepAlphaLower()
                .getResult(),BOUNCY_CASTLE_PROVIDER);
            PrivateKey privateKey = factory.generatePrivate(priPKCS8);
            // Unlike the key factory, the signature engine is looked up among the registered
            // providers, not the shared instance.
            Signature signer = Signature.getInstance(signAlgorithm);
            signer.initSign(privateKey);
            // getBytes with a charset name throws UnsupportedEncodingException if the name is
            // unknown, and the catch turns that into an empty string.
            signer.update(data.getBytes(charset));
            byte[] signature = signer.sign();
            signatureString = Base64Utils.encodeToString(signature);
        } catch (Exception e) {
            return "";
        }
        return signatureString;
    }
}
