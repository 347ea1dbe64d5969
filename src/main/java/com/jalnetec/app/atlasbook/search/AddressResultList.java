/*
 * Lists one page of address or airport matches held in a cache entry and acts on the one the user
 * taps. Paging, cache lookup and highlight saving come from AbsCacheReaderActivity, which calls
 * displayResults to refresh the results table, the prev/next buttons and the list. A tapped row
 * reaches onItemSelected. In place mode it opens the location on the map or in a follow-up screen.
 * Otherwise it stores the choice in the WizardController and closes with RESULT_OK. Extras from
 * the launching intent choose the mode, the wizard type and the follow-up screen.
 */
package com.jalnetec.app.atlasbook.search;

import android.app.Dialog;
import android.content.Intent;
import android.content.res.Resources;
import android.os.Bundle;
import android.os.Handler;
import android.text.Html;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.jalnetec.app.atlasbook.commonui.WizardController;
import com.jalnetec.app.atlasbook.core.AppContext;
import com.jalnetec.app.atlasbook.core.CacheEntry;
import com.jalnetec.app.util.ActivityUtil;
import com.jalnetec.app.util.CommonUtils;
import com.jalnetec.app.util.DialogUtil;
import com.jalnetec.app.util.HomeNavigator;
import com.jalnetec.app.util.LocationLookupException;
import com.jalnetec.app.util.log.Logger;
import com.jalnetec.nb.data.Location;
import com.jalnetec.nb.data.Place;
import com.vznavigator.Tablet.R;

import java.util.Hashtable;

public class AddressResultList extends AbsCacheReaderActivity {
	// flag indicating the address is searched for a location or a place
	private boolean addressPlaceMode = false;

	private LinearLayout suggestParent;

	private TextView suggestLink;

	private ImageView nextButton;

	private ImageView prevButton;

	private ListView resultList;

	private TextView headerInfo;

	/**
	 * Last tapped position; getHighlightIndex reports it so the base class can save it as the
	 * highlight.
	 */
	private int selectedIndex;

	/**
	 * All loaded results for the entry, keyed by Integer index starting at 0; displayResults
	 * replaces it each time.
	 */
	private Hashtable results;

	/**
	 * Read from LOC_WIZARD_TYPE and left at 0 when the intent has no extras. It decides whether a
	 * contact name prefixes the address and whether the place gets a name.
	 */
	private byte wizardType;

	/**
	 * Created on the thread that builds the activity, so posted work runs on that thread's looper
	 * after the current callback returns.
	 */
	Handler handler = new Handler();

	// create dialogs
	AddressDialogs dialogs = new AddressDialogs(this);

	/**
	 * create sub list
	 */
	private void populateList() {
		// pageStart and pageEnd are 1-based and inclusive, while results is 0-based. For page 11 -
		// 20 the array has 10 slots, i runs from 10 to 19, and each value lands in slot i - 10.
		String list[] = new String[pageEnd - pageStart + 1];

		for (int i = pageStart - 1; i < pageEnd; i++) {
			// get ith result
			Location l = (Location) results.get(i);

			String address;
			// Type 3 locations are shown as airport and area name rather than as a formatted
			// address.
			if (l.getType() != 3) {
				address = CommonUtils.formatAddress(l, true);

			} else {
				address = l.getAirport() + " - " + l.getAreaName();
			}
			list[i - pageStart + 1] = address;
		}

		ArrayAdapter listAdapter = new ArrayAdapter(this,
				R.layout.simple_list_item, list);
		resultList.setAdapter(listAdapter);
	}

	@Override
	protected void displayResults(CacheEntry entry) {
		// get all results
		results = entry.getResults();
		// Stored before updateNavButtons, which reads it to decide whether next stays enabled at
		// the end of the loaded results.
		hasMore = entry.hasMore();

		// update the button states
		updateNavButtons();
		populateList();
	}

	@Override
	protected void loadMoreResults() {
		// post to the handler
		Runnable r = new LoadMoreRunnable(this);
		// Loading is deferred through the handler instead of running inside the caller's callback.
		handler.post(r);
	}

	@Override
	protected int getHighlightIndex() {
		return selectedIndex;
	}

