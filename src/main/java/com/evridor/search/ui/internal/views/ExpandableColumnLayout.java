/*
 * Turns an adapter's items into horizontal rows of columnNum equal-width cells stacked vertically.
 * Each setter and each adapter change goes through layoutItems, which removes every child and
 * builds the rows again from the current adapter, column count, margin, collapse state and
 * expanded flag. The expander row, if one was set, goes below the items only when there are more
 * items than collapseState.
 */
package com.evridor.search.ui.internal.views;

import android.content.Context;
import android.database.DataSetObserver;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ListAdapter;

/**
 * INTERNAL CLASS : DO NOT USE
 *
 * Lays the rows of an adapter out in a fixed number of columns. Collapsed, it shows only the first
 * collapse-state items and an expander row offering to show the rest; expanded, all of them and
 * the expander offering to collapse again.
 */
public class ExpandableColumnLayout extends LinearLayout {

    /**
     * Told when an item of the layout is tapped.
     */
    public interface OnItemClickListener {
        void onItemClick(ExpandableColumnLayout parent, View view, int position, long id);
    }

    private ListAdapter adapter;
    /**
     * Kept at least 1 by setColumnNum, because layoutItems uses it as a divisor in position %
     * columnNum.
     */
    private int columnNum = 1;
    private int horizontalMargin;
    /** How many items show while collapsed; 0 or less shows all. */
    private int collapseState;
    private boolean expanded;
    private OnItemClickListener itemClickListener;
    private View expander;
    private int expandId;
    private int collapseId;

    /**
     * Any change or invalidation of the adapter's data rebuilds every row.
     */
    private final DataSetObserver observer = new DataSetObserver() {
        @Override
        public void onChanged() {
            layoutItems();
        }

        @Override
        public void onInvalidated() {
            layoutItems();
        }
    };

    public ExpandableColumnLayout(Context context) {
        super(context);
        setOrientation(VERTICAL);
    }

    public ExpandableColumnLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
    }

    public ListAdapter getAdapter() {
        return adapter;
    }

    public void setAdapter(ListAdapter adapter) {
        // The old adapter is unregistered so that its later changes no longer rebuild this layout.
        if (this.adapter != null) {
            this.adapter.unregisterDataSetObserver(observer);
        }
        this.adapter = adapter;
        if (adapter != null) {
            adapter.registerDataSetObserver(observer);
        }
        layoutItems();
    }

    public void setColumnNum(int columnNum) {
        this.columnNum = Math.max(1, columnNum);
        layoutItems();
    }

    /**
     * Space in pixels between two columns.
     */
    public void setHorizontalMargin(int horizontalMargin) {
        this.horizontalMargin = horizontalMargin;
        layoutItems();
    }

    public void setCollapseState(int collapseState) {
        this.collapseState = collapseState;
        layoutItems();
    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        this.itemClickListener = listener;
    }

    /**
     * The row under the items: layout holds a view expandId that expands and a view collapseId
     * that collapses.
     */
    public void setExpanderLayout(int layout, int expandId, int collapseId) {
        // Inflated with this as parent only to get matching layout params; layoutItems attaches
        // it.
        this.expander = LayoutInflater.from(getContext()).inflate(layout, this, false);
        this.expandId = expandId;
        this.collapseId = collapseId;
        // The layout must contain both ids, since findViewById returning null here would throw a
        // NullPointerException.
        expander.findViewById(expandId).setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                setExpanded(true);
            }
        });
        expander.findViewById(collapseId).setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                setExpanded(false);
            }
        });
        layoutItems();
    }

    public boolean isExpanded() {
        return expanded;
    }

    public void setExpanded(boolean expanded) {
        this.expanded = expanded;
        layoutItems();
    }

    private void layoutItems() {
        // Nothing is recycled: the adapter is asked for each view with a null convertView.
        removeAllViews();
        if (adapter == null) {
            return;
        }
        int count = adapter.getCount();
        // For example, collapseState 4 with 10 items and not expanded shows 4 items; with 3 items
        // the list is not collapsible, so all 3 show and no expander is added.
        boolean collapsible = collapseState > 0 && count > collapseState;
        int shown = (collapsible && !expanded) ? collapseState : count;

        LinearLayout row = null;
        for (int position = 0; position < shown; position++) {
            // A new row starts at each multiple of columnNum, so with 3 columns rows start at
            // positions 0, 3 and 6.
            if (position % columnNum == 0) {
                row = new LinearLayout(getContext());
                row.setOrientation(HORIZONTAL);
                addView(row, new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
            }
            final View item = adapter.getView(position, null, row);
            // An adapter may return a view that is still attached from the previous pass, and
            // adding a view that already has a parent throws, so it is detached first.
            if (item.getParent() instanceof ViewGroup) {
                ((ViewGroup) item.getParent()).removeView(item);
            }
            // Zero width with weight 1 splits the row equally, and only cells after the first in a
            // row get the gap on their left.
            LayoutParams params = new LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1f);
            params.leftMargin = (position % columnNum == 0) ? 0 : horizontalMargin;
            final int itemPosition = position;
            item.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (itemClickListener != null) {
                        itemClickListener.onItemClick(ExpandableColumnLayout.this, v, itemPosition,
                                adapter.getItemId(itemPosition));
                    }
                }
            });
            row.addView(item, params);
        }
        // Empty cells keep the columns of a short last row aligned.
        if (row != null) {
            // For example, 7 shown items in 3 columns leave a last row of 1, so 2 empty cells are
            // added; with 6 items i starts at 0 and nothing is added.
            for (int i = shown % columnNum; i != 0 && i < columnNum; i++) {
                row.addView(new View(getContext()), new LayoutParams(0, 0, 1f));
            }
        }
        // Only one of the two controls is visible at a time: expand while collapsed, collapse
        // while expanded.
        if (expander != null && collapsible) {
            expander.findViewById(expandId).setVisibility(expanded ? GONE : VISIBLE);
            expander.findViewById(collapseId).setVisibility(expanded ? VISIBLE : GONE);
            addView(expander);
        }
    }
}
