/*
 * Shows quick-search groups as a scrollable list, where each group is a grid that shows only its
 * first row until its expand arrow is clicked. initialize must run first: it creates the control
 * and stores both contexts, then init inflates the layout and calls control.syncInterests.
 * showGroups rebuilds the list from an array of groups, and convertToGroups turns suggestion
 * results into such an array and saves it. Item widths are measured on each layout pass and cached
 * in itemWidth, so items added later start at that width. Item clicks go through one shared
 * QuickSearchClickHandler, which ignores repeat clicks for a second before it passes the selection
 * to the control.
 */
package com.evridor.search.ui.widget.explore;

import com.evridor.search.ui.R;
import android.content.Context;
import android.content.res.Configuration;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.GridLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.evridor.common.LTKContext;
import com.evridor.common.data.SuggestionList;
import com.evridor.search.singlesearch.SuggestionListInformation;
import com.evridor.search.ui.common.LocationProvider;
import com.evridor.search.ui.common.SearchListener;
import com.evridor.search.ui.internal.search.SearchCallback;
import com.evridor.search.ui.internal.utils.ImageUtils;
import com.evridor.search.ui.internal.utils.ViewUtils;
import com.evridor.search.ui.model.DataSourceManager;
import com.evridor.search.ui.model.QuickSearch;
import com.evridor.search.ui.model.QuickSearchGroup;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import android.view.ViewTreeObserver;
import android.view.Gravity;

public class CategorySelectorView extends FrameLayout implements CategorySelectorWidget {
    /**
     * Bottom padding in pixels for a grid that has no hidden items; setPadding takes raw pixels.
     */
    private static int itemPadding = 10;
    /**
     * Null until initialize runs; every inflation here uses it, so no view can be built before
     * then.
     */
    private Context context;
    CategorySelectorControl control;
    CategorySelectorView.QuickSearchClickHandler quickSearchClickHandler;
    ScrollView scrollView;
    RelativeLayout progressBar;
    ViewGroup categoryList;
    View view;
    /**
     * Written by GroupExpandListener with the group's state from before the toggle.
     */
    boolean wasExpanded = false;
    /**
     * Stays 0 until the first item's layout pass; addQuickSearchItems gives a new item an explicit
     * width only when this is nonzero.
     */
    private int itemWidth = 0;
    private SearchCallback searchCallback = new CategorySelectorCallback(this);
    LTKContext ltkContext;

    public CategorySelectorView(Context context) {
        super(context);
    }

    public CategorySelectorView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public CategorySelectorView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    /**
     * Builds one group row. position is the group's index in categoryList, which the expand
     * listener uses to scroll.
     */
    private View createGroupView(QuickSearchGroup group, int position) {
        View groupView = LayoutInflater
                .from(this.context)
                .inflate(R.layout.ltk_suk_add_category_item, null);
        ((TextView) groupView.findViewById(R.id.ltk_suk_category_name))
                .setText(group.getName());
        List quickSearches = group.getQuickSearchList();
        GridLayout grid = (GridLayout) groupView
                .findViewById(R.id.ltk_suk_interest_container);
        addQuickSearchItems(grid, quickSearches);
        ImageView expandIndicator = (ImageView) groupView
                .findViewById(R.id.ltk_suk_expand_indicator);
        // The indicator appears only when some items were hidden, which means there are more items
        // than columns. For example, 5 items in 3 columns leave items 4 and 5 GONE, so the arrow
        // shows; with 3 or fewer items it is hidden and the grid gets bottom padding instead.
        if (hasHiddenChildren(grid)) {
            expandIndicator.setVisibility(View.VISIBLE);
        } else {
            expandIndicator.setVisibility(View.GONE);
            grid.setPadding(0, 0, 0, itemPadding);
        }
        // The position lets the scroller add up the heights of this group and every group above
        // it.
        expandIndicator.setOnClickListener(new GroupExpandListener(this, grid, expandIndicator, position));
        return groupView;
    }

    /**
     * Runs on every global layout of an item. The width is the grid width divided by the column
     * count, e.g. 900 px / 3 = 300 px. It is kept in itemWidth so later items get that width when
     * added. Before the grid is measured, the width comes out 0. The params are set again only
     * when the size changed, so a pass that changes nothing asks for no further layout.
     */
    void sizeItemView(GridLayout grid, View itemView) {
        ViewGroup.LayoutParams params = itemView.getLayoutParams();
        int width = grid.getMeasuredWidth() / grid.getColumnCount();
        itemWidth = width;
        if (params.width != width || params.height != ViewGroup.LayoutParams.WRAP_CONTENT) {
            params.width = width;
            params.height = ViewGroup.LayoutParams.WRAP_CONTENT;
            itemView.setLayoutParams(params);
        }
    }

