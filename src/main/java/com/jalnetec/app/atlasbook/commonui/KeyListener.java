package com.jalnetec.app.atlasbook.commonui;

/** Enter in the wizard's text box: the text is kept for next time and geocoded. */
class KeyListener implements android.view.View.OnKeyListener {

    private final LocWizardActivity activity;

    KeyListener(LocWizardActivity activity) {
        this.activity = activity;
    }

    public boolean onKey(android.view.View v, int keyCode, android.view.KeyEvent event) {
        if (!(keyCode == android.view.KeyEvent.KEYCODE_ENTER && event.getAction() == android.view.KeyEvent.ACTION_UP)) {
            return false;
        }
        String text = activity.searchText.getText().toString().trim();
        if (text.length() == 0) {
            return false;
        }
        activity.addAutoCompleteEntry();
        activity.geocodeFreeform(text);
        return true;
    }
}
