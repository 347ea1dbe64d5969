package ltk.sdk;

/**
 * Filter options a request carries (see RequestHolder); callers only hand them on, and
 * FilterOptionsSerializer writes them as a filter-options element.
 */
public class FilterOptions {
}
