/*
 * When the contacts search view closes, the list is repopulated with true. Returning false lets
 * the search view apply its default close behavior.
 */
package com.jalnetec.app.nexgen.search;

import android.widget.SearchView;

class ContactsCloseListener implements SearchView.OnCloseListener {
    final ContactsActivity activity;

    ContactsCloseListener(ContactsActivity contactsActivity) {
        this.activity = contactsActivity;
    }

    @Override
    public boolean onClose() {
        this.activity.contactsView.populateList(true);
        return false;
    }
}
