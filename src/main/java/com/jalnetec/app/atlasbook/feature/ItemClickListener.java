/*
 * Opens the price list of the tapped bundle, naming it in the "name_of_bundle" extra.
 */
package com.jalnetec.app.atlasbook.feature;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import com.jalnetec.ab.auth.PurchaseOption;

/** A tapped bundle opens its prices. */
class ItemClickListener implements AdapterView.OnItemClickListener {

    private final BundleListActivity activity;

    ItemClickListener(BundleListActivity activity) {
        this.activity = activity;
    }

    public void onItemClick(AdapterView parent, View view, int position, long id) {
        // The row's position is the key looked up, so the filtered bundles must follow the order
        // of the rows shown.
        PurchaseOption.Bundle bundle = (PurchaseOption.Bundle) activity.filteredBundles.get(Integer.valueOf(position));
        Intent prices = new Intent(activity, BundlePriceListActivity.class);
        prices.putExtra("name_of_bundle", bundle.getName());
        activity.startActivityForResult(prices, 0);
    }
}
