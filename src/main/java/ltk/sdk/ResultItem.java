package ltk.sdk;

/**
 * One item of a result group (SearchResultGroup, LoyaltyItemList), for example a granted feature.
 */
public interface ResultItem {
}
