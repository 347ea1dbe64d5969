/*
 * Holds the movie search wizard: a three-row list for category, genre and sort, with row texts
 * held by WizardAdapter and choices made in dialogs. Dialog listeners update sortIndex,
 * showingTypeIndex, calendar and the genre list. onSortChanged, onGenreChanged and setFirstRowText
 * then write the new text into a row and set the adapter again so the list redraws.
 * buildSearchParameters turns the current indexes and genre checks into MovieSearchParameters, and
 * reloadOptions rebuilds the rows and restores every default.
 */
package com.jalnetec.app.atlasbook.search;

import android.app.AlertDialog;
import android.app.DatePickerDialog;
import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.view.ContextThemeWrapper;
import android.widget.ListView;

import com.jalnetec.app.util.CommonUtils;
import com.jalnetec.app.util.DialogFactory;
import com.jalnetec.app.util.DialogUtil;
import com.jalnetec.app.util.log.Logger;
import com.jalnetec.nb.data.GpsPoint;
import com.jalnetec.nb.search.event.MovieSearchParameters;
import com.jalnetec.util.DateTimeUtil;
import com.vznavigator.Tablet.R;

import java.util.Calendar;

public class MovieWizardList extends ListView {

    /**
     * Server genre codes in the same order as the genre list's checks; index 0 stands for all
     * genres.
     */
    private static final String[] GENRE_CODES = new String[]{
            "All", "GAA", "GCO", "GDR", "GFA", "GHS", "GFD" };

    /**
     * Sort codes indexed by sortIndex, in the same order as the sortOptions shown by the sort
     * dialog.
     */
    private static final String[] SORT_CODES = new String[]{
            "MostPopular", "MostRecent", "Alphabetical" };

    /**
     * Row positions in the adapter used by the setters and getters below.
     */
    public static final int ROW_CATEGORY = 0;
    public static final int ROW_GENRE = 1;
    public static final int ROW_SORT = 2;
    
    private Context context;
    private String[] initResults;
    private String[] genres;
    private String[] sortOptions;
    private String[] adapterLabels;
    private Dialog genreDialog;
    private Dialog sortDialog;
    private Dialog playTimeDialog;
    
    int sortIndex = 0;
    int playTimeIndex = 0;
    int showingTypeIndex = 0;
    String[] playTimes;
    /**
     * Eight flags start out true; genreSelectedCopy refers to this same array object, so a write
     * through either name is seen by both.
     */
    boolean[] genreSelected = new boolean[]{true, true, true, true, true, true, true, true };
    boolean[] genreSelectedCopy = genreSelected;
    CustomMutiChoiseList genreList;
    
    private WizardAdapter adapter;
    Calendar calendar;
    
    public MovieWizardList(Context context) {
        super(context);
        this.context = context;
        this.setChildrenDrawingCacheEnabled(false);
        // Labels and initial row texts are loaded before initAdapter, which builds the adapter
        // from them.
        adapterLabels = DialogUtil.getRowLabels(context);
        initResults = context.getResources().getStringArray(
                R.array.movie_wizard_init_results);
        playTimes = context.getResources().getStringArray(R.array.movie_wizard_playtimes);
        genres = context.getResources().getStringArray(R.array.movie_wizard_genres);
        sortOptions = context.getResources().getStringArray(R.array.movie_wizard_sort);
        initAdapter();
        this.setOnItemClickListener(new WizardItemClickListener2(this));
        calendar = Calendar.getInstance();
        this.setCacheColorHint(Color.TRANSPARENT);
    }
    
    private DatePickerDialog.OnDateSetListener dateListener = new WizardDateSetListener2(this);
    
    final void setFirstRowText(String text) {
        adapter.setRowText(ROW_CATEGORY, text);
        // Setting the same adapter again makes the list rebind its rows to the changed text.
        setAdapter(adapter);
    }
    
    /**
     * month is zero-based, as in Calendar. Only the date fields are replaced, so the selected
     * calendar keeps a time of day read just after current. Picking today therefore returns true,
     * while yesterday returns false.
     */
    final boolean isDateInFuture(int year, int month, int day) {
        Calendar current = Calendar.getInstance();
        Calendar selectedDate = Calendar.getInstance();
        selectedDate.set(year, month, day);
        return !selectedDate.before(current);
    }
    
    private void initAdapter() {
        adapter = new WizardAdapter(context, adapterLabels, initResults);
        this.setAdapter(adapter);
    }
    
    /**
     * Builds a new dialog on each call with the current sortIndex preselected; each listener
     * receives this list so it can update it.
     */
    final Dialog createSortDialog() {
        sortDialog = DialogFactory.createBuilder(context, true)
        .setTitle(context.getString(R.string.IDS_SORT))
        .setSingleChoiceItems(sortOptions, sortIndex, new SortChoiceListener(this))
        .setPositiveButton(context.getString(R.string.IDS_OK), new SortPositiveListener(this))
        .setNegativeButton(context.getString(R.string.IDS_CANCEL), new SortNegativeListener(this))
        .create();
        sortDialog.setOnCancelListener(new SortCancelListener(this));
        return sortDialog;
    }
    
    
    private void resetSelections(){
        genreSelected = new boolean[]{true, true, true, true, true, true, true, true };
        genreSelectedCopy = genreSelected;
        sortIndex = 0;
        playTimeIndex = 0;
        showingTypeIndex = 0 ;
        // The genre list exists only after getGenreDialog has run, so its checks are updated only
        // from then on.
        if (genreList != null){
            genreList.setSelectedStatus(genreSelected);
        }       
    }

