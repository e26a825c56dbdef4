/*
 * Lists the delivery records in the shipped state for a date range and lets the user edit the
 * logistics details of one record at a time. The list is loaded once the fragment is both visible
 * and has a view, and its row ids are then sent in a second request that fills in each row's
 * remarks. Choosing "fill logistics" on a row opens a full-screen dialog that copies the row into
 * the shared deliverLogisticsParamtModle. The dialog's buttons, the camera, gallery, scanner and
 * history results, and the fuzzy company search all write into that model. On save, a newly picked
 * photo is compressed and uploaded first, and the returned URL is sent with the edit request,
 * after which the list reloads.
 */
package com.synetec.fiveshuttlebus.logistics_deliver.fragment;

import android.app.Activity;
import android.app.Dialog;
import android.content.ContentResolver;
import android.content.ContentUris;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.provider.DocumentsContract;
import android.provider.MediaStore;
import android.view.Display;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.synetec.fiveshuttlebus.R;
import com.synetec.fiveshuttlebus.logistics_deliver.activity.LogisticsDeliveryFiveActivity;
import com.synetec.fiveshuttlebus.logistics_deliver.activity.YetDeliverInfoActivity;
import com.synetec.fiveshuttlebus.logistics_deliver.adapter.YetDeliverAdapter;
import com.synetec.fiveshuttlebus.logistics_deliver.modle.DeliverLogisticsParamtModle;
import com.synetec.fiveshuttlebus.logistics_deliver.modle.TruckTaskAllModle;
import com.synetec.fiveshuttlebus.utils.QRHelper;
import com.synetec.handscanner.AppContext;
import com.synetec.handscanner.hjui.stock.MipcaActivityCapture;
import com.synetec.handscanner.http.ApiCaller;
import com.synetec.handscanner.http.ApiCaller2;
import com.synetec.handscanner.http.Constant;
import com.synetec.handscanner.http.DefaultHttpCallback;
import com.synetec.handscanner.http.MultipartFormEntity;
import com.synetec.handscanner.http.okhttp.ReturnValue;
import com.synetec.handscanner.image.ImageUtil;
import com.synetec.handscanner.manage.ui.SelectPicPopupWindow04;
import com.synetec.handscanner.model.Paramats;
import com.synetec.handscanner.ui.BaseActivity;
import com.synetec.handscanner.ui.BaseFragment;
import com.synetec.handscanner.util.GsonUtil;
import com.synetec.handscanner.util.MyUILUtils;
import com.synetec.handscanner.util.StringUtil;
import com.synetec.handscanner.util.ToastUtil;
import com.synetec.handscannerupdate.first.AllSearchHistoryActivity;
import com.synetec.handscannerupdate.interface_modle.ImageselectorUtilsSucess;
import com.synetec.handscannerupdate.interface_modle.PopupSelectPositionResult;
import com.synetec.handscannerupdate.mymodle.LiShiSearchHistoryModle;
import com.synetec.handscannerupdate.utils.ImageselectorUtils;

import java.io.File;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * 物流发货-批量-已发货
 *
 * */
public class YetDeliverFragment  extends BaseFragment implements YetDeliverAdapter.YetDeliverOnClick,AdapterView.OnItemClickListener
{
    /**
     * Cached across onCreateView calls, so inflation, initView and the first onVisible run only
     * once for this fragment instance.
     */
    View view;
    Activity activity;
    ListView lv;
    /**
     * Holds the loaded rows as TruckTaskAllModle objects typed as Object. The adapter was built
     * with this exact list, so it is only changed in place (clear/addAll); replacing the reference
     * would leave the adapter showing the old list.
     */
    List<Object> mList=new ArrayList<>();
    YetDeliverAdapter yetDeliverAdapter;
    /**
     * beginDate and endDate are set by getTopParamt and sent as the range of every list request;
     * before that call they are null.
     */
    String beginDate;
    String endDate;
    /**
     * Set to true by the first visible hint and not reset anywhere in this class.
     */
    boolean isvisible=false;
    public Dialog dialogHandle;//单个物流

    /**
     * One instance is shared by every dialog. lisnerItem reseeds it from the chosen row, the
     * widgets and onActivityResult write into it, and getBatchDeliver reads it when saving.
     */
    DeliverLogisticsParamtModle deliverLogisticsParamtModle=new DeliverLogisticsParamtModle();//设置单个物流参数

    /**
     * This field and the following view fields are reassigned by lisnerItem to the views of the
     * dialog opened most recently. Network callbacks and onActivityResult therefore update that
     * dialog.
     */
    TextView tv_logisName;//物流公司
    public EditText et_logistics_docno;//物流单号
    EditText et_money;
    ImageView img_md,img_del_md;

