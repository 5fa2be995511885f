/*
 * Maps a barcode format name to three strings: a type, a serial key and a format, held in an
 * immutable SamsungBarcode. forFormat is where the names are translated; the constructor stores
 * its strings as given.
 */
package com.samsung.utils;

public class SamsungBarcode {
    /**
     * Matching is exact and case-sensitive, and a null name makes the switch throw
     * NullPointerException; any other unknown name, such as "code_128", falls through to the QR
     * triple at the end.
     */
    public static SamsungBarcode forFormat(String formato) {
        switch (formato) {
            case "DATA_MATRIX" -> {
                return new SamsungBarcode("BARCODE", "BARCODESERIAL", "DATA_MATRIX");
            }
            case "QR_CODE" -> {
                return new SamsungBarcode("QRCODE", "QRCODESERIAL", "QR_CODE");
            }
            // Text-only gets type BARCODE with key SERIAL, while its format string is QR_CODE.
            case "TEXT_ONLY" -> {
                return new SamsungBarcode("BARCODE", "SERIAL", "QR_CODE");
            }
            case "CODE_128" -> {
                return new SamsungBarcode("BARCODE", "BARCODESERIAL", "CODE_128");
            }
            // Two names change on the way: AZTEC becomes APIAZTEC here, and ITF_14 becomes ITF
            // below.
            case "AZTEC" -> {
                return new SamsungBarcode("BARCODE", "BARCODESERIAL", "APIAZTEC");
            }
            case "PDF_417" -> {
                return new SamsungBarcode("BARCODE", "BARCODESERIAL", "PDF_417");
            }
            case "EAN_8" -> {
                return new SamsungBarcode("BARCODE", "BARCODESERIAL", "EAN_8");
            }
            case "EAN_13" -> {
                return new SamsungBarcode("BARCODE", "BARCODESERIAL", "EAN_13");
            }
            case "UPC_A" -> {
                return new SamsungBarcode("BARCODE", "BARCODESERIAL", "UPC_A");
            }
            case "UPC_E" -> {
                return new SamsungBarcode("BARCODE", "BARCODESERIAL", "UPC_E");
            }
            case "CODE_39" -> {
                return new SamsungBarcode("BARCODE", "BARCODESERIAL", "CODE_39");
            }
            case "ITF_14" -> {
                return new SamsungBarcode("BARCODE", "BARCODESERIAL", "ITF");
            }
            case "CODABAR" -> {
                return new SamsungBarcode("BARCODE", "BARCODESERIAL", "CODABAR");
            }
        }
        // This fallback is identical to the QR_CODE case, so every unmatched name yields a QR
        // code.
        return new SamsungBarcode("QRCODE", "QRCODESERIAL", "QR_CODE");
    }

    private final String format;
    private final String type;
    private final String serialKey;

    /**
     * The arguments come in the order type, serial key, format, which differs from the order the
     * fields are declared in.
     */
    public SamsungBarcode(String tipo, String serialKey, String formato) {
        this.type = tipo;
        this.serialKey = serialKey;
        this.format = formato;
    }

    public String getSerialKey() {
        return this.serialKey;
    }

    public String getFormat() {
        return this.format;
    }

    public String getType() {
        return this.type;
    }
}
