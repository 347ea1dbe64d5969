/*
 * Receives the results that another app sends back for app-to-app commands, one callback per kind
 * of result; several of them pass the message text and numeric status, and some add what their
 * command returns.
 */
package ltk.sdk;

/** Told of the result another app sent back for each app-to-app command. */
public interface App2AppListener {
    void onFacebookResult(String message, int status, String payload);

    void onFavoriteResult(String message, int status, int count);

    void onLocalSearchResult(String message, int status, String originalQuery, String searchResult);

    void onMapResult(String message, int status);

    /**
     * The navigation result also carries the trip details and route id, with needSync as a flag.
     */
    void onNavigationResult(String message, int status, String sourceName, String originalLocation, String label2,
            String queryId, boolean needSync, String routeId);

    void onDetourResult();

    void onTrafficListResult();

    void onTripSummaryResult();

    void onTripMapResult();

    void onAnnouncementResult(String announcement);

    void onNextTurnMapResult();

    void onDestinationTurnMapResult();

    void onSingleSearchPOIInNav(String searchResult);

    void onPlaceMessageResult(String message, int status, String payload);

    void onRecentResult(String message, int status, int count);

    /**
     * Called when getting or reading a result fails, instead of a result callback.
     */
    void onException(Exception e);
}
