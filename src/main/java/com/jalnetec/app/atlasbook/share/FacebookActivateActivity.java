/*
 * Runs a screen where the user enters an activation code, can tap a link to fetch a key, and
 * submits the code with a button. The link, the button, the dialog buttons and the cancel actions
 * are handled by helper classes built with this activity. Progress, message and exit dialogs are
 * built on demand from an id in onCreateDialog. Back and Home ask before leaving while the code
 * field holds non-blank text. errorMessage must be set before the message dialog is shown, because
 * both creation and onPrepareDialog read it.
 */
package com.jalnetec.app.atlasbook.share;

import android.app.AlertDialog;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.os.Bundle;
import android.os.Handler;
import android.text.Spannable;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.view.KeyEvent;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import com.jalnetec.app.atlasbook.commonui.BaseActivity;
import com.jalnetec.app.util.CommonUtils;
import com.jalnetec.app.util.DialogFactory;
import com.jalnetec.app.util.DialogUtil;
import com.jalnetec.app.util.HomeNavigator;
import com.vznavigator.Tablet.R;

public class FacebookActivateActivity extends BaseActivity {

	/**
	 * Dialog ids passed to showDialog; being final and initialized with constants, they can serve
	 * as case labels in onCreateDialog and onPrepareDialog.
	 */
	private final int requestingDialogId = 0;
	private final int keyDialogId = 1;
	private final int messageDialogId = 2;
	/**
	 * Holds whichever progress dialog was built last, since the requesting and key cases both
	 * overwrite it.
	 */
	private ProgressDialog progressDialog;
	String errorMessage;
	EditText activationCodeField;
	Handler handler = new ActivateHandler(this);

	private boolean isBlank(String text) {
		return text.trim().length() == 0;
	}

	/**
	 * Whitespace-only input counts as empty, so a field holding "   " returns false and leaving
	 * skips the confirmation.
	 */
	private boolean hasText() {
		if (activationCodeField.getText().toString().trim().length() == 0) {
			return false;
		}
		return true;
	}

	@Override
	protected final void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		CommonUtils.prepareActivity(this);
		setContentView(R.layout.share_facebook_activate);
		this.activationCodeField = (EditText) this
				.findViewById(R.id.facebook_activate_code);
		this.setTheme(R.style.Theme_Dialog);

		TextView tx = (TextView) findViewById(R.id.facebook_get_key);
		tx.setMovementMethod(LinkMovementMethod.getInstance());
		// BufferType.SPANNABLE makes getText return a Spannable, which the cast below relies on.
		tx.setText(R.string.IDS_GET_KEY, TextView.BufferType.SPANNABLE);

		ClickableSpan clickable = new GetKeyLinkSpan(this);

		Spannable span = (Spannable) tx.getText();
		// The span covers the whole text, so a tap anywhere on it fires GetKeyLinkSpan; the
		// LinkMovementMethod set above is what routes taps to the span.
		span.setSpan(clickable, 0, tx.getText().length(),
				Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

		Button b = (Button) findViewById(R.id.facebook_activate_submit);
		b.setOnClickListener(new SubmitClickListener(this));
	}

	@Override
	protected final Dialog onCreateDialog(int id) {
		// Unknown ids fall through every case and return null.
		AlertDialog dialog = null;
		switch (id) {
		case requestingDialogId:
			progressDialog = DialogFactory
					.createProgressDialog(this, new RequestCancelListener(this));
			progressDialog.setMessage(getString(R.string.IDS_REQUESTING_ACTIVATION)
					+ getString(R.string.IDS_ELLIPSIS));
			progressDialog.setIndeterminate(true);
			dialog = this.progressDialog;
			break;
		case keyDialogId:
			progressDialog = DialogFactory
					.createProgressDialog(this, new KeyCancelListener(this));
			progressDialog.setMessage(getString(R.string.IDS_GET_KEY)
					+ getString(R.string.IDS_ELLIPSIS));
			progressDialog.setIndeterminate(true);
			dialog = this.progressDialog;

			break;
		case messageDialogId:
			dialog = DialogFactory.createAlertBuilder(this, true)
					.setCancelable(false)
					.setMessage(this.errorMessage)
					.setPositiveButton(R.string.IDS_OK, new DismissListener(this))
					.create();
			break;
		// Same id that the exit menu item passes to showDialog.
		case 3927450:
			dialog = DialogUtil.createExitDialog(this);
			break;
		}
		return dialog;
	}

	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		MenuInflater inflater = getMenuInflater();
		inflater.inflate(R.menu.basic_option_menu, menu);
		return true;
	}

	@Override
	public final boolean onKeyDown(int keyCode, KeyEvent event) {
		boolean ret = false;
		// Only the back key is handled; every other key returns false without reaching super.
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			if (this.hasText()) {
				ret = true;
				DialogUtil.showDiscardChangesDialog(this,
						R.string.IDS_CHANGES_WILL_BE_LOST_CONTINUE, R.string.IDS_YES,
						R.string.IDS_NO);
			} else {
				ret = super.onKeyDown(keyCode, event);
			}
		}
		return ret;
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		boolean ret = false;
		switch (item.getItemId()) {
		case R.id.menu_home:
			if (this.hasText()) {
				DialogUtil.showConfirmDialog(this,
						R.string.IDS_CHANGES_WILL_BE_LOST_CONTINUE, R.string.IDS_YES,
						R.string.IDS_NO, new LostChangesListener(this), null);
			} else {
				HomeNavigator.goHome(this);
			}
			ret = true;
			break;
		case R.id.menu_exit:
			this.showDialog(3927450);
			ret = true;
			break;

		}
		return ret;
	}

	@Override
	protected final void onPrepareDialog(int id, Dialog dialog) {
		// Android calls this each time a managed dialog is shown, but onCreateDialog only once per
		// id, so the message is refreshed here to show the current errorMessage.
		super.onPrepareDialog(id, dialog);
		switch (id) {
		case messageDialogId:
			AlertDialog alertDialog = (AlertDialog) dialog;
			alertDialog.setMessage(this.errorMessage);
			break;
		}
	}

}
