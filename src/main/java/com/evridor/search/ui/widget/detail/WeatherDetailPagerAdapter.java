/*
 * Supplies the pages of the weather detail pager. Pages are inflated on first use, cached in a
 * SparseArray keyed by position, and added again from the cache after being removed. Without
 * weather there are three pages; with weather there is one more page than the forecast count. Page
 * 0 also shows a seven-day forecast strip, and tapping it moves the pager to page 1. Grid cells
 * are sized in posted CellSizer runs. Each page's header background fades in with scrolling. The
 * owner's top padding and side-padding dimension are applied to every cached page.
 */
package com.evridor.search.ui.widget.detail;

import com.evridor.search.ui.R;
import android.content.res.Configuration;
import android.graphics.drawable.Drawable;
import android.support.v4.view.PagerAdapter;
import android.text.Html;
import android.util.SparseArray;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.evridor.common.data.WeatherPOI;
import com.evridor.search.ui.common.views.SUKScrollView;
import com.evridor.search.ui.internal.utils.ViewUtils;

class WeatherDetailPagerAdapter extends PagerAdapter {

	final WeatherDetailView owner;
	SparseArray views;
	WeatherPOI weather;

	WeatherDetailPagerAdapter(WeatherDetailView owner, WeatherPOI weather) {
		super();
		this.owner = owner;
		this.weather = weather;

		if (weather == null) {
			// The initial capacity matches getCount, so the cache can hold one entry per page.
			views = new SparseArray(3);
		} else {
			views = new SparseArray(weather.getWeatherPlace().getWeatherForecastCount() + 1);
		}
	}

