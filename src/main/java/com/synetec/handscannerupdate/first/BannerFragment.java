/*
 * Shows one banner image that fills its page and, when the image record carries a link, opens that
 * link in the in-app web screen on tap. The record travels in the fragment arguments, so
 * onCreateView reads it back the same way whether the fragment came from the four-argument
 * constructor or was rebuilt by the system through the empty one.
 */
package com.synetec.handscannerupdate.first;

import android.app.Activity;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.fragment.app.Fragment;

import com.synetec.handscanner.util.MyUILUtils;
import com.synetec.handscannerupdate.first.model.GetAppImgInfo;
import com.synetec.handscannerupdate.web.QpyWebViewActivity;

/**
 * 首页轮播图的一页：显示图片，有链接时点开网页
 */
public class BannerFragment extends Fragment {

    /**
     * The system calls this one when it recreates the fragment; the image record then comes only
     * from the restored arguments.
     */
    public BannerFragment() {
    }

    /** 图片信息放在参数里，系统用空构造重建本页时也还在 */
    public BannerFragment(Activity activity, GetAppImgInfo imgInfo, int index, int type) {
        Bundle args = new Bundle();
        args.putSerializable("imgInfo", imgInfo);
        setArguments(args);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        ImageView imageView = new ImageView(inflater.getContext());
        imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
        imageView.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        // With no arguments, or no record stored in them, the page is an empty image view with no
        // click listener rather than a failure.
        final GetAppImgInfo imgInfo = getArguments() != null ? (GetAppImgInfo) getArguments().getSerializable("imgInfo") : null;
        if (imgInfo != null) {
            MyUILUtils.displayImage(imgInfo.imgurl, imageView);
            imageView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The activity is checked at tap time because the fragment may be detached by
                    // then; a record whose link is null or empty makes the tap do nothing.
                    if (getActivity() != null && !TextUtils.isEmpty(imgInfo.linkurl)) {
                        QpyWebViewActivity.openActivity(getActivity(), imgInfo.linkurl, imgInfo.title, imgInfo.title, false, false);
                    }
                }
            });
        }
        return imageView;
    }
}
