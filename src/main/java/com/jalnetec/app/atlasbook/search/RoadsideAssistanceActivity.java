package com.jalnetec.app.atlasbook.search;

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

import com.jalnetec.app.atlasbook.commonui.BaseActivity;
import com.jalnetec.app.util.CommonUtils;
import com.jalnetec.app.util.DialogUtil;
import com.jalnetec.app.util.HomeNavigator;
import com.jalnetec.app.util.log.Logger;
import com.jalnetec.nb.data.PhoneNumber;
import com.jalnetec.pal.android.gps.IGpsObserver;
import com.vznavigator.Tablet.R;

/**
 * Shows the roadside assistance number and the current GPS location.
 */
public class RoadsideAssistanceActivity extends BaseActivity {

    Context context;
    Button sendButton;
    com.jalnetec.app.atlasbook.core.FeatureChecker featureChecker;

    /**
     * States passed to dialogs.sendStateMessage.
     */
    static public final int STATE_IDLE = 0;
    static public final int STATE_WAITING = 1;
    static public final int STATE_SENT = 2;
    static public final int STATE_FAILED = 3;
    static public final int STATE_DONE = 4;

    Handler handler = new Handler();

    RoadsideDialogs dialogs = new RoadsideDialogs(this);

    boolean gpsReady = false;
    String phoneNumber = "8005550123";

    boolean requestSent = false;

    /**
     * Clears requestSent and registers the GPS observer. finish unregisters it with the same id.
     */
    void startRoadsideRequest(boolean newProgressDialog) {
        // Only a true flag sends the state message; with false, the dialog state is left as it is.
        if (newProgressDialog) {
            dialogs.sendStateMessage(STATE_IDLE, STATE_DONE,
                    new Object[] {Byte.valueOf((byte)0)});
        }
        requestSent = false;
        
        featureChecker = com.jalnetec.app.atlasbook.core.AppContext.getInstance(context).getFeatureChecker();
        featureChecker.registerListener(1002, "message", gpsObserver);
    }
    
    @Override
    public void finish(){
        // featureChecker stays null until startRoadsideRequest runs.
        if (featureChecker != null) {
            featureChecker.unregisterListener(1002);
        }
        super.finish();
    }

    private IGpsObserver gpsObserver = new RoadsideGpsObserver(this);
    
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        Logger.debug(this, "[roadside] onCreate");
        super.onCreate(savedInstanceState);
        CommonUtils.applyTheme(this);
        setContentView(R.layout.roadside_assistance_activity);
        // Must be set before the getString calls below, which go through context.
        context = this;
        DialogUtil.initMainPanel(this, R.id.roadside_assistance_parent);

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
        requireLocation(true, new RoadsideLocationCallback(this));

        sendButton = (Button) findViewById(R.id.send_msg_btn);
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
        } else if ( id == 3927450) {
            newDialog = DialogUtil.createExitDialog(this); 
        }

        return newDialog;
    }


    @Override
    public final boolean onCreateOptionsMenu(final Menu menu) {
        MenuInflater mi = getMenuInflater();
        mi.inflate(R.menu.basic_option_menu, menu);
        return true;
    }
    
    @Override
    public final boolean onOptionsItemSelected(final MenuItem item) {

        boolean ret = true;
        switch (item.getItemId()) {
        case R.id.menu_home:
            HomeNavigator.goHome(this);
            break;

        case R.id.menu_exit:
            showDialog(3927450);
            break;

        default:
            ret = false;
            break;
        }
        return ret;
    }

}
