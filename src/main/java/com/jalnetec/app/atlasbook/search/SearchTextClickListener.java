package com.jalnetec.app.atlasbook.search;

import android.text.InputType;
import android.view.View;

/** A tap on the find text: typing is on again (voice input turns it off) and the suggestions show. */
class SearchTextClickListener implements View.OnClickListener {
    private final FindBusinessView screen;

    SearchTextClickListener(FindBusinessView screen) {
        this.screen = screen;
    }

    @Override
    public void onClick(View v) {
        screen.searchText.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_FLAG_AUTO_COMPLETE);
        if (screen.searchText.getAdapter() != null && screen.searchText.getAdapter().getCount() > 0) {
            screen.searchText.showDropDown();
        }
    }
}
