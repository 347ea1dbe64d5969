/*
 * Turns raw result strings into calls on one App2AppListener, fixed at construction. onMessage,
 * the MessageReceiver entry point, logs the string when debugging is on, parses it with a fresh
 * App2AppParser bound to this handler's source name, and hands the parsed result to
 * dispatchResult. dispatchResult picks the callback from the command code and, for navigation
 * results, from a sub-command. Exceptions thrown while parsing or dispatching are caught in
 * onMessage, logged and passed to listener.onException.
 */
package ltk.sdk;

public class App2AppResultHandler extends MessageReceiver {
    protected App2AppListener listener;
    private String sourceName;

    /**
     * A null listener is rejected at once so no later dispatch can fail on it; sourceName is
     * stored as given, even null, and handed to every parser.
     */
    public App2AppResultHandler(App2AppListener listener, String sourceName) {
        if (null == listener) {
            throw new IllegalArgumentException("App2appListener is null!");
        }
        this.listener = listener;
        this.sourceName = sourceName;
    }

    /**
     * Commands are compared case-insensitively in a fixed order, so "fb" and "FB" both reach
     * onFacebookResult. A null command throws NullPointerException at the first comparison, which
     * onMessage catches like any other failure.
     */
    private void dispatchResult(App2AppResult resultObj) {
        String command = resultObj.getCommand();
        if (command.equalsIgnoreCase("FB")) {
            listener.onFacebookResult(resultObj.getReceivedMessage(), resultObj.getResultStatus(), resultObj.getPayload());
        } else if (command.equalsIgnoreCase("F")) {
            listener.onFavoriteResult(resultObj.getReceivedMessage(), resultObj.getResultStatus(), resultObj.getResultNum());
        } else if (command.equalsIgnoreCase("L")) {
            listener.onLocalSearchResult(resultObj.getReceivedMessage(), resultObj.getResultStatus(),
                    resultObj.getOriginalQuery(), resultObj.getSearchResult());
        } else if (command.equalsIgnoreCase("M")) {
            listener.onMapResult(resultObj.getReceivedMessage(), resultObj.getResultStatus());
        } else if (command.equalsIgnoreCase("N")) {
            // A non-empty sub-command selects one of the navigation sub-callbacks; a null or empty
            // one falls through to the full onNavigationResult call. An unmatched sub-command,
            // like "DI", dispatches nothing and throws nothing.
            if (resultObj.getSubCommand() != null && (!resultObj.getSubCommand().equals(""))) {
                if (resultObj.getSubCommand().equalsIgnoreCase("D")) {
                    listener.onDetourResult();
                } else if (resultObj.getSubCommand().equalsIgnoreCase("DI")) {
                    // nothing to dispatch
                } else if (resultObj.getSubCommand().equalsIgnoreCase("T")) {
                    listener.onTrafficListResult();
                } else if (resultObj.getSubCommand().equalsIgnoreCase("S")) {
                    listener.onTripSummaryResult();
                } else if (resultObj.getSubCommand().equalsIgnoreCase("M")) {
                    listener.onTripMapResult();
                } else if (resultObj.getSubCommand().equalsIgnoreCase("A")) {
                    listener.onAnnouncementResult(resultObj.getAnnouncement());
                } else if (resultObj.getSubCommand().equalsIgnoreCase("N")) {
                    listener.onNextTurnMapResult();
                } else if (resultObj.getSubCommand().equalsIgnoreCase("F")) {
                    listener.onDestinationTurnMapResult();
                } else if (resultObj.getSubCommand().equalsIgnoreCase("POI")) {
                    listener.onSingleSearchPOIInNav(resultObj.getSearchResult());
                }
            } else {
                // Every navigation field here is read from getNavigationInfo(), so a plain "N"
                // result must carry navigation info.
                listener.onNavigationResult(resultObj.getReceivedMessage(), resultObj.getResultStatus(),
                        resultObj.getSourceName(),
                        resultObj.getNavigationInfo().getOriginalLocation(),
                        resultObj.getNavigationInfo().getLabel2FromClient(),
                        resultObj.getNavigationInfo().getQueryId(),
                        resultObj.getNavigationInfo().isNeedSync(),
                        resultObj.getRouteId());
            }
        } else if (command.equalsIgnoreCase("PM")) {
            listener.onPlaceMessageResult(resultObj.getReceivedMessage(), resultObj.getResultStatus(), resultObj.getPayload());
        } else if (command.equalsIgnoreCase("R")) {
            listener.onRecentResult(resultObj.getReceivedMessage(), resultObj.getResultStatus(), resultObj.getResultNum());
        } else {
            // Unknown commands are logged and thrown; onMessage turns the throw into a
            // listener.onException call.
            Logger.severe("Invalid command = " + command);
            throw new IllegalArgumentException("Not support such kind of command = " + command);
        }
    }

    @Override
    public void onMessage(String result) {
        // The raw string is logged before parsing, so it is kept even when parsing fails.
        if (Config3.debugEnabled) {
            App2AppLogger.log(result);
        }
        try {
            dispatchResult(new App2AppParser(sourceName).parse(result));
        } catch (Exception e) {
            Logger.severe(e);
            listener.onException(e);
        }
    }
}
