/*
 * Lets the user choose a travel mode, route type, traffic handling, camera alert and two
 * checklists ("show" and "avoid"), then stores them through AppSettings and hands them back as
 * result extras. onCreate binds the views in getLayouts, attaches click listeners, then
 * restoreSelections loads values from one of three sources (one-touch intent extras, global
 * settings or per-trip settings) and replays them with performClick so the listeners set both
 * fields and widget state. applyEnabledState greys out avoid, traffic, camera and most show items
 * for bike and pedestrian modes. The checklist dialogs edit showChecked and avoidChecked in place
 * and raise changeFlags, which the back key's hasChanges test reads before offering to save.
 */
package com.jalnetec.app.atlasbook.navigation;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.res.Configuration;
import android.os.Bundle;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.CheckBox;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RadioButton;
import android.widget.TextView;

import com.jalnetec.app.atlasbook.ActivityStack;
import com.jalnetec.app.atlasbook.commonui.BaseActivity;
import com.jalnetec.app.atlasbook.core.AppContext;
import com.jalnetec.app.atlasbook.core.AppSettings;
import com.jalnetec.app.atlasbook.feature.FeatureManager;
import com.jalnetec.app.atlasbook.search.DetailViewActivity;
import com.jalnetec.app.atlasbook.share.MsgDetailActivity;
import com.jalnetec.app.util.CommonUtils;
import com.jalnetec.app.util.DialogFactory;
import com.jalnetec.app.util.DialogUtil;
import com.jalnetec.app.util.EnabledItemsAdapter;
import com.jalnetec.app.util.HomeNavigator;
import com.jalnetec.app.util.log.Logger;
import com.vznavigator.Tablet.R;

public class RouteOptionActivity extends BaseActivity {

	public static final int CHOICE_CAR = 0;
	public static final int CHOICE_BUS = 1;
	public static final int CHOICE_BIKE = 2;
	public static final int CHOICE_PED = 3;
	/**
	 * Route type values held in routeType; restoreSelections maps each one to its radio button and
	 * logs any other value.
	 */
	public static final int ROUTE_FASTEST = 0;
	public static final int ROUTE_SHORTEST = 1;
	public static final int ROUTE_SIMPLEST = 2;
	
	/**
	 * Travel mode values held in travelMode; MODE_BIKE and MODE_PED switch off the options that
	 * applyEnabledState ties to car and bus.
	 */
	public static final int MODE_CAR = 0;
	public static final int MODE_BUS = 1;
	public static final int MODE_BIKE = 2;
	public static final int MODE_PED = 3;
	
	public static final int BUTTON_CAR = 0;
	public static final int BUTTON_BUS = 1;
	public static final int BUTTON_BIKE = 2;
	public static final int BUTTON_PED = 3;
	
	/**
	 * Traffic values are matched by value, not by radio order: alert is 0 and nav is 1, and a
	 * one-touch launch without a "traffic" extra defaults to TRAFFIC_NONE.
	 */
	public static final int TRAFFIC_NAV = 1;
	public static final int TRAFFIC_ALERT = 0;
	public static final int TRAFFIC_NONE = 2;
	
	/**
	 * Ids for showDialog; onCreateDialog routes on these together with the two layout view ids and
	 * the exit dialog id.
	 */
	private static final int DIALOG_CHANGES_SAVED = 1000;
	private static final int DIALOG_SAVE_CHANGES = 1001;
	
	/**
	 * The view ids double as dialog ids, so the shared layout click listener can pass v.getId()
	 * straight to showDialog.
	 */
	private static final int SHOW_LAYOUT_ID = R.id.show_linear_layout;
	private static final int AVOID_LAYOUT_ID = R.id.avoid_linear_layout;
	ImageButton spareButton;
	int travelMode;
	int placeholder;
	int trafficMode;
	RadioButton fastestRadio;
	RadioButton shortestRadio;
	RadioButton simplestRadio;
	RadioButton spareRadio;
	int routeType;
	CheckBox cameraCheck;
	/**
	 * One flag per entry of the matching string array; the dialog listeners write into these
	 * arrays directly and saveOptions passes the same arrays out.
	 */
	boolean[] showChecked;
	boolean[] avoidChecked;
	RadioButton trafficNavRadio;
	RadioButton trafficAlertRadio;
	RadioButton trafficNoneRadio;
	RadioButton spareRadioTwo;
	ImageButton carButton;
	ImageButton busButton;
	ImageButton bikeButton;
	ImageButton pedButton;
	private final TrafficListener trafficListener = new TrafficListener();
	private final MapListener mapListener = new MapListener();
	/**
	 * Stays at its default of 0 unless saveOptions runs; finish passes it to setResult on every
	 * exit.
	 */
	int resultCode;
	/**
	 * Index 0 is set when the show dialog is edited and index 1 when the avoid dialog is; any true
	 * entry makes the change checks report a change without comparing the arrays themselves.
	 */
	final boolean[] changeFlags = new boolean[2];

