/*
 * Shows a trip while it is navigated: a header, a first-item row, a direction list, and an
 * optional recalculation footer with a progress bar. As a TripListener, it receives onTripUpdate
 * calls, and each update passes through prepareTrip before the header, the first item and the list
 * are refreshed. Each of the three refreshes runs in its own try block, so one failure does not
 * stop the others. showLoadingState controls the footer: status 4 adds it, 2 updates its progress,
 * and 1 removes it. setStartDetour arms a one-shot flag that prepareTrip later consumes by sending
 * location command 6. The context must be a NavigationMainActivity.
 */
package com.jalnetec.app.atlasbook.navigation;

import android.content.Context;
import android.view.Gravity;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import com.jalnetec.app.util.DialogUtil;
import com.jalnetec.app.util.log.Logger;
import com.jalnetec.nb.navigation.ITrip;
import com.jalnetec.nb.navigation.NavigationState;
import com.vznavigator.Tablet.R;

public class RouteListView extends LinearLayout implements TripListener {

	private Context context;

	private NavigatorHeaderView headerView;

	private NavigatorHeaderView firstItemView;

	private View recalcFooterView;

	private DirectionListView directionList;

	private ITrip trip;

	/**
	 * This flag is set by setStartDetour and cleared by prepareTrip when it sends the location
	 * command, so one request sends at most one command.
	 */
	private boolean startDetourFlag = false;

	/**
	 * Constructor
	 * 
	 * @param context
	 *            Context.
	 * @param trip
	 *            the trip to show.
	 */
	public RouteListView(Context context, ITrip trip) {
		super(context);
		this.setBackgroundResource(R.color.black);
		this.context = context;
		this.trip = trip;
		// init and create contents

		headerView = new NavigatorHeaderView(context,
			(short) 6);

		// set forward and backward button visibility, NONE: no action defined
		if (ForwardAction.create(((NavigationMainActivity) context).getMode(),
			(byte) 1, (short) 5, trip).getTargetMode() == ForwardAction.NONE) {
			headerView.setRightArrowVisible(false);
		} else {
			headerView.setRightArrowVisible(true);
		}
		if (ForwardAction.create(((NavigationMainActivity) context).getMode(),
			(byte) 0, (short) 5, trip).getTargetMode() == ForwardAction.NONE) {
			headerView.setLeftArrowVisible(false);
		} else {
			headerView.setLeftArrowVisible(true);
		}

		headerView.setSecondTextVisible(true);
		headerView.setCallback(new RouteHeaderListener(this, context, trip));

		// first line in the list.
		firstItemView = new NavigatorHeaderView(context,
			(short) 7);
		// Static and non-static trips take opposite settings: a non-static trip gets a clickable
		// first row and a hidden direction list, while a static trip gets a non-clickable first
		// row and a visible list.
		if (!DetourHelper.isStaticTrip(this.trip)) {
			firstItemView.setOnClickListener(new FirstItemClickListener(this,
				context, trip));
		}

		directionList = new DirectionListView(context, true);
		directionList.setHidden(!DetourHelper
			.isStaticTrip(this.trip));

		DialogUtil
			.applyTheme(this.context, firstItemView);

		this.setOrientation(VERTICAL);
		this.setGravity(Gravity.CENTER_HORIZONTAL);
		this.addView(headerView);
		this.addView(firstItemView);
		this.addView(directionList, new LinearLayout.LayoutParams(
			LayoutParams.FILL_PARENT,
			LayoutParams.FILL_PARENT, 1));

		// Initial fill uses refreshViews, which calls showTrip rather than refreshDirections and
		// skips the prepareTrip checks.
		refreshViews(trip);

		// A partial route adds the recalculation footer at once with status 4; its progress bar
		// starts at 0.
		if (trip.isPartialRoute()) {
			showLoadingState(4, 0);
		}
	}

