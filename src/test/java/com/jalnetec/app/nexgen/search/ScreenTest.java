/*
 * Provides a shared setup for search-screen tests run under Robolectric. Before each test it
 * starts a local server, saves a last known position, starts the engine against that server,
 * enables the GPS provider and installs a search controller whose main-screen callbacks go to a
 * recording proxy. After each test the engine stops and then the server closes. Subclasses use
 * await to run the main looper until a condition holds, gps to inject a position fix, and list,
 * row and tap to find and touch list rows.
 */
package com.jalnetec.app.nexgen.search;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.location.LocationManager;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;

import com.evridor.search.ui.internal.views.DragableListView;
import com.jalnetec.app.nexgen.TestEngine;
import com.jalnetec.app.nexgen.mapsearch.cards.SearchControllerImpl;
import com.jalnetec.app.nexgen.resources.AppContext;
import com.jalnetec.app.nexgen.search.control.NavigationCallbacks;

import java.lang.reflect.Proxy;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;

import org.junit.After;
import org.junit.Before;
import org.robolectric.RuntimeEnvironment;

import stub.server.StubServer;

/**
 * What the search screens find when the main screen has started: the server stand-in, the
 * device's position from its last run, the engine (TestEngine: LTK context, permissions) and the
 * search controller (its calls into the main screen are noted in {@link #mainScreenCalls}).
 */
public abstract class ScreenTest {
    protected StubServer server;
    /**
     * The proxy in startApp appends the method name of each main-screen callback here, in call
     * order, so a callback that runs twice appears twice.
     */
    protected final List<String> mainScreenCalls = new ArrayList<String>();

    @Before
    public void startApp() throws Exception {
        server = StubServer.start();
        Application app = RuntimeEnvironment.getApplication();
        // The position is saved before TestEngine.start, so it is already stored when the engine
        // starts.
        AppContext.getInstance().saveLastLocation(47.0960, -122.1880);
        TestEngine.start(server);
        // The GPS provider is enabled here so that the fixes injected by gps are delivered.
        shadowOf((LocationManager) app.getSystemService(android.content.Context.LOCATION_SERVICE))
                .setProviderEnabled(LocationManager.GPS_PROVIDER, true);
        // Every NavigationCallbacks method is routed to this handler, which records the method's
        // name. Boolean methods get FALSE, because a null returned for a primitive boolean would
        // fail on unboxing. All other methods get null.
        NavigationCallbacks mainScreen = (NavigationCallbacks) Proxy.newProxyInstance(getClass().getClassLoader(),
                new Class[] { NavigationCallbacks.class }, (proxy, method, args) -> {
                    mainScreenCalls.add(method.getName());
                    return method.getReturnType() == boolean.class ? Boolean.FALSE : null;
                });
        AppNavigator.getInstance().setNavigationController(new SearchControllerImpl(app, mainScreen,
                AppContext.getInstance().getLtkContext(), AppContext.getInstance().getLocationProvider()));
    }

    @After
    public void stopApp() throws Exception {
        // The engine stops while the server it was started against is still open.
        TestEngine.stop();
        server.close();
    }

    protected static void await(String what, BooleanSupplier done) throws Exception {
        // Polls against a 10-second wall-clock deadline. Each pass sleeps 10 ms for worker threads
        // and then moves the main looper's clock ahead by 50 ms, so delayed posts also run. When
        // the deadline passes, the assertion fails with "no " plus what, e.g. "no results".
        long end = System.currentTimeMillis() + 10000;
        while (!done.getAsBoolean()) {
            assertTrue("no " + what, System.currentTimeMillis() < end);
            Thread.sleep(10);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
        }
    }

    protected static void gps(double lat, double lon) {
        android.location.Location fix = new android.location.Location(LocationManager.GPS_PROVIDER);
        fix.setLatitude(lat);
        fix.setLongitude(lon);
        // The fix gets an accuracy of 8 m and the current time.
        fix.setAccuracy(8f);
        fix.setTime(System.currentTimeMillis());
        LocationManager manager = (LocationManager) RuntimeEnvironment.getApplication()
                .getSystemService(android.content.Context.LOCATION_SERVICE);
        shadowOf(manager).simulateLocation(fix);
        // The main looper is idled so that listeners receive the simulated fix before gps returns.
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** The list of a screen's place view. */
    protected static DragableListView list(View view) {
        // Searches depth-first and returns the first DragableListView in child order, or null when
        // the tree has none.
        if (view instanceof DragableListView) {
            return (DragableListView) view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                DragableListView found = list(((ViewGroup) view).getChildAt(i));
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    /** A finger tap on a list row (on its touchable part). */
    protected static void tap(View row) {
        View touchable = row.findViewById(com.evridor.search.ui.R.id.ltk_suk_list_item);
        // Falls back to the row itself when it has no ltk_suk_list_item child.
        View target = touchable != null ? touchable : row;
        long now = SystemClock.uptimeMillis();
        // Both events use local point (5, 5) and the same down time; the up event is stamped 50 ms
        // later.
        target.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, 5, 5, 0));
        target.dispatchTouchEvent(MotionEvent.obtain(now, now + 50, MotionEvent.ACTION_UP, 5, 5, 0));
    }

    /** The row of the list's item at position. */
    protected static View row(DragableListView list, int position) {
        // Converts an item position into a child index: the header count plus the position, minus
        // the first visible position. With 1 header, first visible 0 and position 2, this gives
        // child 3. If the item is not on screen, getChildAt returns null.
        return list.getChildAt(list.getHeaderViewsCount() + position - list.getFirstVisiblePosition());
    }
}
