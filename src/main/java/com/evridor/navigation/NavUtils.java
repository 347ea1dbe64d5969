package com.evridor.navigation;

import android.icu.util.ULocale;

import com.evridor.common.LTKContext;
import com.evridor.common.internal.android.NavResource;
import com.evridor.navigation.data.AnnouncementInformation.AudioClip;
import com.evridor.navigation.data.AnnouncementInformation.AudioLocale;
import com.evridor.navigation.data.AnnouncementInformation.CustomizedSpeechSynthesisListener;
import com.evridor.navigation.data.AnnouncementInformation.SpeechSynthesis;

import java.io.ByteArrayOutputStream;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

import ltk.sdk.TemplateResource;

/**
 * Helpers of the navigation SDK for playing announcements: recorded voice clips from the NavKit
 * audio archives, the voice styles available, and the texts to speak (per locale) for the clips of
 * an announcement.
 */
public final class NavUtils {

    private NavUtils() {
    }

    /** Joins recorded AAC clips (ADTS frames) into one stream. */
    public static class AACCombiner {
        private final ByteArrayOutputStream data = new ByteArrayOutputStream();

        public void combine(byte[] clip) {
            data.write(clip, 0, clip.length);
        }

        public byte[] getData() {
            return data.toByteArray();
        }

        public void clear() {
            data.reset();
        }
    }

    /**
     * The recorded clip of the given name from the audio archive of the context's locale and the
     * voice style, or null when there is none.
     */
    public static byte[] getNavigationVoice(LTKContext context, String voiceType, String filename) {
        String zip = NavResource.getAudioZipPath(context, voiceType);
        byte[] clip = TemplateResource.readEntry(context, zip, filename);
        if (clip == null && filename.indexOf('.') < 0) {
            clip = TemplateResource.readEntry(context, zip, filename + ".aac");
        }
        return clip;
    }

    /** The voice styles that have an audio archive for the context's locale: style to archive name. */
    public static Map getAvailableAudioStyle(LTKContext context) {
        String prefix = "NK_" + NavResource.getLocale(context) + "-";
        String suffix = "_audio.zip";
        Map styles = new LinkedHashMap();
        for (String name : TemplateResource.listArchives(context)) {
            if (name.startsWith(prefix) && name.endsWith(suffix) && name.length() > prefix.length() + suffix.length()) {
                styles.put(name.substring(prefix.length(), name.length() - suffix.length()), name);
            }
        }
        return styles;
    }

    /** Whether the maneuver type is the start from off the road network ("OR." commands). */
    public static boolean isOffRouteStartupManeuver(String type) {
        return type != null && type.startsWith("OR.");
    }

    /** For each locale the device knows, the code of the script its texts are written in (ISO 15924). */
    public static Map getLocaleToChartCodeMap() {
        Map map = new HashMap();
        for (Locale l : Locale.getAvailableLocales()) {
            String script = ULocale.addLikelySubtags(ULocale.forLocale(l)).getScript();
            if (script != null && script.length() > 0) {
                map.put(l.toLanguageTag(), script);
            }
        }
        return map;
    }

    /** The texts to speak for the clips, in the user's locale when the speech engine has it. */
    public static SpeechSynthesis[] speechSyntheses(LTKContext context, AudioClip[] clips, AudioLocale audioLocale,
            Map localeToChartCode) {
        Locale speak = audioLocale.getUserLocale();
        Locale[] available = audioLocale.getAvailableLocales();
        if (available != null && available.length > 0 && !has(available, speak)) {
            speak = available[0];
        }
        return build(clips, speak, localeToChartCode, null);
    }

    /** The texts to speak for the clips in the context's locale, each one passed through the listener. */
    public static SpeechSynthesis[] speechSyntheses(LTKContext context, AudioClip[] clips,
            CustomizedSpeechSynthesisListener listener, Map localeToChartCode) {
        Locale speak = new Locale(context.getLanguage(), context.getCountryCode());
        return build(clips, speak, localeToChartCode, listener);
    }

    private static boolean has(Locale[] locales, Locale l) {
        for (Locale a : locales) {
            if (a.getLanguage().equals(l.getLanguage())) {
                return true;
            }
        }
        return false;
    }

    /**
     * One synthesis per run of clips in the same locale. A clip written in another script than
     * the locale it is spoken in is spoken from its transliteration when it has one.
     */
    private static SpeechSynthesis[] build(AudioClip[] clips, Locale speak, Map charts,
            CustomizedSpeechSynthesisListener listener) {
        List<SpeechSynthesis> out = new ArrayList<SpeechSynthesis>();
        if (clips == null) {
            return new SpeechSynthesis[0];
        }
        String speakChart = (String) charts.get(speak.toLanguageTag());
        Locale runLocale = null;
        StringBuilder run = null;
        for (AudioClip clip : clips) {
            String text = clip.getAudioText();
            if (text == null || text.length() == 0) {
                continue;
            }
            Locale locale = clip.getAudioLocale() != null ? clip.getAudioLocale() : speak;
            String chart = (String) charts.get(locale.toLanguageTag());
            if (speakChart != null && chart != null && !speakChart.equals(chart) && clip.getTransliteratedText() != null) {
                text = clip.getTransliteratedText();
                locale = speak;
            }
            if (listener != null) {
                String changed = listener.onSpeechSynthesis(text, speakChart);
                if (changed != null && changed.length() > 0) {
                    text = changed;
                }
            }
            if (run != null && locale.equals(runLocale)) {
                run.append(' ').append(text);
            } else {
                if (run != null) {
                    out.add(new Synthesis(run.toString(), runLocale));
                }
                run = new StringBuilder(text);
                runLocale = locale;
            }
        }
        if (run != null) {
            out.add(new Synthesis(run.toString(), runLocale));
        }
        return out.toArray(new SpeechSynthesis[out.size()]);
    }

    private static final class Synthesis implements SpeechSynthesis {
        private final String markup;
        private final Locale locale;

        Synthesis(String markup, Locale locale) {
            this.markup = markup;
            this.locale = locale;
        }

        @Override
        public String getMarkup() {
            return markup;
        }

        @Override
        public Locale getLocale() {
            return locale;
        }
    }

    private static final String[] HEADINGS = { "N", "NE", "E", "SE", "S", "SW", "W", "NW" };
    private static final String[] HEADING_NAMES = { "North", "Northeast", "East", "Southeast", "South",
            "Southwest", "West", "Northwest" };

    /**
     * The compass direction of a heading in degrees, as one of eight points ("NE"), or its full
     * name when fullName is set. A negative speed means no movement is known, and gives "--".
     */
    public static String getHeading(android.content.Context context, int heading, double speed, boolean fullName) {
        if (speed < 0) {
            return "--";
        }
        int index = (int) Math.floor((((heading % 360) + 360) % 360 + 22.5) / 45.0) % 8;
        return fullName ? HEADING_NAMES[index] : HEADINGS[index];
    }
}
