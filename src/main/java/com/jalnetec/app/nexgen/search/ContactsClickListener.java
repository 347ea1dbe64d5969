/*
 * A click on the attached view switches the contacts activity into search mode; the clicked view
 * is not read.
 */
package com.jalnetec.app.nexgen.search;

import android.view.View;

class ContactsClickListener implements View.OnClickListener {
    final ContactsActivity activity;

    ContactsClickListener(ContactsActivity contactsActivity) {
        this.activity = contactsActivity;
    }

    @Override
    public void onClick(View v) {
        this.activity.enterSearchMode();
    }
}
