/*
 * Value object pairing a SurfaceEdge with its OutConfig list; the constructor rejects null for
 * either field, and equality, hashing and text are all derived from both fields.
 */
package unnamed;

import java.util.List;

/**
 * Value implementation of {@link ProcessorNode.Input} holding a surface edge and its output configurations.
 */
final class SurfaceEdgeInput extends ProcessorNode.Input {
    private final SurfaceEdge surfaceEdge;
    private final List<OutConfig> outConfigs;

    SurfaceEdgeInput(SurfaceEdge surfaceEdge, List<OutConfig> outConfigs) {
        if (surfaceEdge == null) {
            throw new NullPointerException("Null surfaceEdge");
        }
        this.surfaceEdge = surfaceEdge;
        if (outConfigs == null) {
            throw new NullPointerException("Null outConfigs");
        }
        this.outConfigs = outConfigs;
    }

    @Override
    public List<OutConfig> getOutConfigs() {
        return this.outConfigs;
    }

    @Override
    public SurfaceEdge getSurfaceEdge() {
        return this.surfaceEdge;
    }

    @Override
    public boolean equals(Object obj) {
        if (obj == this) {
            return true;
        }
        // Compares through the getters of any ProcessorNode.Input, so an instance of another
        // implementation with equal fields counts as equal.
        if (obj instanceof ProcessorNode.Input) {
            ProcessorNode.Input other = (ProcessorNode.Input) obj;
            if (this.surfaceEdge.equals(other.getSurfaceEdge()) && this.outConfigs.equals(other.getOutConfigs())) {
                return true;
            }
        }
        return false;
    }

    @Override
    public int hashCode() {
        // XORs the edge hash with 1000003, multiplies by 1000003 with wrapping int arithmetic and
        // XORs in the list hash, so both fields affect the result.
        return ((this.surfaceEdge.hashCode() ^ 1000003) * 1000003) ^ this.outConfigs.hashCode();
    }

    @Override
    public String toString() {
        return "In{surfaceEdge=" + this.surfaceEdge + ", outConfigs=" + this.outConfigs + "}";
    }
}
