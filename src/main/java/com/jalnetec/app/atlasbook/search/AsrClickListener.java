package com.jalnetec.app.atlasbook.search;

import android.view.View;

/** The microphone of the find screen: the typed text is kept and Android's voice input starts. */
class AsrClickListener implements View.OnClickListener {
    private final FindBusinessView screen;

    AsrClickListener(FindBusinessView screen) {
        this.screen = screen;
    }

    @Override
    public void onClick(View v) {
        screen.savedText = screen.searchText.getText().toString();
        screen.startVoiceRecognition();
    }
}
