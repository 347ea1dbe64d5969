/*
 * Runs one HTTP exchange on HttpURLConnection. A constructor fixes the method, timeouts and
 * headers before anything is sent. The caller then writes any body through openOutputStream.
 * openInputStream sends the request, checks the status and returns the response body; close
 * disconnects. The ConnectionRequest constructor reads its method, timeout and range from the
 * request's properties.
 */
package com.jalnetec.pal.network;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.Map;
import java.util.Properties;

/**
 * An HTTP POST (or GET) on java.net.HttpURLConnection. Request properties are sent as headers;
 * the body written to the output stream is posted when the input stream is opened.
 */
public class HttpConnection implements Connection {
    private final HttpURLConnection con;
    private final String url;

    public HttpConnection(String url, Properties headers, int timeoutMillis, boolean post) throws IOException {
        this.url = url;
        // openConnection does not connect yet, so the settings below must all be made before the
        // first stream or status call; HttpURLConnection rejects them afterwards.
        con = (HttpURLConnection) new URL(url).openConnection();
        con.setConnectTimeout(timeoutMillis);
        con.setReadTimeout(timeoutMillis);
        con.setUseCaches(false);
        con.setDoInput(true);
        if (post) {
            // Without doOutput, getOutputStream refuses to give a stream for the body.
            con.setDoOutput(true);
            con.setRequestMethod("POST");
            con.setRequestProperty("Content-Type", "application/octet-stream");
        }
        if (headers != null) {
            for (Map.Entry<Object, Object> e : headers.entrySet()) {
                // Properties holds plain Objects, so keys and values are turned into text with
                // String.valueOf.
                con.setRequestProperty(String.valueOf(e.getKey()), String.valueOf(e.getValue()));
            }
        }
    }

    /**
     * The request's connection: GET or POST as its "request.type" says (POST when unset), a range
     * from "http_range_first_byte_position", timeout "req_timeout" seconds (30 when unset).
     */
    public HttpConnection(ConnectionRequest request) throws IOException {
        // Anything but exactly "GET" posts, so an unset type or "get" in lower case both become
        // POST.
        this(request.getUrl(), null, timeoutMillis(request), !"GET".equals(request.getProperty("request.type")));
        String first = request.getProperty("http_range_first_byte_position");
        if (first != null) {
            // This is still set before connecting. With a first byte of "1024", the header reads
            // "bytes=1024-", which asks for everything from that offset on.
            con.setRequestProperty("Range", "bytes=" + first + "-");
        }
    }

    private static int timeoutMillis(ConnectionRequest request) {
        String seconds = request.getProperty("req_timeout");
        // A setting of " 45 " is trimmed and gives 45000 ms. Text that is not a number throws
        // NumberFormatException out of the constructor.
        return (seconds == null ? 30 : Integer.parseInt(seconds.trim())) * 1000;
    }

    @Override
    public OutputStream openOutputStream() throws IOException {
        return con.getOutputStream();
    }

    @Override
    public InputStream openInputStream() throws IOException {
        // Asking for the status sends the request along with any posted body. 200 and 206 (a range
        // answer) pass; any other status throws HttpException carrying it.
        int status = con.getResponseCode();
        if (status != HttpURLConnection.HTTP_OK && status != HttpURLConnection.HTTP_PARTIAL) {
            throw new HttpException(status, "HTTP " + status + " from " + url);
        }
        return con.getInputStream();
    }

    public int getResponseCode() throws IOException {
        return con.getResponseCode();
    }

    public String getHeader(String name) {
        return con.getHeaderField(name);
    }

    @Override
    public String getDetails() {
        return url;
    }

    @Override
    public void close() {
        con.disconnect();
    }
}
