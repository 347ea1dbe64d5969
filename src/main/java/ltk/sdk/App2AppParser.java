/*
 * Splits a result message into lower-cased keys and decoded values, and wraps them in an
 * App2AppResult together with the source name given at construction.
 */
package ltk.sdk;

import java.io.UnsupportedEncodingException;
import java.net.URLDecoder;
import java.util.Hashtable;

/**
 * Reads an app-to-app result message: "key=value" fields joined by '&', values URL-encoded
 * (for example "cmd=F&status=0&num=3&msg=done").
 */
public class App2AppParser {
    private final String sourceName;

    public App2AppParser(String sourceName) {
        this.sourceName = sourceName;
    }

    public App2AppResult parse(String message) {
        if (message == null) {
            throw new IllegalArgumentException("message is null");
        }
        Hashtable fields = new Hashtable();
        String[] pairs = message.split("&");
        for (int i = 0; i < pairs.length; i++) {
            int eq = pairs[i].indexOf('=');
            // Skips pieces with no '=' or an empty key, such as "flag" or "=x".
            if (eq <= 0) {
                continue;
            }
            // Keys are lower-cased, so "Status=1" is read as "status"; a key that comes twice
            // keeps its last value.
            fields.put(pairs[i].substring(0, eq).toLowerCase(), decode(pairs[i].substring(eq + 1)));
        }
        return new App2AppResult(fields, sourceName);
    }

    private static String decode(String value) {
        try {
            // URLDecoder also turns '+' into a space.
            return URLDecoder.decode(value, "UTF-8");
        } catch (UnsupportedEncodingException e) {
            return value;
        } catch (IllegalArgumentException e) {
            // A value with a malformed % escape is kept raw rather than failing the whole message.
            return value;
        }
    }
}
