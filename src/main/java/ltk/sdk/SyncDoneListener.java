package ltk.sdk;

import com.evridor.search.place.FavoritePlaceManager.OnSyncChangeListener;
import com.jalnetec.nb.LaneInformation2;
import com.jalnetec.nb.NBException;

/**
 * The PlaceManager's completion callback for a store that a server sync changed; it tells the
 * store's owner to reload.
 */
public class SyncDoneListener implements CompletionListener {
    private final OnSyncChangeListener listener;

    public SyncDoneListener(OnSyncChangeListener listener) {
        this.listener = listener;
    }

    @Override
    public void onComplete(ResultData result) {
        listener.onChange();
    }

    // A sync notice has no request of its own behind it: the request callbacks have nothing to do.
    @Override
    public void onRequestStart(LaneInformation2 request) {
    }

    @Override
    public void onRequestProgress(int progress, LaneInformation2 request) {
    }

    @Override
    public void onRequestComplete(LaneInformation2 request) {
    }

    @Override
    public void onRequestCancelled(LaneInformation2 request) {
    }

    @Override
    public void onRequestError(NBException exception, LaneInformation2 request) {
    }

    @Override
    public void onRequestTimedOut(LaneInformation2 request) {
    }
}
