/*
 * Shows event summaries as one small list per event time, with each row naming a category.
 * displayResults takes the cache entry's table and groupSummaries splits it: summaries whose
 * category is named "all" go to allSummaries by time, and the rest go to groupedEvents, one group
 * for each distinct time in the order first seen. showGroups then rebuilds listContainer with a
 * titled, fixed-height ListView for each group. onCreate sets calendar from the cached
 * EVENT_SEARCH_TIME, and onCreateDialog passes dialog ids to EventDialogFactory or the shared exit
 * dialog.
 */
package com.jalnetec.app.atlasbook.search;

import android.app.Dialog;
import android.content.res.Resources;
import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.jalnetec.app.atlasbook.category.CategoryNode;
import com.jalnetec.app.atlasbook.core.AppContext;
import com.jalnetec.app.atlasbook.core.CacheEntry;
import com.jalnetec.app.util.ActivityUtil;
import com.jalnetec.app.util.CommonUtils;
import com.jalnetec.app.util.DialogUtil;
import com.jalnetec.app.util.HomeNavigator;
import com.jalnetec.app.util.log.Logger;
import com.jalnetec.nb.data.EventSummary;
import com.vznavigator.Tablet.R;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.HashMap;
import java.util.Hashtable;
import java.util.List;

public class EventSummaryResultList extends AbsCacheReaderActivity {
	/**
	 * Reset to 0 in groupSummaries whenever it falls outside the range of group ids.
	 */
	private int selectedTab;
	private LinearLayout listContainer;
	protected String label;
	private Hashtable summaries;
	private Calendar calendar;
	private long searchTime;
	Handler handler = new Handler();
	private int viewMode;
	// data
	EventSummary summary;
	/**
	 * Group id to a Hashtable of position to EventSummary; ids run 0 to n-1 with no gaps, which
	 * showGroups relies on when it loops by size.
	 */
	Hashtable groupedEvents = new Hashtable();
	/**
	 * Time to the first "all" category summary seen for that time; later ones with the same time
	 * are ignored.
	 */
	private Hashtable allSummaries = new Hashtable();
	private final String allCategoryName = "all";
	//thread
	private Thread loadThread;
	EventDialogFactory dialogFactory = new EventDialogFactory(this);

	protected void requestContent() {
		// The thread is kept in loadThread and tagged FIND_EVT_CONTENT_REQ.
		loadThread = new FindEventContentThread(this, "FIND_EVT_CONTENT_REQ");
		loadThread.start();
	}

	private boolean isToday(long time) {
		// Compares the formatted date text of both times, so any two times that format to the same
		// day count as today.
		return CommonUtils.formatDate(time).equalsIgnoreCase(CommonUtils.formatDate(System.currentTimeMillis()));
	}

	private void groupSummaries() {
		// Summaries are read by Integer keys 0 to size-1.
		int size = summaries.size();
		HashMap timeIndex = new HashMap();
		int groupId = 0;
		for (int i = 0; i < size; i++) {
			EventSummary current = (EventSummary) summaries.get(i);
			if (current.getCategory().getName().equalsIgnoreCase(allCategoryName)) {
				if(allSummaries.get(current.getTime()) == null){
					allSummaries.put(current.getTime(), current);
				}
			} else {
				// timeIndex maps each time to its group id; for example times A, B, A give group 0
				// holding two A entries at keys 0 and 1, and group 1 holding B.
				Integer group = (Integer) timeIndex.get(current.getTime());
				if (group == null) {
					timeIndex.put(current.getTime(), groupId);
					Hashtable children = new Hashtable();
					// Using the current size as the key appends at the next free position 0, 1, 2
					// and so on.
					children.put(children.size(), current);
					groupedEvents.put(groupId, children);
					groupId++;
				} else {
					Hashtable children = (Hashtable) groupedEvents.get(group);
					children.put(children.size(), current);
				}
			}
		}
		if(selectedTab > groupedEvents.size() - 1 || selectedTab < 0) selectedTab = 0;
		showGroups();
	}

