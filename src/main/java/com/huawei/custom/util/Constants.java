package com.huawei.custom.util;

import java.util.Locale;

/**
 * Values the Huawei pass JSON repeats: the pass format version, the active state and the
 * device's language.
 */
public class Constants {
    public static String getApiVersion() {
        return "1.0";
    }

    public static String getActiveStatus() {
        return "active";
    }

    public static String getLanguage() {
        return Locale.getDefault().getLanguage();
    }
}
