package com.evridor.navigation.data;

import java.io.InputStream;
import java.util.Enumeration;
import java.util.Locale;

/**
 * One voice announcement: its clips (text, phonetics or recorded audio names) and the calls a
 * player makes when it starts and finishes playing it.
 */
public interface AnnouncementInformation {

    void announcementComplete();

    void announcementStart();

    AudioClip[] audioClips();

    byte getAnnouncementType();

    InputStream getAudio();

    Enumeration getAudioFileNames();

    String getText();

    /** One piece of an announcement. */
    interface AudioClip {
        Locale getAudioLocale();

        String getAudioName();

        String getAudioText();

        String getPhoneticFormat();

        String getPhoneticNotation();

        String getTransliteratedText();
    }

    /** Text to speak, in the locale to speak it in. */
    interface SpeechSynthesis {
        String getMarkup();

        Locale getLocale();
    }

    /** The user's locale and the locales the speech engine has. */
    interface AudioLocale {
        Locale getUserLocale();

        Locale[] getAvailableLocales();
    }

    /** Lets a caller rewrite the text of a clip before it is spoken. */
    interface CustomizedSpeechSynthesisListener {
        String onSpeechSynthesis(String text, String chartCode);
    }
}