    /**
     * Inflates one item per quick search, in list order, and appends it to the grid. Each item
     * gets a size listener, is hidden if it falls past the first row, has its name and icon set,
     * and gets a click listener bound to its quick search.
     */
    private void addQuickSearchItems(GridLayout grid, List<QuickSearch> quickSearches) {
        Iterator iterator = quickSearches.iterator();
        while (iterator.hasNext()) {
            QuickSearch quickSearch = (QuickSearch) iterator
                    .next();
            View itemView = LayoutInflater
                    .from(this.context)
                    .inflate(R.layout.ltk_suk_explore_quickadd_item, null);
            // When an earlier layout pass has already found the column width, the item starts at
            // that width and centred. Otherwise addView supplies the grid's default params, and
            // ItemSizeListener corrects them later.
            if (this.itemWidth != 0) {
                GridLayout.LayoutParams params = new GridLayout.LayoutParams();
                params.width = itemWidth;
                params.setGravity(Gravity.CENTER);
                itemView.setLayoutParams(params);
            }
            grid.addView(itemView);
            // The listener stays registered, so sizeItemView runs on every global layout, not just
            // the first.
            itemView.getViewTreeObserver().addOnGlobalLayoutListener(
                    new ItemSizeListener(this, grid, itemView));
            // only the first row is shown until the group is expanded
            if (grid.getChildCount() > grid
                    .getColumnCount())
                itemView.setVisibility(View.GONE);
            TextView nameView = (TextView) itemView
                    .findViewById(R.id.ltk_suk_interest_name);
            ImageView opacityView = (ImageView) itemView
                    .findViewById(R.id.ltk_suk_explore_item_opacity);
            nameView.setText(quickSearch.getName());
            // The icon goes above the text as a top compound drawable.
            setIconDrawable(nameView, ImageUtils.getImageResourceIdForShortcut(getContext(),
                    quickSearch.getIcons()));
            // The overlay marks quick searches the user already has; ItemClickListener ignores
            // clicks on those.
            if (this.control.isUserQuickSearch(quickSearch))
                opacityView.setVisibility(View.VISIBLE);
            itemView.setOnClickListener(new ItemClickListener(this, quickSearch));
        }
    }

    private void setIconDrawable(TextView textView, int resId) {
        // The bounds must be set by hand because setCompoundDrawables draws with the drawable's
        // own bounds, unlike the WithIntrinsicBounds variant.
        Drawable drawable = getContext().getResources().getDrawable(resId);
        drawable.setBounds(0, 0, drawable.getMinimumWidth(),
                drawable.getMinimumHeight());
        textView.setCompoundDrawables(null, drawable, null, null);
    }

    /**
     * Clears the list and adds one group view per array entry in order, so i always equals m and
     * each view's position is its index. A null or empty array leaves the list empty and skips the
     * search-box listener.
     */
    void showGroups(QuickSearchGroup[] groups) {
        int i = 0;
        this.categoryList.removeAllViews();
        if ((groups != null) && (groups.length > 0)) {
            int k = groups.length;
            int m = 0;
            while (m < k) {
                QuickSearchGroup group = groups[m];
                this.categoryList.addView(createGroupView(group, i++));
                m++;
            }
            // The search-box listener is attached again on each non-empty call, replacing the one
            // set before.
            this.view.findViewById(R.id.ltk_suk_search_box_view).setOnClickListener(
                    new SearchBoxClickListener(this));
        }
    }

    /**
     * Returns true as soon as any child is GONE; a null grid or one with no children gives false.
     */
    private boolean hasHiddenChildren(GridLayout grid) {
        if (grid != null) {
            for (int i = 0; i < grid.getChildCount(); i++)
                if (grid.getChildAt(i).getVisibility() == View.GONE) return true;
            return false;
        }
        return false;
    }

    /**
     * Wraps each of the getResultCount suggestion lists in a QuickSearchGroup, keeping their
     * order. The list is saved through DataSourceManager before the array is returned, so zero
     * results saves an empty list.
     */
    QuickSearchGroup[] convertToGroups(SuggestionListInformation information) {
        List groups = new ArrayList<QuickSearchGroup>();
        int i = information.getResultCount();
        for (int j = 0; j < i; j++) {
            SuggestionList suggestionList = information
                    .getSuggestionList(j);
            QuickSearchGroup group = new QuickSearchGroup(suggestionList);
            groups.add(group);
        }
        DataSourceManager.Interests.saveQuickSearchGroups(this.ltkContext, groups);
        return (QuickSearchGroup[]) groups.toArray(new QuickSearchGroup[0]);
    }

