/*
 * Shows a list of incidents as pages of a horizontal paging scroll view, with one page built for
 * every item at construction time. The arrow buttons and the scroll view move between pages.
 * TrafficIncidentActivity reads and sets the current page through getCurrentIndex and
 * setCurrentIndex. Every scroll calls back into the activity's updateMapButton, so the context
 * passed in must be a TrafficIncidentActivity, because the listener casts it.
 */
package com.jalnetec.app.atlasbook.navigation;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.jalnetec.app.util.CommonUtils;
import com.jalnetec.app.util.DialogUtil;
import com.jalnetec.nb.data.TrafficIncidentPOI;
import com.jalnetec.nb.data.TrafficIncidentPlace;
import com.vznavigator.Tablet.R;

import java.util.ArrayList;
import java.util.Date;

public class TrafficIncidentDetailView extends FrameLayout {

	TextView countView;
	TextView distanceView;
	Context context;
	int itemCount;
	ArrayList items;

	/**
	 * Keeps a reference to the caller's list rather than a copy, so page i always corresponds to
	 * items.get(i).
	 */
	public TrafficIncidentDetailView(Context context, ArrayList items, int currentIndex) {
		super(context);
		this.context = context;
		this.items = items;
		View view = View.inflate(context, R.layout.traffic_incident_transition, null);
		DialogUtil.applyLayoutToView(context, R.id.traffic_incident_main_panel, view);
		scrollView = (FullScreenHorizontalScrollView) view.findViewById(R.id.traffic_incident_transition_scrollview);
		scrollView.setScollListener(new PageScrollListener(context));
		addView(view, new LinearLayout.LayoutParams(LayoutParams.FILL_PARENT, ViewGroup.LayoutParams.FILL_PARENT));
		leftArrow = (ImageView) view.findViewById(R.id.nb_left);
		rightArrow = (ImageView) view.findViewById(R.id.nb_right);
		leftArrow.setOnClickListener(new LeftArrowListener());
		rightArrow.setOnClickListener(new RightArrowListener());
		// These lookups on this view find children of the inflated layout only because it has
		// already been added by addView above.
		countView = (TextView) findViewById(R.id.nlr_count);
		distanceView = (TextView) findViewById(R.id.nav_traffic_detail_distance);
		itemCount = this.items.size();
		// The initial page is set before any pages are added, and the pages are then appended in
		// list order.
		scrollView.setCurrentPage(currentIndex);
		for (int i = 0; i < itemCount; i++) {
			addPage(i);
		}

	}
	/**
	 * Fills the views of one page. The POI branch shows severity icon, road, start and end time,
	 * and description; the congestion branch shows level icon, road name, distance, length, delay
	 * and report time.
	 */
	private void bindItemDetails(View v, Object incident) {

		if (incident instanceof TrafficIncidentPOI) {
			((TextView) v.findViewById(R.id.nav_traffic_incident_detail_report_time_title)).setText(context
			        .getString(R.string.IDS_REPORTED_TIME)
			        + " ");
			TextView report = (TextView) v.findViewById(R.id.nav_traffic_incident_detail_report_time);
			((TextView) v.findViewById(R.id.nav_traffic_incident_detail_end_time_title)).setText(context.getString(R.string.IDS_END_TIME) + " ");
			TextView end = (TextView) v.findViewById(R.id.nav_traffic_incident_detail_end_time);
			TextView desc = (TextView) v.findViewById(R.id.nav_traffic_incident_detail_description);
			TrafficIncidentPlace place = ((TrafficIncidentPOI) incident).getTrafficIncidentPlace();
			ImageView icon = (ImageView) v.findViewById(R.id.nav_traffic_incident_detail_icon);
			TextView ipoiRoad = (TextView) v.findViewById(R.id.nav_traffic_incident_detail_road);
			icon.setImageResource(NavHelper.getIncidentIcon(place.getSeverity()));
			ipoiRoad.setText(place.getRoad());
			// Times are converted with Date(long), so they are treated as milliseconds since the
			// epoch.
			report.setText(CommonUtils.formatDate(new Date(place.getStartTime()), 12));
			end.setText(CommonUtils.formatDate(new Date(place.getEndTime()), 12));
			desc.setText(place.getDescription());
		} else {
			// The cast relies on createItemView having already rejected every type other than POI
			// and TrafficCongestion.
			TrafficCongestion jam = (TrafficCongestion) incident;
			ImageView jamIcon = (ImageView) v.findViewById(R.id.nav_traffic_incident_detail_icon);
			TextView jamRoad = (TextView) v.findViewById(R.id.nav_traffic_incident_detail_road);
			jamIcon.setImageResource(NavHelper.getCongestionIcon(jam.getLevel()));
			jamRoad.setText(jam.getRoadName());
			TextView jamTitle = (TextView) v.findViewById(R.id.nav_traffic_incident_detail_congestion_point_title);
			TextView jamCongestion = (TextView) v.findViewById(R.id.nav_traffic_incident_detail_congestion_point);
			// Each title is built by joining string resources, for example IDS_TRAFFIC, a space,
			// IDS_CONGESTION, IDS_COLON and a trailing space.
			jamTitle.setText(context.getString(R.string.IDS_TRAFFIC) + " " + context.getString(R.string.IDS_CONGESTION) + context.getString(R.string.IDS_COLON) + " ");
			jamCongestion.setText(context.getString(R.string.IDS_IN) + " " + CommonUtils.formatDistance(context, jam.getDistance()));
			// The same two variables are reused for the length title and value pair.
			jamTitle = (TextView) v.findViewById(R.id.nav_traffic_incident_detail_congestion_length_title);
			jamCongestion = (TextView) v.findViewById(R.id.nav_traffic_incident_detail_congestion_length);
			jamTitle.setText(context.getString(R.string.IDS_LENGTH_OF_CONGESTION) + context.getString(R.string.IDS_COLON) + " ");
			jamCongestion.setText(CommonUtils.formatDistance(context, jam.getLength()));
			((TextView) v.findViewById(R.id.nav_traffic_incident_detail_delay_time_title)).setText(context.getString(R.string.IDS_DELAY) + context.getString(R.string.IDS_COLON) + " ");
			((TextView) v.findViewById(R.id.nav_traffic_incident_detail_delay_time)).setText(CommonUtils.formatDuration(context, (long) jam.getDelay()));
			((TextView) v.findViewById(R.id.nav_traffic_incident_detail_report_time_title)).setText(context.getString(R.string.IDS_REPORTED_TEXT) + context.getString(R.string.IDS_COLON) + " ");
			((TextView) v.findViewById(R.id.nav_traffic_incident_detail_report_time)).setText(CommonUtils.formatDate(new Date(jam.getReportTime()), 12));

		}
	}
	private FullScreenHorizontalScrollView scrollView;
	ImageView leftArrow;
	ImageView rightArrow;
	class PageScrollListener implements FullScreenHorizontalScrollView.OnScrollListener {
		private final Context owner;

