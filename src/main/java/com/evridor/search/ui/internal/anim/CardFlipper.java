package com.evridor.search.ui.internal.anim;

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

/**
 * Flips between a card and a back view. A bitmap snapshot of the card stands in for it while
 * animating, so the live card can be hidden.
 */
@Deprecated
public class CardFlipper {
    View cardView;
    private View backView;
    private ImageView snapshotView;

    private FlipState frontState;
    private FlipState backState;

    private Bitmap snapshot;

    CardFlipper.OnFlipListener flipListener;

    public CardFlipper(View cardView, View backView, ImageView snapshotView) {
        this.cardView = cardView;
        this.backView = backView;
        this.snapshotView = snapshotView;

        computeFlipStates();
        setupSnapshot();
    }

    /**
     * A flip has two halves that meet at 90 degrees, halfway between the card and the back view in
     * size and position. Example: card 200 px wide and back 400 px, so scaleX is 2. The snapshot
     * ends at 1.5 × 200 = 300 px, and the back view starts at 0.75 × 400 = 300 px.
     */
    private void computeFlipStates() {
        int leftMargin = 0, topMargin = 0;
        // Uses the layout-param sizes, so the back view needs explicit pixel dimensions. The card
        // must already be laid out, because a zero card width or height makes the scales infinite.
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
        // Translation is half the distance between the two centers, and the back view starts from
        // the negated offset, so both halves meet at the midpoint.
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
     * The snapshot is captured once, then sized and placed over the card's current bounds. It
     * stays hidden until a flip shows it.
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
     * Forward, the back view starts from backState and the snapshot ends at frontState. Backward,
     * the roles swap.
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
     * Makes a bitmap from the drawing cache before the finally block turns the cache off. Returns
     * null when no cache bitmap was produced.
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
        // Forward, the snapshot animates out and then the back view animates in. Backward, the
        // order is reversed.
        View front = (forward ? snapshotView : backView);
        final View back = (forward ? backView : snapshotView);

        if (forward) {
            backView.requestLayout();
        }

        ViewPropertyAnimator frontAnimator = front.animate();
        final ViewPropertyAnimator backAnimator = back.animate();
        frontAnimator.setDuration(250)
                .setInterpolator(new AccelerateInterpolator())
                .setListener(new CardFlipper$1(this, forward, front, back, backAnimator));

        backAnimator.setDuration(250)
                .setInterpolator(new DecelerateInterpolator())
                .setListener(new CardFlipper$3(this, back, forward));

		/* mark both views as transient while they animate */
		setHasTransientState(front, true);
		setHasTransientState(back, true);

		front.invalidate();

		// The first half is configured here but started only in the pre-draw callback, after the
		// invalidate, so it begins with the next frame.
		final ViewTreeObserver vto = front.getViewTreeObserver();
		vto.addOnPreDrawListener(new CardFlipper$2(this, vto, frontAnimator, forward));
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
}