    private void updateMargins(Configuration config) {
        // The config argument is not read; the margin comes from the current resources, and
        // getDimension's pixel value is truncated to an int. The same margin is applied to both
        // sides of the scroll view.
        int i = (int) getContext().getResources().getDimension(R.dimen.ltk_suk_list_side_margin);
        ViewUtils.setLeftMargin(this.scrollView, i);
        ViewUtils.setRightMargin(this.scrollView, i);
    }

    void selectQuickSearch(QuickSearch quickSearch) {
        this.control.selectQuickSearch(quickSearch);
    }

    /**
     * Requires control and context to be set already: the inflation uses context, and
     * syncInterests is called on control with this view's callback.
     */
    private void init() {
        this.view = LayoutInflater.from(this.context)
                .inflate(R.layout.ltk_suk_add_quick_search_view, this);
        ((ImageView) this.view.findViewById(R.id.ltk_suk_left_arrow))
                .setOnClickListener(new BackArrowClickListener(this));
        this.categoryList = ((ViewGroup) this.view
                .findViewById(R.id.ltk_suk_category_list));
        this.scrollView = ((ScrollView) this.view.findViewById(R.id.ltk_suk_scrollview));
        this.progressBar = ((RelativeLayout) this.view.findViewById(R.id.ltk_suk_progressbar));
        this.control.syncInterests(this.searchCallback);
        updateMargins(getResources().getConfiguration());
        quickSearchClickHandler = new CategorySelectorView.QuickSearchClickHandler(this);
    }

    @Override
    public CategorySelectorControl getControl() {
        return control;
    }

    @Override
    public void initialize(LTKContext ltkContext, LocationProvider locationProvider) {
        // The control is created before context and ltkContext are stored, and init runs last
        // because it needs all three.
        this.control = new CategorySelectorControl(ltkContext, getContext()
                .getApplicationContext(), locationProvider);
        this.context = getContext();
        this.ltkContext = ltkContext;
        init();
    }

