/*
 * Shows the user's quick searches as a grid of shortcut tiles that ends in an add tile, plus
 * portrait and landscape intro panels that stay hidden once the add tile has been clicked.
 * initialize creates the ExploreControl, and init then inflates the layout, subscribes to the
 * interests data source and builds the grid from the control's list; most methods assume this has
 * already run. Each tile is tagged with its QuickSearch, and syncQuickSearchesFromGrid rebuilds
 * the list from the grid's child order and passes it to the control. A long press enters edit mode
 * and starts a drag, which the shared touch and drag listeners handle through this view's package
 * fields. Configuration changes, screen-on or unlock broadcasts, and regaining focus after the app
 * was in the background all re-lay out the existing tiles through reloadShortcuts.
 */
package com.evridor.search.ui.widget.explore;

import android.animation.Animator;
import android.animation.LayoutTransition;
import android.content.BroadcastReceiver;
import android.content.ClipData;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.res.Configuration;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.GridLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.evridor.common.LTKContext;
import com.evridor.search.ui.R;
import com.evridor.search.ui.common.LocationProvider;
import com.evridor.search.ui.common.SUKDebugUtils;
import com.evridor.search.ui.common.views.SUKScrollView;
import com.evridor.search.ui.internal.utils.ImageUtils;
import com.evridor.search.ui.internal.utils.WindowUtils;
import com.evridor.search.ui.model.DataSourceManager;
import com.evridor.search.ui.model.QuickSearch;
import com.evridor.search.ui.widget.mainpanel.MainPanelView;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class ExploreView extends FrameLayout implements ExploreWidget {

    private static final int SCROLL_DURATION_MS = 300;

    private static final int VISIBLE_SHORTCUT_LIMIT = 20;

    /**
     * Cap on shortcuts: the add tile is hidden once the list holds maxShortcuts or more entries,
     * and is shown again when the grid, add tile included, has at most maxShortcuts children.
     */
    private static int maxShortcuts = 100;

    /**
     * Called from every setEditMode call with the new value, even when the value is unchanged.
     */
    private MainPanelView.OnEditModeChandeListener mOnEditModeChandeListener;

    /**
     * Created in initialize; package access lets the listener helper classes read it directly.
     */
    ExploreControl control;

    /**
     * While true, clicks do not select a search, removal icons show on removable tiles and the
     * back key leaves edit mode.
     */
    boolean            editMode                  = false;

    /**
     * Constructor context, also read by QuickSearchChangeListener to show toasts.
     */
    Context  mContext;

    /**
     * Intro panels; both stay hidden for good once the add tile has been clicked, because that
     * click is persisted through ExploreControl.
     */
    FrameLayout defaultPanel;
    FrameLayout landscapePanel;

    /**
     * Children are tiles tagged with their QuickSearch, with the add tile normally last;
     * updateRemoveButtons and QuickSearchChangeListener rely on that order.
     */
    GridLayout shortcutLayout;

    /**
     * May be a fixed-size list backed by an array when set through setQuickSearchs.
     */
    List quickSearches;

    SUKScrollView scrollView;

    /**
     * Result of isAppRunningBackground at the last focus change; a focus gain that follows a true
     * value reloads the grid.
     */
    private boolean                wasInBackground = false;

    /**
     * Column count used in landscape; portrait always uses 3. A landscapeMargin of 0 means the
     * margin dimension resource is used instead.
     */
    int landscapeColumns = 5;
    private int landscapeMargin = 0;

    /**
     * The add tile inflated most recently; each addAddButton call replaces it.
     */
    View addShortcutButton;

    /**
     * The tile being dragged; at drag start its background is cleared and its first child is made
     * transparent.
     */
    View itemBackground;

    /**
     * Pixels added on every side of a tile's icon bounds.
     */
    private int itemDrawableBoundOffset = 0;

    /**
     * A new receiver is created on each attach and unregistered on detach.
     */
    private BroadcastReceiver screenStatsReceiver;

    /**
     * Registered with DataSourceManager.Interests in init, removed on detach and registered again
     * on the next attach.
     */
    private DataSourceManager.OnQuickSearchChangedListener quickSearchChangedListener = new QuickSearchChangeListener(
            this);

    /**
     * Set while the view is detached after initialize, with its quick search listener removed.
     */
    private boolean listenerRemoved;

    /**
     * A single instance is shared by every tile, like dragListener below.
     */
    private View.OnTouchListener onTouchListener = new ShortcutTouchListener(this);

    private final View.OnDragListener dragListener = new ShortcutDragListener(this);

    /**
     * None of the constructors builds any content; initialize must be called before the grid
     * exists.
     */
    public ExploreView(Context context) {
        super(context);
        mContext = context;
    }

    public ExploreView(Context context, AttributeSet attrs) {
        super(context, attrs);
        mContext = context;
    }

    public ExploreView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        mContext = context;
    }

    /**
     * Empties the grid at once and refills it from quickSearches; the tiles are created now but
     * added on a later post, followed by the add tile, so that sizing can read the grid's measured
     * width.
     */
    private void rebuildGrid() {
        shortcutLayout.removeAllViews();
        if (quickSearches == null) {
            addAddButton();
        } else {
            final List views = new ArrayList();
            for (final Object element : quickSearches) {
                final QuickSearch quickSearch = (QuickSearch)element;
                if (!containsSearch(shortcutLayout, quickSearch)) {
                    views.add(createShortcutView(quickSearch));
                }
            }
            postShortcutViews(views, true);
        }
    }

    /**
     * Stops one short of the last child because that child is taken to be the add tile; for each
     * other tile, the removal icon is shown only in edit mode and only when the tile is removable.
     */
    final void updateRemoveButtons() {
        final int childCount = shortcutLayout.getChildCount();
        for (int i = 0; i < childCount - 1; i++) {
            final View view = shortcutLayout.getChildAt(i);
            final ImageView removeBtn = (ImageView)view
                    .findViewById(R.id.ltk_suk_interest_irremovable_btn);
            if (editMode && isRemovable(view)) {
                removeBtn.setVisibility(View.VISIBLE);
            } else {
                removeBtn.setVisibility(View.GONE);
            }
        }

    }

    /**
     * Rebuilds the list in the grid's current order, keeping only children whose tag matches an
     * entry of quickSearches, so the add tile drops out. With the default cap, a grid of 100
     * children (99 tiles plus the add tile) passes 100 < 101, so the add tile is shown again.
     */
    final void syncQuickSearchesFromGrid() {
        final ArrayList searches = new ArrayList();
        final int childCount = shortcutLayout.getChildCount();
        for (int i = 0; i < childCount; i++) {
            final QuickSearch search = getQuickSearchOf(shortcutLayout.getChildAt(i));
            if (search != null) {
                searches.add(search);
            }
        }
        if (childCount < ExploreView.maxShortcuts + 1 && addShortcutButton != null) {
            addShortcutButton.setVisibility(View.VISIBLE);
        }
        quickSearches = searches;
        control.updateSelectedInterests(searches);
    }

    /**
     * Inflates a tile with no parent, so callers must give it GridLayout params. The QuickSearch
     * is stored as the tag, and the name and the top icon are set from it.
     */
    final View createShortcutView(QuickSearch quickSearch) {
        final LayoutInflater inflater = LayoutInflater.from(getContext());
        final View view = inflater.inflate(R.layout.ltk_suk_explore_category_item, null);
        view.setTag(quickSearch);
        final TextView text = (TextView)view.findViewById(R.id.ltk_suk_interest_name);
        final int padding = (int)getResources().getDimension(
                R.dimen.ltk_suk_explore_shortcut_text_image_space);
        text.setCompoundDrawablePadding(padding);
        text.setText(quickSearch.getName());
        setShortcutIcon(text,
                ImageUtils.getImageResourceIdForShortcut(getContext(), quickSearch.getIcons()));

        view.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                // Selects the matching instance from quickSearches rather than the tag itself; in
                // edit mode a click does nothing.
                if (!editMode) {
                    String txt = ((TextView)v.findViewById(R.id.ltk_suk_interest_name)).getText()
                            .toString();
                    SUKDebugUtils.logP("[Explore]", "ShortCut:" + txt + " clicked!");
                    final QuickSearch sc = getQuickSearchOf(v);
                    control.selectQuickSearch(sc);
                }
            }
        });

        // Outside edit mode, a long press turns edit mode on and starts a drag with empty clip
        // data and the tile itself as local state. It returns true in both modes, so the long
        // press is always consumed.
        view.setOnLongClickListener(new View.OnLongClickListener() {

            @Override
            public boolean onLongClick(View v) {
                if (!editMode) {
                    setEditMode(!editMode);

                    final ClipData data = ClipData.newPlainText("", "");
                    final DragShadowBuilder builder = new DragShadowBuilder(view);
                    view.startDrag(data, builder, view, 0);
                    ExploreView.this.itemBackground = view;
                    // With the background cleared and the first child made transparent, only the
                    // drag shadow appears to move.
                    itemBackground.setBackgroundResource(0);
                    ((ViewGroup)itemBackground).getChildAt(0).setAlpha(0f);
                }
                return true;
            }
        });

        view.setOnTouchListener(onTouchListener);
        view.setOnDragListener(dragListener);

        return view;
    }

    /**
     * Grows the drawable's bounds by the offset on every side and trims 3 px from the bottom; a
     * 48×48 icon with an offset of 2 gets the bounds (-2, -2, 50, 47). The icon is drawn above the
     * text.
     */
    private void setShortcutIcon(TextView text, int resId) {
        Drawable imgLeftTop = getContext().getResources().getDrawable(resId);
        imgLeftTop.setBounds(0 - itemDrawableBoundOffset, 0 - itemDrawableBoundOffset,
                imgLeftTop.getMinimumWidth() + itemDrawableBoundOffset,
                imgLeftTop.getMinimumHeight() - 3 + itemDrawableBoundOffset);
        text.setCompoundDrawables(null, imgLeftTop, null, null);
    }

    /**
     * Defers the additions to a later pass of the UI thread. Each view gets fresh centered
     * GridLayout params, which sizeShortcutView then fills with width, height and margins before
     * the view is added.
     */
    private void postShortcutViews(final List views, final boolean addAddButton) {
        this.post(new Runnable() {

            @Override
            public void run() {
                for (Object element : views) {
                    final View view = (View)element;
                    final GridLayout.LayoutParams params = new GridLayout.LayoutParams();
                    params.setGravity(Gravity.CENTER);
                    view.setLayoutParams(params);
                    sizeShortcutView(view);
                    shortcutLayout.addView(view);
                }

                if (addAddButton) {
                    addAddButton();
                }
                invalidate();
                requestLayout();
            }
        });
    }

    /**
     * Compares each child's tag with equals; quickSearch must not be null.
     */
    private boolean containsSearch(GridLayout layout, QuickSearch quickSearch) {
        for (int i = 0, s = layout.getChildCount(); i < s; i++) {
            final View view = layout.getChildAt(i);
            final QuickSearch sc = (QuickSearch)view.getTag();
            if (quickSearch.equals(sc)) {
                return true;
            }
        }
        return false;
    }

    /**
     * A zero duration makes tile additions, removals and moves take effect without visible
     * animation; the default animators are read and set back unchanged.
     */
    private void setupLayoutTransitions() {
        final LayoutTransition transition = new LayoutTransition();
        transition.setDuration(0);

        Animator appearingAnim = transition.getAnimator(LayoutTransition.APPEARING);
        Animator disappearingAnim = transition.getAnimator(LayoutTransition.DISAPPEARING);
        Animator changingAppearingAnim = transition.getAnimator(LayoutTransition.CHANGE_APPEARING);
        Animator changingDisappearingAnim = transition.getAnimator(LayoutTransition.CHANGE_DISAPPEARING);

        transition.setAnimator(LayoutTransition.APPEARING, appearingAnim);
        transition.setAnimator(LayoutTransition.DISAPPEARING, disappearingAnim);
        transition.setAnimator(LayoutTransition.CHANGE_APPEARING, changingAppearingAnim);
        transition.setAnimator(LayoutTransition.CHANGE_DISAPPEARING, changingDisappearingAnim);
        shortcutLayout.setLayoutTransition(transition);
    }

    /**
     * Inflates a new add tile on each call and appends it at the grid's current end. With the
     * default cap, it starts hidden when the list has 100 or more entries, because size > 99.
     */
    final void addAddButton() {
        final LayoutInflater inflater = LayoutInflater.from(getContext());
        addShortcutButton = inflater.inflate(R.layout.ltk_suk_explore_category_item_add, null);
        final TextView text = (TextView)addShortcutButton.findViewById(R.id.ltk_suk_interest_name);
        final int padding = (int)getResources().getDimension(
                R.dimen.ltk_suk_explore_shortcut_text_image_space);
        text.setCompoundDrawablePadding(padding);
        text.setText(getContext().getResources().getString(R.string.ltk_suk_mainpanel_explore_add));

        if (quickSearches != null && quickSearches.size() > maxShortcuts - 1) {
            addShortcutButton.setVisibility(View.GONE);
        }

        addShortcutButton.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                // The click leaves edit mode and hides both intro panels, then persists the click
                // so that updatePanelVisibility and init keep the panels hidden, and finally
                // notifies the control.
                if (editMode) {
                    setEditMode(!editMode);
                }

                defaultPanel.setVisibility(GONE);
                landscapePanel.setVisibility(GONE);

                ExploreControl.saveAddButtonClicked(getContext(), true);

                control.notifyAddInterestButtonClicked();
            }
        });

        final GridLayout.LayoutParams params = new GridLayout.LayoutParams();
        // Sizing is posted because the grid may not be measured yet; the params are set and the
        // tile is added before the posted code runs, so the cast in sizeShortcutView holds.
        addShortcutButton.post(new Runnable() {

            @Override
            public void run() {
                sizeShortcutView(addShortcutButton);
            }
        });
        addShortcutButton.setLayoutParams(params);
        shortcutLayout.addView(addShortcutButton);
        setShortcutIcon(text, R.drawable.ltk_suk_add_gray);
    }

    /**
     * Uses landscapeMargin only in landscape and only when it is non-zero; in every other case it
     * uses the margin dimension resource.
     */
    private int getHorizontalMargin(Configuration config) {
        int margin;
        if (config.orientation == Configuration.ORIENTATION_LANDSCAPE && landscapeMargin != 0) {
            margin = landscapeMargin;
        } else {
            margin = (int)getResources().getDimension(
                    R.dimen.ltk_suk_explore_shortcut_margin_left_right);
        }
        return margin;
    }

    /**
     * Snapshots all children, the add tile included, and empties the grid. On a later post it sets
     * the column count while the grid is empty, then re-adds the same views through another post
     * with no new add tile, since the old one is among them.
     */
    final void reloadShortcuts(final Configuration config) {
        final List views = new ArrayList();
        for (int i = 0, s = shortcutLayout.getChildCount(); i < s; i++) {
            views.add(shortcutLayout.getChildAt(i));
        }
        shortcutLayout.removeAllViews();

        post(new Runnable() {
            @Override
            public void run() {
                try {
                    shortcutLayout.setColumnCount(WindowUtils.isLandscape(getContext()) ? landscapeColumns : 3);
                    postShortcutViews(views, false);
                } catch (Exception e) {
                    // Failures while re-laying out the grid are ignored
                }
            }
        });
    }

    /**
     * Width is (measured grid width − pad) / columns, where pad is the horizontal margin doubled
     * in portrait; for a portrait grid 1080 px wide with a 24 px margin, (1080 − 48) / 3 = 344.
     * The measured width is 0 before the first layout, which is why callers post this step. The
     * view must already hold GridLayout params.
     */
    final void sizeShortcutView(View view) {
        final GridLayout.LayoutParams layoutParams = (GridLayout.LayoutParams)view.getLayoutParams();
        final int margin_left_right = (int)getResources().getDimension(
                R.dimen.ltk_suk_explore_shortcut_margin_left_right);
        final int shortcut_height = (int)getResources().getDimension(
                R.dimen.ltk_suk_explore_shortcut_height);
        final int margin_top = (int)getResources().getDimension(
                R.dimen.ltk_suk_explore_shortcut_margin_top);

        final Configuration config = getContext().getResources().getConfiguration();
        int pad = getHorizontalMargin(config);
        if (!WindowUtils.isLandscape(getContext())) {
            pad = pad * 2;
        }
        layoutParams.width = (shortcutLayout.getMeasuredWidth() - pad)
                / shortcutLayout.getColumnCount();
        layoutParams.rightMargin = margin_left_right;
        layoutParams.height = shortcut_height;
        layoutParams.topMargin = margin_top;
        view.setLayoutParams(layoutParams);
    }

    /**
     * Once the add tile has been clicked, both panels are hidden; otherwise landscape shows only
     * the landscape panel and portrait only the default one, and any other orientation leaves both
     * panels as they are.
     */
    private void updatePanelVisibility(Configuration config) {
        if (ExploreControl.isAddButtonClicked(getContext())) {
            defaultPanel.setVisibility(GONE);
            landscapePanel.setVisibility(GONE);
        } else {
            if (config.orientation == Configuration.ORIENTATION_LANDSCAPE) {
                defaultPanel.setVisibility(GONE);
                landscapePanel.setVisibility(VISIBLE);
            } else if (config.orientation == Configuration.ORIENTATION_PORTRAIT) {
                defaultPanel.setVisibility(VISIBLE);
                landscapePanel.setVisibility(GONE);
            }
        }
    }

    /**
     * Reads the tile's tag, so it is meant for QuickSearch tiles and not for the add tile.
     */
    private boolean isRemovable(View view) {
        final QuickSearch search = (QuickSearch)view.getTag();
        return !search.getSuggestMatch().isNonDeletable();
    }

    /**
     * Returns the instance from quickSearches that equals the tag, or null when the tag is null or
     * nothing matches; quickSearches must be set whenever the tag is not null.
     */
    final QuickSearch getQuickSearchOf(View view) {
        final QuickSearch search = (QuickSearch)view.getTag();
        if (search != null) {
            for (final Object element : quickSearches) {
                final QuickSearch sc = (QuickSearch)element;
                if (search.equals(sc)) {
                    return sc;
                }
            }
        }
        return null;
    }

    /**
     * Returns the child count when the view is not in the grid, e.g. 5 for an unknown view in a
     * grid of five children.
     */
    final int indexOfShortcut(View view) {
        int i;
        final int count = shortcutLayout.getChildCount();
        for (i = 0; i < count; i++) {
            if (shortcutLayout.getChildAt(i) == view) {
                break;
            }
        }
        return i;
    }

    /**
     * Inflates the layout without a parent and first makes both panels visible unless the add tile
     * was clicked; updatePanelVisibility then narrows this to the one panel for the current
     * orientation. The list is read from control, which initialize must have created, and the
     * inflated root is added to this frame last.
     */
    private void init() {
        final LayoutInflater inflater = LayoutInflater.from(getContext());
        final ViewGroup exploreView = (ViewGroup)inflater.inflate(
                R.layout.ltk_suk_explore_view, null);

        defaultPanel = (FrameLayout)exploreView.findViewById(R.id.ltk_suk_explore_panel_default_item);
        landscapePanel = (FrameLayout)exploreView.findViewById(R.id.ltk_suk_explore_panel_default_item_landscape);
        if (!ExploreControl.isAddButtonClicked(getContext())) {
            defaultPanel.setVisibility(VISIBLE);
            landscapePanel.setVisibility(VISIBLE);
        }
        scrollView = (SUKScrollView)exploreView.findViewById(R.id.ltk_suk_explore_scroller);
        shortcutLayout = (GridLayout)exploreView.findViewById(R.id.ltk_suk_interest_container);
        setupLayoutTransitions();

        exploreView.setOnKeyListener(new View.OnKeyListener() {

            @Override
            public boolean onKey(View v, int keyCode, KeyEvent event) {
                // Back leaves edit mode and consumes the key; every other key passes on.
                if (keyCode == KeyEvent.KEYCODE_BACK && editMode) {
                    setEditMode(false);
                    return true;
                }
                return false;
            }
        });

        DataSourceManager.Interests.addOnQuickSearchChangedListener(quickSearchChangedListener);

        quickSearches = control.getQuickSearchList();
        rebuildGrid();

        final Configuration config = mContext.getResources().getConfiguration();

        updatePanelVisibility(config);
        addView(exploreView);

    }

    @Override
    public ExploreControl getControl() {
        return control;
    }

    @Override
    public void initialize(LTKContext ltkContext, LocationProvider sukLocationProvider) {
        // The control is created first because init reads the quick search list from it.
        control = new ExploreControl(ltkContext, getContext(), sukLocationProvider);
        init();
    }

    @Override
    public boolean isEditMode() {
        return editMode;
    }

    /**
     * Registers a new receiver on each attach; a screen-on or user-present broadcast reloads the
     * grid with the current configuration.
     */
    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        screenStatsReceiver = new BroadcastReceiver() {

            private String action = null;
            @Override
            public void onReceive(Context context, Intent intent) {
                action = intent.getAction();
                if (Intent.ACTION_SCREEN_ON.equals(action) || Intent.ACTION_USER_PRESENT.equals(action)) {
                    reloadShortcuts(getContext().getResources().getConfiguration());
                }
            }
        };

        final IntentFilter filter = new IntentFilter();
        filter.addAction(Intent.ACTION_SCREEN_ON);
        filter.addAction(Intent.ACTION_USER_PRESENT);
        getContext().registerReceiver(screenStatsReceiver, filter);
        // A view detached after initialize registers again, and reloads its shortcuts.
        if (listenerRemoved) {
            listenerRemoved = false;
            quickSearches = control.getQuickSearchList();
            rebuildGrid();
            DataSourceManager.Interests.addOnQuickSearchChangedListener(quickSearchChangedListener);
        }
    }

    @Override
    protected void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        // Sets equal left and right margins on the grid from the new configuration;
        // reloadShortcuts later calls requestLayout, which applies them.
        final LayoutParams layoutParams = (FrameLayout.LayoutParams)shortcutLayout.getLayoutParams();
        layoutParams.leftMargin = getHorizontalMargin(newConfig);
        layoutParams.rightMargin = layoutParams.leftMargin;
        reloadShortcuts(newConfig);
        updatePanelVisibility(newConfig);
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        if (screenStatsReceiver != null) {
            // The receiver field is not cleared here; the next attach replaces it.
            getContext().unregisterReceiver(screenStatsReceiver);
        }   
        // The data source outlives the view, so its listener there is removed here.
        if (control != null) {
            listenerRemoved = true;
            DataSourceManager.Interests.removeOnQuickSearchChangedListener(quickSearchChangedListener);
        }
    }

    /**
     * Reloads only when focus returns after the previous focus change found the app in the
     * background, then records the current background state for the next change.
     */
    @Override
    public void onWindowFocusChanged(boolean hasWindowFocus) {
        super.onWindowFocusChanged(hasWindowFocus);

        if (hasWindowFocus && wasInBackground) {
            reloadShortcuts(getContext().getResources().getConfiguration());
        }
        wasInBackground = WindowUtils.isAppRunningBackground(getContext());
    }

    /**
     * Does the same as onConfigurationChanged with the current configuration, so values passed to
     * setLandscapeStyle take effect.
     */
    public void refresh() {
        final LayoutParams layoutParams = (FrameLayout.LayoutParams)shortcutLayout.getLayoutParams();
        layoutParams.leftMargin = getHorizontalMargin(mContext.getResources().getConfiguration());
        layoutParams.rightMargin = layoutParams.leftMargin;
        reloadShortcuts(mContext.getResources().getConfiguration());
        updatePanelVisibility(mContext.getResources().getConfiguration());
    }

    public void removeInterest(View view) {
        // Only acts in edit mode and on removable tiles. A count of 1 or less after removal means
        // only the add tile is left, so edit mode is turned off before the list is synced.
        if (editMode && isRemovable(view)) {
            shortcutLayout.removeView(view);

            final int count = shortcutLayout.getChildCount();
            if (count <= 1) {
                setEditMode(!editMode); // Disable edit mode if all
                                        // intests are deleted;
            }
            syncQuickSearchesFromGrid();
        }
    }

    @Override
    public void setEditMode(boolean editMode) {
        // The listener is notified before the removal icons are refreshed.
        this.editMode = editMode;
        if (mOnEditModeChandeListener != null) {
            mOnEditModeChandeListener.onRemoveMode(this.editMode);
        }
        updateRemoveButtons();

    }

    /**
     * Applies only to icons set after this call, since reloadShortcuts re-adds existing tiles
     * without rebuilding their icons.
     */
    public void setItemDrawableBoundOffset(int itemDrawableBoundOffset) {
        this.itemDrawableBoundOffset = itemDrawableBoundOffset;
    }

    /**
     * Columns are read in reloadShortcuts and the margin in getHorizontalMargin, so the new style
     * applies on the next reload or refresh.
     */
    public void setLandscapeStyle(int landscapeColumns, int landscapeMargin) {
        this.landscapeColumns = landscapeColumns;
        this.landscapeMargin = landscapeMargin;
    }

    @Override
    public void setOnEditModeChandeListener(MainPanelView.OnEditModeChandeListener listener) {
        mOnEditModeChandeListener = listener;
    }

    @Override
    public void setQuickSearchs(QuickSearch[] quickSearchs) {
        // Arrays.asList returns a fixed-size list backed by the given array.
        this.quickSearches = Arrays.asList(quickSearchs);
        rebuildGrid();
        updateRemoveButtons();
    }

    @Override
    public void setScrollingEnabled(boolean enabled) {
        scrollView.setScrollingEnabled(enabled);
    }

    @Override
    public void smoothScrollTo(int x, int y) {
        scrollView.smoothScrollTo(x, y);
    }
}
