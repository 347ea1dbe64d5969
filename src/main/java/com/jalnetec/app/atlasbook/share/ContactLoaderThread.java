package com.jalnetec.app.atlasbook.share;

import android.database.Cursor;
import android.widget.ArrayAdapter;
import android.widget.MultiAutoCompleteTextView;

import com.jalnetec.app.util.CommonUtils;

import java.util.ArrayList;

/**
 * Reads the phone's contacts off the UI thread and offers them in the recipients field as
 * "Name (number)", comma separated; the send path reduces each back to its number.
 */
class ContactLoaderThread extends Thread {
    private final PlaceMsgNewActivity screen;

    ContactLoaderThread(PlaceMsgNewActivity screen) {
        super("PlaceMsgNewActivity:contacts");
        this.screen = screen;
    }

    @Override
    public void run() {
        final ArrayList<String> entries = new ArrayList<String>();
        Cursor contacts = CommonUtils.queryContacts(screen);
        if (contacts != null) {
            try {
                while (contacts.moveToNext()) {
                    entries.add(contacts.getString(0) + " (" + contacts.getString(2) + ")");
                }
            } finally {
                contacts.close();
            }
        }
        screen.runOnUiThread(new Runnable() {
            public void run() {
                screen.phoneNumberEdit.setAdapter(new ArrayAdapter<String>(screen,
                        android.R.layout.simple_dropdown_item_1line, entries));
                screen.phoneNumberEdit.setTokenizer(new MultiAutoCompleteTextView.CommaTokenizer());
            }
        });
    }
}