    @Override
    protected void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        // Margins are applied again because the dimension can resolve differently under the new
        // configuration.
        updateMargins(newConfig);
    }

    public void setSearchListner(SearchListener listener) {
        this.searchCallback.setSearchListener(listener);
    }

    /**
     * Debounces item clicks and passes the chosen quick search to the view. ItemClickListener sets
     * quickSearch and view before each onClick.
     */
    static class QuickSearchClickHandler implements View.OnClickListener {
        QuickSearch quickSearch;
        View view;
        final CategorySelectorView selectorView;
        /**
         * Set inside the synchronized onClick; ClickBlockReleaser clears it when its posted
         * runnable runs.
         */
        boolean clickInProgress;

        QuickSearchClickHandler(CategorySelectorView selectorView) {
            this.selectorView = selectorView;
            clickInProgress = false;
        }

        public void setQuickSearch(QuickSearch quickSearch) {
            this.quickSearch = quickSearch;
        }

        @Override
        public synchronized void onClick(View clickedView) {
            // ignore further clicks for one second
            if (!clickInProgress) {
                clickInProgress = true;
                // Every click that gets past the guard posts the releaser, so the block lasts 1000
                // ms from that click; clicks during the block are dropped and do not extend it.
                this.selectorView.postDelayed(new ClickBlockReleaser(this), 1000L);
                // A quick search the user already has is not selected again. The view set by
                // setView (the root view for item clicks) is made visible before the selection
                // goes to the control.
                if (!this.selectorView.control.isUserQuickSearch(this.quickSearch)) {
                    this.view.setVisibility(View.VISIBLE);
                    this.selectorView.selectQuickSearch(this.quickSearch);
                }
            }
        }

        public void setView(View view) {
            this.view = view;
        }

        static class ClickBlockReleaser implements Runnable {
            final CategorySelectorView.QuickSearchClickHandler clickHandler;

            ClickBlockReleaser(CategorySelectorView.QuickSearchClickHandler handler) {
                clickHandler = handler;
            }

            @Override
            public void run() {
                // Reopens the handler for the next click.
                this.clickHandler.clickInProgress = false;
            }
        }
    }

    /**
     * Forwards each global layout pass of one item to sizeItemView with that item's grid.
     */
    static class ItemSizeListener implements ViewTreeObserver.OnGlobalLayoutListener {
        final CategorySelectorView selectorView;
        final GridLayout gridLayout;
        final View itemView;

        ItemSizeListener(CategorySelectorView selectorView, GridLayout gridLayout, View itemView) {
            this.selectorView = selectorView;
            this.gridLayout = gridLayout;
            this.itemView = itemView;
        }

        @Override
        public void onGlobalLayout() {
            selectorView.sizeItemView(gridLayout, itemView);
        }
    }

    static class ItemClickListener implements View.OnClickListener {
        final CategorySelectorView selectorView;
        final QuickSearch quickSearch;

        ItemClickListener(CategorySelectorView selectorView, QuickSearch quickSearch) {
            this.selectorView = selectorView;
            this.quickSearch = quickSearch;
        }

        @Override
        public void onClick(View view) {
            // Items the user already has do nothing. Otherwise the shared handler is loaded with
            // this item's quick search and the root view, then its onClick runs, so the one-second
            // block applies.
            if (!selectorView.control.isUserQuickSearch(quickSearch)) {
                selectorView.quickSearchClickHandler.setQuickSearch(quickSearch);
                selectorView.quickSearchClickHandler.setView(selectorView.view);
                selectorView.quickSearchClickHandler.onClick(view);
            }
        }
    }

    static class BackArrowClickListener implements View.OnClickListener {
        final CategorySelectorView selectorView;

        BackArrowClickListener(CategorySelectorView selectorView) {
            this.selectorView = selectorView;
        }

        @Override
        public void onClick(View view) {
            // The back arrow only notifies the control.
            selectorView.control.onLeftArrowSelected();
        }
    }

    static class GroupExpandListener implements View.OnClickListener {
        final CategorySelectorView selectorView;
        final GridLayout layout;
        final ImageView arrow;
        final int position;

        /**
         * Toggles one group between showing its first row and showing all items, swaps the arrow
         * image, then scrolls so the group's bottom is in view.
         */
        GroupExpandListener(CategorySelectorView selectorView, GridLayout layout, ImageView arrow, int position) {
            this.selectorView = selectorView;
            this.layout = layout;
            this.arrow = arrow;
            this.position = position;
        }

        @Override
        public void onClick(View view) {
            int j;
            int i;
            // the group is expanded when a child past the first row is visible
            if ((this.layout.getChildCount() > this.layout.getColumnCount())
                    && (this.layout.getChildAt(this.layout.getColumnCount())
                    .getVisibility() == View.VISIBLE)) {
                // For example, with 3 columns and 7 items, index 3 is the first item of the second
                // row. If it is visible the group counts as expanded and now collapses; with 3 or
                // fewer items the group always counts as collapsed.
                j = 1;
            } else {
                j = 0;
            }
            this.selectorView.wasExpanded = j != 0;

            if (this.selectorView.wasExpanded) {
                for (i = 0; i < this.layout.getChildCount(); i++) {
                    // Collapsing keeps the first getColumnCount children, which form the first
                    // row, and hides the rest.
                    if (i < this.layout.getColumnCount()) continue;
                    this.layout.getChildAt(i).setVisibility(View.GONE);
                }
                this.arrow
                        .setImageResource(R.drawable.ltk_suk_dropdown_arrow_down_gray);
            } else {
                // Expanding shows every child, including any first-row ones.
                for (i = 0; i < this.layout.getChildCount(); i++)
                    this.layout.getChildAt(i).setVisibility(View.VISIBLE);
                this.arrow.setImageResource(R.drawable.ltk_suk_dropdown_arrow_up_gray);
            }

            if (this.selectorView.scrollView != null)
                this.selectorView.scrollView.post(new GroupScroller(this));

        }

        static class GroupScroller implements Runnable {
            final GroupExpandListener clickListener;

            GroupScroller(GroupExpandListener listener) {
                clickListener = listener;
            }

            @Override
            public void run() {
                // scroll so that the bottom of the toggled group is in view
                int j = 0;
                // Adds the measured heights of groups 0 to position, giving the bottom edge of the
                // toggled group.
                for (int i = 0; i <= this.clickListener.position; i++)
                    j += this.clickListener.selectorView.categoryList.getChildAt(i).getMeasuredHeight();

                // The bottom edge is lined up with the bottom of the viewport. For example,
                // heights 400 and 600 with position 1 and a 700 px scroll view give 1000 - 700 =
                // 300. A group that already fits gives a negative value, which is clamped to 0 and
                // scrolls to the top.
                int i = j - this.clickListener.selectorView.scrollView.getHeight();
                if (i < 0) i = 0;

                this.clickListener.selectorView.scrollView.scrollTo(0, i);
            }
        }
    }

    static class SearchBoxClickListener implements View.OnClickListener {
        final CategorySelectorView selectorView;

        SearchBoxClickListener(CategorySelectorView selectorView) {
            this.selectorView = selectorView;
        }

        @Override
        public void onClick(View view) {
            // Tapping the search box only notifies the control.
            selectorView.control.notifyAddButtonClick();
        }
    }
}
