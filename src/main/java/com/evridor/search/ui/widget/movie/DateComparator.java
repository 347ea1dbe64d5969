/*
 * Orders Date values from earliest to latest by comparing their millisecond times, so equal
 * instants give 0. compare casts both arguments to Date, so any other type throws
 * ClassCastException.
 */
package com.evridor.search.ui.widget.movie;

import java.util.Comparator;
import java.util.Date;

class DateComparator implements Comparator {
    
    final MovieTheaterListView listView;
    
    DateComparator(MovieTheaterListView listView){
        this.listView = listView;
    }

    public int compareDates(Date date1, Date date2) {

        if (date1.getTime() == date2.getTime()) {
            return 0;
        } else {
            return (date1.getTime() > date2.getTime()) ? 1 : -1;
        }

    }

    public int compare(Object object1, Object object2) {
        return compareDates((Date) object1, (Date) object2);
    }

}
