/*
 * Builds a category search view each time the fragment's view is created and wires it to the
 * app-wide search controller. onCreateView initializes the view from the controller's search
 * context and config, may override the query text size, and attaches click, search-error,
 * interest-selection and view-event listeners that each keep a reference to this fragment.
 * dismissSuggestions returns false until onCreateView has set searchView.
 */
package com.jalnetec.app.nexgen.detail;

import android.app.Fragment;
import android.content.Context;
import android.os.Bundle;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.evridor.search.ui.widget.explore.CategorySearchView;
import com.jalnetec.app.nexgen.search.control.SearchController;
import com.jalnetec.app.nexgen.search.AppNavigator;
import com.vznavigator.Tablet.R;

public class CategorySearchFragment
  extends Fragment
{
  /**
   * Package-private so CategorySearchEventListener can read its window token when hiding the
   * keyboard.
   */
  CategorySearchView searchView;
  
  public CategorySearchFragment() {}
  
  /**
   * The Context argument is ignored.
   */
  public CategorySearchFragment(Context appContext) {}
  
  public boolean dismissSuggestions()
  {
    if (searchView != null) {
      return searchView.dismissSuggestionList();
    }
    return false;
  }
  
  public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedIansceState)
  {
    searchView = new CategorySearchView(getActivity());
    // The interest and view-event listeners below share this same controller instance.
    SearchController controller = AppNavigator.getInstance().getNavigationController();
    searchView.initialize(controller.getSearchContext(), controller.getSearchConfig());
    // A zero dimension keeps the view's default text size. The dimension is applied as raw
    // pixels.
    if (getResources().getDimension(R.dimen.ssb_text_height) != 0.0F) {
      searchView.getSuggestionBoxView().getQueryTextView().setTextSize(TypedValue.COMPLEX_UNIT_PX, getResources().getDimension(R.dimen.ssb_text_height));
    }
    searchView.setOnClickListener(new CategorySearchClickListener(this));
    searchView.getControl().setSearchListener(new SearchErrorListener(this));
    searchView.getControl().setOnInterestSelectedListener(new InterestSelectedListener2(this, controller));
    searchView.getControl().setOnViewEventListener(new CategorySearchEventListener(this, controller));
    return searchView;
  }
}