	private final int spareIndexA = 0;
	private final int spareIndexB = 1;
	/**
	 * Per-row enabled flags for the show list; setShowEnabled only touches the first three, so the
	 * fourth stays true and keeps appearing in the summary.
	 */
	private final boolean[] showEnabled = { true, true, true, true };
	private LinearLayout showLayout;
	private LinearLayout avoidLayout;
	private CheckBox saveForAllCheck;
	private TextView showText;
	private TextView avoidText;
	/**
	 * Null until saveOptions builds it, so leaving without saving returns no data.
	 */
	Intent resultIntent = null;

	/**
	 * Joins the labels of checked items whose enabled flag is true (every checked item when
	 * checkEnabled is null). Example: labels {A,B,C,D}, checks {true,false,true,true}, enabled
	 * {false,false,false,true} gives "D". With nothing selected it returns an empty string; if the
	 * arrays are shorter than checks, the index error is caught and " " is returned.
	 */
	private String stringChangePositionReturn(int textId, boolean[] checks, boolean[] checkEnabled) {
		String result = " ";
		try {
			int all = checks.length;
			int i;
			StringBuilder sb = new StringBuilder();
			
			String[] strings = getResources().getStringArray(textId);
			for (i = 0; i < all; i++) {
				if (checks[i] && (checkEnabled == null || checkEnabled[i])) {
					sb.append(strings[i] + ", ");
				}
			}

			result = sb.toString();
			// Drops the trailing ", "; a single item "A, " (length 3) becomes "A".
			if (sb.length() > 2) {
				result = result.substring(0, result.length() - 2);
			}
		} catch (ArrayIndexOutOfBoundsException e) {
			Logger.d(this, "Array length error.");
		}
		return result;
	}

	private void setRadioEnabled(RadioButton radio, boolean b) {
		radio.setEnabled(b);
		// Focusability follows the enabled state so key navigation skips disabled radios.
		radio.setFocusable(b);
	}

	private void setShowEnabled(boolean b) {
		showEnabled[0] = b;
		showEnabled[1] = b;
		showEnabled[2] = b;
	}

	private void updateShowText(boolean[] checked) {
		String result = stringChangePositionReturn(R.array.route_options_show_items, checked, showEnabled);
		showText.setText(result);
	}

	private void setCameraEnabled(boolean b) {
		cameraCheck.setEnabled(b);
		cameraCheck.setFocusable(b);
	}

	private void updateAvoidText(boolean[] checked) {
		String result = stringChangePositionReturn(R.array.route_options_avoid_items, checked, null);
		avoidText.setText(result);
	}

	private void setAvoidEnabled(boolean b) {
		avoidLayout.setFocusable(b);
		avoidLayout.setEnabled(b);
	}

