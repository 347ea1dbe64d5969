/*
 * Closes the delete-favorite dialog and leaves the stored favorites and the detail screen as they
 * are.
 */
package com.jalnetec.app.atlasbook.search;

import android.content.DialogInterface;

/** No to deleting the favorite shown: it stays. */
class DeleteFavoriteNo implements DialogInterface.OnClickListener {
    private final DetailViewActivity detail;

    DeleteFavoriteNo(DetailViewActivity detail) {
        this.detail = detail;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
    }
}
