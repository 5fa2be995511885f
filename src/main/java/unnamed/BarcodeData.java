package unnamed;

import java.io.Serializable;

/**
 * A barcode found in a picture: its value and its type, named as Form2 names barcode types
 * (QR_CODE, CODE_128, ITF_14, ...). Travels between screens inside Serializable extras.
 */
public class BarcodeData implements Serializable {
    private static final long serialVersionUID = 1L;

    private final String value;
    private final String format;

    public BarcodeData(String value, String format) {
        this.value = value;
        this.format = format;
    }

    public String getValue() {
        return value;
    }

    public String getFormat() {
        return format;
    }
}
