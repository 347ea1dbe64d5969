/*
 * Shows a bottom-centred popup that counts down from five seconds before it requests a navigation
 * retry. show resets the state, draws the text and posts the first one-second tick to the
 * countdown handler, which decrements remainingSeconds and calls retryNow when it reaches zero. A
 * touch anywhere on the popup also calls retryNow. Any other dismissal goes through the dismiss
 * listener, which ends the trip unless userDismissed is already set. The presenter must be set
 * before show, because positioning uses its context.
 */
package com.evridor.navigation.widget.view.navretry;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.evridor.navigation.ui.R;
import com.evridor.navigation.widget.view.Widget;

/**
 * Navigation Retry widget.
 */
public class NavRetryWidget extends PopupWindow implements Widget, NavRetryView {

    NavRetryPresenter presenter;
    TextView contentView;
    /**
     * Set before retryNow dismisses the popup so that the dismiss listener does not also end the
     * trip; show clears it each time the popup appears.
     */
    boolean userDismissed = false;

    private static final int COUNTDOWN_SECONDS = 5;
    private static final int TICK_INTERVAL_MS = 1000;

    /**
     * The number shown in the text counts 5, 4, 3, 2, 1, and the retry fires on the tick that
     * brings it to 0.
     */
    int remainingSeconds = 0;

    private NavRetryCountdownHandler countdownHandler = new NavRetryCountdownHandler(this);

    public NavRetryWidget(Context context) {
        super(context);
        initView(context);
    }

    public NavRetryWidget(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        initView(context);
    }

    public NavRetryWidget(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView(context);
    }

    @Override
    public void setNavRetryPresenter(NavRetryPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void show() {
       if(!this.isShowing()){
           this.userDismissed = false;
           this.setRemainingSeconds(NavRetryWidget.COUNTDOWN_SECONDS);
           contentView.setText(buildCountdownText());
           showAtLocation(this.presenter.getNavuiContext().getWidgetContainer(),
                   Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 
                   this.getContentView().getResources().getDimensionPixelSize(
                           R.dimen.com_evridor_navui_nav_retry_marginbottom)
                   );
           // Clearing pending tick messages first keeps a single countdown chain, so the seconds
           // are not decremented twice per interval.
           countdownHandler.removeMessages(0);
           countdownHandler.sleep(TICK_INTERVAL_MS);
       }
    }

    @Override
    public void hide() {
       if(this.isShowing()){
           countdownHandler.removeMessages(0);
           dismiss();
       }
    }

    @Override
    public void showCountdownRetry() {
        this.show();
    }

    /**
     * Order matters: userDismissed is set before hide so the dismiss listener skips endTrip, and
     * only then does the presenter send NAV_RETRY_TRIGGERED.
     */
    final void retryNow() {
        userDismissed = true;
        hide();
        presenter.triggerNavRetry();
    }
    
    /**
     * Joins the prefix string, the remaining seconds and the suffix string with single spaces, for
     * example prefix + " 3 " + suffix.
     */
    final String buildCountdownText(){
        return    this.contentView.getResources().getString(
                R.string.com_evridor_navui_navretry_prefix) +   " "
                + remainingSeconds + " "
                + this.contentView.getResources().getString(R.string.com_evridor_navui_navretry_suffix)
                ;
    }
    private void setRemainingSeconds(int remainingSeconds) {
        this.remainingSeconds = remainingSeconds;
    }
    protected void initView(Context context) {        
        this.contentView = (TextView) LayoutInflater.from(context).inflate(
                R.layout.com_evridor_navui_widget_nav_retry, null);
        setContentView(this.contentView);
        
        // use toast Drawable
        Drawable backgroundDrawable = context.getResources().getDrawable(
                R.drawable.com_evridor_navui_toast);
        this.setBackgroundDrawable(backgroundDrawable);
        
        this.setFocusable(true);
        int width = context.getResources().getDimensionPixelSize(
                R.dimen.com_evridor_navui_nav_retry_width);
        int height = context.getResources().getDimensionPixelSize(
                R.dimen.com_evridor_navui_nav_retry_height);
        this.setWidth(width);
        this.setHeight(height);
        this.setTouchInterceptor(new NavRetryTouchListener(this));
        this.setOnDismissListener(new NavRetryDismissListener(this));                
    }
    
   



}
