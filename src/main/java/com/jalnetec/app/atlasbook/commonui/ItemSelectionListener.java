package com.jalnetec.app.atlasbook.commonui;

/** A row of the wizard's list was picked: the wizard runs what the row stands for. */
class ItemSelectionListener implements WizardHost {

    private final LocWizardActivity activity;

    ItemSelectionListener(LocWizardActivity activity) {
        this.activity = activity;
    }

    public void onItemSelected(int position) {
        activity.dispatchItem(position);
    }
}
