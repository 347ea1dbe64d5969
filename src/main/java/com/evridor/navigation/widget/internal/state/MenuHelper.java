/*
 * Maps menu keys to an icon resource and a label read from string resources. Only Detour and
 * Recalc have entries; every other key, including Mute and Invalid, gets 0 from getImageId and an
 * empty string from getText.
 */
package com.evridor.navigation.widget.internal.state;

import android.content.Context;

import com.evridor.navigation.ui.R;

public class MenuHelper {

    public static int getImageId(Context context, MenuKey menuItem) {

        if (menuItem == MenuKey.Detour) {
            return R.drawable.com_evridor_navui_menu_icon_detour;
        } else if (menuItem == MenuKey.Recalc) {
            return R.drawable.com_evridor_navui_menu_icon_recal;
        }
        return 0;
    }

    public static String getText(Context context, MenuKey menuItem) {
        if (menuItem == MenuKey.Detour) {
            return context.getString(R.string.com_evridor_navui_menu_item_detour);
        } else if (menuItem == MenuKey.Recalc) {
            return context.getString(R.string.com_evridor_navui_menu_item_recalc);
        }
        return "";
    }
}
