/*
 * Hides the soft keyboard for the category search fragment's search view and then asks the shared
 * search controller to close category search when the view's left arrow is pressed.
 */
package com.jalnetec.app.nexgen.detail;

import android.view.inputmethod.InputMethodManager;

import com.evridor.search.ui.widget.explore.CategorySearchControl;
import com.jalnetec.app.nexgen.search.control.SearchController;

class CategorySearchEventListener
  implements CategorySearchControl.OnCategorySearchViewEventListener
{
  final CategorySearchFragment fragment;
  final SearchController searchController;
  
  CategorySearchEventListener(CategorySearchFragment outer, SearchController controller)
  {
    fragment = outer;
    searchController = controller;
  }
  
  public void onLeftArrowSelected()
  {
    // Needs the fragment attached and its searchView set by onCreateView, since both the activity
    // and the window token come from the fragment.
    InputMethodManager imm = (InputMethodManager)fragment.getActivity().getSystemService("input_method");
    imm.hideSoftInputFromWindow(fragment.searchView.getWindowToken(), 0);
    searchController.closeCategorySearch();
  }
}
