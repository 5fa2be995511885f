/*
 * Holds a ProcessingRequest and an image proxy as a ProcessingNode.ProcessingPacket, and both are
 * required. equals compares against any ProcessingPacket through its getters, so packets from
 * different implementations can be equal. hashCode and toString are built from the same two
 * fields.
 */
package unnamed;

final class ImageProxyPacket extends ProcessingNode.ProcessingPacket {
    private final ProcessingRequest processingRequest;
    private final androidx.camera.core.f imageProxy;

    ImageProxyPacket(ProcessingRequest processingRequest, androidx.camera.core.f imageProxy) {
        // The null checks run in field order, so a null request is reported before the image proxy
        // is looked at.
        if (processingRequest == null) {
            throw new NullPointerException("Null processingRequest");
        } else {
            this.processingRequest = processingRequest;
            if (imageProxy == null) {
                throw new NullPointerException("Null imageProxy");
            } else {
                this.imageProxy = imageProxy;
            }
        }
    }

    @Override
    androidx.camera.core.f getImageProxy() {
        return this.imageProxy;
    }

    @Override
    ProcessingRequest getProcessingRequest() {
        return this.processingRequest;
    }

    @Override
    public boolean equals(Object o) {
        if (o == this) {
            return true;
        } else {
            if (o instanceof ProcessingNode.ProcessingPacket) {
                ProcessingNode.ProcessingPacket other = (ProcessingNode.ProcessingPacket)o;
                if (this.processingRequest.equals(other.getProcessingRequest()) && this.imageProxy.equals(other.getImageProxy())) {
                    return true;
                }
            }

            return false;
        }
    }

    @Override
    public int hashCode() {
        // Uses the same two fields as equals, so any two equal packets produce the same hash.
        return (this.processingRequest.hashCode() ^ 1000003) * 1000003 ^ this.imageProxy.hashCode();
    }

    @Override
    public String toString() {
        return "InputPacket{processingRequest=" + this.processingRequest + ", imageProxy=" + this.imageProxy + "}";
    }
}
