/*
 * Base list adapter for two-line rows with an optional checkbox, inflated from item_market_row.
 * getView reuses row views through a ViewHolder stored as the tag. For each position it asks the
 * subclass for the title (name), the description (info) and the tick state (checked). Returning
 * null from checked hides the checkbox.
 */
package com.synetec.handscannerupdate.market.adapt;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.TextView;

import com.synetec.fiveshuttlebus.R;
import com.synetec.handscanner.adapt.BaseListAdapter;

import java.util.List;

/**
 * 每行一个标题、一行说明（可带勾选框）的列表适配器，子类只给出每行的文字。
 */
public abstract class MarketRowAdapter<T> extends BaseListAdapter {
    protected Context context;
    protected List<T> mList;

    public MarketRowAdapter(Context context, List<T> list) {
        super(context, list);
        this.context = context;
        this.mList = list;
    }

    /**
     * 行标题
     */
    protected abstract String name(T item);

    /**
     * 行说明
     */
    protected abstract String info(T item);

    /**
     * 勾选状态；null 时不显示勾选框
     */
    protected Boolean checked(T item) {
        return null;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        // A view is inflated only when none can be reused. Its child views are stored in the tag,
        // so recycled views skip findViewById.
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.item_market_row, parent, false);
            holder = new ViewHolder();
            holder.ck = convertView.findViewById(R.id.ck);
            holder.tv_name = convertView.findViewById(R.id.tv_name);
            holder.tv_info = convertView.findViewById(R.id.tv_info);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        T item = mList.get(position);
        Boolean check = checked(item);
        // Every field is set on each bind, because a recycled view still carries the previous
        // row's text, visibility and tick.
        holder.ck.setVisibility(check == null ? View.GONE : View.VISIBLE);
        // Null is tested before unboxing, so a hidden checkbox is left unticked instead of
        // throwing NullPointerException.
        holder.ck.setChecked(check != null && check);
        holder.tv_name.setText(name(item));
        holder.tv_info.setText(info(item));
        return convertView;
    }

    /**
     * 空值显示为空串
     */
    protected static String s(String value) {
        return value == null ? "" : value;
    }

    static class ViewHolder {
        CheckBox ck;
        TextView tv_name, tv_info;
    }
}
