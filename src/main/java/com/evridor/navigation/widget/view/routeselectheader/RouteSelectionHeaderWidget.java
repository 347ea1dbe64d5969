/*
 * Shows the route-selection header as a flipper view and forwards its events to a
 * RouteSelectionHeaderPresenter: the route-option button, the cancel button, selection changes,
 * and taps on the flipper or the widget itself. It also reports its visible height, offset by the
 * top of the UI visible rect. The presenter has to be set through setRouteSelectionHeaderPresenter
 * before any listener fires or loadRoutes/refreshRoutes runs, because those paths dereference it
 * without a null check. Showing and hiding go through AnimatorHelper animators.
 */
package com.evridor.navigation.widget.view.routeselectheader;

import android.content.Context;
import android.content.res.Configuration;
import android.util.AttributeSet;
import android.view.View;

import com.evridor.common.route.RouteInformation;
import com.evridor.navigation.ui.R;
import com.evridor.navigation.widget.view.Widget;
import com.evridor.navigation.widget.view.utils.AnimatorHelper;

public class RouteSelectionHeaderWidget extends RouteSelectionFlipperView implements Widget,
		RouteSelectionWidget {

	RouteSelectionHeaderPresenter	presenter;

	public RouteSelectionHeaderWidget(Context context) {
		super(context);
		initView();
	}

	public RouteSelectionHeaderWidget(Context context, AttributeSet attrs) {
		super(context, attrs);
		initView();
	}

	public RouteSelectionHeaderWidget(Context context, AttributeSet attrs,
			int defStyle) {
		super(context, attrs, defStyle);
		initView();
	}

	@Override
	public void hide() {
		AnimatorHelper.hide(this, R.animator.com_evridor_navui_widget_flutter_out);
	}

	/**
	 * Runs from every constructor, so the listeners exist before a presenter is set; each listener
	 * reads the presenter field only when it fires.
	 */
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
		getFlipper().setOnClickListener(new OnClickListener() {
			
			public void onClick(View v) {
				presenter.onMinimapTapped();
			}
		});
		setOnClickListener(new OnClickListener() {
			
			public void onClick(View v) {
				presenter.onMinimapTapped();
			}
		});
		setOnVisibleHeightChangedListener(new OnViewVisibleHeightChangedListener() {
			
			@Override
			public void onVisibleHeightChanged(int newHeight) {
				// The header height becomes an absolute offset from the container top; for
				// example, newHeight 200 with a visible rect top of 50 reports 250.
				int height = newHeight + presenter.getNavuiContext().getUiVisibleRect().getTop();
				presenter.headerHeightChanged(height);
			}
		});
	}
	
	public void loadRoutes(RouteInformation[] routes, int selectedIndex, int deploySeq) {
		// A null or empty array is ignored, so whatever routes are already shown stay as they are.
		if (routes != null && routes.length > 0) {
			loadRoutes(routes, selectedIndex, deploySeq
					, presenter.getNavuiContext().getPreference()
					, presenter.getNavuiContext().getReceivedRoutesTime());
		}
	}

	@Override
	protected void onConfigurationChanged(Configuration newConfig) {
		super.onConfigurationChanged(newConfig);
		// The minimum height is read again from resources because the dimension can differ per
		// configuration.
		flipperContainer.setMinimumHeight(getResources().getDimensionPixelSize(R.dimen.com_evridor_navui_rtsheader_height));
		// Routes are reloaded only when a presenter exists and is active; before that, a
		// configuration change only resets the height.
		if (presenter != null && presenter.isActived()) {
			reloadRoutes(presenter.getNavuiContext().getPreference());
		}
	}

	public void onRouteSelected(int index) {
		// When the index is already selected, the call does nothing.
		if (index != getSelected()) {
			setSelected(index);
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
	}
}
