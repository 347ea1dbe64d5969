/*
 * Shows weather detail pages in a ViewPager inside a frame layout. initialize must run first,
 * because it creates the control and the pager; refresh, setTopPadding and onConfigurationChanged
 * all use the pager. The first adapter has no weather and shows three pages. Each refresh then
 * either clears the pager or gives it a new adapter built for the control's current weather.
 */
package com.evridor.search.ui.widget.detail;

import android.content.Context;
import android.content.res.Configuration;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.widget.FrameLayout;

import com.evridor.common.LTKContext;
import com.evridor.common.data.WeatherPOI;
import com.evridor.search.ui.common.LocationProvider;

public class WeatherDetailView extends FrameLayout implements
		WeatherDetailWidget {

	private WeatherDetailControl control;
	Context mContext;
	ViewPager pager;
	/**
	 * Read by the adapter whenever a page is created, so pages created after setTopPadding also
	 * get the new value.
	 */
	int topPadding = 0;

	public WeatherDetailView(Context context) {
		super(context);
	}

	public WeatherDetailView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public WeatherDetailView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
	}

	private void initViewPager() {
		pager = new ViewPager(mContext);
		addView(pager);
		// With null weather, the adapter reports three pages.
		pager.setAdapter(new WeatherDetailPagerAdapter(this, null));
	}

	@Override
	public WeatherDetailControl getControl() {
		return control;
	}

	@Override
	public void initialize(LTKContext ltkContext,
			LocationProvider locationProvider) {
		control = new WeatherDetailControl(ltkContext, this);
		mContext = getContext();
		initViewPager();
	}

	@Override
	protected void onConfigurationChanged(Configuration newConfig) {
		super.onConfigurationChanged(newConfig);
		PagerAdapter adapter = pager.getAdapter();
		if (adapter != null) {
			((WeatherDetailPagerAdapter) adapter)
					.onConfigurationChanged(newConfig);
		}
	}

	@Override
	public void refresh() {
		WeatherPOI weather = control.getWeather();
		if (weather == null) {
			// Removing the adapter and the pager's child views leaves the pager empty until
			// weather is set again.
			pager.setAdapter(null);
			pager.removeAllViews();
		} else {
			// A new adapter starts with an empty page cache, so every page is inflated again for
			// the new weather.
			WeatherDetailPagerAdapter adapter = new WeatherDetailPagerAdapter(
					this, weather);
			pager.setAdapter(adapter);
		}
	}

	/**
	 * Stores the padding and applies it at once to the pages the current adapter has already
	 * created; pages created later pick up the stored value.
	 */
	public void setTopPadding(int topPadding) {
		this.topPadding = topPadding;
		PagerAdapter adapter = pager.getAdapter();
		if (adapter != null) {
			((WeatherDetailPagerAdapter) adapter).applyTopPadding();
		}
	}
}
