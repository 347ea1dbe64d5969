package com.jalnetec.app.atlasbook.feature;

import android.widget.RadioGroup;

import com.jalnetec.ab.auth.PurchaseOption;

/** The price picked (its button id is its index) is the one bought. */
class CheckedChangeListener implements RadioGroup.OnCheckedChangeListener {

    private final BundlePriceListActivity activity;

    CheckedChangeListener(BundlePriceListActivity activity) {
        this.activity = activity;
    }

    public void onCheckedChanged(RadioGroup group, int checkedId) {
        PurchaseOption.Price price = (PurchaseOption.Price) activity.priceOptions.get(checkedId);
        activity.selectedPriceType = price.getType();
        activity.selectedPriceData = price.getData();
    }
}
