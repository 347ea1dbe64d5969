package ltk.sdk;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.Hashtable;

/**
 * A loader thread of a TaskQueue: takes the next tile and loads it from its URL template, the tile's
 * own source or else the layer of its type that its owner's LayerManager received, then hands the
 * bytes or the failure to the tile's owner. The last activity is when the current tile was taken (-1
 * while idle). An aborted worker drops its tile, whose owner the queue has told, and ends.
 */
class QueueWorker extends Thread {
    private final TaskQueue queue;
    private volatile MapTileInfo currentTask;
    private volatile long lastActivity = -1L;
    private volatile boolean aborted;
    private volatile HttpURLConnection connection;

    QueueWorker(TaskQueue queue) {
        super("map-tile-worker");
        setDaemon(true);
        this.queue = queue;
    }

    long getLastActivity() {
        return lastActivity;
    }

    MapTileInfo getCurrentTask() {
        return currentTask;
    }

    void abort() {
        aborted = true;
        HttpURLConnection c = connection;
        if (c != null) {
            c.disconnect();
        }
        interrupt();
    }

    @Override
    public void run() {
        while (!aborted) {
            MapTileInfo task = queue.take();
            if (task == null) {
                // no source came for the tile (its owner heard it), or the queue was shut down
                try {
                    Thread.sleep(1000L);
                } catch (InterruptedException ignored) {
                }
                continue;
            }
            MapTileHandler owner = (MapTileHandler) task.getOwner();
            currentTask = task;
            lastActivity = System.currentTimeMillis();
            try {
                byte[] data = load(task, owner);
                if (!aborted && owner != null) {
                    owner.onResult(new Payload(task, data));
                }
            } catch (Exception e) {
                if (!aborted && owner != null) {
                    owner.onError(task, e);
                }
            } finally {
                currentTask = null;
                lastActivity = -1L;
                connection = null;
            }
        }
    }

    private byte[] load(MapTileInfo task, MapTileHandler owner) throws IOException {
        String template = task.getSource();
        if (template == null) {
            Hashtable layers = owner == null ? null : owner.getRequestManager().getTileParams();
            AutoPinParams layer = layers == null ? null : (AutoPinParams) layers.get(task.getType());
            if (layer == null) {
                throw new IOException("No map tile source for " + task.getType());
            }
            template = layer.getUrl();
        }
        String url = template.replace("$z", String.valueOf(task.getZoomLevel()))
                .replace("$x", String.valueOf(task.getX())).replace("$y", String.valueOf(task.getY()));
        HttpURLConnection c = (HttpURLConnection) new URL(url).openConnection();
        connection = c;
        int code = c.getResponseCode();
        if (code != HttpURLConnection.HTTP_OK) {
            c.disconnect();
            throw new IOException("HTTP " + code + " for " + url);
        }
        long expires = c.getExpiration();
        if (expires > 0) {
            task.setTtl(Math.max(0L, expires - System.currentTimeMillis()));
        }
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        InputStream in = c.getInputStream();
        try {
            byte[] buffer = new byte[8192];
            int n;
            while ((n = in.read(buffer)) != -1) {
                out.write(buffer, 0, n);
            }
        } finally {
            in.close();
        }
        return out.toByteArray();
    }
}
