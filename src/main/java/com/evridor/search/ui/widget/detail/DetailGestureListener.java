/*
 * Makes a gesture listener that claims every single tap-up by returning true; the detail view it
 * holds is stored but never read here.
 */
package com.evridor.search.ui.widget.detail;

import android.view.GestureDetector;
import android.view.MotionEvent;

class DetailGestureListener extends GestureDetector.SimpleOnGestureListener {

	final DetailView detailView;

	DetailGestureListener(DetailView detailView) {
		super();
		this.detailView = detailView;
	}

	@Override
	public boolean onSingleTapUp(MotionEvent e) {
		return true;
	}
}
