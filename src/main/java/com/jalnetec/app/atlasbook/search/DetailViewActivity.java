/*
 * Shows one search result at a time in a swipeable pager of detail pages, built from a cached
 * result list whose item class depends on the SEARCH_DETAIL_TYPE extra: business, gas, theater,
 * event, airport, location, movie, favorite or recent. onCreate reads the intent and the stored
 * recipients, and displayResults, given the cache entry, builds the current page through
 * setupByType and a create or bind method, then adds the pager and button bar and requests details
 * and a photo for that item. Arrow clicks page through the pager, swapDragView replaces a blank
 * placeholder page with a built one, and refreshPager posts a more-results task through uiHandler
 * at the last page. Each page can send its place to the numbers or addresses in phoneInput, which
 * validateRecipients checks and sendPlaceMessage sends. Progress and error dialogs are built by
 * numeric id in onCreateDialog from fields the send and search code set beforehand.
 */
package com.jalnetec.app.atlasbook.search;

import android.app.AlertDialog;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Typeface;
import android.os.Bundle;
import android.os.Handler;
import android.provider.ContactsContract;
import android.text.Html;
import android.text.Spanned;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RatingBar;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.SimpleAdapter;
import android.widget.TableLayout;
import android.widget.TextView;

import com.jalnetec.ab.share.PlaceMessage;
import com.jalnetec.ab.share.ShareMessageRecipient;
import com.jalnetec.ab.share.ShareMessageSender;
import com.jalnetec.ab.share.ShareParameters;
import com.jalnetec.app.atlasbook.ActivityStack;
import com.jalnetec.app.atlasbook.ShortcutCreateActivity;
import com.jalnetec.app.atlasbook.category.CategoryNode;
import com.jalnetec.app.atlasbook.core.AppContext;
import com.jalnetec.app.atlasbook.core.AppSettings;
import com.jalnetec.app.atlasbook.core.CacheEntry;
import com.jalnetec.app.atlasbook.core.CategoryManager;
import com.jalnetec.app.atlasbook.core.ErrorMessages;
import com.jalnetec.app.atlasbook.core.result.ResultEntry;
import com.jalnetec.app.atlasbook.core.data.CurrentLocation;
import com.jalnetec.app.atlasbook.core.util.NameMatcher;
import com.jalnetec.app.atlasbook.core.request.EventSearchRequestInfo;
import com.jalnetec.app.atlasbook.core.request.FuelSearchRequestInfo;
import com.jalnetec.app.atlasbook.core.request.LocationRequestInfo;
import com.jalnetec.app.atlasbook.core.query.SearchCriteria;
import com.jalnetec.app.atlasbook.core.request.SearchRequestInfo;
import com.jalnetec.app.atlasbook.core.request.ShareRequest;
import com.jalnetec.app.atlasbook.navigation.NavigationSession;
import com.jalnetec.app.util.ActivityUtil;
import com.jalnetec.app.util.ArrayUtils;
import com.jalnetec.app.util.CommonUtils;
import com.jalnetec.app.util.CustomLinkGroup;
import com.jalnetec.app.util.DialogFactory;
import com.jalnetec.app.util.DialogUtil;
import com.jalnetec.app.util.HomeNavigator;
import com.jalnetec.app.util.log.Logger;
import com.jalnetec.nb.NBException;
import com.jalnetec.nb.data.Category;
import com.jalnetec.nb.data.Event;
import com.jalnetec.nb.data.EventListing;
import com.jalnetec.nb.data.EventContent;
import com.jalnetec.nb.data.EventPOI;
import com.jalnetec.nb.data.EventPerformance;
import com.jalnetec.nb.data.StyledText;
import com.jalnetec.nb.data.FormattedTextList;
import com.jalnetec.nb.data.Fuel;
import com.jalnetec.nb.data.FuelPOI;
import com.jalnetec.nb.data.FuelPlace;
import com.jalnetec.nb.data.FuelType;
import com.jalnetec.nb.data.GpsPoint;
import com.jalnetec.nb.data.Location;
import com.jalnetec.nb.data.POI;
import com.jalnetec.nb.data.PhoneNumber;
import com.jalnetec.nb.data.Place;
import com.jalnetec.nb.data.TimeRange;
import com.jalnetec.nb.search.EnhancedPOIData;
import com.jalnetec.nb.search.POIDetailsData;
import com.jalnetec.nb.search.event.MovieSearchParameters;
import com.jalnetec.util.DateTimeUtil;
import com.jalnetec.util.StringUtil;
import com.vznavigator.Tablet.R;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Hashtable;
import java.util.Iterator;
import java.util.List;
import java.util.TimeZone;
import java.util.TreeSet;
import java.util.Vector;

public class DetailViewActivity extends AbsCacheReaderActivity {
    /**
     * Request code for the PhoneNumberList activity started from onKeyDown for a contact that has
     * phone numbers; onActivityResult dials the number it returns under this code.
     */
    private static final int ACTIVITY_PHONE_SELECTOR = 2;
    /**
     * Map keys shared by the rows built in addDetailRow and bindScoreCard; the SimpleAdapter
     * "from" arrays in bindDetailsList and bindScoreCard must use the same keys or the rows show
     * nothing.
     */
    private static final String KEY_NAME = "key_name";
    private static final String KEY_VALUE = "key_value";
    private static final String KEY_ATTRIBUTE = "key_attribute";
    private static final String KEY_RATING = "key_rating";

    protected static final int MODE_LOCATION = 5;
    protected static final int MODE_MOVIE_NEARBY = 6;
    protected static final int MODE_UNUSED_7 = 7;
    protected static final int MODE_UNUSED_8 = 8;
    protected static final int MODE_FAVORITES = 9;
    protected static final int MODE_RECENTS = 10;

    protected static final int MODE_ADDRESS = 4;
    Context context;
    /**
     * Results from the cache entry, keyed by the integer page index. The value class depends on
     * searchDetailType: POI, FuelPOI, EventPOI, ResultEntry, Location or an Integer airport index,
     * EventContent, or Place and CurrentLocation, and most builders cast to it directly.
     */
    Hashtable cachedItems;
    private LinearLayout parentLayout;
    private LayoutInflater inflater;
    /**
     * Pager with one child per result; child positions match result indexes, and each built page
     * carries that index as its view id, which swapDragView compares to tell built pages from
     * placeholders.
     */
    DragableSpace dragSpace;
    /**
     * Location stored with the cache entry; the direction arrows in updateDistanceLabel and the
     * hasPosition flag of the showtimes search are skipped or false while it is null.
     */
    private Location position;
    private ImageView leftArrow;
    private ImageView rightArrow;
    private TextView countText;
    private TextView directionText;
    private ImageView directionImage;
    private ButtonBar buttonBar;
    private TextView nameText;
    /**
     * Whether the cache entry reports more results; at the last page it decides whether
     * refreshPager loads more and whether updateNavButtons keeps the right arrow enabled.
     */
    boolean hasMoreResults;
    String categoryName;
    ProgressDialog progressDialog;
    /**
     * Recipient input of the most recently bound page, since bindActionButtons replaces it for
     * every page it binds; validateRecipients and sendPlaceMessage read its text.
     */
    Button phoneInput;
    /**
     * Read by onCreateDialog when dialog 6 is created: sendFailed chooses the failure layout and
     * is cleared there, errorMessageId selects the text, and exception supplies the message when
     * neither known id applies.
     */
    int errorMessageId;
    /**
     * Text for dialog 7; validateRecipients sets it and onPrepareDialog copies it into the already
     * created dialog each time it is shown.
     */
    private String errorMessage;
    boolean sendFailed;
    NBException exception;
    /**
     * Copy of the recipients of the last send; joinRecipients lists them in the
     * undelivered-messages dialog.
     */
    ArrayList recipients;
    /**
     * Detail type from the SEARCH_DETAIL_TYPE extra; it picks the page builder, the cast applied
     * to cachedItems values, the menu items, the more-results task and the cancel request.
     */
    int searchDetailType;
    private String[] detailButtonLabels;
    ContactInfo contactInfo;
    private PoiDetailsTask detailsTask;
    private ImageDownloadTask imageTask;
    private ButtonBarEventListener buttonListener;
    private String playTime;
    boolean pendingRefresh;
    /**
     * Callback whose progress, notice and confirm dialogs onCreateDialog returns; requestMoreData
     * points it at moreResultsCallback and requestMovieShowtimes at showtimesCallback, so dialogs
     * follow the last search started.
     */
    RequestCallback searchCallback;
    private View.OnClickListener showtimesClick;
    /**
     * Recent recipient numbers, loaded once in onCreate from AppSettings; the pickers list them
     * formatted and bindActionButtons preselects one by selectedPhoneIndex.
     */
    final Vector phoneNumbers = new Vector();
    TreeSet sortedItems = new TreeSet();
    Vector items = new Vector();
    boolean hasBingLogo = false;
    private final int initialMode = 0;
    /**
     * Index into phoneNumbers of the preselected recipient, or -1 for none, in which case the
     * input shows the enter-phone prompt instead of a number.
     */
    int selectedPhoneIndex = -1;
    /**
     * Index of the result shown; onCreate and onResume read it from the cache entry's selected
     * index, and the page builders, nav labels and menu use it.
     */
    int currentIndex = -1;
    private final String BUTTON_TAG = "BUTTONTAG";
    private final int MODE_GAS = 1;
    private final int MODE_THEATER = 2;
    private final int MODE_EVENT = 3;
    private final int MODE_FAVORITE_TYPE = 2;
    private final int MODE_LOCATION_ITEM = 5;
    private final int MODE_BUSINESS_TYPE = 2;
    private final int MODE_ROUTE_TYPE = 3;
    /**
     * Set from the location_from_theatre extra; for movie details it hides the showtimes bar, the
     * navigation row and the play time and stops the pager from dragging.
     */
    private boolean fromTheatre = false;
    /**
     * Handler through which the more-results, details and image tasks are posted, so a task still
     * waiting can be removed with removeCallbacks before it runs.
     */
    Handler uiHandler = new UiHandler(this);

    private final int ITEM_SEND = 5;
    private final int ITEM_CLEAR = 6;
    private final int ITEM_DELETE = 7;
    Object lock = new Object();
    /**
     * Fill-parent params shared by every pager child; setDragSpaceView sets their width to the
     * screen width on wide layouts, and that width then applies to every page added later with
     * these params.
     */
    ViewGroup.LayoutParams fullParams;
    LinearLayout.LayoutParams wrapParams;
    SearchCallback moreResultsCallback;
    final DetailCallback showtimesCallback;
    final Handler imageHandler;

    {
        // Runs for each instance after the superclass constructor; the listeners and callbacks
        // made here keep a reference to this activity, and the final callback and handler fields
        // can only be assigned here or in a constructor.
        fullParams = new ViewGroup.LayoutParams(
                ViewGroup.LayoutParams.FILL_PARENT,
                ViewGroup.LayoutParams.FILL_PARENT);
        wrapParams = new LinearLayout.LayoutParams(
                ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT);
        playTime = "";
        buttonListener = new ButtonListenerImpl(this);
        pendingRefresh = false;
        moreResultsCallback = new SearchCallback(this);
        showtimesCallback = new DetailCallback(this);
        showtimesClick = new ShowtimesClickListener(this);
        imageHandler = new ImageHandler(this);
    }

    /**
     * Formats each stored recipient for display and attaches a PhonePickerClick to phoneInput that
     * offers them through the given builder; phoneInput must already be bound, so this runs from
     * bindActionButtons.
     */
    final void setupPhoneListPicker() {
        AlertDialog.Builder builder = new AlertDialog.Builder(this);

        // copyInto needs an array at least as long as the vector, so the array is sized to
        // phoneNumbers.size().
        String[] str = new String[phoneNumbers.size()];
        phoneNumbers.copyInto(str);
        for (int i = 0; i < str.length; i ++) {
            // Each raw number is wrapped in a PhoneNumber only so formatPhoneNumber can format it;
            // the array then holds display text, not raw numbers.
            str[i] = CommonUtils.formatPhoneNumber(new PhoneNumber(0, null, null, str[i]));
        }
        phoneInput.setOnClickListener(new PhonePickerClick(this, builder, str));
    }

    /**
     * Returns true if there is an error.
     */
    final boolean validateRecipients() {
        // Dashes are removed before any check, so 555-123-4567 is checked as 5551234567; when no
        // input is bound the text is empty and fails the first test.
        String str = CommonUtils.stripChar(
                phoneInput != null ?  phoneInput.getText().toString() : "", '-');

        // The prompt text counts as empty, because bindActionButtons puts it into the input when
        // no recipient is preselected.
        if (str.equals("") || str.equals(getString(R.string.IDS_ENTER_PHONE_NUMBER))) {
            errorMessage = getString(R.string.IDS_SPECIFY_AT_LEAST_ONE_RECIPIENT);
            return true;
        }
        String[] phones;

        try {
            // A split failure means an empty entry: 5551234567, with a trailing comma, splits into
            // a number and an empty second entry and is reported as an invalid number.
            phones = splitPhoneNumbers(str);
        } catch (Exception e) {
            errorMessage = getString(R.string.IDS_THE_PHONE_NUMBER_ENTERED_IS);
            return true;
        }
        // At most ten recipients: eleven comma-separated entries fail here before any entry is
        // checked for format.
        if (phones.length > 10) {
            errorMessage = getString(R.string.IDS_RECIPIENTS_LIMIT_IS_REACHED);
            return true;
        }

        // Every entry must be a phone number or, if it contains @, a valid email address; the
        // first entry that is neither sets the invalid-number message.
        for (String s : phones) {
            if (!CommonUtils.isPhoneNumber(s.trim())) {
                if (!s.contains("@") || !CommonUtils.isEmailAddress((s.trim()))) {
                    errorMessage = getString(R.string.IDS_THE_PHONE_NUMBER_ENTERED_IS);
                    return true;
                }
            }
        }
        // A second pass rejects entries of twelve or more characters that do not start with 1,
        // unless they are email addresses: 15551234567 passes this pass, 255512345678 with twelve
        // characters does not.
        for (String s : phones) {
            if (!s.startsWith("1") && s.length() >= 12) {
                if (!s.contains("@") || !CommonUtils.isEmailAddress((s.trim()))) {
                    errorMessage = getString(R.string.IDS_THE_PHONE_NUMBER_ENTERED_IS);
                    return true;
                }
            }
        }
        return false;
    }