	/**
	 * position is used directly as the key into results, the same index space populateList reads.
	 */
	protected void onItemSelected(int position) {
		selectedIndex = position;
		Location l = (Location) results.get(position);

		if (addressPlaceMode) {
			// result of airport has no name attribute info
			Place place = new Place("", l);
			// A failed address lookup is only logged; the flow below continues with the place as
			// it stands.
			try {
				CommonUtils.resolvePlaceAddress(AddressResultList.this, place);
			} catch (LocationLookupException e) {
				Logger.error(this, "handleResult", e);
			}

			// There are three routes. From the map, the location is shown there using this
			// activity's own intent with extra flags. When started for a contact address, the
			// contact id and address type (-1 if absent) go with the launch. Otherwise only the
			// value 5 and the cache key are passed.
			if (fromMap) {
				// show the place on the map
				Place singlePlace = new Place();
				singlePlace.setLocation(l);

				Intent intent = getIntent();
				intent.putExtra("KEY_OF_CACHE", cacheKey);
				intent.putExtra("SEARCH_DETAIL_TYPE", 5);
				intent.putExtra("map_showpoi_single", true);
				intent.putExtra("map_showpoi_ignore_premium", false);
				
				HomeNavigator.showOnMap(this, intent, singlePlace);
			} else if (getIntent().getBooleanExtra("location_from_contact",
					false)) {
				AppContext
						.from(this)
						.launchActivity(
								8009,
								new Object[] {
										Integer
												.valueOf(5),
										Integer.valueOf(cacheKey),
										Integer
												.valueOf(getIntent()
														.getIntExtra(
																"contact_person_id",
																-1)),
										Integer
												.valueOf(getIntent()
														.getIntExtra(
																"contact_address_type",
																-1)) }, null);
			} else {
				AppContext
						.from(this)
						.launchActivity(
								8009,
								new Object[] {
										Integer
												.valueOf(5),
										Integer.valueOf(cacheKey) }, null);
			}

		} else {
			// returning the location of address or airport to the calling
			// activity
			// result of airport has no name attribute info, thus its address
			// type will be returned.
			String address;
			String name = "";
			// An empty airport field marks a street address. A contact name from the intent
			// prefixes it except for wizard type 6. Airport results keep an empty name.
			if (l.getAirport().equals("")) {
				address = CommonUtils.formatStreetAddress(l);

				name = getIntent().getStringExtra("contact_person_name");
				if (name != null
						&& wizardType != 6)
					address = name + " " + address;
			} else {
				name = ""; // airport address has no name
				address = l.getAirport() + " - " + l.getAreaName();

			}

			// for these wizard types the place carries the contact name
			Place place = new Place();
			// Only these wizard types name the place. The name must be longer than one character,
			// and one trailing comma is dropped, so "Home," becomes "Home". A shorter or missing
			// name leaves the place unnamed.
			if (wizardType == 6
					|| wizardType == 1
					|| wizardType == 9
					|| wizardType == 7
					|| wizardType == 8) {

				if (name != null && name.length() > 1) {
					if (name.charAt(name.length() - 1) == ',') {
						name = name.substring(0, name.length() - 1);
					}
					place.setName(name);
				}
			}
			place.setLocation(l);

			// The selection, its display text, coordinates and place are written to the wizard
			// before RESULT_OK is set and the activity closes.
			WizardController.getInstance(AddressResultList.this, wizardType)
					.setSelectedItem(3)
					.setDisplay(R.drawable.address_icon, address)
					.setCoordinates(l.getLatitude(), l.getLongitude())
					.setPlace(place);

			// finish the wizard
			setResult(RESULT_OK);
			finish();
		}
	}

	@Override
	public Resources getResources() {
		// Applies the app locale through ActivityUtil before every resource lookup.
		ActivityUtil.applyLocale(getBaseContext());
		return super.getResources();
	}

