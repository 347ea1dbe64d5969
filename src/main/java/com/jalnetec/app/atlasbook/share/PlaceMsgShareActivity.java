/*
 * Lists the place-message boxes, opens MsgBoxActivity for a tapped box, and runs message syncing,
 * box clearing and Facebook login or logout from the options menu and from intent extras. Sync
 * steps travel as Handler messages: 3 shows an error dialog whose button posts 4, messages 4 and 6
 * start PlaceMsgService.syncMessages behind progress dialog 0, and 5 ends the sync and may raise
 * warning dialog 7. Dialogs are built once in onCreateDialog and refreshed in onPrepareDialog, so
 * fields such as failedCount and warningMessage must be set before showSafeDialog is called.
 * Facebook flags read from intents are removed before they are acted on, so each one takes effect
 * once.
 */
package com.jalnetec.app.atlasbook.share;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

import android.app.AlertDialog;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.res.Configuration;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.TextView;

import com.jalnetec.app.atlasbook.FacebookConfig;
import com.jalnetec.app.atlasbook.commonui.BaseActivity;
import com.jalnetec.app.atlasbook.core.AppContext;
import com.jalnetec.app.util.CommonUtils;
import com.jalnetec.app.util.DialogFactory;
import com.jalnetec.app.util.DialogUtil;
import com.jalnetec.app.util.ErrorDialog;
import com.jalnetec.app.util.HomeNavigator;
import com.jalnetec.app.util.facebook.FacebookLogoutRunner;
import com.jalnetec.app.util.facebook.FacebookSession;
import com.jalnetec.app.util.facebook.LoginListener;
import com.jalnetec.app.util.facebook.LogoutListener;
import com.jalnetec.app.util.log.Logger;
import com.vznavigator.Tablet.R;

public class PlaceMsgShareActivity extends BaseActivity {

	private static final int requestCode = 100;

	private final int firstCode = 0, secondCode = 1, thirdCode = 2, fourthCode = 3, fifthCode = 4, sixthCode = 5,
			seventhCode = 6, eighthCode = 7;
	private final int zeroValue = 0, oneValue = 1, twoValue = 2, threeValue = 3, fourValue = 4, fiveValue = 5, sixValue = 6,
			sevenValue = 7, eightValue = 8;

	Context context;
	/**
	 * Number of messages the last sync could not download, copied from the message store when
	 * message 5 arrives; the text of dialog 5 is built from it.
	 */
	int failedCount;
	ListView listView;
	Handler handler;
	ProgressDialog progressDialog;
	private FacebookSession facebookManager;
	/**
	 * Set when message 4 or 6 starts a sync and cleared by message 5; onNewIntent reads it so a
	 * new sync request is not queued while one is running.
	 */
	boolean syncing;
	/**
	 * Text for dialog 7, built in the message 5 branch before the dialog is shown; onPrepareDialog
	 * reapplies it because a cached dialog keeps the message it was created with.
	 */
	String warningMessage;

	/*
	 * ====Facebook code start ===
	 */

	private void logoutFacebook(final boolean restart) {
		// Shows logout progress dialog 6 on the UI thread, then hands the logout to
		// FacebookLogoutRunner; the rest of the work happens in the listener once the runner
		// reports completion.
		runOnUiThread(new Runnable() {
			public void run() {
				showSafeDialog(6);
			}
		});

		new FacebookLogoutRunner(facebookManager).logout(context, new LogoutListener() {
			public void onLogout() {
				/*
				 * facebook session has been cleared.
				 */
				AppContext.getInstance(PlaceMsgShareActivity.this).getDataManager().clearFacebookSession();
				// Posted through runOnUiThread, like the show call, so the dismissal happens on
				// the UI thread whichever thread calls onLogout.
				runOnUiThread(new Runnable() {
					public void run() {
						dismissSafeDialog(6);
					}
				});

				// The relaunched instance carries fb_login_flag, which its onResume turns into
				// handleFacebookLogin; finishing this instance leaves only the new one.
				if (restart) {
					Intent loginIntent = new Intent(PlaceMsgShareActivity.this, PlaceMsgShareActivity.class);
					loginIntent.putExtra("fb_login_flag", true);
					PlaceMsgShareActivity.this.startActivity(loginIntent);

					finish();
				}
			}
		});
	}

	/*
	 * ====Facebook code end ===
	 */

	String pluralDeletedKey = "PLURAL_DELETED";

