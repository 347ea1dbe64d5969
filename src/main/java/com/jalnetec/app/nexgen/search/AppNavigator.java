/*
 * Process-wide singleton that implements NavigationCallbacks so the search and navigation
 * components can reach the UI. It shows toasts and dialogs, starts secondary activities, and
 * forwards fragment and layout requests to the main activity. Two pieces of state drive it. The
 * first is the static appContext, set through setContext, which many methods cast to MainActivity
 * or Activity. The second is the SearchController registered through setNavigationController,
 * which other classes in this package fetch with getNavigationController. setContext must
 * therefore be given the MainActivity before any UI callback runs. The volume dialog, its handler
 * and its hide task are cached on the instance and dropped when the context changes.
 */
package com.jalnetec.app.nexgen.search;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;
import android.media.AudioManager;
import android.net.Uri;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.CheckBox;
import android.widget.SeekBar;
import android.widget.Toast;

import com.evridor.common.FeatureManager.FeatureCode;
import com.evridor.common.LTKContext;
import com.evridor.common.data.MapLocation;
import com.evridor.common.data.RouteOptions;
import com.evridor.map3d.model.CameraParameters;
import com.evridor.navigation.widget.NavigationConfiguration;
import com.evridor.notification.ui.NotificationController;
import com.evridor.notification.ui.SyncNotificationListener;
import com.evridor.notification.ui.model.Notification;
import com.evridor.search.ui.common.SearchException;
import com.evridor.search.ui.model.Card;
import com.jalnetec.app.nexgen.ActivityStack;
import com.jalnetec.app.nexgen.MainActivity;
import com.jalnetec.app.nexgen.about.AboutActivity;
import com.jalnetec.app.nexgen.fav.EditFavoriteActivity;
import com.jalnetec.app.nexgen.feedback.FeedbackActivity;
import com.jalnetec.app.nexgen.logging.AlertDialogBuilder;
import com.jalnetec.app.nexgen.logging.AlertDialogWrapper;
import com.evridor.billing.util.Nimlog;
import com.jalnetec.app.nexgen.logging.ErrorMessages;
import com.evridor.common.util.LocationUtils;
import com.jalnetec.app.nexgen.logging.NetworkUtils;
import com.jalnetec.app.nexgen.mapsearch.cards.MapViewController;
import com.jalnetec.app.nexgen.myaccount.MyAccountActivity;
import com.jalnetec.app.nexgen.preference.PreferenceController;
import com.jalnetec.app.nexgen.purchase.FeatureAccess;
import com.jalnetec.app.nexgen.search.control.NavigationCallbacks;
import com.jalnetec.app.nexgen.search.control.SearchController;
import com.jalnetec.app.nexgen.roadside.RoadsideAssistanceActivity;
import com.jalnetec.app.nexgen.whatsnew.WhatsNewActivity;
import com.vznavigator.Tablet.R;

/**
 * This class is used to handle the navigation between the main activity and other action bar entries.
 * 
 */
public class AppNavigator implements NavigationCallbacks {
	/**
	 * Shared by every call; if this holds anything other than a MainActivity, getMainActivity
	 * throws ClassCastException.
	 */
	private static Context appContext;
	private static AppNavigator instance;
	/**
	 * Null until setNavigationController runs; getNavigationController returns it as is, so
	 * callers reached before registration get null.
	 */
	private SearchController navigationController;
	/*package*/ AlertDialogWrapper speakerDialog;
	/*package*/ Runnable speakerHideTask;
	/*package*/ Handler speakerHandler;

	private AppNavigator() {
	}

	/*package*/ final MainActivity getMainActivity() {
		// Precondition: appContext holds the MainActivity; no null or type check is made.
		return ((MainActivity) appContext);
	}

	/*package*/ final boolean usePhoneSpeaker() {
		// The preference is stored as a string; only "1" counts as on, and a missing key reads as
		// "0", which is off.
		return PreferenceController.getInstance().getPreferences().getString("audio_use_phone_speaker", "0").equals("1");
	}

	public static synchronized AppNavigator getInstance() {
		// Lazy creation inside a synchronized method, so concurrent first calls still get a single
		// instance.
		if (instance == null) {
			instance = new AppNavigator();
		}
		return instance;
	}
	
	public static synchronized void setContext(Context context) {
		// When the context changes while a volume dialog exists, the pending hide task is
		// cancelled and the dialog dropped. The next showVolumeDialog then rebuilds the dialog
		// against the new activity instead of reusing one inflated for the old one. The handler
		// field is kept.
		if (instance != null && instance.speakerDialog != null && context != appContext) {
			instance.speakerHandler.removeCallbacks(instance.speakerHideTask);
			instance.speakerDialog = null;
		}
		appContext = context;
	}

