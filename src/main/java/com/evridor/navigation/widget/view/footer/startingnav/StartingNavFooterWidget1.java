/*
 * Starting-navigation footer view that reuses the loading footer's show animation and tells the
 * presenter when that animation finishes. The presenter sends START_NAV only once it has also
 * received a next road name. styleChanged passes the footer style flag straight to showAsFooter.
 */
package com.evridor.navigation.widget.view.footer.startingnav;

import android.content.Context;
import android.util.AttributeSet;

import com.evridor.navigation.widget.view.footer.LoadingFooterWidget1;
import com.evridor.navigation.widget.view.utils.AnimatorHelper;

/**
 * Implementation of StartingNavFooterView shown while navigation starts;
 * it tells the presenter when its show animation ends
 */
public class StartingNavFooterWidget1 extends LoadingFooterWidget1 implements StartingNavFooterView {

    /**
     * Set through setStartingNavFooterPresenter, and null until then.
     */
    StartingNavFooterPresenter presenter;

    public StartingNavFooterWidget1(Context context) {
        super(context);
    }

    public StartingNavFooterWidget1(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public StartingNavFooterWidget1(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    @Override
    public void setStartingNavFooterPresenter(StartingNavFooterPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void show() {
        super.show(new AnimatorHelper.AnimationCallback() {

            @Override
            public void onAnimationStart() {
                // do nothing
            }

            @Override
            public void onAnimationEnd() {
                // Without a presenter the animation still ends without error, but the presenter's
                // animation flag stays false, so START_NAV cannot be sent from this path.
                if (presenter != null) {
                    presenter.onAnimationDone();
                }

            }
        });
    }

    @Override
    public void styleChanged(boolean styleChanged) {
        showAsFooter(styleChanged);
    }

}
