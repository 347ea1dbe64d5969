/*
 * Turns a swipe on a contact into navigation to that contact. It builds an invocation context that
 * describes the swipe, attaches the context to the card, starts navigation and closes the contacts
 * screen.
 */
package com.jalnetec.app.nexgen.search;

import com.evridor.common.InvocationContext;
import com.evridor.common.data.Coordinates;
import com.evridor.common.data.Location;
import com.evridor.search.ui.model.Card;
import com.evridor.search.ui.widget.contact.ContactsControl.OnContactsViewEventListener;

class ContactSwipeListener implements OnContactsViewEventListener {
    final ContactsActivity activity;

    ContactSwipeListener(ContactsActivity contactsActivity) {
        this.activity = contactsActivity;
    }

    @Override
    public void onSwipeTogo(Card card) {
        InvocationContext invocationContext = new InvocationContext();
        invocationContext.setInputSource(card.getInputSource());
        invocationContext.setInvocationMethod("list-item-swipe");
        invocationContext.setScreenId("contacts-list");
        Location currentLoc = AppNavigator.getInstance().getNavigationController().getLocationProvider().requestLastLocation();
        // Without a last known location the context just has no point; navigation still starts.
        if (currentLoc != null) {
            invocationContext.setPoint(new Coordinates(currentLoc.getLatitude(), currentLoc.getLongitude()));
        }
        card.setInvocationContext(invocationContext);
        // The context is set on the card before this call so that navigation carries it.
        AppNavigator.getInstance().getNavigationController().navigateTo(card, null);
        this.activity.finish();
    }
}
