/*
 * Shows each radius choice as an item_choice text row labelled with its scope.
 */
package adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.veltavan.ddkxmaster.R;

import java.util.List;

import app.belreria.model.ScopeSelection;

/**
 * 筛选半径: 每项一个标签, 选中的项显示为选中
 */
public class ScopeAdapter extends ItemAdapter<ScopeSelection> {

    public ScopeAdapter(Context context, List<ScopeSelection> scopes) {
        super(context, scopes);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        TextView view = (TextView) rowView(R.layout.item_choice, convertView, parent);
        view.setText(getItem(position).getScope());
        // The activated state carries the selection for the layout's state drawables. It is set on
        // every bind so a reused row does not keep an old mark.
        view.setActivated(getItem(position).isSelect());
        return view;
    }
}
