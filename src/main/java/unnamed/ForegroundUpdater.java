package unnamed;

import android.content.Context;

import com.google.common.util.concurrent.ListenableFuture;

import java.util.UUID;

/**
 * Updates the foreground information of a unit of work.
 */
public interface ForegroundUpdater {

    /**
     * @param context    The application {@link Context}
     * @param id         The {@link UUID} of the unit of work
     * @param foreground The foreground information
     * @return A {@link ListenableFuture} that completes when the update is done
     */
    ListenableFuture<Void> setForegroundAsync(
            Context context,
            UUID id,
            androidx.work.b foreground);
}
