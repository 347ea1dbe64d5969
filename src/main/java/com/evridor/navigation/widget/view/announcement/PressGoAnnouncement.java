/*
 * Supplies the fixed start-of-navigation prompt as an announcement that names one recorded audio
 * file and has no clips, text or audio stream, with start and completion callbacks that do
 * nothing. AnnouncementPresenter announces it only in recorded-audio mode.
 */
package com.evridor.navigation.widget.view.announcement;

import com.evridor.navigation.data.AnnouncementInformation;
import com.evridor.navigation.data.AnnouncementInformation.AudioClip;

import java.io.InputStream;
import java.util.Arrays;
import java.util.Enumeration;
import java.util.Vector;

class PressGoAnnouncement implements AnnouncementInformation {
    static final String PRESS_GO_AUDIO_NAME = "press-go-to-navigate";
    final AnnouncementPresenter presenter;

    private Vector audioFileNames;

    PressGoAnnouncement(AnnouncementPresenter presenter) {
        this.presenter = presenter;
        // The vector holds exactly one name, and getAudioFileNames returns a new enumeration over
        // it on each call.
        audioFileNames = new Vector(Arrays.asList(new String[]{PRESS_GO_AUDIO_NAME}));
    }

    public void announcementComplete() {

    }

    public void announcementStart() {

    }

    @Override
    public AudioClip[] audioClips() {
        return null;
    }

    @Override
    public byte getAnnouncementType() {
        return 0;
    }

    @Override
    public InputStream getAudio() {
        return null;
    }

    @Override
    public Enumeration getAudioFileNames() {
        return audioFileNames.elements();
    }

    @Override
    public String getText() {
        return null;
    }
}
