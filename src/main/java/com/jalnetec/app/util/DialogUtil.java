/*
 * Groups helpers the app's screens call: message and confirm dialogs, an exit dialog that closes
 * all screens, wait dialogs, the phone dialler, checks of app state, and sizing of a screen's main
 * panel. Many public methods just forward to one shared method, so the dialogs and panels look the
 * same whichever name a screen calls. Dialog panels are remembered per activity class in a static
 * map guarded by the class lock, and the map lives until reset clears it.
 */
package com.jalnetec.app.util;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.res.Configuration;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.TextView;
import android.widget.Toast;

import com.jalnetec.ab.fileset.FilesetProperty;
import com.jalnetec.app.atlasbook.ActivityStack;
import com.jalnetec.app.atlasbook.core.AppContext;
import com.jalnetec.app.atlasbook.core.FilesetManager;
import com.jalnetec.app.util.log.Logger;
import com.vznavigator.Tablet.R;

import java.util.HashMap;
import java.util.Map;

/**
 * Dialogs and panels of the older screens: the message and confirm dialogs each screen shows,
 * the exit and wait dialogs, calls, and the panel that a screen's content sits in (as wide as the
 * screen in portrait, a centred column in landscape).
 */
public final class DialogUtil {

    /**
     * Widest the panel may grow in landscape, in dp; turned into pixels on each layout.
     */
    private static final int PANEL_MAX_DP = 600;
    /**
     * Activity class name to dialog panel id, so every instance of one screen class shares an
     * entry; only touched inside synchronized methods.
     */
    private static final Map dialogParents = new HashMap();

    private DialogUtil() {
    }

    // ---- messages and confirmations

    /** A message; with two buttons it asks to go on, and the first button closes the screen. */
    private static void show(final Context context, int message, int first, int second) {
        AlertDialog.Builder builder = DialogFactory.createBuilder(context, true).setMessage(message);
        // A zero id means no such button. With both buttons, the first closes the dialog and then
        // finishes the screen; with only the first, it only closes the dialog; e.g. first = yes,
        // second = no gives a leave-the-screen question.
        final boolean confirm = first != 0 && second != 0;
        if (first != 0) {
            builder.setPositiveButton(first, new DialogInterface.OnClickListener() {
                public void onClick(DialogInterface dialog, int which) {
                    dialog.dismiss();
                    // Only an Activity can be finished; any other context just loses the dialog.
                    if (confirm && context instanceof Activity) {
                        ((Activity) context).finish();
                    }
                }
            });
        }
        if (second != 0) {
            // No listener: the second button only closes the dialog.
            builder.setNegativeButton(second, null);
        }
        builder.show();
    }

    public static void showAlert(Context context, int message, int first, int second) {
        show(context, message, first, second);
    }

    public static void showMessage(Context context, int message, int first, int second) {
        show(context, message, first, second);
    }

    public static void showMessageDialog(Context context, int message, int first, int second) {
        show(context, message, first, second);
    }

    public static void showPrompt(Context context, int message, int first, int second) {
        show(context, message, first, second);
    }

    /**
     * With both ids non-zero, yes also finishes the calling screen.
     */
    public static void showConfirm(Context context, int message, int yes, int no) {
        show(context, message, yes, no);
    }

    public static void showConfirmDialog(Context context, int message, int yes, int no) {
        show(context, message, yes, no);
    }

    /**
     * Yes finishes the screen when both ids are set; no leaves it open.
     */
    public static void showDiscardChangesDialog(Context context, int message, int yes, int no) {
        show(context, message, yes, no);
    }

    /** A question whose buttons the listeners hear. */
    public static void showConfirmDialog(Context context, int message, int yes, int no,
            DialogInterface.OnClickListener onYes, DialogInterface.OnClickListener onNo) {
        // Unlike show, neither button finishes the screen; what happens is up to the listeners,
        // and a null listener just closes the dialog.
        DialogFactory.createBuilder(context, true).setMessage(message).setPositiveButton(yes, onYes)
                .setNegativeButton(no, onNo).show();
    }

    public static void showConfirm(Context context, int message, int yes, int no,
            DialogInterface.OnClickListener onYes, DialogInterface.OnClickListener onNo) {
        showConfirmDialog(context, message, yes, no, onYes, onNo);
    }

    public static void showPromptWithListeners(Context context, int message, int yes, int no,
            DialogInterface.OnClickListener onYes, DialogInterface.OnClickListener onNo) {
        showConfirmDialog(context, message, yes, no, onYes, onNo);
    }

    public static void showConfirmDialogWithListeners(Context context, int message, int yes, int no,
            DialogInterface.OnClickListener onYes, DialogInterface.OnClickListener onNo) {
        showConfirmDialog(context, message, yes, no, onYes, onNo);
    }

    public static void showToast(Context context, String text) {
        // Long duration; text is shown as given.
        Toast.makeText(context, text, Toast.LENGTH_LONG).show();
    }

    public static void showText(Context context, String text) {
        showToast(context, text);
    }

