/*
 * Adapts one level of category nodes to a list by looking each row up with its position as an
 * Integer key, so the table's keys must run from 0 to size minus one for every row to resolve.
 */
package com.jalnetec.app.atlasbook.search;

import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.jalnetec.app.atlasbook.category.CategoryNode;

import java.util.Hashtable;

/**
 * One level of the category board: the categories keyed by list position, each row its name, with
 * "›" after a category that opens a further level.
 */
class CategoryAdapter extends BaseAdapter {
    private final CategoryBoard board;
    private final Hashtable items;

    CategoryAdapter(CategoryBoard board, Hashtable items) {
        this.board = board;
        this.items = items;
    }

    @Override
    public int getCount() {
        return items.size();
    }

    @Override
    public Object getItem(int position) {
        // A position with no matching key gives null.
        return items.get(Integer.valueOf(position));
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // A recycled row is reused as it is; a new one inflates the platform's one-line text
        // layout with no parent.
        View row = convertView != null ? convertView
                : View.inflate(board.context, android.R.layout.simple_list_item_1, null);
        CategoryNode node = (CategoryNode) getItem(position);
        ((TextView) row.findViewById(android.R.id.text1))
                .setText(node.getChildCount() > 0 ? node.getName() + "  \u203a" : node.getName());
        return row;
    }
}
