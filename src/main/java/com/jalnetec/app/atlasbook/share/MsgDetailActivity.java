/*
 * Shows the inbox or sent place messages one per page inside a swipeable DragableSpace, with arrow
 * buttons, an "n of total" counter, a bottom button bar, an options menu and call and delete
 * dialogs. onCreate reads the starting position and the message type from the intent, and
 * loadMessages requests the message list with a listener that is given this activity. setupViews
 * needs the messages list to be filled first. It then resolves contact names, builds the page for
 * the current position and wires the navigation. The fields position, messages, messageType,
 * dragableSpace and contactNames are shared across the view-building, menu, dialog and lifecycle
 * methods, and position always indexes into messages.
 */
package com.jalnetec.app.atlasbook.share;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;
import android.database.Cursor;
import android.database.MergeCursor;
import android.os.Bundle;
import android.provider.ContactsContract;
import android.telephony.PhoneNumberUtils;
import android.text.Html;
import android.view.Gravity;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.jalnetec.app.atlasbook.commonui.BaseActivity;
import com.jalnetec.app.atlasbook.core.AppContext;
import com.jalnetec.app.atlasbook.core.data.CurrentLocation;
import com.jalnetec.app.atlasbook.core.data.PlaceMessageItem;
import com.jalnetec.app.atlasbook.search.ButtonBar;
import com.jalnetec.app.atlasbook.search.ButtonBarEventListener;
import com.jalnetec.app.atlasbook.search.DragableSpace;
import com.jalnetec.app.util.CommonUtils;
import com.jalnetec.app.util.CustomLinkGroup;
import com.jalnetec.app.util.DialogFactory;
import com.jalnetec.app.util.DialogUtil;
import com.jalnetec.app.util.HomeNavigator;
import com.jalnetec.app.util.log.Logger;
import com.jalnetec.nb.data.Location;
import com.jalnetec.nb.data.Place;
import com.jalnetec.util.DateTimeUtil;
import com.vznavigator.Tablet.R;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Hashtable;

public class MsgDetailActivity extends BaseActivity {
    
    /**
     * Builds the page structure around the current message: finds the parent layout and arrows,
     * resolves contact names, adjusts position, replaces the DragableSpace, adds the button bar
     * and refreshes the counter and title. Requires messages to be non-null and position to be
     * below messages.size(), because createMessageView(position) reads that element directly.
     */
    final void setupViews(int previousMessageCount) {

        parentLayout = (LinearLayout)findViewById(R.id.resultview_linear_parent);
        
        leftArrow = (ImageView)findViewById(R.id.nb_left);
        rightArrow = (ImageView)findViewById(R.id.nb_right);
        
        leftArrow.setOnClickListener(new LeftArrowClickListener(this));
        
        rightArrow.setOnClickListener(new RightArrowClickListener(this));
        
        countText = (TextView)findViewById( R.id.nlr_count );
        loadContactNames();
        
        // lastPausedCount starts at -1, so the first setup never shifts. Example: paused at
        // position 2 with 5 messages, now 7 messages, so position becomes 2 + 7 - 5 = 4.
        if( previousMessageCount > lastPausedCount && lastPausedCount > 0 ) {
        
            position = position + previousMessageCount - lastPausedCount; 
        
        } 
        
        // Only the current message gets a real view here. The DragableSpace is told the total
        // count so it can size its pages, and refreshPage later fills other indices on demand.
        replaceDragableSpace( messages.size(), createMessageView( position ) );
        
        addButtonBar( BUTTON_ICONS, buttonLabels, buttonBarListener );
        updateNavButtons();
                
        updateTitleHint( position );
    }
    
    /**
     * A page whose id differs from its index has not been built by createMessageView (which sets
     * id = index). This includes the empty View placeholders from recycleNearbyViews, whose id is
     * View.NO_ID. Such a page is rebuilt in place and the message is marked selected. An
     * already-built page is left as is and is not re-selected.
     */
    final void refreshPage( int newIndex ) {
        if( ( dragableSpace.getChildAt( newIndex ).getId() != newIndex ) ) {
            dragableSpace.removeViewAt( newIndex );
            dragableSpace.addView(createMessageView( newIndex ), newIndex, fullLayoutParams );
            selectMessage((PlaceMessageItem)messages.get( newIndex ));
        }
    }
        
