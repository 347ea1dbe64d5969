package com.jalnetec.app.atlasbook.search;

import android.view.View;

/** The microphone of the address screen: the typed text is kept and Android's voice input starts. */
class SpeechButtonClickListener implements View.OnClickListener {
    private final FindAddressView screen;

    SpeechButtonClickListener(FindAddressView screen) {
        this.screen = screen;
    }

    @Override
    public void onClick(View v) {
        screen.queryText = screen.addressInput.getText().toString();
        screen.startVoiceRecognition();
    }
}
