/*
 * Binds SimpleAdapter rows and gives each row a click listener that flips the map layer for that
 * row in the session.
 */
package com.jalnetec.app.nexgen.nav;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.SimpleAdapter;

import com.jalnetec.app.nexgen.search.control.SearchController;

import java.util.List;

class CheckableListAdapter extends SimpleAdapter {
    final NavigationWrapper navigator;
    final SearchController session;

    CheckableListAdapter(NavigationWrapper navigator, Context context, List data, int resource, String[] from, int[] to, SearchController session) {
        super(context, data, resource, from, to);
        this.navigator = navigator;
        this.session = session;
    }

    public View getView(int position, View convertView, ViewGroup parent) {
        View view = super.getView(position, convertView, parent);
        // A new listener is set on every bind, so a recycled row never keeps the position of the
        // row it showed before.
        view.setOnClickListener(new ItemClickListener(this, position));
        return view;
    }
}
