/*
 * Shows the in-navigation footer: remaining distance, a time text that switches between duration
 * and arrival time when tapped, a traffic delay indicator, a left button that opens and closes the
 * route list, and a right menu button. NavFooterPresenter2 pushes trip texts and traffic levels in
 * and decides when the action bar is enabled. The widget sends list, menu and style events back
 * through the presenter, so setNavFooterPresenter must run before the footer is shown or any
 * button is used. listOpen and showEta hold the state that the buttons toggle.
 */
package com.evridor.navigation.widget.view.footer.nav2;

import android.content.Context;
import android.content.res.Configuration;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.evridor.navigation.ui.R;
import com.evridor.navigation.widget.view.BaseWidget;
import com.evridor.navigation.widget.view.footer.FooterWidget1;
import com.evridor.navigation.widget.view.utils.AnimatorHelper;

public class NavFooterWidget2 extends BaseWidget implements NavFooterView {
    private TextView distanceText;
    private TextView timeText;
    private ImageView trafficIndicator;
    NavFooterPresenter2 presenter;

    /**
     * Both texts are cached so tapping the time area can switch between them without waiting for
     * the next update; each stays null until its first update.
     */
    private String intervalText;
    private String etaText;
    private View navigationList;
    private FooterWidget1 footerWidget;
    private LinearLayout container;

    /**
     * Tracks the route list and is set only by openList and closeList.
     */
    boolean listOpen = false;
    /**
     * False shows the remaining duration, and true shows the arrival clock time.
     */
    boolean showEta = false;

    @Override
    public boolean isListOpen() {
        return listOpen;
    }

    public NavFooterWidget2(Context context) {
        super(context);
    }

    public NavFooterWidget2(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public NavFooterWidget2(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    @Override
    protected void initView() {
        View view = LayoutInflater.from(getContext()).inflate(
                R.layout.com_evridor_navui_widget_navfooter2, null);

        this.addView(view, new FrameLayout.LayoutParams(
                FrameLayout.LayoutParams.MATCH_PARENT,
                FrameLayout.LayoutParams.MATCH_PARENT));

        navigationList = this
                .findViewById(R.id.com_evridor_navui_widget_navigationlist);
        footerWidget = (FooterWidget1) this
                .findViewById(R.id.com_evridor_navui_widget_navfooter);
        trafficIndicator = (ImageView) this
                .findViewById(R.id.com_evridor_navui_widget_navfooter_traffic_indicator);
        // Hidden until enableActionBar makes it visible for non-pedestrian routes.
        trafficIndicator.setVisibility(View.INVISIBLE);
        container = (LinearLayout) findViewById(R.id.com_evridor_navui_navfooter_container);
        distanceText = (TextView) this
                .findViewById(R.id.com_evridor_navui_widget_navfooter_distance);
        timeText = (TextView) this
                .findViewById(R.id.com_evridor_navui_widget_navfooter_time);

        footerWidget.getLeftButton().setOnClickListener(new OnClickListener() {

            @Override
            public void onClick(View view) {
                if (listOpen) {
                    closeList(true);
                } else {
                    openList(true);
                }
            }
        });

        // set menu button event handler
        footerWidget.getRightButton().setOnClickListener(new OnClickListener() {

            @Override
            public void onClick(View view) {
                // The menu event is sent first, so isMenuShowing is read after the event has been
                // sent and picks the button image from that state.
                presenter.sendMenuPressed(view);
                if (presenter.getNavuiContext().isMenuShowing()) {
                    setRightButtonActive();
                } else {
                    setRightButtonInactive();
                }
            }
        });

        container.setOnClickListener(new OnClickListener() {

            @Override
            public void onClick(View view) {
                showEta = !showEta;
                updateTimeText();
            }
        });

        updateOrientation(getResources().getConfiguration());
    }

    @Override
    protected void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        updateOrientation(newConfig);
        // The top margin comes from a dimension resource, which is read again on each
        // configuration change.
        updateNextManeuverMargin();
    }

    private void updateOrientation(Configuration configuration) {
        // The orientation is always horizontal; the configuration argument is not consulted.
        container.setOrientation(LinearLayout.HORIZONTAL);
    }

    private void updateNextManeuverMargin() {
        int topMargin = getResources().getDimensionPixelSize(
                R.dimen.com_evridor_navui_nextmaneuver_nextturn_layout_height);
        LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) navigationList.getLayoutParams();
        layoutParams.topMargin = topMargin;
        navigationList.setLayoutParams(layoutParams);
    }

    /**
     * Called after each time update and after each tap on the time area.
     */
    final void updateTimeText() {
        if (showEta) {
            timeText.setText(etaText);
        } else {
            timeText.setText(intervalText);
        }
    }

