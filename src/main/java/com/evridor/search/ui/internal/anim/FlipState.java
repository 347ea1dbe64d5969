/*
 * Holds the translation, scale and Y rotation of one halfway pose for CardFlipper.
 */
package com.evridor.search.ui.internal.anim;

class FlipState {

	int left;
	int top;
	float scaleX;
	float scaleY;
	float rotationY;
	final CardFlipper flipper;

	FlipState(CardFlipper flipper) {
		this.flipper = flipper;
		left = 0;
		top = 0;
		scaleX = 0;
		scaleY = 0;
		rotationY = 0;
	}
}
