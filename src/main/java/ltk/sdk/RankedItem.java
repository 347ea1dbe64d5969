package ltk.sdk;

/** An item with a rank; higher ranks sort first. */
public interface RankedItem {
    int getRank();
}
