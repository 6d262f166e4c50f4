package adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.veltavan.ddkxmaster.R;

import java.util.List;

import app.belreria.model.OrderInfo;

/**
 * 订单列表: 服务类型、预约时间、地址、距离和小费
 */
public class OrderListAdapter extends BaseAdapter {
    private final Context context;
    private final List<OrderInfo> orders;

    public OrderListAdapter(Context context, List<OrderInfo> orders) {
        this.context = context;
        this.orders = orders;
    }

    @Override
    public int getCount() {
        return orders.size();
    }

    @Override
    public Object getItem(int position) {
        return orders.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.item_order, parent, false);
        }
        OrderInfo order = orders.get(position);
        ((TextView) convertView.findViewById(R.id.item_order_type)).setText(
                order.getServiceType() != null ? order.getServiceType().getTypeName() : "");
        ((TextView) convertView.findViewById(R.id.item_order_time)).setText(
                text(order.getServiceTime()) + " " + text(order.getServiceTimeScope()));
        ((TextView) convertView.findViewById(R.id.item_order_address)).setText(text(order.getServiceAddress()));
        ((TextView) convertView.findViewById(R.id.item_order_distance)).setText(
                text(order.getDistance()) + text(order.getDistanceUnit()));
        ((TextView) convertView.findViewById(R.id.item_order_tip)).setText("小费:" + order.getIsPayFee());
        return convertView;
    }

    private static String text(String s) {
        return s == null ? "" : s;
    }
}
