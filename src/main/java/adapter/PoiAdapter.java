package adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.baidu.mapapi.search.core.PoiInfo;
import com.veltavan.ddkxmaster.R;

import java.util.List;

/**
 * 附近地点: 每行显示地点名称和地址; 没有结果(null)时列表为空
 */
public class PoiAdapter extends BaseAdapter {
    private final Context context;
    private final List<PoiInfo> pois;

    public PoiAdapter(Context context, List<PoiInfo> pois) {
        this.context = context;
        this.pois = pois;
    }

    @Override
    public int getCount() {
        return pois == null ? 0 : pois.size();
    }

    @Override
    public Object getItem(int position) {
        return pois.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        View view = convertView != null ? convertView
                : LayoutInflater.from(context).inflate(R.layout.item_poi, parent, false);
        ((TextView) view.findViewById(R.id.item_poi_name)).setText(pois.get(position).name);
        ((TextView) view.findViewById(R.id.item_poi_address)).setText(pois.get(position).address);
        return view;
    }
}
