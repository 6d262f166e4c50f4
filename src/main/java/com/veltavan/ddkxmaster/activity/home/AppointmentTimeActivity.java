/*
 * Lets the user mark appointment time slots on a grid. Each slot is a string map with a "time"
 * label and a "select" flag held as the text "true" or "false". Slots listed in the intent's
 * "serviceTimeScopes" extra start out selected.
 */
package com.veltavan.ddkxmaster.activity.home;

import android.widget.GridView;

import com.veltavan.ddkxmaster.R;
import com.veltavan.ddkxmaster.base.BaseActivity;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import adapter.TimeSlotAdapter;
import util.TimeScopeConstants;

public class AppointmentTimeActivity extends BaseActivity {

    /**
     * One map per slot, in the same order as TimeScopeConstants.TIME_SCOPES.
     */
    List<Map<String, String>> timeItems;
    /**
     * Reused for each slot while the list is built.
     */
    private Map<String, String> currentItem;
    ArrayList<String> timeScopes;
    GridView timeGrid;
    TimeSlotAdapter timeAdapter;
    private String[] timeOptions;

    public AppointmentTimeActivity() {
        timeItems = new ArrayList<>();
        timeScopes = new ArrayList<>();
    }

    void initView() {
        // The title-bar confirm button is handled by ConfirmTimeClickListener.
        setLeftTitle(0, R.drawable.ic_back);
        setCenterTitleText("预约时间");
        setRightTitle(R.string.determine, 0, new ConfirmTimeClickListener(this));

        timeOptions = TimeScopeConstants.TIME_SCOPES;
        // Example: if the extra holds only the second slot's string, item 1 becomes "true" and
        // every other item stays "false". Strings must match exactly.
        for (int i = 0; i < timeOptions.length; i++) {
            currentItem = new HashMap<>();
            currentItem.put("select", "false");
            currentItem.put("time", timeOptions[i]);
            timeItems.add(currentItem);
            // Without the extra, every slot stays unselected.
            if (getIntent().getStringArrayListExtra("serviceTimeScopes") != null) {
                for (int j = 0; j < getIntent().getStringArrayListExtra("serviceTimeScopes").size(); j++) {
                    if (timeOptions[i].equals(getIntent().getStringArrayListExtra("serviceTimeScopes").get(j))) {
                        // get(i) is the map just added, because items are appended in order to a
                        // list that starts empty.
                        timeItems.get(i).put("select", "true");
                    }
                }
            }
        }
        timeAdapter = new TimeSlotAdapter(this, timeItems);
        // timeGrid must already be bound; initView is called from onViewChanged.
        timeGrid.setAdapter(timeAdapter);
        timeGrid.setOnItemClickListener(new AppointmentTimeItemClickListener(this));
    }

}