		PageScrollListener(Context owner) {
			this.owner = owner;
		}

		/**
		 * Lets the activity refresh its footer whenever the visible page changes.
		 */
		public void onScroll() {
			((TrafficIncidentActivity) owner).updateMapButton();
		}

	}
	class LeftArrowListener implements View.OnClickListener {

		public void onClick(View view) {
			scrollToPrevious();

		}
	}
	class RightArrowListener implements View.OnClickListener {

		public void onClick(View view) {
			scrollToNext();

		}
	}
	final void scrollToNext() {
		scrollView.showNextPage();
	}
	private void addPage(int index) {
		View v = createItemView(index);
		scrollView.addPage(v);
	}

	/**
	 * Chooses the page layout by item type before binding; any other type throws
	 * IllegalArgumentException.
	 */
	private View createItemView(int index) {
		View view = null;
		Object incident = items.get(index);
		if (incident instanceof TrafficIncidentPOI) {
			view = View.inflate(context, R.layout.navigation_traffic_incident_detail, null);

		} else if (incident instanceof TrafficCongestion) {
			view = View.inflate(context, R.layout.navigation_traffic_congestion_detail, null);
		} else {
			throw new IllegalArgumentException();
		}
		bindItemDetails(view, incident);
		return view;
	}

	final void scrollToPrevious() {
		scrollView.showPreviousPage();

	}
	/**
	 * A page number is also an index into items, because the constructor adds the pages in list
	 * order.
	 */
	public int getCurrentIndex() {
		return scrollView.getCurrentPage();
	}
	public void setCurrentIndex(int index) {
		scrollView.scrollToPage(index);

	}
	/**
	 * Takes focus as soon as the view is attached, before the superclass handles the attach.
	 */
	protected void onAttachedToWindow() {
		this.requestFocus();
		super.onAttachedToWindow();
	}
}
