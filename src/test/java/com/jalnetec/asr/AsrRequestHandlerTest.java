/*
 * Tests voice search through AsyncRequest against a local server. Each test builds an LTKContext
 * pointed at the server, sends one AsrQuery chunk, and polls the main looper until Outcome holds a
 * result. Outcome records the order of the lifecycle callbacks as strings. The second test blocks
 * inside onRequestStart to check that a reply arriving during start still ends the session.
 */
package com.jalnetec.asr;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.evridor.common.LTKContext;
import com.jalnetec.nb.LaneInformation2;
import com.jalnetec.nb.NBException;

import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;

import ltk.sdk.AsrQuery;
import ltk.sdk.AsrResult;
import ltk.sdk.AsyncRequest;
import ltk.sdk.CompletionListener;
import ltk.sdk.CompressionFactory;
import ltk.sdk.ResultData;
import ltk.sdk.Utterance;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import stub.server.StubServer;

/**
 * Voice search: a session's speech goes out as an asr-stream request and the phrases the server
 * recognized come back to the listener.
 */
@RunWith(RobolectricTestRunner.class)
public class AsrRequestHandlerTest {

    /**
     * Records each lifecycle callback as a string in events and keeps the last completion in
     * result. result is volatile because onComplete may run on a thread other than the one polling
     * it.
     */
    static class Outcome implements CompletionListener {
        final List<String> events = new ArrayList<String>();
        volatile AsrResult result;

        public void onComplete(ResultData data) {
            result = (AsrResult) data;
        }

        public void onRequestStart(LaneInformation2 request) {
            events.add("start");
        }

        /**
         * Progress is not recorded, so events stays comparable to "[start, complete]".
         */
        public void onRequestProgress(int progress, LaneInformation2 request) {
        }

        public void onRequestComplete(LaneInformation2 request) {
            events.add("complete");
        }

        public void onRequestCancelled(LaneInformation2 request) {
            events.add("cancelled");
        }

        public void onRequestError(NBException exception, LaneInformation2 request) {
            // The error code is part of the event, so a failing assertion message shows it.
            events.add("error " + exception.getErrorCode());
        }

        public void onRequestTimedOut(LaneInformation2 request) {
            events.add("timeout");
        }
    }

    @Test
    public void theSpokenWordsComeBackAsThePlacesTheServerKnows() throws Exception {
        try (StubServer server = StubServer.start()) {
            // The token carries the server's host and port. The context is built for its side
            // effect, and the instance is not kept.
            new LTKContext(RuntimeEnvironment.getApplication(), "token.127.0.0.1:" + server.port(), "en", "US");
            Outcome outcome = new Outcome();
            AsyncRequest speech = AsyncRequest.create(outcome, CompressionFactory.getInstance().getContext());

            speech.start(spokenChunk());
            assertTrue(speech.isRequestInProgress());
            // Waits up to 10 s. A missing reply then fails with the recorded events in the
            // message.
            awaitResult(outcome, 10000);
            assertNotNull("no reply: " + outcome.events, outcome.result);
            assertEquals(0, outcome.result.getCompletionCode());
            assertEquals("Harbor Bean Coffee", outcome.result.getItem(0).getName());
            // The result's name is the session id and its label is the screen name that
            // spokenChunk set.
            assertEquals("s1", outcome.result.getName());
            assertEquals("local-search-poi", outcome.result.getLabel());
            assertEquals("[start, complete]", outcome.events.toString());
            // The server's log of received requests must mention asr-stream.
            assertTrue(server.received().toString().contains("asr-stream"));
        }
    }

    @Test
    public void aReplyDeliveredWhileTheSessionStartsEndsTheSession() throws Exception {
        try (StubServer server = StubServer.start()) {
            new LTKContext(RuntimeEnvironment.getApplication(), "token.127.0.0.1:" + server.port(), "en", "US");
            // onRequestStart waits up to 1 s for the result before returning. The reply can
            // therefore land while start is still running on the worker thread. The session must
            // still end with exactly start then complete, and no request in progress.
            final Outcome outcome = new Outcome() {
                @Override
                public void onRequestStart(LaneInformation2 request) {
                    super.onRequestStart(request);
                    // start runs on the worker thread; the main thread may deliver the reply meanwhile
                    awaitResult(this, 1000);
                }
            };
            AsyncRequest speech = AsyncRequest.create(outcome, CompressionFactory.getInstance().getContext());

            speech.start(spokenChunk());
            awaitResult(outcome, 10000);

            assertNotNull("no reply: " + outcome.events, outcome.result);
            assertEquals("[start, complete]", outcome.events.toString());
            assertFalse(speech.isRequestInProgress());
        }
    }

    private static AsrQuery spokenChunk() {
        AsrQuery chunk = new AsrQuery();
        chunk.setRecognizer("nuance");
        chunk.setLanguage("en-US");
        chunk.setScreenName("local-search-poi");
        chunk.setSessionId("s1");
        // Sequence id 0 with end-speech 1 sends the whole utterance as a single chunk.
        chunk.setSequenceId(0);
        chunk.setEndSpeech(1);
        // the stand-in has no recognizer: it reads the audio as the words said
        chunk.setUtterance(new Utterance("wav", "harbor coffee".getBytes(StandardCharsets.UTF_8)));
        return chunk;
    }

    private static void awaitResult(Outcome outcome, long millis) {
        // Idles the main looper and then sleeps 20 ms, until result is set or millis have passed.
        // It returns silently on timeout or interruption, and the caller asserts afterwards.
        long end = System.currentTimeMillis() + millis;
        while (outcome.result == null && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle();
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                return;
            }
        }
    }
}
