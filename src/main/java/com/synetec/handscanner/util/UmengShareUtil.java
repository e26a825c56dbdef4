/*
 * Opens the Umeng share board for a web link and reports the outcome with short toasts. shareH5
 * lists the five platforms in displaylist. When the user taps one, a second ShareAction is built
 * for that platform with the link, a fixed title and text, and an image decoded from a resource,
 * and the share is sent. Both actions report to umShareListener, which names the platform in its
 * success, failure or cancel message. The Activity passed to the constructor is used for every
 * action, image decode and toast.
 */
package com.synetec.handscanner.util;

import android.app.Activity;
import android.graphics.BitmapFactory;
import android.widget.Toast;

import com.synetec.fiveshuttlebus.R;
import com.umeng.socialize.ShareAction;
import com.umeng.socialize.UMShareListener;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.UMImage;
import com.umeng.socialize.shareboard.SnsPlatform;
import com.umeng.socialize.utils.ShareBoardlistener;

/**
 * 友盟分享工具类
 */
public class UmengShareUtil {

    private final  SHARE_MEDIA[] displaylist = new SHARE_MEDIA[]{
            SHARE_MEDIA.WEIXIN,
            SHARE_MEDIA.WEIXIN_CIRCLE,
            SHARE_MEDIA.QQ,
            SHARE_MEDIA.QZONE,
            SHARE_MEDIA.SMS
    };
    private Activity context;

    public UmengShareUtil(Activity context){
        this.context = context;
    }


    /**
     * 分享H5页面链接
     */
    public void shareH5(final String url){
        // An empty link stops here with a centered long toast from ToastUtil.showToast, and the
        // share board is never opened.
        if(StringUtil.isEmpty(url)){
            ToastUtil.showToast(context,"分享链接不能为空");
            return;
        }
        new ShareAction(context).setDisplayList(displaylist)
                .setListenerList(umShareListener)
                .setShareboardclickCallback(new ShareBoardlistener() {
                    @Override
                    public void onclick(SnsPlatform snsPlatform, SHARE_MEDIA share_media) {
                        new ShareAction(context)
                                .withTargetUrl(url)
                                .withText("网页分享")
                                .withTitle("示例应用-示例平台")
                                .withMedia(new UMImage(context, BitmapFactory.decodeResource(context.getResources(), R.mipmap.qpy)))
                                .setPlatform(share_media)
                                .setCallback(umShareListener)
                                .share();
                    }
                }).open();
    }

    /**
     * This field is created during field initialization, before the constructor assigns context.
     * It reads context only when a callback fires, so it sees the Activity set by the constructor.
     */
    private UMShareListener umShareListener = new UMShareListener() {
        @Override
        public void onResult(SHARE_MEDIA platform) {
            Toast.makeText(context, platform + " 分享成功啦", Toast.LENGTH_SHORT).show();
        }

        @Override
        public void onError(SHARE_MEDIA platform, Throwable t) {
            Toast.makeText(context, platform + " 分享失败啦", Toast.LENGTH_SHORT).show();
        }

        @Override
        public void onCancel(SHARE_MEDIA platform) {
            Toast.makeText(context, platform + " 分享取消了", Toast.LENGTH_SHORT).show();
        }
    };
}
