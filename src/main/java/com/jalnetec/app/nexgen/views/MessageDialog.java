package com.jalnetec.app.nexgen.views;

import android.app.Activity;
import android.app.Dialog;
import android.content.DialogInterface;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.vznavigator.Tablet.R;

/**
 * A message from a web page shown in a dialog: the message, an optional score line under it, and
 * OK / Cancel buttons of which the default one has the focus.
 */
public class MessageDialog extends Dialog implements View.OnClickListener {
    /** Button ids for display's defaultButton. */
    public static final int BUTTON_OK = 0;
    public static final int BUTTON_CANCEL = 1;

    final TextView messageText;
    final TextView scoreText;
    final Button okButton;
    final Button cancelButton;

    public MessageDialog(Activity activity, String content) {
        super(activity);
        LinearLayout root = new LinearLayout(activity);
        root.setOrientation(LinearLayout.VERTICAL);
        int pad = (int) (16 * activity.getResources().getDisplayMetrics().density);
        root.setPadding(pad, pad, pad, pad);
        messageText = new TextView(activity);
        messageText.setText(content);
        root.addView(messageText);
        scoreText = new TextView(activity);
        scoreText.setVisibility(View.GONE);
        root.addView(scoreText);
        LinearLayout buttons = new LinearLayout(activity);
        okButton = new Button(activity);
        okButton.setText(R.string.IDS_OK);
        okButton.setOnClickListener(this);
        buttons.addView(okButton);
        cancelButton = new Button(activity);
        cancelButton.setText(R.string.IDS_CANCEL);
        cancelButton.setOnClickListener(this);
        buttons.addView(cancelButton);
        root.addView(buttons);
        setContentView(root);
        setCancelable(true);
    }

    /** Shows the score (none when empty) and gives the focus to the default button. */
    public void display(String score, int defaultButton) {
        if (TextUtils.isEmpty(score)) {
            scoreText.setVisibility(View.GONE);
        } else {
            scoreText.setText(score);
            scoreText.setVisibility(View.VISIBLE);
        }
        (defaultButton == BUTTON_CANCEL ? cancelButton : okButton).requestFocus();
    }

    @Override
    public void onClick(View v) {
        if (v == okButton) {
            dismiss();
        } else {
            cancel();
        }
    }
}
