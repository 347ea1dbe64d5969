package com.jalnetec.app.util;

import android.content.Context;
import android.widget.SimpleAdapter;

import java.util.List;
import java.util.Map;

/**
 * The rows of a category spinner: each map's values bound to the row layout's views (icon, label)
 * by the renderer, with its own layout for the open drop-down.
 */
public class CategoryAdapter extends SimpleAdapter {

    public CategoryAdapter(Context context, List<? extends Map<String, ?>> data, int resource, String[] from, int[] to) {
        super(context, data, resource, from, to);
    }

    public void setRenderer(ViewBinder renderer) {
        setViewBinder(renderer);
    }

    public void setDropDownLayout(int resource) {
        setDropDownViewResource(resource);
    }
}
