/*
 * Hosts the voice-search screen with two recording rows, tagged "local-search-poi" and "airport",
 * plus one extra address control whose kind depends on the configured speech engine. The rows
 * report through a shared listener and message handler. Dialogs are built by a dialog provider
 * that the activity hands to the app context on every resume. Lifecycle callbacks send numbered
 * commands to the app context, and a pick from the ambiguous-list screen is forwarded the same
 * way. A test-mode flag decides which debug menu items show.
 */
package com.jalnetec.app.atlasbook.asr;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.view.KeyEvent;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;

import com.jalnetec.app.atlasbook.AtlasConfig;
import com.jalnetec.app.atlasbook.SpeechEngine;
import com.jalnetec.app.atlasbook.commonui.BaseActivity;
import com.jalnetec.app.atlasbook.core.AppContext;
import com.jalnetec.app.util.DialogUtil;
import com.jalnetec.app.util.ErrorDialog;
import com.jalnetec.app.util.HomeNavigator;
import com.jalnetec.app.util.log.Logger;
import com.vznavigator.Tablet.R;

public class ASRActivity extends BaseActivity {
	AsrRow localSearchRow;
	AsrRow airportRow;
	AsrRow addressRow;
	private Button segAddressButton;
	String statusText = "";
	String errorMessage = null;
	/**
	 * Starts true, so with a filtered test menu the Play and Disable items show first; only the
	 * menu items with IDs 1 and 2 change it.
	 */
	private boolean testModeEnabled = true;
	private final int RESULT_MODE_A = 0;
	private final int RESULT_MODE_B = 1;
	private final int RESULT_MODE_C = 2;

	/**
	 * Handler message codes, separate from the hard-coded menu item IDs 0 to 2; the Play item
	 * posts VOICE_MENU_RECORD.
	 */
	private static final byte VOICE_MENU_PLAY = 10;
	private static final byte VOICE_MENU_DISABLE_TEST = 11;
	private static final byte VOICE_MENU_ENABLE_TEST = 12;
	private static final byte VOICE_MENU_RECORD = 13;

	/**
	 * Created by a field initializer, which runs before the constructor body, so the dialog
	 * factory built there receives a non-null handler.
	 */
	Handler handler = new AsrMessageHandler(this);

	/**
	 * Dialog IDs passed to showDialog and resolved in onCreateDialog.
	 */
	private final static int DIALOG_EXIT = 10000;
	private final static int DIALOG_SPEECH_ERROR = 10001;
	private final static int DIALOG_SPEECH_OPTIONS = 10002;
	private final static int DIALOG_SPEECH_RESULT = 10003;
	private static final int DIALOG_ERROR_ID = 2000;

	private AsrListener listener;
	private AsrDialogProvider dialogProvider;

	public ASRActivity() {
		listener = new AsrActivityListener(this);
		dialogProvider = new AsrDialogFactory(this, this, handler);
	}
	
	/**
	 * Binds each table row to an AsrRow with its recognition tag and the shared handler and
	 * listener; must run after setContentView so findViewById can find the rows.
	 */
	private void setupRows() {
		// local search row
		localSearchRow = new AsrRow(findViewById(R.id.ASRTableRow01),
				"local-search-poi", handler);
		localSearchRow.setListener(listener);
		// airport search row
		airportRow = new AsrRow(findViewById(R.id.ASRTableRow02), "airport",
				handler);
		airportRow.setListener(listener);
		// address ASR row
		if (AtlasConfig.speechEngine == SpeechEngine.vlingo) {
			View view = findViewById(R.id.ASRTableRow03);
			view.setVisibility(View.VISIBLE);
			addressRow = new AsrRow(view, "address-full", handler);
			addressRow.setListener(listener);
		}

		if (AtlasConfig.speechEngine == SpeechEngine.nuance) {
			View view = findViewById(R.id.ASRTableRow04);
			view.setVisibility(View.VISIBLE);
			segAddressButton = (Button) findViewById(R.id.asr_seg_address);
			segAddressButton.setOnClickListener(new AsrSegmentClickListener(this));
		}

	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		if (resultCode == Activity.RESULT_OK) {
			// Falls back to index 0 when the result carries no SEL_ITEM extra.
			int index = data.getIntExtra("SEL_ITEM", 0);
			// report the item picked from the ambiguous list
			AppContext.getInstance().sendCommand(40004, new Object[]{index}, null);
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.asr_layout);
		
		setupRows();
	}

