package ltk.sdk;

/**
 * One feature that the licence server granted, named by its code ("NAV", "TRF"...).
 */
public class FeatureItem implements ResultItem {

    private final String code;

    public FeatureItem(String code) {
        this.code = code;
    }

    public String getCode() {
        return code;
    }
}
