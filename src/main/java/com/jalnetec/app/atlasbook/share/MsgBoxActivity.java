/*
 * Shows the place messages of one box, picked by the "type" extra, in a searchable list, and lets
 * the user reply, forward, resend, call or delete them through a long-press context menu and an
 * options menu. onCreate wires the views, listeners and handler, and onResume and
 * onRestoreInstanceState rebuild the MessageListAdapter for boxType. onContextItemSelected stores
 * selectedMessage before any dialog is shown, because onCreateDialog and onPrepareDialog build the
 * call choices from it. Cursors passed to startManagingCursor are kept in managedCursors and
 * closed in onDestroy. Delete outcomes reach the handler through sendDeleteResult as a message
 * whose what is 2.
 */
package com.jalnetec.app.atlasbook.share;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.database.MergeCursor;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.provider.ContactsContract;
import android.telephony.PhoneNumberUtils;
import android.text.TextUtils;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.jalnetec.app.atlasbook.commonui.BaseActivity;
import com.jalnetec.app.atlasbook.commonui.SearchEditTextView;
import com.jalnetec.app.atlasbook.commonui.WizardController;
import com.jalnetec.app.atlasbook.core.AppSettings;
import com.jalnetec.app.atlasbook.core.AppContext;
import com.jalnetec.app.atlasbook.core.data.PlaceMessageItem;
import com.jalnetec.app.util.CommonUtils;
import com.jalnetec.app.util.DialogFactory;
import com.jalnetec.app.util.DialogUtil;
import com.jalnetec.app.util.HomeNavigator;
import com.jalnetec.app.util.log.Logger;
import com.jalnetec.nb.data.Place;
import com.vznavigator.Tablet.R;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;

public class MsgBoxActivity extends BaseActivity {

  public static final int ACTION_REPLY = 0;
  public static final int ACTION_SHARE = 1;

  private final int dialogIdCallOne = 1;
  private final int dialogIdCallTwo = 2;

  /**
   * Created in onCreate, so sendDeleteResult can only post to it once onCreate has run.
   */
  Handler handler;

  private SearchEditTextView searchView;

  ListView messageList;

  /**
   * Context menu item ids run 0 to 5, starting from ACTION_REPLY. The switch in
   * onContextItemSelected matches these exact values, so they must stay consecutive and distinct.
   */
  private static final int itemReply = ACTION_REPLY;
  private static final int itemForward = ACTION_SHARE;
  private static final int itemCall = itemForward + 1;
  private static final int itemDelete = itemCall + 1;
  private static final int itemDeleteAll = itemDelete + 1;
  private static final int itemResend = itemDeleteAll + 1;

  /**
   * Set from the long-pressed row in onContextItemSelected. buildDialogItems reads it when the
   * call dialog is created or prepared.
   */
  PlaceMessageItem selectedMessage;

  /**
   * Reapplied as the list selection each time the adapter is rebuilt. Nothing shown here changes
   * it from 0.
   */
  int selectedPosition = 0;

  /**
   * Comes from the "type" extra, with 0 when it is absent. 0 turns on the sender choice, the inbox
   * delete-all dialog and the inbox-count reset. 1 turns on the recipient choice.
   */
  int boxType;

  private final int unusedZero = 0;

  /**
   * Dialog ids in use: 0 for the call choices, 2 for sent delete-all, 3 for inbox delete-all, 4
   * for the single-message confirm, and 3927450 for exit. They must stay distinct because
   * onCreateDialog branches on them.
   */
  private final int menuIdDeleteAll = 2;

  private final int menuIdDeleteOne = 3;

  /**
   * Bundle key under which sendDeleteResult stores whether more than one message was deleted.
   */
  String pluralDeletedKey = "PLURAL_DELETED";

  /**
   * Also used as the id of the options-menu delete-all item, which onOptionsItemSelected matches.
   */
  private final int menuIdDeleteInbox = 4;

