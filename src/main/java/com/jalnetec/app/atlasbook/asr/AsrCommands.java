/*
 * One shared instance serves every voice screen: it takes the core's commands and also listens to
 * the speech session. START cancels any earlier session, makes a new controller and marks the row
 * recording; state 4 marks it recognizing, and onComplete fills the row or stores several phrases
 * for CHOOSE. FIND sends an address's spoken fields as one lookup, answered in onResult. Every
 * failure goes through fail, which shows the error dialog only while a screen and its dialog
 * provider are attached. Commands and the callbacks that change fields share the instance's lock.
 */
package com.jalnetec.app.atlasbook.asr;

import android.app.Activity;
import android.content.Intent;
import android.media.AudioManager;
import android.media.ToneGenerator;
import android.os.SystemClock;

import com.jalnetec.ab.asr.SpeechRecognitionData;
import com.jalnetec.app.atlasbook.AtlasConfig;
import com.jalnetec.app.atlasbook.SpeechEngine;
import com.jalnetec.app.atlasbook.core.AppContext;
import com.jalnetec.app.atlasbook.core.RequestHandler;
import com.jalnetec.asr.AsrController;
import com.jalnetec.asr.RecognitionResult;
import com.jalnetec.asr.RecognitionSession;
import com.jalnetec.nb.LaneInformation2;
import com.jalnetec.nb.NBException;
import com.jalnetec.nb.data.NavLocation;

import java.util.Locale;
import java.util.UUID;

import ltk.sdk.Announcement;
import ltk.sdk.AsrConfig;
import ltk.sdk.AsrQuery;
import ltk.sdk.AsrResult;
import ltk.sdk.CompletionListener;
import ltk.sdk.CompressionFactory;
import ltk.sdk.PositionListener;
import ltk.sdk.RecoInput;
import ltk.sdk.RecognitionCallback;
import ltk.sdk.ResultData;
import ltk.sdk.VoicePrompt;
import ltk.sdk.WordResult;

/**
 * The voice screens' commands to the older core: a screen attaches itself (40000, with its dialog
 * provider) and detaches (40003), a row records (40001) and stops (40002), a phrase is chosen from
 * several (40004), the address's spoken parts are looked up (40005), and 0 drops a session when the
 * screen pauses. One speech session runs at a time, through {@link AsrController} to the server; its
 * phrases fill the row that recorded. The parts of an address go to the server together
 * ({@link RecognitionSession}) and the place found is shown.
 */
public class AsrCommands implements RequestHandler, PositionListener, CompletionListener, RecognitionCallback {

    /**
     * Each of these ids is registered with the core in getInstance; ids not listed here fall
     * through the switch and are ignored.
     */
    public static final int CANCEL = 0;
    public static final int ATTACH = 40000;
    public static final int START = 40001;
    public static final int STOP = 40002;
    public static final int DETACH = 40003;
    public static final int CHOOSE = 40004;
    public static final int FIND = 40005;

    /** The request code of the phrase list a screen opens. */
    static final int REQUEST_CHOOSE = 0;

    /**
     * Created on the first getInstance call and never cleared here.
     */
    private static AsrCommands instance;

    /**
     * Set by ATTACH and cleared by DETACH; while null, results still fill the fields, but no
     * dialog or phrase list opens and the error text is null.
     */
    private Activity screen;
    private AsrDialogProvider dialogs;
    /**
     * The running session's controller, or null; completion, cancel, error and timeout set it back
     * to null, so a later cancel does not reach a finished session.
     */
    private AsrController controller;
    /**
     * The last row that recorded; it is kept after the session so CHOOSE can fill it.
     */
    private AsrRow row;
    /**
     * The name of the last completed result, handed to the row with the phrase.
     */
    private String sessionId;
    private String[] choices;
    private String error;
    private String result;

    /**
     * Synchronized on the class, so two early callers can't create two instances and register
     * twice.
     */
    public static synchronized AsrCommands getInstance() {
        if (instance == null) {
            instance = new AsrCommands();
            AppContext core = AppContext.getInstance();
            for (int id : new int[] { CANCEL, ATTACH, START, STOP, DETACH, CHOOSE, FIND }) {
                core.register(id, instance);
            }
        }
        return instance;
    }

