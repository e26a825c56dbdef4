/*
 * Shows a 100dp-wide popup list of actions above an anchor view and reports the tapped row's
 * position to a callback. morePopuWindow inflates the layout and binds btnList through
 * ProductMoreFunctionAdapt. It then makes the window focusable and closable by outside touches,
 * and places it using an offset estimated from the item count. Each call builds a fresh
 * PopupWindow, so nothing from an earlier popup carries over.
 */
package com.synetec.handscanner.util;

import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.PopupWindow;

import com.synetec.fiveshuttlebus.R;
import com.synetec.handscannerupdate.interface_modle.PopupSelectPositionResult;
import com.synetec.handscannerupdate.market.adapt.ProductMoreFunctionAdapt;

import java.util.List;

public class MorePopuWindowUtils {

    public static MorePopuWindowUtils morePopuWindowUtils;
    PopupSelectPositionResult popupSelectPositionResult;
    public static MorePopuWindowUtils getInstence(){
        if (morePopuWindowUtils == null){
            morePopuWindowUtils = new MorePopuWindowUtils();
        }
        return morePopuWindowUtils;
    }

    /**
     *
     * （产品详情点击更多.pop）
     */
    public void morePopuWindow(Context context, View view, List<Object> btnList, final PopupSelectPositionResult popSelectPositionResult){
        View view_pop =LayoutInflater.from(context).inflate(R.layout.pop_more_function, null);
        final PopupWindow popupWindow = new PopupWindow(view_pop, CommonUtil.dip2px(context,100), WindowManager.LayoutParams.WRAP_CONTENT);
        // Measuring with zero specs, which means MeasureSpec.UNSPECIFIED, lets the content work
        // out its natural size before the window is shown.
        view_pop.measure(0, 0);
        final ListView listView = view_pop.findViewById(R.id.lv_list);

        ProductMoreFunctionAdapt adapt = new ProductMoreFunctionAdapt(context,btnList);
        listView.setAdapter(adapt);
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {

            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // The popup closes before the callback runs, and the callback gets the zero-based
                // row index.
                popupWindow.dismiss();
                popSelectPositionResult.sucess(position);
            }
        });

        // 实例化一个ColorDrawable颜色为透明
        ColorDrawable dw = new ColorDrawable(0000000000);
        // 设置SelectPicPopupWindow弹出窗体的背景
        popupWindow.setBackgroundDrawable(dw);
        // 设置SelectPicPopupWindow弹出窗体动画效果
        popupWindow.setAnimationStyle(R.style.mypopwindow_anim_style);
        popupWindow.update();
        popupWindow.setInputMethodMode(PopupWindow.INPUT_METHOD_NEEDED);
        popupWindow.setTouchable(true);
        // 设置点击popupwindow外屏幕其它地方消失
        popupWindow.setOutsideTouchable(true);
        //  点击其他地方消失
        popupWindow.setFocusable(true);

        int[] location = new int[2] ;
        view.getLocationOnScreen(location);
        // The height is estimated as 40dp per row rather than measured. The y coordinate is the
        // anchor's top minus that height minus the anchor's own height. With 3 rows, an anchor top
        // of 800, an anchor height of 100 and dip2px turning 120 into 240, the popup's top is
        // placed at 460.
        int popupHeight = btnList.size() * 40;
        int mOffsetY = CommonUtil.dip2px(context,popupHeight);
        popupWindow.showAtLocation(view, Gravity.NO_GRAVITY, location[0], location[1] - mOffsetY - view.getHeight());

    }

}
