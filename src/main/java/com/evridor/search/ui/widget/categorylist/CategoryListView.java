/*
 * A FrameLayout with a row of category tabs above a result list that slides in and out. initialize
 * must run before anything else: it inflates the layout, initialises the list, creates the
 * control, fills categoryViews and builds the tabs. A tap goes to the control, which calls back
 * onCategorySelected. That restyles the tabs and empties the list, and results then reach the list
 * through ControlSearchCallback.
 */
package com.evridor.search.ui.widget.categorylist;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.evridor.common.LTKContext;
import com.evridor.search.ui.R;
import com.evridor.search.ui.common.LocationProvider;
import com.evridor.search.ui.internal.utils.WindowUtils;
import com.evridor.search.ui.widget.searchlist2.SearchListView;

import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Set;

/**
 * This view shows categories.
 * 
 */
public class CategoryListView extends FrameLayout implements CategoryListWidget {

  /**
   * Set in initialize, not in any constructor.
   */
  Context mContext;
  CategoryListControl control;
  private SearchListView searchListView;
  private ViewGroup resultContainer;
  private ViewGroup categoryContainer;
  private boolean listVisible;
  /**
   * Insertion-ordered map from each CategoryItem to its tab View, and the insertion order is the
   * order of the tabs. Values stay null until populateCategories stores the inflated views.
   */
  private Map categoryViews;
  private LTKContext ltkContext;
  private LocationProvider locationProvider;
  /**
   * Begins as All, while the control's own selection begins unset, so the first build styles the
   * All tab as selected.
   */
  private CategoryItem selectedCategory = CategoryItem.All;

  /**
   * The 1st constructor of View
   */
  public CategoryListView(Context context) {
    super(context);
  }

  /**
   * The 2nd constructor of View
   */
  public CategoryListView(Context context, AttributeSet attrs) {
    super(context, attrs);
  }

  /**
   * The 3rd constructor of View
   */
  public CategoryListView(Context context, AttributeSet attrs, int defStyle) {
    super(context, attrs, defStyle);
  }

  /**
   * Inflating with this as the root attaches the layout directly to this view. ltkContext and
   * locationProvider must already be set, as initialize does.
   */
  private void initViews() {
    View rootView = LayoutInflater.from(getContext()).inflate(
        R.layout.ltk_suk_search_category, this);

    categoryContainer = (ViewGroup) rootView.findViewById(R.id.ltk_suk_search_category);
    resultContainer = (ViewGroup) rootView.findViewById(R.id.ltk_suk_search_result);

    searchListView = (SearchListView) rootView.findViewById(R.id.ltk_suk_search_list);
    searchListView.initialize(ltkContext, locationProvider);

    control = new CategoryListControl(ltkContext, mContext, locationProvider, this);
  }

  /**
   * Removes and re-inflates every tab, so the views held in categoryViews are replaced on each
   * call.
   */
  final void populateCategories() {
    categoryContainer.removeAllViews();
    // Each tab gets an equal share of the screen but never less than the minimum dimension. For
    // example, a 1080-pixel screen over six categories gives 180; if the dimension is 200, every
    // tab is 200 and the row is wider than the screen.
    final int width = WindowUtils.getScreenWidth(getContext()) / categoryViews.size();
    final int minWidth = getResources().getDimensionPixelSize(R.dimen.ltk_suk_category_width);
    final int finalWidth = width > minWidth ? width : minWidth;
    for (final Map.Entry entry : (Set<Map.Entry>) categoryViews.entrySet()) {
      View view = LayoutInflater.from(getContext()).inflate(
          R.layout.ltk_suk_search_category_item, null);
      // The item is inflated without a parent, so its size must be set here explicitly.
      view.setLayoutParams(new LinearLayout.LayoutParams(finalWidth, LayoutParams.MATCH_PARENT));
      ((TextView) view.findViewById(R.id.ltk_suk_category_item_text)).setText(((CategoryItem) entry.getKey())
          .getText(mContext));
      // Only the selected category is drawn in the selected style when items are built. Later
      // styling comes from highlightCategory.
      if (entry.getKey() == selectedCategory) {
        view.findViewById(R.id.ltk_suk_category_item_symbol).setVisibility(View.VISIBLE);
        view.setBackgroundColor(getResources().getColor(R.color.ltk_suk_white));
      }
      view.setOnClickListener(new OnClickListener() {
        @Override
        public void onClick(View v) {
          // The entry is captured by the listener, and its key is read when the tab is tapped.
          control.doSelectCategory((CategoryItem) entry.getKey());
        }
      });
      categoryContainer.addView(view);
      // Writes the new view into the map through the entry set, so highlightCategory styles the
      // tabs that are currently shown.
      entry.setValue(view);
    }
  }

