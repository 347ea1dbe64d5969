package com.evridor.navigation.widget.internal.state;

import com.evridor.navigation.widget.internal.MapSettings;

/**
 * Holds what every screen state has: the state it was entered from, its State value and its map
 * settings. Subclasses give the widgets, menu entries and transitions.
 */
public abstract class NavuiStateBase implements NavuiState {

    private final NavuiState formerState;
    private final State state;
    private final MapSettings mapSettings;

    public NavuiStateBase(NavuiState formerState, State state, MapSettings mapSettings) {
        this.formerState = formerState;
        this.state = state;
        this.mapSettings = mapSettings;
    }

    @Override
    public NavuiState getFormerState() {
        return formerState;
    }

    @Override
    public State getState() {
        return state;
    }

    @Override
    public MapSettings getMapSetting() {
        return mapSettings;
    }

    /**
     * A state that names no transitions has no way out: every transition throws.
     */
    @Override
    public NavuiState doTransition(Transition transition) {
        throw new IllegalStateException("No target state found, current state:" + getState()
                + "  Transition:" + transition);
    }

    /**
     * No menu entries unless the state names some.
     */
    @Override
    public MenuKey[] getMenuItems() {
        return new MenuKey[0];
    }

    /**
     * No screen id unless the state names one.
     */
    @Override
    public String getScreenId() {
        return null;
    }
}
