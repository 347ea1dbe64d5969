/*
 * Takes a free-form address, typed or spoken, with autocomplete built from search history plus the
 * home and work addresses, and geocodes it. performSearch sends request 8003 with the
 * GeocodeListener. handleSearchResult then gets a cache key and entry: no results shows a message,
 * and one result is recorded as recent and then either shown on the map or passed on through
 * request 8009. Several results open AddressResultList. onSpeechRecognized fills the field and
 * clicks the find button. Request 8059 is sent with true on create and restart and with false on
 * stop.
 */
package com.jalnetec.app.atlasbook.search;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;
import android.os.Bundle;
import android.os.Handler;
import android.text.InputType;
import android.view.Menu;
import android.view.MenuItem;
import android.widget.AutoCompleteTextView;
import android.widget.ImageButton;
import android.widget.TextView;

import com.jalnetec.app.atlasbook.commonui.BaseActivity;
import com.jalnetec.app.atlasbook.commonui.CountrySpinner;
import com.jalnetec.app.atlasbook.core.AppContext;
import com.jalnetec.app.atlasbook.core.CacheEntry;
import com.jalnetec.app.util.CommonUtils;
import com.jalnetec.app.util.DialogUtil;
import com.jalnetec.app.util.HomeNavigator;
import com.jalnetec.app.util.LocationLookupException;
import com.jalnetec.app.util.SuggestionAdapter;
import com.jalnetec.app.util.log.Logger;
import com.jalnetec.nb.data.Location;
import com.jalnetec.nb.data.Place;
import com.vznavigator.Tablet.R;

import java.util.ArrayList;

public class FindAddressView extends BaseActivity {
	
	public static final int SEARCH_TYPE_PLACE = 3;

	/**
	 * Used as the request code when AddressResultList is started for several results.
	 */
	public static final int SEARCH_TYPE_ROUTE = 4;

	public static final int SEARCH_TYPE_ADDRESS = 2;

	/**
	 * Receives the 8003 geocode result and builds this screen's progress, error and no-resolution
	 * dialogs.
	 */
	GeocodeListener geocodeCallback = new GeocodeListener(this);

	/**
	 * Text put back into the field when speech input fails or returns nothing.
	 */
	String queryText;

	protected String text;

	private String country;

	/**
	 * History entries come first, then the home address, then the work address; saveSearchHistory
	 * appends newly saved queries.
	 */
	private ArrayList suggestions;

	SuggestionAdapter suggestionAdapter;


	ImageButton moreButton;

	private ImageButton asrButton;

	AutoCompleteTextView addressInput;	

	private CountrySpinner countrySpinner;


	Context context;
	
	Handler handler = new Handler();
	
	/**
	 * Read from the "from_map" extra, default false; it decides whether a single result goes
	 * straight to the map.
	 */
	private boolean fromMap;
	
	/**
	 * These stay empty unless onCreate finds a stored home or work place.
	 */
	String homeLabel = "";
	String homeAddress = "";
	String workLabel = "";
	String workAddress = "";
	
	/**
	 * Reads type-3 history entries, the same type saveSearchHistory writes. It must run after the
	 * home and work addresses are set and addressInput is found, which is the order onCreate
	 * follows.
	 */
	private void loadSuggestions() {
		suggestions = new ArrayList();
		String[] historyEntries = AppContext.getInstance(context).getUserData().getSearchHistory().getEntries(3);

		for (int i = 0; i < historyEntries.length; i++) {
			suggestions.add(historyEntries[i]);
		}

		if (homeAddress != null && homeAddress.length() > 0) {
			suggestions.add(homeAddress);
		}
		
		if (workAddress != null && workAddress.length() > 0) {
			suggestions.add(workAddress);
		}
		
		suggestionAdapter = new SuggestionAdapter(this, 
				R.layout.simple_item_2lines, R.id.text1, suggestions);

		
		suggestionAdapter.registerDataSetObserver(new SuggestionDataObserver(this));
		addressInput.setAdapter(suggestionAdapter);
	}


	final String getEnteredText() {
		String s = addressInput.getText().toString();
		// Trimmed, so input made only of whitespace becomes "".
		return s.trim();
	}


