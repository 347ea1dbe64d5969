/*
 * Common base for the app's activities. onCreate checks that a feature list or CSM exists and
 * otherwise kills the process, then records the activity in the static ActivityStack history and
 * notifies every registered ActivityFinishListener; finish and onRestoreInstanceState keep that
 * history in step. It also carries the location gate (requireLocation plus a pendingAction that
 * runs once location is enabled), voice recognition under request code 5001, dialog helpers that
 * swallow window errors, and foreground and background reports to the state tracker for follow-me
 * map and track navigation.
 */
package com.jalnetec.app.atlasbook.commonui;

import android.app.Activity;
import android.content.Intent;
import android.content.res.Resources;
import android.os.Bundle;
import android.speech.RecognizerIntent;
import android.view.Menu;
import android.view.WindowManager;

import com.jalnetec.app.atlasbook.ActivityStack;
import com.jalnetec.app.atlasbook.StartupScreen;
import com.jalnetec.app.atlasbook.core.AppContext;
import com.jalnetec.app.atlasbook.core.AppSettings;
import com.jalnetec.app.atlasbook.core.FeatureChecker;
import com.jalnetec.app.atlasbook.feature.FeatureState;
import com.jalnetec.app.atlasbook.mainmenu.MainViewActivity;
import com.jalnetec.app.atlasbook.map.TileMapFeatureActivity;
import com.jalnetec.app.atlasbook.navigation.NavigationMainActivity;
import com.jalnetec.app.atlasbook.navigation.PlanTripActivity;
import com.jalnetec.app.atlasbook.search.FindMainView;
import com.jalnetec.app.util.ActivityUtil;
import com.jalnetec.app.util.CommonUtils;
import com.jalnetec.app.util.DialogUtil;
import com.jalnetec.app.util.log.Logger;
import com.vznavigator.Tablet.R;

import java.util.ArrayList;
import java.util.List;

public class BaseActivity extends Activity
{
    private String logTag = "BaseActivity";
    protected final int defaultId = -1;
    /**
     * Action waiting on location; runPendingAction runs it at most once and then clears it.
     */
    public Runnable pendingAction;

    public int pendingRequestCode = -1;

    protected void exitIfNoData()
    {
        // Exit when neither the feature list nor the CSM is available
        if (this instanceof StartupScreen || this instanceof OutsideAlertDialogActivity
            || FeatureState.getFeatureList() != null || AppContext.getInstance(this).getCsmManager().hasCsm())
        {
            // StartupScreen and OutsideAlertDialogActivity always pass, whatever the data state.
            return;
        }

        Logger.error(this, "Exit Application because both the CSM and Feature List is null!");
        ActivityStack.activityHistory.removeAllElements();
        android.os.Process.killProcess(android.os.Process.myPid());
        System.exit(0);
    }

    protected void onSpeechRecognized(int result, String aRecognizedText)
    {
    }

    public void registerStackListener(ActivityFinishListener listener)
    {
        // The contains check keeps a listener from being added twice, so it gets one
        // onStackChanged per create.
        if (!ActivityStack.stackListeners.contains(listener))
        {
            Logger.verbose(getClass().getName(), "registerStackChange");
            ActivityStack.stackListeners.add(listener);
        }
    }

    /**
     * This method will request for when there is a need to access location. If the current device is not supporting or
     * location provider is disabled then it will ask for enabling the location service. If there is pending action to
     * be run then call BaseActivity.runPendingAction()
     */
    public void requireLocation(boolean attemptResolution, Runnable onSuccess)
    {
        // The check runs on the UI thread via runOnUiThread: at once if already on it, otherwise
        // posted.
        this.runOnUiThread(new RequireLocationTask(this, attemptResolution, onSuccess));
    }

    /*
     * Shows a dialog, returning false if the window token is no longer valid
     */
    public boolean showSafeDialog(int dialogId)
    {
        boolean ret = true;
        try
        {
            Logger.info(this, "showSafeDialog: dialogId : " + dialogId);
            showDialog(dialogId);
        }
        catch (WindowManager.BadTokenException bte)
        {
            // The exception is logged and turned into false, so callers can tell the dialog never
            // appeared.
            Logger.warn(getClass().getName(), "BadTokenException happened");
            ret = false;
        }
        return ret;
    }

