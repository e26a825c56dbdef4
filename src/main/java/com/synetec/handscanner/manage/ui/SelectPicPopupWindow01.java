/*
 * Builds a full-screen popup listing three fixed image actions, closes it on any choice or on a
 * tap on relative01, and then routes the chosen position. A supplied callback always takes
 * precedence. Without one, a CustomerDetailUpdateActivity context is driven directly. For any
 * other context, a choice does nothing except close the popup.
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
import com.synetec.handscannerupdate.basis.customer_update.CustomerDetailUpdateActivity;
import com.synetec.handscannerupdate.interface_modle.PopupSelectPositionResult;

/**
 * 底部弹出的图片菜单（tag 1）：拍照 / 相册选择 / 查看照片。传了回调就回传所选位置，
 * 否则在客户详情页上直接调用它的 photograph()、photoAlbumSelect()、lookPic()。
 */
public class SelectPicPopupWindow01 {

    /**
     * Positions 0, 1 and 2 of this array are the values passed to the callback and matched in
     * onItemClick, so reordering it changes what each row does.
     */
    private static final String[] ITEMS = {"拍照", "相册选择", "查看照片"};

    private final PopupWindow popupWindow;

    public SelectPicPopupWindow01(final Context context, int tag, final PopupSelectPositionResult popupSelectPositionResult) {
        View menuView = LayoutInflater.from(context).inflate(R.layout.alert_dialog01, null);
        ListView listView = (ListView) menuView.findViewById(R.id.listView);
        listView.setAdapter(new ArrayAdapter<String>(context, R.layout.item_text, ITEMS));
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // The popup closes before dispatch, so an action that opens a camera or gallery
                // screen starts with the menu already gone.
                dismiss();
                if (popupSelectPositionResult != null) {
                    popupSelectPositionResult.sucess(position);
                } else if (context instanceof CustomerDetailUpdateActivity) {
                    CustomerDetailUpdateActivity activity = (CustomerDetailUpdateActivity) context;
                    if (position == 0) {
                        activity.photograph();
                    } else if (position == 1) {
                        activity.photoAlbumSelect();
                    } else {
                        activity.lookPic();
                    }
                }
            }
        });
        menuView.findViewById(R.id.relative01).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
        // Width and height MATCH_PARENT make the popup cover the whole screen, and the focusable
        // flag lets it take key events such as back.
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
}
