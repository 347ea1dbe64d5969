/*
 * Stand-in for Google Play in-app billing. The app calls this helper (the vendored Google sample
 * API); Google Play can't be had here, so this stand-in plays the store: setup succeeds, every
 * SKU asked about is offered, and nothing is paid. A purchase flow ends unpaid (the user
 * cancelled). Only a test's own call to setPaid marks a SKU as paid; the store then reports it
 * as purchased. Results are delivered on the main thread, as the real helper does.
 */
package com.evridor.billing.google.util;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.Looper;

import java.util.HashSet;
import java.util.List;
import java.util.Set;

public class IabHelper {

    public static final int BILLING_RESPONSE_RESULT_OK = 0;
    public static final int BILLING_RESPONSE_RESULT_USER_CANCELED = 1;
    public static final int IABHELPER_ERROR_BASE = -1000;
    public static final int IABHELPER_BAD_RESPONSE = -1002;

    public interface OnIabSetupFinishedListener {
        void onIabSetupFinished(IabResult result);
    }

    public interface QueryInventoryFinishedListener {
        void onQueryInventoryFinished(IabResult result, Inventory inventory);
    }

    public interface OnIabPurchaseFinishedListener {
        void onIabPurchaseFinished(IabResult result, Purchase purchase);
    }

    private static final Set<String> paid = new HashSet<String>();

    private final Handler handler = new Handler(Looper.getMainLooper());
    private final String signatureBase64;
    private boolean setupDone;

    public IabHelper(Context context, String base64PublicKey) {
        this.signatureBase64 = base64PublicKey;
    }

    /** For tests only: marks a SKU as paid (or unpaid again) in this stand-in store. */
    public static synchronized void setPaid(String sku, boolean isPaid) {
        if (isPaid) {
            paid.add(sku);
        } else {
            paid.remove(sku);
        }
    }

    private static synchronized boolean isPaid(String sku) {
        return paid.contains(sku);
    }

    public void enableDebugLogging(boolean enable) {
    }

    public void startSetup(final OnIabSetupFinishedListener listener) {
        final IabResult result = signatureBase64 == null || signatureBase64.length() == 0
                ? new IabResult(IABHELPER_BAD_RESPONSE, "No app public key")
                : new IabResult(BILLING_RESPONSE_RESULT_OK, "Setup successful.");
        setupDone = result.isSuccess();
        handler.post(new Runnable() {
            public void run() {
                listener.onIabSetupFinished(result);
            }
        });
    }

    public void queryInventoryAsync(boolean querySkuDetails, List moreSkus,
            final QueryInventoryFinishedListener listener) {
        checkSetup();
        final Inventory inventory = new Inventory();
        for (int i = 0; moreSkus != null && i < moreSkus.size(); i++) {
            String sku = (String) moreSkus.get(i);
            if (querySkuDetails) {
                inventory.addSkuDetails(new SkuDetails("subs", sku));
            }
            if (isPaid(sku)) {
                inventory.addPurchase(new Purchase("subs", sku, null, System.currentTimeMillis()));
            }
        }
        handler.post(new Runnable() {
            public void run() {
                listener.onQueryInventoryFinished(
                        new IabResult(BILLING_RESPONSE_RESULT_OK, "Inventory refresh successful."), inventory);
            }
        });
    }

    public void launchPurchaseFlow(Activity act, final String sku, final String itemType, int requestCode,
            final OnIabPurchaseFinishedListener listener, final String extraData) {
        checkSetup();
        handler.post(new Runnable() {
            public void run() {
                if (isPaid(sku)) {
                    listener.onIabPurchaseFinished(new IabResult(BILLING_RESPONSE_RESULT_OK, "Success"),
                            new Purchase(itemType, sku, extraData, System.currentTimeMillis()));
                } else {
                    listener.onIabPurchaseFinished(
                            new IabResult(BILLING_RESPONSE_RESULT_USER_CANCELED, "User canceled (unpaid)"), null);
                }
            }
        });
    }

    /** The stand-in starts no purchase activity, so no activity result is its own. */
    public boolean handleActivityResult(int requestCode, int resultCode, Intent data) {
        return false;
    }

    private void checkSetup() {
        if (!setupDone) {
            throw new IllegalStateException("IAB helper is not set up.");
        }
    }
}
