/*
 * Shows the volume screen and binds its cancel button. It consumes the hardware volume up and down
 * keys while it is in front.
 */
package com.jalnetec.app.atlasbook.navigation;

import android.os.Bundle;
import android.view.KeyEvent;
import android.widget.Button;

import com.jalnetec.app.atlasbook.commonui.BaseActivity;
import com.jalnetec.app.util.CommonUtils;
import com.vznavigator.Tablet.R;

public class VolumePreferenceActivity extends BaseActivity {
    private String entries[];
    private String entryValues[];

    @Override
    protected void onCreate(Bundle icicle) {

        super.onCreate(icicle);

        // Screen settings are applied before the layout is set.
        CommonUtils.applyScreenSettings(this);
        setContentView(R.layout.navigation_volume);
        initViews();

        bindCancelButton();
    }

    private void initViews() {
        
    }
    
    /**
     * Returning true marks the volume keys as handled, so super.onKeyDown and the default volume
     * handling never see them. All other keys go to the base activity.
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        
        switch (keyCode) {
        
        case KeyEvent.KEYCODE_VOLUME_DOWN:
        case KeyEvent.KEYCODE_VOLUME_UP:
            return true;
        }
        
        return super.onKeyDown(keyCode, event);
    }

    private void bindCancelButton() {
        // The layout must contain cancel_btn, or the cast and the listener setup fail.
        Button btn = (Button) findViewById(R.id.cancel_btn);
        btn.setOnClickListener(new VolumeCancelListener(this));
    }
    
}
