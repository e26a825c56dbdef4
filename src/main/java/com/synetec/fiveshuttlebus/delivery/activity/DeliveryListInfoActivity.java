/*
 * Shows the delivery stops of one truck plan and lets the driver reorder them, mark them delivered
 * and attach logistics pictures. The plan arrives as a serialized TruckListModle extra, and its
 * planid goes into every ERP request sent through ApiCaller2 with a DefaultHttpCallback inner
 * class. A successful write (sort change, delivered flag, picture submit) always ends by reloading
 * the list, so the screen shows the server state. The picture dialog chains calls: fetch existing
 * image URLs, open the dialog, collect camera or gallery files, upload local files one at a time,
 * then submit all URLs together.
 */
package com.synetec.fiveshuttlebus.delivery.activity;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.Display;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.TextView;

import androidx.recyclerview.widget.ItemTouchHelper;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.OrientationHelper;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.fastjson.JSON;
import com.synetec.fiveshuttlebus.R;
import com.synetec.fiveshuttlebus.delivery.adapter.DeliveryListInfoAdapter;
import com.synetec.fiveshuttlebus.delivery.adapter.GridViewPicAdapter;
import com.synetec.fiveshuttlebus.delivery.modle.DeliveryListInfoModle;
import com.synetec.fiveshuttlebus.truck.modle.TruckListModle;
import com.synetec.handscanner.http.ApiCaller;
import com.synetec.handscanner.http.ApiCaller2;
import com.synetec.handscanner.http.Constant;
import com.synetec.handscanner.http.DefaultHttpCallback;
import com.synetec.handscanner.http.MultipartFormEntity;
import com.synetec.handscanner.http.okhttp.ReturnValue;
import com.synetec.handscanner.image.ImageUtil;
import com.synetec.handscanner.manage.ui.AddSelectImageViewActivity;
import com.synetec.handscanner.manage.ui.SelectPicPopupWindow04;
import com.synetec.handscanner.model.Paramats;
import com.synetec.handscanner.mymodel.PicUrlHttpOrFileModle;
import com.synetec.handscanner.ui.BaseActivity;
import com.synetec.handscanner.util.GsonUtil;
import com.synetec.handscanner.util.MyItemViewOnClickListener;
import com.synetec.handscanner.util.SimpleItemTouchHelperCallbackDelivery;
import com.synetec.handscanner.util.StringUtil;
import com.synetec.handscanner.util.ToastUtil;
import com.synetec.handscannerupdate.interface_modle.ImageselectorUtilsSucess;
import com.synetec.handscannerupdate.interface_modle.PopupSelectPositionResult;
import com.synetec.handscannerupdate.utils.ImageselectorUtils;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 送货单列表
 */
public class DeliveryListInfoActivity extends BaseActivity implements View.OnClickListener, MyItemViewOnClickListener, SimpleItemTouchHelperCallbackDelivery.MoveAllClick, DeliveryListInfoAdapter.SubClickInterface {
    /*content*/
    RecyclerView rv;
    /**
     * Rows shown by the adapter, held as Object but filled only with DeliveryListInfoModle from
     * dtBody. The same list is handed to the adapter and the touch-helper callback, and the sort
     * request reads positions from it, so its order is the order sent to the server.
     */
    List<Object> mList = new ArrayList<>();
    DeliveryListInfoAdapter deliveryListInfoAdapter;

    /**
     * Drag support. onViewOnClick starts drags through mItemTouchHelper, and the callback reports
     * a finished move through sucessMoveClear.
     */
    SimpleItemTouchHelperCallbackDelivery simpleItemTouchHelperCallbackDelivery;
    ItemTouchHelper mItemTouchHelper;
    /**
     * Plan picked on the previous screen. It supplies the title text and the planid sent with
     * every request.
     */
    TruckListModle truckListModle;

    /*subtitle*/
    TextView tv_sendQty, tv_receivableMoney;

