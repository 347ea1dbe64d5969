package com.jalnetec.app.nexgen.detail;

import android.view.View;

/**
 * A tap on the category search view itself, outside its children, closes the suggestion list.
 */
class CategorySearchClickListener implements View.OnClickListener
{
  final CategorySearchFragment fragment;

  CategorySearchClickListener(CategorySearchFragment frag)
  {
    fragment = frag;
  }

  public void onClick(View v)
  {
    fragment.dismissSuggestions();
  }
}
