package com.evridor.search.ui.internal.anim;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.view.View;

/**
 * Listener for the second half of the flip, driving the view that ends up visible.
 */
class CardFlipper$3 extends AnimatorListenerAdapter {

	CardFlipper$3(CardFlipper flipper, View back, boolean forward) {
		this.flipper = flipper;
		this.back = back;
		this.forward = forward;
	}

	@Override
	public void onAnimationEnd(Animator animation) {
		/* clear the transient state of the back view */
		flipper.setHasTransientState(back, false);

		/* return the view back to the normal state after the flip animation is completed */
		if (!forward) {
			back.setVisibility(View.GONE);
			flipper.cardView.setVisibility(View.VISIBLE);
		}

		/* animation is finished, just call back to the application */
		if (flipper.flipListener != null) {
			flipper.flipListener.onFlipEnd(forward);
		}
	}

	@Override
	public void onAnimationStart(Animator animation) {
		back.setVisibility(View.VISIBLE);
		// Forward, the back view is forced to full alpha. Backward, the snapshot is raised above
		// the back view.
		if (forward) {
			back.setAlpha(1);
		} else {
			back.bringToFront();
		}

		back.setCameraDistance(5000);
	}

	final View back;
	final boolean forward;
	final CardFlipper flipper;
}
