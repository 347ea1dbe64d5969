package com.jalnetec.app.atlasbook.asr;

import android.os.Handler;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.jalnetec.ab.asr.SpeechRecognitionData;
import com.vznavigator.Tablet.R;

/**
 * One voice row of a screen: its record button and the text recognized, for one kind of speech (the
 * row's screen name, e.g. "local-search-poi", "address-city"). Changes made from the speech session's
 * thread reach the views through the screen's handler.
 */
class AsrRow implements View.OnClickListener {

    final String screenName;
    private final Handler handler;
    private final Button recordButton;
    private final TextView resultView;
    private AsrListener listener;
    private volatile RecorderState state = RecorderState.idle;
    private String resultText;
    private byte[] voiceData;
    private String voiceId;

    AsrRow(View row, String screenName, Handler handler) {
        this.screenName = screenName;
        this.handler = handler;
        recordButton = (Button) row.findViewById(R.id.asr_record);
        resultView = (TextView) row.findViewById(R.id.asr_result);
        recordButton.setOnClickListener(this);
    }

    void setListener(AsrListener listener) {
        this.listener = listener;
    }

    RecorderState getState() {
        return state;
    }

    void setState(RecorderState state) {
        this.state = state;
        handler.post(new Runnable() {
            public void run() {
                refresh();
            }
        });
    }

    /** Shows the row's state: the button says Record or Stop and waits while the server recognizes. */
    void refresh() {
        recordButton.setText(state == RecorderState.recording ? R.string.IDS_ASR_STOP : R.string.IDS_ASR_RECORD);
        recordButton.setEnabled(state != RecorderState.recognizing);
        resultView.setText(resultText != null ? resultText : "");
    }

    void setFocusable(boolean focusable) {
        recordButton.setFocusable(focusable);
    }

    void setResultText(String text) {
        resultText = text;
        setState(RecorderState.done);
    }

    /** Keeps what the server recognized for the recording that was sent. */
    void setRecognition(String text, byte[] voice, String id) {
        voiceData = voice;
        voiceId = id;
        setResultText(text);
    }

    /** What the row holds, or null while nothing was said into it. */
    SpeechRecognitionData getRecognitionData() {
        if (resultText == null && voiceData == null) {
            return null;
        }
        return new SpeechRecognitionData(screenName, resultText, voiceData, voiceId);
    }

    @Override
    public void onClick(View v) {
        if (listener == null) {
            return;
        }
        if (state == RecorderState.recording) {
            listener.onStop(this);
        } else if (state != RecorderState.recognizing) {
            listener.onRecord(this);
        }
    }
}
