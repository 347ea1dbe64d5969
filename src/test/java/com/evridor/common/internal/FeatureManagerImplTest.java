/*
 * Starts a local server and points an LTKContext at it through the host and port in the
 * credential. It then has FeatureManagerImpl refresh after a subscription update. The test waits
 * for two licence requests and runs the main looper so that queued callbacks get delivered. It
 * then checks that no listener update came and that only the default feature is supported.
 */
package com.evridor.common.internal;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.evridor.common.FeatureManager;
import com.evridor.common.FeatureManager.FeatureCode;
import com.evridor.common.FeatureStatusListener;
import com.evridor.common.LTKContext;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import stub.server.StubServer;

/** Feature licensing refreshes against the licence stand-in, which refuses. */
@RunWith(RobolectricTestRunner.class)
public class FeatureManagerImplTest {

    @Test
    public void aRefusedLicenceGrantsNothingBeyondTheDefaults() throws Exception {
        try (StubServer server = StubServer.start()) {
            // The text after token. is the server's address, so this context's requests reach the
            // local server.
            LTKContext ctx = new LTKContext(RuntimeEnvironment.getApplication(),
                    "token.127.0.0.1:" + server.port(), "en");
            FeatureManagerImpl manager = (FeatureManagerImpl) FeatureManager.getFeatureManager(ctx);
            // The default list is what isSupported still reports while the licence reply grants
            // nothing.
            manager.setDefaultFeatureList(new ArrayList(Arrays.asList(FeatureCode.FEATURE_CODE_NAVIGATION)));
            final List updates = new ArrayList();
            manager.addFeatureStatusListener(new FeatureStatusListener() {
                public void onFeaturesUpdated(List features) {
                    updates.add(features);
                }
            });

            manager.onSubscriptionUpdate();

            // Polls for up to ten seconds for both requests, since they arrive asynchronously
            // after onSubscriptionUpdate returns.
            long end = System.currentTimeMillis() + 10000;
            while (server.received().size() < 2 && System.currentTimeMillis() < end) {
                Thread.sleep(20);
            }
            // Gives queued main-looper work about half a second (25 rounds of 20 ms) to run, so
            // that any listener call would have been recorded.
            for (int i = 0; i < 25; i++) {
                shadowOf(Looper.getMainLooper()).idle();
                Thread.sleep(20);
            }

            // the refresh asked for, and the one the first contact with the server starts
            assertEquals(2, server.received().size());
            assertEquals("license", server.received().get(0).type);
            assertEquals("license", server.received().get(1).type);
            assertTrue(updates.isEmpty());
            assertTrue(manager.isSupported(FeatureCode.FEATURE_CODE_NAVIGATION));
            assertFalse(manager.isSupported(FeatureCode.FEATURE_CODE_TRAFFIC));
        }
    }
}