    @Override
    public synchronized void handle(int id, Object[] params, Object callback) {
        switch (id) {
        case ATTACH:
            screen = (Activity) params[0];
            // ATTACH takes the dialog provider from the callback slot, not from the parameters.
            dialogs = (AsrDialogProvider) callback;
            break;
        case START:
            start((AsrRow) params[0]);
            break;
        case STOP:
            // STOP leaves the controller and the row as they are, for the later callbacks to
            // reset; with no session it does nothing.
            if (controller != null) {
                controller.stopListening();
            }
            break;
        case CHOOSE:
            int index = ((Integer) params[0]).intValue();
            // An index out of range, or no choices or no row, fills nothing. For example, choices
            // {"Main St", "Maine St"} and index 1 give "Maine St".
            if (choices != null && row != null && index >= 0 && index < choices.length) {
                result = choices[index];
                row.setRecognition(result, null, sessionId);
            }
            // Dropped either way, so a second CHOOSE does nothing.
            choices = null;
            break;
        case FIND:
            // The params array itself must be a SpeechRecognitionData[], one element per spoken
            // part, or the cast throws.
            find((SpeechRecognitionData[]) params);
            break;
        case DETACH:
            // Any running session is dropped before the screen is forgotten, so later callbacks
            // open no dialog.
            cancel();
            screen = null;
            dialogs = null;
            break;
        case CANCEL:
            // Unlike DETACH, this keeps the screen attached.
            cancel();
            break;
        }
    }

    /** The phrases to choose from, or null. */
    synchronized String[] getChoices() {
        return choices;
    }

    /** Why the last session failed, or null. */
    synchronized String getError() {
        return error;
    }

    /** The last phrase recognized, or the address found. */
    synchronized String getResult() {
        return result;
    }

    private String engine() {
        // Any value other than vlingo, nuance included, maps to "nuance".
        return AtlasConfig.speechEngine == SpeechEngine.vlingo ? "vlingo" : "nuance";
    }

    private static String language() {
        // For example "en-US"; a locale with no country gives "en-".
        return Locale.getDefault().getLanguage() + "-" + Locale.getDefault().getCountry();
    }

    /** Sends the spoken parts of an address to be looked up together. */
    private void find(SpeechRecognitionData[] fields) {
        RecoInput input = new RecoInput();
        for (SpeechRecognitionData field : fields) {
            // Built from the field name, its voice id and "wav", and labelled with the recognized
            // text; the fields keep their order.
            VoicePrompt word = new VoicePrompt(field.getFieldName(), field.getVoiceID(), "wav");
            word.setLabel(field.getText());
            input.addWord(word);
        }
        input.setAsrEngine(engine());
        input.setLanguage(language());
        input.setCountry(Locale.getDefault().getCountry());
        input.setAsrId(UUID.randomUUID().toString());
        // Cleared first, so values from an earlier session don't show during the lookup.
        error = null;
        result = null;
        try {
            // A failure to start is reported like any session error.
            new RecognitionSession(input, this).start();
        } catch (RuntimeException e) {
            fail(e.getMessage());
        }
    }

    /** The address found for the spoken parts: shown, or the error when none. */
    @Override
    public synchronized void onResult(WordResult found, LaneInformation2 session) {
        RecognitionResult places = (RecognitionResult) found;
        // With no primary match, the error is the no-match text, or null when no screen is
        // attached.
        if (places.getPrimaryCount() == 0) {
            fail(screen != null ? screen.getString(com.vznavigator.Tablet.R.string.IDS_ASR_NO_MATCH) : null);
            return;
        }
        // Only the first place is used.
        NavLocation place = places.getDataAt(0);
        // For example, "12" and "Main St" give "12 Main St"; if one is missing, the trim leaves
        // only the other.
        String streetLine = ((place.getAddress() != null ? place.getAddress() : "") + " "
                + (place.getStreet() != null ? place.getStreet() : "")).trim();
        StringBuilder text = new StringBuilder();
        for (String part : new String[] { place.getAreaName(), streetLine, place.getCity(), place.getState(),
                place.getPostalCode() }) {
            // Null and empty parts are skipped and the rest are joined with ", ". For example, no
            // area, "12 Main St", "Springfield", "IL" and "62701" give "12 Main St, Springfield,
            // IL, 62701".
            if (part != null && part.length() > 0) {
                text.append(text.length() > 0 ? ", " : "").append(part);
            }
        }
        result = text.toString();
        // Copied to locals, so the posted dialog uses what was attached at this point even if
        // DETACH clears the fields before it runs.
        final Activity s = screen;
        final AsrDialogProvider d = dialogs;
        if (s != null && d != null) {
            s.runOnUiThread(new Runnable() {
                public void run() {
                    d.createSpeechResultDialog().show();
                }
            });
        }
    }

    private void start(AsrRow newRow) {
        // Cancels any session still running first, so only one controller exists and the old row
        // returns to idle.
        cancel();
        row = newRow;
        error = null;
        choices = null;
        AsrQuery query = new AsrQuery();
        query.setRecognizer(engine());
        query.setScreenName(row.screenName);
        query.setLanguage(language());
        try {
            controller = new AsrController(this, CompressionFactory.getInstance().getContext());
            controller.initialize(new AsrConfig());
            // The row is marked recording only after initialize succeeds.
            row.setState(RecorderState.recording);
            controller.start(query, this);
        } catch (RuntimeException e) {
            // If creating, initializing or starting the controller throws, it is dropped and fail
            // sets the row back to idle.
            controller = null;
            fail(e.getMessage());
        }
    }

