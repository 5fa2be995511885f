/*
 * Immutable zoom state of four floats: zoom ratio, maximum and minimum ratio, and linear zoom.
 * Equality holds against any ZoomStateBase whose four getters match bit for bit, and the hash is
 * built from the same bits, so equal objects hash alike. toString labels the value
 * ImmutableZoomState.
 */
package unnamed;

final class ZoomStateValue extends ZoomStateBase {
    private final float linearZoom;
    private final float maxZoomRatio;
    private final float minZoomRatio;
    private final float zoomRatio;

    /**
     * Arguments come in the order zoom, max, min, linear, which is not the field order, and no
     * range or ordering between min, zoom and max is checked.
     */
    ZoomStateValue(float zoomRatio, float maxZoomRatio, float minZoomRatio, float linearZoom) {
        this.zoomRatio = zoomRatio;
        this.maxZoomRatio = maxZoomRatio;
        this.minZoomRatio = minZoomRatio;
        this.linearZoom = linearZoom;
    }

    @Override // unnamed.ZoomStateBase
    public float getMaxZoomRatio() {
        return this.maxZoomRatio;
    }

    @Override // unnamed.ZoomStateBase
    public float getLinearZoom() {
        return this.linearZoom;
    }

    @Override // unnamed.ZoomStateBase
    public float getMinZoomRatio() {
        return this.minZoomRatio;
    }

    @Override // unnamed.ZoomStateBase
    public float getZoomRatio() {
        return this.zoomRatio;
    }

    @Override
    public boolean equals(Object o) {
        if (o == this) {
            return true;
        }
        // Any ZoomStateBase implementation can be equal to this one, since the comparison uses its
        // getters and not its class.
        if (o instanceof ZoomStateBase) {
            ZoomStateBase that = (ZoomStateBase) o;
            // Comparing floatToIntBits makes NaN equal to NaN and 0.0 unequal to -0.0, unlike ==.
            return Float.floatToIntBits(this.zoomRatio) == Float.floatToIntBits(that.getZoomRatio()) && Float.floatToIntBits(this.maxZoomRatio) == Float.floatToIntBits(that.getMaxZoomRatio()) && Float.floatToIntBits(this.minZoomRatio) == Float.floatToIntBits(that.getMinZoomRatio()) && Float.floatToIntBits(this.linearZoom) == Float.floatToIntBits(that.getLinearZoom());
        }
        return false;
    }

    @Override
    public int hashCode() {
        // Each step xors in the next field's bits and multiplies by 1000003, with int overflow
        // wrapping silently.
        return ((((((Float.floatToIntBits(this.zoomRatio) ^ 1000003) * 1000003) ^ Float.floatToIntBits(this.maxZoomRatio)) * 1000003) ^ Float.floatToIntBits(this.minZoomRatio)) * 1000003) ^ Float.floatToIntBits(this.linearZoom);
    }

    @Override
    public String toString() {
        return "ImmutableZoomState{zoomRatio=" + this.zoomRatio + ", maxZoomRatio=" + this.maxZoomRatio + ", minZoomRatio=" + this.minZoomRatio + ", linearZoom=" + this.linearZoom + "}";
    }
}
