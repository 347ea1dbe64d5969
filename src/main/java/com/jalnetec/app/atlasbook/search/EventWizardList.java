/*
 * Builds a three-row list (start date, event type, rating) that collects the choices for an event
 * search. The constructor reads the labels from resources, fills types from the root category's
 * children, and installs a WizardAdapter over a copy of the initial row texts. The dialogs and
 * their listener classes change calendar, typeIndex or ratingIndex and then call the matching
 * update method, which rewrites one row and sets the adapter again. buildSearchParameters turns
 * these three values into EventSearchParameters, hasChanged compares the row texts with the
 * initial ones, and reset restores the defaults.
 */
package com.jalnetec.app.atlasbook.search;

import android.app.DatePickerDialog;
import android.app.Dialog;
import android.content.Context;
import android.widget.ListView;

import com.jalnetec.app.atlasbook.category.CategoryNode;
import com.jalnetec.app.atlasbook.core.AppContext;
import com.jalnetec.app.util.CommonUtils;
import com.jalnetec.app.util.DialogFactory;
import com.jalnetec.nb.data.GpsPoint;
import com.jalnetec.nb.search.event.EventSearchParameters;
import com.jalnetec.util.DateTimeUtil;
import com.vznavigator.Tablet.R;

import java.util.Calendar;
import java.util.Hashtable;

public class EventWizardList extends ListView {

    /**
     * Index to child CategoryNode of the root, in the same order as typeLabels, so typeIndex
     * selects both.
     */
    private Hashtable types = new Hashtable();
    private String[] typeLabels;
    private String[] dateLabels;
    private String[] ratingLabels;
    private String[] rowLabels;
    /**
     * Initial row texts from event_wizard_init_results, indexed by the ROW_ constants.
     */
    String[] initResults;
    /**
     * Index 0 means "All" for both rating and type in buildSearchParameters.
     */
    int ratingIndex = 0;
    int startIndex = 0;
    int typeIndex = 0;
    int timeIndex = 0;
    Calendar calendar;
    private Context context;
    private WizardAdapter rowAdapter;
    // dialogs
    private Dialog startDialog;
    private Dialog typeDialog;
    private Dialog ratingDialog;

    /**
     * Row positions shared by the adapter and the initial results array.
     */
    public static final int ROW_START = 0;
    public static final int ROW_TYPE = 1;
    public static final int ROW_RATING = 2;

    // listener for the date dialog
    private DatePickerDialog.OnDateSetListener dateSetListener = new WizardDateSetListener(this);

    /**
     * Sets the adapter again after changing the text, which makes the list rebuild its row views.
     */
    private void setStartText(String startText) {
        rowAdapter.setRowText(ROW_START, startText);
        setAdapter(rowAdapter);
    }

    public static String[] buildRowLabels(Context ct) {
        // One label per row in ROW_ order, each followed by the colon string.
        return new String[] {
                ct.getString(R.string.IDS_STARTING) + ct.getString(R.string.IDS_COLON),
                ct.getString(R.string.IDS_EVENT_TYPE) + ct.getString(R.string.IDS_COLON),
                ct.getString(R.string.IDS_EVENT_RATING) + ct.getString(R.string.IDS_COLON) };
    }

    private void setupAdapter() {
        // make sure we use a copy. Do not alter original arrays!
        String[] labels = new String[initResults.length];
        System.arraycopy(initResults, 0, labels, 0, initResults.length);

        // The adapter receives the copy, so changing a row never writes into initResults.
        rowAdapter = new WizardAdapter(context, rowLabels, labels);
        // init results
        this.setAdapter(rowAdapter);
    }

    final Dialog createStartDialog() {
        // Built once and cached, while the type and rating dialogs are rebuilt on each call so
        // that their checked item follows the current index.
        if (startDialog == null) {
            startDialog = DialogFactory
                    .newBuilder(context, false)
                    .setTitle(context.getString(R.string.IDS_STARTING))
                    .setItems(dateLabels,
                            new StartChoiceListener(this)).create();
        }
        return startDialog;
    }

    final Dialog createTypeDialog() {
        typeDialog = DialogFactory
                .newBuilder(context, true)
                .setTitle(context.getString(R.string.IDS_EVENT_TYPE))
                .setSingleChoiceItems(typeLabels,
                        typeIndex, new TypeChoiceListener(this))
                .setPositiveButton(context.getString(R.string.IDS_OK),
                        new TypePositiveListener(this))
                .setNegativeButton(context.getString(R.string.IDS_CANCEL),
                        new TypeNegativeListener(this)).create();
        typeDialog.setOnCancelListener(new TypeCancelListener(this));
        return typeDialog;
    }

    final Dialog createRatingDialog() {
        ratingDialog = DialogFactory
                .newBuilder(context, false)
                .setTitle(context.getString(R.string.IDS_EVENT_RATING))
                .setSingleChoiceItems(ratingLabels,
                        ratingIndex, new RatingChoiceListener(this))
                .setPositiveButton(context.getString(R.string.IDS_OK),
                        new RatingPositiveListener(this))
                .setNegativeButton(
                        context.getString(R.string.IDS_CANCEL),
                        new RatingNegativeListener(this)).create();
        ratingDialog.setOnCancelListener(new RatingCancelListener(this));
        return ratingDialog;
    }

    /**
     * Opens on the calendar's year, 0-based month and day of month; calendar must already be set.
     */
    final Dialog createDatePicker() {
        return new DatePickerDialog(context, dateSetListener,
                calendar.get(Calendar.YEAR),
                calendar.get(Calendar.MONTH),
                calendar.get(Calendar.DATE));
    }

