/*
 * Turns a scanned health-certificate QR string into a HealthCertificateV1. It drops a
 * four-character prefix, decodes the text to bytes, inflates them with zlib, unwraps them through
 * BaseCipher, renders the CBOR map as JSON text and maps that with Gson. parse drives the pipeline
 * and stores the outcome in payload, certificate and invalid. The getters then read the first
 * entry of whichever list getType selects, so they expect a parse that left certificate set.
 */
package unnamed;

import com.google.gson.Gson;
import com.google.iot.cbor.CborMap;
import com.google.iot.cbor.CborParseException;

import es.renlarel.pass2pay2.covid.json.HealthCertificateV1;

import java.io.ByteArrayOutputStream;
import java.util.zip.DataFormatException;
import java.util.zip.Inflater;

public class CovidCertificateParser {
    private String payload;
    /**
     * Set by parse: true when any step of decoding or parsing threw.
     */
    private boolean invalid;
    private HealthCertificateV1 certificate;

    public enum CertificateType {
        NULL,
        VACCINATION,
        RECOVERY,
        TEST
    }

    public String decodePayload(String pl) throws Exception {
        // Input shorter than four characters throws StringIndexOutOfBoundsException, which parse
        // turns into invalid.
        pl = pl.substring(4);
        byte[] compressedData = PayloadCodec.getDecoder().decode(pl);
        Inflater inflater = new Inflater();
        inflater.setInput(compressedData);
        // Initial capacity is the compressed size; the stream grows as inflation produces more.
        ByteArrayOutputStream outputStream = new ByteArrayOutputStream(compressedData.length);
        // Output is inflated in chunks of up to 2056 bytes per inflate call.
        byte[] buffer = new byte[2056];
        try {
            while (!inflater.finished()) {
                try {
                    int count = inflater.inflate(buffer);
                    // Zero output while the inflater needs more input or a dictionary means the
                    // stream can never finish. Without this check the loop would spin forever on
                    // truncated data.
                    if (count == 0 && (inflater.needsInput() || inflater.needsDictionary())) {
                        throw new Exception("Compressed data format invalid");
                    }
                    outputStream.write(buffer, 0, count);
                } catch (DataFormatException e) {
                    throw new Exception("Compressed data format invalid");
                }
            }
        } finally {
            // end releases the inflater's native memory on success and on failure alike.
            inflater.end();
        }
        String json = "";
        try {
            byte[] byteArray = BaseCipher.decode(outputStream.toByteArray()).getPayload();
            json = CborMap.createFromCborByteArray(byteArray).toString(1);
            return json;
        } catch (AdException e) {
            throw new Exception("Decode failure");
        }  catch (CborParseException e) {
            throw new Exception("Decode failure");
        }

    }

    public CertificateType getType() {
        if (certificate != null) {
            // Order matters when several lists are filled: recovery wins over test, and test wins
            // over vaccination. A null or empty list counts as absent.
            if (certificate.getR() != null && certificate.getR().size() > 0) return CertificateType.RECOVERY;
            else if (certificate.getT() != null && certificate.getT().size() > 0) return CertificateType.TEST;
            else if (certificate.getV() != null && certificate.getV().size() > 0) return CertificateType.VACCINATION;
        }
        return CertificateType.NULL;
    }

    public String getSubtitle() {
        // For example, a vaccination entry with dn 2 and sd 2 gives "2 / 2". Test and recovery
        // give an empty string, and NULL gives null.
        switch(getType()) {
            case TEST:
            case RECOVERY:
                return "";
            case VACCINATION:
                return certificate.getV().get(0).getDn() + " / " + certificate.getV().get(0).getSd();
            default:
                return null;
        }
    }

    public String getBackgroundUrl() {
        // Fixed image address, the same for every certificate.
        return "https://lh3.googleusercontent.com/9nrZQojyaxViZwJpuvYKT7fhOexk-NvuxD7_9muRmiAQD5mGVuNDb2XHbonDhSMmxoqOhQ53GrKIyv9cW2TTLI94JA03bQSMZN3RrtUIEFyKQtCgDDb11i-tMJCjGMAHbhgF2zeG0A=w2400";
    }

