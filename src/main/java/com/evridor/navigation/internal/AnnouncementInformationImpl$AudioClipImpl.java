package com.evridor.navigation.internal;

import com.evridor.navigation.data.AnnouncementInformation$AudioClip;

import java.util.Locale;

/**
 * Holds one clip's text, phonetics and locale, each fixed at construction.
 */
class AnnouncementInformationImpl$AudioClipImpl implements AnnouncementInformation$AudioClip {
    private Locale audioLocale;
    private String audioName;
    private String audioText;
    private String phoneticFormat;
    private String phoneticNotation;
    private String transliteratedText;

    public AnnouncementInformationImpl$AudioClipImpl(String language, String phoneticFormat, String phoneticNotation, String audioText, String audioName, String transliteratedText) {
        // Only the first two hyphen-separated parts are used, for example "en-US" becomes
        // Locale("en", "US"). A null value or one with no hyphen, such as "en", leaves the locale
        // null. A value such as "en-" splits into one part, and split[1] then throws.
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
        // transliteratedText is not included.
        return "AudioClipImpl [audioLocale=" + this.audioLocale + ", phoneticFormat=" + this.phoneticFormat + ", phoneticNotation=" + this.phoneticNotation + ", audioText=" + this.audioText + ", audioName=" + this.audioName + "]";
    }
}
