package com.evridor.navigation.internal;

import com.evridor.navigation.data.LaneInformation$Lane;

import ltk.sdk.LaneEntry;

/**
 * Thin wrapper over one LaneEntry. Both getters pass through the arrays the entry returns.
 */
class LaneInformationImpl$LaneImpl implements LaneInformation$Lane {
    private LaneEntry lane;

    public LaneInformationImpl$LaneImpl(LaneEntry laneEntry) {
        this.lane = laneEntry;
    }

    @Override // com.evridor.navigation.data.LaneInformation$Lane
    public char[] getHighlighted() {
        return this.lane.getHighlighted();
    }

    @Override // com.evridor.navigation.data.LaneInformation$Lane
    public char[] getNonHighlighted() {
        return this.lane.getNonHighlighted();
    }
}
