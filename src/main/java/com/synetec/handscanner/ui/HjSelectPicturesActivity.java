/*
 * Shows the images of one product in a list fetched from the ERP service. onCreate runs initData,
 * initView and getImages in that order. The product id must be read before the request is built,
 * and the empty list, adapter and no-picture label must exist before the callback writes to them.
 * The callback appends the parsed GetProductImages entries to the same list object the adapter
 * holds and then notifies it, so the list view refreshes in place.
 */
package com.synetec.handscanner.ui;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.synetec.fiveshuttlebus.R;
import com.synetec.handscanner.adapt.HjSelectPicturesAdapt;
import com.synetec.handscanner.http.ApiCaller;
import com.synetec.handscanner.http.Constant;
import com.synetec.handscanner.http.DefaultHttpCallback;
import com.synetec.handscanner.http.RequestEntity;
import com.synetec.handscanner.model.GetProductImages;
import com.synetec.handscanner.util.JsonUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 点击查看图片
 */
public class HjSelectPicturesActivity extends BaseActivity implements View.OnClickListener {
    List<GetProductImages> mImages;
    HjSelectPicturesAdapt mHjSelectPicturesAdapt;
    TextView mTvNoPicture;
    /**
     * Product id from the "prodId" extra; it is 0 when the intent or the extra is missing, and
     * that 0 is still sent in the request.
     */
    int mProdid;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_select_pictues);
        initData();
        initView();
        getImages();
    }

    private void initData() {
        Intent intent = getIntent();
        if (intent != null) {
            mProdid = intent.getIntExtra("prodId", 0);
        }
    }

    private void initView() {
        TextView tv_title = (TextView) findViewById(R.id.tv_title);
        tv_title.setText("查看图片");
        mTvNoPicture = (TextView) findViewById(R.id.tv_no_picture);
        RelativeLayout rl_back = (RelativeLayout) findViewById(R.id.rl_back);
        rl_back.setOnClickListener(this);
        ListView lv_select_pictures = (ListView) findViewById(R.id.lv_select_pictures);
        // The adapter keeps this exact list, so later results are added to it rather than
        // replacing it.
        mImages = new ArrayList<>();
        mHjSelectPicturesAdapt = new HjSelectPicturesAdapt(this, mImages);
        lv_select_pictures.setAdapter(mHjSelectPicturesAdapt);
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.rl_back) {
            finish();
        }
    }

    /**
     * 获取商品图片
     */
    private void getImages() {
        // With no logged-in user no request is sent, and the screen keeps its initial state.
        if (mUser == null) {
            return;
        }

        ApiCaller caller = new ApiCaller(new GetProductImagescallback
                (this));
        Map<String, Object> map = new HashMap<>();
        map.put("userId", mUser.userid);
        map.put("userToken", userToken);
        map.put("prodId", mProdid);
        map.put("rentId", mUser.rentid);
        map.put("chainId", mUser.chainid);
        // The address is the ERP base URL from Constant with "GetProductImages" appended; map
        // carries the user id, token, product id, rent id and chain id.
        caller.call(new RequestEntity(Constant.getErpUrl(this) + "GetProductImages", 1, map), this);
    }

    class GetProductImagescallback extends DefaultHttpCallback {

        public GetProductImagescallback(Context mContext) {
            super(mContext);
        }

        @Override
        public void onRequestPrepared() {
            super.onRequestPrepared();
        }

        @Override
        public void onResponseSuccess(String result) {
            List<GetProductImages> getProductImages = JsonUtil.toObjectList(result,
                    GetProductImages.class);
            // A null or empty result changes nothing, so the no-picture label keeps the visibility
            // the layout gives it; only a failed request makes it visible.
            if (getProductImages != null && getProductImages.size() > 0) {
                mTvNoPicture.setVisibility(View.GONE);
                mImages.addAll(getProductImages);
                mHjSelectPicturesAdapt.notifyDataSetChanged();
            }
        }

        @Override
        public void onResponseFailed(String errorMsg) {
            mTvNoPicture.setVisibility(View.VISIBLE);
        }
    }
}
