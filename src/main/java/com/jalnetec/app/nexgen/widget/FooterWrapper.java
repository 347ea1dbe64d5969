/*
 * Drives the main screen's footer bar and its grid menu. It looks up the footer views once,
 * registers itself as their click handler and as the controller's footer, and then sets
 * visibility, icons and labels from the navigation controller's state and the DetailState.
 * updateFooter chooses between the default and the details row, and within the default row between
 * the list, collapsed-panel and expanded-panel layouts. Clicks flip map layers, start routing for
 * the selected card, or open a MenuPopup whose open state is kept in menuShowing.
 */
package com.jalnetec.app.nexgen.widget;

import android.os.Build;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.evridor.common.data.Coordinates;
import com.evridor.common.data.Location;
import com.evridor.map3d.MapController;
import com.evridor.search.ui.model.Card;
import com.jalnetec.app.nexgen.MainActivity;
import com.jalnetec.app.nexgen.search.control.SearchController;
import com.jalnetec.app.nexgen.mapsearch.cards.MapViewController;
import com.jalnetec.app.nexgen.resources.ui.base.DetailView2;
import com.jalnetec.app.nexgen.resources.ui.base.FooterView;
import com.jalnetec.app.nexgen.search.AppNavigator;
import com.vznavigator.Tablet.R;

public class FooterWrapper implements View.OnClickListener, FooterView {
    private static final String TAG = "FooterWrapper";

    private MainActivity activity;
    private MainViewController controller;
    private DetailState state;

    private ImageView moreButton;
    private TextView satelliteButton;
    private TextView trafficButton;
    private TextView dopplerButton;
    private TextView favoriteButton;
    /**
     * Grid of map layer toggles; isMenuVisible reports its visibility, and moreButton toggles it.
     */
    private View gridMenuContainer;

    /**
     * Receives onMapRequested when goto is pressed while the main panel is expanded; when it is
     * null, that press only refreshes the footer.
     */
    private DetailView2 footerListener;

    private View footerView;
    private ImageView followMeButton;
    private TextView gotoText;
    private TextView routesText;
    private TextView goText;
    private ImageView menuButton;
    private View gotoView;
    private View defaultFooter;
    private View detailsFooter;
    private View followMeDivider;

    public FooterWrapper(MainActivity activity, MainViewController controller, DetailState state) {
        this.state = state;
        this.controller = controller;
        // Registers this footer with the controller before any view lookup runs.
        this.controller.setFooter(this);

        this.activity = activity;
        footerView = activity.findViewById(R.id.main_footer);
        followMeButton = (ImageView)footerView.findViewById(R.id.main_footer_actions1);
        gotoText = (TextView)footerView.findViewById(R.id.goto_textview);
        gotoText.setOnClickListener(this);
        // Uses the same id as moreButton below, looked up in the same footer, so both fields hold
        // one view, and visibility set on the divider also applies to the more button.
        followMeDivider = footerView.findViewById(R.id.main_footer_actions3);
        followMeButton.setOnClickListener(this);
        routesText = (TextView)footerView.findViewById(R.id.main_footer_routes);
        goText = (TextView)footerView.findViewById(R.id.main_footer_go);
        menuButton = (ImageView)footerView.findViewById(R.id.main_footer_more);
        routesText.setOnClickListener(this);
        goText.setOnClickListener(this);
        menuButton.setOnClickListener(this);
        gotoView = footerView.findViewById(R.id.goto_view);
        defaultFooter = footerView.findViewById(R.id.main_footer_default);
        detailsFooter = footerView.findViewById(R.id.main_footer_details);

        // Finds the same main_footer container as footerView, cast to ViewGroup for the lookups
        // that follow.
        ViewGroup footer = (ViewGroup) this.activity.findViewById(R.id.main_footer);
        gridMenuContainer = this.activity.findViewById(R.id.grid_menu_container);
        moreButton = (ImageView) footer.findViewById(R.id.main_footer_actions3);

        TextView goto_textview = (TextView) footer.findViewById(R.id.goto_textview);
        // Forces the footer visible at construction; later visibility changes go through
        // setFooterVisible.
        footer.setVisibility(View.VISIBLE);
        goto_textview.setBackgroundResource(R.drawable.ltk_suk_item_selector);
        moreButton.setImageResource(R.drawable.footer_icon_more);

        moreButton.setBackgroundResource(R.drawable.ltk_suk_item_selector);
        moreButton.setOnClickListener(this);

        satelliteButton = (TextView) this.activity.findViewById(R.id.satellite_button);
        satelliteButton.setOnClickListener(this);
        satelliteButton.setBackgroundResource(R.drawable.ltk_suk_item_selector);

        trafficButton = (TextView) this.activity.findViewById(R.id.traffic_button);
        trafficButton.setOnClickListener(this);
        trafficButton.setBackgroundResource(R.drawable.ltk_suk_item_selector);

        dopplerButton = (TextView) this.activity.findViewById(R.id.doppler_button);
        dopplerButton.setOnClickListener(this);
        dopplerButton.setBackgroundResource(R.drawable.ltk_suk_item_selector);

        favoriteButton = (TextView) this.activity.findViewById(R.id.favorite_button);
        favoriteButton.setOnClickListener(this);
        favoriteButton.setBackgroundResource(R.drawable.ltk_suk_item_selector);

        // Matches the layer toggle icons to the navigation controller's current flags before the
        // menu is first opened.
        updateMapButtons();
    }

