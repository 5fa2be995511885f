/*
 * Shows a date dialog seeded from the current value; picking a date opens a 24-hour time dialog,
 * and the chosen date and time go to the callback in the form's pattern.
 */
package unnamed;

import android.app.Activity;
import android.app.DatePickerDialog;
import android.app.TimePickerDialog;

import java.time.LocalDateTime;
import java.time.format.DateTimeFormatter;

/**
 * Picks a date, then a time, starting from the current value (any form DateParser reads, else
 * now), and hands back yyyy-MM-dd'T'HH:mm:ss.
 */
public class DateTimePickerHelper {

    public interface DateTimeCallback {
        void accept(String datetime);
    }

    private static final DateTimeFormatter PATTERN = DateTimeFormatter.ofPattern("yyyy-MM-dd'T'HH:mm:ss");

    public static void show(String current, final Activity activity, final DateTimeCallback callback) {
        LocalDateTime start;
        try {
            // DateParser.format gives null for unreadable input, so parse throws and the catch
            // falls back to now with seconds and nanos cleared.
            start = LocalDateTime.parse(DateParser.format(current), PATTERN);
        } catch (Throwable e) {
            start = LocalDateTime.now().withSecond(0).withNano(0);
        }
        final LocalDateTime initial = start;
        // The dialog's months are zero-based: March goes in as 3 - 1 = 2 and comes back as 2 + 1 =
        // 3. LocalDateTime.of without seconds makes every result end in ":00".
        new DatePickerDialog(activity, (view, year, month, day) ->
                new TimePickerDialog(activity, (view2, hour, minute) ->
                        callback.accept(PATTERN.format(LocalDateTime.of(year, month + 1, day, hour, minute))),
                        initial.getHour(), initial.getMinute(), true).show(),
                initial.getYear(), initial.getMonthValue() - 1, initial.getDayOfMonth()).show();
    }
}
