package unnamed;

import java.io.File;

class FileExtensionsKt extends FileHelpers {
    public static String nameWithoutExtension(File file) {
        Preconditions3.checkNotNullParameter(file, "<this>");
        // Only the last path element is used, so parent directories never affect the result.
        String name = file.getName();
        Preconditions3.checkNotNullExpressionValue(name, "getName(...)");
        return StringsKt.substringAtLast(name, '.', "");
    }
}
