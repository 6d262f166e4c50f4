/*
 * Screen for choosing order filters: service types, radius ranges and appointment time slots.
 * setUpViews sets up the title bar, requests the service type list and fills the radius grid, and
 * it needs the view fields set first. Choices land in this activity's package-visible lists and
 * strings, which ServiceTypeCheckListener and ConfirmScreeningClickListener read and write
 * directly. Time labels come back from AppointmentTimeActivity_ through onActivityResult, which
 * maps each label to a slot code; the clear button resets every choice.
 */
package com.veltavan.ddkxmaster.activity.home;

import android.app.Activity;
import android.content.Intent;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.GridView;
import android.widget.LinearLayout;
import android.widget.TextView;

import adapter.ScopeAdapter;
import app.belreria.model.ScopeSelection;
import app.belreria.model.ServiceType;
import util.TimeScopeConstants;
import com.veltavan.ddkxmaster.R;
import com.veltavan.ddkxmaster.base.BaseActivity;
import com.veltavan.ddkxmaster.net.HttpHelper;
import com.veltavan.ddkxmaster.view.ServiceTypeButton;
import com.veltavan.ddkxmaster.view.ServiceTypesLayout;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 筛选条件页面
 */
public class ScreeningActivity extends BaseActivity {
    Button emptyConditionsButton;
    LinearLayout appointmentTimeLayout;
    GridView scopeGridView;
    ServiceTypesLayout serviceTypesLayout;
    TextView showTimeText;
	
    ScopeAdapter scopeAdapter;
    private String[] radiusLabels;
    List<ScopeSelection> scopeItems = new ArrayList<ScopeSelection>();
    /**
     * Time labels last chosen; sent back to the time screen when it reopens, and null after a
     * clear or if none were passed in.
     */
    private ArrayList<String> timeScopeExtras = null;
    private ScopeSelection currentScopeItem;
    /**
     * The code at index j belongs to the label at TimeScopeConstants.TIME_SCOPES[j]; TIME_SCOPES
     * needs at least these 21 entries, because onActivityResult indexes it by this array's length.
     */
    public String[] timeSlotCodes = {"AM1","AM2","AM3","AM4","AM5","AM6","AM7","AM8",
    				                 "PM1","PM2","PM3","PM4","PM5","PM6","PM7","PM8","PM9","PM10","PM11","PM12","PM13"};
    List<ServiceType> serviceTypeList;
    /**
     * Comma-joined slot codes with a trailing comma, for example "AM1,PM1,"; the confirm listener
     * trims the last comma.
     */
    String selectedTimeCodes = "";
    /**
     * This and radiusParam stay null until the first confirm builds them.
     */
    String serviceTypesParam; 
    String radiusParam; 
    /**
     * Ids of checked service types, kept in step with the buttons by ServiceTypeCheckListener.
     */
    List<String> selectedServiceTypeIds = new ArrayList<String>(); 
    /**
     * Radius labels chosen in the grid, each turned into a number by the confirm listener.
     */
    List<String> selectedRadiusLabels = new ArrayList<String>();
    
    private void queryServiceTypes() {
    	 Map<String,String> serviceTypeMap = new HashMap<String, String>();
         serviceTypeMap.put("cmd","serviceTypeService.queryServiceTypeList");
         // The reply goes to a ScreeningDataCallback that holds this activity.
         new HttpHelper.RequestBuilder().url("http://www.service.example/didi-api/centerHandler").params(serviceTypeMap).execute(new ScreeningDataCallback(this), this);
	}

