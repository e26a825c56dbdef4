/*
 * Row objects are collected once into items, and each row's display text is derived from its item
 * by text(). A tap returns either that same item or, for type 36, the row position as a string, so
 * the display order and the returned object always match. A tap on relative01 closes the popup
 * without calling back.
 */
package com.synetec.handscanner.manage.ui;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ListView;
import android.widget.PopupWindow;

import com.synetec.fiveshuttlebus.R;
import com.synetec.handscannerupdate.basis.model.CangkuModel;
import com.synetec.handscannerupdate.basis.model.IdNameModel;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * 底部弹出的选择列表，选中后回调 ClickInemListener.result：
 * type 8 作业（全部作业/入仓/出仓）、60 任务（全部任务/未分配任务/我的任务）、52 往来单位类型（客户/供应商/
 * 既是客户又是供应商）、69 图片来源（拍照/相册选择）回传所选文字；type 36 显示 list，回传所选位置（字符串）；
 * 其他 type（16、26、51…）显示 list 各项的名称，回传所选的那一项。
 */
public class SelectPicPopupWindow03 {

    public interface ClickInemListener {
        void result(Object object);
    }

    private final PopupWindow popupWindow;

    public SelectPicPopupWindow03(Context context, final int type, List<?> list, final ClickInemListener clickInemListener) {
        // Holds the objects a tap can return; index i matches row i of the adapter.
        final List<Object> items = new ArrayList<Object>();
        String[] labels = labels(type);
        // Fixed labels take precedence: for types 8, 60, 52 and 69 the list argument is ignored.
        // For other types, a null list gives an empty popup.
        if (labels != null) {
            items.addAll(Arrays.asList(labels));
        } else if (list != null) {
            items.addAll(list);
        }
        List<String> texts = new ArrayList<String>();
        for (Object item : items) {
            texts.add(text(item));
        }
        View menuView = LayoutInflater.from(context).inflate(R.layout.alert_dialog01, null);
        ListView listView = (ListView) menuView.findViewById(R.id.listView);
        listView.setAdapter(new ArrayAdapter<String>(context, R.layout.item_text, texts));
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                dismiss();
                // With no listener, a tap only closes the popup.
                if (clickInemListener != null) {
                    // Type 36 returns the position as text, so tapping the third row sends "2".
                    // Other types return the stored item itself, which is a String for the
                    // labelled types.
                    clickInemListener.result(type == 36 ? String.valueOf(position) : items.get(position));
                }
            }
        });
        menuView.findViewById(R.id.relative01).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
        popupWindow = new PopupWindow(menuView, WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.MATCH_PARENT, true);
        popupWindow.setAnimationStyle(R.style.AnimBottom);
        popupWindow.setBackgroundDrawable(new ColorDrawable(Color.parseColor("#50000000")));
    }

    public void showAtLocation(View parent, int gravity, int x, int y) {
        popupWindow.showAtLocation(parent, gravity, x, y);
    }

    public void dismiss() {
        popupWindow.dismiss();
    }

    private static String[] labels(int type) {
        switch (type) {
            case 8:
                return new String[]{"全部作业", "入仓", "出仓"};
            case 60:
                return new String[]{"全部任务", "未分配任务", "我的任务"};
            case 52:
                return new String[]{"客户", "供应商", "既是客户又是供应商"};
            case 69:
                return new String[]{"拍照", "相册选择"};
            default:
                return null;
        }
    }

    /**
     * IdNameModel and CangkuModel show their name field. Anything else goes through
     * String.valueOf, so a null entry appears as null and a String appears as itself.
     */
    private static String text(Object item) {
        if (item instanceof IdNameModel) {
            return ((IdNameModel) item).name;
        }
        if (item instanceof CangkuModel) {
            return ((CangkuModel) item).name;
        }
        return String.valueOf(item);
    }
}
