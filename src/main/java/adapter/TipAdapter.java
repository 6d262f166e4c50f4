/*
 * Binds each message record to an item_tip row with its title, content and a relative time from
 * TimeAgoFormatter. A check mark's visibility follows the adapter's edit mode, and its selected
 * state follows the record's own select flag.
 */
package adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.veltavan.ddkxmaster.R;

import java.util.List;

import app.belreria.model.OrderRecord;
import app.core.TimeAgoFormatter;
import util.StringUtils;

/**
 * 消息列表: 标题、内容、时间; 编辑时每行显示勾选标记
 */
public class TipAdapter extends ItemAdapter<OrderRecord> {
    /**
     * Read only inside getView, so a change shows only on rows drawn afterwards.
     */
    private boolean editMode;

    public TipAdapter(Context context, List<OrderRecord> tips) {
        super(context, tips);
    }

    public boolean isEditMode() {
        return editMode;
    }

    /**
     * Does not refresh the list itself. The owner must call notifyDataSetChanged for rows to show
     * or hide the check mark.
     */
    public void setEditMode(boolean editMode) {
        this.editMode = editMode;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        View view = rowView(R.layout.item_tip, convertView, parent);
        OrderRecord tip = getItem(position);
        View check = view.findViewById(R.id.item_tip_check);
        check.setVisibility(editMode ? View.VISIBLE : View.GONE);
        // The selection is applied even while the mark is hidden, so leaving and re-entering edit
        // mode keeps each row's state.
        check.setSelected(tip.isSelect());
        ((TextView) view.findViewById(R.id.item_tip_title)).setText(tip.getTitle());
        ((TextView) view.findViewById(R.id.item_tip_content)).setText(tip.getContent());
        ((TextView) view.findViewById(R.id.item_tip_time)).setText(
                TimeAgoFormatter.formatTimeAgo(StringUtils.toParam(tip.getCreateTime())));
        return view;
    }
}
