package host;

import android.os.Environment;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowEnvironment;

import java.io.File;

/**
 * The device's system folder, whose build.prop holds the system properties: with the setting
 * {@code host.systemRoot=<folder>} it is that folder (a run writes the property lines it wants to
 * <folder>/build.prop); without it, /system as on Android, which the host machine lacks.
 */
@Implements(Environment.class)
public class ShadowSystemRoot extends ShadowEnvironment {

    public static final String ROOT_PROPERTY = "host.systemRoot";

    @Implementation
    protected static File getRootDirectory() {
        return new File(System.getProperty(ROOT_PROPERTY, "/system"));
    }
}
