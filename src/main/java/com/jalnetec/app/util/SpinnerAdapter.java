package com.jalnetec.app.util;

import android.content.Context;
import android.widget.ArrayAdapter;

import java.util.List;

/** The items of a spinner shown by their text. */
public class SpinnerAdapter extends ArrayAdapter {

    public SpinnerAdapter(Context context, int layout, List items) {
        super(context, layout, items);
    }
}