	/**
	 * Binds every widget used later and fills the two summary lines. In the one-touch branch
	 * saveForAllCheck is never assigned and stays null, which saveOptions guards against and
	 * hasOneTouchChanges never reads.
	 */
	private void getLayouts() {
		carButton = ((ImageButton) findViewById(R.id.nav_option_car));
		busButton = ((ImageButton) findViewById(R.id.nav_option_bus));
		bikeButton = ((ImageButton) findViewById(R.id.nav_option_bike));
		pedButton = ((ImageButton) findViewById(R.id.nav_option_ped));

		fastestRadio = (RadioButton) findViewById(R.id.nav_option_fastest);
		shortestRadio = (RadioButton) findViewById(R.id.nav_option_shortest);
		simplestRadio = (RadioButton) findViewById(R.id.nav_option_simplest);

		cameraCheck = (CheckBox) findViewById(R.id.nav_option_camera);
		

		trafficNavRadio = (RadioButton) findViewById(R.id.nav_traffic_nav);
		trafficAlertRadio = (RadioButton) findViewById(R.id.nav_traffic_alert);
		trafficNoneRadio = (RadioButton) findViewById(R.id.nav_traffic_none);

		showLayout = (LinearLayout)findViewById(SHOW_LAYOUT_ID);
		showLayout.setFocusable(true);
		avoidLayout = (LinearLayout)findViewById(AVOID_LAYOUT_ID);
		avoidLayout.setFocusable(true);
		showText = (TextView) findViewById(R.id.show_text_view);
		avoidText = (TextView) findViewById(R.id.avoid_text_view);

		// One-touch launches take their summaries from the intent's arrays and hide the
		// save-for-all box.
		if (getIntent().getBooleanExtra("from_one_touch_default", false)) {
			updateShowText(getIntent().getBooleanArrayExtra("showChecked"));
			updateAvoidText(getIntent().getBooleanArrayExtra("avoidChecked"));
			findViewById(R.id.route_option_save_for_all).setVisibility(View.GONE);
			// Called directly so the save bar gets its bottom-centred layout at creation, not only
			// after a rotation.
			onConfigurationChanged(getResources().getConfiguration());
		} else {
			loadDefaultShowItems();
			loadDefaultAvoidItems();
			saveForAllCheck = (CheckBox) findViewById(R.id.route_option_save_for_all);

			// The save-for-all box stays visible only when positionOf reports 1 for one of these
			// four activities.
			if (ActivityStack.activityHistory.positionOf(DetailViewActivity.class) != 1
					&& ActivityStack.activityHistory.positionOf(PlanTripActivity.class) != 1
					&& ActivityStack.activityHistory.positionOf(NavigationMainActivity.class) != 1
					&& ActivityStack.activityHistory.positionOf(MsgDetailActivity.class) != 1) {
				saveForAllCheck.setVisibility(View.GONE);
			}
		
			// Global editing hides the box, but it is still assigned, so the global change check
			// can read it.
			if (getIntent().getBooleanExtra("global_option", false)) {
				saveForAllCheck.setVisibility(View.GONE);
			}

			onConfigurationChanged(getResources().getConfiguration());
		}
	}

	private void setTrafficEnabled(boolean state) {
		setRadioEnabled(trafficNavRadio, state);
		setRadioEnabled(trafficAlertRadio, state);
		setRadioEnabled(trafficNoneRadio, state);
	}

	
	private void addListeners() {
		
		 // Dispatches by view id to the show or avoid checklist dialog.
		 final OnClickListener layoutClickListener = new OnClickListener() {
			    public void onClick(View v) {
			    	int id = v.getId();
			    	if (id == SHOW_LAYOUT_ID) {
			    		showDialog(SHOW_LAYOUT_ID);
			    	} else if (id == AVOID_LAYOUT_ID) {
			    		showDialog(AVOID_LAYOUT_ID);
			    	}
			    }
			    
		};
		
        showLayout.setOnClickListener(layoutClickListener);
        avoidLayout.setOnClickListener(layoutClickListener);
        
		// Save stores the options, then finish returns RESULT_OK with the filled intent.
		findViewById(R.id.route_option_save).setOnClickListener(new OnClickListener() {
			public void onClick(View view) {
				saveOptions();
				finish();
			}
		});

		carButton.setOnClickListener(modeClickListener);
		busButton.setOnClickListener(modeClickListener);
		bikeButton.setOnClickListener(modeClickListener);
		pedButton.setOnClickListener(modeClickListener);

		fastestRadio.setOnClickListener(routeClickListener);
		shortestRadio.setOnClickListener(routeClickListener);
		simplestRadio.setOnClickListener(routeClickListener);

		trafficNavRadio.setOnClickListener(trafficClickListener);
		trafficAlertRadio.setOnClickListener(trafficClickListener);
		trafficNoneRadio.setOnClickListener(trafficClickListener);

	}

