/*
 * Checks that RouteOptionsActivity opens with the options held by the navigation controller and
 * writes the edited choices back through setRouteOptions. Before each test, the setup starts
 * StubServer and the TestEngine, then installs a dynamic proxy of SearchController. The proxy's
 * only real behavior is to read and replace the current field, so the test reads current to see
 * what the screen saved.
 */
package com.jalnetec.app.nexgen.routeoptions;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;


import com.evridor.common.data.RouteOptions;
import com.jalnetec.app.nexgen.TestEngine;
import com.jalnetec.app.nexgen.search.AppNavigator;
import com.jalnetec.app.nexgen.search.control.SearchController;

import java.lang.reflect.Proxy;

import ltk.sdk.RouteParams;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import stub.server.StubServer;

/** Route options: the screen shows the controller's options and saves the changed ones. */
@RunWith(RobolectricTestRunner.class)
public class RouteOptionsActivityTest {

    /**
     * Created in start and closed in stop, after TestEngine.stop, so each test gets its own
     * server.
     */
    private StubServer server;
    /** The options the search controller plans routes with. */
    private RouteOptions current = new RouteOptions(RouteOptionsActivity.ROUTE_FASTEST, 0, RouteParams.AVOID_TOLL);

    @Before
    public void start() throws Exception {
        server = StubServer.start();
        TestEngine.start(server);
        AppNavigator.getInstance().setNavigationController((SearchController) Proxy.newProxyInstance(
                SearchController.class.getClassLoader(), new Class<?>[] { SearchController.class }, (p, m, args) -> {
                    // Calls are matched by name only, so any overload of these names is handled
                    // the same way.
                    if (m.getName().equals("getRouteOptions")) {
                        return current;
                    }
                    if (m.getName().equals("setRouteOptions")) {
                        current = (RouteOptions) args[0];
                    }
                    // Every other call gets a default for its return type: false for boolean, 0
                    // for other primitives and null otherwise. This includes setRouteOptions after
                    // it has stored its argument, since a null result for a primitive return would
                    // fail when unboxed.
                    Class<?> r = m.getReturnType();
                    return r == boolean.class ? (Object) Boolean.FALSE : r.isPrimitive() && r != void.class ? (Object) 0 : null;
                }));
    }

    @After
    public void stop() throws Exception {
        TestEngine.stop();
        server.close();
    }

    @Test
    public void savedChoicesBecomeTheRouteOptions() {
        RouteOptionsActivity activity = Robolectric.buildActivity(RouteOptionsActivity.class).setup().get();
        assertTrue(activity.fastest.isChecked());
        assertTrue(activity.avoidBoxes[1].isChecked());

        // avoidBoxes[1] is left checked, and the expected avoid features are the OR of both flags,
        // so saving keeps every checked box instead of only the one just changed.
        activity.shortest.setChecked(true);
        activity.avoidBoxes[3].setChecked(true);
        activity.saveButton.performClick();

        assertEquals(RouteOptionsActivity.ROUTE_SHORTEST, current.getRouteType());
        assertEquals(RouteParams.AVOID_TOLL | RouteParams.AVOID_FERRY, current.getAvoidFeatures());
        // Saving also closes the screen.
        assertTrue(activity.isFinishing());
    }
}
