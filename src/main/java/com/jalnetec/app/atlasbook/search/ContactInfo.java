package com.jalnetec.app.atlasbook.search;

import android.content.ContentResolver;
import android.content.Context;
import android.database.Cursor;
import android.provider.ContactsContract;
import android.provider.ContactsContract.CommonDataKinds.Phone;
import android.provider.ContactsContract.CommonDataKinds.StructuredPostal;

import java.util.ArrayList;
import java.util.List;

/**
 * A contact whose address is shown as a place: its name, the label of that address (home, work...)
 * and its phone numbers, read from Android's contacts provider.
 */
public class ContactInfo {
    private final String name;
    private final String addressLabel;
    private final List<ContactPhone> phones;

    public ContactInfo(String name, String addressLabel, List<ContactPhone> phones) {
        this.name = name;
        this.addressLabel = addressLabel;
        this.phones = phones;
    }

    /** Reads contact contactId, with the label of its postal address of kind addressType. */
    public static ContactInfo load(Context context, int contactId, int addressType) {
        ContentResolver resolver = context.getContentResolver();
        String id = String.valueOf(contactId);
        String name = "";
        Cursor c = resolver.query(ContactsContract.Contacts.CONTENT_URI,
                new String[] { ContactsContract.Contacts.DISPLAY_NAME }, ContactsContract.Contacts._ID + "=?",
                new String[] { id }, null);
        if (c != null) {
            try {
                if (c.moveToFirst() && c.getString(0) != null) {
                    name = c.getString(0);
                }
            } finally {
                c.close();
            }
        }
        String addressLabel = String.valueOf(StructuredPostal.getTypeLabel(context.getResources(), addressType, ""));
        List<ContactPhone> phones = new ArrayList<ContactPhone>();
        c = resolver.query(Phone.CONTENT_URI, new String[] { Phone.NUMBER, Phone.TYPE, Phone.LABEL },
                Phone.CONTACT_ID + "=?", new String[] { id }, null);
        if (c != null) {
            try {
                while (c.moveToNext()) {
                    String label = String.valueOf(Phone.getTypeLabel(context.getResources(), c.getInt(1), c.getString(2)));
                    phones.add(new ContactPhone(c.getString(0), label));
                }
            } finally {
                c.close();
            }
        }
        return new ContactInfo(name, addressLabel, phones);
    }

    public String getName() {
        return name;
    }

    public String getAddressLabel() {
        return addressLabel;
    }

    /** The phone numbers with their labels, for the detail's phone rows. */
    public List getPhoneEntries() {
        return phones;
    }

    /** The bare phone numbers, for the number picker. */
    public List getPhoneNumbers() {
        ArrayList<String> numbers = new ArrayList<String>();
        for (ContactPhone phone : phones) {
            numbers.add(phone.getNumber());
        }
        return numbers;
    }
}