	/**
	 * Checks the trip before the views are filled with it. Hides the
	 * recalculation footer when the trip is complete.
	 * 
	 * @param trip
	 *            ITrip
	 * @return true if the views may be filled.
	 */
	private boolean prepareTrip(ITrip trip) {
		// The result is true only when the trip and its navigation state are non-null, the first
		// fix is done, and no pending detour is sent. A null trip or a null state falls through to
		// false.
		boolean ret = true;
		if (trip != null) {
			try {
				if (trip.getNavigationState() != null) {
					NavigationState state = trip.getNavigationState();
					if (!state.isFirstFixDone()) {
						return false;
					}
					// All four conditions must hold: the route has not initially matched, detour
					// is enabled, no recalculation is running, and a detour was requested. The
					// command is then sent, and this update is skipped.
					if (!state.isInitialRouteMatch()
						&& !DetourHelper.isDetourDisabled(trip)
						&& !trip.getNavigationState().isRecalcRoute()
						&& startDetourFlag) {
						((NavigationMainActivity) this.context)
							.sendLocationCommand(6,
								false);
						startDetourFlag = false;
						return false;
					}
					// The footer is removed once the trip is no longer partial, and the views are
					// still filled on this update.
					if (!trip.isPartialRoute() && recalcFooterView != null) {
						// trip is finished: remove the recalc footer view.
						showLoadingState(1,
							0);
					}
					return ret;
				}
			} catch (Exception e) {
				Logger.debug(this, "Error ocurr when prehandle trip " + e.toString());
				Logger.logException(e);
				return false;
			}
		}
		return false;
	}

	/**
	 * Trip got updated.
	 * 
	 * @param trip
	 *            The calculated trip
	 */
	@Override
	public void onTripUpdate(ITrip trip) {
		if (trip == null) {
			Logger.debug(this, "Trip is null ");
		} else {
			// The new trip is stored even when prepareTrip rejects it, so later menu building and
			// footer checks see the latest trip.
			this.trip = trip;
			if (!prepareTrip(trip)) {
				Logger.debug(this, "Return before fill views .");
			} else {
				try {
					headerView.onTripUpdate(trip);
				} catch (Exception e) {
					Logger.debug(this,
						"Exception popup when refresh header: " + e.toString());
					Logger.logException(e);
				}
				try {
					firstItemView.onTripUpdate(trip);
				} catch (Exception e) {
					Logger.debug(this, "Exception popup when refresh first item: "
						+ e.toString());
					Logger.logException(e);
				}
				try {
					directionList.refreshDirections(trip);
				} catch (Exception e) {
					Logger.debug(this, "Exception popup when refresh middle: "
						+ e.toString());
					Logger.logException(e);
				}
			}
		}
	}

	/**
	 * Forwards the alert update to the first-item row, and does nothing if that row is absent.
	 */
	protected void refreshFirstItem(ITrip trip__, byte venominState) {
		if (firstItemView != null) {
			firstItemView.updateAlert(trip__, venominState);
		}
	}

	/**
	 * show recalculate status view
	 */
	void showRecalcFooter() {
		// The footer is inflated only when none exists, and its progress is reset to 0 each time
		// it is added.
		if (recalcFooterView == null) {
			recalcFooterView = View.inflate(context,
				R.layout.navigation_downloading_footer2, null);
		}
		this.addView(
			recalcFooterView,
			new FrameLayout.LayoutParams(
				FrameLayout.LayoutParams.FILL_PARENT,
				context.getResources().getDimensionPixelSize(
					R.dimen.navigation_footer_height)));
		((ProgressBar) recalcFooterView.findViewById(R.id.nav_recalc_progress))
			.setProgress(0);
	}

	void refreshViews(ITrip trip__) {
		headerView.onTripUpdate(trip__);
		firstItemView.onTripUpdate(trip__);
		directionList.showTrip(trip__);
	}

	/**
	 * set start detour when click on the first row item.
	 */
	public void setStartDetour() {
		startDetourFlag = true;
	}

