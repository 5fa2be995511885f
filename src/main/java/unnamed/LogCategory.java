package unnamed;

/**
 * Where a logged message comes from; the analytics logger and the console log keep it with the message.
 */
public enum LogCategory {
    ADS,
    SDK,
    CONFIGURATION,
    WARNING,
    ERROR,
    CRASH
}