    /**
     * Checks to see if the date selected is today
     */
    private boolean isToday() {
        Calendar today = Calendar.getInstance();
        int year = today.get(Calendar.YEAR);
        int month = today.get(Calendar.MONTH);
        int day = today.get(Calendar.DATE);
        // Compares year, month and day only, so any time on the current day counts as today.
        return (calendar.get(Calendar.YEAR) == year && calendar.get(Calendar.MONTH) == month
                && calendar.get(Calendar.DATE) == day);
    }

    public Calendar getCalendar() {
        return calendar;
    }

    public String getSelectedTypeCode() {
        // Returns the node's code as it is, without the first-child fallback used in
        // buildSearchParameters.
        return ((CategoryNode) types.get(typeIndex)).getCode();
    }

    public String getSelectedTypeName() {
        return typeLabels[typeIndex];
    }


    public EventSearchParameters buildSearchParameters() {
        // The search centre is fixed at 0,0.
        GpsPoint search_center = new GpsPoint(0.0, 0.0);
        EventSearchParameters eventParams = new EventSearchParameters(search_center);
        long time = calendar.getTimeInMillis();
        // Adds the local zone offset at that instant before converting; for example at UTC+2 this
        // adds 7,200,000 ms.
        time += Calendar.getInstance().getTimeZone().getOffset(time);
        eventParams.setStartTime(DateTimeUtil
                .getGpsServerTimeFromJavaTime(time));
        // Rating 0 sends "All" and any other index sends "KidFriendly".
        if (ratingIndex == 0) {
            eventParams.setEventRating("All"); //$NON-NLS-1$
        } else {
            eventParams.setEventRating("KidFriendly"); //$NON-NLS-1$
        }
        if (typeIndex == 0) {
            eventParams.addEventType("All"); //$NON-NLS-1$
        } else {
        	String typeCode=((CategoryNode) types.get(typeIndex)).getCode();
        	// A type whose code is null or empty is sent with the code of its first child instead.
        	if(typeCode==null || typeCode.equals("")){
        		typeCode=((CategoryNode) types.get(Integer.valueOf(typeIndex))).getChild(0).getCode();
        	}
        	
            eventParams.addEventType(typeCode); //$NON-NLS-1$
        }
        return eventParams;
    }

    public boolean hasChanged() {
        // Reloads the initial texts and reports a change if any one of the three rows differs from
        // them.
        String[] initResults = context.getResources().getStringArray(
                R.array.event_wizard_init_results);
        String time = rowAdapter.getRowText(0);
        String type = rowAdapter.getRowText(1);
        String rating = rowAdapter.getRowText(2);
        return (!time.equals(initResults[ROW_START]) || !type.equals(initResults[ROW_TYPE]) || !rating
                .equals(initResults[ROW_RATING]));
    }

    protected void updateStartLabel() {
        // Shows the today label for the current day and a formatted date otherwise.
        setStartText(isToday() ? context.getString(R.string.IDS_TODAY) : CommonUtils
                .formatDate(calendar));
    }

    public String getStartText() {
        return rowAdapter.getRowText(ROW_START);
    }

    protected void updateTypeRow() {
        rowAdapter.setRowText(ROW_TYPE, typeLabels[typeIndex]);
        setAdapter(rowAdapter);
    }

    protected void updateRatingRow() {
        rowAdapter.setRowText(ROW_RATING, ratingLabels[ratingIndex]);
        setAdapter(rowAdapter);
    }

    public void reset() {
        // Does nothing before the adapter exists; otherwise the type row is set to the first type
        // label after the initial texts are applied, so it replaces the initial text for that row.
        if (rowAdapter != null) {
            String[] initResults = context.getResources().getStringArray(
                    R.array.event_wizard_init_results);
            for (int i = 0; i < initResults.length; i++) {
                rowAdapter.setRowText(i, initResults[i]);
            }
            rowAdapter.setRowText(ROW_TYPE, typeLabels[0]);
            typeIndex = 0;
            // Only typeIndex, calendar and ratingIndex are reset; startIndex and timeIndex keep
            // their values.
            calendar = Calendar.getInstance();
            ratingIndex = 0;
            setAdapter(rowAdapter);
        }
    }

    public EventWizardList(Context context) {
        // calendar is assigned last, after the adapter and type row are set up, since neither of
        // those steps reads it.
        super(context);
        this.context = context;
        this.rowLabels = buildRowLabels(context);
        // get initial values
        initResults = context.getResources().getStringArray(R.array.event_wizard_init_results);
        // get data arrays
        dateLabels = context.getResources().getStringArray(R.array.event_wizard_dates);
        ratingLabels = context.getResources().getStringArray(R.array.event_wizard_ratings);
        // Add all contents event nodes.
        CategoryNode eventNode = AppContext.get(context).getState().getRootCategory();
        // With no child categories typeLabels is empty, and updateTypeRow below then throws when
        // it reads index 0.
        int nodeCount = eventNode.getChildCount();
        typeLabels = new String[nodeCount];
        for (int i = 0; i < nodeCount;i++) {
            CategoryNode child = eventNode.getChild(i);
            types.put(i, child);
            typeLabels[i] = child.getName();
        }
        setupAdapter();
        updateTypeRow();
        // listeners
        this.setOnItemClickListener(new WizardItemClickListener(this));
        // init data
        this.calendar = Calendar.getInstance();
    }


}
