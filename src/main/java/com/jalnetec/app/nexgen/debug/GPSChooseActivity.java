package com.jalnetec.app.nexgen.debug;

import android.app.Activity;
import android.os.Bundle;

import com.evridor.location.LocationConfig;

/**
 * Debug screen: chooses the GPS file the location provider plays back instead of the device's
 * fixes. It opens at the file chosen before.
 */
public class GPSChooseActivity extends Activity {

    GPSFileExplorer explorer;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        String current = LocationConfig.createLocationConfig().getLocationFilename();
        explorer = new GPSFileExplorer(this, current, new GpsChooseCallback(this, current));
        setContentView(explorer.getView());
    }
}
