package com.jalnetec.app.atlasbook.search;

import com.jalnetec.app.atlasbook.commonui.ContentChangedListener;

/** A new place picked for a favorite: it counts as a change, and names the favorite when no name is typed. */
class DropDownContentChangedListener implements ContentChangedListener {
    private final FavoriteDetailActivity screen;

    DropDownContentChangedListener(FavoriteDetailActivity screen) {
        this.screen = screen;
    }

    @Override
    public void onContentChanged() {
        screen.locWizardDropDownBtn.setChangeFlag(true);
        if (screen.nameEdit.getText().length() == 0 && screen.locWizardDropDownBtn.getPlace() != null) {
            screen.nameEdit.setText(screen.locWizardDropDownBtn.getPlace().getName());
        }
    }
}
