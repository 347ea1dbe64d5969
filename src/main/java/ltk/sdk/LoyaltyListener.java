package ltk.sdk;

import com.jalnetec.nb.NBListener;

/**
 * Receives the loyalty program cards of a reply, with its result info as the last item.
 */
public interface LoyaltyListener extends NBListener {
    void onLoyaltyList(LoyaltyList list, PayloadListener handler);
}
