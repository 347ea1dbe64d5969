package com.jalnetec.app.atlasbook.navigation;

import android.content.Intent;

import com.jalnetec.app.atlasbook.commonui.WizardController;
import com.jalnetec.app.atlasbook.share.PlaceMsgNewActivity;
import com.jalnetec.app.util.CommonUtils;
import com.jalnetec.nb.data.Place;
import com.vznavigator.Tablet.R;

/** Opens the screens the navigation views lead to: the traffic incident list, sharing a trip's destination. */
public class NavigationLauncher {

    /**
     * The traffic incident list of the incidents stored in the data cache under cacheId, of the
     * data type (TrafficIncidentActivity.DATA_TYPE_*), shown in the mode (TrafficIncidentActivity.MODE_*).
     */
    static void launch(NavigationMainActivity activity, int dataType, byte showMode, int cacheId) {
        Intent intent = new Intent(activity, TrafficIncidentActivity.class);
        intent.putExtra("incident_data_type", (short) dataType);
        intent.putExtra("incident_show_mode", showMode);
        intent.putExtra("KEY_OF_CACHE", cacheId);
        activity.startActivity(intent);
    }

    /**
     * A new place message about the destination of the view's trip: the share wizard of the type
     * holds the place, shown as a list item of the item type; the answer comes to requestCode.
     */
    static void share(NavigationMainActivity activity, int requestCode, RouteSummaryView view, int wizardType,
            int itemType) {
        if (view.trip == null) {
            return;
        }
        Place place = DetourHelper.getEndPlace(view.trip);
        WizardController.getInstance(activity, (byte) wizardType)
                .setHeader(R.drawable.address_icon, "<b>" + CommonUtils.formatPlaceName(place) + "</b>")
                .setPlace(place).setListItemType(itemType);
        Intent intent = new Intent(activity, PlaceMsgNewActivity.class);
        intent.putExtra("clean_wizard", false);
        activity.startActivityForResult(intent, requestCode);
    }
}
