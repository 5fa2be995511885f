/*
 * Declares an option key under which a background executor can be configured.
 */
package unnamed;

import java.util.concurrent.Executor;

public interface ThreadConfig extends ConfigProvider {

    public static final OptionsConfig.OptionKey<Executor> BACKGROUND_EXECUTOR =
            OptionsConfig.OptionKey.create("camerax.core.thread.backgroundExecutor", Executor.class);
}
