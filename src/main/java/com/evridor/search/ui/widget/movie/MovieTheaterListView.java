/*
 * Shows two lists, movies and theaters, each drawn by an ArrayAdapter straight from an in-memory
 * list. Searches go out through the MovieTheaterControl made in initialize, and it answers by
 * calling updateMovieList, updateTheaterList or the show*Error methods here. Row taps, reaching
 * the end of a list and choosing a movie type in the drop-down all go to that control. initialize
 * must run first: until then the control is null, and every one of these paths checks for null and
 * does nothing.
 */
package com.evridor.search.ui.widget.movie;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.FrameLayout;
import android.widget.ListView;
import android.widget.Spinner;
import android.widget.TextView;

import com.evridor.common.LTKContext;
import com.evridor.common.data.EventContent;
import com.evridor.common.data.EventSummary;
import com.evridor.common.data.FixedDate;
import com.evridor.common.data.ProxMatchContent;
import com.evridor.search.ui.R;
import com.evridor.search.ui.common.LocationProvider;
import com.evridor.search.ui.internal.utils.StringFormatter;
import com.evridor.search.ui.model.Card;
import com.evridor.search.ui.widget.Widget;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

/**
 * Movies and theaters near the user in two tabs. The movies tab lists the movies of the type the
 * drop-down selects (now in theaters, opening this week, coming soon); the theaters tab the
 * theaters. Scrolling to the end of either list loads the next page; tapping a row reports the
 * list and the row to the control's listeners.
 */
public class MovieTheaterListView extends FrameLayout implements Widget {

    static final String TAG = "MovieTheaterListView";

    View containerView;
    View moviePanel;
    View theaterPanel;
    ListView movieList;
    ListView theaterList;
    TextView movieError;
    TextView theaterError;
    /** Fills the theater list while its first search runs. */
    View placeholderHeader;
    /**
     * Only stored here; the tab buttons' clicks go to MovieTheaterClickListener.
     */
    View.OnClickListener movieTabClickListener;
    View.OnClickListener theaterTabClickListener;
    MovieTheaterControl movieTheaterControl;
    SortOptionsHolder movieTypeSelector;
    /**
     * SortOptionsHolder reads this array for its spinner items and for select's range check, so it
     * has to be filled before that holder is built.
     */
    String[] sortItemLabels;

    /**
     * The adapter draws from this very list, so a change shows up only after notifyDataSetChanged
     * is called on the adapter.
     */
    private final List<ProxMatchContent> movies = new ArrayList<ProxMatchContent>();
    private final List<Card> theaters = new ArrayList<Card>();
    private ArrayAdapter<ProxMatchContent> movieAdapter;
    private ArrayAdapter<Card> theaterAdapter;
    /**
     * The theater list takes a single OnScrollListener, which its own paging needs, so an outside
     * listener is kept here and called from that one.
     */
    private AbsListView.OnScrollListener theaterScrollListener;

    public MovieTheaterListView(Context context) {
        super(context);
        init();
    }

    public MovieTheaterListView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    private void init() {
        // Inflated with attachToRoot false and then added, so containerView holds the layout's own
        // root and not this FrameLayout.
        containerView = LayoutInflater.from(getContext()).inflate(R.layout.ltk_suk_movie_theatre, this, false);
        addView(containerView);
        moviePanel = containerView.findViewById(R.id.ltk_suk_movie_panel);
        theaterPanel = containerView.findViewById(R.id.ltk_suk_theater_panel);
        movieList = (ListView) containerView.findViewById(R.id.ltk_suk_movie_list_view);
        theaterList = (ListView) containerView.findViewById(R.id.ltk_suk_theater_list_view);
        movieError = (TextView) containerView.findViewById(R.id.ltk_suk_movie_error);
        theaterError = (TextView) containerView.findViewById(R.id.ltk_suk_theater_error);
        placeholderHeader = new View(getContext());
        // A zero-height row: as a header it takes a list slot but draws nothing.
        placeholderHeader.setLayoutParams(new AbsListView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 0));

        // Must come before the next line, because the SortOptionsHolder constructor hands these
        // labels to its adapter.
        sortItemLabels = getResources().getStringArray(R.array.ltk_suk_movie_list_filters);
        movieTypeSelector = new SortOptionsHolder(this, (Spinner) containerView.findViewById(R.id.ltk_suk_drop_down));

