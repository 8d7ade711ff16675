// Stand-in for the formatting helpers of the UI kit library, which is not served here.
package androidx.nemosofts.utils;

import android.text.TextUtils;
import android.webkit.MimeTypeMap;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

public final class FormatUtils {

    private FormatUtils() {
    }

    /** A count for the home tiles: 950, 1.2K, 12.5K, 3.4M. */
    public static String format(int count) {
        if (count < 1000) {
            return String.valueOf(count);
        }
        if (count < 1_000_000) {
            return trimDecimal(count / 1000.0) + "K";
        }
        return trimDecimal(count / 1_000_000.0) + "M";
    }

    private static String trimDecimal(double value) {
        String text = String.format(Locale.US, "%.1f", value);
        return text.endsWith(".0") ? text.substring(0, text.length() - 2) : text;
    }

    /**
     * The time of day of an EPG time: a Unix time (up to 10 digits: seconds, more: milliseconds)
     * or a "yyyy-MM-dd HH:mm:ss" date, as "HH:mm" or "hh:mm a". Anything else is returned as is.
     */
    public static String getTimestamp(String time, boolean is24h) {
        Date date = parseTime(time);
        if (date == null) {
            return time;
        }
        return new SimpleDateFormat(is24h ? "HH:mm" : "hh:mm a", Locale.getDefault()).format(date);
    }

    private static Date parseTime(String time) {
        if (TextUtils.isEmpty(time)) {
            return null;
        }
        try {
            long value = Long.parseLong(time.trim());
            return new Date(time.trim().length() <= 10 ? value * 1000L : value);
        } catch (NumberFormatException ignored) {
        }
        try {
            return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.US).parse(time.trim());
        } catch (ParseException ignored) {
            return null;
        }
    }

    /** A Unix time in seconds as a date in the given pattern; anything else is returned as is. */
    public static String convertIntToDate(String seconds, String pattern) {
        try {
            long value = Long.parseLong(seconds.trim());
            return new SimpleDateFormat(pattern, Locale.getDefault()).format(new Date(value * 1000L));
        } catch (RuntimeException e) {
            return seconds;
        }
    }

    /**
     * An episode length ("HH:MM:SS", "MM:SS" or whole seconds) as "1h 05m" or "45m"; "" when
     * empty or zero. A value that is not a number throws NumberFormatException.
     */
    public static String formatTimeDuration(String duration) {
        if (TextUtils.isEmpty(duration)) {
            return "";
        }
        long seconds = 0;
        for (String part : duration.trim().split(":")) {
            seconds = seconds * 60 + Long.parseLong(part.trim());
        }
        if (seconds <= 0) {
            return "";
        }
        return hoursMinutes(seconds / 60);
    }

    /** A run time in minutes ("95") as "1h 35m"; "N/A" when missing or not a number. */
    public static String formatTime(String minutes) {
        try {
            long value = Long.parseLong(minutes.trim());
            return value > 0 ? hoursMinutes(value) : "N/A";
        } catch (RuntimeException e) {
            return "N/A";
        }
    }

    private static String hoursMinutes(long totalMinutes) {
        long hours = totalMinutes / 60;
        long minutes = totalMinutes % 60;
        if (hours == 0) {
            return minutes + "m";
        }
        return String.format(Locale.US, "%dh %02dm", hours, minutes);
    }

    /** A size in bytes as "512 B", "3.4 KB", "12.5 MB" or "1.2 GB". */
    public static String formatFileSize(long bytes) {
        if (bytes < 1024) {
            return bytes + " B";
        }
        String[] units = {"KB", "MB", "GB", "TB"};
        double value = bytes;
        int unit = -1;
        while (value >= 1024 && unit < units.length - 1) {
            value /= 1024;
            unit++;
        }
        return String.format(Locale.US, "%.1f %s", value, units[unit]);
    }

    /** A video frame rate as "25 fps" or "29.97 fps"; "Unknown" when the format has none. */
    public static String formatFrameRate(float frameRate) {
        if (frameRate <= 0) {
            return "Unknown";
        }
        String text = String.format(Locale.US, "%.2f", frameRate);
        if (text.endsWith(".00")) {
            text = text.substring(0, text.length() - 3);
        }
        return text + " fps";
    }

    /** A video height as its usual quality name: "720p HD", "1080p Full HD", "4K UHD". */
    public static String formatVideoResolution(int height) {
        if (height <= 0) {
            return "Unknown";
        }
        if (height >= 2160) {
            return "4K UHD";
        }
        if (height >= 1440) {
            return "1440p QHD";
        }
        if (height >= 1080) {
            return "1080p Full HD";
        }
        if (height >= 720) {
            return "720p HD";
        }
        return height + "p SD";
    }

    /** The MIME type of a stream URL, from its extension; "video/mp4" when it has none known. */
    public static String getMimeType(String url) {
        String path = url;
        int end = path.indexOf('?');
        if (end >= 0) {
            path = path.substring(0, end);
        }
        int dot = path.lastIndexOf('.');
        String extension = dot >= 0 && dot > path.lastIndexOf('/')
                ? path.substring(dot + 1).toLowerCase(Locale.US) : "";
        switch (extension) {
            case "m3u8":
                return "application/x-mpegURL";
            case "mpd":
                return "application/dash+xml";
            case "ts":
                return "video/mp2t";
            case "mkv":
                return "video/x-matroska";
            default:
                String type = extension.isEmpty() ? null
                        : MimeTypeMap.getSingleton().getMimeTypeFromExtension(extension);
                return type != null ? type : "video/mp4";
        }
    }
}
