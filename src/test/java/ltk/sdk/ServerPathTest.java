/*
 * Exercises the round trip from an LTKContext to a server on loopback. The server is either a
 * StubServer answering in the client's template library or a silent ServerSocket that reads a
 * request and never replies. The tests cover a sync-status round trip, a 403 reaching the licence
 * listener, a request timeout, cancellation, connectivity broadcasts reaching network listeners,
 * and the packet codec on its own. waitFor polls for up to ten seconds; stop() closes whichever
 * server a test opened.
 */
package ltk.sdk;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.net.ConnectivityManager;
import android.os.Looper;

import com.evridor.common.LTKContext;
import com.evridor.common.internal.NBIContextImpl;
import com.jalnetec.io.stream.ByteSource;
import com.jalnetec.io.stream.DecompressingSource;
import com.jalnetec.io.stream.FilterByteSource;
import com.jalnetec.io.stream.TpsDecodingSource;
import com.jalnetec.nb.LaneInformation2;
import com.jalnetec.nb.NBException;
import com.jalnetec.nb.NetworkNotification;
import com.jalnetec.nb.NetworkStatusListener;
import com.jalnetec.net.io.ContentStream;
import com.jalnetec.net.io.PacketInputStream;
import com.jalnetec.tps.CompressionSupport;
import com.jalnetec.tps.TpsDocumentParser;
import com.jalnetec.tps.TpsFormatException;
import com.jalnetec.tps.TpsReadException;
import com.jalnetec.xml.PacketEncoder;
import com.jalnetec.xml.XmlNode;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.ByteArrayInputStream;
import java.net.InetAddress;
import java.net.ServerSocket;
import java.net.Socket;

import stub.server.StubServer;

/** The path from an LTKContext to the server and back, over loopback. */
@RunWith(RobolectricTestRunner.class)
public class ServerPathTest {
    /**
     * Each test opens at most one of these two; the connectivity and codec tests open neither.
     */
    private StubServer stub;
    private ServerSocket silent;

    @After
    public void stop() throws Exception {
        // Both fields are checked for null because most tests leave one of them unset.
        if (stub != null) {
            stub.close();
        }
        if (silent != null) {
            silent.close();
        }
    }

    /** A context whose credential names the server at port on this machine. */
    private static LTKContext context(int port) {
        // Uses the three-argument constructor, with language only and no country.
        return new LTKContext(RuntimeEnvironment.getApplication(), "token.127.0.0.1:" + port, "en");
    }

    private LTKContext stubContext() throws Exception {
        // Stored in the field so stop() closes the server even if a later assertion fails.
        stub = StubServer.start();
        LTKContext ctx = context(stub.port());
        // the server answers in the template library the client loaded (the app's asset tpslib/n2)
        stub.setTemplates(CompressionFactory.getInstance().getClientContext().getEncoderSettings().templates);
        return ctx;
    }