	/**
	 * Keeps exactly one mode button selected, stores the mode and then refreshes which options are
	 * enabled.
	 */
	private OnClickListener modeClickListener = new OnClickListener() {
		public void onClick(View view) {
			ImageButton button = (ImageButton) view;
			if (button == carButton) {
				travelMode = MODE_CAR;
				carButton.setSelected(true);
				busButton.setSelected(false);
				bikeButton.setSelected(false);
				pedButton.setSelected(false);
				whenTravelModeChanged(MODE_CAR);
			} else if (button == busButton) {
				travelMode = MODE_BUS;
				carButton.setSelected(false);
				busButton.setSelected(true);
				bikeButton.setSelected(false);
				pedButton.setSelected(false);
				whenTravelModeChanged(MODE_BUS);
			} else if (button == bikeButton) {
				travelMode = MODE_BIKE;
				carButton.setSelected(false);
				busButton.setSelected(false);
				bikeButton.setSelected(true);
				pedButton.setSelected(false);
				whenTravelModeChanged(MODE_BIKE);
			} else if (button == pedButton) { // Pedestrian button
				travelMode = MODE_PED;
				carButton.setSelected(false);
				busButton.setSelected(false);
				bikeButton.setSelected(false);
				pedButton.setSelected(true);
				whenTravelModeChanged(MODE_PED);
			}
		}
	};

	private void loadDefaultShowItems() {
		updateShowText(AppSettings.getInstance(this).getShowItems());
	}

	private void loadDefaultAvoidItems() {
		updateAvoidText(AppSettings.getInstance(this).getAvoidItems());
	}

	/**
	 * The mode argument is ignored; applyEnabledState reads travelMode, which the caller has
	 * already set.
	 */
	private void whenTravelModeChanged(int mode) {
		applyEnabledState();
	}

	private OnClickListener routeClickListener = new OnClickListener() {
		public void onClick(View v) {
			RadioButton button = (RadioButton) v;
			if (button == fastestRadio) {
				routeType = ROUTE_FASTEST;
			} else if (button == shortestRadio) {
				routeType = ROUTE_SHORTEST;
			} else if (button == simplestRadio) {
				routeType = ROUTE_SIMPLEST;
			}
		}
	};

	private OnClickListener trafficClickListener = new OnClickListener() {
		public void onClick(View v) {
			RadioButton r = (RadioButton) v;
			if (r == trafficNavRadio) {
				trafficMode = TRAFFIC_NAV;
			} else if (r == trafficAlertRadio) {
				trafficMode = TRAFFIC_ALERT;
			} else if (r == trafficNoneRadio) {
				trafficMode = TRAFFIC_NONE;
			}
		}
	};

	/**
	 * Writes the current choices to AppSettings and prepares the result. The last argument is true
	 * when save-for-all is ticked or the intent action is "from_preference".
	 */
	final void saveOptions() {
		boolean saveDefault;
		// Avoids calling equals on a null action when the activity was started without one.
		if (getIntent().getAction() == null) {
			saveDefault = false;
		} else {
			saveDefault = getIntent().getAction().equals("from_preference");
		}

		AppSettings.getInstance(RouteOptionActivity.this).saveRouteOptions(travelMode,
				routeType, placeholder, trafficMode,
				showChecked, avoidChecked, cameraCheck.isChecked(),
				(saveForAllCheck != null && saveForAllCheck.isChecked()) || saveDefault);

		// Extras carry the same values just saved, so the caller can use them without re-reading
		// settings.
		resultIntent = new Intent();
		this.resultIntent.putExtra("route_option_car_mode", travelMode);
		this.resultIntent.putExtra("route_option_route_type", routeType);
		this.resultIntent.putExtra("route_option_route_traffic", trafficMode);
		this.resultIntent.putExtra("route_option_route_show", showChecked);
		this.resultIntent.putExtra("route_option_route_avoid", avoidChecked);
		this.resultIntent.putExtra("route_option_route_camera", cameraCheck.isChecked());
		resultCode = RESULT_OK;
	}

