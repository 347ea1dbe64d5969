/*
 * Android view for the trip overview header, holding the destination name, two address lines and a
 * route-option button. It fills the text views from a Place and sets the button icon from the
 * transportation mode. A button click goes to the presenter, so setTripOverviewHeaderPresenter
 * must run before any click. After each layout it posts a task that narrows the shared map visible
 * rectangle to the area between the header's bottom edge and the footer bar.
 */
package com.evridor.navigation.widget.view.tovheader;

import android.content.Context;
import android.content.res.Configuration;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.evridor.common.data.Place;
import com.evridor.common.data.Rectangle;
import com.evridor.common.util.LocationUtils;
import com.evridor.common.util.StringUtil;
import com.evridor.navigation.ui.R;
import com.evridor.navigation.widget.view.BaseWidget;
import com.evridor.navigation.widget.view.utils.AnimatorHelper;
import com.evridor.navigation.widget.view.utils.TripUtils;

import java.util.ArrayList;
import java.util.List;

public class TripOverviewHeaderWidget1 extends BaseWidget implements TripOverviewHeaderView {
	private View view;
	/**
	 * Show destination name, address line 1 and address line 2.
	 */
	private TextView nameView;
	private TextView addressLine1View;
	private TextView addressLine2View;
	private View destinationContainer;
	private ImageView routeOptionBtn;
	/**
	 * Set through setTripOverviewHeaderPresenter; read by the button listener and by the task
	 * posted from onLayout.
	 */
	TripOverviewHeaderPresenter1 presenter;

	/**
	 * Set to true the first time the map rectangle is applied, so later layouts update it only
	 * when the bounds changed.
	 */
	@SuppressWarnings("unused")
	private boolean mapRectApplied = false;

	public TripOverviewHeaderWidget1(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
	}

	public TripOverviewHeaderWidget1(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public TripOverviewHeaderWidget1(Context context) {
		super(context);
	}

	/**
	 * Registers a one-shot pre-draw listener that removes itself and lets
	 * drawing proceed.
	 */
	private void registerPreDrawListener() {
		getViewTreeObserver().addOnPreDrawListener(new ViewTreeObserver.OnPreDrawListener() {
			@Override
			public boolean onPreDraw() {
				getViewTreeObserver().removeOnPreDrawListener(this);
				return true;
			}
		});
	}

	@Override
	public void hide() {
		AnimatorHelper.hide(this, R.animator.com_evridor_navui_widget_flutter_out);
	}

	@Override
	protected void initView() {

		view = LayoutInflater.from(getContext()).inflate(R.layout.com_evridor_navui_widget_tripoverviewheader1,
		        null);
		addView(view, new FrameLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));

		destinationContainer = findViewById(R.id.com_evridor_navui_widget_tovheader_destination_container);
		routeOptionBtn = (ImageView) findViewById(R.id.com_evridor_navui_widget_tovheader_routeoption_btn);
		nameView = (TextView) findViewById(R.id.com_evridor_navui_widget_tovheader_destination_name);
		addressLine1View = (TextView) findViewById(R.id.com_evridor_navui_widget_tovheader_destination_address_line1);
		addressLine2View = (TextView) findViewById(R.id.com_evridor_navui_widget_tovheader_destination_address_line2);

		// add listeners
		routeOptionBtn.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				presenter.changeRouteOption();
			}
		});
	}

	@SuppressWarnings("null")
	@Override
	public void loadDestinationInfo(Place destination) {
		List<String> list = new ArrayList<String>();
		if (destination != null) {
			if (!StringUtil.stringEmpty(destination.getName())) {
				list.add(destination.getName());
			}

			if (destination.getLocation() != null) {
				String address = LocationUtils.formatLocation(destination.getLocation());
				// Falls back to the other formatLocation overload when the first one returns an
				// empty string.
				if (StringUtil.stringEmpty(address)) {
					address = LocationUtils.formatLocation(destination.getLocation(), false);
				}
				int index = address.indexOf("\n");
				// Splits only when the newline is neither the first nor the last character: "A\nB"
				// gives A and B, while "\nB" or "A\n" is added whole, newline included.
				if (index >= 1 && index < address.length() - 1) {
					list.add(address.substring(0, index));
					list.add(address.substring(index + 1));
				} else {
					list.add(address);
				}
			}
		}

		// With an empty list the name view keeps its previous text; each address view is hidden
		// whenever its entry is missing.
		if (list.size() > 0) {
			nameView.setText(list.get(0));
		}

		if (list.size() > 1) {
			addressLine1View.setVisibility(View.VISIBLE);
			addressLine1View.setText(list.get(1));
		} else {
			addressLine1View.setVisibility(View.GONE);
		}

		if (list.size() > 2) {
			addressLine2View.setVisibility(View.VISIBLE);
			addressLine2View.setText(list.get(2));
		} else {
			addressLine2View.setVisibility(View.GONE);
		}

		registerPreDrawListener();
	}

	@Override
	@SuppressWarnings("deprecation")
	protected void onConfigurationChanged(Configuration newConfig) {
		super.onConfigurationChanged(newConfig);
		android.view.ViewGroup.LayoutParams params = getLayoutParams();
		// Dimensions are read again because resources can differ in the new configuration; the
		// same top padding value is applied to both top and bottom.
		params.height = getResources().getDimensionPixelSize(R.dimen.com_evridor_navui_tovheader_height);
		int paddingTop = getResources().getDimensionPixelSize(R.dimen.com_evridor_navui_tovheader_paddingTop);
		destinationContainer.setPadding(destinationContainer.getPaddingLeft(), paddingTop,
		        destinationContainer.getPaddingRight(), paddingTop);

		registerPreDrawListener();
	}

	@Override
	protected void onLayout(final boolean changed, int left, int top, final int right, final int bottom) {
		super.onLayout(changed, left, top, right, bottom);
		// Posted so the rectangle is updated after the current layout pass, using the right and
		// bottom values captured from this call.
		post(new Runnable() {

			@Override
			public void run() {
				// Runs on the first layout that happens while the header is visible, and after
				// that only when the bounds changed; while the header is hidden, neither the
				// rectangle nor the flag changes.
				if ((changed || !mapRectApplied) && getVisibility() == View.VISIBLE) {
					mapRectApplied = true;
					Rectangle mapVisibleRectangle = presenter.getNavuiContext().getMapVisibleRect();
					int footerHeight = presenter.getNavuiContext().getContext().getResources().getDimensionPixelSize(
					        R.dimen.com_evridor_navui_footer_bar_height1);

					// The map bottom is the UI visible height minus the footer height. For
					// example, a 1920 px UI with a 120 px footer gives 1800, so the map spans from
					// the header's bottom to y 1800 and from x 0 to the header's right edge.
					int mapBottom = presenter.getNavuiContext().getUiVisibleRect().getHeight() - footerHeight;
					mapVisibleRectangle.set(0, bottom, right, mapBottom);
				}

			}
		});
	}

	@Override
	public void setTransportationMode(int mode) {
		routeOptionBtn.setImageResource(TripUtils.getTransportationIconResId(mode));
	}

	@Override
	public void setTripOverviewHeaderPresenter(TripOverviewHeaderPresenter1 presenter) {
		this.presenter = presenter;
	}

	@Override
	public void show() {
		AnimatorHelper.show(this, R.animator.com_evridor_navui_widget_flutter_in);
	}
}
