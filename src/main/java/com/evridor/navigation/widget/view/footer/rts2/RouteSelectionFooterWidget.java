/*
 * Android footer with a slide-up route list toggled by its left button, a menu button on the right
 * and a start button. In place of the start button it can show a route's traffic, distance and
 * arrival info. initView inflates the layout and wires the click listeners. User actions are
 * forwarded to the presenter, which in turn drives show, hide, showRouteInfo, hideRouteInfo and
 * enableActionBar. The presenter must be set before any click or show call, because those paths
 * call it with a null check only inside the fade-in callback.
 */
package com.evridor.navigation.widget.view.footer.rts2;

import android.content.Context;
import android.content.res.Configuration;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.evridor.common.route.RouteInformation;
import com.evridor.navigation.ui.R;
import com.evridor.navigation.widget.view.BaseWidget;
import com.evridor.navigation.widget.view.footer.FooterWidget1;
import com.evridor.navigation.widget.view.utils.AnimatorHelper;
import com.evridor.navigation.widget.view.utils.TripUtils;

/**
 * Footer widget for route selection.
 * 
 */
public class RouteSelectionFooterWidget extends BaseWidget implements RouteSelectionFooterView {

    /**
     * openList and closeList keep this in step with the list's visibility, and the left button's
     * handler reads it to choose between them.
     */
    boolean listOpen = false;

    private View navInfoContent;

    private FooterWidget1 footerWidget;

    protected View footerContent;

    private View routeList;

    RouteSelectionFooterPresenter presenter;

    private View view;

    View startButton;

    public RouteSelectionFooterWidget(Context context) {
        super(context);
    }

