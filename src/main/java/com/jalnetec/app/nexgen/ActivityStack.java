/*
 * Keeps a process-wide singleton list of live activities whose index 0 is the top, plus a fixed
 * map from activity classes to ActivityInfo screen ids. Activities enter through pushIfAbsent,
 * which sets pendingAdd and then calls insertActivity at index 0. The add(int, Object) override
 * also goes through insertActivity, so it only inserts while that flag is set. getTopActivity, pop
 * and getMainActivity read from the top down, and finishAllExcept calls finish on the entries it
 * takes off the list.
 */
package com.jalnetec.app.nexgen;

import android.app.Activity;

import com.jalnetec.app.nexgen.feedback.FeedbackActivity;
import com.jalnetec.app.nexgen.placeselector.PlaceSelectorActivity;
import com.jalnetec.app.nexgen.preference.PreferenceActivity;
import com.jalnetec.app.nexgen.resources.ActivityInfo;
import com.jalnetec.app.nexgen.routeoptions.RouteOptionsActivity;

import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.Map;

@SuppressWarnings({"unchecked", "serial"})
public class ActivityStack extends ArrayList{

    private static ActivityStack instance;
    // Keyed by exact class, so getScreenId returns null for a subclass or for any class not put in
    // the static block.
    private static final Map SCREEN_MAP = new HashMap();
    // Set only by pushIfAbsent and cleared by insertActivity after one insert.
    private boolean pendingAdd = false;

    static {
        SCREEN_MAP.put(StartupActivity.class, ActivityInfo.STARTUP_SCREEN);
        SCREEN_MAP.put(MainActivity.class, ActivityInfo.MAIN_SCREEN);
        SCREEN_MAP.put(PreferenceActivity.class, ActivityInfo.PREFERENCE_SCREEN);
        SCREEN_MAP.put(RouteOptionsActivity.class, ActivityInfo.ROUTE_OPTIONS_SCREEN);
        SCREEN_MAP.put(PlaceSelectorActivity.class, ActivityInfo.PLACE_SELECTOR_SCREEN);
        SCREEN_MAP.put(FeedbackActivity.class, ActivityInfo.FEED_BACK_SCREEN);
    }

    private ActivityStack(){
    }

    // Synchronized so that two first callers on different threads cannot create two lists.
    public synchronized static ActivityStack getInstance(){
        if( null == instance){
            instance = new ActivityStack();
        }
        return instance;
    }

    public static ActivityInfo getScreenId(Class activity){
        return (ActivityInfo)SCREEN_MAP.get(activity);
    }
    
    public void insertActivity(int location, Activity activity) {
        if (pendingAdd) {
            super.add(location, activity);
            pendingAdd = false;
        }
    }
    
    /**
     * @return true if activity is not in stack
     */
    public synchronized boolean pushIfAbsent(Activity activity) {
        boolean rv = false;
        try {
            // contains compares with equals, so the same activity is never stacked twice. An
            // exception from the insert is swallowed and leaves rv false.
            if (!contains(activity)) {
                this.pendingAdd = true;
                this.insertActivity(0, activity);
                rv = true;
            }
        } catch (Exception ex) {

        }
        return rv;
    }

    @Override
    public void add(int location, Object activity) {
        insertActivity(location, (Activity) activity);
    }
    
    @Override
    public boolean addAll(int location, Collection activities){
        return false;
    }

    public synchronized Activity getTopActivity() {
        return this.isEmpty() ? null : (Activity) this.get(0);
    }

    public synchronized void finishAllExcept(Activity exceptFor) {

        if (this.isEmpty())
            return;

        ArrayList<Activity> hideActivities = new ArrayList<Activity>();

        // Walks from the end so that removing index i does not shift entries not yet visited.
        // Example: [A, B, C] with exceptFor B removes C at i=2, keeps B, and removes A at i=0,
        // leaving [B].
        for (int i = this.size() - 1; i >= 0; i--) {
            Activity activity = (Activity) this.get(i);
            if (!activity.equals(exceptFor)) {
                this.remove(i);
                hideActivities.add(activity);
            }
        }

        if (this.size() > 1) {
            for (int i = 1; i < this.size(); i++) {
                hideActivities.add((Activity) this.get(i));
                this.remove(i);
            }
        }

        // finish runs only after the list has been trimmed, so each finished activity is already
        // off the stack.
        for (int i = 0; i < hideActivities.size(); i++)
            hideActivities.get(i).finish();
    }

    public synchronized Activity pop() {
        Activity activity = null;
        if (this.isEmpty()) {
            return null;
        }

        activity = (Activity) this.get(0);
        // remove(Object) drops the first equal entry, which is the one just read at index 0.
        remove(activity);
        return activity;
    }

    public synchronized void finishAll() {
        while (!this.isEmpty()) {
            Activity activity = (Activity) this.get(0);
            activity.finish();
        }
        this.clear();
    }

    public MainActivity getMainActivity() {
        MainActivity mainActivity = null;
        // Scans from the top, so the topmost MainActivity is returned, or null when none is
        // stacked.
        for (Activity activity : (Iterable<Activity>) this)
        {
            if (activity instanceof MainActivity)
            {
                mainActivity = (MainActivity) activity;
                break;
            }
        }

        return mainActivity;
    }
}
