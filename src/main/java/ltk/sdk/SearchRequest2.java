package ltk.sdk;

import com.jalnetec.nb.NBException;
import com.jalnetec.nb.search.singlesearch.SingleSearchRequest2;
import com.jalnetec.xml.XmlNode;

/**
 * One single-search exchange with the server (query "single-search"), built as any search
 * exchange is (see SearchNetworkRequest). kind tells which handler made it (1 single search,
 * 2 suggestions, 4 suggestion lists, 5 weather).
 */
public class SearchRequest2 extends SearchNetworkRequest {
    private final SingleSearchRequest2 request;
    private final int kind;
    private volatile boolean done;

    public SearchRequest2(SingleSearchRequest2 request, RequestListener handler, int kind) {
        super(request, handler);
        this.request = request;
        this.kind = kind;
    }

    @Override
    protected String getType() {
        return "single-search";
    }

    public int getKind() {
        return kind;
    }

    /** The search parameters this exchange sends. */
    public SingleSearchRequest2 getParameters() {
        return request;
    }

    /** The text searched for (the keyword, or the scheme when no keyword was set). */
    public String getQuery() {
        String keyword = request.getKeyword();
        return keyword != null ? keyword : request.getScheme();
    }

    /** The same text, as the suggestion listeners are told of it. */
    public String getSearchRequest() {
        return getQuery();
    }

    public boolean isCancelled() {
        return isCanceled();
    }

    /** True once the reply, an error, a timeout or a cancel was handled. */
    public boolean isDone() {
        return done;
    }

    @Override
    public void onSent(NetworkRequest req) {
        done = true;
        super.onSent(req);
    }

    @Override
    public void onResponse(NetworkRequest req, XmlNode reply) {
        super.onResponse(req, reply);
        done = true;
    }

    @Override
    public void onFailed(NetworkRequest req, NBException e) {
        done = true;
        super.onFailed(req, e);
    }

    @Override
    public void onFinished(NetworkRequest req) {
        done = true;
        super.onFinished(req);
    }
}
