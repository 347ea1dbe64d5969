/*
 * Table-layout variant of the route-selection header that forwards the same user events to a
 * RouteSelectionHeaderPresenter. After each layout pass it also computes the map area left
 * uncovered by the header table and the footer bar, writes it into the navui context's map visible
 * rect, and calls presenter.headerSizeChanged. The shown and sizeReported flags control that
 * report: show sets shown, and hide clears both. As a result the rect is reported on the first
 * layout after a show and afterwards only when the layout changes. A configuration change rebuilds
 * for the new orientation, re-attaches the listeners and reloads the routes while keeping the
 * previous selection.
 */
package com.evridor.navigation.widget.view.routeselectheader;

import android.content.Context;
import android.content.res.Configuration;
import android.util.AttributeSet;
import android.view.View;

import com.evridor.common.route.RouteInformation;
import com.evridor.navigation.ui.R;
import com.evridor.navigation.widget.internal.NavuiContext;
import com.evridor.navigation.widget.view.Widget;
import com.evridor.navigation.widget.view.utils.AnimatorHelper;

public class RouteSelectionTableHeaderWidget extends RouteSelectionTableView
		implements Widget, RouteSelectionWidget {

	RouteSelectionHeaderPresenter	presenter;
	/**
	 * True from show until hide; the layout report is skipped while it is false.
	 */
	boolean							shown	= false;
	/**
	 * Written by hide and by the posted layout runnable; once true, an unchanged layout no longer
	 * re-reports the rect until the next hide.
	 */
	volatile boolean				sizeReported	= false;

	public RouteSelectionTableHeaderWidget(Context context) {
		super(context);
		initView();
	}

	public RouteSelectionTableHeaderWidget(Context context, AttributeSet attrs) {
		super(context, attrs);
		initView();
	}

	public RouteSelectionTableHeaderWidget(Context context, AttributeSet attrs,
			int defStyle) {
		super(context, attrs, defStyle);
		initView();
	}

	@Override
	public void hide() {
		AnimatorHelper.hide(this, R.animator.com_evridor_navui_widget_flutter_out);
		shown = false;
		sizeReported = false;
	}

	protected void initView() {
		getRouteOptionsButton().setOnClickListener(new OnClickListener() {

			public void onClick(View v) {
				presenter.changeRouteOption();				
			}
		});
		
		getCancelButton().setOnClickListener(new OnClickListener() {
			
			public void onClick(View v) {
				presenter.cancelRouteSelection();
			}
		});
		setOnSelectChangeListener(new OnSelectChangeListener() {
			
			public void onSelectChanged(int which) {
				presenter.newRouteSelected(which);
			}
		});
		// The destination view can be null, so its tap listener is attached only when the view
		// exists.
		if (destination != null) {
			destination.setOnClickListener(new OnClickListener() {

				public void onClick(View v) {
					presenter.onMinimapTapped();
				}
			});
		}

		setOnVisibleHeightChangedListener(new OnViewVisibleHeightChangedListener() {
			
			@Override
			public void onVisibleHeightChanged(int newHeight) {
				int height = newHeight + presenter.getNavuiContext().getUiVisibleRect().getTop();
				presenter.headerHeightChanged(height);
			}
		});
	}
	
	public void loadRoutes(RouteInformation[] routes, int selectedIndex, int deploySeq) {
		if (routes != null && routes.length > 0) {
			loadRoutes(routes, selectedIndex, deploySeq
					, presenter.getNavuiContext().getPreference()
					, presenter.getNavuiContext().getReceivedRoutesTime());
		}
	}

	@Override
	protected void onConfigurationChanged(Configuration newConfig) {
		// The selection is captured before super and orientationChanged run, so reloadRoutes can
		// restore it afterwards.
		int oldSelection = getSelected();
		super.onConfigurationChanged(newConfig);
		orientationChanged();
		// Listeners are attached again after orientationChanged, with destination checked for null
		// again.
		initView();
		if (presenter != null && presenter.isActived()) {
			reloadRoutes(presenter.getNavuiContext().getPreference(), oldSelection);
		}
	}

	@Override
	protected void onLayout(final boolean changed, final int left, final int top, final int right,
			final int bottom) {
		super.onLayout(changed, left, top, right, bottom);
		// Posting defers the computation until after this layout pass, when the children's bounds
		// and the visibility have settled.
		post(new Runnable() {
			
			@Override
			public void run() {
				// Report the map area left uncovered by the header table and the footer bar
				if (shown && getVisibility() == View.VISIBLE && (changed || !sizeReported)) {
					// Set first, so later layouts without a change skip the report until hide
					// resets the flag.
					sizeReported = true;
					int navuiContextLeft = 0, navuiContextTop = 0;
					if (presenter.getNavuiContext().getContext()
							.getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE) {
						// In landscape the map sits to the right of the table: its top is the
						// bottom of additionalInfo when that view is visible, otherwise the
						// table's top, and its left is the table's right edge. In portrait the map
						// starts below the table at left 0.
						navuiContextTop = (additionalInfo != null && additionalInfo.getVisibility() == View.VISIBLE) ? 
								additionalInfo.getBottom(): table.getTop();
						navuiContextLeft = table.getRight();
					} else {
						navuiContextTop = table.getBottom();
					}
					int bottomHeight = presenter.getNavuiContext().getContext().getResources()
							.getDimensionPixelSize(R.dimen.com_evridor_navui_footer_bar_height1);
					NavuiContext navuiContext = presenter.getNavuiContext();
					// The footer bar's height is subtracted from the container height; for
					// example, a container 1000 px tall with a 120 px footer gives a bottom of
					// 880.
					int navuiContextBottom = navuiContext.getWidgetContainer().getHeight() - bottomHeight;
					int navuiContextRight = navuiContext.getWidgetContainer().getWidth();
					presenter.getNavuiContext().getMapVisibleRect().set(navuiContextLeft, navuiContextTop, 
							navuiContextRight, navuiContextBottom);
					presenter.headerSizeChanged();
				}
			}
		});
	}

	public void onRouteSelected(int index) {
		// When the index is already selected, no selection call is made.
		if (index != getSelected()) {
			setSelected(index, true, false);
		}
	}

	public void refreshRoutes() {
		refreshRoutes(presenter.getNavuiContext().getPreference());
	}

	public void setRouteSelectionHeaderPresenter(
			RouteSelectionHeaderPresenter presenter) {
		this.presenter = presenter;
	}

	public void show() {
		AnimatorHelper.show(this, R.animator.com_evridor_navui_widget_flutter_in);
		shown = true;
	}
}