    /* Dismisses a dialog of showSafeDialog (b-search); one that is not shown is left as it is */
    public void dismissSafeDialog(int dialogId)
    {
        try
        {
            // Activity.dismissDialog throws IllegalArgumentException for an id never shown with
            // showDialog; that case is only logged.
            dismissDialog(dialogId);
        }
        catch (IllegalArgumentException e)
        {
            Logger.warn(getClass().getName(), "dialog " + dialogId + " was not shown");
        }
    }

    public void unregisterStackListener(ActivityFinishListener listener)
    {
        if (ActivityStack.stackListeners.contains(listener))
        {
            Logger.verbose(getClass().getName(), "unregisterStackChange");
            ActivityStack.stackListeners.remove(listener);
        }
    }

    protected void showLocationDialog()
    {
        String locationPrompt = FeatureChecker.requiresGps() ? getString(R.string.IDS_TO_OBTAIN_YOUR_CURRENT_POSITION_REQUIRES_VZW_LOCATION_AND_GPS_SERVICES)
            : getString(R.string.IDS_TO_OBTAIN_YOUR_CURRENT_POSITION_REQUIRES_VZW_LOCATION);
        // The prompt mentions GPS only when FeatureChecker.requiresGps() is true;
        // LocationPromptListener handles the yes or no answer.
        AlertDialogHelper.showConfirmDialog(locationPrompt, R.string.IDS_YES, R.string.IDS_NO, new LocationPromptListener(this));
    }

    protected void runPendingAction()
    {
        // pendingAction is cleared even when it did not run, so a refused or still-disabled
        // location drops the action for good.
        if (pendingAction != null && isLocationEnabled())
            pendingAction.run();
        pendingAction = null;
    }

    protected void updateActivityHistory()
    {
        // Start a fresh history for root activities and CLEAR_TOP launches
        if ((this instanceof StartupScreen) || (this instanceof MainViewActivity)
            || (this.getIntent().getFlags() == Intent.FLAG_ACTIVITY_CLEAR_TOP)
            || (getIntent().getFlags() & Intent.FLAG_ACTIVITY_CLEAR_TOP) == Intent.FLAG_ACTIVITY_CLEAR_TOP)
        {
            ActivityStack.activityHistory.removeAllElements();
            Logger.info(this, "mActHistory stack clear");
        }
        // This activity is always added after any clear, so a root activity starts a one-entry
        // history.
        ActivityStack.activityHistory.addActivity(this);
        Logger.info(getClass().getName(), "mActHistory add :" + this);
        if (this instanceof TileMapFeatureActivity)
        {
            // countInstances includes the instance just added, hence the minus one: e.g. history
            // [MainView, TileMap, Find, TileMap] gives 2 - 1 = 1, so the history is trimmed; a
            // NavigationMainActivity anywhere in the history also triggers trimming.
            if (ActivityStack.activityHistory.countInstances(NavigationMainActivity.class) > 0
                || ActivityStack.activityHistory.countInstances(TileMapFeatureActivity.class) - 1 > 0)
                ActivityStack.activityHistory.trimHistory(getClass(), MainViewActivity.class, NavigationMainActivity.class);
        }
        else if (this instanceof FindMainView)
        {
            // Same pattern for the search screen: trimming happens only when a second FindMainView
            // is present, with PlanTripActivity and NavigationMainActivity passed as the extra
            // classes.
            if (ActivityStack.activityHistory.countInstances(FindMainView.class) - 1 > 0)
            {
                Class[] cList = {PlanTripActivity.class, NavigationMainActivity.class};
                ActivityStack.activityHistory.trimHistory(getClass(), MainViewActivity.class, cList);

            }
        }
    }

    protected boolean isLocationEnabled()
    {
        return AppContext.getInstance().getLocationController().isLocationEnabled();
    }

    @Override
    public void finish()
    {
        // Removing from the history before super.finish keeps the static stack free of finished
        // activities.
        ActivityStack.activityHistory.remove(this);
        Logger.info(getClass().getName(), "mActHistory stack:" + ActivityStack.activityHistory);
        super.finish();
    }

