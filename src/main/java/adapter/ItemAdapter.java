/*
 * Shared base of the list adapters. It holds the context and item list passed to the constructor
 * and uses each position as the item's id. Subclasses get rowView, so each getView only binds one
 * item's fields.
 */
package adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import java.util.List;

/**
 * 列表适配器的共同部分: 持有数据列表(null时列表为空), 每项的位置即其id; 子类只负责每行的显示
 */
public abstract class ItemAdapter<T> extends BaseAdapter {
    final Context context;
    final List<T> items;

    ItemAdapter(Context context, List<T> items) {
        this.context = context;
        this.items = items;
    }

    @Override
    public int getCount() {
        // A null list counts as empty, so a list view asks no rows of it.
        return items == null ? 0 : items.size();
    }

    @Override
    public T getItem(int position) {
        // Valid positions run from 0 to getCount() - 1. A null list is only tolerated because
        // getCount then reports 0.
        return items.get(position);
    }

    @Override
    public long getItemId(int position) {
        // Ids are plain positions, so an item's id changes when items before it are added or
        // removed.
        return position;
    }

    /**
     * 复用旧的行视图, 没有时从布局新建
     */
    View rowView(int layout, View convertView, ViewGroup parent) {
        return convertView != null ? convertView : LayoutInflater.from(context).inflate(layout, parent, false);
    }
}
