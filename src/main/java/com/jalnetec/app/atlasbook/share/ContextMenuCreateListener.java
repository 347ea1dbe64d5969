package com.jalnetec.app.atlasbook.share;

import android.view.ContextMenu;
import android.view.View;

import com.vznavigator.Tablet.R;

/**
 * The long-press menu of a message, with the ids onContextItemSelected carries out: reply (0, inbox
 * only), forward (1), call (2), delete (3), delete all (4) and resend (5, sent box only).
 */
class ContextMenuCreateListener implements View.OnCreateContextMenuListener {
    private final MsgBoxActivity box;

    ContextMenuCreateListener(MsgBoxActivity box) {
        this.box = box;
    }

    @Override
    public void onCreateContextMenu(ContextMenu menu, View v, ContextMenu.ContextMenuInfo menuInfo) {
        String[] labels = box.getResources().getStringArray(R.array.place_message_detail_buttons);
        if (box.boxType == 0) {
            menu.add(0, MsgBoxActivity.ACTION_REPLY, 0, labels[0]);
        }
        menu.add(0, MsgBoxActivity.ACTION_SHARE, 1, labels[1]);
        menu.add(0, 2, 2, R.string.IDS_CALL_NUMBER);
        menu.add(0, 3, 3, R.string.IDS_DELETE);
        menu.add(0, 4, 4, R.string.IDS_DELETE_ALL);
        if (box.boxType == 1) {
            menu.add(0, 5, 5, R.string.IDS_RESEND);
        }
    }
}