	/**
	 * The arrays are assigned before the clicks below, because a mode click runs
	 * applyEnabledState, which reads them. Also runs when the map feature changes, replacing any
	 * unsaved choices with the stored ones.
	 */
	private void restoreSelections() {
		// Initialize all the UI controls
		if (getIntent().getBooleanExtra("from_one_touch_default", false)) {
			travelMode = getIntent().getIntExtra("mode", MODE_CAR);
			routeType = getIntent().getIntExtra("route", ROUTE_FASTEST);
			cameraCheck.setChecked(getIntent().getBooleanExtra("cameraCb", false));
			trafficMode = getIntent().getIntExtra("traffic", TRAFFIC_NONE);
			showChecked = getIntent().getBooleanArrayExtra("showChecked");
			avoidChecked = getIntent().getBooleanArrayExtra("avoidChecked");
		} else if (getIntent().getBooleanExtra("global_option", false)) {
			travelMode = AppSettings.getInstance(this).getGlobalTravelMode();
			routeType = AppSettings.getInstance(this).getGlobalRouteType();
			cameraCheck.setChecked(AppSettings.getInstance(this).isGlobalCameraEnabled());
			trafficMode = AppSettings.getInstance(this).getGlobalTrafficMode();
			showChecked = AppSettings.getInstance(this).getGlobalShowItems();
			avoidChecked = AppSettings.getInstance(this).getGlobalAvoidItems();
		} else {
			travelMode = AppSettings.getInstance(this).getTravelMode();
			routeType = AppSettings.getInstance(this).getRouteType();
			cameraCheck.setChecked(AppSettings.getInstance(this).isCameraEnabled());
			trafficMode = AppSettings.getInstance(this).getTrafficMode();
			showChecked = AppSettings.getInstance(this).getShowItems();
			avoidChecked = AppSettings.getInstance(this).getAvoidItems();
		}

		// performClick runs the listener for the stored value, so the field keeps that value and
		// the matching button becomes selected or checked.
		switch (travelMode) {
		case MODE_CAR:
			carButton.performClick();
			break;
		case MODE_BUS:
			busButton.performClick();
			break;
		case MODE_BIKE:
			bikeButton.performClick();
			break;
		case MODE_PED:
			pedButton.performClick();
			break;
		default:
			Logger.e(this, "Unknown mode .");
			break;
		}
		switch (routeType) {
		case ROUTE_FASTEST:
			fastestRadio.performClick();
			break;
		case ROUTE_SHORTEST:
			shortestRadio.performClick();
			break;
		case ROUTE_SIMPLEST:
			simplestRadio.performClick();
			break;
		default:
			Logger.e(this, "Unknown mode .");
			break;
		}
		switch (trafficMode) {
		case TRAFFIC_NAV:
			trafficNavRadio.performClick();
			break;
		case TRAFFIC_ALERT:
			trafficAlertRadio.performClick();
			break;
		case TRAFFIC_NONE:
			trafficNoneRadio.performClick();
			break;
		default:
			Logger.e(this, "Unknown mode .");
			break;
		}

		// Runs again so the enabled state is still applied when travelMode held an unknown value
		// and no mode button was clicked.
		applyEnabledState();
	}

	/**
	 * noWalk is false for bike and pedestrian. When the stored arrays are null, the summaries fall
	 * back to the saved default items.
	 */
	final void applyEnabledState() {
		boolean noWalk = !(RouteOptionActivity.this.travelMode == RouteOptionActivity.MODE_PED || RouteOptionActivity.this.travelMode == RouteOptionActivity.MODE_BIKE);
		setAvoidEnabled(noWalk);
		setTrafficEnabled(noWalk);
		setCameraEnabled(noWalk);
		setShowEnabled(noWalk);
		if (showChecked == null) {
			loadDefaultShowItems();
		} else {
			updateShowText(showChecked);
		}
		if (noWalk) {
			if (avoidChecked == null) {
				loadDefaultAvoidItems();
			} else {
				updateAvoidText(avoidChecked);
			}
		} else {
			// Bike and pedestrian blank the avoid summary but keep avoidChecked, so switching back
			// to car or bus shows the earlier choices again.
			avoidText.setText(" ");
		}
	}

	/**
	 * Starts at true and checks against the same source restoreSelections used. In the per-trip
	 * case a different mode or route, or any dialog edit, counts as a change. Otherwise it returns
	 * false only when camera and traffic match the stored values and save-for-all is unticked;
	 * ticking only that box still triggers the save prompt.
	 */
	final boolean hasChanges() {
		boolean result = true;
		if (getIntent().getBooleanExtra("from_one_touch_default", false)) {
			result = hasOneTouchChanges();
		} else if (getIntent().getBooleanExtra("global_option", false)) {
			result = hasGlobalChanges();
		} else {
			if (AppSettings.getInstance(this).getTravelMode() == travelMode
					&& AppSettings.getInstance(this).getRouteType() == routeType) {
				for (boolean b : changeFlags) {
					if (b) {
						return result;
					}
				}

				boolean savedCamera = AppSettings.getInstance(this).isCameraEnabled();
				if (cameraCheck.isChecked() == savedCamera 
						&&  AppSettings.getInstance(this).getTrafficMode() == trafficMode 
						&& ! saveForAllCheck.isChecked()) {
					result = false;
				}

			}
		}
		return result;
	}

