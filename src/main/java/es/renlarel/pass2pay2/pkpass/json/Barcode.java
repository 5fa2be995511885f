/*
 * Holds a pkpass barcode's message, encoding and format as read by Gson, and offers static helpers
 * to draw a barcode bitmap and build Google Wallet barcodes. getBitmap renders with ZXing in theme
 * colors on a rounded background, using getFormatParsedToBarcodeFormat to map format names. The
 * instance getters return an empty string for null fields, so getBarcodeParsedToGooglePay always
 * passes non-null message text as both value and alternate text.
 */
package es.renlarel.pass2pay2.pkpass.json;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;

import color.dev.com.tangerine.R;

import com.google.android.material.color.MaterialColors;
import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.google.zxing.BarcodeFormat;
import com.google.zxing.EncodeHintType;
import com.google.zxing.MultiFormatWriter;
import com.google.zxing.common.BitMatrix;

import java.util.EnumMap;
import java.util.Map;

import unnamed.BarcodeTypes;

/**
 * Pojo class to read a barcode in a pkpass file
 */
public class Barcode {
    @SerializedName("message")
    @Expose
    private final String message;
    @SerializedName("messageEncoding")
    @Expose
    private final String messageEncoding;
    @SerializedName("format")
    @Expose
    private final String format;

    public Barcode(final String message, final String messageEncoding, final String format) {
        this.message = message;
        this.messageEncoding = messageEncoding;
        this.format = format;
    }

    /**
     * Uses the physical horizontal dpi rather than the bucketed density: an xdpi of 320 gives a
     * factor of 2, so 50 dp becomes 100 px.
     */
    public static int dpToPx(int dp, Context context) {
        float screenDpi;
        screenDpi = context.getResources().getDisplayMetrics().xdpi;
        float density = screenDpi / 160f;
        return Math.round(dp * density);
    }

    /**
     * Opaque ARGB ints: -1 is 0xFFFFFFFF (white) and -16777216 is 0xFF000000 (black).
     */
    private static final int WHITE = -1;
    private static final int BLACK = -16777216;