    /**
     * Inflates one message page and fills it from messages.get(index): banner, from/to line,
     * contact name, sender link, message text, place name, address, category, place phone, time
     * and coordinates. The view id is set to index so that refreshPage can tell real pages from
     * placeholders.
     */
    private View createMessageView( int index ) {
        View viewMsgDetail = View.inflate(this, R.layout.message_detail, null);
        viewMsgDetail.setId( index );
        PlaceMessageItem im = (PlaceMessageItem) messages.get(index);
        
        ImageView messageBanner = (ImageView) viewMsgDetail.findViewById( R.id.place_message_banner );
        // The default banner stays when the source is null.
        messageBanner.setImageResource( R.drawable.banner_web );
        
        String mxSrc = im.getSource();
        // Sources are compared ignoring case. Any source not listed falls through to the same
        // banner as the default.
        if( mxSrc != null ) {
            if( mxSrc.equalsIgnoreCase( "411connect" ) ) {
                messageBanner.setImageResource( R.drawable.banner_411search );
            } else if( mxSrc.equalsIgnoreCase( "vznavkgb" ) ) {
                messageBanner.setImageResource( R.drawable.banner_411search );
            } else if( mxSrc.equalsIgnoreCase( "vznavmob" ) ) {
                messageBanner.setImageResource( R.drawable.banner_mobile );
            } else if( mxSrc.equalsIgnoreCase( "ab" ) ) {
                messageBanner.setImageResource( R.drawable.banner_mobile );
            } else if( mxSrc.equalsIgnoreCase( "vznavhub" ) ) {
                messageBanner.setImageResource( R.drawable.banner_hub );
            } else if( mxSrc.equalsIgnoreCase( "vznavweb" ) ) {
                messageBanner.setImageResource( R.drawable.banner_web );
            } else if( mxSrc.equalsIgnoreCase( "abweb" ) ) {
                messageBanner.setImageResource( R.drawable.banner_web );
            } else {
                messageBanner.setImageResource( R.drawable.banner_web );
            }
        }

        fromToText = (TextView)viewMsgDetail.findViewById( R.id.msg_detail_msg_from_to );

        String phoneNum;
        
        String fromOrTo = "";
        // Inbox pages show the sender with the "from" label. Sent pages show the recipient with
        // the "to" label.
        if( messageType == TYPE_INBOX ) {
            phoneNum = im.getIncoming().getSenderNumber();
            fromOrTo = "<b>" + getString( R.string.IDS_FROM ) + " </b>";
        } else {
            phoneNum = im.getOutgoing().getRecipient();
            fromOrTo = "<b>" + getString( R.string.IDS_TO ) + " </b>";
        }
        fromToText.setText(Html.fromHtml(fromOrTo));
        
        // getContactName returns "" when no names are loaded, or null when this number was never
        // resolved. Both cases hide the name line and lay the from/to row out horizontally.
        String title = getContactName( phoneNum );
        TextView titleView = (TextView)viewMsgDetail.findViewById( R.id.msg_detail_contact_name );
        LinearLayout fromToLayout = (LinearLayout)viewMsgDetail.findViewById( R.id.msg_detail_fromto_view );
        if( title == null || title.equals("") ) {
            titleView.setVisibility( View.GONE );
            
            fromToLayout.setOrientation( LinearLayout.HORIZONTAL );            
        } else {
            titleView.setText( title );
            
        }
        
        phoneNum = CommonUtils.formatPhoneNumber( phoneNum );
        
        ImageView imageCall = (ImageView)viewMsgDetail.findViewById( R.id.msg_detail_img_call );
        
        // No call icon is shown for an email address or an empty number.
        if( isEmailAddress( phoneNum ) || phoneNum.equals("") ) {
            imageCall.setVisibility( View.GONE );
        }

        
        // Email addresses are shown as plain text. Anything else becomes a CustomLinkGroup in the
        // phone row. senderLink is reassigned for every page built, so it refers to the most
        // recently built page's link, which is what MENU_CALL compares against the focused view.
        if( isEmailAddress( phoneNum ) ) {
            TextView identityText = (TextView) viewMsgDetail.findViewById( R.id.msg_detail_email_text );
            identityText.setText( phoneNum );
            identityText.setVisibility( View.VISIBLE );
        } else {
            senderLink = new CustomLinkGroup(MsgDetailActivity.this, null);
            senderLink.setLinkType( 0 );
            senderLink.setText(phoneNum);
            LinearLayout parentLayout = (LinearLayout)fromToLayout.findViewById( R.id.msg_detail_phone_view );
            parentLayout.addView(senderLink);
        }
        
        TextView msgContent = (TextView) viewMsgDetail.findViewById( R.id.msg_detail_msg_content );
        msgContent.setText(im.getPlaceMessage().getMessage());

        // Get the place object
        Place place = im.getPlaceMessage().getPlace();

        TextView placeName = (TextView) viewMsgDetail.findViewById( R.id.msg_detail_place_name );
        
        TextView addressView = (TextView) viewMsgDetail.findViewById( R.id.msg_detail_address );
        
        // Build the place name and display of the place name
        String addrname = getPlaceName(place);
        
        // Without a name, the name line is hidden and the address view gets a top margin from
        // find_view_line_margin instead.
        if( addrname == null || addrname.length() == 0 ) {

            placeName.setVisibility( View.GONE );

            LinearLayout.LayoutParams paras = new LinearLayout.LayoutParams(
                    LinearLayout.LayoutParams.FILL_PARENT,
                    LinearLayout.LayoutParams.WRAP_CONTENT );
            paras.topMargin = (int) getResources().getDimension( R.dimen.find_view_line_margin );
            addressView.setLayoutParams( paras );
        } else {
            placeName.setText( addrname );
        }
      
        // Format the address and display the address
        String address = CommonUtils.formatAddress(place.getLocation());
        addressView.setText( address );
        
        // category
        TextView categoryText = (TextView)viewMsgDetail.findViewById(R.id.msg_detail_cate);
        CharSequence categoryString = CommonUtils.getCategoryText(this, place);
        
        // The category line is hidden in three cases: no categories, a single category with an
        // empty code, or getCategoryText returning nothing. In the last case a default-category
        // label is still assigned to the hidden view.
        if (place.getCategoriesCount() == 0) {
            categoryText.setVisibility(View.GONE);
            categoryString = "";
        } else if (
                (place.getCategoriesCount() == 1) && 
                (place.getCategory(0).getCode().equalsIgnoreCase(""))
                ) {
            {
                categoryText.setVisibility(View.GONE);
                categoryString = "";
            }
        } else if (categoryString == null || categoryString.length() == 0) {
            categoryString = getString(R.string.IDS_CATEGORY) + " "
            + AppContext.fromContext(this).getSettings().getDefaultCategory().getDisplayName();
            categoryText.setVisibility(View.GONE);
        }
        categoryText.setText(categoryString);
        
        // phone
        phoneLink = new CustomLinkGroup(MsgDetailActivity.this, null);
        phoneLink.setLinkType(0);
        LinearLayout phoneLayout = (LinearLayout) viewMsgDetail.findViewById(R.id.phone_parent);

        phoneLayout.addView(phoneLink);
        // A CurrentLocation supplies its own phone string. Other places use their first phone
        // number after formatPhone. The phone row is hidden whenever the result is null or empty.
        if (place instanceof CurrentLocation) {
            // display phone number of current location.
            String phone = ((CurrentLocation) place).getPhoneString();
            if (phone != null && phone.length() > 0) {
                phoneLink.setText(phone);
            } else {
                viewMsgDetail.findViewById(R.id.phone_parent).setVisibility(View.GONE);
            }
        } else {

            if (place.getPhoneNumberCount() > 0) {
                String phone1 = CommonUtils.formatPhone(place.getPhoneNumber(0));
                if (phone1 != null && phone1.length() > 0) {
                    phoneLink.setText(phone1);
                } else {
                    viewMsgDetail.findViewById(R.id.phone_parent).setVisibility(View.GONE);
                }
            } else {
                viewMsgDetail.findViewById(R.id.phone_parent).setVisibility(View.GONE);
            }
        }

        
        TextView timeText = (TextView) viewMsgDetail.findViewById( R.id.msg_detail_time );
        
        String timeString = "";
        // Inbox timestamps go through getJavaTimeFromGPSTime before formatting, while sent
        // timestamps are formatted unchanged. The two labels also differ: the sent label adds a
        // colon.
        if( messageType == TYPE_INBOX ) {
            String time = CommonUtils.formatTime( DateTimeUtil.getJavaTimeFromGPSTime( im.getTimestamp() ), 10 );
            timeString = getString( R.string.IDS_RECEIVED ) + " " + time;
        } else {
            String time = CommonUtils.formatTime( im.getTimestamp(), 10 );
            timeString = getString( R.string.IDS_SENT ) + ": " + time;
        }
        timeText.setText(Html.fromHtml(timeString));
        
        TextView latitudeView = (TextView) viewMsgDetail.findViewById( R.id.loc_detail_lat );
        // The boolean passed to formatCoordinate is true for latitude and false for longitude.
        latitudeView.setText( getString( R.string.IDS_LAT ) + ": " + CommonUtils.formatCoordinate(this, place.getLocation().getLatitude(), true ) );
        
        TextView longitudeView = (TextView) viewMsgDetail.findViewById( R.id.loc_detail_lon );
        longitudeView.setText( getString( R.string.IDS_LON ) + ": " + CommonUtils.formatCoordinate(this, place.getLocation().getLongitude(), false ) );
        
        return viewMsgDetail;
    }
    