	private void showGroups() {
		listContainer.removeAllViews();
		View listItem = null;
		for (int i = 0; i < groupedEvents.size(); i++) {
			Hashtable item = (Hashtable) groupedEvents.get(i);
			int itemSize = item.size();
			List list = new ArrayList();
			for (int j = 0; j < itemSize; j++) {
				EventSummary es = (EventSummary) item.get(j);
				// Uses the name from the category tree when the code is found there, otherwise the
				// summary's own category name.
				CategoryNode cn = AppContext.get(this).getState().findCategory(es.getCategory().getCode());
				list.add(cn != null ? cn.getName() : es.getCategory().getName());
			}
			listItem = View.inflate(this, R.layout.event_summary_list, null);
			LayoutInflater inflater = LayoutInflater.from(this);
			View listHeader = inflater.inflate(R.layout.event_summary_list_title, null);
			TextView tv = (TextView) listHeader.findViewById(R.id.event_summary_list_title);
			// The header is made inert, and addHeaderView below also marks it unselectable, so
			// clicks reach only the event rows.
			tv.setEnabled(false);
			tv.setFocusable(false);
			tv.setFocusableInTouchMode(false);
			tv.setClickable(false);
			// The title comes from the group's first entry, converted to local time with that
			// entry's UTC offset; every entry in a group shares the same time.
			long time = CommonUtils.toLocalTime(((EventSummary) item.get(Integer.valueOf(0))).getTime(), 
					((EventSummary) item.get(Integer.valueOf(0))).getUtcOffset());
			if (isToday(time)) {
				tv.setText(R.string.IDS_TODAY);
			} else {
			    tv.setText(CommonUtils.formatDate(time));
			}
			ListView lv = (ListView) listItem.findViewById(R.id.event_summary_list_view);
			// Each list gets a fixed height of 60dp per row plus 28dp for the header. For example,
			// 3 events give 180 + 28 = 208dp. The width fills the parent.
			listContainer.addView(listItem, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
					CommonUtils.dpToPx(this, 60) * list.size()+CommonUtils.dpToPx(this, 28)));
			ArrayAdapter adapter = new ArrayAdapter(this, R.layout.event_summary_list_item, R.id.evt_sum_text, list);
			lv.addHeaderView(listHeader, null, false);
			lv.setAdapter(adapter);
			// The listener is given the group index so a click can be resolved against
			// groupedEvents.
			lv.setOnItemClickListener(new GroupItemClickListener(this, i));
		}
	}

	@Override
	protected void loadMoreResults() {

	}

	@Override
	protected int getHighlightIndex() {
		return viewMode;
	}

	@Override
	protected void onCreate(Bundle icicle) {
		super.onCreate(icicle);
		CommonUtils.applyTheme(this);
		setContentView(R.layout.event_summary);

		DialogUtil.initPanel(this, R.id.event_summary_parent);
		TextView textView = (TextView) findViewById(R.id.l_r_title_info);
		textView.setText(R.string.IDS_EVENTS);
		CacheEntry cache = getCache();
		calendar = Calendar.getInstance();

		// Without a cache entry, calendar keeps the current time from getInstance and searchTime
		// stays 0.
		if (cache != null) {

			if (cache.getValue("EVENT_SEARCH_TIME") != null) {
				// The cached value is read as a Long.
				searchTime = ((Long) cache.getValue("EVENT_SEARCH_TIME")).longValue();
				calendar.setTimeInMillis(searchTime);
			} else {
				calendar.setTimeInMillis(System.currentTimeMillis());
			}
			Logger.debug(this, "EVT" + CommonUtils.formatDate(calendar));

		}

		listContainer = (LinearLayout) findViewById(R.id.list_parent);
	}
	

	@Override
	protected void displayResults(CacheEntry result) {
		this.summaries = result.getResults();
		groupSummaries();
	}
	

	
	@Override
	public Resources getResources() {
		ActivityUtil.applyLocale(getBaseContext());
		return super.getResources();
	}

	/* (non-Javadoc)
	 * @see android.app.Activity#onOptionsItemSelected(android.view.MenuItem)
	 */
	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		boolean ret = true;
		switch (item.getItemId()) {
			case R.id.menu_home:
				HomeNavigator.goHome(this);
				break;
			case R.id.menu_exit:
				showDialog(3927450);
				break;
			default:
				ret = false;
				break;
		}
		return ret;
	}

	/* (non-Javadoc)
	 * @see android.app.Activity#onCreateOptionsMenu(android.view.Menu)
	 */
	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		MenuInflater inflater = getMenuInflater();
		inflater.inflate(R.menu.basic_option_menu, menu);
		return true;
	}

	@Override
	protected Dialog onCreateDialog(int id) {
		Dialog dialog = null;
		// Ids 3927451 to 3927453 come from the dialog factory, 3927450 is the exit dialog, and any
		// other id returns null.
		if (id == 3927453) {
			dialog = dialogFactory.createDateDialog();
		} else if (id == 3927451) {
			dialog = dialogFactory.createStartDialog();
		} else if (id == 3927452) {
			dialog = dialogFactory.createRatingDialog();
		}else if (id == 3927450) {
			return DialogUtil.createExitDialog(this);
		}
		return dialog;
	}
	
}
