/*
 * Immutable value pairing a captured bitmap packet with a JPEG quality. It takes part in equality
 * and hashing by both fields.
 */
package unnamed;

final class InPacket extends ProcessingNode.InPacketBase {
  private final int jpegQuality;
  private final CapturedBitmap<androidx.camera.core.f> packet;

  InPacket(CapturedBitmap<androidx.camera.core.f> packet, int jpegQuality) {
    // Rejecting null here lets equals and hashCode dereference packet without checks.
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
  CapturedBitmap<androidx.camera.core.f> getPacket() {
    return this.packet;
  }

  @Override
  public String toString() {
    return "In{packet=" + this.packet + ", jpegQuality=" + this.jpegQuality + "}";
  }

  @Override
  public boolean equals(Object o) {
    if (o == this) {
      return true;
    } else {
      boolean result;
      // Compares through the base type's getters, so any InPacketBase with an equal packet and
      // quality is equal.
      if (o instanceof ProcessingNode.InPacketBase) {
        ProcessingNode.InPacketBase that = (ProcessingNode.InPacketBase) o;
        if (this.packet.equals(that.getPacket()) && this.jpegQuality == that.getJpegQuality()) {
          result = true;
          return result;
        }
      }

      result = false;
      return result;
    }
  }

  @Override
  public int hashCode() {
    // Multiply-and-xor mixing of both fields, matching the fields compared in equals.
    return ((1000003 * (1000003 ^ this.packet.hashCode())) ^ this.jpegQuality);
  }
}
