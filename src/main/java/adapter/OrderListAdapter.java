/*
 * Binds each order to an item_order row. The row shows the service type name, the service time
 * with its time scope, the address, the distance with its unit, and the tip value after the 小费:
 * label.
 */
package adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.veltavan.ddkxmaster.R;

import java.util.List;

import app.belreria.model.OrderInfo;
import util.StringUtils;

/**
 * 订单列表: 服务类型、预约时间、地址、距离和小费
 */
public class OrderListAdapter extends ItemAdapter<OrderInfo> {

    public OrderListAdapter(Context context, List<OrderInfo> orders) {
        super(context, orders);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        View view = rowView(R.layout.item_order, convertView, parent);
        // A missing service type shows as an empty label. Time and distance values pass through
        // StringUtils.toParam before joining. The two time parts are joined with a space, while
        // distance and unit are joined with none.
        OrderInfo order = getItem(position);
        ((TextView) view.findViewById(R.id.item_order_type)).setText(
                order.getServiceType() != null ? order.getServiceType().getTypeName() : "");
        ((TextView) view.findViewById(R.id.item_order_time)).setText(
                StringUtils.toParam(order.getServiceTime()) + " " + StringUtils.toParam(order.getServiceTimeScope()));
        ((TextView) view.findViewById(R.id.item_order_address)).setText(order.getServiceAddress());
        ((TextView) view.findViewById(R.id.item_order_distance)).setText(
                StringUtils.toParam(order.getDistance()) + StringUtils.toParam(order.getDistanceUnit()));
        ((TextView) view.findViewById(R.id.item_order_tip)).setText("小费:" + order.getIsPayFee());
        return view;
    }
}