    public String getLogoUrl() {
        return "https://lh3.googleusercontent.com/v-ANUmTLQkHMUHeSJb3Yq2d8qrqeaIljeoeIWGyss1k0P8j-zMikS4kfCyP9lpbMz5tgGSSMfJhwFupdSUOFlOK7g1DJFOrBlyAcCh-20SLIt7auE-baQxykaan-ViulD_cnJComow=w2400";
    }

    public String getIdentifier() {
        switch(getType()) {
            case TEST:
                // Test certificates identify by the tc field; recovery and vaccination use is.
                return certificate.getT().get(0).getTc();
            case RECOVERY:
                return certificate.getR().get(0).getIs();
            case VACCINATION:
                return certificate.getV().get(0).getIs();
            default:
                return null;
        }
    }

    public String getFullName() {
        // Given name, a space, then family name. Unlike the other getters there is no type check,
        // so certificate must be set.
        return certificate.getNam().getGn() + " " + certificate.getNam().getFn();
    }

    public String getIssuer() {
        switch(getType()) {
            case TEST:
                return certificate.getT().get(0).getIs();
            case RECOVERY:
                return certificate.getR().get(0).getIs();
            case VACCINATION:
                return certificate.getV().get(0).getIs();
            default:
                return null;
        }
    }

    public boolean isInvalid() {
        return invalid;
    }

    /**
     * True exactly when getType would return something other than NULL.
     */
    public boolean hasCertificateData() {
        if (certificate != null) {
        if (certificate.getR() != null && certificate.getR().size() > 0) return true;
        else if (certificate.getT() != null && certificate.getT().size() > 0) return true;
        else if (certificate.getV() != null && certificate.getV().size() > 0) return true;
        }
        return false;
    }

    /**
     * Returns this for chaining. On failure payload is cleared but certificate keeps its previous
     * value. parseCertificateJson returns null instead of throwing, so invalid can be false while
     * certificate is null.
     */
    public CovidCertificateParser parse(String qrCode) {
        try {
            payload = decodePayload(qrCode);
            certificate = parseCertificateJson(payload);
            invalid = false;
        } catch (Exception e) {
            payload = null;
            e.printStackTrace();
            invalid = true;
        }
        return this;
    }

    public HealthCertificateV1 parseCertificateJson(String certJson) {
        Gson gson = new Gson();
        HealthCertificateV1 cert = null;
        try {
            // The JSON text is wrapped in braces before Gson parses it as a certificate object.
            cert = gson.fromJson("{" + certJson + "}", HealthCertificateV1.class);
            // A parse that yields no non-empty r, t or v list is treated as failure and sent to
            // the fallback.
            if ((cert.getR() == null || cert.getR().size() <= 0)
                && (cert.getT() == null || cert.getT().size() <= 0)
                && (cert.getV() == null || cert.getV().size() <= 0)
            ) {
                throw new Exception("Invalid content");
            }
            return cert;
        } catch (Exception e) {
            try {
                // Fallback: if a "v", "t" or "r" key appears, keep only the text strictly between
                // the first { and the last } and retry. For example, "1": {"v": [..]} is retried
                // as "v": [..], which the retry wraps into {"v": [..]}. Each retry is shorter, so
                // the recursion ends.
                if (certJson.contains("\"v\"") || certJson.contains("\"t\"") || certJson.contains("\"r\"")) {
                    int idxStart = certJson.indexOf("{");
                    int idxEnd = certJson.lastIndexOf("}");
                    if (idxStart >= 0 && idxEnd >= 0 && idxStart < idxEnd) {
                        return parseCertificateJson(certJson.substring(idxStart+1, idxEnd));
                    }
                }
            } catch (Throwable t) {
                //ignore secondary error
            }
            // Null when neither the direct parse nor any narrowed retry produced certificate data.
            return null;
        }
    }
}
