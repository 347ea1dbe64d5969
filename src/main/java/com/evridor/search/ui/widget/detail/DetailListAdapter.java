/*
 * Feeds the detail list in one of three modes: the movies playing at one theater, a list of
 * theaters with their showtimes, or a single progress row. The load methods group showtimes
 * through the builder and store the groups, request, search info and events listener. They also
 * set size, which getCount returns instead of the ArrayAdapter's own item list. getItemViewType,
 * prepareRowView and getView pick the mode from the same fields: progress first, then movieGroup,
 * then theaterGroups. reset returns every field to its empty state and runs before each load that
 * does not append.
 */
package com.evridor.search.ui.widget.detail;

import android.content.Context;
import android.util.Pair;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RatingBar;
import android.widget.TextView;

import com.evridor.common.LTKRequest;
import com.evridor.common.data.EventContent;
import com.evridor.search.singlesearch.MovieSingleSearchRequest;
import com.evridor.search.singlesearch.SingleSearchInformation;
import com.evridor.search.singlesearch.TheaterSingleSearchRequest;
import com.evridor.search.ui.R;
import com.evridor.search.ui.common.SUKDebugUtils;
import com.evridor.search.ui.internal.utils.StringFormatter;
import com.evridor.search.ui.internal.utils.ViewUtils;
import com.evridor.search.ui.internal.utils.image.ImageLoader;
import com.evridor.search.ui.model.Card;

import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import android.graphics.Bitmap;

class DetailListAdapter extends ArrayAdapter {

    final DetailViewBuilder builder;

    /**
     * Row count shown by the list: 0 after reset, 1 while progress shows, otherwise the number of
     * groups.
     */
    int size = 0;
    LinkedHashMap theaterGroups;
    /**
     * Movie mode: first is the theater card, second is a LinkedHashMap from each EventContent to
     * its showtimes list, whose insertion order sets the row order.
     */
    Pair movieGroup;
    DetailViewlEventsListener eventsListener;
    /**
     * Set only when the movies came with explicit event contents; only then does each row bind an
     * expandable description.
     */
    boolean hasEventContents = false;
    boolean showingProgress = false;
    /**
     * These two flags are cleared by reset and by the search callback; nothing in this class sets
     * them.
     */
    boolean searchPending = false;
    boolean suggestionPending = false;

    MovieSingleSearchRequest movieRequest;
    SingleSearchInformation movieSearchInfo;
    TheaterSingleSearchRequest theaterRequest;
    SingleSearchInformation theaterSearchInfo;

    DetailListAdapter(DetailViewBuilder builder, Context context) {
        super(context, -1);

        this.builder = builder;
    }

    void showMovies(LTKRequest request, SingleSearchInformation searchInformation, Card theater, DetailViewlEventsListener l, boolean add) {
        loadMovies(request, searchInformation, theater, null, l, add);
    }

    private void loadMovies(LTKRequest request, SingleSearchInformation searchInformation, Card theater,
                    EventContent contents[], DetailViewlEventsListener l, boolean add) {

        // Appending keeps the current groups and settings; otherwise everything, including the
        // events listener, is cleared first.
        if(!add) {
            reset();
        }

        LinkedHashMap groups = null;

        if(contents == null || contents.length == 0){
            groups = builder.groupShowtimesByContent(theater, null);
        } else {
            groups = builder.groupShowtimesByContent(theater, contents);
        }

        // The old movies are copied first, then the new ones, so the old order is kept, and a
        // movie already present keeps its slot but takes the new showtimes: old {A, B} plus new
        // {B, C} gives A, B, C with B's new list. This reads movieGroup, so an append needs an
        // earlier non-empty load.
        if(add){

            LinkedHashMap newGroups = new LinkedHashMap();

            newGroups.putAll((Map)movieGroup.second);

            newGroups.putAll(groups);

            groups = newGroups;
        }

        // With no movies the builder updates the showtimes header with false, true and null; size
        // is left as is, which is 0 after a non-appending load's reset.
        if(groups.isEmpty()){
            movieGroup = null;
            builder.updateShowtimesHeader(false, true, null);

            notifyDataSetChanged();

        } else {
            builder.detailList.setLoadingMoreIndicatorEnabled(true);
            // The request is kept only when it is a TheaterSingleSearchRequest; showCard passes
            // null, so it becomes null.
            theaterRequest = request instanceof TheaterSingleSearchRequest ? (TheaterSingleSearchRequest) request : null;
            movieSearchInfo = searchInformation;
            size = groups.size();
            hasEventContents = contents != null;
            eventsListener = l;
            movieGroup = new Pair(theater, groups);
            notifyDataSetChanged();
            SUKDebugUtils.logP(DetailView.TAG, groups.size() + " movies have been added in layout.");
        }
    }

