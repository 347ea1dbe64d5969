/*
 * Checks the path of a crash report: CrashReporter saves an uncaught exception in AppContext, and
 * the next MainActivity setup takes it, leaving the crash info empty. The app's exit is then run
 * while a security manager turns the process exit into an exception. The test polls the stub
 * server's received requests until an analytics upload contains the crash text. The @Before method
 * starts the server and engine, and the @After method stops the engine before closing the server.
 */
package com.jalnetec.app.nexgen;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import java.security.Permission;

import com.jalnetec.app.nexgen.resources.AppContext;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import stub.server.StubServer;

/**
 * Crash report: a crash saved by CrashReporter is logged by the next start's main screen and goes
 * out with the app's exit.
 */
@RunWith(RobolectricTestRunner.class)
public class CrashReportTest {

    private StubServer server;

    @Before
    public void start() throws Exception {
        server = StubServer.start();
        TestEngine.start(server);
    }

    @After
    public void stop() throws Exception {
        TestEngine.stop();
        server.close();
    }

    @Test
    public void theSavedCrashIsLoggedByTheNextMainScreenAndSentAtExit() throws Exception {
        // The reporter needs a context before it can save anything.
        CrashReporter.getInstance().setContext(RuntimeEnvironment.getApplication());
        // The exception carries a cause, and the saved info must include the cause's class and
        // message.
        CrashReporter.getInstance().uncaughtException(Thread.currentThread(),
                new IllegalStateException("engine stalled", new RuntimeException("no fix")));
        assertTrue(AppContext.getInstance().getCrashInfo().contains("RuntimeException: no fix"));

        Robolectric.buildActivity(MainActivity.class).setup();
        // Once the main screen is set up, the saved crash has been taken and only an empty string
        // remains.
        assertEquals("", AppContext.getInstance().getCrashInfo());
        // the exit uploads the analytics, then ends the process: that end is kept from ending the tests
        SecurityManager before = System.getSecurityManager();
        // checkPermission allows everything, so only checkExit refuses; it throws with the exit
        // status instead of ending the JVM.
        System.setSecurityManager(new SecurityManager() {
            @Override
            public void checkPermission(Permission perm) {
            }

            @Override
            public void checkExit(int status) {
                throw new SecurityException("exit " + status);
            }
        });
        try {
            // The SecurityException thrown from checkExit is caught and ignored, and finally
            // restores the earlier manager so the replacement does not outlive this test.
            AppHost.getInstance().confirmExit(false);
        } catch (SecurityException ended) {
        } finally {
            System.setSecurityManager(before);
        }
        long end = System.currentTimeMillis() + 10000;
        String sent = "";
        // Each round joins the query of every analytics-events request received so far, so text
        // spread over several uploads, or an upload that arrives late, is still found within 10 s.
        while (!sent.contains("engine stalled") && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(20);
            StringBuilder all = new StringBuilder();
            for (StubServer.Received r : server.received()) {
                if (r.type.equals("analytics-events")) {
                    all.append(r.query);
                }
            }
            sent = all.toString();
        }
        // The collected text is the failure message, and both the exception's message and its
        // cause must appear in it.
        assertTrue(sent, sent.contains("engine stalled") && sent.contains("RuntimeException: no fix"));
    }
}
