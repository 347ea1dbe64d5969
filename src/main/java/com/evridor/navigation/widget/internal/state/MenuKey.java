/*
 * Keys for the menu entries that states return from getMenuItems.
 */
package com.evridor.navigation.widget.internal.state;

public enum MenuKey {
    Invalid,
    Detour,
    Recalc,
    Mute,
    
}
