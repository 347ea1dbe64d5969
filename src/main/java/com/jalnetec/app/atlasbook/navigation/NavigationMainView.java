/*
 * Builds the route setup screen: a start location drop-down, the destination name from the current
 * navigation session, a route options button and a preview button. resolveDestinationName stores
 * the destination Place, which drives route state, menu contents and reverse-trip availability,
 * while the drop-down supplies the start. getRouteState combines both with the session mode into
 * one of the STATE_ constants. The host must be a NavigationMainActivity. Attaching to the window
 * notifies it of new route info, and regaining focus refreshes the route options.
 */
package com.jalnetec.app.atlasbook.navigation;

import android.content.Context;
import android.os.Build;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.jalnetec.app.atlasbook.ActivityStack;
import com.jalnetec.app.atlasbook.commonui.LocWizardDropDownBtn;
import com.jalnetec.app.atlasbook.commonui.WizardController;
import com.jalnetec.app.atlasbook.core.AppSettings;
import com.jalnetec.app.atlasbook.core.data.CurrentLocation;
import com.jalnetec.app.util.ActivityUtil;
import com.jalnetec.app.util.CommonUtils;
import com.jalnetec.app.util.HomeNavigator;
import com.jalnetec.nb.data.Location;
import com.jalnetec.nb.data.Place;
import com.vznavigator.Tablet.R;

import java.util.Hashtable;

public class NavigationMainView extends LinearLayout {

    Context context;

    /**
     * Route states returned by getRouteState; STATE_NONE means no destination place is known.
     */
    public final static byte STATE_NONE = -1;

    public final static byte STATE_CURRENT = 1;

    public final static byte STATE_PENDING = 2;

    public final static byte STATE_SELECTED = 3;

    LocWizardDropDownBtn startDropDown;

    private Place place;
    private boolean changeFlag = false;
    private ImageView optionIconView;
    private TextView optionButtonView;
    private Button previewButton;
    private TextView destinationText;

    /**
     * Created at field initialization, before the constructor body attaches it to the preview
     * button.
     */
    private OnClickListener previewClickListener = new PreviewClickListener(this);

    public NavigationMainView(NavigationMainActivity activity) {
        super(activity);
        this.context = activity;
        View navigationMainView = LayoutInflater.from(activity).inflate(R.layout.navigation_main_activity, null);
        addView(navigationMainView, new LinearLayout.LayoutParams(LayoutParams.FILL_PARENT,
                LayoutParams.FILL_PARENT));

        ((TextView) navigationMainView.findViewById(R.id.navigation_main_route_options_title)).setText(activity
                .getString(R.string.IDS_ROUTE_OPTIONS) + ": ");

        LinearLayout startContainer = (LinearLayout) findViewById(R.id.navigation_main_start_parent);
        startDropDown = new LocWizardDropDownBtn(activity);
        startDropDown.setHasPrefix(false);
        startDropDown.setType((byte) 3);

        startContainer.addView(startDropDown, new LinearLayout.LayoutParams(LayoutParams.FILL_PARENT,
                LayoutParams.FILL_PARENT));

        ((TextView) navigationMainView.findViewById(R.id.navigation_main_destination_title)).setText(activity
                .getString(R.string.IDS_DESTINATION) + ": ");
        destinationText = (TextView) findViewById(R.id.navigation_main_destination_text);
        // Resolving the name also stores the destination place, so state checks see it from
        // construction on.
        destinationText.setText(resolveDestinationName());

        this.startDropDown.setOnContentChangedListener(new StartLocationChangedListener(this, activity));

        if (Build.VERSION.SDK_INT > 8) {
            if ("other".equalsIgnoreCase("motorola")) {
                startDropDown.getDisplayView().setTextColor(getResources().getColor(R.color.black));
            }
        }

        optionIconView = (ImageView) findViewById(R.id.navigation_main_option_btn);
        optionButtonView = (TextView) findViewById(R.id.navigation_main_option_button);

        if (Build.VERSION.SDK_INT > 8) {
            if ("other".equalsIgnoreCase("motorola")) {
                optionButtonView.setTextColor(getResources().getColor(R.color.black));
            }
        }

        optionButtonView.setOnClickListener(new RouteOptionsClickListener(this, activity));

        previewButton = (Button) navigationMainView.findViewById(R.id.btn_preview);
        previewButton.setOnClickListener(previewClickListener);

        // Fills the option icon and text from saved settings right away instead of waiting for
        // window focus.
        refreshOptions();
    }

