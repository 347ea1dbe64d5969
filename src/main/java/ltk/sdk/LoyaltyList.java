package ltk.sdk;

/** The loyalty programs or items of a reply, by index. */
public interface LoyaltyList {
    ResultItem getItem(int index);

    int size();
}
