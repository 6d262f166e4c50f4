/*
 * Keeps the screening activity's selected service type ids in step with the type buttons: after a
 * click, the clicked button's checked state decides whether its type's id is added or removed.
 */
package com.veltavan.ddkxmaster.activity.home;

import android.view.View;

import com.veltavan.ddkxmaster.view.ServiceTypeButton;
import com.veltavan.ddkxmaster.view.ServiceTypesLayout;

class ServiceTypeCheckListener implements ServiceTypesLayout.OnServiceTypeClickListener {
	 final ScreeningActivity activity;
	 ServiceTypeCheckListener(ScreeningActivity activity){
		 this.activity = activity;
	 }
	
	
	@Override
	public void onItemClick(View view, int index) {
		boolean checked = ((ServiceTypeButton) view).isChecked();
		if (checked) {
			// index must be the button's position in serviceTypeList, and that list must be set
			// before any click.
			activity.selectedServiceTypeIds.add(activity.serviceTypeList.get(index).getId());
		} else {
			// remove(Object) drops only the first equal id.
			activity.selectedServiceTypeIds.remove(activity.serviceTypeList.get(index).getId());
		}
	}
}
