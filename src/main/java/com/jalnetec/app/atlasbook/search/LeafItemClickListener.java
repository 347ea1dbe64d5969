/*
 * Handles a tap on the category board's last level. The tapped CategoryNode is marked through
 * applySelection at level 2 and its position, then passed to the board's listener.
 */
package com.jalnetec.app.atlasbook.search;

import android.view.View;
import android.widget.AdapterView;

import com.jalnetec.app.atlasbook.category.CategoryNode;

/** A tap on a last-level category selects it and tells the board's listener. */
class LeafItemClickListener implements AdapterView.OnItemClickListener {
    private final CategoryBoard board;

    LeafItemClickListener(CategoryBoard board) {
        this.board = board;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        CategoryNode node = (CategoryNode) parent.getItemAtPosition(position);
        board.applySelection(view, node, 2, position);
        // The listener is optional; with none set, the tap only selects.
        if (board.categorySelectedListener != null) {
            board.categorySelectedListener.onCategorySelected(view, node);
        }
    }
}
