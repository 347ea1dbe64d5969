package ltk.sdk;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import org.robolectric.RuntimeEnvironment;

import com.evridor.common.LTKContext;
import com.evridor.common.internal.NBIContextImpl;
import com.jalnetec.io.stream.ByteSource;
import com.jalnetec.io.stream.DecompressingSource;
import com.jalnetec.io.stream.FilterByteSource;
import com.jalnetec.io.stream.TpsDecodingSource;
import com.jalnetec.nb.NBException;
import com.jalnetec.net.io.ContentStream;
import com.jalnetec.net.io.PacketInputStream;
import com.jalnetec.tps.CompressionSupport;
import com.jalnetec.tps.TpsDocumentParser;
import com.jalnetec.tps.TpsFormatException;
import com.jalnetec.tps.TpsReadException;
import com.jalnetec.xml.PacketEncoder;
import com.jalnetec.xml.XmlNode;
import com.sun.net.httpserver.HttpServer;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.util.ArrayList;
import java.util.List;

/** The path from an LTKContext to the server and back, against a loopback server in the test. */
@RunWith(RobolectricTestRunner.class)
public class ServerPathTest {
    private HttpServer server;
    /** What the loopback server does with a request: "answer", "error" or "silent". */
    private volatile String mode = "answer";
    private volatile XmlNode lastQuery;

    private static XmlNode decode(String[] templates, byte[] b, int off, int len, boolean compressed) {
        ByteSource src = new ContentStream(new PacketInputStream(new ByteArrayInputStream(b, off, len)), len);
        FilterByteSource s = new TpsDecodingSource(src, templates);
        ByteSource body = s;
        if (compressed) {
            CompressionSupport.prepare(s);
            body = new DecompressingSource(s);
        }
        return TpsDocumentParser.parse(templates, body);
    }

    private static byte[] encode(String[] templates, boolean compress, XmlNode doc) {
        PacketEncoder enc = new PacketEncoder(new PacketEncoder.Settings(templates, compress));
        enc.add(doc);
        return enc.toByteArray();
    }

    private static byte[] reply(String[] templates, XmlNode doc, boolean compress) {
        byte[] enc = encode(templates, compress, doc);
        byte[] out = new byte[enc.length + 6];
        out[4] = (byte) (compress ? 1 : 0);
        System.arraycopy(enc, 0, out, 6, enc.length);
        return out;
    }