    public Calendar getCalendar(){
        return calendar;
    }
    
    public MovieSearchParameters buildSearchParameters(){
        GpsPoint refPos = new GpsPoint(0.0, 0.0);
        MovieSearchParameters source = new MovieSearchParameters(refPos);

        // Indexes 0 to 2 select a named listing. Index 3 sets no showing type and instead sends
        // the calendar's date as a start time converted to GPS server time.
        switch (showingTypeIndex){
        case 0:
            source.setShowingType("NowInTheater");
            break;
            
        case 1:
            source.setShowingType("OpeningThisWeek");
            break;
            
        case 2:
            source.setShowingType("ComingSoon");
            break;
            
        case 3:
            source.setStartTime(DateTimeUtil.getGpsServerTimeFromJavaTime(
                    calendar.getTimeInMillis()));
            break;
            
        default:
            Logger.error(this, "Undefined swith case!");
        }
        
        // sortIndex has to stay within 0..2 to index SORT_CODES.
        source.setSorting(SORT_CODES[sortIndex]);
        
        // Until the genre dialog has been opened, the search uses all genres.
        if(genreList == null){
            source.addGenre("All");
        }else{
            boolean[] result = genreList.getSelectedStatus();
            // The all entry overrides the others. Otherwise each checked entry i adds
            // GENRE_CODES[i], so checks at 2 and 4 add GDR and GHS.
            if(result[0]){
                source.addGenre("All");
            }else{
                for(int i = 1; i < result.length; i++){
                    if (result[i]){
                        source.addGenre(GENRE_CODES[i]);
                    }
                }
            }
        }
        
        // add language
        source.setLanguage(com.jalnetec.app.atlasbook.core.AppSettings.getInstance(context).getLanguage());
        
        return source;
    }
    
    public boolean hasNonDefaultSelection(){
        // The defaults are reread from resources on each call and compared with the three row
        // texts; any difference returns true.
        String[] defaults =
            context.getResources().getStringArray(R.array.movie_wizard_init_results);
        
        String category = adapter.getRowText(0);
        String genre = adapter.getRowText(1);
        String sort = adapter.getRowText(2);
        if (!category.equals(defaults[0]) 
            || !genre.equals(defaults[1]) 
            || !sort.equals(defaults[2])) {
            return true;
        }
        return false;
    }
    
    public Dialog getPlayTimeDialog() {
        // Built once and reused on later calls.
        if (playTimeDialog == null) {
            playTimeDialog = 
                DialogFactory.createBuilder(context, true)
                .setTitle(context.getString(R.string.IDS_STARTING))
                .setItems(playTimes, new PlayTimeItemListener(this))               
                .create();
        }
        return playTimeDialog;
    }   
    
    public Dialog getGenreDialog() {
        
        if (genreList == null) {
            // Created once, with a wrapper context that applies the dialog theme to the list.
            genreList = new CustomMutiChoiseList(
                new ContextThemeWrapper(context, R.style.Theme_Dialog), genres,
                1);
            
        }
        if (genreDialog == null) {
            genreDialog = DialogFactory.createBuilder(context, true)
            .setTitle(context.getString(R.string.IDS_GENRE))
            .setView(genreList)
            .setInverseBackgroundForced(true)
            .setPositiveButton(context.getString(R.string.IDS_OK), new GenrePositiveListener(this))
            .setNegativeButton(context.getString(R.string.IDS_CANCEL), new GenreNegativeListener(this)).create();
        }
        // The list's dialog link and the cancel listener are reapplied on every call, even when
        // the dialog is reused.
        genreList.setAlertDialog((AlertDialog) genreDialog);
        genreDialog.setOnCancelListener(new GenreCancelListener(this));
        return genreDialog;
    }
    
    public Dialog getDatePickerDialog() {
        // Creates a fresh date picker on each call, opened on the calendar's current year, month
        // and day.
        return new DatePickerDialog(context, dateListener,
                calendar.get(Calendar.YEAR), calendar.get(Calendar.MONTH),
                calendar.get(Calendar.DATE));
    }

    protected void updateDateHeader() {
        setFirstRowText(CommonUtils.formatDate(calendar));
    }
    
    public String getFirstRowText(){
        return adapter.getRowText(ROW_CATEGORY);
    }

    protected void onSortChanged() {
        adapter.setRowText(ROW_SORT, sortOptions[sortIndex]);
        setAdapter(adapter);        
    }
    
    protected void onGenreChanged() {
        adapter.setRowText(ROW_GENRE, genreList.getSelectedText());
        setAdapter(adapter);        
    }
    
    public void reloadOptions(){
        initResults = context.getResources().getStringArray(
                R.array.movie_wizard_init_results);
        // The adapter is rebuilt before resetSelections, so the rows show defaults that match the
        // reset indexes.
        initAdapter();
        resetSelections();
    }
}
