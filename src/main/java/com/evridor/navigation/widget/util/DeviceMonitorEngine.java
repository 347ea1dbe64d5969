package com.evridor.navigation.widget.util;

import android.content.Context;
import android.hardware.Sensor;
import android.hardware.SensorEvent;
import android.hardware.SensorEventListener;
import android.hardware.SensorManager;
import android.os.Handler;
import android.telephony.PhoneStateListener;
import android.telephony.TelephonyManager;

import java.util.ArrayList;

/**
 * An engine which monitors the device status, it can check whether the phone is making a phone call, and also can get
 * the sensor update.
 * 
 */

public class DeviceMonitorEngine implements SensorEventListener {

    /**
     * Hears when a voice call starts and ends.
     */
    public interface VoiceCallListener {
        void onCallStart();

        void onCallEnd();
    }


    private TelephonyManager telephonyManager;

    /**
     * Raw list of DeviceMonitorEngine$VoiceCallListener; elements are cast when notified.
     */
    private final ArrayList voiceCallListeners;

    private final Context appContext;

    private long startTime = 0;
    private long callEndTime = 0;

    /**
     * Built with this engine as both owner and monitor, so call state callbacks reach
     * onCallStateChanged below.
     */
    private final CallStateListener phoneStateListener = new CallStateListener(this, this);;

    private final SensorManager sensorManager;
    private final Handler mHandler;

    public DeviceMonitorEngine(Context context) {

        appContext = context.getApplicationContext();
        voiceCallListeners = new ArrayList();
        mHandler = new Handler(context.getApplicationContext().getMainLooper());
        sensorManager = (SensorManager) context.getSystemService(Context.SENSOR_SERVICE);
    }

    /**
     * Listeners are notified in registration order. Size is read once, so the list must not change
     * during notification.
     */
    private void notifyVoiceCallListeners(boolean isStart) {
        if (voiceCallListeners == null) {
            return;
        }
        if (voiceCallListeners.size() > 0) {
            int size = voiceCallListeners.size();
            if (isStart) {
                for (int i = 0; i < size; i++) {
                    ((DeviceMonitorEngine.VoiceCallListener) voiceCallListeners.get(i)).onCallStart();
                }
            } else {
                for (int i = 0; i < size; i++) {
                    ((DeviceMonitorEngine.VoiceCallListener) voiceCallListeners.get(i)).onCallEnd();
                }
            }
        }
    }

    /**
     * Milliseconds since the last recorded call end; with no call ended since initTelMgr,
     * callEndTime is 0 and this equals the current epoch time.
     */
    public long callEndingTime() {
        return System.currentTimeMillis() - this.callEndTime;

    }

    /**
     * Resets both timestamps, so earlier calls are forgotten. The other methods call this lazily
     * when telephony is not yet set up.
     */
    public void initTelMgr() {
        this.startTime = 0;
        this.callEndTime = 0;
        telephonyManager = (TelephonyManager) appContext.getSystemService(Context.TELEPHONY_SERVICE);
        telephonyManager.listen(phoneStateListener, PhoneStateListener.LISTEN_CALL_STATE);

    }

    /**
     * Check whether the phone has been online for a call, which includes the phone calling , phone ringing, phone on
     * hold, or the phone is just stopped to an offline call in 1 min.
     * 
     * @return True if the phone has been used as a phone to make a call, or the call has just been stopped for less
     *         than 1 min.
     */
    public boolean isCallTriggered() {

        // Lazy initialisation here also resets the call timestamps.
        if (this.telephonyManager == null) {
            initTelMgr();
        }
        // State 0 is idle. While idle, true only if a call started or ended within the last 60000
        // ms; e.g. a call that ended 30 s ago still counts.
        if (this.telephonyManager.getCallState() == 0) {
            boolean result = false;
            long curTime = System.currentTimeMillis() - 60000;
            if ((this.callEndTime < curTime) && (this.startTime < curTime)) {
                // the end of the call is more than 1 min and also the call is made 1 min ago
                result = false;
            } else {
                result = true;
            }
            return result;
        } else {
            return true;
        }
    }

    public boolean isCurrentOnCall() {
        if (telephonyManager == null) {
            initTelMgr();
        }

        if (telephonyManager.getCallState() != TelephonyManager.CALL_STATE_IDLE) {
            return true;
        } else {
            return false;
        }
    }

    public void onAccuracyChanged(Sensor sensor, int accuracy) {
    }

    /**
     * Ringing and off-hook both record the start time and notify a start. Idle notifies an end
     * only after some start was seen; startTime is not reset, so every later idle report notifies
     * an end again.
     */
    void onCallStateChanged(int state, String incomingNumber) {

        switch (state) {
        case TelephonyManager.CALL_STATE_IDLE:
            if (this.startTime != 0) {
                this.callEndTime = System.currentTimeMillis();
                notifyVoiceCallListeners(false);
            }
            break;
        case TelephonyManager.CALL_STATE_OFFHOOK:
            this.startTime = System.currentTimeMillis();
            notifyVoiceCallListeners(true);
            break;
        case TelephonyManager.CALL_STATE_RINGING:
            this.startTime = System.currentTimeMillis();
            notifyVoiceCallListeners(true);
            break;
        default:
            break;
        }
    }

    public void onSensorChanged(SensorEvent event) {
    }

    /**
     * Remove the listener for the voice call state , after the listener is removed, the listener will not receive the
     * update about the voice call change.
     * 
     * @param listener
     *            the listener with will be removed
     */
    public void removeVoiceCallListener(DeviceMonitorEngine.VoiceCallListener listener) {
        if ((listener == null) || (!(listener instanceof DeviceMonitorEngine.VoiceCallListener))
                || (this.voiceCallListeners == null)) {
            return;
        }
        this.voiceCallListeners.remove(listener);
        // Call state updates stop for the whole engine once no listeners remain; a later
        // registration sets telephony up again.
        if (this.voiceCallListeners.isEmpty() && (this.telephonyManager != null)) {
            telephonyManager.listen(phoneStateListener, PhoneStateListener.LISTEN_NONE);
            telephonyManager = null;
        }
    }

    /**
     * Set a listener for the voice call state
     * 
     * @param listener
     *            The listener which ill be registered
     */
    public void setVoiceCallListner(DeviceMonitorEngine.VoiceCallListener listener) {
        // Registering a listener starts telephony monitoring if it is not running yet.
        if (this.telephonyManager == null) {
            initTelMgr();
        }
        if ((listener == null) || (!(listener instanceof DeviceMonitorEngine.VoiceCallListener))
                || (this.voiceCallListeners == null)) {
            return;
        }
        this.voiceCallListeners.add(listener);
    }
}
