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

    private Activity activity;
    private GetAppImgInfo imgInfo;

    public BannerFragment() {
    }

    public BannerFragment(Activity activity, GetAppImgInfo imgInfo, int index, int type) {
        this.activity = activity;
        this.imgInfo = imgInfo;
        Bundle args = new Bundle();
        args.putSerializable("imgInfo", imgInfo);
        setArguments(args);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        ImageView imageView = new ImageView(inflater.getContext());
        imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
        imageView.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        // 系统重建本页时只用空构造，图片信息从参数里取回，页面所在的 activity 用当前的
        activity = getActivity();
        if (imgInfo == null && getArguments() != null) {
            imgInfo = (GetAppImgInfo) getArguments().getSerializable("imgInfo");
        }
        if (imgInfo != null) {
            MyUILUtils.displayImage(imgInfo.imgurl, imageView);
            imageView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (activity != null && !TextUtils.isEmpty(imgInfo.linkurl)) {
                        QpyWebViewActivity.openActivity(activity, imgInfo.linkurl, imgInfo.title, imgInfo.title, false, false);
                    }
                }
            });
        }
        return imageView;
    }
}
