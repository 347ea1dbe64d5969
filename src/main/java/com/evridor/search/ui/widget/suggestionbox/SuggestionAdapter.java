/*
 * List adapter for the suggestion popup. It builds each row through ListViewAdapter, then hides
 * the divider on the first row and shows it on every other row.
 */
package com.evridor.search.ui.widget.suggestionbox;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import com.evridor.search.ui.R;
import com.evridor.search.ui.internal.views.ListViewAdapter;

class SuggestionAdapter extends ListViewAdapter {
    final SuggestionBoxView outerView;

    SuggestionAdapter(SuggestionBoxView view, Context context, int layout,
            int layoutDescendantId, String... keywords) {
        super(context, layout, layoutDescendantId, keywords);
        this.outerView = view;
    }
    
    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        View anotherView = super.getView(position, convertView, parent);
        final View divider = anotherView.findViewById(R.id.ltk_suk_divider);

        // Rows whose layout has no divider view are returned unchanged.
        if (divider != null) {
            // Visibility is set in both directions because convertView may be a recycled row that
            // still has the opposite state.
            divider.setVisibility(position == 0 ? View.GONE : View.VISIBLE);
        }

        return anotherView;
    }
}
