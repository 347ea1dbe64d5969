package com.jalnetec.app.atlasbook.search;

import android.view.View;
import android.widget.AdapterView;

/** A tap on a row of the movie wizard opens its choice: showing time, genres or sort order. */
class WizardItemClickListener2 implements AdapterView.OnItemClickListener {
    private final MovieWizardList wizard;

    WizardItemClickListener2(MovieWizardList wizard) {
        this.wizard = wizard;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        switch (position) {
            case MovieWizardList.ROW_CATEGORY:
                wizard.getPlayTimeDialog().show();
                break;
            case MovieWizardList.ROW_GENRE:
                wizard.getGenreDialog().show();
                break;
            case MovieWizardList.ROW_SORT:
                wizard.createSortDialog().show();
                break;
            default:
                break;
        }
    }
}
