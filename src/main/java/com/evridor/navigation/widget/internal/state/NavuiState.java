/*
 * Contract for one navigation UI screen state: its widgets, map settings, menu keys and screen id,
 * plus doTransition returning the next state, which links back through getFormerState.
 */
package com.evridor.navigation.widget.internal.state;

import com.evridor.navigation.widget.internal.MapSettings;
import com.evridor.navigation.widget.internal.WidgetID;

import java.util.List;

public interface NavuiState {
    
    public List<WidgetID> getActiveWidget();
    
    public MapSettings getMapSetting();
    
    public NavuiState doTransition(Transition transition);
    
    public NavuiState getFormerState();
    
    public State getState();
    
    public MenuKey[] getMenuItems();
    
    public String getScreenId();
}
