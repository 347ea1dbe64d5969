/*
 * A clickable field that shows the current location selection for one wizard type. Tapping it
 * opens LocWizardActivity, guarded by a launched flag that onWizardClosed clears. The shown text
 * comes from the WizardController, with a gray "Place" or "Near" prefix when enabled, and falls
 * back to a per-type default when the text is empty. Static helpers map wizard types to shared
 * slots in AppGlobals and reset or swap those slots. setType must be called before any method that
 * uses the controller, since the controller is created only there. Window focus changes save the
 * current slot and restore it when the wizard was not launched.
 */
package com.jalnetec.app.atlasbook.commonui;

import android.content.Context;
import android.os.Build;
import android.text.Html;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.jalnetec.app.atlasbook.AppGlobals;
import com.jalnetec.app.atlasbook.search.FavoriteDetailActivity;
import com.jalnetec.app.atlasbook.search.FindBusinessView;
import com.jalnetec.app.atlasbook.search.FindEventsView;
import com.jalnetec.app.atlasbook.search.FindMoviesView;
import com.jalnetec.app.util.CommonUtils;
import com.jalnetec.app.util.HomeNavigator;
import com.jalnetec.nb.data.Place;
import com.vznavigator.Tablet.R;

/**
 * This class is the view for displaying the button for location selection through the location wizard
 */
public class LocWizardDropDownBtn extends LinearLayout implements WizardView
{
    static final int ICON_CAR = R.drawable.car_icon;

    static final int ICON_ME = R.drawable.me_icon;

    static final int ICON_DT = R.drawable.dt;
    
    /**
     * Ten icons indexed by wizard item position 0..9; LocWizardActivity reads the same table.
     */
    public static final int[] ITEM_ICONS  =  {
        R.drawable.events_icon,
        R.drawable.events_icon,
        R.drawable.events_icon,
        R.drawable.events_icon,
        R.drawable.events_icon,
        R.drawable.events_icon,
        R.drawable.home_icon,
        R.drawable.movies_icon,
        R.drawable.address_icon,
        R.drawable.events_icon,
    };
    private static final int EDIT_ICON = android.R.drawable.ic_menu_edit;

    private WizardController wizardController;

    /**
     * Set by launchWizard and cleared by onWizardClosed, so repeated taps while the wizard is open
     * start only one activity.
     */
    private boolean launched = false;

    private byte wizardType;

    private int iconRes;

    private String displayText;

    private Context context;

    private TextView displayView;

    private boolean prefixEnabled = true;

    private boolean fromFavorite = false;

    /**
     * Slot captured when the window loses focus, and put back when it regains focus, but only if
     * the wizard was not launched meanwhile.
     */
    private WizardSlot savedCallback;

    private boolean changeFlag = false;

    /**
     * True only when the selection holds a real value; launchWizard passes the display text to the
     * wizard only in that case.
     */
    private boolean hasValue = false;

    public LocWizardDropDownBtn(Context context)
    {
        super(context);
        init(context);
        // Set after init, so init itself never sees the favorite flag.
        if(context instanceof FavoriteDetailActivity){
            this.fromFavorite = true;
        }
    }

    public LocWizardDropDownBtn(Context context, AttributeSet attrs)
    {
        super(context, attrs);
        init(context);
        if(context instanceof FavoriteDetailActivity){
            this.fromFavorite = true;
        }
    }

    /**
     * Types 1, 7, 8 and 9 share the search slot, and types 2 and 5 share the place slot. Type 3
     * maps to the route start slot and type 4 to the route end slot. Any other type, including 6,
     * gets null.
     */
    public static WizardSlot resolveSlot(byte wizardType)
    {
        WizardSlot slot;
        switch(wizardType){
            case 1:
            case 7:
            case 8:
            case 9:
                slot=AppGlobals.searchSlot;
                break;
            case 2:
                slot=AppGlobals.placeSlot;
                break;
            case 3:
                slot=AppGlobals.routeStartSlot;
                break;
            case 4:
                slot=AppGlobals.routeEndSlot;
                break;
            case 5:
                slot=AppGlobals.placeSlot;
                break;        
            default:
                slot=null;
                break;
        }
        return slot;
    }


