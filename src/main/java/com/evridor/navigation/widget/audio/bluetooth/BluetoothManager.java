package com.evridor.navigation.widget.audio.bluetooth;

import android.Manifest;
import android.annotation.SuppressLint;
import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothHeadset;
import android.bluetooth.BluetoothProfile;
import android.content.Context;
import android.content.pm.PackageManager;
import android.media.AudioManager;
import android.os.Build;

import com.evridor.billing.util.Nimlog;

/**
 * Decides whether speech should go to a mono Bluetooth headset over SCO. start() connects the
 * headset profile proxy and cleanup() releases it.
 */
public class BluetoothManager {
    /**
     * The audio route a headset gives: MONO for a headset profile (SCO), STEREO for A2DP, UNKNOWN
     * otherwise.
     */
    public enum Status {
        UNKNOWN, MONO, STEREO
    }

    private BluetoothAdapter bluetoothAdapter = null;
    private AudioManager audioManager = null;
    private Context mContext = null;
    private static final String TAG = "BluetoothManager";
    /*
     * Headset profile proxy, set while the headset profile service is connected.
     */
    BluetoothHeadset headset = null;

    /**
     * Fixed once in the constructor. False when MODIFY_AUDIO_SETTINGS is denied, or on API 14 to
     * 16 when BROADCAST_STICKY is also denied.
     */
    private boolean scoSupported = false;

    /**
     * Constructor that requires access to the audio manager.
     */
    @SuppressLint("InlinedApi")
    public BluetoothManager(Context context, AudioManager manager) {
        mContext = context;
        bluetoothAdapter = BluetoothAdapter.getDefaultAdapter();
        audioManager = manager;
        /**
         * needs the permission MODIFY_AUDIO_SETTINGS
         */
        if (mContext.checkCallingOrSelfPermission(Manifest.permission.MODIFY_AUDIO_SETTINGS) == PackageManager.PERMISSION_DENIED) {
            scoSupported = false;
        } else {
            /* API levels 14 to 16 additionally need BROADCAST_STICKY */
            if (Build.VERSION.SDK_INT >= 14 && Build.VERSION.SDK_INT <= 16) {
                if (mContext.checkCallingOrSelfPermission(Manifest.permission.BROADCAST_STICKY) == PackageManager.PERMISSION_DENIED) {
                    scoSupported = false;
                } else {
                    scoSupported = true;
                }
            } else {
                scoSupported = true;
            }
        }
    }

    /**
     * This method gets the current connection state of the headset profile.
     * @return the state int code, -1 if not available.
     */
    @SuppressLint("InlinedApi")
    private int getConnectionState() {
        // -1 is never equal to STATE_CONNECTED, so a null adapter or a thrown exception reads as
        // "not connected".
        int connectionState = -1;
        try {
            if (bluetoothAdapter != null) {
                connectionState = bluetoothAdapter.getProfileConnectionState(BluetoothProfile.HEADSET);
            } else {
                connectionState = -1;
            }
            Nimlog.i(TAG, "getConnectionState success " + connectionState);
        } catch (Exception e) {
            Nimlog.i(TAG, "getConnectionState Not availaible return -1" + e.toString());
        }
        return connectionState;
    }

    private void startBluetoothSco() {
        Nimlog.d(TAG, "startBluetoothSco()");

        if (!audioManager.isBluetoothScoOn()) {
            try {
                audioManager.startBluetoothSco();
                Nimlog.i(TAG, "startBluetoothSco() success ");

                // Polls every 200 ms for at most 2000 ms, which is at most 10 sleeps. This blocks
                // the calling thread. The loop ends silently when SCO never comes on, and an
                // interrupt only ends the wait early.
                int t = 0;
                final int maxWait = 2000;
                final int step = 200;
                try {
                    while (t < maxWait) {
                        if (audioManager.isBluetoothScoOn()) {
                            break;
                        } else {
                            Thread.sleep(step);
                            t += step;
                        }
                    }
                    Nimlog.d(TAG, "Waited time in ms is " + t);
                } catch (InterruptedException e) {
                    Nimlog.d(TAG, "Exception ServiceListener = " + e.getMessage());
                }

            } catch (Exception e) {
                e.printStackTrace();
                Nimlog.e(TAG, "startBluetoothSco() failed ");
            }
        }
    }

