/*
 * Runs a screen for composing a Facebook post: a message of up to 280 characters plus a place
 * chosen through a location drop-down tied to a wizard. Posting builds a Place from the
 * drop-down's type code and sends request 11006 with the place, the message and the session access
 * token, and PostCallback receives the result. onCreate records the starting message and wizard
 * text. hasChanges compares against these to decide whether back and Home must confirm discarding.
 * Dialogs are built by id, and the error and login dialogs both show errorMessage, which
 * onPrepareDialog refreshes on each showing.
 */
package com.jalnetec.app.atlasbook.share;

import android.app.AlertDialog;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.text.InputFilter;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import com.jalnetec.app.atlasbook.ActivityStack;
import com.jalnetec.app.atlasbook.commonui.BaseActivity;
import com.jalnetec.app.atlasbook.commonui.LocWizardDropDownBtn;
import com.jalnetec.app.atlasbook.commonui.WizardController;
import com.jalnetec.app.atlasbook.core.AppContext;
import com.jalnetec.app.util.CommonUtils;
import com.jalnetec.app.util.DialogFactory;
import com.jalnetec.app.util.DialogUtil;
import com.jalnetec.app.util.HomeNavigator;
import com.jalnetec.app.util.facebook.FacebookSession;
import com.jalnetec.nb.data.Location;
import com.jalnetec.nb.data.Place;
import com.vznavigator.Tablet.R;

public class FacebookUpdateActivity extends BaseActivity {

	/**
	 * Dialog ids used as case labels, so they must stay compile-time constants.
	 */
	private final int locationDialogId = 0;
	private final int errorDialogId = 1;
	private final int postedDialogId = 2;
	private final int gpsDialogId = 3;
	private final int loginDialogId = 4;

	/**
	 * Shared by the location and GPS progress dialogs; the location case reuses an existing
	 * instance while the GPS case always replaces it.
	 */
	private ProgressDialog progressDialog;
	private TextView counterView;
	String errorMessage;
	int statusCode;

	Handler handler = new UpdateHandler(this);
	private final TextWatcher textWatcher = new CounterTextWatcher(this);
	/**
	 * Enforced by the LengthFilter on the message field and shown as the counter's denominator.
	 */
	private static final int MAX_MESSAGE_LENGTH = 280;
	private static final int WIZARD_TYPE = 2;

	private String originalMessage = "";
	private String originalAccount = "";

	EditText messageField;
	LocWizardDropDownBtn dropDownButton;

	/**
	 * Only the length of s is used, e.g. 12 characters gives "12 / 280"; the counter also becomes
	 * visible on the first call.
	 */
	final void updateCounter(CharSequence s, int start, int before, int count) {
		int length = s.length();
		this.counterView.setText(length + " / " + MAX_MESSAGE_LENGTH);
		this.counterView.setVisibility(View.VISIBLE);
	}

