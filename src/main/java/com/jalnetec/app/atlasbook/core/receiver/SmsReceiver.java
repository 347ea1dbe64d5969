/*
 * Turns an incoming SMS into one internal broadcast carrying the message text, and stops an
 * ordered broadcast from going further once it has done so. A ready parameters string is forwarded
 * as is. Otherwise the raw PDUs are parsed, and only the first message whose trimmed body starts
 * with a fixed prefix is forwarded.
 */
package com.jalnetec.app.atlasbook.core.receiver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.telephony.SmsMessage;

import com.jalnetec.app.util.log.Logger;

public class SmsReceiver extends BroadcastReceiver {

	@Override
	public void onReceive(Context context, Intent intent) {
		Logger.info(this, "sms onReceive");
		Bundle bundle = intent.getExtras();
		if (bundle == null)
			return;
		// An already parsed message arrives with a parameters String.

		String parameters = intent.getStringExtra("parameters");
		Logger.info(this, "sms parameters: " + parameters);
		if (parameters != null) {
			Intent smsIntent = new Intent("com.nim.internal.sms_receiver");
			smsIntent.putExtra("smsbody", parameters);
			context.sendBroadcast(smsIntent);
			if (this.isOrderedBroadcast())
				this.abortBroadcast();
		} else {
			Object[] pdus = (Object[]) bundle.get("pdus");
			if (pdus != null) {
				SmsMessage[] messages = new SmsMessage[pdus.length];
				// Each PDU is parsed on its own, so text split across several PDUs is checked part
				// by part. The loop breaks after the first match, so at most one broadcast is
				// sent.
				for (int i = 0; i < messages.length; i++) {
					messages[i] = SmsMessage.createFromPdu((byte[]) pdus[i]);
					String body = messages[i].getMessageBody();
					if (body != null && body.trim().startsWith("//VZWVNAV:")) {
						Intent smsIntent = new Intent(
								"com.nim.internal.sms_receiver");
						smsIntent.putExtra("smsbody", messages[i].getMessageBody()
								.trim());

						context.sendBroadcast(smsIntent);
						if (this.isOrderedBroadcast()) {
							this.abortBroadcast();
						}
						break;
					}
				}
			}
		}
	}
}
