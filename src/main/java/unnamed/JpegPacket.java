/*
 * Holds a captured bitmap and a JPEG quality as a BitmapToJpeg.InputPacket, with equals, hashCode
 * and toString based on both values.
 */
package unnamed;

import android.graphics.Bitmap;

final class JpegPacket extends BitmapToJpeg.InputPacket {
    private final CapturedBitmap<Bitmap> packet;
    private final int jpegQuality;

    JpegPacket(CapturedBitmap<Bitmap> packet, int jpegQuality) {
        // Only the packet is checked for null; the quality is stored as given, with no range
        // check.
        if (packet == null) {
            throw new NullPointerException("Null packet");
        } else {
            this.packet = packet;
            this.jpegQuality = jpegQuality;
        }
    }

    @Override
    int getJpegQuality() {
        return this.jpegQuality;
    }

    @Override
    CapturedBitmap<Bitmap> getPacket() {
        return this.packet;
    }

    @Override
    public boolean equals(Object o) {
        if (o == this) {
            return true;
        } else {
            if (o instanceof BitmapToJpeg.InputPacket) {
                BitmapToJpeg.InputPacket other = (BitmapToJpeg.InputPacket)o;
                // The comparison goes through getters, so any InputPacket with an equal packet and
                // the same quality counts as equal.
                if (this.packet.equals(other.getPacket()) && this.jpegQuality == other.getJpegQuality()) {
                    return true;
                }
            }

            return false;
        }
    }

    @Override
    public int hashCode() {
        // The quality is XORed in directly. For example, packets that differ only in quality 90
        // versus 91 get hashes that differ only in the lowest bit.
        return (this.packet.hashCode() ^ 1000003) * 1000003 ^ this.jpegQuality;
    }

    @Override
    public String toString() {
        return "In{packet=" + this.packet + ", jpegQuality=" + this.jpegQuality + "}";
    }
}
