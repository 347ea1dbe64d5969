/*
 * When a contact is picked, opens its details and closes the contacts screen. Before closing, it
 * sets static state on the activity recording that the user went to details, and saves the current
 * query text.
 */
package com.jalnetec.app.nexgen.search;

import com.evridor.search.ui.model.Card;
import com.evridor.search.ui.widget.contact.ContactsControl.OnContactSelectedListener;

class ContactSelectListener implements OnContactSelectedListener {
    final ContactsActivity activity;

    ContactSelectListener(ContactsActivity contactsActivity) {
        this.activity = contactsActivity;
    }

    @Override
    public void onContactSelected(Card card) {
        AppNavigator.getInstance().getNavigationController().showContactDetails(new Card[]{card}, 0);
        ContactsActivity.returnedFromDetails = true;
        if (this.activity.queryTextView != null) {
            ContactsActivity.setSavedQuery(this.activity.queryTextView.getText().toString());
        }
        this.activity.finish();
    }
}