    private static void waitFor(java.util.function.BooleanSupplier done) throws Exception {
        long end = System.currentTimeMillis() + 10000;
        // Sleeps before idling, and the assertion checks the condition once more after the
        // deadline, so an answer arriving on the last turn still passes.
        while (!done.getAsBoolean() && System.currentTimeMillis() < end) {
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertTrue("nothing reached the listener", done.getAsBoolean());
    }

    /** Receives what a sync-status request ends with. */
    static class Receiver implements SegmentsReceiver {
        Segment[] segments;
        /**
         * Zero means no error was reported; the waits treat any non-zero code as the request's
         * end.
         */
        int errorCode;

        @Override
        public void setSegments(Segment[] seg) {
            segments = seg;
        }

        @Override
        public void onError(int code, String message) {
            errorCode = code;
        }
    }

    @Test
    public void requestFromContextReachesStubServerAndReplyReachesListener() throws Exception {
        LTKContext ctx = stubContext();
        assertTrue(((NBIContextImpl) ctx.getInternalObject()).getNBContext().isValid());
        // the native SDK context the map needs (libltkcommon, its stand-in in target/native)
        assertTrue(ctx.getNativeContext() != 0);
        final Receiver r = new Receiver();
        new SyncStatusRequest(new String[] {"favorites", "recents"}, r).start(ctx);
        waitFor(() -> r.segments != null || r.errorCode != 0);
        assertEquals(0, r.errorCode);
        // The segments come back in the order the names were requested.
        assertEquals(2, r.segments.length);
        assertEquals("favorites", r.segments[0].getName());
        assertEquals("recents", r.segments[1].getName());
        // The last request the stub received is the sync-status request itself.
        assertEquals("sync-status", stub.received().get(stub.received().size() - 1).type);
    }

    /** Records how a licence request ended. */
    static class LicenceOutcome implements LicenseListener {
        volatile NBException error;
        volatile boolean cancelled;
        volatile boolean timedOut;

        public void onAuth(SearchResultGroup features, LicenseHandler handler) {
            // The status request is expected to end in an error, so an auth callback fails the
            // test.
            fail("the licence stand-in refuses");
        }

        public void onRequestStart(LaneInformation2 request) {
        }

        public void onRequestProgress(int progress, LaneInformation2 request) {
        }

        public void onRequestComplete(LaneInformation2 request) {
        }

        public void onRequestCancelled(LaneInformation2 request) {
            cancelled = true;
        }

        public void onRequestError(NBException exception, LaneInformation2 request) {
            error = exception;
        }

        public void onRequestTimedOut(LaneInformation2 request) {
            timedOut = true;
        }
    }

    private static LicenseHandler licence(LTKContext ctx, LicenceOutcome outcome) {
        LicenseHandler h = LicenseHandler.create(outcome, ((NBIContextImpl) ctx.getInternalObject()).getNBContext());
        // The status request is sent as soon as the handler is created.
        h.send(new LicenseRequest(LicenseRequest.TYPE_STATUS));
        return h;
    }

    @Test
    public void serverErrorReachesOnRequestError() throws Exception {
        LTKContext ctx = stubContext();
        final LicenceOutcome outcome = new LicenceOutcome();
        licence(ctx, outcome);
        waitFor(() -> outcome.error != null);
        // The stub answers the licence request with 403, and the listener gets it as the
        // exception's error code.
        assertEquals(403, outcome.error.getErrorCode());
    }

    /** A server on this machine that takes the post and never answers. */
    private int silentServer() throws Exception {
        // Port 0 takes a free port, the backlog is 5, and the socket is bound to 127.0.0.1.
        silent = new ServerSocket(0, 5, InetAddress.getByName("127.0.0.1"));
        new Thread(() -> {
            try {
                // Accepts one connection and reads once, up to 64 KiB, without ever writing.
                // Closing the socket in stop() ends a pending accept with an exception, which is
                // ignored here.
                Socket s = silent.accept();
                s.getInputStream().read(new byte[65536]);
            } catch (Exception ignore) {
            }
        }).start();
        return silent.getLocalPort();
    }

    @Test
    public void silentServerTimesOut() throws Exception {
        LTKContext ctx = context(silentServer());
        // This value goes on the shared client configuration and is not restored after the test.
        CompressionFactory.getInstance().getClientContext().getConfiguration().setValue("req_timeout", "1");
        final Receiver r = new Receiver();
        new SyncStatusRequest(new String[] {"favorites"}, r).start(ctx);
        waitFor(() -> r.segments != null || r.errorCode != 0);
        assertNull(r.segments);
        // A silent server produces no segments, only the TIMEOUT code.
        assertEquals(SyncErrors.TIMEOUT, r.errorCode);
    }

    @Test
    public void cancelledRequestIsToldOnceAndNeverTimesOut() throws Exception {
        LTKContext ctx = context(silentServer());
        CompressionFactory.getInstance().getClientContext().getConfiguration().setValue("req_timeout", "1");
        final LicenceOutcome outcome = new LicenceOutcome();
        LicenseHandler h = licence(ctx, outcome);
        h.cancelRequest();
        // No wait comes before this assertion, so the cancel callback must run during
        // cancelRequest.
        assertTrue(outcome.cancelled);
        // Cancelling also removes the request from the shared queue.
        assertTrue(CompressionFactory.getInstance().getRequestQueue().isEmpty());
        // Sleeps past the shortened timeout, then runs queued tasks, to show that no timeout or
        // error is reported for the cancelled request.
        Thread.sleep(1500);
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(!outcome.timedOut && outcome.error == null);
    }

    @Test
    public void connectivityChangeReachesNetworkListenersOfTheContext() throws Exception {
        // Port 1: nothing here sends a request, so no server is needed.
        LTKContext ctx = context(1);
        final boolean[] connected = new boolean[1];
        ((NBIContextImpl) ctx.getInternalObject()).getNBContext().addNetworkListener(new NetworkStatusListener() {
            public void onConnected() {
                connected[0] = true;
            }

            public void onDisconnected() {
            }

            public void onError(Throwable error) {
            }

            public void onMessage(String message) {
            }

            public void onNotification(NetworkNotification notification) {
            }
        });
        // waitFor idles the main looper, which lets the broadcast reach the context's receiver and
        // then the listener.
        RuntimeEnvironment.getApplication().sendBroadcast(new Intent(ConnectivityManager.CONNECTIVITY_ACTION));
        waitFor(() -> connected[0]);
    }

    private static XmlNode decode(String[] templates, byte[] b, int len, boolean compressed) {
        // Only the first len bytes are read, so a len shorter than the array feeds the parser a
        // cut document.
        ByteSource src = new ContentStream(new PacketInputStream(new ByteArrayInputStream(b, 0, len)), len);
        FilterByteSource s = new TpsDecodingSource(src, templates);
        ByteSource body = s;
        if (compressed) {
            // When compressed, the decoding source is prepared and wrapped in a decompressor
            // before parsing.
            CompressionSupport.prepare(s);
            body = new DecompressingSource(s);
        }
        return TpsDocumentParser.parse(templates, body);
    }

    private static byte[] encode(String[] templates, boolean compress, XmlNode doc) {
        // The same template list and compression flag must be given to decode for a round trip to
        // succeed.
        PacketEncoder enc = new PacketEncoder(new PacketEncoder.Settings(templates, compress));
        enc.add(doc);
        return enc.toByteArray();
    }

    @Test
    public void codecKeepsTypesAndRejectsForeignOrCutDocuments() {
        // Only query, lat and name are in the template list; the other field names are not.
        String[] templates = {"query", "lat", "name"};
        XmlNode q = new XmlNode("query");
        q.setDouble("lat", -33.25);
        // 4000000000 is above the int maximum of 2147483647, so the unsigned value must survive as
        // a long.
        q.setUint("count", 4000000000L);
        q.setLong("id", -2L);
        q.setFloat("f", 1.5f);
        q.setBinary("b", new byte[] {1, 2});
        new XmlNode("child", q).setString("name", "Ünïcode");
        byte[] b = encode(templates, true, q);
        XmlNode back = decode(templates, b, b.length, true);
        // The string forms match, and the checks below confirm the unsigned value, the binary
        // bytes and the non-ASCII text individually.
        assertEquals(q.toString(), back.toString());
        assertEquals(4000000000L, back.getUint("count"));
        assertArrayEquals(new byte[] {1, 2}, back.getBinary("b"));
        assertEquals("Ünïcode", back.getChild("child").getString("name"));
        try {
            // Bytes encoded with one template list must be rejected as a format error under a
            // different list.
            decode(new String[] {"other"}, b, b.length, true);
            fail("foreign template accepted");
        } catch (TpsFormatException expected) {
        }
        byte[] plain = encode(templates, false, q);
        try {
            // The uncompressed encoding with its last 3 bytes dropped must fail as a read error.
            decode(templates, plain, plain.length - 3, false);
            fail("cut document accepted");
        } catch (TpsReadException expected) {
        }
    }
}