	@Override
	public String formatLocation(MapLocation location) {
		return LocationUtils.formatLocation(location);
	}

	@Override
	public void showRequestError(final int errorCode) {
		final AlertDialogBuilder alertDialogBuilder = new AlertDialogBuilder(getMainActivity());
		alertDialogBuilder.setTitle(getMainActivity().getResources().getString(R.string.IDS_REQUEST_ERROR) + ": " + errorCode);
		// A resource id of 0 means the code has no mapped message, so the generic
		// cannot-talk-to-server text is used. The title always carries the raw code; for example,
		// code 42 gives a title ending in ": 42".
		int resourceId = ErrorMessages.getMessageResId(errorCode);
		String errorMessages = (resourceId != 0) ? getMainActivity().getString(resourceId) : getMainActivity()
				.getResources().getString(R.string.IDS_CAN_NOT_TALK_TO_THE_SERVER);
		alertDialogBuilder.setMessage(errorMessages).setPositiveButton(R.string.IDS_OK, new DialogOkClickListener(this)).setCancelable(true);
		final AlertDialogWrapper dialog = alertDialogBuilder.create();
		dialog.show();
	}

	@Override
	public void showNotificationPlace(final long notificationId) {
		Notification notification = NotificationController.getNotification(appContext, notificationId);
		// Does nothing when the id matches no notification or the notification has no place.
		if (notification != null && notification.getPlace() != null) {
			getNavigationController().showPlace(true, notification.getPlace());
		}
	}

	@Override
	public void syncNotifications(final LTKContext ltkContext, final SyncNotificationListener notificationListener) {
		NotificationController.syncNotificationFromServer(ltkContext, getMainActivity(), notificationListener);
	}

	@Override
	public void showSearchError(final SearchException exception) {
		final int errorCode = exception.getErrorCode();
		final int resourceId = ErrorMessages.getMessageResId(errorCode);
		// Falls back to the exception's own message when the code has no mapped resource.
		String errorMessages = (resourceId != 0) ? getMainActivity().getString(resourceId) : exception.getMessage();
		final Toast toast = Toast.makeText(appContext, errorMessages, Toast.LENGTH_LONG);
		toast.show();
	}

	@Override
	public void requestRoute(final Card start, final Card destination, final RouteOptions routeOptions, final Boolean hov, final boolean fromList, final boolean requestLiveTraffic) {
		// With the traffic feature enabled the route starts at once. Otherwise the feature is
		// requested, and two callbacks built from the same arguments are supplied; only
		// TrafficRouteCallback also receives fromList.
		if (FeatureAccess.getInstance().isFeatureEnabled(FeatureCode.FEATURE_CODE_NAVIGATION_TRAFFIC)) {
			getNavigationController().startRoute(start, destination, routeOptions, hov, fromList, requestLiveTraffic);
		} else {
			// The second slot stays null unless static directions are enabled, so requestFeature
			// gets a two-element array holding one or two package names.
			String[] packageNames = new String[2];
			packageNames[0] = "com.vznavigator.alf";
			if (FeatureAccess.getInstance().isFeatureEnabled(FeatureCode.FEATURE_CODE_STATIC_DIRECTION)) {
				packageNames[1] = "com.vznavigator.freedir";
			}
            FeatureAccess.getInstance().requestFeature((Activity) appContext, FeatureCode.FEATURE_CODE_NAVIGATION_TRAFFIC, packageNames,
            		new TrafficRouteCallback(this, start, destination, routeOptions, hov, fromList, requestLiveTraffic),
            		new RouteCallback(this, start, destination, routeOptions, hov, requestLiveTraffic));
		}
	}


	@Override
	public void setNavigationController(final SearchController searchController) {
		navigationController = searchController;
	}

	@Override
	public void showMessage(final String message) {
		Toast.makeText(appContext, message, Toast.LENGTH_LONG).show();;
	}

	@Override
	public void openFeedback(final short screenId) {
		final Intent feedbackIntent = new Intent(getMainActivity(), FeedbackActivity.class);
		feedbackIntent.putExtra(FeedbackActivity.SCREEN_ID_EXTRA, screenId);
		getMainActivity().startActivity(feedbackIntent);
	}

	@Override
	public void setGpsFlagVisible(final boolean visible) {
		getMainActivity().setGpsFlagVisible(visible);
	}

