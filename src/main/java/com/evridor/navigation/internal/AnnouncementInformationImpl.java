package com.evridor.navigation.internal;

import com.evridor.navigation.data.AnnouncementInformation;
import com.evridor.navigation.data.AnnouncementInformation$AudioClip;

import java.io.InputStream;
import java.util.Enumeration;
import java.util.Vector;

import ltk.sdk.AudioProperty;
import ltk.sdk.StringUtil2;
import ltk.sdk.TrafficAnnouncement;

/**
 * Read-only view over a TrafficAnnouncement. A non-TrafficAnnouncement argument throws
 * ClassCastException.
 */
public class AnnouncementInformationImpl implements AnnouncementInformation {
    private TrafficAnnouncement announcement;

    public AnnouncementInformationImpl(Object obj) {
        this.announcement = (TrafficAnnouncement) obj;
    }

    @Override // com.evridor.navigation.data.AnnouncementInformation
    public void announcementComplete() {
        this.announcement.announcementComplete();
    }

    @Override // com.evridor.navigation.data.AnnouncementInformation
    public void announcementStart() {
        this.announcement.announcementStart();
    }

    @Override // com.evridor.navigation.data.AnnouncementInformation
    public AnnouncementInformation$AudioClip[] audioClips() {
        Vector vector = new Vector();
        Vector announcements = this.announcement.getAnnouncements();
        for (int i = 0; i < announcements.size(); i++) {
            AudioProperty audioProperty = (AudioProperty) announcements.elementAt(i);
            // Entries whose audio name starts with "span-" are dropped, and entries with a null
            // name are kept. getAudioFileNames uses the same rule, so keep the two in step.
            if (audioProperty.getAudioName() == null || !audioProperty.getAudioName().startsWith("span-")) {
                vector.addElement(new AnnouncementInformationImpl$AudioClipImpl(audioProperty.getLanguage(), audioProperty.getPhoneticsFormat(), audioProperty.getPhoneticNotation(), audioProperty.getAudioText(), audioProperty.getAudioName(), audioProperty.getTransliteratedText()));
            }
        }
        // Array covariance lets the AudioClipImpl array be returned as AudioClip[]. With no clips,
        // the result is a zero-length array, never null.
        return (AnnouncementInformation$AudioClip[]) vector.toArray(new AnnouncementInformationImpl$AudioClipImpl[vector.size()]);
    }

    @Override // com.evridor.navigation.data.AnnouncementInformation
    public byte getAnnouncementType() {
        return this.announcement.getAnnouncementType();
    }

    @Override // com.evridor.navigation.data.AnnouncementInformation
    public InputStream getAudio() {
        return null;
    }

    @Override // com.evridor.navigation.data.AnnouncementInformation
    public Enumeration getAudioFileNames() {
        Vector vector = new Vector();
        Enumeration audioFileNames = this.announcement.getAudioFileNames();
        // With no file names the result is an empty enumeration, never null.
        if (audioFileNames != null) {
            while (audioFileNames.hasMoreElements()) {
                String fileName = (String) audioFileNames.nextElement();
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
                // Unlike audioClips, "span-" entries are kept here. Each text is converted to
                // plain text and followed by a space, and trim then drops the last space. For
                // example, "Turn" and "left" give "Turn left", and no texts give "".
                stringBuffer.append(StringUtil2.toPlainText(audioProperty.getAudioText())).append(" ");
            }
        }
        return stringBuffer.toString().trim();
    }
}
