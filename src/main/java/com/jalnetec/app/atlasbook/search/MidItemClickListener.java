package com.jalnetec.app.atlasbook.search;

import android.view.View;
import android.widget.AdapterView;

import com.jalnetec.app.atlasbook.category.CategoryNode;

/** A tap on a second-level category: it opens its sub-categories, or is selected when it has none. */
class MidItemClickListener implements AdapterView.OnItemClickListener {
    private final CategoryBoard board;

    MidItemClickListener(CategoryBoard board) {
        this.board = board;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        board.onMidItemClick(view, (CategoryNode) parent.getItemAtPosition(position), position);
    }
}
