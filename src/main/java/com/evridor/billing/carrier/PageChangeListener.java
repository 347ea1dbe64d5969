/*
 * Forwards ViewPager page selections to the gallery fragment's mListener, if one is set; scroll
 * events are ignored.
 */
package com.evridor.billing.carrier;

import android.support.v4.view.ViewPager;

class PageChangeListener implements ViewPager.OnPageChangeListener {

	final GalleryFragment fragment;

	PageChangeListener(GalleryFragment fragment) {
		this.fragment = fragment;
	}
	
    public void onPageScrollStateChanged(int state) {}
    
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {}
    
    public void onPageSelected(int position) {
    	// mListener is read on each selection, so a listener that is set or cleared later takes
    	// effect.
    	if (fragment.mListener != null) {
    		fragment.mListener.onPageChanged(position);
    	}
    }
}
