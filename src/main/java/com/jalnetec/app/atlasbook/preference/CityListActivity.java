/*
 * Lets the user pick which cities to keep. It shows a list driven by the shared CityManager
 * singleton, plus a footer with the storage that would remain once the selection is applied.
 * initViews builds the layout and the footer, updateStorageInfo recomputes the footer text from
 * getFreeStorage, and saveAndFinish commits the selection through applySelection before closing.
 * Every call to finish releases the CityManager, so the manager is held only while this screen is
 * open. Three dialog ids drive the prompts, and onPrepareDialog discards the map-confirmation
 * dialog whenever one of the other two appears.
 */
package com.jalnetec.app.atlasbook.preference;

import android.app.AlertDialog;
import android.app.Dialog;
import android.os.Bundle;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.jalnetec.app.atlasbook.commonui.BaseActivity;
import com.jalnetec.app.util.CommonUtils;
import com.jalnetec.app.util.DialogFactory;
import com.jalnetec.app.util.DialogUtil;
import com.jalnetec.app.util.StorageUtils;
import com.vznavigator.Tablet.R;

public class CityListActivity extends BaseActivity {

	protected static final int SD_CARD_DIALOG = 3;
	private static final int UNCHECK_CITIES_DIALOG = 1;
	static final int SELECTED_MAP_DIALOG = 2;
	ListView cityList;
	CityManager cityManager;
	private boolean forceSelect;
	private TextView storageInfoText;

	private void initViews() {
		CommonUtils.setupWindow(this, getIntent().getBooleanExtra("FROM_FTT", false));
		setContentView(R.layout.city_list);

		setupDoneButton();
		cityList = (ListView) findViewById(R.id.city_list);
		DialogUtil.setupLayout(this, R.id.city_list_parent);

		cityManager = CityManager.getInstance();
		CityListAdapter adapter = new CityListAdapter(this);
		View view = View.inflate(this, R.layout.city_list_footer, null);
		storageInfoText = (TextView) view.findViewById(R.id.storage_info_text);
		// The footer is attached before setAdapter, which older ListView versions require. Passing
		// false keeps the footer row from being selectable.
		cityList.addFooterView(view, null, false);
		cityList.setAdapter(adapter);

		cityList.setOnKeyListener(new CityListKeyListener(this));

		updateStorageInfo();
	}

	private void setupDoneButton() {
		findViewById(R.id.city_list_done_button).setOnClickListener(
			new DoneClickListener(this));
	}

	final void updateStorageInfo() {
		long freeSpace = getFreeStorage();
		// Zero still counts as available space. Only a negative result, where the selection needs
		// more than is free, shows the insufficient-memory text.
		if (freeSpace >= 0) {
			String size = StorageUtils.formatSize(this, freeSpace);
			String text = getString(R.string.IDS_AVAILABLE).toLowerCase();
			storageInfoText.setText(size + " " + text);
		} else {
			storageInfoText.setText(R.string.IDS_INSUFFICIENT_MEMORY);
		}
	}

	final long getFreeStorage() {
		// Installed size is added back because those cities already occupy space. For example, 500
		// MB free, 300 MB selected and 100 MB installed leaves 300 MB.
		return StorageUtils.getAvailableStorage() - cityManager.getSelectedSize() + cityManager.getInstalledSize();
	}

	final void saveAndFinish() {
		cityManager.applySelection(cityManager.getSelectedCities());
		finish();
	}

	@Override
	public void finish() {
		super.finish();
		cityManager.release();
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		initViews();
		// With FORCE_SELECT set, the user is first told to uncheck cities to free memory.
		forceSelect = getIntent().getBooleanExtra("FORCE_SELECT", false);
		if (forceSelect) {
			showDialog(UNCHECK_CITIES_DIALOG);
		}
	}

	@Override
	protected Dialog onCreateDialog(int id) {
		Dialog dialog;
		switch (id) {
			case UNCHECK_CITIES_DIALOG:
				 dialog = DialogFactory.createMessageBuilder(this, R.string.IDS_D_CITIES, R.string.IDS_UNCHECK_CITIES_TO_REDUCE_MEMORY_USE, null)
				 					   .create();
				break;
			case SD_CARD_DIALOG:
				dialog = DialogFactory.createMessageBuilder(this, R.string.IDS_D_CITIES, R.string.IDS_SD_CARD_UNAVAILABLE_FOR_DOWNLOADING, new SdCardDialogListener(this))
									  .create();
				break;

			case SELECTED_MAP_DIALOG:
				SelectionDialogListener sll = new SelectionDialogListener(this);
				AlertDialog.Builder builder = DialogFactory.createConfirmBuilder(this, R.string.IDS_D_CITIES, R.string.IDS_THE_SELECTED_MAP_INFORMATION_WILL, sll);
				builder.setPositiveButton(R.string.IDS_YES, sll);
				dialog = builder.create();
				break;

			default:
				dialog = super.onCreateDialog(id);
			}
		return dialog;
	}

	@Override
	protected void onPrepareDialog(int id, Dialog dialog) {
		super.onPrepareDialog(id, dialog);
		if ((id == UNCHECK_CITIES_DIALOG) || (id == SD_CARD_DIALOG)) {
			// Removing the dialog, rather than dismissing it, drops the cached confirmation so the
			// next showDialog builds it afresh through onCreateDialog.
			removeDialog(SELECTED_MAP_DIALOG);
		}
	}
}
