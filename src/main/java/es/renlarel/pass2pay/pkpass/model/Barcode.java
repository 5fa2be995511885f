/*
 * Holds one barcode of a pass and converts it for other uses. It can map the pass format name to a
 * wallet barcode type string, build a wallet-objects Barcode, or draw a black-on-white Bitmap
 * through a multi-format encoder. Format names that are not recognised fall back to QR in both the
 * wallet and bitmap paths.
 */
package es.renlarel.pass2pay.pkpass.model;

import android.content.Context;
import android.graphics.Bitmap;

import java.util.EnumMap;
import java.util.Map;

import unnamed.EncodeHint;
import unnamed.MatrixWriter;
import unnamed.EncodeException;
import unnamed.CodeFormat;
import unnamed.MultiFormatEncoder;
import unnamed.BitGrid;

public class Barcode {
    /**
     * Both colours are fully opaque ARGB values used to fill the bitmap pixels.
     */
    private static final int WHITE = 0xFFFFFFFF;
    private static final int BLACK = 0xFF000000;

    private String message;

    private String messageEncoding;

    private String format;


    public Barcode(String message, String messageEncoding, String format) {
        this.message = message;
        this.messageEncoding = messageEncoding;
        this.format = format;
    }

    /**
     * Scales by the screen's horizontal physical dpi divided by 160. For example, an xdpi of 320
     * gives 2.0, so 100 dp becomes 200 px.
     */
    public static int dpToPx(int dp, Context context) {
        float density = context.getResources().getDisplayMetrics().xdpi / 160;
        return Math.round((float) dp * density);
    }

    public static com.google.api.services.walletobjects.model.Barcode getBarcodeParsedToGooglePay(String tipo, String valor, String text) {
        return new com.google.api.services.walletobjects.model.Barcode()
                .setType(tipo)
                .setValue(valor)
                .setAlternateText(text);
    }

    /**
     * Obtiene y crea un bitmap con el código de barras.
     *
     * @return Un bitmap del código de barras.
     * @throws EncodeException si falla la codificación.
     */
    public static Bitmap getBitmap(String valor, String formatt, int dpSize, Context context) throws EncodeException {

        CodeFormat formatoDeCodigoDeBarras = Barcode.getFormatParsedToBarcodeFormat(formatt);

        // Creamos todos los datos necesarios para meterle al generador de bitmaps.
        Map<EncodeHint, Object> hintMap = new EnumMap<>(EncodeHint.class);
        hintMap.put(EncodeHint.MARGIN, 0);

        // Creamos el objeto "Bit Matrix".
        final MatrixWriter bitMatrixWriter = new MultiFormatEncoder();
        // Asks for a square of the converted size with no margin, then uses the returned grid's
        // own width and height instead of the requested size.
        final BitGrid bitMatrix = bitMatrixWriter.encode(valor, formatoDeCodigoDeBarras, dpToPx(dpSize, context), dpToPx(dpSize, context), hintMap);

        // Get dimensions
        final int heightPx = bitMatrix.getHeight();
        final int widthPx = bitMatrix.getWidth();

        // Construct pixels
        final int[] pixels = new int[heightPx * widthPx];
        for (int y = 0; y < heightPx; y++) {
            // Pixels are laid out row by row, so the row start y * widthPx matches the widthPx
            // stride passed to setPixels.
            int offset = y * widthPx;
            for (int x = 0; x < widthPx; x++) {
                pixels[offset + x] = bitMatrix.get(x, y) ? BLACK : WHITE;
            }
        }

        // Creamos el bitmap usando los pixels obtenidos.
        Bitmap bmp = Bitmap.createBitmap(widthPx, heightPx, Bitmap.Config.ARGB_8888);
        bmp.setPixels(pixels, 0, widthPx, 0, 0, widthPx, heightPx);
        return bmp;
    }

    /**
     * Takes the names returned by getFormatParsedToGooglePay, ignoring case. "textOnly" and any
     * unknown name become QR_CODE, and a null name throws NullPointerException.
     */
    public static CodeFormat getFormatParsedToBarcodeFormat(String i) {
        if (i.equalsIgnoreCase("qrCode")) return CodeFormat.QR_CODE;
        if (i.equalsIgnoreCase("aztec")) return CodeFormat.AZTEC;
        if (i.equalsIgnoreCase("pdf417")) return CodeFormat.PDF_417;
        if (i.equalsIgnoreCase("code128")) return CodeFormat.CODE_128;
        if (i.equalsIgnoreCase("codabar")) return CodeFormat.CODABAR;
        if (i.equalsIgnoreCase("code39")) return CodeFormat.CODE_39;
        if (i.equalsIgnoreCase("dataMatrix")) return CodeFormat.DATA_MATRIX;
        if (i.equalsIgnoreCase("ean13")) return CodeFormat.EAN_13;
        if (i.equalsIgnoreCase("ean8")) return CodeFormat.EAN_8;
        if (i.equalsIgnoreCase("itf14")) return CodeFormat.ITF;
        if (i.equalsIgnoreCase("upcA")) return CodeFormat.UPC_A;
        if (i.equalsIgnoreCase("upcE")) return CodeFormat.UPC_E;

        return CodeFormat.QR_CODE;
    }

    /**
     * Uses the message as both the encoded value and the alternate text shown under the code.
     */
    public com.google.api.services.walletobjects.model.Barcode getBarcodeParsedToGooglePay() {
        return new com.google.api.services.walletobjects.model.Barcode()
                .setType(getFormatParsedToGooglePay())
                .setValue(getMessage())
                .setAlternateText(getMessage());
    }

    public String getFormat() {
        return format;
    }

    /**
     * First maps the four PKBarcodeFormat names exactly. After that it takes the first listed name
     * contained in the lowercased format, so order matters. For example, "PKBarcodeFormatEAN13"
     * gives "ean13" and "" gives "qrCode". A null format throws NullPointerException.
     */
    public String getFormatParsedToGooglePay() {
        String format = getFormat().toLowerCase();
        if (format.equalsIgnoreCase("PKBarcodeFormatAztec".toLowerCase())) return "aztec";
        if (format.equalsIgnoreCase("PKBarcodeFormatQR".toLowerCase())) return "qrCode";
        if (format.equalsIgnoreCase("PKBarcodeFormatPDF417".toLowerCase())) return "pdf417";
        if (format.equalsIgnoreCase("PKBarcodeFormatCode128".toLowerCase())) return "code128";

        String[] formatosValidos = new String[]{"aztec", "codabar", "code128", "code39", "dataMatrix", "ean13", "ean8", "itf14", "pdf417", "qrCode", "textOnly", "upcA", "upcE"};
        for (String i : formatosValidos) {
            if (format.contains(i.toLowerCase())) {
                return i;
            }
        }

        // Si no ha encontrado un formato, entonces ponemos QRCode por defecto.
        return "qrCode";
    }

    public String getMessage() {
        return message;
    }

    public String getMessageEncoding() {
        return messageEncoding;
    }

}
