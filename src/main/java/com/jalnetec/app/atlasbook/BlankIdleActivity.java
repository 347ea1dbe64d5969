/*
 * Title-less screen with no visible content of its own. It either relaunches the main app or
 * checks the subscription before a feature starts. If the app state says the main app exited,
 * relaunchMainApp brings up the launcher activity and waits on the relaunch listeners. Otherwise,
 * when the fileset is ready, it closes the activity stacked above the shortcut creator and sends a
 * validation request whose listener drives the rest. Without the fileset it hands off to the main
 * Tablet activity and finishes. The dialogs it creates end the activity when dismissed or
 * cancelled.
 */
package com.jalnetec.app.atlasbook;

import android.app.Activity;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.view.Window;

import com.jalnetec.app.atlasbook.commonui.AlertDialogHelper;
import com.jalnetec.app.atlasbook.core.AppContext;
import com.jalnetec.app.atlasbook.feature.FeatureManager;
import com.jalnetec.app.atlasbook.feature.FeatureRequest;
import com.jalnetec.app.atlasbook.feature.FeatureState;
import com.jalnetec.app.util.ActivityUtil;
import com.jalnetec.app.util.DialogFactory;
import com.jalnetec.app.util.DialogUtil;
import com.jalnetec.app.util.ErrorDialog;
import com.jalnetec.app.util.log.Logger;
import com.vznavigator.Tablet.R;

public class BlankIdleActivity extends Activity {

	/**
	 * Dialog ids compared in onCreateDialog; ids other than these two go to the superclass.
	 */
	int		ERROR_DIALOG = 0;

	int		PROGRESS_DIALOG = 1;

	@Override
	protected Dialog onCreateDialog(int id) {
		Dialog dialog = null;

		if (id == ERROR_DIALOG) {
			// Dismissing the error ends this activity, because nothing else here is visible.
			dialog = new ErrorDialog(this, new ErrorDialog.IErrorDialogClickListener() {

				public void onDismiss() {
					finish();
				}

			}, R.string.IDS_COULD_NOT_PROCESS_YOUR_REQUEST);
		} else
		if (id == PROGRESS_DIALOG) {
			ProgressDialog pdialog = DialogFactory.createProgressDialog(this, null);
			pdialog.setMessage(getString(R.string.IDS_VALIDATING_SUBSCRIPTION)
					+ getString(R.string.IDS_ELLIPSIS));

			// Cancelling the progress dialog also finishes the activity, abandoning the wait for
			// validation.
			pdialog.setOnCancelListener(new DialogInterface.OnCancelListener() {
				public void onCancel(DialogInterface arg0) {
					finish();
				}
			});
			return pdialog;
		} else {
			dialog = super.onCreateDialog(id);
		}

		return dialog;
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		requestWindowFeature(Window.FEATURE_NO_TITLE);

		if (AppContext.getInstance(this).getAppState().isMainExit()) {
			relaunchMainApp();
		} else {
			ActivityUtil.register(this);

			AppContext.getInstance(getApplicationContext());
			if (isFilesetReady()) {
				// Close the activity stacked right above the shortcut creator
				if (ActivityStack.activityHistory.countOf(ShortcutCreateActivity.class) > 0) {
					int nIndex = ActivityStack.activityHistory
							.indexOfClass(ShortcutCreateActivity.class);
					try {
						Activity activity = (Activity) ActivityStack.activityHistory.get(nIndex + 1);
						activity.finish();
					} catch (ArrayIndexOutOfBoundsException  ae) {
						Logger.e(this, ae.getLocalizedMessage());
					}
				}
				startValidation();
			} else {
				// Hands off to the main Tablet activity, passing flags that mark a one-touch
				// creation and a main exit, then closes this one.
				Intent i = new Intent();
				i.setClassName(getApplicationContext(), getApplicationContext()
						.getPackageName().concat(".").concat("Tablet"));
				i.putExtra("one_touch_create", true);
				i.putExtra("main_exit", true);
				this.startActivity(i);
				finish();
			}
		}

		return;
	}

	/**
	 * Finishes first, then starts the launcher activity from the application context. That context
	 * requires FLAG_ACTIVITY_NEW_TASK, which is why the flag is set. The listeners registered on
	 * the app state receive the relaunch progress and its end, and a toast asks the user to wait
	 * for the fileset download.
	 */
	private void relaunchMainApp() {
		finish();
		Intent launchIntent = new Intent();
		launchIntent.setClassName(this, getPackageName().concat(".").concat("Tablet"));
		launchIntent.addCategory(Intent.CATEGORY_LAUNCHER);
		launchIntent.setAction(Intent.ACTION_MAIN);
		launchIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		launchIntent.addFlags(Intent.FLAG_ACTIVITY_LAUNCHED_FROM_HISTORY);
		this.getApplicationContext().startActivity(launchIntent);
		AppContext.getInstance(this.getApplicationContext()).getAppState().registerListeners(
				new RelaunchProgressListener(this), new RelaunchFinishListener(this));
		DialogUtil.showToast(this.getApplicationContext(),
				getString(R.string.IDS_FILESET_DOWNLOAD_WAIT));
	}

	/**
	 * Does nothing unless FeatureState holds a current or pending request. The same request object
	 * is passed both as the request and as the final argument.
	 */
	final void startFeature(FeatureRequest request) {
		if (FeatureState.getCurrentRequest() == null && FeatureState.getPendingRequest() == null) {
			return;
		}
		FeatureManager.getInstance().startFeature("NAVITRF", request, null,
				new FeatureStartListener(this), true, request);
	}

	private void startValidation() {
		// Resets FeatureState to 0 before the request goes out; ValidationRequestListener handles
		// the reply.
		FeatureState.setState(0);
		AppContext.get().sendRequest(70004, null, new ValidationRequestListener(this));
	}

	private boolean isFilesetReady() {
		return DialogUtil.isFilesetReady(getApplicationContext());
	}

	/**
	 * Asks yes/no whether to get the subscription the feature needs; SubscriptionPromptListener
	 * acts on the answer.
	 */
	final void showSubscriptionRequiredDialog() {
		String required_prompt = AppContext.get().getContext().getString(R.string.IDS_THIS_FEATURE_REQUIRES_A);

		AlertDialogHelper.showConfirm(required_prompt, R.string.IDS_YES, R.string.IDS_NO, new SubscriptionPromptListener(this));
	}

	@Override
	protected void onResume() {
		super.onResume();
	}
}
