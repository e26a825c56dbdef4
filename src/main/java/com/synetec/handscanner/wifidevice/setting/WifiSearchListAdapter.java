/*
 * Renders each found module as one list row, with the IP on top and the MAC and model ID joined by
 * two spaces below. Recycled row views are reused.
 */
package com.synetec.handscanner.wifidevice.setting;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.synetec.fiveshuttlebus.R;
import com.synetec.handscanner.adapt.BaseListAdapter;
import com.synetec.handscanner.wifidevice.model.Module;

import java.util.List;

/**
 * 搜索到的打印模块：一行显示 IP，下面是 MAC 和型号。
 */
public class WifiSearchListAdapter extends BaseListAdapter {

    /**
     * Kept here as well as passed to the base class, because getView reads the context and list
     * directly.
     */
    Context context;
    List<Module> list;

    public WifiSearchListAdapter(Context context, List<Module> list) {
        super(context, list);
        this.context = context;
        this.list = list;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // Inflate only when no recycled view is offered; both text fields are rewritten every
        // time, so text from a reused row never remains.
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.item_wifi_search_list, parent, false);
        }
        Module module = list.get(position);
        ((TextView) convertView.findViewById(R.id.tv_ip)).setText(module.getIp());
        ((TextView) convertView.findViewById(R.id.tv_mac)).setText(module.getMac() + "  " + module.getModuleID());
        return convertView;
    }
}