    /**
     * Guards showMenu against stacking popups; MenuDismissListener resets it when the popup
     * closes.
     */
    boolean menuShowing = false;
    private MenuPopup menuPopup;
    /**
     * Shared by every MenuPopup; the first popup fills it from its own context, and later popups
     * reuse it.
     */
    static String[] menuLabels;

    /**
     * Builds a new popup for the given card on each call, with dismiss wired to clear menuShowing
     * and item clicks wired to MenuActionListener.
     */
    private void showMenu(Card card, View v) {
        if (!menuShowing) {
            menuShowing = true;
            menuPopup = new MenuPopup(this, activity, card);
            menuPopup.setOnDismissListener(new MenuDismissListener(this));
            menuPopup.setItemListener(new MenuActionListener(this, card));
            // On API 26 and later, the y offset is minus the summed row heights plus the content
            // height; for example, two 48 px rows and 120 px of content give an offset of -216,
            // which moves the popup up over the anchor.
            if (Build.VERSION.SDK_INT >= 26) {
                int adaptorHeight = menuPopup.measureAdapterHeight();
                int customViewHeight = menuPopup.getContentHeight();
                menuPopup.showAsDropDown(v, 0, 0 - (adaptorHeight + customViewHeight));
            } else {
                // Below API 26 the popup uses the default drop-down placement relative to the
                // anchor.
                menuPopup.showAsDropDown(v);
            }
        }
    }

    /**
     * Each of the four layer buttons takes its top drawable from the matching on/off flag; the
     * other three drawable slots are cleared with 0.
     */
    private void updateMapButtons() {
        if(AppNavigator.getInstance().getNavigationController().isSatelliteOn()) {
            satelliteButton.setCompoundDrawablesWithIntrinsicBounds(0, R.drawable.nav_menu_satellite_on, 0, 0);
        } else {
            satelliteButton.setCompoundDrawablesWithIntrinsicBounds(0, R.drawable.nav_menu_satellite_off, 0, 0);
        }

        if(AppNavigator.getInstance().getNavigationController().isTrafficOn()) {
            trafficButton.setCompoundDrawablesWithIntrinsicBounds(0, R.drawable.nav_menu_traffic_on, 0, 0);
        } else {
            trafficButton.setCompoundDrawablesWithIntrinsicBounds(0, R.drawable.nav_menu_traffic_off, 0, 0);
        }

        if(AppNavigator.getInstance().getNavigationController().isDopplerOn()) {
            dopplerButton.setCompoundDrawablesWithIntrinsicBounds(0, R.drawable.nav_menu_doppler_on, 0, 0);
        } else {
            dopplerButton.setCompoundDrawablesWithIntrinsicBounds(0, R.drawable.nav_menu_doppler_off, 0, 0);
        }

        if(AppNavigator.getInstance().getNavigationController().isFavoritesOn()) {
            favoriteButton.setCompoundDrawablesWithIntrinsicBounds(0, R.drawable.nav_menu_favorites_on, 0, 0);
        } else {
            favoriteButton.setCompoundDrawablesWithIntrinsicBounds(0, R.drawable.nav_menu_favorites_off, 0, 0);
        }

    }

