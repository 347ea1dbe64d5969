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

/**
 * Lists quick-search groups, each a grid that shows only its first row until expanded.
 * initialize() must run before use, since context, control and view stay null until then; the
 * constructors set nothing.
 */
public class CategorySelectorView extends FrameLayout implements CategorySelectorWidget {
    private static int itemPadding = 10;
    private Context context;
    CategorySelectorControl control;
    CategorySelectorView.QuickSearchClickHandler quickSearchClickHandler;
    ScrollView scrollView;
    RelativeLayout progressBar;
    ViewGroup categoryList;
    View view;
    boolean wasExpanded = false;
    private int itemWidth = 0;
    /**
     * Created at construction, so setSearchListner works even before initialize().
     */
    private SearchCallback searchCallback = new CategorySelectorCallback(this);
    LTKContext ltkContext;

    public CategorySelectorView(Context paramContext) {
        super(paramContext);
    }

    public CategorySelectorView(Context paramContext, AttributeSet paramAttributeSet) {
        super(paramContext, paramAttributeSet);
    }

    public CategorySelectorView(Context paramContext, AttributeSet paramAttributeSet, int paramInt) {
        super(paramContext, paramAttributeSet, paramInt);
    }

    /**
     * Builds one group row. paramInt is the group's index in categoryList, which the expand
     * listener uses to scroll.
     */
    private View createGroupView(QuickSearchGroup paramQuickSearchGroup, int paramInt) {
        View localView = LayoutInflater
                .from(this.context)
                .inflate(R.layout.ltk_suk_add_category_item, null);
        ((TextView) localView.findViewById(R.id.ltk_suk_category_name))
                .setText(paramQuickSearchGroup.getName());
        List localList = paramQuickSearchGroup.getQuickSearchList();
        GridLayout localGridLayout = (GridLayout) localView
                .findViewById(R.id.ltk_suk_interest_container);
        // Items must be added before the hidden-children check, because items past the first row
        // are hidden as they are added.
        addQuickSearchItems(localGridLayout, localList);
        ImageView localImageView = (ImageView) localView
                .findViewById(R.id.ltk_suk_expand_indicator);
        if (hasHiddenChildren(localGridLayout)) {
            localImageView.setVisibility(View.VISIBLE);
        } else {
            localImageView.setVisibility(View.GONE);
            // With no expand indicator, this bottom padding keeps space below the grid.
            localGridLayout.setPadding(0, 0, 0, itemPadding);
        }
        localImageView.setOnClickListener(new GroupExpandListener(this, localGridLayout, localImageView, paramInt));
        return localView;
    }

    /**
     * Runs on every global layout of an item. The width is the grid width divided by the column
     * count, e.g. 900 px / 3 = 300 px. It is kept in itemWidth so later items get that width when
     * added. Before the grid is measured, the width comes out 0. The params are set again only
     * when the size changed, so a pass that changes nothing asks for no further layout.
     */
    void sizeItemView(GridLayout paramGridLayout, View paramView) {
        ViewGroup.LayoutParams localLayoutParams = paramView.getLayoutParams();
        int width = paramGridLayout.getMeasuredWidth() / paramGridLayout.getColumnCount();
        itemWidth = width;
        // -2 is WRAP_CONTENT.
        if (localLayoutParams.width != width || localLayoutParams.height != -2) {
            localLayoutParams.width = width;
            localLayoutParams.height = -2;
            paramView.setLayoutParams(localLayoutParams);
        }
    }

