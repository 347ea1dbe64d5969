/*
 * Builds a vertical route-details panel on a black background: a title row, a header view, a row
 * for the trip's starting place, a direction list that fills the remaining height, and a button
 * bar. The context must be a NavigationMainActivity, because the constructor and
 * onAttachedToWindow cast it to read the activity's main-view availability and mode. The
 * two-argument constructor builds the views and then calls bindTrip, which copies the trip's
 * origin into the start row and hands the trip to the header and the list. When the panel is
 * attached, each header arrow whose ForwardAction has no target mode is hidden.
 */
package com.jalnetec.app.atlasbook.navigation;

import android.content.Context;
import android.view.Gravity;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.jalnetec.app.util.CommonUtils;
import com.jalnetec.app.util.DialogUtil;
import com.jalnetec.nb.data.Place;
import com.jalnetec.nb.navigation.ITrip;
import com.vznavigator.Tablet.R;

public class PreviewListView extends LinearLayout {

	private static final int DEFAULT_HEIGHT = 70;

	Context context;

	private NavigatorHeaderView headerView;

	private DirectionListView directionList;

	private View startItemView;

	/**
	 * The one-argument constructor runs first, so headerView, startItemView and directionList
	 * already exist when bindTrip uses them.
	 */
	public PreviewListView(Context context, ITrip trip) {
		this(context);
		this.bindTrip(trip);
	}

	/**
	 * 
	 * @param context
	 */
	@SuppressWarnings("boxing")
	public PreviewListView(Context context) {
		super(context);
		this.context = context;

		this.setOrientation(LinearLayout.VERTICAL);
		this.setGravity(Gravity.CENTER_HORIZONTAL);
		this.setBackgroundResource(R.color.black);
		/*
		 * title bar
		 */
		headerView = new NavigatorHeaderView(context,
			(short) 6);
		headerView.setSecondTextVisible(false);
		headerView.setCallback(new PreviewHeaderListener(this, context));

		// The root of the app_title layout is cast to TextView, so that layout's root must be a
		// TextView or a ClassCastException is thrown.
		View v = inflate(context, R.layout.app_title, null);
		((TextView) v).setText(R.string.IDS_ROUTE_DETAILS);
		this.addView(v);

		this.addView(headerView);

		startItemView = inflate(context,
			R.layout.nav_start_item, null);

		DialogUtil
			.applyTheme(this.context, startItemView);
		this.addView(startItemView);

		directionList = new DirectionListView(context, false);
		LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
			LinearLayout.LayoutParams.FILL_PARENT,
			LinearLayout.LayoutParams.WRAP_CONTENT
		);
		// A weight of 1 with WRAP_CONTENT height lets the direction list take whatever height is
		// left after the title, header, start row and button bar.
		params.weight = 1;
		this.addView(directionList, params);

		View buttonBar = inflate(context,
			R.layout.route_list_button_bar, null);
		// The two string literals are equal, so the button bar's width always resolves to
		// WRAP_CONTENT.
		this.addView(
			buttonBar,
			new LinearLayout.LayoutParams(
				("Tablet".equals("Tablet") ? LayoutParams.WRAP_CONTENT
					: LayoutParams.MATCH_PARENT),
				LayoutParams.WRAP_CONTENT));

		// find button: back or cancel.
		ImageButton find_button = (ImageButton) buttonBar
			.findViewById(R.id.route_list_btn_find);
		find_button.setOnClickListener(new FindButtonClickListener(this,
			context));
		find_button.setOnKeyListener(new FindButtonKeyListener(this, buttonBar));

		// A context that is not a NavigationMainActivity makes this cast throw.
		boolean canHaveMainView = ((NavigationMainActivity) this.context)
			.hasMainView();
		// Without a main view, the find button's parent gets the left footer background and the go
		// button is disabled; with a main view, the go button's parent gets that background
		// instead.
		if (!canHaveMainView) {
			ViewParent ll = find_button.getParent();
			if (ll instanceof ViewGroup) {
				((ViewGroup) ll)
					.setBackgroundResource(R.drawable.footerback_button_left);
			}
		}

		ImageButton go_button = (ImageButton) buttonBar
			.findViewById(R.id.route_list_btn_go);
		if (!canHaveMainView) {
			go_button.setEnabled(false);
		} else {
			ViewParent ll = go_button.getParent();
			if (ll instanceof ViewGroup) {
				((ViewGroup) ll)
					.setBackgroundResource(R.drawable.footerback_button_left);
			}
		}
		go_button.setOnClickListener(new GoButtonClickListener(this));
		go_button.setOnKeyListener(new GoButtonKeyListener(this, buttonBar));

		// trip summary button
		ImageButton tripsummary_button = (ImageButton) buttonBar
			.findViewById(R.id.route_list_btn_tripsummary);
		ViewParent vp = tripsummary_button.getParent();
		if (vp instanceof ViewGroup) {
			((ViewGroup) vp)
				.setBackgroundResource(R.drawable.footerback_button_right);
		}
		tripsummary_button
			.setOnClickListener(new TripSummaryButtonClickListener(this));
		tripsummary_button.setOnKeyListener(new TripSummaryButtonKeyListener(
			this, buttonBar));
	}

	/**
	 * Adds a share entry with item id 8; the caller supplies the menu and handles the selection.
	 */
	void addShareMenuItem(Menu menu) {
		// Share destination/ current location
		MenuItem share = menu.add(Menu.NONE, 8, Menu.NONE,
			context.getString(R.string.IDS_SHARE));
		share.setIcon(R.drawable.menu_share);
	}

	/**
	 * Fills this view with trip information.
	 * 
	 * @param trip
	 *            ITrip
	 */
	void bindTrip(ITrip trip) {
		// The trip, its route info and its origin must be non-null, or a NullPointerException is
		// thrown before the list is filled.
		headerView.onTripUpdate(trip);

		Place origin = trip.getRouteInfo().getOrigin();
		((TextView) startItemView.findViewById(R.id.nav_direction_street_name))
			.setText(CommonUtils.getStreetName(origin
				.getLocation()));
		((TextView) startItemView.findViewById(R.id.nav_direction_place_name))
			.setText(origin.getName());

		directionList.showTrip(trip);
	}

	/**
	 * The arrows are only ever hidden here; an arrow already hidden stays hidden on a later
	 * attach.
	 */
	@Override
	protected void onAttachedToWindow() {
		// hide forward and backward buttons when no action is defined (NONE)
		if (ForwardAction.create(((NavigationMainActivity) context).getMode(),
			(byte) 1, (short) 6, null).getTargetMode() == ForwardAction.NONE) {
			headerView.setRightArrowVisible(false);
		}

		if (ForwardAction.create(((NavigationMainActivity) context).getMode(),
			(byte) 0, (short) 6, null).getTargetMode() == ForwardAction.NONE) {
			headerView.setLeftArrowVisible(false);
		}

		super.onAttachedToWindow();
	}
}