    void setUpViews(){         	
		// Time labels chosen before this screen opened; null if the caller passed none.
		timeScopeExtras = getIntent().getStringArrayListExtra("serviceTimeScopes");
		setLeftTitle(R.string.cancel,0);     
    	setCenterTitleText("筛选条件");
        setRightTitle(R.string.determine, 0, new ConfirmScreeningClickListener(this));	
        queryServiceTypes(); 
    	// Each check or uncheck of a service type button updates selectedServiceTypeIds by the
    	// button's index.
    	serviceTypesLayout.setOnItemClickListener(new ServiceTypeCheckListener(this));		
		
        radiusLabels = TimeScopeConstants.SCOPE_RANGES;      
    	// Every radius starts unselected; after the loop, currentScopeItem points at the last
    	// item.
    	for (String radiusLabel : radiusLabels) {				
    		currentScopeItem = new ScopeSelection(radiusLabel,false);
    		scopeItems.add(currentScopeItem);  
		}     	
    	scopeAdapter = new ScopeAdapter(this, scopeItems);		
    	scopeGridView.setAdapter(scopeAdapter);	
    	scopeGridView.setOnItemClickListener(new ScreeningItemClickListener(this));	  	
     } 
	
	/**
	 * One button per type in list order, so a button's index matches its type's position in the
	 * list, which ServiceTypeCheckListener uses to look up the id.
	 */
	void addServiceTypeButtons(List<ServiceType> serviceTypes){
     	for (ServiceType serviceType : serviceTypes) {
 			ServiceTypeButton serviceTypeButton = new ServiceTypeButton(this);
 			serviceTypeButton.setBackgroundResource(R.drawable.service_button_background);
 			serviceTypeButton.setText(serviceType.getTypeName());
 			serviceTypeButton.setTextSize(14);
 			// Padding is in pixels, while the text size above is in scaled pixels.
 			serviceTypeButton.setPadding(40, 20, 40, 20);
 			serviceTypesLayout.addView(serviceTypeButton);
 		}
    }
	
	void handleViewClick(View view){
		switch (view.getId()) {
		// Opens the time picker with the current labels under request code 0; onActivityResult
		// looks only at the result code.
		case R.id.appointment_time:
			Intent intent = new Intent(this, AppointmentTimeActivity_.class);
		    intent.putStringArrayListExtra("serviceTimeScopes", timeScopeExtras);
			startActivityForResult(intent, 0);
			break;
		// Clears types, radii and times; serviceTypesParam and radiusParam keep their old text
		// until the next confirm rebuilds them.
		case R.id.empty_conditions:
			serviceTypesLayout.uncheckAll();
			selectedServiceTypeIds.clear();
			for (int i = 0; i < scopeItems.size(); i++) {
				scopeItems.get(i).setSelect(false);
			}	
			scopeAdapter.notifyDataSetChanged();
			selectedRadiusLabels.clear();
			showTimeText.setText("");
			timeScopeExtras=null;
			selectedTimeCodes="";
			break;
		}
	}
		
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent intent) {
		// Only RESULT_OK is handled, for any request code; a cancelled picker leaves the earlier
		// time choice as it was.
		switch (resultCode) {
		case Activity.RESULT_OK:  
			   // Rebuilt from scratch on each result so codes from an earlier pick do not pile up.
			   selectedTimeCodes="";
	           timeScopeExtras = intent.getStringArrayListExtra("serviceTimeScopes");
	           // An empty or missing list clears the shown text and leaves selectedTimeCodes
	           // empty.
	           if (timeScopeExtras!=null && timeScopeExtras.size()!=0) {
				StringBuffer sb = new StringBuffer();
				for (int i = 0; i < timeScopeExtras.size(); i++) {
					sb.append(timeScopeExtras.get(i).toString()+",");
					for (int j = 0; j < timeSlotCodes.length; j++) {
						// A label that matches no entry still shows in the text but adds no code.
						// For example, labels at indexes 0 and 9 give "AM1,PM2,".
						if (timeScopeExtras.get(i).equals(TimeScopeConstants.TIME_SCOPES[j])) {
							selectedTimeCodes+=timeSlotCodes[j]+",";
						}
					}
				}
				// The list is non-empty here, so sb always ends with a comma, which is dropped.
				showTimeText.setText(sb.substring(0, sb.length()-1));		
				Log.d("ScreeningActivity", selectedTimeCodes.substring(0, selectedTimeCodes.length()-1) + "***"+sb);
			  }else {
				showTimeText.setText("");
			  }
        break;
		default:
		   break;
	       }
    } 
}
