package com.jalnetec.app.nexgen;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;

import com.evridor.common.FeatureManager.FeatureCode;
import com.jalnetec.app.nexgen.purchase.FeatureAccess;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import stub.server.StubServer;

/** Purchase (JOBS 14): the licence server stand-in refuses, so the purchase ends unpaid. */
@RunWith(RobolectricTestRunner.class)
public class PurchaseActivityTest {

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
    public void anUnpaidPurchaseClosesWithoutTheFeature() throws Exception {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), PurchaseActivity.class)
                .putExtra(PurchaseActivity.NEEDED_FEATURE_NAME_EXTRA, FeatureCode.FEATURE_CODE_NAVIGATION_TRAFFIC.name());
        PurchaseActivity activity = Robolectric.buildActivity(PurchaseActivity.class, intent).setup().get();

        long end = System.currentTimeMillis() + 10000;
        while (!activity.isFinishing() && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(20);
        }

        assertTrue(activity.isFinishing());
        assertTrue(server.received().stream().anyMatch(r -> r.type.equals("license")));
        assertFalse(FeatureAccess.getInstance().isFeatureEnabled(FeatureCode.FEATURE_CODE_NAVIGATION_TRAFFIC));
    }
}
