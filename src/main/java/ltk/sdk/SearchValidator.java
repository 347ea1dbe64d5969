package ltk.sdk;

/** Checks of the arguments of the event and movie searches. */
public final class SearchValidator {
    private SearchValidator() {
    }

    /** True for an index of one of count results. */
    public static boolean isValidIndex(int count, int index) {
        return index >= 0 && index < count;
    }

    /** The rating filter is one of the EventSearch filters: all events or kid-friendly ones. */
    public static boolean isValidRating(String rating) {
        return EventSearch.ALL_FILTER.equals(rating) || EventSearch.KID_FRIENDLY.equals(rating);
    }
}
