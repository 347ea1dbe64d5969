/*
 * Animation listener that, when the tutorial panel finishes closing, tears down the tutorial and
 * restores MainActivity's normal state.
 */
package com.jalnetec.app.nexgen;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.view.View;

import com.jalnetec.app.nexgen.location.search.AppSettings;
import com.jalnetec.app.nexgen.search.AppNavigator;

class PanelCloseAnimator extends AnimatorListenerAdapter {
	PanelCloseAnimator(final MainActivity activity) {
		this.activity = activity;
	}

	final MainActivity activity;

	@Override
	public void onAnimationEnd(final Animator animation) {
		// Steps in order: clear and hide the thumb, tell navigation the tutorial closed, refresh
		// tooltips, restore savedOrientation, drop tutorialView, reset and re-enable the overlay,
		// then clear the tutorial flag.
		this.activity.mainThumb.removeAllViews();
		this.activity.mainThumb.setVisibility(View.GONE);
		AppNavigator.getInstance().getNavigationController().onTutorialClosed();
		this.activity.updateTooltipVisibility();
		this.activity.setRequestedOrientation(
				this.activity.savedOrientation);
		this.activity.tutorialView = null;
		this.activity.overlayController.reset();
		this.activity.overlayController.setEnabled(true);
		AppSettings.getInstance().setTutorialActive(false);
	}
}
