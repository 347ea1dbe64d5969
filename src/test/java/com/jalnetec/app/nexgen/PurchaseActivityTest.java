/*
 * Runs Robolectric tests of the purchase screen against a StubServer that is started before each
 * test and stopped after it. Each test asks FeatureAccess for a feature from a MainActivity, as an
 * upsell would. It then builds PurchaseActivity from the intent that request started and polls the
 * main looper until the offers list shows rows. offers() sets the shared screen and activity
 * fields, and awaitFinish() reads them, so offers() must run first in every test.
 */
package com.jalnetec.app.nexgen;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Intent;
import android.os.Looper;
import android.widget.ListView;
import android.widget.TextView;

import com.evridor.common.FeatureManager.FeatureCode;
import com.jalnetec.app.nexgen.purchase.FeatureAccess;
import com.jalnetec.app.nexgen.upsell.OnUpsellCancelListener;
import com.vznavigator.Tablet.R;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import stub.server.StubServer;

/**
 * Purchase: the licence stand-in refuses, and its refusal carries the offers of the data
 * file, which the offers screen lists; a chosen offer ends unpaid, No thanks declines.
 */
@RunWith(RobolectricTestRunner.class)
public class PurchaseActivityTest {

    /**
     * Set by offers() and used by awaitFinish() to read the finishing state and tear the screen
     * down.
     */
    private StubServer server;
    private ActivityController<PurchaseActivity> screen;
    private PurchaseActivity activity;

    @Before
    public void start() throws Exception {
        // The server starts first because TestEngine.start points the engine at its port.
        server = StubServer.start();
        TestEngine.start(server);
    }

    @After
    public void stop() throws Exception {
        // The engine stops before the server closes, mirroring the start order.
        TestEngine.stop();
        server.close();
    }

    /** Opens the purchase screen as an upsell does, and waits for its offers. */
    private ListView offers(FeatureCode code, OnUpsellCancelListener cancel) throws Exception {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        FeatureAccess.getInstance().requestFeature(main, code, new String[] {PurchaseActivity.ALF_EXTRA}, null, cancel);
        // requestFeature only records the launch on the shadow, so the screen is built here from
        // that recorded intent.
        Intent intent = shadowOf(main).getNextStartedActivity();
        screen = Robolectric.buildActivity(PurchaseActivity.class, intent).setup();
        activity = screen.get();
        ListView list = null;
        // Offers reach the screen asynchronously, so this polls for up to 10 seconds. Each round
        // idles the main looper, sleeps 20 ms and looks the list up again.
        long end = System.currentTimeMillis() + 10000;
        while ((list == null || !list.isShown() || list.getChildCount() == 0) && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(20);
            list = (ListView) activity.findViewById(R.id.com_evridor_billing_price_list);
            if (list != null) {
                // The list is measured and laid out at 480 by 2000 so that its rows get child
                // views. Without this, getChildCount stays zero and the loop runs until it times
                // out.
                list.measure(0, 0);
                list.layout(0, 0, 480, 2000);
            }
        }
        // After a timeout this can be null or still empty, and the caller's assertions then fail.
        return list;
    }

    /** Waits for the screen to finish; the host then destroys it. */
    private void awaitFinish() throws InterruptedException {
        long end = System.currentTimeMillis() + 10000;
        // Uses the same 10-second, 20 ms polling as offers(), and the assertion turns a timeout
        // into a failure.
        while (!activity.isFinishing() && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(20);
        }
        assertTrue(activity.isFinishing());
        // Drives the finished screen through pause, stop and destroy so it does not outlive the
        // test.
        screen.pause().stop().destroy();
    }

    /**
     * The position is a child index. With the tall layout from offers(), child 0 is adapter row 0.
     */
    private static String text(ListView list, int position, int id) {
        return ((TextView) list.getChildAt(position).findViewById(id)).getText().toString();
    }

    @Test
    public void theOffersOfTheRefusalAreListedAndAChosenOneEndsUnpaid() throws Exception {
        ListView list = offers(FeatureCode.FEATURE_CODE_NAVIGATION_TRAFFIC, null);
        // stubs/server/places.txt offers three prices in two bundles; No thanks comes last
        assertEquals(4, list.getAdapter().getCount());
        assertEquals("$4.99 a month", text(list, 0, R.id.price_item));
        assertEquals("Live Traffic", text(list, 0, R.id.price_item_title));
        assertEquals("$0.99 a month", text(list, 2, R.id.price_item));
        assertEquals(activity.getString(R.string.com_evridor_billing_no_thanks), text(list, 3, R.id.price_item));
        assertEquals("Live Traffic", ((TextView) activity.findViewById(R.id.msg_title)).getText().toString());

        // Row 1 is the yearly price, $29.99, and choosing it opens a confirmation dialog rather
        // than buying at once.
        list.performItemClick(list.getChildAt(1), 1, 1);
        AlertDialog confirm = (AlertDialog) ShadowDialog.getLatestDialog();
        assertTrue(shadowOf(confirm).getMessage().toString().contains("$29.99 for a year"));
        confirm.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        awaitFinish();

        // the chosen offer went to the licence server, which refused it: unpaid
        assertTrue(server.received().stream().anyMatch(r -> r.type.equals("license") && r.query.contains("TRAFFIC")));
        assertFalse(FeatureAccess.getInstance().isFeatureEnabled(FeatureCode.FEATURE_CODE_NAVIGATION_TRAFFIC));
    }

    @Test
    public void noThanksDeclinesAndTellsTheRequester() throws Exception {
        // A one-element array lets the anonymous listener record the call from inside.
        final boolean[] cancelled = new boolean[1];
        ListView list = offers(FeatureCode.FEATURE_CODE_ENT_TRANSACT, new OnUpsellCancelListener() {
            public void onUpsellCancel() {
                cancelled[0] = true;
            }
        });
        // Row 3 is No thanks. Picking it needs no confirmation, and it finishes the screen and
        // calls the cancel listener.
        list.performItemClick(list.getChildAt(3), 3, 3);
        awaitFinish();
        assertTrue(cancelled[0]);
    }
}
