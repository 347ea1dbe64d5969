/*
 * Runs a turn-by-turn navigation session on top of the app's main map and gives it back to normal
 * map mode when the session ends. Callers first supply the origin and destination cards through
 * setCards or setCardsPlanTrip. startSession then saves the camera position, GPS mode and volume
 * stream, moves the camera, and calls startNavigation. startNavigation builds a
 * NavigationConfiguration and Preferences, gets a NavigationController from the navigation
 * fragment, attaches listeners and starts it. stopSession restores the saved state. The navigating
 * flag and navigationController are shared by every public method, and each method checks them
 * before forwarding calls.
 */
package com.jalnetec.app.nexgen.nav;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.media.AudioManager;
import android.net.Uri;
import android.os.Build;
import android.os.Handler;
import android.os.PowerManager;
import android.util.Log;
import android.view.View;
import android.view.WindowManager;
import android.view.ViewGroup.MarginLayoutParams;
import android.widget.SimpleAdapter;

import com.evridor.common.data.Coordinates;
import com.evridor.common.data.Place;
import com.evridor.common.data.RouteOptions;
import com.evridor.map3d.MapController.GPSMode;
import com.evridor.map3d.MapView;
import com.evridor.map3d.internal.nbui.DopplerToolBar;
import com.evridor.map3d.model.Avatar.AvatarMode;
import com.evridor.map3d.model.CameraParameters;
import com.evridor.navigation.Preferences;
import com.evridor.navigation.widget.NavigationConfiguration;
import com.evridor.navigation.widget.NavigationController;
import com.evridor.navigation.widget.NavigationController.SessionListener;
import com.evridor.navigation.widget.NavigationFragment;
import com.evridor.navigation.widget.ShareInformation;
import com.evridor.navigation.widget.view.minimap.locateme.LocateMeMiniMapWidget;
import com.evridor.search.ui.model.Card;
import com.jalnetec.app.nexgen.MainActivity;
import com.jalnetec.app.nexgen.logging.AlertDialogBuilder;
import com.jalnetec.app.nexgen.logging.AlertDialogWrapper;
import com.evridor.billing.util.Nimlog;
import com.jalnetec.app.nexgen.logging.NetworkUtils;
import com.jalnetec.app.nexgen.preference.PreferenceController;
import com.jalnetec.app.nexgen.purchase.FeatureAccess;
import com.jalnetec.app.nexgen.resources.AppContext;
import com.jalnetec.app.nexgen.resources.AppState;
import com.jalnetec.app.nexgen.location.search.AppSettings;
import com.jalnetec.app.nexgen.search.control.SearchController;
import com.jalnetec.app.nexgen.resources.dialog.DialogAction;
import com.jalnetec.app.nexgen.resources.navigation.wrapper.BaseNavigationWidget;
import com.jalnetec.app.nexgen.search.AppNavigator;
import com.jalnetec.app.nexgen.settings.LocationHelper;
import com.jalnetec.app.nexgen.views.ArrivalPanel;
import com.vznavigator.Tablet.R;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class NavigationWrapper extends BaseNavigationWidget
{

    /**
     * Log tag used by every Nimlog call here; it is assigned by the static initializer further
     * down.
     */
    static String TAG;
    /**
     * Must be an Activity, because startSession, startNavigation and stopSession cast it to
     * Activity and startSession casts it to MainActivity.
     */
    Context context;
    /**
     * Bound to the context's main looper, so the delayed connection-lost announcement runs on the
     * UI thread.
     */
    Handler handler;
    /**
     * Passed to navigationFragment.getController as the status notifier of each new controller.
     */
    LocationProviderWrapper statusNotifier;
    private NavigationFragment navigationFragment;
    /**
     * Camera position taken at startSession before the camera moves to the destination;
     * stopSession puts it back.
     */
    private Coordinates savedPosition;
    /**
     * GPS mode saved at startSession; stopSession restores it, or uses GPS_MODE_FOLLOW_ME when it
     * is null.
     */
    private GPSMode savedGpsMode;
    /**
     * Given to getController as is, so it stays null unless setRouteOptions ran before the session
     * started.
     */
    private RouteOptions routeOptions;
    /**
     * Written only as a side effect inside startNavigation, from the traffic feature check.
     */
    private boolean trafficFeatureEnabled;
    /**
     * Copied into Preferences by buildPreferences, so a change only takes effect on the next
     * startNavigation.
     */
    private boolean overheadSignEnabled;
    private CameraParameters cameraParameters;
    /**
     * Volume control stream read at startSession and given back to the Activity in stopSession.
     */
    private int savedVolumeStream;
    private DopplerToolBar dopplerToolBar;
    /**
     * Must be non-null before startSession; updateStartPosition, startNavigation and
     * showArrivalPanel dereference it without checks.
     */
    Card destination;
    /**
     * Created by startNavigation and replaced on every restart. deleteNavigation does not null it,
     * so a deleted controller stays referenced until the next start.
     */
    NavigationController navigationController;
    private AlertDialogWrapper newRouteDialog;
    MapView mapView;
    /**
     * Set true only inside startNavigation once a navigation map exists, and set false only by
     * stopSession. deleteNavigation leaves it unchanged.
     */
    boolean navigating;
    boolean pendingFlag;
    /**
     * Null when no origin card was given, or when setCards dropped it because its location was
     * missing or of type 5.
     */
    private Card origin;
    private SessionListener sessionListener;
    AlertDialogWrapper viewsDialog;
    AlertDialogWrapper errorDialog;
    AlertDialogWrapper locationDialog;
    private NavigationConfiguration configuration;
    /**
     * One-shot request consumed by the next onResume, which either ends navigation or shows the
     * location prompt.
     */
    boolean pendingLocationPrompt;
    boolean arrivalEnabled;
    /**
     * showArrivalPanel does nothing unless this is true.
     */
    boolean arrivalRequested;
    ArrivalPanel arrivalPanel;
    /**
     * Deferred click handler run once at the next onResume and then cleared; stopSession also
     * clears it.
     */
    DialogInterface.OnClickListener onClickAction;
    /**
     * Plan-trip mode skips the battery-optimization prompt and is passed into the
     * NavigationConfiguration.
     */
    boolean planTrip;
    /**
     * When true, startNavigation keeps enhanced startup on but turns multiple routes off in the
     * preferences.
     */
    private boolean enhancedStartup;
    /**
     * Prepended to the package name to form the data URI of the battery-optimization request
     * intent.
     */
    private String settingsUriPrefix;
    boolean mapModeActive;
    CustomNavMenuItem listener;
    /**
     * Delay in milliseconds between a qualifying error and the connection-lost announcement.
     */
    private int announceDelayMs;
    String networkLostEvent;
    LocationHelper helper;
    /**
     * Installed on each new controller in startNavigation and installed again by
     * refreshMenuListener.
     */
    private NavigationController.MenuListener menuListener;
    ActionListener errorListener;

    /**
     * Sets the flag defaults, then builds the main-looper handler and the helper listeners, which
     * all hold this wrapper. No navigation objects exist until startSession.
     */
    public NavigationWrapper(Context context)
    {
        navigating = false;
        savedVolumeStream= 0;
        pendingLocationPrompt = false;
        arrivalEnabled = true;
        arrivalRequested = false;
        planTrip = false;
        enhancedStartup = false;
        settingsUriPrefix = "package:";
        mapModeActive = false;
        listener = null;
        announceDelayMs = 1000;
        networkLostEvent = "network-connection-lost";
        helper = new LocationHelper();
        menuListener = new NavMenuListener(this);
        errorListener = new MenuActionHandler(this);
        this.context = context;
        handler = new Handler(context.getMainLooper());
        statusNotifier = new LocationProviderWrapper(this);
        sessionListener = new NavSessionListener(this, context);
    }

    /**
     * Returns true only when all three checks pass: a session is running, NetworkUtils reports the
     * app in the background, and the code is in the listed set. For example, 2003 while navigating
     * in the background gives true, 2007 gives false, and any code while in the foreground gives
     * false.
     */
    private boolean shouldAnnounceError(int errorCode)
    {
        if(isNavigating() && NetworkUtils.isAppInBackground(context))
        {
            Nimlog.debug(TAG, "[NKUIWrapper]:[shouldAnnounceError] Error Code is ****" + errorCode);
            // Error codes for which the connection-lost announcement is played
            switch(errorCode)
            {
            // Codes outside the list fall out of the switch to the final return false.
            default:
                break;

            case 2000:
            case 2001:
            case 2002:
            case 2003:
            case 2004:
            case 2005:
            case 2006:
            case 2009:
            case 3001:
            case 3006:
                return true;
            }
        }
        return false;
    }

    /**
     * Plays nothing when shouldAnnounceError rejects the code. Otherwise it schedules
     * AnnounceConnectionLostTask on the main handler after announceDelayMs (1000 ms by default).
     * Nothing here cancels an announcement that is already queued.
     */
    private void announceConnectionLost(int errorCode)
    {
        if(!shouldAnnounceError(errorCode))
        {
            Nimlog.debug(TAG, "[NKUIWrapper]:[AnnunonceError] Newtork Connection Lost Announcement not played ****");
        } else
        {
            handler.postDelayed(new AnnounceConnectionLostTask(this), announceDelayMs);
        }
    }

    /**
     * Repositions the mini-map views and the no-GPS image so they clear the doppler toolbar. GONE
     * forces the doppler to be treated as hidden, VISIBLE forces it as shown, and any other value
     * uses the stored enabled-and-available state; callers here pass -1 for that.
     */
    void updateMiniMapMargins(int visibility)
    {
        if(navigationFragment != null)
        {
            boolean isLandscape = false;
            // 2 is Configuration.ORIENTATION_LANDSCAPE; in landscape the doppler offset is never
            // added to the mini-map bottom margins.
            if(context.getResources().getConfiguration().orientation == 2)
            {
                isLandscape = true;
            }
            boolean isDopplerVisible = AppNavigator.getInstance().getNavigationController().isDopplerEnabled()
                                       && AppNavigator.getInstance().getNavigationController().isDopplerAvailable();
            // An explicit visibility (GONE / VISIBLE) overrides the stored doppler state
            if(visibility == View.GONE)
            {
                isDopplerVisible = false;
            }
            if(visibility == View.VISIBLE)
            {
               isDopplerVisible = true;
            }
            // Each lookup may return null when the view is absent, and each block below is guarded
            // for that. navigationFragment.getView() itself is assumed non-null.
            View locateMeView = navigationFragment.getView().findViewById(R.id.com_evridor_navui_minimap_locateme); 
            View rtsView = navigationFragment.getView().findViewById(R.id.com_evridor_navui_minimap_rts);
            View overviewView = navigationFragment.getView().findViewById(R.id.com_evridor_navui_minimap_overview);
            if(locateMeView != null)
            {
                MarginLayoutParams layoutParams = (MarginLayoutParams)locateMeView.getLayoutParams();
                // This cast requires the locate-me view to be a LocateMeMiniMapWidget, which
                // reports whether the RTS header is shown.
                boolean isRTSHeaderShown = ((LocateMeMiniMapWidget)locateMeView).getIsRTSHeaderShown();
                 // Doppler in portrait wins over the RTS header. In that case the bottom margin is
                 // the base margin plus the doppler offset. With the RTS header shown, the RTS
                 // margins apply; otherwise the base margins apply.
                 if(isDopplerVisible && !isLandscape)
                 {
                    layoutParams.bottomMargin = context.getResources().getDimensionPixelOffset(R.dimen.com_evridor_navui_minimap_marginbottom) + context.getResources().getDimensionPixelOffset(R.dimen.nav_mini_map_offset_with_doppler);
                    layoutParams.leftMargin = context.getResources().getDimensionPixelOffset(R.dimen.com_evridor_navui_minimap_marginleft);
                 } else
                   if(isRTSHeaderShown)
                   {
                    layoutParams.leftMargin = context.getResources().getDimensionPixelOffset(R.dimen.com_evridor_navui_rts_minimap_marginleft1);
                    layoutParams.bottomMargin = context.getResources().getDimensionPixelOffset(R.dimen.com_evridor_navui_rts_minimap_marginbottom1);
                   } else
                   {
                    layoutParams.leftMargin = context.getResources().getDimensionPixelOffset(R.dimen.com_evridor_navui_minimap_marginleft);
                    layoutParams.bottomMargin = context.getResources().getDimensionPixelOffset(R.dimen.com_evridor_navui_minimap_marginbottom);
                   }
                locateMeView.setLayoutParams(layoutParams);
            }
            if(rtsView != null)
            {
                // The RTS mini map always takes the RTS left margin; only its bottom margin rises
                // by the doppler offset in portrait.
                MarginLayoutParams layoutParams = (MarginLayoutParams)rtsView.getLayoutParams();
                if(isDopplerVisible && !isLandscape)
                {
                    layoutParams.bottomMargin = context.getResources().getDimensionPixelOffset(R.dimen.com_evridor_navui_rts_minimap_marginbottom1) + context.getResources().getDimensionPixelOffset(R.dimen.nav_mini_map_offset_with_doppler);
                } else
                {
                    layoutParams.bottomMargin = context.getResources().getDimensionPixelOffset(R.dimen.com_evridor_navui_rts_minimap_marginbottom1);
                }
                layoutParams.leftMargin = context.getResources().getDimensionPixelOffset(R.dimen.com_evridor_navui_rts_minimap_marginleft1);
                rtsView.setLayoutParams(layoutParams);
            }
            if(overviewView != null)
            {
                // Only the bottom margin of the overview mini map is changed; its left margin is
                // left as it was.
                MarginLayoutParams layoutParams = (MarginLayoutParams)overviewView.getLayoutParams();
                if(isDopplerVisible && !isLandscape)
                {
                    layoutParams.bottomMargin = context.getResources().getDimensionPixelOffset(R.dimen.com_evridor_navui_minimap_marginbottom) + context.getResources().getDimensionPixelOffset(R.dimen.nav_mini_map_offset_with_doppler);
                } else
                {
                    layoutParams.bottomMargin = context.getResources().getDimensionPixelOffset(R.dimen.com_evridor_navui_minimap_marginbottom);
                }
                overviewView.setLayoutParams(layoutParams);
            }
            View nogpsImage = navigationFragment.getView().findViewById(R.id.com_evridor_navui_widget_nogps_image);
            if(nogpsImage != null)
            {
                MarginLayoutParams layoutParams = (MarginLayoutParams)nogpsImage.getLayoutParams();
                // The bottom margin is set only when the doppler is visible; otherwise it keeps
                // whatever value it already had.
                if(isDopplerVisible)
                {
                    layoutParams.bottomMargin = context.getResources().getDimensionPixelOffset(R.dimen.com_evridor_navui_minimap_marginbottom);
                }
                View rtsHeaderItem = navigationFragment.getView().findViewById(R.id.com_evridor_navui_widget_rtsheader_table_item);
                boolean rtsHeaderShown = false;
                if(rtsHeaderItem != null)
                {
                    rtsHeaderShown = rtsHeaderItem.isShown();
                }
                // In landscape, with the RTS header row shown, the image shifts right by the
                // route-option table width so it sits beside that table.
                if(isLandscape && rtsHeaderShown)
                {
                    layoutParams.leftMargin = context.getResources().getDimensionPixelOffset(R.dimen.com_evridor_navui_widget_routeoption_table_width);
                } else
                {
                    layoutParams.leftMargin = 0;
                }
                nogpsImage.setLayoutParams(layoutParams);
            }
        }
    }

    /**
     * Ends the current navigation first, keeping the session listener attached. It then reuses one
     * dialog instance and rewrites its message as the error text plus " : " and the code. Because
     * show is skipped while the dialog is already up, repeated errors update the text instead of
     * stacking dialogs.
     */
    void showErrorDialog(int errorCode)
    {
        deleteNavigation(true);
        if(errorDialog == null)
        {
            errorDialog = (new AlertDialogBuilder(context)).create();
        }
        errorDialog.setMessage(context.getString(R.string.IDS_NAVIGATION_ERROR) + " : " + errorCode);
        // -1 is DialogInterface.BUTTON_POSITIVE.
        errorDialog.setButton(-1, context.getString(R.string.IDS_UPGRADE), new ServiceRequestClickListener(this));
        errorDialog.setOnCancelListener(new DismissCancelListener(this));
        if(!errorDialog.isShowing())
        {
            errorDialog.show();
        }
    }

    /**
     * Pushes the flag to the search controller, the map and the custom menu item, if there is one.
     * It then reinstalls the menu listener and lays out the mini maps from the stored doppler
     * state. mapView is set by startSession, so this needs a started session.
     */
    final void applyToastEnabled(boolean enabled)
    {
        AppNavigator.getInstance().getNavigationController().setToastEnabled(enabled);
        mapView.getController().enableToast(enabled);
        if(listener != null)
        {
            listener.setEnabled(enabled);
        }
        refreshMenuListener();
        updateMiniMapMargins(-1);
    }

    /**
     * Navigation errors shown in the error dialog are logged here; location errors go to analytics.
     */
    final void logError(int error)
    {
        Nimlog.error(TAG, "[NKUIWrapper]:[logError] navigation error ****" + error);
    }

    /**
     * When power-save mode is on and the app is not exempt, opens the system dialog that asks the
     * user to exempt this package from battery optimization. In every other case it only logs.
     */
    final void promptIgnoreBatteryOptimization()
    {
        Nimlog.debug(TAG, "[displayIgnoreOptimizationPopup]:[In displayIgnoreOptimizationPopup()] ****");
        // "power" is the value of Context.POWER_SERVICE.
        PowerManager pwrmngr = (PowerManager)context.getSystemService("power");
        // M is the first level with isIgnoringBatteryOptimizations. The prompt opens only
        // when power-save mode is on and the app is not already exempt.
        if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.M)
        {
            if(!pwrmngr.isPowerSaveMode())
            {
                Nimlog.debug(TAG, "[displayIgnoreOptimizationPopup]:[Power Saver Mode is OFF] ****");
            } else
            {
                String pkgName = context.getPackageName();
                if(!pwrmngr.isIgnoringBatteryOptimizations(pkgName))
                {
                    Intent intent = new Intent();
                    Nimlog.debug(TAG, "[displayIgnoreOptimizationPopup]:[Ignore Optimization popup displayed] ****");
                    intent.setAction("android.settings.REQUEST_IGNORE_BATTERY_OPTIMIZATIONS");
                    // Builds the data URI from settingsUriPrefix and the package name, for example
                    // "package:" followed by the package name.
                    intent.setData(Uri.parse(settingsUriPrefix + pkgName));
                    context.startActivity(intent);
                }
            }
        }
    }

    /**
     * Marks the app as backgrounded and then records that a navigation session is still active.
     */
    final void onBackgroundWithNav()
    {
        AppContext.getInstance().enterBackground();
        AppContext.getInstance().setAppState(AppState.APP_BACKGROUND_WITH_NAV);
    }

    /**
     * Records the plain background state only when NetworkUtils confirms the app really is in the
     * background.
     */
    final void onBackground()
    {
        if(NetworkUtils.isAppInBackground(context))
        {
            AppContext.getInstance().setAppState(AppState.APP_BACKGROUND);
        }
    }

    private void startNavigation()
    {
        // The first call hands the main map's controller to the navigation map; later calls get
        // that same map. With no map nothing starts, and navigating stays false.
        if(NavigationMapImpl.getInstance(mapView.getController(), context, null) != null)
        {
            if(!planTrip)
            {
                promptIgnoreBatteryOptimization();
            }
            // This call passes nulls and so returns the same map instance checked above, now
            // acting as the navigation location provider.
            AppNavigator.getInstance().getNavigationController().setLocationProvider(NavigationMapImpl.getInstance(null, null, null));
            navigating = true;
            Place originPlace = null;
            if(origin != null)
            {
                originPlace = origin.getPlace();
            }
            // True only when the destination's location type is not 5 and no origin was given; a
            // trip with an explicit origin is never marked as allowed to navigate. For example,
            // with an origin set the result is false even when traffic is enabled.
            boolean navigatingAllowed = destination.getLocation().getType() != 5 && origin == null;
            // Non-short-circuit '&' so the traffic feature flag is always refreshed
            navigatingAllowed = navigatingAllowed & (trafficFeatureEnabled = FeatureAccess.getInstance().isFeatureEnabled(com.evridor.common.FeatureManager.FeatureCode.FEATURE_CODE_NAVIGATION_TRAFFIC));
            configuration = (new NavigationConfiguration()).setNavigatingAllowed(navigatingAllowed).setPlanTrip(planTrip);
            // A value of "1" means always use the phone speaker, and the volume keys are then
            // routed to the voice-call stream. The default "0" leaves the stream unchanged here.
            String hasSpeaker = PreferenceController.getInstance().getPreferences().getString("audio_use_phone_speaker", "0");
            configuration.setUseSpeakerAlways(hasSpeaker.equals("1"));
            if(hasSpeaker.equals("1"))
            {
                ((Activity)context).setVolumeControlStream(AudioManager.STREAM_VOICE_CALL);
            }
            // The in-call prompt is enabled only when this preference holds "1".
            String promptInCall = PreferenceController.getInstance().getPreferences().getString("audo_in_call_prompt", "0");
            configuration.setInCallPromptEnabled(promptInCall.equals("1"));
            Log.d("NavigationConfiguration", configuration.toString());
            // buildPreferences enables enhanced startup and multiple routes by default. The
            // enhancedStartup flag turns multiple routes back off.
            Preferences preferences = buildPreferences();
            if(enhancedStartup)
            {
                preferences.setEnhancedStartup(true);
                preferences.setMultipleRoutes(false);
            }
            // Creates a new controller that binds the origin place (null when there is no origin
            // card), the destination place, routeOptions, the preferences, the navigation map and
            // the configuration.
            navigationController = navigationFragment.getController(AppContext.getInstance().getLtkContext(), statusNotifier, originPlace, destination.getPlace(), routeOptions, preferences, NavigationMapImpl.getInstance(null, null, null), configuration);
            // The tooltip reset is applied once, and the flag is then cleared so later sessions
            // keep their tooltip state.
            if(AppSettings.getInstance().shouldResetToolTips())
            {
                navigationController.resetToolTipsVisibility();
                AppSettings.getInstance().setResetToolTips(false);
            }
            updateMiniMapMargins(-1);
            // This is the listener that deleteNavigation(false) removes again; background, error
            // and menu listeners are attached alongside it.
            navigationController.addNKUIListener(sessionListener);
            navigationController.addBackgroundListener(new NavBackgroundListener(this));
            navigationController.addNKUIErrorListener(new NavErrorHandler(this));
            navigationController.setOverFlowMenuListener(menuListener);
            // Starts guidance with the destination card's invocation context; resumeNavigation
            // later calls start() without one.
            navigationController.start(destination.getInvocationContext());
            int dimensionLFT = context.getResources().getDimensionPixelOffset(R.dimen.toolbar_margin_left);
            int dimensionBTM = context.getResources().getDimensionPixelOffset(R.dimen.toolbar_margin_bottom_with_button);
            int dimensionRHT = context.getResources().getDimensionPixelOffset(R.dimen.toolbar_margin_right);
            // Arguments are left, top, right and bottom margins in pixels; the top is fixed at 0
            // and the bottom uses the variant meant for a toolbar with a button.
            mapView.getMapToolBar().setToolbarLayout(dimensionLFT, 0, dimensionRHT, dimensionBTM);
        }
    }

    /**
     * Builds a new dialog on every call. Open goes to the location settings listener, while Cancel
     * and cancelling the dialog go to their own listeners.
     */
    final void showLocationPrompt()
    {
        locationDialog = (new AlertDialogBuilder(context)).setMessage(R.string.IDS_TO_OBTAIN_YOUR_CURRENT_POSITION)
                .setPositiveButton(R.string.IDS_OPEN, new LocationSettingsClickListener(this))
                .setOnCancelListener(new CancelDialogListener(this))
                .setNegativeButton(R.string.IDS_CANCEL, new CancelClickListener(this)).create();
        locationDialog.show();
    }

    /**
     * Takes the search controller's current route options and overlays the pronunciation style
     * when there is one; onRouteUpdate sends the result to the running controller.
     */
    private RouteOptions buildRouteOptions()
    {
        RouteOptions rtOpts = AppNavigator.getInstance().getNavigationController().getRouteOptions();
        String value = getPronunStyle();
        if(value != null)
        {
            rtOpts.setPronunStyle(value);
        }
        return rtOpts;
    }

    private String getPronunStyle()
    {
        return AppNavigator.getInstance().getNavigationController().getPronunStyle();
    }

    /**
     * Starts from the app's stored preferences applied by the search controller. The fixed values
     * set afterwards override anything applyPreferences put there; for example, multiple routes
     * always ends up true at this point.
     */
    private Preferences buildPreferences()
    {
        Preferences preferences = new Preferences();
        AppNavigator.getInstance().getNavigationController().applyPreferences(preferences);
        preferences.setRecalcCriteria(Preferences.OFF_ROUTE_DETECTION_LEVEL_RELAXED);
        preferences.setSpeedThresholdForGpsHeading(2.75D);
        preferences.setOffRouteIgnoreCount(2);
        preferences.setEnhancedStartup(true);
        preferences.setMultipleRoutes(true);
        preferences.setLaneGuidanceEnabled(true);
        preferences.setNaturalGuidanceEnabled(true);
        preferences.setEnableBridgeManeuvers(false);
        preferences.setOverheadSignEnabled(overheadSignEnabled);
        preferences.setDownloadableAudioEnabled(true);
        preferences.setNavTrafficFor(Preferences.NAV_TRAFFIC_FOR_ALERT_ONLY);
        return preferences;
    }

    /**
     * Moves the shared camera to the destination coordinates before navigation starts.
     * cameraParameters must already be loaded, as startSession does just before calling this.
     */
    private void updateStartPosition()
    {
        Coordinates coords = new Coordinates(destination.getLocation().getLatitude(), destination.getLocation().getLongitude());
        cameraParameters.setPosition(coords);
        AppNavigator.getInstance().getNavigationController().setCameraParameters(cameraParameters);
    }

    /**
     * Creates a new panel only when arrival was requested and no panel is showing. It anchors the
     * panel to the fragment view with a negative y offset so it sits above the bottom edge; for
     * example, a height of 200 and a margin of 16 give an offset of -216.
     */
    final void showArrivalPanel()
    {
        if((arrivalPanel == null || !arrivalPanel.isShowing()) && arrivalRequested)
        {
            boolean ent = destination.hasRedeembleEntertainment(AppContext.getInstance().getLtkContext());
            boolean reservable = AppNavigator.getInstance().getNavigationController().isReservable(destination);
            arrivalPanel = new ArrivalPanel(context, ent, reservable);
            arrivalPanel.setItemListener(new ToolbarItemListener(this));
            int bottomMargin = context.getResources().getDimensionPixelSize(R.dimen.arrival_panel_margin_bottom);
            int height = arrivalPanel.getPanelHeight();
            arrivalPanel.showAsDropDown(navigationFragment.getView(), 0, 0 - height - bottomMargin);
        }
    }

    final void hideArrivalPanel()
    {
        if(arrivalPanel != null && arrivalPanel.isShowing())
        {
            arrivalPanel.dismiss();
        }
    }

    @Override
    public Card getDestination()
    {
        return destination;
    }

    /**
     * Stores the given object and writes the current pronunciation style into it, so routeOptions
     * must be non-null. The stored options reach the controller only on the next startNavigation.
     */
    @Override
    public void setRouteOptions(RouteOptions routeOptions)
    {
        this.routeOptions = routeOptions;
        String value = getPronunStyle();
        if(value != null)
        {
            routeOptions.setPronunStyle(value);
        }
    }

    /**
     * Drops the origin when its location is missing or of type 5, so startNavigation treats the
     * trip as starting without an explicit origin. The destination is stored unchecked.
     */
    @Override
    public void setCards(Card origin, Card destination)
    {
        Card originCard = origin;
        if(originCard != null)
        {
            if(originCard.getLocation() == null || originCard.getLocation().getType() == 5)
            {
                originCard = null;
            }
        }
        this.origin = originCard;
        this.destination = destination;
    }

    @Override
    public void setCardsPlanTrip(Card origin, Card destination, boolean isPlantrip)
    {
        // The flag is set before the cards so that any later start uses plan-trip mode.
        planTrip = isPlantrip;
        setCards(origin, destination);
    }

    /**
     * Does nothing outside a session. A forced restart switches to plan-trip mode, deletes the
     * current controller after detaching the session listener, and starts a new one. A route
     * change alone pushes rebuilt route options to the running controller.
     */
    @Override
    public void onRouteUpdate(Card origin, Card destination, boolean routeChanged, boolean forceRestart)
    {
        if(navigating)
        {
            if(forceRestart)
            {
                setCardsPlanTrip(origin, destination, true);
                deleteNavigation(false);
                startNavigation();
            } else
            if(routeChanged)
            {
                navigationController.updateRouteOptions(buildRouteOptions());
            }
        }
    }

    @Override
    public void confirmNewRoute(DialogAction action)
    {
        // Only one confirmation dialog exists at a time. Yes hands the action to
        // DelayedRefreshListener, and No only dismisses the dialog.
        if(newRouteDialog == null || !newRouteDialog.isShowing())
        {
            newRouteDialog = (new AlertDialogBuilder(context)).setTitle("CONFIRM")
                    .setMessage("Start New Route?")
                    .setPositiveButton(R.string.IDS_YES, new DelayedRefreshListener(this, action))
                    .setNegativeButton(R.string.IDS_NO, new DismissDialogListener(this)).create();
            newRouteDialog.show();
        }
    }

    @Override
    public void setOverheadSignEnabled(boolean enabled)
    {
        overheadSignEnabled = enabled;
    }

    @Override
    public Card getOrigin()
    {
        return origin;
    }

    /**
     * Returns true only when a controller exists and a session is running. True keeps the session
     * listener attached during delete, while false detaches it first. navigating and
     * navigationController are left as they were.
     */
    @Override
    public boolean deleteNavigation(boolean alertListener)
    {
        boolean b = false;
        if(navigationController != null && navigating)
        {
            if(!alertListener)
            {
                navigationController.removeNKUIListener(sessionListener);
            }
            navigationController.delete();
            b = true;
        }
        return b;
    }

    /**
     * Returns null outside a session or before any controller was created.
     */
    @Override
    public ShareInformation getShareInformation()
    {
        if(navigating && navigationController != null)
        {
            return navigationController.getShareInformation();
        } else
        {
            return null;
        }
    }

    @Override
    public void onRefresh(boolean changed)
    {
        updateMiniMapMargins(-1);
    }

    /**
     * The pending location prompt is consumed once: it either ends navigation when the app context
     * asks for that, or shows the prompt. A deferred click then runs with a null dialog and which
     * 0, and is cleared so it fires only once.
     */
    @Override
    public void onResume()
    {
        if(pendingLocationPrompt)
        {
            pendingLocationPrompt = false;
            if(AppContext.getInstance().shouldEndNavigation())
            {
                deleteNavigation(true);
            } else
            {
                showLocationPrompt();
            }
        }
        if(onClickAction != null)
        {
            onClickAction.onClick(null, 0);
            onClickAction = null;
        }
    }

    /**
     * Assigns the log tag when the class loads, before any instance can log.
     */
    static
    {
        TAG = "NKUIWrapper";
    }

    @Override
    public void setRouteBubbleVisible(boolean visible)
    {
        if(navigating && navigationController != null)
        {
            navigationController.setRouteBubbleVisibility(visible);
        }
    }

    @Override
    public void setEnhancedStartup(boolean isEnhanced)
    {
        enhancedStartup = isEnhanced;
    }

    @Override
    public boolean isNavigating()
    {
        return navigating;
    }

    /**
     * Does nothing if a session is already running. Order matters: the fragment, doppler toolbar
     * and map view are looked up first, then the camera is saved and moved to the destination and
     * the GPS mode is saved. Map controls are disabled and the search controller is notified
     * before startNavigation needs mapView and navigationFragment.
     */
    @Override
    public void startSession()
    {
        if(!isNavigating())
        {
            navigationFragment = (NavigationFragment) ((Activity) context)
                    .getFragmentManager().findFragmentById(R.id.nav_container);
            dopplerToolBar = (DopplerToolBar) ((Activity)context).findViewById(R.id.doppler_toolbar);
            mapView = (MapView)((MainActivity)context).getMapFragment().getView();
            cameraParameters = AppNavigator.getInstance().getNavigationController().getCameraParameters();
            savedPosition = cameraParameters.getPosition();
            updateStartPosition();
            savedGpsMode = AppNavigator.getInstance().getNavigationController().getGpsMode();
            AppNavigator.getInstance().getNavigationController().setMapControlsEnabled(false);
            AppNavigator.getInstance().getNavigationController().onNavigationStarted();
            startNavigation();
            // Keep the screen on while navigating
            ((Activity)context).getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);

            // The speaker choice here matches the voice-call routing done in startNavigation;
            // without the speaker preference, the music stream is used.
            savedVolumeStream = ((Activity) context).getVolumeControlStream();
            // The volume stream follows the speaker preference, off ("0") until set, as in startNavigation().
            String hasSpeaker = PreferenceController.getInstance().getPreferences().getString("audio_use_phone_speaker", "0");
            if(hasSpeaker.equals("1"))
            {
                ((Activity) context).setVolumeControlStream(AudioManager.STREAM_VOICE_CALL);
            } else
            {
                ((Activity)context).setVolumeControlStream(AudioManager.STREAM_MUSIC);
            }
            dopplerToolBar.removerVisiblityStateListener();
            dopplerToolBar.addVisiblityStateListener(new ToolBarVisibilityListener(this));
        }
    }

    /**
     * Undoes startSession. It returns the avatar to map mode, restores the saved camera position
     * with a 90-degree tilt, re-enables map controls and restores the GPS mode. It then clears
     * navigating and the keep-screen-on flag, resets the main map, gives back the saved volume
     * stream and clears the route options.
     */
    @Override
    public void stopSession()
    {
        mapModeActive = false;
        AppNavigator.getInstance().getNavigationController().setAvatarMode(AvatarMode.AVATAR_MODE_MAP);
        cameraParameters.setPosition(savedPosition);
        cameraParameters.setTiltAngle(90F);
        AppNavigator.getInstance().getNavigationController().setCameraParameters(cameraParameters);
        AppNavigator.getInstance().getNavigationController().setMapControlsEnabled(true);
        if(savedGpsMode != null)
        {
            AppNavigator.getInstance().getNavigationController().setGpsMode(savedGpsMode);
        } else
        {
            AppNavigator.getInstance().getNavigationController().setGpsMode(GPSMode.GPS_MODE_FOLLOW_ME);
        }
        navigating = false;
        ((Activity)context).getWindow().clearFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        AppNavigator.getInstance().getNavigationController().setMainUiVisible(true);
        AppNavigator.getInstance().getNavigationController().resetMapView();
        AppNavigator.getInstance().getNavigationController().onNavigationStopped();
        ((Activity)context).setVolumeControlStream(savedVolumeStream);
        AppNavigator.getInstance().getNavigationController().setRouteOptions(null);
        onClickAction = null;
    }

    /**
     * Back is consumed only during a session, where the controller handles it; otherwise false
     * lets the caller handle it.
     */
    @Override
    public boolean handleBack()
    {
        boolean b = false;
        if(navigating)
        {
            navigationController.handleBackEvent();
            b = true;
        }
        return b;
    }

    @Override
    public void handleMenu()
    {
        if(navigationController != null)
        {
            navigationController.handleMenuEvent();
        }
    }

    @Override
    public void refreshMenuListener()
    {
        if(navigationController != null)
        {
            navigationController.setOverFlowMenuListener(menuListener);
        }
    }

    /**
     * Builds one row per entry in views from parallel arrays at the same index: name, whether the
     * layer is offered, and whether it is on. Only the doppler row can be unavailable, and that
     * depends on the controller. A new dialog is created on each call.
     */
    @Override
    public void showLayersDialog()
    {
        SearchController controller = AppNavigator.getInstance().getNavigationController();

        String[] views = { context.getString(R.string.IDS_TRAFFIC), context.getString(R.string.IDS_SATELLITE),
                context.getString(R.string.IDS_DOPPLER_RADAR), context.getString(R.string.IDS_FAV_LAYER)};
        boolean[] viewsAvailable = { true, true, controller.isDopplerAvailable(), true };
        boolean[] viewEnabled = {controller.isTrafficEnabled(), controller.isSatelliteEnabled(), controller.isDopplerEnabled(),
                controller.isFavoritesLayerEnabled(), controller.isAdditionalLayerEnabled()};

        List<Map<String, Object>> data;
        Map<String, Object> item;

        data = new ArrayList<Map<String, Object>>();
        for (int i=0; i<views.length; i++)
        {
            item = new HashMap<String, Object>();
            item.put("layer_name", views[i]);
            item.put("layer_available", viewsAvailable[i]);
            item.put("layer_enabled", viewEnabled[i]);
            data.add(item);
        }
        // Maps each row key to a view: layer_name to view_name, layer_available to view_item and
        // layer_enabled to checkbox. MenuItemViewBinder then binds these values.
        SimpleAdapter adapter = new CheckableListAdapter(this, context, data,
                R.layout.nav_view_selector_item, new String[] {"layer_name", "layer_available", "layer_enabled"},
                new int[] { R.id.view_name, R.id.view_item, R.id.checkbox }, controller);
        adapter.setViewBinder(new MenuItemViewBinder(this));
        viewsDialog = new AlertDialogBuilder(context)
                .setTitle(R.string.IDS_VIEWS).setAdapter(adapter, null)
                .setNegativeButton(R.string.IDS_CANCEL, new CloseDialogListener(this)).create();
        viewsDialog.show();
    }

    /**
     * Returns null until startNavigation has run once; afterwards it holds the configuration of
     * the latest start.
     */
    public NavigationConfiguration getNavigationConfiguration()
    {
        return configuration;
    }

    /**
     * Restarts the existing controller without an invocation context, so startNavigation must have
     * created one first.
     */
    public void resumeNavigation()
    {
        navigationController.start();
    }
}
