package unnamed;

import android.os.Environment;

import java.io.File;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;

/**
 * Finds the OEM ROM the device runs from its system properties: the lines of the system's
 * build.prop ("key=value"), which each provider searches with AutostartProvider.readProperty.
 */
public final class RomDetector {

    private static final AutostartProvider[] PROVIDERS = {
            new AmigoRomDetector(), new ColorOsRomInfo(), new EmuiAutostartProvider(), new LenovoOemHelper(),
            new NubiaDeviceDetector(), new SmartisanOsInfo(), new SonyDeviceMatcher(), new TouchWizVendor(),
            new YunOsDetector()
    };

    private RomDetector() {
    }

    /** The first provider whose ROM the properties name, or null. The screens pass the config's developer flag, which detection doesn't use. */
    public static AutostartProvider detect(boolean developer) {
        ArrayList<String> properties = new ArrayList<>();
        try {
            properties.addAll(Files.readAllLines(new File(Environment.getRootDirectory(), "build.prop").toPath(), StandardCharsets.UTF_8));
        } catch (IOException | RuntimeException e) {
            // Unreadable properties name no ROM.
        }
        for (AutostartProvider provider : PROVIDERS) {
            if (provider.isOemDetected(properties)) {
                return provider;
            }
        }
        return null;
    }
}
