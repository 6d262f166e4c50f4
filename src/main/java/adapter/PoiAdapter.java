/*
 * Binds each nearby place from the Baidu map search to an item_poi row, with its name in one text
 * view and its address in another.
 */
package adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.baidu.mapapi.search.core.PoiInfo;
import com.veltavan.ddkxmaster.R;

import java.util.List;

/**
 * 附近地点: 每行显示地点名称和地址; 没有结果(null)时列表为空
 */
public class PoiAdapter extends ItemAdapter<PoiInfo> {

    public PoiAdapter(Context context, List<PoiInfo> pois) {
        super(context, pois);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // Rows are reused through rowView, so both text views are set on every call to overwrite
        // the previous place.
        View view = rowView(R.layout.item_poi, convertView, parent);
        ((TextView) view.findViewById(R.id.item_poi_name)).setText(getItem(position).name);
        ((TextView) view.findViewById(R.id.item_poi_address)).setText(getItem(position).address);
        return view;
    }
}
