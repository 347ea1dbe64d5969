/*
 * Frame layout that adjusts the visibility and orientation of some child views each time it draws
 * its children. On each dispatchDraw it looks up four children by id the first time they are
 * needed and keeps them in fields. It then hides the list overlay button when a landscape canvas
 * narrower than 1000 pixels has the left tray shown and expanded, and otherwise shows that button
 * again while the next-pin button is visible. It also lays the text layout out horizontally in
 * landscape and vertically otherwise, all before the children draw.
 */
package com.jalnetec.app.atlasbook.mainmenu;

import android.content.Context;
import android.content.res.Configuration;
import android.graphics.Canvas;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import com.jalnetec.app.util.CommonUtils;
import com.jalnetec.ui.tilemap.android.TrayHandle;
import com.vznavigator.Tablet.R;

public class OverLayout  extends FrameLayout{
	
	public OverLayout(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
	}

	public OverLayout(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public OverLayout(Context context) {
		super(context);
	}
	
    TrayHandle leftPanel;
	View nextPinBtn;
	View listOverlayBtn;
	LinearLayout textLayout;

	@Override
	protected void dispatchDraw(Canvas canvas) {
		if(listOverlayBtn == null) {
			listOverlayBtn =findViewById(R.id.list_overlay_btn);
		}
		if(leftPanel == null) {
			leftPanel =(TrayHandle)findViewById(R.id.leftPanel1);
		}
		if(nextPinBtn == null) {
			nextPinBtn =findViewById(R.id.next_pin_btn);
		}
		// Example: a landscape canvas 800 pixels wide with the tray visible and not collapsed
		// hides the button; at 1200 pixels, or with the tray collapsed, control falls to the else
		// branch.
		if(listOverlayBtn.getVisibility() == View.VISIBLE && canvas.getWidth()<1000&& CommonUtils.getOrientation(getContext())==Configuration.ORIENTATION_LANDSCAPE&&leftPanel.getVisibility() == View.VISIBLE&& !leftPanel.isCollapsed()){
			listOverlayBtn.setVisibility(View.GONE);
		}else{
			// The button is only restored while the next-pin button is visible, so it stays hidden
			// whenever that button is not.
			if(nextPinBtn.getVisibility() == View.VISIBLE && listOverlayBtn.getVisibility() != View.VISIBLE) {
			    listOverlayBtn.setVisibility(View.VISIBLE);
			}
		}
		if(textLayout == null) {
			textLayout = (LinearLayout)findViewById(R.id.text_layout);
		}
		if(textLayout.getVisibility() == View.VISIBLE) {
			if(CommonUtils.getOrientation(getContext())==Configuration.ORIENTATION_LANDSCAPE) {
				textLayout.setOrientation(LinearLayout.HORIZONTAL);
			}else{
				textLayout.setOrientation(LinearLayout.VERTICAL);
			}
		}
		// The checks run before the children draw, so each draw pass re-reads the current
		// orientation and tray state.
		super.dispatchDraw(canvas);
	}

}
