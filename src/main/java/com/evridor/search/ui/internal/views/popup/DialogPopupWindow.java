package com.evridor.search.ui.internal.views.popup;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup.LayoutParams;
import android.widget.TextView;

import com.evridor.search.ui.R;

/**
 * Dialog with a title, a message and two buttons, configured through chained setters.
 */
public class DialogPopupWindow extends BasePopupWindow {

	/**
	 * Shadows the base class context; both hold the same Context.
	 */
	private Context context;

	private TextView titleView;
	private TextView messageView;
	private TextView leftButtonView;
	private TextView rightButtonView;

	OnClickListener leftClickListener;
	OnClickListener rightClickListener;

	public DialogPopupWindow(Context context) {
		super(context);

		this.context = context;

		// Inflated with no parent, so the root's XML layout params are ignored. The window wraps
		// the content instead.
		View root = LayoutInflater.from(context).inflate(
				R.layout.ltk_suk_dialog_popup, null);

		titleView = (TextView) root.findViewById(R.id.ltk_suk_title);
		messageView = (TextView) root.findViewById(R.id.ltk_suk_message);
		leftButtonView = (TextView) root.findViewById(R.id.ltk_suk_left_button);
		rightButtonView = (TextView) root
				.findViewById(R.id.ltk_suk_right_button);

		leftButtonView.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				// The caller's listener runs before the popup closes. Either button closes the
				// popup even with no listener.
				if (leftClickListener != null) {
					leftClickListener.onClick(v);
				}

				dismiss();
			}
		});

		rightButtonView.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				if (rightClickListener != null) {
					rightClickListener.onClick(v);
				}

				dismiss();
			}
		});

		setContentView(root);
		setWindowLayoutMode(LayoutParams.WRAP_CONTENT,
				LayoutParams.WRAP_CONTENT);
	}

	/**
	 * Set text for left button.
	 * 
	 * @param resId
	 *            the text id.
	 * @param listener
	 *            click listener for left button.
	 * @return this
	 */
	public DialogPopupWindow leftButton(int resId, OnClickListener listener) {
		// The resource id is resolved immediately. An unknown id throws
		// Resources.NotFoundException.
		return leftButton(context.getString(resId), listener);
	}

	/**
	 * Set text for left button.
	 * 
	 * @param text
	 *            the button text.
	 * @param listener
	 *            click listener for left button.
	 * @return this.
	 */
	public DialogPopupWindow leftButton(String text, OnClickListener listener) {
		leftButtonView.setText(text);

		// Null is allowed; the button then only closes the popup.
		leftClickListener = listener;

		return this;
	}

	/**
	 * Set message content of dialog.
	 * 
	 * @param resId
	 *            the message content id.
	 * @return this
	 */
	public DialogPopupWindow message(int resId) {
		return message(context.getString(resId));
	}

	/**
	 * Set message content of dialog.
	 * 
	 * @param text
	 *            the message content.
	 * @return this
	 */
	public DialogPopupWindow message(String text) {
		messageView.setText(text);

		return this;
	}

	/**
	 * Set text for right button.
	 * 
	 * @param resId
	 *            the text id.
	 * @param listener
	 *            click listener for right button.
	 * @return this
	 */
	public DialogPopupWindow rightButton(int resId, OnClickListener listener) {
		return rightButton(context.getString(resId), listener);
	}

	/**
	 * Set text for right button.
	 * 
	 * @param text
	 *            the button text.
	 * @param listener
	 *            click listener for right button.
	 * @return this.
	 */
	public DialogPopupWindow rightButton(String text, OnClickListener listener) {
		rightButtonView.setText(text);

		rightClickListener = listener;

		return this;
	}

	/**
	 * Set title of dialog.
	 * 
	 * @param resId
	 *            the title id.
	 * @return this
	 */
	public DialogPopupWindow title(int resId) {
		return title(context.getString(resId));
	}

	/**
	 * Set title of dialog.
	 * 
	 * @param text
	 *            the title.
	 * @return this
	 */
	public DialogPopupWindow title(String text) {
		titleView.setText(text);

		return this;
	}
}
