/*
 * Immutable value that holds camera sizes: one maximum, preview and analysis size overall, plus
 * maps from quality level to maximum, preview, analysis and record sizes. Each per-level helper
 * looks up one entry in the matching map.
 */
package unnamed;

import android.util.Size;

import com.google.auto.value.AutoValue;

import java.util.Map;

/**
 * Camera sizes, overall and per quality level.
 */
@AutoValue
public abstract class CameraResolutions {
    CameraResolutions() {
    }

    public static CameraResolutions create(
            Size maxResolution,
            Map<Integer, Size> maxResolutionPerProfileLevel,
            Size maxPreviewResolution,
            Map<Integer, Size> maxEisPreviewResolutionPerProfileLevel,
            Size maxAnalysisResolution,
            Map<Integer, Size> maxEisAnalysisResolutionPerProfileLevel,
            Map<Integer, Size> maxEisFrameResolutionsPerProfileLevel) {
        // Arguments are passed in the order the abstract getters are declared, which is the order
        // AutoValue's generated constructor expects, so the two single sizes move ahead of the
        // three maps.
        return new AutoValue_CameraResolutions(maxResolution, maxResolutionPerProfileLevel, maxPreviewResolution, maxAnalysisResolution, maxEisPreviewResolutionPerProfileLevel, maxEisAnalysisResolutionPerProfileLevel, maxEisFrameResolutionsPerProfileLevel);
    }

    public abstract Size getMaxSize();

    public abstract Map<Integer, Size> getMaxSizes();

    public abstract Size getPreviewSize();

    public abstract Size getAnalysisSize();

    public abstract Map<Integer, Size> getPreviewSizes();

    public abstract Map<Integer, Size> getAnalysisSizes();

    public abstract Map<Integer, Size> getRecordSizes();

    /**
     * Returns null when the map has no entry for the quality level; the int is boxed to an Integer
     * key for the lookup.
     */
    public Size getMaxSizeFor(int quality) {
        return getMaxSizes().get(quality);
    }

    public Size getPreviewSizeFor(int quality) {
        return getPreviewSizes().get(quality);
    }

    public Size getAnalysisSizeFor(int quality) {
        return getAnalysisSizes().get(quality);
    }

    public Size getRecordSizeFor(int quality) {
        return getRecordSizes().get(quality);
    }
}
