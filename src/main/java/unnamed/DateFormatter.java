/*
 * Reprints a 24-hour timestamp as day, short month, year and 12-hour time, and returns text that
 * does not parse unchanged.
 */
package unnamed;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Locale;

/**
 * Turns the backend's created_dt ("yyyy-MM-dd HH:mm:ss") into the date shown on a notification row.
 * A value in any other form is shown as it came.
 */
public class DateFormatter {

    public static String format(String createdDate) {
        try {
            // Locale.ENGLISH fixes the month names and the AM/PM marker whatever the device
            // locale, so a time of 14:30:00 prints as 02:30 PM.
            return new SimpleDateFormat("dd MMM yyyy, hh:mm a", Locale.ENGLISH)
                    .format(new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.ENGLISH).parse(createdDate));
        } catch (ParseException ex) {
            return createdDate;
        }
    }
}
