/*
 * Tests ContactsActivity against a ContentProvider registered under the contacts authority, which
 * takes the place of the device address book. AddressBook answers by the end of the URI path:
 * postal queries, phone queries, or else a list of two contacts, of which only id "1" has a postal
 * address; NoAddresses and SlowAddressBook change only the postal answer. Tests grant
 * READ_CONTACTS, open the screen and wait with the ScreenTest helpers until the loader fills the
 * list. They then check geocoding on pick, that adapter changes happen on the main thread, that a
 * blocked read does not stall the screen, and the empty search view. The static gate, reading and
 * gateTimedOut fields are shared between the test thread and whichever thread runs the provider's
 * query.
 */
package com.jalnetec.app.nexgen.search;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.ContentProvider;
import android.content.ContentValues;
import android.database.Cursor;
import android.database.DataSetObserver;
import android.database.MatrixCursor;
import android.net.Uri;
import android.os.Looper;
import android.provider.ContactsContract;
import android.provider.ContactsContract.CommonDataKinds.Phone;
import android.provider.ContactsContract.CommonDataKinds.StructuredPostal;
import android.widget.ProgressBar;

import com.evridor.search.ui.internal.utils.PlaceUtil;
import com.evridor.search.ui.internal.views.DragableListView;
import com.evridor.search.ui.model.Card;

import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicBoolean;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * Contacts as destinations: a contact's postal address, from the phone's address book,
 * is geocoded by the server stand-in when the contact is picked (120 Main St is the stand-in's
 * Harbor Bean Coffee), and the place, under the contact's name, goes to the main screen's search
 * controller.
 */
@RunWith(RobolectricTestRunner.class)
public class ContactsActivityTest extends ScreenTest {

    /** The phone's address book (host side): one contact with an address, one without. */
    public static class AddressBook extends ContentProvider {
        @Override
        public boolean onCreate() {
            // Returning true reports the provider as loaded; it keeps no state to set up.
            return true;
        }

        @Override
        public Cursor query(Uri uri, String[] projection, String selection, String[] args, String sortOrder) {
            String path = uri.getPath();
            // Postal rows are filtered by args[0], the contact id. Only "1" gets an address, so
            // contact "2" yields an empty cursor and is left off the list, which is why
            // openWithOneContactListed waits for a count of 1.
            if (path.endsWith("/postals")) {
                MatrixCursor postals = new MatrixCursor(new String[] { StructuredPostal.FORMATTED_ADDRESS });
                if ("1".equals(args[0])) {
                    postals.addRow(new Object[] { "120 Main St, Cedar Harbor, WA" });
                }
                return postals;
            }
            if (path.endsWith("/phones")) {
                // Echoes the asked id with a lookup key built from it; for example, id "2" gives
                // key "k2". Every contact gets the same number.
                MatrixCursor phones = new MatrixCursor(new String[] { Phone.CONTACT_ID, Phone.LOOKUP_KEY, Phone.NUMBER });
                phones.addRow(new Object[] { args[0], "k" + args[0], "(360) 555-0199" });
                return phones;
            }
            // The cursor takes the caller's projection, and each row supplies four values in that
            // column order, so the screen's projection must have four columns.
            MatrixCursor contacts = new MatrixCursor(projection);
            contacts.addRow(new Object[] { "1", "k1", "Ann Baker", "1" });
            contacts.addRow(new Object[] { "2", "k2", "Bo Cole", "0" });
            return contacts;
        }

        @Override
        public String getType(Uri uri) {
            // Read-only provider: getType gives no type, inserts return null, and delete and
            // update report zero rows.
            return null;
        }

        @Override
        public Uri insert(Uri uri, ContentValues values) {
            return null;
        }

        @Override
        public int delete(Uri uri, String selection, String[] args) {
            return 0;
        }

        @Override
        public int update(Uri uri, ContentValues values, String selection, String[] args) {
            return 0;
        }
    }

    /** The same address book with no postal address for any contact. */
    public static class NoAddresses extends AddressBook {
        @Override
        public Cursor query(Uri uri, String[] projection, String selection, String[] args, String sortOrder) {
            // Returns an empty postal cursor for every contact, so no contact qualifies for the
            // list; all other paths fall through to AddressBook.
            return uri.getPath().endsWith("/postals") ? new MatrixCursor(new String[] { StructuredPostal.FORMATTED_ADDRESS })
                    : super.query(uri, projection, selection, args, sortOrder);
        }
    }

    /** The address book while a gate is set: reading a postal address waits at it (at most 3 s). */
    static volatile CountDownLatch gate;
    /**
     * Both flags are written by the provider's query and polled by the test's await lambdas;
     * volatile makes each write visible across threads. Once true they stay true, because nothing
     * in this class resets them.
     */
    static volatile boolean reading, gateTimedOut;

    public static class SlowAddressBook extends AddressBook {
        @Override
        public Cursor query(Uri uri, String[] projection, String selection, String[] args, String sortOrder) {
            // The gate is read once into a local, so a test nulling the field during the wait
            // cannot cause a null dereference. Only postal queries wait; after the wait the normal
            // AddressBook answer is returned.
            CountDownLatch g = gate;
            if (g != null && uri.getPath().endsWith("/postals")) {
                reading = true;
                try {
                    // await returns false on timeout, so the |= records any 3 s timeout for good,
                    // and the test takes that as the sign that the main thread was held.
                    gateTimedOut |= !g.await(3, TimeUnit.SECONDS);
                } catch (InterruptedException e) {
                    // Restores the interrupt status, then still answers the query.
                    Thread.currentThread().interrupt();
                }
            }
            return super.query(uri, projection, selection, args, sortOrder);
        }
    }

