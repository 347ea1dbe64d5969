/*
 * Connects an embedded navigation UI to a Navigation session. The session, location provider and
 * device monitor report route, position, traffic and call events, and the controller turns them
 * into NavuiState transitions through doTransition. It also keeps one presenter per active widget
 * in step with each state. All shared data lives in one NavuiContext, which is handed to every
 * presenter when it activates. A caller constructs the controller, calls start once, feeds it
 * events and ends with delete or END_TRIP. Voice announcements are played on a separate
 * HandlerThread.
 */
package com.evridor.navigation.widget.internal;

import android.content.Context;
import android.content.DialogInterface;
import android.os.Handler;
import android.os.HandlerThread;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.evridor.common.InvocationContext;
import com.evridor.common.LTKContext;
import com.evridor.common.LTKException;
import com.evridor.common.analytics.Analytics;
import com.evridor.common.data.Coordinates;
import com.evridor.common.data.Location;
import com.evridor.common.data.ManeuverList;
import com.evridor.common.data.MapLocation;
import com.evridor.common.data.POI;
import com.evridor.common.data.Place;
import com.evridor.common.data.Rectangle;
import com.evridor.common.data.RouteOptions;
import com.evridor.common.data.TrafficEvent;
import com.evridor.common.route.RouteInformation;
import com.evridor.common.traffic.TrafficInformation;
import com.evridor.billing.util.Nimlog;
import com.evridor.common.util.StringUtil;
import com.evridor.navigation.NavUtils;
import com.evridor.navigation.Navigation;
import com.evridor.navigation.Preferences;
import com.evridor.navigation.data.AnnouncementInformation;
import com.evridor.navigation.data.AnnouncementInformation.AudioClip;
import com.evridor.navigation.event.listeners.EnhancedStartupListener;
import com.evridor.navigation.event.listeners.NavigationUpdateListener;
import com.evridor.navigation.event.listeners.SessionListener;
import com.evridor.navigation.event.listeners.TrafficListener;
import com.evridor.navigation.widget.LocationProvider;
import com.evridor.navigation.widget.NavigationConfiguration;
import com.evridor.navigation.widget.NavigationController;
import com.evridor.navigation.widget.NavigationController.SessionListener.ChangeOptionsTarget;
import com.evridor.navigation.widget.NavigationController.SessionListener.NavigationUIAction;
import com.evridor.navigation.widget.NavigationMap;
import com.evridor.navigation.widget.NavigationParameters;
import com.evridor.navigation.widget.ShareInformation;
import com.evridor.navigation.widget.audio.AACPlayer;
import com.evridor.navigation.widget.audio.AudioPlayerHelper;
import com.evridor.navigation.widget.audio.TTSPlayer;
import com.evridor.navigation.widget.event.EventListener;
import com.evridor.navigation.widget.internal.state.LifecycleState;
import com.evridor.navigation.widget.internal.state.MenuKey;
import com.evridor.navigation.widget.internal.state.NavuiState;
import com.evridor.navigation.widget.internal.state.RequestNavState;
import com.evridor.navigation.widget.internal.state.RequestPlanRouteState;
import com.evridor.navigation.widget.internal.state.State;
import com.evridor.navigation.widget.internal.state.Transition;
import com.evridor.navigation.widget.presenters.EventID;
import com.evridor.navigation.widget.presenters.Presenter;
import com.evridor.navigation.widget.presenters.PresenterEvent;
import com.evridor.navigation.widget.util.DeviceMonitorEngine;
import com.evridor.navigation.widget.util.NavPreferenceEngine;
import com.evridor.navigation.widget.util.NavShareInformation;
import com.evridor.navigation.widget.view.NavWidgetContainer;
import com.evridor.navigation.widget.view.WidgetHelper;
import com.evridor.navigation.widget.view.nextmaneuver.NextManeuverPresenter;
import com.evridor.navigation.widget.view.utils.TripUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Locale;
import java.util.Map;

/**
 * The controller listens to the navigation session, location updates, traffic, voice calls and
 * presenter events. So notifyEvent serves two sources: events raised by presenters and events the
 * controller raises for itself.
 */
