/*
 * Shows traffic incidents and congestions, copied from a data-cache entry that the launching
 * intent names, first as a list and then one at a time in a paged detail view. onCreate reads the
 * mode, data type, start index and cache id from the extras and loads the items. If no cache entry
 * is found, it cancels; otherwise setupMode builds the list and, depending on the mode, sets a
 * header or opens the detail view. The list layout and the detail view take turns as the content
 * view, and viewState records which one is showing so that Back, focus handling and the options
 * menu can react to it. Each exit stores a code in resultCode, which finish passes to setResult.
 */
package com.jalnetec.app.atlasbook.navigation;

import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewStub;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.ListView;
import android.widget.SimpleAdapter;
import android.widget.TextView;

import com.jalnetec.app.atlasbook.commonui.BaseActivity;
import com.jalnetec.app.atlasbook.core.AppContext;
import com.jalnetec.app.atlasbook.core.CacheEntry;
import com.jalnetec.app.atlasbook.ActivityStack;
import com.jalnetec.app.atlasbook.search.LabelRenderer;
import com.jalnetec.app.util.CommonUtils;
import com.jalnetec.app.util.DialogFactory;
import com.jalnetec.app.util.DialogUtil;
import com.jalnetec.app.util.HomeNavigator;
import com.jalnetec.app.util.log.Logger;
import com.jalnetec.nb.data.Place;
import com.jalnetec.nb.data.TrafficIncidentPOI;
import com.jalnetec.nb.data.TrafficIncidentPlace;
import com.vznavigator.Tablet.R;

import java.util.ArrayList;
import java.util.Hashtable;
import java.util.Iterator;