    private void addQuickSearchItems(GridLayout paramGridLayout, List<QuickSearch> paramList) {
        Iterator localIterator = paramList.iterator();
        while (localIterator.hasNext()) {
            QuickSearch localQuickSearch = (QuickSearch) localIterator
                    .next();
            View localView = LayoutInflater
                    .from(this.context)
                    .inflate(R.layout.ltk_suk_explore_quickadd_item, null);
            // itemWidth stays 0 until the first layout pass. Items added before then keep their
            // inflated params until the layout listener sizes them.
            if (this.itemWidth != 0) {
                GridLayout.LayoutParams localLayoutParams = new GridLayout.LayoutParams();
                localLayoutParams.width = itemWidth;
                // 17 is Gravity.CENTER.
                localLayoutParams.setGravity(17);
                localView.setLayoutParams(localLayoutParams);
            }
            paramGridLayout.addView(localView);
            localView.getViewTreeObserver().addOnGlobalLayoutListener(
                    new ItemSizeListener(this, paramGridLayout, localView));
            // only the first row is shown until the group is expanded
            if (paramGridLayout.getChildCount() > paramGridLayout
                    .getColumnCount())
                localView.setVisibility(View.GONE);
            TextView localTextView = (TextView) localView
                    .findViewById(R.id.ltk_suk_interest_name);
            ImageView localImageView = (ImageView) localView
                    .findViewById(R.id.ltk_suk_explore_item_opacity);
            localTextView.setText(localQuickSearch.getName());
            setIconDrawable(localTextView, ImageUtils.getImageResourceIdForShortcut(getContext(),
                    localQuickSearch.getIcons()));
            // Marks items that are already among the user's quick searches; their click listener
            // ignores them.
            if (this.control.isUserQuickSearch(localQuickSearch))
                localImageView.setVisibility(View.VISIBLE);
            localView.setOnClickListener(new ItemClickListener(this, localQuickSearch));
        }
    }

    /**
     * setCompoundDrawables uses the drawable's bounds as they are, so they must be set first, or
     * the icon has no size.
     */
    private void setIconDrawable(TextView paramTextView, int paramInt) {
        Drawable localDrawable = getContext().getResources().getDrawable(paramInt);
        localDrawable.setBounds(0, 0, localDrawable.getMinimumWidth(),
                localDrawable.getMinimumHeight());
        paramTextView.setCompoundDrawables(null, localDrawable, null, null);
    }

    /**
     * Replaces all group views. A null or empty array leaves the list empty and does not attach
     * the search box listener.
     */
    void showGroups(QuickSearchGroup[] paramArrayOfQuickSearchGroup) {
        int i = 0;
        this.categoryList.removeAllViews();
        if ((paramArrayOfQuickSearchGroup != null) && (paramArrayOfQuickSearchGroup.length > 0)) {
            QuickSearchGroup[] arrayOfQuickSearchGroup = paramArrayOfQuickSearchGroup;
            int k = arrayOfQuickSearchGroup.length;
            int m = 0;
            while (m < k) {
                QuickSearchGroup localQuickSearchGroup = arrayOfQuickSearchGroup[m];
                // i gives each group's expand listener its position in categoryList.
                this.categoryList.addView(createGroupView(localQuickSearchGroup, i++));
                m++;
            }
            this.view.findViewById(R.id.ltk_suk_search_box_view).setOnClickListener(
                    new SearchBoxClickListener(this));
        }
    }

    /**
     * Returns false for a null grid or when every child is visible.
     */
    private boolean hasHiddenChildren(GridLayout paramGridLayout) {
        if (paramGridLayout != null) {
            for (int i = 0; i < paramGridLayout.getChildCount(); i++)
                if (paramGridLayout.getChildAt(i).getVisibility() == View.GONE) return true;
            return false;
        }
        return false;
    }

    /**
     * Wraps each suggestion list as a group, in order, and saves the groups before returning them.
     * Zero results give an empty array, which is still saved.
     */
    QuickSearchGroup[] convertToGroups(SuggestionListInformation paramSuggestionListInformation) {
        List localList = new ArrayList<QuickSearchGroup>();
        int i = paramSuggestionListInformation.getResultCount();
        for (int j = 0; j < i; j++) {
            SuggestionList localSuggestionList = paramSuggestionListInformation
                    .getSuggestionList(j);
            QuickSearchGroup localQuickSearchGroup = new QuickSearchGroup(localSuggestionList);
            localList.add(localQuickSearchGroup);
        }
        DataSourceManager.Interests.saveQuickSearchGroups(this.ltkContext, localList);
        return (QuickSearchGroup[]) localList.toArray(new QuickSearchGroup[0]);
    }

