/*
 * Click listener that opens the builder's date picker popup, setting its minimum date from the
 * builder's display calendar on the first click only.
 */
package com.evridor.search.ui.widget.detail;

import android.view.View;

class DetailViewBuilder$6
    implements android.view.View.OnClickListener
{

    @Override
    public void onClick(View v)
    {
        // minDateSet belongs to this listener instance, so later changes to displayCalendar do not
        // move the minimum date again.
        if(!minDateSet)
        {
            builder.datePickerPopup.setMinDate(builder.displayCalendar.getTimeInMillis());
            minDateSet = true;
        }
        builder.datePickerPopup.show();
    }

    private boolean minDateSet;
    final DetailViewBuilder builder;

    DetailViewBuilder$6(DetailViewBuilder builder)
    {
        this.builder = builder;
        minDateSet = false;
    }
}
