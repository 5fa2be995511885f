/*
 * Adapts capture metadata to the sensor listener interface by forwarding each call to the wrapped
 * source.
 */
package unnamed;

public final class SourceAdapter implements SensorListener {

    private final CaptureMetadata source;

    public SourceAdapter(CaptureMetadata capture) {
        this.source = capture;
    }

    /**
     * Incoming events are applied to the source as requests.
     */
    @Override
    public void addListener(SensorEvents.SensorEvent value) {
        this.source.applyRequest(value);
    }

    @Override
    public ArrayBundle getLatest() {
        return this.source.getFlashMode();
    }

    public CaptureMetadata getSource() {
        return this.source;
    }

    @Override
    public long getTimestamp() {
        return this.source.getTimestamp();
    }

}
