/*
 * Holds two parallel arrays: fixed labels and changeable choice texts. The row count follows the
 * texts, so a label array shorter than the texts gives blank labels for the extra rows. A wizard
 * updates a row through setRowText, which makes the list redraw.
 */
package com.jalnetec.app.atlasbook.search;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

/** The rows of a search wizard: each a fixed label over the text of its current choice. */
class WizardAdapter extends BaseAdapter {
    private final Context context;
    private final String[] labels;
    /**
     * The array is kept by reference, so setRowText writes into the caller's own array.
     */
    private final String[] texts;

    WizardAdapter(Context context, String[] labels, String[] texts) {
        this.context = context;
        this.labels = labels;
        this.texts = texts;
    }

    String getRowText(int row) {
        return texts[row];
    }

    void setRowText(int row, String text) {
        texts[row] = text;
        // Without this notification the list would keep showing the old text.
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return texts.length;
    }

    @Override
    public Object getItem(int position) {
        return texts[position];
    }

    @Override
    public long getItemId(int position) {
        // Positions serve as ids, which stay stable because the array's length cannot change.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // A recycled row is reused as it is; both of its text views are overwritten below, so no
        // earlier content remains.
        View row = convertView != null ? convertView
                : View.inflate(context, android.R.layout.simple_list_item_2, null);
        ((TextView) row.findViewById(android.R.id.text1)).setText(position < labels.length ? labels[position] : "");
        ((TextView) row.findViewById(android.R.id.text2)).setText(texts[position]);
        return row;
    }
}
