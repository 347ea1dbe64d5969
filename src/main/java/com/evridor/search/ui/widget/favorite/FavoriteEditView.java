/*
 * Android view for the favorite edit dialog, usable only after initialize, which creates the
 * FavoriteEditControl and inflates the layout into this frame; getControl throws before then.
 * Setting a card on the control calls refresh, which fills the name and address fields and wires
 * the done button to save. refresh replaces any listener installed by setOnDoneBtnClickListener,
 * so the caller's listener only runs if it was set after the latest refresh.
 */
package com.evridor.search.ui.widget.favorite;

import android.content.Context;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.evridor.common.LTKContext;
import com.evridor.search.ui.R;
import com.evridor.search.ui.common.LocationProvider;
import com.evridor.search.ui.internal.utils.ViewUtils;
import com.evridor.search.ui.internal.utils.WindowUtils;
import com.evridor.search.ui.model.Card;

/**
 * The dialog which is used for editing a {@link com.evridor.search.ui.model.Card} to a {@link com.evridor.search.place.FavoriteList}
 */
public class FavoriteEditView extends FrameLayout implements FavoriteEditWidget
{

    /**
     * Constructor context, used to create the control, inflate the layout and read the screen
     * height.
     */
    private Context mContext;

    /**
     * The title of the dialog
     */
    private TextView title;

    private EditText nameField;

    private TextView addressView;

    private View doneButton;

    private FavoriteEditControl favoriteControl;

    private View contentView;

    private RelativeLayout contentLayout;

    /**
     * Constructor
     * 
     * @param context the context for the view
     */
    public FavoriteEditView(Context context)
    {
        super(context);
        init(context);
    }

    /**
     * Constructor
     * 
     * @param context the context for the view
     * @param attrs attribute for the view
     */
    public FavoriteEditView(Context context, AttributeSet attrs)
    {
        super(context, attrs);
        init(context);
    }

    /**
     * Constructor
     * 
     * @param context the context for the view
     * @param attrs attribute for the view
     * @param defStyle define style for the view
     */
    public FavoriteEditView(Context context, AttributeSet attrs, int defStyle)
    {
        super(context, attrs, defStyle);
        init(context);
    }

    /**
     * Trims the typed name and hands it to the control; true means the rename was saved.
     */
    final boolean saveFavorite()
    {
        String name = nameField.getText().toString().trim();
        return getControl().renameFavorite(name);
    }

    private void adjustLayoutForOrientation(Configuration newConfig)
    {
        Resources r = getContext().getResources();

        // The side margin is truncated to whole pixels and applied to both sides of the content
        // view.
        float oldRadius = r.getDimension(R.dimen.ltk_suk_list_side_margin);
        int leftRightRadius = (int) oldRadius;
        ViewUtils.setLeftMargin(contentView, leftRightRadius);
        ViewUtils.setRightMargin(contentView, leftRightRadius);

        RelativeLayout.LayoutParams lp = (RelativeLayout.LayoutParams) contentLayout.getLayoutParams();

        int h = WindowUtils.getScreenHeight(mContext);
        // In landscape the width is the reported screen height minus both side margins, e.g. 720
        // with a 16-pixel left margin gives 688; otherwise it stays MATCH_PARENT.
        int newWidth = h - lp.leftMargin * 2;

        int width = LayoutParams.MATCH_PARENT;
        if (newConfig.orientation == Configuration.ORIENTATION_LANDSCAPE) // Landscape
        {
            width = newWidth;
        }

        lp.width = width;
        contentLayout.setLayoutParams(lp);
    }

    // initialize
    private void init(Context context)
    {
        mContext = context;
    }

    @Override
    public FavoriteEditControl getControl()
    {
        if (favoriteControl == null)
        {
            throw new IllegalStateException("Can't use widget before initialize it!");
        }
        return favoriteControl;
    }

    @Override
    public void initialize(LTKContext context, LocationProvider locationProvider)
    {
        // The control gets this view as its widget so setFavorite can call refresh back here.
        favoriteControl = new FavoriteEditControl(context, mContext, locationProvider, this);

        LayoutInflater inflater = LayoutInflater.from(mContext);
        // With this view as root, the layout is attached to the frame and the returned view is
        // this frame, so the lookups below search the whole dialog.
        View favoriteEditContent = inflater.inflate(R.layout.ltk_suk_favorite_edit, this);

        title = (TextView) favoriteEditContent.findViewById(R.id.ltk_suk_favorite_title);
        nameField = (EditText) favoriteEditContent.findViewById(R.id.ltk_suk_favorite_name);
        addressView = (TextView) favoriteEditContent.findViewById(R.id.ltk_suk_favorite_subname);
        doneButton = favoriteEditContent.findViewById(R.id.ltk_suk_btn_done);

    }

    @Override
    protected void onConfigurationChanged(Configuration newConfig)
    {
        super.onConfigurationChanged(newConfig);
        adjustLayoutForOrientation(newConfig);
    }

    @Override
    public void refresh()
    {
        Card card = favoriteControl.getFavorite();
        // A card without a place is ignored, leaving the fields and done listener as they were.
        if (card == null || card.getPlace() == null)
        {
            return;
        }
        doneButton.setOnClickListener(new OnClickListener() {

            @Override
            public void onClick(View v)
            {
                saveFavorite();
            }
        });
        String name = card.getName();

        nameField.setText(name);
        nameField.requestFocus();
        if (card.getName() != null)
        {
            // Putting the cursor after the last character lets the user append to the existing
            // name.
            nameField.setSelection(card.getName().length());
        }
        addressView.setText(card.getAddress());
    }

    @Override
    public void setOnDoneBtnClickListener(final OnClickListener listener)
    {
        doneButton.setOnClickListener(new OnClickListener() {

            @Override
            public void onClick(View v)
            {
                // The caller's listener runs only after a successful rename, so an empty or
                // duplicate name never reaches it.
                boolean res = saveFavorite();
                if (res)
                {
                    listener.onClick(v);
                }
            }
        });
    }

    @Override
    public void setOnLeftArrowClickListener(OnClickListener listener)
    {
        // Looked up on every call in the inflated layout, so it works only after initialize.
        findViewById(R.id.ltk_suk_left_arrow).setOnClickListener(listener);
    }

    @Override
    public void setTittle(String tittleStr)
    {
        title.setText(tittleStr);
    }

}
