/*
 * A base fragment that builds its view in code: a title TextView above a ListView filled from the
 * first column of getModules. A tap looks up the same row again, asks the server through
 * BaseActivity.checkUpdataMobileRight whether the user holds that module's right, and on success
 * starts the row's activity class. On failure it shows the server's message or a generic error.
 */
package com.synetec.handscannerupdate.utils;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.synetec.fiveshuttlebus.R;
import com.synetec.handscanner.http.okhttp.ReturnValue;
import com.synetec.handscanner.ui.BaseActivity;
import com.synetec.handscanner.ui.BaseFragment;
import com.synetec.handscanner.util.GsonUtil;
import com.synetec.handscanner.util.ToastUtil;

/**
 * 模块列表页签：标题 + 模块名列表，点开前先查该模块的浏览（或 popedom）权限
 */
public abstract class ModuleListFragment extends BaseFragment implements AdapterView.OnItemClickListener {

    /**
     * 每行 {名称, 模块编码的 R.string, 权限编码的 R.string, 页面 Class}
     */
    protected abstract Object[][] getModules();

    protected abstract String getTitle();

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        LinearLayout root = new LinearLayout(inflater.getContext());
        root.setOrientation(LinearLayout.VERTICAL);
        TextView title = new TextView(inflater.getContext());
        title.setText(getTitle());
        title.setTextSize(18);
        title.setPadding(24, 24, 24, 24);
        root.addView(title);
        ArrayAdapter<String> adapter = new ArrayAdapter<>(inflater.getContext(), android.R.layout.simple_list_item_1);
        // Column 0 must be a String and is the only column used for the list; any other type fails
        // the cast.
        for (Object[] module : getModules()) {
            adapter.add((String) module[0]);
        }
        ListView listView = new ListView(inflater.getContext());
        listView.setAdapter(adapter);
        listView.setOnItemClickListener(this);
        root.addView(listView);
        return root;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // getModules is called again on each tap, so it must return the rows in the same order
        // every time, or the tapped label and the opened page will differ.
        final Object[] module = getModules()[position];
        // Columns 1 and 2 must be Integer string resource ids, resolved with getString before the
        // check; mactivity and mUser are inherited from BaseFragment.
        BaseActivity.checkUpdataMobileRight(mactivity, mUser, getString((Integer) module[1]), getString((Integer) module[2]), new BaseActivity.CheckTight() {
            @Override
            public void sucess(String result) {
                // Column 3 must be an Activity Class, which is started directly once the right is
                // granted.
                startActivity(new Intent(mactivity, (Class<?>) module[3]));
            }

            @Override
            public void failure(String result) {
                // If the failure body does not parse, value is null and the generic server_error
                // string is shown instead.
                ReturnValue value = GsonUtil.getPerson(result, ReturnValue.class);
                ToastUtil.showToast(mactivity, value != null ? value.Message : getString(R.string.server_error));
            }
        });
    }
}