	@Override
	protected Dialog onCreateDialog(int id) {
		Dialog dialog = null;

		switch (id) {
		case DIALOG_EXIT:
			dialog = DialogUtil.createExitDialog(this);
			break;
		// Prefers the message stored in errorMessage and falls back to the generic recording-error
		// string when none is set.
		case DIALOG_ERROR_ID:
			if (errorMessage != null) {
				dialog = new ErrorDialog(this, null, errorMessage);
			} else {
				dialog = new ErrorDialog(this, null, R.string.ASR_RECORDING_ERROR);
			}
			break;
		case DIALOG_SPEECH_ERROR:
			dialog = dialogProvider.createSpeechErrorDialog();
			break;
		case DIALOG_SPEECH_OPTIONS:
			dialog = dialogProvider.createSpeechOptionsDialog();
			break;

		case DIALOG_SPEECH_RESULT:
			dialog = dialogProvider.createSpeechResultDialog();
			break;
			
		// Unknown IDs return null.
		default:
			break;
		}
		return dialog;
	}

	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		// Item IDs 0, 1 and 2 are matched literally in onOptionsItemSelected and
		// onPrepareOptionsMenu, so changing one means changing all three places.
		menu.add(0, 0, 0, "Play");
		menu.add(0, 1, 0, "Disable Test Mode");
		menu.add(0, 2, 0, "Enable Test Mode");

		MenuInflater inflater = getMenuInflater();
		inflater.inflate(R.menu.basic_option_menu, menu);
		return true;
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {

		// While either search row is recording, Menu and Back key-downs are consumed here instead
		// of reaching the base class.
		if (keyCode == KeyEvent.KEYCODE_MENU || keyCode == KeyEvent.KEYCODE_BACK) {
			if (localSearchRow.getState() == RecorderState.recording
					|| airportRow.getState() == RecorderState.recording) {
				// do nothing now
				return true;
			}
		}

		return super.onKeyDown(keyCode, event);
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		boolean result = true;
		switch (item.getItemId()) {
		case 0:
			handler.sendEmptyMessage(VOICE_MENU_RECORD);
			break;
		case 1:
			testModeEnabled = false;
			break;
		case 2:
			testModeEnabled = true;
			break;
		case R.id.menu_home:
			HomeNavigator.goHome(this);
			break;
		case R.id.menu_exit:
			showDialog(DIALOG_EXIT);
			break;
		default:
			result = false;
		}
		return result;
	}

	@Override
	protected void onPause() {
		// Sends command 0 with no arguments each time the screen is paused.
		AppContext.forContext(this).sendCommand(0, null, null);
		super.onPause();
	}

	@Override
	public boolean onPrepareOptionsMenu(Menu menu) {
		menu.findItem(0).setVisible(true);
		menu.findItem(2).setVisible(true);
		menu.findItem(1).setVisible(true);
		// With a filtered test menu, test mode on hides only Enable, leaving Play and Disable;
		// test mode off hides Play and Disable, leaving only Enable.
		if (AtlasConfig.isTestMenuFiltered()) {
			if (testModeEnabled) {
				menu.findItem(2).setVisible(false);
			} else {
				menu.findItem(0).setVisible(false);
				menu.findItem(1).setVisible(false);
			}
		}

		return super.onPrepareOptionsMenu(menu);
	}

	@Override
	protected void onResume() {
		// Rows are refreshed and made unfocusable on every resume, not just on creation.
		localSearchRow.refresh();
		airportRow.refresh();
		localSearchRow.setFocusable(false);
		airportRow.setFocusable(false);
		// the segmented address button only exists for the nuance engine
		if (segAddressButton != null) {
			segAddressButton.setFocusable(false);
		}
		
		// Registers this activity and its dialog provider under command 40000 on every resume,
		// before the base class resumes.
		AppContext.forContext(this).sendCommand(40000, new Object[] {this}, dialogProvider);
		super.onResume();
	}

	@Override
	protected void onStop() {
		Logger.d(this, "onStop");
		// Command 40003 is sent on each stop, after onPause has already sent command 0.
		AppContext.getInstance().sendCommand(40003, null, null);
		super.onStop();
	}
}
