/*
 * Checks PurchaseVerifier.verifyPurchase with freshly generated RSA key pairs. The store's public
 * key is passed as Base64 without line breaks, and purchases are signed with SHA1withRSA over the
 * UTF-8 JSON. Only the unchanged JSON with the store key's signature passes. A changed product id,
 * another key's signature, text that is not a signature and a null key all fail.
 */
package unnamed;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.util.Base64;

import org.junit.Test;

import java.nio.charset.StandardCharsets;
import java.security.KeyPair;
import java.security.KeyPairGenerator;
import java.security.Signature;

/** A purchase counts only with the store's signature over its exact JSON. */
public class PurchaseVerifierTest {

    @Test
    public void onlyTheStoreSignatureOverTheSameJsonPasses() throws Exception {
        KeyPair store = KeyPairGenerator.getInstance("RSA").generateKeyPair();
        KeyPair other = KeyPairGenerator.getInstance("RSA").generateKeyPair();
        String key = Base64.encodeToString(store.getPublic().getEncoded(), Base64.NO_WRAP);
        String json = "{\"productId\":\"basic_compra_1\",\"purchaseState\":0}";

        assertTrue(PurchaseVerifier.verifyPurchase(json, sign(json, store), key));
        assertFalse(PurchaseVerifier.verifyPurchase(json.replace("compra_1", "compra_2"), sign(json, store), key));
        assertFalse(PurchaseVerifier.verifyPurchase(json, sign(json, other), key));
        assertFalse(PurchaseVerifier.verifyPurchase(json, "not a signature", key));
        assertFalse(PurchaseVerifier.verifyPurchase(json, sign(json, store), null));
    }

    /**
     * Signs the JSON's UTF-8 bytes and encodes the signature with NO_WRAP, the same encoding used
     * for the public key.
     */
    private static String sign(String json, KeyPair keys) throws Exception {
        Signature signer = Signature.getInstance("SHA1withRSA");
        signer.initSign(keys.getPrivate());
        signer.update(json.getBytes(StandardCharsets.UTF_8));
        return Base64.encodeToString(signer.sign(), Base64.NO_WRAP);
    }
}
