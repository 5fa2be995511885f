/*
 * Holds a COSE MAC0 message, with its context and algorithm set on construction, and fills its
 * headers, tag and payload from a decoded CBOR array.
 */
package unnamed;

import com.upokecenter.cbor.CBORObject;
import com.upokecenter.cbor.CBORType;

public class Mac0Message extends CoseMessage {

    public Mac0Message() {
        context = "MAC0";
        algorithm = CoseAlgorithm.MAC0;
    }

    @Override
    public void parse(CBORObject message) throws AdException {

        // The array must have exactly four items. Every check below throws AdException with the
        // same message, so the failing position is not reported.
        if (message.size() != 4 ) throw new AdException("Invalid MAC0 structure");

        if (message.get(0).getType() != CBORType.ByteString) {
            throw new AdException("Invalid MAC0 structure");
        }
        // An empty protected-header byte string takes a separate path from a non-empty one, whose
        // bytes are passed to CBORObject.N.
        if (message.get(0).q0().length == 0) protectedHeaders = CBORObject.J0();
        else protectedHeaders = CBORObject.N(message.get(0).q0());

        if (message.get(1).getType() != CBORType.Map) {
            throw new AdException("Invalid MAC0 structure");
        }
        unprotectedHeaders = message.get(1);

        // The tag is left unchanged when the third item is not a byte string but passes the r1
        // check.
        if (message.get(2).getType() == CBORType.ByteString) {
            tag = message.get(2).q0();
        } else if (!message.get(2).r1()) {
            // if not bytes or null
            throw new AdException("Invalid MAC0 structure");
        }

        if (message.get(3).getType() != CBORType.ByteString) {
            throw new AdException("Invalid MAC0 structure");
        }
        payload = message.get(3).q0();
    }
}
