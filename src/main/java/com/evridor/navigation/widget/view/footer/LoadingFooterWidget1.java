/*
 * Loading strip with a progress bar and a text label that slides in and out through
 * AnimatorHelper, using either footer or header animators. Attributes supply the initial text and
 * whether the bar is indeterminate, and that flag also picks the bar's top margin. showAsFooter
 * switches the animator pair used by later show and hide calls. The strip consumes every touch
 * that reaches it.
 */
package com.evridor.navigation.widget.view.footer;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.evridor.navigation.ui.R;
import com.evridor.navigation.widget.view.BaseWidget;
import com.evridor.navigation.widget.view.utils.AnimatorHelper;
import com.evridor.navigation.widget.view.utils.AnimatorHelper.AnimationCallback;

public class LoadingFooterWidget1 extends BaseWidget{

    private ProgressBar progressBar;
    private TextView    loadingText;

    // flag to determine to use the header animation or footer animation
    private boolean     useFooterAnimation = true;
    private boolean     indeterminate;

    /**
     * This constructor reads no attributes: the text stays as in the layout, indeterminate stays
     * false and the margin is never adjusted.
     */
    public LoadingFooterWidget1(Context context) {
        super(context);
    }

    public LoadingFooterWidget1(Context context, AttributeSet attrs) {
        super(context, attrs);
        applyAttributes(context, attrs);
    }

    public LoadingFooterWidget1(Context context, AttributeSet attrs,
            int defStyle) {
        super(context, attrs, defStyle);
        applyAttributes(context, attrs);
    }

    private void updateProgressBarMargin() {
        // Assumes the bar's parent in the layout is a FrameLayout; any other layout params type
        // makes this cast fail.
        FrameLayout.LayoutParams params = (FrameLayout.LayoutParams)progressBar.getLayoutParams();

        // Only the top margin changes. Determinate bars use progressbar_margin_top and
        // indeterminate ones use the indeterminate variant; the other three margins are kept.
        if (!indeterminate) {
            params.setMargins(params.leftMargin,
                    getResources().getDimensionPixelSize(R.dimen.com_evridor_navui_progressbar_margin_top),
                    params.rightMargin,
                    params.bottomMargin);
        } else {
            params.setMargins(params.leftMargin,
                    getResources().getDimensionPixelSize(R.dimen.com_evridor_navui_progressbar_indeterminate_margin_top),
                    params.rightMargin,
                    params.bottomMargin);
        }

        this.progressBar.setLayoutParams(params);
    }

    private void applyAttributes(Context context, AttributeSet attrs) {
        TypedArray ta = context.obtainStyledAttributes(attrs, R.styleable.com_evridor_navui_loadingfooter);
        String text = ta.getString(R.styleable.com_evridor_navui_loadingfooter_ltk_nkui_loadingtext);
        // Defaults to true when the attribute is missing, so an unset footer shows an
        // indeterminate bar with the indeterminate margin.
        indeterminate = ta.getBoolean(R.styleable.com_evridor_navui_loadingfooter_ltk_nkui_indeterminate, true);
        ta.recycle();

        loadingText.setText(text);
        progressBar.setIndeterminate(indeterminate);

        // Instances built from attributes always start with the footer animators.
        useFooterAnimation = true;

        updateProgressBarMargin();
    }

    public ProgressBar getProgressBar() {
        return progressBar;
    }

    @Override
    public void hide() {
        // Footer mode uses the slide-down animator and header mode the slide-up one; show picks
        // the reverse pair.
        int animation = (useFooterAnimation ? R.animator.com_evridor_navui_widget_loading_footer_slide_down
                : R.animator.com_evridor_navui_widget_loading_header_slide_up);

        AnimatorHelper.hide(this, animation);
    }

    @Override
    protected void initView() {
        LayoutInflater inflater = LayoutInflater.from(getContext());
        View contentView = inflater.inflate(R.layout.com_evridor_navui_widget_loading_footer_1, null, false);

        addView(contentView, new FrameLayout.LayoutParams(
                LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));

        progressBar = (ProgressBar)contentView.findViewById(R.id.com_evridor_navui_widget_loading_footer_progressbar);
        loadingText = (TextView)contentView.findViewById(R.id.com_evridor_navui_widget_loading_footer_loadingtext);
    }

    /**
     * Returning true consumes every touch, so nothing behind the strip receives it.
     */
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        return true;
    }

    /**
     * Changes only the bar; the stored flag and the top margin are left as they were.
     */
    public void setIndeterminate(boolean indeterminate) {
        progressBar.setIndeterminate(indeterminate);
    }

    public void setLoadingText(int resId) {
        this.loadingText.setText(resId);
    }

    public void setLoadingText(String text) {
        this.loadingText.setText(text);
    }

    public void setProgress(int progress) {
        this.progressBar.setProgress(progress);
    }

    @Override
    public void show() {
        show(null);
    }

    public void show(AnimationCallback callback) {
        int animation = (useFooterAnimation ? R.animator.com_evridor_navui_widget_loading_footer_slide_up
                : R.animator.com_evridor_navui_widget_loading_header_slide_down);

        AnimatorHelper.show(this, animation, callback);
    }

    /**
     * False switches to the header animators. The margin is recomputed, though it depends only on
     * the indeterminate flag.
     */
    public void showAsFooter(boolean asFooter) {
        useFooterAnimation = asFooter;
        updateProgressBarMargin();
    }
}