	@Override
	public void onFavoritesRemoved(final Card[] cards) {
		Toast.makeText(appContext, R.string.IDS_FAV_REMOVED, Toast.LENGTH_SHORT).show();;
	}

	/**
	 * @return the navigationController
	 */
	public SearchController getNavigationController() {
		return navigationController;
	}

	/** The map fragment's map manager: the search controller's map side (see FooterWrapper). */
	public MapViewController getMapManager() {
		// Throws ClassCastException if the registered controller is not a MapViewController, and
		// returns null before one is registered.
		return (MapViewController) navigationController;
	}

	@Override
	public void makeCall(String phoneNumber) {
		try {
			// ACTION_DIAL only opens the dialer with the number filled in, and the user still
			// places the call. If no app can handle it, the exception is logged and nothing else
			// happens.
			Intent callIntent = new Intent(Intent.ACTION_DIAL);
			callIntent.setData(Uri.parse("tel:" + phoneNumber));
			getMainActivity().startActivity(callIntent);
		} catch (ActivityNotFoundException e) {
			Nimlog.e(this.toString(), "makeCall - ", e);
		}
	}

	@Override
	public void onFavoritesAdded(final Card[] cards) {
		Toast.makeText(appContext, R.string.IDS_FAV_ADDED, Toast.LENGTH_SHORT).show();;
	}

	@Override
	public float[] getCompassPosition(boolean isLandscape) {

		float[] position = new float[2];

		// x is measured from the right edge as screen width minus the offset; for example, width
		// 1080 px and offset 96 px give x 984. y is its dimension as is. Orientation only selects
		// which pair of dimensions is read.
		if (isLandscape) {
			position[0] = getMainActivity().getResources().getDisplayMetrics().widthPixels
					- getMainActivity().getResources().getDimension(R.dimen.compass_icon_xpos_for_land);
			position[1] = getMainActivity().getResources().getDimension(R.dimen.compass_icon_ypos_for_land);

		} else {
			position[0] = getMainActivity().getResources().getDisplayMetrics().widthPixels
					- getMainActivity().getResources().getDimension(R.dimen.compass_icon_xpos_for_port);
			position[1] = getMainActivity().getResources().getDimension(R.dimen.compass_icon_ypos_for_port);
		}
		return position;

	}

	@Override
	public void showSearchBox() {
		getMainActivity().showSearchBox();
		// The startup intent is handled only after the search box is shown.
		getMainActivity().handleStartupIntent();
	}

	@Override
	public void setTouchBlocked(boolean visible) {
		getMainActivity().setTouchBlocked(visible);
	}

	@Override
	public void showSearchFragment() {
		getMainActivity().showSearchFragment();
	}

	@Override
	public void showSuggestionFragment() {
		getMainActivity().showSuggestionFragment();
	}

	@Override
	public void popSearchFragments() {
		getMainActivity().popSearchFragments();
	}

	@Override
	public void openAbout() {
		final Intent aboutIntent = new Intent(getMainActivity(), AboutActivity.class);
		getMainActivity().startActivity(aboutIntent);
	}

	@Override
	public void openMyAccount() {
		final Intent myAccount = new Intent(getMainActivity(), MyAccountActivity.class);
		getMainActivity().startActivity(myAccount);
	}

	@Override
	public void openWhatsNew() {
		final Intent whatsNewIntent = new Intent(getMainActivity(), WhatsNewActivity.class);
		getMainActivity().startActivity(whatsNewIntent);
	}

	@Override
	public void showLicense() {
		getMainActivity().showLicenseFragment();
	}

	@Override
	public void showEula() {
		getMainActivity().showEulaFragment();
	}

	@Override
	public void openRoadsideAssistance() {
		final Intent roadsideAssistanceIntent = new Intent(getMainActivity(), RoadsideAssistanceActivity.class);
		getMainActivity().startActivity(roadsideAssistanceIntent);
	}

	@Override
	public void finishActivitiesAboveMain() {
		Activity activity = ActivityStack.getInstance().getTopActivity();
		// Finishes the top activity until MainActivity is on top; a null top also ends the loop,
		// since instanceof is false for null. The loop relies on ActivityStack reporting a
		// different top after each finish.
		while (!(activity instanceof MainActivity) && (activity instanceof Activity)) {
			activity.finish();
			activity = ActivityStack.getInstance().getTopActivity();
		}
	}

	@Override
	public void showNoResults() {
		Toast.makeText(appContext, R.string.IDS_NO_RESULT, Toast.LENGTH_SHORT).show();;
	}