  /**
   * Clears the selected style from every tab and then applies it to one. The category must be a
   * key of categoryViews, and populateCategories must already have run, or the lookup yields null.
   */
  private void highlightCategory(CategoryItem category) {
    selectedCategory = category;
    for (final Map.Entry entry : (Set<Map.Entry>) categoryViews.entrySet()) {
      ((View) entry.getValue()).findViewById(R.id.ltk_suk_category_item_symbol).setVisibility(
          View.INVISIBLE);
      ((View) entry.getValue()).setBackgroundColor(getResources().getColor(
          R.color.ltk_suk_category_bg));
    }
    ((View) categoryViews.get(category)).findViewById(R.id.ltk_suk_category_item_symbol).setVisibility(
        View.VISIBLE);
    ((View) categoryViews.get(category)).setBackgroundColor(getResources().getColor(
        R.color.ltk_suk_white));
    // Disabling the loading-more indicator and clearing the adapter empties the list, so the
    // previous category's results are gone while the new search runs.
    if (searchListView != null) {
      searchListView.setCurrentCategory(category);
      searchListView.setLoadingMoreIndicatorEnabled(false);
      searchListView.getListAdapter().clear();
      searchListView.getListAdapter().notifyDataSetChanged();
    }
  }

  @Override
  public CategoryListControl getControl() {

    // The control exists only after initialize has called initViews.
    if (null == control) {
      throw new IllegalStateException("Can't use widget before initialize it!");
    }

    return control;
  }

  public SearchListView getSearchListView() {
    return searchListView;
  }

  @Override
  public void hideListView() {
    // Slides the container down by its own height. listVisible changes at once, not when the
    // animation ends.
    resultContainer.animate().translationY(resultContainer.getHeight());
    listVisible = false;
  }

  @Override
  public void initialize(LTKContext ltkContext, LocationProvider locationProvider) {
    this.ltkContext = ltkContext;
    this.locationProvider = locationProvider;
    mContext = this.getContext();
    initViews();

    // An anonymous LinkedHashMap filled by an instance initializer; the serialVersionUID is there
    // because the map type is Serializable. The tab order set here differs from the enum's
    // declaration order.
    categoryViews = new LinkedHashMap() {
      private static final long serialVersionUID = 1L;
      {
        put(CategoryItem.All, null);
        put(CategoryItem.Dining, null);
        put(CategoryItem.Shopping, null);
        put(CategoryItem.Services, null);
        put(CategoryItem.Attractions, null);
        put(CategoryItem.Travel, null);
      }
    };

    // If the width of screen changed, we need to re-gen category item width
    categoryContainer.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
      // Records the orientation at the time the listener is registered.
      private int lastOrientation = mContext.getResources().getConfiguration().orientation;

      @Override
      public void onGlobalLayout() {
        // Global layout fires on every layout pass, including the pass caused by rebuilding the
        // tabs. Rebuilding only when the orientation differs keeps the listener from rebuilding
        // after each of those passes.
        boolean changed = false;
        int orientation = mContext.getResources().getConfiguration().orientation;
        if (lastOrientation != orientation) {
          changed = true;
        }
        lastOrientation = orientation;
        if (changed) {
          populateCategories();
        }
      }
    });

    // Builds the tabs for the first time.
    populateCategories();
  }

  public boolean isListShown() {
    return listVisible;
  }

  @Override
  public void onCategorySelected(CategoryItem category) {
    highlightCategory(category);
  }

  @Override
  public void showListView() {
    // A translation of 0 returns the container to its laid-out position.
    resultContainer.animate().translationY(0);
    listVisible = true;
  }

}
