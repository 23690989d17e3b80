package app.util;

import android.annotation.SuppressLint;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;
import org.joda.time.DateTime;
import org.joda.time.DateTimeZone;
import org.joda.time.format.ISODateTimeFormat;

import java.text.SimpleDateFormat;

/**
 * Utility for the Date Time format related operations
 */
public final class DateUtils {

    public static final DateUtils instance = new DateUtils();

    /**
     * Method to parse an ISO date, move it to UTC and format it according to {@param formatOut}
     * in the default timezone.
     */
    @SuppressLint("SimpleDateFormat")
    public static String formatDate(@Nullable String dateIn, @NotNull String formatOut) {
        if (dateIn != null) {
            try {
                // Accepts ISO-8601 text with or without an offset; text without one is read in the
                // default zone.
                final DateTime format = ISODateTimeFormat.dateTimeParser().parseDateTime(dateIn);
                final DateTimeZone z = DateTimeZone.UTC;
                final DateTime withZones = format.withZone(z);
                // Changing the zone keeps the same instant, so toDate is unchanged and
                // SimpleDateFormat prints it in the default zone.
                return new SimpleDateFormat(formatOut).format(withZones.toDate());
            } catch (final Exception e) {
                e.printStackTrace();
                return null;
            }
        }
        // Null input and unparseable input both return null.
        return null;
    }

}
