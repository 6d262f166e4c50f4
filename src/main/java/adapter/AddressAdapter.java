/*
 * Shows each found address as a single text row. ItemAdapter.rowView reuses or inflates the row,
 * and the row's text is the item's name.
 */
package adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.veltavan.ddkxmaster.R;

import java.util.List;

import app.belreria.model.AddressInfo;

/**
 * 搜索地址结果: 每行显示地点名称
 */
public class AddressAdapter extends ItemAdapter<AddressInfo> {

    public AddressAdapter(Context context, List<AddressInfo> addresses) {
        super(context, addresses);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // The root of item_address must be a TextView, because the row is cast to it directly.
        TextView view = (TextView) rowView(R.layout.item_address, convertView, parent);
        view.setText(getItem(position).getName());
        return view;
    }
}
