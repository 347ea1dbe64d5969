/*
 * One listener serves two kinds of call dialog. In an AlertDialog list, onClick reads the pick
 * from the dialog's own list view. In a list view inside a custom dialog, onItemClick is given
 * that dialog to close. Both turn the picked item into text and pass it to call, which reads the
 * current message from the hosting screen, matches the text against the option labels and dials
 * the chosen number.
 */
package com.jalnetec.app.atlasbook.share;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.view.View;
import android.widget.AdapterView;

import com.jalnetec.app.atlasbook.core.data.PlaceMessageItem;
import com.jalnetec.app.util.DialogUtil;
import com.jalnetec.nb.data.Place;
import com.vznavigator.Tablet.R;

/**
 * A pick in the call dialog of a message (in a box or in the message detail): the place's first
 * number, the sender, the recipient, or a new number (the dialer opens empty). The dialog closes.
 */
class CallOptionClickListener implements DialogInterface.OnClickListener, AdapterView.OnItemClickListener {
    private final Activity screen;
    private final Dialog dialog;

    /**
     * This constructor is for the AlertDialog case, where onClick dismisses through the
     * DialogInterface, so no dialog is kept.
     */
    CallOptionClickListener(Activity screen) {
        this(screen, null);
    }

    CallOptionClickListener(Activity screen, Dialog dialog) {
        this.screen = screen;
        this.dialog = dialog;
    }

    @Override
    public void onClick(DialogInterface dialogInterface, int which) {
        call(String.valueOf(((AlertDialog) dialogInterface).getListView().getItemAtPosition(which)));
        dialogInterface.dismiss();
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // The dialog is null when the one-argument constructor was used; then only the call goes
        // ahead.
        if (dialog != null) {
            dialog.dismiss();
        }
        call(String.valueOf(parent.getItemAtPosition(position)));
    }

    private void call(String option) {
        Place place;
        String sender;
        String recipient;
        // The screen must be a message box or a message detail; any other activity fails the cast
        // below.
        if (screen instanceof MsgBoxActivity) {
            MsgBoxActivity box = (MsgBoxActivity) screen;
            place = box.selectedMessage.getPlaceMessage().getPlace();
            sender = box.selectedMessage.getIncoming().getSenderNumber();
            recipient = box.selectedMessage.getOutgoing().getRecipient();
        } else {
            MsgDetailActivity detail = (MsgDetailActivity) screen;
            PlaceMessageItem item = (PlaceMessageItem) detail.messages.get(detail.position);
            place = item.getPlaceMessage().getPlace();
            sender = item.getIncoming().getSenderNumber();
            recipient = item.getOutgoing().getRecipient();
        }
        // An option matching no label, such as a new number, leaves the number empty.
        String number = "";
        // Options are matched by their displayed text, so list entries must equal these string
        // resources exactly.
        if (option.equals(screen.getString(R.string.IDS_PLACE))) {
            number = place.getPhoneNumber(0).toString();
        } else if (option.equals(screen.getString(R.string.IDS_SENDER))) {
            number = sender;
        } else if (option.equals(screen.getString(R.string.IDS_RECIPIENT))) {
            number = recipient;
        }
        DialogUtil.dialNumber(screen, number);
    }
}
