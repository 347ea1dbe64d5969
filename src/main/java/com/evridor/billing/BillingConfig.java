package com.evridor.billing;

/**
 * The app's billing settings, set once before billing starts: the app licence key (Base64, used
 * by Google Play billing), the billing vendor (VENDOR_CARRIER asks for the carrier's purchase
 * screen, any other the Google one), the product id of the licence key, debug logging, whether
 * Google Play billing is used, and who is told the token index of the subscribed offers.
 */
public final class BillingConfig {

    /** The vendor setting that asks for the carrier's purchase screen. */
    public static final String VENDOR_CARRIER = "carrier";

    /** Told the token index of the purchase option that the user subscribed to. */
    public interface TokenIndexListener {
        void onResult(int tokenIndex);
    }

    private static TokenIndexListener tokenIndexListener;

    private static String appLicenseKey;
    private static String billingVendor;
    private static String licenseKeyProductID;
    private static boolean debugMode;
    private static boolean useGoogleBilling;

    private BillingConfig() {
    }

    public static String getAppLicenseKey() {
        return appLicenseKey;
    }

    public static void setAppLicenseKey(String key) {
        appLicenseKey = key;
    }

    public static void setBillingVendor(String vendor) {
        billingVendor = vendor;
    }

    public static String getBillingVendor() {
        return billingVendor;
    }

    public static TokenIndexListener getTokenIndexListener() {
        return tokenIndexListener;
    }

    public static void setLicenseKeyProductID(String productId) {
        licenseKeyProductID = productId;
    }

    public static boolean isDebugMode() {
        return debugMode;
    }

    public static void setDebugMode(boolean debug) {
        debugMode = debug;
    }

    public static boolean isUseGoogleBilling() {
        return useGoogleBilling;
    }

    public static void setUseGoogleBilling(boolean useGoogle) {
        useGoogleBilling = useGoogle;
    }
}
