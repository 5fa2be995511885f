/*
 * A counter signature built from a CBOR attribute. decodeFromCbor fills the SignerBase state and
 * may throw AdException; contextString is set afterwards. The signer and a nested counter
 * signature are attached later through setters.
 */
package unnamed;

import com.upokecenter.cbor.CBORObject;

public class CounterSignatureAttribute extends SignerBase {

    private BaseCipher signer;
    private SignerBase counterSignature;

    public CounterSignatureAttribute(CBORObject attribute) throws AdException {
        decodeFromCbor(attribute);
        contextString = "CounterSignature";
    }

    public void setSigner(BaseCipher signer) {
        this.signer = signer;
    }

    public void setCounterSignature(SignerBase counterSignature) {
        this.counterSignature = counterSignature;
    }
}
