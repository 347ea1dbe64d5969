package com.jalnetec.app.atlasbook.navigation;

import android.view.View;
import android.widget.AdapterView;
import android.widget.BaseAdapter;

/** A row of the detour comparison clicked: it becomes the one chosen, the others are cleared. */
class DetourItemClickListener implements AdapterView.OnItemClickListener {
    private final DetourCompareView view;

    DetourItemClickListener(DetourCompareView view) {
        this.view = view;
    }

    public void onItemClick(AdapterView<?> parent, View row, int position, long id) {
        for (int i = 0; i < parent.getCount(); i++) {
            view.setItemValue(parent, i, i == position);
        }
        ((BaseAdapter) parent.getAdapter()).notifyDataSetChanged();
    }
}
