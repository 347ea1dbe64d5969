/*
 * A TextView whose text can come from four layout attributes joined in order, with null and empty
 * parts left out. Both constructors that take attributes set that text; the one-argument
 * constructor reads no attributes.
 */
package com.jalnetec.app.atlasbook.search;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.widget.TextView;

import com.jalnetec.app.atlasbook.Styleables;
import com.jalnetec.app.util.ArrayUtils;

public class WeavableTextView extends TextView
{
    private static final int PART_COUNT = 4;
    
    public WeavableTextView(Context context)
    {
        super(context);
    }
    
    public WeavableTextView(Context context, AttributeSet attrs)
    {
        super(context, attrs);
        
        String text = readTextAttributes(context, attrs);
        setText(text);
    }
    
    public WeavableTextView(Context context, AttributeSet attrs, int defStyle)
    {
        super(context, attrs, defStyle);
        
        String text = readTextAttributes(context, attrs);
        setText(text);
    }
    
    // joins the four text attributes, skipping null and empty parts
    private String readTextAttributes(Context context, AttributeSet attrs)
    {
        // Indices 0 to 3 follow the order of Styleables.WeavableTextView.
        TypedArray array = context.obtainStyledAttributes(attrs, Styleables.WeavableTextView);
        
        String[] text = new String[PART_COUNT];
        text[0] = array.getString(0);
        text[1] = array.getString(1);
        text[2] = array.getString(2);
        text[3] = array.getString(3);
        // All four values are copied out before recycle, as a recycled TypedArray must not be
        // read.
        array.recycle();
        
        text = ArrayUtils.withoutNulls(text, new String[0]);
        text = ArrayUtils.without(text, "", new String[0]);
        
        // For parts "North", null, "", "east" the loop yields "Northeast"; when every part is
        // dropped the result is "".
        String s = "";
        for (String item : text)
        {
            s += item;
        }
        return s;
    }
}