    /**
     * The margin is read again from resources so a configuration-specific dimension takes effect.
     */
    private void updateMargins(Configuration paramConfiguration) {
        int i = (int) getContext().getResources().getDimension(R.dimen.ltk_suk_list_side_margin);
        ViewUtils.setLeftMargin(this.scrollView, i);
        ViewUtils.setRightMargin(this.scrollView, i);
    }

    void selectQuickSearch(QuickSearch paramQuickSearch) {
        this.control.selectQuickSearch(paramQuickSearch);
    }

    private void init() {
        // With this as root, the layout is attached to this view, and inflate returns this.
        this.view = LayoutInflater.from(this.context)
                .inflate(R.layout.ltk_suk_add_quick_search_view, this);
        ((ImageView) this.view.findViewById(R.id.ltk_suk_left_arrow))
                .setOnClickListener(new BackArrowClickListener(this));
        this.categoryList = ((ViewGroup) this.view
                .findViewById(R.id.ltk_suk_category_list));
        this.scrollView = ((ScrollView) this.view.findViewById(R.id.ltk_suk_scrollview));
        this.progressBar = ((RelativeLayout) this.view.findViewById(R.id.ltk_suk_progressbar));
        // Needs control, which initialize() creates before calling init().
        this.control.syncInterests(this.searchCallback);
        updateMargins(getResources().getConfiguration());
        quickSearchClickHandler = new CategorySelectorView.QuickSearchClickHandler(this);
    }

    @Override
    public CategorySelectorControl getControl() {
        return control;
    }

    @Override
    public void initialize(LTKContext paramLTKContext, LocationProvider paramLocationProvider) {
        // control and context must be set before init(), which uses both.
        this.control = new CategorySelectorControl(paramLTKContext, getContext()
                .getApplicationContext(), paramLocationProvider);
        this.context = getContext();
        this.ltkContext = paramLTKContext;
        init();
    }

    @Override
    protected void onConfigurationChanged(Configuration paramConfiguration) {
        super.onConfigurationChanged(paramConfiguration);
        updateMargins(paramConfiguration);
    }

    public void setSearchListner(SearchListener paramSearchListener) {
        // Sets the listener on the callback passed to control.syncInterests.
        this.searchCallback.setSearchListener(paramSearchListener);
    }

    /**
     * One handler is shared by all items; the quick search and view are set just before each onClick.
     */
    static class QuickSearchClickHandler implements View.OnClickListener {
        QuickSearch quickSearch;
        View view;
        final CategorySelectorView selectorView;
        boolean clickInProgress;

        QuickSearchClickHandler(CategorySelectorView paramCategorySelectorView) {
            selectorView = paramCategorySelectorView;
            clickInProgress = false;
        }

        public void setQuickSearch(QuickSearch paramQuickSearch) {
            this.quickSearch = paramQuickSearch;
        }

        @Override
        public synchronized void onClick(View paramView) {
            // ignore further clicks for one second
            if (!clickInProgress) {
                clickInProgress = true;
                this.selectorView.postDelayed(new ClickBlockReleaser(this), 1000L);
                // Checks membership again, since the handler is shared and the state may have changed.
                if (!this.selectorView.control.isUserQuickSearch(this.quickSearch)) {
                    this.view.setVisibility(View.VISIBLE);
                    this.selectorView.selectQuickSearch(this.quickSearch);
                }
            }
        }

        public void setView(View paramView) {
            this.view = paramView;
        }

        /**
         * Clears clickInProgress so QuickSearchClickHandler accepts clicks again after its one-second
         * block.
         */
        static class ClickBlockReleaser implements Runnable {
            final CategorySelectorView.QuickSearchClickHandler clickHandler;

            ClickBlockReleaser(CategorySelectorView.QuickSearchClickHandler paramCategorySelectorView$QuickSearchClickHandler) {
                clickHandler = paramCategorySelectorView$QuickSearchClickHandler;
            }

