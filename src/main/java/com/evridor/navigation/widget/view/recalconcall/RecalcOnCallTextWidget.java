/*
 * Android frame widget that inflates the waiting-to-update text layout and shows or hides itself
 * with fade-in and fade-out animator resources through AnimatorHelper.
 */
package com.evridor.navigation.widget.view.recalconcall;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.FrameLayout;

import com.evridor.navigation.ui.R;
import com.evridor.navigation.widget.view.BaseWidget;
import com.evridor.navigation.widget.view.utils.AnimatorHelper;

public class RecalcOnCallTextWidget extends BaseWidget implements RecalcOnCallTextView {

    public RecalcOnCallTextWidget(Context context) {
        super(context);
    }

    public RecalcOnCallTextWidget(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public RecalcOnCallTextWidget(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    @Override
    protected void initView() {
        // The inflated layout is added with MATCH_PARENT in both directions, so the text fills
        // this frame.
        addView(LayoutInflater.from(getContext()).inflate(
                R.layout.com_evridor_navui_widget_waiting_to_update_text, null),
                new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT));
    }

    @Override
    public void setRecalcOnCallPresenter(RecalcOnCallTextPresenter presenter) {
    }

    @Override
    public void show() {
        // show and hide hand this view and a fade animator resource to AnimatorHelper; the
        // presenter calls them on activate, deactivate and route errors.
        AnimatorHelper.show(this, R.animator.com_evridor_navui_widget_fade_in);
    }

    @Override
    public void hide() {
        AnimatorHelper.hide(this, R.animator.com_evridor_navui_widget_fade_out);
    }

}
