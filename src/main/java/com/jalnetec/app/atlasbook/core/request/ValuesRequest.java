package com.jalnetec.app.atlasbook.core.request;

import com.jalnetec.app.atlasbook.core.ActivityCallback;
import com.jalnetec.nb.NBException;
import com.jalnetec.nb.data.Pair;
import com.jalnetec.xml.XmlNode;
import com.jalnetec.xml.util.ElementUtil;

import ltk.sdk.AbstractRequest;
import ltk.sdk.NetworkRequest;

import java.util.Enumeration;
import java.util.Vector;

/**
 * The account's values kept on the server, through the SDK: "get-values" asks for the keys,
 * "set-values" stores the pairs. Both answer the values the server holds; the callback gets
 * {this request, RequestResult}, or the error (2002: no answer in time).
 */
public class ValuesRequest extends AbstractRequest {
    public static final String GET = "get-values";
    public static final String SET = "set-values";

    private final String type;
    private final Pair[] pairs;
    private final int id;
    private final ActivityCallback callback;

    /** For GET, only the pairs' keys are sent. */
    public ValuesRequest(String type, Pair[] pairs, int id, ActivityCallback callback) {
        this.type = type;
        this.pairs = pairs;
        this.id = id;
        this.callback = callback;
    }

    @Override
    protected String getType() {
        return type;
    }

    @Override
    public void addQueryParams(XmlNode query) {
        for (int i = 0; i < pairs.length; i++) {
            XmlNode pair = new XmlNode("pair", query);
            ElementUtil.setString(pair, "key", pairs[i].getKey());
            if (SET.equals(type)) {
                ElementUtil.setString(pair, "value", pairs[i].getValue());
            }
        }
    }

    @Override
    public void onResponse(NetworkRequest req, XmlNode reply) {
        Vector values = new Vector();
        for (Enumeration e = reply.getChildren("pair"); e.hasMoreElements();) {
            XmlNode node = (XmlNode) e.nextElement();
            values.addElement(new Pair(ElementUtil.getString(node, "key"), ElementUtil.getString(node, "value", "")));
        }
        callback.onResult(id, new Object[] { this, new RequestResult(new QueryResult(values)) });
    }

    @Override
    public void onFailed(NetworkRequest req, NBException e) {
        callback.onError(id, e);
    }

    @Override
    public void onFinished(NetworkRequest req) {
        callback.onError(id, new NBException(2002));
    }
}
