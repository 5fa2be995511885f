package unnamed;

// Logging is disabled: every method is a no-op.
public class Log {

    /**
     * Every method discards its arguments. Callers still pay for building the message strings.
     */
    public static void verbose(String tag, String msg) {
    }

    public static void info(String tag, String msg) {
    }

    public static void infoTagged(String tag,String msg){
    }

    public static void warning(String msg) {
    }

    public static void logThrowable(Throwable e) {
    }

    public static void error(String msg) {
    }

    public static void debug(String msg) {
    }

    public static void debugTagged(String tag, String msg){
    }



    public static void logWithThrowable(LogCategory category, String msg, Throwable e) {
    }

}