    /**
     * Grants the permission, registers AddressBook and builds the screen, then waits for exactly
     * one row. The list view can be null until the first load, so it is checked before its
     * adapter.
     */
    private static ContactsActivity openWithOneContactListed() throws Exception {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_CONTACTS);
        Robolectric.setupContentProvider(AddressBook.class, ContactsContract.AUTHORITY);
        ContactsActivity screen = Robolectric.buildActivity(ContactsActivity.class).setup().get();
        await("the contact with an address listed", () -> list(screen.contactsView) != null
                && list(screen.contactsView).getListAdapter().getCount() == 1);
        return screen;
    }

    @Test
    public void aContactIsGeocodedWhenPicked() throws Exception {
        ContactsActivity screen = openWithOneContactListed();
        DragableListView list = list(screen.contactsView);
        // Only the contact with an address is listed, so row 0 is that contact.
        assertEquals("Ann Baker", ((Card) list.getListAdapter().getItem(0)).getName());

        tap(row(list, 0));
        gps(47.0960, -122.1880); // the detail search asks for the device's position first
        await("the contacts screen closed for the details", screen::isFinishing);
        Card shown = AppNavigator.getInstance().getNavigationController().getSelectedCard();
        assertEquals("Ann Baker", shown.getName());
        // The failure message is "lat,lon", so a miss shows what was found. Both coordinates must
        // be within 0.0002 degrees: latitude 47.1003 passes (off by 0.0001), while 47.1005 fails.
        // The longitude check adds 122.2045 because the expected longitude is negative.
        assertTrue(shown.getLocation().getLatitude() + "," + shown.getLocation().getLongitude(),
                Math.abs(shown.getLocation().getLatitude() - 47.1002) < 0.0002
                        && Math.abs(shown.getLocation().getLongitude() + 122.2045) < 0.0002);
    }

    @Test
    public void reloadedContactsChangeTheListOnlyOnTheMainThread() throws Exception {
        ContactsActivity screen = openWithOneContactListed();
        DragableListView list = list(screen.contactsView);
        // cleared marks a change that left the adapter empty, and refilled marks a non-empty
        // change after that. offMain uses compareAndSet(false, …), so the first off-main-thread
        // change latches it to true and later calls cannot reset it.
        AtomicBoolean cleared = new AtomicBoolean(), refilled = new AtomicBoolean(), offMain = new AtomicBoolean();
        list.getListAdapter().registerDataSetObserver(new DataSetObserver() {
            @Override
            public void onChanged() {
                offMain.compareAndSet(false, Looper.myLooper() != Looper.getMainLooper());
                if (list.getListAdapter().getCount() == 0) {
                    cleared.set(true);
                } else if (cleared.get()) {
                    refilled.set(true);
                }
            }
        });

        // Restarting loader 0 with contactsView as callbacks makes it deliver again. The test
        // expects the adapter to empty and then refill, all on the main looper.
        screen.getLoaderManager().restartLoader(0, null, screen.contactsView); // the loader delivers again
        await("the contact listed again", refilled::get);
        assertFalse("the list's adapter was changed off the main thread", offMain.get());
    }

    @Test
    public void contactsDeliveredAgainDuringAReadDoNotHoldTheScreen() throws Exception {
        ContactsActivity screen = openWithOneContactListed();
        // Registers SlowAddressBook under the same authority, so the following queries can be held
        // at the gate.
        Robolectric.setupContentProvider(SlowAddressBook.class, ContactsContract.AUTHORITY);
        gate = new CountDownLatch(1);
        try {
            screen.getLoaderManager().restartLoader(0, null, screen.contactsView); // a read starts and waits
            await("the read started", () -> reading);
            // The child count before the second restart. A new delivery adds a spinner view, so a
            // larger count shows the screen reacted while the first read was still blocked. If the
            // main thread were held instead, the count could not grow; the read would time out
            // after 3 s and set gateTimedOut, which ends the wait and fails the assertion.
            int shown = screen.contactsView.getChildCount();
            screen.getLoaderManager().restartLoader(0, null, screen.contactsView); // the address book changes again
            await("the new delivery's spinner", () -> screen.contactsView.getChildCount() > shown || gateTimedOut);
            assertFalse("the main thread waited for the read", gateTimedOut);
        } finally {
            // Opens the gate and clears it even when the test fails, so later queries are not left
            // waiting; with gate null, SlowAddressBook passes straight through.
            gate.countDown();
            gate = null;
        }
        // Once the read is released, the list must settle back to the one contact.
        await("the contact listed again", () -> list(screen.contactsView).getListAdapter().getCount() == 1);
    }

    @Test
    public void searchingContactsWithoutAddressesShowsNoneFound() throws Exception {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_CONTACTS);
        Robolectric.setupContentProvider(NoAddresses.class, ContactsContract.AUTHORITY);
        // Drops cached contact cards so the screen must read from NoAddresses instead of reusing a
        // list from an earlier test.
        PlaceUtil.setContactCardsList(null); // no contacts read before
        ContactsActivity screen = Robolectric.buildActivity(ContactsActivity.class).setup().get();
        // While the read runs, the first child is a ProgressBar, so its replacement means the read
        // has finished.
        await("the address book read", () -> !(screen.contactsView.getChildAt(0) instanceof ProgressBar));

        screen.contactsView.onQueryTextChange("An"); // typed in the screen's search box
        // No contact has an address, so the query "An" matches nothing and the first child is the
        // empty-text view.
        assertEquals(com.evridor.search.ui.R.id.empty_text, screen.contactsView.getChildAt(0).getId());
    }
}
