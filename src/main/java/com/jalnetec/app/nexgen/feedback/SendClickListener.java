/*
 * Validates and sends the feedback form. An issue type must be chosen, and when it is the "other"
 * label the message must not be empty; either failure shows a dialog and sends nothing. Otherwise
 * the report goes to the navigation controller, a thank-you toast appears and the screen closes.
 */
package com.jalnetec.app.nexgen.feedback;

import android.view.View;
import android.widget.Toast;

import com.evridor.common.util.StringUtil;
import com.jalnetec.app.nexgen.search.AppNavigator;
import com.vznavigator.Tablet.R;

class SendClickListener implements View.OnClickListener {
	final FeedbackActivity activity;
	SendClickListener(FeedbackActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {		
		if( activity.selectedIssueIndex==-1 ){
			activity.showDialog(activity.getResources().getString(R.string.IDS_PLEASE_SELECT_A_SPECIAL_ISSUE));
		}else if ( activity.issueTypes[activity.selectedIssueIndex].equals(activity.getResources().getString(R.string.IDS_OTHER)) &&
				activity.messageText.getText().toString().length()==0 ){
			activity.showDialog(activity.getResources().getString(R.string.IDS_PLEASE_ENTER_DESCRIPTION));
		}else{
			String userEmail = activity.userEmail.getText().toString();
			
			String contactFiedl = "";
			if(!StringUtil.stringEmpty(userEmail)){
				contactFiedl = activity.emailPrefix+userEmail+activity.emailSeparator;
			}
			
			AppNavigator.getInstance().getNavigationController().sendFeedback(activity.screenId, activity.getIssueTypeCode(), contactFiedl+activity.messageText.getText().toString());
			Toast.makeText(activity, activity.getResources().getString(R.string.IDS_REPORT_SENT_THANK_YOU_FOR), Toast.LENGTH_SHORT).show();
			activity.onBackPressed();
		}
	}

}
