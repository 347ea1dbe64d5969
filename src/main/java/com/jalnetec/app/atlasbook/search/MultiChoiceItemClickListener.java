package com.jalnetec.app.atlasbook.search;

import android.view.View;
import android.widget.AdapterView;

/** A tap on a row of the multi-choice list re-derives the "all" row and the OK button. */
class MultiChoiceItemClickListener implements AdapterView.OnItemClickListener {
    private final CustomMutiChoiseList list;

    MultiChoiceItemClickListener(CustomMutiChoiseList list) {
        this.list = list;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        list.onItemChecked(position);
    }
}
