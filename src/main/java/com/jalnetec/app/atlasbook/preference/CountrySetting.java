/*
 * Shows the country list and stores the picked country as both the current and the home country.
 * onResume reloads the parallel name and value arrays from CountryUtils and rebinds the adapter.
 * onListItemClick maps the clicked name back to its index and writes the value at that index.
 */
package com.jalnetec.app.atlasbook.preference;

import android.app.ListActivity;
import android.content.res.Resources;
import android.os.Bundle;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.ListView;

import com.jalnetec.app.atlasbook.core.AppContext;
import com.jalnetec.app.atlasbook.core.AppSettings;
import com.jalnetec.app.util.ActivityUtil;
import com.jalnetec.app.util.CountryUtils;
import com.vznavigator.Tablet.R;

import java.util.Vector;

public class CountrySetting extends ListActivity {

	private String entryNames[];
	private String entryValues[];
	private TitleHelper titleBar = new TitleHelper(this, R.layout.pref_fake_title);

	@Override
	public Resources getResources() {
		// Resources are prepared on the base context before each lookup.
		ActivityUtil.prepareResources(getBaseContext());
		return super.getResources();
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		titleBar.install();
	}

	@Override
	protected void onListItemClick(ListView l, View v, int position, long id) {
		String selectedCountryName = l.getAdapter().getItem(position).toString();
		int selectedVaule = 0;
		// Names and values are parallel arrays, so the index of the matching name selects the
		// stored value. If no name matches, index 0, the first country, is used.
		for (int i = 0; i < entryNames.length; i++) {
			if (selectedCountryName.equalsIgnoreCase(entryNames[i])) {
				selectedVaule = i;
				break;
			}
		}

		// Both settings receive the same value, then the screen closes.
		AppSettings.getInstance(this).setCountry(entryValues[selectedVaule]);
		AppSettings.getInstance(this).setHomeCountry(entryValues[selectedVaule]);
		finish();
	}

	@Override
	public void onResume() {
		super.onResume();
		AppContext.getInstance().getScreenController().applyTo(getWindow());
		Vector<String> countryNames = new Vector<String>();
		Vector<String> countryValues = new Vector<String>();
		CountryUtils.loadCountries(this, countryNames, countryValues);
		entryNames = new String[countryNames.size()];
		countryNames.toArray(entryNames);
		entryValues = new String[countryValues.size()];
		countryValues.toArray(entryValues);
		ArrayAdapter<String> adapter = new ArrayAdapter<String>(this, R.layout.custom_list_item, entryNames);
		this.setListAdapter(adapter);
		titleBar.setTitle(getResources().getString(R.string.IDS_COUNTRY));
	}

}
