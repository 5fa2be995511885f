package unnamed;

import android.os.Build;

import java.util.DesugarCollections;

import java.util.Arrays;
import java.util.HashSet;
import java.util.Set;

/**
 * A [PlatformGate] is a [Grantable] that uses a combination of an
 * Android SDK check and a declared permission to determine if a specific platform feature is granted.
 */
public abstract class PlatformGate implements Grantable {

    /**
     * Every gate ever constructed is added here and never removed.
     */
    private final static Set<PlatformGate> registry = new HashSet<>();

    private final String name;
    private final String permission;

    /**
     * Package-private, so gates can only be created from this package.
     */
    PlatformGate(String name, String permission) {
        this.name = name;
        this.permission = permission;
        // Registration is part of construction, so a new gate appears in getAll without any
        // separate step.
        registry.add(this);
    }

    /**
     * @return A Set containing all created [PlatformGate] instances.
     */
    public static Set<PlatformGate> getAll() {
        // Callers cannot add or remove gates through the returned set.
        return DesugarCollections.unmodifiableSet(registry);
    }

    /**
     * @return `true` if [isSupported] or [isDeclared] is `true`.
     */
    @Override
    public boolean isGranted() {
        // Because of short-circuiting, the declared set is consulted only when the platform check
        // fails. An AlwaysGate is therefore granted without reading the manifest.
        return isSupported() || isDeclared();
    }

    @Override
    public String getName() {
        return name;
    }

    /**
     * @return `true` if the permission of this [PlatformGate] is in the declared permission set.
     */
    public boolean isDeclared() {
        // The first call loads DeclaredHolder, which reads the requested permissions once and
        // caches them for every later check.
        return CollectionExtensions.contains(DeclaredHolder.ALLOWED_PERMISSIONS, permission);
    }

    /**
     * @return `true` if this [PlatformGate] is supported on the current device / Android version.
     */
    public abstract boolean isSupported();

    /**
     * A [PlatformGate] that is always supported, regardless of the Android version.
     */
    public static class AlwaysGate extends PlatformGate {

        AlwaysGate(String name, String permission) {
            super(name, permission);
        }

        @Override
        public final boolean isSupported() {
            return true;
        }
    }

    /**
     * A [PlatformGate] that is never supported; it is granted only if its permission is declared.
     */
    public static class NeverGate extends PlatformGate {

        NeverGate(String name, String permission) {
            super(name, permission);
        }

        @Override
        public final boolean isSupported() {
            return false;
        }
    }

    /**
     * A [PlatformGate] that is supported on Android API 24 (7.0) or newer.
     */
    public static class Sdk24Gate extends PlatformGate {

        Sdk24Gate(String name, String permission) {
            super(name, permission);
        }

        @Override
        public final boolean isSupported() {
            return Build.VERSION.SDK_INT >= Build.VERSION_CODES.N;
        }
    }

    /**
     * A [PlatformGate] that is supported on Android API 26 (8.0) or newer.
     */
    public static class Sdk26Gate extends PlatformGate {

        Sdk26Gate(String name, String permission) {
            super(name, permission);
        }

        @Override
        public final boolean isSupported() {
            return Build.VERSION.SDK_INT >= Build.VERSION_CODES.O;
        }
    }

    /**
     * A [PlatformGate] that is supported on Android API 27 (8.1) or newer.
     */
    public static class Sdk27Gate extends PlatformGate {

        Sdk27Gate(String name, String permission) {
            super(name, permission);
        }

        @Override
        public final boolean isSupported() {
            return Build.VERSION.SDK_INT >= Build.VERSION_CODES.O_MR1;
        }
    }

    /**
     * A [PlatformGate] that is supported on Android API 28 (9.0) or newer.
     */
    public static class Sdk28Gate extends PlatformGate {

        Sdk28Gate(String name, String permission) {
            super(name, permission);
        }

        @Override
        public final boolean isSupported() {
            return Build.VERSION.SDK_INT >= Build.VERSION_CODES.P;
        }
    }

    /**
     * A [PlatformGate] that is supported on Android API 29 (10.0) or newer.
     */
    public static class Sdk29Gate extends PlatformGate {

        Sdk29Gate(String name, String permission) {
            super(name, permission);
        }

        @Override
        public final boolean isSupported() {
            return Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q;
        }
    }

    /**
     * A [PlatformGate] that is supported on Android API 33 (13.0) or newer.
     */
    public static class Sdk33Gate extends PlatformGate {

        Sdk33Gate(String name, String permission) {
            super(name, permission);
        }

        @Override
        public final boolean isSupported() {
            return Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU;
        }
    }

    // Results in a lazy loaded Set of allowed Strings, which is cached as soon as the first check runs.
    private static class DeclaredHolder {
        /**
         * Filled during class initialization, which the JVM runs once and thread-safely on first
         * access. If that initialization throws, later accesses fail too.
         */
        static final Set<String> ALLOWED_PERMISSIONS = new HashSet<>(Arrays.asList(AppManifest.get().requestedPermissions()));
    }

}