    /**
     * Reusable list of the popup's option labels. It is cleared and refilled on each image click
     * so the two options never pile up.
     */
    List<Object> mListTemp=new ArrayList<>();
    /**
     * Deleted by the upload callback, on success or failure, whenever it is non-null.
     */
    File fileListSeeUrl;//上传文件的File
    /**
     * Filled by ImageUtil.takePhoto and read in onActivityResult when request code 0 returns OK.
     * It keeps its value until the next photo replaces it.
     */
    String  fileTemp="";//相机拍出来的照片,临时保存路径


    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        this.activity = activity;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // On first inflation onVisible loads data only if the visible hint has already arrived;
        // otherwise setUserVisibleHint triggers the load later.
        if(view == null){
            view = LayoutInflater.from(getActivity()).inflate(R.layout.fragment_yet_deliver, null);
            initView();
            onVisible();
        } else{
            // 因为共用一个Fragment视图，所以当前这个视图已被加载到Activity中，必须先清除后再加入Activity
            if(view.getParent()!=null){
                // Returning a view that still has a parent would make the new container's addView
                // throw, so the view is detached first.
                ViewGroup parent = (ViewGroup) view.getParent();
                parent.removeView(view);
            }
        }
        return view;
    }

    /**
     * Row clicks and the adapter's fill-logistics callback are both routed back to this fragment.
     */
    public void initView(){
        lv = (ListView) view.findViewById(R.id.lv);
        lv.setOnItemClickListener(this);
        yetDeliverAdapter = new YetDeliverAdapter(activity,mList);
        yetDeliverAdapter.setYetDeliverOnClick(this);
        lv.setAdapter(yetDeliverAdapter);
    }

    /**
     * Only stores the range and does not reload. The new dates take effect on the next list
     * request.
     */
    public void getTopParamt(String beginDate,String endDate)
    {
        this.beginDate=beginDate;
        this.endDate=endDate;
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // Only the true transition is handled; hiding the fragment leaves isvisible true and does
        // nothing.
        if (isVisibleToUser) {
            isvisible = true;
            onVisible();
        }
    }

    public void onVisible(){
        // Both checks are needed because the hint may arrive before the view exists, or the view
        // may exist before the hint. Whichever of the two comes second triggers the load.
        if(isvisible && view != null){
            getSalDeliveryLoadingActionGetSalDeliveryLoadingList();
        }
    }

    /**补录物流信息*/
    @Override
    public void fillLogisticsInfo(TruckTaskAllModle truckTaskAllModle) {
        // The row's chainid is stored under the same app-wide key that a row click uses, then the
        // edit dialog opens.
        AppContext.getInstance().put(LogisticsDeliveryFiveActivity.CLICKCHAINID,truckTaskAllModle.chainid);// 存订单连接
        showHandLogisticsDialog(truckTaskAllModle);
    }

    /**item点击事件*/
    @Override
    public void onItemClick(AdapterView<?> adapterView, View view, int position, long l) {
        // Opens the detail screen with the whole row as an extra and isLogisticsYetDeliver set to
        // true, after storing the chainid like fillLogisticsInfo does.
        TruckTaskAllModle truckTaskAllModle=(TruckTaskAllModle)mList.get(position);

        AppContext.getInstance().put(LogisticsDeliveryFiveActivity.CLICKCHAINID,truckTaskAllModle.chainid);// 存订单连接

        Intent intent=new Intent(activity,YetDeliverInfoActivity.class);
        intent.putExtra("truckTaskAllModle",truckTaskAllModle);
        intent.putExtra("isLogisticsYetDeliver",true);
        startActivity(intent);
    }


    ////-------------弹出补录物流信息处理-----------添加单个物流处理---------
    public void showHandLogisticsDialog(TruckTaskAllModle truckTaskAllModle) {
        // Each call creates a new dialog, so earlier dialogs are not reused. The window is sized
        // after show(); with factor 1.0 a 1080x1920 screen gives a 1080x1920 dialog.
        dialogHandle = new Dialog(activity, R.style.Theme_Transparent);

        LayoutInflater inflater = LayoutInflater.from(activity);
        View dialog = inflater.inflate(R.layout.dialog_five_hand_logistics, null);
        dialogHandle.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialogHandle.setContentView(dialog);

        // Showing is skipped while the host activity is finishing, because a dialog cannot be
        // shown on a window that is going away.
        if (dialogHandle != null && !dialogHandle.isShowing()
                && !activity.isFinishing()) {
            dialogHandle.show();
        }
        lisnerItem(dialog, dialogHandle,truckTaskAllModle);

        Display d = activity.getWindowManager().getDefaultDisplay(); // 获取屏幕宽、高
        WindowManager.LayoutParams p = dialogHandle.getWindow().getAttributes(); // 获取对话框当前的参数值
        p.height = (int) (d.getHeight() * 1.0); // 高度设置为屏幕的1.0
        p.width = (int) (d.getWidth() * 1.0); // 宽度设置为屏幕的1.0
        dialogHandle.getWindow().setAttributes(p);
	}

    /**
     * Binds the dialog's views, seeds the shared model from the row, and installs every click
     * handler. Handlers close over this row and this dialog.
     */
    public void lisnerItem(final View view, final Dialog dialogHandle,final TruckTaskAllModle truckTaskAllModle) {
        TextView tv_title=(TextView)view.findViewById(R.id.tv_title);
        TextView tv_cancle=(TextView)view.findViewById(R.id.tv_cancle);
        TextView tv_dfLogisticsPag=(TextView)view.findViewById(R.id.tv_dfLogisticsPag);
        TextView tv_sendLogistics=(TextView)view.findViewById(R.id.tv_sendLogistics);

        tv_logisName=(TextView)view.findViewById(R.id.tv_logisName);
        TextView tv_getInfo=(TextView)view.findViewById(R.id.tv_getInfo);
        TextView tv_oldDocno=(TextView)view.findViewById(R.id.tv_oldDocno);

        ImageView img_x=(ImageView)view.findViewById(R.id.img_x);
        ImageView img_logistics_docno=(ImageView)view.findViewById(R.id.img_logistics_docno);
        img_md=(ImageView)view.findViewById(R.id.img_md);
        img_del_md=(ImageView)view.findViewById(R.id.img_del_md);
        ImageView img_logisName=(ImageView)view.findViewById(R.id.img_logisName);

        et_logistics_docno=(EditText)view.findViewById(R.id.et_logistics_docno);
        et_money=(EditText)view.findViewById(R.id.et_money);

        final EditText et_pack_number=(EditText)view.findViewById(R.id.et_pack_number);


        LinearLayout lr_logistics_docno=(LinearLayout)view.findViewById(R.id.lr_logistics_docno);
        LinearLayout lr_money=(LinearLayout)view.findViewById(R.id.lr_money);
        LinearLayout lr_pack_number=(LinearLayout)view.findViewById(R.id.lr_pack_number);
        LinearLayout lr_sendMan=(LinearLayout)view.findViewById(R.id.lr_sendMan);

        tv_title.setText("编辑物流信息");
        tv_sendLogistics.setText("保存");

        // The replace-ship, sender, money and package rows are hidden. The money and package
        // fields are still filled below and still sent on save.
        tv_dfLogisticsPag.setVisibility(View.GONE);
        lr_sendMan.setVisibility(View.GONE);
        lr_money.setVisibility(View.GONE);
        lr_pack_number.setVisibility(View.GONE);
        ////若有物流公司,放到实体里边去
        if (!StringUtil.isSame(truckTaskAllModle.logisticsid,"0")) {
            deliverLogisticsParamtModle.logisticsid=truckTaskAllModle.logisticsid;
            deliverLogisticsParamtModle.logisticsName=truckTaskAllModle.logisticsname;
            deliverLogisticsParamtModle.dfLogisticsName=truckTaskAllModle.logisticsname;
            deliverLogisticsParamtModle.dfLogisticsid=truckTaskAllModle.logisticsid;
        } else {
            deliverLogisticsParamtModle.logisticsid=null;
            deliverLogisticsParamtModle.logisticsName=null;
            deliverLogisticsParamtModle.dfLogisticsName=null;
            deliverLogisticsParamtModle.dfLogisticsid=null;
        }
        // These fields are copied without checks, overwriting whatever an earlier dialog left in
        // the shared model.
        deliverLogisticsParamtModle.logisticsDocno=truckTaskAllModle.logisticsdocno;
        deliverLogisticsParamtModle.dsMoney=truckTaskAllModle.collectingamt;
        deliverLogisticsParamtModle.packNums=truckTaskAllModle.packageqty;
        deliverLogisticsParamtModle.sendMan=truckTaskAllModle.sendername;
        deliverLogisticsParamtModle.sendManId=truckTaskAllModle.sender;
        deliverLogisticsParamtModle.dfMan=truckTaskAllModle.sendername;
        deliverLogisticsParamtModle.dfManId=truckTaskAllModle.sender;
        deliverLogisticsParamtModle.httpPic=truckTaskAllModle.imgurl;

        tv_logisName.setText(deliverLogisticsParamtModle.logisticsName);
        et_logistics_docno.setText(deliverLogisticsParamtModle.logisticsDocno);
        et_money.setText(deliverLogisticsParamtModle.dsMoney);
        et_pack_number.setText(deliverLogisticsParamtModle.packNums);

        if (!StringUtil.isEmpty(deliverLogisticsParamtModle.httpPic)) {
            MyUILUtils.displayImage(deliverLogisticsParamtModle.httpPic,img_md);
        }
        // The delete icon reflects both picture fields as they stand at this point, with httpPic
        // already taken from the row.
        setMdDelIsVisible();

        // filePic is cleared so that save uploads only a photo picked in this dialog. The row's
        // existing image stays in httpPic.
        deliverLogisticsParamtModle.filePic="";

        img_x.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialogHandle.dismiss();
            }
        });

        tv_cancle.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialogHandle.dismiss();
            }
        });


        /**发货物流*/
        tv_sendLogistics.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The current text is read at click time, including the hidden money and package
                // fields that were seeded from the row.
                deliverLogisticsParamtModle.logisticsDocno=et_logistics_docno.getText().toString();
                deliverLogisticsParamtModle.dsMoney=et_money.getText().toString();
                deliverLogisticsParamtModle.packNums=et_pack_number.getText().toString();

                // With a new local photo, delivery runs only from the upload's success callback,
                // so imgurl carries the uploaded result. Without one, httpPic is sent as is: the
                // row's original imgurl, or an empty value after delete.
                if (!StringUtil.isEmpty(deliverLogisticsParamtModle.filePic)) {
                    getHttpImageListSeeUrl(new SucessPic() {
                        @Override
                        public void sucess() {
                            //上传成功后发货物流
                            getBatchDeliver(dialogHandle,truckTaskAllModle);
                        }
                    });
                }else
                {
                    getBatchDeliver(dialogHandle,truckTaskAllModle);
                }
            }
        });

        //物流单号扫码
        img_logistics_docno.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The scanner's result comes back with request code 99 and is read from the
                // "productId" extra.
                Intent intent = new Intent(activity, MipcaActivityCapture.class);
                intent.putExtra("morevalue",1);
                startActivityForResult(intent, 99);
            }
        });
        //拍照取图
        img_md.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The preview hint appears only when a local photo is already chosen; the popup
                // opens either way.
                if (!StringUtil.isEmpty(deliverLogisticsParamtModle.filePic)) {
                    ToastUtil.showmToast(activity, "长按图片可预览大图");
                }

                mListTemp.clear();
                mListTemp.add("相机拍照");
                mListTemp.add("手机相册选择");
                // Popup position 0 starts the camera and position 1 the gallery; the failue
                // callback does nothing.
                new SelectPicPopupWindow04(activity,3,mListTemp,new PopupSelectPositionResult() {
                    @Override
                    public void sucess(int position) {
                        switch (position) {
                            case 0:
                                //按下拍照按钮
                                String fileName = "img_"+System.currentTimeMillis() + ".jpg";
                                fileTemp = ImageUtil.takePhoto(activity,fileName);
                                break;
                            case 1:
                                //点击进入相册
                                Intent intent = new Intent(Intent.ACTION_PICK,null);
                                intent.setDataAndType(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, "image/*");
                                // Below API 19 GET_CONTENT is used. From 19 on, OPEN_DOCUMENT
                                // returns document URIs, which onActivityResult resolves for
                                // request code 2.
                                if (Build.VERSION.SDK_INT < 19) {
                                    intent.setAction(Intent.ACTION_GET_CONTENT);
                                } else {
                                    intent.setAction(Intent.ACTION_OPEN_DOCUMENT);
                                }
                                startActivityForResult(intent, 2);
                                break;
                        }
                    }

                    @Override
                    public void failue() {

                    }
                }).showAtLocation(view, Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
            }
        });
        img_md.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View view) {
                // Only a local photo can be previewed. With only a remote image the long press
                // does nothing but is still consumed by returning true.
                if (!StringUtil.isEmpty(deliverLogisticsParamtModle.filePic)) {
                    ImageUtil.loogBigPic(activity,deliverLogisticsParamtModle.filePic);
                }
                return true;
            }
        });
        img_del_md.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Both picture fields are cleared, so a later save sends an empty imgurl.
                // Displaying the empty URL clears the image view, and the delete icon is hidden.
                deliverLogisticsParamtModle.filePic="";
                deliverLogisticsParamtModle.httpPic="";
                MyUILUtils.displayImage(deliverLogisticsParamtModle.httpPic, img_md);
                setMdDelIsVisible();
            }
        });

        //获取旧单
        tv_getInfo.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                //物流运单号获取价格0
                getSalDeliveryLoadingActionGetCollectingamt(0,truckTaskAllModle);

            }
        });
        //回收旧单
        tv_oldDocno.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                //回收旧单获取价格1
                getSalDeliveryLoadingActionGetCollectingamt(1,truckTaskAllModle);
            }
        });
        //模糊查询物流
        tv_logisName.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                //获取物流公司
                ((BaseActivity) activity).showCustomDialog(0,tv_logisName.getText().toString(), 4,
                        new BaseActivity.HandleFullDialogItemClickEvent() {
                            public void itemclick(int position) {
                                // 物流公司模糊查询的对话框
                                if (((BaseActivity) activity).mListSearch != null
                                        && ((BaseActivity) activity).mListSearch.size() != 0) {
                                    Map<String, Object> items = ((BaseActivity) activity).mListSearch.get(position);
                                    deliverLogisticsParamtModle.logisticsName=StringUtil.getMapValue(items,"myname");
                                    deliverLogisticsParamtModle.logisticsid=StringUtil.getMapValue(items,"customerid");
                                    tv_logisName.setText(deliverLogisticsParamtModle.logisticsName);
                                    // 关闭对话框
                                    if (((BaseActivity) activity).mfuzzyQueryDialog != null) {
                                        ((BaseActivity) activity).mfuzzyQueryDialog.dismiss();
                                    }
                                }
                            }

                            @Override
                            public void noValueListenener() {

                            }

                            // Closes the dialog without applying the typed text to the model.
                            public void setValue(String carStr) {
                                // 关闭对话框
                                if (((BaseActivity) activity).mfuzzyQueryDialog != null) {
                                    ((BaseActivity) activity).mfuzzyQueryDialog.dismiss();
                                }
                            }
                        });
            }
        });

        //点击跳转到历史记录
        img_logisName.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // 跳转到新界面,传递数据来源(物流公司)
                Intent intent = new Intent(activity, AllSearchHistoryActivity.class);
                // The history screen is told to list freight companies; its choice comes back with
                // request code 101.
                intent.putExtra("data_source", "freight_company");
                startActivityForResult(intent, 101);
            }
        });



    }

    /**
     * The delete icon is shown when either a local or a remote image is set, and hidden only when
     * both are empty.
     */
    public void setMdDelIsVisible() {
        if (StringUtil.isEmpty(deliverLogisticsParamtModle.filePic) && StringUtil.isEmpty(deliverLogisticsParamtModle.httpPic)) {
            img_del_md.setVisibility(View.GONE);
        }else
        {
            img_del_md.setVisibility(View.VISIBLE);
        }
    }

    /**   获取收款金额  0物流获取   1回收旧单获取 */
    public void getSalDeliveryLoadingActionGetCollectingamt(int flag,TruckTaskAllModle truckTaskAllModle) {
        // Sends the row's id and the flag as text, for example "0". The response handler fills the
        // money field of the dialog opened most recently.
        showLoadDialog();
        Paramats paramats=new Paramats("SalDeliveryLoadingAction.GetCollectingamt",mUser.rentid);
        paramats.setParameter("id",truckTaskAllModle.id);/*运单id*/
        paramats.setParameter("type",flag+"");
        new ApiCaller2(new GetSalDeliveryLoadingActionGetCollectingamt(activity)).entrace(Constant.getErpUrl(activity), paramats, activity, false);
    }


    /**
     * Compresses the local photo, then posts it as a multipart upload. The upload is attempted
     * only when mUser is non-null. If compression yields a null file, or the call throws
     * synchronously, the chain stops without delivering.
     */
    public  void getHttpImageListSeeUrl(final SucessPic sucessPic)
    {
        showLoadDialog("正在上传图片...");
        if (mUser != null)
        {
            try
            {
                ImageselectorUtils.getInstence().lunBanPressTo(activity, deliverLogisticsParamtModle.filePic, new ImageselectorUtilsSucess() {
                    @Override
                    public void sucess(File file)
                    {
                        if (file == null)
                        {
                            dismissLoadDialog();
                            ToastUtil.showToast(activity, "压缩文件不存在!");
                            return;
                        }
                        ApiCaller caller = new ApiCaller(new AddUserPhotoListSeeCallback(activity,sucessPic));
                        MultipartFormEntity entity = new MultipartFormEntity(Constant.getUploadUrl(activity));
                        // The uploaded file's own name is used as the form field name.
                        entity.setFileField(file);
                        entity.setFileFieldName(file.getName());
                        caller.call(entity, activity);
                    }
                });
            }
            catch (Exception e)
            {
                e.printStackTrace();
            }
        }
    }
    /**
     * Continues the save flow after the image upload. The loading dialog is closed as soon as the
     * request is prepared, before delivery shows its own.
     */
    class AddUserPhotoListSeeCallback extends DefaultHttpCallback {
        SucessPic sucessPic;

        public AddUserPhotoListSeeCallback(Context context,SucessPic sucessPic) {
            super(context);
            this.sucessPic=sucessPic;
        }

        @Override
        public void onRequestPrepared() {
            dismissLoadDialog();
        }

        @Override
        public void onResponseSuccess(String result) {
            if (fileListSeeUrl != null)
            {
                fileListSeeUrl.delete();
            }
            // The raw response body becomes httpPic and is later sent as imgurl; the continuation
            // then runs getBatchDeliver.
            deliverLogisticsParamtModle.httpPic=result;
            if (sucessPic!=null) {
                sucessPic.sucess();
            }
        }

        @Override
        public void onResponseFailed(String result) {
            // On failure delivery does not run. The dialog stays open with filePic intact, so
            // pressing save again retries the upload.
            dismissLoadDialog();
            if (fileListSeeUrl != null)
            {
                fileListSeeUrl.delete();
            }
            dismissLoadDialog();
            ToastUtil.showmToast(activity, "上传失败,请重试", 1);
        }
    }
    /**
     * Continuation invoked after a successful upload.
     */
    public  interface SucessPic
    {
        void sucess();
    }

    /**物流发货*/
    public void getBatchDeliver(final Dialog dialogHandle,TruckTaskAllModle truckTaskAllModle)
    {
        showLoadDialog("请稍后...");
        // Edits one existing shipped record: "ids" carries the single row id and "type" is "edit".
        Paramats paramats=new Paramats("SalDeliveryLoadingAction.SalDeliveryLoadingDelivery",mUser.rentid);
        paramats.setParameter("ids",truckTaskAllModle.id);/*运单id*/
        paramats.setParameter("type","edit");/*编辑*/

        // When isreplaceship is "1" the replace sender is sent from dfManId; otherwise sender is
        // sent from sendManId. Both ids were seeded from the row's sender, so they match unless
        // something else changes the model.
        if (StringUtil.isSame(truckTaskAllModle.isreplaceship,"1")) {
            paramats.setParameter("logisticsid", deliverLogisticsParamtModle.logisticsid);/*物流公司id*/
            paramats.setParameter("replaceSender",deliverLogisticsParamtModle.dfManId);/*顶发人*/
        }else {
            paramats.setParameter("logisticsid", deliverLogisticsParamtModle.logisticsid);/*物流公司id*/
            paramats.setParameter("sender",deliverLogisticsParamtModle.sendManId);/*发货人*/
        }
        paramats.setParameter("logisticsdocno", deliverLogisticsParamtModle.logisticsDocno);/*物流单号*/
        paramats.setParameter("collectingamt", deliverLogisticsParamtModle.dsMoney);/*收款金额*/
        paramats.setParameter("packageqty", deliverLogisticsParamtModle.packNums);/*件数*/
        paramats.setParameter("isReplace",truckTaskAllModle.isreplaceship);/*是否为顶发*/
        paramats.setParameter("imgurl",deliverLogisticsParamtModle.httpPic);


        // The dialog is passed to the callback so it can be closed after a successful save.
        new ApiCaller2(new GetBatchDeliver(activity,dialogHandle)).entrace(Constant.getErpUrl(activity), paramats, activity, false);
    }

    private class GetBatchDeliver extends DefaultHttpCallback {
        Dialog dialogHandle;

        public GetBatchDeliver(Context context, Dialog dialogHandle) {
            super(context);
            this.dialogHandle=dialogHandle;
        }

        @Override
        public void onResponseSuccess(String result) {
            dismissLoadDialog();
            ReturnValue returnValue = GsonUtil.getPerson(result, ReturnValue.class);
            // Success counts only when the body parses into a ReturnValue; otherwise nothing
            // beyond closing the loading dialog happens. The edit dialog is closed and the
            // pictures cleared only if it is still showing, but the list reloads either way.
            if (returnValue != null) {
                if (dialogHandle != null && dialogHandle.isShowing() && !activity.isFinishing())
                {
                    dialogHandle.dismiss();//关闭单个物流发货的弹出框
                    deliverLogisticsParamtModle.filePic="";
                    deliverLogisticsParamtModle.httpPic="";
                }
                //刷新
                getSalDeliveryLoadingActionGetSalDeliveryLoadingList();
            }
        }

        @Override
        public void onResponseFailed(String result) {
            dismissLoadDialog();
            ReturnValue returnValue = GsonUtil.getPerson(result, ReturnValue.class);
            if (returnValue != null) {
                ToastUtil.showToast(activity, returnValue.Message);
            } else {
                ToastUtil.showToast(activity, getString(R.string.server_error));
            }
        }
    }

    /**物流已发货列表*/
    public void getSalDeliveryLoadingActionGetSalDeliveryLoadingList()
    {
        showLoadDialog();
        // Requests rows with state "2" in the stored date range, with logisticsid sent empty.
        Paramats paramats=new Paramats("SalDeliveryLoadingAction.GetSalDeliveryLoadingList",mUser.rentid);
        paramats.setParameter("beginDate",beginDate);/*开始日期*/
        paramats.setParameter("endDate",endDate);/*结束日期*/
        paramats.setParameter("state","2");/*状态:已发货*/
        paramats.setParameter("logisticsid","");/*物流公司id*/

        new ApiCaller2(new GetSalDeliveryLoadingActionGetSalDeliveryLoadingList(activity)).entrace(Constant.getErpUrl(activity), paramats, activity, false);
    }

    private class GetSalDeliveryLoadingActionGetSalDeliveryLoadingList extends DefaultHttpCallback
    {

        public GetSalDeliveryLoadingActionGetSalDeliveryLoadingList(Context context)
        {
            super(context);
        }

        @Override
        public void onResponseSuccess(String result) {
            dismissLoadDialog();
            // The list is cleared before parsing, so an unparsable body leaves an empty list.
            mList.clear();
            ReturnValue returnValue = GsonUtil.getPerson(result,ReturnValue.class);
            if (returnValue != null) {
                List<TruckTaskAllModle> mListTemp=returnValue.getPersons("table",TruckTaskAllModle.class);
                if (mListTemp != null&&mListTemp.size()!=0) {
                    mList.addAll(mListTemp);
                }
            }
            // Builds the id list with a trailing comma: rows with ids 11 and 12 give "11,12,". An
            // empty list gives "" and the remarks request is skipped.
            StringBuffer pakcageIds=new StringBuffer();
            for (int i=0;i<mList.size();i++)
            {
                pakcageIds.append(((TruckTaskAllModle)mList.get(i)).id);
                pakcageIds.append(",");
            }
            if (!StringUtil.isEmpty(pakcageIds.toString())) {
                //订单备注
                getPackageActionGetSalPackagingRemarks(pakcageIds.toString());
            }
            // The rows are shown right away; the remarks arrive later and trigger a second
            // refresh.
            yetDeliverAdapter.notifyDataSetChanged();
        }

        @Override
        public void onResponseFailed(String result) {

            dismissLoadDialog();
            // A failed load empties the list, so rows from an earlier range are not kept on
            // screen.
            mList.clear();
            ReturnValue returnValue = GsonUtil.getPerson(result,ReturnValue.class);
            if (returnValue != null)
            {
                ToastUtil.showToast(activity, returnValue.Message);
            }
            else
            {
                ToastUtil.showToast(activity, getString(R.string.server_error));
            }
            yetDeliverAdapter.notifyDataSetChanged();
        }
    }

    /**物流运单号获取价格 | 回收*/
    private class GetSalDeliveryLoadingActionGetCollectingamt extends DefaultHttpCallback
    {

        public GetSalDeliveryLoadingActionGetCollectingamt(Context context)
        {
            super(context);
        }

        @Override
        public void onResponseSuccess(String result) {
            dismissLoadDialog();
            ReturnValue returnValue = GsonUtil.getPerson(result, ReturnValue.class);
            if (returnValue != null) {
                // The collectingamt value from the response is normalized by parseEmptyNumber
                // before it replaces the money field.
                String collectingamt = returnValue.getDataFieldValue("collectingamt");
                et_money.setText(StringUtil.parseEmptyNumber(collectingamt));
            }
        }

        @Override
        public void onResponseFailed(String result) {
            dismissLoadDialog();
            ReturnValue returnValue = GsonUtil.getPerson(result, ReturnValue.class);
            if (returnValue != null) {
                ToastUtil.showToast(activity, returnValue.Message);
            } else {
                ToastUtil.showToast(activity, getString(R.string.server_error));
            }
        }
    }

    public void getPackageActionGetSalPackagingRemarks(String pakcageIds)
    {
        showLoadDialog();
        // Fetches the remarks for the comma-separated waybill ids built by the list callback.
        Paramats paramats=new Paramats("SalDeliveryLoadingAction.GetSalDeliveryLoadingRemarks",mUser.rentid);/*订单公共参数*/
        paramats.setParameter("deliveryLoadIds",pakcageIds);/*运单ids*/
        new ApiCaller2(new GetPackageActionGetSalPackagingRemarks(activity)).entrace(Constant.getErpUrl(activity), paramats, activity, false);
    }

    private class GetPackageActionGetSalPackagingRemarks extends DefaultHttpCallback {

        public GetPackageActionGetSalPackagingRemarks(Context context) {
            super(context);
        }

        @Override
        public void onResponseSuccess(String result) {
            dismissLoadDialog();
            ReturnValue returnValue = GsonUtil.getPerson(result, ReturnValue.class);
            if (returnValue != null) {
                List<Map<String, Object>> listRemarks = returnValue.getDataTableFieldValue("dt");
                // Each remark row's mid is compared with every list row's id, so all rows with a
                // matching id are updated. For example, mid "12" sets doc_remarks of the row with
                // id "12", and a null remarks value becomes "".
                for (int i=0;i<listRemarks.size();i++)
                {
                    for (int j=0;j<mList.size();j++)
                    {
                        if (listRemarks.get(i).get("mid")!=null&&StringUtil.isSame(listRemarks.get(i).get("mid").toString(),((TruckTaskAllModle) mList.get(j)).id)) {
                            ((TruckTaskAllModle) mList.get(j)).doc_remarks=listRemarks.get(i).get("remarks")!=null?listRemarks.get(i).get("remarks").toString():"";
                        }
                    }
                }
            }
            yetDeliverAdapter.notifyDataSetChanged();
            
        }

        @Override
        public void onResponseFailed(String result) {
            // On failure the loading dialog is closed and rows stay without remarks; no message is
            // shown.
            dismissLoadDialog();
            ReturnValue returnValue = GsonUtil.getPerson(result, ReturnValue.class);
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Results are dispatched by request code: 0 camera, 2 gallery, 99 scanner, 101 company
        // history. Results that are not OK are ignored.
        if (resultCode==activity.RESULT_OK&&requestCode==0)//拍照
        {
            // An empty fileTemp means no camera path was prepared, so the result is ignored.
            if (!StringUtil.isEmpty(fileTemp))
            {
                deliverLogisticsParamtModle.filePic=fileTemp;
                MyUILUtils.displayImage("file://" + deliverLogisticsParamtModle.filePic, img_md);
                setMdDelIsVisible();

                // When a QR code is found in the photo it replaces the docno text. The image is
                // decoded twice, once for the check and once for the value.
                if (!StringUtil.isEmpty(scanGetQRCode(deliverLogisticsParamtModle.filePic)))
                {
                    et_logistics_docno.setText(scanGetQRCode(deliverLogisticsParamtModle.filePic));
                }

                //刷新相册
                Uri uri = Uri.fromFile(new File(fileTemp));
                // Broadcasting a media scan of the new file lets the system's media index pick it
                // up.
                Intent intent = new Intent("android.intent.action.MEDIA_SCANNER_SCAN_FILE",uri);
                activity.sendBroadcast(intent);
            }
        }else if (requestCode==2&&resultCode==activity.RESULT_OK )//相册
        {
            Uri uri = null;
            if (data != null) {
                uri = data.getData();
            }

            String imagePath = null;
            // Below API 19 the URI is resolved by getAbsolutePath; a null result leaves filePic
            // unchanged.
            if (Build.VERSION.SDK_INT < 19) {
                imagePath = getAbsolutePath(uri, data);
                if (imagePath!=null) {
                    deliverLogisticsParamtModle.filePic = imagePath;
                }
            }else
            {
                // 如果是document类型的uri，则通过document类型的id处理
                if (DocumentsContract.isDocumentUri(activity, uri)) {
                    String docId = DocumentsContract.getDocumentId(uri);
                    if ("com.android.providers.media.documents".equals(uri.getAuthority())) {
                        // A media document id such as "image:42" splits into "42", giving the
                        // selection "_id=42" against the external images table.
                        String id = docId.split(":")[1]; // 解析出数字格式的id
                        String selection = MediaStore.Images.Media._ID + "=" + id;
                        imagePath = getImagePath(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, selection);
                    } else if ("com.android.providers.downloads.documents".equals(uri.getAuthority())) {
                        // A "raw:" id carries the file path itself. Other download document ids
                        // are parsed as a long to build the content URI; ids that are not
                        // numeric leave the path unresolved.
                        if (docId.startsWith("raw:")) {
                            // For example, "raw:/sdcard/Download/a.jpg" yields
                            // "/sdcard/Download/a.jpg".
                            imagePath = docId.substring(4);
                        } else {
                            try {
                                Uri contentUri = ContentUris.withAppendedId(Uri.parse("content://downloads/public_downloads"),
                                        Long.valueOf(docId));
                                imagePath = getImagePath(contentUri, null);
                            } catch (NumberFormatException e) {
                                imagePath = null;
                            }
                        }
                    }
                } else if ("content".equalsIgnoreCase(uri.getScheme())) {
                    //如果是content类型的uri，则使用普通方式处理
                    imagePath = getImagePath(uri, null);
                }
                // Only a resolved path replaces filePic. When resolution fails, the previous
                // filePic is redisplayed and scanned for a QR code below.
                if (imagePath!=null) {
                    deliverLogisticsParamtModle.filePic = imagePath;
                }
            }

            MyUILUtils.displayImage("file://" + deliverLogisticsParamtModle.filePic, img_md);
            setMdDelIsVisible();
            if (!StringUtil.isEmpty(scanGetQRCode(deliverLogisticsParamtModle.filePic)))
            {
                et_logistics_docno.setText(scanGetQRCode(deliverLogisticsParamtModle.filePic));
            }

        }else if (requestCode==99&&resultCode==activity.RESULT_OK)//条码扫描结果
        {
            // A missing "productId" extra leaves the docno unchanged and shows a toast instead.
            String result = data.getStringExtra("productId");
            if (result != null) {
                et_logistics_docno.setText(result);
            } else {
                ToastUtil.showToast(activity, "未扫到任何信息！");
            }
        }else if (requestCode==101&&resultCode==activity.RESULT_OK)//历史记录选择物流公司
        {
            // 处理保存
            LiShiSearchHistoryModle liShiSearchHistoryModle=(LiShiSearchHistoryModle)data.getSerializableExtra("historyModle");
            deliverLogisticsParamtModle.logisticsName=liShiSearchHistoryModle.getName();
            deliverLogisticsParamtModle.logisticsid=liShiSearchHistoryModle.getId();
            tv_logisName.setText(deliverLogisticsParamtModle.logisticsName);
        }
    }

    /**二维码识别*/
    public String scanGetQRCode(String path)
    {
        try {
            Bitmap fBitmap = BitmapFactory.decodeFile(path);
            return QRHelper.getReult(fBitmap);
        }catch (Exception e)
        {
            return "";
        }
    }

    /**小于19的取图片方式*/
    public  String getAbsolutePath(final Uri uri, final Intent _data) {
        if (uri == null) {
            return null;
        }
        String data = null;
        String scheme = uri.getScheme();
        if (scheme == null)
            data = uri.getPath();
        else if (ContentResolver.SCHEME_FILE.equals(scheme)) {
            data = uri.getPath();
        } else if (ContentResolver.SCHEME_CONTENT.equals(scheme)) {
            Cursor cursor = activity.getContentResolver().query(uri,
                    new String[]{MediaStore.Images.ImageColumns.DATA}, null,
                    null, null);
            if (null != cursor) {
                if (cursor.moveToFirst()) {
                    int index = cursor
                            .getColumnIndex(MediaStore.Images.ImageColumns.DATA);
                    if (index > -1) {
                        data = cursor.getString(index);
                    }
                }
                cursor.close();
            } else {
                Uri selectedImageUri = _data.getData();
                data = selectedImageUri.getPath();
            }
        }
        return data;
    }

    /**获取图片路径**/
    public String getImagePath(Uri uri, String selection) {
        String path = null;
        // 通过Uri和selection来获取真实的图片路径
        Cursor cursor = activity.getContentResolver().query(uri, null, selection, null, null);
        if (cursor != null) {
            if (cursor.moveToFirst()) {
                path = cursor.getString(cursor.getColumnIndex(MediaStore.Images.Media.DATA));
            }
            cursor.close();
        }
        return path;
    }
}
