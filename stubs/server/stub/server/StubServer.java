/*
 * Stand-in for the app's navigation/search server (test scope; README "Stand-ins").
 * Started in-process on 127.0.0.1 on a free port by the tests and the device runner. It listens
 * for HTTP: a POST carries the app's request fields (identity first, then one field a request)
 * and is answered with one reply packet a field, computed from the request and the data file
 * (see Protocol); a GET under /tiles/ or /images/ is answered with a plain solid-colour PNG, one under
 * /traffic/Z/X/Y with the traffic records in that tile (Tiles.traffic).
 * Every request it reads is recorded in received().
 */
package stub.server;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.net.SocketException;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

public final class StubServer implements AutoCloseable {

    /** One request that the stand-in read: its type and its query as text. */
    public static final class Received {
        public final String type;
        public final String query;

        Received(String type, String query) {
            this.type = type;
            this.query = query;
        }

        @Override
        public String toString() {
            return type + ": " + query;
        }
    }

    /** A message handed over by send-message, delivered by message. */
    public static final class Message {
        public final String id, from, to, text;
        public final long ts;

        Message(String id, String from, String to, String text, long ts) {
            this.id = id;
            this.from = from;
            this.to = to;
            this.text = text;
            this.ts = ts;
        }
    }

    /** One synced item of a category: server id, last operation, time, place bytes, pairs. */
    static final class SyncEntry {
        final String id;
        int op;
        long ts, revision;
        byte[] place;
        final List<String[]> pairs = new ArrayList<>();

        SyncEntry(String id) {
            this.id = id;
        }
    }

    /** The server's copy of one synced category (favorites, recents, …). */
    static final class SyncCategory {
        long generation = 1;
        long revision;
        int lastId;
        final Map<String, SyncEntry> items = new LinkedHashMap<>();
    }

    private final Places data;
    private final Router router;
    private final Map<String, SyncCategory> sync = new LinkedHashMap<>();
    private final long started = System.currentTimeMillis() / 1000;
    private volatile String[] templates;
    private final Map<String, byte[]> store = Collections.synchronizedMap(new LinkedHashMap<>());
    private final List<Message> messages = Collections.synchronizedList(new ArrayList<>());
    private int storeCount;
    private final ServerSocket socket;
    private final Thread acceptor;
    private final List<Received> received = Collections.synchronizedList(new ArrayList<>());
    private volatile boolean closed;

    private StubServer(Places data) throws IOException {
        this.data = data;
        this.router = new Router(data);
        this.templates = defaultTemplates();
        this.socket = new ServerSocket(0, 50, InetAddress.getByName("127.0.0.1"));
        this.acceptor = new Thread(this::acceptLoop, "stub-server:" + socket.getLocalPort());
        this.acceptor.setDaemon(true);
        this.acceptor.start();
    }

    /** Starts the stand-in with the data file (stub.server.data, else stubs/server/places.txt). */
    public static StubServer start() throws IOException {
        return new StubServer(Places.load());
    }

    public String host() {
        return "127.0.0.1";
    }

    public int port() {
        return socket.getLocalPort();
    }

    /** http://127.0.0.1:PORT, without a trailing slash. */
    public String baseUrl() {
        return "http://" + host() + ":" + port();
    }

    public Places data() {
        return data;
    }

    public Router router() {
        return router;
    }

    /** The requests read so far, oldest first. */
    public List<Received> received() {
        synchronized (received) {
            return new ArrayList<>(received);
        }
    }

    void record(String type, String query) {
        received.add(new Received(type, query));
    }

    /**
     * The template library that requests and replies are written against: the system property
     * stub.server.templates (a file), else the app's asset src/main/assets/tpslib/n2 when it
     * exists, else none (every name written out).
     */
    private static String[] defaultTemplates() throws IOException {
        String path = System.getProperty("stub.server.templates", "src/main/assets/tpslib/n2");
        java.io.File f = new java.io.File(path);
        if (!f.isFile() && !f.isAbsolute() && System.getProperty("basedir") != null) {
            f = new java.io.File(System.getProperty("basedir"), path);
        }
        if (!f.isFile()) {
            return null;
        }
        return com.jalnetec.tps.TpsDocumentParser.parseTemplates(java.nio.file.Files.readAllBytes(f.toPath()));
    }

    /** Uses the same template library as a client that was given this one. */
    public void setTemplates(String[] templates) {
        this.templates = templates;
    }

    String[] templates() {
        return templates;
    }

    /** When the stand-in started, in seconds. */
    long startSeconds() {
        return started;
    }

    /** When the data file was last changed, in seconds. */
    long dataSeconds() {
        return Places.dataFile().lastModified() / 1000;
    }

    /** The category of this name, made empty on first use; callers hold this server's lock. */
    SyncCategory syncCategory(String name) {
        return sync.computeIfAbsent(name, n -> new SyncCategory());
    }

    synchronized String store(byte[] bytes) {
        String id = "ds" + (++storeCount);
        store.put(id, bytes == null ? new byte[0] : bytes);
        return id;
    }

    byte[] stored(String id) {
        return store.get(id);
    }

    boolean unstore(String id) {
        return store.remove(id) != null;
    }

    synchronized String addMessage(String from, String to, String text) {
        String id = String.valueOf(messages.size() + 1);
        messages.add(new Message(id, from, to, text, System.currentTimeMillis()));
        return id;
    }

    /** Messages handed over after ts (milliseconds), oldest first. */
    List<Message> messagesSince(long ts) {
        List<Message> out = new ArrayList<>();
        synchronized (messages) {
            for (Message m : messages) {
                if (m.ts > ts) {
                    out.add(m);
                }
            }
        }
        return out;
    }

