package unnamed;

import java.io.ByteArrayOutputStream;

/**
 * Base45 (RFC 9285), the text encoding of health-certificate QR codes. Shaped like
 * java.util.Base64: getDecoder().decode(text).
 */
public class PayloadCodec {

    private static final String ALPHABET = "0123456789ABCDEFGHIJKLMNOPQRSTUVWXYZ $%*+-./:";

    private static final Decoder DECODER = new Decoder();

    public static Decoder getDecoder() {
        return DECODER;
    }

    public static class Decoder {

        /**
         * Each three characters give two bytes and a final pair gives one byte.
         *
         * @throws IllegalArgumentException for a character outside the alphabet, a lone last
         *                                  character or a group whose value is too large
         */
        public byte[] decode(String text) {
            ByteArrayOutputStream out = new ByteArrayOutputStream(text.length() * 2 / 3);
            int i = 0;
            while (i < text.length()) {
                int left = text.length() - i;
                if (left == 1) throw new IllegalArgumentException("Invalid Base45 length");
                int value = digit(text.charAt(i)) + digit(text.charAt(i + 1)) * 45;
                if (left == 2) {
                    if (value > 0xff) throw new IllegalArgumentException("Invalid Base45 group");
                    out.write(value);
                    i += 2;
                } else {
                    value += digit(text.charAt(i + 2)) * 45 * 45;
                    if (value > 0xffff) throw new IllegalArgumentException("Invalid Base45 group");
                    out.write(value >> 8);
                    out.write(value & 0xff);
                    i += 3;
                }
            }
            return out.toByteArray();
        }

        private static int digit(char c) {
            int value = ALPHABET.indexOf(c);
            if (value < 0) throw new IllegalArgumentException("Invalid Base45 character: " + c);
            return value;
        }
    }
}
