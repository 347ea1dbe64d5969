/*
 * Android screen that shows a fixed roadside number and the device's location, and wires a send
 * button. onCreate fills the contact texts, shows a "getting GPS" label and starts a one-shot
 * normal-mode location request with a RoadsideLocationCallback. startRoadsideRequest issues a
 * second, accurate-mode one-shot request for gpsObserver. finish cancels whichever of the two
 * requests exist before closing. onCreateDialog maps three numeric ids to dialogs from the shared
 * RoadsideDialogs instance, and the options menu offers home and exit.
 */
package com.jalnetec.app.nexgen.roadside;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.evridor.billing.util.Nimlog;
import com.evridor.search.ui.common.LocationProvider;
import com.jalnetec.app.nexgen.BaseActivity;
import com.jalnetec.app.nexgen.resources.AppContext;
import com.jalnetec.nb.data.PhoneNumber;
import com.vznavigator.Tablet.R;

/**
 * Shows the roadside assistance number and the current GPS location; the send button texts the
 * location to that number.
 */
public class RoadsideAssistanceActivity extends BaseActivity {

    Context context;
    Button sendButton;
    LocationProvider locationProvider;

    /**
     * States passed to dialogs.sendStateMessage.
     */
    static public final int STATE_IDLE = 0;
    static public final int STATE_WAITING = 1;
    static public final int STATE_SENT = 2;
    static public final int STATE_FAILED = 3;
    static public final int STATE_DONE = 4;

    Handler handler = new Handler();

    /**
     * Built in a field initializer with this activity, so it exists before onCreate and before any
     * dialog id is requested.
     */
    RoadsideDialogs dialogs = new RoadsideDialogs(this);

    boolean gpsReady = false;
    /**
     * Read in onCreate to build the PhoneNumber whose text is shown on screen.
     */
    String phoneNumber = "8005550123";

    /**
     * startRoadsideRequest resets this to false each time a new accurate request starts.
     */
    boolean requestSent = false;

    /**
     * Set in onCreate and checked in finish, so a finish before onCreate skips its cancel.
     */
    private RoadsideLocationCallback locationCallback;

    /**
     * Clears requestSent and asks for a fix for the GPS observer. finish cancels that request.
     */
    void startRoadsideRequest(boolean newProgressDialog) {
        // Only a true flag sends the state message; with false, the dialog state is left as it is.
        if (newProgressDialog) {
            dialogs.sendStateMessage(STATE_IDLE, STATE_DONE,
                    new Object[] {Byte.valueOf((byte)0)});
        }
        requestSent = false;
        
        // The provider is fetched again on each call, so finish cancels on the same instance the
        // latest request used.
        locationProvider = AppContext.getInstance().getLocationProvider();
        locationProvider.requestOneShotLocation(gpsObserver, LocationProvider.LOCATION_MODE_FIX_ACCURATE);
    }
    
    @Override
    public void finish(){
        // locationProvider stays null until startRoadsideRequest runs.
        if (locationProvider != null) {
            locationProvider.cancelLocationRequest(gpsObserver);
        }
        if (locationCallback != null) {
            // Uses a fresh provider lookup rather than the locationProvider field, which stays
            // null when startRoadsideRequest never ran.
            AppContext.getInstance().getLocationProvider().cancelLocationRequest(locationCallback);
        }
        super.finish();
    }

    /**
     * Created at construction, so startRoadsideRequest and finish always see the same listener
     * object and the cancel matches the request.
     */
    private LocationProvider.LocationListener gpsObserver = new RoadsideGpsObserver(this);
    
    @Override
    public void onCreate(Bundle savedInstanceState) {
        Nimlog.debug(this, "[roadside] onCreate");
        super.onCreate(savedInstanceState);
        setContentView(R.layout.roadside_assistance_activity);
        // Must be set before the getString calls below, which go through context.
        context = this;

        // Only the last argument carries data; the PhoneNumber's toString gives the text inserted
        // into the message below.
        PhoneNumber pn = new PhoneNumber(0, null, null, phoneNumber);

        TextView text = (TextView) findViewById(R.id.text_contact);
        text.setText(R.string.IDS_CONTACT_CARRIER_ROADSIDE_NO_CALL);

        // The formatted number replaces the {0} placeholder.
        String str = context.getString(
                R.string.IDS_PLEASE_CALL_NUMBER).replace("{0}",
                pn.toString());
        text = (TextView) findViewById(R.id.click_to_send);
        text.setText(str);

        View view = findViewById(R.id.current_location);
        view.setVisibility(View.VISIBLE);

        view = findViewById(R.id.gps_location);
        view.setVisibility(View.VISIBLE);
        // Initial text while the location request below runs.
        str = context.getString(R.string.IDS_GETTING_GPS) + "...";
        text = (TextView) findViewById(R.id.gps_location);
        text.setText(str);
        locationCallback = new RoadsideLocationCallback(this);
        // Normal fix mode here, while startRoadsideRequest asks for the accurate mode.
        AppContext.getInstance().getLocationProvider().requestOneShotLocation(
                locationCallback, LocationProvider.LOCATION_MODE_FIX_NORMAL);

        sendButton = (Button) findViewById(R.id.send_msg_btn);
        // The listener gets this activity, so it can reach the fields and startRoadsideRequest.
        sendButton.setOnClickListener(new SendMessageClickListener(this));
    }
    
    @Override
    protected Dialog onCreateDialog(int id) {

        Dialog newDialog = null;

        // Unknown ids return null.
        if (id == 3927453) {
            if (dialogs != null) {
                newDialog = dialogs.getFailedDialog();
            }
        } else if (id == 3927451) {
            if (dialogs != null) {
                newDialog = dialogs.getWaitingDialog();
            }
        } else if (id == 3927452) {
            if (dialogs != null) {
                newDialog = dialogs.getSentDialog();
            }
        }

        return newDialog;
    }


    @Override
    public final boolean onCreateOptionsMenu(final Menu menu) {
        MenuInflater mi = getMenuInflater();
        mi.inflate(R.menu.basic_option_menu, menu);
        // Returning true makes the inflated menu show.
        return true;
    }
    
    @Override
    public final boolean onOptionsItemSelected(final MenuItem item) {

        // Items other than home and exit return false, leaving them to other handlers.
        boolean ret = true;
        switch (item.getItemId()) {
        case R.id.menu_home:
            finish();
            break;

        case R.id.menu_exit:
            AppContext.getInstance().exit(true);
            break;

        default:
            ret = false;
            break;
        }
        return ret;
    }

}
