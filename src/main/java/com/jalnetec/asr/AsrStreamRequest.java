/*
 * Wraps one AudioRequestData in an "asr-stream" request: addQueryParams writes language, session
 * id, screen name, sequence id, end-speech flag, optional audio and optional location. Each
 * network event is passed to the RequestListener given at construction. Sent, progress, failed and
 * finished events first run the base class handling, while a response goes only to the listener.
 */
package com.jalnetec.asr;

import com.jalnetec.xml.util.ElementUtil;

import com.jalnetec.xml.XmlNode;

import com.jalnetec.nb.NBException;
import com.jalnetec.nb.internal.data.LocationData;

import ltk.sdk.AbstractRequest;
import ltk.sdk.AudioRequestData;
import ltk.sdk.NetworkRequest;
import ltk.sdk.RequestListener;

/**
 * This request is ONLY used by the underlying implementation to send audio to the server.
 * Not accessible to users.
 */
public class AsrStreamRequest extends AbstractRequest {

    /**
     * Read when addQueryParams runs; also exposed through getAudioStream.
     */
    private AudioRequestData audioStream;
    private RequestListener listener;

    /**
     * Both arguments are kept as given; the listener receives every network event of this request.
     */
    public AsrStreamRequest(AudioRequestData audioStream, RequestListener listener) {
        this.audioStream = audioStream;
        this.listener = listener;
    }

    public AudioRequestData getAudioStream() {
        return this.audioStream;
    }

    /**
     * @see AbstractRequest#addQueryParams(XmlNode)
     */
    @Override
    public void addQueryParams(XmlNode writer) {

        // <user-lang>
        ElementUtil.setString(writer, "user-lang", this.audioStream.getLanguage());

        // <session-id>
        ElementUtil.setString(writer, "session-id", this.audioStream.getSessionId());

        // <asr-screen>
        ElementUtil.setString(writer, "asr-screen", this.audioStream.getScreenName());

        // <sequence-id>
        ElementUtil.setString(writer, "sequence-id", String.valueOf(this.audioStream.getSequenceId()));

        // end-speech
        ElementUtil.setString(writer, "end-speech", String.valueOf(this.audioStream.getEndSpeech()));

        // <audio>
        if (this.audioStream.getUtterance() != null) {
            // The audio node is written only when an utterance exists, nesting its encoding as
            // format and its bytes as binary data; without one, the request carries only metadata
            // and the end-speech value.
            XmlNode audio = new XmlNode("audio", writer);

            // <format>
            ElementUtil.setString(audio, "format", this.audioStream.getUtterance().getEncoding());

            // <data>
            audio.setBinary("data", this.audioStream.getUtterance().getData());
        }

        // Location is likewise optional and is added as a location child after any audio.
        if (this.audioStream.getLocation() != null) {
            writer.addChild(LocationData.buildLocation(this.audioStream.getLocation()));
        }
    }

    /**
     * @see AbstractRequest#onSent(NetworkRequest)
     */
    @Override
    public void onSent(NetworkRequest request) {
        // The base class sees each event before the listener; onProgress, onFailed and onFinished
        // keep the same order.
        super.onSent(request);
        this.listener.onSent(request);
    }

    /**
     * @see AbstractRequest#onProgress(NetworkRequest, int)
     */
    @Override
    public void onProgress(NetworkRequest request, int increment) {
        super.onProgress(request, increment);
        this.listener.onProgress(request, increment);
    }

    /**
     * @see AbstractRequest#onResult(NetworkRequest, XmlNode)
     */
    @Override
    public void onResponse(NetworkRequest request, XmlNode data) {
        // the result is only handed to the listener
        this.listener.onResponse(request, data);
    }

    /**
     * @see AbstractRequest#onFailed(NetworkRequest, NBException)
     */
    @Override
    public void onFailed(NetworkRequest request, NBException exception) {
        super.onFailed(request, exception);
        this.listener.onFailed(request, exception);
    }

    /**
     * @see AbstractRequest#onFinished(NetworkRequest)
     */
    @Override
    public void onFinished(NetworkRequest request) {
        super.onFinished(request);
        this.listener.onFinished(request);
    }

    /**
     * @see AbstractRequest#getType()
     */
    @Override
    protected String getType() {
        return "asr-stream";
    }
}
