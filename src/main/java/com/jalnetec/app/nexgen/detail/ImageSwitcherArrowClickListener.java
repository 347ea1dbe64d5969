/*
 * Sends a left-arrow click on the image switcher to the navigation controller's onLeftArrowClick,
 * the same call GalleryArrowClickListener makes for the gallery.
 */
package com.jalnetec.app.nexgen.detail;

import android.view.View;

import com.jalnetec.app.nexgen.search.AppNavigator;

class ImageSwitcherArrowClickListener implements View.OnClickListener {

	final ImageSwitcherFragment owner;
	
	ImageSwitcherArrowClickListener(final ImageSwitcherFragment owner) {
		this.owner = owner;
	}

	/* 
	 * (non-Javadoc)
	 * @see android.view.View.OnClickListener#onClick(android.view.View)
	 */
	@Override
	public void onClick(View view) {
		AppNavigator.getInstance().getNavigationController().onLeftArrowClick();
	}

}
