/*
 * Runs the city selection step of first-time setup on top of CityActivity. show3dCitiesLoader
 * takes the city list from the shared CityInfoCache entry named by intent extras; if there is no
 * entry, it marks setup complete and closes. applyCityList builds a CityManager preselected with
 * the saved city ids. onResume reconciles the selection with free storage. When a selection is
 * kept but not saved, back reopens the city list with FORCE_SELECT. Skipping the selection or a
 * failed download also marks setup complete.
 */
package com.jalnetec.app.atlasbook.preference;

import android.content.ComponentName;
import android.content.Intent;

import com.jalnetec.app.atlasbook.core.AppContext;
import com.jalnetec.app.atlasbook.core.AppSettings;
import com.jalnetec.app.atlasbook.core.CacheEntry;
import com.jalnetec.app.atlasbook.core.CityInfoCache;
import com.jalnetec.app.util.StorageUtils;
import com.jalnetec.nb.contentmgr.EnhancedDataCityInformation;
import com.vznavigator.Tablet.R;

import java.util.Hashtable;

public class FTTCityActivity extends CityActivity {

	boolean returnToCityList;

	final void launchCityListForced() {
		Intent i = createCityListIntent();
		// Overrides the false FORCE_SELECT value set by createCityListIntent.
		i.putExtra("FORCE_SELECT", true);
		startActivity(i);
	}

	@Override
	protected void applyCityList(EnhancedDataCityInformation[] citiesList) {
		cityManager = CityManager.create(citiesList, AppSettings.getInstance(this).getSavedCityIds());
	}

	@Override
	protected void setupViews() {
		super.setupViews();
		findViewById(R.id.text_3d_cities_parent).setOnClickListener(new TextCitiesClickListener(this));
		findViewById(R.id.city_list_done_button).setOnClickListener(new DoneClickListener2(this));
	}

	@Override
	public void finish() {
		// The result is OK on every finish, whatever path led here.
		setResult(RESULT_OK);
		super.finish();
	}

	@Override
	protected void show3dCitiesLoader() {
		showSafeDialog(1);

		// Key -1 and size 0 are used when the extras are absent.
		int key = getIntent().getIntExtra("cities_info_cache", -1);
		int size = getIntent().getIntExtra("cities_info_number_cache", 0);

		CityInfoCache cityInfoCache = AppContext.fromContext(this).getCityInfoCache();
		CacheEntry cache = cityInfoCache.getEntry(key);

		if (cache == null) {
			AppSettings as = AppSettings.getInstance(this);
			as.markFttComplete();

			this.finish();
		} else {
			EnhancedDataCityInformation[] cities = new EnhancedDataCityInformation[size];
			Hashtable ht = cache.getTable();
			for (int i = 0; i < size; i++) {
				// The table is keyed by Integer position, so entries 0 to size-1 fill the array in
				// order.
				cities[i] = (EnhancedDataCityInformation) ht.get(i);
			}
			// Clear shared cities
			cityInfoCache.clear((byte) 127);

			onCitiesReady(cities);
			removeDialog(1);
		}
	}

	@Override
	protected Intent createCityListIntent() {
		// Opening the list resets the back redirect.
		returnToCityList = false;
		Intent i = getIntent();
		i.setComponent(new ComponentName(this, CityListActivity.class));
		i.putExtra("FROM_FTT", true);
		i.putExtra("FORCE_SELECT", false);
		return i;
	}

	@Override
	protected void onCitySelectionSkipped() {
		AppSettings.getInstance(this).markFttComplete();
	}

	@Override
	protected void onCityDownloadFailed() {
		AppSettings.getInstance(this).markFttComplete();
	}

	@Override
	public void onBackPressed() {
		if (returnToCityList) {
			launchCityListForced();
		} else {
			super.onBackPressed();
		}
	}

	@Override
	protected void onResume() {
		super.onResume();

		// Cases are checked in order. If the selection fits, it is saved. If the required size
		// exceeds free space, the selection is cleared, saved empty and synced. Otherwise a
		// non-empty selection makes back reopen the forced list, and an empty one is simply saved.
		if (cityManager.fitsIn(StorageUtils.getAvailableStorage())) {
			AppSettings.getInstance(this).setSavedCityIds(cityManager.getSelectedCities());
		} else if (cityManager.getRequiredSize() > StorageUtils.getAvailableStorage()) {
			// need to check the storage.
			cityManager.clearSelection();
			AppSettings.getInstance(this).setSavedCityIds(cityManager.getSelectedCities());
			syncFileset(cityManager);
		} else if (cityManager.getSelectedCities().size() > 0) {
			returnToCityList = true;
		} else {
			AppSettings.getInstance(this).setSavedCityIds(cityManager.getSelectedCities());
		}
	}
}