    /*弹窗*/
    Dialog dialogHandle;
    /**
     * Rebuilt each time the picture dialog opens. onActivityResult calls notifyDataSetChanged on
     * it, so picture results are handled only after the dialog has been built once.
     */
    GridViewPicAdapter gridViewPicAdapter;

    /**
     * Pictures of the open dialog. An entry with picUrlHttp is already on the server; an entry
     * with picUrlFile is a local path. Grid position 0 is the add tile, so grid position p shows
     * listPics[p - 1].
     */
    List<PicUrlHttpOrFileModle> listPics = new ArrayList<>();

    /*弹窗底部的item*/
    List<Object> mListTemp = new ArrayList<>();
    /**
     * Path returned by ImageUtil.takePhoto, read back when the camera result (request code 0)
     * arrives.
     */
    String fileTemp = "";

    /**
     * Index into listPics of the picture being uploaded. It is shared between
     * getHttpImageListSeeUrl and AddUserPhotoListSeeCallback to step through the upload chain.
     */
    int pag;

    /**
     * Row whose picture dialog is open. Both the image fetch and the image submit read its
     * uniquecode from this field.
     */
    DeliveryListInfoModle deliveryListInfoModleTemp;
    File fileListSeeUrl;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_delivery_list_info);
        // Read before initView, which dereferences it for the title and the first request.
        truckListModle = (TruckListModle) getIntent().getSerializableExtra("truckListModle");
        initView();
    }


    public void initView() {
        TextView tv_title = (TextView) findViewById(R.id.title);
        // Title is the bracketed car number followed by the route name. Example: carno "A12" and
        // routename "East" give "[A12]East"; an empty carno gives just "East".
        tv_title.setText((StringUtil.isEmpty(truckListModle.carno) ? "" : "[" + truckListModle.carno + "]") + truckListModle.routename);
        tv_sendQty = (TextView) findViewById(R.id.tv_sendQty);
        tv_receivableMoney = (TextView) findViewById(R.id.tv_receivableMoney);
        /*topview*/
        findViewById(R.id.rl_back).setOnClickListener(this);

        rv = (RecyclerView) findViewById(R.id.rv);
        deliveryListInfoAdapter = new DeliveryListInfoAdapter(this, mList);
        rv.setLayoutManager(new LinearLayoutManager(this, OrientationHelper.VERTICAL, false));
        rv.setAdapter(deliveryListInfoAdapter);
        deliveryListInfoAdapter.setItemViewOnClickListener(this);
        deliveryListInfoAdapter.setSubClick(this);

        // The callback receives the same list and adapter, so a drag reorders mList itself.
        simpleItemTouchHelperCallbackDelivery = new SimpleItemTouchHelperCallbackDelivery(this, mList, deliveryListInfoAdapter);
        mItemTouchHelper = new ItemTouchHelper(simpleItemTouchHelperCallbackDelivery);
        // Registers this activity as the MoveAllClick listener, so sucessMoveClear runs when a
        // move completes.
        simpleItemTouchHelperCallbackDelivery.setMoveAllClick(this);
        mItemTouchHelper.attachToRecyclerView(rv);

        // Initial load, which fills mList and the two subtitle fields.
        getSenderPlanActionGetSendPlanDeliverDetailByPlanId();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            /*topview*/
            case R.id.rl_back:
                this.finish();
                break;
        }

    }

    @Override
    public void onViewOnClick(View view, int postion, RecyclerView.ViewHolder vh) {
        DeliveryListInfoModle deliveryListInfoModle = (DeliveryListInfoModle) mList.get(postion);
        // Only rows whose isdelivered is "0" can be dragged. A list with a single row never starts
        // a drag, since there is nothing to reorder.
        if (StringUtil.isSame(deliveryListInfoModle.isdelivered, "0")) {//只有没点已送货的，才可以拖动
            if (mList.size() != 1) {
                mItemTouchHelper.startDrag(vh);
            }
        }
    }

    @Override
    public void sucessMoveClear() {
        // Sends the order now held in mList. A successful send reloads the list from the server.
        planAction_ChangeShippingSort();
    }

    @Override
    public void okDelivery(DeliveryListInfoModle deliveryListInfoModle) {
        getSenderPlanActionUpdateDelivered(deliveryListInfoModle);//送货完成
    }

    @Override
    public void oklLogistname(DeliveryListInfoModle deliveryListInfoModle) {
        // Stored before the request because both getSenderPlanActionGetSenderPlanDeliveryImg and
        // the later picture submit take the uniquecode from this field.
        deliveryListInfoModleTemp = deliveryListInfoModle;
        getSenderPlanActionGetSenderPlanDeliveryImg(deliveryListInfoModle);//获取物流图片
    }


    /**
     * 送货清单—获取送货单列表
     */
    public void getSenderPlanActionGetSendPlanDeliverDetailByPlanId() {
        showLoadDialog();
        // Each request names a server action and carries the user's rentid from BaseActivity; the
        // action parameters are added with setParameter.
        Paramats paramats = new Paramats("SenderPlanAction.GetSenderPlanDeliverDetailByPlanId", mUser.rentid);
        paramats.setParameter("planid", truckListModle.planid);

        new ApiCaller2(new GetSenderPlanActionGetSendPlanDeliverDetailByPlanId(this)).entrace(Constant.getErpUrl(this), paramats, this, false);
    }

    private class GetSenderPlanActionGetSendPlanDeliverDetailByPlanId extends DefaultHttpCallback {
        public GetSenderPlanActionGetSendPlanDeliverDetailByPlanId(Context context) {
            super(context);
        }

        @Override
        public void onResponseSuccess(String result) {
            dismissLoadDialog();
            // Cleared before parsing, so an unparsable response leaves an empty list instead of
            // stale rows.
            mList.clear();
            ReturnValue returnValue = GsonUtil.getPerson(result, ReturnValue.class);
            if (returnValue != null) {
                // dtTop holds the summary row for the subtitle; dtBody holds the stop rows.
                List<DeliveryListInfoModle> dtTops = returnValue.getPersons("dtTop", DeliveryListInfoModle.class);
                List<DeliveryListInfoModle> dtBody = returnValue.getPersons("dtBody", DeliveryListInfoModle.class);
                setTitleDatas(dtTops);
                if (dtBody != null && dtBody.size() != 0) {
                    mList.addAll(dtBody);
                }
            }
            deliveryListInfoAdapter.notifyDataSetChanged();
        }

        @Override
        public void onResponseFailed(String result) {
            dismissLoadDialog();
            // A failed load also empties the list, so the screen never keeps rows from an earlier
            // load after an error.
            mList.clear();
            ReturnValue returnValue = GsonUtil.getPerson(result, ReturnValue.class);
            if (returnValue != null) {
                ToastUtil.showToast(DeliveryListInfoActivity.this, returnValue.Message);
            } else {
                ToastUtil.showToast(DeliveryListInfoActivity.this, getString(R.string.server_error));
            }
            deliveryListInfoAdapter.notifyDataSetChanged();
        }

    }

    /**
     * 送货清单—调整送货单排序
     */
    public void planAction_ChangeShippingSort() {
        Paramats paramats = new Paramats("SenderPlanAction.ChangeSenderPlanCustomerSort", mUser.rentid);
        paramats.setParameter("planid", truckListModle.planid);
        // Numbers the rows by their current position, starting at 1. Example: rows [X, Y] give
        // [{"carorder":"1","uniquecode":X},{"carorder":"2","uniquecode":Y}], serialized with
        // fastjson into sortDetail.
        List<Map<String, Object>> listTemp = new ArrayList<>();
        for (int i = 0; i < mList.size(); i++) {
            DeliveryListInfoModle deliveryListInfoModle = (DeliveryListInfoModle) mList.get(i);
            Map<String, Object> stringObjectMap = new HashMap<>();
            stringObjectMap.put("carorder", (i + 1) + "");
            stringObjectMap.put("uniquecode", deliveryListInfoModle.uniquecode);
            listTemp.add(stringObjectMap);
        }
        paramats.setParameter("sortDetail", JSON.toJSONString(listTemp));
        new ApiCaller2(new PlanAction_ChangeShippingSort(this)).entrace(Constant.getErpUrl(this), paramats, this, false);
    }

    private class PlanAction_ChangeShippingSort extends DefaultHttpCallback {
        public PlanAction_ChangeShippingSort(Context context) {
            super(context);
        }

        @Override
        public void onResponseSuccess(String result) {
            ReturnValue returnValue = GsonUtil.getPerson(result, ReturnValue.class);
            // Reloads so that rows and summary come back in the order the server now holds.
            getSenderPlanActionGetSendPlanDeliverDetailByPlanId();
        }

        @Override
        public void onResponseFailed(String result) {
            ReturnValue returnValue = GsonUtil.getPerson(result, ReturnValue.class);
            // The list is not reloaded here, so the on-screen order stays as dragged.
            if (returnValue != null) {
                ToastUtil.showToast(DeliveryListInfoActivity.this, returnValue.Message);
            } else {
                ToastUtil.showToast(DeliveryListInfoActivity.this, getString(R.string.server_error));
            }
        }

    }

    /**
     * Only the first dtTop row is used. A null or empty list returns early and leaves the previous
     * subtitle text in place.
     */
    public void setTitleDatas(List<DeliveryListInfoModle> dtTops) {
        if (dtTops == null || dtTops.size() == 0) {
            return;
        }
        DeliveryListInfoModle deliveryListInfoModle = dtTops.get(0);
        // Shows delivered over total customers. Example: delivercount 3 and customercount 10
        // display "3/10".
        tv_sendQty.setText(deliveryListInfoModle.delivercount + "/" + deliveryListInfoModle.customercount);
        tv_receivableMoney.setText(deliveryListInfoModle.totalamt);
    }

    /**
     * 送货清单—送货完成
     */
    public void getSenderPlanActionUpdateDelivered(DeliveryListInfoModle deliveryListInfoModle) {
        showLoadDialog();
        Paramats paramats = new Paramats("SenderPlanAction.UpdateDelivered", mUser.rentid);
        paramats.setParameter("planid", truckListModle.planid);
        // Marks a single stop, identified by its uniquecode within the plan.
        paramats.setParameter("uniqueCode", deliveryListInfoModle.uniquecode);

        new ApiCaller2(new GetSenderPlanActionUpdateDelivered(this)).entrace(Constant.getErpUrl(this), paramats, this, false);

    }

    private class GetSenderPlanActionUpdateDelivered extends DefaultHttpCallback {
        public GetSenderPlanActionUpdateDelivered(Context context) {
            super(context);
        }

        @Override
        public void onResponseSuccess(String result) {
            dismissLoadDialog();
            ReturnValue returnValue = GsonUtil.getPerson(result, ReturnValue.class);
            if (returnValue != null) {
                ToastUtil.showToast(DeliveryListInfoActivity.this, returnValue.Message);
            } else {
                ToastUtil.showToast(DeliveryListInfoActivity.this, getString(R.string.server_error));
            }
            // Reloads so that the row's isdelivered value refreshes, which also locks it against
            // dragging.
            getSenderPlanActionGetSendPlanDeliverDetailByPlanId();
        }

        @Override
        public void onResponseFailed(String result) {
            dismissLoadDialog();
            ReturnValue returnValue = GsonUtil.getPerson(result, ReturnValue.class);
            if (returnValue != null) {
                ToastUtil.showToast(DeliveryListInfoActivity.this, returnValue.Message);
            } else {
                ToastUtil.showToast(DeliveryListInfoActivity.this, getString(R.string.server_error));
            }
        }

    }

    /**
     * 物流信息弹窗
     */
    public void setOklLogistnameDialog() {
        // A new dialog is built on every call, each with a fresh view and a fresh grid adapter.
        dialogHandle = new Dialog(this, R.style.Theme_Transparent);
        View avatarView = LayoutInflater.from(this).inflate(R.layout.dialog_logistics, null);
        dialogHandle.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialogHandle.setContentView(avatarView);
        // Shown only while the activity is not finishing, so it is never attached to a closing
        // window.
        if (dialogHandle != null && !dialogHandle.isShowing() && !this.isFinishing()) {
            dialogHandle.show();
        }
        lisnerItemLogist(avatarView);

        Display d = this.getWindowManager().getDefaultDisplay(); //为获取屏幕宽、高
        WindowManager.LayoutParams p = dialogHandle.getWindow().getAttributes(); //获取对话框当前的参数值
        // Both factors are 1.0, so the dialog covers the whole display. Example: a 1080x1920
        // display gives a 1080x1920 dialog.
        p.height = (int) (d.getHeight() * 1.0);   //高度设置为屏幕的1.0
        p.width = (int) (d.getWidth() * 1.0);    //宽度设置为屏幕的1.0
        dialogHandle.getWindow().setAttributes(p);     //设置生效

    }

    /**
     * 获取弹窗的item，以及点击事件
     */
    public void lisnerItemLogist(final View avatarView) {
        GridView gv = (GridView) avatarView.findViewById(R.id.gv);
        TextView tv_cancle = (TextView) avatarView.findViewById(R.id.tv_cancle);
        TextView tv_ok = (TextView) avatarView.findViewById(R.id.tv_ok);

        // Option order must match the popup callback's switch: index 0 takes a photo, index 1
        // opens the gallery picker.
        mListTemp.clear();
        mListTemp.add("相机拍照");
        mListTemp.add("手机相册选择");
        gridViewPicAdapter = new GridViewPicAdapter(this, listPics);

        gridViewPicAdapter.setOnClickDelAll(new GridViewPicAdapter.OnClickDelAll() {
            @Override
            public void delImage(PicUrlHttpOrFileModle o) {
                // Removes the entry from listPics directly, so a deleted picture is left out of
                // the upload chain and the submitted URL list.
                listPics.remove(o);
                gridViewPicAdapter.notifyDataSetChanged();
            }
        });

        gv.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Position 0 is the add tile; any other position is a picture.
                if (position == 0) {//添加图片业务
                    new SelectPicPopupWindow04(DeliveryListInfoActivity.this, 3, mListTemp, new PopupSelectPositionResult() {
                        @Override
                        public void sucess(int position02) {
                            switch (position02) {
                                case 0://拍照
                                    // The millisecond timestamp gives each photo its own file
                                    // name.
                                    String fileName = "img_" + System.currentTimeMillis() + ".jpg";
                                    // The returned path is kept so that onActivityResult can add
                                    // it once the camera returns with request code 0.
                                    fileTemp = ImageUtil.takePhoto(DeliveryListInfoActivity.this, fileName);
                                    break;
                                case 1://手机相册选择
                                    Intent intent = new Intent(DeliveryListInfoActivity.this, AddSelectImageViewActivity.class);
                                    intent.putExtra("isshowphoto", true);
                                    // Request code 2 is matched in onActivityResult, which reads
                                    // the chosen paths from the "result" extra.
                                    startActivityForResult(intent, 2);
                                    break;
                            }
                        }

                        @Override
                        public void failue() {

                        }
                    }).showAtLocation(avatarView, android.view.Gravity.BOTTOM | android.view.Gravity.CENTER_HORIZONTAL, 0, 0);
                } else {
                    // Offset for the add tile. Example: grid position 3 shows listPics[2].
                    PicUrlHttpOrFileModle o = listPics.get(position - 1);
                    // An entry with neither a server URL nor a local path is ignored.
                    if (StringUtil.isEmpty(o.picUrlFile) && StringUtil.isEmpty(o.picUrlHttp)) {

                    } else {
                        // The server URL takes precedence, so a picture is shown from the server
                        // once it has been uploaded.
                        if (!StringUtil.isEmpty(o.picUrlHttp)) {
                            ImageUtil.loogBigPic(DeliveryListInfoActivity.this, o.picUrlHttp);
                        } else {
                            ImageUtil.loogBigPic(DeliveryListInfoActivity.this, o.picUrlFile);
                        }

                    }
                }
            }
        });

        gv.setAdapter(gridViewPicAdapter);

        tv_cancle.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Cancel only closes the dialog. listPics is cleared on the next open by the image
                // fetch callback.
                if (dialogHandle != null && dialogHandle.isShowing() && !isFinishing()) {
                    dialogHandle.dismiss();
                }
            }
        });
        tv_ok.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                /*1.先看是否有本地地址，有先上传 2.再提交图片接口*/
                for (int i = 0; i < listPics.size(); i++) {
                    // Finds the first entry with a local path, starts the upload chain at that
                    // index and returns; the chain submits the URLs when it reaches the end. If no
                    // entry has a local path, the URLs are submitted directly.
                    PicUrlHttpOrFileModle o = listPics.get(i);
                    if (!StringUtil.isEmpty(o.picUrlFile)) {
                        getHttpImageListSeeUrl(i);
                        return;
                    }
                }

                getSenderPlanActionUploadSenderPlanDeliveryImg();
            }
        });
    }


    /**
     * A tag of -1 means continue from the current pag; any other tag starts the chain at that
     * index. The loading text appears only on the starting call, because pag is never -1 when
     * continuing.
     */
    public void getHttpImageListSeeUrl(int tag) {
        if (tag != -1) {
            pag = tag;
        }
        if (pag == tag) {
            showLoadDialog("正在上传列表图片...");
        }
        if (mUser != null) {
            try {
                // Each step uploads listPics[pag].picUrlFile.
                String tempFilePath = listPics.get(pag).picUrlFile;
                // The path goes through ImageselectorUtils.lunBanPressTo, and the File it returns
                // is what gets uploaded. A null File stops the chain with a toast.
                ImageselectorUtils.getInstence().lunBanPressTo(this, tempFilePath, new ImageselectorUtilsSucess() {
                    @Override
                    public void sucess(File file) {
                        if (file == null) {
                            dismissLoadDialog();
                            ToastUtil.showToast(DeliveryListInfoActivity.this, "压缩文件不存在!");
                            return;
                        }
                        // Multipart upload to the upload URL, using the file's name as the field
                        // name. The reply is handled by AddUserPhotoListSeeCallback.
                        ApiCaller caller = new ApiCaller(new AddUserPhotoListSeeCallback(getApplicationContext()));
                        MultipartFormEntity entity = new MultipartFormEntity(Constant.getUploadUrl(DeliveryListInfoActivity.this));
                        entity.setFileField(file);
                        entity.setFileFieldName(file.getName());
                        caller.call(entity, DeliveryListInfoActivity.this);
                    }
                });
            } catch (Exception e) {
                e.printStackTrace();
            }

        }
    }

    class AddUserPhotoListSeeCallback extends DefaultHttpCallback {

        public AddUserPhotoListSeeCallback(Context context) {
            super(context);
        }

        @Override
        public void onRequestPrepared() {
            // Hides the loading dialog once the upload request is prepared, before any reply
            // arrives.
            dismissLoadDialog();
        }

        @Override
        public void onResponseSuccess(String result) {
            if (fileListSeeUrl != null) {
                fileListSeeUrl.delete();
            }

            // The raw response body becomes this picture's server URL and is later joined into the
            // submit request.
            listPics.get(pag).picUrlHttp = result;

            // Advances the chain. Example: three pictures with the chain started at 1: after index
            // 1, pag becomes 2 and uploads again; after index 2, pag equals 3 (the size), so pag
            // resets to 0 and the URLs are submitted.
            pag++;
            if (pag == listPics.size()) {
                pag = 0;
                dismissLoadDialog();
                getSenderPlanActionUploadSenderPlanDeliveryImg();
            } else {
                getHttpImageListSeeUrl(-1);
            }

        }


        @Override
        public void onResponseFailed(String result) {
            dismissLoadDialog();
            if (fileListSeeUrl != null) {
                fileListSeeUrl.delete();
            }
            // Resetting pag means the next OK press restarts from the first entry that has a local
            // path.
            pag = 0;
            dismissLoadDialog();
            ToastUtil.showmToast(DeliveryListInfoActivity.this, "上传失败,请重试", 1);
        }
    }

    /**
     * 送货清单—上传送货物流图片
     */
    public void getSenderPlanActionUploadSenderPlanDeliveryImg() {
        showLoadDialog();
        Paramats paramats = new Paramats("SenderPlanAction.UploadSenderPlanDeliveryImg", mUser.rentid);
        paramats.setParameter("planid", truckListModle.planid);
        paramats.setParameter("uniqueCode", deliveryListInfoModleTemp.uniquecode);
        // Joins all server URLs, each followed by ";". Example: URLs u1 and u2 give "u1;u2;", and
        // an empty list gives "".
        StringBuffer stringBuffer = new StringBuffer();
        for (int i = 0; i < listPics.size(); i++) {
            PicUrlHttpOrFileModle o = listPics.get(i);
            stringBuffer.append(o.picUrlHttp);
            stringBuffer.append(";");
        }
        paramats.setParameter("imgs", stringBuffer.toString());
        new ApiCaller2(new GetSenderPlanActionUploadSenderPlanDeliveryImg(this)).entrace(Constant.getErpUrl(this), paramats, this, false);

    }

    private class GetSenderPlanActionUploadSenderPlanDeliveryImg extends DefaultHttpCallback {
        public GetSenderPlanActionUploadSenderPlanDeliveryImg(Context context) {
            super(context);
        }

        @Override
        public void onResponseSuccess(String result) {
            dismissLoadDialog();
            ReturnValue returnValue = GsonUtil.getPerson(result, ReturnValue.class);
            if (returnValue != null) {
                ToastUtil.showToast(DeliveryListInfoActivity.this, returnValue.Message);
            } else {
                ToastUtil.showToast(DeliveryListInfoActivity.this, getString(R.string.server_error));
            }
            // The dialog closes only on success, so after a failed submit the chosen pictures stay
            // in the dialog.
            if (dialogHandle != null && dialogHandle.isShowing() && !isFinishing()) {
                dialogHandle.dismiss();
            }
            getSenderPlanActionGetSendPlanDeliverDetailByPlanId();
        }

        @Override
        public void onResponseFailed(String result) {
            dismissLoadDialog();
            ReturnValue returnValue = GsonUtil.getPerson(result, ReturnValue.class);
            if (returnValue != null) {
                ToastUtil.showToast(DeliveryListInfoActivity.this, returnValue.Message);
            } else {
                ToastUtil.showToast(DeliveryListInfoActivity.this, getString(R.string.server_error));
            }
        }

    }

    /**
     * 送货清单—查看送货物流图片
     */
    public void getSenderPlanActionGetSenderPlanDeliveryImg(DeliveryListInfoModle deliveryListInfoModle) {
        showLoadDialog();
        Paramats paramats = new Paramats("SenderPlanAction.GetSenderPlanDeliveryImg", mUser.rentid);
        paramats.setParameter("planid", truckListModle.planid);
        // Takes uniquecode from deliveryListInfoModleTemp, which oklLogistname sets to the same
        // row as the parameter before calling.
        paramats.setParameter("uniqueCode", deliveryListInfoModleTemp.uniquecode);
        new ApiCaller2(new GetSenderPlanActionGetSenderPlanDeliveryImg(this, deliveryListInfoModle)).entrace(Constant.getErpUrl(this), paramats, this, false);

    }

    private class GetSenderPlanActionGetSenderPlanDeliveryImg extends DefaultHttpCallback {
        DeliveryListInfoModle deliveryListInfoModle;

        public GetSenderPlanActionGetSenderPlanDeliveryImg(Context context, DeliveryListInfoModle deliveryListInfoModle) {
            super(context);
            this.deliveryListInfoModle = deliveryListInfoModle;
        }

        @Override
        public void onResponseSuccess(String result) {
            dismissLoadDialog();
            // Discards pictures left from any previous dialog before filling in the server's list.
            listPics.clear();
            ReturnValue returnValue = GsonUtil.getPerson(result, ReturnValue.class);
            if (returnValue != null) {
                // Each dtImg row with a non-null imgurl becomes a server picture; rows without one
                // are skipped.
                List<Map<String, Object>> dtTops = returnValue.getDataTableFieldValue("dtImg");
                for (int i = 0; i < dtTops.size(); i++) {
                    if (dtTops.get(i).get("imgurl") != null) {
                        PicUrlHttpOrFileModle o = new PicUrlHttpOrFileModle();
                        o.picUrlHttp = dtTops.get(i).get("imgurl").toString();
                        listPics.add(o);
                    }
                }
            } else {
                ToastUtil.showToast(DeliveryListInfoActivity.this, getString(R.string.server_error));
            }
            // The dialog opens even when the response cannot be parsed, with the picture list
            // empty.
            setOklLogistnameDialog();
        }

        @Override
        public void onResponseFailed(String result) {
            dismissLoadDialog();
            ReturnValue returnValue = GsonUtil.getPerson(result, ReturnValue.class);
            if (returnValue != null) {
                ToastUtil.showToast(DeliveryListInfoActivity.this, returnValue.Message);
            } else {
                ToastUtil.showToast(DeliveryListInfoActivity.this, getString(R.string.server_error));
            }
            listPics.clear();
            // The dialog opens on failure too, with an empty picture list, so pictures can still
            // be added.
            setOklLogistnameDialog();
        }

    }


    /***************************************************************图片**************************************************/
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Request code 0 is the camera return. The photo is added as a local file, and the media
        // scanner broadcast makes it visible to gallery apps.
        if (resultCode == RESULT_OK && requestCode == 0) {//相机拍照返回
            if (!StringUtil.isEmpty(fileTemp)) {
                PicUrlHttpOrFileModle picUrlHttpOrFileModle = new PicUrlHttpOrFileModle();
                picUrlHttpOrFileModle.picUrlFile = fileTemp;
                listPics.add(picUrlHttpOrFileModle);
                gridViewPicAdapter.notifyDataSetChanged();
                Uri uri = Uri.fromFile(new File(fileTemp));
                sendBroadcast(new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, uri));
            }
        } else {
            if (requestCode == 2 && resultCode == RESULT_OK) {
                if (data != null) {
                    // Each path in the picker's "result" list is appended as a local-file picture,
                    // waiting for upload on OK.
                    ArrayList<String> strTempList = data.getStringArrayListExtra("result");
                    //列表图片
                    for (int i = 0; i < strTempList.size(); i++) {
                        PicUrlHttpOrFileModle picUrlHttpOrFileModle = new PicUrlHttpOrFileModle();
                        picUrlHttpOrFileModle.picUrlFile = strTempList.get(i);
                        listPics.add(picUrlHttpOrFileModle);
                        gridViewPicAdapter.notifyDataSetChanged();
                    }
                }
            }
        }
    }

}
