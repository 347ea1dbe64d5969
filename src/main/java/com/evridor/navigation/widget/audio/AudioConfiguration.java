package com.evridor.navigation.widget.audio;

/**
 * Provides the API to configure the audio settings on the device.
 *
 */
public class AudioConfiguration {
    /**
     * Shared process-wide; settings apply to every player created afterwards.
     */
    private static AudioConfiguration instance = null;

    /**
     * Negative means use the device's current voice-call volume; otherwise it replaces that volume
     * when scaling prompts, only on the voice-call stream.
     */
    private int inCallStreamVolume = -1;

    private boolean inCallPromptEnabled = true;

    /**
     * Read when AudioPlayerHelper is built: when true, Bluetooth monitoring is not started and
     * prompts use the voice-call stream through the speaker.
     */
    private boolean useSpeakerAlways = false;

    /**
     * Get the AudioConfiguration instance.
     * 
     * @return AudioConfiguration instance.
     */
    public static AudioConfiguration getInstance() {
        if (instance == null) {
            instance = new AudioConfiguration();
        }

        return instance;
    }

    /**
     * Gets the device stream volume of the voice call stream.
     * 
     * @return the device stream volume of the voice call stream.
     */
    public int getInCallStreamVolume() {
        return inCallStreamVolume;
    }

    /**
     * Check whether In Call prompting is enabled.
     * 
     * @return true if In Call prompting is enable, false otherwise.
     */
    public boolean isInCallPromptEnabled() {
        return inCallPromptEnabled;
    }

    /**
     * Check whether the speaker will be used always for any prompting irrespective of any connected audio devices like Bluetooth headset etc..
     * 
     * @return true if the speaker is used always, false otherwise.
     */
    public boolean isUseSpeakerAlways() {
        return useSpeakerAlways;
    }

    /**
     * Enables or disables the prompting during a normal phone call using the device ear phone.
     * 
     * @param inCallPromptEnabled
     *            it should be true to enable and false to disable the prompting during a normal phone call using the device ear phone.
     */
    public void setInCallPromptEnabled(boolean inCallPromptEnabled) {
        this.inCallPromptEnabled = inCallPromptEnabled;
    }

    /**
     * Sets the device stream volume of the voice call stream. A negative value means the current
     * stream volume of the device is used.
     * 
     * @param volume
     *            the device stream volume of the voice call stream.
     */
    public void setInCallStreamVolume(int volume) {
        // Takes effect on the next prompt, since the volume is read each time playback is
        // prepared.
        this.inCallStreamVolume = volume;
    }

    /**
     * Set whether the speaker phone should be always used for any prompting.
     * 
     * @param useSpeakerAlways
     *            if it is set to true, the speaker phone will be always used for any prompting irrespective of any connected audio devices like Bluetooth headset etc..
     */
    public void setUseSpeakerAlways(boolean useSpeakerAlways) {
        this.useSpeakerAlways = useSpeakerAlways;
    }
}
