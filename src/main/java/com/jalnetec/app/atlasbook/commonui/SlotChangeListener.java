package com.jalnetec.app.atlasbook.commonui;

/** Told when the content of a wizard slot changes. */
public interface SlotChangeListener {
    void onSlotChanged(WizardSlot slot);
}