	/**
	 * Same test as the per-trip case, but against the global settings.
	 */
	private boolean hasGlobalChanges() {
		boolean result = true;
		if (AppSettings.getInstance(this).getGlobalTravelMode() == travelMode
				&& AppSettings.getInstance(this).getGlobalRouteType() == routeType) {
			for (boolean b : changeFlags) {
				if(b)
					return result;
			}

			boolean savedCamera = AppSettings.getInstance(this).isGlobalCameraEnabled();
			if (cameraCheck.isChecked() == savedCamera
					&& AppSettings.getInstance(this).getGlobalTrafficMode() == trafficMode
					&& !saveForAllCheck.isChecked()) {
				result = false;
			}

		}
		return result;
	}

	/**
	 * Compares with the intent extras using the same defaults as restoreSelections, so absent
	 * extras compare equal to the values they produced.
	 */
	private boolean hasOneTouchChanges() {
		boolean result = true;
		if (getIntent().getIntExtra("mode", MODE_CAR) == travelMode
				&& getIntent().getIntExtra("route", ROUTE_FASTEST) == routeType
				&& getIntent().getBooleanExtra("cameraCb", false) == cameraCheck.isChecked()
				&& getIntent().getIntExtra("traffic", TRAFFIC_NONE) == trafficMode) {
			for (boolean b : changeFlags) {
				if(b)
					return result;
			}

			result = false;
		}
		return result;
	}

	@Override
	public void finish() {
		setResult(resultCode, resultIntent);
		super.finish();
	}

	@Override
	public void onConfigurationChanged(Configuration newConfig) {
		LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
				LinearLayout.LayoutParams.FILL_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
		params.gravity = Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL;
		findViewById(R.id.route_option_save_parent).setLayoutParams(params);
		super.onConfigurationChanged(newConfig);
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		// The order matters: views must be bound before listeners are attached, and listeners must
		// exist before restoreSelections replays clicks through them.
		super.onCreate(savedInstanceState);
		CommonUtils.applyWindowSettings(this);
		setContentView(R.layout.navigation_route_option);
		DialogUtil.setupParentView(this, R.id.navigation_route_option_parent);

		getLayouts();
		addListeners();
		restoreSelections();
		
		// Feature listeners are registered once the UI is ready and removed in onDestroy.
		FeatureManager.getInstance().registerListener("TRFALT", trafficListener);
		FeatureManager.getInstance().registerListener("NMAP", mapListener);
	}

	@Override
	protected void onDestroy() {
		FeatureManager.getInstance().unregisterListener("TRFALT", trafficListener);
		FeatureManager.getInstance().unregisterListener("NMAP", mapListener);
		super.onDestroy();
	}

