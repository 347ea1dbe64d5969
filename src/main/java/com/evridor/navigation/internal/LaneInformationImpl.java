/*
 * Exposes a LaneInfo through the LaneInformation interface. Each lane entry is wrapped in a
 * LaneImpl whose highlighted and non-highlighted character arrays come straight from the
 * LaneEntry. The selected-lane values are forwarded unchanged.
 */
package com.evridor.navigation.internal;

import com.evridor.common.internal.NbiConfig;
import com.evridor.common.internal.NbiLogger;
import com.evridor.navigation.data.LaneInformation;

import ltk.sdk.LaneInfo;
import ltk.sdk.LaneEntry;

public class LaneInformationImpl implements LaneInformation {
    private LaneInfo laneData;

    public LaneInformationImpl(Object obj) {
        this.laneData = (LaneInfo) obj;
    }

    /**
     * Hands out the wrapped LaneInfo itself, not a copy.
     */
    public LaneInfo getInternalObject() {
        return this.laneData;
    }

    @Override // com.evridor.navigation.data.LaneInformation
    public LaneInformation.Lane[] lanes() {
        // When NbiConfig.flagSG is set, the call is logged before and after the array is built,
        // with different first arguments.
        if (NbiConfig.flagSG) {
            NbiLogger.logNbiApiCall((byte) 0, "LaneInformationImpl.lanes()", "");
        }
        // Builds a new array on each call, sized by getLaneCount. A count of zero gives an empty
        // array, and index i wraps getLane(i).
        int laneCount = this.laneData.getLaneCount();
        LaneInformation.Lane[] laneArr = new LaneInformation.Lane[laneCount];
        for (int i = 0; i < laneCount; i++) {
            laneArr[i] = new com.evridor.navigation.internal.LaneInformationImpl.LaneImpl(this.laneData.getLane(i));
        }
        if (NbiConfig.flagSG) {
            NbiLogger.logNbiApiCall((byte) 1, "LaneInformationImpl.lanes()", "");
        }
        return laneArr;
    }

    @Override // com.evridor.navigation.data.LaneInformation
    public int selectedLanePosition() {
        return this.laneData.getSelectedLanePosition();
    }

    @Override // com.evridor.navigation.data.LaneInformation
    public int selectedLanes() {
        return this.laneData.getSelectedLanes();
    }

    static class LaneImpl implements LaneInformation.Lane {
        private LaneEntry lane;

        public LaneImpl(LaneEntry laneEntry) {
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
}
