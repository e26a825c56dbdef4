/*
 * Switches a list screen between its loading, failure and network-error states by toggling the
 * visibility of panels in the given Activity's layout. The constructor looks the panels up once by
 * id, and any panel missing from the layout leaves its field null, which the show methods skip.
 * Each state shows at most one panel and hides the rest.
 */
package com.synetec.handscanner.util;

import android.app.Activity;
import android.view.View;

import com.synetec.fiveshuttlebus.R;

/**
 * 列表页通用loading类
 */

public class LoadingUtil {
    View rlLoading;
    View rlFailure;
    View rlNetworkErr;
    View rlRoot;

    public LoadingUtil(Activity activity) {
        rlLoading = activity.findViewById(R.id.rl_loading);
        rlFailure = activity.findViewById(R.id.rl_failure);
        rlNetworkErr = activity.findViewById(R.id.rl_network_err);
        rlRoot = activity.findViewById(R.id.rl_root);
    }

    /**
     * 展示成功界面
     */
    public void showSuccess() {
        // Only showSuccess touches rl_root, hiding it along with the three state panels; the other
        // methods leave its visibility unchanged, and this call needs the layout to contain it.
        rlRoot.setVisibility(View.GONE);
        if (rlLoading != null) {
            rlLoading.setVisibility(View.GONE);
        }
        if (rlFailure != null) {
            rlFailure.setVisibility(View.GONE);
        }
        if (rlNetworkErr != null) {
            rlNetworkErr.setVisibility(View.GONE);
        }
    }

    /**
     * 正在加载界面
     */
    public void showLoading() {
        if (rlLoading != null) {
            rlLoading.setVisibility(View.VISIBLE);
        }
        if (rlFailure != null) {
            rlFailure.setVisibility(View.GONE);
        }
        if (rlNetworkErr != null) {
            rlNetworkErr.setVisibility(View.GONE);
        }
    }

    /**
     * 显示网络异常
     */
    public void showNetworkErr() {
        if (rlLoading != null) {
            rlLoading.setVisibility(View.GONE);
        }
        if (rlFailure != null) {
            rlFailure.setVisibility(View.GONE);
        }
        if (rlNetworkErr != null) {
            rlNetworkErr.setVisibility(View.VISIBLE);
        }
    }

    /**
     * 加载失败
     */
    public void showFailure() {
        if (rlLoading != null) {
            rlLoading.setVisibility(View.GONE);
        }
        if (rlFailure != null) {
            rlFailure.setVisibility(View.VISIBLE);
        }
        if (rlNetworkErr != null) {
            rlNetworkErr.setVisibility(View.GONE);
        }
    }

    /**
     * 设置无网络重新加载点击事件监听
     */
    public void setNetWrokErrnClickListener(View.OnClickListener listener) {
        // The retry listener is attached to the network-error panel itself, so a tap anywhere on
        // it fires; nothing is attached when the layout has no such panel.
        if (rlNetworkErr != null) {
            rlNetworkErr.setOnClickListener(listener);
        }
    }
}
