/*
 * Collects a spoken address in four recording rows for street, city, state and postal code, and
 * wires a find button to act on them. For one engine, address candidates passed in the launching
 * intent either fill a row directly or open ASRAmbiguousActivity for a choice. Each choice comes
 * back through onActivityResult, keyed by a request code. collectFilledData gathers the non-empty
 * rows and decides whether the set is complete enough, and hasAllFields builds on it. Dialogs come
 * from a provider registered with the app context on each resume, and a test-mode flag decides
 * which debug menu items show.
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
import android.widget.Button;

import com.jalnetec.ab.asr.SpeechRecognitionData;
import com.jalnetec.app.atlasbook.AtlasConfig;
import com.jalnetec.app.atlasbook.SpeechEngine;
import com.jalnetec.app.atlasbook.commonui.BaseActivity;
import com.jalnetec.app.atlasbook.core.AppContext;
import com.jalnetec.app.util.DialogUtil;
import com.jalnetec.app.util.ErrorDialog;
import com.jalnetec.app.util.HomeNavigator;
import com.vznavigator.Tablet.R;

import java.util.ArrayList;

public class ASRAddressActivity extends BaseActivity {
	AsrRow streetRow;
	AsrRow cityRow;
	AsrRow stateRow;
	AsrRow zipRow;
	Button findButton;
	String statusText = "";

	/**
	 * Starts true; only the Enable and Disable test menu items change it.
	 */
	private boolean testModeEnabled = true;
	private final int RESULT_MODE_A = 0;
	private final int RESULT_MODE_B = 1;
	private final int RESULT_MODE_C = 2;

	/**
	 * Menu item IDs; MENU_RECORD is instead the handler message code posted by the Play item.
	 */
	private static final int MENU_PLAY = 0;
	private static final int MENU_DISABLE_TEST = 1;
	private static final int MENU_ENABLE_TEST = 2;
	private static final byte MENU_RECORD = 3;

	/**
	 * Created by a field initializer, which runs before the constructor body, so the dialog
	 * provider receives a non-null handler.
	 */
	Handler handler = new AsrAddressMessageHandler(this);
	
	// those are just member variables to transfer info between different callbacks. 
	String recordingError = null;
	
	/**
	 * Dialog IDs for showDialog; DIALOG_CITY_STATE shows the prompt to record at least city and
	 * state.
	 */
	private static final int DIALOG_EXIT = 10000;
	private static final int DIALOG_RECORD_ERROR = 10001;
	private static final int DIALOG_CITY_STATE = 10002;
	private static final int DIALOG_SPEECH_OPTIONS = 2000;
	private static final int DIALOG_SPEECH_ERROR = 2001;
	private static final int DIALOG_SPEECH_RESULT = 2002;

	private AsrListener listener;
	private AsrDialogProvider dialogProvider;

	public ASRAddressActivity() {
		listener = new AsrAddressListener(this);
		dialogProvider = new AsrAddressDialogProvider(this, this, handler);
	}
	
	/**
	 * Request codes that tell onActivityResult which row a picked candidate belongs to; any other
	 * code falls to its default branch.
	 */
	private final static int REQUEST_STREET = 1;
	private final static int REQUEST_CITY = 2;
	private final static int REQUEST_STATE = 3;
	private final static int REQUEST_POSTAL = 4;
	
	/**
	 * Candidate arrays read from the launching intent, kept as fields so onActivityResult can
	 * index the same array the picker displayed.
	 */
	private String[] streetOptions;
	private String[] cityOptions; 
	private String[] stateOptions;
	private String[] postalOptions; 
	
	// true when nothing was recorded: no data, or text, voice data and voice id all empty
	private final boolean isEmpty(SpeechRecognitionData data) {
		boolean result = true;
		if (data != null) {
			boolean text =  data.getText() == null  || data.getText().length() == 0;
			boolean voiceData = data.getVoiceData() == null || data.getVoiceData().length == 0;
			boolean voiceID = data.getVoiceID() == null|| data.getVoiceID().length() == 0;
			// One non-empty part is enough: text alone, with no voice data and no voice id, still
			// counts as recorded.
			if (!text || !voiceData || !voiceID) {
				result = false;
			}
		}
		return result;
	}
	
	/**
	 * Must run after setContentView; the intent extra keys read below are the same tags the rows
	 * are created with.
	 */
	private void setupFields() {
		
		streetRow = new AsrRow(findViewById(R.id.ASRTableRowStreet), "address-street", handler);
		streetRow.setListener(listener);
		
		cityRow = new AsrRow(findViewById(R.id.ASRTableRowCity), "address-city", handler);
		cityRow.setListener(listener);
		
		stateRow = new AsrRow(findViewById(R.id.ASRTableRowState), "address-state", handler);
		stateRow.setListener(listener);
		
		zipRow = new AsrRow(findViewById(R.id.ASRTableRowZipCode), "address-postalcode", handler);
		zipRow.setListener(listener);
		
		// if we have any ambiguous items here, need to show them.
		if (AtlasConfig.speechEngine == SpeechEngine.vlingo && getIntent() != null) { 
			streetOptions = getIntent().getStringArrayExtra("address-street");
			cityOptions = getIntent().getStringArrayExtra("address-city");
			stateOptions = getIntent().getStringArrayExtra("address-state");
			postalOptions = getIntent().getStringArrayExtra("address-postalcode");
			
			if(streetOptions != null){
				if (streetOptions.length == 1) {
					streetRow.setResultText(streetOptions[0]);
				} else {
					// Each picker launched carries its own request code, so when several fields
					// are ambiguous every answer still lands in its own row.
					Intent intent = new Intent(this, ASRAmbiguousActivity.class);
					intent.putExtra("AMBIGUOUS_TITLE", "address-street");
					intent.putExtra("AMBIGUOUS_LIST", streetOptions);
					this.startActivityForResult(intent, REQUEST_STREET);
				}
			}
			if(cityOptions != null){
				if (cityOptions.length == 1) {
					cityRow.setResultText(cityOptions[0]);
				} else {
					Intent intent = new Intent(this, ASRAmbiguousActivity.class);
					intent.putExtra("AMBIGUOUS_TITLE", "address-city");
					intent.putExtra("AMBIGUOUS_LIST", cityOptions);
					this.startActivityForResult(intent, REQUEST_CITY);
				}
			}
			if(stateOptions != null) {
				if (stateOptions.length == 1) {
					stateRow.setResultText(stateOptions[0]);
				} else {
					Intent intent = new Intent(this, ASRAmbiguousActivity.class);
					intent.putExtra("AMBIGUOUS_TITLE", "address-state");
					intent.putExtra("AMBIGUOUS_LIST", stateOptions);
					this.startActivityForResult(intent, REQUEST_STATE);
				}
			}
			if(postalOptions != null) {
				if (postalOptions.length == 1) {
					zipRow.setResultText(postalOptions[0]);
				} else {
					Intent intent = new Intent(this, ASRAmbiguousActivity.class);
					intent.putExtra("AMBIGUOUS_TITLE", "address-postalcode");
					intent.putExtra("AMBIGUOUS_LIST", postalOptions);
					this.startActivityForResult(intent, REQUEST_POSTAL);
				}
			}
		}
		
		findButton = (Button) findViewById(R.id.asr_button_find);
		findButton.setOnClickListener(new AsrFindClickListener(this));
	}

	/**
	 * Returns the non-empty rows in street, city, state, postal order, or null when the
	 * combination is too sparse.
	 */
	final SpeechRecognitionData[] collectFilledData() {
		ArrayList<SpeechRecognitionData> list = new ArrayList<SpeechRecognitionData>();
		SpeechRecognitionData streetData = streetRow.getRecognitionData(); 
		SpeechRecognitionData cityData = cityRow.getRecognitionData();
		SpeechRecognitionData stateData = stateRow.getRecognitionData(); 
		SpeechRecognitionData zipData = zipRow.getRecognitionData();
		if(!isEmpty(streetData)){
			list.add(streetData);
		}
		if(!isEmpty(cityData)){
			list.add(cityData);
		}
		if(!isEmpty(stateData)){
			list.add(stateData);
		}
		if(!isEmpty(zipData)){
			list.add(zipData);
		}
		
		// Without a street, a state or a postal code is enough; a city alone gives null.
		if(isEmpty(streetData)){
			if(!isEmpty(stateData) || !isEmpty(zipData)){
				return list.toArray(new SpeechRecognitionData[0]);
			}else {
				return null;
			}
		}else{
			// && binds tighter than ||, so with a street the set passes when it has both city and
			// state, or a postal code: street plus city gives null, street plus postal code gives
			// [street, postal].
			if(!isEmpty(cityData) && !isEmpty(stateData) || !isEmpty(zipData)){
				return list.toArray(new SpeechRecognitionData[0]);
			}else{
				return null;
			}
		}
	}
	
	/**
	 * True only when all four rows hold data, since any empty row shortens the array and a null
	 * result fails the first test.
	 */
	protected boolean hasAllFields() {
		SpeechRecognitionData[] data = collectFilledData();
		return data != null && data.length == 4;
	}
	
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		if(resultCode == Activity.RESULT_OK){
			// index is the list position chosen in ASRAmbiguousActivity, 0 if absent, and matches
			// the position in the option array saved for that request code.
			int index = data.getIntExtra("SEL_ITEM", 0);
			switch (requestCode) {
			case REQUEST_STREET:
				streetRow.setResultText(streetOptions[index]);
				break;
			case REQUEST_CITY:
				cityRow.setResultText(cityOptions[index]);
				break;
			case REQUEST_STATE:
				stateRow.setResultText(stateOptions[index]);
				break;
			case REQUEST_POSTAL:
				zipRow.setResultText(postalOptions[index]);
				break;
			// Any request code other than the four row codes is forwarded as a command instead of
			// filling a row.
			default :
				// report the item picked from the ambiguous list
				AppContext.getInstance().sendCommand(40004, new Object[]{index}, null);
			}
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.asr_address_layout);
		setupFields();
	}

	@Override
	protected Dialog onCreateDialog(int id) {
		Dialog dialog = null;

		switch (id) {
		case DIALOG_EXIT:
			dialog = DialogUtil.createExitDialog(this);
			break;
		case DIALOG_SPEECH_OPTIONS:
			dialog = dialogProvider.createSpeechOptionsDialog();
			break;
		// Shows a fixed message resource, independent of recordingError.
		case DIALOG_CITY_STATE:
			dialog = new ErrorDialog(ASRAddressActivity.this, null, R.string.IDS_PLEASE_RECORD_AT_LEAST_CITYSTATE);
			break;
		case DIALOG_RECORD_ERROR:
			// Uses recordingError when a callback has stored one, otherwise the generic
			// recording-error string.
			if (recordingError != null) {
				dialog = new ErrorDialog(this, null, recordingError);
			} else {
				dialog = new ErrorDialog(this, null, R.string.ASR_RECORDING_ERROR);
			}
			break;
		case DIALOG_SPEECH_ERROR:
			dialog = dialogProvider.createSpeechErrorDialog();
			break;
		case DIALOG_SPEECH_RESULT:
			dialog = dialogProvider.createSpeechResultDialog();
			break;
		}
		// IDs not listed in the switch leave dialog null.
		return dialog;
	};

	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		menu.add(0, MENU_PLAY, 0, "Play");
		menu.add(0, MENU_DISABLE_TEST, 0, "Disable Test Mode");
		menu.add(0, MENU_ENABLE_TEST, 0, "Enable Test Mode");

		MenuInflater inflater = getMenuInflater();
		inflater.inflate(R.menu.basic_option_menu, menu);
		return true;
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {

		if (keyCode == KeyEvent.KEYCODE_BACK) {
			if (event.getAction() == KeyEvent.ACTION_DOWN) {
			}
		}

		// Menu and Back key-downs are consumed while any of the four rows is recording, so they
		// never reach the base class then.
		if (keyCode == KeyEvent.KEYCODE_MENU || keyCode == KeyEvent.KEYCODE_BACK) {
			if (streetRow.getState() == RecorderState.recording
					|| cityRow.getState() == RecorderState.recording
					|| stateRow.getState() == RecorderState.recording
					|| zipRow.getState() == RecorderState.recording) {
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
		case MENU_PLAY:
			handler.sendEmptyMessage(MENU_RECORD);
			break;
		case MENU_ENABLE_TEST:
			testModeEnabled = true;
			break;
		case MENU_DISABLE_TEST:
			testModeEnabled = false;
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
	public boolean onPrepareOptionsMenu(Menu menu) {
		// Everything is made visible first; with a filtered test menu, test mode on hides Enable,
		// and test mode off hides Play and Disable so only Enable remains.
		menu.findItem(MENU_PLAY).setVisible(true);
		menu.findItem(MENU_ENABLE_TEST).setVisible(true);
		menu.findItem(MENU_DISABLE_TEST).setVisible(true);
		if (AtlasConfig.isTestMenuFiltered()) {
			if (testModeEnabled) {
				menu.findItem(MENU_ENABLE_TEST).setVisible(false);
			} else {
				menu.findItem(MENU_PLAY).setVisible(false);
				menu.findItem(MENU_DISABLE_TEST).setVisible(false);
			}
		}
		return super.onPrepareOptionsMenu(menu);
	}
	
	@Override
	protected void onResume() {
		// Registers this activity and its dialog provider under command 40000 on each resume,
		// before the base class resumes.
		AppContext.forContext(this).sendCommand(40000, new Object[] {this}, dialogProvider);
		super.onResume();
	}
}
