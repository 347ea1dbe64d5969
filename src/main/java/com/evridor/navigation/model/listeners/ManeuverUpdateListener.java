package com.evridor.navigation.model.listeners;

import com.evridor.common.data.Coordinates;
import com.evridor.common.data.ManeuverList;

public interface ManeuverUpdateListener {
    /**
     * One call per update with the current and next road, their exits, the maneuver point, the
     * texts and the upcoming maneuvers.
     */
    void maneuverUpdateListener(String currentRoad, String nextRoad, String currentExit, String nextExit,
            Coordinates maneuverPoint, String towardText, String turnDescription, String turnDistanceNext,
            String timeBefore, ManeuverList maneuverList);
}
