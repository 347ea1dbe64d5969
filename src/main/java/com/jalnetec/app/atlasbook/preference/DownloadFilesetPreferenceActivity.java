/*
 * Base for list screens that download filesets with progress, wait, error and cancel dialogs.
 * Subclasses supply the filesets, the message text and the cleanup step. startDownload shows a
 * wait dialog, activates the connection manager and starts the download, which reports through
 * downloadCallback. The cancel, destroy and result flags are volatile, so a write made on one
 * thread is seen on others. onDestroy and the back key both set cancelRequested.
 */
package com.jalnetec.app.atlasbook.preference;

import android.app.AlertDialog;
import android.app.Dialog;
import android.app.ListActivity;
import android.app.ProgressDialog;
import android.view.KeyEvent;

import com.jalnetec.ab.fileset.FilesetProperty;
import com.jalnetec.app.atlasbook.commonui.DownloadProgressDialog;
import com.jalnetec.app.atlasbook.core.AppContext;
import com.jalnetec.app.atlasbook.core.ErrorMessages;
import com.jalnetec.app.atlasbook.listener.FilesetDownloadListener;
import com.jalnetec.app.util.DialogFactory;
import com.jalnetec.app.util.ErrorDialog;
import com.jalnetec.app.util.log.Logger;
import com.jalnetec.nb.NBException;
import com.vznavigator.Tablet.R;

public abstract class DownloadFilesetPreferenceActivity extends ListActivity {
	protected static final int LOADING_DIALOG = 2;
	protected static final int CANCELED_DIALOG = 4;
	protected static final int MESSAGE_DIALOG = 100;

	/**
	 * Initialized for the progress dialogs.
	 */
	protected DownloadProgressDialog progressDialog;

	protected ProgressDialog waitDialog;

	/**
	 * Pending cancel request.
	 */
	volatile boolean cancelRequested = false;

	volatile boolean destroyed = false;

	protected static final int PROGRESS_DIALOG = 1;

	protected static final int WAIT_DIALOG = 3;

	/**
	 * Holds the failure that the loading error dialog reports; it is read when that dialog is
	 * created.
	 */
	NBException error;
	private ErrorDialog errorDialog;
	volatile boolean resultReady = false;

	protected FilesetDownloadListener downloadCallback = new DownloadCallback(this);

	private ErrorDialog createErrorDialog() {
		this.errorDialog = null;
		if (this.errorDialog == null) {
			this.errorDialog = new ErrorDialog(this, new ErrorDialogListener(this), R.string.IDS_ERROR_DOWNLOADING_RESULTS);
		}
		// The text comes from the current error, mapped through ErrorMessages.
		this.errorDialog.setMessage(ErrorMessages.fromException(this.error));
		return this.errorDialog;
	}

	protected void updateProgress(int percent) {
		// Progress is dropped once the activity is finishing, and also whenever the progress
		// dialog is not showing.
		if (isFinishing()) {
			return;
		}
		if (progressDialog != null && progressDialog.isShowing()) {
			progressDialog.setMessage(getString(getMessageResource()));
			// Max is 100, so percent maps straight onto the bar: a value of 40 fills 40 percent.
			progressDialog.setProgress(percent);
		}
	}

	protected void removeFileset(final String prodId) {
		AppContext.getInstance().getFilesetController().removeFileset(prodId);
	}

	protected void removeFilesets(final FilesetProperty[] filesetIds) {
		AppContext.getInstance().getFilesetController().removeFilesets(filesetIds);
	}

	protected abstract FilesetProperty[] getFilesetProperties();

	protected abstract boolean needsDownload();

	protected abstract void cleanup();

	protected abstract int getMessageResource();

	protected void showDownloadDialog() {
		// Always show progress dialog
		if (isFinishing()) {
			return;
		}
		showDialog(PROGRESS_DIALOG);
	}

	protected void startDownload() {
		// Posting to the UI thread shows the wait dialog there, whichever thread calls this
		// method.
		runOnUiThread(new ShowWaitRunnable(this));

		// The connection manager is made active before the download request goes out.
		AppContext.fromContext(getApplicationContext()).getConnectionManager().setActive(true, false);
		AppContext.getInstance().getFilesetController().download(getFilesetProperties(), downloadCallback);
	}

	@Override
	protected Dialog onCreateDialog(int id) {

		Dialog dialog = null;
		if (id == PROGRESS_DIALOG) {
			progressDialog = new DownloadProgressDialog(this);
			progressDialog.setProgress(0);
			progressDialog.setProgressStyle(ProgressDialog.STYLE_HORIZONTAL);
			progressDialog.setMessage(getString(getMessageResource()));
			progressDialog.setMax(100);
			progressDialog.setOnCancelListener(new DownloadCancelListener(this));
			dialog = progressDialog;
		} else if (id == LOADING_DIALOG) {
			dialog = createErrorDialog();
		} else if (id == WAIT_DIALOG) {
			waitDialog = DialogFactory.createProgressDialog(this, null);
			waitDialog.setMessage(getString(getMessageResource()) + getString(R.string.IDS_ELLIPSIS));
			waitDialog.setIndeterminate(true);
			waitDialog.setOnCancelListener(new WaitCancelListener(this));
			dialog = waitDialog;
		} else if (id == CANCELED_DIALOG) {
			AlertDialog.Builder builder = DialogFactory.createBuilder(this, true);
			// Not cancelable, so only OK closes the notice.
			builder.setCancelable(false).setMessage(R.string.IDS_REQUEST_CANCELED).setPositiveButton(R.string.IDS_OK, new CanceledOkListener(this));
			dialog = builder.create();
		}

		// Ids with no branch here yield null.
		return dialog;
	}

	@Override
	protected void onDestroy() {
		Logger.debug(this, "onDestroy is called");

		//clean up the fields
		destroyed = true;

		// Cancel outstanding requests
		cancelRequested = true;
		// Outstanding downloads are cancelled before subclass cleanup and before super.onDestroy.
		AppContext.getInstance().getFilesetController().cancelDownloads();
		cleanup();
		super.onDestroy();

	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			// Back flags the cancel and removes any visible progress or wait dialog. The key then
			// still reaches the superclass default handling.
			cancelRequested = true;
			if (progressDialog != null && progressDialog.isShowing()) {
				removeDialog(PROGRESS_DIALOG);
			}
			if (waitDialog != null && waitDialog.isShowing()) {
				removeDialog(WAIT_DIALOG);
			}

		}
		return super.onKeyDown(keyCode, event);
	}

	@Override
	protected void onPrepareDialog(int id, Dialog dialog) {
		// Check if a cancel is requested
		if (cancelRequested) {
			// show cancel if there is a pending cancel request
			AlertDialog.Builder builder = DialogFactory.createBuilder(this, true);
			builder.setCancelable(false).setMessage(R.string.IDS_REQUEST_CANCELED).setPositiveButton(R.string.IDS_OK, new CanceledPrepareListener(this));

			dialog = builder.create();
		}
		super.onPrepareDialog(id, dialog);
	}

	@Override
	protected void onResume() {
		Logger.debug(this, "onResume");
		super.onResume();
		AppContext.getInstance().getScreenController().applyTo(getWindow());
	}
}
