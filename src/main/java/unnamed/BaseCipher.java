package unnamed;

import com.google.iot.cbor.CborArray;
import com.google.iot.cbor.CborByteString;
import com.google.iot.cbor.CborObject;
import com.google.iot.cbor.CborParseException;

/**
 * A COSE message (RFC 8152) read from its CBOR bytes: an array of protected header, unprotected
 * header, payload and a fourth part (signature or tag), with or without its leading CBOR tag.
 * Only the payload is kept; the signature is not checked.
 */
public class BaseCipher {

    protected byte[] payload;

    public static BaseCipher decode(byte[] bytes) throws AdException {
        CborObject message;
        try {
            message = CborObject.createFromCborByteArray(bytes);
        } catch (CborParseException e) {
            throw new AdException("Invalid COSE message");
        }
        if (!(message instanceof CborArray) || ((CborArray) message).size() != 4) {
            throw new AdException("Invalid COSE structure");
        }
        CborObject content = ((CborArray) message).listValue().get(2);
        if (!(content instanceof CborByteString)) {
            throw new AdException("Invalid COSE structure");
        }
        BaseCipher result = new BaseCipher();
        result.payload = ((CborByteString) content).byteArrayValue();
        return result;
    }

    public byte[] getPayload() {
        return payload;
    }
}