	/**
	 * Chooses by result count: 0 shows the no-results message, 1 goes to the map or to request
	 * 8009, and more opens the result list. Example: 3 matches open AddressResultList with the
	 * cache key and fromMap.
	 */
	public void handleSearchResult(int storeKey, CacheEntry ce) {
		int l = ce.getResults().size();
		
		if (l == 0) {
			DialogUtil.showMessageDialog(FindAddressView.this, R.string.IDS_NO_RESULTS_FOUND, 0, R.string.IDS_OK);
		} else if (l == 1) {
			Location loc = null;
			// loc is assigned before addRecentPlace runs, so if that call throws, the error is
			// logged and the single result is still handled below.
			try {
				loc = (Location) ce.getResults().get(0);
				CommonUtils.addRecentPlace(this, new Place("", loc));
			}
			catch (LocationLookupException e) {
				Logger.errorWithCause(this, "handleResult", e);
			}
			// Reuses the launching intent, adding the cache key, detail type 5 and the single-POI
			// flag before showing the place.
			if(fromMap){
				Place place = new Place();
				place.setLocation(loc);
				Intent intent = getIntent();
				intent.putExtra("KEY_OF_CACHE", storeKey);
				intent.putExtra("SEARCH_DETAIL_TYPE", 5);
				intent.putExtra("map_showpoi_single", true);
				HomeNavigator.showPlaceOnMap(this, intent, place);
			}
			else{
				AppContext.getInstance(this).sendRequest(8009, new Object[] {Integer.valueOf(5), Integer.valueOf(storeKey)}, null);
			}

		} else {
			Intent intent = new Intent(this, AddressResultList.class);
			intent.putExtra("SEARCH_ADDRESS_PLACE_MODE", true);
			intent.putExtra("KEY_OF_CACHE", storeKey);
			intent.putExtra("from_map", fromMap);
			startActivityForResult(intent, SEARCH_TYPE_ROUTE);
		}
	}

	@Override
	protected void onSpeechRecognized(int resultCode, String text) {
		if (resultCode == RESULT_OK) {
			if (text != null && text.length() > 0) {		
			 	addressInput.setText(text);
                addressInput.setSelection(text.length());
                
                addressInput.setInputType(InputType.TYPE_NULL);
                moreButton.performClick();

			 	
			} else {
				addressInput.setText(queryText);
                addressInput.setSelection(queryText.length());
                
			}

		} else {
			addressInput.setText(queryText);
            addressInput.setSelection(queryText.length());
		}
	}

	/**
	 * Saves the trimmed text under history type 3. Only when the save returns an id other than -1
	 * is it appended and the adapter rebuilt, so the drop-down shows it.
	 */
	protected void saveSearchHistory() {
		try {
			String saveText = getEnteredText();
			if (saveText != null && saveText.length() > 0) {
				long id = CommonUtils.saveHistoryEntry(this, 3, saveText);
				if (id != -1) {
					suggestions.add(saveText.trim());
					suggestionAdapter = new SuggestionAdapter(this, 
						R.layout.simple_item_2lines, R.id.text1, suggestions);
					addressInput.setAdapter(suggestionAdapter);
				}
			}
		} catch(LocationLookupException e) {
			Logger.warn("AUTO_COMPLETE", e.toString());
		}
	}
	

	/**
	 * Builds a type-9 Location from the free-form text and adds the country preference only when
	 * it is non-empty.
	 */
	protected void performSearch() {

		Location searchAddress;
		
		searchAddress = new Location();
		searchAddress.setType(9);
		searchAddress.setFreeform(getEnteredText());
		if ((country != null) && (country.length() > 0)) {
			searchAddress.setCountry(country);
		}
		
		AppContext.getInstance(this).sendRequest(8003,
			new Object[] {
				searchAddress,
			},
			this.geocodeCallback);

	
	}
	
	/**
	 * Resolution 1 gets three-line input and extra-long buttons; any other value gets two lines.
	 * addressInput and both buttons must already be found.
	 */
	protected void updateLayoutForDensity() {
		
		int resolution = CommonUtils.getScreenResolution(context);
		
		
		if (resolution == 1) {
			addressInput.setLines(3);
			addressInput.setMaxLines(3);
			moreButton.setBackgroundResource(R.drawable.find_button_extralong);
			asrButton.setBackgroundResource(R.drawable.asr_button_extralong);
			
		} else {
			addressInput.setLines(2);
			addressInput.setMaxLines(2);
			moreButton.setBackgroundResource(R.drawable.find_button_long);
			asrButton.setBackgroundResource(R.drawable.asr_button_long);
			
		}
	}
	
