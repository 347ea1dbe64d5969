package com.evridor.navigation.widget.view.alert;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.evridor.navigation.ui.R;
import com.evridor.navigation.widget.view.BaseWidget;
import com.evridor.navigation.widget.view.utils.AnimatorHelper;

/**
 * The AlertWidget shows and hides the alert message. It has a TextView
 * to show alert message.
 */
public class AlertWidget extends BaseWidget implements AlertView {

    private TextView messageView;

    /**
     * Instantiates a new AlertWidget.
     *
     * @param context the context
     */
    public AlertWidget(Context context) {
        super(context);
        // Every constructor inflates the message view, so loadText works whichever constructor the
        // layout system uses.
        initView();
    }

    /**
     * Instantiates a new AlertWidget.
     *
     * @param context the context
     * @param attrs   the attrs
     */
    public AlertWidget(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView();
    }

    /**
     * Instantiates a new AlertWidget.
     *
     * @param context  the context
     * @param attrs    the attrs
     * @param defStyle the def style
     */
    public AlertWidget(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        initView();
    }

    @Override
    protected void initView() {
        LayoutInflater factory = LayoutInflater.from(getContext());
        // The root of the alert layout must be a TextView. It is inflated without a parent and
        // then added so that it fills this widget.
        messageView = (TextView) factory.inflate(R.layout.com_evridor_navui_widget_alert, null);
        this.addView(messageView, new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT));
    }

    /**
     * Show.
     */
    @Override
    public void show() {
        // Shows the widget with the fade-in animator. The text is not changed here.
        AnimatorHelper.show(this, R.animator.com_evridor_navui_widget_fade_in);
    }

    /**
     * Hide.
     */
    @Override
    public void hide() {
        AnimatorHelper.hide(this, R.animator.com_evridor_navui_widget_fade_out);
    }

    /**
     * Sets the presenter of the view.
     *
     * @param presenter the presenter
     */
    @Override
    public void setAlertPresenter(AlertPresenter presenter) {

    }

    /**
     * Sets the message text.
     *
     * @param text the text
     */
    @Override
    public void loadText(String text) {
        // This only replaces the text. Whether it is visible still depends on show and hide.
        messageView.setText(text);
    }
}
