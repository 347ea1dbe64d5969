package com.jalnetec.app.atlasbook.commonui;

/** What a dialog screen reports its dialog's outcome to. */
public interface DialogListener {
}