    private void init(Context context)
    {
        this.context = context;
        
        // The find screens use the spinner layout, where both the row and its button open the
        // wizard; other screens use a plain drop-down text view.
        if(context instanceof FindBusinessView 
                || context instanceof FindMoviesView 
                || context instanceof FindEventsView)
        {
            View me = View.inflate(context, R.layout.spinner_find, null);

            displayView = (TextView) me.findViewById(R.id.l_spinner_find_text).findViewById(R.id.spinner_find_text);

            addView(me, new LinearLayout.LayoutParams(LayoutParams.FILL_PARENT,
                    LayoutParams.WRAP_CONTENT));
            

            // set the right and left padding to the content margin
            this.setPadding(context.getResources().getDimensionPixelSize(R.dimen.content_margin), 0,
                    context.getResources().getDimensionPixelSize(R.dimen.content_margin), 0);
            
            FindClickListener listener = new FindClickListener(this);
            // add listener
            me.setOnClickListener(listener);
            me.findViewById(R.id.spinner_btn).setOnClickListener(listener);
        }
        else
        {
            displayView = (TextView) View.inflate(context, R.layout.drop_down_btn, null);

            addView(displayView, new LinearLayout.LayoutParams(LayoutParams.FILL_PARENT,
                        LayoutParams.WRAP_CONTENT));
            
            // set the right and left padding to the content margin
            this.setPadding(context.getResources().getDimensionPixelSize(R.dimen.content_margin), 0,
                    context.getResources().getDimensionPixelSize(R.dimen.content_margin), 0);

            DropDownClickListener listener = new DropDownClickListener(this);
            displayView.setOnClickListener(listener);
        }

        displayView.setEllipsize(TextUtils.TruncateAt.END);
    }

    /**
     * Swaps the route start and route end slots through a temporary.
     */
    public static void swapSlots(){
        WizardSlot temp = AppGlobals.routeStartSlot;
        AppGlobals.routeStartSlot = AppGlobals.routeEndSlot;
        AppGlobals.routeEndSlot = temp;
    }
    
    /**
     * Search and place slots are always cleared. The route start slot is cleared only when its
     * selection type is 8, and the route end slot only when its selection type is -1.
     */
    public static void resetSlots()
    {
        AppGlobals.searchSlot = null;
        AppGlobals.placeSlot = null;
        if(AppGlobals.routeStartSlot!=null&&AppGlobals.routeStartSlot.getSelectionType()==8)
            AppGlobals.routeStartSlot=null;
        if(AppGlobals.routeEndSlot!=null&&AppGlobals.routeEndSlot.getSelectionType()==-1)
            AppGlobals.routeEndSlot=null;
    }
    
    private void updateHintText()
    {
        // getSelection's argument is the fallback. For example, selection -1 with type 6 gives the
        // destination hint, -1 with any other type gives the address hint, and 9 or 10 keep their
        // text but still count as no value.
        if(wizardController.getSelection(0) == -1
                && wizardType == 6)
        {
            displayText = getResources().getString(R.string.IDS_ENTER_DESTINATION);
            hasValue = false;
        } 
        else if(wizardController.getSelection(0) == -1)
        {
            displayText = context.getString(R.string.IDS_ENTER_ADDRESS);
            hasValue = false;
        }
        else if(wizardController.getSelection(0) == 8)
        {
            displayText = context.getResources().getStringArray(R.array.loc_wizard_items)[8];
            hasValue = false;
        } 
        else if(wizardController.getSelection(0) == 9
                || wizardController.getSelection(0) == 10)
        {
            hasValue = false;
        }
        else
        {
            hasValue = true;
        }
    }

    private void refreshText()
    {
        this.displayText = this.wizardController.getText();

        // Empty or missing text falls back to the type's default through resetToDefault.
        if (displayText == null || (displayText != null && displayText.length() == 0))
        {
            resetToDefault();
            hasValue = false;
        }
        else
        {
            this.iconRes = this.wizardController.getIcon(ITEM_ICONS[0]);

            updateHintText();
        }

        CharSequence newText;
        // With the prefix on, the text is built as HTML: a gray "Place:" for types 2 and 5 or
        // "Near:" for others, then the value in bold.
        if (prefixEnabled)
        {
            StringBuffer sb = new StringBuffer();
            sb.append("<font color=\"gray\">");
            if(wizardType == 5
                    || wizardType == 2)
            {
                sb.append(getContext().getString(R.string.IDS_PLACE));
            }
            else
            {
                sb.append(getContext().getString(R.string.IDS_NEAR));
            }
            sb.append(": </font><b>");

            sb.append("<b>");
            sb.append(this.displayText);
            sb.append("</b>");
            newText = (Html.fromHtml(sb.toString()));
        }
        else
        {
            newText = this.displayText;
        }

        displayView.setText(newText);
        if(android.os.Build.VERSION.SDK_INT > 8)
        {
            if("other".equalsIgnoreCase("motorola"))
            {
                // black text for Motorola devices
                displayView.setTextColor(getResources().getColor(R.color.black));
            }
        }
    }


    public static void setNavigationStatus(byte isNav)
    {
        AppGlobals.navigationStatus = isNav;
    }


    @Override
    public void onWizardClosed()
    {
        this.launched = false;
        this.savedCallback = null;
    }

    public TextView getDisplayView()
    {
        return displayView;
    }


    /**
     * Passing -1 as the fallback means any stored selection other than -1 counts.
     */
    public boolean hasSelection()
    {
        return this.wizardController.getSelection(-1) != -1;
    }

    public Place getPlace()
    {
        return this.wizardController.getPlace();
    }
    
