package com.evridor.billing;

/**
 * The app's billing settings, set once before billing starts: the app licence key (Base64, used
 * by Google Play billing), the billing vendor, the product id of the licence key, debug logging
 * and whether Google Play billing is used.
 */
public final class BillingConfig {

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