    private void resumeActivity(NavigationMainActivity activity) {
        activity.onNewRouteInfo();
    }

    /**
     * Falls back step by step. A location of type 5 shows the current-location label. Otherwise it
     * uses the place name, then the formatted address, then the session's stored destination name.
     * Returns an empty string when there is no session, and in that case leaves place as it was.
     */
    private String resolveDestinationName() {

        String destinationName = "";

        if (ActivityStack.navSession != null) {

            // Side effect: sets the place field that hasPlace, getRouteState, isSameLocation and
            // populateMenu read.
            place = ActivityStack.navSession.getDestination();

            destinationName = place.getName();

            if (place.getLocation().getType() == 5) {
                destinationName = getContext().getString(R.string.IDS_CURRENT_LOCATION);
            } else if (destinationName == null || destinationName.equals("")) {

                destinationName = CommonUtils.formatAddress(place.getLocation(), true);

                if (destinationName == null || destinationName.equals("")) {
                    destinationName = ActivityStack.navSession.getDestinationName();
                }
            }
        }

        return destinationName;
    }

    private boolean isReverseTripAvailable() {

        return this.hasPlace();
    }

    public void showRouteStop(int routeStopIndex) {
        CurrentLocation location = CommonUtils.getRouteStop(routeStopIndex, context);
        if (location != null) {
            WizardController.getInstance(context, (byte) 4).setMode(2)
                    .setHeader(R.drawable.car_icon, CommonUtils.getTitle(location))
                    .show(location);
        }
    }

    /**
     * Add-to-favorites (id 37) appears only when the place's class is not exactly CurrentLocation,
     * so subclasses still get it. Trip summary (id 1) needs a place. Reverse trip (id 2) is always
     * listed but enabled only with a place. Report errors (id 43) is always added.
     */
    void populateMenu(Menu menu) {
        if (place != null) {
            if (!CurrentLocation.class.equals(place.getClass())) {
                menu.add(0, 37, 0, context.getString(R.string.IDS_ADD_TO_FAVORITES)).setIcon(
                        R.drawable.menu_add_fav);
            }
            menu.add(0, 1, 0, context.getString(R.string.IDS_TRIP_SUMMARY)).setIcon(
                    R.drawable.menu_trip_summary);
        }

        menu.add(0, 2, 0, context.getString(R.string.IDS_REVERSE_TRIP)).setIcon(R.drawable.menu_reverse_trip)
                .setEnabled(isReverseTripAvailable());

        menu.add(0, 43, 0, context.getString(R.string.IDS_REPORT_ERRORS)).setIcon(R.drawable.report_error);
    }

    void setOptionButtonText(String text) {
        if (optionButtonView != null) {
            optionButtonView.setText(text);
        }
    }

    void setChangeFlag(boolean flag) {
        changeFlag = flag;
    }

    public boolean isStartValid() {

        return startDropDown != null ? startDropDown.hasSelection() : false;
    }

    void setOptionIcon(int iconRes) {
        optionIconView.setImageResource(iconRes);
    }

    public boolean isStateCustom() {
        return getRouteState() == NavigationMainView.STATE_SELECTED;
    }

    /**
     * Compares start and destination locations when both are known. Otherwise it counts as the
     * same only when the route state is STATE_CURRENT.
     */
    public boolean isSameLocation() {
        Location start = null;
        if (startDropDown != null && startDropDown.getPlace() != null) {
            start = startDropDown.getPlace().getLocation();
        }
        Location end = null;
        if (place != null) {
            end = place.getLocation();
        }

        return start != null && end != null ? start.equals(end) : getRouteState() == NavigationMainView.STATE_CURRENT;
    }

