/*
 * Spinner for one carousel slot. Its choices are a None entry coded PLACE_HOLDER, then the options
 * from two parallel resource arrays, then the custom categories from the category manager.
 * loadItems is overridden so the base class filters and labels this list instead of its fixed
 * category codes.
 */
package com.jalnetec.app.atlasbook.preference;

import android.content.Context;

import com.jalnetec.app.atlasbook.category.CategoryNode;
import com.jalnetec.app.atlasbook.core.AppContext;
import com.vznavigator.Tablet.R;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.List;

public class CarouselSpinner extends CategorySpinner {
    public CarouselSpinner(Context c, String selectedValue) {
        super(c, R.string.IDS_CONTENT_OPTIONS, selectedValue);
    }

    /**
     * Text and code arrays are matched by index, so a length mismatch is treated as a broken
     * configuration and aborts with a RuntimeException.
     */
    private CategoryNode[] loadOptions() {
        // load from config
        String[] texts = context.getResources().getStringArray(R.array.carousel_option_text);
        String[] codes = context.getResources().getStringArray(R.array.carousel_option_code);
        if (texts.length != codes.length)
            throw new RuntimeException("Config File Error!");

        CategoryNode[] succ = new CategoryNode[texts.length];
        for (int i = 0; i < succ.length; i++) {
            succ[i] = new CategoryNode();
            succ[i].setLabel(texts[i]);
            succ[i].setCode(codes[i]);
        }
        return succ;
    }

    @Override
    protected Collection createItems() {
        List ret = new ArrayList();
        CategoryNode phn = new CategoryNode();
        // The placeholder is added first, so the None choice sits at index zero.
        phn.setCode("PLACE_HOLDER");
        phn.setLabel(context.getString(R.string.IDS_NONE));
        ret.add(phn);
        ret.addAll(Arrays.asList(loadOptions()));
        ret.addAll(Arrays.asList(AppContext.from(context)
                .getCategoryManager().getCustomCategories(true)));
        return ret;
    }

    @Override
    public Collection loadItems() {
        return this.createItemList();
    }

    @SuppressWarnings("unchecked")
    public List createItemList() {
        return (List) createItems();
    }

}
