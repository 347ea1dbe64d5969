package ltk.sdk;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

/**
 * A receiver of the messages another app sends back: each broadcast's "message" extra goes to
 * onMessage.
 */
public abstract class MessageReceiver extends BroadcastReceiver {
    public static final String EXTRA_MESSAGE = "message";

    @Override
    public void onReceive(Context context, Intent intent) {
        String message = intent.getStringExtra(EXTRA_MESSAGE);
        if (message != null) {
            onMessage(message);
        }
    }

    public abstract void onMessage(String message);
}
