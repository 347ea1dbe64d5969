package com.jalnetec.app.atlasbook;

import android.widget.ArrayAdapter;

import com.vznavigator.Tablet.R;

/** What can be done with a contact's address: navigate there, show it on the map, park near it. */
class PostalAddressAdapter extends ArrayAdapter {

    PostalAddressAdapter(PostalAddressHandleActivity activity) {
        super(activity, android.R.layout.simple_list_item_1,
                activity.getResources().getStringArray(R.array.atlas_postal_address_actions));
    }
}
