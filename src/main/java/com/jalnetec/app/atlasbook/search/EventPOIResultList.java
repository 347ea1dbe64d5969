/*
 * Lists the places of an event search taken from a cache entry, one page at a time. displayResults
 * stores the entry's result table and hasMore, then setupHeader fills the title from the intent
 * extras and hides the paging arrows, and populateList builds one row per result in the pageStart
 * to pageEnd range. The context menu, the map option and the CALL key each look up a ResultEntry
 * by index, copy its place into a new POI and pass it to details, dialing, map, sharing or
 * routing. selectedIndex is shared by these paths and is read back by getHighlightIndex.
 * setupHeader and populateList use views looked up in onCreate, so they depend on it having run
 * first.
 */
package com.jalnetec.app.atlasbook.search;

import android.app.Dialog;
import android.content.Intent;
import android.content.res.Resources;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.SimpleAdapter;
import android.widget.TextView;

import com.jalnetec.app.atlasbook.core.AppContext;
import com.jalnetec.app.atlasbook.core.CacheEntry;
import com.jalnetec.app.atlasbook.core.result.ResultEntry;
import com.jalnetec.app.util.ActivityUtil;
import com.jalnetec.app.util.CommonUtils;
import com.jalnetec.app.util.DialogUtil;
import com.jalnetec.app.util.HomeNavigator;
import com.jalnetec.app.util.log.Logger;
import com.jalnetec.nb.data.POI;
import com.jalnetec.nb.data.Place;
import com.vznavigator.Tablet.R;

import java.util.ArrayList;
import java.util.Hashtable;

public class EventPOIResultList extends AbsCacheReaderActivity {
	/**
	 * Item ids checked in onContextItemSelected; MENU_MAP is also the id of the map entry added to
	 * the options menu, and id 5 is handled separately as route-from.
	 */
	static final int MENU_DETAILS = 0;
	static final int MENU_CALL = 1;
	static final int MENU_MAP = 2;
	static final int MENU_SHARE = 3;
	static final int MENU_ROUTE = 4;

	/**
	 * Keys of each row Hashtable built in populateList; SimpleAdapter binds them by position to
	 * the name, address and distance views.
	 */
	private static final String KEY_NAME = "key_name";// NON-NLS
	private static final String KEY_ADDRESS = "key_address";// NON-NLS
	private static final String KEY_DISTANCE = "key_distance";// NON-NLS
	private static final int CACHE_KEY = 5;

	/**
	 * Result table from the cache entry, keyed by 0-based Integer index with ResultEntry values.
	 */
	Hashtable results;
	/**
	 * -1 means no row is selected, and callSelected then does nothing.
	 */
	int selectedIndex = -1;
	// view refs
	private TextView headerInfo;
	private ListView resultList;
	private ImageView prevButton;
	private ImageView nextButton;

	/**
	 * Stores the index first so getHighlightIndex reports it, then issues request 8009 with the
	 * arguments 3 and the cache key.
	 */
	void selectResult(int index) {
		selectedIndex = index;
		AppContext.get(this).request(
				8009,
				new Object[] { Integer.valueOf(3),
						Integer.valueOf(cacheKey) }, null);
	}

	/**
	 * Dials only when the POI has a place with at least one phone number; request 50006 is sent
	 * with 5, the POI and "list" before the first number is dialed.
	 */
	private void dialPhone(POI poi) {
		if (poi != null && poi.getPlace() != null) {
			Place place = poi.getPlace();
			if (place.getPhoneNumberCount() > 0) {
				AppContext.getInstance().request(50006, new Object[] {
						Byte.valueOf((byte) 5), poi, "list" }, null); //$NON-NLS-1$
				DialogUtil.callNumber(this, place.getPhoneNumber(0).toString());
			}
		}
	}