	@Override
	public void showNoMessages() {
		Toast.makeText(appContext, R.string.IDS_NO_MESSAGE, Toast.LENGTH_SHORT).show();;
	}

	@Override
	public void openEditFavorite() {
		final Intent intent = new Intent(getMainActivity(), EditFavoriteActivity.class);
		getMainActivity().startActivity(intent);
	}

	@Override
	public void showTutorial() {
		getMainActivity().showTutorial();
	}

	@Override
	public void dismissMainThumb() {
		getMainActivity().dismissMainThumb();
	}

	@Override
	public void hideKeyboard() {
		final InputMethodManager inputManager = (InputMethodManager) getMainActivity().getSystemService(Context.INPUT_METHOD_SERVICE);
		// Uses the decor view's window token so the keyboard is hidden whichever view has focus;
		// flags 0 request no special hide mode.
		inputManager.hideSoftInputFromWindow(getMainActivity().getWindow().getDecorView().getWindowToken(), 0);
	}

	@Override
	public boolean isLandscape() {

		return getMainActivity().getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE;
	}

	@Override
	public int getDetailHeaderY() {
		// The activity's float value is truncated toward zero; for example, 120.9 becomes 120.
		return (int) getMainActivity().getDetailHeaderY();
	}

	@Override
	public void showVolumeDialog() {
		// Read on every call, but only handed to the listeners when the dialog is first built, so
		// a reused dialog keeps the configuration from its build.
		final NavigationConfiguration configuration = getMainActivity().getLocationController().getNavigationConfiguration();
		// The dialog is built once per activity and reused. Later calls only resync the checkbox with the
		// stored preference.
		if (speakerDialog == null) {
			final LayoutInflater inflater = ((Activity) appContext).getLayoutInflater();
			final View view = inflater.inflate(R.layout.use_phone_speaker, null);

			final SeekBar volumeSeekBar = (SeekBar) view.findViewById(R.id.volume);
			final AudioManager audioManager = (AudioManager) appContext.getSystemService(Context.AUDIO_SERVICE);
			// The seek bar tracks the voice-call stream when the phone speaker is chosen and the
			// music stream otherwise. Its range is that stream's maximum volume and its start is
			// the current volume.
			if (usePhoneSpeaker()) {
				volumeSeekBar.setMax(audioManager.getStreamMaxVolume(AudioManager.STREAM_VOICE_CALL));
				volumeSeekBar.setProgress(audioManager.getStreamVolume(AudioManager.STREAM_VOICE_CALL));
			} else {
				volumeSeekBar.setMax(audioManager.getStreamMaxVolume(AudioManager.STREAM_MUSIC));
				volumeSeekBar.setProgress(audioManager.getStreamVolume(AudioManager.STREAM_MUSIC));				
			}
			volumeSeekBar.setOnSeekBarChangeListener(new VolumeSeekBarListener(this, audioManager, configuration));
			final CheckBox speakerCheckBox = (CheckBox) view.findViewById(R.id.use_phone_speaker);
			speakerCheckBox.setChecked(usePhoneSpeaker());
			speakerCheckBox.setOnCheckedChangeListener(new SpeakerToggleListener(this, configuration, volumeSeekBar, audioManager));
			final AlertDialogBuilder builder = new AlertDialogBuilder(appContext);

			builder.setView(view).setOnKeyListener(new VolumeKeyListener(this, volumeSeekBar));
			speakerDialog = builder.create();
			speakerHideTask = new DelayedRefreshTask(this);
			// Bound to the activity's main looper, so the hide task runs on the UI thread.
			speakerHandler = new Handler(((Activity) appContext).getMainLooper());
		} else {
			final CheckBox speakerCheckBox = (CheckBox) speakerDialog.findViewById(R.id.use_phone_speaker);
			speakerCheckBox.setChecked(usePhoneSpeaker());
		}
		speakerDialog.show();
		// Each show schedules speakerHideTask to run 2000 ms later.
		speakerHandler.postDelayed(speakerHideTask, 2000);
	}

	@Override
	public void updateSearchBoxButtons() {
		getMainActivity().updateSearchBoxButtons();
	}

	@Override
	public boolean isNetworkAvailable() {
		return NetworkUtils.isNetworkAvailable(appContext);
	}

	@Override
	public CameraParameters getCameraParameters() {
		// Null when no controller has been registered yet.
		return navigationController == null ? null : navigationController.getCameraParameters();
	}
}