    void showCard(Card c, DetailViewlEventsListener listener) {
        showCardContents(c, null, listener);
    }

    /**
     * Always replaces the list and stores no search info, so DetailListView finds no more results
     * and turns its loading-more indicator off on overscroll.
     */
    final void showCardContents(Card card, EventContent contents[], DetailViewlEventsListener listener) {
        loadMovies(null, null, card, contents, listener, false);
    }

    /**
     * Every view is set on both paths of each branch, so a recycled row keeps nothing from the
     * movie bound before; position must be below size so getMovieAt finds an entry.
     */
    private View bindMovieView(View v, int position) {
        Card theatre = (Card) movieGroup.first;
        Pair entry = this.getMovieAt(position);
        EventContent  movie = (EventContent) entry.first;
        List showtimes = (List) entry.second;
        //movie header
        ImageView picView = (ImageView) v.findViewById(R.id.ltk_suk_movie_pic);

        v.findViewById(R.id.ltk_suk_header_category).setVisibility(View.GONE);
        v.findViewById(R.id.ltk_suk_header_bookmark).setVisibility(View.GONE);

        TextView title = (TextView) v.findViewById(R.id.ltk_suk_header_title);
        builder.postLayoutUpdate(title);

        TextView text1 = (TextView) v.findViewById(R.id.ltk_suk_header_text1);
        TextView text2 = (TextView) v.findViewById(R.id.ltk_suk_header_text2);
        v.findViewById(R.id.ltk_suk_header_text3).setVisibility(View.GONE);

        //movie description module
        View detailModule = v.findViewById(R.id.ltk_suk_expandable_desc_module);
        //rating module
        RatingBar ratingbar = (RatingBar) v.findViewById(R.id.ltk_suk_ratingbar);

        //movie header
        ViewUtils.setText(title, movie.getName(), View.VISIBLE);
        text1.setText(StringFormatter.formatMPAARatingAndDuration(movie, builder.context));

        ViewUtils.setActors(text2, movie);

        float rating = movie.getRatingStar();

        // INVISIBLE rather than GONE keeps the bar's space in the layout.
        ratingbar.setVisibility(rating > 0 ? View.VISIBLE : View.INVISIBLE);
        ratingbar.setRating(rating);


        // Hidden before the load so a recycled row does not show the previous movie's poster at
        // this point.
        picView.setVisibility(View.GONE);
        ImageLoader loader = ImageLoader.instance(builder.context);

        String url = movie.getPairValue(EventContent.EVENT_CONTENT_PAIR_KEY_POSTER_URL);


        loader.loadImage(new ImageLoader.Config(url, picView));

        // The click sends the movie, a one-element array holding this row's theater, and the
        // selected date read at click time.
        if (eventsListener != null) {
            v.findViewById(R.id.ltk_suk_header_module).setOnClickListener(new View.OnClickListener() {
                public void onClick(View v) {
                    eventsListener.onMovieClick(movie, new Card[] { theatre },
                            builder.selectedCalendar.getTime());
                }
            });
        } else {
            // Clearing the listener stops a recycled row from calling back for another movie.
            v.findViewById(R.id.ltk_suk_header_module).setOnClickListener(null);
        }

        if (hasEventContents) {
            builder.bindExpandableDescription(detailModule, movie);

        } else {
            builder.bindExpandableDescription(detailModule, null);
        }

        // A null or empty showtimes list clears the text instead of calling showShowtimes.
        if (showtimes != null && !showtimes.isEmpty() ) {
            View showtimesModule = v.findViewById(R.id.ltk_suk_show_times_module);
            TextView showtimesView = (TextView) showtimesModule.findViewById(R.id.ltk_suk_show_times);
            builder.showShowtimes(showtimes, showtimesView);
        } else {
            TextView showtimesView = (TextView) v.findViewById(R.id.ltk_suk_show_times_module).findViewById(R.id.ltk_suk_show_times);
            showtimesView.setText("");
        }

        return v;
    }