    /**
     * Returns null for an empty message or format, and also when any drawing or encoding step
     * throws.
     */
    public static Bitmap getBitmap(String message, String format, int dim, Context context) {
        if (message == null || message.length() == 0) {
            return null;
        } else if (format == null || format.length() == 0) {
            return null;
        }

        int fgcolor = BLACK;
        int bgcolor = WHITE;
        try {
            // Bars take the theme's colorOnPrimary on a colorPrimary background; if the lookup
            // throws, the black-on-white defaults stay.
            fgcolor = MaterialColors.getColor(context, R.attr.colorOnPrimary, BLACK);
            bgcolor = MaterialColors.getColor(context, R.attr.colorPrimary, WHITE);
        } catch (Throwable t) {
            //If function fails use default colors
        }
        try {
            int width, height, padding;
            // With dim 50 and a factor of 2: height 100, width 350, padding 15 and corner radius
            // 32.
            height = dpToPx(dim, context);
            int cornerRadius = dpToPx(16, context);
            width = Math.round(height * 3.5f);
            padding = Math.round(height*0.15f);
            if (format.equalsIgnoreCase("TEXT_ONLY")) {
                Bitmap bMap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
                Canvas canvas = new Canvas(bMap);
                Paint shapePaint = new Paint();
                shapePaint.setColor(bgcolor);
                shapePaint.setStyle(Paint.Style.FILL);
                canvas.drawRoundRect(0, 0, bMap.getWidth(), bMap.getHeight(), cornerRadius, cornerRadius, shapePaint);

                Paint textPaint = new Paint();
                Rect bounds = new Rect();
                textPaint.setStyle(Paint.Style.FILL);
                textPaint.setColor(fgcolor);
                // The starting sizes of 40 times the height always exceed the limits, so the loop
                // measures at least once; with i starting at 120, the first size tried is 119.
                int textSize = 40*height, textWidth = textSize, maxWidth = width - padding*2, maxHeight = height - padding, textHeight = textSize;
                //Reduce text size until it fits in the image
                int i = 120;
                while (textHeight > maxHeight || textWidth > maxWidth) {
                    textPaint.setTextSize(--i);
                    textPaint.getTextBounds(message, 0, message.length(), bounds);
                    textWidth = bounds.width();
                    textHeight = bounds.height();
                }
                // Centers the text horizontally; the baseline sits half the text height below the
                // middle, which roughly centers it vertically.
                canvas.drawText(message, (canvas.getWidth() - textWidth) / 2, canvas.getHeight() / 2 + textHeight / 2, textPaint);
                return bMap;
            } else {
                Bitmap bMap;
                if (format.equalsIgnoreCase("QR_CODE")) {
                    // QR codes are square, so the width is cut down to the height.
                    width = height;
                }
                // Unknown format names fall back to QR_CODE.
                BarcodeFormat barcodeFormat = getFormatParsedToBarcodeFormat(format);
                Map<EncodeHintType, Object> hintMap = new EnumMap<>(EncodeHintType.class);
                int margin = 0;
                // A zero ZXing margin leaves the spacing to the padding of the rounded background
                // drawn later.
                hintMap.put(EncodeHintType.MARGIN, margin);
                BitMatrix bitMatrix = new MultiFormatWriter().encode(message, barcodeFormat, width, height, hintMap);
                int bitMatrixWidth = bitMatrix.getWidth();
                // The pixel grid uses the matrix's own size, which may differ from the requested
                // width and height.
                int bitMatrixHeight = bitMatrix.getHeight();
                int[] pixels = new int[bitMatrixWidth * bitMatrixHeight];
                for (int y = 0; y < bitMatrixHeight; y++) {
                    int offset = y * bitMatrixWidth;
                    for (int x = 0; x < bitMatrixWidth; x++) {
                        pixels[offset + x] = bitMatrix.get(x, y) ? fgcolor : bgcolor;
                    }
                }
                bMap = Bitmap.createBitmap(bitMatrixWidth, bitMatrixHeight, Bitmap.Config.ARGB_8888);
                bMap.setPixels(pixels, 0, bitMatrixWidth, 0, 0, bitMatrixWidth, bitMatrixHeight);
                // Generate final bitmap
                Bitmap bMap2 = Bitmap.createBitmap(width + padding*2, height + padding*2, Bitmap.Config.ARGB_8888);
                Canvas canvas2 = new Canvas(bMap2);
                // Draw rounded rectangle
                Paint paint = new Paint();
                paint.setColor(bgcolor);
                paint.setStyle(Paint.Style.FILL);
                canvas2.drawRoundRect(0, 0, bMap2.getWidth(), bMap2.getHeight(), cornerRadius, cornerRadius, paint);
                // Draw the barcode on top of the background
                canvas2.drawBitmap(bMap, (bMap2.getWidth() - bMap.getWidth()) / 2, bMap2.getHeight() / 2 - bMap.getHeight() / 2, null);
                return bMap2;
            }
        } catch (Throwable t) {
            return null;
        }
    }