    @Override
    public void close() {
        closed = true;
        try {
            socket.close();
        } catch (IOException ignore) {
        }
    }

    private void acceptLoop() {
        while (!closed) {
            try {
                final Socket s = socket.accept();
                Thread t = new Thread(() -> serve(s), "stub-server-conn");
                t.setDaemon(true);
                t.start();
            } catch (SocketException e) {
                return;
            } catch (IOException e) {
                if (closed) {
                    return;
                }
            }
        }
    }

    /** Serves HTTP/1.1 requests on one connection until the client closes it. */
    private void serve(Socket s) {
        try (Socket c = s) {
            InputStream in = c.getInputStream();
            OutputStream out = c.getOutputStream();
            while (true) {
                String requestLine = readLine(in);
                if (requestLine == null || requestLine.isEmpty()) {
                    return;
                }
                Map<String, String> headers = new LinkedHashMap<>();
                for (String h = readLine(in); h != null && !h.isEmpty(); h = readLine(in)) {
                    int colon = h.indexOf(':');
                    if (colon > 0) {
                        headers.put(h.substring(0, colon).trim().toLowerCase(Locale.US),
                                h.substring(colon + 1).trim());
                    }
                }
                String[] parts = requestLine.split(" ");
                String method = parts[0];
                String path = parts.length > 1 ? parts[1] : "/";
                byte[] body = readBody(in, headers);
                Answer a;
                try {
                    a = answer(method, path, headers, body);
                } catch (RuntimeException e) {
                    e.printStackTrace();
                    a = new Answer(500, "text/plain", String.valueOf(e).getBytes(StandardCharsets.UTF_8));
                }
                boolean keep = !"close".equalsIgnoreCase(headers.get("connection"));
                write(out, a, keep);
                if (!keep) {
                    return;
                }
            }
        } catch (IOException ignore) {
            // client went away
        }
    }

    static final class Answer {
        final int status;
        final String type;
        final byte[] body;

        Answer(int status, String type, byte[] body) {
            this.status = status;
            this.type = type;
            this.body = body;
        }
    }

    private Answer answer(String method, String path, Map<String, String> headers, byte[] body) {
        int q = path.indexOf('?');
        String p = q >= 0 ? path.substring(0, q) : path;
        if ("GET".equals(method) || "HEAD".equals(method)) {
            if (p.startsWith("/tiles/")) {
                String rest = p.substring("/tiles/".length());
                int slash = rest.indexOf('/');
                String layer = slash >= 0 ? rest.substring(0, slash) : rest;
                return new Answer(200, "image/png", Tiles.png(Tiles.colourOf(layer), 256));
            }
            if (p.startsWith("/traffic/")) {
                String[] zxy = p.substring("/traffic/".length()).split("/");
                try {
                    return new Answer(200, "text/plain", Tiles.traffic(data, Integer.parseInt(zxy[0]),
                            Integer.parseInt(zxy[1]), Integer.parseInt(zxy[2])));
                } catch (RuntimeException e) {
                    return new Answer(404, "text/plain", ("no " + p).getBytes(StandardCharsets.UTF_8));
                }
            }
            if (p.startsWith("/images/")) {
                String name = p.substring("/images/".length());
                return new Answer(200, "image/png", Tiles.png(Tiles.colourOf(name), 64));
            }
            return new Answer(404, "text/plain", ("no " + p).getBytes(StandardCharsets.UTF_8));
        }
        if ("POST".equals(method)) {
            return new Answer(200, "application/octet-stream",
                    new Protocol(this).answer(body, headers));
        }
        return new Answer(405, "text/plain", new byte[0]);
    }

    private static void write(OutputStream out, Answer a, boolean keep) throws IOException {
        String reason = a.status == 200 ? "OK" : a.status == 404 ? "Not Found" : "Error";
        String head = "HTTP/1.1 " + a.status + " " + reason + "\r\n"
                + "Content-Type: " + a.type + "\r\n"
                + "Content-Length: " + a.body.length + "\r\n"
                + "ETag: \"" + Integer.toHexString(java.util.Arrays.hashCode(a.body)) + "\"\r\n"
                + (keep ? "" : "Connection: close\r\n")
                + "\r\n";
        out.write(head.getBytes(StandardCharsets.US_ASCII));
        out.write(a.body);
        out.flush();
    }

    private static String readLine(InputStream in) throws IOException {
        ByteArrayOutputStream b = new ByteArrayOutputStream();
        int c;
        while ((c = in.read()) != -1) {
            if (c == '\n') {
                break;
            }
            if (c != '\r') {
                b.write(c);
            }
        }
        if (c == -1 && b.size() == 0) {
            return null;
        }
        return b.toString(StandardCharsets.ISO_8859_1);
    }

    private static byte[] readBody(InputStream in, Map<String, String> headers) throws IOException {
        if ("chunked".equalsIgnoreCase(headers.get("transfer-encoding"))) {
            ByteArrayOutputStream b = new ByteArrayOutputStream();
            while (true) {
                String size = readLine(in);
                int n = Integer.parseInt(size.split(";")[0].trim(), 16);
                if (n == 0) {
                    readLine(in);
                    return b.toByteArray();
                }
                b.write(readN(in, n));
                readLine(in);
            }
        }
        String len = headers.get("content-length");
        return len == null ? new byte[0] : readN(in, Integer.parseInt(len));
    }

    private static byte[] readN(InputStream in, int n) throws IOException {
        byte[] b = new byte[n];
        int off = 0;
        while (off < n) {
            int r = in.read(b, off, n - off);
            if (r < 0) {
                throw new IOException("short body");
            }
            off += r;
        }
        return b;
    }
}
