/*
 * Contract between the lane guidance presenter and its widget: load lane data, attach the
 * presenter, and switch whole-widget visibility apart from the animated show and hide.
 */
package com.evridor.navigation.widget.view.laneguidance;

import com.evridor.navigation.data.LaneInformation;
import com.evridor.navigation.widget.view.Widget;

interface LaneGuidanceView extends Widget{
    /**
     * Load new lane information.
     */
    public void loadLaneGuidanceTTF(LaneInformation laneInformation);

    /**
     * Set the presenter.
     */
    public void setLaneGuidancePresenter(LaneGuidancePresenter presenter);
    
    public void setVisible(boolean visible);

}
