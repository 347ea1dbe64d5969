package com.jalnetec.app.nexgen.purchase;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import com.evridor.billing.FeatureListManager;
import com.evridor.common.FeatureManager;
import com.evridor.common.FeatureManager.FeatureCode;
import com.evridor.common.LTKContext;
import com.jalnetec.app.nexgen.PurchaseActivity;
import com.jalnetec.app.nexgen.resources.AppContext;
import com.jalnetec.app.nexgen.upsell.OnUpsellCancelListener;
import com.jalnetec.app.nexgen.upsell.OnUpsellCompleteListener;

/**
 * Which paid features the user holds, and the purchase screen for the ones he lacks. A feature is
 * enabled only when the feature manager of the LTK context grants it (the licence and billing
 * answer); without a context nothing is enabled.
 */
public class FeatureAccess {

    private static FeatureAccess instance;

    private Context context;
    private PurchaseCallback pendingCallback;
    private OnUpsellCompleteListener pendingComplete;
    private OnUpsellCancelListener pendingCancel;

    public static synchronized FeatureAccess getInstance() {
        if (instance == null) {
            instance = new FeatureAccess();
        }
        return instance;
    }

    /** Binds the feature list to the LTK context, so purchases reach the feature manager. */
    public static void init(Context context) {
        getInstance().context = context.getApplicationContext();
        LTKContext ltkContext = AppContext.getInstance().getLtkContext();
        if (ltkContext != null) {
            FeatureListManager.getInstance().initLTKContext(ltkContext);
        }
    }

    public boolean isFeatureEnabled(FeatureCode code) {
        LTKContext ltkContext = AppContext.getInstance().getLtkContext();
        if (ltkContext == null || code == null) {
            return false;
        }
        return FeatureManager.getFeatureManager(ltkContext).isSupported(code);
    }

    /** The feature named as in the purchase intent's needed-feature extra. */
    public FeatureCode getFeature(String name) {
        return FeatureCode.valueOf(name);
    }

    /** Opens the purchase screen; the callback runs when the purchase ends with the feature held. */
    public void requestFeature(Activity activity, FeatureCode code, PurchaseCallback callback, OnUpsellCancelListener cancel) {
        startPurchase(activity, code, null, null);
        pendingCallback = callback;
        pendingCancel = cancel;
    }

    /**
     * Opens the purchase screen offering the given packages (purchase intent extras); complete
     * runs after the purchase, cancel when the user dismisses the screen.
     */
    public void requestFeature(Activity activity, FeatureCode code, String[] packageNames,
            OnUpsellCompleteListener complete, OnUpsellCancelListener cancel) {
        requestFeature(activity, code, packageNames, complete, cancel, null);
    }

    /** As above, with the input source that led to the offer, for the purchase screen. */
    public void requestFeature(Activity activity, FeatureCode code, String[] packageNames,
            OnUpsellCompleteListener complete, OnUpsellCancelListener cancel, String inputSource) {
        startPurchase(activity, code, packageNames, inputSource);
        pendingComplete = complete;
        pendingCancel = cancel;
    }

    private void startPurchase(Activity activity, FeatureCode code, String[] packageNames, String inputSource) {
        pendingCallback = null;
        pendingComplete = null;
        pendingCancel = null;
        Intent intent = new Intent(activity, PurchaseActivity.class);
        if (packageNames != null) {
            for (String name : packageNames) {
                if (name != null) {
                    intent.putExtra(name, true);
                }
            }
        }
        if (code != null) {
            intent.putExtra(PurchaseActivity.NEEDED_FEATURE_NAME_EXTRA, code.name());
        }
        if (inputSource != null) {
            intent.putExtra(PurchaseActivity.PURCHASE_INPUT_SOURCE_EXTRA, inputSource);
        }
        activity.startActivity(intent);
    }

    /** The purchase went through: the feature list is fetched again and the requester told. */
    public void refreshFeatures() {
        FeatureListManager.getInstance().notifySubscriptionUpdate();
        PurchaseCallback callback = pendingCallback;
        OnUpsellCompleteListener complete = pendingComplete;
        clearPending();
        if (callback != null) {
            callback.onComplete();
        }
        if (complete != null) {
            complete.onUpsellComplete();
        }
    }

    /** The user closed the purchase screen without buying. */
    public void dismissPurchase() {
        OnUpsellCancelListener cancel = pendingCancel;
        clearPending();
        if (cancel != null) {
            cancel.onUpsellCancel();
        }
    }

    private void clearPending() {
        pendingCallback = null;
        pendingComplete = null;
        pendingCancel = null;
    }
}
