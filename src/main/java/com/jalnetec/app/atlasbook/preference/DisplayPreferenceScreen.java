/*
 * Builds the display settings screen from the display XML, trimming entries and wiring summaries
 * and change listeners. onCreate removes the home and carousel entries and keeps the navigation
 * view list only when its capability is enabled. It also sets up auto-dim.
 * updateBrightnessPreference shows or hides the night brightness entry according to the saved
 * brightness mode, then reapplies the screen controller to the window. The options menu offers
 * home and exit; home is hidden when the last state is the map, and exit opens a dialog built by
 * DialogUtil.
 */
package com.jalnetec.app.atlasbook.preference;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.res.Configuration;
import android.os.Bundle;
import android.preference.ListPreference;
import android.view.ContextThemeWrapper;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;

import com.jalnetec.app.atlasbook.core.AppContext;
import com.jalnetec.app.atlasbook.core.AppSettings;
import com.jalnetec.app.util.ActivityUtil;
import com.jalnetec.app.util.DialogUtil;
import com.jalnetec.app.util.HomeNavigator;
import com.vznavigator.Tablet.R;

public class DisplayPreferenceScreen extends BasePreferenceActivity {

	static final int NIGHT_MODE_DIALOG = 100;
	private static final int EXIT_DIALOG = 3927450;
	/**
	 * Cached after the first lookup so the same entry can be re-added after it has been removed
	 * from the screen.
	 */
	NightModeBrightnessPerference brightnessPreference;

	final void updateBrightnessPreference() {
		// Looked up only once. Afterwards the field is used, because an entry that is off the
		// screen would not be found by a new lookup.
		if (brightnessPreference == null) {
			brightnessPreference = (NightModeBrightnessPerference) findPreference("brightness_settings");
			brightnessPreference.setOnPreferenceClickListener(new BrightnessClickListener(this));
		}

		// Mode 1 hides the brightness entry; any other mode shows it.
		if (AppSettings.getInstance(this).getBrightnessMode() == 1) {
			if (brightnessPreference != null) {
				getPreferenceScreen().removePreference(brightnessPreference);
			}
		} else {
			if (brightnessPreference != null) {
				getPreferenceScreen().addPreference(brightnessPreference);
			}
		}

		// Brightness changes take effect on the window right away.
		AppContext.getInstance().getScreenController().applyTo(getWindow());
	}

	private void setupHomePreference() {
		setTheme(R.style.Theme_Dialog);

		ListPreference homeScreenList = (ListPreference) findPreference("home");

		// The home entry is removed in onCreate, so this lookup can come back null, and then the
		// block is skipped.
		if (homeScreenList != null) {
			CharSequence entry = homeScreenList.getEntry();
			homeScreenList.setSummary(entry);
			// The listener receives the entry label shown before any change.
			homeScreenList.setOnPreferenceChangeListener(new HomeChangeListener(this, entry));
		}
	}

	@Override
	public void onConfigurationChanged(Configuration newConfig) {
		super.onConfigurationChanged(newConfig);
		ActivityUtil.handleConfigurationChange(this);
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		// The title is set before super.onCreate.
		setTitle(R.string.IDS_DISPLAY);

		super.onCreate(savedInstanceState);

		addPreferencesFromResource(R.xml.display);

		if (!AppContext.getInstance().getCapabilityPolicy().isEnabled("CAROSL")) {
		}
		// Home and carousel are removed unconditionally.
		getPreferenceScreen().removePreference(findPreference("home"));
		getPreferenceScreen().removePreference(findPreference("carousel"));

		String enviNav3DMode;
		// With cmd fixed at "8", the capability that gets checked is NAVITRF.
		String cmd = "8";
		if (cmd.equals("5")) {
			enviNav3DMode = "NAV";
		} else {
			enviNav3DMode = "NAVITRF";
		}

		if (!AppContext.getInstance().getCapabilityPolicy().isEnabled(enviNav3DMode)) {
			getPreferenceScreen().removePreference(findPreference("navigation_view"));
		} else {
			setTheme(R.style.Theme_Dialog);

			ListPreference viewList = (ListPreference) findPreference("navigation_view");
			// The summary shows the label of the currently chosen entry.
			viewList.setSummary(viewList.getEntry());
			viewList.setOnPreferenceChangeListener(new NavigationViewChangeListener(this));
		}
		setTheme(R.style.Theme_Dialog);

		ListPreference autodimList = (ListPreference) findPreference("autodim_settings");
		autodimList.setSummary(autodimList.getEntry());
		autodimList.setOnPreferenceChangeListener(new AutodimChangeListener(this));

		updateBrightnessPreference();
	}

	@Override
	protected Dialog onCreateDialog(int id) {
		Dialog dialog;
		switch (id) {
			case EXIT_DIALOG:
				dialog = DialogUtil.createExitDialog(this);
				break;

			case NIGHT_MODE_DIALOG:
				dialog = new AlertDialog.Builder(new ContextThemeWrapper(this, R.style.Theme_Dialog)).setMessage(R.string.IDS_PRODNAME_HAS_DETECTED_YOUR_AUTOMATIC).setTitle(R.string.IDS_NIGHT_MODE_BRIGHTNESS).setPositiveButton(R.string.IDS_OK, new BrightnessOkListener(this)).setNegativeButton(R.string.IDS_CANCEL,
						new BrightnessCancelListener(this)).create();
				break;

			default:
				dialog = super.onCreateDialog(id);
		}
		return dialog;
	}

	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		MenuInflater inflater = getMenuInflater();
		inflater.inflate(R.menu.basic_option_menu, menu);
		return super.onCreateOptionsMenu(menu);
	}

	@Override
	public boolean onMenuItemSelected(int featureId, MenuItem item) {
		switch (item.getItemId()) {
			case R.id.menu_home:
				HomeNavigator.goHome(this);
				break;

			case R.id.menu_exit:
				showDialog(EXIT_DIALOG);
				break;
		}
		// Both handled items still fall through to the superclass.
		return super.onMenuItemSelected(featureId, item);
	}

	@Override
	public boolean onPrepareOptionsMenu(Menu menu) {
		String lastState = AppSettings.getInstance(this).getLastState();
		if (lastState.equals("map")) {
			MenuItem homeItem = menu.findItem(R.id.menu_home);
			homeItem.setVisible(false);
		}
		return super.onPrepareOptionsMenu(menu);
	}

	@Override
	public void onResume() {
		super.onResume();
		// The home summary and listener are set up on every resume, not only at creation.
		setupHomePreference();
	}
}