    public void startVoiceRecognition()
    {
        try
        {
            Intent intent = new Intent(RecognizerIntent.ACTION_RECOGNIZE_SPEECH);
            intent.putExtra(RecognizerIntent.EXTRA_LANGUAGE_MODEL, RecognizerIntent.LANGUAGE_MODEL_FREE_FORM);
            // 5001 is the request code that onActivityResult matches for the recognizer result.
            startActivityForResult(intent, 5001);
        }
        catch (Exception e)
        {
            // Any exception, such as ActivityNotFoundException when no app handles the intent, is
            // only logged; onSpeechRecognized is then never called.
            Logger.error(this, "No Activity found to handle Intent { act=android.speech.action.RECOGNIZE_SPEECH (has extras) }");
        }
    }

    @Override
    public Resources getResources()
    {
        // The configuration is reapplied to the base context on every call, before resources are
        // returned.
        ActivityUtil.updateConfiguration(getBaseContext());
        return super.getResources();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data)
    {
        if (requestCode == 5000/*
                                * LOCATION PROVIDER DIALOG
                                */)
        {
            // Returning from the location provider screen with request code 5000 retries the
            // parked action, whatever the result code.
            runPendingAction();
        }
        
        if (requestCode == 5001/*
                                * VOICE RECOGNIZER
                                */)
        {
            // text stays null when the result is not OK or the list is empty; only the first
            // candidate is passed on.
            String text = null;
            if (resultCode == RESULT_OK)
            {
                ArrayList<String> recognized = data.getStringArrayListExtra(RecognizerIntent.EXTRA_RESULTS);
                if (recognized.size() >= 1)
                    text = recognized.get(0);
            }
            
            onSpeechRecognized(resultCode, text);
        }
        
        super.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        Logger.info(logTag, "onCreate");
        super.onCreate(savedInstanceState);
        if (!"8".equals("5"))
            exitIfNoData();
        // Order matters: the data check comes first so a killed process never reaches
        // prepareActivity or the history, and listeners are told only after this activity is in
        // the history.
        CommonUtils.prepareActivity(this);
        updateActivityHistory();
        Logger.info(this, "mActHistory stack:" + ActivityStack.activityHistory);
        for (ActivityFinishListener l : (List<ActivityFinishListener>) ActivityStack.stackListeners)
        {
            l.onStackChanged();
        }
    }

    @Override
    public boolean onPrepareOptionsMenu(Menu menu)
    {
        // The home menu item is hidden when the start screen setting is "map".
        if (AppSettings.getInstance(this).getStartScreen().equals("map") && menu.findItem(R.id.menu_home) != null)
            menu.findItem(R.id.menu_home).setVisible(false);
        return super.onPrepareOptionsMenu(menu);
    }

    @Override
    protected void onRestoreInstanceState(Bundle inState)
    {
        // this instance stays in the history, as its newest entry, when state is restored
        ActivityStack.activityHistory.remove(this);
        ActivityStack.activityHistory.addActivity(this);
        Logger.info(getClass().getName(), "mActHistory stack:" + ActivityStack.activityHistory);
        super.onRestoreInstanceState(inState);
    }

    @Override
    protected void onResume()
    {
        Logger.info(logTag, "onResume");
        super.onResume();
        // The display controller's window settings are applied on every resume.
        AppContext.getInstance().getDisplayController().applyTo(this.getWindow());

        // Foreground is reported only when getRunningActivity returns null, with follow-me map
        // taking precedence over track navigation.
        if (DialogUtil.getRunningActivity(AppContext.getInstance().getContext()) == null)
            if (AppContext.getInstance().getNavigationState().isFollowMeMapActive())
                AppContext.getInstance().getStateTracker().onForeground(AppContext.getInstance().getContext(), "followmemap");
            else if (AppContext.getInstance().getNavigationState().isTrackNavActive())
                AppContext.getInstance().getStateTracker().onForeground(AppContext.getInstance().getContext(), "tracknav");
    }

    @Override
    protected void onStop()
    {
        super.onStop();

        // The mirror of onResume: background is reported only when getRunningActivity returns
        // non-null.
        if (DialogUtil.getRunningActivity(AppContext.getInstance().getContext()) != null)
        {
            if (AppContext.getInstance().getNavigationState().isFollowMeMapActive())
                AppContext.getInstance().getStateTracker().onBackground(AppContext.getInstance().getContext(), "followmemap");
            else if (AppContext.getInstance().getNavigationState().isTrackNavActive())
                AppContext.getInstance().getStateTracker().onBackground(AppContext.getInstance().getContext(), "tracknav");
        }
    }

    @Override
    public String toString()
    {
        // The class name is what appears for each entry in the history log lines.
        return this.getClass().getName();
    }
}
