package ltk.sdk;

/** The client's locale settings, read by number like the other configuration values. */
public class LocaleInfo {
    /** The locale tag, for example "en-US". */
    public static final int LOCALE = 31;

    private final String locale;

    public LocaleInfo(String locale) {
        this.locale = locale;
    }

    /** The value under key, or null when the locale settings have none. */
    public String getString(int key) {
        return key == LOCALE ? locale : null;
    }
}
