/*
 * Sends a place message through the core's sendRequest wrapped in a ShareRequest, then checks
 * where it ended up. The checks are the text Robolectric's SMS manager shadow recorded, the sent
 * box of the place message store, and the recent recipients in AppSettings. The callback stores
 * into a two-slot array, and the assertions run straight after sendRequest with no polling or
 * idling. The request must therefore finish on the calling thread before sendRequest returns.
 */
package com.jalnetec.app.atlasbook.core.request;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.telephony.SmsManager;
import android.telephony.SubscriptionManager;

import com.jalnetec.ab.share.PlaceMessage;
import com.jalnetec.ab.share.ShareMessageRecipient;
import com.jalnetec.ab.share.ShareMessageSender;
import com.jalnetec.ab.share.ShareParameters;
import com.jalnetec.app.atlasbook.core.ActivityCallback;
import com.jalnetec.app.atlasbook.core.AppContext;
import com.jalnetec.app.atlasbook.core.AppSettings;
import com.jalnetec.app.atlasbook.core.data.PlaceMessageItem;
import com.jalnetec.app.atlasbook.core.data.PlaceMessageStore;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowSmsManager;

import java.util.List;

/** A place message of the older share screens goes out as a text message through Android's SMS manager. */
@RunWith(RobolectricTestRunner.class)
public class ShareRequestTest {

    @Test
    public void aMessageToANumberIsTextedAndKeptInTheSentBox() {
        AppContext core = AppContext.from(RuntimeEnvironment.getApplication());
        // The sender has a number and a display name, the recipient only a number, and the
        // message's first argument is null.
        ShareParameters parameters = new ShareParameters(new ShareMessageSender("3605550100", "Me"),
                new ShareMessageRecipient("3605550142"), new PlaceMessage(null, "Meet at the harbor"));
        // Slot 0 holds the result and slot 1 the error, so one array serves both callbacks.
        final Object[] answer = new Object[2];

        core.sendRequest(10000, new Object[] { new ShareRequest(parameters) }, new ActivityCallback() {
            public void onResult(int requestId, Object value) {
                answer[0] = value;
            }

            public void onError(int requestId, Exception error) {
                answer[1] = error;
            }
        });

        assertNull(answer[1]);
        // The result is a raw List; a single entry is expected for the single recipient.
        assertEquals(1, ((List) answer[0]).size());
        // The shadow is looked up for the default SMS subscription; it keeps the parameters of the
        // last multipart send.
        ShadowSmsManager.TextMultipartParams texted = shadowOf(SmsManager.getSmsManagerForSubscriptionId(
                SubscriptionManager.getDefaultSmsSubscriptionId())).getLastSentMultipartTextMessageParams();
        assertEquals("3605550142", texted.getDestinationAddress());
        // The parts are joined because a long text may be split. startsWith allows text the app
        // adds after the message.
        assertTrue(String.join("", texted.getParts()).startsWith("Meet at the harbor"));
        // The sent box's first entry must be the outgoing message to the same recipient.
        List sent = core.getDataManager().getPlaceMessageStore().getMessages(PlaceMessageStore.SENT);
        assertEquals("3605550142", ((PlaceMessageItem) sent.get(0)).getOutgoing().getRecipient());
        // The recipient is also placed first in the recent recipients list.
        assertEquals("3605550142",
                AppSettings.getInstance(RuntimeEnvironment.getApplication()).getRecentRecipients()[0]);
    }
}
