/*
 * Picks an activity or intent for opening a phone maker's autostart settings. Each subclass
 * supplies its own ordered candidate arrays and decides from system property lines whether its
 * maker is present. resolveIntent and resolveFallbackIntent return the first candidate that
 * reports itself available. If none is available, the generic Settings component is returned when
 * isAutostart is true, otherwise null. Subclasses read property lines through the static
 * readProperty helper, which delegates to the shared PropertyLookup instance.
 */
package unnamed;

import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.DefaultConstructorMarker;
import android.content.Context;

import java.util.ArrayList;
import java.util.Iterator;

public abstract class AutostartProvider {
    private final String baseOsProperty = "ro.build.version.base_os";
    private final String clientIdBaseProperty = "ro.com.google.clientidbase";
    private final String displayIdProperty = "ro.build.display.id";
    private final String incrementalProperty = "ro.build.version.incremental";
    /**
     * Single shared lookup used by readProperty; it keeps no state, so all subclasses can use the
     * same instance.
     */
    public static final PropertyLookup propertyLookup = new PropertyLookup((DefaultConstructorMarker) null);

    public abstract ComponentInfo[] getAutostartComponents(Context context);

    public abstract ComponentInfo[] getFallbackComponents(Context context);

    public abstract String getOemName();

    /**
     * Implementations check the given property lines, usually through readProperty and
     * TextUtils.isEmpty, as EmuiAutostartProvider does.
     */
    public abstract boolean isOemDetected(ArrayList<String> arrayList);

    public static final class PropertyLookup {
        private PropertyLookup() {
        }

        /**
         * The marker argument is ignored; this constructor only forwards to the private one, and
         * the static field calls it with null.
         */
        public PropertyLookup(DefaultConstructorMarker defaultConstructorMarker) {
            this();
        }

        // Returns the first property line matching the key, or an empty string.
        protected final String findProperty(ArrayList<String> properties, String key) {
            Intrinsics.checkNotNullParameter(properties, "properties");
            Intrinsics.checkNotNullParameter(key, "key");
            Iterator it = properties.iterator();
            Intrinsics.checkNotNullExpressionValue(it, "iterator(...)");
            while (it.hasNext()) {
                String line = (String) it.next();
                // The test is a case-sensitive substring search anywhere in the line, so the whole
                // line comes back, including any value after the key.
                if (kotlin.text.StringsKt.contains(line, key, false)) {
                    return line;
                }
            }
            // Not found is signalled by an empty string rather than null, so callers can test it
            // with TextUtils.isEmpty.
            return "";
        }
    }

    public final String getBaseOsProperty() {
        return this.baseOsProperty;
    }

    public final String getClientIdBaseProperty() {
        return this.clientIdBaseProperty;
    }

    public final String getDisplayIdProperty() {
        return this.displayIdProperty;
    }

    public final String getIncrementalProperty() {
        return this.incrementalProperty;
    }

    protected static final String readProperty(ArrayList<String> properties, String key) {
        return propertyLookup.findProperty(properties, key);
    }

    public final ComponentInfo resolveIntent(boolean isAutostart, Context context) {
        Intrinsics.checkNotNullParameter(context, "context");
        // A null array from the subclass is skipped, and the method goes straight to the Settings
        // fallback.
        ComponentInfo[] components = getAutostartComponents(context);
        if (components != null) {
            Iterator iterator = kotlin.jvm.internal.ArrayIteratorKt.iterator(components);
            while (iterator.hasNext()) {
                ComponentInfo component = (ComponentInfo) iterator.next();
                // Array order is the preference order, because the first available candidate wins.
                if (component.isAvailable(context)) {
                    return component;
                }
            }
        }
        if (isAutostart) {
            // In the Kotlin default-argument call, mask 6 marks the second and third arguments as
            // unset, so their defaults replace the passed nulls.
            return new ComponentInfo("com.android.settings/com.android.settings.Settings", (ComponentInfo.Kind) null, (String) null, 6, (DefaultConstructorMarker) null);
        }
        return null;
    }

    /**
     * Same search as resolveIntent, but over getFallbackComponents, with the same Settings-or-null
     * ending.
     */
    public final ComponentInfo resolveFallbackIntent(boolean isAutostart, Context context) {
        Intrinsics.checkNotNullParameter(context, "context");
        ComponentInfo[] components = getFallbackComponents(context);
        if (components != null) {
            Iterator iterator = kotlin.jvm.internal.ArrayIteratorKt.iterator(components);
            while (iterator.hasNext()) {
                ComponentInfo component = (ComponentInfo) iterator.next();
                if (component.isAvailable(context)) {
                    return component;
                }
            }
        }
        if (isAutostart) {
            return new ComponentInfo("com.android.settings/com.android.settings.Settings", (ComponentInfo.Kind) null, (String) null, 6, (DefaultConstructorMarker) null);
        }
        return null;
    }
}
