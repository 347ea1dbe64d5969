package com.evridor.search.ui.internal.anim;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.view.View;
import android.view.ViewPropertyAnimator;

/* callback for the front view's flip animation */
class CardFlipper$1 extends AnimatorListenerAdapter {

	CardFlipper$1(CardFlipper flipper, boolean forward, View front, View back, ViewPropertyAnimator backAnimator) {
		this.flipper = flipper;
		this.forward = forward;
		this.front = front;
		this.back = back;
		this.backAnimator = backAnimator;
	}

	/**
	 * When the first half ends, the front view is hidden and the back view is set to its mirrored
	 * start pose. The back view then animates to identity, so the second half starts only after
	 * the first has finished.
	 */
	@Override
	public void onAnimationEnd(Animator animation) {
		if (flipper.flipListener != null) {
			flipper.flipListener.onViewSwitch(forward);
		}
		flipper.setHasTransientState(front, false);
		front.setVisibility(View.GONE);
		// reset back to initial end state.
		back.setTranslationX(flipper.selectInitialState(forward).left);
		back.setTranslationY(flipper.selectInitialState(forward).top);
		back.setScaleX(flipper.selectInitialState(forward).scaleX);
		back.setScaleY(flipper.selectInitialState(forward).scaleY);
		back.setRotationY(flipper.selectInitialState(forward).rotationY);

		backAnimator.translationX(0).translationY(0).scaleX(1).scaleY(1).rotationY(0);
	}

	@Override
	public void onAnimationStart(Animator animation) {
		if (forward) {
			/* hide the card view and show the back view when animating forward */
			flipper.cardView.setVisibility(View.INVISIBLE);
			back.setVisibility(View.VISIBLE);
			back.bringToFront();
		}

		// A large camera distance limits perspective stretching while rotating about Y. The same
		// value is set in the second-half listener.
		back.setCameraDistance(5000);

		/* notify the listener that the flip started */
		if (flipper.flipListener != null) {
			flipper.flipListener.onFlipStart(forward);
		}
	}

	final boolean forward;
	final View front;
	final View back;
	final ViewPropertyAnimator backAnimator;
	final CardFlipper flipper;
}
