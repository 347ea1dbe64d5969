/*
 * Shows one GPS fix as labelled text: time, speed, heading, altitude, latitude and longitude.
 * onCreate sets the layout and labels, then reads an int key and a heading-format flag from the
 * intent extras. It looks the key up in the shared result cache and renders the GPSPositionData
 * stored under Integer 0 of that entry. updateLocation sends a newer fix through the same
 * rendering path. finish reports result code 100, or 101 after a back press, and the options menu
 * offers home navigation and an exit confirmation dialog.
 */
package com.jalnetec.app.atlasbook.commonui;

import android.app.Dialog;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.widget.TextView;

import com.jalnetec.app.atlasbook.core.AppContext;
import com.jalnetec.app.atlasbook.core.CacheEntry;
import com.jalnetec.app.util.ActivityUtil;
import com.jalnetec.app.util.CommonUtils;
import com.jalnetec.app.util.DialogUtil;
import com.jalnetec.app.util.HomeNavigator;
import com.jalnetec.app.util.log.Logger;
import com.jalnetec.nb.data.GPSPositionData;
import com.jalnetec.util.DateTimeUtil;
import com.vznavigator.Tablet.R;

public class LocationInfoActivity extends BaseActivity {
    
    /**
     * Read from the LocationInfoType extra, default false, and passed as the last argument to
     * formatHeading.
     */
    private boolean showTypeInfo;
    
    /**
     * Result code reported by finish: 100 by default, and 101 once onBackPressed has run.
     */
    private int resultCode = 100;
    
    /**
     * Each field is written only if its view exists in the layout. A missing or unusable value is
     * shown as "--".
     */
    private void updateLocationViews(GPSPositionData data) {
        TextView tv = (TextView) findViewById(R.id.location_info_time_content);
        if (tv != null) {
            // A GPS time of 0 counts as no time. Any other value is converted from GPS time to
            // Java time before it is formatted.
            if (data.getTime() == 0) {
                tv.setText("--"); //$NON-NLS-1$
            } else {
                tv.setText(CommonUtils.formatTime(DateTimeUtil.getJavaTimeFromGPSTime(data.getTime()), 13));
            }
        }

        tv = (TextView) findViewById(R.id.location_info_speed_content);
        if (tv != null) {
            if (data.isSpeedAvailable()) {
                // A speed below the settings' minimum display speed shows "--", the same as an
                // unavailable speed.
                if (data.getSpeed() < AppContext.getInstance().getSettings().getMinimumDisplaySpeed()) {
                    tv.setText("--"); //$NON-NLS-1$
                } else {
                    tv.setText(CommonUtils.formatSpeed(this, data.getSpeed(), 0));
                }
            } else {
                tv.setText("--"); //$NON-NLS-1$
            }
        }

        tv = (TextView) findViewById(R.id.location_info_heading_content);
        if (tv != null) {
            // Heading has no availability check; the speed is passed along with it to
            // formatHeading.
            tv.setText(CommonUtils.formatHeading(this, data.getHeading(), data.getSpeed(), false, showTypeInfo));
        }

        tv = (TextView) findViewById(R.id.location_info_altitude_content);
        if (tv != null) {
            if (data.isAltitudeAvailable()) {
                tv.setText(CommonUtils.formatAltitude(this, data.getAltitude()));
            } else {
                tv.setText("--"); //$NON-NLS-1$
            }
        }

        tv = (TextView) findViewById(R.id.location_info_lat_content);
        if (tv != null) {
            // Latitude and longitude share the isValidLatLon check, so they show a value together
            // or "--" together.
            if (data.isValidLatLon()) {
                tv.setText(CommonUtils.formatCoordinate(this, data.getLatitude(), true));
            } else {
                tv.setText("--"); //$NON-NLS-1$
            }
        }

        tv = (TextView) findViewById(R.id.location_info_lon_content);
        if (tv != null) {
            if (data.isValidLatLon()) {
                tv.setText(CommonUtils.formatCoordinate(this, data.getLongitude(), false));
            } else {
                tv.setText("--"); //$NON-NLS-1$
            }
        }
    }
    
