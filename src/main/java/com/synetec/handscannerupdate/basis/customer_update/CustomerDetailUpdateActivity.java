/*
 * Shows one customer's details: a header with name, photo, address, type and duty, and a pager of
 * three fragment tabs that the three tab labels switch between. The business-info fragment loads
 * the full record and reports back through sucess or failue, which both go to setCusInfo; that
 * fills the header and stores supplyDetailModel, which the edit and map buttons need. Camera or
 * album results arrive in onActivityResult, which fills mListTempUrl and starts getHttpImageUrl;
 * that uploads one image at a time, using pag as the index, then posts the collected server URLs
 * and reloads the fragment. A picked map location is sent as the new address, and other returning
 * screens trigger a reload of their tab.
 */
package com.synetec.handscannerupdate.basis.customer_update;

import android.annotation.SuppressLint;
import android.content.ContentResolver;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.synetec.fiveshuttlebus.R;
import com.synetec.handscanner.http.ApiCaller;
import com.synetec.handscanner.http.ApiCaller2;
import com.synetec.handscanner.http.Constant;
import com.synetec.handscanner.http.DefaultHttpCallback;
import com.synetec.handscanner.http.MultipartFormEntity;
import com.synetec.handscanner.http.okhttp.ReturnValue;
import com.synetec.handscanner.image.ImageUtil;
import com.synetec.handscanner.manage.ui.AddSelectImageViewActivity;
import com.synetec.handscanner.manage.ui.ImageDisposeActivity;
import com.synetec.handscanner.manage.ui.SelectPicPopupWindow01;
import com.synetec.handscanner.model.Paramats;
import com.synetec.handscanner.ui.BaseActivity;
import com.synetec.handscanner.util.BaseViewPagerAdapter;
import com.synetec.handscanner.util.FileHelper;
import com.synetec.handscanner.util.GsonUtil;
import com.synetec.handscanner.util.MyUILUtils;
import com.synetec.handscanner.util.MyViewPager;
import com.synetec.handscanner.util.StringUtil;
import com.synetec.handscanner.util.ToastUtil;
import com.synetec.handscannerupdate.basis.AddCustomActivity;
import com.synetec.handscannerupdate.basis.customer_update.baidumap_my.LocationBean;
import com.synetec.handscannerupdate.basis.model.CustomerOrSupplierModel;
import com.synetec.handscannerupdate.basis.model.SupplyDetailModel;

import java.io.File;
import java.io.IOException;
import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * 客户详情
 */

