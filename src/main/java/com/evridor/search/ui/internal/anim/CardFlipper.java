/*
 * Animates a two-stage 3D flip between a card view and a back view, with a bitmap snapshot of the
 * card standing in for the card while it moves. The constructor works out two mirrored halfway
 * poses from the back view's layout params and the card's position, then captures the snapshot.
 * flipCard turns the outgoing view 90 degrees. When that ends, FrontFlipListener hides it, sets
 * the incoming view at the opposite halfway pose and animates it to rest. BackFlipListener then
 * finishes and tells OnFlipListener.
 */
package com.evridor.search.ui.internal.anim;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.graphics.Bitmap;
import android.support.v4.view.ViewCompat;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewPropertyAnimator;
import android.view.ViewTreeObserver;
import android.view.animation.AccelerateInterpolator;
import android.view.animation.DecelerateInterpolator;
import android.widget.FrameLayout;
import android.widget.ImageView;

@Deprecated
public class CardFlipper {
    /**
     * Package-private, like flipListener, because the nested listeners read it directly.
     */
    View cardView;
    private View backView;
    private ImageView snapshotView;

    private FlipState frontState;
    private FlipState backState;

    private Bitmap snapshot;

    CardFlipper.OnFlipListener flipListener;

    /**
     * cardView must already be laid out, since the halfway poses and the snapshot both use its
     * size and position.
     */
    public CardFlipper(View cardView, View backView, ImageView snapshotView) {
        this.cardView = cardView;
        this.backView = backView;
        this.snapshotView = snapshotView;

        computeFlipStates();
        setupSnapshot();
    }

    /**
     * Each halfway pose averages the rest pose and the target, so the two halves meet at the same
     * size and place. Example: back params of 400x300 at margins 0,0 and a 200x150 card at left
     * 100, top 50 give a scale of 2. frontState becomes scale 1.5, shift (0, 12), 90 degrees, and
     * backState becomes scale 0.75, shift (0, -12), -90 degrees, so the snapshot and the back view
     * are both 300 pixels wide at the switch.
     */
    private void computeFlipStates() {
        int leftMargin = 0, topMargin = 0;
        int width = backView.getLayoutParams().width, height = backView.getLayoutParams().height;

        if (backView.getLayoutParams() instanceof ViewGroup.MarginLayoutParams) {
            leftMargin = ((ViewGroup.MarginLayoutParams) backView.getLayoutParams()).leftMargin;
            topMargin = ((ViewGroup.MarginLayoutParams) backView.getLayoutParams()).topMargin;
        }

        float scaleX = (float) width / (float) cardView.getWidth();
        float scaleY = (float) height / (float) cardView.getHeight();
        int targetCenterX = leftMargin + width / 2;
        int targetCenterY = topMargin + height / 2;
        int cardCenterX = cardView.getLeft() + cardView.getWidth() / 2;
        int cardCenterY = cardView.getTop() + cardView.getHeight() / 2;

        frontState = new FlipState(this);
        frontState.scaleX = (1 + scaleX) / 2;
        frontState.scaleY = (1 + scaleY) / 2;
        frontState.left = (targetCenterX - cardCenterX) / 2;
        frontState.top = (targetCenterY - cardCenterY) / 2;
        frontState.rotationY = 90;

        backState = new FlipState(this);
        backState.scaleX = (1 + (1 / scaleX)) / 2;
        backState.scaleY = (1 + (1 / scaleY)) / 2;
        backState.left = -frontState.left;
        backState.top = -frontState.top;
        backState.rotationY = -frontState.rotationY;
    }

    /**
     * Sizes and places the snapshot view exactly over the card with FrameLayout params, and keeps
     * it hidden until a forward flip starts.
     */
    private void setupSnapshot() {
        if (this.snapshot == null) {
            this.snapshot = captureBitmap(this.cardView);
        }
        snapshotView.setImageBitmap(snapshot);
        snapshotView.setVisibility(View.GONE);
        FrameLayout.LayoutParams surfaceParams = new FrameLayout.LayoutParams(cardView.getMeasuredWidth(),
                cardView.getMeasuredHeight());
        surfaceParams.leftMargin = cardView.getLeft();
        surfaceParams.topMargin = cardView.getTop();
        snapshotView.setLayoutParams(surfaceParams);
    }


    /**
     * Forward flips end the outgoing view at frontState and start the incoming view from
     * backState; reverse flips swap the two, so each half mirrors the other.
     */
    FlipState selectInitialState(boolean isForward) {
        return (isForward ? backState : frontState);
    }

