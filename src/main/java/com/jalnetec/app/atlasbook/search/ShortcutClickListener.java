package com.jalnetec.app.atlasbook.search;

import android.content.Intent;
import android.view.View;

import com.jalnetec.app.atlasbook.ShortcutCreateActivity;
import com.jalnetec.app.atlasbook.commonui.WizardController;
import com.jalnetec.app.util.CommonUtils;
import com.jalnetec.nb.data.Place;
import com.vznavigator.Tablet.R;

/**
 * "Create shortcut" on a detail page reached from the shortcut screen: the place becomes the
 * shortcut's destination (the screen's wizard slot 6) and the shortcut screen comes back.
 */
class ShortcutClickListener implements View.OnClickListener {
    private final DetailViewActivity detail;
    private final Place place;

    ShortcutClickListener(DetailViewActivity detail, Place place) {
        this.detail = detail;
        this.place = place;
    }

    @Override
    public void onClick(View v) {
        WizardController.getInstance(detail, (byte) 6)
                .setHeader(R.drawable.address_icon, "<b>" + CommonUtils.formatPlaceName(place) + "</b>")
                .setPlace(place).setListItemType(1);
        Intent back = new Intent(detail, ShortcutCreateActivity.class);
        back.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
        detail.startActivity(back);
        detail.finish();
    }
}
