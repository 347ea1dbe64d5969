package com.jalnetec.app.atlasbook.feature;

/** The licence server's feature codes of a bundle, as the older screens read them. */
public final class FeatureCodes {

    /** The code of a bundle the user may cancel (the feature manager's cancellable feature). */
    public static final String CANCELLABLE = "CNCL";

    private FeatureCodes() {
    }

    /** True when the bundle's codes hold the cancellable one. */
    public static boolean isUnsubscribable(String[] codes) {
        for (int i = 0; codes != null && i < codes.length; i++) {
            if (CANCELLABLE.equals(codes[i])) {
                return true;
            }
        }
        return false;
    }
}
