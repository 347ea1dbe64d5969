package com.jalnetec.app.nexgen.listener;

import android.app.Activity;
import android.widget.Toast;

import com.evridor.search.ui.common.SearchException;
import com.evridor.search.ui.common.SearchListenerAdapter;
import com.vznavigator.Tablet.R;

/**
 * The app's handling of a search control's results on a screen: the request is tracked, and an
 * error or a timeout is told to the user; subclasses show the results.
 */
public class BaseSearchListener extends SearchListenerAdapter {

    protected final Activity activity;
    /** While false, errors and timeouts are not told to the user. */
    private boolean enabled = true;

    public BaseSearchListener(Activity activity) {
        this.activity = activity;
    }

    public void setEnabled(boolean enabled) {
        this.enabled = enabled;
    }

    @Override
    public void onSearchError(SearchException ex) {
        super.onSearchError(ex);
        if (!enabled) {
            return;
        }
        String message = ex.getMessage();
        Toast.makeText(activity, message != null ? message : activity.getString(R.string.IDS_CAN_NOT_TALK_TO_THE_SERVER),
                Toast.LENGTH_LONG).show();
    }

    @Override
    public void onRequestTimeout() {
        super.onRequestTimeout();
        if (!enabled) {
            return;
        }
        Toast.makeText(activity, R.string.IDS_NETWORK_TIMEOUT, Toast.LENGTH_LONG).show();
    }
}
