package com.evridor.navigation.widget.map;

public interface NavPin {

    /**
     * Remove this pin.
     */
    void remove();

    /**
     * set true then set the pin selected.
     * 
     * @param selected true to select the pin, false to unselect it.
     */
    void setSelected(boolean selected);

    public interface OnNavPinClickListener {



        /**
         * a callback function for onPinClick.
         * 
         * @param pin the clicked pin.
         */
        void onPinClick(NavPin pin);
    }
}
