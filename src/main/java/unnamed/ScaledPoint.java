/*
 * Maps detected ResultPoints into a scaled coordinate space: each point is shifted by the offsets,
 * divided by ratio and, when horizontal is set, rotated using height.
 */
package unnamed;

import com.google.zxing.ResultPoint;

import java.util.ArrayList;
import java.util.List;

public class ScaledPoint {
    float x;
    float y;

    ScaledPoint(float x, float y) {
        setX(x);
        setY(y);
    }

    public void setX(float x) {
        this.x = x;
    }

    public void setY(float y) {
        this.y = y;
    }

    ScaledPoint() {

    }

    public static ScaledPoint[] transformPoints(ResultPoint[] points, boolean horizontal, float ratio, int xOffset, int yOffset, int width, int height) {
        List<ScaledPoint> arr = new ArrayList<>();
        for (int i = 0; i < points.length; i++) {
            try {

                // Null entries are skipped, and an exception on one point drops only that point,
                // so the result can be shorter than the input.
                if (points[i] != null) {
                    float x = points[i].getX() - xOffset;
                    float y = points[i].getY() - yOffset;

                    // E.g. point (110, 60), offsets 10 and 20, ratio 2: the plain branch gives
                    // (50, 20); the horizontal branch with height 300 gives (20, 100), swapping x
                    // and y and taking the new y from height minus x.
                    if (!horizontal) {
                        arr.add(new ScaledPoint(x / ratio, y / ratio));
                    } else {
                        arr.add(new ScaledPoint(y / ratio, (height - x) / ratio));
                    }
                }
            } catch (Exception e) {
                //one point is unavailable, but still return others
            }
        }

        return arr.toArray(new ScaledPoint[arr.size()]);
    }
}
