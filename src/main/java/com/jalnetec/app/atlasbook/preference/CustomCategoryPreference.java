/*
 * Lists the user's custom categories and deletes one after confirmation. onResume loads the
 * categories from AppSettings and attaches the item click listener. deleteCategory removes the
 * category setting, deletes its fileset, rebuilds or closes the list, and refreshes the POI
 * manager. selectedCategory and DELETE_DIALOG are package-visible, so they can be reached from the
 * listener classes in this package.
 */
package com.jalnetec.app.atlasbook.preference;

import android.app.Dialog;
import android.app.ListActivity;
import android.content.res.Configuration;
import android.os.Bundle;
import android.widget.ArrayAdapter;
import android.widget.ListView;

import com.jalnetec.ab.fileset.FilesetException;
import com.jalnetec.ab.fileset.FilesetProperty;
import com.jalnetec.app.atlasbook.core.AppContext;
import com.jalnetec.app.atlasbook.core.AppSettings;
import com.jalnetec.app.util.CommonUtils;
import com.jalnetec.app.util.DialogFactory;
import com.jalnetec.app.util.log.Logger;
import com.vznavigator.Tablet.R;

public class CustomCategoryPreference extends ListActivity {

	/**
	 * Id 0 is the only dialog this screen builds; any other id goes to the superclass.
	 */
	int DELETE_DIALOG = 0;

	String categories[];

	String selectedCategory;
	private TitleHelper titleBar = new TitleHelper(this, R.layout.pref_fake_title);

    @Override
	public void onConfigurationChanged(Configuration newConfig) {
		super.onConfigurationChanged(newConfig);
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		titleBar.install();
		String[] defaultList = new String[1];
		defaultList[0] = "";
		// A one-item placeholder holding an empty string fills the list until onResume loads the
		// real categories.
		ArrayAdapter<String> adapter = new ArrayAdapter<String>(this, R.layout.custom_list_item, defaultList);
		this.setListAdapter(adapter);
		titleBar.setTitle(getResources().getString(R.string.IDS_CUSTOM_CATEGORY));
	}

	@Override
	protected Dialog onCreateDialog(int id) {
		if (id == DELETE_DIALOG) {
			return DialogFactory.createBuilder(this, true).setIcon(android.R.drawable.ic_dialog_alert).setTitle(getString(R.string.IDS_DELETE_CUSTOM_CATEGORY)).setMessage(
					getString(R.string.IDS_DO_YOU_WANT_TO_DELETE_SELECTED)).setPositiveButton(R.string.IDS_YES, new CategoryYesListener(this)).setNegativeButton(
					R.string.IDS_NO, new CategoryNoListener(this)).create();
		}

		return super.onCreateDialog(id);
	}

	final void deleteCategory(String category) {
		// Delete from preference file
		AppSettings appSettings = AppSettings.getInstance(getApplicationContext());
		// The setting is removed first, so it stays removed even if the fileset deletion below
		// throws.
		appSettings.removeCustomCategory(category);
		// remove filesets related to the category
		try {
			AppContext.getInstance().getFilesetController().getFilesetManager()
					.getFileset(new FilesetProperty(CommonUtils.getCategoryFilesetId(category))).delete();
			categories = AppSettings.getInstance(getApplicationContext()).getCustomCategories();
			// With no categories left, the screen closes instead of showing an empty list.
			if (categories.length == 0) {
				finish();
			} else {
				// update the list adapter
				ArrayAdapter<String> adapter = new ArrayAdapter<String>(this, R.layout.custom_list_item, categories);
				this.setListAdapter(adapter);
			}

		} catch (FilesetException e) {
			// On failure the list adapter is not rebuilt.
			Logger.error(this, "remove custorm category fail");
			Logger.logException(e);
		} finally {
			// The POI manager is refreshed on success and on failure alike.
			AppContext.getInstance().getPoiManager().refresh();
		}
	}

	@Override
	protected void onResume() {
		AppContext.getInstance().getScreenController().applyTo(getWindow());
		categories = AppSettings.getInstance(getApplicationContext()).getCustomCategories();
		ArrayAdapter<String> adapter = new ArrayAdapter<String>(this, R.layout.custom_list_item, categories);
		this.setListAdapter(adapter);

		ListView list = this.getListView();
		// The click listener is attached before super.onResume runs.
		list.setOnItemClickListener(new CategoryItemClickListener(this));
		super.onResume();
	}
}
