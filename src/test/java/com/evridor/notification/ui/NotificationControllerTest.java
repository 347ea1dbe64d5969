/*
 * Checks that a message put on a StubServer reaches the app's notification store through a sync.
 * Send posts the message as a "send-message" request, then syncNotificationFromServer runs the
 * sync and reports to Synced. The test reads the stored notification back by the id the sync
 * returned. await polls the main looper for up to ten seconds between these steps.
 */
package com.evridor.notification.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.os.Looper;

import com.evridor.common.LTKContext;
import com.jalnetec.xml.XmlNode;

import java.util.ArrayList;
import java.util.List;

import ltk.sdk.AbstractRequest;
import ltk.sdk.NetworkRequest;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import stub.server.StubServer;

/** Server messages synced into the app's notifications, through the "message" request. */
@RunWith(RobolectricTestRunner.class)
public class NotificationControllerTest {

    /** Puts a message on the server the way another user does ("send-message"). */
    static class Send extends AbstractRequest {
        /**
         * The message body, written into the query by addQueryParams.
         */
        final String text;
        /**
         * volatile because onResponse may set it on a thread other than the test thread that polls
         * it.
         */
        volatile boolean answered;

        Send(String text) {
            this.text = text;
        }

        @Override
        public void addQueryParams(XmlNode query) {
            // The query carries a sender string and two child nodes, one with the text and one
            // with the recipient.
            query.setString("from", "someone");
            new XmlNode("message-text", query).setString("text", text);
            new XmlNode("msg-recipient", query).setString("to", "me");
        }

        @Override
        public void onResponse(NetworkRequest request, XmlNode reply) {
            answered = true;
        }

        @Override
        protected String getType() {
            return "send-message";
        }
    }

    static class Synced implements SyncNotificationListener {
        /**
         * Flat list: each success adds its promo ids and then its place ids, so indexes 0 and 1
         * come from the first sync.
         */
        final List<ArrayList> success = new ArrayList<ArrayList>();
        int errors;

        public void onSyncSuccess(ArrayList promoIds, ArrayList placeIds) {
            success.add(promoIds);
            success.add(placeIds);
        }

        public void onError() {
            errors++;
        }

        public void onCancelled() {
        }
    }

    /**
     * Returns without error on timeout, and the assertions that follow report the failure.
     */
    private static void await(java.util.function.BooleanSupplier done) throws InterruptedException {
        long end = System.currentTimeMillis() + 10000;
        while (!done.getAsBoolean() && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(20);
        }
    }

    @Test
    public void aMessageSentOnTheServerReachesTheAppOnSync() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        try (StubServer server = StubServer.start()) {
            LTKContext ctx = new LTKContext(app, "token.127.0.0.1:" + server.port(), "en");
            final Send send = new Send("Two for one at the harbor cafe");
            // The test waits for the reply so that the message exists on the server before the
            // sync asks for it.
            send.start();
            await(() -> send.answered);

            final Synced synced = new Synced();
            NotificationController.syncNotificationFromServer(ctx, null, synced);
            // Stops on an error as well as on success, so a failed sync does not wait out the ten
            // seconds.
            await(() -> !synced.success.isEmpty() || synced.errors > 0);

            assertEquals(0, synced.errors);
            // One promo id, for the message sent, and no place ids.
            assertEquals(1, synced.success.get(0).size());
            assertEquals(0, synced.success.get(1).size());
            // The ids arrive as boxed Long values.
            long id = (Long) synced.success.get(0).get(0);
            assertNotNull(NotificationController.getNotification(app, id));
            assertEquals("Two for one at the harbor cafe", NotificationController.getNotification(app, id).getText());
            // Send attaches no place, so the stored notification has none.
            assertNull(NotificationController.getNotification(app, id).getPlace());
            // Index 0 is the send-message request and index 1 is the sync's request.
            assertEquals("message", server.received().get(1).type);
        }
    }
}