	private void populateList() {
		Logger.debug(this, "populate first " + pageStart + " last " + pageEnd);
		ArrayList data = new ArrayList();
		AppContext.get(this).getState().reset();
		// pageStart is 1-based and pageEnd is inclusive, while result keys start at 0. For
		// example, pageStart 11 and pageEnd 20 read keys 10 to 19. A missing key gives null, and
		// reading rs.event then throws.
		for (int i = pageStart - 1; i < pageEnd; i++) {
			ResultEntry rs = (ResultEntry) results.get(i);
			Hashtable row = new Hashtable();
			row.put(KEY_NAME, rs.event.getName());
			row.put(KEY_ADDRESS, CommonUtils.formatAddress(rs.place.getLocation()));
			row.put(KEY_DISTANCE, CommonUtils.formatDistance(this, rs.distance));
			data.add(row);
		}
		// The key array and the view id array are paired by position, so their order must match.
		SimpleAdapter adapter = new SimpleAdapter(this, data, R.layout.search_res_item, new String[] {
		    KEY_NAME, KEY_ADDRESS, KEY_DISTANCE }, new int[] { R.id.search_res_item_text,
		    R.id.search_res_item_add_text, R.id.search_res_item_length });

		adapter.setViewBinder(new LabelRenderer());
		resultList.setAdapter(adapter);
	}

	private void callSelected() {
		if (selectedIndex >= 0) {
			// Copies the entry's place into a new Place, so the POI is built from a copy rather
			// than from the cached place object.
			Place place = new Place();
			ResultEntry rs = (ResultEntry)results.get(selectedIndex);
			place.copy(rs.place);
			POI POI = new POI(place, rs.distance);
			dialPhone(POI);
		}
	}

	@Override
	protected void loadMoreResults() {

	}

	@Override
	protected int getHighlightIndex() {
		return selectedIndex;
	}

	/**
	 * The list_title view keeps its layout visibility unless a non-empty event_time_label extra is
	 * present, and the type header falls back to IDS_ALL when category_name is missing or empty.
	 */
	protected void setupHeader() {
		TextView tv = (TextView) findViewById(R.id.list_title);
		String dateString = this.getIntent().getStringExtra("event_time_label");
		if (dateString != null && !"".equals(dateString)){
		    tv.setText(dateString);
		    tv.setVisibility(View.VISIBLE);
		}
		String typeString = this.getIntent().getStringExtra("category_name");

		if (typeString != null && !"".equals(typeString)) {
			headerInfo.setText(typeString);
		} else {
			headerInfo.setText(R.string.IDS_ALL);
		}
		// Both paging arrows are hidden, so their click listeners set in onCreate cannot be
		// reached by touch here.
		prevButton.setVisibility(View.GONE);
		nextButton.setVisibility(View.GONE);
	}

	@Override
	protected void onCreate(Bundle icicle) {
		super.onCreate(icicle);
		CommonUtils.applyTheme(this);
		setContentView(R.layout.res_list_with_header);
		DialogUtil.initPanel(this, R.id.l_r_main_panel);

		TextView textView = (TextView) findViewById(R.id.l_r_title_info);
		textView.setText(R.string.IDS_EVENTS);
		headerInfo = (TextView) findViewById(R.id.l_r_header_info);
		// Pads 10dp on the left and bottom only.
		headerInfo.setPadding(CommonUtils.dpToPx(this, 10), 0, 0, CommonUtils.dpToPx(this, 10));
		prevButton = (ImageView) findViewById(R.id.nb_left);
		prevButton.setOnClickListener(new PrevClickListener(this));

		nextButton = (ImageView) findViewById(R.id.nb_right);
		nextButton.setOnClickListener(new NextClickListener(this));

		resultList = (ListView) findViewById(R.id.res_wh_list);
		resultList.setCacheColorHint(android.graphics.Color.TRANSPARENT);
		// attach listeners
		resultList.setOnItemClickListener(new ResultItemClickListener(this));
		resultList.setOnItemSelectedListener(new ResultItemSelectedListener(this));
		resultList.setOnCreateContextMenuListener(new ResultContextMenuListener(this));
		Logger.debug(this, "create");
	}

	/*
	 * (non-Javadoc)
	 * @see android.app.Activity#onResume()
	 */
	@Override
	protected void onResume() {
		super.onResume();
		// Scrolls back to highlightIndex, a base class field, each time the activity resumes.
		resultList.setSelection(highlightIndex);
	}