  private MenuItem deleteAllItem;

  Context appContext;

  /**
   * Guarded by synchronizing on the list itself in every method that touches it.
   */
  private ArrayList managedCursors = new ArrayList();

  HashMap extraMap;

  private String describePlace(Place place) {
    // Location type 3 is labelled with the airport and area name, and the place name is ignored.
    if (place.getLocation().getType() == 3) {
      return "<b>" + place.getLocation().getAirport() + "</b> - " + place.getLocation().getAreaName();
    }

    String desc;
    // A null or blank name, such as "  ", which trims to length 0, gives the formatted location
    // with no bold prefix.
    if ((place.getName() == null) || (place.getName().trim().length() == 0)) {
      desc = CommonUtils.formatLocation(place.getLocation());
    } else {
      desc = "<b>" + place.getName() + "</b> - " + CommonUtils.formatLocation(place.getLocation());
    }

    return desc;
  }

  /**
   * Both actions open PlaceMsgNewActivity. ACTION_REPLY passes the sender number. ACTION_SHARE
   * passes the message text and sets up the shared WizardController before the activity starts.
   */
  private void performAction(int action, PlaceMessageItem smsRecord) {
    Intent intent = new Intent();
    intent.setClass(this, PlaceMsgNewActivity.class);
    // An action other than ACTION_REPLY or ACTION_SHARE matches no case, so nothing starts.
    switch (action) {
      case ACTION_REPLY:
        String phoneNum = smsRecord.getIncoming().getSenderNumber();
        intent.putExtra("phone_number", phoneNum);
        startActivity(intent);
        break;
      case ACTION_SHARE:
        String msgText = smsRecord.getPlaceMessage().getMessage();
        intent.putExtra("msg_content", msgText);
        intent.putExtra("clean_wizard", false);
        String wizTitle;
        // Same title rule as in describePlace for type 3. Any other type shows only the bold
        // formatted place name.
        if (smsRecord.getPlaceMessage().getPlace().getLocation().getType() == 3) {
          wizTitle =
              "<b>" + smsRecord.getPlaceMessage().getPlace().getLocation().getAirport() + "</b> - " + smsRecord.getPlaceMessage().getPlace().getLocation().getAreaName();
        } else {
          wizTitle = "<b>" + CommonUtils.formatPlaceName(smsRecord.getPlaceMessage().getPlace()) + "</b>";
        }

        WizardController.getInstance(this, (byte) 2).setHeader(R.drawable.address_icon, wizTitle)
            .setPlace(smsRecord.getPlaceMessage().getPlace()).setListItemType(1);
        startActivity(intent);
        break;
    }

  }

  void sendDeleteResult(Object[] args) {
    boolean isPlural = false;
    // The count must arrive as an Integer in args[0]. A count of 1 gives false and 3 gives true.
    // Null, empty or wrongly typed args log an error and still send false.
    if ((args != null) && (args.length > 0) && (args[0] != null) && Integer.class == args[0].getClass()) {
      isPlural = ((Integer) args[0]).intValue() > 1;
    } else {
      Logger.error(new IllegalStateException("Unexcpected Logic Branch!"), "should not get here!");
    }
    // what = 2 is the code the handler receives for a delete result.
    Message message = new Message();
    message.getData().putBoolean(this.pluralDeletedKey, isPlural);
    message.what = 2;
    this.handler.sendMessage(message);
  }

