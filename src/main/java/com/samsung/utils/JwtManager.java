/*
 * Turns a payload string into a signed, encrypted token. The payload is first encrypted as a JWE,
 * using RSA1_5 key wrapping and A128GCM content encryption. The compact JWE string then becomes
 * the payload of a JWS signed with RS256, so the signature covers the ciphertext rather than the
 * plain payload.
 */
package com.samsung.utils;

import com.nimbusds.jose.EncryptionMethod;
import com.nimbusds.jose.JOSEException;
import com.nimbusds.jose.JWEAlgorithm;
import com.nimbusds.jose.JWEHeader;
import com.nimbusds.jose.JWEObject;
import com.nimbusds.jose.JWSAlgorithm;
import com.nimbusds.jose.JWSHeader;
import com.nimbusds.jose.JWSObject;
import com.nimbusds.jose.Payload;
import com.nimbusds.jose.crypto.RSAEncrypter;
import com.nimbusds.jose.crypto.RSASSASigner;
import com.nimbusds.jose.jwk.RSAKey;

import java.security.PrivateKey;
import java.security.PublicKey;
import java.security.interfaces.RSAPublicKey;

public class JwtManager {
    /**
     * Both public keys are cast to RSAPublicKey, so a non-RSA key fails with ClassCastException;
     * jwsSigningKeyId is written to the partnerId header, not to kid.
     */
    public static String createSignedToken(String jwsSigningKeyId, PublicKey jweEncryptionPublicKey, PublicKey jwsSigningPublicKey, PrivateKey jwsSigningPrivateKey, String payload) {
        //Crear header de JWE
        JWEHeader jweHeader = new JWEHeader.Builder(JWEAlgorithm.RSA1_5, EncryptionMethod.A128GCM).build();

        //Construir jwe
        JWEObject jwe = new JWEObject(jweHeader, new Payload(payload));

        //Encryptar
        RSAEncrypter encrypter = new RSAEncrypter((RSAPublicKey) jweEncryptionPublicKey);

        try {
            jwe.encrypt(encrypter);
        } catch (JOSEException e) {
            // The checked JOSEException is rethrown unchecked, so the caller gets no partial
            // token.
            throw new IllegalStateException("JWE encryption failed", e);
        }

        //JWE to string
        String jweString = jwe.serialize();

        //Crear el header JWS
        JWSHeader jwsHeader = new JWSHeader.Builder(JWSAlgorithm.RS256).contentType("CARD")
                .customParam("partnerId", jwsSigningKeyId)
                .customParam("ver", "2")
                .customParam("utc", System.currentTimeMillis())
                .build();

        //Construir jws
        JWSObject jws = new JWSObject(jwsHeader, new Payload(jweString));

        //Hacer la Firma
        try {
            // The signer is built inside the try because its constructor can also throw
            // JOSEException when the key pair cannot be used.
            RSASSASigner signer = new RSASSASigner(new RSAKey.Builder((RSAPublicKey) jwsSigningPublicKey).privateKey(jwsSigningPrivateKey).build());
            jws.sign(signer);
        } catch (JOSEException e) {
            throw new IllegalStateException("JWS signing failed", e);
        }

        //Devolver el resultado en string
        return jws.serialize();
    }
}
