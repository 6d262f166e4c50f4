/*
 * Turns the screening activity's chosen service type ids, radius labels and time codes into
 * strings, returns them as intent extras with result code 10, and closes the activity. It reads
 * and overwrites the activity's own fields, so after a click those fields hold exactly what was
 * sent back.
 */
package com.veltavan.ddkxmaster.activity.home;

import android.content.Intent;
import android.util.Log;
import android.view.View;

class ConfirmScreeningClickListener implements View.OnClickListener {
   final ScreeningActivity activity;
   ConfirmScreeningClickListener(ScreeningActivity activity){
	 this.activity = activity; 
   }
	
   
	public void onClick(View arg0) {
		// Reset first so a second click does not append to strings built by an earlier one.
		activity.serviceTypesParam = "";
		activity.radiusParam = "";	
		
		if (activity.selectedServiceTypeIds!=null) {
			for (int i = 0; i < activity.selectedServiceTypeIds.size(); i++) {
				// Each id gets a trailing comma that is trimmed below, so ids a and b give "a,b".
				activity.serviceTypesParam+= activity.selectedServiceTypeIds.get(i)+",";
			}
		}
		if (activity.selectedRadiusLabels!=null) {
			for (int i = 0; i < activity.selectedRadiusLabels.size(); i++) {
				// A label starting "3公" gives "3000".
				activity.radiusParam+= activity.selectedRadiusLabels.get(i).substring(0, 2).replace("公", "")+"000";
			}
		}	
		Intent intent = new Intent();
        Log.d("ScreeningActivity", ""+activity.serviceTypesParam.endsWith(","));
		activity.serviceTypesParam = activity.serviceTypesParam.endsWith(",") ? activity.serviceTypesParam.substring(0, activity.serviceTypesParam.length()-1) : activity.serviceTypesParam;
		intent.putExtra("serviceTypes", activity.serviceTypesParam);
		// selectedTimeCodes is built with a comma after every code, so only the last comma is
		// dropped: "AM1,PM2," becomes "AM1,PM2".
		activity.selectedTimeCodes = activity.selectedTimeCodes.endsWith(",") ? activity.selectedTimeCodes.substring(0, activity.selectedTimeCodes.length()-1) : activity.selectedTimeCodes;
		intent.putExtra("serviceTimeScopes", activity.selectedTimeCodes);
		intent.putExtra("raidus", activity.radiusParam);
		// The caller receives result code 10, not Activity.RESULT_OK.
		activity.setResult(10, intent);
		activity.finish();
		Log.d("zxc", activity.serviceTypesParam+"**"+activity.radiusParam+"**"+activity.showTimeText.getText().toString());
	}
	
}
