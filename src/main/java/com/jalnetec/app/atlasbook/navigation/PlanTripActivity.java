package com.jalnetec.app.atlasbook.navigation;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.jalnetec.app.atlasbook.AtlasConfig;
import com.jalnetec.app.atlasbook.ActivityStack;
import com.jalnetec.app.atlasbook.commonui.BaseActivity;
import com.jalnetec.app.atlasbook.commonui.LocWizardDropDownBtn;
import com.jalnetec.app.atlasbook.core.AppContext;
import com.jalnetec.app.atlasbook.core.AppSettings;
import com.jalnetec.app.util.ActivityUtil;
import com.jalnetec.app.util.CommonUtils;
import com.jalnetec.app.util.DialogUtil;
import com.jalnetec.app.util.HomeNavigator;
import com.jalnetec.app.util.log.Logger;
import com.jalnetec.nb.data.Location;
import com.jalnetec.nb.data.Place;
import com.jalnetec.nb.navigation.RouteOptions;
import com.jalnetec.pal.android.gps.EmulatedGPSImplementation;
import com.vznavigator.Tablet.R;

import java.util.Hashtable;

/**
 * PlanTripActivity is the first entry of navigation in AtlasBook. It shows the
 * start and destination of the current trip and offers some navigation
 * related functionality.
 * <ol>
 * <li>Preview trip</li>
 * <li>Reverse trip</li>
 * <li>Route options</li>
 * <li>Starting location</li>
 * <li>Destination</li>
 * <li>options menu: favorites, trip summary, report errors</li>
 * </ol>
 */
public class PlanTripActivity extends BaseActivity {

	Context context = this;

	private TextView destinationText;

	private Button previewButton;

	private TextView optionText;

	private ImageView optionIcon;

	/**
	 * Value for invalid or uninitialized trip type.
	 */
	public static final byte VALUE_NONE = -1;

	/**
	 * Type of Trip: start.
	 */
	public static final byte TYPE_START = 1;

	/**
	 * Type of Trip: destination.
	 */
	public static final byte TYPE_DESTINATION = 2;

	/**
	 * Type of Trip: waypoint.
	 */
	public static final byte TYPE_WAYPOINT = 3;

	/**
	 * Route Type: fastest.
	 */
	public static final byte ROUTE_TYPE_FASTEST = 1;

	/**
	 * Route Type: shortest.
	 */
	public static final byte ROUTE_TYPE_SHORTEST = 2;

	private static final int GPS_SWITCH_ITEM_ID = 1000001;

	private static final int DUMP_MEMORY_ITEM_ID = 1000000;

	/**
	 * for route options activity
	 */
	static final int REQUEST_ROUTE_OPTIONS = 9999;

	private RouteOptions routeOptions;

	private Short trafficLevel;

	LocWizardDropDownBtn startButton;

	/**
	 * The destination of the current trip.
	 */
	private Place destinationPlace;

	/** Called when the activity is first created. */
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		// Route options come from the launching intent when "app2app_start_nav" is true and from
		// saved settings otherwise. Each missing intent extra defaults to 0.
		super.onCreate(savedInstanceState);
		CommonUtils.applyScreenSettings(this);
		this.initViews();
		if (getIntent().getBooleanExtra("app2app_start_nav", false)) {
			int showChecked = getIntent().getIntExtra("showChecked", 0);
			int avoidChecked = getIntent().getIntExtra("avoidChecked", 0);
			int cameraChecked = getIntent().getIntExtra("cameraCb", 0);
			int drivingMode = getIntent().getIntExtra("mode", 0);
			int routeType = getIntent().getIntExtra("route", 0);
			// The version passed here carries a "-v3" suffix. The one built in onActivityResult
			// does not.
			this.routeOptions = new RouteOptions(AppContext.getDefault().getNavigator().getVersion() + "-v3", routeType,
				drivingMode, 0);
			this.routeOptions.setNavShow(showChecked);
			this.routeOptions.setAvoidFeatures(avoidChecked);
			this.routeOptions.setCameraType(cameraChecked);
			this.trafficLevel = getIntent().getShortExtra("traffic", (short) 0);
		} else {
			this.routeOptions = AppSettings.getInstance(context).getRouteOptions();
			this.trafficLevel = new Short((short) AppSettings.getInstance(context).getTrafficMode());
		}

