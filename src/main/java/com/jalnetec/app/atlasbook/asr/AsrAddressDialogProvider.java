package com.jalnetec.app.atlasbook.asr;

import android.content.Context;
import android.os.Handler;

/**
 * The address screen's session dialogs, as on the other voice screen.
 */
class AsrAddressDialogProvider extends AsrDialogFactory {

    AsrAddressDialogProvider(ASRAddressActivity activity, Context context, Handler handler) {
        super(activity, context, handler);
    }
}
