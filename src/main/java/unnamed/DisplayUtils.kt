package unnamed

import android.content.Context
import kotlin.math.roundToInt

/**
 * Screen measures.
 */
object DisplayUtils {
    /** Density-independent pixels to pixels on this screen. */
    @JvmStatic
    fun dpToPx(dp: Float, context: Context): Int = (dp * context.resources.displayMetrics.density).roundToInt()
}