	@Override
	protected Dialog onCreateDialog(int id) {
		switch (id) {
		// Exit dialog, shown from the menu_exit option.
		case 3927450:
			return DialogUtil.createExitDialog(this);
		default:
			return super.onCreateDialog(id);
		}
	}

	@Override
	public boolean onContextItemSelected(MenuItem item) {
		AdapterView.AdapterContextMenuInfo menuInfo = (AdapterView.AdapterContextMenuInfo) item.getMenuInfo();
		// get selected poi
		Logger.debug(this, item.getTitle() + " " + pageStart + menuInfo.position);
		// menuInfo.position counts from the top of the page, so pageStart is added and 1
		// subtracted; for example pageStart 11 and position 2 give key 12.
		selectedIndex = pageStart + menuInfo.position - 1;
		Place place = new Place();
		place.copy(((ResultEntry) results.get(selectedIndex)).place);
		
		POI POI = new POI(place, ((ResultEntry) results.get(selectedIndex)).distance);
		// Tracking happens for every item id before the switch, including ids that fall to the
		// default case.
		CommonUtils.trackPoi(POI, "list"); //$NON-NLS-1$
		switch (item.getItemId()) {
			case MENU_DETAILS:
				HomeNavigator.openDetails(this, place);
			break;
			case MENU_CALL:
				dialPhone(POI);
			break;
			case MENU_MAP:
				// Opens the map over the whole cached result set rather than this place alone.
				Intent it = new Intent();
				it.putExtra("SEARCH_DETAIL_TYPE", 3);
				it.putExtra("KEY_OF_CACHE", cacheKey);
				it.putExtra("map_showpoi_single", false);
				HomeNavigator.openMap(this, it, place);
				break;
			case MENU_SHARE:
				HomeNavigator.shareLocation(this, place);
			break;
			case MENU_ROUTE:
				HomeNavigator.openRoute(this, place);
			break;
			case 5:
			   HomeNavigator.openRouteFrom(this, place);
			   break;
			default:
				Logger.debug(this, "Undefined switch case.");
		}
		// Returns the base class result instead of true, even when an item was handled.
		return super.onContextItemSelected(item);
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent key) {
		boolean ret = true;
		// After dialing, false is returned, so the key is reported as not consumed.
		if (keyCode == KeyEvent.KEYCODE_CALL) {
			// Dials only if a row was selected through the context menu or selectResult.
			callSelected();
			ret = false;
		} else {
			ret = super.onKeyDown(keyCode, key);
		}
		return ret;
	}

	// /OPTIONS MENU
	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		MenuInflater inflater = getMenuInflater();
		// Added before the menu resource is inflated, so the map item comes first.
		menu.add(Menu.NONE, MENU_MAP, Menu.NONE, R.string.IDS_MAP).setIcon(R.drawable.menu_map);
		inflater.inflate(R.menu.basic_option_menu, menu);
		return true;
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		switch (item.getItemId()) {
			case MENU_MAP:{
				Intent it = new Intent();
				it.putExtra("SEARCH_DETAIL_TYPE", 3);
				it.putExtra("KEY_OF_CACHE", cacheKey);
				it.putExtra("map_showpoi_single", false);
				// The header text is passed on, so the map receives the same category label shown
				// here.
				it.putExtra("category_name", headerInfo.getText());
				// Centres on the entry at key 0 whatever row is selected; with no such entry,
				// reading .place throws.
				HomeNavigator.openMap(this, it, ((ResultEntry) results.get(Integer.valueOf(0))).place);
				return true;
			}
			case R.id.menu_home:
				HomeNavigator.goHome(this);
				return true;
			case R.id.menu_exit:
				showDialog(3927450);
				return true;
		}
		return false;
	}

	@Override
	protected void displayResults(CacheEntry result) {
		results = result.getResults();
		// hasMore is stored for the base class; this activity's loadMoreResults does nothing.
		hasMore = result.hasMore();
		setupHeader();
		populateList();
	}
	
	@Override
	public Resources getResources() {
		// Applies the locale to the base context each time before the resources are returned.
		ActivityUtil.applyLocale(getBaseContext());
		return super.getResources();
	}

}