	public void openSettings() {
		((NavigationMainActivity) this.context).refreshView();
	}

	public void addMenuItems(Menu menu_) {
	}

	/**
	 * Adds the route menu items.
	 */
	void addRouteMenuItems(Menu menu_, byte option_) {
		// Builds the menu for the stored trip. Example: a static trip with detour enabled and no
		// traffic incidents or congestion gets items 19, 27, 1, 14 and 8, in that order.
		if (!DetourHelper.isDetourDisabled(trip)) {
			if (DetourHelper.isStaticTrip(trip)) {
				menu_.add(Menu.NONE, 19,
					Menu.NONE, context.getString(R.string.IDS_RECALCULATE))
					.setIcon(R.drawable.menu_refresh);
			} else {
				menu_.add(Menu.NONE, 7, Menu.NONE,
					context.getString(R.string.IDS_DETOUR)).setIcon(
					R.drawable.menu_detour);
			}
		}
		// The traffic list entry appears when the trip has either incidents or congestion.
		if (DetourHelper.hasTrafficIncidents(trip)
			|| DetourHelper.hasCongestion(trip)) {
			MenuItem seeIncidents = menu_.add(Menu.NONE,
				10, Menu.NONE, context.getString(R.string.IDS_TRAFFIC)
					+ " " + context.getString(R.string.IDS_LIST));
			seeIncidents.setIcon(R.drawable.menu_incidents);
		}

		if (trip != null && !DetourHelper.isStaticTrip(trip)) {
			MenuItem go = menu_.add(Menu.NONE, 29,
				Menu.NONE, R.string.IDS_VIEW);
			go.setIcon(R.drawable.menu_go);
		}
		if (DetourHelper.isStaticTrip(trip)) {
			MenuItem show_map = menu_.add(Menu.NONE, 27,
				Menu.NONE, context.getString(R.string.IDS_MAP));
			show_map.setIcon(R.drawable.menu_map);
			MenuItem tripSummary = menu_.add(Menu.NONE,
				1, Menu.NONE,
				context.getString(R.string.IDS_TRIP_SUMMARY));
			tripSummary.setIcon(R.drawable.menu_trip_summary);
		}
		menu_.add(Menu.NONE, 14, Menu.NONE,
			R.string.IDS_FINDING_NEARBY).setIcon(R.drawable.menu_find);

		MenuItem share = menu_.add(Menu.NONE, 8,
			Menu.NONE, R.string.IDS_SHARE);
		share.setIcon(R.drawable.menu_share);

	}

	/**
	 * @param status
	 *            4: show footer, 2: downloading, 1: finished
	 * @param procress
	 *            progress value
	 */
	void showLoadingState(int status, int procress) {
		// Any status other than 4, 2 or 1 does nothing. Exceptions, for example from a null trip
		// under status 1, are logged and not rethrown.
		try {
			Logger.debug("ManeuverLookAheadView", "showLoading status = " + status);
			if (status == 4) {
				showRecalcFooter();
			} else if (status == 2) {
				// A progress update can arrive before status 4; for example, status 2 with a
				// progress of 40 first creates the footer and then sets its bar to 40.
				if (recalcFooterView == null) {
					showRecalcFooter();
				}
				if (recalcFooterView != null) {
					// Update percentage.
					((ProgressBar) recalcFooterView
						.findViewById(R.id.nav_recalc_progress)).setProgress(procress);
				}
			} else if (status == 1) {
				// Finished, remove the footer if exist.
				if (!trip.isPartialRoute() && recalcFooterView != null) {
					removeView(recalcFooterView);
					// Clearing the reference makes a later status 4 or 2 add the footer again.
					recalcFooterView = null;
				}
			}
		} catch (Exception e) {
			Logger.debug(this,
				"Exception when show recalc " + e.toString());
			Logger.logException(e);
		}
	}

}
