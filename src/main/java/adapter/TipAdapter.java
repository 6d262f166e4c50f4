package adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.veltavan.ddkxmaster.R;

import java.util.List;

import app.belreria.model.OrderRecord;
import app.core.TimeAgoFormatter;

/**
 * 消息列表: 标题、内容、时间; 编辑时每行显示勾选标记
 */
public class TipAdapter extends BaseAdapter {
    private final Context context;
    private final List<OrderRecord> tips;
    private boolean editMode;

    public TipAdapter(Context context, List<OrderRecord> tips) {
        this.context = context;
        this.tips = tips;
    }

    public boolean isEditMode() {
        return editMode;
    }

    public void setEditMode(boolean editMode) {
        this.editMode = editMode;
    }

    @Override
    public int getCount() {
        return tips.size();
    }

    @Override
    public Object getItem(int position) {
        return tips.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.item_tip, parent, false);
        }
        OrderRecord tip = tips.get(position);
        View check = convertView.findViewById(R.id.item_tip_check);
        check.setVisibility(editMode ? View.VISIBLE : View.GONE);
        check.setSelected(tip.isSelect());
        ((TextView) convertView.findViewById(R.id.item_tip_title)).setText(text(tip.getTitle()));
        ((TextView) convertView.findViewById(R.id.item_tip_content)).setText(text(tip.getContent()));
        ((TextView) convertView.findViewById(R.id.item_tip_time)).setText(TimeAgoFormatter.formatTimeAgo(text(tip.getCreateTime())));
        return convertView;
    }

    private static String text(String s) {
        return s == null ? "" : s;
    }
}