    private ButtonBarEventListener buttonBarListener = new MessageButtonBarListener(this);
    
    /**
     * -1 means the activity has not been paused yet. onPause stores messages.size() here, and
     * setupViews compares it with the current count.
     */
    private int lastPausedCount = -1;
    
    private View.OnClickListener clickListener = new MessageClickListener(this);    
    /**
     * addButtonBar overwrites slot 0 in place with the reply or resend icon. Because the array is
     * static, that change is shared by every instance of this activity.
     */
    private static final int[] BUTTON_ICONS = { R.drawable.reply,
        R.drawable.forward, R.drawable.go_btn_bar, R.drawable.ls_map, R.drawable.options };
    private ImageView leftArrow;
    private ImageView rightArrow;
    private LinearLayout parentLayout;
    
    /**
     * Picks the first label and icon by messageType, then builds a ButtonBar from an index-to-icon
     * Hashtable. labels is the buttonLabels array, so slot 0 is rewritten in the field itself.
     */
    private void addButtonBar( int[] iconsID, String[] labels, ButtonBarEventListener listener) {
        
        if( labels.length > 0 ) {
            if( messageType == TYPE_SENT ) {
                labels[0] = getString( R.string.IDS_RESEND );
                iconsID[0] = R.drawable.resend;
            } else {
                labels[0] = getString( R.string.IDS_REPLY );
                iconsID[0] = R.drawable.reply;
    }
        }
        
        Hashtable images = new Hashtable();
        
        for ( int i = 0 ; i < iconsID.length; i ++ ) {
            images.put(i, iconsID[i]);
        }
        ButtonBar bar = new ButtonBar(this, images,
                labels, 0);
               
        bar.setTag(buttonTag);
        bar.setButtonBarEventListener(listener);
        
        // The string comparison is always true, so the bar width is WRAP_CONTENT.
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
                "Tablet".equals("Tablet") ? LinearLayout.LayoutParams.WRAP_CONTENT
                        : LinearLayout.LayoutParams.FILL_PARENT,
                LinearLayout.LayoutParams.WRAP_CONTENT);
        
