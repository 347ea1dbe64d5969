/*
 * Sets up the detail view with a solid background. The constructor applies a gradient background
 * to the list and a white background to the module container, and removes the container's padding.
 * setupBackground then moves the second layer of a layered list background down by the top
 * empty-space height, so that layer starts below that space.
 */
package com.evridor.search.ui.widget.detail;

import com.evridor.search.ui.R;
import android.content.Context;
import android.content.res.Configuration;
import android.graphics.drawable.LayerDrawable;

import com.evridor.common.LTKContext;
import com.evridor.search.ui.common.LocationProvider;

public class SolidBackgroundDetailViewBuilder extends DetailViewBuilder {

	SolidBackgroundDetailViewBuilder(Context aContext,
			LTKContext ltkContext, LocationProvider locationProvider,
			DetailType detailType) {
		super(aContext, ltkContext, locationProvider, detailType);
		
		getListView().setBackgroundResource(R.drawable.ltk_suk_detail_bg_gradient);
		getView().findViewById(R.id.ltk_suk_module_container).setBackgroundResource(R.drawable.ltk_suk_detail_module_bg_white);
		getView().findViewById(R.id.ltk_suk_module_container).setPadding(0, 0, 0, 0);
	}

	@Override
	void onConfigurationChanged(Configuration newConfig) {
		
	}

	@Override
	protected void setupBackground() {
		super.setupBackground();
		
		if(getListView().getBackground() instanceof LayerDrawable) {
			LayerDrawable ld = (LayerDrawable) getListView().getBackground();
			// Layer index 1 exists only when there are at least two layers, so list backgrounds
			// with a single layer are left unchanged.
			if(ld.getNumberOfLayers() > 1) {
				ld.setLayerInset(1, -1, topEmptySpaceHeight, -1, -1);
			}
		}
	}
}
