package com.jalnetec.app.atlasbook.preference;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * The map tray's categories: spinnerCount spinners of the class named by spinnerClassName, each
 * showing its saved category; leaving the screen saves the chosen codes, joined by ";".
 */
public abstract class MapTraySetting extends Activity {
    protected int spinnerCount;
    protected String spinnerClassName;
    protected CategorySpinner[] spinners;

    protected abstract int getTitleId();

    protected abstract void saveSelection(String val);

    /** One saved category code a spinner, null where none is saved. */
    protected abstract String[] loadSelection();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        LinearLayout root = new LinearLayout(this);
        root.setOrientation(LinearLayout.VERTICAL);
        TextView title = new TextView(this);
        title.setText(getTitleId());
        root.addView(title);
        String[] selected = loadSelection();
        spinners = new CategorySpinner[spinnerCount];
        for (int i = 0; i < spinnerCount; i++) {
            String value = i < selected.length ? selected[i] : null;
            try {
                spinners[i] = (CategorySpinner) Class.forName(spinnerClassName)
                        .getConstructor(Context.class, String.class).newInstance(this, value);
            } catch (Exception e) {
                throw new IllegalStateException("no spinner " + spinnerClassName, e);
            }
            root.addView(spinners[i]);
        }
        // each spinner hears what the others choose
        for (int i = 0; i < spinnerCount; i++) {
            for (int j = 0; j < spinnerCount; j++) {
                if (i != j) {
                    spinners[i].addItemObserver(spinners[j]);
                }
            }
        }
        setContentView(root);
    }

    @Override
    protected void onPause() {
        super.onPause();
        StringBuilder codes = new StringBuilder();
        for (CategorySpinner spinner : spinners) {
            SpinnerItem item = (SpinnerItem) spinner.getSelectedItem();
            codes.append(item == null ? "PLACE_HOLDER" : item.getValue()).append(';');
        }
        saveSelection(codes.toString());
    }
}