		// initViews must run first: it sets startButton and, through getDestinationName,
		// destinationPlace, and launchPreview reads both. Without a destination, launchPreview
		// only shows a message.
		if (getIntent().getAction() != null && "plan_trip".equals(getIntent().getAction())) {
			launchPreview(TYPE_START);
		}
	}

	@Override
	protected Dialog onCreateDialog(int id) {
		Dialog dialog = null;
		switch (id) {
		// exit dialog
		case 3927450:
			dialog = DialogUtil.createExitDialog(this);
			break;
		default:
		}
		return dialog;
	}

	/**
	 * Builds the start location, destination and route options views.
	 */
	private void initViews() {
		// This also runs on every configuration change. It rebuilds the whole layout and a new
		// start button, so every listener must be attached again here.
		this.setContentView(R.layout.navigation_main_activity);
		DialogUtil.setupLayout(this, R.id.plan_trip_parent);
		TextView v = (TextView) this.findViewById(R.id.navigation_main_route_options_title);
		v.setText(this.getString(R.string.IDS_ROUTE_OPTIONS) + ": ");

		// STARTING LOCATION
		LinearLayout ll = (LinearLayout) this.findViewById(R.id.navigation_main_start_parent);
		startButton = new LocWizardDropDownBtn(this);
		startButton.setHasPrefix(false);
		startButton.setType((byte) 3);
		ll.addView(startButton, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.FILL_PARENT,
			LinearLayout.LayoutParams.FILL_PARENT));

		// DESTINATION
		v = (TextView) this.findViewById(R.id.navigation_main_destination_title);
		v.setText(this.getString(R.string.IDS_DESTINATION) + ": ");
		destinationText = (TextView) this.findViewById(R.id.navigation_main_destination_text);
		// getDestinationName also fills destinationPlace as a side effect, and hasDestination and
		// the options menu depend on it.
		destinationText.setText(this.getDestinationName());

		startButton.setOnContentChangedListener(new StartContentChangedListener(this));

		// CHECK FOR MOTOROLA PHONE
		if (android.os.Build.VERSION.SDK_INT > 8 && "other".equalsIgnoreCase("motorola")) {
			startButton.getDisplayView().setTextColor(this.getResources().getColor(R.color.black));
		}

		// OPTIONS SUMMATION
		optionIcon = (ImageView) this.findViewById(R.id.navigation_main_option_btn);

		optionText = (TextView) this.findViewById(R.id.navigation_main_option_button);
		if (android.os.Build.VERSION.SDK_INT > 8 && "other".equalsIgnoreCase("motorola")) {
			optionText.setTextColor(this.getResources().getColor(R.color.black));
		}
		optionText.setOnClickListener(new OptionButtonClickListener(this));

		// PREVIEW BUTTON
		previewButton = (Button) this.findViewById(R.id.btn_preview);
		previewButton.setOnClickListener(previewClickListener);

	}

	/**
	 * This is set when the object is constructed, before onCreate, so initViews can attach it.
	 */
	private View.OnClickListener previewClickListener = new PreviewClickListener(
		this);

	/**
	 * Launches the trip preview from the selected start and destination.
	 */
	void launchPreview(byte type) {
		// The checks run in order: missing destination, then same start and destination. Route
		// options are saved only when both pass.
		if (!this.hasDestination()) {
			// prompt user setting destination
			CommonUtils.showMessage(context, R.string.IDS_SELECT_DESTINATION);
		} else {
			if (isSameLocation()) {
				CommonUtils.showMessage(context,
					R.string.IDS_DESTINATION_AND_START_LOCATIONS);
			} else {
				// persist current route options
				AppSettings.getInstance(context).saveRouteOptions(routeOptions, trafficLevel);
				NavHelper.logEvent("Preview Button is clicked");
				// With the current location as start and navigation active, no trip is launched.
				// With another start and navigation active, only the origin is passed.
				if (isStartCurrentLocation()) {
					// start is the current location: pass the destination only
					if (!isNavigationActive()) {
						CommonUtils.launchTrip(context, null,
							this.getDestinationPlace(), type);
					}
				} else {
					if (isNavigationActive()) {
						// pass in origin only
						CommonUtils.launchTrip(context, this.getStartPlace(), null,
							type);
					} else {
						CommonUtils.launchTrip(context, this.getStartPlace(),
							this.getDestinationPlace(), type);
					}
				}
			}
		}
	}

	/**
	 * go home page.
	 */
	private void goHome() {
		com.jalnetec.app.util.HomeNavigator.goHome(this);
	}

	/**
	 * Use for display current destination address.
	 * 
	 * @return the destination name
	 */
	private String getDestinationName() {
		// Returns "" when there is no nav session. Otherwise it falls back from the place name to
		// the formatted location to the session's destination name, each used only when the
		// previous one is null or empty.
		String ret = "";
		if (ActivityStack.navSession != null) {
			destinationPlace = ActivityStack.navSession.getDestination();
			ret = destinationPlace.getName();

			// location type 5: current location
			if (destinationPlace.getLocation().getType() == 5) {
				ret = getString(R.string.IDS_CURRENT_LOCATION);
			} else {
				if (ret == null || ret.equals("")) {
					ret = CommonUtils.formatLocation(destinationPlace.getLocation(),
						true);
				}
				if (ret == null || ret.equals("")) {
					ret = ActivityStack.navSession.getDestinationName();
				}
			}
		}
		return ret;
	}

	/**
	 * Sets the route options summary text.
	 * 
	 * @param s
	 *            String
	 */
	void setOptionText(String s) {
		// Ignored until initViews has found the view.
		if (optionText != null) {
			optionText.setText(s);
		}
	}

	/**
	 * Sets the route options icon.
	 * 
	 * @param resID
	 *            image resource id
	 */
	void setOptionIcon(int resID) {
		optionIcon.setImageResource(resID);
	}

	/**
	 * @return VALUE_NONE, TYPE_START, TYPE_DESTINATION, TYPE_WAYPOINT
	 */
	public byte getTripType() {
		// Returns VALUE_NONE without a destination. With a current-location start it returns
		// TYPE_START while navigating and TYPE_WAYPOINT otherwise. Any other start gives
		// TYPE_DESTINATION.
		byte type = VALUE_NONE;
		if (destinationPlace == null) {
			return VALUE_NONE;
		}
		if (isStartCurrentLocation()) {
			type = isNavigationActive() ? TYPE_START : TYPE_WAYPOINT;
		} else {
			type = isNavigationActive() ? TYPE_DESTINATION : TYPE_DESTINATION;
		}
		return type;
	}

	/**
	 * @return true: nav is active false: nav is not active
	 */
	public boolean isNavigationActive() {
		return (ActivityStack.navSession != null && ActivityStack.navSession.getMode() == NavigationSession.MODE_NAVIGATING);
	}

	/**
	 * @return true if the start is the current location
	 */
	public boolean isStartCurrentLocation() {

		return startButton.getTypeCode() == 1;

	}

	/**
	 * @return the start
	 */
	public Place getStartPlace() {
		return startButton.getPlace();
	}

	/**
	 * @return the destination
	 */
	public Place getDestinationPlace() {
		return destinationPlace;
	}

	protected void refreshDestination() {
		if (this.hasDestination()) {
			// Reverse trip: the start button's slots are swapped and marked as changed, then the
			// destination text is read again from the session.
			LocWizardDropDownBtn.swapSlots();
			startButton.setChangeFlag(true);
			destinationText.setText(this.getDestinationName());
		}
	}

	/**
	 * @return true if there is a destination, false otherwise.
	 */
	public boolean hasDestination() {
		return destinationPlace != null;
	}

	/**
	 * @return true if start and end location are the same. false if they are
	 *         not.
	 */
	public boolean isSameLocation() {
		// start is null when there is no button or no selected place.
		Location start = startButton != null && startButton.getPlace() != null ? startButton
				.getPlace().getLocation()
				: null;
		Location destination = destinationPlace != null ? destinationPlace
				.getLocation() : null;

		if (start != null && destination != null) {
			// go into here when both start and end is not null
			return start.equals(destination);
		}
		// When either location is missing, the trip counts as the same location only when
		// getTripType returns TYPE_START. That happens when a destination is set, the start is the
		// current location and navigation is active.
		return getTripType() == TYPE_START;
	}

	/**
	 * refresh route options
	 */
	void refreshRouteOptions() {
		// Besides updating the icon and summary, this saves the options every time. It runs on
		// each window focus gain and on each configuration change.
		this.setOptionIcon(AppSettings.getInstance(context)
			.getVehicleIcon(routeOptions.getVehicleType()));
		ActivityUtil.refreshUi(context);
		this.setOptionText(AppSettings.getInstance(context).getRouteOptionsSummary(
			routeOptions));
		AppSettings.getInstance(context)
			.saveRouteOptions(routeOptions, trafficLevel);
	}

	/**
	 * @return true, can reverse trip. false, can not reverse trip.
	 */
	private boolean canReverseTrip() {
		return hasDestination();
	}

	/**
	 * Reads the result of the route options screen.
	 */
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);

		// The result is ignored unless the request code matches, the result is RESULT_OK and data
		// is non-null. Missing extras give car mode 0, route type 0, traffic 2 and camera off.
		if (requestCode == REQUEST_ROUTE_OPTIONS
			&& resultCode == RESULT_OK && data != null) {
			int carMode = data.getIntExtra(
				"route_option_car_mode",
				0);
			int routeType = data.getIntExtra(
				"route_option_route_type",
				0);
			int currTrafficLevel = data.getIntExtra(
				"route_option_route_traffic",
				2);
			boolean[] navShow = data
				.getBooleanArrayExtra("route_option_route_show");
			boolean[] navAvoid = data
				.getBooleanArrayExtra("route_option_route_avoid");
			boolean cameraDistance = data
				.getBooleanExtra(
					"route_option_route_camera",
					false);

			// The options object is replaced, not modified. It is saved when refreshRouteOptions
			// runs on the next focus gain.
			this.routeOptions = new RouteOptions(AppContext.getDefault()
				.getNavigator().getVersion(), routeType, carMode, 0);
			this.routeOptions.setNavShow(AppSettings.getInstance(this)
				.getNavShowFlags(navShow));
			this.routeOptions.setAvoidFeatures(AppSettings
				.getInstance(this).getAvoidFlags(navAvoid));
			this.routeOptions.setCameraType(cameraDistance ? 1 : 0);
			this.trafficLevel = new Short((short) currTrafficLevel);
		}
	}

	@Override
	public void onConfigurationChanged(Configuration newConfig) {
		// Views are rebuilt before refreshRouteOptions so the icon and summary land in the new
		// views.
		this.initViews();
		this.refreshRouteOptions();

		super.onConfigurationChanged(newConfig);

	}

	/**
	 * on options item selected.
	 * 
	 * @param item
	 *            MenuItem.
	 */
	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		// Every branch, including unknown ids (logged as errors), still reaches the superclass
		// handler.
		switch (item.getItemId()) {
		// TOP
		case R.id.menu_home:
			goHome();
			break;
		case R.id.menu_exit:
			showDialog(3927450);
			break;
		// add or edit favorite
		case 37:
			com.jalnetec.app.util.HomeNavigator.openFavorite(this,
				destinationPlace);
			break;
		// trip summary
		case 1:
			launchPreview(TYPE_DESTINATION);
			break;
		// reverse trip
		case 2:
			this.refreshDestination();
			break;
		// report errors
		case 43:
			launchNavigationInput();
			break;
		case DUMP_MEMORY_ITEM_ID:
			NavHelper.dumpMemory(111);
			break;
		case GPS_SWITCH_ITEM_ID:
			// Toggles the static emulated-GPS flag, shows the new value, then resets the
			// navigator's GPS.
			EmulatedGPSImplementation.ACTIVE_GPS = !EmulatedGPSImplementation.ACTIVE_GPS;
			CommonUtils.showText(this,
				"Active Emulated GPS: "
					+ EmulatedGPSImplementation.ACTIVE_GPS);
			AppContext.getDefault().getNavigator().resetGps();
			break;
		default:
			Logger.error(this, "Wrong Case .");
		}
		return super.onOptionsItemSelected(item);
	}

	/**
	 * Opens the navigation input with the destination and the start location.
	 */
	private void launchNavigationInput() {
		// Key 0 holds the destination location and key 3 the start location.
		Hashtable input = new Hashtable();
		Place currentDestination = this.getDestinationPlace();
		Place currentStart = this.getStartPlace();
		if (currentDestination != null) {
			input.put(0, currentDestination.getLocation());
		}
		Location location = new Location();
		// With no start place or a current-location start, the last known device position is sent.
		// If there is none, latitude 0.0 and longitude 0.0 are sent.
		if (currentStart == null || this.isStartCurrentLocation()) {
			android.location.Location currentLocation = AppContext
				.getInstance(getApplicationContext()).getLocationManager().getLastLocation();
			if (currentLocation != null) {
				location.setLatitude(currentLocation.getLatitude());
				location.setLongitude(currentLocation.getLongitude());
			} else {
				location.setLatitude(0.0);
				location.setLongitude(0.0);
			}
		} else {
			location = currentStart.getLocation();
		}
		input.put(3, location);
		HomeNavigator.startInput(this,
			"nav_input", input);
	}

	/**
	 * Builds the options menu.
	 * 
	 * @param menu
	 *            , Menu
	 */
	@Override
	public boolean onPrepareOptionsMenu(Menu menu) {
		// The menu is rebuilt on every open. Item 37 is titled Edit or Add depending on whether
		// the destination's name and location are found in the favorites (indexOf != -1).
		menu.clear();
		if (destinationPlace != null) {
			// Add/Edit favorite as well as Trip Summary

			boolean inFavorite = AppContext
				.getInstance(context)
				.getDataStore()
				.getFavorites()
				.indexOf(destinationPlace.getName(),
					destinationPlace.getLocation()) != -1;
			MenuItem addFav = null;
			if (inFavorite) {
				addFav = menu.add(Menu.NONE, 37,
					Menu.NONE, context.getString(R.string.IDS_EDIT_FAVORITE));
				addFav.setIcon(R.drawable.menu_edit_fav);
			} else {
				addFav = menu.add(Menu.NONE, 37,
					Menu.NONE, context.getString(R.string.IDS_ADD_TO_FAVORITES));
				addFav.setIcon(R.drawable.menu_add_fav);
			}

			// trip summary
			MenuItem tripSummary = menu.add(Menu.NONE,
				1, Menu.NONE,
				context.getString(R.string.IDS_TRIP_SUMMARY));
			tripSummary.setIcon(R.drawable.menu_trip_summary);
		}

		// reverse trip
		MenuItem reverseTrip = menu.add(Menu.NONE,
			2,
			Menu.NONE,
			context.getString(R.string.IDS_REVERSE_TRIP));
		reverseTrip.setIcon(R.drawable.menu_reverse_trip)
			.setEnabled(this.canReverseTrip());

		// report error
		MenuItem reportError = menu.add(Menu.NONE, 43,
			Menu.NONE,
			context.getString(R.string.IDS_REPORT_ERRORS));
		reportError.setIcon(R.drawable.report_error);

		// add common menu items for top
		MenuInflater mi = getMenuInflater();
		mi.inflate(R.menu.basic_option_menu, menu);

		// Debug-only items. Their ids 1000000 and 1000001 stay apart from the small ids used
		// above.
		if (AtlasConfig.isDebugEnabled()) {
			menu.add(Menu.NONE, DUMP_MEMORY_ITEM_ID, Menu.NONE, "Dump Memory")
				.setIcon(R.drawable.menu_clear);
			menu.add(Menu.NONE, GPS_SWITCH_ITEM_ID, Menu.NONE, "GPS Switch");
		}

		return super.onPrepareOptionsMenu(menu);
	}

	@Override
	public void onWindowFocusChanged(boolean hasFocus) {
		super.onWindowFocusChanged(hasFocus);
		// Gaining focus applies and saves any options set in onActivityResult.
		if (hasFocus) {
			this.refreshRouteOptions();
		}
	}

}
