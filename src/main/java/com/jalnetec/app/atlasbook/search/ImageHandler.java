package com.jalnetec.app.atlasbook.search;

import android.os.Handler;
import android.os.Message;
import android.view.View;

import com.jalnetec.nb.data.POI;

/**
 * A place photo for the detail page (obj: the POI and its bytes, arg1: the result's index): it is
 * kept in the photo cache and shown on the result's page when that page is built.
 */
class ImageHandler extends Handler {
    private final DetailViewActivity detail;

    ImageHandler(DetailViewActivity detail) {
        this.detail = detail;
    }

    @Override
    public void handleMessage(Message msg) {
        Object[] photo = (Object[]) msg.obj;
        POI poi = (POI) photo[0];
        byte[] data = (byte[]) photo[1];
        com.jalnetec.app.atlasbook.core.AppContext.getInstance().getImageCache().putImage(poi, data);
        View page = detail.dragSpace.getChildAt(msg.arg1);
        if (page != null && page.getId() == msg.arg1) {
            detail.loadPoiPhoto(page, msg.arg1, data, poi.getEnhancedData().getID());
        }
    }
}