	@Override
	protected void onCreate(final Bundle savedinstancestate) {
		super.onCreate(savedinstancestate);

		CommonUtils.applyScreenSettings(this);
		setContentView(R.layout.res_list_with_header);
		DialogUtil.applyBackground(this, R.id.l_r_main_panel);
		TextView titleText = (TextView) findViewById(R.id.l_r_title_info);
		titleText.setText(R.string.IDS_ENTER_AN_ADDRESS);
		headerInfo = (TextView) findViewById(R.id.l_r_header_info);

		suggestParent = (LinearLayout) findViewById(R.id.suggest_parent);
		suggestLink = (TextView) findViewById(R.id.suggest_link);

		suggestParent.setVisibility(View.VISIBLE);

		// Replaces the last character of the did-you-mean string with the ellipsis string, then
		// greys it through an HTML font tag.
		String link = getString(R.string.IDS_DID_YOU_MEAN);
		link = link.substring(0, link.length() - 1) + getString(R.string.IDS_ELLIPSIS);

		String doc = "<font color='#ffB8B8B8'>" + link + "</font>";
		suggestLink.setText(Html.fromHtml(doc));

		Bundle b = getIntent().getExtras();
		// Without extras the list stays in address mode and wizardType keeps its default of 0.
		if (b != null) {
			addressPlaceMode = b.getBoolean("SEARCH_ADDRESS_PLACE_MODE");
			wizardType = b.getByte("LOC_WIZARD_TYPE");

		} else
			addressPlaceMode = false;

		// set up button listeners
		prevButton = (ImageView) findViewById(R.id.nb_left);
		nextButton = (ImageView) findViewById(R.id.nb_right);

		nextButton.setOnClickListener(new NextClickListener(this));

		prevButton.setOnClickListener(new PrevClickListener(this));

		// set up result ListView
		resultList = (ListView) findViewById(R.id.res_wh_list);

		resultList.setCacheColorHint(android.graphics.Color.TRANSPARENT);

		resultList.setOnItemClickListener(new ResultItemClickListener(this));
	}

	@Override
	protected Dialog onCreateDialog(int id) {
		Dialog dialog = null;
		// AddressDialogs or DialogUtil builds each id once; 3927450 is the id the exit menu item
		// shows.
		if (id == 3927453) {
			dialog = dialogs.createDidYouMeanDialog();
		} else if (id == 3927451){
			dialog = dialogs.createAddressLineHelpDialog();
		} else if (id == 3927452){
			dialog = dialogs.createCityStateZipHelpDialog();
		} else if (id == 3927450) {
			dialog = DialogUtil.createExitDialog(this);
		}
		return dialog;
	}

	@Override
	public boolean onCreateOptionsMenu(final Menu menu) {
		getMenuInflater().inflate(R.menu.basic_option_menu, menu);

		return true;
	}

	@Override
	public boolean onOptionsItemSelected(final MenuItem item) {
		boolean handled = false;

		switch (item.getItemId()) {
		case R.id.menu_home: {
			handled = true;
			HomeNavigator.goHome(this);
			break;
		}

		case R.id.menu_exit:
			handled = true;
			showDialog(3927450);
			break;

		default:
			// nothing
		}

		return handled;
	}

	@Override
	protected void onResume() {
		super.onResume();
		// Runs after the base onResume has set highlightIndex from the cache and redrawn the list,
		// so the saved row is scrolled back into view.
		resultList.setSelection(highlightIndex);
	}

	protected void updateNavButtons() {
		// enable previous button unless on the first page
		if (pageStart > 1) {
			prevButton.setClickable(true);
			prevButton.setEnabled(true);
		} else {
			prevButton.setEnabled(false);
			prevButton.setClickable(false);
		}

		// Next is enabled while loaded results remain beyond pageEnd, or at the last loaded result
		// when the entry reports more. If pageEnd exceeds results.size(), neither branch runs and
		// the button keeps its previous state.
		if (pageEnd < results.size()) {
			nextButton.setEnabled(true);
			nextButton.setClickable(true);
		} else if (pageEnd == results.size()) {
			// need to check cache
			if (hasMore) {
				nextButton.setEnabled(true);
				nextButton.setClickable(true);
			} else {
				nextButton.setEnabled(false);
				nextButton.setClickable(false);
			}
		}
		// update header info
		String headerStr = getString(R.string.IDS_RESULTS);

		// The IDS_RESULTS label followed by the 1-based range, for example label then "11 - 20".
		String headStr = headerStr + " " + pageStart + " - " + pageEnd;
		headerInfo.setText(headStr);
	}
}
