/*
 * Enumerates ad error codes, including a NULL entry; valueIndex holds all five constants as Kotlin
 * EnumEntries in declaration order.
 */
package unnamed;

public enum AdErrorCode {

    ERROR_CODE_INTERNAL_ERROR,

    ERROR_CODE_NETWORK_ERROR,

    ERROR_CODE_NO_FILL,

    ERROR_CODE_CONFIG_ERROR,

    NULL;

    private static final kotlin.enums.EnumEntries<AdErrorCode> valueIndex = kotlin.enums.EnumEntriesKt.enumEntries(values());

}
