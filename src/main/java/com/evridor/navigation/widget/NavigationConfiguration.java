package com.evridor.navigation.widget;

import com.evridor.navigation.widget.audio.AudioConfiguration;

/**
 * What the application chooses for one navigation: whether guidance may start, whether the trip is
 * only planned, and how prompts sound. The audio choices go to the shared AudioConfiguration that
 * the players read, so a change made while navigating takes effect on the next prompt.
 */
public class NavigationConfiguration {

    private boolean navigatingAllowed = true;
    private boolean planTrip = false;
    /** How many route failures in a row show the retry dialog before the error is reported. */
    private int navRetryTimes = 2;

    public NavigationConfiguration setNavigatingAllowed(boolean navigatingAllowed) {
        this.navigatingAllowed = navigatingAllowed;
        return this;
    }

    public boolean isNavigatingAllowed() {
        return navigatingAllowed;
    }

    public NavigationConfiguration setPlanTrip(boolean planTrip) {
        this.planTrip = planTrip;
        return this;
    }

    public boolean isPlanTrip() {
        return planTrip;
    }

    public int getNavRetryTimes() {
        return navRetryTimes;
    }

    public NavigationConfiguration setUseSpeakerAlways(boolean useSpeakerAlways) {
        AudioConfiguration.getInstance().setUseSpeakerAlways(useSpeakerAlways);
        return this;
    }

    public NavigationConfiguration setInCallPromptEnabled(boolean enabled) {
        AudioConfiguration.getInstance().setInCallPromptEnabled(enabled);
        return this;
    }

    public boolean isInCallPromptEnabled() {
        return AudioConfiguration.getInstance().isInCallPromptEnabled();
    }

    public NavigationConfiguration setInCallStreamVolume(int volume) {
        AudioConfiguration.getInstance().setInCallStreamVolume(volume);
        return this;
    }

    @Override
    public String toString() {
        AudioConfiguration audio = AudioConfiguration.getInstance();
        return "NavigationConfiguration[navigatingAllowed=" + navigatingAllowed + ", planTrip=" + planTrip
                + ", navRetryTimes=" + navRetryTimes + ", useSpeakerAlways=" + audio.isUseSpeakerAlways()
                + ", inCallPromptEnabled=" + audio.isInCallPromptEnabled() + ", inCallStreamVolume="
                + audio.getInCallStreamVolume() + "]";
    }
}
