/*
 * Holds traffic search matches as TargetedNode objects in a Vector and exposes them by index
 * through TrafficInformation. Its package-private setters let TrafficSearchHandler fill the
 * inherited exhausted and state fields.
 */
package com.jalnetec.nb.search.traffic.internal;

import com.jalnetec.nb.data.TargetedNode;

import java.util.Vector;

import ltk.sdk.TrafficInformation;

public class TrafficSearchResults extends TrafficInformation {

    private Vector results = new Vector();

    public TrafficSearchResults() {

    }

    public TrafficSearchResults(Vector searchResults) {
        results = searchResults;
    }

    @Override
    public TargetedNode getResult(int index) {
        return (TargetedNode) results.elementAt(index);
    }

    void setComplete(boolean isComplete) {
        exhausted = isComplete;
    }

    public void addResult(TargetedNode node) {
        results.addElement(node);
    }

    @Override
    public int getResultCount() {
        // A Vector passed to the second constructor may be null, and this count treats that as
        // zero results.
        return (results == null) ? 0 : results.size();
    }

    void setUserData(Object data) {
        state = data;
    }

}
