/*
 * Acts on the message detail's button bar for the message now shown, choosing the action by button
 * index. Each action works on a copy of the message's place, so the stored message keeps its own
 * Place object. The resend and forward actions open the new message screen after setting up the
 * shared wizard with that place.
 */
package com.jalnetec.app.atlasbook.share;

import android.content.Intent;
import android.view.View;

import com.jalnetec.app.atlasbook.commonui.WizardController;
import com.jalnetec.app.atlasbook.core.data.PlaceMessageItem;
import com.jalnetec.app.atlasbook.search.ButtonBarEventListener;
import com.jalnetec.app.util.CommonUtils;
import com.jalnetec.app.util.HomeNavigator;
import com.jalnetec.nb.data.Place;
import com.vznavigator.Tablet.R;

/**
 * The button bar of the message detail: reply to the sender (inbox) or send again to the recipient
 * (sent box), forward the place, go there, show it on the map, and the options menu.
 */
class MessageButtonBarListener implements ButtonBarEventListener {
    private final MsgDetailActivity detail;

    MessageButtonBarListener(MsgDetailActivity detail) {
        this.detail = detail;
    }

    @Override
    public void onButtonClick(View button, int index) {
        PlaceMessageItem item = (PlaceMessageItem) detail.messages.get(detail.position);
        Place place = new Place();
        place.copy(item.getPlaceMessage().getPlace());
        switch (index) {
            case 0:
                // Type 1 is the sent box, where button 0 sends the same text and place again to
                // the recipient; otherwise it starts a reply that carries only the sender's
                // number.
                if (detail.messageType == 1) {
                    startNewMessage(item, place, item.getOutgoing().getRecipient());
                } else {
                    Intent reply = new Intent(detail, PlaceMsgNewActivity.class);
                    reply.putExtra("phone_number", item.getIncoming().getSenderNumber());
                    detail.startActivity(reply);
                }
                break;
            case 1:
                startNewMessage(item, place, null);
                break;
            case 2:
                HomeNavigator.navigateTo(detail, place);
                break;
            case 3:
                // The single-POI flag goes into the intent before the map is shown with the place.
                Intent map = new Intent();
                map.putExtra("map_showpoi_single", true);
                HomeNavigator.showOnMap(detail, map, place);
                break;
            default:
                detail.openOptionsMenu();
                break;
        }
    }

    /** A new message with this one's text and place, to the given number (none when forwarded). */
    private void startNewMessage(PlaceMessageItem item, Place place, String number) {
        Intent intent = new Intent(detail, PlaceMsgNewActivity.class);
        intent.putExtra("msg_content", item.getPlaceMessage().getMessage());
        intent.putExtra("clean_wizard", false);
        if (number != null) {
            intent.putExtra("phone_number", number);
        }
        String title;
        // Location type 3 titles the header with the airport in bold and the area name after it;
        // any other type uses the formatted place name in bold.
        if (place.getLocation().getType() == 3) {
            title = "<b>" + place.getLocation().getAirport() + "</b> - " + place.getLocation().getAreaName();
        } else {
            title = "<b>" + CommonUtils.formatPlaceName(place) + "</b>";
        }
        // The wizard is set up before startActivity, so the header, place and list item type are
        // already there when the new message screen starts.
        WizardController.getInstance(detail, (byte) 2).setHeader(R.drawable.address_icon, title).setPlace(place)
                .setListItemType(1);
        detail.startActivity(intent);
    }
}
