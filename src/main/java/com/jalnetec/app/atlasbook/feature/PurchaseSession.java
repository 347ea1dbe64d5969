package com.jalnetec.app.atlasbook.feature;

import com.jalnetec.ab.auth.PurchaseOption;

import java.util.Vector;

/**
 * The purchase offer of the licence server's last reply (none while it refuses): its option and
 * bundles, for the bundle and price screens.
 */
public final class PurchaseSession {

    private static PurchaseOption purchaseOption;

    private PurchaseSession() {
    }

    public static synchronized PurchaseOption getPurchaseOption() {
        return purchaseOption;
    }

    public static synchronized void setPurchaseOption(PurchaseOption option) {
        purchaseOption = option;
    }

    /** The bundles offered, or null without an offer. */
    public static synchronized Vector getBundles() {
        return purchaseOption == null ? null : purchaseOption.getBundles();
    }
}
