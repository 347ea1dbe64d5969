package com.jalnetec.app.nexgen.mapsearch.cards;

/**
 * Panel kinds listed by MapViewState. InitialState lists none, and NavState lists only NavView.
 */
public enum PanelType {
    /**
     * the search box
     */
    SearchBox,
    
    
    /**
     * the main view
     */
    MainPanel,
    
    
    /**
     * Result detail.
     */
    ResultDetail,

    /**
     * result list
     */
    ResultList,
    
    /**
     * result map
     */
    ResultMap,

    
    
    NavView,
    
    Gallery,
    
    ImageSwitcher,
    
    /**
     * traffic detail panel  
     */
    TrafficDetail
}
