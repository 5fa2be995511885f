package unnamed

import android.os.Handler
import android.os.Looper
import java.util.concurrent.Executors

/**
 * Background work of the SDK: one shared pool for tasks, the main looper for delayed UI work.
 */
object Background {
    private val pool = Executors.newCachedThreadPool()
    private val main = Handler(Looper.getMainLooper())

    @JvmStatic
    fun runInBackground(runnable: Runnable) {
        pool.execute(runnable)
    }

    @JvmStatic
    fun execute(runnable: Runnable) {
        pool.execute(runnable)
    }

    /** Runs [runnable] on the main thread after [delayMillis]. */
    @JvmStatic
    fun runDelayed(delayMillis: Long, runnable: Runnable) {
        main.postDelayed(runnable, delayMillis)
    }

    fun sleep(millis: Long) {
        Thread.sleep(millis)
    }
}

/** Runs [block] on the background pool. */
fun execute(block: () -> Unit) {
    Background.execute(Runnable { block() })
}
