package ltk.sdk;

import android.content.Context;
import android.net.ConnectivityManager;

import com.jalnetec.pal.network.NetworkInfo;

/** The device's network state, read from the ConnectivityManager. */
public class AndroidNetwork implements NetworkInfo {
    private static AndroidNetwork instance;
    private Context context;

    private AndroidNetwork(Context context) {
        this.context = context;
    }

    public static synchronized AndroidNetwork getInstance(Context context) {
        if (instance == null || instance.context == null) {
            instance = new AndroidNetwork(context.getApplicationContext());
        }
        return instance;
    }

    @Override
    @SuppressWarnings("deprecation")
    public String getDetails() {
        ConnectivityManager cm = context == null ? null
                : (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        android.net.NetworkInfo ni = cm == null ? null : cm.getActiveNetworkInfo();
        return ni == null ? "no active network" : ni.getTypeName() + " " + ni.getState();
    }

    public void release() {
        context = null;
    }
}
