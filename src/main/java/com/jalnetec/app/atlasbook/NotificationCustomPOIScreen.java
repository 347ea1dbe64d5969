/*
 * Dialog-style screen asking the user to accept or decline a custom POI category. The category
 * name and an insert flag come from the intent. Accept closes the screen and downloads the
 * category's fileset, showing progress while DownloadCustomCategoryListener follows the download.
 * Decline closes it, removes the category from settings and deletes its fileset. The file set is
 * refreshed even when the deletion fails. onResume reapplies the facade's window settings every
 * time the screen comes back.
 */
package com.jalnetec.app.atlasbook;

import android.content.DialogInterface;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.TextView;

import com.jalnetec.ab.fileset.FilesetException;
import com.jalnetec.ab.fileset.FilesetProperty;
import com.jalnetec.app.atlasbook.commonui.AlertDialogHelper;
import com.jalnetec.app.atlasbook.commonui.BaseActivity;
import com.jalnetec.app.atlasbook.core.AppContext;
import com.jalnetec.app.atlasbook.core.AppSettings;
import com.jalnetec.app.util.CommonUtils;
import com.jalnetec.app.util.DialogUtil;
import com.jalnetec.app.util.log.Logger;
import com.vznavigator.Tablet.R;

public class NotificationCustomPOIScreen extends BaseActivity {

	String categoryName = "";

	/**
	 * Read from "custompoi_insert", which defaults to true when the extra is missing.
	 */
	private boolean insertMode = true;

	/**
	 * The settings entry is removed first and is not restored if deleting the fileset throws. The
	 * finally block refreshes the file set in both outcomes.
	 */
	private void removeCustomCategory(String name) {
		AppSettings.getInstance(getApplicationContext()).removeCustomCategory(name);

		try {
			String fileSetName = CommonUtils.toFilesetName(name);
			AppContext.get().getFileSetManager().getFilesetFactory().getFileset(
							new FilesetProperty(fileSetName)).delete();
		} catch (FilesetException ae) {
			Logger.e(this, "remove custorm category fail");
			Logger.logException(ae);
		} finally {
			AppContext.get().getFileSet().refresh();
		}
	}

	/**
	 * Downloads just the one fileset whose name CommonUtils derives from the category name. The
	 * progress cancel listener takes no action.
	 */
	private void downloadCategory(String name) {
		FilesetProperty[] property = new FilesetProperty[1];
		property[0] = new FilesetProperty(CommonUtils.toFilesetName(name));
		String message = getString(R.string.IDS_DOWNLOADING_MESSAGES) + "\n"
						+ getString(R.string.IDS_CUSTOM_CATEGORY);

		AlertDialogHelper.showProgress(message, new DialogInterface.OnCancelListener() {
			public void onCancel(DialogInterface dialog) {
			}
		});

		AppContext.get().getFileSetManager().download(property, new DownloadCustomCategoryListener(this));
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.notification_msg);

		insertMode = getIntent().getBooleanExtra("custompoi_insert",
						true);
		categoryName = getIntent().getStringExtra("custompoi_name");

		TextView titleView = (TextView) findViewById(R.id.alertTitle);
		titleView.setText(R.string.IDS_PRODNAME);

		TextView titleSMS = (TextView) findViewById(R.id.msg_sms_hint);
		titleSMS.setVisibility(View.VISIBLE);
		titleSMS.setTextAppearance(getApplicationContext(),
						android.R.style.TextAppearance_Medium);
		titleSMS.setText(R.string.IDS_CUSTOM_CATEGORY_MESSAGE);

		TextView message = (TextView) findViewById(R.id.message_text);
		message.setText(CommonUtils.formatString(getApplicationContext(),
						R.string.IDS_ADD_S_LOCATIONS_TO_CATEGORY, new Object[] { categoryName }));

		// Decline removes the category; accept downloads it. Each handler calls finish() first,
		// and the work after it still runs, because finish only schedules closing the activity.
		if (insertMode) {
			Button noBtn = (Button) findViewById(R.id.no_btn);
			noBtn.setText(R.string.IDS_DECLINE);
			noBtn.setOnClickListener(new View.OnClickListener() {
				public void onClick(View v) {
					finish();
					removeCustomCategory(categoryName);
				}
			});

			Button yesBtn = (Button) findViewById(R.id.yes_btn);
			yesBtn.setText(R.string.IDS_ACCEPT);
			yesBtn.setOnClickListener(new View.OnClickListener() {
				public void onClick(View v) {
					finish();
					downloadCategory(categoryName);
				}
			});
		} else {
			Button noBtn = (Button) findViewById(R.id.no_btn);
			noBtn.setText(R.string.IDS_DECLINE);
			noBtn.setOnClickListener(new View.OnClickListener() {
				public void onClick(View v) {
					finish();
					removeCustomCategory(categoryName);
				}
			});

			Button yesBtn = (Button) findViewById(R.id.yes_btn);
			yesBtn.setText(R.string.IDS_ACCEPT);
			yesBtn.setOnClickListener(new View.OnClickListener() {
				public void onClick(View v) {
					finish();
					downloadCategory(categoryName);
				}
			});
		}
		DialogUtil.setupDialogWindow(this);
	}

	@Override
	protected void onResume() {
		super.onResume();
		AppContext.get().getFacadeManager().applyWindowSettings(getWindow());
	}

}
