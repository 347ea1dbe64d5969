package com.jalnetec.app.nexgen.resources.ui.base;

import com.evridor.map3d.model.TrafficIncident;

/** The panel that shows a traffic incident's details over the map. */
public abstract class DetailPanelBase {

    public abstract void show();

    public abstract void showIncident(TrafficIncident incident, boolean isOffRoute);

    public abstract void setExpanded(boolean expanded);

    public abstract void hide();

    public abstract boolean isOpen();

    public abstract TrafficIncident getIncident();

    public abstract int getDetailCount();

    public abstract boolean isExpanded();
}
