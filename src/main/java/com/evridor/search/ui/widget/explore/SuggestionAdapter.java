/*
 * Feeds suggested QuickSearch items into the category search list and turns each row tap into a
 * call to CategorySearchView.selectSuggestion. The view replaces the whole list through setItems,
 * which also refreshes the rows.
 */
package com.evridor.search.ui.widget.explore;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.BaseAdapter;

import com.evridor.search.ui.R;
import com.evridor.search.ui.internal.utils.ImageUtils;
import com.evridor.search.ui.internal.utils.ViewUtils;
import com.evridor.search.ui.model.QuickSearch;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

class SuggestionAdapter extends BaseAdapter {

    /**
     * Raw list of QuickSearch items. It is never null, since setItems swaps a null argument for an
     * empty list.
     */
    private List items = new ArrayList();

    final CategorySearchView view;

    private Context context;

    SuggestionAdapter(CategorySearchView view, Context context) {
        this.view = view;
        this.context = context;
    }

    void setItems(List boxes) {
        this.items = boxes == null ? new ArrayList() : boxes;
        this.notifyDataSetChanged();
    }

    @SuppressWarnings("unchecked")
    @Override
    public int getCount() {
        return items.size();
    }

    @Override
    public Object getItem(int position) {
        return items.get(position);
    }

    @Override
    public long getItemId(int position) {
        // Every row reports id 0, so ids cannot tell rows apart.
        return 0;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // Rows are reused by the ListView and only a missing row is inflated. Every field and
        // listener below is set again, so a reused row shows its new item.
        if (convertView == null) {
            convertView =
                    LayoutInflater.from(context)
                            .inflate(R.layout.ltk_suk_suggestion_interest_item, null);
        }

        View divider = convertView.findViewById(R.id.ltk_suk_divider);
        if (divider != null) {
            // The divider is hidden on the first row, so lines appear only between rows.
            divider.setVisibility(position == 0 ? View.GONE : View.VISIBLE);
        }

        final QuickSearch box = (QuickSearch) items.get(position);

        // The gray category icon is tried first. If it yields 0 and the item has a suggest match,
        // the icon for the match type is used instead.
        int categoryIcon = ImageUtils.getGrayImageResourceByCategory(Arrays.asList(box.getIcons()));
        if (categoryIcon == 0 && box.getSuggestMatch() != null) {
            categoryIcon =
                    ImageUtils.getImageResourceByMatchType(box.getSuggestMatch().getMatchType());
        }
        ViewUtils.setImage(R.id.ltk_suk_interest_icon, convertView, categoryIcon, View.GONE);
        ViewUtils.setText(R.id.ltk_suk_interest_name, convertView, box.getName(), View.VISIBLE);

        convertView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                view.selectSuggestion(box);
            }
        });

        // Hides the soft keyboard when the input method is active and returns false, so the touch
        // is not consumed and the click still fires.
        convertView.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                InputMethodManager inputManager = (InputMethodManager)
                        view.context.getSystemService(Context.INPUT_METHOD_SERVICE);
                if (inputManager.isActive()) {
                    inputManager.hideSoftInputFromWindow(view.suggestionBox.getWindowToken(), 0);
                }
                return false;
            }
        });

        return convertView;
    }

}