    /**
     * Each title is the localised name followed by ": ".
     */
    private void setLabels() {
        TextView tv = (TextView) findViewById(R.id.location_info_time_title);
        if (tv != null) {
            tv.setText(getString(R.string.IDS_TIME) + ": "); //$NON-NLS-1$
        }
        
        if (tv != null) {
            tv = (TextView) findViewById(R.id.location_info_speed_title);
        }
        tv.setText(getString(R.string.IDS_SPEED) + ": "); //$NON-NLS-1$
        
        if (tv != null) {
            tv = (TextView) findViewById(R.id.location_info_heading_title);
        }
        tv.setText(getString(R.string.IDS_HEADING) + ": "); //$NON-NLS-1$
        
        if (tv != null) {
            tv = (TextView) findViewById(R.id.location_info_altitude_title);
        }
        tv.setText(getString(R.string.IDS_ALTITUDE) + ": "); //$NON-NLS-1$
        
        if (tv != null) {
            tv = (TextView) findViewById(R.id.location_info_lat_title);
        }
        tv.setText(getString(R.string.IDS_LAT) + ": "); //$NON-NLS-1$
        
        if (tv != null) {
            tv = (TextView) findViewById(R.id.location_info_lon_title);
        }
        tv.setText(getString(R.string.IDS_LON) + ": "); //$NON-NLS-1$
    }
    
    public void updateLocation(GPSPositionData data) {
        updateLocationViews(data);
    }

    @Override
    public void finish() {
        // Setting the result here means every way of finishing reports the current resultCode.
        setResult(resultCode);
        
        super.finish();
    }
    
    @Override
    public void onBackPressed() {
        // Set before calling super so that, when the back press finishes the activity, finish
        // reports 101.
        resultCode = 101;
        super.onBackPressed();
    }
    
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.location_info);
        DialogUtil.initParentLayout(this, R.id.location_info_parent);
        
        setLabels();
        
        Bundle bundle = getIntent().getExtras();
        // -999 marks a missing key. In that case the cache is not read and the value views keep
        // their layout text.
        int key = bundle.getInt("LocationInfoKey", -999);
        showTypeInfo = bundle.getBoolean("LocationInfoType", false);
        if (key != -999) {
            CacheEntry newEntry = AppContext.getInstance().getResultCache().getEntry(key);
            if (newEntry != null) {
                // The cached entry's data is keyed by Integer, and the fix sits under key 0.
                GPSPositionData data = (GPSPositionData) newEntry.getData().get(Integer.valueOf(0));
                updateLocationViews(data);
            } else {
                Logger.error(this, "Have no result!");
            }
        }
        
        ActivityUtil.register(this);
    }

    @Override
    protected Dialog onCreateDialog(int id) {
        Dialog d;
        switch(id) {
            // 3927450 is the id shown by the menu's exit item; any other id goes to the base
            // class.
            case 3927450:{
                d = DialogUtil.createExitDialog(this);
                break;
            }
            default:{
                d = super.onCreateDialog(id); 
                break;
            }
        }
        return d;
    }

    /* (non-Javadoc)
     * @see android.app.Activity#onCreateOptionsMenu(android.view.Menu)
     */
    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        
        MenuInflater inflater = getMenuInflater();
        inflater.inflate(R.menu.basic_option_menu, menu);
        
        return true;
    }

    /* (non-Javadoc)
     * @see android.app.Activity#onOptionsItemSelected(android.view.MenuItem)
     */
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Returns false for items not handled here.
        boolean result = true;
        
        switch(item.getItemId()) {
            case R.id.menu_home: {
                HomeNavigator.goHome(this);
                break;
            }

            case R.id.menu_exit: {
                showDialog(3927450);
                break;
            }
            
            default: {
                result = false;
                break;
            }
        }
        
        return result;
    }
}