    /**
     * Binds one theater row. A click on its header goes to the events listener.
     */
    private View bindTheaterView(View v, int position) {

        Pair entry = getTheaterAt(position);
        Card theater = (Card) entry.first;
        List showtimes = (List) entry.second;

        View header = builder.bindCardHeader(v, theater, eventsListener);///theater profile

        TextView headerTextView =  (TextView) v.findViewById(R.id.ltk_suk_header_title);
        headerTextView.setSingleLine();
        // The size is given in raw pixels because getDimension already returns the dimension
        // converted to pixels.
        headerTextView.setTextSize(TypedValue.COMPLEX_UNIT_PX, builder.context.getResources().getDimension(R.dimen.ltk_suk_sub_theater_header_text_size));
        header.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {

                // eventsListener is read when clicked, so after a reset the click does nothing;
                // the movie content goes as a one-element array, or null when the builder has
                // none.
                if (eventsListener != null) {
                    eventsListener.onTheaterClick(theater,
                            builder.movieContent == null ? null : new EventContent[] { builder.movieContent },
                            builder.selectedCalendar.getTime());
                }
            }
        });

        View showtimesModule = v.findViewById(R.id.ltk_suk_show_times_module);
        TextView showtimesView = (TextView) showtimesModule.findViewById(R.id.ltk_suk_show_times);
        builder.showShowtimes(showtimes, showtimesView);

        builder.bindReviews(v, theater, eventsListener);

        return v;
    }

    /**
     * Walks the keys in insertion order until the index is reached, so each call costs up to the
     * number of theaters. Example: keys A, B, C with index 1 stop at B and return B with its
     * showtimes; index 3 ends the loop with card null and returns null, as does a null
     * theaterGroups.
     */
    private Pair getTheaterAt(int index){
         Card card = null;
         int i = 0;

         if(theaterGroups != null){

             card = null;

             for(Card c: (Set<Card>)theaterGroups.keySet()){
                 card = c;
                 if(i == index){
                     break;
                 }

                 // Cleared on every miss so that running off the end leaves null rather than the
                 // last key.
                 card = null;
                 i ++;
             }

             if(card != null){
                 return new Pair(card, theaterGroups.get(card));
             }
         }

         return null;
    }

    /**
     * Same walk as getTheaterAt over movieGroup.second, returning the movie with its showtimes, or
     * null when movieGroup is null or the index is past the end.
     */
    private Pair getMovieAt(int index) {
        EventContent card = null;
        int i = 0;

        if (movieGroup != null) {

            card = null;

            for (EventContent c : (Set<EventContent>) ((LinkedHashMap) movieGroup.second).keySet()) {
                card = c;
                if (i == index) {
                    break;
                }

                card = null;
                i++;
            }

            if (card != null) {
                return new Pair(card, ((LinkedHashMap) movieGroup.second).get(card));
            }
        }

        return null;
    }

    /**
     * With no groups left after reset, getView binds nothing and the single row stays a plain
     * ProgressBar.
     */
    void showProgress(){
        this.reset();
        showingProgress = true;
        size = 1;
        notifyDataSetChanged();
    }

    /**
     * On append the new theaters go into the existing map, which must already exist; a theater
     * already present keeps its position and takes the new showtimes.
     */
    void loadTheaters(LTKRequest request, SingleSearchInformation searchInformation, Card[] theaters, DetailViewlEventsListener l, boolean add){
        if(!add){
            reset();
        }

        if(!add) {
            theaterGroups = builder.groupShowtimesByCard(theaters);
        } else {
            theaterGroups.putAll(builder.groupShowtimesByCard(theaters));
        }

        // An empty map is set back to null and the builder updates the header with false, false
        // and null.
        if(theaterGroups.isEmpty()){
            builder.updateShowtimesHeader(false, false, null);
            theaterGroups = null;

            notifyDataSetChanged();

        } else {
            builder.detailList.setLoadingMoreIndicatorEnabled(true);
            // Only a MovieSingleSearchRequest is kept; any other request, and the null from
            // showTheaters, stores null.
            movieRequest = request instanceof MovieSingleSearchRequest ? (MovieSingleSearchRequest) request : null;
            theaterSearchInfo = searchInformation;
            size = theaterGroups.size();
            eventsListener = l;
            notifyDataSetChanged();
            SUKDebugUtils.logP(DetailView.TAG, theaterGroups.size() + " theaters have been added in layout.");
        }
    }

    void showTheaters(Card[] theaters, DetailViewlEventsListener listener){
        loadTheaters(null, null, theaters, listener, false);
    }

    @Override
    public int getCount() {
        return size;
    }

    @Override
    public int getViewTypeCount() {
        // Type 0 is the progress row, 1 a movie row, 2 a theater row; the ListView only hands back
        // a convertView of the same type. With no mode set, getItemViewType also returns 2.
        return 3;
    }

    @Override
    public int getItemViewType(int position) {
        if (showingProgress) {
            return 0;
        }
        return movieGroup != null ? 1 : 2;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        View row = prepareRowView(convertView);

        if(movieGroup != null){
            bindMovieView(row, position);
         } else if(theaterGroups != null && theaterGroups.size() > 0) {
            bindTheaterView(row, position);
         }

        return row;
    }

    /**
     * A progress row is always a ProgressBar, reused when the convertView already is one. Other
     * rows wrap the current mode's layout in a FrameLayout, and a ProgressBar convertView is
     * dropped so it is never bound as a movie or theater row. With no mode set the result is null.
     */
    View prepareRowView(View convertView) {
        View row = null;

        if (!showingProgress) {
            if (convertView instanceof ProgressBar) {
                convertView = null;
            }

            if (convertView == null) {
                FrameLayout frame = new FrameLayout(getContext());
                int resId = 0;

                if (movieGroup != null) {
                    resId = R.layout.ltk_suk_single_event_module;
                } else if (theaterGroups != null && theaterGroups.size() > 0) {
                    resId = R.layout.ltk_suk_theater_detail;
                }
                if (resId > 0) {
                    // The recycled row is this FrameLayout, and findViewById searches its
                    // children, so the bind methods still find the inflated views through it.
                    View card = builder.inflater.inflate(resId, null);
                    frame.addView(card);
                } else {
                    frame = null;
                }
                row = frame;
            } else {
                row = convertView;
            }
        } else {
            if (!(convertView instanceof ProgressBar)) {
                row = new ProgressBar(this.getContext());
            } else {
                row = convertView;
            }
        }
        return row;
    }

    void reset(){
        // clear empties ArrayAdapter's own item list, which getCount does not read.
        this.clear();
        theaterGroups = null;
        movieGroup = null;
        size = 0;
        eventsListener = null;
        showingProgress = false;
        hasEventContents = false;
        movieRequest = null;
        theaterSearchInfo = null;
        theaterRequest = null;
        movieSearchInfo = null;
        suggestionPending = false;
        searchPending = false;
        notifyDataSetChanged();
    }

    /**
     * Reports a theater header click with the builder's movie content in a one-element array, even
     * when that content is null, and only while the adapter has an events listener.
     */
    static class TheaterHeaderClickListener
      implements android.view.View.OnClickListener
    {

      @Override
      public void onClick(View v)
      {
        if(adapter.eventsListener != null)
          adapter.eventsListener.onTheaterClick(card, new EventContent[] {
            adapter.builder.movieContent
          }, adapter.builder.selectedCalendar.getTime());
      }

      final DetailListAdapter adapter;
      final Card card;

      TheaterHeaderClickListener(DetailListAdapter adapter, Card card)
      {
        this.adapter = adapter;
        this.card = card;
      }
    }

    /**
     * Reports a movie click with the held theater card and the selected date; it calls the
     * adapter's events listener without a null check, so one must be set when clicked.
     */
    static class MovieHeaderClickListener
        implements android.view.View.OnClickListener
    {

        @Override
        public void onClick(View v)
        {
            adapter.eventsListener.onMovieClick(content, new Card[] {
                card
            }, adapter.builder.selectedCalendar.getTime());
        }

        final DetailListAdapter adapter;
        final EventContent content;
        final Card card;

        MovieHeaderClickListener(DetailListAdapter adapter, EventContent content, Card card)
        {
            this.adapter = adapter;
            this.content = content;
            this.card = card;
        }
    }

    static class ActorsImageListener
        implements ImageLoader.OnImageDownloadedListener
    {

        @Override
        public void onImageDownloaded(ImageView theImageView, Bitmap b)
        {
            // A null bitmap hides the image view instead of leaving an empty slot. Actors
            // are set either way, once the download result arrives.
            theImageView.setVisibility(b != null ? View.VISIBLE : View.GONE);
            theImageView.setImageBitmap(b);
            ViewUtils.setActors(textView, content);
        }

        final DetailListAdapter adapter;
        final TextView textView;
        final EventContent content;

        ActorsImageListener(DetailListAdapter adapter, TextView textView, EventContent content)
        {
            this.adapter = adapter;
            this.textView = textView;
            this.content = content;
        }
    }
}
