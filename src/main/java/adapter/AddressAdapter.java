package adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.veltavan.ddkxmaster.R;

import java.util.List;

import app.belreria.model.AddressInfo;

/**
 * 搜索地址结果: 每行显示地点名称
 */
public class AddressAdapter extends BaseAdapter {
    private final Context context;
    private final List<AddressInfo> addresses;

    public AddressAdapter(Context context, List<AddressInfo> addresses) {
        this.context = context;
        this.addresses = addresses;
    }

    @Override
    public int getCount() {
        return addresses.size();
    }

    @Override
    public Object getItem(int position) {
        return addresses.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        TextView view = (TextView) (convertView != null ? convertView
                : LayoutInflater.from(context).inflate(R.layout.item_address, parent, false));
        view.setText(addresses.get(position).getCity());
        return view;
    }
}