public class NKUIControllerImpl extends NavigationController
        implements SessionListener, NavigationUpdateListener, EnhancedStartupListener,
        LocationProvider.LocationListener, EventListener, TrafficListener,
        DeviceMonitorEngine.VoiceCallListener {
    /**
     * Lifecycle of the controller itself, separate from the UI NavuiState. Invalid lasts until
     * initialize finishes, Initialized until start, Navigating until pause or shutdown, and Pause
     * until resume. Destroyed is final; resume throws in it.
     */
    enum NKUIControllerState {
        Initialized, Navigating, Pause, Destroyed, Invalid
    };

    /**
     * Most public entry points check this value: several return early unless it is Navigating, and
     * start, resume and updateRouteOptions throw on the wrong value.
     */
    private NKUIControllerState state = NKUIControllerState.Invalid;
    /**
     * Listeners are kept free of duplicates by equals and are called in the order they were added.
     * For confirmations, the first one that refuses stops the loop.
     */
    private List<NavigationController.SessionListener> sessionListeners = new ArrayList<NavigationController.SessionListener>();
    private List<ErrorListener> errorListeners = new ArrayList<ErrorListener>();
    /**
     * Package-visible hub that holds every piece of shared session data. Presenters get the same
     * instance on activate, so any flag set here is seen by them.
     */
    NavuiContext navuiContext;
    /**
     * Stays null until start builds the first state. Methods that read it, such as notifyEvent,
     * exitStartup or handleBackEvent, therefore need start to have run first.
     */
    private NavuiState              currentState;
    /**
     * When set, this POI is the destination given to the Navigation builder instead of the plain
     * Place stored in the context.
     */
    private POI                      destinationPoi;
    private POI                      originPoi;
    private String                   currentRoadName;
    private boolean                  trafficAlertShown = false;
    /**
     * Holds -1 while unknown. It is reset on each route request and set by tripRemainingTime, and
     * getShareInformation reports it as is.
     */
    private int                      remainingTripTime = -1;
    /**
     * Keyed by widget, with at most one presenter per widget. refreshWidgets fills it lazily;
     * entries persist across state changes until destroyPresenters clears it at shutdown.
     */
    private HashMap<WidgetID, Presenter> presenters;
    private boolean                  routeRequestPending = false;
    /**
     * The latest fix, replayed to Navigation.updatePosition when a route starts, so guidance
     * begins without waiting for the next real update.
     */
    private Location                 lastLocation = new Location();
    TTSPlayer                ttsPlayer;
    private List<BackgroundListener> backgroundListeners = new ArrayList<BackgroundListener>();
    /**
     * Set only on the announcer thread, and only when TTS audio is used. Error announcement clips
     * return this value as their locale, so they carry null otherwise.
     */
    Locale                   locale;
    private AACPlayer                aacPlayer;
    /**
     * Bound to announcerThread's looper. Playback, player creation and player teardown are all
     * posted here, so they run one after another off the caller's thread.
     */
    private Handler                  handler;
    private HandlerThread            announcerThread;
    /**
     * The reverse of the downloadable-audio preference, read once in initialize. It chooses
     * between speakAnnouncement and playAnnouncement for the whole session.
     */
    boolean                  useTtsAudio;
    private NavPreferenceEngine             preferenceEngine;
    private MenuListener             menuListener;
    private AnnouncementInformation  errorAnnouncement;
    /**
     * Makes startPlanRoute run at most once: start sets it when an origin is given, and
     * onLocationUpdated sets it on the first accurate fix. exitStartup also reads it to pick the
     * multiple-routes transition.
     */
    private boolean                  planRouteStarted  = false;
    /**
     * A fix counts as good enough to start plan route only if its accuracy is at or below this
     * value. For example, 150 is skipped and 80 starts planning.
     */
    private int                      accuracyThreshold = 100;
    private DeviceMonitorEngine      deviceMonitor;
    /**
     * One reused Location; only latitude and longitude are copied into it before it is handed to
     * startPlanRoute.
     */
    Location                 planLocation = new Location();

    /**
     * Builds a controller from explicit places. Nothing talks to the session until start is
     * called.
     */
    public NKUIControllerImpl(LTKContext ltkContext, Context context,
            LocationProvider locationProvider, Place origin, Place destination,
            RouteOptions route, Preferences preference, ViewGroup container,
            NavigationMap mapInterface, NavigationConfiguration configuration) {
        this.initialize(ltkContext, context, locationProvider, origin, destination,
                route, preference, container, mapInterface, configuration);
    }

    /**
     * Builds a controller from a parameter bundle. A POI found in the parameters replaces the
     * matching Place with the POI's own place.
     */
    public NKUIControllerImpl(LTKContext ltkContext, Context context,
            LocationProvider locationProvider, NavigationParameters params,
            ViewGroup container, NavigationMap mapInterface) {
        this.destinationPoi = params.getDestinationPOI();
        this.originPoi = params.getOriginPOI();
        Place orig = params.getOriginPlace();
        Place dest = params.getDestinationPlace();
        // The POI's place wins over the plain place, and destinationPoi is later given to the
        // Navigation builder directly.
        if (this.destinationPoi != null) {
            dest = this.destinationPoi.getPlace();
        }
        if (this.originPoi != null) {
            orig = this.originPoi.getPlace();
        }

        this.initialize(ltkContext, context, locationProvider, orig, dest, params.getRouteOptions(),
                params.getPreference(), container, mapInterface, params.getConfiguration());
    }

    /**
     * Shared setup for both constructors. It places the widget container, fills the NavuiContext,
     * makes sure a pronunciation style exists, sizes the visible rectangles and starts the
     * announcer thread. The state becomes Initialized before that thread starts.
     */
    private void initialize(LTKContext ltkContext, Context context,
                            LocationProvider locationProvider, Place origin, Place destination,
                            RouteOptions route, Preferences preference, ViewGroup container,
                            NavigationMap mapInterface, NavigationConfiguration configuration) {
        // Reuses a container that is already attached, either the given group itself or one of its
        // direct children, so repeated setup does not stack containers.
        NavWidgetContainer uiContainer = this.findNavWidgetContainer(container);
        if (uiContainer == null) {
            uiContainer = new NavWidgetContainer(context);
            container.addView(uiContainer, new FrameLayout.LayoutParams(FrameLayout.LayoutParams.FILL_PARENT, FrameLayout.LayoutParams.FILL_PARENT));
        }
        // The container gets a back reference to this controller, and start later registers the
        // controller for its view events.
        uiContainer.setController(this);
        this.navuiContext = new NavuiContext();
        this.navuiContext.setLocationProvider(locationProvider);
        this.navuiContext.setDestination(destination);
        this.navuiContext.setOrigin(origin);
        this.navuiContext.setWidgetContainer(uiContainer);
        this.navuiContext.setLtkContext(ltkContext);
        this.navuiContext.setContext(context);
        this.navuiContext.setPreference(preference);
        this.navuiContext.setRouteOptions(route);
        this.navuiContext.setMapInterface(mapInterface);
        this.navuiContext.setConfiguration(configuration);
        // The preference engine is built from the context and then stored back into it, so
        // presenters can reach it through the context.
        this.preferenceEngine = new NavPreferenceEngine(this.navuiContext);
        this.navuiContext.setNavPreference(this.preferenceEngine);
        // Can throw IllegalStateException when downloadable audio is on and no style is available;
        // that happens before any thread is started.
        this.ensurePronunStyle(route, preference, ltkContext);
        this.deviceMonitor = new DeviceMonitorEngine(this.navuiContext.getContext());
        this.presenters = new HashMap<WidgetID, Presenter>();

        // If the container has not been laid out yet, its size is zero, so the map rectangle comes
        // out with no positive size and a later call computes it again.
        this.updateVisibleRects();
        this.state = NKUIControllerState.Initialized;

        announcerThread = new HandlerThread("Announcer");
        announcerThread.start();
        handler = new Handler(announcerThread.getLooper());
        // With downloadable audio turned off, announcements are spoken by TTS. With it turned on,
        // they are played as AAC clips.
        useTtsAudio = !navuiContext.getPreference().getDownloadableAudioEnabled();
        // TTS setup is posted so that the player is created on the same thread that later speaks
        // through it.
        handler.post(new Runnable() {
                    @Override
                    public void run() {
                        if (useTtsAudio) {
                            // Create the TTS player on the announcer thread
                            locale = new Locale("en", "US");
                            TTSPlayer.init(navuiContext.getContext(),
                                    navuiContext.getLtkContext().getAvailableLocales(), null);
                            ttsPlayer = TTSPlayer.getInstance();
                        }
                    }
                });

    }

    /**
     * Works only when the route options have no pronunciation style and downloadable audio is
     * enabled. It then writes the first key of the available styles into the options, changing the
     * caller's object. An empty or null style map throws instead.
     */
    private void ensurePronunStyle(RouteOptions route, Preferences preference, LTKContext ltkContext) {
        // If no pronunciation style was set, use the first available style
        if (route.getPronunStyle() == null) {
            if (preference.getDownloadableAudioEnabled()) {
                Map audioStyles = NavUtils.getAvailableAudioStyle(ltkContext);
                if (audioStyles != null && !audioStyles.isEmpty()) {
                    // Which style counts as first depends on the iteration order of the map
                    // NavUtils returns.
                    String firstAvailableStyle = (String) audioStyles.keySet().iterator().next();
                    route.setPronunStyle(firstAvailableStyle);
                } else {
                    throw new IllegalStateException("No available pronunciation style.");
                }
            }
        }
    }

    /**
     * Releases an AAC player that is still held when the object is collected. On a normal run,
     * shutdown already destroys it on the announcer thread.
     */
    @Override
    protected void finalize() throws Throwable {
        super.finalize();
        if (this.aacPlayer != null) {
            this.aacPlayer.destroy();
            this.aacPlayer = null;
        }
    }

    /**
     * Looks only at the group itself and its direct children; deeper descendants are not searched.
     * It returns null when none is a NavWidgetContainer.
     */
    private NavWidgetContainer findNavWidgetContainer(ViewGroup container) {
        if (!(container instanceof NavWidgetContainer)) {
            for (int index = 0; index < container.getChildCount(); ++index) {
                View child = container.getChildAt(index);
                if (child instanceof NavWidgetContainer) {
                    return (NavWidgetContainer) child;
                }
            }
            return null;
        } else {
            return (NavWidgetContainer) container;
        }
    }

    /**
     * Passes the current route options and the target the presenter chose to every session
     * listener.
     */
    private void onChangeRouteOptions(RouteOptions routeOptions,
            ChangeOptionsTarget target) {
        for (NavigationController.SessionListener listener : this.sessionListeners) {
            listener.onChangeRouteOptions(routeOptions, target);
        }
    }

    /**
     * Arrival clears the running flag and closes an open menu through the same event a back press
     * uses, before the listeners are told.
     */
    private void onArrival() {
        this.navuiContext.setNavRunning(false);
        if (navuiContext.isMenuShowing()) {
            notifyEvent(new PresenterEvent(EventID.BACK_PRESSED_WITH_MENU_ON, this, null));
        }
        for (NavigationController.SessionListener listener : this.sessionListeners) {
            listener.onArrival();
        }
    }

    /**
     * Returns true when there are no listeners. Otherwise it stops at the first listener that
     * refuses, and later listeners are not asked.
     */
    private boolean onConfirmAction(NavigationUIAction action) {
        boolean result = true;
        for (NavigationController.SessionListener listener : this.sessionListeners) {
            if (!listener.onConfirmAction(action)) {
                result = false;
                break;
            }
        }
        return result;
    }

    private void onDetour() {
        for (NavigationController.SessionListener listener : this.sessionListeners) {
            listener.onDetour();
        }
    }

    /**
     * This and onNavigationEnd both clear the running flag before the listeners are called, so
     * listeners already see a stopped context.
     */
    private void onNavigationCancel() {
        this.navuiContext.setNavRunning(false);
        for (NavigationController.SessionListener listener : this.sessionListeners) {
            listener.onNavigationCancel();
        }
    }

    private void onNavigationEnd() {
        this.navuiContext.setNavRunning(false);
        for (NavigationController.SessionListener listener : this.sessionListeners) {
            listener.onNavigationEnd();
        }
    }

    /**
     * Called at the end of every routeReceived that passes the Navigating check, so listeners may
     * hear it several times in one session.
     */
    private void onNavigationStart() {
        for (NavigationController.SessionListener listener : this.sessionListeners) {
            listener.onNavigationStart();
        }
    }

    private void onRouteOverview() {
        for (NavigationController.SessionListener listener : this.sessionListeners) {
            listener.onRouteOverview();
        }
    }

    /**
     * Reached from applyLifecycleState whenever the new state's lifecycle is NAVIGATION; it marks
     * navigation as running.
     */
    private void onTurnByTurnNavigation() {
        this.navuiContext.setNavRunning(true);
        for (NavigationController.SessionListener listener : this.sessionListeners) {
            listener.onTurnByTurnNavigation();
        }
    }

    /**
     * A started controller goes through END_TRIP so that shutdown and onNavigationEnd run; one
     * that was never started is only shut down. Calls after shutdown do nothing.
     */
    public void delete() {
        if (this.state == NKUIControllerState.Initialized) {
            this.shutdown();
        } else if (this.state != NKUIControllerState.Destroyed) {
            this.notifyEvent(new PresenterEvent(EventID.END_TRIP, this, null));
        }
    }

    /**
     * Adding a listener that is already present does nothing. The add methods below keep their
     * lists free of duplicates in the same way.
     */
    public void addNKUIListener(NavigationController.SessionListener listener) {
        if (!this.sessionListeners.contains(listener)) {
            this.sessionListeners.add(listener);
        }
    }

    public void addBackgroundListener(BackgroundListener listener) {
        if (!this.backgroundListeners.contains(listener)) {
            this.backgroundListeners.add(listener);
        }
    }

    public void addNKUIErrorListener(ErrorListener listener) {
        if (!this.errorListeners.contains(listener)) {
            this.errorListeners.add(listener);
        }
    }

    /**
     * A null announcement is ignored. When muted, the announcement is completed at once without
     * sound. During a voice call, only an optional tone plays and the announcement is neither
     * played nor completed. Otherwise playback is posted to the announcer thread.
     */
    public void announce(final AnnouncementInformation announcement) {
        if (announcement != null) {
            if (navuiContext.isMuted()) {
                if (announcement != null) {
                    announcement.announcementComplete();
                }
            } else if (TripUtils.isCurrentlyVoiceCalling(navuiContext.getContext())) {
                if (navuiContext.getConfiguration().isInCallPromptEnabled()) {
                    AudioPlayerHelper.playTone();
                }
            } else {
                // useTtsAudio is read when the task runs, on the announcer thread, not when
                // announce is called.
                handler.post(new Runnable() {
                    @Override
                    public void run() {
                        if (useTtsAudio) {
                            speakAnnouncement(announcement);
                        } else {
                            playAnnouncement(announcement);
                        }
                    }
                });
            }
        }
    }

    /**
     * Runs on the announcer thread. It turns the audio clips into speech syntheses through
     * NavUtils and hands them, along with the announcement, to the TTS player.
     */
    private void speakAnnouncement(AnnouncementInformation announcement) {
        // The player is shared with the announcement presenter, which destroys it when it is
        // deactivated; init makes a new one only then.
        TTSPlayer.init(navuiContext.getContext(), navuiContext.getLtkContext().getAvailableLocales(), null);
        this.ttsPlayer = TTSPlayer.getInstance();
        AnnouncementInformation.SpeechSynthesis[] speechSyntheses =
                NavUtils.speechSyntheses(
                        navuiContext.getLtkContext(),
                        announcement.audioClips(),
                        new AnnouncementInformation.CustomizedSpeechSynthesisListener() {

                            @Override
                            public String onSpeechSynthesis(String ttsText, String chartCode) {

                                // Each TTS text is rewritten by a NavuiVisitor that is given the
                                // current context.
                                NavuiVisitor visitor = new NavuiVisitor(ttsText);
                                visitor.visit(navuiContext);

                                // When the visitor produces a null or empty result, the original
                                // text is spoken unchanged.
                                if (null == visitor.CheckedText || "".equals(visitor.CheckedText)) {
                                    return ttsText;
                                } else {
                                    return visitor.CheckedText;
                                }
                            }
                        },
                        NavUtils.getLocaleToChartCodeMap()
                );
        this.ttsPlayer.speak(speechSyntheses, announcement);
    }

    /**
     * Only the primary name is kept and the secondary name is ignored. An empty or null primary
     * name clears the stored name to an empty string, which getShareInformation reports.
     */
    public void currentRoadName(String primaryName, String secondaryName) {
        if (!StringUtil.stringEmpty(primaryName)) {
            if (!primaryName.equals(this.currentRoadName)) {
                this.currentRoadName = primaryName;
            }
        } else {
            this.currentRoadName = "";
        }
    }

    /**
     * Clears the flag that trafficAlerted sets, so the next share information reports no alert.
     */
    public void disableTrafficAlerted() {
        this.trafficAlertShown = false;
    }

    /**
     * Marking the location as imprecise stops LOCATION_UPDATED from reaching presenters. It also
     * sends newly received routes through EnhancedNavStartup instead of starting directly.
     */
    public void enterStartup() {
        navuiContext.setPreciseLocation(false);
    }

    /**
     * Only acts when the UI is in EnhancedNavStartupState. A pedestrian route takes precedence
     * over a started plan route, and StartNav is the fallback.
     */
    public void exitStartup() {
        navuiContext.setPreciseLocation(true);
        if (this.currentState.getState() == State.EnhancedNavStartupState) {
            if (this.navuiContext.getRouteOptions().isPedestrian()) {
                this.doTransition(Transition.StartPedestrianNav);
            } else if (this.planRouteStarted) {
                this.doTransition(Transition.InitWithMultipleRoutes);
            } else {
                this.doTransition(Transition.StartNav);
            }
        }
    }

    public NavigationConfiguration getCurrentConfiguration() {
        return this.navuiContext.getConfiguration();
    }

    /**
     * Returns null before start, because no state exists yet.
     */
    public String getCurrentScreen() {
        return (this.currentState != null) ? this.currentState.getScreenId() : null;
    }

    public InvocationContext getInvocationContext() {
        return (this.navuiContext != null) ? this.navuiContext.getInvocationContext() : null;
    }

    /**
     * Copies the destination's location, name and search filter into a new Place, so the caller
     * does not share the context's destination. A missing road name is reported as an empty string
     * and an unknown trip time as -1.
     */
    public ShareInformation getShareInformation() {
        Place share = new Place();
        share.setLocation(navuiContext.getDestination().getLocation());
        share.setName(navuiContext.getDestination().getName());
        share.setSearchFilter(navuiContext.getDestination().getSearchFilter());
        return new NavShareInformation(
                new String((this.currentRoadName == null) ? "" : this.currentRoadName),
                this.remainingTripTime, share, this.trafficAlertShown);
    }

    /**
     * Ignored unless the controller is Navigating, and an open menu is closed first. After that,
     * each group of states asks the listeners to confirm, then ends the trip, cancels a detour or
     * steps back one state. A refusal leaves everything unchanged.
     */
    public void handleBackEvent() {
        if (this.state != NKUIControllerState.Navigating) {
            return;
        }
        if (navuiContext.isMenuShowing()) {
            notifyEvent(new PresenterEvent(EventID.BACK_PRESSED_WITH_MENU_ON, this, null));
            return;
        }
        boolean allowTransition = true;
        switch (this.currentState.getState()) {
            case EnhancedNavStartupState:
            case PlanRouteState:
            case RTSState:
            case RequestNavState:
            case RequestPlanRouteState:
                // In the planning and request states, a confirmed back press ends the whole trip
                // through END_TRIP, which shuts the controller down.
                allowTransition = this.onConfirmAction(NavigationUIAction.CANCEL_NAVIGATION);
                if (allowTransition) {
                    this.notifyEvent(new PresenterEvent(EventID.END_TRIP, this, null));
                }
                break;
            case NavigationListState:
            case PedestrianNavigationListState:
                // A pending detour request is cancelled first. The break then leaves the switch,
                // so that back press does not also leave the list. If the cancel is refused, the
                // list-to-navigation confirmation is asked next.
                if (this.navuiContext.isInRequestingDetour()) {
                    allowTransition = this.onConfirmAction(NavigationUIAction.CANCEL_DETOUR);
                    if (allowTransition) {
                        this.navuiContext.setInRequestingDetour(false);
                        this.navuiContext.getNavigation().cancelDetour();
                        this.notifyEvent(new PresenterEvent(EventID.CANCEL_DETOUR, this, null));
                        break;
                    }
                }
                allowTransition = this
                        .onConfirmAction(NavigationUIAction.TRANSITION_FROM_LIST_TO_NAVIGATION);
                if (allowTransition) {
                    this.doTransition(Transition.BackPressed);
                    this.notifyEvent(new PresenterEvent(EventID.BACK_PRESSED, this, null));
                }
                break;
            case RouteDetailsListState: {
                NavigationUIAction action = NavigationUIAction.TRANSITION_FROM_LIST_TO_ROUTESELECTION;
                // The target screen depends on where the list was opened from. When location is
                // still imprecise and the former state was enhanced startup, going back returns to
                // startup instead of route selection.
                if (!navuiContext.isPreciseLocation()
                        && this.currentState.getFormerState().getState() == State.EnhancedNavStartupState) {
                    action = NavigationUIAction.TRANSITION_FROM_LIST_TO_ENHANCEDNAVSTARTUP;
                }
                allowTransition = this.onConfirmAction(action);
                if (allowTransition) {
                    this.doTransition(Transition.BackPressed);
                    this.notifyEvent(new PresenterEvent(EventID.BACK_PRESSED, this, null));
                }
                break;
            }
            case PlanRouteDetailsListState:
                allowTransition = this
                        .onConfirmAction(NavigationUIAction.TRANSITION_FROM_LIST_TO_PLANROUTE);
                if (allowTransition) {
                    this.doTransition(Transition.BackPressed);
                    this.notifyEvent(new PresenterEvent(EventID.BACK_PRESSED, this, null));
                }
                break;
            // Here the back transition sends no BACK_PRESSED event, unlike the list states. A
            // pending detour is handled the same way as in the list states.
            case TripOverviewState:
            case PedestrianTripOverviewState:
                if (this.navuiContext.isInRequestingDetour()) {
                    allowTransition = this.onConfirmAction(NavigationUIAction.CANCEL_DETOUR);
                    if (allowTransition) {
                        this.navuiContext.setInRequestingDetour(false);
                        this.navuiContext.getNavigation().cancelDetour();
                        this.notifyEvent(new PresenterEvent(EventID.CANCEL_DETOUR, this, null));
                        break;
                    }
                }
                allowTransition = this
                        .onConfirmAction(NavigationUIAction.TRANSITION_FROM_TRIPOVERVIEW_TO_NAVIGATION);
                if (allowTransition) {
                    this.doTransition(Transition.BackPressed);
                }
                break;
            // Look-ahead returns without asking listeners, and presenters get BACK_PRESSED.
            case LookAheadState:
                allowTransition = true;
                this.doTransition(Transition.BackPressed);
                this.notifyEvent(new PresenterEvent(EventID.BACK_PRESSED, this, null));
                break;
            case ArrivalState:
                allowTransition = this.onConfirmAction(NavigationUIAction.FINISH_NAVIGATION);
                if (allowTransition) {
                    this.notifyEvent(new PresenterEvent(EventID.END_TRIP, this, null));
                }
                break;
            // In active guidance states, back cancels a pending detour if there is one. Otherwise
            // it asks to stop navigation and then ends the trip.
            case StartingNavState:
            case NavigationState:
            case NavigationUnlockedState:
            case DetourStartingState:
            case PedestrianNavigationState:
            case PedestrianNavigationUnlockedState:
            case RecalcOnCallState:
                if (this.navuiContext.isInRequestingDetour()) {
                    allowTransition = this.onConfirmAction(NavigationUIAction.CANCEL_DETOUR);
                    if (allowTransition) {
                        this.navuiContext.setInRequestingDetour(false);
                        this.navuiContext.getNavigation().cancelDetour();
                        this.notifyEvent(new PresenterEvent(EventID.CANCEL_DETOUR, this, null));
                        break;
                    }
                }
                allowTransition = this.onConfirmAction(NavigationUIAction.STOP_NAVIGATION);
                if (allowTransition) {
                    this.notifyEvent(new PresenterEvent(EventID.END_TRIP, this, null));
                }

                break;
            case DetourRouteDetailsListState:
                allowTransition = this
                        .onConfirmAction(NavigationUIAction.TRANSITION_FROM_DETOURLIST_TO_DETOURROUTESELECTION);
                if (allowTransition) {
                    this.doTransition(Transition.BackPressed);
                    this.notifyEvent(new PresenterEvent(EventID.BACK_PRESSED, this, null));
                }
                break;
            // Leaving the detour route selection sends CANCEL_DETOUR_RTS instead of BACK_PRESSED.
            case DetourRTSState:
                allowTransition = this.onConfirmAction(NavigationUIAction.CANCEL_DETOUR);
                if (allowTransition) {
                    this.doTransition(Transition.BackPressed);
                    this.notifyEvent(new PresenterEvent(EventID.CANCEL_DETOUR_RTS, this, null));
                }
                break;
            default:
                break;
        }
    }

    /**
     * Maps an error code to a localized title and sends it to presenters as the only item of
     * ERROR_HANDLE_DIALOGUE. Several codes share one text; for example, 3002 and 3014 both give
     * the could-not-get-a-route message. Any code that is not listed gets the internal error text.
     */
    private void showErrorDialog(int errorCode) {
        String title;
        switch (errorCode) {
            case 9031:
                title = this.navuiContext.getContext().getString(
                        com.evridor.navigation.ui.R.string.com_evridor_navui_gps_timeout);
                break;
            case 9032:
                title = this.navuiContext.getContext().getString(
                        com.evridor.navigation.ui.R.string.com_evridor_navui_network_timeout);
                break;
            case 9030:
                title = this.navuiContext.getContext().getString(
                        com.evridor.navigation.ui.R.string.com_evridor_navui_no_location_available);
                break;
            case 3002:
            case 3003:
            case 3004:
            case 3013:
            case 3014:
                title = this.navuiContext.getContext().getString(
                        com.evridor.navigation.ui.R.string.com_evridor_navui_could_not_get_a_route_between);
                break;
            case 3000:
            case 3005:
                title = this.navuiContext.getContext().getString(
                        com.evridor.navigation.ui.R.string.com_evridor_navui_problem_getting_route_please);
                break;
            case 3011:
                // For 3011 the text depends on the transportation mode: mode 3 picks the
                // pedestrian text, mode 2 the bicycle text, and any other mode the general one.
                if (navuiContext.getRouteOptions().getTransportationMode() == 3) {
                    title = this.navuiContext.getContext()
                            .getString(
                                    com.evridor.navigation.ui.R.string.com_evridor_navui_pedestrian_route_is_too_long);
                } else if (navuiContext.getRouteOptions().getTransportationMode() == 2) {
                    title = this.navuiContext.getContext()
                            .getString(
                                    com.evridor.navigation.ui.R.string.com_evridor_navui_bicycle_route_is_too_long);
                } else {
                    title = this.navuiContext.getContext().getString(
                            com.evridor.navigation.ui.R.string.com_evridor_navui_route_is_too_long);
                }
                break;
            case 9033:
                title = this.navuiContext.getContext().getString(
                        com.evridor.navigation.ui.R.string.com_evridor_navui_gps_turn_off);
                break;
            case 9035:
                title = this.navuiContext.getContext().getString(
                        com.evridor.navigation.ui.R.string.com_evridor_navui_location_turn_off);
                break;
            default:
                title = this.navuiContext.getContext().getString(
                        com.evridor.navigation.ui.R.string.com_evridor_navui_internal_error);
                break;
        }
        Object[] data = new Object[] { title };
        this.notifyEvent(new PresenterEvent(EventID.ERROR_HANDLE_DIALOGUE, this, data));
    }

    /**
     * Menu key presses are ignored unless the controller is Navigating; otherwise they go to the
     * active presenters.
     */
    public void handleMenuEvent() {
        if (this.state != NKUIControllerState.Navigating) {
            return;
        }
        this.notifyEvent(new PresenterEvent(EventID.MENU_KEY_EVENT, this, null));
    }

    /**
     * The first data item must be a MenuKey, or the cast fails. Mute flips the context flag and
     * tells presenters with AUDIO_TOGGLE. Null data ends the trip, but only in ArrivalState.
     */
    private void handleMenuSelection(Object[] data) {
        if (this.state != NKUIControllerState.Navigating) {
            return;
        }
        if (data != null) {
            MenuKey menuItem = (MenuKey)data[0];
            switch (menuItem) {
                case Detour:
                    this.doDetour();
                    break;
                case Recalc:
                    this.navuiContext.getNavigation().recalculate();
                    break;
                case Mute:
                    this.navuiContext.setMuted(!this.navuiContext.isMuted());
                    this.notifyEvent(new PresenterEvent(EventID.AUDIO_TOGGLE, this, null));
                    break;
                default:
                    break;
            }
        } else {
            if (this.currentState.getState() == State.ArrivalState) {
                this.notifyEvent(new PresenterEvent(EventID.END_TRIP, this, null));
            }
        }
    }

    /**
     * Custom menus are cleared before being asked for again, so removing the listener also removes
     * its items. The listener gets the public form of the current state.
     */
    private void updateCustomizedMenus() {
        this.navuiContext.setCustomizedMenus(null);
        if (this.menuListener != null) {
            this.navuiContext.setCustomizedMenus(this.menuListener.getMenuItems(this.currentState
                    .getState().getPublicState()));
        }
    }

    /**
     * This and the maneuver and road callbacks below are accepted but change no state in this
     * class.
     */
    public void maneuverExitNumber(String exitNumber) {

    }

    public void maneuverImageId(String imageId) {

    }

    public void maneuverPoint(Coordinates point) {

    }

    public void maneuverRemainingDelay(int remainingDelay) {

    }

    public void maneuverRemainingDistance(double remainingDistance) {

    }

    public void maneuverRemainingTime(int remainingTime) {

    }

    public void maneuverType(String type) {

    }

    public void nextRoadName(String primaryName, String secondaryName) {

    }

    /**
     * Runs on the announcer thread. The AAC player reads the pronunciation style only when it is
     * created, so a style set later by updateRouteOptions does not reach a player that already
     * exists.
     */
    final void playAnnouncement(AnnouncementInformation announcement) {
        // The AAC player is created on first use
        if (this.aacPlayer == null) {
            this.aacPlayer = new AACPlayer(
                    navuiContext.getContext(),
                    navuiContext.getLtkContext(),
                    navuiContext.getRouteOptions().getPronunStyle()
            );
        }
        // Clips are played against the route chosen at that moment.
        this.aacPlayer.play(announcement, this.navuiContext.getChosenRoute());
    }

    /**
     * Central dispatcher. Each event first gets the controller-side handling for its ID, which may
     * replace it with a more specific event. It is then passed to every presenter whose widget is
     * active in the current state, except its source. Nested calls finish their own forwarding
     * before the outer event is forwarded. This needs start to have set a state.
     */
    public void notifyEvent(PresenterEvent event) {
        switch (event.getEventID()) {
            // In detour selection the event is renamed for presenters. RTS and plan-route states
            // keep the map but skip the transition; presenters are still notified.
            case TAP_MINIMAP:
                if (this.currentState.getState() == State.DetourRTSState) {
                    event = new PresenterEvent(EventID.TAP_DETOUR_MINIMAP, event.getSource(),
                            event.getData());
                }
                if (this.currentState.getState() == State.RTSState
                        || this.currentState.getState() == State.PlanRouteState) {
                    break;
                } else {
                    this.doTransition(Transition.TapMiniMap);
                }
                break;
            case START_NAV: {
                if (this.navuiContext.getRouteOptions().isPedestrian()) {
                    this.doTransition(Transition.StartPedestrianNav);
                } else {
                    this.doTransition(Transition.StartNav);
                }
                break;
            }
            // An index outside the received routes is ignored. For example, with three routes,
            // index 3 leaves the chosen route as it was.
            case NEW_ROUTE_SELECTED: {
                Object[] data = event.getData();
                if (data != null && data.length > 0) {
                    int index = (Integer) data[0];
                    if (index >= 0 && index < this.navuiContext.getReceivedRoutes().length) {
                        this.navuiContext.setChosenRoute(this.navuiContext.getReceivedRoutes()[index]);
                    }
                }
                break;
            }
            case ROUTE_OPTIONS: {
                Object[] data = event.getData();
                if (data != null && data.length > 0) {
                    ChangeOptionsTarget target = (ChangeOptionsTarget) data[0];
                    this.onChangeRouteOptions(this.navuiContext.getRouteOptions(), target);
                }
                break;
            }
            // A route that is already active just resumes. Otherwise the chosen route becomes
            // active in both Navigation and the context, and location precision decides between
            // enhanced startup and starting guidance.
            case START_BUTTON_PRESSED: {
                if (this.navuiContext.isActiveRouteChosen()) {
                    this.doTransition(Transition.ResumeNav);
                } else {
                    this.navuiContext.getNavigation().setActiveRoute(
                            this.navuiContext.getChosenRoute());
                    this.navuiContext.setActiveRoute(this.navuiContext.getChosenRoute());
                    if (!this.navuiContext.isPreciseLocation()) {
                        this.doTransition(Transition.EnhancedNavStartup);
                        this.notifyEvent(new PresenterEvent(EventID.ENHANCED_NAV_STARTUP, this,
                                null));
                    } else {
                        this.doTransition(Transition.StartingNav);
                    }
                }
                break;
            }
            // Like START_BUTTON_PRESSED but without an enhanced-startup path. The last fix is
            // replayed at once so guidance can begin from the known position.
            case DETOUR_START_BUTTON_PRESSED: {
                if (this.navuiContext.isActiveRouteChosen()) {
                    this.doTransition(Transition.ResumeNav);
                } else {
                    this.navuiContext.getNavigation().setActiveRoute(
                            this.navuiContext.getChosenRoute());
                    this.navuiContext.setActiveRoute(this.navuiContext.getChosenRoute());
                    this.doTransition(Transition.StartingNav);
                    // Treat it as a location update
                    this.navuiContext.getNavigation().updatePosition(this.lastLocation);
                }
                break;
            }
            // Outside detour selection, cancelling ends the whole trip. Inside it, only the detour
            // selection is left, and presenters receive CANCEL_DETOUR_RTS.
            case CANCEL_RTS: {
                if (this.currentState.getState() != State.DetourRTSState) {
                    this.notifyEvent(new PresenterEvent(EventID.END_TRIP, this, null));
                } else {
                    event = new PresenterEvent(EventID.CANCEL_DETOUR_RTS, event.getSource(),
                            event.getData());
                    this.doTransition(Transition.CancelDetourRTS);
                }
                break;
            }
            case HIDE_BACKGROUND_STOP_NAV_DIALOG: {
                for (BackgroundListener listener : this.backgroundListeners) {
                    listener.cancelExitConfirmation();
                }
                break;
            }
            case HIDE_BACKGROUND_NAV_NOTIFICATION: {
                for (BackgroundListener listener : this.backgroundListeners) {
                    listener.hideNotification();
                }
                break;
            }
            // The data must hold a cancel listener followed by two click listeners, in that order,
            // for each background listener.
            case SHOW_BACKGROUND_STOP_NAV_DIALOG: {
                Object[] data = event.getData();
                if (data != null && data.length > 0) {
                    for (BackgroundListener listener : this.backgroundListeners) {
                        listener.showExitConfirmation((DialogInterface.OnCancelListener) data[0],
                                (DialogInterface.OnClickListener) data[1],
                                (DialogInterface.OnClickListener) data[2]);
                    }
                }
                break;
            }
            case SHOW_BACKGROUND_NAV_NOTIFICATION:
                for (BackgroundListener listener : this.backgroundListeners) {
                    listener.showNotification();
                }
                break;
            case MENU_SELECTED:
                this.handleMenuSelection(event.getData());
                break;
            // Shutdown clears the presenters first, so this event is forwarded to none of them.
            // They have already received SESSION_END.
            case END_TRIP:
                this.shutdown();
                this.onNavigationEnd();
                break;
            case LIST_OPENED:
                this.doTransition(Transition.SwipeUpFromList);
                break;
            case LIST_CLOSED:
                this.doTransition(Transition.SwipeDownFromList);
                break;
            case MAP_UNLOCKED:
                this.doTransition(Transition.MapUnlocked);
                break;
            case PED_OFFROUTE_RECALC:
            case NAV_RETRY_TRIGGERED:
                this.navuiContext.getNavigation().recalculate();
                break;
            case DETOUR_RETRY_TRIGGERED:
                this.doDetour();
                break;
            // The second data item is the maneuver index. Flipping back to the current maneuver
            // while in look-ahead leaves that state and passes the event straight to the
            // next-maneuver presenter. Any other index enters look-ahead.
            case NEXT_MANEUVER_FLIPPER:
                if (event.getData() != null && event.getData().length > 1) {
                    if ((Integer) event.getData()[1] == NextManeuverPresenter.CURRENT_MANEUVER_INDEX) {
                        if (this.currentState.getState() == State.LookAheadState) {
                            this.doTransition(Transition.TapMiniMap);

                            Presenter presenter = this.presenters.get(WidgetID.NEXT_MANEUVER);
                            if ( presenter != null ) {
                                presenter.notifyEvent(event);
                            }
                            break;
                        }
                        // The current maneuver outside look-ahead returns here, so presenters do
                        // not get the event.
                        return;
                    }
                    if (this.currentState.getState() != State.LookAheadState) {
                        this.doTransition(Transition.EnterLookAhead);
                    }
                }
                break;
            // Handed to the locate-me minimap presenter if it exists, whether or not it is active
            // in this state.
            case RTS_HEADER_HIDDEN: {
                Presenter presenter = this.presenters.get(WidgetID.MINI_MAP_LOCATEME);
                if ( presenter != null ) {
                    presenter.notifyEvent(event);
                }
                break;
            }
            case FOOTER_BAR_STYLE_CHANGED: {
                Object[] data = event.getData();
                if (data != null && data.length > 0) {
                    boolean inFooter = (Boolean) data[0];
                    this.navuiContext.setActionBarInFooterStyle(inFooter);
                }
                break;
            }
            case MENU_DISMISS: {
                if (this.menuListener != null) {
                    this.menuListener.onMenuDismiss();
                }
                break;
            }
            case MENU_SHOW: {
                if (this.menuListener != null) {
                    this.menuListener.onMenuShow();
                }
                break;
            }
            // Every such event adds one more layout listener to the current container. Each layout
            // then recomputes the visible rectangles.
            case CONFIGURATION_CHANGED: {
                View widgetContainer = this.navuiContext.getWidgetContainer();
                widgetContainer.addOnLayoutChangeListener(new View.OnLayoutChangeListener() {
                    @Override
                    public void onLayoutChange(View v, int left, int top, int right, int bottom,
                            int oldLeft, int oldTop, int oldRight, int oldBottom) {
                        updateVisibleRects();
                    }
                });

                break;
            }
            default:
                break;
        }
        // Forwarding goes to presenters in the map's order, limited to widgets the current state
        // lists as active.
        List<WidgetID> targetWidgets = this.currentState.getActiveWidget();
        Iterator<Presenter> iter = this.presenters.values().iterator();
        while (iter.hasNext()) {
            Presenter presenter = iter.next();
            if (targetWidgets.contains(presenter.getWidgetID())) {
                // The source presenter is skipped so that it does not receive its own event back.
                if (event.getSource() != presenter) {
                    presenter.notifyEvent(event);
                }
            }
        }
    }

    /**
     * A call end triggers a recalculation when one failed during the call, or when off route.
     * onRoute starts as false. A trip overview or recalc-on-call screen is then returned to
     * guidance.
     */
    public void onCallEnd() {
        if (this.navuiContext.isRecalculatingAndVoiceCalling() || (onRoute == false)) {
            this.navuiContext.getNavigation().recalculate();
        }
        this.navuiContext.setRecalculatingAndVoiceCalling(false);
        this.handleTripOverviewTap();
    }

    /**
     * Every error listener is called, since the OR assignment does not stop early. The dialog is
     * shown only if none reports handling the error.
     */
    public void onLocationError(int error) {
        boolean handled = false;
        for (ErrorListener listener : this.errorListeners) {
            handled |= listener.onLocationError(error);
        }
        if (!handled) {
            this.showErrorDialog(error);
        }
    }

    /**
     * On a plan trip, the first fix with accuracy at or below the threshold starts route planning
     * from its coordinates. Each fix reaches Navigation, but presenters see it only once location
     * is precise.
     */
    public void onLocationUpdated(Location loc) {
        this.lastLocation = loc;
        if (navuiContext.getConfiguration().isPlanTrip() && !this.planRouteStarted
                && loc.getAccuracy() <= this.accuracyThreshold) {
            this.planLocation.setLatitude(this.lastLocation.getLatitude());
            this.planLocation.setLongitude(this.lastLocation.getLongitude());
            this.planRouteStarted = true;
            this.navuiContext.getNavigation().startPlanRoute(this.planLocation);
        }
        this.navuiContext.getNavigation().updatePosition(loc);
        if (this.navuiContext.isPreciseLocation()) {
            this.notifyEvent(new PresenterEvent(EventID.LOCATION_UPDATED, this, new Location[] { loc }));
        }
    }

    /**
     * Does nothing once destroyed, or when the new container already holds a widget container.
     * Otherwise it builds a new container with the new context, rebinds presenters, refreshes them
     * and announces the configuration change.
     */
    public void onRotation(Context context, FrameLayout container) {
        if (this.state != NKUIControllerState.Destroyed) {
            if (this.findNavWidgetContainer(container) == null) {
                this.navuiContext.setContext(context);
                NavWidgetContainer uiContainer = new NavWidgetContainer(
                        this.navuiContext.getContext());
                container.addView(uiContainer, new FrameLayout.LayoutParams(
                        FrameLayout.LayoutParams.FILL_PARENT, FrameLayout.LayoutParams.FILL_PARENT));
                this.navuiContext.setWidgetContainer(uiContainer);
                this.reattachPresenters();
                this.refreshWidgets();
                this.notifyEvent(new PresenterEvent(EventID.CONFIGURATION_CHANGED, this, null));
            }
        }
    }

    /**
     * Each presenter is deactivated and pointed at the new container's widget. The following
     * refreshWidgets activates only those the current state needs.
     */
    private void reattachPresenters() {
        Iterator<Presenter> iter = this.presenters.values().iterator();
        while (iter.hasNext()) {
            Presenter presenter = iter.next();
            presenter.deactivate();
            presenter.setWidget(this.navuiContext.getWidgetContainer().getWidget(presenter.getWidgetID()));
        }
    }

    /**
     * Only a Navigating controller pauses. While paused, route results, route updates, back and
     * menu keys are ignored, and updateRouteOptions throws.
     */
    public void pause() {
        if (this.state != NKUIControllerState.Navigating) {
            return;
        }
        this.state = NKUIControllerState.Pause;
    }

    /**
     * A null or empty key is only logged. Otherwise it wraps the key in a one-clip announcement
     * and sends it through announce, so mute and call handling still apply.
     */
    public void playErrorAnnouncement(final String ap_key) {
        if (ap_key == null || ap_key.length() == 0) {
            Nimlog.d(this.getClass().getSimpleName(), "Error File Name is not proper");
        } else {
            this.errorAnnouncement = new AnnouncementInformation() {
                public AudioClip[] audioClips() {
                    AudioClip scheduledClip = new AudioClip() {
                        public Locale getAudioLocale() {
                            return locale;
                        }

                        public String getAudioName() {
                            return ap_key;
                        }

                        public String getAudioText() {
                            // The key is embedded in a tag, so a key of abc gives the text
                            // <ap_key="abc"/>.
                            return "<ap_key=\"" + ap_key + "\"/>";
                        }

                        public String getPhoneticFormat() {
                            return null;
                        }

                        public String getPhoneticNotation() {
                            return null;
                        }

                        public String getTransliteratedText() {
                            return null;
                        }
                    };
                    return new AudioClip[] { scheduledClip };
                }

                // The callbacks are empty, so nothing waits on completion of this announcement.
                public void announcementComplete() {
                }

                public void announcementStart() {
                }

                public byte getAnnouncementType() {
                    return 0;
                }

                public java.io.InputStream getAudio() {
                    return null;
                }

                public java.util.Enumeration getAudioFileNames() {
                    return null;
                }

                public String getText() {
                    return null;
                }
            };
            if (this.errorAnnouncement != null) {
                this.announce(this.errorAnnouncement);
            }
        }
    }

    /**
     * Matched position callbacks are ignored; positions reach Navigation through onLocationUpdated
     * instead.
     */
    public void positionUpdated(Coordinates loc, double confLevel, int matchedClass) {
    }

    public void removeBackgroundListener(BackgroundListener listener) {
        this.backgroundListeners.remove(listener);
    }

    public void removeNKUIErrorListener(ErrorListener listener) {
        this.errorListeners.remove(listener);
    }

    public void removeNKUIListener(NavigationController.SessionListener listener) {
        this.sessionListeners.remove(listener);
    }

    /**
     * Makes tooltips visible again through the preference engine.
     */
    public void resetToolTipsVisibility() {
        this.preferenceEngine.setToolTipVisibility(true);
    }

    /**
     * Throws once destroyed. From any state other than Pause it does nothing.
     */
    public void resume() {
        if (this.state == NKUIControllerState.Destroyed) {
            throw new IllegalStateException("NKUIController has been destroyed.");
        }
        if (this.state != NKUIControllerState.Pause) {
            return;
        }
        this.state = NKUIControllerState.Navigating;
    }

    /**
     * Routes a route failure to a dialog, a retry or the error listeners. A failed detour request
     * cancels the detour and shows a no-detour or retry dialog, depending on the code. Other
     * failures first stop location tracking and then follow the code-specific paths below.
     */
    public void routeError(LTKException routeError) {
        int error = routeError.getErrorCode();
        if (this.navuiContext.isInRequestingDetour()) {
            this.navuiContext.setInRequestingDetour(false);
            this.notifyEvent(new PresenterEvent(EventID.CANCEL_DETOUR, this, null));
            if (3010 == error) {
                this.notifyEvent(new PresenterEvent(EventID.NO_DETOUR_DIALOGUE, this, null));
            } else {
                this.notifyEvent(new PresenterEvent(EventID.DETOUR_RETRY_DIALOGUE, this, null));
            }
        } else {
            // Tracking is stopped before the error is handled. routeReceived and start restart it.
            if (this.navuiContext.isInTracking()) {
                this.navuiContext.setInTracking(false);
                this.navuiContext.getLocationProvider().cancelLocationRequest(this);
            }
            if (error == 26) {
                // Code 26 is passed on as location error 9031, so error listeners may take it
                // before the dialog.
                this.onLocationError(9031);
            }
            else if ((error == 2001
                    || error == 3006
                    || error == 3001
                    || error == 2002)
                    && this.navuiContext.getNavRetriedTimes() < this.navuiContext.getConfiguration()
                            .getNavRetryTimes()) {
                this.notifyEvent(new PresenterEvent(EventID.NAV_RETRY_DIALOGUE, this, null));
                // Retries are counted up to the configured limit. With a limit of 2, the first two
                // such errors show the retry dialog and the third falls through to the general
                // path. The count returns to 0 on start and on every route received.
                this.navuiContext.setNavRetriedTimes(this.navuiContext.getNavRetriedTimes() + 1);
            } else {
                if (this.navuiContext.isInRecalculating() || this.navuiContext.isRouteOptionsChanged()) {
                    this.navuiContext.setInRecalculating(false);
                    this.notifyEvent(new PresenterEvent(EventID.RECALC_ERROR, this, null));
                    this.navuiContext.setRouteOptionsChanged(false);
                    // During a voice call, the error listeners and dialog are skipped. Tracking
                    // resumes and onCallEnd later asks for a new route.
                    if (TripUtils.isCurrentlyVoiceCalling(this.navuiContext.getContext())) {
                        this.navuiContext.setRecalculatingAndVoiceCalling(true);
                        this.resumeTrackingOnCall();
                        return;
                    }
                }
                boolean handled = false;
                for (ErrorListener listener : this.errorListeners) {
                    handled |= listener.onError(error);
                }
                if (!handled) {
                    this.showErrorDialog(error);
                }
            }
        }
    }

    /**
     * Only the four plain guidance states restart tracking and move to RecalcOnCall; in any other
     * state nothing happens.
     */
    private void resumeTrackingOnCall() {
        State caseType = this.currentState.getState();
        if (caseType == State.NavigationState
                || caseType == State.PedestrianNavigationState
                || caseType == State.NavigationUnlockedState
                || caseType == State.PedestrianNavigationUnlockedState) {
            if (!this.navuiContext.isInTracking()) {
                this.navuiContext.setInTracking(true);
                this.navuiContext.getLocationProvider().startTracking(this);
            }
            this.doTransition(Transition.RecalcOnCall);
        }
    }

    /**
     * Moves back to guidance from the trip overview states or from RecalcOnCallState through the
     * minimap tap transition.
     */
    private void handleTripOverviewTap() {
        if (this.currentState.getState() == State.TripOverviewState
                || this.currentState.getState() == State.PedestrianTripOverviewState
                || this.currentState.getState() == State.RecalcOnCallState) {
            this.doTransition(Transition.TapMiniMap);
        }
    }

    /**
     * Presenters of the current state get ARRIVAL before the transition to the arrival state.
     */
    public void routeFinish() {
        this.notifyEvent(new PresenterEvent(EventID.ARRIVAL, this, null));
        this.doTransition(Transition.Arrival);
    }

    public void routeProgress(int progress) {

    }

    /**
     * Ignored unless Navigating, so routes that arrive while paused are dropped. It resets the
     * retry count and makes sure tracking runs, then handles the routes by request ID. It ends
     * with a transport-mode check and the listeners' navigation-start callback.
     */
    public void routeReceived(int routeRequestID, RouteInformation[] routes) {
        if (this.state != NKUIControllerState.Navigating) {
            return;
        }
        this.navuiContext.setNavRetriedTimes(0);
        if (!this.navuiContext.isInTracking()) {
            this.navuiContext.setInTracking(true);
            this.navuiContext.getLocationProvider().startTracking(this);
        }
        switch (routeRequestID) {
            case 0:
            // For IDs 0 and 2, the first route is chosen. A single route is kept and made active
            // only when multiple routes are disabled and navigating is allowed; otherwise all
            // routes are offered. Precise location starts the matching transition, and imprecise
            // location enters enhanced startup.
            case 2: {
                this.updateVisibleRects();
                if (routes != null && routes.length > 0) {
                    // The flag is read before it is reset, so ROUTE_RECEIVED still tells
                    // presenters whether an options change caused this route.
                    boolean isRouteOptionsChanged = this.navuiContext.isRouteOptionsChanged();
                    this.navuiContext.setRouteOptionsChanged(false);
                    this.navuiContext.setInRecalculating(false);
                    this.navuiContext.setChosenRoute(routes[0]);
                    // chose the first route
                    boolean preciseLocation = this.navuiContext.isPreciseLocation();
                    if (!this.navuiContext.getPreference().isMultipleRoutesEnabled() && this.navuiContext.getConfiguration().isNavigatingAllowed()) {
                        this.navuiContext.setReceivedRoutes(new RouteInformation[]{routes[0]});
                        this.navuiContext.setActiveRoute(this.navuiContext.getChosenRoute());
                        this.navuiContext.getNavigation().setActiveRoute(
                                this.navuiContext.getChosenRoute());
                        if (preciseLocation) {
                            this.doTransition(Transition.StartingNav);
                            // Treat it as a location update
                            this.navuiContext.getNavigation().updatePosition(this.lastLocation);
                        } else {
                            this.doTransition(Transition.EnhancedNavStartup);
                            this.notifyEvent(new PresenterEvent(EventID.ENHANCED_NAV_STARTUP, this, null));
                        }
                    } else {
                        this.navuiContext.setReceivedRoutes(routes);
                        if (preciseLocation) {
                            this.doTransition(Transition.InitWithMultipleRoutes);
                            // Treat it as a location update
                            this.navuiContext.getNavigation().updatePosition(this.lastLocation);
                        } else {
                            this.doTransition(Transition.EnhancedNavStartup);
                            this.notifyEvent(new PresenterEvent(EventID.ENHANCED_NAV_STARTUP, this,
                                    null));
                        }
                    }
                    this.notifyEvent(new PresenterEvent(EventID.ROUTE_RECEIVED, this,
                            new Object[] { isRouteOptionsChanged }));
                }
                break;
            }
            // For ID 1, the new routes replace the old ones and the first one becomes both chosen
            // and active. After an options change, the view switches to the pedestrian or vehicle
            // state to match the new options.
            case 1: {
                if (routes != null && routes.length > 0) {
                    this.navuiContext.setReceivedRoutes(routes);
                    this.navuiContext.setChosenRoute(routes[0]);
                    this.navuiContext.setActiveRoute(routes[0]);
                    boolean isRouteOptionsChanged = this.navuiContext.isRouteOptionsChanged();
                    if (isRouteOptionsChanged) {
                        this.navuiContext.setRouteOptionsChanged(false);
                        if (this.navuiContext.getRouteOptions().isPedestrian()) {
                            this.doTransition(Transition.SwitchToPedestrian);
                        } else {
                            this.doTransition(Transition.SwitchToVehicle);
                        }
                    }
                    this.navuiContext.setInRecalculating(false);
                    this.notifyEvent(new PresenterEvent(EventID.RECALC_RECEIVED, this,
                            new Object[] { isRouteOptionsChanged }));
                }
                break;
            }
            // Results for ID 3 count only while a detour is requested.
            case 3: {
                if (this.navuiContext.isInRequestingDetour()) {
                    if (routes != null && routes.length > 0) {
                        this.navuiContext.setInRequestingDetour(false);
                        this.navuiContext.setChosenRoute(routes[0]);
                        RouteInformation[] allRoutes = null;
                        // The currently active route is appended after the detour routes. With two
                        // detour routes, the list has three entries, and index 2 is the current
                        // route.
                        allRoutes = new RouteInformation[routes.length + 1];
                        System.arraycopy(routes, 0, allRoutes, 0, routes.length);
                        allRoutes[routes.length] = this.navuiContext.getActiveRoute();
                        this.navuiContext.setReceivedRoutes(allRoutes);
                        this.doTransition(Transition.DetourReceived);
                        this.notifyEvent(new PresenterEvent(EventID.DETOUR_RECEIVED, this, null));
                    }
                }
                break;
            }
            default:
                break;
        }
        // Transportation modes 3 and 2 send SAR_HIDE after every received route.
        if (this.navuiContext.getRouteOptions().getTransportationMode() == 3
                || this.navuiContext.getRouteOptions().getTransportationMode() == 2) {
            this.notifyEvent(new PresenterEvent(EventID.SAR_HIDE, this, null));
        }
        this.onNavigationStart();
    }

    /**
     * Resetting to -1 makes share information report an unknown trip time until the next update.
     */
    public void routeRequested(int routeRequestID) {
        this.remainingTripTime = -1;
    }

    /**
     * An options change sends CHANGING_OPTIONS. Otherwise RECALC is sent once, with the
     * in-recalculating flag blocking repeats until a route or error clears it. A pending detour
     * request is then cancelled; without one, open detour selection screens are closed.
     */
    public void routeUpdating() {
        if (this.state != NKUIControllerState.Navigating) {
            return;
        }
        if (this.navuiContext.isRouteOptionsChanged()) {
            this.notifyEvent(new PresenterEvent(EventID.CHANGING_OPTIONS, this, null));
        } else if (!this.navuiContext.isInRecalculating()) {
            this.navuiContext.setInRecalculating(true);
            this.notifyEvent(new PresenterEvent(EventID.RECALC, this, null));
        }
        if (this.navuiContext.isInRequestingDetour()) {
            this.navuiContext.setInRequestingDetour(false);
            this.navuiContext.getNavigation().cancelDetour();
        } else {
            switch (this.currentState.getState()) {
                case DetourRouteDetailsListState:
                case DetourRTSState:
                    this.doTransition(Transition.RouteUpdating);
                    this.notifyEvent(new PresenterEvent(EventID.CANCEL_DETOUR_RTS, this, null));
                    break;
                default:
                    break;
            }
        }
    }

    /**
     * Does nothing before start, because the Navigation is created there.
     */
    public void setExtrapolationEnabled(boolean enabled) {
        if (this.navuiContext != null && this.navuiContext.getNavigation() != null) {
            this.navuiContext.getNavigation().setExtrapolationEnabled(enabled);
        }
    }

    /**
     * The background flag is stored first so presenters read the new value when they handle the
     * update event.
     */
    public void setNavInBackground(boolean inBackground) {
        navuiContext.setNavInBackground(inBackground);
        notifyEvent(new PresenterEvent(EventID.UPDATE_BACKGROUND_STATE, this, null));
    }

    /**
     * Before start, the listener is only stored and refreshWidgets picks it up later. While
     * Navigating, its menu items apply at once.
     */
    public void setOverFlowMenuListener(MenuListener listener) {
        this.menuListener = listener;

        if (this.state == NKUIControllerState.Navigating) {
            this.updateCustomizedMenus();
            this.notifyEvent(new PresenterEvent(EventID.MENU_RELOAD, this, null));
        }
    }

    public void setRouteBubbleVisibility(boolean visible) {
        EventID eventID = visible ? EventID.SHOW_ROUTE_BUBBLE : EventID.HIDE_ROUTE_BUBBLE;
        this.notifyEvent(new PresenterEvent(eventID, this, null));
    }

    public void stackTurnImageTTF(String glyph) {

    }

    /**
     * Starts without an invocation context.
     */
    public void start() {
        this.start(null);
    }

    /**
     * Can run only once, from Initialized. It copies measurement units, creates the Navigation,
     * picks the first state from navigatingAllowed and shows its widgets. On a plan trip with an
     * origin, it starts planning from that origin, then starts tracking. Until the state becomes
     * Navigating at the end, Navigating-guarded callbacks are ignored.
     */
    public void start(InvocationContext context) {
        if (this.state != NKUIControllerState.Initialized) {
            throw new IllegalStateException("NKUIController has been used.");
        }
        this.navuiContext.getPreference().setMeasurement(
                this.navuiContext.getLtkContext().getMeasurement());
        this.navuiContext.setInvocationContext(context);
        this.navuiContext.getWidgetContainer().registerViewEventListener(this);
        this.createNavigation();
        if (this.navuiContext.getConfiguration().isNavigatingAllowed()) {
            this.currentState = new RequestNavState(null);
        } else {
            this.currentState = new RequestPlanRouteState(null);
        }
        this.navuiContext.setMapSettings(this.currentState.getMapSetting());
        this.refreshWidgets();
        // With an origin, planning starts at once from the origin's coordinates, and
        // onLocationUpdated will not start it again.
        if (this.navuiContext.getOrigin() != null
                && this.navuiContext.getConfiguration().isPlanTrip()) {
            MapLocation mapLocation = this.navuiContext.getOrigin().getLocation();
            this.planLocation.setLatitude(mapLocation.getLatitude());
            this.planLocation.setLongitude(mapLocation.getLongitude());
            this.planRouteStarted = true;
            this.navuiContext.getNavigation().startPlanRoute(this.planLocation);
        }
        // Reset retry times to 0
        this.navuiContext.setNavRetriedTimes(0);
        if (!this.navuiContext.isInTracking()) {
            this.navuiContext.setInTracking(true);
            this.navuiContext.getLocationProvider().startTracking(this);
        }
        this.state = NKUIControllerState.Navigating;
        // Call start and end callbacks are registered last and removed again in shutdown.
        this.deviceMonitor.setVoiceCallListner(this);
    }

    /**
     * The flag is reported by getShareInformation until disableTrafficAlerted clears it.
     */
    public void trafficAlerted(TrafficEvent event) {
        trafficAlertShown = true;
    }

    public void trafficChanged(TrafficInformation trafficInformation) {

    }

    public void tripRemainingDelay(int remainingDelay) {

    }

    public void tripRemainingDistance(double remainingDistance) {

    }

    public void tripRemainingTime(int remainingTime) {
        this.remainingTripTime = remainingTime;
    }

    public void updateManeuverList(ManeuverList maneuverList) {

    }

    /**
     * Throws unless Navigating, and is ignored after arrival. It may throw if no pronunciation
     * style is available. The options-changed flag makes the next route update, result or error
     * treat the outcome as an options change.
     */
    public void updateRouteOptions(RouteOptions routeOptions) {
        if (this.state != NKUIControllerState.Navigating) {
            throw new IllegalStateException("NKUIController should be Navigating state.");
        }
        if (this.navuiContext.getLifecycleState() == LifecycleState.ARRIVAL) {
            return;
        }
        this.ensurePronunStyle(routeOptions, this.navuiContext.getPreference(), this.navuiContext.getLtkContext());
        this.navuiContext.setRouteOptionsChanged(true);
        this.navuiContext.setRouteOptions(routeOptions);
        this.navuiContext.getNavigation().recalculate(routeOptions);
    }

    /**
     * The UI rectangle always spans the container and is recomputed on every call. The map
     * rectangle is only computed while it is still null or has no positive size. For example, a 1080x1920 container with
     * margins left 10, top 20, right 30 and bottom 40 gives a map rectangle at 10,20 that is 1040
     * wide and 1860 high.
     */
    final void updateVisibleRects() {
        View container = this.navuiContext.getWidgetContainer();
        Rectangle uiVisibleRect = new Rectangle(0, 0, container.getWidth(), container.getHeight());
        this.navuiContext.setUiVisibleRect(uiVisibleRect);
        if (this.navuiContext.getMapVisibleRect() == null
                || this.navuiContext.getMapVisibleRect().getWidth() <= 0
                || this.navuiContext.getMapVisibleRect().getHeight() <= 0) {
            Rectangle mapVisibleRect = new Rectangle();
            int marginLeft = this.navuiContext
                    .getContext()
                    .getResources()
                    .getDimensionPixelSize(
                            com.evridor.navigation.ui.R.dimen.com_evridor_navui_mapvisibleregion_marginleft);
            int marginTop = this.navuiContext
                    .getContext()
                    .getResources()
                    .getDimensionPixelSize(
                            com.evridor.navigation.ui.R.dimen.com_evridor_navui_mapvisibleregion_margintop);
            int marginRight = this.navuiContext
                    .getContext()
                    .getResources()
                    .getDimensionPixelSize(
                            com.evridor.navigation.ui.R.dimen.com_evridor_navui_mapvisibleregion_marginright);
            int marginBottom = this.navuiContext
                    .getContext()
                    .getResources()
                    .getDimensionPixelSize(
                            com.evridor.navigation.ui.R.dimen.com_evridor_navui_mapvisibleregion_marginbottom);
            mapVisibleRect.setLeft(uiVisibleRect.getLeft() + marginLeft);
            mapVisibleRect.setTop(uiVisibleRect.getTop() + marginTop);
            mapVisibleRect.setWidth(uiVisibleRect.getWidth() - marginLeft - marginRight);
            mapVisibleRect.setHeight(uiVisibleRect.getHeight() - marginTop - marginBottom);
            this.navuiContext.setMapVisibleRect(mapVisibleRect);
        }
        // Unlike the map rectangle, the avatar offset is read again on every call.
        int avatarToScreenBottom = this.navuiContext
                .getContext()
                .getResources()
                .getDimensionPixelSize(
                        com.evridor.navigation.ui.R.dimen.com_evridor_navui_navigation_avatar_to_screen_bottom);
        this.navuiContext.setAvatarToScreenBottom(avatarToScreenBottom);
    }

    /**
     * The state decides the next state. A switch happens only when the result is a different
     * object of a different class, so a new instance of the same class changes nothing. On a
     * switch, map settings, analytics, widgets, the screen ID and menus all follow. A state that
     * throws IllegalStateException is logged and kept.
     */
    private void doTransition(Transition transition) {
        // Do State Transition
        try {
            NavuiState newState;
            newState = this.currentState.doTransition(transition);
            // Both the identity check and the class-name check must pass before any widget or menu
            // work is done.
            if ( !this.currentState.equals(newState) ) {

                // The class simple names of both states are compared as well
                if ( !this.currentState.getClass().getSimpleName().equals(
                        newState.getClass().getSimpleName()) ) {

                    this.currentState = newState;
                    this.navuiContext.setMapSettings(this.currentState.getMapSetting());

                    // Analytics: use "nav-trip-overview" action name for Trip Overview state for
                    // both
                    // driving and walking.
                    if ((this.currentState.getState().name()).equals(State.TripOverviewState.name())
                            || (this.currentState.getState().name())
                                    .equals(State.PedestrianTripOverviewState.name())) {
                        Analytics.logUserAction("nav-trip-overview", null);
                    }
                    // Update the Widgets
                    this.refreshWidgets();

                    if (this.navuiContext.getInvocationContext() != null) {
                        this.navuiContext.getInvocationContext().setScreenId(
                                this.currentState.getScreenId());
                    }
                    // Send Menu Reload if the newState is different from the currentState
                    this.notifyEvent(new PresenterEvent(EventID.MENU_RELOAD, this, null));
                }

            }
        } catch (IllegalStateException e) {
            // The failed transition leaves the current state and widgets untouched.
            Nimlog.e(this.getClass().getSimpleName(), e.getMessage());
        }
    }

    /**
     * Menus are set before presenters activate so they see the right items. Missing presenters for
     * active widgets are created and registered with this controller. Every existing presenter is
     * then activated or deactivated, and created presenters stay in the map when inactive.
     */
    private void refreshWidgets() {
        List<WidgetID> targetWidgets = this.currentState.getActiveWidget();
        this.navuiContext.setInternalMenus(this.currentState.getMenuItems());
        this.updateCustomizedMenus();
        // Ensure all Presenters are created
        for (WidgetID widget : targetWidgets) {
            Presenter presenter = this.presenters.get(widget);
            if ( presenter == null ) {
                presenter = WidgetHelper.getPresenter(widget, this.navuiContext);
                presenter.setWidget(this.navuiContext.getWidgetContainer().getWidget(widget));
                presenter.registerEventListener(this);
                this.presenters.put(widget, presenter);
            }
        }

        // Activate or Deactivate Presenters
        for (WidgetID widgetID : WidgetID.values()) {
            Presenter presenter = this.presenters.get(widgetID);
            if ( presenter != null ) {
                if ( targetWidgets.contains(widgetID) ) {
                    presenter.activate(this.navuiContext);
                } else {
                    presenter.deactivate();
                }
            }
        }
        this.applyLifecycleState();
    }

    /**
     * Runs after every widget refresh, so moving between two states with the same lifecycle
     * repeats the matching listener callback.
     */
    private void applyLifecycleState() {
        LifecycleState lifecycleState = this.currentState.getState().getLifecycleState();
        this.navuiContext.setLifecycleState(lifecycleState);
        switch (lifecycleState) {
            case NAVIGATION:
                this.onTurnByTurnNavigation();
                break;
            case ROUTE_OVERVIEW:
                this.onRouteOverview();
                break;
            case ARRIVAL:
                this.onArrival();
                break;
            default:
                break;
        }
    }

    /**
     * Listeners are told first. The flag is set before the request so that detour results with ID
     * 3 and detour errors are accepted.
     */
    private void doDetour() {
        this.onDetour();
        this.navuiContext.setInRequestingDetour(true);
        this.navuiContext.getNavigation().doDetour();
        this.notifyEvent(new PresenterEvent(EventID.DETOUR, this, null));
    }

    /**
     * Tears down in order: presenters, location requests, the Navigation session, the Destroyed
     * state, and the call listener. Player cleanup and thread quit are posted last, so
     * announcements already queued still run. Posts made after the quit are not run.
     */
    private void shutdown() {
        this.destroyPresenters();
        this.navuiContext.getLocationProvider().cancelLocationRequest(this);
        this.navuiContext.setInTracking(false);
        if (this.navuiContext.getNavigation() != null) {
            this.detachNavigation();
        }
        this.state = NKUIControllerState.Destroyed;
        this.deviceMonitor.removeVoiceCallListener(this);
        handler.post(new Runnable() {
            @Override
            public void run() {
                if (aacPlayer != null) {
                    aacPlayer.destroy();
                    aacPlayer = null;
                }
                announcerThread.quit();
            }
        });
    }

    /**
     * Each presenter gets SESSION_END while still active, then is deactivated and unregistered
     * before the map is cleared.
     */
    private void destroyPresenters() {
        Iterator<Presenter> iterator = this.presenters.values().iterator();
        while (iterator.hasNext()) {
            Presenter presenter = iterator.next();
            presenter.notifyEvent(new PresenterEvent(EventID.SESSION_END, this, null));
            presenter.deactivate();
            presenter.unregisterEventListener(this);
        }
        this.presenters.clear();
    }

    /**
     * Stops location requests, removes every listener this controller registered on the Navigation
     * and the widget container, and stops the session.
     */
    private void detachNavigation() {
        this.navuiContext.getLocationProvider().cancelLocationRequest(this);
        this.navuiContext.getNavigation().removeSessionListener(this);
        this.navuiContext.getNavigation().removeNavigationUpdateListener(this);
        this.navuiContext.getNavigation().stopSession();
        this.navuiContext.getWidgetContainer().unregisterViewEventListener(this);
        this.navuiContext.getNavigation().removeEnhancedStartupListener(this);

    }

    /**
     * A destination POI, when set, replaces the destination place. The listeners are attached
     * before the Navigation is stored in the context.
     */
    private void createNavigation() {
        Navigation.NavigationBuilder builder = new Navigation.NavigationBuilder(this.navuiContext.getLtkContext());
        builder.setInvocationContext(this.navuiContext.getInvocationContext())
                .setPreferences(this.navuiContext.getPreference())
                .setRouteOptions(this.navuiContext.getRouteOptions());
        if (this.destinationPoi != null) {
            builder.setDestination(this.destinationPoi);
        } else {
            builder.setDestination(this.navuiContext.getDestination());
        }
        Navigation navigation = builder.build();
        navigation.addSessionListener(this);
        navigation.addNavigationUpdateListener(this);
        navigation.addEnhancedStartupListener(this);
        this.navuiContext.setNavigation(navigation);
    }

    /**
     * Starts as false and changes only through onroute and offroute. onCallEnd reads it to decide
     * whether to recalculate.
     */
    private boolean onRoute = false;
    /**
     * Nothing happens at call start; the call state is checked instead during announcements and
     * route errors.
     */
    @Override
    public void onCallStart() {}

    @Override
    public void onroute() {
        onRoute = true;        
    }
    
    @Override
    public void offroute() {
        onRoute = false;
    }
}