        // Each row uses the platform's two-line item. super.getView fills text1 with the item's
        // toString, and both lines are then set again here; a row with no EventContent gets empty
        // texts.
        movieAdapter = new ArrayAdapter<ProxMatchContent>(getContext(), android.R.layout.simple_list_item_2,
                android.R.id.text1, movies) {
            @Override
            public View getView(int position, View convertView, ViewGroup parent) {
                View row = super.getView(position, convertView, parent);
                EventContent movie = getItem(position).getEventContent();
                ((TextView) row.findViewById(android.R.id.text1)).setText(movie == null ? "" : movie.getName());
                ((TextView) row.findViewById(android.R.id.text2)).setText(
                        movie == null ? "" : StringFormatter.formatMPAARatingAndDuration(movie, getContext()));
                return row;
            }
        };
        // Theater rows show the card's name on the first line and its address on the second.
        theaterAdapter = new ArrayAdapter<Card>(getContext(), android.R.layout.simple_list_item_2,
                android.R.id.text1, theaters) {
            @Override
            public View getView(int position, View convertView, ViewGroup parent) {
                View row = super.getView(position, convertView, parent);
                Card theater = getItem(position);
                ((TextView) row.findViewById(android.R.id.text1)).setText(theater.getName());
                ((TextView) row.findViewById(android.R.id.text2)).setText(theater.getAddress());
                return row;
            }
        };
        movieList.setAdapter(movieAdapter);
        theaterList.setAdapter(theaterAdapter);

