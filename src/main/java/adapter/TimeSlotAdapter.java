package adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.veltavan.ddkxmaster.R;

import java.util.List;
import java.util.Map;

/**
 * 预约时间段: 每项 "time" 为标签, "select" 为 "true" 时显示为选中
 */
public class TimeSlotAdapter extends BaseAdapter {
    private final Context context;
    private final List<Map<String, String>> slots;

    public TimeSlotAdapter(Context context, List<Map<String, String>> slots) {
        this.context = context;
        this.slots = slots;
    }

    @Override
    public int getCount() {
        return slots.size();
    }

    @Override
    public Object getItem(int position) {
        return slots.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        TextView view = (TextView) (convertView != null ? convertView
                : LayoutInflater.from(context).inflate(R.layout.item_choice, parent, false));
        view.setText(slots.get(position).get("time"));
        view.setActivated("true".equals(slots.get(position).get("select")));
        return view;
    }
}