            @Override
            public void run() {
                this.clickHandler.clickInProgress = false;
            }
        }
    }

    /**
     * Sizes one item to a column's width. It stays registered, so it runs on every layout pass of that
     * item.
     */
    static class ItemSizeListener implements ViewTreeObserver.OnGlobalLayoutListener {
        final CategorySelectorView selectorView;
        final GridLayout gridLayout;
        final View itemView;

        ItemSizeListener(CategorySelectorView paramCategorySelectorView, GridLayout paramGridLayout, View paramView) {
            selectorView = paramCategorySelectorView;
            gridLayout = paramGridLayout;
            itemView = paramView;
        }

        @Override
        public void onGlobalLayout() {
            selectorView.sizeItemView(gridLayout, itemView);
        }
    }

    /**
     * Item click. Quick searches the user already has are ignored. Others go to the shared click
     * handler, along with the root view to show.
     */
    static class ItemClickListener implements View.OnClickListener {
        final CategorySelectorView selectorView;
        final QuickSearch quickSearch;

        ItemClickListener(CategorySelectorView paramCategorySelectorView, QuickSearch paramQuickSearch) {
            selectorView = paramCategorySelectorView;
            quickSearch = paramQuickSearch;
        }

        @Override
        public void onClick(View paramAnonymousView) {
            if (!selectorView.control.isUserQuickSearch(quickSearch)) {
                selectorView.quickSearchClickHandler.setQuickSearch(quickSearch);
                selectorView.quickSearchClickHandler.setView(selectorView.view);
                selectorView.quickSearchClickHandler.onClick(paramAnonymousView);
            }
        }
    }

    /**
     * Back arrow: forwards the click to the control's onLeftArrowSelected.
     */
    static class BackArrowClickListener implements View.OnClickListener {
        final CategorySelectorView selectorView;

        BackArrowClickListener(CategorySelectorView paramCategorySelectorView) {
            selectorView = paramCategorySelectorView;
        }

        @Override
        public void onClick(View paramAnonymousView) {
            selectorView.control.onLeftArrowSelected();
        }
    }

    /**
     * Toggles a group between showing its first row and showing all items, swaps the arrow icon, then
     * scrolls the list to that group.
     */
    static class GroupExpandListener implements View.OnClickListener {
        final CategorySelectorView selectorView;
        final GridLayout layout;
        final ImageView arrow;
        final int position;

        GroupExpandListener(CategorySelectorView paramCategorySelectorView, GridLayout paramGridLayout, ImageView paramImageView, int paramInt) {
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
                this.selectorView.scrollView.post(new GroupScroller(this));

        }

        static class GroupScroller implements Runnable {
            final GroupExpandListener clickListener;

            GroupScroller(GroupExpandListener paramCategorySelectorView$4) {
                clickListener = paramCategorySelectorView$4;
            }

            @Override
            public void run() {
                // scroll so that the bottom of the toggled group is in view
                int j = 0;
                // Sums the heights of groups 0 through position. For example, 200 + 300 = 500; with a 400
                // px viewport the list scrolls to 100.
                for (int i = 0; i <= this.clickListener.position; i++)
                    j += this.clickListener.selectorView.categoryList.getChildAt(i).getMeasuredHeight();

                int i = j - this.clickListener.selectorView.scrollView.getHeight();
                // When those groups fit in the viewport, scroll to the top.
                if (i < 0) i = 0;

                this.clickListener.selectorView.scrollView.scrollTo(0, i);
            }
        }
    }

    /**
     * Search box click: tells the control that the add button was clicked.
     */
    static class SearchBoxClickListener implements View.OnClickListener {
        final CategorySelectorView selectorView;

        SearchBoxClickListener(CategorySelectorView paramCategorySelectorView) {
            selectorView = paramCategorySelectorView;
        }

        @Override
        public void onClick(View paramAnonymousView) {
            selectorView.control.notifyAddButtonClick();
        }
    }
}
