package adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.veltavan.ddkxmaster.R;

import java.util.List;

import app.belreria.model.ScopeSelection;

/**
 * 筛选半径: 每项一个标签, 选中的项显示为选中
 */
public class ScopeAdapter extends BaseAdapter {
    private final Context context;
    private final List<ScopeSelection> scopes;

    public ScopeAdapter(Context context, List<ScopeSelection> scopes) {
        this.context = context;
        this.scopes = scopes;
    }

    @Override
    public int getCount() {
        return scopes.size();
    }

    @Override
    public Object getItem(int position) {
        return scopes.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        TextView view = (TextView) (convertView != null ? convertView
                : LayoutInflater.from(context).inflate(R.layout.item_choice, parent, false));
        view.setText(scopes.get(position).getScope());
        view.setActivated(scopes.get(position).isSelect());
        return view;
    }
}
