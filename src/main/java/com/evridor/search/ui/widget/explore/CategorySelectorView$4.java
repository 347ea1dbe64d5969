package com.evridor.search.ui.widget.explore;

import com.evridor.search.ui.R;
import android.view.View;
import android.widget.GridLayout;
import android.widget.ImageView;


/**
 * Toggles a group between showing its first row and showing all items, swaps the arrow icon, then
 * scrolls the list to that group.
 */
class CategorySelectorView$4 implements View.OnClickListener {
    final CategorySelectorView selectorView;
    final GridLayout layout;
    final ImageView arrow;
    final int position;

    CategorySelectorView$4(CategorySelectorView paramCategorySelectorView, GridLayout paramGridLayout, ImageView paramImageView, int paramInt) {
        selectorView = paramCategorySelectorView;
        layout = paramGridLayout;
        arrow = paramImageView;
        position = paramInt;
    }

    @Override
    public void onClick(View paramAnonymousView) {
        int j;
        int i;
        // the group is expanded when a child past the first row is visible
        if ((this.layout.getChildCount() > this.layout.getColumnCount())
                && (this.layout.getChildAt(this.layout.getColumnCount())
                .getVisibility() == View.VISIBLE)) {
            j = 1;
        } else {
            j = 0;
        }
        // Records the state before the toggle: true means this click collapses the group.
        this.selectorView.wasExpanded = j != 0;

        if (this.selectorView.wasExpanded) {
            for (i = 0; i < this.layout.getChildCount(); i++) {
                // The first getColumnCount children, the first row, stay visible.
                if (i < this.layout.getColumnCount()) continue;
                this.layout.getChildAt(i).setVisibility(View.GONE);
            }
            this.arrow
                    .setImageResource(R.drawable.ltk_suk_dropdown_arrow_down_gray);
        } else {
            for (i = 0; i < this.layout.getChildCount(); i++)
                this.layout.getChildAt(i).setVisibility(View.VISIBLE);
            this.arrow.setImageResource(R.drawable.ltk_suk_dropdown_arrow_up_gray);
        }

        // Posted so it runs after this handler returns, letting the visibility change take effect
        // before heights are read.
        if (this.selectorView.scrollView != null)
            this.selectorView.scrollView.post(new CategorySelectorView$4$1(this));

    }
}