    final void setRightButtonActive() {
        footerWidget.changeRightButtonImage(true);
    }

    final void setRightButtonInactive() {
        footerWidget.changeRightButtonImage(false);
    }

    final void openList(boolean animation) {
        if (!animation) {
            navigationList.setVisibility(View.VISIBLE);
        } else {
            AnimatorHelper
                    .show(navigationList,
                            R.anim.com_evridor_navui_widget_lineguidence_bottom_slide_up);
        }
        // After the visibility change, the flag, the left button image and the presenter's
        // LIST_OPENED event are updated together, which keeps the toggle in the left click handler
        // consistent.
        listOpen = true;
        footerWidget.changLeftButtonImage(listOpen, true);
        presenter.sendListOpened();
    }

    final void closeList(boolean animation) {
        if (!animation) {
            // INVISIBLE hides the list but keeps its layout space.
            navigationList.setVisibility(View.INVISIBLE);
        } else {
            AnimatorHelper
                    .hide(navigationList,
                            R.anim.com_evridor_navui_widget_lineguidence_bottom_slide_down);
        }
        listOpen = false;
        footerWidget.changLeftButtonImage(listOpen, true);
        presenter.sendListClosed();
    }

    @Override
    public void enableActionBar(boolean enable) {
        if (enable) {
            AnimatorHelper.show(footerWidget.getContentView(),
                    R.animator.com_evridor_navui_widget_pure_fade_in);
        } else {
            AnimatorHelper.hide(footerWidget.getContentView(),
                    R.animator.com_evridor_navui_widget_pure_fade_out);
        }

        // Made visible on every call, whether enabling or disabling, then hidden again for
        // pedestrian routes.
        trafficIndicator.setVisibility(View.VISIBLE);
        if (presenter.isPedestrian()) {
            trafficIndicator.setVisibility(View.INVISIBLE);
        }
    }

    @Override
    public void setMenuButtonStyle() {
        setRightButtonInactive();
    }

    @Override
    public void show() {
        // Resets to a closed list without animation, which also sends LIST_CLOSED, before fading
        // in and reporting the bar style with isViewMode set to true.
        closeList(false);
        AnimatorHelper.show(this, R.animator.com_evridor_navui_widget_pure_fade_in);
        presenter.sendFooterBarStyleChanged(true);
    }

    @Override
    public void hide() {
        AnimatorHelper
                .hide(this, R.animator.com_evridor_navui_widget_pure_fade_out);
    }

    @Override
    public void setNavFooterPresenter(NavFooterPresenter2 presenter) {
        this.presenter = presenter;
    }

    @Override
    public void onTripRemainingDistanceUpdated(String distanceString) {
        distanceText.setText(distanceString);
    }

    @Override
    public void onTripRemainingTimeUpdated(String timeString, byte timeType) {
        if (timeType == NavFooterPresenter2.TIME_TYPE_INTERVAL) {
            intervalText = timeString;
        } else {
            // Drops one leading zero from the arrival time, e.g. 09:30 AM becomes 9:30 AM, while
            // interval texts are stored unchanged.
            if (String.valueOf(timeString.charAt(0)).equals("0")) {
                etaText = timeString.substring(1);
            } else {
                etaText = timeString;
            }
        }
        // Redraws from the cache so the text matches the current showEta choice, whichever type
        // was just updated.
        updateTimeText();
    }

    @Override
    public void onTrafficColorUpdated(byte colorType) {
        switch (colorType) {
            case NavFooterPresenter2.TRAFFIC_GREEN:
                trafficIndicator.setImageResource(R.drawable.com_evridor_navui_traffic_delay_green1);
                break;
            case NavFooterPresenter2.TRAFFIC_YELLOW:
                trafficIndicator.setImageResource(R.drawable.com_evridor_navui_traffic_delay_yellow1);
                break;
            case NavFooterPresenter2.TRAFFIC_RED:
                trafficIndicator.setImageResource(R.drawable.com_evridor_navui_traffic_delay_red1);
                break;
            default:
                // Any value other than the three traffic levels shows the gray indicator.
                trafficIndicator.setImageResource(R.drawable.com_evridor_navui_traffic_delay_gray1);
                break;
        }
    }

    @Override
    public void onContentScrolledToTop(boolean isTop) {
    }

    @Override
    public void onOpenList(boolean animation) {
        openList(animation);
    }

    @Override
    public void onCloseList(boolean animation) {
        closeList(animation);
    }

    @Override
    public void handleMenuKey() {
        // The hardware menu key sends the same MENU_PRESSED event as a tap, anchored on the right
        // button, but leaves the button image unchanged.
        presenter.sendMenuPressed(footerWidget.getRightButton());
    }
}
