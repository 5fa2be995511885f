/*
 * Lazily computes a string: resolve returns what getValue gives, or getDefaultValue (an empty
 * string unless overridden) when getValue returns null or throws anything, including errors.
 */
package com.huawei.custom.valuable;

public abstract class ValuableString {
    public abstract String getValue();

    public String getDefaultValue() {
        return "";
    }

    public String resolve() {
        try {
            String retVal = getValue();
            if (retVal != null) {
                return retVal;
            } else {
                return getDefaultValue();
            }
        } catch (Throwable t) {
            return getDefaultValue();
        }
    }
}
