/*
 * Feeds a list view one row per PriceItemData: the price text parsed as HTML, the bundle's title
 * shown only on offer rows, and the description view always hidden.
 */
package com.evridor.billing.carrier;

import android.content.Context;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.evridor.billing.R;

import java.util.List;

/** The rows of the carrier's price list: each offer's price text, the bundle's title on offers. */
class PriceAdapter extends BaseAdapter {

    private final LayoutInflater inflater;
    /**
     * Kept by reference, so positions and the count follow whatever this list holds when the view
     * asks.
     */
    private final List<PriceItemData> prices;

    PriceAdapter(Context context, List<PriceItemData> prices) {
        this.inflater = LayoutInflater.from(context);
        this.prices = prices;
    }

    public int getCount() {
        return prices.size();
    }

    public Object getItem(int position) {
        return prices.get(position);
    }

    public long getItemId(int position) {
        return position;
    }

    public View getView(int position, View convertView, ViewGroup parent) {
        // A recycled row keeps the state of the row it last showed, so each varying view is set
        // again below.
        if (convertView == null) {
            convertView = inflater.inflate(R.layout.com_evridor_billing_priece_item, parent, false);
        }
        PriceItemData item = prices.get(position);
        ((TextView) convertView.findViewById(R.id.price_item)).setText(Html.fromHtml(item.price));
        TextView title = (TextView) convertView.findViewById(R.id.price_item_title);
        // Both branches set visibility: a decline row (skuBundle null) reusing an offer row's view
        // would otherwise keep that offer's title showing.
        title.setVisibility(item.skuBundle != null ? View.VISIBLE : View.GONE);
        if (item.skuBundle != null) {
            title.setText(item.skuBundle.getBundle().getTitle());
        }
        convertView.findViewById(R.id.price_desc).setVisibility(View.GONE);
        return convertView;
    }
}