    public Place getPlaceAndSave(){
        Place place = this.wizardController.getPlace();
        // The place is added to recents only when its formatted address is not blank.
        if(place != null && !CommonUtils.formatAddress(place.getLocation()).trim().equals(""))
            HomeNavigator.addToRecents(context, place);
        return place;
    }
    

    public int getSelectedId()
    {
        return wizardController.getSelection(-1);
    }

    public int getTypeCode()
    {
        // Maps the selection to a type code: 8 gives 1, 9 gives 4, -3 gives 5, 10 gives 7, 0 gives
        // 8, and any other value gives 2.
        return wizardController.getSelection(0)==8?1:
                wizardController.getSelection(0)==9?4:
                    wizardController.getSelection(0)==-3?5:
                    wizardController.getSelection(0)==10?7:
                    wizardController.getSelection(0)!=0?2:8;
    }

    public void launchWizard()
    {
        // The guard drops repeated taps until onWizardClosed runs; the saved slot is cleared
        // because the wizard now owns the selection.
        if (!this.launched)
        {
            String hint = null;
            if(hasValue)
            {
                hint = this.displayText;
            }

            LocWizardActivity.start(context,
                    wizardType,
                    fromFavorite,
                    this,
                    hint);
            this.launched = true;
            this.savedCallback = null;
        }
    }

    /**
     * Types 4 and 6 clear the selection to -1 and show an edit-icon prompt; other types select
     * item 8 with its label and icon. Every branch then zeroes the coordinates and clears the
     * change flag.
     */
    public void resetToDefault()
    {
        if(wizardType==4)
        {
            String text = this.getContext().getString(R.string.IDS_ENTER_ADDRESS);
            this.wizardController.select(-1);
            this.displayText=text;
            this.iconRes=EDIT_ICON;
            this.wizardController.setDisplay(this.iconRes, this.displayText);
        }
        else if(wizardType==6)
        {
            wizardController.select(-1);
            this.displayText=getResources().getString(R.string.IDS_ENTER_DESTINATION);
            this.iconRes=EDIT_ICON;
            this.wizardController.setDisplay(this.iconRes, this.displayText);
        }
        else
        {
            this.wizardController.select(8);
            this.displayText = context.getResources()
                    .getStringArray(R.array.loc_wizard_items)[8];
            this.iconRes = ITEM_ICONS[8];
            this.wizardController.setDisplay(this.iconRes, this.displayText);
        }
        wizardController.setCoordinates(0.0, 0.0);
        setChangeFlag(false);
    }

    public void refresh()
    {
        refreshText();
        return;
    }


    public boolean isChangeFlagged()
    {
        return changeFlag;
    }   
    
    public boolean requestTextFocus()
    {
       this.displayView.setFocusable(true);
       this.displayView.setFocusableInTouchMode(true);
       return this.displayView.requestFocus();
    }
    
    public void onWindowFocusChanged(boolean focus)
    {
        super.onWindowFocusChanged(focus);
        if(focus)
        {
            // The saved slot is restored only if the wizard was not launched meanwhile; the text
            // is refreshed on every focus gain.
            if (!launched && this.savedCallback != null)
            {
                this.wizardController.getSlotHolder().setSlot(this.savedCallback);
            }
            refreshText();
            // Types 3 and 5 do not take focus back.
            if(wizardType!=3&&wizardType!=5)
                this.requestFocus();
        }
        else if ((!launched) && wizardType != 3&&wizardType!=4)
        {
            // While not launched, and for types other than 3 and 4, the current slot is captured
            // on focus loss for later restore.
            this.savedCallback = wizardController.getSlotHolder().getSlot();
        }
        
        
    }
    public void setChangeFlag(boolean changeFlag)
    {
        this.changeFlag = changeFlag;
    }    

    public void setHasPrefix(boolean has)
    {
        this.prefixEnabled = has;
        return;
    }

    public void setOnContentChangedListener(ContentChangedListener ccl)
    {
        // The listener is attached to the shared slot for this type, wrapped in a
        // ContentChangeAdapter; null detaches it, and a type with no slot is ignored.
        WizardSlot slot = LocWizardDropDownBtn.resolveSlot(this.wizardType);
        if (slot != null)
        {
            if (ccl == null)
            {
                slot.setContentListener((SlotChangeListener) null);
            }
            else
            {
                ContentChangeAdapter aapter = new ContentChangeAdapter(this,
                        ccl);
                slot.setContentListener(aapter);
            }
        }

    }

    public void setType(byte type)
    {
        this.wizardType = type;
        // A new controller replaces any previous one, and the text is refreshed at once from it.
        this.wizardController = WizardController.forType(context, this.wizardType);
        this.refreshText();
    }

    public void setmText(TextView mText)
    {
        // Only the field is reassigned: the view added in init stays in the layout, and the new
        // view gets no click listener.
        this.displayView = mText;
    }
}
