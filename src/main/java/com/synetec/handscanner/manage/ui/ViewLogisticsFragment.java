/*
 * Inflates the shared plain fragment layout and sets its content to a fixed no-logistics notice;
 * it reads no arguments.
 */
package com.synetec.handscanner.manage.ui;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.synetec.fiveshuttlebus.R;

/**
 * 物流跟踪页（物流信息页的第三个标签）：暂无物流轨迹时显示提示。
 */
public class ViewLogisticsFragment extends Fragment {

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // attachToRoot is false because the fragment manager adds the returned view to container
        // itself.
        View view = inflater.inflate(R.layout.fragment_manage_plain, container, false);
        ((TextView) view.findViewById(R.id.tv_content)).setText("暂无物流信息");
        return view;
    }
}
