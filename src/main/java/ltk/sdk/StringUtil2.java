package ltk.sdk;

import java.util.Locale;
import java.util.Vector;

/**
 * String helpers for the SDK internals.
 */
public class StringUtil2 {

    private static final String[] COMPASS = {"N", "NE", "E", "SE", "S", "SW", "W", "NW"};

    public static String emptyIfNull(String s) {
        return s == null ? "" : s;
    }

    public static boolean isEmpty(String s) {
        return s == null || s.length() == 0;
    }

    /**
     * @return the text trimmed and in lower case, "" for null, so that keys written differently
     *         compare equal
     */
    public static String normalize(String s) {
        return s == null ? "" : s.trim().toLowerCase(Locale.ROOT);
    }

    /**
     * @return the text for a log line: "" for null
     */
    public static String toSafeString(String s) {
        return s == null ? "" : s;
    }

    /**
     * Replaces every occurrence of oldValue. A null source stays null; an empty or null oldValue
     * changes nothing.
     */
    public static String replace(String source, String oldValue, String newValue) {
        if (source == null || oldValue == null || oldValue.length() == 0) {
            return source;
        }
        return source.replace(oldValue, newValue == null ? "" : newValue);
    }

    /** The text URL-encoded (UTF-8, form encoding); null stays null. */
    public static String encode(String s) {
        if (s == null) {
            return null;
        }
        try {
            return java.net.URLEncoder.encode(s, "UTF-8");
        } catch (java.io.UnsupportedEncodingException e) {
            throw new IllegalStateException(e);
        }
    }

    /**
     * Splits at every separator. With skipEmpty, empty parts are left out; without it, "a,,b"
     * gives three parts. A null text gives null.
     */
    public static String[] split(String text, char separator, boolean skipEmpty) {
        if (text == null) {
            return null;
        }
        Vector parts = new Vector();
        int start = 0;
        while (true) {
            int end = text.indexOf(separator, start);
            String part = end < 0 ? text.substring(start) : text.substring(start, end);
            if (!skipEmpty || part.length() > 0) {
                parts.addElement(part);
            }
            if (end < 0) {
                break;
            }
            start = end + 1;
        }
        String[] result = new String[parts.size()];
        parts.copyInto(result);
        return result;
    }

    /**
     * @param heading degrees clockwise from north
     * @return the nearest of the eight compass points, for example 100 gives "E"
     */
    public static String formatHeading(double heading) {
        double h = heading % 360.0;
        if (h < 0) {
            h += 360.0;
        }
        return COMPASS[(int) Math.floor((h + 22.5) / 45.0) % 8];
    }

    /**
     * @return the text without markup tags ("&lt;...&gt;") and with runs of white space made
     *         single spaces; null gives ""
     */
    public static String toPlainText(String text) {
        if (text == null) {
            return "";
        }
        return text.replaceAll("<[^>]*>", "").replaceAll("\\s+", " ").trim();
    }
}
