package com.jalnetec.app.nexgen.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;

/**
 * The place on the splash where the subscription offer is shown over the start screen.
 */
public class SubscribeViewWrapper extends FrameLayout {

    private boolean shown;

    public SubscribeViewWrapper(Context context) {
        super(context);
        setVisibility(View.GONE);
    }

    public SubscribeViewWrapper(Context context, AttributeSet attrs) {
        super(context, attrs);
        setVisibility(View.GONE);
    }

    public void showSubscription() {
        shown = true;
        setVisibility(View.VISIBLE);
    }

    public void hideSubscription() {
        shown = false;
        setVisibility(View.GONE);
    }

    /** Shown again after the splash was rebuilt (a rotation). */
    public void refreshSubscription() {
        setVisibility(shown ? View.VISIBLE : View.GONE);
        requestLayout();
    }

    public boolean isSubscriptionShown() {
        return shown;
    }
}
