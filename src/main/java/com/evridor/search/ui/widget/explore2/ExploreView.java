/*
 * Shows the quick-search shortcuts as tiles in a GridLayout inside a scroller, and lets the user
 * reorder them by dragging or remove them by dropping on a header. initialize must run first: it
 * creates the ExploreControl and calls init, which inflates the layout, registers listeners and
 * fills the grid through refresh. refresh builds one view per quick search and attaches the batch
 * later through a posted AddShortcutsRunnable. A long click enters edit mode and starts a drag,
 * and reorders and removals end in syncQuickSearches, which writes the grid's order back through
 * the control.
 */
package com.evridor.search.ui.widget.explore2;

import com.evridor.search.ui.R;
import android.content.Context;
import android.content.res.Configuration;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.GridLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.evridor.common.FeatureManager;
import com.evridor.common.LTKContext;
import com.evridor.search.ui.common.LocationProvider;
import com.evridor.search.ui.common.views.SUKScrollView;
import com.evridor.search.ui.internal.utils.ImageUtils;
import com.evridor.search.ui.internal.utils.ViewUtils;
import com.evridor.search.ui.internal.utils.WindowUtils;
import com.evridor.search.ui.model.DataSourceManager;
import com.evridor.search.ui.model.QuickSearch;
import com.evridor.search.ui.widget.mainpanel.MainPanelView;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Iterator;
import java.util.List;
import android.view.ViewTreeObserver;
import android.view.KeyEvent;
import android.content.ClipData;
import android.widget.TextView;
import com.evridor.search.ui.common.SUKDebugUtils;
import com.evridor.search.ui.internal.utils.PlaceUtil;
import android.view.Gravity;
import com.evridor.common.FeatureStatusListener;

/**
 * <code>ExploreView</code> shows the quick search shortcuts in a grid.
 * In edit mode the shortcuts can be rearranged by dragging them and
 * removed by dropping them on the remove header.
 */

