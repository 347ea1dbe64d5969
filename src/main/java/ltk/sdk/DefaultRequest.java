/*
 * BaseRequest with nothing added; the two-argument constructor passes false as the enabled flag.
 */
package ltk.sdk;

public class DefaultRequest extends BaseRequest {
    public DefaultRequest(PlatformAccess platform, LocaleInfo locale) {
        this(platform, locale, false);
    }

    public DefaultRequest(PlatformAccess platform, LocaleInfo locale, boolean enabled) {
        super(platform, locale, enabled);
    }
}
