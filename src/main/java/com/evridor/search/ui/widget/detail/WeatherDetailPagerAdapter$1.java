package com.evridor.search.ui.widget.detail;

import android.widget.GridLayout;
import android.widget.TextView;

/**
 * Posted so the grid is measured before the cell is sized. Each cell gets an equal share: width
 * 600 over 2 columns gives 300, and height 620 with 10 + 10 padding over 3 rows gives 200.
 */
class WeatherDetailPagerAdapter$1
    implements Runnable
{

    @Override
    public void run()
    {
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

    WeatherDetailPagerAdapter$1(WeatherDetailPagerAdapter pagerAdapter, GridLayout gridlayout, TextView textview, int columns, int rows)
    {
        super();
        adapter = pagerAdapter;
        layout = gridlayout;
        cell = textview;
        columnCount = columns;
        rowCount = rows;
    }
}