public class CustomerDetailUpdateActivity extends BaseActivity implements View.OnClickListener, BusinessInfoFragment.SetCusInfo {
    TextView title, tv_name, tv_adress, tv_cusType, tv_cusPost, tv_businessInfo, tv_linkName, tv_seeInfo, tv_name_close, tv_nums;
    ImageView img_title, img_title_close;
    LinearLayout lr_titleOpen, lr_titleClose;//展开与关闭
    /**
     * Order matters: index 0 is business info, 1 is contacts, 2 is the third tab, matching the tag
     * values used by setClickColor.
     */
    ArrayList<Fragment> fragments;
    CustomerOrSupplierModel customerOrSupplierModel;
    BusinessInfoFragment businessInfoFragment;
    LinkNameFragment linkNameFragment;
    SeeInfoFragment seeInfoFragment;
    private MyViewPager vp;
    //上传图片
    private File photoFile;
    /**
     * Local paths waiting to be uploaded; onActivityResult clears this on every result before
     * refilling it.
     */
    List<String> mListTempUrl = new ArrayList<>();
    /**
     * Server responses, one per uploaded image, in upload order; cleared after each reload of the
     * record and on any failure, so old URLs are never posted again.
     */
    List<String> mListTempHttpUrl = new ArrayList<>();
    SelectPicPopupWindow01 menuWindow;
    SupplyDetailModel supplyDetailModel;
    /**
     * Index into mListTempUrl of the image being uploaded; any nonzero value means an upload batch
     * is still running.
     */
    int pag;
    File file;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_customer_detail_update);
        // Required extra: initView reads its id and name without a null check.
        customerOrSupplierModel = (CustomerOrSupplierModel) getIntent().getSerializableExtra("customerOrSupplierModel");
        // Restores the camera output path, because the camera app may cause this activity to be
        // recreated before onActivityResult needs photoFile for request 1.
        if (savedInstanceState != null && savedInstanceState.getString("photoFile") != null)
            photoFile = new File(savedInstanceState.getString("photoFile"));
        initView();
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // Saved only when a capture has been started, so onCreate restores it only in that case.
        if (photoFile != null)
            outState.putString("photoFile", photoFile.getPath());
    }

    /**
     * Binds the views, wires the click targets, builds the three fragments with the customer's id
     * and name, and shows tab 0 with only the name filled in.
     */
    public void initView() {
        title = (TextView) findViewById(R.id.title);
        title.setText("客户详情");
        findViewById(R.id.rl_back).setOnClickListener(this);
        findViewById(R.id.img_search).setVisibility(View.GONE);
        findViewById(R.id.amend).setVisibility(View.VISIBLE);
        //open
        lr_titleOpen = (LinearLayout) findViewById(R.id.lr_titleOpen);
        img_title = (ImageView) findViewById(R.id.img_title);
        tv_nums = (TextView) findViewById(R.id.tv_nums);
        tv_name = (TextView) findViewById(R.id.tv_name);
        tv_adress = (TextView) findViewById(R.id.tv_adress);
        tv_cusType = (TextView) findViewById(R.id.tv_cusType);
        tv_cusPost = (TextView) findViewById(R.id.tv_cusPost);

        //close
        lr_titleClose = (LinearLayout) findViewById(R.id.lr_titleClose);
        tv_name_close = (TextView) findViewById(R.id.tv_name_close);
        img_title_close = (ImageView) findViewById(R.id.img_title_close);

        tv_businessInfo = (TextView) findViewById(R.id.tv_businessInfo);
        tv_linkName = (TextView) findViewById(R.id.tv_linkName);
        tv_seeInfo = (TextView) findViewById(R.id.tv_seeInfo);
        vp = (MyViewPager) findViewById(R.id.vp);

        findViewById(R.id.rl_search).setOnClickListener(this);


        findViewById(R.id.tv_businessInfo).setOnClickListener(this);
        findViewById(R.id.tv_linkName).setOnClickListener(this);
        findViewById(R.id.tv_seeInfo).setOnClickListener(this);
        findViewById(R.id.img_adree).setOnClickListener(this);
        findViewById(R.id.img_adree).setVisibility(View.VISIBLE);

        findViewById(R.id.img_up).setOnClickListener(this);
        findViewById(R.id.img_up_close).setOnClickListener(this);
        img_title.setOnClickListener(this);

        fragments = new ArrayList<>();
        businessInfoFragment = new BusinessInfoFragment();
        // The id is turned into text by concatenation, so an id of 42 is passed as "42"; each
        // fragment gets the same id and name.
        businessInfoFragment.getTopParmart(StringUtil.parseEmpty(customerOrSupplierModel.id + ""), customerOrSupplierModel.name);
        // Registers this activity so the loaded record reaches sucess or failue and then the
        // header.
        businessInfoFragment.setCusInfoSucess(this);
        linkNameFragment = new LinkNameFragment();
        linkNameFragment.getTopParamt(StringUtil.parseEmpty(customerOrSupplierModel.id + ""), customerOrSupplierModel.name);
        seeInfoFragment = new SeeInfoFragment();
        seeInfoFragment.getTopParmart(StringUtil.parseEmpty(customerOrSupplierModel.id + ""), customerOrSupplierModel.name);
        fragments.add(businessInfoFragment);

        fragments.add(linkNameFragment);

        fragments.add(seeInfoFragment);
        vp.setAdapter(new BaseViewPagerAdapter(getSupportFragmentManager(), fragments));
        setClickColor(0);
        // A null model fills only the name fields and hides tv_nums; the image, address, type and
        // duty stay as they are until the record arrives.
        setCusInfo(null);
    }

    /**
     * Handles the header buttons, tab labels, photo menu, edit and map buttons; the edit and map
     * buttons act only once supplyDetailModel has been loaded.
     */
    @Override
    public void onClick(View v) {
        Intent intent = null;
        switch (v.getId()) {
            case R.id.img_title:
                // Blocks the picture menu while a batch upload is in progress, because a new batch
                // would clear mListTempUrl and reset the shared pag counter.
                if (pag != 0) {
                    ToastUtil.showmToast(CustomerDetailUpdateActivity.this, "图片还正在上传中,请耐心等待完成");
                    return;
                }
                // The popup is built once, on first tap, and reused for later taps.
                if (menuWindow == null)
                    menuWindow = new SelectPicPopupWindow01(CustomerDetailUpdateActivity.this, 1, null);
                menuWindow.showAtLocation(findViewById(R.id.img_title), Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
                break;
            case R.id.rl_back:
                finish();
                break;
            case R.id.img_up_close:
                lr_titleClose.setVisibility(View.GONE);
                lr_titleOpen.setVisibility(View.VISIBLE);
                break;
            case R.id.img_up:
                lr_titleClose.setVisibility(View.VISIBLE);
                lr_titleOpen.setVisibility(View.GONE);
                break;
            // Starts the edit screen for request 11; onActivityResult reloads the record when it
            // returns result code 0.
            case R.id.rl_search:
                if (supplyDetailModel != null) {
                    intent = new Intent(this, AddCustomActivity.class);
                    intent.putExtra("isXiuagai", "isXiuagai");
                    intent.putExtra("supplyDetailModel", supplyDetailModel);
                    intent.putExtra("ispass", supplyDetailModel.ispass);
                    startActivityForResult(intent, 11);
                }
                break;
            case R.id.tv_businessInfo:
                setClickColor(0);
                break;
            case R.id.tv_linkName:
                setClickColor(1);
                break;
            case R.id.tv_seeInfo:
                setClickColor(2);
                break;
            // Passes coordinate_y as latitude and coordinate_x as longitude; the picked location
            // comes back under request 222.
            case R.id.img_adree:
                if (supplyDetailModel == null)
                    break;
                intent = new Intent(this, SeeInfoAddBaiduMapActivity.class);
                intent.putExtra("isCustomerDetail", true);
                intent.putExtra("latitude", StringUtil.parseEmpty(supplyDetailModel.coordinate_y));
                intent.putExtra("longitude", StringUtil.parseEmpty(supplyDetailModel.coordinate_x));
                startActivityForResult(intent, 222);
                break;
        }
        // Skips the two buttons whose intents were already started for a result, so the same
        // screen is not opened twice.
        if (intent != null && v.getId() != R.id.rl_search && v.getId() != R.id.img_adree) {
            startActivity(intent);
        }
    }

    /**
     * Always refreshes the name from the list-level model; the other header fields change only for
     * a non-null model.
     */
    public void setCusInfo(SupplyDetailModel supplyDetailModel) {
        this.supplyDetailModel = supplyDetailModel;
        tv_name.setText(StringUtil.parseEmpty(customerOrSupplierModel.name));
        tv_name_close.setText(StringUtil.parseEmpty(customerOrSupplierModel.name));
        tv_nums.setVisibility(View.GONE);
        if (supplyDetailModel != null) {
            MyUILUtils.displayImage(supplyDetailModel.imgurl, img_title);
            MyUILUtils.displayImage(supplyDetailModel.imgurl, img_title_close);

            // Joins province, city, district and street address with single spaces; only the first
            // three are passed through parseEmpty.
            tv_adress.setText(StringUtil.parseEmpty(supplyDetailModel.proname) + " " + StringUtil.parseEmpty(supplyDetailModel.cityname) + " " + StringUtil.parseEmpty(supplyDetailModel.disname) + " " + supplyDetailModel.address);
            tv_cusType.setText(supplyDetailModel.customertype);
            tv_cusPost.setText(supplyDetailModel.duty);
        }
        // Runs after every reload, including the one that follows a successful photo post, so
        // those URLs are not sent again.
        if (mListTempHttpUrl != null)
            mListTempHttpUrl.clear();
    }

    @Override
    public void sucess(SupplyDetailModel supplyDetailModel) {
        setCusInfo(supplyDetailModel);
    }

    @Override
    public void failue() {
        setCusInfo(null);
    }


    /**
     * Resets all three labels to black with no background, highlights the one at index tag, then
     * moves the pager to that same index.
     */
    public void setClickColor(int tag) {
        tv_businessInfo.setBackground(null);
        tv_linkName.setBackground(null);
        tv_seeInfo.setBackground(null);
        tv_businessInfo.setTextColor(getResources().getColor(R.color.color_black));
        tv_linkName.setTextColor(getResources().getColor(R.color.color_black));
        tv_seeInfo.setTextColor(getResources().getColor(R.color.color_black));
        switch (tag) {
            case 0:
                tv_businessInfo.setBackgroundResource(R.drawable.textround_ling_sbule_bg_white);
                tv_businessInfo.setTextColor(getResources().getColor(R.color.color_blue));
                break;
            case 1:
                tv_linkName.setBackgroundResource(R.drawable.textround_ling_sbule_bg_white);
                tv_linkName.setTextColor(getResources().getColor(R.color.color_blue));
                break;
            case 2:
                tv_seeInfo.setBackgroundResource(R.drawable.textround_ling_sbule_bg_white);
                tv_seeInfo.setTextColor(getResources().getColor(R.color.color_blue));
                break;
        }
        vp.setCurrentItem(tag);
    }


    /**
     * Asks the server for the customer's door photos; a non-empty list is shown in
     * ImageDisposeActivity under request 88.
     */
    private void customerActionGetCustmoerDoorPhotoList() {
        showLoadDialog();
        Paramats paramats = new Paramats("CustomerAction.GetCustmoerDoorPhotoList", mUser.rentid);
        paramats.setParameter("customerid", StringUtil.parseEmpty(customerOrSupplierModel.id + ""));
        new ApiCaller2(new CustomerActionGetCustmoerDoorPhotoList(this)).entrace(Constant.getErpUrl(this), paramats, this, false);
    }

    private class CustomerActionGetCustmoerDoorPhotoList extends DefaultHttpCallback {

        public CustomerActionGetCustmoerDoorPhotoList(Context context) {
            super(context);
        }

        @Override
        public void onResponseSuccess(String result) {
            dismissLoadDialog();
            ReturnValue returnValue = GsonUtil.getPerson(result, ReturnValue.class);
            List<SupplyDetailModel> supplyDetailModels = returnValue.getPersons("table", SupplyDetailModel.class);
            if (supplyDetailModels != null && supplyDetailModels.size() != 0) {
                Intent intent = new Intent(CustomerDetailUpdateActivity.this, ImageDisposeActivity.class);
                for (int i = 0; i < supplyDetailModels.size(); i++) {
                    // Stamps each photo entry with this customer's id before handing the list to
                    // the viewer.
                    supplyDetailModels.get(i).customerid = StringUtil.parseEmpty(customerOrSupplierModel.id + "");
                }
                intent.putExtra("imgUrls", (Serializable) supplyDetailModels);
                intent.putExtra("isCusDetailUpdate", true);
                startActivityForResult(intent, 88);
            } else {
                ToastUtil.showmToast(CustomerDetailUpdateActivity.this, "暂无可查看的照片!");
            }
        }

        @Override
        public void onResponseFailed(String result) {
            dismissLoadDialog();
            ReturnValue returnValue = GsonUtil.getPerson(result, ReturnValue.class);
            if (returnValue != null && !StringUtil.isEmpty(returnValue.Message)) {
                ToastUtil.showToast(CustomerDetailUpdateActivity.this, returnValue.Message);
            } else
                ToastUtil.showToast(CustomerDetailUpdateActivity.this, getString(R.string.server_error));
        }
    }


    //更新门店照片
    private void customerAction_CustmoerDoorPhotoAdd() {
        showLoadDialog();
        Paramats paramats = new Paramats("CustomerAction.CustmoerDoorPhotoAdd", mUser.rentid);
        paramats.setParameter("customerid", StringUtil.parseEmpty(customerOrSupplierModel.id + ""));
        // Joins the uploaded URLs with a comma after each one, so ["u1","u2"] becomes "u1,u2," and
        // an empty list sends "".
        StringBuffer buffer = new StringBuffer();
        for (int i = 0; mListTempHttpUrl != null && i < mListTempHttpUrl.size(); i++) {
            buffer.append(mListTempHttpUrl.get(i));
            buffer.append(",");
        }
        paramats.setParameter("imgUrl", buffer.toString());
        new ApiCaller2(new CustomerAction_CustmoerDoorPhotoAdd(this)).entrace(Constant.getErpUrl(this), paramats, this, false);
    }

    private class CustomerAction_CustmoerDoorPhotoAdd extends DefaultHttpCallback {

        public CustomerAction_CustmoerDoorPhotoAdd(Context context) {
            super(context);
        }

        @Override
        public void onResponseSuccess(String result) {
            dismissLoadDialog();
            ReturnValue returnValue = GsonUtil.getPerson(result, ReturnValue.class);
            // The reload ends in setCusInfo, which shows the new photo and clears
            // mListTempHttpUrl.
            if (businessInfoFragment != null)
                businessInfoFragment.customerAction_GetCustomerInfoById();
        }

        @Override
        public void onResponseFailed(String result) {
            dismissLoadDialog();
            ReturnValue returnValue = GsonUtil.getPerson(result, ReturnValue.class);
            if (returnValue != null && !StringUtil.isEmpty(returnValue.Message)) {
                ToastUtil.showToast(CustomerDetailUpdateActivity.this, returnValue.Message);
            } else
                ToastUtil.showToast(CustomerDetailUpdateActivity.this, getString(R.string.server_error));
            // Clears the URLs so a retry starts a fresh batch instead of adding to a half-posted
            // one.
            if (mListTempHttpUrl != null)
                mListTempHttpUrl.clear();
        }
    }

    /**
     * Uploads the image at index pag: it resizes and saves it, then sends it as a multipart file
     * to the upload URL, and AddUserPhotoCallback moves on to the next image.
     */
    public void getHttpImageUrl() {
        // Shows the progress dialog only for the first image so it is not reopened for each image
        // in the batch.
        if (pag == 0)
            showLoadDialog("正在上传图片...");
        // Without a logged-in user nothing is sent and pag is left unchanged.
        if (mUser != null) {
            try {
                File file = FileHelper.saveBitmap_cos100(ImageUtil.revitionImageSize(mListTempUrl.get(pag)));
                ApiCaller caller = new ApiCaller(new AddUserPhotoCallback(getApplicationContext()));
                MultipartFormEntity entity = new MultipartFormEntity(Constant.getUploadUrl(this));
                entity.setFileField(file);
                entity.setFileFieldName(file.getName());
                caller.call(entity, this);
            } catch (IOException e) {
                e.printStackTrace();
                pag = 0;
                mListTempHttpUrl.clear();
                dismissLoadDialog();
            }
        }
    }

    class AddUserPhotoCallback extends DefaultHttpCallback {
        public AddUserPhotoCallback(Context context) {
            super(context);
        }

        @Override
        public void onRequestPrepared() {
        }

        @Override
        public void onResponseSuccess(String result) {
            if (file != null)
                file.delete();
            // With three images, pag goes from 0 to 1, then 2, and each step uploads the next one;
            // after the third success pag equals 3, the size, so it resets to 0 and the URLs are
            // posted.
            pag++;
            // The raw response body is stored as the image's server URL.
            mListTempHttpUrl.add(result);
            if (pag == mListTempUrl.size()) {
                pag = 0;
                dismissLoadDialog();
                customerAction_CustmoerDoorPhotoAdd();
            } else {
                getHttpImageUrl();
            }
        }

        @Override
        public void onResponseFailed(String result) {
            dismissLoadDialog();
            if (file != null)
                file.delete();
            // Any failed image ends the whole batch; the images that were already uploaded are not
            // posted.
            pag = 0;
            mListTempHttpUrl.clear();
            dismissLoadDialog();
            ToastUtil.showmToast(CustomerDetailUpdateActivity.this, "上传失败,请重试", 1);
        }
    }

    /**
     * 修改地址(上传经纬度等信息)
     */
    private void customerActionEditAddressInfo(String provinceName, String cityName, String districtName, String addressDetailInfo, String latitude, String longitude) {
        showLoadDialog();
        Paramats paramats = new Paramats("CustomerAction.EditAddressInfo", mUser.rentid);
        paramats.setParameter("customerId", StringUtil.parseEmpty(customerOrSupplierModel.id + ""));
        paramats.setParameter("provinceName", provinceName);
        paramats.setParameter("cityName", cityName);
        paramats.setParameter("areaName", districtName);
        paramats.setParameter("address", addressDetailInfo);
        paramats.setParameter("latitude", latitude);
        paramats.setParameter("longitude", longitude);
        new ApiCaller2(new CustomerActionEditAddressInfo(this)).entrace(Constant.getErpUrl(this), paramats, this, false);
    }

    private class CustomerActionEditAddressInfo extends DefaultHttpCallback {

        public CustomerActionEditAddressInfo(Context context) {
            super(context);
        }

        @Override
        public void onResponseSuccess(String result) {
            dismissLoadDialog();
            ReturnValue returnValue = GsonUtil.getPerson(result, ReturnValue.class);
            if (businessInfoFragment != null)
                businessInfoFragment.customerAction_GetCustomerInfoById();
        }

        @Override
        public void onResponseFailed(String result) {
            dismissLoadDialog();
            ReturnValue returnValue = GsonUtil.getPerson(result, ReturnValue.class);
            if (returnValue != null && !StringUtil.isEmpty(returnValue.Message)) {
                ToastUtil.showToast(CustomerDetailUpdateActivity.this, returnValue.Message);
            } else
                ToastUtil.showToast(CustomerDetailUpdateActivity.this, getString(R.string.server_error));
        }
    }

    /**
     * Always writes to the same file under my_camera on external storage, so each capture replaces
     * the last; the result comes back as request 1.
     */
    public void photograph() {
        photoFile = new File(Environment.getExternalStorageDirectory() + "/my_camera/" + "a" + ".jpg");
        // Creates the folder first so the camera app has somewhere to write the file.
        if (!photoFile.getParentFile().exists()) {
            photoFile.getParentFile().mkdirs();
        }
        Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        intent.putExtra(MediaStore.EXTRA_OUTPUT, Uri.fromFile(photoFile));
        startActivityForResult(intent, 1);
    }

    /**
     * Opens the in-app picker for request 2; it is expected to return the chosen paths under the
     * "result" extra.
     */
    public void photoAlbumSelect() {
        Intent intent = new Intent(this, AddSelectImageViewActivity.class);
        intent.putExtra("isshowphoto", true);
        startActivityForResult(intent, 2);
    }

    /**
     * Fetches the photo list first; the viewer opens only if the server returns at least one
     * photo.
     */
    public void lookPic() {
        customerActionGetCustmoerDoorPhotoList();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Cleared on every result, even ones unrelated to photos, so no earlier paths can be
        // uploaded again.
        mListTempUrl.clear();
        if (requestCode == 1 && resultCode == RESULT_OK) {
            // Uses the path saved in photograph, or the one restored in onCreate, because that is
            // where EXTRA_OUTPUT asked the camera to write.
            String path = photoFile.getPath();
            mListTempUrl.add(path);
            if (mListTempUrl.size() != 0) {
                getHttpImageUrl();
            }
        } else if (requestCode == 2 && resultCode == RESULT_OK) {//相册选择
            if (data != null) {
                ArrayList<String> result = data.getStringArrayListExtra("result");
                mListTempUrl.addAll(result);
                if (mListTempUrl.size() != 0) {
                    getHttpImageUrl();
                }
            }
        } else if (requestCode == 88 && resultCode == 11) {//查看照片删除刷新
            if (businessInfoFragment != null)
                businessInfoFragment.customerAction_GetCustomerInfoById();
        } else if (requestCode == 11 && resultCode == 0) {//编辑客户返回刷新
            if (businessInfoFragment != null)
                businessInfoFragment.customerAction_GetCustomerInfoById();
        } else if (requestCode == 66 && resultCode == RESULT_OK) {//编辑联系人刷新
            if (linkNameFragment != null)
                linkNameFragment.getLinkInfos();
        } else if (requestCode == 222 && resultCode == RESULT_OK && data != null) {//编辑地址刷新
            LocationBean locationBean = (LocationBean) data.getSerializableExtra("mLocationBean");
            data.getStringExtra("pathStr");
            // The street address is street, number and place name joined by spaces; the place name
            // is left out when it matches addStr, so "Main Rd", "8" and a matching name give "Main
            // Rd 8 ". The coordinates are sent as text.
            customerActionEditAddressInfo(locationBean.province, locationBean.city, locationBean.district, locationBean != null ? (locationBean.street + " " + locationBean.streetNum + " " + (StringUtil.isSame(locationBean.myName, locationBean.addStr) ? "" : locationBean.myName)) : "", locationBean.latitude + "", locationBean.longitude + "");
        }
    }

    /**
     * 获得照片路径
     */
    @SuppressLint("NewApi")
    public String getAbsolutePath(final Uri uri, Intent data) {
        if (null == uri) {
            return null;
        }
        final String scheme = uri.getScheme();
        String data1 = null;
        if (scheme == null) {
            data1 = uri.getPath();
        } else if (ContentResolver.SCHEME_FILE.equals(scheme)) {
            data1 = uri.getPath();
        } else if (ContentResolver.SCHEME_CONTENT.equals(scheme)) {
            Cursor cursor = this.getContentResolver().query(uri, new String[]{MediaStore.Images.ImageColumns.DATA}, null, null, null);
            if (null != cursor) {
                if (cursor.moveToFirst()) {

                    int index = cursor.getColumnIndex(MediaStore.Images.ImageColumns.DATA);
                    if (index > -1) {
                        data1 = cursor.getString(index);
                    }
                }
                cursor.close();
            } else {
                data1 = data.getData().getPath();
            }
        }
        return data1;
    }
}
