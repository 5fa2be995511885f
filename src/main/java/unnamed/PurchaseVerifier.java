package unnamed;

import android.util.Base64;

import java.security.KeyFactory;
import java.security.PublicKey;
import java.security.Signature;
import java.security.spec.X509EncodedKeySpec;

/**
 * [Purchase check] A purchase counts only when its JSON carries a valid SHA1withRSA signature by
 * the app's store key (base64 X.509). Anything missing or malformed fails.
 */
public final class PurchaseVerifier {
    private PurchaseVerifier() {
    }

    public static boolean verifyPurchase(String signedData, String signature, String base64PublicKey) {
        if (signedData == null || signature == null || base64PublicKey == null
                || signedData.isEmpty() || signature.isEmpty() || base64PublicKey.isEmpty()) {
            return false;
        }
        try {
            PublicKey key = KeyFactory.getInstance("RSA").generatePublic(new X509EncodedKeySpec(Base64.decode(base64PublicKey, Base64.DEFAULT)));
            Signature verifier = Signature.getInstance("SHA1withRSA");
            verifier.initVerify(key);
            verifier.update(signedData.getBytes("UTF-8"));
            return verifier.verify(Base64.decode(signature, Base64.DEFAULT));
        } catch (Exception e) {
            return false;
        }
    }
}
