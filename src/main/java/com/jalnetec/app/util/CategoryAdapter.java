package com.jalnetec.app.util;

import android.content.Context;
import android.view.View;
import android.widget.SimpleAdapter;

import com.jalnetec.app.atlasbook.category.CategoryNode;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * The rows of a category list: either maps of the keys given (a spinner's rows, drawn by a
 * renderer), or the categories of a board by their positions (label and icon).
 */
public class CategoryAdapter extends SimpleAdapter {

    static final String LABEL = "label";
    static final String ICON = "icon";

    public CategoryAdapter(Context context, List rows, int layout, String[] from, int[] to) {
        super(context, rows, layout, from, to);
    }

    /** The categories a board shows, keyed by their row (Integer 0..n-1). */
    public CategoryAdapter(View board, Map categories) {
        super(board.getContext(), rows(categories), android.R.layout.activity_list_item,
                new String[] { ICON, LABEL }, new int[] { android.R.id.icon, android.R.id.text1 });
    }

    private static List rows(Map categories) {
        List rows = new ArrayList();
        for (int i = 0; i < categories.size(); i++) {
            CategoryNode node = (CategoryNode) categories.get(Integer.valueOf(i));
            Map row = new HashMap();
            row.put(LABEL, node == null ? "" : node.getLabel());
            row.put(ICON, Integer.valueOf(node == null ? 0 : node.getIcon()));
            rows.add(row);
        }
        return rows;
    }

    /** Draws the rows with the renderer (a category's label and icon). */
    public void setRenderer(SimpleAdapter.ViewBinder renderer) {
        setViewBinder(renderer);
    }

    public void setDropDownLayout(int layout) {
        setDropDownViewResource(layout);
    }
}
