package unnamed;

import android.content.Context;

/**
 * The app's own values (SecondaryConfig.getValueSource) as a fallback source; empty when the app
 * gives none.
 */
public final class ExecutableConfigSource implements NamedValueSource {
    private final NamedValueSource source;

    public ExecutableConfigSource(SecondaryConfig config, Context context) {
        this.source = config.getValueSource();
    }

    @Override
    public String getValue(String key) {
        return source == null ? null : source.getValue(key);
    }

    @Override
    public String getName() {
        return source == null ? "Executable" : source.getName();
    }
}
