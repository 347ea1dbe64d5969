/*
 * Wraps a TrafficAnnouncement so callers can read it through the AnnouncementInformation
 * interface. Playback progress is passed back through announcementStart and announcementComplete.
 * The spoken parts are exposed in three ways: as AudioClip objects, as audio file names, and as
 * one joined text string. audioClips and getAudioFileNames leave out any entry whose audio name
 * starts with "span-", but getText joins the text of every entry. Each call re-reads the wrapped
 * announcement, so results follow its current state.
 */
package com.evridor.navigation.internal;

import com.evridor.navigation.data.AnnouncementInformation;

import java.io.InputStream;
import java.util.Enumeration;
import java.util.Vector;

import ltk.sdk.AudioProperty;
import ltk.sdk.StringUtil2;
import ltk.sdk.TrafficAnnouncement;
import java.util.Locale;

public class AnnouncementInformationImpl implements AnnouncementInformation {
    private TrafficAnnouncement announcement;

    public AnnouncementInformationImpl(Object obj) {
        // The cast throws ClassCastException if the argument is not a TrafficAnnouncement, so a
        // bad caller fails here rather than at a later call.
        this.announcement = (TrafficAnnouncement) obj;
    }

    @Override // com.evridor.navigation.data.AnnouncementInformation
    public void announcementComplete() {
        // Forwards the end of playback to the wrapped announcement.
        this.announcement.onPlayed();
    }

    @Override // com.evridor.navigation.data.AnnouncementInformation
    public void announcementStart() {
        // Forwards the start of playback to the wrapped announcement.
        this.announcement.onPlayStarted();
    }

    @Override // com.evridor.navigation.data.AnnouncementInformation
    public AnnouncementInformation.AudioClip[] audioClips() {
        // Builds a new array on every call from the announcement's AudioProperty list, in list
        // order.
        Vector vector = new Vector();
        Vector announcements = this.announcement.getAnnouncements();
        for (int i = 0; i < announcements.size(); i++) {
            AudioProperty audioProperty = (AudioProperty) announcements.elementAt(i);
            // Entries whose name starts with "span-" are dropped, and entries with a null name are
            // kept. For example, names "turn-left" and "span-2" yield one clip.
            if (audioProperty.getAudioName() == null || !audioProperty.getAudioName().startsWith("span-")) {
                vector.addElement(new AnnouncementInformationImpl.AudioClipImpl(audioProperty.getLanguage(), audioProperty.getPhoneticsFormat(), audioProperty.getPhoneticNotation(), audioProperty.getAudioText(), audioProperty.getAudioName(), audioProperty.getTransliteratedText()));
            }
        }
        // The backing array is typed AudioClipImpl[], so the cast to AudioClip[] holds. An empty
        // or fully filtered list gives a zero-length array.
        return (AnnouncementInformation.AudioClip[]) vector.toArray(new AnnouncementInformationImpl.AudioClipImpl[vector.size()]);
    }

    @Override // com.evridor.navigation.data.AnnouncementInformation
    public byte getAnnouncementType() {
        return this.announcement.getAnnouncementType();
    }

    @Override // com.evridor.navigation.data.AnnouncementInformation
    public InputStream getAudio() {
        // Always returns null. No stream is built here.
        return null;
    }

    @Override // com.evridor.navigation.data.AnnouncementInformation
    public Enumeration getAudioFileNames() {
        Vector vector = new Vector();
        // A null enumeration from the announcement gives an empty result instead of an exception.
        Enumeration audioFileNames = this.announcement.getAudioFileNames();
        if (audioFileNames != null) {
            while (audioFileNames.hasMoreElements()) {
                String fileName = (String) audioFileNames.nextElement();
                // Uses the same "span-" rule as audioClips, so names appear here only when a
                // matching clip can appear there.
                if (fileName == null || !fileName.startsWith("span-")) {
                    vector.addElement(fileName);
                }
            }
        }
        return vector.elements();
    }

    @Override // com.evridor.navigation.data.AnnouncementInformation
    public String getText() {
        Vector announcements = this.announcement.getAnnouncements();
        StringBuffer stringBuffer = new StringBuffer();
        for (int i = 0; i < announcements.size(); i++) {
            AudioProperty audioProperty = (AudioProperty) announcements.elementAt(i);
            if (audioProperty.getAudioText() != null) {
                // Each non-null text is converted with StringUtil2.toPlainText and followed by one
                // space. Unlike audioClips, "span-" entries are not skipped here.
                stringBuffer.append(StringUtil2.toPlainText(audioProperty.getAudioText())).append(" ");
            }
        }
        // The trim removes the trailing separator. For example, texts "Turn left" and "now" give
        // "Turn left now", and an empty list gives "".
        return stringBuffer.toString().trim();
    }

    /**
     * Immutable snapshot of one AudioProperty, created by audioClips.
     */
    static class AudioClipImpl implements AnnouncementInformation.AudioClip {
        private Locale audioLocale;
        private String audioName;
        private String audioText;
        private String phoneticFormat;
        private String phoneticNotation;
        private String transliteratedText;

        public AudioClipImpl(String language, String phoneticFormat, String phoneticNotation, String audioText, String audioName, String transliteratedText) {
            // A language such as "en-US" splits into Locale("en", "US"). A null language, or one
            // without a hyphen, leaves audioLocale null.
            if (language != null && language.indexOf("-") > -1) {
                String[] split = language.split("-");
                this.audioLocale = new Locale(split[0], split[1]);
            }
            this.phoneticFormat = phoneticFormat;
            this.phoneticNotation = phoneticNotation;
            this.audioText = audioText;
            this.audioName = audioName;
            this.transliteratedText = transliteratedText;
        }

        @Override // com.evridor.navigation.data.AnnouncementInformation$AudioClip
        public Locale getAudioLocale() {
            return this.audioLocale;
        }

        @Override // com.evridor.navigation.data.AnnouncementInformation$AudioClip
        public String getAudioName() {
            return this.audioName;
        }

        @Override // com.evridor.navigation.data.AnnouncementInformation$AudioClip
        public String getAudioText() {
            return this.audioText;
        }

        @Override // com.evridor.navigation.data.AnnouncementInformation$AudioClip
        public String getPhoneticFormat() {
            return this.phoneticFormat;
        }

        @Override // com.evridor.navigation.data.AnnouncementInformation$AudioClip
        public String getPhoneticNotation() {
            return this.phoneticNotation;
        }

        @Override // com.evridor.navigation.data.AnnouncementInformation$AudioClip
        public String getTransliteratedText() {
            return this.transliteratedText;
        }

        @Override
        public String toString() {
            return "AudioClipImpl [audioLocale=" + this.audioLocale + ", phoneticFormat=" + this.phoneticFormat + ", phoneticNotation=" + this.phoneticNotation + ", audioText=" + this.audioText + ", audioName=" + this.audioName + "]";
        }
    }
}
