/*
 * Shows a form for reporting an issue: the user picks an issue type from a list chosen by the
 * calling screen, may type a message and an email, and then sends or cancels. onCreate builds the
 * views and attaches the listener classes, which call back into this activity and read its
 * package-private fields. The chosen type is kept as an index into issueTypes, with -1 meaning
 * nothing is chosen yet. SendClickListener checks that index and turns the label into a fixed code
 * through getIssueTypeCode before the report goes to the navigation controller.
 */
package com.jalnetec.app.nexgen.feedback;

import android.content.res.Configuration;
import android.os.Bundle;
import android.text.Editable;
import android.text.InputFilter;
import android.view.inputmethod.EditorInfo;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import com.jalnetec.app.nexgen.BaseActivity;
import com.jalnetec.app.nexgen.logging.AlertDialogBuilder;
import com.vznavigator.Tablet.R;

public class FeedbackActivity extends BaseActivity {

	private Button issueTypeButton;
	private Button sendButton;
	private Button cancelButton;

	/**
	 * Localized labels filled in by loadIssueTypes; indexes from the choice dialog point into this
	 * array.
	 */
	String[] issueTypes;

	/**
	 * Intent extra that carries the calling screen's id as a short.
	 */
	public static String SCREEN_ID_EXTRA = "SCREEN_ID";

	short screenId;

	EditText messageText;

	private int orientation;

	EditText userEmail;

	String emailPrefix = "email:";

	String emailSeparator = ";";

	void showDialog(String message) {
		new AlertDialogBuilder(this).setMessage(message).setCancelable(true).setPositiveButton(getResources().getString(R.string.IDS_OK), new DismissDialogListener(this)).show();
	}

	private void initViews() {
		setContentView(R.layout.feedback);
		messageText = (EditText) findViewById(R.id.message_text);
		// Both text fields are capped at MAX_LENGTH, 300 characters, and the filter drops any
		// further input.
		messageText.setFilters(new InputFilter[] { new InputFilter.LengthFilter(MAX_LENGTH) });
		messageText.setImeOptions(EditorInfo.IME_ACTION_DONE);
		if (initialMessage != null) {
			messageText.setText(initialMessage);
		}
		messageText.setOnTouchListener(new MessageTouchListener(this));

		userEmail = (EditText) findViewById(R.id.user_email);
		userEmail.setFilters(new InputFilter[] { new InputFilter.LengthFilter(MAX_LENGTH) });

		findViewById(R.id.header_back_icon).setOnClickListener(new BackClickListener(this));

		issueTypeButton = (Button) findViewById(R.id.issue_type_button);
		issueTypeButton.setOnClickListener(new IssueTypeClickListener(this));
		// At this point selectedIssueIndex is still -1, so issueTypes, which is loaded only
		// further down, is not read yet.
		updateIssueTypeText();

		sendButton = (Button) findViewById(R.id.send_message);
		cancelButton = (Button) findViewById(R.id.cancel_message);

		sendButton.setOnClickListener(new SendClickListener(this));
		cancelButton.setOnClickListener(new CancelClickListener(this));
		
		if(getActionBar() != null){
   	 		getActionBar().hide();
   	    }

		final TextView title = (TextView) findView(R.id.header_title);
		title.setText(R.string.IDS_GIVE_FEEDBACK);

		// A missing extra gives 1, which loadIssueTypes treats like any id other than 2 or 12, so
		// the main screen list is used.
		screenId = getIntent().getShortExtra(SCREEN_ID_EXTRA, (short) 1);

		loadIssueTypes();

		orientation = getResources().getConfiguration().orientation;
	}

	final void showIssueTypeDialog() {
		// With nothing chosen, the list opens with the first item checked, but selectedIssueIndex
		// stays -1 until IssueTypeDialogListener receives a tap.
		new AlertDialogBuilder(this).setTitle(getResources().getString(R.string.IDS_ISSUE_TYPE)).setSingleChoiceItems(issueTypes, selectedIssueIndex == -1 ? 0 : selectedIssueIndex, new IssueTypeDialogListener(this)).build().show();
	}

	final void updateIssueTypeText() {
		if (selectedIssueIndex != -1) {
			issueTypeButton.setText(issueTypes[selectedIssueIndex]);
		}
	}

	private void loadIssueTypes() {
		if (screenId == 2) {
			issueTypes = getResources().getStringArray(R.array.detail_screen_issue_types);
		} else if (screenId == 12) {
			issueTypes = getResources().getStringArray(R.array.nav_screen_issue_types);
		} else {
			issueTypes = getResources().getStringArray(R.array.main_screen_issue_types);
		}
	}

	/**
	 * Matches the chosen label against the string resources, so the code follows the text and not
	 * its position. For example, a label equal to IDS_TRAFFIC gives "TRAFFIC" from any of the
	 * three lists, and an unmatched label gives "OTHER". selectedIssueIndex must not be -1, or the
	 * array lookup throws.
	 */
	final String getIssueTypeCode() {
		String selectedIssueText = issueTypes[selectedIssueIndex];
		String selectedCode = "OTHER";
		if (selectedIssueText.equals(getResources().getString(R.string.IDS_ADDRESS_IS_INCORRECT))) {
			selectedCode = "ADDRESS_INCORRECT";

		} else if (selectedIssueText.equals(getResources().getString(R.string.IDS_LOCATION_DOES_NOT_EXIST))) {
			selectedCode = "LOCATION_DNE";

		} else if (selectedIssueText.equals(getResources().getString(R.string.IDS_IS_A_RESIDENCE))) {
			selectedCode = "IS_RESIDENCE";

		} else if (selectedIssueText.equals(getResources().getString(R.string.IDS_BUSINESS_NAME_IS_INCORRECT))) {
			selectedCode = "NAME_INCORRECT";

		} else if (selectedIssueText.equals(getResources().getString(R.string.IDS_PHONE_NUMBER_IS_INCORRECT))) {
			selectedCode = "PHONE_INCORRECT";

		} else if (selectedIssueText.equals(getResources().getString(R.string.IDS_ONE_WAY_OR_RESTRICTED_STREET))) {
			selectedCode = "ONEWAY_STREET";

		} else if (selectedIssueText.equals(getResources().getString(R.string.IDS_DIRECTIONS_ARE_NOT_CORRECTS))) {
			selectedCode = "DIRECTION_INCORRECT";

		} else if (selectedIssueText.equals(getResources().getString(R.string.IDS_TRAFFIC))) {
			selectedCode = "TRAFFIC";
		}

		return selectedCode;
	}

	@Override
	public void onConfigurationChanged(Configuration newConfig) {
		super.onConfigurationChanged(newConfig);
	}

	/**
	 * Stays -1 until the user taps an item in the issue type dialog.
	 */
	int selectedIssueIndex = -1;

	private boolean sendPending;
	private Editable initialMessage;
	
	private static int MAX_LENGTH = 300;
	
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		initViews();
	}
}
