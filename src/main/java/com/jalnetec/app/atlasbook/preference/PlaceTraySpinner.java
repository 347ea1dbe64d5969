/*
 * A category spinner for the map tray options. Its items are the main categories, followed by
 * fixed category codes that are not already among them, each looked up by code in the category
 * manager. loadItems hands off to buildItems, which returns the superclass loadItems result as a
 * List.
 */
package com.jalnetec.app.atlasbook.preference;

import android.content.Context;

import com.jalnetec.app.atlasbook.core.AppContext;
import com.jalnetec.app.atlasbook.category.CategoryNode;
import com.jalnetec.app.util.ArrayFilter;
import com.vznavigator.Tablet.R;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Hashtable;
import java.util.List;

public class PlaceTraySpinner extends CategorySpinner {
    public PlaceTraySpinner(Context context, String selected) {
        super(context, R.string.IDS_MAP_TRAY_OPTIONS, selected, true);
    }

    public List buildItems() {
        return (List) super.loadItems();
    }

    @Override
    protected Collection createItems() {
        Hashtable mainCategories = AppContext.getInstance(context).getCategoryManager()
                .getMainCategories();
        List iconCategories = new ArrayList<CategoryNode>();
        // The Hashtable is read by Integer keys 0 to size-1, so main categories keep key order; a
        // key missing from that range would add null.
        for (int i = 0; i < mainCategories.size(); i++) {
            iconCategories.add(mainCategories.get(i));
        }

        // split drops the trailing empty field, leaving four codes.
        String[] yp = "AE;ACC;AAMC;ABMD;".trim().split(";");
        ArrayFilter utils = new ArrayFilter();
        yp = (String[]) utils.remove(yp, "PLACE_HOLDER", new String[] {});
        // A code is appended only if no category already in the list has an equal code. For
        // example, if the main categories contain AE, only ACC, AAMC and ABMD are added, in that
        // order.
        for (String code : yp) {
            boolean isInIconCategories = false;
            for (Object object : iconCategories) {
                CategoryNode category = (CategoryNode) object;
                if (category.getCode().equals(code)) {
                    isInIconCategories = true;
                    break;
                }
            }
            if (!isInIconCategories) {
                CategoryNode category = AppContext.getInstance(context).getCategoryManager()
                        .getCategory(code);
                iconCategories.add(category);
            }
        }
        return iconCategories;
    }

    @Override
    public Collection loadItems() {
        return buildItems();
    }
}