        movieList.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Positions count header views too. With one header, a tap at position 3 is movie
                // 2, and a tap on the header gives -1, which the range check drops.
                int index = position - movieList.getHeaderViewsCount();
                if (movieTheaterControl != null && index >= 0 && index < movies.size()) {
                    // Passes copies of the list, plus a date array in the same order, so index
                    // picks the same movie in both.
                    movieTheaterControl.onMovieClick(getMovies(), getDates(), index);
                }
            }
        });
        theaterList.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                int index = position - theaterList.getHeaderViewsCount();
                if (movieTheaterControl != null && index >= 0 && index < theaters.size()) {
                    movieTheaterControl.onTheaterClick(getTheaters(), index);
                }
            }
        });
        movieList.setOnScrollListener(new AbsListView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(AbsListView view, int scrollState) {
            }

            @Override
            public void onScroll(AbsListView view, int first, int visible, int total) {
                // Fires once the last row is on screen. For example, first 5 with 5 visible of 10
                // gives 10 >= 10. It fires on every scroll callback while the end stays visible.
                // total > 0 keeps an empty list from paging.
                if (movieTheaterControl != null && total > 0 && first + visible >= total) {
                    // Pages with the type shown in the drop-down, or 0 when nothing is selected.
                    movieTheaterControl.searchMoreMovies(movieTypeSelector.getSelectedType());
                }
            }
        });
        theaterList.setOnScrollListener(new AbsListView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(AbsListView view, int scrollState) {
                if (theaterScrollListener != null) {
                    theaterScrollListener.onScrollStateChanged(view, scrollState);
                }
            }

            @Override
            public void onScroll(AbsListView view, int first, int visible, int total) {
                // The outside listener gets each event before the paging check runs.
                if (theaterScrollListener != null) {
                    theaterScrollListener.onScroll(view, first, visible, total);
                }
                if (movieTheaterControl != null && total > 0 && first + visible >= total) {
                    movieTheaterControl.searchMoreTheaters();
                }
            }
        });

        MovieTheaterClickListener clickListener = new MovieTheaterClickListener(this);
        containerView.findViewById(R.id.ltk_suk_btn_movie).setOnClickListener(clickListener);
        containerView.findViewById(R.id.ltk_suk_btn_theater).setOnClickListener(clickListener);
        // The movies tab starts out marked; which panel shows is left to the layout.
        selectTab(true);
    }

    @Override
    public void initialize(LTKContext ltkContext, LocationProvider locationProvider) {
        // A new control each time this is called; getControl returns the latest one.
        movieTheaterControl = new MovieTheaterControl(getContext(), ltkContext, locationProvider, this);
    }

    @Override
    public MovieTheaterControl getControl() {
        return movieTheaterControl;
    }

    public ListView getMovieListView() {
        return movieList;
    }

    public ListView getTheaterListView() {
        return theaterList;
    }

    /**
     * Selects the row at position of the list shown.
     */
    public void setSelection(int position) {
        (theaterPanel.getVisibility() == View.VISIBLE ? theaterList : movieList).setSelection(position);
    }

    public void setOnMovieTabClickListener(View.OnClickListener listener) {
        movieTabClickListener = listener;
    }

    public void setOnTheaterTabClickListener(View.OnClickListener listener) {
        theaterTabClickListener = listener;
    }

    public void setOnTheaterListScrollListener(AbsListView.OnScrollListener listener) {
        theaterScrollListener = listener;
    }

    /**
     * Shows movies; append adds them after those listed, otherwise they replace them. type is the
     * movie type they were searched for, shown in the drop-down.
     */
    void updateMovieList(EventSummary[] summaries, ProxMatchContent[] contents, int type, boolean append) {
        // When not appending, the list is cleared first, so a replacing call with null contents
        // leaves it empty.
        if (!append) {
            movies.clear();
        }
        if (contents != null) {
            movies.addAll(Arrays.asList(contents));
        }
        // Marks the searched type in the drop-down without starting another search.
        movieTypeSelector.select(type);
        // Hides any earlier error now that results have arrived.
        movieError.setVisibility(View.GONE);
        movieAdapter.notifyDataSetChanged();
    }

    /**
     * Shows theaters; append adds them after those listed, otherwise they replace them. show
     * switches to the theaters tab.
     */
    void updateTheaterList(EventSummary[] summaries, Card[] cards, boolean append, boolean show) {
        // ListView.removeHeaderView returns false when the view is not a header, so this also
        // works when no placeholder is shown.
        theaterList.removeHeaderView(placeholderHeader);
        if (!append) {
            theaters.clear();
        }
        if (cards != null) {
            theaters.addAll(Arrays.asList(cards));
        }
        theaterError.setVisibility(View.GONE);
        theaterAdapter.notifyDataSetChanged();
        // The panel and the tab marks change together, so the marked tab matches the visible list.
        if (show) {
            showTheaterPanel();
            selectTab(false);
        }
    }

    void clearMovies() {
        movies.clear();
        movieAdapter.notifyDataSetChanged();
    }

    void clearTheaters() {
        theaters.clear();
        theaterAdapter.notifyDataSetChanged();
    }

    void showMovieError(String message) {
        movieError.setText(message);
        movieError.setVisibility(View.VISIBLE);
    }

    void showTheaterError(String message) {
        theaterList.removeHeaderView(placeholderHeader);
        theaterError.setText(message);
        theaterError.setVisibility(View.VISIBLE);
    }

    ProxMatchContent[] getMovies() {
        // toArray returns a new array, so later changes to the list don't reach what callers hold.
        return movies.toArray(new ProxMatchContent[0]);
    }

    Card[] getTheaters() {
        return theaters.toArray(new Card[0]);
    }

    /**
     * The date of each movie listed, in the list's order; null for a movie without one.
     */
    Date[] getDates() {
        // One slot per movie, in list order, so the index from a row tap also picks that movie's
        // date.
        Date[] dates = new Date[movies.size()];
        for (int i = 0; i < dates.length; i++) {
            EventContent movie = movies.get(i).getEventContent();
            FixedDate date = movie == null ? null : movie.getFixedDate();
            if (date != null) {
                Calendar cal = Calendar.getInstance();
                // clear() zeroes every field, so the result is local midnight and not the current
                // time of day.
                cal.clear();
                // The code treats FixedDate's month as 1-based, while Calendar's is 0-based; month
                // 3 becomes 2, which is Calendar.MARCH.
                cal.set(date.getYear(), date.getMonth() - 1, date.getDay());
                dates[i] = cal.getTime();
            }
        }
        return dates;
    }

    /**
     * An empty list is taken to mean no search has filled it yet.
     */
    boolean needsMovieSearch() {
        return movies.isEmpty();
    }

    boolean needsTheaterSearch() {
        return theaters.isEmpty();
    }

    void showMoviePanel() {
        moviePanel.setVisibility(View.VISIBLE);
        theaterPanel.setVisibility(View.GONE);
    }

    void showTheaterPanel() {
        theaterPanel.setVisibility(View.VISIBLE);
        moviePanel.setVisibility(View.GONE);
    }

    /**
     * Marks the movies tab (true) or the theaters tab as the selected one.
     */
    void selectTab(boolean movieTab) {
        // Both buttons are set on each call, so exactly one tab is marked.
        containerView.findViewById(R.id.ltk_suk_btn_movie).setSelected(movieTab);
        containerView.findViewById(R.id.ltk_suk_btn_theater).setSelected(!movieTab);
    }

    void onDropDownClick() {
        // performClick on a Spinner opens its drop-down.
        movieTypeSelector.spinner.performClick();
    }

    /**
     * The movie type drop-down: choosing another type searches the movies of that type.
     */
    static class SortOptionsHolder {
        final MovieTheaterListView listView;
        final Spinner spinner;
        /** The type shown; choosing it again searches nothing. */
        private int shownType;

        SortOptionsHolder(final MovieTheaterListView listView, Spinner spinner) {
            this.listView = listView;
            this.spinner = spinner;
            // The adapter is given this holder along with the labels.
            spinner.setAdapter(new MovieTheaterSortAdapter(this, listView.getContext(),
                    R.layout.ltk_suk_movie_theater_sort_item, listView.sortItemLabels));
            spinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
                @Override
                public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                    // Spinner reports position 0 when first laid out. Since shownType starts at 0,
                    // that report starts no search, and neither does picking the type already
                    // shown.
                    if (position != shownType && listView.movieTheaterControl != null) {
                        shownType = position;
                        listView.movieTheaterControl.searchMovies(position);
                    }
                }

                @Override
                public void onNothingSelected(AdapterView<?> parent) {
                }
            });
        }

        int getSelectedType() {
            int position = spinner.getSelectedItemPosition();
            // getSelectedItemPosition gives -1 when nothing is selected, and that case maps to
            // type 0.
            return position < 0 ? 0 : position;
        }

        /** Shows type as selected without searching again. */
        void select(int type) {
            // A type outside the labels, such as -1 or labels.length, is ignored.
            if (type >= 0 && type < listView.sortItemLabels.length) {
                // shownType is set before setSelection, so if the spinner then reports the
                // selection, the listener sees the type already shown and starts no search.
                shownType = type;
                spinner.setSelection(type, false);
            }
        }
    }
}