	@Override
	public void onConfigurationChanged(Configuration newConfig) {
		super.onConfigurationChanged(newConfig);
		// Reapplies the sizing after rotation or another configuration change.
		updateLayoutForDensity();
	}
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		
		super.onCreate(savedInstanceState);

		setContentView(R.layout.find_address_view);

		DialogUtil.applyBackground(this, R.id.find_address_parent);

		country = AppContext.getDefault().getPreferences().getCountry();
		
		// The application context is taken before the home and work lookups and loadSuggestions,
		// all of which use it.
		context = this.getApplicationContext();

		if (CommonUtils.getHomePlace(context) != null) {
			homeLabel = context.getString(R.string.IDS_MY_HOME);
			homeAddress = CommonUtils.formatAddress(CommonUtils.getHomePlace(context).getLocation(), true);
		}
		
		if (CommonUtils.getWorkPlace(context) != null) {
			workLabel = context.getString(R.string.IDS_MY_WORK);
			workAddress = CommonUtils.formatAddress(CommonUtils.getWorkPlace(context).getLocation(), true);
		}

		TextView tv = (TextView) findViewById(R.id.fb_name); 
		
		tv.setText(R.string.IDS_ENTER_AN_ADDRESS);
		
		setTheme(R.style.Theme_Dialog);
		
		addressInput = (AutoCompleteTextView) findViewById(R.id.fb_enter_text);	
		addressInput.setHint(R.string.IDS_ENTER_AN_ADDRESS);
		// A threshold of 1 shows suggestions after the first character; a drop-down width of -2 is
		// WRAP_CONTENT.
		addressInput.setThreshold(1);
		addressInput.setDropDownWidth(-2);

		loadSuggestions();
		addressInput.setOnItemClickListener(new SuggestionItemClickListener(this));

		addressInput.setOnEditorActionListener(new AddressEditorActionListener(this));

		addressInput.setHorizontallyScrolling(false);
	

		moreButton = (ImageButton) findViewById(R.id.fb_text_more);	
		
		asrButton = (ImageButton) findViewById(R.id.asr_btn);
		// Runs only after both buttons have been found, since it sets their backgrounds.
		updateLayoutForDensity();
		asrButton.setOnClickListener(new SpeechButtonClickListener(this));
	
		

		moreButton.setOnClickListener(new FindButtonClickListener(this));
		
		AppContext.getInstance(this).sendRequest(8059, new Object[] {new Boolean(true)}, null);
		// fromMap is read last; only handleSearchResult uses it, and that runs later.
		fromMap = getIntent().getBooleanExtra("from_map", false);
	}
	
	@Override
	protected Dialog onCreateDialog(int id) {
		if (id == 3927453) {
			return this.geocodeCallback.createProgressDialog();
		} else if (id == 3927451) {
			return this.geocodeCallback.createErrorDialog();
		} else if (id == 3927452) {
			return this.geocodeCallback.createNoResolutionDialog();
		} else if (id == 3927450) {
			return DialogUtil.createExitDialog(this);
		}
		return null;
	}
	
	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		getMenuInflater().inflate(R.menu.basic_option_menu, menu);
		return true;
	}
	
	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		boolean retValue = true;
		switch (item.getItemId()) {
		case R.id.menu_home:
			HomeNavigator.goHome(this);	
			break;
		case R.id.menu_exit:
			showDialog(3927450);
			break;
		default:
			// Menu items this screen does not handle return false.
			retValue = false;
			break;
		}
		return retValue;
	}
	
	@Override
	protected void onResume() {
		super.onResume();
		// Restores normal multi-line autocomplete text input after the speech path set TYPE_NULL.
		addressInput.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_FLAG_AUTO_COMPLETE | InputType.TYPE_TEXT_FLAG_IME_MULTI_LINE);
	}

	@Override
	protected void onRestart() {
		super.onRestart();
		// Sends 8059 with true again when the activity comes back from being stopped, matching the
		// false sent in onStop.
		AppContext.getInstance(this).sendRequest(8059, new Object[] {new Boolean(true)}, null);
	}

	@Override
	public void onStop() {
		AppContext.getInstance(this).sendRequest(8059, new Object [] {new Boolean(false)}, null);

		super.onStop();
	}
	
}