    private void startServer(final String[] templates) throws Exception {
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/", ex -> {
            InputStream in = ex.getRequestBody();
            int replies = Integer.parseInt(ex.getRequestHeaders().getFirst("replies_count"));
            PacketInputStream pin = new PacketInputStream(in);
            List<String> names = new ArrayList<String>();
            List<byte[]> contents = new ArrayList<byte[]>();
            try {
                while (true) {
                    byte h = pin.readByte();
                    names.add(new String(pin.readBytes(1 + (h & 0x3f)), "UTF-8"));
                    byte[] sz = pin.readBytes(1 + ((h & 0xff) >>> 6));
                    int size = 0;
                    for (byte x : sz) {
                        size = (size << 8) | (x & 0xff);
                    }
                    contents.add(pin.readBytes(size));
                }
            } catch (RuntimeException endOfFields) {
                // the body ends after the last field
            }
            ByteArrayOutputStream body = new ByteArrayOutputStream();
            ByteWriter w = new ByteWriter(body);
            if (replies == names.size()) {
                w.encode("iden!", reply(templates, new XmlNode("iden-receipt"), false));
            }
            for (int i = 1; i < names.size(); i++) {
                byte[] c = contents.get(i);
                boolean compressed = (c[0] & 1) != 0;
                XmlNode query = decode(templates, c, 2, c.length - 2, compressed);
                lastQuery = query;
                XmlNode doc;
                if ("silent".equals(mode)) {
                    try {
                        Thread.sleep(2500);
                    } catch (InterruptedException ignore) {
                    }
                    doc = new XmlNode("reply");
                } else if ("error".equals(mode)) {
                    doc = new XmlNode("error");
                    doc.setInt("code", 2005);
                } else {
                    XmlNode q = query.getChild(0);
                    doc = new XmlNode("reply");
                    XmlNode result = new XmlNode(names.get(i), doc);
                    for (int k = 0; k < q.getChildCount(); k++) {
                        String name = q.getChild(k).getString("name");
                        XmlNode segment = new XmlNode("segment", result);
                        segment.setString("name", name);
                        segment.setUint("count", name.length());
                    }
                }
                w.encode(names.get(i), reply(templates, doc, compressed));
            }
            byte[] b = body.toByteArray();
            ex.getResponseHeaders().add("Content-Type", "application/octet-stream");
            ex.sendResponseHeaders(200, b.length);
            OutputStream os = ex.getResponseBody();
            os.write(b);
            os.close();
        });
        server.start();
    }

    @After
    public void stop() {
        if (server != null) {
            server.stop(0);
        }
    }

    /** Receives what a sync-status request ends with. */
    static class Receiver implements SegmentsReceiver {
        Segment[] segments;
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

    private Receiver run(LTKContext ctx, String... categories) throws Exception {
        Receiver r = new Receiver();
        new SyncStatusRequest(categories, r).start(ctx);
        long end = System.currentTimeMillis() + 10000;
        while (r.segments == null && r.errorCode == 0 && System.currentTimeMillis() < end) {
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idle();
        }
        return r;
    }

    private LTKContext context() throws Exception {
        // the template library the app ships is the one both sides use
        InputStream in = RuntimeEnvironment.getApplication().getAssets().open("tpslib/n2");
        String[] templates = TpsDocumentParser.parseTemplates(in.readAllBytes());
        startServer(templates);
        return new LTKContext(RuntimeEnvironment.getApplication(),
                "token.127.0.0.1:" + server.getAddress().getPort(), "en");
    }

    @Test
    public void requestFromContextReachesServerAndReplyReachesListener() throws Exception {
        LTKContext ctx = context();
        assertTrue(((NBIContextImpl) ctx.getInternalObject()).getNBContext().isValid());
        Receiver r = run(ctx, "favorites", "recents");
        assertEquals(0, r.errorCode);
        assertEquals(2, r.segments.length);
        assertEquals("recents", r.segments[1].getName());
        assertEquals(7, r.segments[1].getCount());
        assertEquals("sync-status-query", lastQuery.getChild(0).getName());
    }

    @Test
    public void serverErrorReachesOnFailed() throws Exception {
        LTKContext ctx = context();
        mode = "error";
        Receiver r = run(ctx, "favorites");
        assertNull(r.segments);
        assertEquals(2005, r.errorCode);
    }

    @Test
    public void silentServerTimesOut() throws Exception {
        LTKContext ctx = context();
        CompressionFactory.getInstance().getClientContext().getConfiguration().setValue("req_timeout", "1");
        mode = "silent";
        Receiver r = run(ctx, "favorites");
        assertNull(r.segments);
        assertEquals(SyncErrors.TIMEOUT, r.errorCode);
    }

    @Test
    public void codecKeepsTypesAndRejectsForeignOrCutDocuments() {
        String[] templates = {"query", "lat", "name"};
        XmlNode q = new XmlNode("query");
        q.setDouble("lat", -33.25);
        q.setUint("count", 4000000000L);
        q.setLong("id", -2L);
        q.setFloat("f", 1.5f);
        q.setBinary("b", new byte[] {1, 2});
        new XmlNode("child", q).setString("name", "Ünïcode");
        byte[] b = encode(templates, true, q);
        XmlNode back = decode(templates, b, 0, b.length, true);
        assertEquals(q.toString(), back.toString());
        assertEquals(4000000000L, back.getUint("count"));
        assertEquals("Ünïcode", back.getChild("child").getString("name"));
        try {
            decode(new String[] {"other"}, b, 0, b.length, true);
            fail("foreign template accepted");
        } catch (TpsFormatException expected) {
        }
        byte[] plain = encode(templates, false, q);
        try {
            decode(templates, plain, 0, plain.length - 3, false);
            fail("cut document accepted");
        } catch (TpsReadException expected) {
        }
    }
}
