/*
 * Screen states of the map search view. Each state lists the panels it shows, and InitialState
 * shows none.
 */
package com.jalnetec.app.nexgen.mapsearch.cards;

enum MapViewState {
    InitialState( new PanelType[]{}),

    MainViewState(new PanelType[]{
         PanelType.SearchBox, PanelType.MainPanel
    }),

    ResultListState(new PanelType[]{
			PanelType.ResultList
	}),
    
    ResultDetailState(new PanelType[]{
			PanelType.ResultDetail
	}),
	
    NavState( new PanelType[]{PanelType.NavView}),
    
    TrafficDetailState(new PanelType[]{PanelType.TrafficDetail});
    
    private PanelType[] actions;
    MapViewState(PanelType[] actions){
        this.actions= actions;
    }
    
    /**
     * The stored array itself is returned, so a caller that writes into it changes that state's
     * panels for every user.
     */
    public PanelType[] getActions(){
        return actions;
    }
}
