/*
 * Passes each change of the contacts search text to the contacts view, so results update as the
 * user types.
 */
package com.jalnetec.app.nexgen.search;

import android.widget.SearchView;

class ContactsQueryListener implements SearchView.OnQueryTextListener {
    final ContactsActivity activity;

    ContactsQueryListener(ContactsActivity contactsActivity) {
        this.activity = contactsActivity;
    }

    @Override
    public boolean onQueryTextSubmit(String query) {
        // False leaves submit to the search view's default handling.
        return false;
    }

    @Override
    public boolean onQueryTextChange(String newText) {
        this.activity.contactsView.onQueryTextChange(newText);
        return true;
    }
}
