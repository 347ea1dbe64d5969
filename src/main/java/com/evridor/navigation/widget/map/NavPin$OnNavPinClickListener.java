package com.evridor.navigation.widget.map;

public interface NavPin$OnNavPinClickListener {
    

    
    /**
     * a callback function for onPinClick.
     * 
     * @param pin the clicked pin.
     */
    void onPinClick(NavPin pin);
}
