package photography.inc.maxplayer.utils;

import java.text.DateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * Durations and dates as the video rows show them.
 */
public class TimeFormat {

    /**
     * "m:ss" under an hour, "h:mm:ss" from an hour on.
     */
    public static String formatDuration(long seconds) {
        long hours = seconds / 3600, minutes = seconds % 3600 / 60, secs = seconds % 60;
        if (hours > 0) return String.format(Locale.US, "%d:%02d:%02d", hours, minutes, secs);
        return String.format(Locale.US, "%d:%02d", minutes, secs);
    }

    /**
     * A short date from seconds since the epoch, as MediaStore's DATE_ADDED.
     */
    public static String formatDate(long seconds) {
        return DateFormat.getDateInstance(DateFormat.SHORT).format(new Date(seconds * 1000));
    }
}