    FlipState selectFinalState(boolean isForward) {
        return (isForward ? frontState : backState);
    }

    void setHasTransientState(View v, boolean transientState) {
        ViewCompat.setHasTransientState(v, transientState);
    }

    /**
     * Passes the drawing cache through Bitmap.createBitmap before the finally block turns the
     * cache off, and returns null when no cache could be drawn.
     */
    private static Bitmap captureBitmap(View view) {
        try {
            view.setDrawingCacheEnabled(true);
            view.buildDrawingCache(true);
            Bitmap bitmap = view.getDrawingCache(true);
            if (bitmap != null) {
                return Bitmap.createBitmap(bitmap);
            }
        } finally {
            view.setDrawingCacheEnabled(false);
        }

        return null;
    }

    /**
     * Performs the flip animation.
     *
     * @param forward if forward then front to back
     */
    public void flipCard(final boolean forward) {
        // Forward turns the snapshot out and the back view in; reverse turns the back view out and
        // the snapshot in.
        View front = (forward ? snapshotView : backView);
        final View back = (forward ? backView : snapshotView);

        if (forward) {
            backView.requestLayout();
        }

        ViewPropertyAnimator frontAnimator = front.animate();
        final ViewPropertyAnimator backAnimator = back.animate();
        // Each half takes 250 ms: the outgoing half speeds up into the turn and the incoming half
        // slows down out of it. The back animator gets no targets here; FrontFlipListener sets
        // them when the first half ends.
        frontAnimator.setDuration(250)
                .setInterpolator(new AccelerateInterpolator())
                .setListener(new FrontFlipListener(this, forward, front, back, backAnimator));

        backAnimator.setDuration(250)
                .setInterpolator(new DecelerateInterpolator())
                .setListener(new BackFlipListener(this, back, forward));

		/* mark both views as transient while they animate */
		setHasTransientState(front, true);
		setHasTransientState(back, true);

		front.invalidate();

		// The front targets are set only in the next pre-draw pass, after the invalidate above, so
		// the first half starts when the view is about to draw.
		final ViewTreeObserver vto = front.getViewTreeObserver();
		vto.addOnPreDrawListener(new FlipStartListener(this, vto, frontAnimator, forward));
    }

    public void setFlipListener(CardFlipper.OnFlipListener listener) {
        this.flipListener = listener;
    }


    /**
     * Told when a flip starts, when the front and back views swap half way, and when it ends;
     * forward tells the direction.
     */
    public interface OnFlipListener {
        void onFlipStart(boolean forward);

        void onViewSwitch(boolean forward);

        void onFlipEnd(boolean forward);
    }

	/* callback for the front view's flip animation */
	static class FrontFlipListener extends AnimatorListenerAdapter {

		FrontFlipListener(CardFlipper flipper, boolean forward, View front, View back, ViewPropertyAnimator backAnimator) {
			this.flipper = flipper;
			this.forward = forward;
			this.front = front;
			this.back = back;
			this.backAnimator = backAnimator;
		}

		@Override
		public void onAnimationEnd(Animator animation) {
			// Runs at the 90-degree point. The outgoing view is hidden and the incoming one is
			// snapped to the mirrored halfway pose. That snap must come before the rest targets
			// are given to backAnimator, so that the second half animates from the halfway pose to
			// rest.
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
				/* hide the card view and show its snapshot when animating forward */
				flipper.cardView.setVisibility(View.INVISIBLE);
				front.setVisibility(View.VISIBLE);
				front.bringToFront();
			}

			// A large camera distance keeps the perspective of the Y rotation from stretching the
			// view.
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

	static class FlipStartListener implements android.view.ViewTreeObserver.OnPreDrawListener {

		@Override
		public boolean onPreDraw() {
			// Removes itself first so the targets are set once, on the first pre-draw after
			// flipCard; returning true lets that frame draw.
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

		FlipStartListener(CardFlipper flipper, android.view.ViewTreeObserver viewtreeobserver, ViewPropertyAnimator animator,
				boolean forward) {
			this.flipper = flipper;
			vto = viewtreeobserver;
			frontAnimator = animator;
			this.forward = forward;
		}
	}

	static class BackFlipListener extends AnimatorListenerAdapter {

		BackFlipListener(CardFlipper flipper, View back, boolean forward) {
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
				// Only a reverse flip swaps the snapshot back out for the real card; a forward
				// flip leaves the back view showing.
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
			// On reverse the snapshot is brought above the back view it replaces; on forward the
			// back view is reset to fully opaque.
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
}
