package com.jalnetec.app.atlasbook.search;

import android.view.View;
import android.widget.AdapterView;

/** A tap on a row of the event wizard opens its choice: start day, event type or rating. */
class WizardItemClickListener implements AdapterView.OnItemClickListener {
    private final EventWizardList wizard;

    WizardItemClickListener(EventWizardList wizard) {
        this.wizard = wizard;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        switch (position) {
            case EventWizardList.ROW_START:
                wizard.createStartDialog().show();
                break;
            case EventWizardList.ROW_TYPE:
                wizard.createTypeDialog().show();
                break;
            case EventWizardList.ROW_RATING:
                wizard.createRatingDialog().show();
                break;
            default:
                break;
        }
    }
}
