package com.jalnetec.app.atlasbook.commonui;

/** Enter in the wizard's text box: the text is kept for next time and geocoded. */
class EditorActionListener implements android.widget.TextView.OnEditorActionListener {

    private final LocWizardActivity activity;

    EditorActionListener(LocWizardActivity activity) {
        this.activity = activity;
    }

    public boolean onEditorAction(android.widget.TextView v, int actionId, android.view.KeyEvent event) {
        if (!(true)) {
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