    /**
     * Matches case-insensitively against both underscore and camel-case names, maps ITF_14 to ITF,
     * and returns QR_CODE for anything else. A null format throws, so getBitmap checks for null
     * first.
     */
    public static BarcodeFormat getFormatParsedToBarcodeFormat(String format) {
        if (format.equalsIgnoreCase("QR_CODE") || format.equalsIgnoreCase("qrCode")) {
            return BarcodeFormat.QR_CODE;
        } else if (format.equalsIgnoreCase("AZTEC") || format.equalsIgnoreCase("aztec")) {
            return BarcodeFormat.AZTEC;
        } else if (format.equalsIgnoreCase("PDF_417") || format.equalsIgnoreCase("pdf417")) {
            return BarcodeFormat.PDF_417;
        } else if (format.equalsIgnoreCase("CODE_128") || format.equalsIgnoreCase("code128")) {
            return BarcodeFormat.CODE_128;
        } else if (format.equalsIgnoreCase("CODABAR") || format.equalsIgnoreCase("codabar")) {
            return BarcodeFormat.CODABAR;
        } else if (format.equalsIgnoreCase("CODE_39") || format.equalsIgnoreCase("code39")) {
            return BarcodeFormat.CODE_39;
        } else if (format.equalsIgnoreCase("DATA_MATRIX") || format.equalsIgnoreCase("dataMatrix")) {
            return BarcodeFormat.DATA_MATRIX;
        } else if (format.equalsIgnoreCase("EAN_13") || format.equalsIgnoreCase("ean13")) {
            return BarcodeFormat.EAN_13;
        } else if (format.equalsIgnoreCase("EAN_8") || format.equalsIgnoreCase("ean8")) {
            return BarcodeFormat.EAN_8;
        } else if (format.equalsIgnoreCase("ITF_14") || format.equalsIgnoreCase("itf14")) {
            return BarcodeFormat.ITF;
        } else if (format.equalsIgnoreCase("UPC_A") || format.equalsIgnoreCase("upcA")) {
            return BarcodeFormat.UPC_A;
        } else if (format.equalsIgnoreCase("UPC_E") || format.equalsIgnoreCase("upcE")) {
            return BarcodeFormat.UPC_E;
        } else {
            return BarcodeFormat.QR_CODE;
        }
    }

    /**
     * Uses the message both as the encoded value and as the visible alternate text.
     */
    public com.google.api.services.walletobjects.model.Barcode getBarcodeParsedToGooglePay() {
        return getBarcodeParsedToGooglePay(getFormatParsedToGooglePay(), getMessage(),
                getMessage());
    }

    /**
     * Never returns null, so callers can lower-case or match the result directly.
     */
    public String getFormat() {
        if (this.format != null) {
            return this.format;
        } else {
            return "";
        }
    }

    /**
     * PassKit names are checked first. Otherwise the first entry in BarcodeTypes found
     * anywhere inside the lower-cased format wins, so list order matters. If nothing matches, or
     * an exception is thrown, the result is QR_CODE.
     */
    public String getFormatParsedToGooglePay() {
        try {
            String format = getFormat().toLowerCase();
            if (format.equalsIgnoreCase("PKBarcodeFormatAztec".toLowerCase())) {
                return "AZTEC";
            } else if (format.equalsIgnoreCase("PKBarcodeFormatQR".toLowerCase())) {
                return "QR_CODE";
            } else if (format.equalsIgnoreCase("PKBarcodeFormatPDF417".toLowerCase())) {
                return "PDF_417";
            } else if (format.equalsIgnoreCase("PKBarcodeFormatCode128".toLowerCase())) {
                return "CODE_128";
            } else {
                // Reached only when none of the four PassKit names match exactly.
                for (String barcodeFormat : BarcodeTypes.VALUES) {
                    if (format.contains(barcodeFormat.toLowerCase())) {
                        return barcodeFormat;
                    }
                }
            }
        } catch (Exception ignored) {

        }
        return "QR_CODE";
    }

    /**
     * Returns an empty string instead of null, so the Google Pay barcode always gets non-null
     * text.
     */
    public String getMessage() {
        if (this.message != null) {
            return this.message;
        } else {
            return "";
        }
    }

    /**
     * Returns an empty string when the field is null.
     */
    public String getMessageEncoding() {
        if (this.messageEncoding != null) {
            return this.messageEncoding;
        } else {
            return "";
        }
    }

    /**
     * Creates a new barcode object with desired type and value.
     *
     * @param type The barcode type.
     * @param value The string encoded in the barcode.
     * @param alternateText The text shown alongside the barcode.
     * @return The new barcode setup for use in Google Pay
     */
    public static com.google.api.services.walletobjects.model.Barcode getBarcodeParsedToGooglePay(
            String type, String value, String alternateText) {
        // The fields are set exactly as given; the type is not checked against known formats here.
        return new com.google.api.services.walletobjects.model.Barcode()
                    .setType(type)
                    .setValue(value)
                    .setAlternateText(alternateText);
    }
}
