package com.evridor.search.ui.internal.anim;

import android.view.ViewPropertyAnimator;

/**
 * One-shot pre-draw listener that starts the first half of the flip.
 */
class CardFlipper$2 implements android.view.ViewTreeObserver.OnPreDrawListener {

	@Override
	public boolean onPreDraw() {
		// Removed first so it fires only once. Returning true lets the current frame draw.
		vto.removeOnPreDrawListener(this);

		/* start animation of the view after the observe said that the view is ready to draw */
		frontAnimator.translationX(flipper.selectFinalState(forward).left)
				.translationY(flipper.selectFinalState(forward).top)
				.scaleX(flipper.selectFinalState(forward).scaleX)
				.scaleY(flipper.selectFinalState(forward).scaleY)
				.rotationY(flipper.selectFinalState(forward).rotationY);
		return true;
	}

	final android.view.ViewTreeObserver vto;
	final ViewPropertyAnimator frontAnimator;
	final boolean forward;
	final CardFlipper flipper;

	CardFlipper$2(CardFlipper flipper, android.view.ViewTreeObserver viewtreeobserver, ViewPropertyAnimator animator,
			boolean forward) {
		this.flipper = flipper;
		vto = viewtreeobserver;
		frontAnimator = animator;
		this.forward = forward;
	}
}