    /**
     * Puts each recipient of the last send on its own line, each followed by a newline; before any
     * send recipients is null and the result is empty.
     */
    private String joinRecipients() {
        if (recipients == null) {
            return "";
        }
        StringBuilder sb = new StringBuilder();
        for (ShareMessageRecipient recipient : (ArrayList<ShareMessageRecipient>) recipients) {
            sb.append(recipient.getRecipient()).append('\n');
        }
        return sb.toString();
    }

    /**
     * Returns an empty text if blockText is null.
     */
    private Spanned blockToSpanned(FormattedTextList blockText) {
        // Builds an HTML string and converts it once at the end: new-line items become <br>, items
        // with font style 1 are wrapped in <b>, and other styles are added as plain text.
        String displayStr = "";
        if (blockText != null) {
            int count = blockText.getFormattedTextCount();
            StyledText formattedText;
            for (int i = 0; i < count; i++) {
                formattedText = blockText.getItem(i);
                if (formattedText.isNewLine()) {
                    displayStr += "<br>";
                } else {
                    if (formattedText.getFontStyle() == 1) {
                        displayStr += "<b>";
                    }
                    // The Java literal is the regex \\n, which matches a backslash followed by the
                    // letter n, not a line feed; text a\nb written with those two characters
                    // becomes a<br>b.
                    displayStr += formattedText.getText().replaceAll("\\\\n", "<br>");
                    if (formattedText.getFontStyle() == 1) {
                        displayStr += "</b>";
                    }
                }
            }
        }
        return Html.fromHtml(displayStr);
    }

    /**
     * Builds a location_detail page. isCached is true for airport results (type 4), whose items
     * may be an Integer index into the airport list or a Location; for other callers the item must
     * be a Location.
     */
    private View createLocationView(int index, boolean isCached) {
        View view = inflater.inflate(R.layout.location_detail, null);
        view.setId(index);
        view.findViewById(R.id.banner).setVisibility(View.GONE);

        Location location;
        if (isCached) {
            Object o = cachedItems.get(index);
            if (o instanceof Integer) {
                location = AppContext.from(this).getAirportManager().getAirports()
                        .getAirport(((Integer) o).intValue());

            } else if (o instanceof Location) {
                location = (Location) cachedItems.get(index);
            } else {
                location = null;
            }
        } else {
            location = (Location) cachedItems.get(index);
        }

        // Locations of type 3 get the airport layout: area with airport in parentheses,
        // city/state/zip, and an Airports category line; other types show only the formatted
        // address in the name field.
        if (location.getType() != 3) {
            TextView tv = (TextView) view.findViewById(R.id.loc_detail_name);
            tv.setText(CommonUtils.formatAddress(location));
            tv.setTypeface(Typeface.DEFAULT);
        } else {
            setTitleText(R.string.IDS_FIND_A_PLACE);
            TextView tv = (TextView) view.findViewById(R.id.loc_detail_name);
            tv.setText(areaAndAirportName(location));
            tv.setVisibility(View.VISIBLE);
            tv = (TextView) view.findViewById(R.id.loc_detail_address);
            tv.setText(cityStateZip(location));
            tv.setVisibility(View.VISIBLE);
            tv = (TextView) view.findViewById(R.id.loc_detail_cate);
            tv.setText(this.getString(R.string.IDS_CATEGORY) + " " + this.getString(R.string.IDS_AIRPORTS));
            tv.setVisibility(View.VISIBLE);

        }
        // The shortcut check gets a nameless Place wrapping this location, which is what a
        // shortcut created from this page would hold.
        setShortcutVisibility(view, new Place("", location));
        // When opened from a contact, contactInfo is loaded from the intent's person id and
        // address type, -1 when absent; its name, address label and phones replace the page text,
        // and currentPlace later reads the same contactInfo.
        if (getIntent().getBooleanExtra("location_from_contact", false)) {
            setTitleText(R.string.IDS_CONTACTS);
            Intent intent = getIntent();
            int id = intent.getIntExtra("contact_person_id", -1);
            int addrType = intent.getIntExtra("contact_address_type", -1);
            contactInfo = ContactInfo.load(this, id, addrType);
            TextView tv = (TextView) view.findViewById(R.id.loc_contact_name);
            tv.setText(contactInfo.getName());
            tv.setVisibility(View.VISIBLE);

            tv = (TextView) view.findViewById(R.id.loc_detail_name);
            tv.setText(contactInfo.getAddressLabel());

            tv = (TextView) view.findViewById(R.id.loc_detail_address);
            // The address field is filled only if still empty; in the airport branch it already
            // holds city/state/zip and is kept.
            if (tv.getText().length() == 0) {
                tv.setVisibility(View.VISIBLE);
                tv.setText(CommonUtils.formatAddress(location));
            }

            TableLayout phonesTable = (TableLayout) view
                    .findViewById(R.id.phone_detail);
            phonesTable.setVisibility(View.VISIBLE);
            addContactPhones(phonesTable, contactInfo.getPhoneEntries());
        }

        // Coordinates come from the location itself, so contact pages still show the contact
        // address's position.
        setLatLon(view, location);

        // Binding the send controls last rebinds phoneInput to this page's input, which later
        // sends read.
        bindActionButtons(view);

        return view;
    }

    /**
     * Builds one TextView per styled item: color 0 falls back to eden_light, font style 1 is bold
     * and 3 italic, size 1 and 3 use dimension resources in pixels and size 2 uses 20sp. A
     * new-line item returns the view with no text, which leaves an empty row in the description.
     */
    private TextView createTextView(StyledText t) {
        TextView tv = (TextView) View.inflate(this,
                R.layout.detail_desc_text, null);
        if (!t.isNewLine()) {
            tv.setText(t.getText().trim());
            if(t.getColor() != 0) {
            tv.setTextColor(t.getColor());
            } else {
            tv.setTextColor(getResources().getColor(R.color.eden_light));
            }
            if (t.getFontStyle() == 1) {
                tv.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
            } else if (t.getFontStyle() == 3) {
                tv.setTypeface(Typeface.defaultFromStyle(Typeface.ITALIC));
            }
            switch (t.getFontSize()) {
                case 1:
                    tv.setTextSize(TypedValue.COMPLEX_UNIT_PX, getResources().getDimension(R.dimen.font_size_small_fnt));
                    break;
                case 2:
                    // The single-argument setTextSize is in scaled pixels, unlike the pixel sizes
                    // read from dimension resources in the other cases.
                    tv.setTextSize(20);
                    break;
                case 3:
                    tv.setTextSize(TypedValue.COMPLEX_UNIT_PX, getResources().getDimension(R.dimen.font_size_large_bold_fnt));
                    break;
                default:
                    tv.setTextSize(20);
                    // The last call in the default case sets the content dimension in pixels, so
                    // that is the size the view keeps.
                    tv.setTextSize(TypedValue.COMPLEX_UNIT_PX, getResources().getDimension(R.dimen.font_size_content_fnt));
            }
        }
        return tv;
    }

    /**
     * Uses the localized name registered for the fuel code in ActivityStack.fuelNames (r, m, p, d
     * and e from registerFuelNames) and otherwise the type name carried by the data.
     */
    private String fuelTypeName(FuelType type) {
        return ActivityStack.fuelNames.containsKey(type.getTypeCode())
                ? (String) ActivityStack.fuelNames.get(type.getTypeCode()) : type.getTypeName();
    }

    /**
     * Joins the area name and the airport in parentheses: area Springfield with airport SPI gives
     * Springfield (SPI); with no area the result begins with a space, and with neither it is
     * empty.
     */
    private String areaAndAirportName(Location location) {
        StringBuilder sb = new StringBuilder();
        String areaName = location.getAreaName();

        if (areaName != null && areaName.length() > 0) {
            sb.append(areaName);
        }
        String airport = location.getAirport();
        if (airport != null && airport.length() > 0) {
            sb.append(" ").append("(").append(airport).append(")");
        }
        return sb.toString();
    }

    /**
     * Replaces any earlier pager with a new one holding itemCount pages and currentView at
     * currentIndex, so it can be called again after a configuration change; the PageListener built
     * here receives the pager's page events.
     */
    private void setDragSpaceView(int itemCount,
                                  View currentView) {
        if (dragSpace != null) {
            parentLayout.removeView(dragSpace);
        }
        if(DialogUtil.isWideLayout(this)){
            // Wide layouts get the screen width in pixels on the shared fullParams, which then
            // also sizes pages added later by swapDragView and refreshNeighborViews.
            fullParams.width = CommonUtils.getScreenWidth(this);
        }
        dragSpace = new DragableSpace(this, currentIndex,
                new PageListener(this), itemCount, fullParams, currentView);
        // Runs only after the pager is built, because updateDistanceLabel reads its current child
        // and page state.
        updateDistanceLabel(currentIndex, searchDetailType);
        LinearLayout.LayoutParams lparam = new LinearLayout.LayoutParams(
                ViewGroup.LayoutParams.FILL_PARENT, 0, 1);
        // Inserted as child 3 with height 0 and weight 1, so it takes the height left by the
        // header rows and the bottom button bar; parentLayout must already hold at least three
        // children or addView throws.
        parentLayout.addView(dragSpace, 3, lparam);
    }

    /**
     * Fills the shared fuel-name map with strings from ctx, replacing entries for the same codes,
     * so gas pages show names in the locale in effect when onCreate runs.
     */
    private void registerFuelNames(Context ctx) {

        ActivityStack.fuelNames.put("r",
                ctx.getString(R.string.IDS_REGULAR));
        ActivityStack.fuelNames.put("m",
                ctx.getString(R.string.IDS_MIDGRADE));
        ActivityStack.fuelNames.put("p",
                ctx.getString(R.string.IDS_PREMIUM));
        ActivityStack.fuelNames.put("d",
                ctx.getString(R.string.IDS_DIESEL));
        ActivityStack.fuelNames.put("e",
                ctx.getString(R.string.IDS_ETHANOL));
    }

    /**
     * Set listeners for bottom button bar in detail views
     */
    private void bindActionButtons(View view) {
        // GO button
        view.findViewById(R.id.btn_detail_go).setOnClickListener(new GoClickListener(this));
        // The go button's background and vertical padding are set in code on every bound page,
        // after its click listener.
        view.findViewById(R.id.btn_detail_go).setBackgroundResource(R.drawable.go_btn);
        view.findViewById(R.id.btn_detail_go).setPadding(0, 10, 0, 10);
        // SMS button
        Button button = (Button) view.findViewById(R.id.btn_send_phone);
        // phoneInput is reassigned for every page built, so it always refers to the input of the
        // last page bound.
        phoneInput = ((Button) view.findViewById(R.id.txt_mdn));
        phoneInput.addTextChangedListener(new PhoneTextWatcher(this, button));

        // Without a preselected recipient the prompt text is shown, which validateRecipients
        // treats as an empty input.
        if (selectedPhoneIndex == -1) {
            phoneInput.setText(getString(R.string.IDS_ENTER_PHONE_NUMBER));
        } else {
            // Clamps the index to the last stored recipient: with two stored numbers an index of 4
            // becomes 1.
            if (selectedPhoneIndex > phoneNumbers.size() - 1) {
                selectedPhoneIndex = phoneNumbers.size() - 1;
            }
            PhoneNumber pn = new PhoneNumber(0, null, null,
                    (String) phoneNumbers.elementAt(selectedPhoneIndex));
            phoneInput.setText(CommonUtils.formatPhoneNumberText(pn, true));
        }
        // Stored recipients get the list picker; with none, createPhoneDialog still attaches its
        // own click handler, over an empty list.
        if (phoneNumbers.size() > 0) {
            setupPhoneListPicker();
        } else {
            createPhoneDialog();
        }

        view.findViewById(R.id.btn_send_phone)
                .setOnClickListener(new SendPhoneClickListener(this));
        // The send button gets the platform's small default button background with horizontal
        // padding, overriding the layout's.
        view.findViewById(R.id.btn_send_phone).setBackgroundResource(
                android.R.drawable.btn_default_small);
        view.findViewById(R.id.btn_send_phone).setPadding(15, 0, 15, 0);
    }

