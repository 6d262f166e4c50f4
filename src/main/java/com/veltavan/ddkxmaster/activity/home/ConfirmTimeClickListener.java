/*
 * Collects the time labels of every item whose "select" entry is "true", returns them as a string
 * list extra with RESULT_OK, and closes the appointment time activity.
 */
package com.veltavan.ddkxmaster.activity.home;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

class ConfirmTimeClickListener implements View.OnClickListener {
	 final AppointmentTimeActivity timeActivity;
	 ConfirmTimeClickListener(AppointmentTimeActivity timeActivity){
		 this.timeActivity = timeActivity;
	 }
	
	public void onClick(View arg0) {
		for (int i = 0; i < timeActivity.timeItems.size(); i++) {
			// equals is called on the stored value, so every item must carry a "select" entry.
			if (timeActivity.timeItems.get(i).get("select").equals("true")) {
				timeActivity.timeScopes.add(timeActivity.timeItems.get(i).get("time"));
			}
		}
		Intent intent = new Intent(timeActivity, ScreeningActivity_.class);
        intent.putStringArrayListExtra("serviceTimeScopes", timeActivity.timeScopes);
        timeActivity.setResult(Activity.RESULT_OK, intent);
        timeActivity.finish();
	}
	
}
