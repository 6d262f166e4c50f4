/*
 * Shows each appointment slot, a map read by the keys time and select, as an item_choice text row.
 */
package adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.veltavan.ddkxmaster.R;

import java.util.List;
import java.util.Map;

/**
 * 预约时间段: 每项 "time" 为标签, "select" 为 "true" 时显示为选中
 */
public class TimeSlotAdapter extends ItemAdapter<Map<String, String>> {

    public TimeSlotAdapter(Context context, List<Map<String, String>> slots) {
        super(context, slots);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        TextView view = (TextView) rowView(R.layout.item_choice, convertView, parent);
        view.setText(getItem(position).get("time"));
        // Only the exact string "true" marks a row. A missing key or any other value leaves it
        // unmarked and clears a reused row.
        view.setActivated("true".equals(getItem(position).get("select")));
        return view;
    }
}