	/**
	 * Reports the end of a sync through handler message 5. isPlural is true only when params[0] is
	 * an Integer above 1: {3} gives true and {1} gives false, while a null array, an empty array
	 * or a non-Integer first element is logged and leaves it false. Message 5 uses the flag to
	 * choose between the two failure texts.
	 */
	private void notifyPluralDeleted(Object[] params) {
		boolean isPlural = false;

		if (params != null && params.length > zeroValue && params[zeroValue] != null) {
			Class c = (params[zeroValue]).getClass();

			if (Integer.class == c) {
				isPlural = 1 < ((Integer) params[zeroValue]).intValue();
			} else {
				Logger.e(new IllegalStateException("Unexcpected Logic Branch!"), "should not get here!");
			}
		} else {
			Logger.e(new IllegalStateException("Unexcpected Logic Branch!"), "should not get here!");
		}

		Message msg = new Message();
		msg.getData().putBoolean(pluralDeletedKey, isPlural);
		msg.what = 5;
		handler.sendMessage(msg);

	}

	/*
	 * For facebook login.
	 */
	final void handleFacebookLogin() {
		// With a session, the message is sent at once as request 11001, carrying the clean_wizard
		// extra (true by default) and msg_content; without one, only the login dialog opens and
		// nothing is sent here.
		if (facebookManager.isLoggedIn()) {
			// Already logged in, just send message.

			Object[] params = { getIntent().getBooleanExtra("clean_wizard", true),
					getIntent().getStringExtra("msg_content") };
			AppContext.getInstance(this).sendRequest(11001, params, null);

		} else {
			requestFacebookLogin();
		}
	}

	final void requestFacebookLogin() {
		// Open facebook login dialog
		facebookManager.login(this, FacebookConfig.PERMISSIONS, new LoginListener() {
			// The completion callback is empty, so a finished login does not send the message by
			// itself.
			public void onComplete(Bundle values) {
			}
		});
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		// Every result goes to the Facebook session so the login that requestFacebookLogin started
		// can complete; super is not called.
		facebookManager.handleActivityResult(requestCode, resultCode, data);
	}