	/**
	 * messageType is used as the key of a boolean extra set to true.
	 */
	void openShareScreen(String messageType) {
		Intent intent = new Intent();
		intent.setClass(this, PlaceMsgShareActivity.class);
		intent.putExtra(messageType, true);

		int index = ActivityStack.activityHistory
				.indexOf(PlaceMsgShareActivity.class);

		// When PlaceMsgShareActivity is already in the history at an index above 0, the stack is
		// popped back to it and the existing instance is brought forward. When it is absent (-1)
		// or at index 0, a fresh one is started and this screen finishes.
		if (index > 0) {
			ActivityStack.activityHistory.popTo(PlaceMsgShareActivity.class);
			intent.setFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT);
			startActivity(intent);
		} else {
			startActivity(intent);
			finish();
		}
	}

	/**
	 * @return true, if either the message or the content in place/msg box has
	 *         changed else false
	 */
	private boolean hasChanges() {
		// With no original message (null or empty), any text counts as a change; otherwise the
		// field must differ from it, e.g. original "Hi" and field "Hi" gives false.
		boolean messageContentIsChanged = ((originalMessage != null && !originalMessage
				.equals("")) ? (!messageField.getText().toString()
				.equals(originalMessage))
				: messageField.getText().length() != 0);

		String currentAccount = WizardController.getInstance(this, (byte) WIZARD_TYPE).getContentText();

		// Same rule for the wizard text: with no original, any non-empty current text counts as
		// changed.
		boolean accountIsChanged = (originalAccount != null && !originalAccount
				.equals("")) ? (!originalAccount.equals(currentAccount))
				: ((currentAccount != null && !currentAccount.equals("")) ? true
						: false);

		// The drop-down's own flag catches changes that neither text comparison sees.
		return (messageContentIsChanged || accountIsChanged || dropDownButton
				.isChangeFlagged());
	}

	final void postToFacebook() {
		String message = messageField.getText().toString();
		String access_token = FacebookSession.forApp(
				"YOUR_FACEBOOK_APP_ID").getAccessToken();
		Place place = new Place();
		// Type code 8 sends a Place holding a new Location with ty 0, and code 1 sends an empty
		// Place. Every other code takes the place from the drop-down through getPlaceAndSave.
		if (dropDownButton.getTypeCode() == 8) {
			Location loc = new Location();
			loc.setTy(0);
			place.setLocation(loc);
		} else if (dropDownButton.getTypeCode() != 1) {
			place = dropDownButton.getPlaceAndSave();
		}
		// The request completes asynchronously, and its outcome reaches PostCallback rather than
		// returning here.
		AppContext.getInstance().sendRequest(11006,
				new Object[] { place, message, access_token },
				new PostCallback(this));
	}

	@Override
	protected final void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		CommonUtils.prepareActivity(this);
		setContentView(R.layout.share_facebook_update);

		DialogUtil.initParentLayout(this, R.id.share_facebook_parent);

		// Defaults to true, so the wizard content is cleared unless the caller passes false.
		boolean cleanWizard = getIntent().getBooleanExtra(
				"clean_wizard", true);
		if (cleanWizard) {
			WizardController.getInstance(this, (byte) WIZARD_TYPE).setContent(0, null);
		}

		dropDownButton = (LocWizardDropDownBtn) findViewById(R.id.drop_down_button);
		dropDownButton.setType((byte) 5);
		dropDownButton
				.setOnContentChangedListener(new DropDownContentListener(this));

		this.setTheme(R.style.Theme_Dialog);
		this.counterView = (TextView) this
				.findViewById(R.id.facebook_text_counter);
		messageField = (EditText) this.findViewById(R.id.facebook_message_text);
		// The watcher is attached before the message is set, so the text set on the next line
		// already updates the counter.
		messageField.addTextChangedListener(textWatcher);
		messageField.setText(getIntent().getStringExtra("msg_content"));
		messageField.setFilters(new InputFilter[] { new InputFilter.LengthFilter(
				MAX_MESSAGE_LENGTH) });
		messageField.setOnLongClickListener(new MessageLongClickListener(this));
		Button b = (Button) findViewById(R.id.facebook_post);
		b.setOnClickListener(new PostClickListener(this));
		// May be null when no message extra was passed; hasChanges treats null the same as empty.
		originalMessage = getIntent().getStringExtra("msg_content");
		// Read after the optional clearing above, so a cleared wizard becomes the baseline for
		// hasChanges.
		originalAccount = WizardController.getInstance(this, (byte) WIZARD_TYPE).getContentText();

		dropDownButton.setFocusable(true);
		dropDownButton.setFocusableInTouchMode(true);
		dropDownButton.requestFocus();
	}

	@Override
	protected final Dialog onCreateDialog(int id) {
		AlertDialog dialog = null;
		switch (id) {
		case locationDialogId:
			if (progressDialog == null) {
				progressDialog = DialogFactory.createProgressDialog(this,
						new ProgressCancelListener(this));
			}
			progressDialog.setMessage(getString(R.string.IDS_UPDATE_LOCATION)
					+ getString(R.string.IDS_ELLIPSIS));
			progressDialog.setIndeterminate(true);
			dialog = this.progressDialog;
			break;
		case errorDialogId:
			dialog = DialogFactory
					.createAlertBuilder(this, true)
					.setCancelable(false)
					.setMessage(this.errorMessage)
					.setPositiveButton(R.string.IDS_OK, new ErrorOkListener(this))
					.create();
			break;

		case postedDialogId:
			dialog = DialogFactory
					.createAlertBuilder(this, true)
					.setPositiveButton(R.string.IDS_OK, new PostedOkListener(this))
					.setMessage(R.string.IDS_LOCATION_POSTED_TO_FACEBOOK)
					.create();
			// Cancelling the posted dialog goes to its own listener instead of the OK handler.
			dialog.setOnCancelListener(new PostedCancelListener(this));
			break;
		case gpsDialogId:
			progressDialog = DialogFactory
					.createProgressDialog(this, new GpsCancelListener(this));
			progressDialog.setMessage(getString(R.string.IDS_GETTING_GPS)
					+ getString(R.string.IDS_ELLIPSIS));
			progressDialog.setIndeterminate(true);
			dialog = this.progressDialog;
			break;
		case loginDialogId:
			dialog = DialogFactory
					.createAlertBuilder(this, true)
					.setCancelable(false)
					.setMessage(this.errorMessage)
					.setPositiveButton(R.string.IDS_DISMISS,
							new LoginDismissListener(this))
					.setNegativeButton(R.string.IDS_LOG_INTO_FACEBOOK,
							new LoginListener(this)).create();
			break;
		case 3927450:
			dialog = DialogUtil.createExitDialog(this);
			break;
		}
		return dialog;
	}

	@Override
	public final boolean onCreateOptionsMenu(Menu menu) {
		// Item id 2 matches case 2 in onOptionsItemSelected, which clears the form.
		menu.add(Menu.NONE, 2, Menu.NONE, R.string.IDS_CLEAR_ALL)
				.setIcon(R.drawable.menu_clear_fields);
		MenuInflater inflater = getMenuInflater();
		inflater.inflate(R.menu.basic_option_menu, menu);
		return true;
	}

	@Override
	public final boolean onKeyDown(int keyCode, KeyEvent event) {
		boolean ret = false;
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			if (hasChanges()) {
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
	public final boolean onOptionsItemSelected(MenuItem item) {
		boolean ret = false;
		switch (item.getItemId()) {
		case 2:
			// Clearing resets the drop-down and closes its wizard state, empties the message, then
			// redraws the drop-down.
			dropDownButton.resetToDefault();
			dropDownButton.onWizardClosed();
			messageField.setText("");
			dropDownButton.refresh();
			ret = true;
			break;
		case R.id.menu_home:
			if (hasChanges()) {
				DialogUtil.showConfirmDialog(this,
						R.string.IDS_CHANGES_WILL_BE_LOST_CONTINUE, R.string.IDS_YES,
						R.string.IDS_NO, new HomeListener(this), null);
			} else {
				HomeNavigator.goHome(this);
			}
			ret = true;
			break;
		case R.id.menu_exit:
			// Exit is passed to the handler as message 3927450, not shown directly with
			// showDialog.
			handler.sendEmptyMessage(3927450);
			ret = true;
			break;

		}
		return ret;
	}

	@Override
	protected final void onPrepareDialog(int id, Dialog dialog) {
		super.onPrepareDialog(id, dialog);
		switch (id) {
		// Both dialogs display errorMessage, so a reused dialog picks up the latest text here.
		case errorDialogId:
		case loginDialogId:
			AlertDialog alertDialog = (AlertDialog) dialog;
			alertDialog.setMessage(this.errorMessage);
			break;
		}
	}

}