    /**
     * This method delivers the stream type to be used for audio output.
     * It makes a check if bluetooth sco can be set in case there is a mono bluetooth headset connected.
     * @return - AudioManager.STREAM_VOICE_CALL if no wired headset is attached but a mono bluetooth
     *           headset is present, Integer.MIN_VALUE otherwise.
     */
    public int checkAndUpdateStatus() {
        // Integer.MIN_VALUE means "no stream override".
        int stream = Integer.MIN_VALUE;

        if (scoSupported) {
            // getStatus() is evaluated again below, so the two checks can see different states.
            if (getStatus() == BluetoothManager.Status.MONO && !audioManager.isBluetoothScoOn()) {
                startBluetoothSco();
            }
        }

        // This depends only on the status, so STREAM_VOICE_CALL is returned even when SCO failed
        // to start or the wait timed out.
        if ((!audioManager.isWiredHeadsetOn()) && getStatus() == BluetoothManager.Status.MONO) {
            stream = AudioManager.STREAM_VOICE_CALL;
        }
        Nimlog.d(TAG, "getStreamType: " + stream);
        return stream;
    }

    /**
     * Closes the headset profile proxy and releases the adapter, headset and audio manager references.
     */
    public void cleanup() {
        Nimlog.d(TAG, "cleanup");
        if (bluetoothAdapter != null) {
            // A second call does nothing because the adapter is already null. After cleanup,
            // audioManager is null, so getStatus(), checkAndUpdateStatus(), stop() and
            // stopBluetoothSco() must not be called.
            bluetoothAdapter.closeProfileProxy(BluetoothProfile.HEADSET, headset);
            bluetoothAdapter = null;
            headset = null;
            audioManager = null;
        }
    }

    /**
     * Returns UNKNOWN when a wired headset is on, and STEREO when A2DP is on. MONO needs both the
     * headset proxy from start() and a connected headset profile. Anything else is UNKNOWN.
     */
    public BluetoothManager.Status getStatus() {
        BluetoothManager.Status result = BluetoothManager.Status.UNKNOWN;

        if (audioManager.isWiredHeadsetOn()) {
            Nimlog.i(TAG, "getStatus the wiredHeadset is on");
            result = BluetoothManager.Status.UNKNOWN;
        } else {
            /** If we got here, the wired headset is off! */
            if (audioManager.isBluetoothA2dpOn()) {
                result = BluetoothManager.Status.STEREO;
            } else {
                /**
                 * In case there is a mono then check if we are connected with
                 * the headset.
                 */
                if (headset != null) {
                    if (isBTHeadsetConnected() && (!audioManager.isBluetoothA2dpOn())) {
                        result = BluetoothManager.Status.MONO;
                    }
                }
            }
        }
        Nimlog.d(TAG, "getStatus: " + result);
        return result;
    }

    public boolean isBTHeadsetConnected() {
        return (getConnectionState() == BluetoothProfile.STATE_CONNECTED);
    }

    public void start() {

        /** Make sure we have BlueTooth enabled and supported. */
        if (bluetoothAdapter != null && audioManager.isBluetoothScoAvailableOffCall()) {
            Nimlog.d(TAG, "start");
            /**
             * start the bluetooth proxy connection so we can receive changes in
             * the connectivity with bt headset
             */
            bluetoothAdapter.getProfileProxy(mContext, new BluetoothProfile.ServiceListener() {
                @Override
                public void onServiceDisconnected(int profileId) {
                    Nimlog.d(TAG, "mBluetoothHeadsetServiceListener onServiceDisconnected()");
                    headset = null;
                }

                @Override
                public void onServiceConnected(int profileId, BluetoothProfile profile) {
                    Nimlog.d(TAG, "BluetoothProfile is connected!");
                    headset = (BluetoothHeadset)profile;
                }
            }, BluetoothProfile.HEADSET);
        }
    }

    /**
     * Stops bluetooth sco if a headset is connected and sco is on.
     */
    public void stop() {
        // Unlike stopBluetoothSco(), this only acts while the proxy is held and the headset
        // profile is connected.
        if (headset != null) {
            if (isBTHeadsetConnected()) {
                if (audioManager.isBluetoothScoOn()) {
                    try {
                        audioManager.stopBluetoothSco();
                        Nimlog.i(TAG, "stopBluetoothSco() success ");
                    } catch (Exception e) {
                        Nimlog.d(TAG, "stopBluetoothSco() failed ");
                    }
                }
            }
        }
    }


    /**
     * Stops SCO whenever it is on, without checking the headset proxy or connection state.
     */
    public void stopBluetoothSco() {
        Nimlog.d(TAG, "stopBluetoothSco()");
        if (audioManager.isBluetoothScoOn()) {
            try {
                audioManager.stopBluetoothSco();
                Nimlog.i(TAG, "stopBluetoothSco() success ");
            } catch (Exception e) {
                e.printStackTrace();
                Nimlog.e(TAG, "startBluetoothSco() failed ");
            }
        }
    }
}
