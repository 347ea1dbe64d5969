package com.evridor.search.ui.widget.detail;

import android.graphics.drawable.Drawable;
import android.view.View;

import com.evridor.search.ui.common.views.SUKScrollView;

class WeatherDetailPagerAdapter$2
    implements SUKScrollView.OnScrollListener
{

    /**
     * Fades the header in with scrolling. The offset t is clamped to 0..255 and used as alpha, so
     * 0 is transparent and 255 or more is opaque.
     */
    @Override
    public void onScroll(int l, int t, int oldl, int oldt)
    {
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

    WeatherDetailPagerAdapter$2(WeatherDetailPagerAdapter pagerAdapter, Drawable drawable, View view)
    {
        super();
        adapter = pagerAdapter;
        backgroundDrawable = drawable;
        headerView = view;
    }
}
