/*
 * Filters the message box's list again after every edit, using the whole text as it stands after
 * the change; the before and during hooks do nothing.
 */
package com.jalnetec.app.atlasbook.share;

import android.text.Editable;
import android.text.TextWatcher;
import android.widget.ListAdapter;

/** The message box's search text filters its messages as it is typed. */
class SearchTextWatcher implements TextWatcher {
    private final MsgBoxActivity box;

    SearchTextWatcher(MsgBoxActivity box) {
        this.box = box;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
    }

    @Override
    public void afterTextChanged(Editable s) {
        // This is null-checked because the list may not exist yet; any adapter other than
        // MessageListAdapter is left unfiltered.
        ListAdapter adapter = box.messageList == null ? null : box.messageList.getAdapter();
        if (adapter instanceof MessageListAdapter) {
            ((MessageListAdapter) adapter).filter(s.toString());
        }
    }
}
