/*
 * Lets the user pick one phone number from a list supplied by the caller and returns it. onCreate
 * reads the numbers from an intent extra keyed by the contacts content URI path. A tap puts the
 * chosen number into that same intent under "PHONE_NUMBER", returns it with RESULT_OK and closes
 * the screen.
 */
package com.jalnetec.app.atlasbook.search;

import android.app.ListActivity;
import android.content.Intent;
import android.os.Bundle;
import android.provider.ContactsContract;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.ListAdapter;
import android.widget.ListView;

import com.jalnetec.app.atlasbook.core.AppContext;
import com.vznavigator.Tablet.R;

import java.util.ArrayList;

/**
 * List Activity for selecting phone numbers
 */
public class PhoneNumberList extends ListActivity{
	/** Called when the activity is first created. */

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		Intent intent = getIntent();

		// The caller must store its list under this same path string for it to be found.
		String key = ContactsContract.Contacts.CONTENT_URI.getEncodedPath();
		ArrayList<String> phoneNumberList = intent.getStringArrayListExtra(key);
		ArrayAdapter<String> adapter = new ArrayAdapter<String>(this,
				R.layout.custom_list_item, phoneNumberList);
		setTheme(android.R.style.Theme_Dialog);
		setListAdapter(adapter);
	}

	@Override
	protected void onListItemClick(ListView l, View v, int position, long id) {
		ListAdapter adapter = l.getAdapter();
		// The incoming intent is reused as the result intent, so any extras it already carries are
		// returned with the number.
		String phoneNumber = adapter.getItem(position).toString();
		Intent intent = getIntent();
		intent.putExtra("PHONE_NUMBER", phoneNumber);
		setResult(RESULT_OK, intent);
		finish();
	}
	
	@Override
	protected void onResume() {
        super.onResume();
        AppContext.getInstance().getDisplayHelper().applyToWindow(getWindow());
    }

}
