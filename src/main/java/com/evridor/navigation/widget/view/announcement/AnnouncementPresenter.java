/*
 * Routes navigation announcements either to recorded audio or to text-to-speech, and runs all
 * playback on a dedicated announcer thread. onActivate registers the presenter as the navigation's
 * announcement listener, picks TTS or recorded-audio mode from the downloadable-audio preference
 * and starts a new thread, whose first queued task initialises the TTS player. announce and
 * notifyEvent then post playback or stop tasks to that thread's handler. onDeactivate drops queued
 * tasks and queues a final task that destroys the players and quits the thread, and the next
 * activation waits for that thread to end.
 */
package com.evridor.navigation.widget.view.announcement;

import android.os.Handler;
import android.os.HandlerThread;

import com.evridor.billing.util.Nimlog;
import com.evridor.navigation.NavUtils;
import com.evridor.navigation.data.AnnouncementInformation;
import com.evridor.navigation.data.AnnouncementInformation.AudioClip;
import com.evridor.navigation.data.AnnouncementInformation.AudioLocale;
import com.evridor.navigation.data.AnnouncementInformation.SpeechSynthesis;
import com.evridor.navigation.event.listeners.AnnouncementListener;
import com.evridor.navigation.widget.audio.AACPlayer;
import com.evridor.navigation.widget.audio.AudioPlayerHelper;
import com.evridor.navigation.widget.audio.TTSPlayer;
import com.evridor.navigation.widget.internal.NavuiContext;
import com.evridor.navigation.widget.internal.WidgetID;
import com.evridor.navigation.widget.presenters.PresenterBase;
import com.evridor.navigation.widget.presenters.PresenterEvent;
import com.evridor.navigation.widget.view.utils.TripUtils;

import java.util.Locale;

/**
 * AnnouncementPresenter plays the audio data or text-to-speech.
 */
public class AnnouncementPresenter extends PresenterBase implements AnnouncementListener {
    private static final String TAG = "AnnouncementPresenter";
    /**
     * Set on the announcer thread by onActivate only when useTts is true, and destroyed and
     * cleared there on deactivation.
     */
    TTSPlayer ttsPlayer;
    /**
     * Created lazily by playAudio on the first recorded-audio announcement, so it stays null until
     * one is played.
     */
    AACPlayer aacPlayer;
    Locale locale;
    /**
     * True when downloadable audio is disabled in the preferences; chooses speak over playAudio
     * for the whole activation.
     */
    boolean useTts;
    private HandlerThread handlerThread;
    /**
     * Handler on handlerThread's looper, which runs tasks one at a time in posting order, so TTS
     * initialisation queued by onActivate runs before any announcement posted after it.
     */
    private Handler handler;
    private AnnouncementInformation defaultAnnouncement;

    {
        // Played as the start-of-navigation prompt; it names a single recorded audio file and
        // supplies no clips.
        defaultAnnouncement = new PressGoAnnouncement(this);
    }

    /**
     * When navigation starts and audio is not muted, plays the default audio announcement.
     * When audio is muted, stops the playing announcement.
     *
     * @param event the event
     */
    @Override
    public void notifyEvent(PresenterEvent event) {
        switch (event.getEventID()) {
            case ANNOUNCE_INSTRUCTION_STARTNAV:
                // The default prompt is announced here only in recorded-audio mode; with TTS,
                // nothing is played at navigation start.
                if (!navuiContext.isMuted() && !useTts) {
                    //play default audio
                    announce(defaultAnnouncement);
                }
                break;
            case AUDIO_TOGGLE:
                // Stops playback only when the toggle left audio muted and a player has been
                // created; the stop is posted so it runs on the announcer thread behind tasks
                // already queued there.
                if (navuiContext.isMuted()
                        && ((useTts && ttsPlayer != null) || aacPlayer != null)) {
                    handler.post(new Runnable() {
                        @Override
                        public void run() {
                            if (useTts) {
                                ttsPlayer.stop();
                            } else {
                                aacPlayer.stopPlaying();
                            }
                        }
                    });
                }
                break;
            default:
                break;
        }
    }

    /**
     * Gets the widget id of this presenter.
     *
     * @return the widget id
     */
    @Override
    public WidgetID getWidgetID() {
        return WidgetID.ANNOUNCER;
    }

