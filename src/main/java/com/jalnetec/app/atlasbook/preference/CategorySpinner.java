/*
 * Abstract spinner that turns category nodes into SpinnerItem entries. It shows them through
 * either a CategoryAdapter with icons and labels or a plain SpinnerAdapter. Construction stores
 * the context, loads and filters nodes through the overridable loadItems, then builds the adapter
 * and selects the item whose code equals the given value. Subclasses supply createItems, and
 * refreshSelection rebuilds the adapter after items changes. An ItemObservable lets other
 * observers be attached, detached or cleared.
 */
package com.jalnetec.app.atlasbook.preference;

import android.content.Context;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.graphics.drawable.Drawable;
import android.view.ContextThemeWrapper;
import android.widget.BaseAdapter;
import android.widget.Spinner;

import com.jalnetec.app.atlasbook.category.CategoryNode;
import com.jalnetec.app.atlasbook.core.AppContext;
import com.jalnetec.app.atlasbook.search.CategoryLabel;
import com.jalnetec.app.atlasbook.search.LabelRenderer;
import com.jalnetec.app.util.ArrayUtils;
import com.jalnetec.app.util.CategoryAdapter;
import com.jalnetec.app.util.SpinnerAdapter;
import com.jalnetec.app.util.log.Logger;
import com.vznavigator.Tablet.R;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Hashtable;
import java.util.Iterator;
import java.util.List;
import java.util.Observable;
import java.util.Observer;

public abstract class CategorySpinner extends Spinner implements Observer {
    /**
     * Holds SpinnerItem objects. Subclasses may edit it, after which refreshSelection must run for
     * the adapter to show the change.
     */
    protected List items = new ArrayList();
    String selectedValue = "";
    boolean useCustomAdapter = false;
    private static final String KEY_TEXT = "key_text";

    private static final String KEY_ICON = "key_icon";
    private int promptResId = 0;
    protected Observable observable = new ItemObservable(this);
    Context context = null;

    public CategorySpinner(Context c, int promptResId, String selectedValue) {
        this(new ContextThemeWrapper(c, R.style.Theme_Dialog),
                promptResId, selectedValue, false);
    }

    /**
     * context must be set before buildItems, because loadItems and the label checks read it.
     * Subclass overrides of loadItems run here, before the subclass constructor body.
     */
    public CategorySpinner(Context c, int promptResId, String selectedValue,
            boolean customAdapter) {
        super(new ContextThemeWrapper(c, R.style.Theme_Dialog));
        context = c;
        this.selectedValue = selectedValue;
        this.promptResId = promptResId;
        useCustomAdapter = customAdapter;
        this.buildItems();
        setupAdapter(indexOfValue(selectedValue));
    }

    private void buildItems() {
        // create obj
        Collection itemObjs = loadItems();
        for (Iterator it = itemObjs.iterator(); it.hasNext();) {
            CategoryNode node = (CategoryNode) it.next();
            // Null nodes are skipped, and so are nodes whose code is blank, which are parents.
            if (node == null
                    || (node.getCode() != null && node.getCode().trim()
                            .equals(""))) { // is not a leaf node
                continue;
            }
            // A child labelled with the IDS_ALL string takes its parent's label when that label is
            // non-empty, so the list shows the parent name instead.
            if (node.getLabel().trim()
                    .equalsIgnoreCase(context.getString(R.string.IDS_ALL))
                    && (node.getParent().getLabel()
                            .length() > 0)) {
                node.setLabel(node.getParent().getLabel());
            }
            items.add(new SpinnerItem(node.getLabel()
                    .trim(), node.getCode()
                    .trim(), node.getIcon()));
        }
    }

    private void setupAdapter(int index) {
        setPrompt(context.getString(promptResId));
        BaseAdapter adp = null;
        if (useCustomAdapter) {
            List ret = new ArrayList();
            // add every category nodes
            for (int i = 0; i < items.size(); i++) {
                SpinnerItem item = (SpinnerItem) items.get(i);
                Hashtable h = new Hashtable();
                h.put(KEY_ICON, item.getIcon());
                // Only the entry at the selected index gets a CategoryLabel flagged true. The
                // flags stay fixed until the adapter is rebuilt.
                if (i == index) {
                    h.put(KEY_TEXT, new CategoryLabel(item.getLabel(), true));
                } else {
                    h.put(KEY_TEXT, new CategoryLabel(item.getLabel(), false));
                }
                ret.add(h);
            }
            CategoryAdapter sca = new CategoryAdapter(context, ret,
                    R.layout.category_list_item, new String[] {
                            KEY_ICON, KEY_TEXT
                    }, new int[] {
                            R.id.cl_icon, R.id.cl_text
                    });
            sca.setRenderer(new LabelRenderer());
            sca
                    .setDropDownLayout(R.layout.category_list_dropdown_item);
            adp = sca;
        } else {
            SpinnerAdapter sa = new SpinnerAdapter(context,
                    android.R.layout.simple_spinner_item, items);
            sa
                    .setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
            adp = sa;
        }
        setAdapter(adp);
        setSelection(index);
        setOnItemSelectedListener(new CategoryItemSelectedListener(this));
    }

