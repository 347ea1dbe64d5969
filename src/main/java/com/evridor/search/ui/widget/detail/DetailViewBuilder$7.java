/*
 * Date picker callback that rejects a date more than ten days past the builder's display calendar,
 * showing a toast and clearing the showtimes. Otherwise it stores the date as the selected date,
 * updates the header with it and reloads the listing. isMovies chooses the reload: theaters when
 * true, movies when false.
 */
package com.evridor.search.ui.widget.detail;

import android.widget.DatePicker;
import android.widget.Toast;

import com.evridor.search.ui.R;

import java.util.Calendar;
import java.util.Date;

class DetailViewBuilder$7
    implements android.app.DatePickerDialog.OnDateSetListener
{

    @Override
    public void onDateSet(DatePicker view, int year, int monthOfYear, int dayOfMonth)
    {
        builder.datePickerPopup.dismiss();
        Calendar cal = Calendar.getInstance();
        // Calendar.getInstance starts at the current time, and set only replaces year, month and
        // day, so the current time of day is kept; monthOfYear is zero-based as DatePicker
        // supplies it.
        cal.set(year, monthOfYear, dayOfMonth);
        Date date = cal.getTime();
        // 864000000 ms is 10 × 86,400,000, i.e. ten days. The test is strictly greater, so a date
        // exactly ten days ahead is still accepted.
        if(date.getTime() > builder.displayCalendar.getTimeInMillis() + TEN_DAYS_IN_MILLIS)
        {
            builder.updateShowtimesHeader(false, isMovies, null);
            // Duration 0 is Toast.LENGTH_SHORT.
            Toast.makeText(builder.context, builder.context.getString(R.string.ltk_suk_no_show_times), 0).show();
            builder.showtimesAdapter.reset();
        } else
        {
            builder.selectedCalendar.setTimeInMillis(date.getTime());
            // The header gets its own Calendar copy of the date rather than sharing the
            // selectedCalendar object.
            Calendar cal2 = Calendar.getInstance();
            cal2.setTimeInMillis(date.getTime());
            builder.updateShowtimesHeader(true, isMovies, cal2);
            if(isMovies)
                builder.loadTheaters(eventsListener);
            else
                builder.loadMovies(eventsListener);
        }
    }

    final DetailViewBuilder builder;
    private static final long TEN_DAYS_IN_MILLIS = 864000000L;
    final boolean isMovies;
    final DetailViewlEventsListener eventsListener;

    DetailViewBuilder$7(DetailViewBuilder builder, boolean isMovies, DetailViewlEventsListener eventsListener)
    {
        this.builder = builder;
        this.isMovies = isMovies;
        this.eventsListener = eventsListener;
    }
}