    /**
     * Fills an eat_drink_detail page for the POI at index. Premium POIs, with ads enabled and
     * enhanced data marked premium, keep the ad container, show payment methods instead of the
     * details list and hide the category line; other POIs hide the ad container, get the details
     * list and hide the address title. Sections without data keep the visibility the layout gives
     * them.
     */
    private void bindBusinessView(View view, int index) {
        Logger.debug(this, "getProperBusinessData: " + index);
        view.setId(index);
        view.findViewById(R.id.banner).setVisibility(View.GONE);
        POI poi = (POI) cachedItems.get(index);
        Place place = poi.getPlace();
        setShortcutVisibility(view, place);
        ((TextView) view.findViewById(R.id.eat_detail_distance))
                .setText(CommonUtils.formatDistance(this, poi.getDistance()));
        boolean premium;
        if (CommonUtils.isAdsEnabled(getApplicationContext()) && poi.getEnhancedData() != null
                && poi.getEnhancedData().isPremiumPOI()) {
            premium = true;
        } else {
            view.findViewById(R.id.eat_drink_detail_ad_container).setVisibility(View.GONE);
            premium = false;
        }
        // nameText is kept as a field because loadPoiPhoto changes its layout rule in landscape
        // after the photo is placed.
        nameText = (TextView) view.findViewById(R.id.poi_name);
        nameText.setText(place.getName());
        ((TextView) view.findViewById(R.id.poi_address))
                .setText(CommonUtils.formatAddress(place.getLocation()));
        CustomLinkGroup phoneGroup = (CustomLinkGroup) view.findViewById(R.id.phone_group);
        // Only the first phone number is shown, and only when it formats to non-empty text.
        if (place.getPhoneNumberCount() > 0) {
            String pn = CommonUtils.formatPhoneNumber(place.getPhoneNumber(0));
            if (pn != null && pn.length() > 0) {
                phoneGroup.setText(pn);
                phoneGroup.setVisibility(View.VISIBLE);
            }
        }
        if (poi.getEnhancedData() != null) {
            // Called with no bytes, so loadPoiPhoto falls back to the image cache and then the
            // default image for this POI.
            loadPoiPhoto(view, index, null, poi.getEnhancedData().getID());
            if (poi.getEnhancedData().getDataValue("site-url") != null) {
                CustomLinkGroup website = (CustomLinkGroup) view.findViewById(R.id.poi_website);
                website.setSingleLine(true);
                website.setSaveEnabled(false);
                website.setEllipsize(TextUtils.TruncateAt.END);
                website.setVisibility(View.VISIBLE);
                website.setText(poi.getEnhancedData().getDataValue("site-url").toString());
            }
            TextView hoursLabel = (TextView) view.findViewById(R.id.hours);
            // The hours block is made visible only when the enhanced data has an
            // hours-of-operation value.
            if (poi.getEnhancedData().getDataValue("hours-of-operation") != null) {
                hoursLabel.setText(poi.getEnhancedData().getDataValue("hours-of-operation").toString());
                view.findViewById(R.id.operation_hours).setVisibility(View.VISIBLE);
            }
            if (!premium) {
                bindDetailsList(view, poi);
            } else if (!StringUtil.stringEmpty(poi.getEnhancedData().getDataValue("payment-method"))) {
                TextView descContent = (TextView) view.findViewById(R.id.description_content);
                TextView descTitle = (TextView) view.findViewById(R.id.title_description);
                descContent.setText(poi.getEnhancedData().getDataValue("payment-method"));
                descTitle.setText(getResources().getString(R.string.IDS_PAYMENT_METHODS));
                view.findViewById(R.id.description).setVisibility(View.VISIBLE);
            }
        }
        // Details are filled in separately through askForDetailsDataIfNeeded; when present, a
        // non-empty description and the score card are added.
        if (poi.getDetails() != null) {
            POIDetailsData details = poi.getDetails();
            if (details.getContentByKey("description") != null) {
                TextView descContent = (TextView) view.findViewById(R.id.description_content);
                if (!"".equals(details.getContentByKey("description"))) {
                    descContent.setText(details.getContentByKey("description"));
                    view.findViewById(R.id.description).setVisibility(View.VISIBLE);
                }
            }
            bindScoreCard(view, poi);
        }
        TextView cateLabel = (TextView) view.findViewById(R.id.eat_detail_category);
        // The category_name extra is compared, trimmed, to the names of the root category, the AE
        // category and AE's first child.
        String categoryExtra = getIntent().getStringExtra("category_name");
        CategoryManager categoryManager = AppContext.getInstance().getCategoryManager();
        CategoryNode rootNode = categoryManager.findCategory("");
        CategoryNode aeNode = categoryManager.findCategory("AE");
        CategoryNode firstChild;
        // When AE has no children firstChild is AE itself, so the extra is then only compared with
        // the root and AE names.
        if (aeNode != null && aeNode.getChildCount() > 0) {
            firstChild = aeNode.getChild(0);
        } else {
            firstChild = aeNode;
        }
        // the category name from the intent is shown only when it is not a top-level category
        CharSequence catName = CommonUtils.formatCategoryLabel(this, place,
                !rootNode.getName().trim().equals(categoryExtra.trim()) && firstChild != null
                && !firstChild.getName().trim().equals(categoryExtra.trim())
                && !aeNode.getName().trim().equals(categoryExtra.trim()) ? categoryExtra : null);
        // An empty label falls back to the Category string plus the name of the category manager's
        // current category.
        cateLabel.setText(catName == null || catName.length() == 0
                ? getString(R.string.IDS_CATEGORY) + " "
                + AppContext.from(this).getCategoryManager().getCurrentCategory().getName() : catName);
        cateLabel.setVisibility(View.VISIBLE);
        // Premium pages show an Address: title instead of the category line; other pages hide the
        // address title.
        if (premium) {
            cateLabel.setVisibility(View.GONE);
            TextView addressTitle = (TextView) view.findViewById(R.id.detail_view_address_title);
            if (addressTitle != null) {
                addressTitle.setText(new StringBuilder(getResources().getString(R.string.IDS_ADDRESS))
                        .append(":").toString());
            }
        } else {
            View addressTitle = view.findViewById(R.id.detail_view_address_title);
            if (addressTitle != null) {
                addressTitle.setVisibility(View.GONE);
            }
        }
        setLatLon(view, place.getLocation());
        bindActionButtons(view);
        if (poi.getEnhancedData() != null) {
            String tagline = poi.getEnhancedData().getTagline();
            TextView taglineLabel = (TextView) view.findViewById(R.id.tagline);
            // The tagline is shown only if it is not blank and differs from the place name
            // ignoring case: tagline cafe for a place named Cafe stays hidden.
            if (tagline != null && !tagline.trim().equals("")
                    && !tagline.toLowerCase().equals(place.getName().toLowerCase())) {
                taglineLabel.setVisibility(View.VISIBLE);
                taglineLabel.setText(tagline);
            }
            RatingBar ratingBar = (RatingBar) view.findViewById(R.id.rating);
            // The rating bar shows the average rating and the count follows in parentheses, such
            // as (12), only when the enhanced data has a rating.
            if (poi.getEnhancedData().hasRating()) {
                ratingBar.setRating(poi.getEnhancedData().getAverageRating());
                ((TextView) view.findViewById(R.id.rating_count))
                        .setText(" (" + poi.getEnhancedData().getRatingsCount() + ")");
                view.findViewById(R.id.rating_layout).setVisibility(View.VISIBLE);
            }
            FormattedTextList formattedContent = poi.getEnhancedData().getFormattedContent();
            LinearLayout descParent = (LinearLayout) view.findViewById(R.id.poi_description_parent);
            // Each styled item of the formatted content becomes its own full-width TextView
            // appended to the description container.
            if (formattedContent != null) {
                descParent.setVisibility(View.VISIBLE);
                int count = formattedContent.getFormattedTextCount();
                for (int i = 0; i < count; i++) {
                    StyledText formattedText = formattedContent.getItem(i);
                    ViewGroup.LayoutParams params = new ViewGroup.LayoutParams(
                            ViewGroup.LayoutParams.FILL_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                    descParent.addView(createTextView(formattedText), params);
                }
            }
        }
    }

    /**
     * Shows a photo for the POI at poiIndex when its enhanced data has a thumbnail URL. Null data
     * falls back to the image cache and then to the default image; bytes from a download or the
     * cache are shown only when placeId equals this POI's enhanced id, so bytes for another POI
     * are dropped, while the default image is shown regardless of id.
     */
    final void loadPoiPhoto(View view, int poiIndex, byte data[], String placeId) {
        POI poi = (POI) cachedItems.get(poiIndex);
        if (poi.getEnhancedData() == null) {
            return;
        }
        ImageView photo = (ImageView) view.findViewById(R.id.poi_pic);
        if (poi.getEnhancedData().getDataValue("thumbnail-photo-url") != null) {
            boolean fallbackImage;
            if (data == null) {
                data = AppContext.getInstance().getImageCache().getCachedImage(poi);
            }
            if (data == null) {
                data = AppContext.getInstance().getImageCache().getDefaultImage(poi);
                fallbackImage = true;
            } else {
                fallbackImage = false;
            }

            Bitmap bmp;

            if (data != null) {
                // a downloaded or cached photo must belong to this POI
                if (!fallbackImage && !poi.getEnhancedData().getID().equals(placeId)) {
                    return;
                }
                // decodeByteArray returns null for bytes it cannot decode, and the photo view is
                // then left as it was.
                bmp = BitmapFactory.decodeByteArray(data, 0, data.length);
                if (bmp != null) {
                    photo.setImageBitmap(bmp);
                    photo.setVisibility(View.VISIBLE);
                }
            } else {
                // INVISIBLE keeps the photo's space in the layout, unlike GONE, so the text around
                // it does not move.
                photo.setVisibility(View.INVISIBLE);
            }

            // In landscape the name is laid out to the left of the photo; nameText is the name
            // view of the last bindBusinessView call.
            if (CommonUtils.getOrientation(this) == Configuration.ORIENTATION_LANDSCAPE) {
                RelativeLayout.LayoutParams relativeLayoutParams = (RelativeLayout.LayoutParams) nameText.getLayoutParams();
                relativeLayoutParams.addRule(RelativeLayout.LEFT_OF, R.id.poi_pic);
                nameText.setLayoutParams(relativeLayoutParams);
            }
        }
    }

    /**
     * Writes the latitude and longitude labels; formatCoordinate gets true for the latitude and
     * false for the longitude.
     */
    private void setLatLon(View view, Location location) {
        TextView tv = (TextView) view.findViewById(R.id.loc_detail_lat);
        tv.setText(getString(R.string.IDS_LAT)
                + ": "
                + CommonUtils.formatCoordinate(this,
                location.getLatitude(), true));
        tv = (TextView) view.findViewById(R.id.loc_detail_lon);
        tv.setText(getString(R.string.IDS_LON)
                + ": "
                + CommonUtils.formatCoordinate(this,
                location.getLongitude(), false));
    }


    /**
     * Collects labelled rows from enhanced data (parking, price, cuisines, hotel class, amenities,
     * hotel rate) and from details (atmosphere, features, payment, reservation), then sizes the
     * list to the sum of its rows' measured heights so every row shows without the list scrolling
     * inside the page.
     */
    private void bindDetailsList(View view, POI poi) {
        ListView listView = (ListView) view
                .findViewById(R.id.poi_details_list);
        ArrayList actList = new ArrayList();

        // One template row is inflated and reused only to measure the rows; it is never added to
        // the screen.
        View tempView = inflater.inflate(R.layout.poi_details_item, null);
        tempView.measure(View.MeasureSpec.UNSPECIFIED, View.MeasureSpec.UNSPECIFIED);

        if (poi.getEnhancedData() != null) {
            EnhancedPOIData epd = poi.getEnhancedData();
            String parkData = epd.getDataValue("parking");
            if (!StringUtil.stringEmpty(parkData)) {
                addDetailRow(actList, parkData, appendColon(getResources().getString(R.string.IDS_POI_PARKING)));
            }
            String priceData = epd.getDataValue("price");
            if (!StringUtil.stringEmpty(priceData)) {
                addDetailRow(actList, priceData, appendColon(getResources().getString(R.string.IDS_PRICE)));
            }
            String cuisinData = epd.getDataValue("cuisines");
            if (!StringUtil.stringEmpty(cuisinData)) {
                addDetailRow(actList, cuisinData, appendColon(getResources().getString(R.string.IDS_CUISINE)));
            }
            String hotelclassData = epd.getDataValue("hotel-class");
            if (!StringUtil.stringEmpty(hotelclassData)) {
                addDetailRow(actList, hotelclassData, appendColon(getResources().getString(R.string.IDS_HOTEL_CLASS)));
            }
            String amenitiesData = epd.getDataValue("amenities");
            if (!StringUtil.stringEmpty(amenitiesData)) {
                addDetailRow(actList, amenitiesData, appendColon(getResources().getString(R.string.IDS_AMENITIES)));
            }
            String hotelRate = epd.getDataValue("hotel-rate");
            if (!StringUtil.stringEmpty(hotelRate)) {
                addDetailRow(actList, hotelRate, appendColon(getResources().getString(R.string.IDS_HOTEL_RATE)));
            }
        }

        if (poi.getDetails() != null) {
            POIDetailsData pdd = poi.getDetails();

            // Detail values are added whenever non-null, even when empty, while the enhanced
            // values above skip empty strings.
            if (pdd.getContentByKey("atmosphere") != null) {
                addDetailRow(actList, pdd.getContentByKey("atmosphere"),
                        appendColon(getResources().getString(R.string.IDS_ATMOSPHERE)));
            }
            if (pdd.getContentByKey("features") != null) {
                addDetailRow(actList, pdd.getContentByKey("features"),
                        appendColon(getResources().getString(R.string.IDS_FEATURES)));
            }
            if (pdd.getContentByKey("payment-method") != null) {
                addDetailRow(actList, pdd.getContentByKey("payment-method"),
                        appendColon(getResources().getString(R.string.IDS_PAYMENT)));
            }
            if (pdd.getContentByKey("reservation") != null) {
                addDetailRow(actList, pdd.getContentByKey("reservation"),
                        appendColon(getResources().getString(R.string.IDS_RESERVATION)));
            }
        }

        if (!actList.isEmpty()) {
            DisplayMetrics displayMetrics = new DisplayMetrics();
            this.getWindowManager().getDefaultDisplay().getMetrics(displayMetrics);
            int totalItemHeight = 0;

            for (int i = 0; i < actList.size(); ++i) {
                Hashtable actInfo = (Hashtable) actList.get(i);
                ((TextView) tempView.findViewById(R.id.det_name))
                        .setText(actInfo.get(KEY_NAME).toString());
                ((TextView) tempView.findViewById(R.id.det_value))
                        .setText(actInfo.get(KEY_VALUE).toString());
                // Each row is measured at an exact width, the screen width on wide layouts and the
                // display width otherwise, with unlimited height, so text that wraps adds to the
                // height.
                if(DialogUtil.isWideLayout(this)){
                    ((LinearLayout) tempView.findViewById(R.id.poi_item))
                                .measure(View.MeasureSpec.makeMeasureSpec(
                                        CommonUtils.getScreenWidth(this), View.MeasureSpec.EXACTLY),
                                        View.MeasureSpec.UNSPECIFIED);
                } else {
                    ((LinearLayout) tempView.findViewById(R.id.poi_item))
                        .measure(View.MeasureSpec.makeMeasureSpec(displayMetrics.widthPixels, View.MeasureSpec.EXACTLY),
                                View.MeasureSpec.UNSPECIFIED);
                }
                totalItemHeight += ((LinearLayout) tempView
                        .findViewById(R.id.poi_item)).getMeasuredHeight();
            }
            SimpleAdapter adapt = new SimpleAdapter(this, actList,
                    R.layout.poi_details_item, new String[]{KEY_NAME, KEY_VALUE},
                    new int[]{R.id.det_name, R.id.det_value});
            ViewGroup.LayoutParams lp = listView.getLayoutParams();
            // The list gets the summed height: rows of 60, 60 and 90 pixels give a list 210 pixels
            // tall.
            lp.height = totalItemHeight;
            listView.setLayoutParams(lp);
            listView
                    .requestLayout();
            listView.setAdapter(adapt);
            // Focus, clicks and the scroll bar are turned off so the list acts as static content
            // of the page.
            view.findViewById(R.id.details).setFocusable(false);
            listView.setClickable(false);
            listView.setEnabled(false);
            listView.setFocusable(false);
            listView.setItemsCanFocus(false);
            listView.setFocusableInTouchMode(false);
            listView.setVerticalScrollBarEnabled(false);
            view.findViewById(R.id.details).setVisibility(View.VISIBLE);
        }

    }

    /**
     * When ShortcutCreateActivity is in the activity history the page serves to pick a shortcut
     * target: a shortcut button, if the layout has one, is shown and bound to this place, and the
     * go and send-to-phone controls are hidden.
     */
    private void setShortcutVisibility(View view, Place place) {
        if (ActivityStack.activityHistory.count(ShortcutCreateActivity.class) > 0) {
            if (view.findViewById(R.id.shortcut_btn) != null) {
                Button shortcutBtn = (Button) view.findViewById(R.id.shortcut_btn);
                shortcutBtn.setVisibility(View.VISIBLE);
                shortcutBtn.setOnClickListener(new ShortcutClickListener(this, place));
            }
            view.findViewById(R.id.btn_detail_go).setVisibility(View.GONE);
            view.findViewById(R.id.btn_send_phone).setVisibility(View.GONE);
            view.findViewById(R.id.send_to_phone).setVisibility(View.GONE);
            view.findViewById(R.id.txt_mdn).setVisibility(View.GONE);
        }
    }

    /**
     * Adds one link row per contact phone, with text from ContactPhone.toString and link type 0; a
     * null or empty list adds nothing.
     */
    private void addContactPhones(TableLayout phonesTable, List phones) {
        if (phones == null || phones.size() == 0) {
            return;
        }
        Iterator i = phones.iterator();
        ContactPhone phone;
        CustomLinkGroup clg;
        while (i.hasNext()) {
            phone = (ContactPhone) i.next();
            clg = new CustomLinkGroup(this, null);
            clg.setText(phone.toString());
            clg.setLinkType(0);
            phonesTable.addView(clg);
        }
    }

    /**
     * Sends the place message to every non-empty number in phoneInput in one request through
     * AppContext with a SendMessageCallback. The first number creates the ShareParameters, with
     * the sender taken from the user profile's phone number, and later numbers are added to it.
     * validateRecipients should run first, because here a split failure only logs and returns, and
     * blank entries are skipped without error.
     */
    void sendPlaceMessage(PlaceMessage pm) {
        ShareMessageSender sender = new ShareMessageSender(AppContext.getInstance()
                .getUserProfile().getPhoneNumber(), "");

        ShareParameters params = null;
        ShareMessageRecipient recipient;

        // Uses the same dash stripping as validateRecipients, so both see the same entries.
        String pn = CommonUtils.stripChar(phoneInput.getText().toString(), '-');
        String[] numbers;
        try {
            numbers = splitPhoneNumbers(pn);
        } catch (Exception e) {
            Logger.error(this, "splitePhoneEdit error");
            return;
        }
        for (String number : numbers) {
            if (number.trim().length() != 0) {
                if (params == null) {
                    recipient = new ShareMessageRecipient(number);
                    params = new ShareParameters(sender, recipient, pm);
                } else {
                    params.addRecipient(new ShareMessageRecipient(number));
                }
            }
        }
        // No request is sent when every entry is blank, since params then stays null.
        if (params != null) {
            params.setWantMessageId(true);
            ShareRequest req = new ShareRequest(params);
            // Now send
            if (progressDialog == null || (progressDialog != null && !progressDialog.isShowing())) {
                showSafeDialog(5);
            }
            // currentPlace reads the pager's current page; a CurrentLocation is prepared through
            // CommonUtils before the request goes out.
            Place currentLocation = currentPlace();
            if (currentLocation instanceof CurrentLocation) {
                CommonUtils.prepareCurrentLocation(this, (CurrentLocation) currentLocation);
            }
            // Recipients are copied before sending so the undelivered-messages dialog can list
            // them through joinRecipients.
            recipients = new ArrayList(params.getRecipients());
            AppContext.from(this).sendRequest(10000, new Object[]{req},
                    new SendMessageCallback(this));
        }
    }

    /**
     * Stores one row whose value is shortened by DialogUtil.ellipsize against three fifths of the
     * display width minus the content margin: a 1280-pixel display with a 40-pixel margin gives
     * (1280 - 40) * 3 / 5 = 744 pixels. The key argument is the label shown in the name column,
     * and the inflated value TextView only supplies text metrics.
     */
    private void addDetailRow(ArrayList actList, String value, String key) {

        int semTablet = (getResources().getDisplayMetrics().widthPixels
                - (int) getResources().getDimension(R.dimen.content_margin));
        int hint = semTablet * 3 / 5;
        TextView tvView = (TextView) inflater.inflate(R.layout.poi_details_item, null).findViewById(
                R.id.det_value);
        tvView.setText("");
        Hashtable actInfo = new Hashtable();
        String newValue = DialogUtil.ellipsize(tvView, value, hint, 3);
        actInfo.put(KEY_NAME, key);
        actInfo.put(KEY_VALUE, newValue);
        actList.add(actInfo);
    }


    /**
     * Builds the location pager for types 4 and 5, passing oneLine as the airport flag of
     * createLocationView. When the current place's location has type 5 the title becomes My
     * Location, the go and send controls are hidden and button bar buttons 2 and 5 are disabled;
     * setupButtonBar runs first so buttonBar is set.
     */
    private void bindNearbyView(boolean oneLine) {
        int count = cachedItems.size();
        setTitleText(R.string.IDS_ENTER_AN_ADDRESS);
        setDragSpaceView(count, createLocationView(currentIndex, oneLine));
        setupButtonBar(ActivityStack.buttonIcons, detailButtonLabels,
                buttonListener);
        Place place = currentPlace();

        if (place.getLocation().getType() == 5) {
            ((TextView) findViewById(R.id.resultview_title_info))
                    .setText(R.string.IDS_MY_LOCATION);

            findViewById(R.id.btn_detail_go).setVisibility(View.GONE);
            findViewById(R.id.btn_send_phone).setVisibility(View.GONE);
            findViewById(R.id.send_to_phone).setVisibility(View.GONE);
            findViewById(R.id.txt_mdn).setVisibility(View.GONE);

            buttonBar.setButtonDisable(2);
            buttonBar.setButtonDisable(5);
        }
    }

    /**
     * Maps each icon to its position and adds a ButtonBar at the bottom of the parent unless a
     * view with the btnFirst id is already there, so repeated setups keep a single bar.
     */
    private void setupButtonBar(int[] bmps, String[] strings,
                                ButtonBarEventListener buttonListener) {
        Hashtable images = new Hashtable();
        for (int i = 0; i < bmps.length; i++) {
            images.put(i, bmps[i]);
        }
        // Favorites relabel the second-to-last button as Edit, writing into the passed array,
        // which is the shared detailButtonLabels.
        if (searchDetailType == 9 && strings.length > 1) {
            strings[strings.length - 2] = getString(R.string.IDS_EDIT);
        }

        if (parentLayout.findViewById(R.id.btnFirst) == null) {
            ButtonBar buttonBar = new ButtonBar(this, images, strings, 0);
            buttonBar.setTag(BUTTON_TAG);
            buttonBar.setButtonBarEventListener(buttonListener);
            // The imported R class's name splits at dots into four parts whose third is Tablet, so
            // the bar here is given WRAP_CONTENT width.
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
                    "Tablet".equals(com.vznavigator.Tablet.R.class.getName().split("\\.")[2]) ? ViewGroup.LayoutParams.WRAP_CONTENT
                            : ViewGroup.LayoutParams.FILL_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            params.gravity = Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL;
            parentLayout.addView(buttonBar, params);
            // The field is set only when a bar is created; when one already exists the field keeps
            // the earlier bar.
            this.buttonBar = buttonBar;
        }
    }

    /**
     * Splits at commas and, for an entry with parentheses in order, keeps the text inside the last
     * pair without dashes: Home (555-123-4567) gives 5551234567. Any empty entry throws, so an
     * empty input, which splits into one empty entry, or Home () both fail.
     */
    private String[] splitPhoneNumbers(String str) throws Exception {
        String[] numbers;

        numbers = ArrayUtils.trimElements(str.trim().split(","));

        for (int i = 0; i < numbers.length; i++) {
            if (numbers[i].contains("(") && numbers[i].contains(")")
                    && numbers[i].indexOf("(") < numbers[i].indexOf(")")) {
                numbers[i] = numbers[i].substring(numbers[i].lastIndexOf("(") + 1, numbers[i]
                        .lastIndexOf(")")).replaceAll("-", "");
            }
        }
        for (String s : numbers) {
            if (s.length() == 0) {
                throw new Exception();
            }
        }
        return numbers;
    }

    /**
     * For type 3 locations the area name and a comma come first, as in Springfield, Springfield,
     * IL; others get only city, state and postal code.
     */
    private String locationSubtitle(Location location) {
        StringBuilder sb = new StringBuilder();
        if (location.getType() == 3) {
            sb.append(location.getAreaName() + ", ");
        }
        sb.append(cityStateZip(location));
        return sb.toString();
    }


    /**
     * Appends the localized colon unless s already ends with its first character: Price becomes
     * Price:, while Price: is returned as is. Null becomes empty text.
     */
    private String appendColon(String s) {
        if (s == null) {
            s = "";
        } else {
            if (getResources().getString(
                            R.string.IDS_COLON)
                    .charAt(0) != s.charAt(s.length() - 1)) {
                s += getResources().getString(
                        R.string.IDS_COLON);
            }
        }
        return s;
    }

    private void setTitleText(int id) {

        ((TextView) findViewById(R.id.resultview_title_info)).setText(id);

    }

    /**
     * Builds the real page for cacheIndex when the pager child there is a placeholder, recognised
     * by an id other than the index, and logs a view event for the POI-like types 0 to 3. Nothing
     * happens when there is no child there or it is already built; types 7 and 8 and unknown types
     * leave the child as it is.
     */
    private void swapDragView(int cacheIndex, int cacheIndexType) {
        View tempView = dragSpace.getChildAt(cacheIndex);

        if (tempView == null || tempView.getId() == cacheIndex) {
            return;
        }
        switch (cacheIndexType) {
            case 0:
                dragSpace.removeViewAt(cacheIndex);
                View businessView = createBusinessView(cacheIndex);
                dragSpace.addView(businessView, cacheIndex, fullParams);
                CommonUtils.logPoiEvent((byte) 2,
                        ((POI) cachedItems.get(cacheIndex)));
                break;
            case 1:
                dragSpace.removeViewAt(cacheIndex);
                View gasView = createGasView(cacheIndex);
                dragSpace.addView(gasView, cacheIndex, fullParams);
                CommonUtils.logPoiEvent((byte) 2,
                        ((POI) cachedItems.get(cacheIndex)));
                break;
            case 2:
                dragSpace.removeViewAt(cacheIndex);
                View theaterView = createTheaterView(cacheIndex);
                dragSpace.addView(theaterView, cacheIndex, fullParams);
                CommonUtils.logPoiEvent((byte) 2,
                        ((POI) cachedItems.get(cacheIndex)));
                break;
            case 3:
                // Events check the index against the item count before replacing the page.
                if (cacheIndex <= cachedItems.size() - 1) {
                    dragSpace.removeViewAt(cacheIndex);
                    View eventView = createEventView(cacheIndex);
                    dragSpace.addView(eventView, cacheIndex, fullParams);

                    // The entry's place and distance are wrapped in a POI only so the view event
                    // can be logged.
                    ResultEntry eventItem = (ResultEntry) cachedItems.get(cacheIndex);
                    POI poi = new POI(eventItem.place, eventItem.distance);

                    CommonUtils.logPoiEvent((byte) 2, poi);
                }
                break;
            case 4:
                dragSpace.removeViewAt(cacheIndex);
                View airportView = createLocationView(cacheIndex, true);
                dragSpace.addView(airportView, cacheIndex, fullParams);
                break;
            case 5:
                dragSpace.removeViewAt(cacheIndex);
                View locView = createLocationView(cacheIndex, false);
                dragSpace.addView(locView, cacheIndex, fullParams);
                break;
            case 6:
                dragSpace.removeViewAt(cacheIndex);
                View movieView = createMovieView(cacheIndex);
                dragSpace.addView(movieView, cacheIndex, fullParams);
                break;
            case 9:
            case 10:
                dragSpace.removeViewAt(cacheIndex);
                View favView = createPlaceView(cacheIndex);
                dragSpace.addView(favView, cacheIndex, fullParams);
                break;
            default:
                break;
        }
    }

    /**
     * Shows one row per opinion index, its attribute and rating, drawn by ScoreViewBinder. The
     * list is as tall as the count times one measured template row plus 1dp: four rows of 40
     * pixels with 1dp of 2 pixels give 4 * 42 = 168, so every row shows without the list
     * scrolling.
     */
    private void bindScoreCard(View view, POI poi) {

        if (poi.getDetails() != null) {
            POIDetailsData pdd = poi.getDetails();
            int opinionCount = pdd.getOpinionIndicesCount();
            if (opinionCount > 0) {
                ListView listView = (ListView) view
                        .findViewById(R.id.poi_scores_list);
                Vector opinions = pdd.getOpinionIndices();
                POIDetailsData.OpinionIndex oi;
                ArrayList actList = new ArrayList();
                for (int i = 0; i < opinionCount; ++i) {
                    oi = (POIDetailsData.OpinionIndex) opinions.get(i);
                    Hashtable actInfo = new Hashtable();
                    String attribute = oi.attribute;
                    Float rating = oi.rating;

                    actInfo.put(KEY_ATTRIBUTE, attribute);
                    actInfo.put(KEY_RATING, rating);
                    actList.add(actInfo);
                }
                View tempView = inflater.inflate(R.layout.poi_score_item, null);
                tempView.measure(View.MeasureSpec.UNSPECIFIED,
                        View.MeasureSpec.UNSPECIFIED);
                int oneLineHeight = tempView.getMeasuredHeight() + CommonUtils.dipToPixels(this, 1);
                int totalItemHeight = opinionCount * oneLineHeight;

                SimpleAdapter adapt = new SimpleAdapter(this, actList,
                        R.layout.poi_score_item,
                        new String[]{KEY_ATTRIBUTE, KEY_RATING},
                        new int[]{R.id.score_name, R.id.score_rating});
                ViewGroup.LayoutParams lp = listView.getLayoutParams();
                lp.height = totalItemHeight;
                listView.setLayoutParams(lp);
                listView.requestLayout();
                adapt.setViewBinder(new ScoreViewBinder());
                listView.setAdapter(adapt);
                view.findViewById(R.id.scorecard).setFocusable(
                        false);
                listView.setClickable(false);
                listView.setEnabled(false);
                listView.setFocusable(false);
                listView.setItemsCanFocus(false);
                listView.setFocusableInTouchMode(false);
                listView.setVerticalScrollBarEnabled(false);
                view.findViewById(R.id.scorecard).setVisibility(
                        View.VISIBLE);
            }
        }
    }

    /**
     * Joins city, state and postal code with comma separators, skipping null or empty parts:
     * Springfield, IL, 62701, or IL, 62701 when there is no city.
     */
    private String cityStateZip(Location location) {
        StringBuilder sb = new StringBuilder();
        String city = location.getCity();
        String state = location.getState();
        String postal = location.getPostalCode();
        location.getCountry();

        if (city != null && city.length() > 0) {
            sb.append(city);
        }
        if (state != null && state.length() > 0) {
            if (sb.length() > 0) {
                sb.append(", ");
            }
            sb.append(state);
        }
        if (postal != null && postal.length() > 0) {
            if (sb.length() > 0) {
                sb.append(", ");
            }
            sb.append(postal);
        }

        return sb.toString();
    }

    /**
     * Send request to get more data from server.
     */
    private void requestMoreData(int type) {
        // Dialogs shown while more results load come from moreResultsCallback through
        // searchCallback, so it is set before any task is posted.
        searchCallback = moreResultsCallback;

        // Each task is posted to uiHandler and runs later; types without a more-results task, such
        // as 3, 4, 9 and 10, are only logged.
        switch (type) {
            case 0:
                uiHandler.post(new BusinessMoreTask(this));
                break;
            case 1:
                uiHandler.post(new GasMoreTask(this));
                break;
            case 2:
                uiHandler.post(new TheaterMoreTask(this));
                break;
            case 5:
                uiHandler.post(new AddressMoreTask(this));
                break;
            case 6:
                uiHandler.post(new MovieMoreTask(this));
                break;
            default:
                Logger.error(this, "getMoreData(int type)." + "wrong type:" + type);
                break;
        }

    }

    /**
     * Replaces the pages four and five positions before and after currentViewId with blank Views,
     * which swapDragView later recognises as unbuilt. For currentViewId 6 with 20 items pages 2,
     * 1, 10 and 11 are cleared; for events the upper bound is one less than the item count.
     */
    final void refreshNeighborViews(int currentViewId, int resultviewType) {
        if ((currentViewId - 4) >= 0) {

            dragSpace.removeViewAt(currentViewId - 4);
            dragSpace.addView(new View(this), currentViewId - 4, fullParams);
        }
        if ((currentViewId - 5) >= 0) {
            dragSpace.removeViewAt(currentViewId - 5);
            dragSpace.addView(new View(this), currentViewId - 5, fullParams);
        }

        int upLimit = (resultviewType == 3) ? (cachedItems
                .size() - 1) : cachedItems.size();

        if ((currentViewId + 4) < upLimit) {
            dragSpace.removeViewAt(currentViewId + 4);
            dragSpace.addView(new View(this), currentViewId + 4, fullParams);

        }
        if ((currentViewId + 5) < upLimit) {
            dragSpace.removeViewAt(currentViewId + 5);
            dragSpace.addView(new View(this), currentViewId + 5, fullParams);

        }
    }

    /**
     * Sends a request with behavior 6 on the request info class of the given type through
     * AppContext, with moreResultsCallback as callback; synchronized on this activity so two calls
     * do not run at once. Type 6 still reaches its case although it follows default, because case
     * order does not matter in a switch; other types only log.
     */
    final synchronized void cancelRequest(int type) {
        switch (type) {
            case 0: {
                SearchRequestInfo reqInfo = new SearchRequestInfo();
                reqInfo.setBehavior(6);
                AppContext.from(this).sendRequest(8043, new Object[]{reqInfo}, moreResultsCallback);
                break;
            }
            case 1: {
                FuelSearchRequestInfo fuelReqInfo = new FuelSearchRequestInfo();
                fuelReqInfo
                        .setBehavior(6);
                AppContext.from(this).sendRequest(8039, new Object[]{fuelReqInfo}, moreResultsCallback);
                break;
            }
            case 2: {
                EventSearchRequestInfo eventInfo = new EventSearchRequestInfo(1008);
                eventInfo.setBehavior(6);
                AppContext.from(this).sendRequest(8042, new Object[]{eventInfo}, moreResultsCallback);
                break;
            }
            case 5: {
                LocationRequestInfo locationReqInfo = new LocationRequestInfo();
                locationReqInfo
                        .setBehavior(6);
                AppContext.from(this).sendRequest(8045, new Object[]{locationReqInfo}, moreResultsCallback);
                break;
            }
            default:
                Logger.error(this, "cancelRequest(int type)." + "wrong type.");
                break;
            case 6: {
                EventSearchRequestInfo movieReqInfo = new EventSearchRequestInfo(1009);
                movieReqInfo.setBehavior(6);
                AppContext.from(this).sendRequest(8040, new Object[]{movieReqInfo}, moreResultsCallback);
                break;
            }
        }

    }

    /**
     * For types 0 to 3 draws the direction arrow from the stored position to the location of the
     * item at currentIndex and copies the distance text of page childIndex into the header; movie
     * details and other types copy nothing.
     */
    final void updateDistanceLabel(int childIndex, int type) {
        final View v = dragSpace.getChildAt(childIndex);
        TextView destTv = null;
        switch (type) {
            case 0:
                if (position != null) {
                    directionImage.setImageBitmap(CommonUtils
                            .getDirectionArrow(((POI) cachedItems
                                            .get(currentIndex)).getPlace()
                                            .getLocation(),
                                    position));
                }
                if (v != null) {
                    destTv = (TextView) v
                            .findViewById(R.id.eat_detail_distance);
                }

                break;
            case 1:
                if (position != null) {
                    directionImage.setImageBitmap(CommonUtils
                            .getDirectionArrow(((POI) cachedItems
                                    .get(currentIndex)).getPlace()
                                    .getLocation(),
                                    position));
                }
                if (v != null) {
                    destTv = (TextView) v
                            .findViewById(R.id.gas_detail_distance);
                }
                break;
            case 2:
                if (position != null) {
                    directionImage
                            .setImageBitmap(CommonUtils
                                    .getDirectionArrow(((POI) cachedItems
                                                    .get(currentIndex)).getPlace()
                                                    .getLocation(),
                                            position));
                }
                if (v != null) {
                    destTv = (TextView) v
                            .findViewById(R.id.tht_detail_distance);
                }
                break;
            case 3:
                if (position != null) {
                    directionImage.setImageBitmap(CommonUtils
                            .getDirectionArrow(((ResultEntry) cachedItems
                                            .get(currentIndex)).place
                                            .getLocation(),
                                    position));

                }
                if (v != null) {
                    destTv = (TextView) v
                            .findViewById(R.id.evt_detail_distance);
                }
                break;
            case 6:
                destTv = null;
                break;
            default:
                destTv = null;
                break;
        }
        // Types without a distance view, and pages not built yet, leave the header text as it was.
        if (destTv != null) {
            directionText.setText(destTv.getText());
        }
        // displayed only when multiple views is shown
        if (dragSpace.isLastPage() && currentIndex == 0) {
            View navLabel = findViewById(R.id.resultview_linear_parent_nav);

            leftArrow.setVisibility(View.GONE);
            rightArrow.setVisibility(View.GONE);
            countText.setVisibility(View.GONE);
            if ((directionText.getText() == null || directionText.getText()
                    .toString().length() == 0) && (navLabel != null)) {
                navLabel.setVisibility(View.GONE);
                findViewById(R.id.resultview_linear_parent_line).setVisibility(
                        View.GONE);
            }

        }
    }

    /**
     * Builds a place_detail_layout page for favorites and recents from the Place or
     * CurrentLocation at index.
     */
    private View createPlaceView(int index) {
        View view = inflater.inflate(R.layout.place_detail_layout, null);
        view.setId(index);
        view.findViewById(R.id.banner).setVisibility(View.GONE);
        Place place = (Place) cachedItems.get(index);
        TextView nameLabel = (TextView) view.findViewById(R.id.eat_detail_name);

        if (place.getName() != null && place.getName().trim().length() != 0) {
            // Names recognised by NameMatcher as home or work are shown as the localized My Home
            // or My Work labels.
            if (NameMatcher.isHome(place.getName())) {
                nameLabel.setText(R.string.IDS_MY_HOME);
            } else if (NameMatcher.isWork(place.getName())) {
                nameLabel.setText(R.string.IDS_MY_WORK);
            } else {
                nameLabel.setText(place.getName());
            }
        } else {
            nameLabel.setVisibility(View.GONE);
        }

        TextView addressLabel = (TextView) view.findViewById(R.id.eat_detail_address);
        // Type 3 locations show the area with city, state and zip; others show the formatted
        // address unless it equals the name, so the same text is not shown twice.
        if (place.getLocation().getType() == 3) {
            addressLabel.setText(locationSubtitle(place.getLocation()));
        } else {
            if (!CommonUtils.formatAddress(place.getLocation())
                    .equals(place.getName())) {
                addressLabel
                        .setText(CommonUtils.formatAddress(place.getLocation()));
            } else {
                addressLabel.setVisibility(View.GONE);
            }
        }
        CustomLinkGroup clg = (CustomLinkGroup) view
                .findViewById(R.id.eat_detail_phone);
        // A CurrentLocation carries its own phone string, shown unformatted; other places show
        // their first number formatted.
        if (place instanceof CurrentLocation) {
            CurrentLocation cl = (CurrentLocation) place;
            String pn = cl.getPhone();

            if (pn != null && pn.length() > 0) {
                clg.setText(pn);
                clg.setVisibility(View.VISIBLE);
            }
        } else {
            if (place.getPhoneNumberCount() > 0) {
                String pn = CommonUtils.formatPhoneNumber(place
                        .getPhoneNumber(0));

                if (pn != null && pn.length() > 0) {
                    clg.setText(pn);
                    clg.setVisibility(View.VISIBLE);
                }
            }
        }
        TextView cateLabel = (TextView) view.findViewById(R.id.place_detail_category);
        if (place.getCategoriesCount() > 0) {
            CharSequence catName = CommonUtils.formatCategories(this, place);
            // When formatCategories gives nothing: a blank first category name falls back to the
            // current category, code MOV shows the category name alone, and any other code shows
            // Category plus the name.
            if (catName.length() == 0) {
                if (place.getCategory(0).getName().trim().equals("")) {
                    catName = getString(R.string.IDS_CATEGORY) + " " + AppContext.from(this)
                            .getCategoryManager().getCurrentCategory().getName();
                } else if (place.getCategory(0).getCode().equals("MOV")) {
                    catName = place.getCategory(0).getName();
                } else {
                    catName = Html.fromHtml(getString(R.string.IDS_CATEGORY)
                            + " " + place.getCategory(0).getName().trim()
                            + "<br>");
                }
            }
            cateLabel.setText(catName);
        } else {
            // Places with no category hide the whole category block.
            view.findViewById(R.id.bus_detail_cate_parent).setVisibility(View.GONE);
        }

        setLatLon(view, place.getLocation());

        bindActionButtons(view);

        return view;
    }

    /**
     * Builds the event page from a ResultEntry's event and place; it also stores, in categoryName,
     * the category manager's name for the place's first category.
     */
    private View createEventView(int index) {
        ResultEntry eventItem = (ResultEntry) cachedItems.get(index);
        View view = inflater.inflate(R.layout.event_detail, null);
        view.setId(index);
        view.findViewById(R.id.banner).setVisibility(View.GONE);


        String distStr = CommonUtils.formatDistance(this,
                eventItem.distance);
        ((TextView) view.findViewById(R.id.evt_detail_distance))
                .setText(distStr);

        String evtName = eventItem.event.getName();
        ((TextView) view.findViewById(R.id.evt_detail_name)).setText(evtName);

        String venue = eventItem.place.getName();
        String address = CommonUtils.formatAddress(eventItem.place
                .getLocation());
        ((TextView) view.findViewById(R.id.evt_detail_venue)).setText(venue);
        ((TextView) view.findViewById(R.id.evt_detail_address)).setText(address);

        TextView evtCate = (TextView) view.findViewById(R.id.evt_detail_category);

        CharSequence catName = CommonUtils.formatCategories(this, eventItem.place);
        if (eventItem.place.getCategoriesCount() > 0) {
            AppContext appContext = AppContext.from(this);
            Category c = eventItem.place.getCategory(0);
            CategoryNode node = appContext.getCategoryManager().findCategory(
                    c.getCode());

            if (node != null) {
                categoryName = node.getName();
            }
        }

        // Without formatted categories the label reads Category Events.
        evtCate.setText(catName.length() == 0
                ? getString(R.string.IDS_CATEGORY) + " " + getString(R.string.IDS_EVENTS) : catName);

        if (eventItem.place.getPhoneNumberCount() > 0) {
            CustomLinkGroup phone = (CustomLinkGroup) view.findViewById(R.id.evt_detail_phone);
            String pn = CommonUtils.formatPhoneNumber(eventItem.place
                    .getPhoneNumber(0));
            if (pn != null && pn.length() > 0) {
                phone.setText(pn);
                phone.setVisibility(View.VISIBLE);
            }
        }

        // The description block goes through blockToSpanned, which gives empty text when the event
        // has none.
        FormattedTextList desc = eventItem.event.getFormattedTextBlock();
        ((TextView) view.findViewById(R.id.evt_detail_descript)).setText(blockToSpanned(desc));
        setLatLon(view, eventItem.place.getLocation());

        bindActionButtons(view);

        return view;
    }

    /**
     * Builds a theater page: the movie name, rating stars and rating level come from the cache
     * entry's MOVIE_* values, and the theater's own events supply the showtimes.
     */
    private View createTheaterView(int index) {
        View view = inflater.inflate(R.layout.theater_detail, null);
        view.setId(index);
        view.findViewById(R.id.banner).setVisibility(View.GONE);
        EventPOI eventPOI = (EventPOI) cachedItems.get(index);
        String distStr = CommonUtils.formatDistance(this,
                eventPOI.getDistance());
        ((TextView) view.findViewById(R.id.tht_detail_distance)).setText(distStr);

        String movieName = "";
        float rating = 0.0F;
        String level = "";
        CacheEntry em = getCache();
        if (em != null) {
            movieName = (String) em.getValue("MOVIE_NAME");
            // MOVIE_RATING_STAR must be an Integer in the cache entry; ratingToStars turns it into
            // the float the RatingBar shows.
            rating = CommonUtils.ratingToStars(((Integer) em
                    .getValue("MOVIE_RATING_STAR")).intValue());
            level = (String) em.getValue("MOVIE_LEVEL");

        }
        ((TextView) view.findViewById(R.id.tht_detail_mvname)).setText(movieName);
        ((TextView) view.findViewById(R.id.tht_detail_mvlevel)).setText(level + " ");

        ((RatingBar) view.findViewById(R.id.tht_detail_mvratingbar)).setRating(rating);
        String thtName = eventPOI.getEventPlace().getName();
        String address = CommonUtils.formatAddress(eventPOI
                .getEventPlace().getLocation());
        ((TextView) view.findViewById(R.id.tht_detail_thtname)).setText(thtName);
        ((TextView) view.findViewById(R.id.tht_detail_thtaddress)).setText(address);

        TextView cateLabel = (TextView) view.findViewById(R.id.tht_detail_cate);
        cateLabel
                .setText(getString(R.string.IDS_CATEGORY_MOVIE_THEATERS));
        CustomLinkGroup phoneLabel = (CustomLinkGroup) view
                .findViewById(R.id.tht_phone_banner);
        int phoneCount = eventPOI.getEventPlace()
                .getPhoneNumberCount();
        if (phoneCount > 0) {
            String pn = CommonUtils.formatPhoneNumber(eventPOI
                    .getEventPlace().getPhoneNumber(0));
            if (pn != null && pn.length() > 0) {
                phoneLabel.setText(pn);
                phoneLabel.setVisibility(View.VISIBLE);
            }
        }

        TextView showtimeLabel = (TextView) view
                .findViewById(R.id.tht_detail_showtime);

        // Showtimes of every event and every performance are appended to one HTML text after a
        // bold Showtimes heading with a colon.
        int count = eventPOI.getEventPlace().getEventsCount();
        if (count > 0) {
            StringBuffer sb = new StringBuffer();
            sb.append("<b>").append(getString(R.string.IDS_SHOWTIMES))
                    .append(getString(R.string.IDS_COLON)).append("</b><br>");
            EventListing event;
            int dateCount;
            for (int i = 0; i < count; ++i) {
                event = eventPOI.getEventPlace().getEvent(i);
                dateCount = event.getEventPerformancesCount();
                for (int j = 0; j < dateCount; ++j) {
                    TimeRange ep = event.getPerformance(j);
                    long time = ep.getStartTime();
                    int gmt = ep.getUtcOffset();
                    // lt is the device time zone's offset at the performance start; with the
                    // performance's UTC offset it converts the start time for display, while
                    // time2, the plain conversion, decides whether the showtime has passed.
                    int lt = TimeZone.getDefault().getOffset(
                            DateTimeUtil.getJavaTimeFromGPSTime(time, gmt));
                    long time2 = DateTimeUtil.getJavaTimeFromGPSTime(time);
                    String startTime = CommonUtils.formatShowTime(
                            DateTimeUtil.getJavaTimeFromGPSTime(time, gmt, lt));
                    // past showtimes are shown in parentheses
                    if (System.currentTimeMillis() > time2) {
                        sb.append("(").append(startTime).append(")  ");
                    } else {
                        sb.append(startTime).append("  ");
                    }
                }
            }
            showtimeLabel.setText(Html.fromHtml(sb.toString()));

        } else {
            // A theater without events hides the showtimes label.
            showtimeLabel.setVisibility(View.GONE);
        }

        setLatLon(view, eventPOI.getEventPlace()
                .getLocation());
        bindActionButtons(view);
        return view;
    }

    /**
     * Builds the movie page from an EventContent; the play-time line shows playTime, which
     * setupMovieDetail sets before the first page is built.
     */
    private View createMovieView(int index) {
        View view = inflater.inflate(R.layout.movie_detail, null);
        view.setId(index);
        view.findViewById(R.id.banner).setVisibility(View.GONE);
        EventContent content = (EventContent) cachedItems.get(index);

        String name = content.getName();
        String level = content.getMPAARating();
        // The rating star text is parsed by CommonUtils into the float the RatingBar takes.
        float ratingStar = CommonUtils.parseRating(content.getRatingStar());


        TextView nowPlay = (TextView) view.findViewById(R.id.play_time);
        nowPlay.setVisibility(View.VISIBLE);
        nowPlay.setText(playTime);
        ((RatingBar) view.findViewById(R.id.mv_detail_ratingbar)).setRating(ratingStar);

        ((TextView) view.findViewById(R.id.mv_detail_name)).setText(name);

        ((TextView) view.findViewById(R.id.mv_detail_rating)).setText(
                level + " ");
        FormattedTextList desc = content
                .getFormattedTextBlock();
        TextView descView = (TextView) view.findViewById(R.id.mv_detail_text);
        descView.setText(blockToSpanned(desc));
        return view;
    }

    /**
     * Builds a gas station page. Each fuel adds a line of currency symbol, price, the per-gallon
     * string and the fuel name, such as $3.59/gal Regular, and the price area is hidden when the
     * station lists no fuels.
     */
    private View createGasView(int index) {
        View view = inflater.inflate(R.layout.gas_detail, null);
        view.setId(index);
        view.findViewById(R.id.banner).setVisibility(View.GONE);
        FuelPOI fuelPOI = (FuelPOI) cachedItems.get(index);
        FuelPlace place = fuelPOI.getFuelPlace();
        setShortcutVisibility(view, place);
        ((TextView) view.findViewById(R.id.gas_detail_distance)).setText(CommonUtils.formatDistance(
                this, fuelPOI.getDistance()));

        ((TextView) view.findViewById(R.id.gas_detail_name)).setText(place.getName());

        String address = CommonUtils.formatAddress(place.getLocation());
        ((TextView) view.findViewById(R.id.gas_detail_address)).setText(address);

        CustomLinkGroup phoneLabel = (CustomLinkGroup) view
                .findViewById(R.id.gas_detail_phone);
        int phoneCount = place.getPhoneNumberCount();
        if (phoneCount > 0) {
            String pn = CommonUtils.formatPhoneNumber(place.getPhoneNumber(0));

            if (pn != null && pn.length() > 0) {
                phoneLabel.setText(pn);
                phoneLabel.setVisibility(View.VISIBLE);
            }
        }

        TextView gasCate = (TextView) view.findViewById(R.id.gas_cate);
        CharSequence catName = CommonUtils.formatCategories(this, place);
        // An empty category label falls back to Category plus the current category's name.
        if (catName == null || catName.length() == 0) {
            catName = getString(R.string.IDS_CATEGORY) + " " + AppContext.from(this)
                    .getCategoryManager().getCurrentCategory().getName();
        }
        gasCate.setText(catName);

        TextView gasPrice = (TextView) view.findViewById(R.id.gas_detail_price);
        int fuelCount = place.getFuelCount();
        if (fuelCount > 0) {
            Fuel fuel;
            FuelType type;
            String info = "";
            for (int i = 0; i < fuelCount; ++i) {
                fuel = place.getFuel(i);
                type = fuel.getFuelType();

                String t = fuelTypeName(type);
                String price = CommonUtils.formatPrice(fuel
                        .getFuelPrice().getValue());
                info += CommonUtils.getCurrencySymbol(fuel
                        .getFuelPrice().getCurrency())
                        + price + "/" + getString(R.string.IDS_GAL) + " " + t + "\n";
            }
            gasPrice.setText(info);

        } else {
            gasPrice.setVisibility(View.GONE);
        }
        setLatLon(view, place.getLocation());
        bindActionButtons(view);
        return view;
    }

    private View createBusinessView(int index) {
        View view = inflater.inflate(R.layout.eat_drink_detail, null);
        bindBusinessView(view, index);
        return view;
    }

    /**
     * Dials the place of the pager's current page: a CurrentLocation's own phone string, otherwise
     * the first phone number, or an empty string when there is none.
     */
    void dialSelectedPhone(int childIndex) {
        Place place = currentPlace();
        CommonUtils.logEvent((byte) 5);

        String pn = "";
        if (place instanceof CurrentLocation) {
            CurrentLocation cl = (CurrentLocation) place;
            pn = cl.getPhone();
        } else {
            if (place.getPhoneNumberCount() > 0) {
                pn = place.getPhoneNumber(0).toString();
            }
        }
        // A null phone from a CurrentLocation skips dialing, while an empty string is still passed
        // to DialogUtil.dial.
        if (pn != null) {
            DialogUtil.dial(this, pn);
        }
    }

    /**
     * Only for business results: removes any image task still waiting in uiHandler and posts a new
     * one for the POI at cacheIndex, read from the cache entry's item list, so only the latest
     * request stays queued.
     */
    final void downloadImages(final int cacheIndex) {
        Logger.debug(this, "downloadImages: cacheIndex " + cacheIndex);
        Logger.debug(this, "mType: " + searchDetailType);

        // search list
        if (searchDetailType == 0) {
            CacheEntry entry = getCache();
            POI poi = (POI) entry.getItems().get(
                    cacheIndex);

            if (imageTask != null) {
                uiHandler.removeCallbacks(imageTask);
                imageTask = null;
            }
            imageTask = new ImageDownloadTask(this, poi, cacheIndex);
            uiHandler.post(imageTask);
        }
    }

    /**
     * For business results whose details have not arrived, cancels the previous details task,
     * removes it from the queue and posts a new PoiDetailsTask for cacheIndex; POIs that already
     * have details are only logged.
     */
    final void askForDetailsDataIfNeeded(int cacheIndex) {
        if (searchDetailType == 0) {
            Logger.debug(this, "askForDetailsDataIfNeeded(" + cacheIndex + ")");
            final POI poi = (POI) cachedItems.get(cacheIndex);
            if (poi.getDetails() == null) {
                Logger.debug(this, "poiDetails has not been downloaded yet for (" + cacheIndex
                        + "). Post request");
                if (detailsTask != null) {
                    detailsTask.cancel();
                    uiHandler.removeCallbacks(detailsTask);
                    detailsTask = null;
                }
                detailsTask = new PoiDetailsTask(this, cacheIndex);
                uiHandler.post(detailsTask);
            } else {
                Logger.debug(this, "poiDetails is available for (" + cacheIndex + ")");
            }
        }
    }

    /**
     * Builds a Place object for the item currently shown.
     */
    final Place currentPlace() {
        // Fills a new Place from the item at the pager's current page, not from currentIndex, and
        // logs a detail event for the POI-like types 0 to 3.
        Place place = new Place();
        final int index = dragSpace.getCurrentPage();
        switch (searchDetailType) {
            case 0:

                place.copy(((POI) cachedItems.get(index)).getPlace());

                CommonUtils.logPoiDetail((POI) cachedItems.get(index), "detail");
                break;
            case 1:
                place.copy(((FuelPOI) cachedItems.get(index)).getFuelPlace());
                CommonUtils.logFuelPoiDetail(
                        (FuelPOI) cachedItems.get(index), "detail");
                break;
            case 2:
                place.copy(((EventPOI) cachedItems.get(index)).getEventPlace());
                // Theater places have their categories replaced by a single MOV category named
                // Movie Theaters.
                place.clearCategories();
                place.addCategory(new Category("MOV",
                        getString(R.string.IDS_CATEGORY_MOVIE_THEATERS)));
                CommonUtils.logEventPoiDetail(
                        (EventPOI) cachedItems.get(index), "detail");
                break;
            case 3:
                place.copy(((ResultEntry) cachedItems.get(index)).place);
                POI poi = new POI(place, ((ResultEntry) cachedItems.get(index)).distance);
                CommonUtils.logPoiDetail(poi, "detail");
                break;
            case 4:
                // Airport pages: the place gets an AIR category and the item is either a Location
                // or an Integer index into the airport list; type 3 locations take the airport
                // value as name, and the contact's first phone is added when opened from a
                // contact.
                place.clearCategories();
                place.addCategory(new Category("AIR", getString(R.string.IDS_AIRPORTS)));

                Object o = cachedItems.get(index);
                Location location;
                if (o instanceof Location) {
                    location = (Location) o;
                } else {
                    location = AppContext.from(this).getAirportManager().getAirports()
                            .getAirport(((Integer) cachedItems.get(index)).intValue());
                }

                place.setLocation(location);
                if (location.getType() == 3) {
                    place.setName(location.getAirport());
                }
                if (getIntent().getBooleanExtra("location_from_contact", false) && contactInfo != null) {
                    List phones = contactInfo.getPhoneNumbers();
                    if (phones.size() > 0) {
                        place.addPhoneNumber(new PhoneNumber(0, null, null, ((String) phones
                                .get(0)).toString()));
                    }
                }
                break;
            case 5:
                // The place wraps a copy of the cached location; type 3 locations are named area
                // (airport) by areaAndAirportName.
                Location loc = ((Location) cachedItems.get(index)).copy();
                place.setLocation(loc);
                if (loc.getType() == 3) {
                    place.setName(areaAndAirportName(loc));
                }
                if (getIntent().getBooleanExtra("location_from_contact", false) && contactInfo != null) {
                    if (contactInfo.getPhoneNumbers().size() > 0) {
                        String number = ((String) contactInfo.getPhoneNumbers().get(0)).toString();
                        // A leading +1 is removed from the contact's first number: +15551234567
                        // becomes 5551234567; the contact's name then replaces the place name.
                        if (number.startsWith("+1")) {
                            number = number.substring(2);
                        }
                        place.addPhoneNumber(new PhoneNumber(0, null, null, number));
                    }
                    place.setName(contactInfo.getName());
                }
                break;

            case 9:
                // Favorites are returned as CurrentLocation objects, with the phone and extra info
                // set explicitly besides the copy.
                CurrentLocation favorite = new CurrentLocation();
                CurrentLocation source = (CurrentLocation) cachedItems.get(index);
                favorite.copy(source);
                favorite.setPhone(source.getPhone());
                favorite.setExtraInfo(source.getExtraInfo());
                place = favorite;
                break;
            case 10:
                place.copy( ((Place) cachedItems.get(index)) );

                break;

            default:
                break;
        }

        return place;
    }

    /**
     * Resets the shared button icons on every call, then builds the page for the type; favorites
     * use the edit icon in the fourth position. updateNavButtons runs last because it needs the
     * pager and labels the builders set.
     */
    private void setupByType() {
        ActivityStack.buttonIcons = new int[]{R.drawable.ls_map,
                R.drawable.plan_trip, R.drawable.ls_share, R.drawable.ls_add,
                R.drawable.options};
        switch (searchDetailType) {
            case 0:
                setupBusinessView();
                break;
            case 1:
                setupGasView();
                break;
            case 2:
                setupMoviesView();
                break;
            case 3:
                setupEventsView();
                break;
            case 4:
                bindNearbyView(true);
                break;
            case 5:
                bindNearbyView(false);
                break;
            case 6:
                setupMovieDetail();
                break;

            case 9:
                ActivityStack.buttonIcons = new int[]{ R.drawable.ls_map,
                        R.drawable.plan_trip, R.drawable.ls_share,
                        R.drawable.edit_fav, R.drawable.options};
                setTitleText(R.string.IDS_FAVORITES);
                setupFavoritesList();
                break;
            case 10:
                setTitleText(R.string.IDS_RECENTS);
                setupFavoritesList();
                break;
            default:
                break;
        }
        // setup firstpage label and lastpage label
        updateNavButtons();
    }

    /**
     * Shared setup for the favorite and recent views.
     */
    private void setupFavoritesList() {

        // Builds the place pager for favorites and recents; a current place of location type 5
        // gets the My Location title, hidden send and go controls, and disabled buttons 2 and 5,
        // after the button bar exists.
        setDragSpaceView(cachedItems.size(), createPlaceView(currentIndex));
        setupButtonBar(ActivityStack.buttonIcons, detailButtonLabels, buttonListener);
        Place place = currentPlace();
        if (place.getLocation().getType() == 5) {
            ((TextView) findViewById(R.id.resultview_title_info))
                    .setText(R.string.IDS_MY_LOCATION);
            findViewById(R.id.btn_detail_go).setVisibility(View.GONE);
            findViewById(R.id.btn_send_phone).setVisibility(View.GONE);
            findViewById(R.id.send_to_phone).setVisibility(View.GONE);
            findViewById(R.id.txt_mdn).setVisibility(View.GONE);
            buttonBar.setButtonDisable(2);
            buttonBar.setButtonDisable(5);
        }
    }

    /**
     * Builds the event pager and its button bar with the Events title.
     */
    private void setupEventsView() {
        int count = cachedItems.size();
        setDragSpaceView(count, createEventView(currentIndex));
        setTitleText(R.string.IDS_EVENTS);
        setupButtonBar(ActivityStack.buttonIcons, detailButtonLabels,
                buttonListener);
    }

    /**
     * Builds the theater pager and its button bar with the Movies title.
     */
    private void setupMoviesView() {
        int count = cachedItems.size();
        setTitleText(R.string.IDS_MOVIES);
        setDragSpaceView(count, createTheaterView(currentIndex));
        setupButtonBar(ActivityStack.buttonIcons, detailButtonLabels,
                buttonListener);
    }

    /**
     * Movie details read the play time from the cache entry, falling back to Now Playing, before
     * building the first page, which shows it; no bottom button bar is added for this type.
     */
    private void setupMovieDetail() {
        int count = cachedItems.size();
        setTitleText(R.string.IDS_MOVIES);
        CacheEntry em = getCache();
        if (em != null) {
            playTime = (String) em
                    .getValue("MOVIE_PLAY_TIME");
        }
        if (playTime == null) {
            playTime = getString(R.string.IDS_NOW_PLAYING);
        }
        setDragSpaceView(count, createMovieView(currentIndex));
        // The showtimes bar is shown unless the movie is coming soon or the view was opened from a
        // theater.
        if (!playTime.equals(getString(R.string.IDS_COMING_SOON)) && !fromTheatre) {
            findViewById(R.id.mv_button_bar).setVisibility(View.VISIBLE);
            ((Button) findViewById(R.id.mv_btn_showtimes))
                    .setOnClickListener(showtimesClick);
        }
    }

    /**
     * Builds the confirm dialog for dialog id 0: the favorite message for type 9, the
     * recent-search message for type 10, and null for any other type, which onCreateDialog returns
     * as is.
     */
    private AlertDialog createDeleteDialog() {
        AlertDialog ad = null;

        if (searchDetailType == 9) {
            ad = DialogFactory.createAlertBuilder(this, false)
                    .setMessage(getString(R.string.IDS_DELETE_THIS_FAVORITE))
                    .setPositiveButton(R.string.IDS_YES, new DeleteFavoriteYes(this))
                    .setNegativeButton(R.string.IDS_NO, new DeleteFavoriteNo(this)).create();

        } else if (searchDetailType == 10) {
            ad = DialogFactory.createAlertBuilder(this, false)
                    .setMessage(getString(R.string.IDS_DELETE_THIS_RECENT_SEARCH))
                    .setPositiveButton(R.string.IDS_YES, new DeleteRecentYes(this))
                    .setNegativeButton(R.string.IDS_NO, new DeleteRecentNo(this)).create();

        }

        return ad;
    }

    /**
     * Used for gas station results.
     */
    private void setupGasView() {
        // The button bar is added only when no shortcut is being created, in which case
        // setShortcutVisibility also hides the send controls.
        int count = cachedItems.size();
        setTitleText(R.string.IDS_FIND_A_PLACE);
        setDragSpaceView(count, createGasView(currentIndex));
        if (ActivityStack.activityHistory
                .count(ShortcutCreateActivity.class) == 0) {
            setupButtonBar(ActivityStack.buttonIcons, detailButtonLabels,
                    buttonListener);
        }
    }

    /**
     * Used for business results.
     */
    private void setupBusinessView() {
        setTitleText(R.string.IDS_FIND_A_PLACE);

        // The logo view is shown when the logo extra read in onCreate was true.
        if (hasBingLogo) {
            findViewById(R.id.result_bing_logo).setVisibility(
                    View.VISIBLE);
        }
        setDragSpaceView(cachedItems.size(), createBusinessView(currentIndex));
        if (ActivityStack.activityHistory
                .count(ShortcutCreateActivity.class) == 0) {
            setupButtonBar(ActivityStack.buttonIcons, detailButtonLabels,
                    buttonListener);
        }
    }

    /** The right arrow: the next result's page (more results past the last one). */
    @Override
    protected void showNext() {
        refreshPager();
    }

    /** The left arrow: the page of the result before. */
    @Override
    protected void showPrev() {
        dragSpace.previousPage();
    }

    /**
     * Moves to the next page, or loads more results when the last page is shown.
     */
    final void refreshPager() {
        // On the last page nothing happens when the cache reports no more results; otherwise the
        // pager moves one page forward.
        if (dragSpace.isLastPage()) {
            if (hasMoreResults) {
                requestMoreData(searchDetailType);
            }
        } else {
            dragSpace.nextPage();
        }
    }


    /**
     * Formats the stored recipients like setupPhoneListPicker but attaches a
     * PhonePickerDialogClick; the dialog returned comes from a builder with nothing set on it
     * here.
     */
    final AlertDialog createPhoneDialog() {
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        String[] str = new String[phoneNumbers.size()];
        phoneNumbers.copyInto(str);
        for (int i = 0; i < str.length; i++) {
            str[i] = CommonUtils.formatPhoneNumber(new PhoneNumber(0, null, null, str[i]));
        }
        phoneInput.setOnClickListener(new PhonePickerDialogClick(this, str, builder));
        return builder.create();
    }

    /**
     * Called when the cache entry is found; sets up the UI.
     */
    @Override
    protected void displayResults(CacheEntry entry) {
        // set up all elements of UI
        this.cachedItems = entry.getResults();
        // hasMoreResults and position are set before setupByType, because updateNavButtons and
        // updateDistanceLabel read them while the pages are built.
        hasMoreResults = entry.hasMore();
        if (entry.getLocation() != null) {
            position = entry.getLocation();
        } else {
            position = null;
        }
        setupByType();
        // Details and the photo are requested for the item shown first, after its page exists.
        askForDetailsDataIfNeeded(currentIndex);
        downloadImages(currentIndex);
    }

    @Override
    public void finish() {
        // The result-view-active flag is cleared only while no navigation session is active.
        if (!NavigationSession.isActive()) {
            AppSettings settings = AppSettings.getInstance(this);
            settings.setResultViewActive(false);
        }
        super.finish();
    }

    @Override
    public Resources getResources() {
        // if don't use the following code, the locale may cant be changed.
        ActivityUtil.updateLocale(this.getBaseContext());
        // Since getString goes through getResources, the locale update runs on every string lookup
        // in this class.
        return super.getResources();
    }

    @Override
    protected void loadMoreResults() {
        // do not load more data
    }

    @Override
    protected int getHighlightIndex() {
        return this.currentIndex;
    }

    protected void updateNavButtons() {
        updateNavigationLabels();
        // The left arrow is disabled on the first result; the right arrow is disabled only on the
        // last page when no more results exist.
        if (currentIndex == 0) {
            leftArrow.setEnabled(false);
            leftArrow.setClickable(false);
        } else {
            leftArrow.setClickable(true);
            leftArrow.setEnabled(true);
        }
        if (dragSpace.isLastPage()) {
            if (hasMoreResults) {
                rightArrow.setClickable(true);
                rightArrow.setEnabled(true);
            } else {
                rightArrow.setClickable(false);
                rightArrow.setEnabled(false);
            }
        } else {
            rightArrow.setClickable(true);
            rightArrow.setEnabled(true);
        }

    }

    protected void updateNavigationLabels() {
        CacheEntry entry = getCache();
        if (searchDetailType == 6) {
            String info = null;
            // Movie details show Results N of M in the text label, with N the entry's result
            // number plus one, so result number 4 of 25 reads Results 5 of 25, and hide the
            // direction image; other types put N of M in the count label.
            info = getString(R.string.IDS_RESULTS) + " "
                    + (entry.getResultNumber(currentIndex) + 1) + " "
                    + getString(R.string.IDS_OF) + " " + entry.getTotalCount();
            TextView contentLabel = (TextView) findViewById(R.id.nlr_text);
            contentLabel.setVisibility(View.VISIBLE);
            contentLabel.setText(info);
            countText.setText(" ");

            this.directionImage.setVisibility(View.GONE);
        } else {
            String info = (entry.getResultNumber(currentIndex) + 1) + " "
                    + getString(R.string.IDS_OF) + " " + entry.getTotalCount();
            countText.setText(info);
        }
        if (searchDetailType == 0) {
            // A sponsored POI hides the count but keeps its space, since INVISIBLE is used rather
            // than GONE.
            if (CommonUtils.isSponsoredPoi(((POI) cachedItems
                    .get(currentIndex)))) {
                countText.setVisibility(View.INVISIBLE);
            } else {
                countText.setVisibility(View.VISIBLE);
            }
        }
        // Movie details opened from a theater hide the navigation row, its divider and the play
        // time, and the pager stops dragging.
        if (this.searchDetailType == 6 && fromTheatre) {
            findViewById(R.id.resultview_linear_parent_nav).setVisibility(View.GONE);
            findViewById(R.id.resultview_linear_parent_line).setVisibility(View.GONE);
            findViewById(R.id.play_time).setVisibility(View.GONE);
            dragSpace.setDragable(false);
        }
        // Airport results never show the navigation row.
        if (this.searchDetailType == 4) {
            findViewById(R.id.resultview_linear_parent_nav).setVisibility(View.GONE);
            findViewById(R.id.resultview_linear_parent_line).setVisibility(View.GONE);
        }
    }

    protected void requestMovieShowtimes() {
        // manage Dialogs displayed
        this.searchCallback = showtimesCallback;
        // build FIND_THT request
        SearchCriteria searchCriteria = new SearchCriteria();
        // The search is centred on the cache entry's location when it has one; the sort type
        // depends on the entry's search protocol.
        searchCriteria.setSpatialMode(2);
        Location pos = getCache().getLocation();
        if (pos != null) {
            searchCriteria.setLatitude(pos.getLatitude());
            searchCriteria.setLongitude(pos.getLongitude());
        }
        if (getCache().getSearchProtocol() == 22) {
            searchCriteria.setSortType((byte) 25);
        } else {
            searchCriteria.setSortType((byte) 4);
        }
        // The movie at currentIndex supplies the filter; the parameters' own filter and genres are
        // cleared first so only that movie's filter applies.
        EventContent content = (EventContent) cachedItems.get(currentIndex);
        GpsPoint point = new GpsPoint(0.0d, 0.0d);
        MovieSearchParameters mp = new MovieSearchParameters(point);
        mp.getSearchFilter().clearAll();
        mp.addFilter(content.getSearchFilter());
        mp.clearAllGenres();
        searchCriteria.setHasPosition(position != null);
        searchCriteria.setMovieParameters(mp);
        // The search runs on a new SearchThread tagged FIND_THT_REQ; because searchCallback was
        // set above, dialogs during it come from showtimesCallback.
        new SearchThread(this, "FIND_THT_REQ", searchCriteria)
                .start();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode,
                                    Intent data) {
        // Only the phone selector's OK result is handled: the number it returns under PHONE_NUMBER
        // is dialed.
        if (resultCode == RESULT_OK) {
            switch (requestCode) {
                case ACTIVITY_PHONE_SELECTOR:
                    DialogUtil.dial(this, data.getStringExtra("PHONE_NUMBER"));
                    break;
                default:
                    break;
            }
        }
        super.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        CacheEntry entry = getCache();
        // Finishes when the cache is gone or empty, since every page builder reads cachedItems.
        if (entry == null || entry.getItems().size() == 0) {
            finish();
            Logger.warn(this, "No cache for key when resume " + cacheKey
                    + ", finish.");
            return;
        }
        // Restores the inherited page bounds and total count from the entry before the pages are
        // rebuilt.
        int[] parameters = entry.getPageInfo();

        this.pageStart = parameters[0];
        this.pageEnd = parameters[1];
        this.totalCount = parameters[2];

        // The old button bar is removed before displayResults rebuilds the pager and the bar for
        // the new configuration.
        parentLayout.removeView(buttonBar);
        displayResults(entry);
        parentLayout.requestFocus();
    }

    /**
     * The detail type is passed via intent.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Recent recipients are loaded before any page is bound, since bindActionButtons fills the
        // input from them.
        String[] phones = AppSettings.getInstance(AppContext.getInstance().getContext()).getRecentRecipients();
        phoneNumbers.addAll(Arrays.asList(phones));
        if (phoneNumbers.size() > 0) {
            selectedPhoneIndex = AppSettings.getInstance(AppContext.getInstance().getContext())
                    .getSelectedRecipientIndex();
            // The stored index is clamped to the last recipient: three stored numbers with a saved
            // index of 5 give 2.
            if (selectedPhoneIndex > phoneNumbers.size() - 1) {
                selectedPhoneIndex = phoneNumbers.size() - 1;
            }
        }
        CommonUtils.initActivity(this);
        // Fuel names are registered before any gas page is built, because fuelTypeName reads them.
        registerFuelNames(this);
        detailButtonLabels = getResources().getStringArray(
                R.array.local_search_detail_buttons);
        setContentView(R.layout.resultview_linear_parent);
        this.parentLayout = (LinearLayout) findViewById(R.id.resultview_linear_parent);

        hasBingLogo = getIntent().getExtras().getBoolean("ENABLE_BY_BING",
                false);
        final Bundle bundle = getIntent().getExtras();
        searchDetailType = bundle.getInt("SEARCH_DETAIL_TYPE");
        fromTheatre = bundle.getBoolean("location_from_theatre", false);
        CacheEntry entry = getCache();
        // Without a cache entry the activity finishes and the view fields below are never bound.
        if (entry == null) {
            Logger.error(this, "Cache not exist, need exit the detail view.");
            finish();
        } else {
            currentIndex = entry.getSelectedIndex();
            inflater = LayoutInflater.from(this);
            leftArrow = (ImageView) findViewById(R.id.nb_left);
            rightArrow = (ImageView) findViewById(R.id.nb_right);
            leftArrow.setOnClickListener(new PrevClickListener(this));
            rightArrow.setOnClickListener(new NextClickListener(this));
            countText = (TextView) findViewById(R.id.nlr_count);
            directionText = (TextView) findViewById(R.id.nlr_text);
            directionImage = (ImageView) findViewById(R.id.nlr_direction);
            context = this;
        }
    }

    @Override
    protected Dialog onCreateDialog(int id) {
        Dialog dialog = null;
        Logger.debug(this, "onCreateDialog: id : " + id);
        // These three ids ask the current searchCallback for its progress, notice and confirm
        // dialogs, and give null when no search has set it.
        if (id == 3927453) {
            if (searchCallback != null) {
                dialog = searchCallback.createProgressDialog();
            }
        } else if (id == 3927451) {
            if (searchCallback != null) {
                dialog = searchCallback.createNoticeDialog();
            }
        } else if (id == 3927452) {
            if (searchCallback != null) {
                dialog = searchCallback.createConfirmDialog();
            }
        } else if (id == 3927450) {
            dialog = DialogUtil.createExitDialog(this);
        } else if (id == 0) {
            // Id 0 is the delete confirmation for favorites and recents, shown from the menu's
            // delete item.
            dialog = createDeleteDialog();
        } else {
            Logger.debug(this, "switch: id : " + id);
            switch (id) {
                case 5:
                    Logger.debug(this, "switch: id : " + id);
                    // Dialog 5 is kept in progressDialog so sendPlaceMessage can check whether it
                    // is showing; its message is refreshed in onPrepareDialog.
                    progressDialog = DialogFactory.createProgressDialog(this, new SendingCancelListener(this));
                    progressDialog.setMessage(getString(R.string.IDS_SENDING_MESSAGE)
                            + getString(R.string.IDS_ELLIPSIS));
                    progressDialog.setIndeterminate(true);
                    dialog = progressDialog;

                    break;
                case 6:
                    Logger.debug(this, "switch: id : " + id);
                    AlertDialog alert = DialogFactory.createAlertBuilder(this, true)
                            .setPositiveButton(R.string.IDS_OK, new ErrorOkListener(this))
                            .setCancelable(true).create();
                    dialog = alert;
                    // Failure layout: undelivered messages list the error and every recipient in a
                    // scroll view, the invalid-number id shows its text, and other errors show the
                    // message for the stored exception.
                    if (sendFailed) {
                        alert.setTitle(R.string.IDS_ERROR_SENDING_MESSAGE);

                        if (errorMessageId == R.string.IDS_MESSAGES_COULD_NOT_BE_DELIVERED) {
                            ScrollView s = new ScrollView(this);
                            TextView t = new TextView(this);
                            t.setTextSize(18);
                            t.setPadding(0, CommonUtils.dipToPixels(this, 2), 0, CommonUtils
                                    .dipToPixels(this, 12));
                            t.setTextColor(getResources().getColor(R.color.eden_light));
                            t.setGravity(Gravity.CENTER_HORIZONTAL);
                            t.setText(getString(errorMessageId) + "\n" + joinRecipients());
                            s.addView(t, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.FILL_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
                            alert.setView(s);
                        } else {
                            if (errorMessageId == R.string.IDS_THE_PHONE_NUMBER_ENTERED_IS) {
                                alert.setMessage(getString(errorMessageId));
                            } else {
                                if (exception != null) {
                                    alert
                                            .setMessage(ErrorMessages.getMessage(exception));
                                }
                            }
                        }
                        // sendFailed is cleared so a later creation of this dialog uses the
                        // success layout unless a new failure sets it again.
                        sendFailed = false;
                    } else {
                        // Success layout: the text of errorMessageId in a scroll view.
                        ScrollView s = new ScrollView(this);
                        TextView t = new TextView(this);
                        t.setTextSize(18);
                        t.setPadding(0, CommonUtils.dipToPixels(this, 2), 0, CommonUtils
                                .dipToPixels(this, 12));
                        t.setTextColor(getResources().getColor(R.color.eden_light));
                        t.setGravity(Gravity.CENTER_HORIZONTAL);
                        t.setText(getString(errorMessageId));
                        s.addView(t, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.FILL_PARENT, ViewGroup.LayoutParams.FILL_PARENT));
                        alert.setView(s);
                    }
                    break;
                case 7:
                    Logger.debug(this, "switch: id : " + id);
                    // Dialog 7 shows the recipient validation message and cannot be dismissed by
                    // back, only by OK.
                    dialog = DialogFactory.createAlertBuilder(this, true)
                            .setTitle(R.string.IDS_ERROR_SENDING_MESSAGE)
                            .setMessage(errorMessage)
                            .setPositiveButton(R.string.IDS_OK, new AlertOkListener(this))
                            .setCancelable(false).create();
                    break;
                case 3927450:
                    dialog = DialogUtil.createExitDialog(this);

                    break;
                default:
                    break;
            }
        }
        return dialog;
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Any exception while the menu is built is caught and ignored, and the base class result
        // is still returned.
        try {
            // Nearby options
            if (this.searchDetailType != 6) {
                // Item ids 3, 1 and 0 match the nearby, movie details and weather cases of
                // onOptionsItemSelected.
                menu.add(0, 3, 0, R.string.IDS_FINDING_NEARBY)
                        .setIcon(R.drawable.menu_find);
            }
            // Movie Details
            if (this.searchDetailType == 2) {
                menu.add(0, 1, 0, R.string.IDS_MOVIE_DETAILS)
                        .setIcon(R.drawable.movie);
            }

            // Weather
            if (this.searchDetailType != 6) {
                menu.add(0, 0, 0, R.string.IDS_WEATHER)
                        .setIcon(R.drawable.menu_weather);
            }

            int type = this.getIntent().getIntExtra("type", -1);
            // Delete appears for favorites and recents only when the intent has no type extra.
            if (type == -1 && (searchDetailType == 9 || searchDetailType == 10)) {
                menu.add(0, R.id.menu_clear_all, 0, R.string.IDS_DELETE)
                    .setIcon(R.drawable.menu_erase_all);
            }

            // Report errors
            if (cachedItems.get(currentIndex) instanceof POI) {
                if (searchDetailType == 0 || searchDetailType == 1) {
                    menu.add(0, 2, 0, getString(R.string.IDS_REPORT_ERRORS))
                            .setIcon(R.drawable.report_error);
                }
            }

            // Common menu
            getMenuInflater().inflate(R.menu.basic_option_menu, menu);

        } catch (Exception e) {
        }
        return super.onCreateOptionsMenu(menu);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        boolean result;
        // The call key dials the current place, or for a contact with phone numbers opens
        // PhoneNumberList with them, whose choice onActivityResult dials. The method then returns
        // false for this key.
        if (keyCode == KeyEvent.KEYCODE_CALL) {
            if (getIntent().getBooleanExtra("location_from_contact", false)) {
                Intent intent = new Intent(this, PhoneNumberList.class);
                Intent contactIntent = getIntent();
                int id = contactIntent.getIntExtra("contact_person_id", -1);
                int addrType = contactIntent.getIntExtra("contact_address_type", -1);
                contactInfo = ContactInfo.load(this, id, addrType);
                List phones = contactInfo.getPhoneNumbers();
                if (phones == null || phones.size() == 0) {
                    int childIndex = dragSpace.getCurrentPage();
                    dialSelectedPhone(childIndex);
                } else {
                    // The numbers are passed under the encoded path of the contacts content URI as
                    // the extra key.
                    intent.putStringArrayListExtra(ContactsContract.Contacts.CONTENT_URI.getEncodedPath(),
                            (ArrayList<String>) phones);

                    startActivityForResult(intent, ACTIVITY_PHONE_SELECTOR);
                }
            } else {
                int childIndex = dragSpace.getCurrentPage();
                dialSelectedPhone(childIndex);
            }
            result = false;
        } else {
            if (keyCode == KeyEvent.KEYCODE_BACK) {
                result = super.onKeyDown(keyCode, event);
            } else {
                result = super.onKeyDown(keyCode, event);
            }
        }
        return result;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {

            case 0: {
                // Weather for the current page's place; a CurrentLocation is prepared first.
                Place place = currentPlace();
                if (place instanceof CurrentLocation) {
                    CommonUtils.prepareCurrentLocation(
                            this, (CurrentLocation) place);
                }
                HomeNavigator.showWeather(this, place);
                break;
            }

            case 1: {
                // Movie details: sends request 8009 with the location type from the search
                // configuration and no callback.
                int locType = AppContext.getInstance().getSearchConfig()
                        .getLocationType((byte) 2);
                AppContext.from(this).sendRequest(8009,
                        new Object[]{Integer.valueOf(6),
                                Integer.valueOf(locType), Integer.valueOf(0), Integer.valueOf(0),
                                Boolean.valueOf(true)}, null);

                break;
            }

            case 2: {
                // Report errors: the map holds the POI under key 13 when the item is a POI, and
                // under key 8 always a Place built from whatever the item is.
                Hashtable data = new Hashtable();
                Object o = cachedItems.get(currentIndex);
                if (o instanceof POI) {
                    data.put(13, (POI) o);
                    data.put(8, ((POI) o).getPlace());
                } else {
                    if (o instanceof Place) {
                        data.put(8, (Place) o);
                    } else {
                        if (o instanceof Location) {
                            data.put(8, new Place("", (Location) o));
                        } else {
                            data.put(8, currentPlace());
                        }
                    }
                }

                HomeNavigator.reportError(
                        this, "poi_details", data);
                break;
            }

            case 3:
                // Find nearby around the current page's place, passing the inherited fromMap flag.
                HomeNavigator.findNearby(this, currentPlace(), fromMap);
                break;

            case R.id.menu_home :
                HomeNavigator.goHome(this);
                break;
            case R.id.menu_exit :
                showDialog(3927450);
                break;
            case R.id.menu_clear_all :
                showDialog(0);
                break;

            default:
                Logger.error(this, "Invaild option menu id");
                break;
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    protected void onPause() {
        // Resets the inherited pageStart to 1 before the base class pauses.
        pageStart = 1;

        super.onPause();
    }

    @Override
    protected void onPrepareDialog(int id, Dialog dialog) {
        super.onPrepareDialog(id, dialog);
        switch (id) {
            case 5:
                ((ProgressDialog) dialog).setMessage(getString(R.string.IDS_SENDING_MESSAGE)
                        + getString(R.string.IDS_ELLIPSIS));
                break;
            case 7:
                ((AlertDialog) dialog).setMessage(errorMessage);
                break;
            default:
                break;
        }
    }

    @Override
    protected void onResume() {
        CacheEntry entry;
        entry = getCache();
        if (entry != null) {
            // The selected index is reread from the cache entry before the base class resumes.
            currentIndex = entry.getSelectedIndex();
        }
        super.onResume();
        ActivityStack.resumed = true;
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        // Resets the inherited pageStart to 1 before the base class saves the state.
        pageStart = 1;
        super.onSaveInstanceState(outState);
    }

    @Override
    protected void onStop() {
        // A pending details task is cancelled and removed from uiHandler so it does not run after
        // the activity stops.
        if (detailsTask != null) {
            detailsTask.cancel();
            uiHandler.removeCallbacks(detailsTask);
            detailsTask = null;
        }
        super.onStop();
    }
}
