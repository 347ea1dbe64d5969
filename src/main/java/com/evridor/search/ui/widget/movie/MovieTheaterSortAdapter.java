/*
 * Adapter for the sort-options drop-down that inflates a sort-item row for each position, reusing
 * recycled rows. The row text comes from the owning list view's sortItemLabels, not from the
 * strings given to the constructor, which only set the item count. So sortItemLabels needs an
 * entry for every position.
 */
package com.evridor.search.ui.widget.movie;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;

import com.evridor.search.ui.R;
import com.evridor.search.ui.internal.utils.ViewUtils;

class MovieTheaterSortAdapter extends ArrayAdapter<String>{

    final MovieTheaterListView.SortOptionsHolder owner;
    
    MovieTheaterSortAdapter(MovieTheaterListView.SortOptionsHolder dropDownList, Context context, int resource,
            String[] objects) {
        super(context, resource, objects);
        owner = dropDownList;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            convertView = LayoutInflater.from(
                    getContext()).inflate(R.layout.ltk_suk_movie_theater_sort_item, null);
        }
        ViewUtils.setText(R.id.ltk_suk_text, convertView, owner.listView.sortItemLabels[position]);
        return convertView;
    }
    
}
