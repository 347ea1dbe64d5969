/*
 * Backs a list view with one plain text row per entry in the given Vector, each entry cast to
 * PurchaseOption.Bundle and shown by its title.
 */
package com.jalnetec.app.nexgen.myaccount;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.jalnetec.ab.auth.PurchaseOption;

import java.util.Vector;

/** One row a bundle (PurchaseOption.Bundle) the account subscribes to, by its title. */
class BundleListAdapter extends BaseAdapter {
    private final Context context;
    private final Vector bundles;

    BundleListAdapter(Context context, Vector bundles) {
        this.context = context;
        this.bundles = bundles;
    }

    public int getCount() {
        return bundles.size();
    }

    public Object getItem(int position) {
        return bundles.get(position);
    }

    public long getItemId(int position) {
        return position;
    }

    public View getView(int position, View convertView, ViewGroup parent) {
        // A recycled row is reused only if it is a TextView; otherwise the platform's single-line
        // item layout is inflated without a parent.
        TextView row = convertView instanceof TextView ? (TextView) convertView
                : (TextView) View.inflate(context, android.R.layout.simple_list_item_1, null);
        // Every element must be a PurchaseOption.Bundle, or this cast throws.
        row.setText(((PurchaseOption.Bundle) bundles.get(position)).getTitle());
        return row;
    }
}
