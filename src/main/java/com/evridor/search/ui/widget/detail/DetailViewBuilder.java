/*
 * Builds and binds a scrolling detail screen for a place card, a movie, or a traffic incident.
 * init2 builds the view tree once: a FrameLayout root holding a background layer, a DetailListView
 * whose header is an inflated detail box, and a progress bar. A create*View method then fills the
 * modules inside that header and stores a pending state in cardState or movieState. onPageSelected
 * later runs that pending state once. It sets the showtime date, starts a theater or movie search
 * through SearchHelper, and passes the results to showtimesAdapter. The fields selectedCalendar,
 * displayCalendar, card, movieContent and theaterCard are shared between the binding, the date
 * picker and the search callbacks, so a create method must run before onPageSelected.
 */
package com.evridor.search.ui.widget.detail;

import android.app.Activity;
import android.app.DatePickerDialog;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.res.Configuration;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.text.Html;
import android.text.Layout;
import android.text.Spanned;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.DatePicker;
import android.widget.FrameLayout;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RatingBar;
import android.widget.TextView;

import com.evridor.common.InvocationContext;
import com.evridor.common.LTKContext;
import com.evridor.common.analytics.Analytics;
import com.evridor.common.data.Coordinates;
import com.evridor.common.data.Event;
import com.evridor.common.data.EventContent;
import com.evridor.common.data.EventPerformance;
import com.evridor.common.data.ExtendedPlaceData;
import com.evridor.common.data.FixedDate;
import com.evridor.common.data.Location;
import com.evridor.common.data.MapLocation;
import com.evridor.common.data.POI;
import com.evridor.common.data.Place;
import com.evridor.common.data.ProxMatchContent;
import com.evridor.common.data.RelatedSearch;
import com.evridor.map3d.model.TrafficIncident;
import com.evridor.common.data.VendorTripAdvisor;
import com.evridor.common.util.LocationUtils;
import com.evridor.search.external.LyftRequestBuilder;
import com.evridor.search.external.LyftResponse;
import com.evridor.search.place.DataFactory;
import com.evridor.search.place.FavoriteList;
import com.evridor.search.ui.R;
import com.evridor.search.ui.common.LocationProvider;
import com.evridor.search.ui.common.OnCustomActionListener;
import com.evridor.search.ui.common.SUKDebugUtils;
import com.evridor.search.ui.common.SearchListener;
import com.evridor.search.place.DataSetObserver;
import com.evridor.search.singlesearch.SingleSearchInformation;
import com.evridor.search.ui.internal.search.SearchResult;
import com.evridor.search.ui.internal.search.SearchHelper;
import com.evridor.search.ui.internal.search.params.MovieTheaterSearchParams;
import com.evridor.search.ui.internal.search.params.SingleSearchParams;
import com.evridor.search.ui.internal.utils.DateTimeUtil;
import com.evridor.search.ui.internal.utils.DistanceUtils;
import com.evridor.search.ui.internal.utils.StringFormatter;
import com.evridor.search.ui.internal.utils.StringUtils;
import com.evridor.search.ui.internal.utils.ViewUtils;
import com.evridor.search.ui.internal.utils.image.ImageLoader;
import com.evridor.search.ui.internal.views.DatePickerPopup;
import com.evridor.search.ui.model.Card;
import com.evridor.search.ui.model.Fuel;
import com.evridor.search.ui.model.RouteInfo;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collections;
import java.util.Comparator;
import java.util.Date;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Set;
import java.util.SimpleTimeZone;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class DetailViewBuilder {
    /**
     * In this class this value is used only as the line limit of an expanded description in
     * bindExpandableDescription. It is large enough that an expanded description rarely gets cut
     * off.
     */
    private static final int MAX_ACTIONS = 100;
    /**
     * Line limit of a collapsed description. The same number is passed to
     * ViewUtils.getIndicatorIcon, which decides whether an expand arrow is needed at all.
     */
    private static final int MAX_EXPANDED_LINES = 8;
    /**
     * Static formatter shared by every instance; its locale is fixed when the class loads. The
     * leading and trailing spaces keep the date apart from the prefix string in
     * updateShowtimesHeader.
     */
    private static SimpleDateFormat showtimeDateFormat = new SimpleDateFormat(" yyyy-MM-dd ",
            Locale.getDefault());
    /**
     * Insertion-ordered map from extended-data key to string resource id. buildAttributeEntries
     * walks it in insertion order, so the order of puts is the order of attribute rows on screen.
     * It is static, so buildInfoEntries rewriting the hours label affects every instance.
     */
    private static Map attributeLabels = new LinkedHashMap();
    /**
     * Card currently bound, set by createCardView and createSimpleCardView. Read later by
     * startBackgroundLoad, refreshDistance, requestLyftEstimates and
     * changeAddressToTwoLinesIfNeeded, so those calls depend on a card view having been created
     * first.
     */
    Card card;
    private SearchListener searchListener;
    Context context;

    /**
     * RGB hex strings, without alpha, built in init2 for the font tags in showShowtimes: black
     * marks showtimes still to come, gray marks ones already past.
     */
    private String solidBlackHex;
    private String grayHex;

    /**
     * Source of the last known location, used for the distance text, the incident distance, the
     * ride estimates and every search this class starts.
     */
    private LocationProvider locationProvider;

    LTKContext ltkContext;
    /**
     * Detail box inflated in init2 and added as the list header, so every module scrolls with the
     * showtimes list below it.
     */
    View headerView;
    LayoutInflater inflater;

    /**
     * Expander views cached by bindExtendedInfo and read by toggleExtendedInfo, which therefore
     * only works after bindExtendedInfo has bound a card with attributes.
     */
    private TextView extendedInfoExpanderText;

    private ImageView expanderIcon;

    /**
     * Custom action listeners keyed by id, in insertion order. customActionLabels holds the label
     * for each id under the same key, or null when none was given.
     */
    private Map customActions = new LinkedHashMap();

    private Map customActionLabels = new LinkedHashMap();

    /**
     * Shared sentinel returned by createEntry for empty values. filterEntries drops entries by
     * identity against this exact object, so callers can add createEntry results without checking
     * them first.
     */
    private DetailItem emptyEntry = new DetailItem(this, "", "");
    /**
     * List of detailView.
     */
    DetailListView detailList;
    /**
     * Detail list adapter which uses to manage the data in details.
     */
    DetailListAdapter showtimesAdapter;
    /**
     * External scroll listener. The wrappers installed by setupBackground read it at event time,
     * so setting it after setupBackground still takes effect.
     */
    AbsListView.OnScrollListener scrollListener;

    private ViewGroup additionalInfoList;
    private LinearLayout normalInfoContainer;
    private View moreInfoContainer;
    /**
     * Only DetailType.Card lets changeAddressToTwoLinesIfNeeded rewrap the address.
     */
    private DetailType detailType;
    Drawable favoriteOnBanner;
    Drawable favoriteOffBanner;
    /**
     * Favorite list proxy from DataFactory. bindCardHeader registers an observer on it that
     * redraws the bookmark, the address and the distance whenever the list notifies.
     */
    FavoriteList favoriteList;
    private ViewGroup showtimesInfoHeader;
    /**
     * Created lazily by getDatePicker and reused afterwards; each loadShowtimes call replaces its
     * date-set listener.
     */
    DatePickerPopup datePickerPopup;
    /**
     * Day whose showtimes are shown. getShowtimes and groupShowtimesByCard overwrite its time zone
     * with each performance's offset while filtering, so its zone ends up as that of the last
     * performance checked.
     */
    Calendar selectedCalendar;
    /**
     * Last date actually applied. onDateSet compares the picked date with it and skips a reload
     * when the two are equal.
     */
    Calendar displayCalendar;
    /**
     * Orders the showtime Calendars before showShowtimes renders them.
     */
    private Comparator timeComparator = new CalendarComparator(this);
    FrameLayout rootLayout;
    private View progressBar;
    /**
     * Set by setRouteInfo and read by the background thread that startBackgroundLoad starts.
     */
    RouteInfo routeInfo;
    private FrameLayout backgroundLayer;
    /**
     * Gate checked by bindActions. When false, the actions module is hidden even for a mappable
     * card.
     */
    private boolean actionModuleVisible = true;
    /**
     * Page index from onPageSelected, or -1 before the first selection. loadMovieResults reads it
     * to choose the invocation method for position 0.
     */
    private int position = -1;
    /**
     * -1 means no visibility has been requested yet. setShowtimesVisibility only changes the
     * calendar icon once setDatePickerVisibility has stored a real value.
     */
    private int datePickerVisibility = -1;
    private TextView showtimesInfoText;
    private ImageView calendarIcon;
    /**
     * Height of the transparent area above the details, set by setTopEmptySpace. setupBackground
     * switches to the fullscreen background when it is 0 or less.
     */
    int topEmptySpaceHeight = 0;
    /**
     * Pending loads stored by the create methods. onPageSelected runs one of them and then marks
     * it loaded, so each fetch happens at most once per state.
     */
    ProxMatchInfo movieState;
    EventInfo cardState;

    private View extendedInfoModule;

    /**
     * Segments committed into rootLayout by the create methods; the setters and
     * onWindowFocusChanged forward enable, refresh and click events to them.
     */
    private LyftSegment lyftSegment;
    private LocalDealsSegment localDealsSegment;

    /**
     * Package-private. All setup is done in init2, so the instance is ready to bind once this
     * returns.
     */
    DetailViewBuilder(Context context, LTKContext ltkConext, LocationProvider locationProvider,
            DetailType type) {
        init2(context, ltkConext, locationProvider, type);
    }

    static {
        // Maps each data key to its row label. Several keys share one label, such as the payment,
        // cuisine and feature variants, so a place carrying more than one variant shows more than
        // one row with the same label.
        attributeLabels.put("description", R.string.ltk_suk_description);
        attributeLabels.put("attribution", R.string.ltk_suk_attribution);
        // "main-text" gets the description label here, but buildAttributeEntries builds its row
        // with the four-argument DetailItem constructor instead of looking up this id.
        attributeLabels.put("main-text", R.string.ltk_suk_description);
        attributeLabels.put("description", R.string.ltk_suk_description);
        // Starts as the today's-hours label; buildInfoEntries rewrites this entry for each card
        // that has extended data.
        attributeLabels.put("hours-of-operation", R.string.ltk_suk_todays_hours_caps);
        attributeLabels.put("prices", R.string.ltk_suk_price);
        attributeLabels.put("cuisine", R.string.ltk_suk_cuisine);
        attributeLabels.put("cuisines", R.string.ltk_suk_cuisine);
        attributeLabels.put("neighborhoods", R.string.ltk_suk_neighborhoods);
        attributeLabels.put("atmosphere", R.string.ltk_suk_atmosphere);
        attributeLabels.put("age", R.string.ltk_suk_age_demographic);
        attributeLabels.put("hotel-class", R.string.ltk_suk_hotel_class);
        attributeLabels.put("amenities", R.string.ltk_suk_amenities);
        attributeLabels.put("hotel-rate", R.string.ltk_suk_hotel_rate);
        attributeLabels.put("payment-method", R.string.ltk_suk_payment);
        attributeLabels.put("payment accepted", R.string.ltk_suk_payment);
        attributeLabels.put("payments accepted", R.string.ltk_suk_payment);
        attributeLabels.put("special-features", R.string.ltk_suk_special_feature);
        attributeLabels.put("alcohol", R.string.ltk_suk_alcohol);
        attributeLabels.put("fax", R.string.ltk_suk_fax);
        attributeLabels.put("features", R.string.ltk_suk_feature);
        attributeLabels.put("feature", R.string.ltk_suk_feature);
        attributeLabels.put("handicap accessible", R.string.ltk_suk_handicap_accessible);
        attributeLabels.put("kidscore", R.string.ltk_suk_kidscore);
        attributeLabels.put("name", R.string.ltk_suk_name);
        attributeLabels.put("rating", R.string.ltk_suk_rating);
        attributeLabels.put("review-count", R.string.ltk_suk_review_count);
        attributeLabels.put("room information", R.string.ltk_suk_room_information);
        attributeLabels.put("services", R.string.ltk_suk_services);
        attributeLabels.put("tips", R.string.ltk_suk_tips);
        attributeLabels.put("wifi", R.string.ltk_suk_wifi);
        attributeLabels.put("dress-code", R.string.ltk_suk_dress_code);
        attributeLabels.put("smoking", R.string.ltk_suk_smoking);
        attributeLabels.put("shuttle-service", R.string.ltk_suk_shuttle_service);
        attributeLabels.put("reservations", R.string.ltk_suk_reservations);
    }

    /**
     * Reveals the traffic module and fills in the road, the description and the distance from the
     * current location. Start and end times arrive in GPS time and are converted to Java
     * milliseconds before formatting.
     */
    private View bindTrafficIncident(View parent, TrafficIncident trafficIncident) {
        ViewGroup trafficLayout = (ViewGroup) parent
                .findViewById(R.id.ltk_suk_traffic_incident_module);
        trafficLayout.setVisibility(View.VISIBLE);

        TextView road = (TextView) trafficLayout.findViewById(R.id.ltk_suk_road);
        TextView description = (TextView) trafficLayout.findViewById(R.id.ltk_suk_description);
        TextView distance = (TextView) trafficLayout.findViewById(R.id.ltk_suk_distance);
        TextView reportedTime = (TextView) trafficLayout
                .findViewById(R.id.ltk_suk_reportedtime_content);
        TextView endTime = (TextView) trafficLayout.findViewById(R.id.ltk_suk_endtime_content);

        road.setText(trafficIncident.getRoad());
        description.setText(trafficIncident.getDescription());
        // Needs a last known location; the distance is measured from it to the incident.
        distance.setText(getIncidentDistance(trafficIncident, locationProvider));

        long startTime = DateTimeUtil.getJavaTimeFromGPSTime(trafficIncident.getStartTime());
        long end = DateTimeUtil.getJavaTimeFromGPSTime(trafficIncident.getEndTime());

        reportedTime.setText(DateTimeUtil.getFormattedDate(startTime));
        endTime.setText(DateTimeUtil.getFormattedDate(end));

        return trafficLayout;
    }

    /**
     * Fills the header for a place card: logo or category icon, title, address lines, distance and
     * bookmark. An UnmappableCard returns the header before it is made visible or filled. For
     * other cards a favorite-list observer keeps the bookmark and address up to date.
     */
    View bindCardHeader(View parent, final Card card,
            final DetailViewlEventsListener listener) {
        final ViewGroup headerLayout = (ViewGroup) parent.findViewById(R.id.ltk_suk_header_module);
        if (card instanceof UnmappableCard) {
            return headerLayout;
        }
        headerLayout.setVisibility(View.VISIBLE);

        ImageView logo = (ImageView) headerLayout.findViewById(R.id.ltk_suk_header_img);
        final ImageView catImg = (ImageView) headerLayout.findViewById(R.id.ltk_suk_header_category);

        final TextView title = (TextView) headerLayout.findViewById(R.id.ltk_suk_header_title);
        final TextView text1 = (TextView) headerLayout.findViewById(R.id.ltk_suk_header_text1);
        final TextView text2 = (TextView) headerLayout.findViewById(R.id.ltk_suk_header_text2);
        final TextView text3 = (TextView) headerLayout.findViewById(R.id.ltk_suk_header_text3);

        final ImageView bookmark = (ImageView) headerLayout.findViewById(R.id.ltk_suk_header_bookmark);
        RatingBar ratingbar = (RatingBar) headerLayout.findViewById(R.id.ltk_suk_ratingbar);

        // Prefers the full image URL and falls back to the thumbnail when the full one is empty.
        String imgUrl = StringUtils.isEmpty(card.getImageUrl()) ? card.getThumbImageUrl() : card
                .getImageUrl();

        // Set first so the category icon shows while a logo is still loading, or when there is no
        // logo at all.
        ViewUtils.setCategoryIcon(context, catImg, false, card, ltkContext);

        // The logo starts hidden. Premium POIs decode their icon bytes directly; other cards load
        // the image URL asynchronously.
        logo.setVisibility(View.GONE);
        POI poi = card.getPoi();
        if (poi.isPremiumPOI() && poi.getPremiumIcon() != null &&
                poi.getPremiumIcon().length > 0) {
            byte[] data = poi.getPremiumIcon();
            if (data != null) {
                logo.setImageBitmap(BitmapFactory.decodeByteArray(data, 0, data.length));
            }
        } else {
            if (!StringUtils.isEmpty(imgUrl)) {
                ImageLoader loader = ImageLoader.instance(context);
                loader.loadImage(new ImageLoader.Config(imgUrl, logo),
                        new ImageLoader.Listener() {
                            // A loaded logo replaces the category icon. A failed load sets the
                            // category icon again instead.
                            @Override
                            public void onImageLoaded(Bitmap bmp) {
                                catImg.setVisibility(View.GONE);
                            }

                            @Override
                            public void onImageLoadFailed() {
                                ViewUtils.setCategoryIcon(context, catImg, false, card, ltkContext);
                            }
                        });
            }
        }

        title.setText(card.getName());
        // The line count is only known after layout, so the two-line address check is posted to
        // run later.
        postLayoutUpdate(title);

        // Redraws the bookmark, the address and the distance from the card whenever the favorite
        // list notifies, so a change made through the listener shows up here.
        DataSetObserver observer = new DataSetObserver() {
            @Override
            public void onNotify(Object data, DataSetObserver.State state) {
                bookmark.setImageDrawable(card.isBookmarked() ? favoriteOnBanner : favoriteOffBanner);
                ViewUtils.setAddressTextView(title, text1, text2, card, true, false);
                setDistanceText(card, text3);
            }
        };
        favoriteList.setDataSetObserver(observer);

        ViewUtils.setAddressTextView(title, text1, text2, card, true, false);

        setDistanceText(card, text3);

        // Unmappable cards get neither bookmark nor rating. Mappable cards hide the rating bar
        // too, and start the background route load.
        if (card.isUnMappable()) {
            bookmark.setVisibility(View.GONE);
            ratingbar.setVisibility(View.GONE);
        } else {
            bookmark.setVisibility(View.VISIBLE);
            if (card.isBookmarked()) {
                bookmark.setImageDrawable(favoriteOnBanner);
            } else {
                bookmark.setImageDrawable(favoriteOffBanner);
            }
            bookmark.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The new state is the inverse of the card's current flag. This handler only
                    // swaps the icon and logs the add; it does not change the card itself, which
                    // is left to onFavoriteIconClick.
                    boolean isSelected = !card.isBookmarked();
                    if (isSelected) {
                        logFavoriteToggle(card);
                        bookmark.setImageDrawable(favoriteOnBanner);
                    } else {
                        bookmark.setImageDrawable(favoriteOffBanner);
                    }

                    if (listener != null) {
                        listener.onFavoriteIconClick(bookmark, card);
                    }
                }
            });

            ratingbar.setVisibility(View.GONE);
            startBackgroundLoad();
        }
        return headerLayout;
    }

    /**
     * The context must be an Activity, because the popup is built with a cast. A second call keeps
     * the same popup and only swaps its listener.
     */
    private DatePickerPopup getDatePicker(DatePickerDialog.OnDateSetListener listener) {
        if (datePickerPopup == null) {
            datePickerPopup = new DatePickerPopup((Activity) context, listener);
        } else {
            datePickerPopup.setDateSetListener(listener);
        }
        return datePickerPopup;
    }

    /**
     * Returns the shared emptyEntry for a null or empty value. For example, createEntry("PARKING",
     * "") yields emptyEntry, which filterEntries later removes.
     */
    private DetailItem createEntry(String label, String value) {
        return StringUtils.isEmpty(value) ? emptyEntry : new DetailItem(this, label, value);
    }

    /**
     * Empty only when both value and link are empty. A null display value with a phone number as
     * link still gives a real entry, which is how buildPhoneEntry builds an entry with only the
     * place number.
     */
    private DetailItem createEntry(String label, String value, String webUrl) {
        return (StringUtils.isEmpty(value) && StringUtils.isEmpty(webUrl)) ? emptyEntry :
                new DetailItem(this, label, value, webUrl);
    }

    /**
     * Straight-line (losDistance) distance in meters from the last known location to the incident,
     * formatted in the units of the current measurement setting.
     */
    private String getIncidentDistance(TrafficIncident incident, LocationProvider locationProvider) {
        Location loc = locationProvider.requestLastLocation();
        double currentLat = loc.getLatitude();
        double currentLon = loc.getLongitude();

        Coordinates incidentLocation = incident.getLocation();
        double distanceInMeters = LocationUtils.losDistance(currentLat, currentLon,
                incidentLocation.getLatitude(), incidentLocation.getLongitude(), null);

        LTKContext ltkCon = ltkContext;
        String formatDistance = DistanceUtils.getFormatDistance(context, distanceInMeters,
                ltkCon.getMeasurement());
        return formatDistance;
    }

    /**
     * Maps each event content at the card to its showtimes on the selected day. With a filter
     * list, an event counts only when a filter content has the same name, and the filter's object
     * becomes the key. Without one, every event counts. For example, filter [A] with events A and
     * B gives {A: times}, while B is dropped. Contents with no showtimes that day are left out.
     */
    LinkedHashMap groupShowtimesByContent(Card card, EventContent[] eventContents) {
        LinkedHashMap eventContentListHashMap = new LinkedHashMap();
        Event[] events = card.getPlaceEvents();

        if (events != null && events.length > 0) {
            for (Event event : events) {
                List performances = null;
                EventContent content = event.getEventContent();

                if (eventContents != null && eventContents.length > 0) {
                    for (EventContent eventContent : eventContents) {
                        if (content.getName().equals(eventContent.getName())) {
                            performances = getShowtimes(event);
                            content = eventContent;
                            break;
                        }
                    }
                } else {
                    performances = getShowtimes(event);
                }

                if (performances != null && !performances.isEmpty()) {
                    eventContentListHashMap.put(content, performances);
                }
            }
        }
        return eventContentListHashMap;
    }

    /**
     * Builds one Calendar per performance, in that performance's own UTC offset, and keeps those
     * that isInRangeOf4Am accepts for selectedCalendar's day.
     */
    private List getShowtimes(Event event) {
        List performances = new ArrayList();
        for (int i = 0; i < event.getEventPerformancesCount(); i++) {
            EventPerformance performance = event.getEventPerformance(i);
            // The offset is in seconds, so it is multiplied by 1000 for SimpleTimeZone. For
            // example, -28800 becomes -28,800,000 ms, which is UTC-8.
            SimpleTimeZone timeZone = new SimpleTimeZone(performance.getUtcOffset() * 1000, "temp");
            Calendar performanceTime = Calendar.getInstance(timeZone);
            performanceTime.setTimeInMillis(DateTimeUtil.getJavaTimeFromGPSTime(
                    performance.getStartTime()));
            // Puts the selected day into the same zone, so both calendars are compared in the
            // local time of the performance.
            selectedCalendar.setTimeZone(timeZone);
            if (DateTimeUtil.isInRangeOf4Am(performanceTime, selectedCalendar)) {
                performances.add(performanceTime);
            }
        }
        return performances;
    }

    /**
     * Builds the view tree once: a FrameLayout holding a background layer, the detail list and a
     * progress bar on top. The list padding is applied at the end through
     * onConfigurationChanged.
     */
    private void init2(Context context, LTKContext ltkContext,
            LocationProvider locProvider, DetailType type) {
        this.context = context;
        this.ltkContext = ltkContext;
        this.locationProvider = locProvider;
        this.detailType = type;
        // Starts at the current moment; setShowtimeDate may replace it with a later date.
        selectedCalendar = Calendar.getInstance();
        // A separate copy, replaced again whenever setShowtimeDate runs.
        displayCalendar = (Calendar) selectedCalendar.clone();
        // DataFactory has to be initialised with the context before it can create the favorite
        // list proxy.
        DataFactory.instance().init(ltkContext);
        favoriteList = DataFactory.instance().createFavoriteListProxy();
        lyftSegment = new LyftSegment(ltkContext, locProvider, this.context);
        localDealsSegment = new LocalDealsSegment(ltkContext, locProvider, this.context);
        // getColor returns an ARGB int, and substring(2) drops the two alpha digits. For an opaque
        // color such as 0xFF333333, the hex string ff333333 becomes 333333.
        this.solidBlackHex = Integer
                .toHexString(this.context.getResources().getColor(R.color.ltk_suk_solid_black))
                .substring(2);
        this.grayHex = Integer
                .toHexString(this.context.getResources().getColor(R.color.ltk_suk_gray))
                .substring(2);
        inflater = (LayoutInflater) this.context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);

        favoriteOnBanner = this.context.getResources().getDrawable(
                R.drawable.ltk_suk_favorite_banner_on);
        favoriteOffBanner = this.context.getResources().getDrawable(
                R.drawable.ltk_suk_favorite_banner_off);

        detailList = new DetailListView(this, context);
        detailList.setBackgroundResource(R.drawable.ltk_suk_detail_bg);
        showtimesAdapter = new DetailListAdapter(this, context);
        detailList.setAdapter(showtimesAdapter);

        // Inflated without a parent. Every module looked up later (header, actions, reviews,
        // gallery, fuel, extended info) lives inside this view.
        headerView = inflater.inflate(R.layout.ltk_suk_detail_box, null);
        detailList.addHeaderView(headerView);

        // The order of addView sets the drawing order: background at the bottom, the list above
        // it, and the progress bar on top.
        rootLayout = new FrameLayout(context);
        backgroundLayer = new FrameLayout(context);
        rootLayout.addView(backgroundLayer, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        rootLayout.addView(detailList, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        progressBar = LayoutInflater.from(context).inflate(R.layout.ltk_suk_progress_bar, null);
        rootLayout.addView(progressBar);

        // Found by searching the whole tree under rootLayout, so the header view must already be
        // attached for this lookup to succeed.
        showtimesInfoHeader = (ViewGroup) rootLayout
                .findViewById(R.id.ltk_suk_showtimes_info_header);
        showtimesInfoText = (TextView) showtimesInfoHeader.findViewById(R.id.ltk_suk_showtimes_info_txt);
        calendarIcon = (ImageView) showtimesInfoHeader.findViewById(R.id.ltk_suk_calendar_icon);

        Configuration config = this.context.getResources().getConfiguration();
        onConfigurationChanged(config);
    }

    /**
     * Set by the movie-building methods. When it is non-null, setupBackground uses the fullscreen
     * background, logScreenAnalytics logs a movie detail, loadTheaters takes its name and id, and
     * groupShowtimesByCard filters by its name.
     */
    EventContent movieContent;

    /**
     * Shows the event description limited to MAX_EXPANDED_LINES, with an arrow that toggles it
     * open. A null event or a blank description hides the module. The arrow's tag holds the
     * expanded state as a Boolean.
     */
    void bindExpandableDescription(View parent, final EventContent event) {
        View descriptionLayout = parent == null ? null : parent
                .findViewById(R.id.ltk_suk_expandable_desc_module);
        if (event == null) {
            if (descriptionLayout != null) {
                descriptionLayout.setVisibility(View.GONE);
            }
            return;
        }

        final TextView descriptionContent = (TextView) descriptionLayout
                .findViewById(R.id.ltk_suk_expandable_desc);
        descriptionContent.setMaxLines(MAX_EXPANDED_LINES);

        final ImageView expandIndicator = (ImageView) descriptionLayout
                .findViewById(R.id.ltk_suk_expand_indicator);

        String description = event.getPairValue(EventContent.EVENT_CONTENT_PAIR_KEY_DESCRIPTION);
        if (description == null || description.trim().length() == 0) {
            descriptionLayout.setVisibility(View.GONE);
        } else {
            descriptionContent.setText(description);

            // Posted so it runs after the text has been laid out; getIndicatorIcon needs the real
            // line count to decide whether the arrow is needed at all.
            descriptionLayout.post(new Runnable() {
                @Override
                public void run() {
                    Drawable icon = ViewUtils.getIndicatorIcon(descriptionContent,
                            MAX_EXPANDED_LINES, R.drawable.ltk_suk_dropdown_arrow_up_gray,
                            R.drawable.ltk_suk_dropdown_arrow_down_gray);
                    if (icon != null) {
                        expandIndicator.setImageDrawable(icon);
                        expandIndicator.setVisibility(View.VISIBLE);
                    } else {
                        expandIndicator.setVisibility(View.GONE);
                    }
                }
            });

            descriptionLayout.setVisibility(View.VISIBLE);
            // False means collapsed; each click reads the tag, switches the line limit and the
            // arrow, then stores the inverse.
            expandIndicator.setTag(Boolean.valueOf(false));
            expandIndicator.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Boolean expanded = (Boolean) expandIndicator.getTag();
                    if (expanded) {
                        descriptionContent.setMaxLines(MAX_EXPANDED_LINES);
                        expandIndicator.setImageResource(
                                R.drawable.ltk_suk_dropdown_arrow_down_gray);
                    } else {
                        descriptionContent.setMaxLines(MAX_ACTIONS);
                        expandIndicator.setImageResource(R.drawable.ltk_suk_dropdown_arrow_up_gray);
                    }
                    expandIndicator.setTag(Boolean.valueOf(!expanded));
                }
            });
        }
    }

    /**
     * Waits for the title's layout. When the title wraps to more than one line, it asks
     * changeAddressToTwoLinesIfNeeded to redo the address lines.
     */
    void postLayoutUpdate(final TextView title) {
        title.post(new Runnable() {
            @Override
            public void run() {
                if (title.getLineCount() > 1) {
                    changeAddressToTwoLinesIfNeeded();
                }
            }
        });
    }

    /**
     * Builds the movie detail from event content alone. The place-only modules are hidden by
     * passing null, and the show-times module is hidden. The stored ProxMatchInfo has no match, so
     * at page selection loadMovieResults shows the given theaters when there are any, and
     * otherwise returns without searching.
     */
    View createMovieView(EventContent movie, Card[] cards, Date date,
            DetailViewlEventsListener listener, boolean didYouMean) {
        // Uses the movie's fixed date as a fallback when the given date is not in the future.
        setShowtimeDate(date, movie);

        movieContent = movie;
        bindMovieHeader(movie, listener);
        rootLayout.findViewById(R.id.ltk_suk_show_times_module).setVisibility(View.GONE);
        bindReviews(rootLayout, null, listener);
        bindExpandableDescription(rootLayout, movie);
        bindActions(null, listener);
        bindExtendedInfo(null, listener);
        bindPhotoGallery(null, listener);

        progressBar.setVisibility(View.GONE);
        setupBackground();
        movieState = new ProxMatchInfo(null, cards, listener, didYouMean);
        return rootLayout;
    }

    /**
     * Shows the poster, title, rating and duration text, and cast for a movie, and hides the
     * place-only header parts. The poster container is INVISIBLE rather than GONE until its image
     * loads, so the header keeps its space.
     */
    private void bindMovieHeader(final EventContent movie, final DetailViewlEventsListener listener) {
        View headerLayout = rootLayout.findViewById(R.id.ltk_suk_header_module);
        headerLayout.setVisibility(View.VISIBLE);

        ImageView poster = (ImageView) headerLayout.findViewById(R.id.ltk_suk_movie_pic);
        final View posterContainer = headerLayout.findViewById(R.id.ltk_suk_image_container);

        ImageView category = (ImageView) headerLayout.findViewById(R.id.ltk_suk_header_category);

        TextView title = (TextView) headerLayout.findViewById(R.id.ltk_suk_header_title);
        TextView text1 = (TextView) headerLayout.findViewById(R.id.ltk_suk_header_text1);
        final TextView text2 = (TextView) headerLayout.findViewById(R.id.ltk_suk_header_text2);
        TextView text3 = (TextView) headerLayout.findViewById(R.id.ltk_suk_header_text3);
        ImageView bookmark = (ImageView) headerLayout.findViewById(R.id.ltk_suk_header_bookmark);

        RatingBar ratingbar = (RatingBar) headerLayout.findViewById(R.id.ltk_suk_ratingbar);

        String posterUrl = movie.getPairValue(EventContent.EVENT_CONTENT_PAIR_KEY_POSTER_URL);

        poster.setVisibility(View.GONE);
        posterContainer.setVisibility(View.INVISIBLE);
        if (!StringUtils.isEmpty(posterUrl)) {
            ImageLoader loader = ImageLoader.instance(context);
            loader.loadImage(new ImageLoader.Config(posterUrl, poster),
                    new ImageLoader.Listener() {

                        @Override
                        public void onImageLoaded(Bitmap bmp) {
                            // The cast line is set again once the poster is visible.
                            posterContainer.setVisibility(View.VISIBLE);
                            ViewUtils.setActors(text2, movie);
                        }

                        @Override
                        public void onImageLoadFailed() {
                        }

                    });
        }

        title.setText(movie.getName());
        text1.setText(StringFormatter.formatMPAARatingAndDuration(movie, context));
        ViewUtils.setActors(text2, movie);

        // INVISIBLE rather than GONE for movies with no stars, so the header rows do not shift.
        ratingbar.setVisibility(movie.getRatingStar() > 0 ? View.VISIBLE : View.INVISIBLE);
        ratingbar.setRating(movie.getRatingStar());

        text3.setVisibility(View.GONE);
        bookmark.setVisibility(View.GONE);
        category.setVisibility(View.GONE);

        postLayoutUpdate(title);
    }

    /**
     * Chooses how to fill the showtimes list for a movie. Given theaters are shown right away, and
     * showtimes are set up first if the movie has an id. With no theaters, a match with a movie id
     * shows progress and searches for theaters through its related search. Without an id, the date
     * picker is hidden. Without a usable related search filter, the list stays in progress.
     */
    private void loadMovieResults(ProxMatchContent match, Card[] theaters,
            final DetailViewlEventsListener listener, boolean didYouMean) {
        detailList.setLoadingMoreIndicatorEnabled(false);
        if (theaters != null && theaters.length > 0) {
            // Showtimes and the date picker need the movie id, because loadTheaters searches by
            // that id.
            if (match != null && (!StringUtils.isEmpty(
                    match.getEventContent().getPairValue(
                            EventContent.EVENT_CONTENT_PAIR_KEY_MOVIE_ID)))) {
                loadShowtimes(false, listener);
                setDatePickerVisibility(View.VISIBLE);
                setShowtimesVisibility(View.VISIBLE);
            }
            showtimesAdapter.showTheaters(theaters, listener);
            return;
        }
        if (match == null) {
            return;
        }

        if (StringUtils.isEmpty(match.getEventContent().getPairValue(
                EventContent.EVENT_CONTENT_PAIR_KEY_MOVIE_ID))) {
            setDatePickerVisibility(View.GONE);
            return;
        }

        loadShowtimes(false, listener);

        showtimesAdapter.showProgress();
        setShowtimesVisibility(View.VISIBLE);

        if (match.getRelatedSearch() == null || match.getRelatedSearch().getSearchFilter() == null
                || match.getRelatedSearch().getSearchFilter().getInternalObject() == null) {
            return;
        }

        SUKDebugUtils.logP(DetailView.TAG,
                "Start Loading Theaters for: " + match.getEventContent().getName());

        final SearchListener globalListener = searchListener;
        DetailSearchCallback detailCallback = new DetailSearchCallback(this,
                new DetailSearchCallback.Listener(globalListener) {
                    // Results reach the adapter only when an events listener was supplied; without
                    // one the search result is dropped.
                    public void onDone(SingleSearchInformation searchInfo, SearchResult result) {

                        SUKDebugUtils.logP(DetailView.TAG, "done Loading Theaters for: "
                                + result.getCards().length + " results");
                        if (listener != null) {
                            showtimesAdapter.showTheaters(result.getCards(), listener);
                        }
                    }

                    public void onFailed(SingleSearchInformation searchInfo) {

                        SUKDebugUtils.logP(DetailView.TAG, "failed Loading Theaters for: "
                                + "no results");
                        if (listener != null) {
                            showtimesAdapter.showTheaters(null, listener);
                        }
                    }
                });

        SingleSearchParams params = new SingleSearchParams(detailCallback);
        params.setRelatedSearch(match.getRelatedSearch());
        // Only the first page can carry the did-you-mean method; every other position reports
        // server-movies.
        if (position == 0) {
            String method = didYouMean ? "server-did-you-mean" : "server-movies";
            params.setInvocationContext(new InvocationContext("search", "movie-details", method,
                    "automatic"));
        } else {
            params.setInvocationContext(new InvocationContext("search", "movie-details",
                    "server-movies", "automatic"));
        }

        SearchHelper.searchMovieDetail(ltkContext, locationProvider, params);
    }

    /**
     * Logs a link click on the details card, tagged with the card's input source.
     */
    void logWebLinkClick(Card card, String webLink) {
        InvocationContext invocationContext = new InvocationContext();
        invocationContext.setScreenId("details-card");
        invocationContext.setSourceModule("search");
        invocationContext.setInvocationMethod("link-click");
        invocationContext.setInputSource(card.getInputSource());

        Analytics.logWebUrl(card.getPoi(), false, webLink, invocationContext);
    }

    /**
     * Called when a user has just changed the date.
     */
    void loadTheaters(final DetailViewlEventsListener listener) {
        showtimesAdapter.showProgress();

        SUKDebugUtils.logP(DetailView.TAG, "Start Loading Theaters");

        final SearchListener globalListener = searchListener;
        DetailSearchCallback.Listener theatersListener = new DetailSearchCallback.Listener(globalListener) {
            public void onDone(SingleSearchInformation searchInfo, SearchResult result) {

                SUKDebugUtils.logP(DetailView.TAG, "done Loading Theaters for: "
                        + result.getCards().length + " results");
                if (listener != null) {
                    showtimesAdapter.showTheaters(result.getCards(), listener);
                }
            }

            public void onFailed(SingleSearchInformation searchInfo) {

                SUKDebugUtils.logP(DetailView.TAG, "failed Loading Theaters for: "
                        + "no results");
                if (listener != null) {
                    showtimesAdapter.showTheaters(null, listener);
                }
            }
        };

        // Both values fall back to empty strings when no movie is bound, and the search is still
        // sent.
        String name = (movieContent == null) ? "" : movieContent.getName();
        String eventId = (movieContent == null) ? "" : movieContent
                .getPairValue(EventContent.EVENT_CONTENT_PAIR_KEY_MOVIE_ID);
        // The selected day is sent as a decimal string of the GPS time from getSelectedGpsTime.
        MovieTheaterSearchParams params = new MovieTheaterSearchParams(theatersListener, eventId, ""
                + getSelectedGpsTime(), name);
        params.setInvocationContext(new InvocationContext("search", "movie-details",
                "server-movies", "date-picker"));

        SearchHelper.searchTheatersByDate(ltkContext, locationProvider, params);
    }

    void openLyftRide(String goRideType, double[] position,
            DetailViewlEventsListener p) {
        String rideTypeUri = "lyft://ridetype?id=" + goRideType;
        // position holds origin longitude, origin latitude, destination longitude, destination
        // latitude, as getUberView receives it.
        String pickUpUri = "&pickup[latitude]=" + position[1] + "&pickup[longitude]=" + position[0];
        String destinationUriString = "&destination[latitude]=" + position[3] + "&destinati" +
                "on[longitude]=" + position[2];
        String deepUri = rideTypeUri + pickUpUri + destinationUriString;

        PackageManager pm = context.getPackageManager();
        try {
            // getPackageInfo throws NameNotFoundException when the package is absent, and that is
            // the only check before launching.
            pm.getPackageInfo("me.lyft.android", PackageManager.GET_ACTIVITIES);
        } catch (PackageManager.NameNotFoundException e) {
            return;
        }

        ComponentName component = new ComponentName("me.lyft.android",
                "me.lyft.android.ui.MainActivity");
        Intent intent = new Intent();
        intent.setData(Uri.parse(deepUri));
        // NEW_TASK is needed because the context used for startActivity is not assumed to be an
        // Activity.
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        intent.setComponent(component);
        intent.setAction(Intent.ACTION_VIEW);
        context.startActivity(intent);
    }

    /**
     * Sets the date whose showtimes are shown.
     *
     * @param selectedDate the date user selected from the UI.
     */
    private void setShowtimeDate(Date selectedDate) {
        setShowtimeDate(selectedDate, null);
    }

    /**
     * Takes the given date if it lies in the future, otherwise the fixed date of the
     * EventContent if that lies in the future.
     */
    private void setShowtimeDate(Date selectedDate, EventContent eventContent) {
        // A date in the future always wins. The fixed-date fallback is only taken when no usable
        // date was given, and is ignored if it has already passed. Otherwise selectedCalendar
        // keeps its previous value.
        if (selectedDate != null && selectedDate.getTime() > System.currentTimeMillis()) {
            selectedCalendar.setTimeInMillis(selectedDate.getTime());
        } else if (eventContent != null) {
            Calendar cal = Calendar.getInstance();
            FixedDate fixedDate = eventContent.getFixedDate();
            cal.clear();
            // FixedDate months start at 1 and Calendar months at 0, so month 3 becomes
            // Calendar.MARCH. clear() leaves the time at midnight.
            cal.set(fixedDate.getYear(), fixedDate.getMonth() - 1, fixedDate.getDay());
            if (cal.getTimeInMillis() > System.currentTimeMillis()) {
                selectedCalendar = cal;
            }
        }
        // A new instance, so later edits to selectedCalendar do not change displayCalendar through
        // a shared reference.
        displayCalendar = Calendar.getInstance();
        displayCalendar.setTimeInMillis(selectedCalendar.getTimeInMillis());
    }

    /**
     * Sorts the caller's list in place, then renders each time as an HTML font run: black if it is
     * still to come, gray if it has passed. Two non-breaking spaces follow every time to keep the
     * entries apart on one line.
     */
    void showShowtimes(List performances, TextView showtimeLayout) {
        // sort the showtimes list.
        Collections.sort(performances, timeComparator);
        StringBuffer sb = new StringBuffer();
        for (Object performance : performances) {
            Calendar mCalendar = (Calendar) performance;
            String formattedTime = DateTimeUtil.getFormattedTime(mCalendar);
            if (mCalendar.getTimeInMillis() > System.currentTimeMillis()) {
                sb.append("<font color=\"#" + solidBlackHex + "\">" + formattedTime + "&nbsp&nbsp"
                        + "</font>");
            } else {
                sb.append("<font color=\"#" + grayHex + "\">" + formattedTime + "&nbsp&nbsp"
                        + "</font>");
            }
        }

        Spanned text = Html.fromHtml(sb.toString());
        showtimeLayout.setText(text);
    }

    /**
     * Writes the header text for the selected day and wires the date picker. isTheatersList true
     * means a theater card listing movies, so a new date reloads movies; false means a movie
     * listing theaters, so it reloads theaters.
     */
    private void loadShowtimes(final boolean isTheatersList, final DetailViewlEventsListener listener) {
        updateShowtimesHeader(true, isTheatersList, selectedCalendar);

        // init the picker
        getDatePicker(new DatePickerDialog.OnDateSetListener() {
            @Override
            public void onDateSet(DatePicker view, int year, int monthOfYear, int dayOfMonth) {
                // clear() then set() puts the picked day at midnight. If that equals
                // displayCalendar, the same day was picked again and nothing reloads.
                selectedCalendar.clear();
                selectedCalendar.set(year, monthOfYear, dayOfMonth);
                if (selectedCalendar.compareTo(displayCalendar) == 0) {
                    return;
                }
                displayCalendar = (Calendar) selectedCalendar.clone();

                updateShowtimesHeader(true, isTheatersList, selectedCalendar);

                // reload contents once date changed.
                if (isTheatersList) {
                    loadMovies(listener);
                } else {
                    loadTheaters(listener);
                }
            }
        });

        calendarIcon.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Uses the popup that getDatePicker has just created or updated above.
                datePickerPopup.show();
            }
        });
    }

    /**
     * The prefix depends on the list type. Today shows the localized word for today; any other day
     * shows the formatted date. A false flag or a null calendar shows the no-showtimes text
     * instead.
     */
    void updateShowtimesHeader(boolean isVisible, boolean isTheatersList,
            Calendar calendar) {
        if (isVisible && calendar != null) {

            String prefix = null;
            if (isTheatersList) {
                prefix = context.getString(R.string.ltk_suk_what_showing);
            } else {
                prefix = context.getString(R.string.ltk_suk_showtimes_for);
            }

            if (DateTimeUtil.isToday(calendar)) {
                showtimesInfoText.setText(prefix + context.getString(R.string.ltk_suk_today));
            } else {
                showtimesInfoText.setText(prefix + showtimeDateFormat.format(calendar.getTime()));
            }
        } else {
            showtimesInfoText.setText(context.getString(R.string.ltk_suk_no_show_times));
        }
    }

    /**
     * Moves the selected day to 00:01 local time, then subtracts the zone offset, giving 00:01 UTC
     * of the same date. For example, in UTC-5 getTimezoneOffset is 300 minutes, so 00:01 local,
     * which is 05:01 UTC, minus 300 minutes is 00:01 UTC. That is then converted to GPS server
     * time.
     */
    private long getSelectedGpsTime() {
        Date time = selectedCalendar.getTime();
        time.setHours(0);
        time.setMinutes(1);
        return DateTimeUtil.getGpsServerTimeFromJavaTime(
                time.getTime() - (60 * 1000 * (time.getTimezoneOffset())));
    }

    /**
     * Starts a new thread on every call that has a card. Called for
     * each mappable header and each time route info changes.
     */
    final void startBackgroundLoad() {
        // The thread hands the super-favorite route row to the UI thread, which shows it for a
        // favorite place with route info and hides it otherwise.
        if (card != null) {
            new DetailViewBuilder$1(this).start();
        }
    }

    /**
     * The tag holds the state before this call, and the call flips it. A tag of true collapses:
     * down arrow, list hidden, expander text shown. A tag of false expands. A null tag fails on
     * unboxing, so bindExtendedInfo must set it first.
     */
    final void toggleExtendedInfo() {
        final ImageView expanderIcon = this.expanderIcon;
        Boolean expandable = (Boolean) expanderIcon.getTag();
        expanderIcon.setImageResource(
                expandable ? R.drawable.ltk_suk_dropdown_arrow_down_gray
                        : R.drawable.ltk_suk_dropdown_arrow_up_gray);
        additionalInfoList.setVisibility(!expandable ? View.VISIBLE : View.GONE);
        extendedInfoExpanderText.setVisibility(expandable ? View.VISIBLE : View.GONE);

        expanderIcon.setTag(Boolean.valueOf(!expandable));
    }

    /**
     * Logs one detail-screen event. A screen without a card POI logs a movie detail, but only when
     * movieContent is set. Otherwise the screen id and input source come from the first match
     * among map bubble, recents, contacts, favorites and theater. onPageSelected calls this on
     * every selection, so a page is logged each time it is shown.
     */
    private void logScreenAnalytics() {
        if (card == null || card.getPoi() == null) {
            if (movieContent != null) {
                InvocationContext invocationContext = new InvocationContext();
                invocationContext.setScreenId("movies-list");
                invocationContext.setSourceModule("search");
                invocationContext.setInvocationMethod("list-item");
                invocationContext.setInputSource("server-movies");

                Analytics.logMovieDetail(movieContent, false, invocationContext);
            }
            return;
        }

        InvocationContext invocationContext = new InvocationContext();
        if ("map-bubble".equals(card.getScreenID())) {
            invocationContext.setSourceModule("maps");
            invocationContext.setInputSource(card.getInputSource());
            invocationContext.setScreenId(card.getScreenID());
            invocationContext.setInvocationMethod("bubble-click");
            Analytics.log(Analytics.EventType.SEARCH_DETAIL, card.getPoi(), false, invocationContext);
        } else {
            invocationContext.setSourceModule("search");
            invocationContext.setInvocationMethod("list-item");

            // equals is called on the input source, so a card reaching this branch must have a
            // non-null one.
            if (card.getInputSource().equals("recents")) {
                invocationContext.setScreenId("recents-list");
                invocationContext.setInputSource(card.getInputSource());
                Analytics.log(Analytics.EventType.SEARCH_DETAIL, card.getPoi(), false, invocationContext);
            } else if (card.getInputSource().equals("contacts")) {
                invocationContext.setScreenId("contacts-list");
                invocationContext.setInputSource(card.getInputSource());
                Analytics.log(Analytics.EventType.SEARCH_DETAIL, card.getPoi(), false, invocationContext);
            } else if (card.getInputSource().equals("favorites")) {
                invocationContext.setScreenId("favorites-list");
                invocationContext.setInputSource(card.getInputSource());
                Analytics.log(Analytics.EventType.SEARCH_DETAIL, card.getPoi(), false, invocationContext);
            } else if (card.isTheater()) {
                invocationContext.setScreenId("theaters-list");
                invocationContext.setInputSource("server-theaters");
                Analytics.log(Analytics.EventType.SEARCH_DETAIL, card.getPoi(), false, invocationContext);
            } else {
                invocationContext.setScreenId("poi-list");
                invocationContext.setInputSource(card.getInputSource());
                Analytics.log(Analytics.EventType.SEARCH_DETAIL, card.getPoi(), false, invocationContext);
            }
        }
    }

    /**
     * Requests the next page only when a request and search info exist, more results remain and no
     * request is pending. The pending flag is set before the search; in this class it is cleared
     * only by the failure callback.
     */
    final void loadNextMovies() {
        if (showtimesAdapter.movieRequest == null ||
                showtimesAdapter.theaterSearchInfo == null ||
                !showtimesAdapter.theaterSearchInfo.hasMoreResults() ||
                showtimesAdapter.suggestionPending) {
            return;
        }

        showtimesAdapter.suggestionPending = true;

        final SearchListener globalListener = searchListener;
        DetailSearchCallback detailCallback = new DetailSearchCallback(this,
                new DetailSearchCallback.Listener(globalListener) {

                    @Override
                    public void onDone(SingleSearchInformation searchInfo, SearchResult result) {
                    }

                    @Override
                    public void onFailed(SingleSearchInformation searchInfo) {
                        showtimesAdapter.suggestionPending = false;
                    }
                });

        SingleSearchParams params = new SingleSearchParams(detailCallback);
        params.setMovieSingleSearchRequest(showtimesAdapter.movieRequest);
        params.setSearchInfo(showtimesAdapter.theaterSearchInfo);

        SearchHelper.searchNextMovies(ltkContext, locationProvider, params);
    }

    /**
     * Same paging rules as loadNextMovies, using the theater request, the movie search info and
     * the searchPending flag.
     */
    final void loadNextTheaters() {
        if (showtimesAdapter.theaterRequest == null ||
                showtimesAdapter.movieSearchInfo == null ||
                !showtimesAdapter.movieSearchInfo.hasMoreResults() ||
                showtimesAdapter.searchPending) {
            return;
        }

        showtimesAdapter.searchPending = true;

        final SearchListener globalListener = searchListener;
        DetailSearchCallback detailCallback = new DetailSearchCallback(this,
                new DetailSearchCallback.Listener(globalListener) {

                    @Override
                    public void onDone(SingleSearchInformation searchInfo, SearchResult result) {
                    }

                    @Override
                    public void onFailed(SingleSearchInformation searchInfo) {
                        showtimesAdapter.searchPending = false;
                    }
                });

        SingleSearchParams params = new SingleSearchParams(detailCallback);
        params.setTheaterSingleSearchRequest(showtimesAdapter.theaterRequest);
        params.setSearchInfo(showtimesAdapter.movieSearchInfo);

        SearchHelper.searchNextTheaters(ltkContext, locationProvider, params);
    }

    /**
     * Maps each non-null theater card to its showtimes on the selected day, keeping the order of
     * the cards. When a movie is bound, only events with the same name count; with no movie, every
     * event counts. Cards with no showtimes are left out, so [T1 with two matching times, T2 with
     * none] gives {T1: [t1, t2]}. getPlaceEvents must not be null for a non-null card.
     */
    LinkedHashMap groupShowtimesByCard(Card[] cards) {
        LinkedHashMap<Card, List> theaterListMap = new LinkedHashMap<Card, List>();
        if (cards == null || cards.length <= 0) {
            return theaterListMap;
        }

        String eventName = (movieContent == null) ? null : movieContent.getName();
        for (Card card : cards) {
            if (card == null) {
                continue;
            }

            Event[] events = card.getPlaceEvents();
            List performances = new ArrayList();
            for (int eventIndex = 0; eventIndex < events.length; eventIndex++) {
                Event event = events[eventIndex];
                if (eventName != null && !event.getEventContent().getName().equals(eventName)) {
                    continue;
                }

                for (int j = 0; j < event.getEventPerformancesCount(); j++) {
                    EventPerformance performance = event.getEventPerformance(j);
                    SimpleTimeZone timeZone = new SimpleTimeZone(
                            performance.getUtcOffset() * 1000, "temp");
                    Calendar showtime = Calendar.getInstance(timeZone);
                    showtime.setTimeInMillis(DateTimeUtil.getJavaTimeFromGPSTime(
                            performance.getStartTime()));
                    // Same time zone alignment as in getShowtimes, so the 4 AM day boundary is
                    // checked in each performance's local time.
                    selectedCalendar.setTimeZone(timeZone);
                    if (DateTimeUtil.isInRangeOf4Am(showtime, selectedCalendar)) {
                        performances.add(showtime);
                    }
                }
            }
            if (!performances.isEmpty()) {
                theaterListMap.put(card, performances);
            }
        }

        return theaterListMap;
    }

    /**
     * Clamps to 0..255 and scales to the 0..1 float that View.setAlpha takes: -5 gives 0, 128
     * gives about 0.502, and 300 gives 1.0.
     */
    private void setViewAlpha(int alpha, View view) {
        alpha = alpha <= 0 ? 0 : alpha;
        alpha = alpha > 255 ? 255 : alpha;
        float fa = alpha / 255f;
        view.setAlpha(fa);
    }

    /**
     * Shown only for a card with vendor review data: average rating, an optional count line, and a
     * click that forwards the card to onReviewsClick. A null card or a card without that data
     * hides the module.
     */
    void bindReviews(View parent, final Card card, final DetailViewlEventsListener listener) {
        View reviewsModule = parent.findViewById(R.id.reviews_module);

        if (card == null) {
            reviewsModule.setVisibility(View.GONE);
            return;
        }

        if (!card.hasVendorTripAdvisor()) {
            reviewsModule.setVisibility(View.GONE);
            return;
        }

        VendorTripAdvisor vendorTripAdvisor = card.getPoi().getVendorTripAdvisor();

        RatingBar reviewsRating = (RatingBar) reviewsModule
                .findViewById(R.id.ltk_suk_reviews_rating);
        TextView reviewsCount = (TextView) reviewsModule.findViewById(R.id.ltk_suk_reviews_count);

        reviewsRating.setRating(vendorTripAdvisor.getAverageRating());

        if (vendorTripAdvisor.getReviewCounts() != null) {
            reviewsCount.setVisibility(View.VISIBLE);
            reviewsCount.setText(
                    vendorTripAdvisor.getReviewCounts() + " " + context.getResources()
                            .getString(R.string.ltk_suk_events));
        } else {
            reviewsCount.setVisibility(View.GONE);
        }

        reviewsModule.setVisibility(View.VISIBLE);
        reviewsModule.setClickable(true);
        reviewsModule.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                if (listener == null) {
                    return;
                }
                listener.onReviewsClick(card);
            }
        });
    }

    /**
     * INVISIBLE rather than GONE, so the header keeps the height of the distance row when there is
     * nothing to show.
     */
    void setDistanceText(Card card, TextView text3) {
        if (card == null || card.isUnMappable()) {
            text3.setVisibility(View.INVISIBLE);
        } else {
            ViewUtils.setText(text3, card.getFormattedDistance(ltkContext,
                    locationProvider, context), View.INVISIBLE);
        }
    }

    /**
     * Theater bound by loadTheaterModule; loadMovies reads its name and id when the date changes.
     */
    private Card theaterCard;

    /**
     * Fills the showtimes list for a theater card. A non-theater hides showtimes. A theater
     * without an id only hides the date picker. Given event contents are shown directly. With no
     * related searches the card alone is shown. Otherwise the first related search loads the
     * movies. If that search has no filter object, the list stays in progress.
     */
    private void loadTheaterModule(Card card, EventContent[] events,
            final DetailViewlEventsListener listener) {
        detailList.setLoadingMoreIndicatorEnabled(false);
        if (card == null || !card.isTheater()) {
            setShowtimesVisibility(View.GONE);
            return;
        }

        // Returns before any progress or loading, so the showtimes visibility stays as it was.
        if (StringUtils.isEmpty(card.getTheaterID())) {
            setDatePickerVisibility(View.GONE);
            return;
        }

        theaterCard = card;
        showtimesAdapter.showProgress();
        setShowtimesVisibility(View.VISIBLE);

        loadShowtimes(true, listener);

        if (events != null && events.length > 0) {
            showtimesAdapter.showCardContents(card, events, listener);
            return;
        }

        List<RelatedSearch> relatedSearches = card.getRelatedSearches();
        if (relatedSearches == null || relatedSearches.size() <= 0) {
            // No related search to load the movies with.
            showtimesAdapter.showCard(card, listener);
            return;
        }

        RelatedSearch relatedSearch = relatedSearches.get(0);

        if (relatedSearch.getSearchFilter() == null ||
                relatedSearch.getSearchFilter().getInternalObject() == null) {
            return;
        }

        SUKDebugUtils.logP(DetailView.TAG, "Start Loading Movies for: " + card.getName());

        final SearchListener globalListener = searchListener;

        DetailSearchCallback detailCallback = new DetailSearchCallback(this,
                new DetailSearchCallback.Listener(globalListener) {

                    @Override
                    public void onDone(SingleSearchInformation searchInfo, SearchResult result) {

                        SUKDebugUtils.logP(DetailView.TAG, "done Loading Movies for: " +
                                result.getCards().length + " results");

                        if (listener != null) {
                            // Uses the card stored in cardState. onPageSelected passes that same
                            // card in, so the callback shows the card this search was started for.
                            showtimesAdapter.showCardContents(cardState.card,
                                    result.getEventContents(), listener);
                        }
                    }

                    @Override
                    public void onFailed(SingleSearchInformation searchInfo) {

                        SUKDebugUtils.logP(DetailView.TAG, "failed Loading Movies for: " +
                                "no results");
                        if (listener != null) {
                            showtimesAdapter.showCardContents(cardState.card, null,
                                    listener);
                        }
                    }
                });

        SingleSearchParams params = new SingleSearchParams(detailCallback);
        params.setRelatedSearch(relatedSearch);
        if (position == 0) {
            params.setInvocationContext(new InvocationContext("search", "details-card",
                    "server-theaters", "automatic"));
        } else {
            params.setInvocationContext(new InvocationContext("search", "details-card",
                    "server-theaters", "automatic"));
        }

        SearchHelper.searchTheaterDetail(ltkContext, locationProvider, params);
    }

    /**
     * Reloads the movies at the bound theater for the newly selected day. It goes through
     * searchMoviesByDate rather than the related search, so it needs theaterCard to have been set
     * by loadTheaterModule.
     */
    void loadMovies(final DetailViewlEventsListener listener) {
        showtimesAdapter.showProgress();

        SUKDebugUtils.logP(DetailView.TAG, "Start Loading Movies");

        final SearchListener globalListener = searchListener;
        DetailSearchCallback.Listener moviesListener = new DetailSearchCallback.Listener(globalListener) {

            public void onDone(SingleSearchInformation searchInfo, SearchResult result) {

                SUKDebugUtils.logP(DetailView.TAG, "done Loading Movies for: " + result.getCards().length + " results");
                if (listener != null) {
                    showtimesAdapter.showCardContents(cardState.card,
                            result.getEventContents(), listener);
                }
            }

            public void onFailed(SingleSearchInformation searchInfo) {

                SUKDebugUtils.logP(DetailView.TAG, "failed Loading Movies for: " +
                        "no results");
                if (listener != null) {
                    showtimesAdapter.showCardContents(cardState.card, null,
                            listener);
                }
            }
        };

        String name = (theaterCard == null) ? "" : theaterCard.getName();
        String theaterId = (theaterCard == null) ? "" : theaterCard.getTheaterID();
        MovieTheaterSearchParams params = new MovieTheaterSearchParams(moviesListener, theaterId, ""
                + getSelectedGpsTime(), name);
        params.setInvocationContext(new InvocationContext("search", "details-card",
                "server-theaters", "date-picker"));

        SearchHelper.searchMoviesByDate(ltkContext, locationProvider, params);
    }

    /**
     * Binds call, web and share buttons for a mappable card. Call and web appear only when their
     * entries exist; share is shown whenever the module is. One click listener dispatches on the
     * view id and does nothing when no listener was given.
     */
    private void bindActions(final Card c, final DetailViewlEventsListener listener) {
        ViewGroup actionsLayout = (ViewGroup) rootLayout.findViewById(R.id.ltk_suk_actions_module);

        if (c == null || c.isUnMappable() || !actionModuleVisible) {
            actionsLayout.setVisibility(View.GONE);
            return;
        }

        actionsLayout.setVisibility(View.VISIBLE);

        TextView callBt = (TextView) actionsLayout.findViewById(R.id.ltk_suk_call);
        TextView webBt = (TextView) actionsLayout.findViewById(R.id.ltk_suk_web);
        TextView shareBt = (TextView) actionsLayout.findViewById(R.id.ltk_suk_share);

        final DetailItem phoneEntry = buildPhoneEntry(c);
        final DetailItem websiteEntry = buildWebsiteEntry(c);
        if (phoneEntry == null) {
            callBt.setVisibility(View.GONE);
        } else {
            callBt.setVisibility(View.VISIBLE);
        }

        if (websiteEntry == null) {
            webBt.setVisibility(View.GONE);
        } else {
            webBt.setVisibility(View.VISIBLE);
        }

        TextView[] buttons = {callBt, webBt, shareBt};

        View.OnClickListener clickListener = new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                int id = v.getId();
                if (id == R.id.ltk_suk_call) {
                    if (listener != null && phoneEntry != null) {
                        // Prefers the entry's value, which is the direct line when there is one,
                        // and falls back to its target.
                        listener.onPhoneCallClick(phoneEntry.value != null ? phoneEntry.value : phoneEntry.target, c);
                    }
                } else if (id == R.id.ltk_suk_share) {
                    if (listener != null) {
                        listener.onShareClick(v, c);
                    }
                } else if (id == R.id.ltk_suk_web) {
                    if (listener != null && websiteEntry != null) {
                        String url = websiteEntry.target;
                        listener.onWebPageUrlClick(url, c);

                        // The link click is logged after the listener has been told about it.
                        logWebLinkClick(c, url);
                    }
                }
            }
        };

        for (TextView bt : buttons) {
            bt.setOnClickListener(clickListener);
        }
    }

    private void requestLyftEstimates(final DetailViewlEventsListener p) {
        // Pickup is the last known location and the destination is the bound card's location, so
        // card must be set before this call.
        Location location = locationProvider.requestLastLocation();
        MapLocation dest = card.getLocation();
        final double startLat = location.getLatitude();
        final double startLng = location.getLongitude();
        final double endLat = dest.getLatitude();
        final double endLong = dest.getLongitude();
        final LyftResponse uberResponse = new LyftResponse();

        // One listener and one accumulator serve all three Lyft requests. Each reply is merged
        // into the accumulator; the ride rows are shown once costs, ETAs and ride types are all
        // known.
        final DetailViewBuilder$11 display = new DetailViewBuilder$11(this, uberResponse, startLng, startLat,
                endLong, endLat, p);
        LyftRequestBuilder.Listener cost = new LyftRequestBuilder.Listener() {
            @Override
            public void onResponse(LyftResponse result) {
                display.onLyftResponse(result);
            }
        };

        LyftRequestBuilder.buildCostRequest(startLat, startLng, endLat, endLong, cost).startRequest();
        LyftRequestBuilder.buildETARequest(startLat, startLng, cost).startRequest();
        LyftRequestBuilder.buildRideTypesRequest(startLat, startLng, cost).startRequest();
    }

    /**
     * Adds one centered ImageView per photo URL into the gallery container, all sharing the same
     * size and margins. The module is hidden for a null card, a premium POI, or a card with no
     * photos. The first image that loads makes the container visible.
     */
    private void bindPhotoGallery(final Card card, final DetailViewlEventsListener p) {
        View picLayout = rootLayout.findViewById(R.id.ltk_suk_picture_gallery_module);
        final ViewGroup imageContainer = (ViewGroup) picLayout
                .findViewById(R.id.ltk_suk_image_container);
        if (card == null || card.getPoi().isPremiumPOI() ||
                card.getPoi().getPhotoUrls() == null ||
                card.getPoi().getPhotoUrls().isEmpty()) {

            picLayout.setVisibility(View.GONE);
            return;
        }

        picLayout.setVisibility(View.VISIBLE);

        TextView allPhoto = (TextView) picLayout.findViewById(R.id.ltk_suk_all_photo);
        List photoUrls = card.getPoi().getPhotoUrls();

        ImageLoader loader = ImageLoader.instance(context);
        int moduleWidth = (int) context.getResources().getDimension(
                R.dimen.ltk_suk_image_gallery_module_width);
        int moduleHeight = (int) context.getResources().getDimension(
                R.dimen.ltk_suk_image_gallery_module_height);

        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(moduleWidth, moduleHeight);
        int left = (int) context.getResources().getDimension(
                R.dimen.ltk_suk_image_gallery_module_left);

        int right = (int) context.getResources().getDimension(
                R.dimen.ltk_suk_image_gallery_module_right);

        params.leftMargin = left;
        params.rightMargin = right;
        int size = photoUrls.size();
        for (int i = 0; i < size; i++) {
            ImageView image = new ImageView(context);
            image.setLayoutParams(params);
            image.setScaleType(ImageView.ScaleType.CENTER);
            imageContainer.addView(image);
            loader.loadImage(new ImageLoader.Config((String) photoUrls.get(i), image),
                    new ImageLoader.Listener() {

                        @Override
                        public void onImageLoaded(Bitmap bmp) {
                            imageContainer.setVisibility(View.VISIBLE);
                        }

                        @Override
                        public void onImageLoadFailed() {
                        }

                    });
        }

        // Without a listener, the all-photos label gets no click handler.
        if (p != null) {
            allPhoto.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View v) {
                    p.onPhotoGalleryClick(card);
                }
            });
        }
    }

    /**
     * Shows two groups of rows for a card: main entries that are always visible, and attribute
     * entries in a list that can collapse. The module is hidden when the card has neither extended
     * data nor a phone number, or when both entry lists turn out empty. Its views are cached in
     * fields for toggleExtendedInfo.
     */
    private void bindExtendedInfo(Card card, DetailViewlEventsListener listener) {
        extendedInfoModule = rootLayout.findViewById(R.id.ltk_suk_extended_info_module);

        if (card == null || card.getPoi() == null ||
                (card.getPoi().getExtendedPlaceData() == null &&
                        card.getPlace().getPhoneNumberCount() == 0)) {
            extendedInfoModule.setVisibility(View.GONE);
            return;
        }

        // Cards with entertainment vendor data hide the divider inside the module.
        if (card.hasVendorEntertainment(ltkContext)) {
            View extended = extendedInfoModule.findViewById(R.id.ltk_extend_divider);
            extended.setVisibility(View.GONE);
        }

        normalInfoContainer = (LinearLayout) extendedInfoModule
                .findViewById(R.id.ltk_suk_normal_info_container);
        moreInfoContainer = extendedInfoModule.findViewById(R.id.ltk_suk_more_info_container);
        extendedInfoExpanderText = (TextView) extendedInfoModule
                .findViewById(R.id.ltk_suk_extended_info_expander_text);
        expanderIcon = (ImageView) extendedInfoModule.findViewById(R.id.ltk_suk_extended_info_expander);
        additionalInfoList = (ViewGroup) extendedInfoModule
                .findViewById(R.id.ltk_suk_additional_info_list);

        List<DetailItem> infoEntries = buildInfoEntries(card);
        List<DetailItem> attrEntries = buildAttributeEntries(card);
        boolean isEmpty = infoEntries.isEmpty() && attrEntries.isEmpty();
        if (isEmpty) {
            extendedInfoModule.setVisibility(View.GONE);
            return;
        }

        // Premium POIs show the provider attribution and, when present, a tagline.
        if (card.getPoi().isPremiumPOI()) {
            TextView provider = (TextView) extendedInfoModule
                    .findViewById(R.id.ltk_suk_premium_provider);

            provider.setText(card.getPoi().getPremiumAttribution());
            ViewUtils.setText(R.id.ltk_suk_premium_tag, extendedInfoModule,
                    card.getPoi().getPremiumTagline(), View.GONE);
        }

        extendedInfoModule.setVisibility(View.VISIBLE);

        // Both containers are cleared first, so binding a card again does not duplicate rows.
        normalInfoContainer.removeAllViews();
        additionalInfoList.removeAllViews();

        additionalInfoList.setVisibility(View.GONE);
        expanderIcon.setImageResource(R.drawable.ltk_suk_dropdown_arrow_down_gray);

        // The more-info area stays visible for premium POIs even without attribute rows.
        if (attrEntries.isEmpty() && !card.getPoi().isPremiumPOI()) {
            moreInfoContainer.setVisibility(View.GONE);
        } else {
            moreInfoContainer.setVisibility(View.VISIBLE);
        }

        LocationItemAdapter infoAdapter = new LocationItemAdapter(this, context, infoEntries,
                listener, card);
        LocationItemAdapter attrAdapter = new LocationItemAdapter(this, context, attrEntries,
                listener, card);

        // The adapters are used only to produce views. Each row is built with no view to recycle
        // and added straight into the layout, because these containers are not list views.
        int infoSize = infoAdapter.getCount();
        for (int i = 0; i < infoSize; i++) {
            View item = infoAdapter.getView(i, null, null);
            normalInfoContainer.addView(item);

        }
        int attrSize = attrAdapter.getCount();
        for (int i = 0; i < attrSize; i++) {
            View item = attrAdapter.getView(i, null, null);
            additionalInfoList.addView(item);
        }

        if (attrEntries.isEmpty()) {
            expanderIcon.setVisibility(View.GONE);
        } else {
            expanderIcon.setVisibility(View.VISIBLE);
            // Theaters and cards with photos start with a tag of true, so the toggle below leaves
            // them collapsed. Other cards start at false and open expanded.
            if (card.isTheater() || (card != null && card.getPoi() != null && card.getPoi()
                    .getPhotoUrls() != null && !card.getPoi().getPhotoUrls().isEmpty())) {
                expanderIcon.setTag(Boolean.valueOf(true));
            } else {
                expanderIcon.setTag(Boolean.valueOf(false));
            }

            toggleExtendedInfo();

            expanderIcon.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    toggleExtendedInfo();
                }
            });
        }
    }

    /**
     * Logs adding a favorite, tagged as coming from the map bubble or from the details card.
     * getScreenID must not be null, because equals is called on it.
     */
    final void logFavoriteToggle(Card card) {
        InvocationContext invocationContext = new InvocationContext();
        invocationContext.setInputSource(card.getInputSource());
        if (card.getScreenID().equals("map-bubble")) {
            invocationContext.setScreenId("map-bubble");
        } else {
            invocationContext.setScreenId("details-card");
        }
        invocationContext.setSourceModule("search");
        invocationContext.setInvocationMethod("button-toggle");

        Analytics.log(Analytics.EventType.ADD_FAVORITES, card.getPoi(), true, invocationContext);
    }

    /**
     * Fills a grid with one cell per fuel product: type name and a price prefixed with "$". With
     * no fuel data the module is hidden. With fuel data but zero products, the module's visibility
     * is left unchanged. For example, two products give two cells.
     */
    private void bindFuel(Card card) {
        View gasLayout = rootLayout.findViewById(R.id.ltk_suk_gas_module);
        Fuel fuelData = card.getFuel();
        if (fuelData == null) {
            gasLayout.setVisibility(View.GONE);
            return;
        }

        GridView contentLayout = (GridView) gasLayout.findViewById(R.id.ltk_suk_gas_container);
        GasItemAdapter adapter = new GasItemAdapter(this, context, new ArrayList());

        List<FieldEntry> fuelEntries = new ArrayList<>();
        int productCount = fuelData.getProductCount();

        if (productCount > 0) {
            gasLayout.setVisibility(View.VISIBLE);

            if (productCount > 0) {
                for (int i = 0; i < productCount; i++) {
                    String typeName = fuelData.getFuelType(i).getTypeName();
                    String formattedPrice = "$" + fuelData.getFormattedPrice(i);
                    fuelEntries.add(new FieldEntry(this, typeName, formattedPrice, false));
                }
            }

            adapter.clear();
            adapter.addAll(fuelEntries);
            contentLayout.setAdapter(adapter);
        }
    }

    /**
     * Returns null when the card has neither a place phone number nor a premium direct line;
     * bindActions then hides the call button. With a direct line, the direct line is the entry's
     * value and the first place number goes in the third argument.
     */
    private DetailItem buildPhoneEntry(Card card) {
        String phoneNumber = null;
        POI poi = card.getPoi();
        Place place = card.getPlace();
        if (place.getPhoneNumberCount() > 0) {
            phoneNumber = place.getPhoneNumber(0).toString();
        }
        String directLine = null;
        if (poi.isPremiumPOI() && poi.getExtendedPlaceData() != null) {
            directLine = poi.getExtendedPlaceData().getDataValue("d-phone");
        }

        DetailItem entry;
        if (directLine != null) {
            entry = createEntry(context.getString(R.string.ltk_suk_phone_caps), directLine,
                    phoneNumber);
        } else if (phoneNumber != null) {
            entry = createEntry(context.getString(R.string.ltk_suk_phone_caps), null, phoneNumber);
        } else {
            entry = null;
        }
        return entry;
    }

    /**
     * Keeps at most the first six entries, dropping nulls and the emptyEntry sentinel, and sets
     * flag on every entry it keeps. For example, [phone, empty, price, parking, empty] becomes
     * [phone, price, parking]. Anything after the sixth entry is dropped.
     */
    private List<DetailItem> filterEntries(List<DetailItem> entries) {
        List<DetailItem> newEntries = new ArrayList<>();
        DetailItem e1 = null, e2 = null, e3 = null, e4 = null, e5 = null, e6 = null;
        try {
            e1 = entries.get(0);
            e2 = entries.get(1);
            e3 = entries.get(2);
            e4 = entries.get(3);
            e5 = entries.get(4);
            e6 = entries.get(5);
        } catch (IndexOutOfBoundsException ex) {}

        if (e1 != null && e1 != emptyEntry) {
            e1.flag = true;
            newEntries.add(e1);
        }

        if (e2 != null && e2 != emptyEntry) {
            e2.flag = true;
            newEntries.add(e2);
        }

        if (e3 != null && e3 != emptyEntry) {
            e3.flag = true;
            newEntries.add(e3);
        }

        if (e4 != null && e4 != emptyEntry) {
            e4.flag = true;
            newEntries.add(e4);
        }

        if (e5 != null && e5 != emptyEntry) {
            e5.flag = true;
            newEntries.add(e5);
        }

        if (e6 != null && e6 != emptyEntry) {
            e6.flag = true;
            newEntries.add(e6);
        }

        return newEntries;
    }

    /**
     * Built only when the site URL is present. The site name is the display value and the URL is
     * the link.
     */
    private DetailItem buildWebsiteEntry(Card card) {
        DetailItem entry = null;
        POI poi = card.getPoi();
        if (poi != null) {
            ExtendedPlaceData extendedPlaceData = poi.getExtendedPlaceData();
            if (extendedPlaceData != null && extendedPlaceData.getDataValue("site-url") != null) {
                entry = createEntry(context.getString(R.string.ltk_suk_website_caps),
                        extendedPlaceData.getDataValue("site-name"),
                        extendedPlaceData.getDataValue("site-url"));
            }
        }
        return entry;
    }

    /**
     * Builds the main rows in this order: phone, website, price, parking, category. Without
     * extended data, only the phone row is returned, and it is not passed through filterEntries.
     * With extended data, empty rows are removed by filterEntries. Every list has at most five
     * entries, within its limit of six.
     */
    private List<DetailItem> buildInfoEntries(Card card) {
        List<DetailItem> infoEntries = new ArrayList<>();
        POI poi = card.getPoi();
        Place place = card.getPlace();
        String phoneNumber = null;
        if (place.getPhoneNumberCount() > 0) {
            phoneNumber = place.getPhoneNumber(0).toString();
        }
        String directLine = null;
        if (poi.isPremiumPOI() && poi.getExtendedPlaceData() != null) {
            directLine = poi.getExtendedPlaceData().getDataValue("d-phone");
        }

        if (directLine != null) {
            infoEntries
                    .add(createEntry(context.getString(R.string.ltk_suk_phone_caps), directLine,
                            phoneNumber));
        } else if (phoneNumber != null) {
            infoEntries.add(
                    createEntry(context.getString(R.string.ltk_suk_phone_caps), null, phoneNumber));
        }

        ExtendedPlaceData extendedPlaceData = poi.getExtendedPlaceData();
        if (extendedPlaceData != null) {
            infoEntries.add(
                    createEntry(context.getString(R.string.ltk_suk_website_caps),
                            extendedPlaceData.getDataValue("site-name"),
                            extendedPlaceData.getDataValue("site-url")));
            String todayHours = null;
            if (poi.getHoursOfOperation() != null) {
                todayHours = poi.getHoursOfOperation().getTodayOperatingHours();
            } else {
                todayHours = null;
            }
            if (StringUtils.isEmpty(StringFormatter.formatTodayOperatingHours(todayHours, context))) {
                // This writes to the static map, so the "hours-of-operation" label is set again
                // for each card that has extended data.
                attributeLabels.put("hours-of-operation", R.string.ltk_suk_hours_caps);
            } else {
                attributeLabels.put("hours-of-operation", R.string.ltk_suk_todays_hours_caps);
            }
            // The price is only listed when it contains a digit.
            if (!StringUtils.isEmpty(extendedPlaceData.getDataValue("price"))) {
                // Matches any string containing a digit, so "$10-20" is listed and a price made
                // only of "$$" is not.
                Pattern pattern = Pattern.compile(".*\\d+.*");
                Matcher m = pattern.matcher(extendedPlaceData.getDataValue("price"));
                if (m.matches()) {
                    infoEntries.add(createEntry(context.getString(R.string.ltk_suk_price_caps),
                            extendedPlaceData.getDataValue("price")));
                }
            }
            infoEntries.add(createEntry(context.getString(R.string.ltk_suk_parking_caps),
                    extendedPlaceData.getDataValue("parking")));
            infoEntries.add(createEntry(context.getString(R.string.ltk_suk_category_caps),
                    extendedPlaceData.getDataValue("category")));
            infoEntries = filterEntries(infoEntries);
        }
        return infoEntries;
    }

    /**
     * Builds one labeled row per non-empty extended-data value, in the order of attributeLabels,
     * for non-premium POIs only; premium POIs get an empty list. "main-text" uses the
     * four-argument DetailItem constructor. Every built row is written to the log.
     */
    private List<DetailItem> buildAttributeEntries(Card card) {
        List<DetailItem> attrEntries = new ArrayList<>();
        if (!card.getPoi().isPremiumPOI()) {
            ExtendedPlaceData extendedPlaceData = card.getPoi().getExtendedPlaceData();
            if (extendedPlaceData != null) {
                Set keys = attributeLabels.keySet();
                Iterator it = keys.iterator();
                String key;
                while (it.hasNext()) {
                    key = (String) it.next();
                    String value = extendedPlaceData.getDataValue(key);
                    if (!StringUtils.isEmpty(value)) {
                        if ("attribution".equals(key)) {
                            if (card.getPoi() != null && card.getPoi().isPremiumPOI()) {
                                continue;
                            }
                        }
                        if ("main-text".equals(key)) {
                            attrEntries.add(
                                    new DetailItem(this, context.getResources()
                                            .getString(R.string.ltk_suk_description), value, true));
                        } else {
                            // The raw map returns an Integer, which is unboxed to the resource id
                            // used for the label.
                            int label = (int) attributeLabels.get(key);
                            attrEntries.add(new DetailItem(this, context.getResources().getString(label),
                                    value));
                        }
                    }
                }
                for (DetailItem info : attrEntries) {
                    Log.i("DetailViewBuilder", info.title + ", " + info.value + ", " + info.target);
                }
            }
        }
        return attrEntries;
    }

    /**
     * The calendar icon follows datePickerVisibility only once it has been set; until then only
     * the header changes.
     */
    private void setShowtimesVisibility(int visibility) {
        showtimesInfoHeader.setVisibility(visibility);
        if (datePickerVisibility != -1) {
            calendarIcon.setVisibility(datePickerVisibility);
        }
    }

    /**
     * Usually movie detail views are shown in a list, so there is a small delay when
     * switching pages; the requests are not sent until a page is shown.
     */
    void onPageSelected(int position) {
        // Analytics is logged on every selection, but the pending load runs only the first time.
        // cardState is checked first, so a builder holding both states loads the card.
        logScreenAnalytics();
        this.position = position;

        if (this.cardState != null && !this.cardState.loaded) {
            loadTheaterModule(this.cardState.card, this.cardState.contents, this.cardState.eventsListener);
            this.cardState.loaded = true;
        } else if (this.movieState != null && !this.movieState.loaded) {
            loadMovieResults(this.movieState.content, this.movieState.cards, this.movieState.eventsListener,
                    this.movieState.expanded);
            this.movieState.loaded = true;
        }
    }

    /**
     * The argument is not read. The side padding is looked up again from the current resources, so
     * a configuration-specific dimension takes effect.
     */
    void onConfigurationChanged(Configuration newConfig) {
        int side = (int) context.getResources().getDimension(R.dimen.ltk_suk_detail_side_padding);
        detailList.setPadding(side, 0, side, 0);
    }

    /**
     * Deals are refreshed each time the window gains focus, not when it loses focus.
     */
    void onWindowFocusChanged(boolean focus) {
        if (focus) {
            localDealsSegment.refresh();
        }
    }

    /**
     * Recomputes the distance text for the bound card, for example after the location changes. A
     * null card hides the text.
     */
    void refreshDistance() {
        View headerLayout = rootLayout.findViewById(R.id.ltk_suk_header_module);
        TextView text3 = (TextView) headerLayout.findViewById(R.id.ltk_suk_header_text3);

        setDistanceText(card, text3);
    }

    /**
     * Changes the module right away and also changes what later bindActions calls do.
     */
    void setActionModuleVisible(boolean visible) {
        this.actionModuleVisible = visible;

        ViewGroup actionsLayout = (ViewGroup) rootLayout.findViewById(R.id.ltk_suk_actions_module);

        actionsLayout.setVisibility(visible ? View.VISIBLE : View.GONE);
    }

    /**
     * Only stored here; setShowtimesVisibility applies it to the calendar icon the next time it
     * runs.
     */
    void setDatePickerVisibility(int visibility) {
        datePickerVisibility = visibility;
    }

    /**
     * Disabling destroys the segment's state, and enabling refreshes it.
     */
    void setLyftRequestEnabled(boolean enabled) {
        lyftSegment.setEnabled(enabled);
        if (!enabled) {
            lyftSegment.destroy();
        } else {
            lyftSegment.refresh();
        }
    }

    void setOnLyftItemClickListener(LyftSegment.OnLyftItemClickListener l) {
        lyftSegment.setOnLyftItemClickListener(l);
    }

    void setOnScrollListener(AbsListView.OnScrollListener l) {
        scrollListener = l;
    }

    void setSearchListener(SearchListener searchListener) {
        this.searchListener = searchListener;
    }

    /**
     * Sizes the transparent top area and moves the progress bar down by half of it; integer
     * division turns 401 into 200. setupBackground then picks the background for the new height.
     */
    void setTopEmptySpace(int bottomY) {
        ViewUtils.setHeight(rootLayout.findViewById(R.id.ltk_suk_top_margin_space), bottomY);
        topEmptySpaceHeight = bottomY;
        progressBar.setTranslationY(bottomY / 2);
        setupBackground();
    }

    /**
     * The fullscreen mode, used for movies or when there is no top space, collapses the top margin
     * and uses the fullscreen background. Otherwise the margin stays, and the list is invalidated
     * on every scroll so its background is redrawn. Both modes forward scroll events to
     * scrollListener when it is set.
     */
    protected void setupBackground() {
        if (movieContent != null || topEmptySpaceHeight <= 0) {
            ViewUtils.setHeight(rootLayout.findViewById(R.id.ltk_suk_top_margin_space), 0);
            detailList.setBackgroundResource(R.drawable.ltk_suk_detail_fullscreen_bg);
            detailList.setOnScrollListener(new AbsListView.OnScrollListener() {
                @Override
                public void onScrollStateChanged(AbsListView view, int scrollState) {
                    if (scrollListener != null) {
                        scrollListener.onScrollStateChanged(view, scrollState);
                    }
                }

                @Override
                public void onScroll(AbsListView view,
                        int firstVisibleItem, int visibleItemCount, int totalItemCount) {
                    if (scrollListener != null) {
                        scrollListener.onScroll(view, firstVisibleItem, visibleItemCount,
                                totalItemCount);
                    }
                }
            });
        } else {
            detailList.setOnScrollListener(new AbsListView.OnScrollListener() {
                @Override
                public void onScrollStateChanged(AbsListView view, int scrollState) {
                    if (scrollListener != null) {
                        scrollListener.onScrollStateChanged(view, scrollState);
                    }
                }

                @Override
                public void onScroll(AbsListView view,
                        int firstVisibleItem, int visibleItemCount, int totalItemCount) {
                    if (scrollListener != null) {
                        scrollListener.onScroll(view, firstVisibleItem, visibleItemCount,
                                totalItemCount);
                    }

                    // Redrawn on each scroll callback, after the external listener has run.
                    view.invalidate();
                }
            });
        }
    }

    void setTopSpaceClickListener(View.OnClickListener clickListener) {
        rootLayout.findViewById(R.id.ltk_suk_top_margin_space)
                .setOnClickListener(clickListener);
    }

    /**
     * Each change of route info starts another background load for the bound card.
     */
    void setRouteInfo(RouteInfo routeInfo) {
        this.routeInfo = routeInfo;
        startBackgroundLoad();
    }

    /**
     * Returns 0 when there is no header, which is also the value before layout.
     */
    int getHeaderTop() {
        return headerView == null ? 0 : headerView.getTop();
    }

    View createCardView(Card cardInfo, EventContent[] eventContents, Date date,
            DetailViewlEventsListener listener) {
        // The card is stored before the segments and bindings run, because later calls such as
        // startBackgroundLoad read this field.
        card = cardInfo;
        localDealsSegment.commit(new DetailInfo(card, listener), rootLayout);
        // Uses the given date only if it lies in the future; place cards have no event fallback.
        setShowtimeDate(date);

        bindCardHeader(rootLayout, cardInfo, listener);
        bindExpandableDescription(rootLayout, null);
        bindActions(cardInfo, listener);
        bindReviews(rootLayout, cardInfo, listener);
        bindPhotoGallery(cardInfo, listener);
        bindFuel(cardInfo);
        bindExtendedInfo(cardInfo, listener);

        // Stored for onPageSelected, which loads the theater module on first selection.
        cardState = new EventInfo(cardInfo, eventContents, listener);
        // The progress bar stays visible only for an UnmappableCard, whose header is left
        // unfilled.
        progressBar.setVisibility(cardInfo instanceof UnmappableCard ? View.VISIBLE : View.GONE);
        setupBackground();
        return rootLayout;
    }

    /**
     * Adds an action with a null label.
     */
    void addCustomAction(int id, OnCustomActionListener listener) {
        this.addCustomAction(id, null, listener);
    }

    /**
     * The size check runs before insertion, against the actions already stored; the label is
     * stored under the same id as the listener.
     */
    void addCustomAction(int id, String label, OnCustomActionListener listener) {
        if (customActions.size() > 3) {
            throw new UnsupportedOperationException("Custom Action " +
                    "number must less than 3");
        } else {
            customActions.put(id, listener);
            customActionLabels.put(id, label);
        }
    }

    /**
     * Fills only the traffic module and hides the progress bar; no pending state is stored, so
     * onPageSelected loads nothing for this view.
     */
    View createTrafficView(TrafficIncident trafficIncident) {
        bindTrafficIncident(rootLayout, trafficIncident);
        progressBar.setVisibility(View.GONE);
        setupBackground();
        return rootLayout;
    }

    /**
     * Builds the detail view for a card without event contents.
     *
     * @param card     the Card
     * @param listener the EventListener
     * @return View The view for simple type.
     */
    View createSimpleCardView(Card card, DetailViewlEventsListener listener) {
        this.card = card;
        // Unlike createCardView, this also commits the ride segment and does not set a showtime
        // date. The stored state has no contents, so loadTheaterModule loads from a related
        // search.
        lyftSegment.commit(new DetailInfo(card, listener), rootLayout);
        localDealsSegment.commit(new DetailInfo(card, listener), rootLayout);
        bindCardHeader(rootLayout, card, listener);
        bindExpandableDescription(rootLayout, null);
        bindActions(card, listener);
        bindReviews(rootLayout, card, listener);
        bindPhotoGallery(card, listener);
        bindFuel(card);
        bindExtendedInfo(card, listener);
        cardState = new EventInfo(card, null, listener);
        progressBar.setVisibility(card instanceof UnmappableCard ? View.VISIBLE : View.GONE);
        setupBackground();
        return rootLayout;
    }

    /**
     * Same layout as createMovieView, but the match is kept in movieState, so loadMovieResults can
     * start a theater search from its related search. The reviews module is hidden by passing null
     * for both card and listener.
     */
    View createProxMatchView(ProxMatchContent pm, Card[] theaters, Date date,
            final DetailViewlEventsListener listener, boolean didYouMean) {
        setShowtimeDate(date, pm.getEventContent());

        movieContent = pm.getEventContent();
        bindMovieHeader(pm.getEventContent(), listener);
        rootLayout.findViewById(R.id.ltk_suk_show_times_module).setVisibility(View.GONE);
        bindReviews(rootLayout, null, null);
        bindExpandableDescription(rootLayout, pm.getEventContent());
        bindActions(null, listener);
        bindExtendedInfo(null, listener);
        bindPhotoGallery(null, listener);

        progressBar.setVisibility(View.GONE);
        setupBackground();
        movieState = new ProxMatchInfo(pm, theaters, listener, didYouMean);
        return rootLayout;
    }

    /**
     * Runs only for card details, and only when the first address line is ellipsized on its first
     * line while the second line is hidden. It then lays out the address again over two lines. Any
     * exception is printed and swallowed, because this runs from a posted runnable.
     */
    public void changeAddressToTwoLinesIfNeeded() {
        try {
            if (detailType != DetailType.Card) {
                return;
            }

            ViewGroup headerLayout = (ViewGroup) headerView
                    .findViewById(R.id.ltk_suk_header_module);
            if (headerLayout == null) {
                return;
            }

            TextView text1 = (TextView) headerLayout.findViewById(R.id.ltk_suk_header_text1);
            View text2 = headerLayout.findViewById(R.id.ltk_suk_header_text2);
            Layout textLayout = text1.getLayout();
            if (textLayout == null) {
                return;
            }
            // A count above zero means the first line was cut off with an ellipsis.
            int count = textLayout.getEllipsisCount(0);
            if (count <= 0 || text2.getVisibility() != View.GONE) {
                return;
            }

            TextView title = (TextView) headerLayout.findViewById(R.id.ltk_suk_header_title);
            ViewUtils.setAddressTextView(title, text1, (TextView) text2, card, true, false);
        } catch (Exception e) {
            e.printStackTrace();
            return;
        }
    }

    /**
     * Exposes the DetailListView so callers can control its scrolling and padding.
     */
    ListView getListView() {
        return detailList;
    }

    /**
     * Inflates one row for a ride type, with name, icon, cost and pickup time. A cost for this
     * ride type must exist in the response. An unknown ETA shows "unknown". With a listener,
     * tapping the row opens the ride with the given position array.
     */
    public View getUberView(final LyftResponse.RideType rideType, LyftResponse lyftResponse,
            final double[] position,
            final DetailViewlEventsListener listener) {
        View uberView = LayoutInflater.from(context).inflate(R.layout.ltk_suk_taxi_item, null);

        TextView serviceName = (TextView) uberView.findViewById(R.id.ltk_suk_service_name);
        TextView priceEstimate = (TextView) uberView.findViewById(R.id.ltk_suk_price_estimate);
        TextView timeETA = (TextView) uberView.findViewById(R.id.ltk_suk_time_estimate);
        ImageView icon = (ImageView) uberView.findViewById(R.id.ltk_suk_icon);

        serviceName.setText(rideType.getDisplayName());

        ImageLoader.Config config = new ImageLoader.Config(rideType.getImageUrl(), icon);
        ImageLoader imageLoader = ImageLoader.instance(uberView.getContext());
        imageLoader.loadImage(config);

        priceEstimate
                .setText(lyftResponse.getCostByRideType(rideType.getRideType()).getEstimatedCost());

        LyftResponse.ETA eta = lyftResponse.getETAByRideType(rideType.getRideType());
        if (eta == null) {
            timeETA.setText(context.getString(R.string.ltk_suk_pickup_in, "unknown"));
        } else {
            // Splits the seconds into minutes and remainder: 125 seconds gives min 2 and sec 5,
            // formatted as "2min 5nd" into the pickup string.
            long internalTime = eta.getEstimatedPickupETASeconds();
            final long min = internalTime / 60;
            final long sec = internalTime % 60;

            String text = context.getString(R.string.ltk_suk_pickup_in, min + "min " + sec + "nd");
            timeETA.setText(text);
        }
        if (listener != null) {
            uberView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    openLyftRide(rideType.getRideType(), position, listener);
                }
            });
        }

        return uberView;
    }

    /**
     * The root view which is always FrameLayout
     *
     * @return the view been created.
     */
    View getView() {
        return rootLayout;
    }
}
