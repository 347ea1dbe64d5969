/*
 * Describes one HTTP download for the connection factory: the URL comes from the item's listener,
 * the headers from the item, and the byte offset allows ranged reads. Property lookups check the
 * item's headers first, then a few fixed values, and then fall back to the shared configuration.
 */
package ltk.sdk;

import com.jalnetec.pal.network.ConnectionRequest;

import java.util.Hashtable;

class DownloadRequest implements ConnectionRequest {
    final DownloadThread thread;
    final Hashtable headers;
    final String url;
    final int offset;

    /**
     * The URL is built once here, so the constructor itself throws IllegalArgumentException when
     * no listener resolves.
     */
    DownloadRequest(DownloadThread thread, DownloadBase item) {
        this.thread = thread;
        this.headers = item.requestHeaders;
            
        String url = thread.manager.buildItemUrl(item);
        Logger.debug("[DM] DownloadThread downloading from " + url);

        this.url = url;
        this.offset = item.getOffset();
    }

    @Override
    public String getUrl() {
        return this.url;
    }

    @Override
    public boolean getBooleanProperty(String key) {
        return CompressionFactory.getInstance().getConfig().getBooleanProperty(key);
    }

    @Override
    public int getPriority()
    {
        return 0;
    }

    @Override
    public String getProperty(String key) {
        // The item's headers override even the fixed GET method and the range start. The range key
        // yields the offset only when it is nonzero: for example, offset 512 gives "512", while
        // offset 0 falls through to the configuration.
        String value;

        // allow user supplied headers to override pre-set headers
        if (this.headers != null && this.headers.get(key) != null) {
            value = (String)this.headers.get(key);
        } else if (key == "request.type")
            value = "GET";
        else if (key == "replies_count")
            value = "1";
        else if (key == "http_range_first_byte_position" && this.offset != 0) {
            value = Integer.toString(this.offset);
        } else {
            value = CompressionFactory.getInstance().getConfig().getProperty(key);
        }
        return value;
    }

    @Override
    public Object getObjectProperty(String key) {
        if ("default_apn".equals(key)) {
            return CompressionFactory.getInstance().getConfig().getDefaultApn();
        }
        return null;
    }

    @Override
    public String getClientGuid() {
        // The binary GUID is turned into text by the factory's encoder; without one, a warning is
        // logged and null is returned.
        byte[] guid = CompressionFactory.getInstance().getConfig().getClientGuid();
        if (guid != null) {
            return CompressionFactory.getInstance().encode(guid);
        }
        Logger.warn("clientGUID is null. Will not specify it in HTTP request");
        return null;
    }
}
