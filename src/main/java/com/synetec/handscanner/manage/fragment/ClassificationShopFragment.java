/*
 * Fragment for the category tab of online ordering. It inflates a plain layout, fills its one text
 * view with a fixed "no categories yet" message, keeps no state and sends no requests.
 */
package com.synetec.handscanner.manage.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.synetec.fiveshuttlebus.R;

/**
 * 商品分类（在线下单的“分类”页）：暂无分类时显示提示。
 */
public class ClassificationShopFragment extends Fragment {

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_manage_plain, container, false);
        ((TextView) view.findViewById(R.id.tv_content)).setText("暂无分类");
        return view;
    }
}
