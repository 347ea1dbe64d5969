package com.jalnetec.app.nexgen.upsell;

import android.app.Activity;

import com.evridor.common.FeatureManager.FeatureCode;
import com.jalnetec.app.nexgen.purchase.FeatureAccess;

/**
 * Offers a paid feature the user lacks: the check and the purchase screen are FeatureAccess's,
 * with the input source that led to the offer.
 */
public class UpsellManager {

    private static UpsellManager instance;

    public static synchronized UpsellManager getInstance() {
        if (instance == null) {
            instance = new UpsellManager();
        }
        return instance;
    }

    public boolean isFeatureEnabled(FeatureCode code) {
        return FeatureAccess.getInstance().isFeatureEnabled(code);
    }

    public void showUpsell(Activity activity, FeatureCode code, String[] packageNames,
            OnUpsellCompleteListener complete, OnUpsellCancelListener cancel, String inputSource) {
        FeatureAccess.getInstance().requestFeature(activity, code, packageNames, complete, cancel, inputSource);
    }
}
