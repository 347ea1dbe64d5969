package ltk.sdk;

import com.jalnetec.nb.NBListener;

/** Told of the course of a fuel search run by a SearchEngine. */
public interface FuelSearchListener extends NBListener {
    void onReply(FuelSearchResult result, SearchEngine engine);
}