    @Override
    public void updateFooter() {
        try {
            // The details row applies when the navigation controller is in detail mode, or when a
            // card is shown and not collapsed; otherwise the default row is laid out.
            if (AppNavigator.getInstance().getNavigationController().isDetailMode() || (state.isCardShown() && !state.isCardCollapsed())) {
                defaultFooter.setVisibility(View.GONE);
                detailsFooter.setVisibility(View.VISIBLE);
            } else {
                defaultFooter.setVisibility(View.VISIBLE);
                detailsFooter.setVisibility(View.GONE);
                // List view: follow-me and its divider are hidden but keep their space, goto
                // becomes a back-to-map button, and the grid menu is closed.
                if (controller.isListShown()) {
                    followMeButton.setVisibility(View.INVISIBLE);
                    followMeDivider.setVisibility(View.INVISIBLE);
                    gotoText.setCompoundDrawablesWithIntrinsicBounds(R.drawable.footer_icon_map, 0, 0, 0);
                    gotoText.setText(R.string.IDS_MAP);
                    gotoView.setVisibility(View.VISIBLE);
                    setMenuVisible(false);
                } else {
                    if (!this.activity.isMainPanelExpanded()) {
                        // Stand-by shows the off icon, any-heading follow shows the on icon, and
                        // every other GPS mode shows the compass icon.
                        MapController.GPSMode gpsMode = AppNavigator.getInstance().getNavigationController().getGpsMode();
                        if (gpsMode == MapController.GPSMode.GPS_MODE_STAND_BY) {
                            followMeButton.setImageResource(R.drawable.followme_off);
                        } else if (gpsMode == MapController.GPSMode.GPS_MODE_FOLLOW_ME_ANY_HEADING) {
                            followMeButton.setImageResource(R.drawable.followme_on);
                        } else {
                            followMeButton.setImageResource(R.drawable.followme_compass);
                        }
                        followMeButton.setVisibility(View.VISIBLE);
                        followMeDivider.setVisibility(View.VISIBLE);
                        // INVISIBLE rather than GONE keeps goto's slot in the footer layout.
                        if (controller.isGotoDisabled()) {
                            gotoView.setVisibility(View.INVISIBLE);
                        } else {
                            gotoView.setVisibility(View.VISIBLE);
                            gotoText.setCompoundDrawablesWithIntrinsicBounds(R.drawable.footer_icon_goto, 0, 0, 0);
                            gotoText.setText(R.string.IDS_GOTO);
                        }
                    } else {
                        // Expanded panel: follow-me is hidden, the grid menu is closed, and goto,
                        // when enabled, offers a return to the map.
                        followMeButton.setVisibility(View.INVISIBLE);
                        followMeDivider.setVisibility(View.INVISIBLE);
                        setMenuVisible(false);
                        if (controller.isGotoDisabled()) {
                            gotoView.setVisibility(View.INVISIBLE);

                        } else {
                            gotoText.setCompoundDrawablesWithIntrinsicBounds(R.drawable.footer_icon_map, 0, 0, 0);
                            gotoText.setText(R.string.IDS_MAP);
                            gotoView.setVisibility(View.VISIBLE);
                        }
                    }
                }
            }
        } catch (RuntimeException e) {
            // A RuntimeException from the lookups or views is logged and swallowed, leaving the
            // footer in whatever state it had reached.
            Log.e(TAG, "Exception updating footer");
        }
    }


    @Override
    public void setFooterListener(DetailView2 footerlistener) {
        this.footerListener = footerlistener;
    }

    @Override
    public void setFooterVisible(boolean vis) {
        // The footer is refreshed before it is made visible, so it appears with current content;
        // hiding it also closes the grid menu.
        try {
            if (vis) {
                updateFooter();
            }
            footerView.setVisibility(vis ? View.VISIBLE : View.GONE);
            if (!vis) {
                setMenuVisible(false);
            }
        } catch (RuntimeException e) {
            Log.e(TAG, "Exception showing footer");
        }
    }

    @Override
    public void setMenuVisible(boolean vis) {
        gridMenuContainer.setVisibility(vis ? View.VISIBLE : View.GONE);
        moreButton.setImageResource(vis ? R.drawable.footer_icon_more_on : R.drawable.footer_icon_more);
        //Need to update map buttons
        if (vis) {
            updateMapButtons();
        }

    }

    @Override
    public boolean isMenuVisible() {
        return (gridMenuContainer.getVisibility() == View.VISIBLE);
    }

    @Override
    public boolean isFooterVisible() {
        return (footerView.getVisibility() == View.VISIBLE);
    }

    /**
     * Closes the grid menu, then shows the footer, which also reruns updateFooter.
     */
    @Override
    public void reset() {
        setMenuVisible(false);
        setFooterVisible(true);
    }