	public void onConfigurationChanged(Configuration newConfig) {
		super.onConfigurationChanged(newConfig);
		// Lets the Facebook session react to the configuration change after the activity has
		// handled it.
		facebookManager.handleConfigurationChanged();
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		CommonUtils.initActivity(this);
		setContentView(R.layout.placemsg_share);
		DialogUtil.initRootLayout(this, R.id.share_main_parent);
		context = this;
		facebookManager = FacebookSession.forApp("YOUR_FACEBOOK_APP_ID");
		listView = (ListView) findViewById(R.id.share_listview);
		listView.setCacheColorHint(android.graphics.Color.TRANSPARENT);

		// Redraws the rows and keeps focus on the list as the selection moves, so the highlight
		// follows key navigation.
		listView.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
			public void onItemSelected(AdapterView parent, View view, int position, long id) {
				listView.invalidateViews();
				listView.requestFocus();
			}

			public void onNothingSelected(AdapterView parent) {
			}
		});

		listView.setOnItemClickListener(new ListView.OnItemClickListener() {

			public void onItemClick(AdapterView parent, View view, int position, long id) {
				// In test mode (the test extra equals 1), taps on boxes do nothing.
				if (getIntent().getIntExtra("test", -1) == oneValue)
					return;
				Collection col = AppContext.getInstance(PlaceMsgShareActivity.this).getDataManager()
						.getPlaceMessageStore().getMessageSources();
				// The store's message sources are copied into a list so the tapped position can
				// index them in iteration order.
				List<MessageSrcEntry> list = new ArrayList<MessageSrcEntry>(col);
				MessageSrcEntry entry = list.get(position);

				Intent intent = new Intent(context, MsgBoxActivity.class);
				intent.putExtra("type", entry.getType());
				intent.putExtra("box_title", entry.getName());
				PlaceMsgShareActivity.this.startActivity(intent);
			}

		});

		// Single-threaded state machine for syncing; every case runs on the thread that created
		// the handler, so dialog calls are safe to make directly.
		handler = new Handler() {

			@Override
			public void dispatchMessage(Message msg) {
				switch (msg.what) {
				// Shows error dialog 3; only its button posts message 4, which starts the sync.
				case 3:
					showSafeDialog(3);
					break;
				// Starts a sync that receives the launching intent's extras.
				case 4:
					showSafeDialog(0);
					PlaceMsgService.getInstance().syncMessages(getIntent().getExtras());
					syncing = true;
					break;
				// The sync has finished: the store is marked synced and its failed count is read.
				// A count above zero picks the text from the PLURAL_DELETED flag; for example, a
				// count of 2 with the flag set gives "2 " followed by the messages-and-replies
				// string, and dialog 7 is then shown.
				case 5:
					syncing = false;
					dismissSafeDialog(0);
					AppContext.getInstance(PlaceMsgShareActivity.this).getDataManager().getPlaceMessageStore().setSynced(true);
					failedCount = AppContext.getInstance(PlaceMsgShareActivity.this).getDataManager().getPlaceMessageStore().getFailedCount();

					if (failedCount > 0) {
						if (msg.getData().getBoolean(pluralDeletedKey)) {
							warningMessage = failedCount + " " + getString(R.string.IDS_MESSAGES_AND_REPLIES_COULD_NOT_BE_DOWNLOADED);
						} else {
							warningMessage = failedCount + " " + getString(R.string.IDS_MESSAGES_COULD_NOT_BE_DOWNLOADED);
						}
						showSafeDialog(7);
					}
					break;
				// A menu-started sync passes null in place of intent extras.
				case 6:
					syncing = true;
					showSafeDialog(0);
					PlaceMsgService.getInstance().syncMessages(null);
					break;
				}

			}

		};

		if (getIntent().getBooleanExtra("sync_new_message", false)) {
			// At startup with sync_new_message, the error dialog is shown first, posted 50 ms
			// later, and the sync waits for its button.
			handler.sendEmptyMessageDelayed(3, 50);
		}

	}

	@Override
    protected Dialog onCreateDialog(int id) {
        // Runs once for each id; the activity caches the result. An unknown id falls through and
        // returns null.
        AlertDialog retDialog = null;
        switch (id) {
            case 0: {
                // Cancelling the download dialog cancels the service's sync.
                progressDialog = DialogFactory.createProgressDialog(this, new DialogInterface.OnCancelListener() {
                    public void onCancel(DialogInterface dialog) {
                        PlaceMsgService.getInstance().cancel();
                    }
                });
                progressDialog.setMessage(getResources().getString(R.string.IDS_DOWNLOADING_MESSAGES) + getResources().getString(R.string.IDS_ELLIPSIS));
                progressDialog.setIndeterminate(true);
                retDialog = progressDialog;
                break;
            }
            case 1: {
                View content = View.inflate(this, R.layout.dialog_message, null);
                final TextView mTextView = (TextView)content.findViewById(R.id.dialog_message_content);
                mTextView.setText(R.string.IDS_DELETE_ALL_SENT_MESSAGES);
                String titleString = getString(R.string.IDS_DELETE_SENT) + getString(R.string.IDS_QUESTION_MARK);
                retDialog = DialogFactory.createAlertBuilder(this, false)
                .setTitle(titleString)
                .setView(content)
                .setPositiveButton(R.string.IDS_YES, new DialogInterface.OnClickListener() {
                    // Clears the sent box and invalidates the rows so the list redraws from the
                    // emptied store; choosing No leaves the store as it is.
                    public void onClick(DialogInterface dialog, int which) {
                        AppContext.getInstance(PlaceMsgShareActivity.this).getDataManager().getPlaceMessageStore().clearSentMessages();
                        listView.invalidateViews();
                    }
                })
                .setNegativeButton(R.string.IDS_NO, new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int which) {

                    }
                }).create();
                break;
            }
            case 2: {
                View content = View.inflate(this, R.layout.dialog_message, null);
                final TextView mTextView = (TextView)content.findViewById(R.id.dialog_message_content);
                mTextView.setText(R.string.IDS_DELETE_ALL_MESSAGES_IN_INBOX);
                String titleString = getString(R.string.IDS_DELETE_INBOX) + getString(R.string.IDS_QUESTION_MARK);
                retDialog = DialogFactory.createAlertBuilder(this, false)
                .setTitle(titleString)
                .setView(content)
                .setPositiveButton(R.string.IDS_YES, new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int which) {
                        // Same as the sent-box confirmation, but for the inbox.
                        AppContext.getInstance(PlaceMsgShareActivity.this).getDataManager().getPlaceMessageStore().clearInboxMessages();
                        listView.invalidateViews();
                    }
                })
                .setNegativeButton(R.string.IDS_NO, new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int which) {

                    }
                }).create();
                break;
            }
            case 3: {
                retDialog = new ErrorDialog(context, new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int which) {
                        handler.sendEmptyMessage(4);
                    }
                }, R.string.IDS_COULD_NOT_PROCESS_YOUR_REQUEST);
                break;
            }
            case 4: {
                View content = View.inflate(this, R.layout.dialog_message, null);
                final TextView mTextView = (TextView)content.findViewById(R.id.dialog_message_content);
                mTextView.setText(R.string.IDS_DELETE_ALL_MESSAGES);
                String titleString = getString(R.string.IDS_DELETE_ALL) + getString(R.string.IDS_QUESTION_MARK);
                retDialog = DialogFactory.createAlertBuilder(this, false)
                .setTitle(titleString)
                .setView(content)
                .setPositiveButton(R.string.IDS_YES, new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int which) {
                        // Clears both boxes through the store's clear-all call.
                        AppContext.getInstance(PlaceMsgShareActivity.this).getDataManager().getPlaceMessageStore().clearAllMessages();
                        listView.invalidateViews();
                    }
                })
                .setNegativeButton(R.string.IDS_NO, new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int which) {

                    }
                }).create();
                break;
            }
            case 5: {
                retDialog = DialogFactory.createAlertBuilder(this, true)
                .setTitle(R.string.IDS_WARNING)
                .setMessage(failedCount + " " + getString(R.string.IDS_MESSAGES_COULD_NOT_BE_DOWNLOADED))
                .setPositiveButton(R.string.IDS_OK, new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int which) {
                        // Pressing OK resets the store's failed count to -1 once the warning has
                        // been seen.
                        AppContext.getInstance(PlaceMsgShareActivity.this).getDataManager().getPlaceMessageStore().setFailedCount(-1);
                    }
                }).create();
                break;
            }
            case 6:
                progressDialog = DialogFactory.createProgressDialog(this, null);
                progressDialog.setMessage(getString(R.string.IDS_LOGGING_OUT_FACEBOOK));
                progressDialog.setIndeterminate(true);
                retDialog = progressDialog;
                break;
            // The dialog cannot be cancelled, so the user has to press OK, which resets the
            // store's failed count to -1.
            case 7:
                retDialog = DialogFactory.createAlertBuilder(this, true)
                .setCancelable(false)
                .setMessage(warningMessage)
                .setPositiveButton(R.string.IDS_OK, new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int which) {
                        AppContext.getInstance(PlaceMsgShareActivity.this).getDataManager().getPlaceMessageStore().setFailedCount(-1);
                    }
                }).create();
                break;
            // Exit confirmation from DialogUtil, opened by the exit menu item.
            case 3927450:
                retDialog = DialogUtil.createExitDialog(this);
                break;
            default:
                break;
        }

        return retDialog;
    }

	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		MenuInflater menuInlater = getMenuInflater();
		menuInlater.inflate(R.menu.share_place_msg_menu, menu);

		// In test mode the home and exit items are hidden.
		if (getIntent().getIntExtra("test", -1) == oneValue) {

			menu.findItem(R.id.menu_home).setVisible(false);
			menu.findItem(R.id.menu_exit).setVisible(false);

		}

		return super.onCreateOptionsMenu(menu);
	}

	@Override
	protected void onNewIntent(Intent intent) {
		// A sync request arriving through a new intent is skipped while a sync is already running.
		if (intent.getBooleanExtra("sync_new_message", false) && !syncing) {
			handler.sendEmptyMessageDelayed(3, 50);
		}

		// Each flag is removed from the delivered intent before acting on it. A restart logout
		// relaunches this activity and finishes this instance.
		if (intent.getBooleanExtra("fb_logout_flag", false)) {
			intent.removeExtra("fb_logout_flag");

			logoutFacebook(false);
		}

		if (intent.getBooleanExtra("fb_restart_flag", false)) {
			intent.removeExtra("fb_restart_flag");

			logoutFacebook(true);
		}

		super.onNewIntent(intent);
	}

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            case R.id.menu_home:
                HomeNavigator.goHome(this);
                break;
            case R.id.menu_exit:
                showSafeDialog(3927450);
                break;
            case R.id.sync_inbox:
                // Goes through the handler, so the sync starts just like the other sync paths.
                handler.sendEmptyMessage(6);
                break;
            case R.id.clear_inbox:
                showSafeDialog(2);
                break;
            case R.id.clear_sentbox:
                showSafeDialog(1);
                break;
            case R.id.clear_all:
                showSafeDialog(4);
                break;
            case R.id.fb_logout:
                logoutFacebook(false);
                break;
            default:
                DialogUtil.handleMenuItem(this);
                break;
        }
        // Reports every item as handled, including those passed to DialogUtil in the default
        // branch.
        return true;
    }

    @Override
    protected void onPrepareDialog(int id, Dialog dialog) {
        // Dialogs are reused after first creation, so texts that depend on current state are set
        // again on every show: id 5 rebuilds its count text and id 7 takes the current
        // warningMessage.
        if (id == 0) {
            ProgressDialog progressDialog = (ProgressDialog)dialog;
            progressDialog.setMessage(getResources().getString(R.string.IDS_DOWNLOADING_MESSAGES) + getResources().getString(R.string.IDS_ELLIPSIS));
        } else if (id == 5) {
            AlertDialog alertDialog = (AlertDialog)dialog;
            alertDialog.setMessage(failedCount + " " + getString(R.string.IDS_MESSAGES_COULD_NOT_BE_DOWNLOADED));
        } else if (id == 7){
            AlertDialog alert = (AlertDialog)dialog;
            alert.setMessage(warningMessage);
        } else if (id == 6) {
            ProgressDialog progress = (ProgressDialog)dialog;
            progress.setMessage(getString(R.string.IDS_LOGGING_OUT_FACEBOOK));
        }
        super.onPrepareDialog(id, dialog);
    }

	@Override
	public boolean onPrepareOptionsMenu(Menu menu) {
		// Runs each time the menu opens. Facebook logout is visible only while logged in, each
		// clear item is enabled only when its box is non-empty, and clear_all when either box is.
		// For example, inbox 0 and sent 2 enable clear_sentbox and clear_all and disable
		// clear_inbox.
		int sentCount = AppContext.getInstance(this).getDataManager().getPlaceMessageStore().getSentCount(),
				inboxCount = AppContext.getInstance(this).getDataManager().getPlaceMessageStore().getInboxCount();

		/*
		 * for facebook start.
		 */
		if (!facebookManager.isLoggedIn()) {
			menu.findItem(R.id.fb_logout).setVisible(false);
		} else {
			menu.findItem(R.id.fb_logout).setVisible(true);
		}

		if (sentCount > zeroValue) {
			menu.findItem(R.id.clear_sentbox).setEnabled(true);
		} else
			menu.findItem(R.id.clear_sentbox).setEnabled(false);

		if (inboxCount > zeroValue) {
			menu.findItem(R.id.clear_inbox).setEnabled(true);
		} else
			menu.findItem(R.id.clear_inbox).setEnabled(false);

		if (inboxCount > zeroValue || sentCount > zeroValue) {
			menu.findItem(R.id.clear_all).setEnabled(true);
		} else
			menu.findItem(R.id.clear_all).setEnabled(false);

		return super.onPrepareOptionsMenu(menu);
	}

	@Override
	protected void onResume() {
		// At most one Facebook flag is acted on per resume, checked in the order login, logout,
		// restart. Each is removed from the activity's intent so a later resume does not repeat
		// it.
		if (getIntent().getBooleanExtra("fb_login_flag", false)) {
			getIntent().removeExtra("fb_login_flag");

			handleFacebookLogin();
		} else if (getIntent().getBooleanExtra("fb_logout_flag", false)) {
			getIntent().removeExtra("fb_logout_flag");

			logoutFacebook(false);
		} else if (getIntent().getBooleanExtra("fb_restart_flag", false)) {
			getIntent().removeExtra("fb_restart_flag");

			logoutFacebook(true);
		}

		if (listView != null) {
			// A fresh adapter on every resume lets the list show changes made in MsgBoxActivity or
			// by the clear dialogs.
			listView.setAdapter(new ExpAdapter(this, this));
		}
		super.onResume();
		if (pendingRequestCode != -oneValue) {
			listView.setSelection(pendingRequestCode);
		}

	}

    @Override
    protected void onStop() {
        // progressDialog holds whichever progress dialog, 0 or 6, was created last; it is
        // dismissed if still showing when the activity stops.
        if (progressDialog != null && progressDialog.isShowing()) {
            progressDialog.dismiss();
        }
        super.onStop();
    }

}
