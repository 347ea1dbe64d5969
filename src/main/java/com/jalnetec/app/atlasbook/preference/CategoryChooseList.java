/*
 * Multi-choice dialog preference for picking search categories. The constructor flattens the
 * category manager's table into parallel names and codes arrays. It marks as checked every code
 * found in the saved selection, and pending starts as a copy of checked. The dialog is built over
 * names and checked, with separate listener objects, each given this preference. saveSelection
 * turns a flag array back into a semicolon-joined code string, and canSelectMore reports whether a
 * flag array stays within four selections.
 */
package com.jalnetec.app.atlasbook.preference;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.preference.DialogPreference;
import android.util.AttributeSet;

import com.jalnetec.app.atlasbook.category.CategoryNode;
import com.jalnetec.app.atlasbook.core.AppContext;
import com.jalnetec.app.atlasbook.core.AppSettings;
import com.vznavigator.Tablet.R;

import java.util.ArrayList;
import java.util.Hashtable;
import java.util.List;
import java.util.Set;

/**
 * The Class CategoryChooseList.
 */
public class CategoryChooseList extends DialogPreference {

    /** The names. */
    private String names[];

    /** The codes. */
    private String codes[];

    /** The max choices. */
    final private int maxChoices = 4;

    /** The checked. */
    boolean checked[];

    /** The pending. */
    boolean pending[];

    /**
     * Instantiates a new custom category choose list.
     * 
     * @param context
     *            the context
     * @param attrs
     *            the attrs
     */
    public CategoryChooseList(Context context, AttributeSet attrs) {
        super(context, attrs);
        populateEntries(context);
    }

    /**
     * Populate entries.
     * 
     * @param context
     *            the context
     */
    @SuppressWarnings("unchecked")
    private void populateEntries(Context context) {
        // Hashtable key order is not defined, so the list order, and the reversed order built
        // below, follow that iteration rather than the keys.
        Hashtable categoryTable = AppContext.from(context).getCategoryManager().getCategoryTable();
        // convert the hashtable to a names list
        List childs = new ArrayList();
        for (Integer key : (Set<Integer>) categoryTable.keySet()) {
            CategoryNode lastNode = (CategoryNode) categoryTable.get(key.intValue());
            // Any node whose name contains MORE in any letter case is left out.
            if (lastNode.getName().toUpperCase().contains("MORE"))
                continue;
            // A node with a blank code is a parent: it is replaced by its first child, or dropped
            // when it has none.
            if (lastNode.getCode().trim().equals("")) { // parent node
                if (lastNode.getChildCount() > 0)
                    childs.add(lastNode.getChild(0));
            } else {
                childs.add(lastNode);
            }
        }
        {
            names = new String[childs.size()];
            codes = new String[childs.size()];
            // Filled back to front: with childs [A, B, C], names becomes [C, B, A].
            for (int i = childs.size() - 1, j = 0; i >= 0; j++, i--) {
                names[j] = ((CategoryNode) childs.get(i)).getLabel().trim();
                codes[j] = ((CategoryNode) childs.get(i)).getCode().trim();
            }

            // as for the boolean array
            pending = new boolean[names.length];
            checked = new boolean[names.length];
            // Defaults to a one-element array so the matching loop has something to scan when
            // nothing is saved.
            String savedStr[] = { "" };
            if (AppSettings.getInstance(AppContext.getInstance().getContext()).getSelectedCategories() != null) {
                savedStr = AppSettings.getInstance(AppContext.getInstance().getContext()).getSelectedCategories();
            }
            for (int i = 0; i < codes.length; i++) {
                checked[i] = false;
                for (String item : savedStr)
                    if (codes[i].toString().trim().equalsIgnoreCase(item)) {
                        checked[i] = true;
                        break;
                    }
            }
        }
        copyArray(checked, pending);
    }

    /**
     * Save selection.
     * 
     * @param checked
     *            the checked
     */
    void saveSelection(boolean[] checked) {
        // Example: codes [A, B, C] with flags [true, false, true] store A;C; with the trailing
        // semicolon kept. No flags set stores an empty string.
        StringBuilder catnames = new StringBuilder("");
        for (int i = 0; i < checked.length; i++) {
            if (checked[i] == true)
                catnames.append(codes[i]).append(";");
        }
        AppSettings.getInstance(AppContext.getInstance().getContext()).setSelectedCategories(catnames.toString().trim());
    }

    /**
     * Copy array.
     * 
     * @param a
     *            the a
     * @param t
     *            the t
     */
    final void copyArray(boolean[] a, boolean[] t) {
        // Copies element by element, so t must be at least as long as a.
        for (int i = 0; i < a.length; i++)
            t[i] = new Boolean(a[i]);
    }

    /**
     * Can select more.
     * 
     * @param array
     *            the array
     * 
     * @return the boolean
     */
    final boolean canSelectMore(boolean[] array) {
        // Counting stops once it passes four. The result is true for zero to four set flags, so
        // five gives false.
        int selected = 0;
        for (int i = 0; i < array.length; i++) {
            if (array[i] == true)
                selected++;
            if (selected > maxChoices)
                break;
        }
        if (selected < (maxChoices + 1))
            return true;
        else
            return false;
    }

    /*
     * (non-Javadoc)
     * @see android.preference.DialogPreference#onPrepareDialogBuilder(android.app.AlertDialog.Builder)
     */
    @Override
    protected void onPrepareDialogBuilder(AlertDialog.Builder builder) {
        super.onPrepareDialogBuilder(builder);

        // The checked array itself is handed to the dialog, which updates it as items are toggled.
        builder.setMultiChoiceItems(names, checked, new CategoryMultiChoiceListener(this));

        builder.setPositiveButton(R.string.IDS_OK, new CategoryOkListener(this));

        builder.setNegativeButton(R.string.IDS_CANCEL, new CategoryCancelListener(this));

        DialogInterface.OnCancelListener cancelListener = new CategoryDialogCancelListener(this);

        builder.setOnCancelListener(cancelListener);
    }

}