public class ExploreView extends FrameLayout
    implements ExploreWidget {
    /**
     * Set by every constructor; the helper listeners also read it for resources, orientation and
     * toasts.
     */
    Context mContext;
    /**
     * Column counts that refresh picks by orientation; setLandscapeStyle replaces the landscape
     * count, which takes effect at the next refresh.
     */
    private int landscapeColumns = 5;
    private int portraitColumns = 3;
    /**
     * Shared by all instances; syncQuickSearches compares the grid's child count against this
     * value plus one.
     */
    private static int maxShortcutCount = 100;
    private static final int DRAG_SCROLL_DELAY_MS = 300;
    private static final int SCROLL_STEP = 20;
    /**
     * Applied by refresh as both the left and right grid margin, only outside portrait
     * orientation.
     */
    private int landscapeMargin = 0;

    private LTKContext ltkContext;

    // ui widget
    SUKScrollView scroller;
    GridLayout shortcutGrid;
    LinearLayout removeHeader;
    /**
     * Set by the long-click listener when a drag starts; the drag listeners post their work
     * through it and reset its alpha.
     */
    View draggedView;
    private View addShortcutView;
    /**
     * The last posted add batch, kept so postAddShortcuts can withdraw it if a newer batch comes
     * before it runs.
     */
    private Runnable pendingAddShortcuts;

    // properties
    boolean editMode = false;
    /**
     * Raw list of QuickSearch; findSearchOfView returns entries from it, so clicks and syncing
     * resolve a tile only if its tag has an equal entry here.
     */
    List quickSearches;

    // internal fields
    ExploreControl control;
    ExploreView.OnQuickSearchClickListener quickSearchClickListener;
    private MainPanelView.OnEditModeChandeListener editModeListener;

    private DataSourceManager.OnNewQuickSearchRemovedListener newQuickSearchRemovedListener =
        new ExploreQuickSearchRemovedListener(this);

    private DataSourceManager.OnQuickSearchChangedListener quickSearchChangedListener =
        new ExploreQuickSearchChangeListener (this);

    private final FeatureStatusListener featureListener = new FeatureRefreshListener(this);
    /**
     * Set while the view is detached after initialize, with its quick search and feature listeners
     * removed.
     */
    private boolean listenersRemoved;

    /**
     * One touch listener and one drag listener serve every tile, so the drag timer and cancel flag
     * are shared across the grid.
     */
    private OnTouchListener touchListener =  new ExploreTouchListener(this);
    private final OnDragListener dragListener = new ExploreDragScrollListener(this);

    public ExploreView(Context context) {
        super(context);
        this.mContext = context;
    }

    public ExploreView(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.mContext = context;
    }

    public ExploreView(Context context, AttributeSet attrs,
                       int defStyle) {
        super(context, attrs, defStyle);
        this.mContext = context;
    }



    /**
     * Clears the grid and builds a view per quick search, but attaches none here; the posted batch
     * does that. A null list leaves the grid empty.
     */
    private void populateGrid() {
        shortcutGrid.removeAllViews();

        if (quickSearches != null) {
            List added = new ArrayList();

            // add "new" icon to a item if it's new item
            int count = quickSearches.size();

            for (int i = 0; i < count; i++) {
                QuickSearch e = (QuickSearch)quickSearches.get(i);

                // The grid was just cleared and this batch is not attached yet, so the check sees
                // only views added since the clear.
                if (!containsSearch(shortcutGrid, e)) {
                    View iView = createShortcutView(e);

                    added.add(iView);
                }
            }

            postAddShortcuts(added);
        }
    }

    /**
     * Badges show only in edit mode on non-deletable tiles; INVISIBLE rather than GONE keeps the
     * tile's layout unchanged when a badge toggles.
     */
    final void updateRemoveIndicators() {
        int count = shortcutGrid.getChildCount();

        for (int i = 0; i < count; i++) {
            View thisShortcutView = shortcutGrid.getChildAt(i);
            ((ImageView) thisShortcutView.findViewById(R.id.ltk_suk_interest_irremovable_btn))
            .setVisibility(editMode && isViewNonDeletable(thisShortcutView)
                          ? View.VISIBLE
                              : View.INVISIBLE);
        }
    }

    /**
     * Rebuilds the list in grid order, mapping each view to its entry in the old quickSearches and
     * leaving out views with no match. For example, tiles shown as B, A, C are saved as [B, A, C].
     * The old list is read in the loop before it is replaced below.
     */
    final void syncQuickSearches() {
        ArrayList updatedQuickSearches = new ArrayList();
        int count = shortcutGrid.getChildCount();

        for (int i = 0; i < count; i++) {
            View v = shortcutGrid.getChildAt(i);
            QuickSearch qs = findSearchOfView(v);

            if (qs != null) {
                updatedQuickSearches.add(qs);
            }
        }

        // With maxShortcutCount at 100, this holds for any count up to 100.
        if (count < maxShortcutCount + 1) {
            // 1 for addShortcut View
            if (addShortcutView != null) {
                addShortcutView.setVisibility(View.VISIBLE);
            }
        }

        quickSearches = updatedQuickSearches;
        // Every reorder and removal persists the order here.
        control.saveQuickSearchs(updatedQuickSearches);
    }

    /**
     * Inflated without a parent, the view has no layout params until it is added to the grid or
     * given params by AddShortcutsRunnable.
     */
    final View createShortcutView(QuickSearch e) {
        View iView = LayoutInflater.from(getContext()).inflate(R.layout.ltk_suk_explore_category_item2, null);
        // The tag links the tile to its QuickSearch; containsSearch, findSearchOfView,
        // isViewNonDeletable and the removed listener all read it.
        iView.setTag(e);
        ViewUtils.setText(R.id.ltk_suk_interest_name, iView, e.getName());
        ViewUtils.setImage(R.id.ltk_suk_interest_image, iView, ImageUtils.getImageResourceIdForShortcut(getContext(), e.getIcons()));

        boolean isNew = DataSourceManager.Interests.isNewQuickSearch(mContext, e);
        iView.findViewById(R.id.ltk_suk_txt_new)
        .setVisibility(isNew ? View.VISIBLE : View.GONE);

        // Both listeners keep this tile, so each acts on the tile it was made for.
        iView.setOnClickListener(new ShortcutClickListener(this, iView));
        iView.setOnLongClickListener(new ShortcutLongClickListener(this, iView));
        iView.setOnTouchListener(touchListener);
        iView.setOnDragListener(dragListener);

        return iView;
    }

    /**
     * Matches by equals against each child's tag, so a child without a tag never matches.
     */
    private boolean containsSearch(GridLayout parent, QuickSearch e) {
        for (int i = 0, size = parent.getChildCount(); i < size; i++) {
            View child = parent.getChildAt(i);
            QuickSearch ee = (QuickSearch)child.getTag();

            if (e.equals(ee)) {
                return true;
            }
        }

        return false;
    }

    /**
     * Portrait gets no margin; every other orientation gets landscapeMargin.
     */
    private int leftMarginFor(Configuration config) {
        return ((config.orientation == Configuration.ORIENTATION_PORTRAIT) ? 0 : landscapeMargin);
    }

    /**
     * refresh clears only attached views, so without withdrawing the pending batch, two refreshes
     * before the first post ran would attach both batches.
     */
    private void postAddShortcuts(List views) {
        shortcutGrid.removeCallbacks(pendingAddShortcuts);
        pendingAddShortcuts = new AddShortcutsRunnable(this, views);
        shortcutGrid.post(pendingAddShortcuts);
    }

    final void sizeShortcutView(View v) {
        GridLayout.LayoutParams params = (GridLayout.LayoutParams)v.getLayoutParams();

        // Example: a grid measured at 1080 px with 3 columns gives 360 px tiles; an unmeasured
        // grid reports 0, giving 0-wide tiles. The cast needs GridLayout params on the view.
        params.width = shortcutGrid.getMeasuredWidth() / shortcutGrid.getColumnCount();
        params.height = (int)getResources().getDimension(R.dimen.ltk_suk_explore_shortcut_height);
        v.setLayoutParams(params);
    }

    /**
     * Requires the view to carry a QuickSearch tag.
     */
    private boolean isViewNonDeletable(View v) {
        return ((QuickSearch) v.getTag()).getSuggestMatch().isNonDeletable();
    }

    /**
     * Returns the equal entry from quickSearches rather than the tag itself; null when the tag is
     * null or has no equal entry.
     */
    final QuickSearch findSearchOfView(View v) {
        QuickSearch qs = (QuickSearch)v.getTag();

        if (qs != null) {
            for (Iterator iter = quickSearches.iterator(); iter.hasNext(); ) {
                QuickSearch thisQs = (QuickSearch)iter.next();

                if (qs.equals(thisQs)) {
                    return thisQs;
                }
            }
        }

        return null;
    }

    final int indexOfView(View queryView) {
        int count = shortcutGrid.getChildCount();
        int pos = -1;

        for (int i = 0; i < count; i++) {
            View thisShortcutView = shortcutGrid.getChildAt(i);

            if (thisShortcutView == queryView) {
                pos = i;
                break;
            }
        }

        // A view not in the grid maps to the append position: with 5 children it returns 5.
        return (pos == -1 ? count : pos);
    }

    /**
     * Needs control and ltkContext, so it is called from initialize. removeHeader is assigned
     * before RemoveHeaderDragListener is built because that listener's constructor reads it.
     */
    private void init() {
        ViewGroup v = (ViewGroup) LayoutInflater.from(getContext()).inflate(R.layout.ltk_suk_explore_view2, null);
        scroller = (SUKScrollView)v.findViewById(R.id.ltk_suk_explore_scroller);
        shortcutGrid = (GridLayout) v.findViewById(R.id.ltk_suk_interest_container);

        v.setOnKeyListener(new BackKeyListener(this));
        DataSourceManager.Interests.addOnQuickSearchChangedListener(quickSearchChangedListener);
        removeHeader = (LinearLayout)v.findViewById(R.id.ltk_suk_mainpanel_remove_header);
        removeHeader.setOnDragListener(new RemoveHeaderDragListener(this));

        // Rebuilds the grid when a layout pass finds the orientation changed.
        shortcutGrid.getViewTreeObserver().addOnGlobalLayoutListener(new OrientationChangeListener(this));
        addView(v);

        quickSearches = control.getQuickSearchList();
        refresh();
        // refresh when the features are updated
        FeatureManager.getFeatureManager(ltkContext).addFeatureStatusListener(featureListener);
        DataSourceManager.Interests.addOnNewQuickSearchRemovedListener(newQuickSearchRemovedListener);
    }

    @Override
    public ExploreControl getControl() {
        return control;
    }

    @Override
    public void initialize(LTKContext ltkContext, LocationProvider locationProvider) {
        // ltkContext is stored before init, which hands it to the feature manager.
        control = new ExploreControl(ltkContext, getContext(), locationProvider);
        this.ltkContext = ltkContext;
        init();
    }

    /**
     * A view detached after initialize registers again, and reloads its shortcuts, when it is
     * attached again.
     */
    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        if (listenersRemoved) {
            listenersRemoved = false;
            refresh();
            DataSourceManager.Interests.addOnQuickSearchChangedListener(quickSearchChangedListener);
            FeatureManager.getFeatureManager(ltkContext).addFeatureStatusListener(featureListener);
        }
    }

    /**
     * The data source and the feature manager outlive the view, so its listeners there are
     * removed here.
     */
    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        // A view that was never initialized has registered nothing, so detaching it changes no
        // state.
        if (control != null) {
            listenersRemoved = true;
            DataSourceManager.Interests.removeOnQuickSearchChangedListener(quickSearchChangedListener);
            FeatureManager.getFeatureManager(ltkContext).removeFeatureStatusListener(featureListener);
        }
    }

    @Override
    public boolean isEditMode() {
        return editMode;
    }

    /**
     * Resets margins and column count for the current orientation, reloads the list from the
     * control and rebuilds the grid. It uses shortcutGrid and control, so initialize must have
     * run.
     */
    public void refresh() {
        // reset grid container margin left and right.
        LayoutParams params = (LayoutParams)shortcutGrid.getLayoutParams();

        params.leftMargin = leftMarginFor(mContext.getResources()
                                          .getConfiguration());
        params.rightMargin = params.leftMargin;

        shortcutGrid.removeAllViews();

        // now populate grid. Also update columnCount.
        int columnCount = (WindowUtils.isLandscape(getContext()) ? landscapeColumns : portraitColumns);

        // By default this is 3 columns in portrait and 5 in landscape, unless setLandscapeStyle
        // changed the landscape count.
        shortcutGrid.setColumnCount(columnCount);

        quickSearches = control.getQuickSearchList();
        populateGrid();
    }

    /**
     * Nothing happens outside edit mode or for a non-deletable tile.
     */
    public void removeInterest(View view) {
        if (editMode && !isViewNonDeletable(view)) {
            shortcutGrid.removeView(view);

            if (shortcutGrid.getChildCount() == 0) {
                // editMode is true here, so the toggle leaves edit mode and notifies the listener
                // when the last tile is removed.
                setEditMode(!editMode);
            }

            syncQuickSearches();
        }
    }

    @Override
    public void setEditMode(boolean editMode) {
        // The listener hears of the change through onRemoveMode before the badges update.
        this.editMode = editMode;

        if (editModeListener != null) {
            editModeListener.onRemoveMode(this.editMode);
        }

        updateRemoveIndicators();
    }

    /**
     * Only stored; refresh applies both values.
     */
    public void setLandscapeStyle(int cols, int pix) {
        landscapeColumns = cols;
        landscapeMargin = pix;
    }

    @Override
    public void setOnEditModeChandeListener(MainPanelView.OnEditModeChandeListener editModeListener) {
        this.editModeListener = editModeListener;
    }

    @Override
    public void setOnQuickSearchClickListener(ExploreView.OnQuickSearchClickListener l) {
        quickSearchClickListener = l;
    }

    @Override
    public void setQuickSearchs(QuickSearch[] shortcuts) {
        // The list becomes a fixed-size view of the array and is not saved through the control;
        // syncQuickSearches later replaces it with its own list.
        quickSearches = Arrays.asList(shortcuts);
        populateGrid();
        updateRemoveIndicators();
    }

    @Override
    public void setScrollingEnabled(boolean b) {
        scroller.setScrollingEnabled(b);
    }

    @Override
    public void smoothScrollTo(int x, int y) {
        scroller.smoothScrollTo(x, y);
    }

    public interface OnQuickSearchClickListener {
        void onQuickSearchClick(QuickSearch quickSearch);
    }

    /**
     * Keeps the last seen orientation and compares it on each global layout.
     */
    static class OrientationChangeListener implements ViewTreeObserver.OnGlobalLayoutListener {
        int lastOrientation;
        final ExploreView owner;

        OrientationChangeListener(ExploreView explore) {
            owner = explore;
            lastOrientation = owner.mContext.getResources().getConfiguration().orientation;
        }

        @Override
        public void onGlobalLayout() {
            int cur = owner.mContext.getResources().getConfiguration().orientation;

            if (lastOrientation != cur) {
                owner.refresh();
            }

            // refresh causes another layout pass; by then this value matches, so the rebuild does
            // not repeat.
            lastOrientation = cur;
        }
    }

    static class BackKeyListener implements View.OnKeyListener {
        final ExploreView owner;

        BackKeyListener(ExploreView explore) {
            owner = explore;
        }

        @Override
        public boolean onKey(View v, int keyCode, KeyEvent event) {
            // Consumes the back key only in edit mode. It clears the field directly and updates
            // the badges, without the onRemoveMode callback that setEditMode makes.
            if ((keyCode == KeyEvent.KEYCODE_BACK) && owner.editMode) {
                owner.editMode = false;

                owner.updateRemoveIndicators();

                return true;
            }

            return false;
        }
    }

    static class ShortcutLongClickListener implements View.OnLongClickListener {
        final ExploreView owner;
        final View view;

        ShortcutLongClickListener(ExploreView explore, View view) {
            owner = explore;
            this.view = view;
        }

        @Override
        public boolean onLongClick(View v) {
            // A long click during edit mode is consumed without starting a new drag.
            if (!owner.editMode) {
                owner.setEditMode(!owner.editMode);

                ClipData data = ClipData.newPlainText("", "");
                View.DragShadowBuilder shadowBuilder = new View.DragShadowBuilder(view);

                // The tile is passed as the drag's local state, which RemoveHeaderDragListener
                // reads on drop; the clip data carries nothing.
                view.startDrag(data, shadowBuilder, view, 0);
                owner.draggedView = view;

                // hide the item's content while it is being dragged
                ((ViewGroup)owner.draggedView).getChildAt(0).setAlpha(0);
            }

            // Returning true consumes the long click, so no click follows it.
            return true;
        }
    }

    static class ShortcutClickListener implements View.OnClickListener {
        final ExploreView owner;
        final View view;

        ShortcutClickListener(ExploreView explore, View view) {
            owner = explore;
            this.view = view;
        }

        @Override
        public void onClick(View v) {
            // Clicks do nothing in edit mode.
            if (!owner.editMode) {
                TextView shortcutTextView = (TextView)v.findViewById(R.id.ltk_suk_interest_name);
                String code = ((QuickSearch) view.getTag()).getSuggestMatch().getSearchFilter().getValue("category");
                // A category value starting with the prefix tested here sets the local-deal flag;
                // any other value, or none, clears it.
                if ((code != null) && code.startsWith("DD")) {
                    PlaceUtil.setLocalDealSearched(true);
                } else {
                    PlaceUtil.setLocalDealSearched(false);
                }
                SUKDebugUtils.logP("[Explore]", "ShortCut:" + shortcutTextView.getText()
                                   .toString() + " clicked!");

                if (owner.quickSearchClickListener != null) {
                    owner.quickSearchClickListener.onQuickSearchClick(owner.findSearchOfView(v));
                }

                // The listener and the control both get the entry from findSearchOfView, which is
                // null if the tag is no longer in quickSearches.
                owner.control.selectQuickSearch(owner.findSearchOfView(v));
            }
        }
    }

    static class AddShortcutsRunnable implements Runnable {
        final ExploreView owner;
        final List views;

        AddShortcutsRunnable(ExploreView explore, List list) {
            owner = explore;
            views = list;
        }

        @Override
        public void run() {
            int count = views.size();

            for (int i = 0; i < count; i++) {
                View iView = (View)views.get(i);
                // Fresh centered GridLayout params are set first because sizeShortcutView casts
                // and edits them.
                GridLayout.LayoutParams params = new GridLayout.LayoutParams();

                params.setGravity(Gravity.CENTER);
                iView.setLayoutParams(params);

                owner.sizeShortcutView(iView);
                owner.shortcutGrid.addView(iView);
            }

            // Tiles are appended in list order; the invalidate and layout request make the grid
            // show the new batch.
            owner.invalidate();
            owner.requestLayout();
        }
    }

    static class FeatureRefreshListener implements FeatureStatusListener {
        final ExploreView owner;

        FeatureRefreshListener(ExploreView explore) {
            owner = explore;
        }

        @Override
        public void onFeaturesUpdated(List featuresToEnable) {
            // Any feature update rebuilds the whole grid, whatever the list passed in holds.
            owner.refresh();
        }
    }
}