        params.gravity = Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL;
        
        // The bar is added only if parentLayout does not already contain a btnFirst view, so
        // repeated setupViews calls do not stack bars. buttonBar is reassigned either way.
        if( parentLayout.findViewById(R.id.btnFirst)==null)
        {
            parentLayout.addView( bar, params );            
        }
        buttonBar = bar;
    }
    
    private ButtonBar buttonBar;
    
    LinearLayout.LayoutParams wrapLayoutParams = new LinearLayout.LayoutParams(
            LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT );
    
    /**
     * Item ids are offsets from Menu.FIRST. onCreateOptionsMenu adds the favorites, delete and
     * find-nearby items, while MENU_CALL is only matched in onOptionsItemSelected.
     */
    private static final int MENU_ADD_FAVORITES = Menu.FIRST + 3;
    private static final int MENU_CALL = Menu.FIRST + 4;
    private static final int MENU_DELETE = Menu.FIRST + 5;
    private static final int MENU_FIND_NEARBY = Menu.FIRST + 6;
    /**
     * Index of the message on screen. It drives navigation, the dialogs, the menu actions, the
     * saved state and registerPlaceList.
     */
    int position; 
    
    private CustomLinkGroup senderLink;
    private CustomLinkGroup phoneLink;
    
    private TextView fromToText;
    private String[] buttonLabels;
    
    /**
     * Swaps in a new DragableSpace that starts at position. The shared fullLayoutParams width is
     * set to the screen width first, so every page added later with those params gets that width.
     * Insertion at child index 3 requires parentLayout to already hold at least three children.
     * Height 0 with weight 1 makes it take the remaining vertical space.
     */
    private void replaceDragableSpace( int maxItems, View viewToAdd ) {
        if( dragableSpace != null ) {
            parentLayout.removeView(dragableSpace);
        }

        if ("Tablet".equals("Tablet")) {
            fullLayoutParams.width = CommonUtils.getScreenWidth(this);
        }
        dragableSpace = new DragableSpace( this, position, new PageSwitchListener(this), maxItems, fullLayoutParams, viewToAdd );
        LinearLayout.LayoutParams dragableSpaceParams = new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.FILL_PARENT, 0, 1);
        parentLayout.addView(dragableSpace, 3, dragableSpaceParams);
    }

    /**
     * Builds the label passed to findNearby. Location type 3 gives the bold airport plus the area
     * name, a non-empty place name gives the bold name plus the formatted address, and anything
     * else gives just the address.
     */
    private String buildPlaceLabel( Place place ) {
        
        if( place.getLocation().getType() == 3 ) {
            return "<b>" + place.getLocation().getAirport() + "</b> - " + place.getLocation().getAreaName();
        } else if (place.getName() != null && !place.getName().equals("")) {
            return "<b>" + place.getName() + "</b> - " + CommonUtils.formatAddress(place.getLocation());
            
        } 
        
        return CommonUtils.formatAddress(place.getLocation());
        
    }
    
    /**
     * Shared by every page added to the DragableSpace, including placeholders.
     * replaceDragableSpace changes its width.
     */
    private ViewGroup.LayoutParams fullLayoutParams = new ViewGroup.LayoutParams( ViewGroup.LayoutParams.FILL_PARENT, ViewGroup.LayoutParams.FILL_PARENT );
    Object lock = new Object(); 
    /**
     * Maps the raw sender or recipient string to a display name. Only numbers that resolved to a
     * contact are stored.
     */
    private HashMap contactNames;
    Context context;
    private TextView countText;
    /**
     * Bundle key used by onSaveInstanceState and onCreate to keep position across recreation.
     */
    private String screenIndexKey = "screen_index";
    private int maxItems = 60;
    private int maxItemsPlusMargin = maxItems + 60;

    ArrayList messages;
    /**
     * Returns "" when nothing is loaded. Otherwise the map lookup returns null for an unresolved
     * number, and callers treat both as "no name".
     */
    private String getContactName( String number ) {
        if( contactNames != null && contactNames.size() > 0 ) {
            return (String)contactNames.get(number);
        }
        
        return ""; 
    }
    
    int messageType; // 1, to; 0, from
    DragableSpace dragableSpace; 
    
    private final String buttonTag = "BUTTONTAG";
    
    /**
     * Records the message as the selection in the shared place message store.
     */
    private void selectMessage( PlaceMessageItem im ) {
        AppContext.getInstance().getDataManager().getPlaceMessageStore().setSelected(im);
    }
    
    
    /**
     * Dialog 0 lists call choices for the current message, dialog 1 confirms deletion, and the id
     * used by the exit menu item gives the exit dialog. Any other id goes to the base class.
     */
    @Override
    protected Dialog onCreateDialog(int id) {
        
        Dialog dialog;
        
        if (id == 3927450) {
            // exit confirmation
            dialog = DialogUtil.createExitDialog(this);
        } else if (id == 0) {
            // call options
            AlertDialog callDialog = DialogFactory.createBuilder(this, false)
            .setAdapter(new ArrayAdapter<String>(MsgDetailActivity.this,R.layout.call_list_item, buildCallOptions((PlaceMessageItem)messages.get( position ))), 
                    new CallOptionClickListener(this)).setTitle(getString(R.string.IDS_CALL_NUMBER)+"?").create();
            dialog = callDialog;
            // After the builder set the adapter listener, the list's item listener is replaced
            // with one that also holds the dialog.
            callDialog.getListView().setOnItemClickListener(new CallOptionClickListener(this, callDialog));
        } else if (id == 1) {
            // delete confirmation
            dialog = DialogFactory.createBuilder( this, false )
            .setMessage( getString( R.string.IDS_DELETE_THIS_MESSAGE ) )                    
            .setPositiveButton( R.string.IDS_YES, new DeleteConfirmListener(this))
            .setNegativeButton( R.string.IDS_NO, new DeleteCancelListener(this))
            .create();
        } else {
            dialog = super.onCreateDialog(id);
        }
        return dialog;
    }
    
    /**
     * Closes every cursor recorded by startManagingCursor, holding the list's lock so that
     * concurrent additions or removals cannot change it mid-loop. Runs from onDestroy.
     */
    private void closeCursors() {
        synchronized( cursors ) {
            for( Object o : cursors ) {
                ((Cursor)o).close();
            }
        }
            
    }
    
    
    /**
     * Filled by the overridden startManagingCursor, which managedQuery calls for each cursor it
     * returns.
     */
    private ArrayList cursors = new ArrayList();
        
    /**
     * position comes from the "position" extra (default 0) but is overridden by the saved index on
     * recreation. buttonLabels must be loaded before setupViews hands it to addButtonBar.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        
        super.onCreate(savedInstanceState);
        
        CommonUtils.prepareActivity(this);
        
        setContentView(R.layout.resultview_linear_parent);
        
        // Kept for loadContactNames and for the calls placed from the menu.
        context = this;
        
        position = getIntent().getIntExtra( "position", 0 );
        
        if( savedInstanceState != null ) {
            position = savedInstanceState.getInt( screenIndexKey );
        }
        
        buttonLabels = getResources().getStringArray( R.array.place_message_detail_buttons );
        
        loadMessages();
    }
    
    

    /**
     * Queries the contacts once for each distinct sender (inbox) or recipient (sent). Example:
     * three messages from one resolvable number cause one lookup. A number with no match is never
     * stored, so it is looked up again on every later setupViews.
     */
    private void loadContactNames(){
        if (messages != null && messages.size() > 0) {
            if (contactNames == null) {
                contactNames = new HashMap();
            }   
            
            if( messageType == TYPE_INBOX ) {
                String phoneNumber;
                for (int i = 0; i < messages.size(); i++) {
                    phoneNumber = ((PlaceMessageItem)messages.get(i)).getIncoming().getSenderNumber();
                    if (!contactNames.containsKey(phoneNumber)) {
                        StringBuilder name = new StringBuilder(phoneNumber);
                        if (resolveContactName(context, name)) {
                            contactNames.put(phoneNumber, name.toString());
                        }
                    }
                }
            } else {
                String phoneNumber;
                for (int i = 0; i < messages.size(); i++) {
                    phoneNumber = ((PlaceMessageItem)messages.get(i)).getOutgoing().getRecipient();
                    if (!contactNames.containsKey(phoneNumber)) {
                        StringBuilder name = new StringBuilder(phoneNumber);
                        if (resolveContactName(context, name)) {
                            contactNames.put(phoneNumber, name.toString());
                        }
                    }
                }
            }
        }
    }

    /**
     * phone is used both as input and as output. On success its contents are replaced by the
     * display name and true is returned. On no match, or a NullPointerException during the read,
     * it returns false and phone is left unchanged.
     */
    private boolean resolveContactName(Context context, StringBuilder phone) {
        
        String source = phone.toString();
        source = CommonUtils.formatPhoneNumber(source);
        
        // When the first '-' sits at index 0 to 2, everything before it is dropped. Example:
        // "1-800-555-0100" has its first dash at index 1 and becomes "-800-555-0100";
        // stripSeparators then gives "8005550100".
        if( source.indexOf('-') <= 2 && source.indexOf('-') != -1 ) {
            source = source.substring(source.indexOf('-'));
        }
        
        String[] phoneNum = new String[1];
        phoneNum[0] = new StringBuilder(PhoneNumberUtils.stripSeparators(source)).toString().trim();
        // The email lookup uses the original, unformatted value, trimmed.
        String[] email = new String[]{ phone.toString().trim() };
        
        // Phone rows must match the NUMBER column exactly, with the separator-stripped string as
        // the only selection argument.
        Cursor records = managedQuery(
                ContactsContract.CommonDataKinds.Phone.CONTENT_URI, // Uri
                CommonUtils.PHONE_PROJECTION, // projection
                ContactsContract.CommonDataKinds.Phone.NUMBER + "=?", // selection
                phoneNum, // selectionArgs
                ContactsContract.Contacts.DISPLAY_NAME + " ASC"); // sortOrder - by display name
        
        Cursor emailRecords = managedQuery(ContactsContract.CommonDataKinds.Email.CONTENT_URI,
                CommonUtils.EMAIL_PROJECTION,
                "mimetype='vnd.android.cursor.item/email_v2' AND data1=?",
                email,
                "display_name ASC");
        
        // Phone matches come before email matches, so a phone match wins whenever both exist.
        MergeCursor mergeCursor = new MergeCursor(new Cursor[]{records,emailRecords});
        
        try {
            // Only the first row is used. A null name is accepted and replaced by the IDS_NA text,
            // while an empty name counts as no match. The finally block closes the merge cursor on
            // every path.
            if (mergeCursor.moveToFirst() && (mergeCursor.getString(0) == null || mergeCursor.getString(0).length() != 0)) {
                String displayName = null;
                phone.delete(0, phone.length());
                displayName = mergeCursor.getString(0) != null ? mergeCursor.getString(0) : getString(R.string.IDS_NA);
                phone.append(displayName);
                
                return true;
            }
        } catch(NullPointerException ne) {
            return false;
        } finally {
            mergeCursor.close();
        }
        return false;
    }
    
    
    /**
     * Registers the places of all messages, keyed by index, with the place list manager, and sets
     * its current index to position. It returns the id of the registered list. Requires messages
     * to be loaded.
     */
    final int registerPlaceList() {
        
        Hashtable ht = new Hashtable();
        for( int i = 0; i < messages.size(); i++ ) {
            ht.put( i,  ((PlaceMessageItem)messages.get( i )).getPlaceMessage().getPlace() );
        }
        
        int placesId = AppContext.getInstance().getPlaceListManager().register(
                (byte) 10, ht,
                (short) 1);
        AppContext.getInstance().getPlaceListManager().getPlaceList( placesId ).setCurrentIndex(
                position );
        
        return placesId;
    }

    private final int TYPE_INBOX = 0;
    private final int TYPE_SENT = 1;
    
    /**
     * A "type" extra of 1 selects sent messages; any other value selects the inbox. The request
     * only starts loading here, and messages is not assigned in this method. The title text is set
     * right away from messageType.
     */
    private void loadMessages() {
        
        int id = getIntent().getIntExtra( "type", 0 );
        
        if( id == 1 ) {
            messageType = TYPE_SENT;
            
            // Load outbox
            AppContext.getInstance().requestData(10008, null, new SentMessagesListener(this));
        } else {
            messageType = TYPE_INBOX;
            
            // Load inbox
            AppContext.getInstance().requestData(10007, null, new InboxMessagesListener(this));
        }
        
        TextView titleBox = (TextView)findViewById( R.id.resultview_title_info );     
        
        if( messageType == TYPE_INBOX )
            titleBox.setText( R.string.IDS_INBOX );
        else
            titleBox.setText( R.string.IDS_SENT );
    }
    
    /**
     * Uses the same name rule as getPlaceName: a non-empty name labels the hint "place", otherwise
     * "address".
     */
    protected void updateTitleHint( int screenIndex ) {
        
        String placeName = getPlaceName(((PlaceMessageItem)messages.get( screenIndex )).getPlaceMessage().getPlace());

        if( placeName != null && placeName.length() != 0 ) {
            ((TextView)findViewById( R.id.nlr_text )).setText( R.string.IDS_PLACE );
        } else {
            ((TextView)findViewById( R.id.nlr_text )).setText( R.string.IDS_ADDRESS );
        } 
        
    }
    
    /**
     * Return the name of the place
     * 
     * @param place
     *            - the place to get the name of
     * @return the name of the place
     */
    private String getPlaceName(final Place place) {
        // For location type 3 the airport name stands in for the place name, matching
        // buildPlaceLabel. Either value may be null.
        String placeName;
        Location location = place.getLocation();
        if ((location.getType() == 3)) {
            placeName = location.getAirport();
        } else {
            placeName = place.getName();
        }

        return placeName;
    }
    
    /**
     * The total is the DragableSpace child count, which counts one page per message including
     * placeholders. Example: position 0 with 5 pages shows "1 of 5" with the left arrow disabled.
     */
    protected void updateNavButtons() {
        
        String countsText = (position + 1) + " " + getString( R.string.IDS_OF ) + " " + dragableSpace.getChildCount();
        
        countText.setText( countsText );
        
        if( position == 0 ) {
            leftArrow.setEnabled(false);
        } else {
            leftArrow.setEnabled(true);
        }
        
        if( dragableSpace.isLastPage() ) {
            rightArrow.setEnabled(false);
        } else {
            rightArrow.setEnabled(true);
        }
        
    }
    
    /**
     * The new intent's position is used, since saved state does not apply here. loadMessages then
     * re-reads the type and requests the list again.
     */
    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        
        position = intent.getIntExtra( "position", 0 );
        
        loadMessages();
    }
    
    /**
     * The old bar is removed so that addButtonBar does not find btnFirst and can add a fresh one.
     * Passing messages.size() only shifts position if the count grew since the last onPause.
     */
    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        
        parentLayout.removeView(buttonBar);
        
        setupViews( messages.size() );
        
    }
    
    @Override
    protected void onDestroy() {
        closeCursors();
        
        super.onDestroy();
        
    }
    
    @Override
    protected void onPause() {
        // Records the count so that setupViews can detect messages added while paused.
        if( messages != null ) {
            lastPausedCount = messages.size();
        }
        
        super.onPause();
    }

    
    /**
     * onCreateDialog runs once per id, so the call list is rebuilt here each time dialog 0 is
     * shown, reflecting the message currently at position.
     */
    @Override
    protected void onPrepareDialog(int id, Dialog dialog) {
        if (id == 0)
        {
            ((AlertDialog) dialog).getListView().setAdapter(new ArrayAdapter<String>(MsgDetailActivity.this,R.layout.call_list_item, buildCallOptions((PlaceMessageItem)messages.get( position ))));
            ((AlertDialog) dialog).getListView().setOnItemClickListener(new CallOptionClickListener(this, dialog));
        }
        super.onPrepareDialog(id, dialog);
    }

    @Override
    protected void onResume() {
        super.onResume();
        
        // Skips selection when messages has not arrived yet or position is past its end.
        if( messages != null && messages.size() > position ) {
            selectMessage((PlaceMessageItem)messages.get( position ));
        } else {
            Logger.debug( this, "currentScreen is:" + position );
        }
        
    
    }
    
    @Override
    protected void onSaveInstanceState(Bundle outState) {
        
        outState.putInt( screenIndexKey, position );
        
        super.onSaveInstanceState(outState);
    }
    
    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // All three items are added with order 0, then the shared basic menu, which holds the home
        // and exit items handled below, is inflated after them.
        int i = 0;
        menu.add(Menu.NONE, MENU_FIND_NEARBY, i, R.string.IDS_FINDING_NEARBY).setIcon(R.drawable.menu_find);
        menu.add(Menu.NONE, MENU_ADD_FAVORITES, i, R.string.IDS_ADD_TO_FAVORITES).setIcon(R.drawable.menu_add_fav);
        menu.add(Menu.NONE, MENU_DELETE, i, R.string.IDS_DELETE).setIcon(R.drawable.menu_erase_all);
        getMenuInflater().inflate(R.menu.basic_option_menu, menu);
        return true;
      }
      
      /**
       * Returns true for handled ids. Any other id goes to handleUnknownMenuItem and false is
       * returned.
       */
      @Override
      public boolean onOptionsItemSelected(MenuItem item) {
          Place place;

          boolean done = false;
          
        switch (item.getItemId()) {
   
        case MENU_FIND_NEARBY:
            
            // A new Place filled by copy is passed on, rather than the message's own place object.
            place = new Place();
            place.copy(((PlaceMessageItem)messages.get( position )).getPlaceMessage().getPlace());
            HomeNavigator.findNearby( this, place, buildPlaceLabel( place ), false );
            done = true;

            break;

        case MENU_ADD_FAVORITES:
            place = new Place();
            place.copy(((PlaceMessageItem)messages.get( position )).getPlaceMessage().getPlace());
            // Airport locations get the airport name as the place name before being saved as a
            // favorite.
            if( place.getLocation().getType() == 3 ) {
                place.setName(place.getLocation().getAirport());
            }
            HomeNavigator.addToFavorites(this, place, CommonUtils.formatAddress(place.getLocation()));
            
            done = true;
            break;
            
        // If the focused view is the sender link and its text is a global phone number, that
        // number is dialed directly. When buildCallOptions has only the always-present "new
        // number" entry, an empty number is dialed. Otherwise the call-choice dialog is shown.
        case MENU_CALL:
            View cF = getCurrentFocus();
            
            if (cF != null && cF == senderLink) {
                // make a direct call.
                String c = senderLink.getLinkText();
                if( PhoneNumberUtils.isGlobalPhoneNumber( c ) ) {
                    DialogUtil.callNumber(context, senderLink.getLinkText());
                } else {
                    DialogUtil.callNumber(context, "");
                }
            }else if( buildCallOptions((PlaceMessageItem)messages.get( position )).length == 1 ) {
                // make a direct call. 
                DialogUtil.callNumber(context, "");
            } else {
                showSafeDialog(0);
            }

            done = true;
            break;

        case MENU_DELETE:
            showSafeDialog( 1 );
            done = true;
            break;

        case R.id.menu_home:
            HomeNavigator.goHome( this );
            finish();
            done = true;
            break;
            
        case R.id.menu_exit:
            showSafeDialog(3927450);
            done = true;
            break;
        }
        
         if(!done){
             DialogUtil.handleUnknownMenuItem(this);
         }
         return done;
         
      }
    
    /**
     * Requires an '@' in the trimmed text and a pass from CommonUtils.isValidEmail.
     */
    private boolean isEmailAddress( String source ) {
        source = source.trim();
        return source.contains( "@" ) && CommonUtils.isValidEmail( source );
    }
    
    /**
     * Lists call targets: "place" if the place has a phone, then sender or recipient if that
     * address has no '@', and always "new number" last, so the result is never empty. Example: an
     * inbox message whose place has a phone and whose sender is numeric gives {place, sender, new
     * number}.
     */
    private String[] buildCallOptions( PlaceMessageItem im ) {
        ArrayList options = new ArrayList();
        
        if (im.getPlaceMessage().getPlace().getPhoneNumberCount() > 0 ) {
            options.add( getString( R.string.IDS_PLACE ) );
        }
        
        if( messageType == TYPE_INBOX ) {
            if ( !im.getIncoming().getSenderNumber().contains( "@" ) ) {
                options.add( getString( R.string.IDS_SENDER ) );    
            }
        } else if( messageType == TYPE_SENT ) {            
            if ( !im.getOutgoing().getRecipient().contains( "@" ) ) {
                options.add( getString( R.string.IDS_RECIPIENT ) );    
            }
        }
            

        options.add( getString( R.string.IDS_NEW_NUMBER ) );
        
        return (String[])options.toArray( new String[ options.size() ] );
    }
    
    
    /**
     * Replaces the pages three and four positions away on each side with empty Views, keeping the
     * child count unchanged so the counter stays right. Example: currentPosition 5 with 8 messages
     * replaces pages 2 and 1, while 8 and 9 are out of range. Placeholders have no matching id, so
     * refreshPage rebuilds them when reached.
     */
    final void recycleNearbyViews( int currentPosition ) {

        // Removes empty views
        if (currentPosition - 3 >= 0) {
            dragableSpace.removeViewAt(currentPosition - 3);
            dragableSpace.addView(new View(this), currentPosition - 3, fullLayoutParams);
        }

        if ( currentPosition - 4 >= 0) {
            dragableSpace.removeViewAt(currentPosition - 4);
            dragableSpace.addView(new View(this), currentPosition - 4, fullLayoutParams);
        }

        int maxCount = messages.size();
        if ( currentPosition + 3 < maxCount ) {
            dragableSpace.removeViewAt(currentPosition + 3);
            dragableSpace.addView(new View(this), currentPosition + 3, fullLayoutParams);
        }

        if ( currentPosition + 4 < maxCount ) {
            dragableSpace.removeViewAt(currentPosition + 4);
            dragableSpace.addView(new View(this), currentPosition + 4, fullLayoutParams);
        }
    }
    
    /**
     * Records the cursor without duplicates and does not call the base class. Closing these
     * cursors is left to closeCursors.
     */
    @Override
    public void startManagingCursor(Cursor cursor) {
        synchronized(cursors) {
            if (!cursors.contains(cursor)) {
                cursors.add(cursor);
            }
        }
    }
    
    /**
     * Removes the cursor from the list without closing it.
     */
    @Override
    public void stopManagingCursor(Cursor cursor) {
        synchronized(cursors) {
            cursors.remove(cursor);
        }
    }
}