    /**
     * Switches the six footer buttons together; the four layer toggles in the grid menu are left
     * as they are.
     */
    @Override
    public void setEnabled(boolean enabled) {
        followMeButton.setEnabled(enabled);
        gotoText.setEnabled(enabled);
        moreButton.setEnabled(enabled);
        routesText.setEnabled(enabled);
        goText.setEnabled(enabled);
        menuButton.setEnabled(enabled);
    }

    @Override
    public boolean isActive() {
        // Uses the follow-me button's enabled flag as the footer's active state; setEnabled keeps
        // it in step with the other buttons.
        return followMeButton.isEnabled();
    }

    @Override
    public void onClick(View view) {

        // Dispatches by view identity. The more button toggles the grid menu based on its current
        // visibility.
        if (view == moreButton) {
            if (gridMenuContainer.getVisibility() == View.VISIBLE) {
                setMenuVisible(false);
            } else {
                updateMapButtons();
                setMenuVisible(true);
            }

        } else if (view == followMeButton) {
            // Prepares follow-me and then toggles it; the icon only changes on a later
            // updateFooter.
            SearchController nc = AppNavigator.getInstance().getNavigationController();
            nc.prepareFollowMe();
            nc.toggleFollowMe();
        } else if (view == satelliteButton) {
            // Each layer button flips its flag from the current value and closes the grid menu;
            // its icon is refreshed the next time the menu opens.
            AppNavigator.getInstance().getNavigationController().setSatelliteOn(
                    !AppNavigator.getInstance().getNavigationController().isSatelliteOn());
            setMenuVisible(false);
        } else if (view == trafficButton) {
            AppNavigator.getInstance().getNavigationController().setTrafficOn(
                    !AppNavigator.getInstance().getNavigationController().isTrafficOn());
            setMenuVisible(false);
        } else if (view == dopplerButton) {
            AppNavigator.getInstance().getNavigationController().setDopplerOn(
                    !AppNavigator.getInstance().getNavigationController().isDopplerOn());
            setMenuVisible(false);
        } else if (view == favoriteButton) {
            AppNavigator.getInstance().getNavigationController().setFavoritesOn(
                    !AppNavigator.getInstance().getNavigationController().isFavoritesOn());
            setMenuVisible(false);
        } else if (view == routesText) {
            // Routes, Go and the menu button read the selected card from the map layer, which
            // requires the navigation controller to be a MapViewController.
            MapViewController nc = (MapViewController) AppNavigator.getInstance().getNavigationController();
            Card card = nc.getMapLayer().getSelectedCard();
            AppNavigator.getInstance().getNavigationController().openRoute(
                    null, card, null, null, true, false);
        } else if (view == goText) {
            MapViewController nc = (MapViewController) AppNavigator.getInstance().getNavigationController();
            Card card = nc.getMapLayer().getSelectedCard();
            // Records the request's origin: the details-card screen, a button press, the card's
            // input source, and the last known location when the provider has one.
            com.evridor.common.InvocationContext invocationContext = new com.evridor.common.InvocationContext();
            invocationContext.setScreenId("details-card");
            invocationContext.setInputSource(card.getInputSource());
            invocationContext.setInvocationMethod("button");
            Location lastLocation = AppNavigator.getInstance().getNavigationController().getLocationProvider().requestLastLocation();
            if(null != lastLocation)  {
                invocationContext.setPoint(new Coordinates(
                        lastLocation.getLatitude(),lastLocation.getLongitude()));
            }
            card.setInvocationContext(invocationContext);
            // The route is requested with this context attached to the card, and then the
            // navigation controller is told that navigation has started.
            AppNavigator.getInstance().requestRoute(null, card, null, null, false, true);
            AppNavigator.getInstance().getNavigationController().onNavigationStarted();
        } else if (view == menuButton) {
            MapViewController nc = (MapViewController) AppNavigator.getInstance().getNavigationController();
            Card card = nc.getMapLayer().getSelectedCard();
            showMenu(card, view);
        } else if (view == gotoText) {
            // From the list, goto shows the map. On the map with the panel collapsed, it opens
            // goto. With the panel expanded, it asks footerListener for the map and notifies the
            // navigation controller, or does nothing when no listener is set.
            if (controller.isListShown()) {
                controller.showMap(true);
            } else if (!this.activity.isMainPanelExpanded()) {
                AppNavigator.getInstance().getNavigationController().showGoTo();
            } else {
                if (this.footerListener != null) {
                    this.footerListener.onMapRequested(true);
                    AppNavigator.getInstance().getNavigationController().onMapShown();
                }
            }
            // Refreshes the footer after goto, because each branch changes which layout applies.
            updateFooter();
        }
    }


}
