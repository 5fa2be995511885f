/*
 * Derives a name string from a File by handing its name to StringsKt.substringAtLast with '.' and
 * an empty string.
 */
package unnamed;

import kotlin.jvm.internal.Intrinsics;
import java.io.File;

class FileExtensionsKt extends FileHelpers {
    public static String nameWithoutExtension(File file) {
        Intrinsics.checkNotNullParameter(file, "<this>");
        String name = file.getName();
        Intrinsics.checkNotNullExpressionValue(name, "getName(...)");
        return StringsKt.substringAtLast(name, '.', "");
    }
}
