/*
 * Takes one photo of a part and uploads it as that part's image. The camera result is saved to a
 * file through AddSelectImageViewActivity.savePhoto and shown as a preview. The finish button then
 * sends the user, token, chain, rent and peiId as text fields, with the file, in one multipart
 * request. Only a successful upload sets RESULT_UPLOADED and closes the screen; a failure keeps it
 * open to retry or retake.
 */
package com.synetec.handscanner.manage.ui;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.provider.MediaStore;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.synetec.fiveshuttlebus.R;
import com.synetec.handscanner.http.ApiCaller;
import com.synetec.handscanner.http.Constant;
import com.synetec.handscanner.http.DefaultHttpCallback;
import com.synetec.handscanner.http.MultipartFormEntity;
import com.synetec.handscanner.ui.BaseActivity;
import com.synetec.handscanner.util.StringUtil;
import com.synetec.handscanner.util.ToastUtil;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 给配件拍照：标题是配件名 biaoTi，拍好后上传为配件 peiId 的图片（与新增商品相同的上传接口，prodId 为 peiId），
 * 上传成功以结果码 3 返回，调用方据此刷新图片。
 */
public class PhotographActivity extends BaseActivity implements View.OnClickListener {

    /**
     * ImageDisposeActivity checks for this code and reloads its images when it sees it.
     */
    public static final int RESULT_UPLOADED = 3;
    private static final int REQUEST_CAMERA = 1;

    String peiId;
    /**
     * Null until a photo is saved; each new photo replaces it, with null if that save failed.
     */
    File photoFile;
    ImageView ivPhoto;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_photograph);
        peiId = getIntent().getStringExtra("peiId");
        String biaoTi = getIntent().getStringExtra("biaoTi");
        ((TextView) findViewById(R.id.tv_title)).setText(StringUtil.isEmpty(biaoTi) ? "拍照" : biaoTi);
        ivPhoto = (ImageView) findViewById(R.id.iv_photo);
        findViewById(R.id.rl_back).setOnClickListener(this);
        findViewById(R.id.tv_photo).setOnClickListener(this);
        findViewById(R.id.tv_finish).setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.rl_back:
                finish();
                break;
            case R.id.tv_photo:
                startActivityForResult(new Intent(MediaStore.ACTION_IMAGE_CAPTURE), REQUEST_CAMERA);
                break;
            case R.id.tv_finish:
                upload();
                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only the small Bitmap the camera returns under "data" is handled; a cancel leaves the
        // previous photo in place.
        if (requestCode == REQUEST_CAMERA && resultCode == RESULT_OK && data != null && data.getExtras() != null
                && data.getExtras().get("data") instanceof Bitmap) {
            Bitmap bitmap = (Bitmap) data.getExtras().get("data");
            photoFile = AddSelectImageViewActivity.savePhoto(this, bitmap);
            // The preview appears even when saving failed; photoFile is then null, and upload asks
            // for a new photo.
            ivPhoto.setImageBitmap(bitmap);
        }
    }

    private void upload() {
        if (photoFile == null) {
            ToastUtil.showToast(this, "请先拍照");
            return;
        }
        // Without a logged-in user nothing is sent.
        if (mUser == null) {
            ToastUtil.showToast(this, getString(R.string.no_login));
            return;
        }
        // The dialog stays open until one of the callbacks dismisses it.
        showLoadDialog("正在上传...");
        Map<String, Object> params = new HashMap<>();
        params.put("userId", mUser.userid);
        params.put("userToken", userToken);
        params.put("chainId", mUser.chainid);
        params.put("rentId", mUser.rentid);
        params.put("prodId", peiId);
        List<File> files = new ArrayList<>();
        files.add(photoFile);
        // The text fields and the single file go into one form posted to the shared upload URL.
        MultipartFormEntity entity = new MultipartFormEntity(Constant.getUploadUrl(this));
        entity.setTextFields(params);
        entity.setFiles(files);
        new ApiCaller(new UploadCallback(this)).call(entity, this);
    }

    class UploadCallback extends DefaultHttpCallback {

        UploadCallback(Context context) {
            super(context);
        }

        @Override
        public void onResponseSuccess(String result) {
            dismissLoadDialog();
            ToastUtil.showToast(PhotographActivity.this, "上传成功");
            // The caller sees code 3 and refreshes; the toast above uses the outer activity as its
            // context.
            setResult(RESULT_UPLOADED);
            finish();
        }

        @Override
        public void onResponseFailed(String result) {
            dismissLoadDialog();
            // Shows the server's message when it sent one, otherwise the generic server error
            // string.
            ToastUtil.showToast(PhotographActivity.this, StringUtil.isEmpty(result) ? getString(R.string.server_error) : result);
        }
    }
}
