package com.jalnetec.asr;

import com.jalnetec.nb.LaneInformation2;
import com.jalnetec.nb.data.PrimaryItem;
import com.jalnetec.nb.internal.data.LocationData;
import com.jalnetec.xml.XmlNode;
import com.jalnetec.xml.util.ElementUtil;

import java.util.Enumeration;
import java.util.StringTokenizer;
import java.util.Vector;

import ltk.sdk.RecoInput;
import ltk.sdk.RecognitionCallback;
import ltk.sdk.Recognizer;
import ltk.sdk.VoicePrompt;

/**
 * One recognition of spoken fields: it sends the fields as an <code>asr-reco</code> request, turns the
 * reply's places into a {@link RecognitionResult} (an {@link AddressResult} when the fields are parts of
 * an address) for the callback, then reports the recognition's timing (<code>asr-stats</code>).
 */
public class RecognitionSession implements LaneInformation2, Recognizer {

    private final RecoInput input;
    private final RecognitionCallback callback;
    private AsrRecoRequest request;
    private volatile boolean inProgress;
    private long sentTime;
    private long replyTime;

    public RecognitionSession(RecoInput input, RecognitionCallback callback) {
        if (input == null || callback == null) {
            throw new IllegalArgumentException("input and callback are needed");
        }
        this.input = input;
        this.callback = callback;
    }

    /** Sends the fields; throws while a recognition of this session runs. */
    public synchronized void start() {
        if (inProgress) {
            throw new IllegalStateException("Another request is in progress");
        }
        inProgress = true;
        sentTime = System.currentTimeMillis();
        request = new AsrRecoRequest(input, this, callback);
        callback.onRequestStart(this);
        request.start();
    }

    /** The reply: its places become the result's items, the fields its words. */
    void handleReply(XmlNode reply) {
        replyTime = System.currentTimeMillis();
        int code = ElementUtil.getInt(reply, "completion-code", 0);
        boolean address = false;
        for (int i = 0; i < input.getWordCount(); i++) {
            String field = input.getWord(i).getContent();
            address |= field != null && field.startsWith("address-");
        }
        RecognitionResult result = address ? new AddressResult(input.getLanguage(), input.getCountry(), code)
                : new RecognitionResult(input.getLanguage(), input.getCountry());
        result.setResultId(ElementUtil.getString(reply, "asr-id", input.getAsrId()));
        String[] names = new String[input.getWordCount()];
        for (int i = 0; i < names.length; i++) {
            VoicePrompt word = input.getWord(i);
            result.addWord(word);
            names[i] = word.getContent();
            if (address) {
                Vector tokens = new Vector();
                StringTokenizer st = new StringTokenizer(word.getLabel() != null ? word.getLabel() : "");
                while (st.hasMoreTokens()) {
                    tokens.addElement(st.nextToken());
                }
                ((AddressResult) result).putWordList(word.getContent(), tokens);
            }
        }
        if (names.length > 0) {
            result.setSource(input.getWord(0));
        }
        if (address) {
            ((AddressResult) result).setWords(names);
        }
        Enumeration places = reply.getChildren("location");
        while (places.hasMoreElements()) {
            LocationData place = new LocationData((XmlNode) places.nextElement());
            result.addPrimaryItem(new PrimaryItem(place.toLocation()));
        }
        callback.onResult(result, this);
        callback.onRequestComplete(this);
        new AsrStatsElement(this, this).start();
    }

    /** The recognition request has ended (answered, failed or timed out). */
    void requestFinished() {
        inProgress = false;
    }

    /** The statistics were sent (or failed): the session's timing starts anew. */
    void statsFinished() {
        sentTime = 0;
        replyTime = 0;
    }

    @Override
    public RecoInput getRequest() {
        return input;
    }

    @Override
    public String getAsrEngine() {
        return input.getAsrEngine();
    }

    @Override
    public String getTiming() {
        return "reco=" + (replyTime >= sentTime && sentTime > 0 ? replyTime - sentTime : 0);
    }

    @Override
    public void cancelRequest() {
        AsrRecoRequest r = request;
        if (inProgress && r != null) {
            r.cancel();
            inProgress = false;
        }
    }

    @Override
    public boolean isRequestInProgress() {
        return inProgress;
    }
}