    private void cancel() {
        if (controller != null) {
            controller.cancelSpeechRecognition();
            controller = null;
        }
        // Only a recording or recognizing row is reset, so a row that already holds its result
        // keeps its state.
        if (row != null && (row.getState() == RecorderState.recording || row.getState() == RecorderState.recognizing)) {
            row.setState(RecorderState.idle);
        }
    }

    /**
     * Stores the message, which may be null, and sets the row to idle; the error dialog is shown
     * on the UI thread.
     */
    private void fail(String message) {
        error = message;
        if (row != null) {
            row.setState(RecorderState.idle);
        }
        final Activity s = screen;
        final AsrDialogProvider d = dialogs;
        if (s != null && d != null) {
            s.runOnUiThread(new Runnable() {
                public void run() {
                    d.createSpeechErrorDialog().show();
                }
            });
        }
    }

    // ---- the session (PositionListener)

    /** The speech level; the rows show none. */
    @Override
    public void onPosition(double level, double[] levels) {
    }

    /** The session's state: after stopping (4) the server recognizes. */
    @Override
    public synchronized void onEvent(int state) {
        // Every other state is ignored.
        if (state == 4 && row != null) {
            row.setState(RecorderState.recognizing);
        }
    }

    @Override
    public synchronized void onEventMessage(int code, String message) {
        // Every message event from the session counts as a failure with its text.
        fail(message);
    }

    /** Plays a prompt of the session: a short tone, then the session goes on. */
    @Override
    public void onData(Announcement prompt) {
        // The prompt is told that playback started and finished around a 150 ms tone at half
        // volume: a beep for type 1, an acknowledgement tone otherwise.
        prompt.onPlaybackStarted();
        try {
            ToneGenerator tone = new ToneGenerator(AudioManager.STREAM_MUSIC, ToneGenerator.MAX_VOLUME / 2);
            tone.startTone(prompt.getType() == 1 ? ToneGenerator.TONE_PROP_BEEP : ToneGenerator.TONE_PROP_ACK, 150);
            // Sleeping as long as the tone lasts holds this callback until it ends; then the
            // generator is released.
            SystemClock.sleep(150);
            tone.release();
        } catch (RuntimeException e) {
            // no audio: the prompt is silent
        }
        // Reached even when the tone throws a RuntimeException, so the session still hears that
        // playback finished.
        prompt.onPlaybackFinished();
    }

    // ---- the answer (CompletionListener)

    @Override
    public synchronized void onComplete(ResultData data) {
        AsrResult result = (AsrResult) data;
        // The session is over, so the controller is dropped; the result's name becomes the session
        // id even on failure.
        controller = null;
        sessionId = result.getName();
        // A non-zero completion code, or no items at all, is a no-match.
        if (result.getCompletionCode() != 0 || result.getResultCount() == 0) {
            fail(screen != null ? screen.getString(com.vznavigator.Tablet.R.string.IDS_ASR_NO_MATCH) : null);
        } else if (result.getResultCount() == 1) {
            this.result = result.getItem(0).getName();
            row.setRecognition(this.result, null, sessionId);
        } else {
            // With several items, the row goes idle and the phrase list opens with REQUEST_CHOOSE;
            // CHOOSE then takes an index into these choices.
            choices = new String[result.getResultCount()];
            for (int i = 0; i < choices.length; i++) {
                choices[i] = result.getItem(i).getName();
            }
            row.setState(RecorderState.idle);
            if (screen != null) {
                Intent intent = new Intent(screen, ASRAmbiguousActivity.class);
                intent.putExtra("AMBIGUOUS_TITLE", row.screenName);
                intent.putExtra("AMBIGUOUS_LIST", choices);
                screen.startActivityForResult(intent, REQUEST_CHOOSE);
            }
        }
    }

    /**
     * Start, progress and completion of a request need no action.
     */
    @Override
    public void onRequestStart(LaneInformation2 request) {
    }

    @Override
    public void onRequestProgress(int progress, LaneInformation2 request) {
    }

    @Override
    public void onRequestComplete(LaneInformation2 request) {
    }

    @Override
    public synchronized void onRequestCancelled(LaneInformation2 request) {
        // A cancelled request idles the row without an error dialog.
        controller = null;
        if (row != null) {
            row.setState(RecorderState.idle);
        }
    }

    @Override
    public synchronized void onRequestError(NBException exception, LaneInformation2 request) {
        // Both errors and timeouts clear the controller and report through fail; a timeout uses
        // the timeout text.
        controller = null;
        fail(exception.getMessage());
    }

    @Override
    public synchronized void onRequestTimedOut(LaneInformation2 request) {
        controller = null;
        fail(screen != null ? screen.getString(com.vznavigator.Tablet.R.string.IDS_ASR_TIMEOUT) : null);
    }
}