    public void showPlaceDetails() {
        HomeNavigator.showPlaceDetails(context, place);
    }

    /**
     * No place gives STATE_NONE. With a current-location start, a navigating session gives
     * STATE_CURRENT and anything else gives STATE_SELECTED. A different start keeps STATE_PENDING.
     */
    public byte getRouteState() {
        byte result = NavigationMainView.STATE_PENDING;

        if (place == null) {
            result = NavigationMainView.STATE_NONE;
        } else if (isStartCurrentLocation()) {
            if (isNavigating()) {
                result = NavigationMainView.STATE_CURRENT;
            } else {
                result = NavigationMainView.STATE_SELECTED;
            }
        } else {
            if (isNavigating()) {
            } else {
            }
        }
        return result;
    }

    public boolean hasPlace() {
        return place != null;
    }

    public boolean isStartCurrentLocation() {
        // Treated as a current-location start when the drop-down's type code is 1.
        return startDropDown.getTypeCode() == 1;
    }

    public boolean isNavigating() {
        // False when there is no session at all.
        if (ActivityStack.navSession != null && ActivityStack.navSession.getMode() == NavigationSession.MODE_NAVIGATING) {
            return true;
        } else {
            return false;
        }
    }

    public Place getStartPlace() {
        return startDropDown.getPlace();
    }

    public Place getPlace() {
        return place;
    }

    public void reloadStartDropDown() {
        startDropDown.refresh();
        startDropDown.refresh();
    }

    public void reloadStartDropDownState() {
        startDropDown.refresh();
        startDropDown.refresh();
    }

    public void updateStartDropDown() {
        startDropDown.refresh();
    }

    protected void onHostStart() {
    }

    /**
     * Does nothing without a destination place. Otherwise it clears the change flag, resets the
     * shared drop-down slots, marks the start drop-down as changed and re-resolves the
     * destination, which also refreshes place.
     */
    protected void refreshOnReturn() {

        if (isReverseTripAvailable()) {
            setChangeFlag(false);
            LocWizardDropDownBtn.resetSlots();
            startDropDown.setChangeFlag(true);
            destinationText.setText(resolveDestinationName());
        }
    }

    @Override
    protected void onAttachedToWindow() {
        // The cast relies on the context being the NavigationMainActivity passed to the
        // constructor. The activity is notified before the superclass attach runs.
        this.resumeActivity((NavigationMainActivity) context);
        super.onAttachedToWindow();
    }

    @Override
    public void onWindowFocusChanged(boolean hasWindowFocus) {

        super.onWindowFocusChanged(hasWindowFocus);
        // Refreshes only on gaining focus, so option changes made while another window had focus
        // show up on return.
        if (hasWindowFocus) {
            refreshOptions();
        }
    }

    void refreshOptions() {
        setOptionIcon(AppSettings.getInstance(context).getRouteOptionIcon());

        ActivityUtil.updateRouteOptions(context);

        setOptionButtonText(AppSettings.getInstance(context).getRouteOptionName());
    }


    boolean isChangeFlag() {
        return changeFlag;
    }

    void restoreChangeFlag() {

        // Key 7 holds the saved change flag. A missing entry resets the flag to false, while no
        // saved state at all leaves the current flag untouched.
        Hashtable savedInstance = ResourceUtils.getSavedState(context);

        if (savedInstance != null) {

            setChangeFlag((Boolean) savedInstance.get(Integer.valueOf(7)) == null ?
                    false : ((Boolean) savedInstance.get(Integer.valueOf(7))).booleanValue());
        }
    }

    /**
     * Detaches the start location listener so later drop-down changes no longer reach
     * StartLocationChangedListener.
     */
    void clearContentListener() {
        this.startDropDown.setOnContentChangedListener(null);
    }

}
