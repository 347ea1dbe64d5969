/*
 * Extends the fuel list's simple adapter so that a row's price is bold when it equals the list's
 * lowest price, and plain otherwise. The match compares the row's shown text with the currency
 * followed by CommonUtils.formatPrice of the lowest price, so the row text must be formatted the
 * same way.
 */
package com.jalnetec.app.atlasbook.search;

import android.content.Context;
import android.graphics.Typeface;
import android.view.View;
import android.view.ViewGroup;
import android.widget.SimpleAdapter;
import android.widget.TextView;

import com.jalnetec.app.util.CommonUtils;
import com.vznavigator.Tablet.R;

import java.util.List;
import java.util.Map;

/** The fuel list's rows: the station whose price is the page's lowest shows it in bold. */
class GasResultAdapter extends SimpleAdapter {
    private final GasResultList list;

    GasResultAdapter(Context context, GasResultList list, List<? extends Map<String, ?>> data, int resource,
            String[] from, int[] to) {
        super(context, data, resource, from, to);
        this.list = list;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        View row = super.getView(position, convertView, parent);
        TextView price = (TextView) row.findViewById(R.id.search_res_item_price);
        boolean lowest = list.lowPrice != null && list.currency != null
                && price.getText().toString().equals(list.currency + CommonUtils.formatPrice(list.lowPrice.doubleValue()));
        // The plain branch matters because SimpleAdapter reuses convertView: without it, a reused
        // row would keep the bold from an earlier station.
        price.setTypeface(lowest ? Typeface.DEFAULT_BOLD : Typeface.DEFAULT);
        return row;
    }
}
