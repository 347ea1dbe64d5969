/*
 * Bluetooth audio setup screen: onCreate sets the btwizard layout and then wires the speaker check
 * box and the test and use-speakers buttons to their listeners. Pressing Back only shows an alert
 * and keeps the screen open, and the screen closes itself when any activity it launched returns
 * RESULT_OK.
 */
package com.jalnetec.app.atlasbook.bt;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.KeyEvent;
import android.widget.CheckBox;

import com.jalnetec.app.util.DialogUtil;
import com.vznavigator.Tablet.R;

public class BTWizardActivity extends Activity
{
    String logTag = "BTWizard";
    private static final int requestCode = 1;

    /**
     * Shows a one-button OK alert with the given string resource.
     */
    final void showMessage(int contentId)
    {
        DialogUtil.showAlert(this, contentId, R.string.IDS_OK, 0);
    }

    protected void setupListeners()
    {
        CheckBox ck = (CheckBox) findViewById(R.id.CheckBox01);
        ck.setOnCheckedChangeListener(new SpeakerCheckBoxListener(this));

        // button for testing bluetooth
        findViewById(R.id.test_compatibity).setOnClickListener(new TestCompatibilityClickListener(this));

        // button for switching to using device's default speaker
        findViewById(R.id.use_speakers).setOnClickListener(new UseSpeakersClickListener(this));
    }

    @Override
    protected void onActivityResult(int aRequestCode, int aResultCode, Intent data)
    {
        Log.d(logTag, "onActivityResult and resultCode = " + aResultCode);
        super.onActivityResult(aRequestCode, aResultCode, data);
        // The request code is not checked, so an OK result from any launched activity ends the
        // wizard.
        if (aResultCode == RESULT_OK)
            finish();
    }

    @Override
    public void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState); // Always call the superclass first
        // Set View to btwizard.xml
        setContentView(R.layout.btwizard);
        setupListeners();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event)
    {
        boolean ret = false;
        // Back is consumed by returning true instead of being passed on, so it never finishes the
        // activity; the user is only told that phone speakers are in use.
        if (keyCode == KeyEvent.KEYCODE_BACK)
        {
            showMessage(R.string.IDS_USING_PHONE_SPEAKERS);
            ret = true;
        }
        else
            ret = super.onKeyDown(keyCode, event);

        return ret;
    }
}
