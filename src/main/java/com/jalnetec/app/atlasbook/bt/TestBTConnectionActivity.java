/*
 * Bluetooth playback test screen: onCreate fills the views through initViews, then playTestVoice
 * builds a short audio file from stored voice prompts and plays it. Before playing, the shared
 * BTManager singleton is given type btType (1), and onDestroy sets it back to -1 when the screen
 * goes away. The yes, no and play-again buttons are handled by separate listener classes that each
 * receive this activity.
 */
package com.jalnetec.app.atlasbook.bt;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.os.Bundle;
import android.widget.TextView;

import com.jalnetec.app.atlasbook.core.AppContext;
import com.jalnetec.app.atlasbook.core.AppSettings;
import com.jalnetec.app.util.DialogUtil;
import com.jalnetec.app.util.log.Logger;
import com.jalnetec.pal.android.audio.BTManager;
import com.jalnetec.pal.android.audio.MediaPlayerImpl;
import com.vznavigator.Tablet.R;

import java.io.FileOutputStream;

public class TestBTConnectionActivity extends Activity
{

    private String logTag = "TestBTConnection";
    int btType = 1;
    int btTypeOther = 2;

    final void showMessage(int contentId)
    {
        DialogUtil.showAlert(this, contentId, R.string.IDS_OK, 0);
    }

    public void createAudioFiles()
    {
        try
        {
            // MODE_PRIVATE replaces any earlier contents, so each call rebuilds the file from
            // scratch rather than appending to the last test.
            FileOutputStream fis = getApplicationContext().openFileOutput("annouces_bttemp.amr", Context.MODE_PRIVATE);
            Logger.error(logTag, "createAudio");
            // Each clip's raw bytes are appended in this order with nothing between them, giving
            // one file for the three prompts.
            String testDataArray[] = {
                "continue-on-road", "and", "prep-enter-hwy-right"
            };
            for (int i = 0; i < testDataArray.length; i++)
            {
                Logger.debug(this, "TestData = " + testDataArray[i]);
                String testData = testDataArray[i];
                byte[] voice = AppContext.getInstance().getVoiceStore().getVoiceData(testData);
                // A missing or empty clip is logged and skipped, so the file may hold fewer than
                // three prompts.
                if (voice != null && voice.length > 0)
                {
                    fis.write(voice);
                    fis.flush();
                }
                else
                    Logger.error(logTag, "Read " + testData + " failed");
            }
            fis.close();
        }
        catch (Exception e)
        {
            // Any failure is only logged; playTestVoice still goes on to play, so a failed build
            // is not reported to the user.
            Logger.error(logTag, "createAudio Failed " + e.toString());
        }
    }

    public void playTestVoice()
    {
        MediaPlayerImpl player = new MediaPlayerImpl(getApplicationContext());
        if (player != null)
        {
            player.setOnAudioPlayedListener(new TestAudioPlayedListener(this));

        }
        // stop previous one, if any
        if (player.isPlaying())
        {
            Logger.error(logTag, "stop previous playing one.");
            player.stop();
        }

        // call the route voice api
        createAudioFiles();
        // play receives this name list and the stream type from AppSettings; the file was rebuilt
        // by createAudioFiles just before this.
        String[] str = {"bttemp"};
        Logger.debug(this, " voiceFileName = " + str);
        int type = AppSettings.getInstance(AppContext.getInstance().getContext()).getAudioStreamType();
        Logger.debug(this, " type = " + btType);
        BTManager.getInstance(getApplicationContext()).setbtType(btType);
        player.play(str, type);
    }

    protected void initViews()
    {
        TextView tv = (TextView) findViewById(R.id.title_test_bt);
        // The title gets btType appended, e.g. the test-bluetooth string followed by " 1 ".
        tv.setText(getString(R.string.IDS_TEST_BLUETOOTH) + " " + btType + " ");

        BTManager btManager = BTManager.getInstance(getApplicationContext());
        tv = (TextView) findViewById(R.id.text_connected_id);
        tv.setText(btManager.getBTHeadsetName());

        tv = (TextView) findViewById(R.id.text_attempting);
        tv.setText("");

        AlertDialog.Builder ad = new AlertDialog.Builder(this).setCancelable(false).setMessage(
            getString(R.string.IDS_USING_BT_FOR_NAV)).setPositiveButton(R.string.IDS_OK, new BtNavOkListener(this));
        ad.create();

        findViewById(R.id.bt_yes).setOnClickListener(new BtYesClickListener(this));

        findViewById(R.id.bt_no).setOnClickListener(new BtNoClickListener(this));

        findViewById(R.id.play_again).setOnClickListener(new PlayAgainClickListener(this));
    }

    @Override
    public void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState); // Always call the superclass first
        // Set View to testbt.xml
        setContentView(R.layout.testbt);
        initViews();

        // call the route voice api
        playTestVoice();

    }

    @Override
    protected void onDestroy()
    {
        super.onDestroy();
        BTManager.getInstance(getApplicationContext()).setbtType(-1);
    }

}