	private void loadPage(View pageView, int position) {
		final GridLayout weatherPropertyContainer = (GridLayout) pageView.findViewById(R.id.ltk_suk_weather_detail_container);
		weatherPropertyContainer.removeAllViews();
		final int rowCount;
		// The column and row counts always multiply to six, the number of cells added below: two
		// columns and three rows in portrait, three columns and two rows otherwise. Only 2 and 3
		// are possible here, so the default branch is never reached.
		final int columnCount = owner.getResources().getConfiguration().orientation == Configuration.ORIENTATION_PORTRAIT ? 2 : 3;

		switch (columnCount) {
		case 2:
			rowCount = 3;
			break;
		case 3:
			rowCount = 2;
			break;
		default:
			rowCount = 0;
			break;
		}

		weatherPropertyContainer.setColumnCount(columnCount);

		for (int i = 0; i < 6; i++) {
			final TextView cell = new TextView(owner.mContext);
			cell.setText(Html.fromHtml("<font color=#C0C0C0 size=16>PRECIPITATION</font><br/><font color=#222222>20%</font>"));
			// Cells are sized after the grid has been measured
			weatherPropertyContainer.post(new CellSizer(this, weatherPropertyContainer, cell, columnCount, rowCount));
		}

		if (position > 0) {
			pageView.findViewById(R.id.ltk_suk_weather_forecast_container).setVisibility(View.GONE);
		} else {
			View weatherFcContainer = pageView.findViewById(R.id.ltk_suk_weather_forecast_container);
			weatherFcContainer.setVisibility(View.VISIBLE);
			weatherFcContainer.setOnClickListener(new ForecastClickListener(this));

			final ViewGroup iconContainer = (ViewGroup) pageView.findViewById(R.id.ltk_suk_weather_forecast_icon_container);
			final ViewGroup infoContainer = (ViewGroup) pageView.findViewById(R.id.ltk_suk_weather_forecast_info_container);
			iconContainer.removeAllViews();

			// Each icon gets weight 1 so the seven icons share the strip's width equally.
			// LinearLayout layout params exist only after addView, which is why the cast comes
			// after adding.
			for (int j = 0; j < 7; j++) {
				ImageView iconView = new ImageView(owner.mContext);
				iconView.setImageResource(R.drawable.ltk_suk_weathericon_sunny);
				iconContainer.addView(iconView);
				((LinearLayout.LayoutParams) iconView.getLayoutParams()).weight = 1;
			}

			infoContainer.removeAllViews();
			for (int j = 0; j < 7; j++) {
				TextView infoView = new TextView(owner.mContext);
				infoView.setText(Html.fromHtml("<font color=#222222 size=16>Tue</font><br/><br/>"
																			 + "<font color=#B0B0B0>78</font><br/>"
																			 + "<font color=#666666>45</font>"));
				// The info texts use the same equal weights as the icons, so each day's text lines
				// up under its icon.
				infoContainer.addView(infoView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
				((LinearLayout.LayoutParams) infoView.getLayoutParams()).weight = 1;
				infoView.setGravity(Gravity.CENTER);
			}
		}

	}

	private void attachScrollListener(View pageView) {
		final View headerView = pageView.findViewById(R.id.ltk_suk_main_container);
		final SUKScrollView scroller = (SUKScrollView) pageView.findViewById(R.id.ltk_suk_detail_scroller);

		final Drawable backgroundDrawable = headerView.getBackground();
		SUKScrollView.OnScrollListener scrollListener = new HeaderFadeListener(this, backgroundDrawable, headerView);

		scroller.addOnScrollListener(scrollListener);
		// Calling the listener once with a scroll of 0 sets the header background's alpha to 0, so
		// the header starts transparent before any scroll.
		scrollListener.onScroll(0, 0, 0, 0);
	}

	/**
	 * Sets the top empty-space height on the cached pages from the owner's topPadding. It runs
	 * when a page is created and when the owner's padding changes.
	 */
	void applyTopPadding() {
		int count = views.size();
		for (int i = 0; i < count; i++) {
			View pageView = (View) views.get(i);
			View topEmptySpaceView = pageView.findViewById(R.id.ltk_suk_top_empty_space);
			ViewGroup.LayoutParams layoutParams = topEmptySpaceView.getLayoutParams();
			layoutParams.height = owner.topPadding;
			topEmptySpaceView.setLayoutParams(layoutParams);
		}

	}

	@Override
	public void destroyItem(ViewGroup container, int position, Object object) {
		// The page is only detached from the container and stays in the cache, so instantiateItem
		// can reuse it instead of inflating it again.
		container.removeView((View) object);
	}

	@Override
	public int getCount() {
		return weather == null ? 3
													 : weather.getWeatherPlace().getWeatherForecastCount() + 1;
	}

	@Override
	public Object instantiateItem(ViewGroup container, int position) {
		View pageView = (View) views.get(position);
		// A cached page is attached again as it is, without being reloaded or reconfigured.
		if (pageView != null) {
			container.addView(pageView);
		} else {
			View v = LayoutInflater.from(owner.mContext).inflate(R.layout.ltk_suk_weather_detail, null);
			pageView = v;
			loadPage(v, position);
			views.put(position, v);
			container.addView(v);

			attachScrollListener(v);
			// Side margins and top padding are applied to all cached pages, including the new one,
			// because the page has just been put into the cache.
			onConfigurationChanged(owner.mContext.getResources().getConfiguration());
			applyTopPadding();

			TextView cityName = (TextView) pageView.findViewById(R.id.ltk_suk_weather_place);
			TextView weatherDate = (TextView) pageView.findViewById(R.id.ltk_suk_weather_date);
			TextView currentDegree = (TextView) pageView.findViewById(R.id.ltk_suk_current_degree);
			TextView highestDegree = (TextView) pageView.findViewById(R.id.ltk_suk_highest_degree);
			TextView lowestDegree = (TextView) pageView.findViewById(R.id.ltk_suk_lowest_degree);
			TextView weatherDesc = (TextView) pageView.findViewById(R.id.ltk_suk_weather_desc);
			ImageView weatherIcon = (ImageView) pageView.findViewById(R.id.ltk_suk_weather_icon);
		}
		return pageView;
	}

	@Override
	public boolean isViewFromObject(View view, Object object) {
		// instantiateItem returns the page view itself as the key object, so an identity check is
		// enough.
		return view == object;
	}

	/**
	 * Sets the left and right margins of each cached page's detail container to the side-padding
	 * dimension, read again here so the value matches the new configuration.
	 */
	void onConfigurationChanged(Configuration newConfig) {
		int padding = (int) owner.getResources().getDimension(R.dimen.ltk_suk_detail_side_padding);

		int count = views.size();
		for (int i = 0; i < count; i++) {
			View pageView = (View) views.get(i);
			View rightContainer = pageView.findViewById(R.id.ltk_suk_detail_container);
			ViewUtils.setLeftMargin(rightContainer, padding);
			ViewUtils.setRightMargin(rightContainer, padding);
		}
	}

	static class CellSizer
	    implements Runnable
	{

	    @Override
	    public void run()
	    {
	        // Each cell gets an equal share of the grid's measured width and of its height minus
	        // vertical padding. For a 600 by 400 grid with 20 px top and bottom padding and two
	        // columns and three rows, each cell is 300 wide and 120 high.
	        int height = layout.getMeasuredHeight();
	        int paddingTop = layout.getPaddingTop();
	        int paddingBottom = layout.getPaddingBottom();
	        layout.addView(cell, layout.getMeasuredWidth() / columnCount, (height - paddingTop - paddingBottom) / rowCount);
	    }

	    final WeatherDetailPagerAdapter adapter;
	    final int columnCount;
	    final GridLayout layout;
	    final TextView cell;
	    final int rowCount;

	    CellSizer(WeatherDetailPagerAdapter pagerAdapter, GridLayout gridLayout, TextView textView, int columns, int rows)
	    {
	        super();
	        adapter = pagerAdapter;
	        layout = gridLayout;
	        cell = textView;
	        columnCount = columns;
	        rowCount = rows;
	    }
	}

	static class HeaderFadeListener
	    implements SUKScrollView.OnScrollListener
	{

	    @Override
	    public void onScroll(int l, int t, int oldl, int oldt)
	    {
	        // The scroll offset is clamped to 0 through 255 and used as the alpha value: a scroll
	        // of 100 px gives alpha 100, and a scroll of 400 px or more gives full opacity.
	        if (t <= 0)
	        {
	            t = 0;
	        }
	        if (t > 255)
	        {
	            t = 255;
	        }
	        backgroundDrawable.setAlpha(t);
	        headerView.setBackgroundDrawable(backgroundDrawable);
	    }

	    final WeatherDetailPagerAdapter adapter;
	    final Drawable backgroundDrawable;
	    final View headerView;

	    HeaderFadeListener(WeatherDetailPagerAdapter pagerAdapter, Drawable drawable, View view)
	    {
	        super();
	        adapter = pagerAdapter;
	        backgroundDrawable = drawable;
	        headerView = view;
	    }
	}

	static class ForecastClickListener
	    implements android.view.View.OnClickListener
	{

	    @Override
	    public void onClick(View view)
	    {
	        // Page 1 is the page after the current-weather page.
	        adapter.owner.pager.setCurrentItem(1);
	    }

	    final WeatherDetailPagerAdapter adapter;

	    ForecastClickListener(WeatherDetailPagerAdapter pagerAdapter)
	    {
	        super();
	        adapter = pagerAdapter;
	    }
	}
}