  // Replaces the number or e-mail address in the builder with the matching contact's name.
  private boolean resolveContactName(Context appContext, StringBuilder number) {

    String phoneNumber = CommonUtils.formatPhoneNumber(number.toString());
    // When the first dash is among the first three characters, the text before it is dropped and
    // the dash is kept, so a formatted "1-800-555-1234" becomes "-800-555-1234".
    if (phoneNumber.indexOf('-') <= 2 && phoneNumber.indexOf('-') != -1) {
      phoneNumber = phoneNumber.substring(phoneNumber.indexOf('-'));
    }

    // stripSeparators keeps the dialable characters in order. Example:
    // "-800-555-1234" gives "8005551234".
    StringBuilder sb = new StringBuilder(PhoneNumberUtils.stripSeparators(phoneNumber));
    String[] selectionArgs = { sb.toString().trim() };
    String where = ContactsContract.CommonDataKinds.Phone.NUMBER + "=?";
    // managedQuery registers the cursor through the overridden startManagingCursor, so it also
    // ends up in managedCursors.
    Cursor cursor = managedQuery(ContactsContract.CommonDataKinds.Phone.CONTENT_URI, CommonUtils.PHONE_PROJECTION, where,
        selectionArgs, ContactsContract.CommonDataKinds.Phone.DISPLAY_NAME + " ASC");

    // The e-mail lookup uses the untouched input, since an address is not phone-formatted.
    String[] selectionEmailArgs = { number.toString().trim() };
    String whereEmail = ContactsContract.CommonDataKinds.Email.MIMETYPE + "='vnd.android.cursor.item/email_v2'";
    whereEmail += " AND " + ContactsContract.CommonDataKinds.Email.DATA + "=?";
    Cursor cursorEmail = managedQuery(ContactsContract.CommonDataKinds.Email.CONTENT_URI, CommonUtils.EMAIL_PROJECTION,
        whereEmail, selectionEmailArgs, ContactsContract.CommonDataKinds.Email.DISPLAY_NAME + " ASC");
    // Phone rows come before e-mail rows, so when both match, the name comes from the first phone
    // row, column 0 of its projection.
    MergeCursor mc = new MergeCursor(new Cursor[] { cursor, cursorEmail });

    try {
      // The builder is cleared only after a non-empty or null name is found. On every false return
      // it keeps its original text.
      if (mc.moveToFirst() && (mc.getString(0) == null || mc.getString(0).length() != 0)) {
        String name;
        number.delete(0, number.length());
        if (mc.getString(0) == null) {
          name = getString(R.string.IDS_NA);
        } else {
          name = mc.getString(0);
        }
        number.append(name);
      } else {
        return false;
      }
    } catch (NullPointerException e) {
      return false;
    } finally {
      mc.close();
    }

    return true;

  }

  boolean removeMessage(PlaceMessageItem message) {
    // Returns whatever the place message store reports for the deletion.
    return AppContext.getInstance().getDataManager().getPlaceMessageStore().deleteMessage(message);
  }

  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    Context context = this;

    CommonUtils.applyScreenSettings(context);
    setContentView(R.layout.loc_wizard_choose_list_activity);

    DialogUtil.setupPanel(this, R.id.l_r_main_panel);

    appContext = this;

    Intent intent = getIntent();
    String title = intent.getStringExtra("box_title");
    final TextView titleView = (TextView) findViewById(R.id.loc_wizard_list_name);
    titleView.setText(title);

    this.boxType = getIntent().getIntExtra("type", 0);

    // Only for box 0: when the inbox level exceeds 100, the full flag and counts are reset before
    // the notifier is cleared.
    if ((boxType == 0) && (AppSettings.getInstance(context).getInboxLevel() > 100.0d)) {
      AppSettings.getInstance(appContext).setInboxFull(false);
      AppSettings.getInstance(appContext).setInboxCounts(0, 0);
      AppContext.getInstance().getMessageNotifier().clear(getApplicationContext());
    }

    searchView = ((SearchEditTextView) findViewById(R.id.loc_wizard_list_text));
    searchView.setEllipsize(TextUtils.TruncateAt.END);

    final ImageView logo = (ImageView) findViewById(R.id.air_port_search);
    logo.setVisibility(View.GONE);

    // Must follow the searchView lookup, since setupSearch calls methods on it.
    setupSearch();

