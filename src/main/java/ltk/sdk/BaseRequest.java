package ltk.sdk;

/** A request bound to a platform and a locale, and whether it is enabled. */
public class BaseRequest {
    protected final PlatformAccess platform;
    protected final LocaleInfo locale;
    protected final boolean enabled;

    public BaseRequest(PlatformAccess platform, LocaleInfo locale, boolean enabled) {
        this.platform = platform;
        this.locale = locale;
        this.enabled = enabled;
    }
}
