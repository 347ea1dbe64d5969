/*
 * License-key entry panel that can also show purchase links. The key field is prefilled with the
 * stored key or the "ABNV5-" prefix. Submission goes through LicenseSubmitListener, which can call
 * checkLicenseKey, and validation progress and results go through the validating and message
 * dialogs. exitPending marks that the panel is closing. The handler then sets RESULT_CANCELED, and
 * the message dialog's OK also disables the submit button. forceInputLicense changes exit
 * behavior: it hides the home menu item and routes back presses to the exit dialog.
 */
package com.jalnetec.app.atlasbook;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.Spannable;
import android.text.TextPaint;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.view.KeyEvent;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.jalnetec.app.atlasbook.commonui.BaseActivity;
import com.jalnetec.app.atlasbook.core.ActivityCallback;
import com.jalnetec.app.atlasbook.core.AppSettings;
import com.jalnetec.app.util.DialogFactory;
import com.jalnetec.app.util.DialogUtil;
import com.jalnetec.app.util.HomeNavigator;
import com.vznavigator.Tablet.R;

@SuppressWarnings("deprecation")
public class LicensePanelActivity extends BaseActivity {
	public static final String EXTRA_FORCE_INPUT_LICENSE = "force_input_license";
	public static final String EXTRA_FROM_MY_ACCOUNT = "from_my_account";
	boolean					forceInputLicense;
	boolean					fromMyAccount;
	boolean					exitPending;

	/**
	 * Valid means at least 10 characters and starting with "ABNV5-" in any case. "abnv5-1234"
	 * passes; "ABNV5-12" fails for being only 8 characters long.
	 */
	private boolean isValidLicenseKey(String key) {

		if (key.length() < 10) {
			return false;
		}
		if (!key.toLowerCase().startsWith("ABNV5-".toLowerCase())) {
			return false;
		}
		return true;
	}

	// Lets the submit listener check a key
	static boolean checkLicenseKey(LicensePanelActivity activity, String key) {
		return activity.isValidLicenseKey(key);
	}

