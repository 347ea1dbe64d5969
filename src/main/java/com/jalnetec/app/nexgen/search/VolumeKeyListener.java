/*
 * Lets hardware volume keys pressed while the dialog is shown move its seek bar by one step,
 * instead of changing the system volume.
 */
package com.jalnetec.app.nexgen.search;

import android.content.DialogInterface;
import android.view.KeyEvent;
import android.widget.SeekBar;

class VolumeKeyListener implements DialogInterface.OnKeyListener {
    final AppNavigator owner;
    final SeekBar seekBar;

    VolumeKeyListener(AppNavigator owner, SeekBar seekBar) {
        this.owner = owner;
        this.seekBar = seekBar;
    }

    @Override
    public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
        boolean eatKey = false;
        if (keyCode == KeyEvent.KEYCODE_VOLUME_DOWN || keyCode == KeyEvent.KEYCODE_VOLUME_UP) {
            int progress = this.seekBar.getProgress();
            if (keyCode == KeyEvent.KEYCODE_VOLUME_UP) {
                progress++;
            } else {
                progress--;
            }
            // Progress changes only on key down, but key up is still consumed, so the system does
            // not also change the volume. Because setProgress clamps, volume up at the max stays
            // at the max.
            if (event.getAction() == KeyEvent.ACTION_DOWN) {
                seekBar.setProgress(progress);
            }
            eatKey = true;
        }
        return eatKey;
    }
}