    /**
     * Announce the speech provided in the announcement to the user.
     *
     * @param announcement the announcement
     */
    @Override
    public void announce(final AnnouncementInformation announcement) {

        // Even when muted, completion is reported at once, so the announcement's completion
        // callback still fires.
        if (navuiContext.isMuted()) {
            if (announcement != null) {
                announcement.announcementComplete();
            }
            return;
        }
        // During a voice call the announcement is dropped, with at most a tone. As in the muted
        // path, announcementComplete is called here.
        if (TripUtils.isCurrentlyVoiceCalling(navuiContext.getContext())) {
            if (navuiContext.getConfiguration().isInCallPromptEnabled()) {
                AudioPlayerHelper.playTone();
            }
            if (announcement != null) {
                announcement.announcementComplete();
            }
            return;
        }
        if (announcement != null) {
            handler.post(new Runnable() {
                @Override
                public void run() {
                    try {
                        // Only a lone clip with an audio name and no locale, phonetic notation or
                        // text counts as default; for example, one clip with both name and text
                        // goes to speak when useTts is true, and a null clips array is never
                        // default.
                        boolean isDefaultAnnouncement = false;
                        AudioClip clips[] = announcement.audioClips();
                        if (clips != null && clips.length == 1) {
                            if (clips[0].getAudioLocale() == null &&
                                    clips[0].getPhoneticNotation() == null &&
                                    clips[0].getAudioText() == null &&
                                    clips[0].getAudioName() != null) {
                                isDefaultAnnouncement = true;
                            }
                        }
                        // A single clip given only by its audio name is played as recorded audio
                        if (useTts && !isDefaultAnnouncement) {
                            speak(announcement);
                        } else {
                            playAudio(announcement);
                        }
                    } catch (Exception e) {
                        // Any failure in clip inspection or playback is logged, and the
                        // announcement is still completed.
                        Nimlog.e(TAG, "Error when play announcement:" + e.getMessage());
                        announcement.announcementComplete();
                    }
                }
            });
        }
    }

    /**
     * Runs on the announcer thread; the recorded-audio player is built once, at first use, with
     * the route options' pronunciation style, and is reused until deactivation destroys it.
     */
    final void playAudio(AnnouncementInformation announcement) {
        if (aacPlayer == null) {
            aacPlayer = new AACPlayer(navuiContext.getContext(),
                    navuiContext.getLtkContext(),
                    navuiContext.getRouteOptions().getPronunStyle());
        }
        aacPlayer.play(announcement, navuiContext.getChosenRoute());
    }

    /**
     * Runs on the announcer thread after onActivate's TTS initialisation task; the locale callback
     * gives NavUtils the user locale and the TTS voice set's locales for building the syntheses
     * from the clips.
     */
    final void speak(AnnouncementInformation announcement) {

        AudioLocale audioLocale = new AudioLocale() {
            @Override
            public Locale getUserLocale() {
                return locale;
            }

            @Override
            public Locale[] getAvailableLocales() {
                return ttsPlayer.getTTSVoiceSet().getLocales();
            }
        };
        SpeechSynthesis[] speechSyntheses = NavUtils.speechSyntheses(navuiContext.getLtkContext(),
                announcement.audioClips(), audioLocale, NavUtils.getLocaleToChartCodeMap());
        ttsPlayer.speak(speechSyntheses, announcement);
    }

    @Override
    protected void onActivate(final NavuiContext context) {
        // Disabled downloadable audio selects TTS; the choice is read once per activation.
        useTts = !context.getPreference().getDownloadableAudioEnabled();
        this.locale = new Locale(context.getLtkContext().getLanguage(),
                context.getLtkContext().getCountryCode());

        this.navuiContext = context;
        navuiContext.getNavigation().addAnnouncementListener(this);

        // The old thread is captured before it is replaced so that the new thread can wait for it
        // to finish destroying its players.
        final HandlerThread previousThread = handlerThread;
        handlerThread = new HandlerThread("Announcer");
        handlerThread.start();
        handler = new Handler(handlerThread.getLooper());

        handler.post(new Runnable() {
            @Override
            public void run() {
                // The previous activation's thread destroys its players before it quits; waiting
                // for it keeps them from being destroyed under this thread.
                if (previousThread != null) {
                    try {
                        previousThread.join();
                    } catch (InterruptedException e) {
                        Nimlog.e(TAG, "Interrupted while waiting for the previous announcer");
                    }
                }
                // The shared TTSPlayer instance is initialised with the available locales of
                // getLtkContext(), and ttsPlayer is set only in TTS mode.
                if (useTts) {
                    TTSPlayer.init(context.getContext(), context.getLtkContext().getAvailableLocales(),
                            null);
                    ttsPlayer = TTSPlayer.getInstance();
                }
            }
        });

    }

    @Override
    protected void onDeactivate() {
        if (handlerThread != null) {
            final HandlerThread thread = handlerThread;
            // Announcements still waiting in the queue are dropped. The players are destroyed on
            // the announcer thread after the current announcement, and then the thread quits.
            handler.removeCallbacksAndMessages(null);
            // This destroy task is the last one queued, so quitting inside it ends the looper
            // after it; the next onActivate joins this thread.
            handler.post(new Runnable() {
                @Override
                public void run() {
                    if (ttsPlayer != null) {
                        ttsPlayer.destroy();
                        ttsPlayer = null;
                    }

                    if (aacPlayer != null) {
                        aacPlayer.destroy();
                        aacPlayer = null;
                    }
                    thread.quit();
                }
            });
        }
        // Unregistered at once on the calling thread, while player teardown may still be pending
        // on the announcer thread.
        navuiContext.getNavigation().removeAnnouncementListener(this);
    }

    @Override
    protected void finalize() throws Throwable {
        super.finalize();
        // Releases the recorded-audio player if the presenter is collected while still holding it;
        // the TTS player is not touched here.
        if (aacPlayer != null) {
            aacPlayer.destroy();
            aacPlayer = null;
        }
    }
}