public class TrafficIncidentActivity extends BaseActivity {
	TrafficIncidentDetailView detailView;
	/**
	 * Holds a mix of TrafficIncidentPOI and TrafficCongestion objects. It stays null when
	 * loadIncidents finds no cache entry, and onCreate treats that as the signal to cancel.
	 */
	ArrayList incidents;
	private View contentView;
	private ViewGroup.LayoutParams contentParams = new ViewGroup.LayoutParams(
	        ViewGroup.LayoutParams.FILL_PARENT, ViewGroup.LayoutParams.FILL_PARENT);
	/**
	 * Either STATE_LIST or STATE_DETAIL; onContentChanged, onKeyDown and onPrepareOptionsMenu all
	 * branch on it.
	 */
	private byte viewState;
	private ListView incidentList;
	private short dataType;
	private int dataIndex;
	public final static byte MODE_DEFAULT = 0;
	public final static byte MODE_AREA = 1;
	public final static byte MODE_ROUTE_DETAIL = 2;
	public final static byte MODE_ROUTE = 3;
	/**
	 * Keeps its field default MODE_DEFAULT when there are no extras at all, but becomes MODE_AREA
	 * when extras exist without the mode key.
	 */
	private byte showMode;
	public final static short DATA_TYPE_POI = 0;
	public final static short DATA_TYPE_CONGESTION = 1;
	public final static int NO_INDEX = -1;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		CommonUtils.initActivity(this);
		Bundle bundle = getIntent().getExtras();
		// Used as the cache id both when the bundle is null and when the key is absent, so both
		// cases reach the same cache lookup.
		int cacheId = -999;
		if (bundle != null) {
			showMode = bundle.getByte("incident_show_mode", MODE_AREA);
			dataType = bundle.getShort("incident_data_type");
			dataIndex = bundle.getInt("incident_data_index", NO_INDEX);
			cacheId = bundle.getInt("KEY_OF_CACHE", -999);
		}
		contentView = View.inflate(this, R.layout.nav_traffic_incident_list_with_header, null);
		setContentView(contentView, contentParams);
		DialogUtil.applyLayout(this, R.id.nav_incident_list_parent);
		loadIncidents(dataType, cacheId);
		// Cancels before setupMode, because populateList would otherwise call size() on a null
		// list.
		if (incidents == null) {
			finishCanceled();
			return;
		}
		setupMode();

	}
	private void loadIncidents(short type, int cacheId) {
		// Copies the entry's items into a new list one by one. An entry with no items still yields
		// an empty, non-null list, so onCreate goes on and shows an empty list.
		CacheEntry ce = AppContext.from(this).getDataCache().getEntry(cacheId);
		if (ce != null) {
			incidents = new ArrayList();
			int s = ce.getItems().size();
			for (int i = 0; i < s; i++) {
				incidents.add(ce.getItems().get(i));
			}
		}
	}
	private void showDetailAt(int index) {
		showDetail(index);
	}
	private void setupMode() {
		switch (showMode) {
		case MODE_DEFAULT:
			setupList();
			// Default mode opens the detail view only when a start index was passed, whereas
			// route-detail mode always opens it with dataIndex.
			if (dataIndex != NO_INDEX) {
				showDetail(dataIndex);
			}
			break;
		case MODE_AREA:
			setupList();
			((TextView) contentView.findViewById(R.id.nav_incident_list_header)).setText(getString(R.string.IDS_TRAFFIC_LIST_AREA));
			break;
		case MODE_ROUTE_DETAIL:
			setupList();
			showDetailAt(dataIndex);
			break;
		case MODE_ROUTE:
			setupList();
			((TextView) contentView.findViewById(R.id.nav_incident_list_header)).setText(getString(R.string.IDS_TRAFFIC_LIST_ROUTE));
			break;
		// An unknown mode is only logged, which leaves the list without an adapter.
		default:
			Logger.e(this, "Unknown mode ." + showMode);
		}
	}
	private void setupList() {
		// Must run first, because it is what assigns incidentList, and populateList calls
		// setAdapter on that field.
		bindListClickListener();
		populateList();
	}
	/**
	 * The route modes show the detour button and hide the map menu item.
	 */
	private boolean isRouteMode() {
		return showMode == MODE_ROUTE_DETAIL || showMode == MODE_ROUTE;
	}
	class ListItemClickListener implements AdapterView.OnItemClickListener {
		public ListItemClickListener() {
		}
		/**
		 * The row position is used directly as an index into incidents, because populateList adds
		 * exactly one row per incident in the same order.
		 */
		public void onItemClick(AdapterView parent, View v, int position, long id) {

			showDetailAt(position);
		}
	}
	private static final int STOP_NAVIGATION_DIALOG = 1000;
	private static final String KEY_DISTANCE = "dis";
	private static final String KEY_INDEX = "idx";
	private static final String KEY_NAME = "name";
	private static final byte STATE_LIST = 0;
	private static final byte STATE_DETAIL = 1;
	/**
	 * Set by populateList as soon as one congestion row is built; while true, the map menu item is
	 * suppressed.
	 */
	private boolean hasCongestion = false;
	/**
	 * Stays 100 unless an exit path changes it: the detour button sets 1, onBackPressed sets 101,
	 * and finishCanceled sets RESULT_CANCELED.
	 */
	int resultCode = 100;
	Intent resultIntent = null;
	final void finishWithNavigation() {
		resultCode = 1;
		finish();

	}
	private void bindListClickListener() {
		incidentList = (ListView) contentView.findViewById(R.id.nav_incident_list);
		incidentList.setOnItemClickListener(new ListItemClickListener());
	}
	/**
	 * Builds one three-key Hashtable row per incident. Any object that is neither a POI nor a
	 * congestion throws IllegalArgumentException, so the list is never left partly built.
	 */
	private void populateList() {
		viewState = STATE_LIST;
		ArrayList re = new ArrayList();
		int s = incidents.size();
		for (int i = 0; i < s; i++) {
			Object inc = incidents.get(i);
			Hashtable item = new Hashtable(3);
			if (inc instanceof TrafficIncidentPOI) {
				TrafficIncidentPlace place = ((TrafficIncidentPOI) inc).getTrafficIncidentPlace();
				item.put(KEY_DISTANCE, CommonUtils.formatDistance(this, ((TrafficIncidentPOI) inc).getDistance()));
				// The KEY_INDEX column carries an icon resource chosen from the severity, not a
				// position.
				item.put(KEY_INDEX, NavHelper.getIncidentIcon(place.getSeverity()));
				String name = place.getRoad();
				// A road that is null or blank after trimming falls back to the description; for
				// example, a road of "  " shows the description instead.
				if (name == null || name.trim().equals("")) {
					name = place.getDescription();
				}
				item.put(KEY_NAME, name);
				re.add(item);
			} else if (inc instanceof TrafficCongestion) {
				TrafficCongestion jam = (TrafficCongestion) inc;
				item.put(KEY_DISTANCE, CommonUtils.formatDistance(this, jam.getDistance()));
				item.put(KEY_INDEX, NavHelper.getCongestionIcon(jam.getLevel()));
				item.put(KEY_NAME, jam.getRoadName());
				re.add(item);
				hasCongestion = true;
			} else {
				throw new IllegalArgumentException();
			}
		}
		// The three keys map in order onto the three item views, and each value is bound through
		// LabelRenderer.
		SimpleAdapter adapter = new SimpleAdapter(this, re, R.layout.nav_traffic_incident_item, new String[] {
			KEY_DISTANCE, KEY_INDEX, KEY_NAME
		}, new int[] {
			R.id.nav_incident_item_distance, R.id.nav_incident_item_index, R.id.nav_incident_item_name
		});
		adapter.setViewBinder(new LabelRenderer(this));
		incidentList.setAdapter(adapter);
	}
	protected Dialog onCreateDialog(int idDialog) {
		switch (idDialog) {
		case STOP_NAVIGATION_DIALOG:
			Dialog diag = DialogFactory.createBuilder(this, false).setMessage(R.string.IDS_STOP_NAVIGATION).setPositiveButton(R.string.IDS_YES, new StopConfirmListener()).setNegativeButton(R.string.IDS_NO,
			new StopCancelListener()).create();
			return diag;

		// Matches the id that the exit menu item passes to showDialog.
		case 3927450:
			return DialogUtil.createExitDialog(this);
		}
		return null;
	}
	private class StopConfirmListener implements DialogInterface.OnClickListener {
		public void onClick(DialogInterface dlg, int which) {
			// Finishes with whatever resultCode holds at that moment.
			dlg.dismiss();
			finish();
		}
	}
	private class StopCancelListener implements Dialog.OnClickListener {
		public void onClick(DialogInterface dlg, int which) {
			dlg.dismiss();
		}
	}
	/**
	 * Sends only the POI entries to the map, in a Hashtable keyed 0, 1, 2 and so on, and selects
	 * the one matching the current detail page. When no detail view exists yet, the current item
	 * is position 0.
	 */
	final void openOnMap() {

		Hashtable pois = new Hashtable();
		int current = 0;
		if (detailView != null) {
			current = detailView.getCurrentIndex();
		}
		// sp becomes the position of the current page among the POI entries only
		int s = 0, sp = 0, index = 0;
		for (Iterator iter = incidents.iterator(); iter.hasNext();) {
			Object obj = iter.next();
			// The check comes before index is advanced, so sp counts the POIs strictly before the
			// current item. For example, with [POI, jam, POI] and current page 2, sp becomes 1.
			if (current == s) {
				sp = index;
			}
			s++;

			if (obj instanceof TrafficIncidentPOI) {
				pois.put(index, obj);
				index++;

			}
		}
		// Registers the POIs as a new cache entry and records sp as that entry's selected index.
		int cacheId = AppContext.from(this).getDataCache().addEntry((byte) 31, pois, (short) 1);
		AppContext.getInstance().getDataCache().setSelectedIndex(cacheId, sp);
		// The extras are added to this activity's own launching intent, so its original extras
		// remain in it as well.
		Intent intent = getIntent();
		intent.putExtra("KEY_OF_CACHE", cacheId);
		intent.putExtra("map_feature_type", 1);
		intent.putExtra("SEARCH_DETAIL_TYPE", 11);
		intent.putExtra("map_showpoi_single", false);
		intent.putExtra("map_show_traffic", true);
		intent.putExtra("map_incidents_sort", false);
		HomeNavigator.showOnMap(this, intent, (Place) null);

	}
	/**
	 * The first call builds the detail view over all incidents and sets up the footer buttons
	 * once; later calls only scroll the existing view to the index.
	 */
	protected void showDetail(int index) {
		viewState = STATE_DETAIL;
		if (detailView == null) {
			detailView = new TrafficIncidentDetailView(this, incidents, index);
			((TextView) detailView.findViewById(R.id.nav_incident_detail_header)).setText(getString(R.string.IDS_TRAFFIC_DETAILS));

			ViewStub stub = ((ViewStub) detailView.findViewById(R.id.nav_transition_footer));
			stub.setLayoutResource(R.layout.nav_traffic_incident_detour_button);
			View footer = stub.inflate();
			Button mapButton = (Button) footer.findViewById(R.id.nav_traffic_incident_map_btn);
			int i = detailView.getCurrentIndex();
			// This sets only the initial state; updateMapButton re-evaluates the button after each
			// scroll.
			if (incidents.get(i) instanceof TrafficIncidentPOI) {
				mapButton.setVisibility(View.VISIBLE);
				mapButton.setOnClickListener(new MapButtonListener());
			} else {
				mapButton.setVisibility(View.GONE);
			}

			Button detourButton = (Button) footer.findViewById(R.id.nav_traffic_incident_detour_btn);
			if (isRouteMode()) {
				detourButton.setVisibility(View.VISIBLE);
				detourButton.setOnClickListener(new DetourButtonListener());
			} else {
				detourButton.setVisibility(View.GONE);
			}
		} else {
			detailView.setCurrentIndex(index);
		}
		// Triggers onContentChanged, but because viewState is already STATE_DETAIL, list focus is
		// not requested.
		setContentView(detailView);

	}
	/**
	 * Called from the detail view's scroll listener so that the map button follows the page being
	 * shown; it returns early if no detail view exists yet.
	 */
	void updateMapButton() {
		if (detailView == null) {
			return;
		}
		Button mapButton = (Button) detailView.findViewById(R.id.nav_traffic_incident_map_btn);
		int i = detailView.getCurrentIndex();
		Object obj = incidents.get(i);
		if (mapButton != null) {
			if (obj instanceof TrafficIncidentPOI) {
				mapButton.setVisibility(View.VISIBLE);
				mapButton.setOnClickListener(new MapButtonListener());
			} else {
				mapButton.setVisibility(View.GONE);
			}
		}
	}
	class DetourButtonListener implements View.OnClickListener {
		public void onClick(View view) {
			finishWithNavigation();
		}
	}
	class MapButtonListener implements View.OnClickListener {
		public void onClick(View view) {
			openOnMap();
		}
	}

	/**
	 * Before setting the result, clears the cache entries of type 14 when the data type is
	 * congestion. finishCanceled, finishWithNavigation and the stop dialog all end here.
	 */
	public void finish() {
		if (dataType == DATA_TYPE_CONGESTION) {
			AppContext.from(this).getDataCache().clearEntries((byte) 14);
		}
		setResult(resultCode, resultIntent);
		super.finish();
	}
	protected void finishCanceled() {
		resultCode = RESULT_CANCELED;
		finish();
	}
	public void onBackPressed() {
		resultCode = 101;
		super.onBackPressed();
	}
	/**
	 * Runs after each setContentView. When the list is showing again, it takes focus; incidentList
	 * is null during onCreate's first setContentView, hence the null check.
	 */
	public void onContentChanged() {
		super.onContentChanged();
		if (viewState == STATE_LIST && incidentList != null) {
			incidentList.requestFocus();
			incidentList.onWindowFocusChanged(true);
		}
	}
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// In area and route modes, Back on the detail view swaps the list back in without
		// finishing. In default and route-detail modes, and from the list, Back goes to the
		// default handling.
		if (event.getKeyCode() == KeyEvent.KEYCODE_BACK && showMode != MODE_ROUTE_DETAIL) {
			if (showMode == MODE_DEFAULT) {
				return super.onKeyDown(keyCode, event);
			}

			if (viewState == STATE_DETAIL) {
				if (contentView != null) {
					viewState = STATE_LIST;
					setContentView(contentView);
					return true;
				}
			} else {
				return super.onKeyDown(keyCode, event);
			}
		}
		return super.onKeyDown(keyCode, event);

	}
	private static final int MENU_MAP = 111;
	public boolean onPrepareOptionsMenu(Menu menu) {
		menu.clear();
		// The menu is rebuilt every time. The map item appears only with no congestion rows,
		// outside route modes, while NavigationMainActivity's status is not 1, and while the list
		// is showing.
		if (hasCongestion == false && !isRouteMode() && ActivityStack.getStatus(NavigationMainActivity.class) != 1 && viewState == STATE_LIST) {
			menu.add(Menu.NONE, MENU_MAP, Menu.NONE, R.string.IDS_MAP).setIcon(R.drawable.menu_map);
		}
		MenuInflater inflater = getMenuInflater();
		inflater.inflate(R.menu.basic_option_menu, menu);
		return super.onPrepareOptionsMenu(menu);
	}
	public boolean onOptionsItemSelected(MenuItem item) {
		switch (item.getItemId()) {
		case MENU_MAP:
			openOnMap();
			return false;
		case R.id.menu_home:
			HomeNavigator.goHome(this);
			return true;
		case R.id.menu_exit:
			showDialog(3927450);
			return true;
		default:
			Logger.e(this, "Invaild menu item:" + item.getItemId());
			return false;
		}
	}

}
