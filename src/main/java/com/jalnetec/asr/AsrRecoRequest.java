/*
 * Turns a RecoInput into an "asr-reco" request and routes network events back to the
 * RecognitionSession and RecognitionCallback that issued it. addQueryParams writes the words,
 * recent locations, optional current location, optional accuracy and extended-code flags, engine,
 * language, asr-id and optional country onto the request node. A reply goes straight to the
 * session's handleReply. Sent, failed and finished events first notify the callback and then call
 * requestFinished on the session, so the session learns the request is over only after the
 * callback has run.
 */
package com.jalnetec.asr;

import com.jalnetec.xml.util.ElementUtil;

import com.jalnetec.xml.XmlNode;

import com.jalnetec.nb.NBException;
import com.jalnetec.nb.internal.data.LocationData;

import ltk.sdk.AbstractRequest;
import ltk.sdk.Config3;
import ltk.sdk.GpsCodec;
import ltk.sdk.NetworkRequest;
import ltk.sdk.RecentLocation;
import ltk.sdk.RecognitionCallback;
import ltk.sdk.RecognitionLog;
import ltk.sdk.RecoInput;
import ltk.sdk.VoicePrompt;

/**
 * This request is ONLY used by the underlying implementation to send a recognition request
 * to the server. Not accessible to users.
 */
class AsrRecoRequest extends AbstractRequest {

    /**
     * Source of every value written by addQueryParams; it is read when addQueryParams runs, not
     * copied in the constructor.
     */
    private RecoInput request;
    private RecognitionCallback requestCallback;
    private RecognitionSession session;

    AsrRecoRequest(RecoInput recoRequest, RecognitionSession asrSession,
            RecognitionCallback requestCallback) {
        this.request = recoRequest;
        this.session = asrSession;
        this.requestCallback = requestCallback;
    }

    /**
     * Appends one field-data child per word, in the input's index order.
     */
    private void writeWords(XmlNode writer) {
        VoicePrompt word;
        for (int i = 0, size = this.request.getWordCount(); i < size; i++) {
            word = this.request.getWord(i);
            writer.addChild(FieldDataBuilder.buildFieldData(word));
            // Debugging passive log
            if (Config3.debugEnabled) {
                // A word with a null or empty label counts as passive, and its log entry then uses
                // the audio byte length in place of the label, for example "3200" for 3200 bytes
                // of audio.
                boolean passive = word.getLabel() == null || word.getLabel().length() == 0;
                String n = passive ? String.valueOf(word.getAudio().length) : word.getLabel();
                RecognitionLog.logWord(passive, n, word.getSpeechText(), word.getAudioFormat(), word.getKind(),
                        this.request.getAsrId());
            }
        }
    }

    /**
     * Writes one recent-loc node per entry, each holding the location followed by last-used and
     * frequency values; with no entries nothing is written.
     */
    private void writeRecentLocations(XmlNode writer) {
        RecentLocation recentLocation;
        for (int i = 0, size = this.request.getRecentLocationCount(); i < size; i++) {
            recentLocation = this.request.getRecentLocation(i);
            // The node is created with writer as its parent and is not passed to addChild
            // afterwards.
            XmlNode el = new XmlNode("recent-loc", writer);

            // add <location>
            el.addChild(LocationData.buildLocation(recentLocation.location));

            // add <last-used>
            ElementUtil.setString(el, "last-used", recentLocation.lastUsed);

            // add <frequency>
            ElementUtil.setString(el, "frequency", recentLocation.frequency);
        }
    }

    /**
     * @see AbstractRequest#getType()
     */
    @Override
    protected String getType() {
        return "asr-reco";
    }

    /**
     * @see AbstractRequest#addQueryParams(XmlNode)
     */
    @Override
    public void addQueryParams(XmlNode writer) {

        // <words>
        writeWords(writer);

        // <recent-loc>s
        writeRecentLocations(writer);

        // <curr-loc>
        if (this.request.getCurrentLocation() != null) {
            writer.addChild(GpsCodec.toGpsValue(this.request.getCurrentLocation()));
        }

        // want more accuracy
        if (this.request.isWantAccuracy()) {
            // Both flags are sent as empty elements, present only when the matching flag is set.
            writer.addChild(new XmlNode("want-accuracy"));
        }

        // want extended codes
        if (this.request.isWantExtendedCodes()) {
            writer.addChild(new XmlNode("want-extended-codes"));
        }

        // <asr-engine>
        ElementUtil.setString(writer, "asr-engine", this.request.getAsrEngine());

        // <user-lang>
        ElementUtil.setString(writer, "user-lang", this.request.getLanguage());

        // <asr-id>
        ElementUtil.setString(writer, "asr-id", this.request.getAsrId());

        // <country>
        String country = this.request.getCountry();
        // Country is left out when null or empty, while the other string fields are always handed
        // to setString.
        if (country != null && country.length() != 0) {
            ElementUtil.setString(writer, "country", country);
        }
    }

    /**
     * @see AbstractRequest#onSent(NetworkRequest)
     */
    @Override
    public void onSent(NetworkRequest r) {
        super.onSent(r);
        this.requestCallback.onRequestCancelled(this.session);
        this.session.requestFinished();
    }

    /**
     * @see AbstractRequest#onProgress(NetworkRequest, int)
     */
    @Override
    public void onProgress(NetworkRequest r, int p) {
        super.onProgress(r, p);
        this.requestCallback.onRequestProgress(p, this.session);
    }

    /**
     * @see AbstractRequest#onResult(NetworkRequest, XmlNode)
     */
    @Override
    public void onResponse(NetworkRequest r, XmlNode data) {
        // Unlike the other outcomes, a reply calls neither the base class nor requestFinished
        // here; the session gets the raw node.
        this.session.handleReply(data);
    }

    /**
     * @see AbstractRequest#onFailed(NetworkRequest, NBException)
     */
    @Override
    public void onFailed(NetworkRequest r, NBException e) {
        super.onFailed(r, e);
        // The error reaches the callback before the session is marked finished.
        this.requestCallback.onRequestError(e, this.session);
        this.session.requestFinished();
    }

    /**
     * @see AbstractRequest#onFinished(NetworkRequest)
     */
    @Override
    public void onFinished(NetworkRequest r) {
        super.onFinished(r);
        this.requestCallback.onRequestTimedOut(this.session);
        this.session.requestFinished();
    }
}
