package com.jalnetec.app.atlasbook.commonui;

/** The drop-down's slot changed: the drop-down shows it again and its listener hears of it. */
class ContentChangeAdapter implements SlotChangeListener {

    private final LocWizardDropDownBtn button;
    private final ContentChangedListener listener;

    ContentChangeAdapter(LocWizardDropDownBtn button, ContentChangedListener listener) {
        this.button = button;
        this.listener = listener;
    }

    public void onSlotChanged(WizardSlot slot) {
        button.refresh();
        listener.onContentChanged();
    }
}
