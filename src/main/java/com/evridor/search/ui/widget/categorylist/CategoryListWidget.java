/*
 * The contract between the category list view and its control: the view is told which category is
 * now selected and can show or hide its result list. The nested enum lists the six categories.
 * Each gives a localised label from string resources and a code that CategoryListControl uses as
 * the key to find that category's quick search.
 */
package com.evridor.search.ui.widget.categorylist;

import android.content.Context;

import com.evridor.search.ui.R;
import com.evridor.search.ui.widget.Widget;

public interface CategoryListWidget extends Widget {

  void onCategorySelected(CategoryItem category);


  void hideListView();

  void showListView();

  /**
   * Declaration order here is All, Dining, Shopping, Attractions, Travel, Services; the tab order
   * comes from CategoryListView's map instead.
   */
  enum CategoryItem {
    All {
      @Override
      public String getText(Context context) {
        return context.getString(R.string.ltk_suk_category_item_all);
      }

      @Override
      public String getCode() {
        // Code strings are looked up in the quick search map by
        // CategoryListControl.getQuickSearches.
        return "DD";
      }
    },
    Dining {
      @Override
      public String getText(Context context) {
        return context.getString(R.string.ltk_suk_category_item_dining);
      }

      @Override
      public String getCode() {
        return "DDA";
      }

    },
    Shopping {
      @Override
      public String getText(Context context) {
        return context.getString(R.string.ltk_suk_category_item_shopping);
      }

      @Override
      public String getCode() {
        return "DDB";
      }

    },
    Attractions {
      @Override
      public String getText(Context context) {
        return context.getString(R.string.ltk_suk_category_item_attractions);
      }

      @Override
      public String getCode() {
        return "DDC";
      }

    },
    Travel {
      @Override
      public String getText(Context context) {
        return context.getString(R.string.ltk_suk_category_item_travel);
      }

      @Override
      public String getCode() {
        return "DDD";
      }

    },
    Services {
      @Override
      public String getText(Context context) {
        return context.getString(R.string.ltk_suk_category_item_services);
      }

      @Override
      public String getCode() {
        return "DDE";
      }

    };

    /**
     * Every one of the six constants overrides both methods, so these base bodies are not reached
     * through any of them.
     */
    public String getText(Context context) {
      return "";
    }

    public String getCode() {
      return "";
    }
  }
}