	@Override
	protected Dialog onCreateDialog(int id) {
		Dialog dialog = null;
		int title;
		switch (id) {
		// Exit confirmation, also opened from the exit menu item.
		case 3927450:
			dialog = DialogUtil.createExitDialog(this);
			break;
		case SHOW_LAYOUT_ID: {
			title = R.string.IDS_SHOW;
			int show = R.array.route_options_show_items;
			// The clone is the list's own check state; the listener keeps it and the live
			// showChecked array in step and refreshes the summary at once.
			final boolean[] checked = showChecked.clone();
			dialog = DialogFactory.createMultiChoiceBuilder(this, SHOW_LAYOUT_ID, title, show, checked, new DialogInterface.OnMultiChoiceClickListener() {
				public void onClick(DialogInterface dialog, int which, boolean b) {
					checked[which] = b;
					changeFlags[spareIndexA] = true;
					showChecked[which] = b;
					updateShowText(showChecked);
				}
			}).create();
			break;
		}
		case AVOID_LAYOUT_ID: {
			title = R.string.IDS_AVOID;
			int avoid = R.array.route_options_avoid_items;
			// Same pattern as the show dialog, raising the second change flag.
			final boolean[] checked = avoidChecked.clone();
			dialog = DialogFactory.createMultiChoiceBuilder(RouteOptionActivity.this, AVOID_LAYOUT_ID, title, avoid, checked, new DialogInterface.OnMultiChoiceClickListener() {
				public void onClick(DialogInterface dialog, int which, boolean b) {
					checked[which] = b;
					changeFlags[spareIndexB] = true;
					avoidChecked[which] = b;
					updateAvoidText(avoidChecked);
				}
			}).create();
			break;
		}
		case DIALOG_CHANGES_SAVED:
			AlertDialog.Builder builder = DialogFactory.createBuilder(this, true);
			builder.setMessage(R.string.IDS_CHANGES_SAVED);
			// Not cancelable, so the only way out is OK, which saves and finishes.
			builder.setNeutralButton(R.string.IDS_OK, new DialogInterface.OnClickListener() {
				public void onClick(DialogInterface dialog, int which) {
					saveOptions();
					finish();
				}
			});

			builder.setCancelable(false);
			dialog = builder.create();
			break;
		case DIALOG_SAVE_CHANGES:
			builder = DialogFactory.createBuilder(this, true);
			builder.setMessage(R.string.IDS_DO_YOU_WANT_TO_SAVE_CHANGES);

			// Yes saves and finishes with RESULT_OK; No finishes with the result left unchanged.
			builder.setPositiveButton(R.string.IDS_YES, new DialogInterface.OnClickListener() {
				public void onClick(DialogInterface dialog, int which) {
					saveOptions();
					finish();
				}
			});

			builder.setNegativeButton(R.string.IDS_NO, new DialogInterface.OnClickListener() {
				public void onClick(DialogInterface dialog, int which) {
					finish();
				}
			});
			builder.setCancelable(false);
			dialog = builder.create();

			break;

		default:
			dialog = super.onCreateDialog(id);
			break;
		}
		return dialog;
	}

	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		getMenuInflater().inflate(R.menu.basic_option_menu, menu);
		return super.onCreateOptionsMenu(menu);
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent keyEvent) {
		// Back with pending changes opens the save prompt and consumes the key; otherwise default
		// back handling runs.
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			if (hasChanges()) {
				showDialog(DIALOG_SAVE_CHANGES);
				return true;
			}
		}
		return super.onKeyDown(keyCode, keyEvent);
	}

	@Override
	public boolean onMenuItemSelected(int featureId, MenuItem item) {
		switch (item.getItemId()) {
		case R.id.menu_home:
			HomeNavigator.goHome(this);
			break;
		case R.id.menu_exit:
			// Opens the exit dialog handled in onCreateDialog.
			showDialog(3927450);
			break;
		default:
			break;
		}
		return super.onMenuItemSelected(featureId, item);
	}

	@Override
	protected void onPrepareDialog(int layoutId, Dialog dialog) {
		super.onPrepareDialog(layoutId, dialog);
		if (layoutId == SHOW_LAYOUT_ID) {
			AlertDialog d = (AlertDialog) dialog;
			ListView list = d.getListView();
			boolean sccpEnable = AppContext.getInstance(this).getFeatures().isEnabled("SCCP");
			if (!sccpEnable) {
				setShowEnabled(false);
			}
			// Wraps the list's adapter so rows follow the showEnabled flags.
			EnabledItemsAdapter adapter = new EnabledItemsAdapter(list.getAdapter(), showEnabled);
			list.setAdapter(adapter);
		}
	}

	@Override
	public boolean onPrepareOptionsMenu(Menu menu) {
		// Hides the home menu item when the configured home screen is "map".
		if (AppSettings.getInstance(this).getHomeScreen().equals("map")) {
			menu.findItem(R.id.menu_home).setVisible(false);
		}
		return super.onPrepareOptionsMenu(menu);
	}
	
	/**
	 * Only reacts to the traffic feature turning off; turning it back on does not re-enable the
	 * radios here.
	 */
	private class TrafficListener extends FeatureManager.FeatureChangeListener {
		public void onFeatureChange(boolean oldState, boolean featureON) {
			if (! featureON)
				setTrafficEnabled(false);
		}
	}
	
	/**
	 * Any map feature change reloads every selection from its source through restoreSelections.
	 */
	private class MapListener extends FeatureManager.FeatureChangeListener {
		public void onFeatureChange(boolean oldState, boolean featureON) {
			restoreSelections();
		}
	}
}
