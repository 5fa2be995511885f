package unnamed;

import android.content.ActivityNotFoundException;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

/**
 * One OEM settings screen an autostart provider may open: an activity ("package/class", a class
 * starting with "." is relative to the package), an intent action, or a whole package (its
 * launcher screen). When extra is given, the intent carries the app's package name under that key.
 */
public final class ComponentInfo {

    public enum Kind {
        ACTIVITY,
        ACTION,
        PACKAGE
    }

    private final String target;
    private final Kind kind;
    private final String extra;

    public ComponentInfo(String target, Kind kind, String extra) {
        Intrinsics.checkNotNullParameter(target, "target");
        this.target = target;
        this.kind = kind;
        this.extra = extra;
    }

    /** Kotlin's default-argument form: bit 2 of mask defaults kind to ACTIVITY, bit 4 extra to null. */
    public ComponentInfo(String target, Kind kind, String extra, int mask, DefaultConstructorMarker marker) {
        this(target, (mask & 2) != 0 ? Kind.ACTIVITY : kind, (mask & 4) != 0 ? null : extra);
    }

    private Intent intent(Context context) {
        Intent intent;
        switch (kind) {
            case ACTION:
                intent = new Intent(target);
                break;
            case PACKAGE:
                intent = context.getPackageManager().getLaunchIntentForPackage(target);
                break;
            default:
                ComponentName component = ComponentName.unflattenFromString(target);
                intent = component == null ? null : new Intent().setComponent(component);
                break;
        }
        if (intent != null && extra != null) {
            intent.putExtra(extra, context.getPackageName());
        }
        return intent;
    }

    /** Whether the device has a screen for it. */
    public boolean isAvailable(Context context) {
        Intrinsics.checkNotNullParameter(context, "context");
        Intent intent = intent(context);
        return intent != null && context.getPackageManager().resolveActivity(intent, PackageManager.MATCH_DEFAULT_ONLY) != null;
    }

    /** Opens the screen; false when the device has none or refuses to open it. */
    public boolean start(Context context) {
        Intrinsics.checkNotNullParameter(context, "context");
        Intent intent = intent(context);
        if (intent == null) {
            return false;
        }
        try {
            context.startActivity(intent);
            return true;
        } catch (ActivityNotFoundException | SecurityException e) {
            return false;
        }
    }
}
