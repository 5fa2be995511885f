package unnamed;

/**
 * The barcode type names a form may hold (the wallet names). getFormatParsedToGooglePay looks
 * for each name inside a format string, in this order.
 */
public class BarcodeTypes {
    public static final String[] VALUES = {
            "QR_CODE", "AZTEC", "PDF_417", "CODE_128", "CODE_39", "CODABAR", "DATA_MATRIX",
            "EAN_13", "EAN_8", "UPC_A", "UPC_E", "ITF_14", "TEXT_ONLY"
    };
}