    /**
     * Returns the first index whose trimmed value equals selected exactly. Null gives zero, and no
     * match also gives zero with an error logged. Example: values [PLACE_HOLDER, AE] with selected
     * AE give 1.
     */
    protected int indexOfValue(String selected) {
        int index = 0;
        if (selected != null) {
            boolean find = false;
            for (int j = 0; j < items.size(); j++) {
                if (((SpinnerItem) items.get(j)).getValue()
                        .trim()
                        .equals(selected)) {
                    index = j;
                    find = true;
                    break;
                }
            }
            if (!find) {
                Logger.error(this, "should not have been here!");
            }
        }
        return index;
    }

    public void update(Observable observable, Object data) {
    }

    public void addItemObserver(Observer observer) {
        this.observable.addObserver(observer);
    }

    protected abstract Collection createItems();

    public void removeItemObserver(Observer observer) {
        this.observable.deleteObserver(observer);
    }

    protected Collection loadItems() {
        List ret = new ArrayList();
        // The fixed list splits into eight codes. The trailing semicolon yields no empty element,
        // because String.split drops trailing empty strings.
        String l2Str = "AE;ACC;AAMC;ABE;AHC;ABMD;AID;vzw-store;";
        l2Str = l2Str.trim();
        String[] ss = l2Str.split(";");
        ss = new ArrayUtils().append(ss, "PLACE_HOLDER", new String[0]);
        for (String currS : ss) {
            // skip codes that were already added
            boolean contains = false;
            // A code already present in ret is skipped, so each code is looked up at most once.
            for (Iterator it = ret.iterator(); it.hasNext();) {
                CategoryNode n = (CategoryNode) it.next();
                if (n.getCode().equals(currS)) {
                    contains = true;
                    break;
                }
            }
            if (contains)
                continue;
            ret.add(AppContext.from(context).getCategoryManager()
                    .getCategory(currS));
        }
        return ret;
    }

    public void clearObservers() {
        this.observable.deleteObservers();
    }

    public void drawableStateChanged() {
        super.drawableStateChanged();
        Drawable bg = this.getBackground();
        if (bg != null) {
            // A disabled spinner gets a multiply filter with white on its background, and enabling
            // clears the filter; setEnabled changes the alpha alongside this.
            if (!isEnabled())
                bg.setColorFilter(
                        Color.rgb(255, 255, 255),
                        PorterDuff.Mode.MULTIPLY);
            else
                bg.setColorFilter(null);
        }
    }

    public void refreshSelection() {
        // Uses the stored selectedValue, so the same code is reselected after items are edited. If
        // that code was removed, index zero is chosen.
        this.setupAdapter(indexOfValue(selectedValue));
    }

    // items in the custom adapter are hashtables,
    // items in this class are spinner items
    public Object getSelectedItem() {
        Object ret = super.getSelectedItem();
        // The selected label text is matched against item labels, and the first SpinnerItem with
        // that label is returned. If none matches, the Hashtable itself is returned.
        if (useCustomAdapter) {
            Hashtable in = (Hashtable) ret;
            CategoryLabel selectedItem = (CategoryLabel) in.get(KEY_TEXT);
            String val = selectedItem.text;
            for (Iterator it = items.iterator(); it.hasNext();) {
                SpinnerItem s = (SpinnerItem) it.next();
                if (val != null && s.getLabel()
                        .equals(val)) {
                    ret = s;
                    break;
                }
            }
        }
        return ret;
    }

    /**
     * Disabling leaves the spinner unclickable, unfocusable and at background alpha 120;
     * enabling restores them.
     */
    public void setEnabled(boolean enabled) {
        super.setEnabled(enabled);
        setClickable(enabled);
        getBackground().setAlpha(enabled ? 255 : 120);
        setFocusable(enabled);
    }

}
