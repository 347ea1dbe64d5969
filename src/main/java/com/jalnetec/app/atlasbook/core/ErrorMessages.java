package com.jalnetec.app.atlasbook.core;

import android.app.Activity;
import android.widget.Toast;

import com.jalnetec.nb.NBException;
import com.vznavigator.Tablet.R;

/**
 * The text of an engine error for the older screens: the app's table of error messages
 * ({@link com.jalnetec.app.nexgen.logging.ErrorMessages}), else a general one.
 */
public class ErrorMessages extends com.jalnetec.app.nexgen.logging.ErrorMessages {

    ErrorMessages(AppContext app) {
    }

    public static String getMessage(NBException error) {
        int resId = error == null ? 0 : getMessageResId(error.getErrorCode());
        return AppContext.getInstance().getContext().getString(
                resId != 0 ? resId : R.string.IDS_COULD_NOT_PROCESS_YOUR_REQUEST);
    }

    public static String fromException(NBException error) {
        return getMessage(error);
    }

    /** Tells the user of the error on the screen. */
    public void handleError(Activity activity, NBException error) {
        Toast.makeText(activity, getMessage(error), Toast.LENGTH_LONG).show();
    }
}