	/**
	 * Counts as entered whenever the trimmed field differs from the bare prefix. An empty field
	 * therefore also counts as entered.
	 */
	private boolean hasLicenseKeyEntered() {
		String key = licenseKeyField.getText().toString().trim();
		return !key.equals("ABNV5-");
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		this.setContentView(R.layout.license_panel);
		this.setTheme(R.style.Theme_Dialog);

		forceInputLicense = getIntent().getBooleanExtra(
				EXTRA_FORCE_INPUT_LICENSE, false);
		fromMyAccount = getIntent().getBooleanExtra(EXTRA_FROM_MY_ACCOUNT,
				false);

		licenseKeyField = (EditText) findViewById(R.id.license_key);
		// The stored key is shown only on a forced entry where a key is already saved; in every
		// other case the user starts from the prefix.
		if (forceInputLicense && !AppSettings.getInstance(this).getLicenseKey().equals("")) {
			licenseKeyField.setText(AppSettings.getInstance(this).getLicenseKey());
		} else {
			licenseKeyField.setText("ABNV5-");
		}

		Button button = (Button) findViewById(R.id.license_panel_submit);
		button.setOnClickListener(new LicenseSubmitListener(this));
		Button skipButton = (Button) findViewById(R.id.license_panel_skip);
		skipButton.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				LicensePanelActivity.this.setResult(Activity.RESULT_OK, null);
				exitPending = true;
				finish();
			}
		});

		// The skip handler stays wired, but the button is hidden, so the user cannot reach it.
		skipButton.setVisibility(View.GONE);

		LinearLayout llPurchaseInfo = (LinearLayout) this
				.findViewById(R.id.license_purchase_info);
		if (AppSettings.getInstance(this).getPurchaseInfo() != null) {
			final String[] purchaseInfo = AppSettings.getInstance(this).getPurchaseInfo();
			// entries come in pairs: text, then link (empty for none)
			for (int i = 0; i < AppSettings.getInstance(this).getPurchaseInfoCount(); i++) {
				TextView info = (TextView) View.inflate(this,
						R.layout.purchase_info, null);
				info.setText(purchaseInfo[i * 2]);
				if (!"".equals(purchaseInfo[i * 2 + 1])) {
					final String url = purchaseInfo[i * 2 + 1];
					// Setting the text again as SPANNABLE is what makes the cast of getText to
					// Spannable below valid.
					info.setText(purchaseInfo[i * 2],
									TextView.BufferType.SPANNABLE);
					info.setMovementMethod(LinkMovementMethod.getInstance());
					Spannable spans = (Spannable) info.getText();
					ClickableSpan clickSpan = new ClickableSpan() {
						@Override
						public void onClick(View widget) {
							Intent browse = new Intent(Intent.ACTION_VIEW,
											Uri.parse(url));
							LicensePanelActivity.this.startActivity(browse);
						}

						@Override
						public void updateDrawState(TextPaint ds) {
							ds.setUnderlineText(true);
						}
					};
					// The clickable span covers the whole text, so a tap anywhere on it opens the
					// link in a browser.
					spans.setSpan(clickSpan, 0, info.getText().length(),
									Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
				}

				llPurchaseInfo.addView(info);
			}
		}
	}

	ActivityCallback licenseListener = new LicenseValidationListener(this);

	EditText licenseKeyField;
	private ProgressDialog progressDialog;

	/**
	 * Ids for showDialog; the exit dialog uses 3927450 instead.
	 */
	private final int validatingDialogId = 1;
	private final int messageDialogId = 2;

	/**
	 * Message for the message dialog. Set it before showing that dialog; onPrepareDialog copies it
	 * in every time.
	 */
	String purchaseMessage;

	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		MenuInflater inflator = getMenuInflater();
		inflator.inflate(R.menu.basic_option_menu, menu);
		return super.onCreateOptionsMenu(menu);
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {

		switch (item.getItemId()) {
		case R.id.menu_home:
			// Asks for confirmation before going home only when something other than the bare
			// prefix was typed.
			if (hasLicenseKeyEntered()) {
				DialogUtil.showConfirmDialog(this, R.string.IDS_CHANGES_WILL_BE_LOST_CONTINUE,
								R.string.IDS_YES, R.string.IDS_NO,
								new DialogInterface.OnClickListener() {

									public void onClick(DialogInterface dialog,
													int which) {
										HomeNavigator.goHome(LicensePanelActivity.this);
									}

								}, null);
			} else {
				HomeNavigator.goHome(LicensePanelActivity.this);
			}
			return true;
		case R.id.menu_exit:
			showDialog(3927450);
			return true;
		default:
			return super.onOptionsItemSelected(item);
		}
	}

	@Override
	protected final Dialog onCreateDialog(int id) {
		AlertDialog.Builder builder;

		Dialog dialog = null;
		switch (id) {

		// The progress dialog is kept in a field, and ValidationCancelListener handles cancelling
		// it during validation.
		case validatingDialogId:
			progressDialog = DialogFactory
							.createProgressDialog(this, new ValidationCancelListener(this));
			dialog = progressDialog;
			progressDialog.setMessage(getString(R.string.IDS_VALIDATING_LICENSE)
							+ getString(R.string.IDS_ELLIPSIS));
			progressDialog.setIndeterminate(true);
			break;

		case 3927450:
			// A forced entry that did not come from the account screen gets a dedicated exit
			// prompt: Yes goes to ExitConfirmListener and No does nothing. Every other case uses
			// the shared exit dialog.
			if (forceInputLicense && !fromMyAccount) {
				builder = DialogFactory.createAlertBuilder(this, true);
				builder.setMessage(getString(R.string.IDS_EXIT_PRODNAME))
								.setPositiveButton(
												R.string.IDS_YES,
												new ExitConfirmListener(this))
								.setNegativeButton(
												R.string.IDS_NO,
												new DialogInterface.OnClickListener() {
													public void onClick(
																	DialogInterface dialog,
																	int which) {

													}
												});
				dialog = builder.create();
			} else {
				dialog = DialogUtil.createExitDialog(this);
			}
			break;

		case messageDialogId:
			builder = DialogFactory.createAlertBuilder(this, true);
			// Not cancelable, so the user must press OK. OK disables the submit button so it
			// cannot be pressed again, marks exit pending and finishes.
			builder.setCancelable(false).setMessage(purchaseMessage)
							.setPositiveButton(R.string.IDS_OK,
											new DialogInterface.OnClickListener() {
												public void onClick(
																DialogInterface dialog,
																int which) {
													final Button button = (Button) findViewById(R.id.license_panel_submit);
													button.setClickable(false);
													exitPending = true;
													finish();
												}
											});

			dialog = builder.create();
			break;
		}

		return dialog;
	}

	@Override
	protected final void onPrepareDialog(int id, Dialog dialog) {
		super.onPrepareDialog(id, dialog);

		switch (id) {

		case messageDialogId:
			((AlertDialog) dialog).setMessage(purchaseMessage);
			break;
		}
	}

	@Override
	public boolean onPrepareOptionsMenu(Menu menu) {
		if (forceInputLicense) {
			MenuItem home = menu.findItem(R.id.menu_home);
			home.setVisible(false);
		}
		return super.onPrepareOptionsMenu(menu);
	}

	@Override
	public final boolean onKeyDown(int keyCode, KeyEvent event) {
		// On a forced entry, back opens the exit dialog instead of leaving. Otherwise back asks to
		// confirm when a key was typed, and falls through to the default handling when only the
		// prefix is there.
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			if (forceInputLicense) {
				showDialog(3927450);
				return false;
			} else {
				if (hasLicenseKeyEntered()) {
					DialogUtil.showConfirm(this,
									R.string.IDS_CHANGES_WILL_BE_LOST_CONTINUE,
									R.string.IDS_YES, R.string.IDS_NO);
					return true;
				}
				return super.onKeyDown(keyCode, event);
			}

		}

		// Keys other than back return false here without reaching the superclass.
		return false;
	}

	Handler handler = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			// Any message that arrives after exitPending is set makes the result RESULT_CANCELED,
			// replacing an earlier RESULT_OK.
			if (exitPending) {
				setResult(Activity.RESULT_CANCELED, null);
			}
		}
	};

}
