package com.jalnetec.app.atlasbook.share;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import com.jalnetec.app.atlasbook.core.data.PlaceMessageItem;

/** A tap on a message opens it in the message detail, which pages through the same box. */
class ListItemClickListener implements AdapterView.OnItemClickListener {
    private final MsgBoxActivity box;

    ListItemClickListener(MsgBoxActivity box) {
        this.box = box;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        box.selectedPosition = position;
        box.selectedMessage = (PlaceMessageItem) parent.getItemAtPosition(position);
        Intent intent = new Intent(box, MsgDetailActivity.class);
        intent.putExtra("type", box.boxType);
        intent.putExtra("position", position);
        box.startActivity(intent);
    }
}