    /** Asks to leave the app; yes closes every screen of it and ends the app. */
    public static AlertDialog createExitDialog(final Activity activity) {
        return DialogFactory.createAlertBuilder(activity, true).setMessage(R.string.IDS_EXIT_PRODNAME)
                .setPositiveButton(R.string.IDS_YES, new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int which) {
                        // The exit flag is set first, so it is already on while the screens below
                        // finish.
                        AppContext.getInstance(activity).getAppState().setMainExit(true);
                        // A copy of the history as an array, so the loop runs over a fixed list
                        // even if the history changes while screens finish.
                        Object[] open = ActivityStack.activityHistory.toArray();
                        // From the last entry to the first.
                        for (int i = open.length - 1; i >= 0; i--) {
                            ((Activity) open[i]).finish();
                        }
                        // The asking screen is finished as well, whether or not it is in the
                        // history.
                        activity.finish();
                        // The engine is told to exit only after all screens were asked to finish.
                        AppContext.getInstance(activity).getEngine().exit(false);
                    }
                }).setNegativeButton(R.string.IDS_NO, null).create();
    }

    public static ProgressDialog createWaitDialog(Context context) {
        // Nothing is added to what the factory gives.
        return ProgressDialogFactory.create(context, null);
    }

    public static ProgressDialog createDialog(Context context) {
        return createWaitDialog(context);
    }

    public static ProgressDialog createRefreshDialog(Context context) {
        ProgressDialog dialog = ProgressDialogFactory.create(context, null);
        // Same as a wait dialog, plus the refreshing message.
        dialog.setMessage(context.getString(R.string.IDS_REFRESHING));
        return dialog;
    }

    /** A screen's menu or action that it doesn't know: nothing to do, it is logged. */
    public static void handleMenuItem(Context context) {
        // Only a debug log entry; the screen's state is untouched.
        Logger.debug(context, "menu item not handled");
    }

    public static void handleUnknownMenuItem(Context context) {
        handleMenuItem(context);
    }

    public static void handleUnknownAction(Context context) {
        Logger.debug(context, "action not handled");
    }

    // ---- calls

    public static void dial(Context context, String number) {
        // The number is normalised before the tel: URI is built; ACTION_DIAL opens the dialler
        // with it filled in and does not place the call, so callNumber only dials too.
        Intent intent = new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + CommonUtils.normalizeNumber(number)));
        if (!(context instanceof Activity)) {
            // Starting an activity from a context that isn't an Activity needs a new task.
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }

    public static void dialNumber(Context context, String number) {
        dial(context, number);
    }

    public static void callNumber(Context context, String number) {
        dial(context, number);
    }

    // ---- app state

    /** The older app's screen shown now, or null. */
    public static Activity getRunningActivity(Context context) {
        Activity current = AppContext.getInstance(context).getCurrentActivity();
        // A screen that is finishing counts as gone, so isAppInForeground is false during its
        // close.
        return current == null || current.isFinishing() ? null : current;
    }

    public static boolean isAppInForeground(Context context) {
        return getRunningActivity(context) != null;
    }

    public static boolean isMainAppRunning(Context context) {
        // Reads the running flag of the app state, which can differ from having a screen in front.
        return AppContext.getInstance(context).getAppState().isRunning();
    }

    /** Whether the map content is on the device. */
    public static boolean isFilesetReady(Context context) {
        FilesetManager filesets = AppContext.getInstance(context).getFilesetManager();
        // Checks the fileset at the FILESETS path of the manager.
        return filesets.isAvailable(new FilesetProperty(filesets.getPath(FilesetManager.FILESETS)));
    }

    public static boolean isMessageSyncEnabled(Context context) {
        return AppContext.getInstance(context).getFeatureManager().isEnabled("411MSG");
    }

    public static boolean isLargeScreen(Context context) {
        return CommonUtils.getLayoutMode(context) == 1;
    }

    public static boolean isWideLayout(Context context) {
        // Only landscape counts; any other orientation value is not wide.
        return context.getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE;
    }

    // ---- panels

    /** The view sits as wide as the screen in portrait, in a centred column in landscape. */
    public static void applyLayoutToView(Context context, int id, View root) {
        View panel = root.findViewById(id);
        // Nothing changes when the view is missing or has no layout params yet.
        if (panel == null || panel.getLayoutParams() == null) {
            return;
        }
        ViewGroup.LayoutParams params = panel.getLayoutParams();
        int max = CommonUtils.dipToPixels(context, PANEL_MAX_DP);
        // E.g. with max 1200 px: landscape on a 1920 px screen gives 1200, landscape on a 1000 px
        // screen or any portrait gives MATCH_PARENT.
        params.width = isWideLayout(context) && CommonUtils.getScreenWidth(context) > max ? max
                : ViewGroup.LayoutParams.MATCH_PARENT;
        // Setting the params again makes the view lay out with the new width.
        panel.setLayoutParams(params);
    }

    public static void adjustLayout(Context context, int id, View root) {
        applyLayoutToView(context, id, root);
    }

    public static void applyLayout(Activity activity, int id) {
        // The decor view holds the whole window, so the panel is found anywhere in the content.
        applyLayoutToView(activity, id, activity.getWindow().getDecorView());
    }

    public static void setupLayout(Activity activity, int id) {
        applyLayout(activity, id);
    }

    public static void initLayout(Activity activity, int id) {
        applyLayout(activity, id);
    }

    public static void initPanel(Activity activity, int id) {
        applyLayout(activity, id);
    }

    public static void initMainPanel(Activity activity, int id) {
        applyLayout(activity, id);
    }

    public static void initParentLayout(Activity activity, int id) {
        applyLayout(activity, id);
    }

    public static void initRootLayout(Activity activity, int id) {
        applyLayout(activity, id);
    }

    public static void setupPanel(Activity activity, int id) {
        applyLayout(activity, id);
    }

    public static void setupMainPanel(Activity activity, int id) {
        applyLayout(activity, id);
    }

    public static void setupParentView(Activity activity, int id) {
        applyLayout(activity, id);
    }

    public static void setupDialogLayout(Activity activity, int id) {
        applyLayout(activity, id);
    }

    public static void applyBackground(Activity activity, int id) {
        applyLayout(activity, id);
    }

    public static void applyHeaderTheme(Activity activity, int id) {
        applyLayout(activity, id);
    }

    /** The screen's dialog panel: the view dialogs of the screen are placed over. */
    public static synchronized void setDialogParent(Activity activity, int id) {
        // A later call for the same class replaces the id; the panel is sized at once.
        dialogParents.put(activity.getClass().getName(), Integer.valueOf(id));
        applyLayout(activity, id);
    }

    public static synchronized int getDialogParent(Activity activity) {
        Integer id = (Integer) dialogParents.get(activity.getClass().getName());
        // 0 when the class has set no panel.
        return id == null ? 0 : id.intValue();
    }

    public static synchronized void reset() {
        // Forgets the panels of all screens.
        dialogParents.clear();
    }

    /** The screen shows as a dialog: not full screen, dim behind. */
    public static void setupDialogWindow(Activity activity) {
        WindowManager.LayoutParams params = activity.getWindow().getAttributes();
        // The window takes its content's width instead of filling the screen.
        params.width = WindowManager.LayoutParams.WRAP_CONTENT;
        // Half dimming; it takes effect because FLAG_DIM_BEHIND is added below.
        params.dimAmount = 0.5f;
        activity.getWindow().setAttributes(params);
        activity.getWindow().addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
    }

    /** The contact's name, the address of the type asked for, and its phones. */
    public static com.jalnetec.app.atlasbook.search.ContactInfo loadContact(Context context, int contactId,
            int addressType) {
        return com.jalnetec.app.atlasbook.search.ContactInfo.load(context, contactId, addressType);
    }

    public static Drawable getNoGpsBackground(Context context) {
        // A new drawable of a fixed colour on each call.
        return new ColorDrawable(0xFFC62828);
    }

    public static Drawable getGettingGpsBackground(Context context) {
        return new ColorDrawable(0xFFF9A825);
    }

    /** The text cut with an ellipsis to the lines the view shows; the hint when it is empty. */
    public static String ellipsize(TextView view, String value, String hint, int lines) {
        // Null or empty text gives the hint, which may itself be null.
        if (value == null || value.length() == 0) {
            return hint;
        }
        int width = view.getWidth() - view.getPaddingLeft() - view.getPaddingRight();
        // Width 0 or less means the view isn't laid out yet, so the full text is returned.
        if (width <= 0) {
            return value;
        }
        // The lines are treated as one line of width times lines, e.g. 300 px and 2 lines give 600
        // px; text that fits is returned whole, else cut at the end with an ellipsis. Word
        // wrapping isn't measured.
        return TextUtils.ellipsize(value, view.getPaint(), (float) width * lines, TextUtils.TruncateAt.END).toString();
    }

    /** The labels of the movie search options' rows (b-search): showing, genre, sort order. */
    public static String[] getRowLabels(Context context) {
        String colon = context.getString(R.string.IDS_COLON);
        // Each label is followed by the colon string, in row order showing, genre, sort.
        return new String[] { context.getString(R.string.IDS_STARTING) + colon,
                context.getString(R.string.IDS_GENRE) + colon, context.getString(R.string.IDS_SORT) + colon };
    }

    /** The value cut with "…" to fit the given number of lines of this width in the view (b-search). */
    public static String ellipsize(TextView view, String value, int width, int lines) {
        // Null gives an empty string; unlike the other form there's no hint, and the width comes
        // from the caller, not the view.
        if (value == null) {
            return "";
        }
        return android.text.TextUtils.ellipsize(value, view.getPaint(), (float) width * lines,
                android.text.TextUtils.TruncateAt.END).toString();
    }

    /** A row of a navigation list takes the theme's item background (it shows when pressed). */
    public static void applyTheme(Context context, View view) {
        android.util.TypedValue value = new android.util.TypedValue();
        // The attribute is resolved through references; if the theme lacks it the background stays
        // as it was.
        if (context.getTheme().resolveAttribute(android.R.attr.selectableItemBackground, value, true)) {
            view.setBackgroundResource(value.resourceId);
        }
    }
}
