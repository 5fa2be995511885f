package unnamed;

/**
 * Where a support mail was asked from; it tags the subject.
 */
public enum SupportOrigin {
    CRASH,
    APP_BLOCKED,
    HELP,
    SOCIALS,
    SETTINGS,
    PRIVACY
}
