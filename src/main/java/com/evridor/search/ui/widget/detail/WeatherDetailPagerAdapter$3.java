package com.evridor.search.ui.widget.detail;

import android.view.View;

/**
 * Tapping the forecast area moves the pager to its second page.
 */
class WeatherDetailPagerAdapter$3
    implements android.view.View.OnClickListener
{

    @Override
    public void onClick(View view)
    {
        adapter.owner.pager.setCurrentItem(1);
    }

    final WeatherDetailPagerAdapter adapter;

    WeatherDetailPagerAdapter$3(WeatherDetailPagerAdapter pagerAdapter)
    {
        super();
        adapter = pagerAdapter;
    }
}