    messageList = (ListView) findViewById(R.id.loc_wizard_list);
    messageList.setCacheColorHint(android.graphics.Color.TRANSPARENT);
    final TextView empty = (TextView) findViewById(R.id.loc_wizard_list_empty_text);
    empty.setText(R.string.IDS_NO_MESSAGES);
    messageList.setEmptyView(empty);

    // Each listener receives this activity. The context-menu listener supplies the items that
    // onContextItemSelected handles.
    messageList.setOnItemClickListener(new ListItemClickListener(this));
    messageList.setOnCreateContextMenuListener(new ContextMenuCreateListener(this));

    handler = new ActivityHandler(this);

    setTheme(R.style.Theme_Dialog);

  }

  @Override
  protected void onDestroy() {
    closeManagedCursors();
    super.onDestroy();
  }

  @Override
  protected void onNewIntent(Intent intent) {
    super.onNewIntent(intent);
    // Defaulting to the current boxType means an intent with no "type" leaves this instance as it
    // is.
    int type = intent.getIntExtra("type", this.boxType);
    if (type != this.boxType) {
      // A different box type is opened as a new activity with the same extras, so onCreate runs
      // again with the new title and type, and this one finishes.
      Intent nIntent = new Intent();
      nIntent.setClass(this, MsgBoxActivity.class);
      nIntent.putExtras(intent);
      startActivity(nIntent);
      finish();
    }
  }

  /**
   * Choices in order: place (if the place has phone numbers), sender (box 0, not an e-mail
   * address, not empty), recipient (box 1, not an e-mail address), then new number. New number is
   * always added, so the array never has fewer than one entry.
   */
  private String[] buildDialogItems(PlaceMessageItem selected) {
    final ArrayList choiceList = new ArrayList();

    if (selected.getPlaceMessage().getPlace().getPhoneNumberCount() > 0) {
      choiceList.add(getString(R.string.IDS_PLACE));
    }
    if (boxType == 0 && !selected.getIncoming().getSenderNumber().contains("@")
        && !selected.getIncoming().getSenderNumber().equals("")) {
      choiceList.add(getString(R.string.IDS_SENDER));
    }
    if ((boxType == 1) && !selected.getOutgoing().getRecipient().contains("@")) {
      choiceList.add(getString(R.string.IDS_RECIPIENT));
    }
    choiceList.add(getString(R.string.IDS_NEW_NUMBER));

    return (String[]) choiceList.toArray(new String[choiceList.size()]);
  }

  private void setupSearch() {
    searchView.setHintRes(R.string.IDS_PHONE_NUMBER_NAME_OR_ADDRESS);

    searchView.addTextChangedListener(new SearchTextWatcher(this));
  }

  @Override
  protected Dialog onCreateDialog(int dialogId) {
    Dialog dialog;

    if (dialogId == 0) {
      String[] items = buildDialogItems(selectedMessage);

      // The setAdapter listener is replaced on the next line by a list-item listener that also
      // gets the dialog.
      AlertDialog calldialog = DialogFactory.createBuilder(this, false)
          .setAdapter(new ArrayAdapter(this, R.layout.call_list_item, items), new CallOptionClickListener(this))
          .setTitle(getString(R.string.IDS_CALL_NUMBER) + "?").create();
      calldialog.getListView().setOnItemClickListener(new CallOptionClickListener(this, calldialog));
      dialog = calldialog;
    } else if (dialogId == 3927450) {

      dialog = DialogUtil.createExitDialog(this);

    } else if (dialogId == menuIdDeleteOne) {
      View layout = View.inflate(this, R.layout.dialog_message, null);

      TextView message = ((TextView) layout.findViewById(R.id.dialog_message_content));
      message.setText(R.string.IDS_DELETE_ALL_MESSAGES_IN_INBOX);

      String title = getString(R.string.IDS_DELETE_INBOX) + getString(R.string.IDS_QUESTION_MARK);
      dialog = DialogFactory.createBuilder(this, false).setTitle(title).setView(layout)
          .setPositiveButton(R.string.IDS_YES, new InboxDeleteYesListener(this))
          .setNegativeButton(R.string.IDS_NO, new InboxDeleteNoListener(this)).create();
    } else if (dialogId == menuIdDeleteAll) {
      View layout = View.inflate(this, R.layout.dialog_message, null);

      TextView message = ((TextView) layout.findViewById(R.id.dialog_message_content));
      message.setText(R.string.IDS_DELETE_ALL_SENT_MESSAGES);

      String title = getString(R.string.IDS_DELETE_SENT) + getString(R.string.IDS_QUESTION_MARK);
      dialog = DialogFactory.createBuilder(this, false).setTitle(title).setView(layout)
          .setPositiveButton(R.string.IDS_YES, new SentDeleteYesListener(this))
          .setNegativeButton(R.string.IDS_NO, new SentDeleteNoListener(this)).create();
    } else if (dialogId == menuIdDeleteInbox) {
      dialog = DialogFactory.createBuilder(this, false).setMessage(getString(R.string.IDS_DELETE_THIS_MESSAGE))
          .setPositiveButton(R.string.IDS_YES, new DeleteMessageYesListener(this))
          .setNegativeButton(R.string.IDS_NO, new DeleteMessageNoListener(this)).create();
    } else {
      dialog = super.onCreateDialog(dialogId);
    }
    return dialog;
  }

  @Override
  public boolean onCreateOptionsMenu(Menu menu) {
    // Added before the shared menu is inflated. Group and order both use unusedZero.
    deleteAllItem = menu.add(unusedZero, menuIdDeleteInbox, unusedZero, R.string.IDS_DELETE_ALL).setIcon(
        R.drawable.menu_erase_all);
    getMenuInflater().inflate(R.menu.basic_option_menu, menu);
    return true;
  }

  @Override
  public boolean onOptionsItemSelected(MenuItem item) {
    boolean result = false;
    switch (item.getItemId()) {
      case R.id.menu_exit:
        showDialog(3927450);
        result = true;
        break;
      case R.id.menu_home:
        HomeNavigator.goHome(this);
        result = true;
        break;
      // Box 0 opens the inbox delete-all dialog (id 3). Any other box opens the sent delete-all
      // dialog (id 2). Unmatched ids return false without calling super.
      case menuIdDeleteInbox:

        if (boxType == 0) {
          showDialog(menuIdDeleteOne);
        } else {
          showDialog(menuIdDeleteAll);
        }
        result = true;
        break;
    }
    return result;
  }

  @Override
  protected void onPrepareDialog(int dialogId, Dialog dialog) {
    // Android keeps a dialog after it is first created, so the items and listener are rebuilt here
    // for the current selectedMessage each time it is shown.
    if (dialogId == 0) {
      String[] items = buildDialogItems(selectedMessage);
      ((AlertDialog) dialog).getListView().setAdapter(new ArrayAdapter(this, R.layout.call_list_item, items));
      ((AlertDialog) dialog).getListView().setOnItemClickListener(new CallOptionClickListener(this, dialog));
    }
    super.onPrepareDialog(dialogId, dialog);
  }

  @Override
  public boolean onPrepareOptionsMenu(Menu menu) {
    if (deleteAllItem != null) {
      // Delete-all is disabled while the list adapter is empty and enabled otherwise.
      if (messageList.getAdapter().getCount() == unusedZero) {
        deleteAllItem.setEnabled(false);
      } else {
        deleteAllItem.setEnabled(true);
      }
    }
    return super.onPrepareOptionsMenu(menu);
  }

  @Override
  protected void onRestoreInstanceState(Bundle savedInstanceState) {

    if (messageList != null) {
      // The adapter is rebuilt for boxType, and the selection goes back to selectedPosition.
      messageList.setAdapter(new MessageListAdapter(this, this, this.boxType));
      messageList.setSelection(selectedPosition);
    }

    super.onRestoreInstanceState(savedInstanceState);
  }

  @Override
  protected void onResume() {
    // The search text is reset before a new adapter replaces the old one on each resume.
    searchView.setText("");
    if (messageList != null) {
      messageList.setAdapter(new MessageListAdapter(this, this, this.boxType));
      messageList.setSelection(selectedPosition);
    }
    super.onResume();
  }

  @Override
  public void startManagingCursor(Cursor c) {
    synchronized (managedCursors) {
      if (!managedCursors.contains(c)) {
        managedCursors.add(c);
      }
    }
  }

  @Override
  public void stopManagingCursor(Cursor c) {
    synchronized (managedCursors) {
      // Removes the cursor from tracking without closing it.
      managedCursors.remove(c);
    }
  }

  /**
   * Closes every tracked cursor but leaves them in the list. It runs from onDestroy before
   * super.onDestroy.
   */
  private void closeManagedCursors() {
    synchronized (managedCursors) {
      for (Iterator iter = managedCursors.iterator(); iter.hasNext();) {
        Cursor c = (Cursor) iter.next();
        c.close();
      }
    }
  }

  @Override
  public boolean onContextItemSelected(MenuItem item) {
    AdapterView.AdapterContextMenuInfo info = (AdapterView.AdapterContextMenuInfo) item.getMenuInfo();
    // The row is resolved before the switch so that the dialogs opened below see the same
    // selectedMessage.
    selectedMessage = (PlaceMessageItem) messageList.getAdapter().getItem(info.position);
    switch (item.getItemId()) {
      case itemReply:

        performAction(ACTION_REPLY, selectedMessage);

        break;
      case itemForward:

        performAction(ACTION_SHARE, selectedMessage);

        break;

      case itemCall:
        String[] dialogItems = buildDialogItems(selectedMessage);

        // A single choice can only be "new number", so the dialer opens with an empty number and
        // no dialog. For example, box 0 with a place that has no phones and an e-mail sender.
        if (dialogItems.length == 1) {
          DialogUtil.dialNumber(appContext, "");
        } else {
          showDialog(0);
        }
        break;

      case itemDelete:
        showDialog(menuIdDeleteInbox);
        break;

      case itemDeleteAll:
        if (boxType == 0) {
          showDialog(menuIdDeleteOne);
        } else {
          showDialog(menuIdDeleteAll);
        }
        break;

      // Like a share, but it also passes the original recipient as "phone_number" so the new
      // message is addressed to the same recipient.
      case itemResend:
        Intent intent = new Intent();
        String msgText = selectedMessage.getPlaceMessage().getMessage();
        intent.putExtra("msg_content", msgText);
        intent.putExtra("clean_wizard", false);
        intent.putExtra("phone_number", selectedMessage.getOutgoing().getRecipient());
        intent.setClass(this, PlaceMsgNewActivity.class);
        String wizTitle;
        if (selectedMessage.getPlaceMessage().getPlace().getLocation().getType() == 3) {
          wizTitle =
              "<b>" + selectedMessage.getPlaceMessage().getPlace().getLocation().getAirport() + "</b> - "
                  + selectedMessage.getPlaceMessage().getPlace().getLocation().getAreaName();
        } else {
          wizTitle = "<b>" + CommonUtils.formatPlaceName(selectedMessage.getPlaceMessage().getPlace()) + "</b>";
        }

        WizardController.getInstance(this, (byte) 2).setHeader(R.drawable.address_icon, wizTitle)
            .setPlace(selectedMessage.getPlaceMessage().getPlace()).setListItemType(1);
        startActivity(intent);
        break;

      default:
        DialogUtil.handleUnknownAction(this);
    }
    // The result of super is returned for every item, including those handled above.
    return super.onContextItemSelected(item);
  }
}