    public RouteSelectionFooterWidget(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public RouteSelectionFooterWidget(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    /**
     * The right button's image marks whether the menu is showing: true is active, false is
     * inactive.
     */
    final void setMenuButtonActive() {
        footerWidget.changeRightButtonImage(true);
    }

    final void setMenuButtonInactive() {
        footerWidget.changeRightButtonImage(false);
    }

    /**
     * update route info
     * 
     * @param routeInfo
     *            routeInfo
     */
    private void updateRouteInfo(RouteInformation routeInfo) {
        // The views are looked up on every call rather than cached in fields.
        ImageView trafficIndicatorImageView = (ImageView) this
                .findViewById(R.id.com_evridor_navui_widget_navfooter_traffic_indicator);
        trafficIndicatorImageView
                .setImageResource(TripUtils.getTrafficDelayResId(getContext(), routeInfo));

        TextView distanceTextView = (TextView) this
                .findViewById(R.id.com_evridor_navui_widget_navfooter_distance);
        distanceTextView.setText(TripUtils.getDistanceText(this.getContext(), presenter
                .getNavuiContext().getPreference(), routeInfo));

        TextView descriptionTextView = (TextView) this
                .findViewById(R.id.com_evridor_navui_widget_navfooter_arriving);
        TextView timeTextView = (TextView) this
                .findViewById(R.id.com_evridor_navui_widget_navfooter_time);

        // Long trips show the remaining time with the "arriving in" label. Shorter trips show an
        // ETA text built from the context's received-routes time with the "arriving at" label.
        if (TripUtils.isLongTrip(routeInfo)) {
            descriptionTextView.setText(R.string.com_evridor_navui_arriving_in);
            timeTextView.setText(TripUtils.getTimeText(getContext(), routeInfo));
        } else {
            descriptionTextView.setText(R.string.com_evridor_navui_arriving_at);
            timeTextView.setText(TripUtils.getETAText(getContext(), presenter.getNavuiContext()
                    .getReceivedRoutesTime(), routeInfo));
        }
    }

    /**
     * Open the ListView
     * 
     * @param animation
     *            animation
     */
    final void openList(boolean animation) {

        // Without animation the list appears at once; with animation it slides up.
        if (!animation) {
            routeList.setVisibility(View.VISIBLE);
        } else {
            AnimatorHelper.show(routeList,
                    R.anim.com_evridor_navui_widget_lineguidence_bottom_slide_up);
        }
        listOpen = true;
        // The left button image follows the new state.
        footerWidget.changLeftButtonImage(listOpen, false);
        // This sends LIST_OPENED through the presenter.
        presenter.onListOpened();
    }

    /**
     * Close the ListView
     * 
     * @param animation
     *            animation
     */
    final void closeList(boolean animation) {

        if (!animation) {
            // INVISIBLE keeps the list's layout space, unlike GONE.
            routeList.setVisibility(View.INVISIBLE);
        } else {
            AnimatorHelper.hide(routeList,
                    R.anim.com_evridor_navui_widget_lineguidence_bottom_slide_down);
        }
        listOpen = false;
        footerWidget.changLeftButtonImage(listOpen, false);
        presenter.onListClosed();
    }

    @Override
    public void enableActionBar(boolean enable) {
        // Only the footer bar's content view fades, not the whole widget. The presenter hides it
        // on CHANGING_OPTIONS and shows it again on ROUTE_RECEIVED or RECALC_ERROR.
        if (enable) {
            AnimatorHelper.show(footerWidget.getContentView(),
                    R.animator.com_evridor_navui_widget_pure_fade_in);
        } else {
            AnimatorHelper.hide(footerWidget.getContentView(),
                    R.animator.com_evridor_navui_widget_pure_fade_out);
        }
    }

    @Override
    public void handleMenuKey() {
        // This sends the same event as tapping the right button, with that button as source, but
        // leaves the button image unchanged.
        presenter.onMenuPressed(footerWidget.getRightButton());
    }

    @Override
    public void hide() {
        AnimatorHelper.hide(this, R.animator.com_evridor_navui_widget_pure_fade_out);
    }

    @Override
    public void hideRouteInfo(boolean animation) {
        // The info panel collapses to GONE while the start button takes its place.
        if (animation) {
            AnimatorHelper.hide(navInfoContent,
                    R.animator.com_evridor_navui_widget_pure_fade_out, View.GONE);
            AnimatorHelper.show(startButton,
                    R.animator.com_evridor_navui_widget_pure_fade_in);
        } else {
            // The non-animated path sets full opacity explicitly, because it otherwise changes
            // only visibility.
            startButton.setAlpha(1);
            startButton.setVisibility(View.VISIBLE);
            navInfoContent.setVisibility(View.GONE);
        }
    }

    @Override
    protected void initView() {
        // inflate panel
        LayoutInflater mInflator = LayoutInflater.from(getContext());
        // The layout is inflated without a parent and then added as this widget's child.
        view = mInflator.inflate(R.layout.com_evridor_navui_widget_rtsfooter_1, null);
        this.addView(view);

        // find sub view
        routeList = this.findViewById(R.id.com_evridor_navui_widget_routedetailslist);
        footerWidget = (FooterWidget1) this
                .findViewById(R.id.com_evridor_navui_widget_rtsfooter);
        footerContent = this.findViewById(R.id.com_evridor_navui_widget_rtsfooter_content);
        startButton = this.findViewById(R.id.com_evridor_navui_widget_rtsfooter_startbutton);
        navInfoContent = this.findViewById(R.id.com_evridor_navui_widget_rtsfooter_navinfo_content);

        // click toggle button to open or close the list
        footerWidget.getLeftButton().setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listOpen) {
                    closeList(true);
                } else {
                    openList(true);
                }
            }
        });

        // choose options
        footerWidget.getRightButton().setOnClickListener(new OnClickListener() {

            @Override
            public void onClick(View v) {
                // isMenuShowing is read after the press event has been sent, and the button image
                // follows its result.
                presenter.onMenuPressed(v);
                if (presenter.getNavuiContext().isMenuShowing()) {
                    setMenuButtonActive();
                } else {
                    setMenuButtonInactive();
                }
            }
        });

        // click start navigation button to start
        startButton.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // Disabling on the first tap means repeated taps send only one
                // START_BUTTON_PRESSED until show re-enables the button.
                if (startButton.isEnabled()) {
                    startButton.setEnabled(false);
                    presenter.onStartButtonPressed();
                    if (listOpen) {
                        // The list closes without animation, which also sends LIST_CLOSED.
                        closeList(false);
                    }
                }

            }
        });

    }

    @Override
    public void onCloseList() {
        closeList(true);
    }

    @Override
    protected void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        // The top padding and the list's left margin are reloaded from dimension resources, so
        // values that differ between configurations take effect.
        view.setPadding(view.getPaddingLeft(), getResources().getDimensionPixelSize(
                R.dimen.com_evridor_navui_maneuver_paddingTop), view.getPaddingRight(),
                view.getPaddingBottom());

        // The cast needs routeList's parent layout to be a LinearLayout.
        LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) routeList
                .getLayoutParams();
        layoutParams.setMargins(getResources().getDimensionPixelSize(
                R.dimen.com_evridor_navui_maneuver_list_marginLeft), 0, 0, 0);
        routeList.setLayoutParams(layoutParams);
    }

    @Override
    public void onContentScrolledToTop(boolean isToTop) {
    }

    @Override
    public void setMenuButtonStyle() {
        // On MENU_DISMISS the menu button returns to its inactive image.
        setMenuButtonInactive();
    }

    @Override
    public void setRouteSelectionFooterPresenter(RouteSelectionFooterPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void show() {
        // Every show starts with the start button enabled and the list closed without animation.
        // Closing sends LIST_CLOSED to the presenter before the fade-in begins.
        startButton.setEnabled(true);
        closeList(false);

        AnimatorHelper.show(this, R.animator.com_evridor_navui_widget_pure_fade_in,
                new AnimatorHelper.AnimationCallback() {
                    @Override
                    public void onAnimationStart() {
                    }

                    @Override
                    public void onAnimationEnd() {
                        // isShown also needs every ancestor to be visible. The announcement is
                        // skipped when route info has replaced the button, because showRouteInfo
                        // sets the button to GONE.
                        if (startButton.isShown()) {
                            // start button is visible
                            if (presenter != null) {
                                presenter.announceStartNav();
                            }
                        }
                    }
                });
    }

    @Override
    public void showRouteInfo(RouteInformation routeInfo, boolean animation) {
        // The texts are filled in before the panel is made visible, so the panel never appears
        // with stale values.
        updateRouteInfo(routeInfo);
        if (animation) {
            AnimatorHelper.hide(startButton,
                    R.animator.com_evridor_navui_widget_pure_fade_out, View.GONE);
            AnimatorHelper.show(navInfoContent,
                    R.animator.com_evridor_navui_widget_pure_fade_in);
        } else {
            // This mirrors hideRouteInfo's non-animated path: the panel is forced opaque and the
            // start button becomes GONE.
            navInfoContent.setAlpha(1);
            startButton.setVisibility(View.GONE);
            navInfoContent.setVisibility(View.VISIBLE);
        }
    }

}
