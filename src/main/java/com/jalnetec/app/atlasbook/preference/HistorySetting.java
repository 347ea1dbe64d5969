/*
 * Lets the user choose history categories to erase. It uses a multiple-choice list of names from a
 * string array and a parallel checkedItems flag array. clearSelectedHistory maps each checked
 * position to a store: the first two to tables in the ABV4 database, the next two to history
 * manager clears. The button and the delete confirmation dialog each use listeners that hold this
 * activity.
 */
package com.jalnetec.app.atlasbook.preference;

import android.app.Dialog;
import android.app.ListActivity;
import android.content.res.Resources;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteException;
import android.os.Bundle;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.ListView;

import com.jalnetec.app.atlasbook.core.AppContext;
import com.jalnetec.app.util.ActivityUtil;
import com.jalnetec.app.util.DialogFactory;
import com.jalnetec.app.util.log.Logger;
import com.vznavigator.Tablet.R;

public class HistorySetting extends ListActivity {
	ListView listView;
	String historyItems[];
	/**
	 * One flag per history item, in the same order as historyItems.
	 */
	Boolean checkedItems[];
	int DELETE_DIALOG = 0;
	private TitleHelper titleBar = new TitleHelper(this, R.layout.pref_fake_title);

	final boolean hasCheckedItems() {
		// Returns true as soon as any flag is set.
		for (Boolean item : checkedItems) {
			if (item) {
				return true;
			}
		}
		return false;
	}

	final void clearSelectedHistory() {
		// Mode 0 opens the database as private to the app, creating it if it is absent.
		SQLiteDatabase db = openOrCreateDatabase("ABV4", 0, null);
		for (int i = 0; i < checkedItems.length; i++) {
			if (checkedItems[i]) {
				// Positions follow the string array order: 0 recents, 1 favorites, 2 search
				// history, 3 address history. Other positions are ignored.
				switch (i) {
					case 0:
						try {
							db.delete("Recents", null, null);
						}catch(SQLiteException e) {
							Logger.warn(this ,"there is no the table in db");
						}
						break;
					case 1:
						try {
						db.delete("Favorites", null, null);
						}catch(SQLiteException e) {
							Logger.warn(this ,"there is no the table in db");
						}
						break;
					case 2:
						AppContext.getInstance().getDataManager().getHistoryManager().clearSearchHistory();
						break;
					case 3:
						AppContext.getInstance().getDataManager().getHistoryManager().clearAddressHistory();
						break;
				}
			}
		}
		// The database is closed after the loop, once every checked item has been handled.
		db.close();
	}

	@Override
	public Resources getResources() {
		ActivityUtil.prepareResources(getBaseContext());
		return super.getResources();
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		titleBar.install();
		historyItems = this.getResources().getStringArray(R.array.preference_history_array);
		checkedItems = new Boolean[historyItems.length];
		ArrayAdapter<String> adapter = new ArrayAdapter<String>(this, android.R.layout.simple_list_item_multiple_choice, historyItems);
		setListAdapter(adapter);

		this.setContentView(R.layout.history_settings);

		this.listView = this.getListView();
		this.listView.setItemsCanFocus(false);
		// Multiple choice lets several rows be checked at once.
		this.listView.setChoiceMode(ListView.CHOICE_MODE_MULTIPLE);

		Button button = (Button) findViewById(R.id.button);
		button.setOnClickListener(new ButtonClickListener(this));
		titleBar.setTitle(getResources().getString(R.string.IDS_HISTORY));
	}

	@Override
	protected Dialog onCreateDialog(int id) {
		if (id == DELETE_DIALOG) {
			return DialogFactory.createBuilder(this, false).setIcon(android.R.drawable.ic_dialog_alert).setTitle(R.string.IDS_WARNING).setMessage(R.string.IDS_THIS_WILL_ERASE_YOUR_PRODNAME).setPositiveButton(R.string.IDS_YES, new DeleteYesListener(this)).setNegativeButton(
					R.string.IDS_NO, new DeleteNoListener(this)).create();
		}
		// Only DELETE_DIALOG is built; other ids get null rather than the superclass dialog.
		return null;
	}

	@Override
	protected void onResume() {
		Logger.debug(this, "onResume");
		super.onResume();
		AppContext.getInstance().getScreenController().applyTo(getWindow());
	}
}
