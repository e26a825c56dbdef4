/*
 * Builds an editable form for one delivery record and keeps logisticsDeliveryUpdateModle in step
 * with it, with one TextWatcher per EditText copying its text into a model field. getTopDatas must
 * run before the view is created, because initView reads the saved record, the entry list and the
 * fallback contact entry. initView either fills the form from the saved record or starts a new
 * record from the checked entries in modles. The freight company and sender can be picked through
 * AllSearchHistoryActivity or the activity's fuzzy dialog, and one image can be attached from the
 * camera or the gallery; onActivityResult routes each result by request code.
 */
package com.synetec.handscannerupdate.market;

import android.app.Activity;
import android.app.Dialog;
import android.content.ContentUris;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.provider.DocumentsContract;
import android.provider.MediaStore;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.Display;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.synetec.fiveshuttlebus.R;
import com.synetec.handscanner.hjui.stock.MipcaActivityCapture;
import com.synetec.handscanner.image.ImageUtil;
import com.synetec.handscanner.manage.ui.SelectPicPopupWindow03;
import com.synetec.handscanner.manage.ui.SelectPicPopupWindow03.ClickInemListener;
import com.synetec.handscanner.ui.BaseActivity;
import com.synetec.handscanner.ui.BaseFragment;
import com.synetec.handscanner.util.ListUtils;
import com.synetec.handscanner.util.MyIntegerUtils;
import com.synetec.handscanner.util.MyUILUtils;
import com.synetec.handscanner.util.StringUtil;
import com.synetec.handscannerupdate.first.AllSearchHistoryActivity;
import com.synetec.handscannerupdate.mymodle.LiShiSearchHistoryModle;
import com.synetec.handscannerupdate.mymodle.LogisticsDeliveryUpdateModle;
import com.synetec.handscannerupdate.mymodle.PackForwardingModle;
import com.synetec.handscannerupdate.mymodle.YetLogisticsDocnosMolde;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class LogisticsDeliveryUpdateFragment extends BaseFragment {
    /**
     * Saved record being edited; null means a new record, which switches initView into new-record
     * mode.
     */
    YetLogisticsDocnosMolde yetLogisticsDocnosMolde;
    View view;
    Activity activity;
    TextView tv_wuLiuName, tv_faHuoYuan, tv_mianDan;
    RelativeLayout rl_mianDan;
    EditText et_wuLiuHao, et_wuLiuPhone, et_wuLiuFeiYong, et_daiShouJinEr, et_yunFei, et_jianNums, et_allZhongLiang, et_remark;
    private File photoFile;// 拍照后的照片存储的路径
    SelectPicPopupWindow03 menuWindow03;
    ImageView img_logistics, img_delete;
    /**
     * Locally decoded image; when non-null it takes priority over the remote freight_image in the
     * preview dialog.
     */
    Bitmap bmp;
    /**
     * Fallback contact source: its tel, mobie and address fill the receiver fields whenever the
     * record or a checked entry leaves them empty.
     */
    LogisticsD_InfoModle logisticsD_InfoModle;
    /**
     * Mixed list of LogisticsD_InfoModle and PackForwardingModle entries; only those with isCheck
     * set affect the receiver fields and the collectable amount.
     */
    List<Object> modles;
    TextView tv_keDaiShou;
    /**
     * Running total, reset and rebuilt on every getKDMoney call.
     */
    double d_KDMoney;
    /**
     * Scratch lists that getKDMoney clears and refills with the checked entries on each call.
     */
    List<LogisticsD_InfoModle> mListDocnoTemp=new ArrayList<LogisticsD_InfoModle>();
    List<PackForwardingModle> mListPackTemp=new ArrayList<PackForwardingModle>();
    EditText et_takeTel;
    EditText et_takeMobile;
    EditText et_takeAdress;
    String str_daiShouJinEr;
    /**
     * Model that every watcher, picker and image handler writes into; it is created once per
     * fragment instance.
     */
    LogisticsDeliveryUpdateModle logisticsDeliveryUpdateModle = new LogisticsDeliveryUpdateModle();
	@Override
	public void onAttach(Activity activity) {
		super.onAttach(activity);
		this.activity=activity;
		
	}
	
	
	/**
	 * Only stores the references. The caller must invoke it before onCreateView, because initView
	 * reads all three values; in new-record mode modles must not be null.
	 */
	public void getTopDatas(YetLogisticsDocnosMolde yetLogisticsDocnosMolde,LogisticsD_InfoModle logisticsD_InfoModle,List<Object> modles){
		this.yetLogisticsDocnosMolde=yetLogisticsDocnosMolde;
		this.logisticsD_InfoModle=logisticsD_InfoModle;
		this.modles=modles;
	}
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		view=inflater.inflate(R.layout.view_logisticsdeliveryupdate, container, false);
		initView();
		return view;
	}
	/**
	 * Binds the views and wires their click handlers, then attaches the text watchers, then fills
	 * the form; the order matters because filling calls setText, which fires the watchers and
	 * copies the values into the model.
	 */
	public void initView() {
		et_wuLiuHao=(EditText)view.findViewById(R.id.wuLiuHao);
		tv_wuLiuName=(TextView)view.findViewById(R.id.wuLiuName);
		et_wuLiuPhone=(EditText)view.findViewById(R.id.wuLiuPhone);
		et_wuLiuFeiYong=(EditText)view.findViewById(R.id.wuLiuFeiYong);
		et_daiShouJinEr=(EditText)view.findViewById(R.id.daiShouJinEr);
		et_yunFei=(EditText)view.findViewById(R.id.yunFei);
		et_jianNums=(EditText)view.findViewById(R.id.jianNums);
		et_allZhongLiang=(EditText)view.findViewById(R.id.allZhongLiang);
		tv_faHuoYuan=(TextView)view.findViewById(R.id.faHuoYuan);
		et_remark=(EditText)view.findViewById(R.id.remark);
		et_takeTel=(EditText) view.findViewById(R.id.et_takeTel);
		et_takeMobile=(EditText) view.findViewById(R.id.et_takeMobile);
		et_takeAdress=(EditText) view.findViewById(R.id.et_takeAdress);
		RelativeLayout rl_searchWuLiu=(RelativeLayout) view.findViewById(R.id.rl_searchWuLiu);
		RelativeLayout rl_searchFaHuo=(RelativeLayout) view.findViewById(R.id.rl_searchFaHuo);

		tv_keDaiShou=(TextView) view.findViewById(R.id.keDaiShou);
		rl_mianDan=(RelativeLayout) view.findViewById(R.id.rl_mianDan);
		tv_mianDan=(TextView) view.findViewById(R.id.tv_mianDan);
		img_logistics=(ImageView)view.findViewById(R.id.img_logistics);
		img_delete=(ImageView)view.findViewById(R.id.img_delete);
		view.findViewById(R.id.tv_scan).setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				// Request code 199, handled in onActivityResult by reading the "productId" extra
				// into et_wuLiuHao.
				Intent intent=new Intent(activity,MipcaActivityCapture.class);
				intent.putExtra("morevalue", 1);
				startActivityForResult(intent, 199);
			}
		});
		rl_searchWuLiu.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				// Request code 3; the result sets the company name and id and fills the company
				// phone.
				Intent intent=new Intent(activity,AllSearchHistoryActivity.class);
				intent.putExtra("data_source","freight_company");
				startActivityForResult(intent, 3);
			}
		});
		// Tag 4 in showTopEdit, so the chosen row fills the company fields.
		tv_wuLiuName.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				showTopEdit("freightCompanyName");
			}
		});
		rl_searchFaHuo.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				// Request code 4; the result sets only the sender text and faHuoYuanId.
				Intent intent=new Intent(activity,AllSearchHistoryActivity.class);
				intent.putExtra("data_source","staff");
				startActivityForResult(intent, 4);
			}
		});
		tv_faHuoYuan.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				showTopEdit("salesman");
			}
		});
		tv_keDaiShou.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				// Strips the label prefix to get the number, so "可代收:250.0" becomes "250.0";
				// setText also fires the watcher that stores it in daiShouFei.
				et_daiShouJinEr.setText(tv_keDaiShou.getText().toString().replace("可代收:", ""));
				str_daiShouJinEr=tv_keDaiShou.getText().toString().replace("可代收:", "");
			}
		});
		img_logistics.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				// The preview opens only when either a remote image or a local file is recorded.
				if(!StringUtil.isEmpty(logisticsDeliveryUpdateModle.freight_image)||!StringUtil.isEmpty(logisticsDeliveryUpdateModle.fileName)){
					final Dialog dialogHandle;
					dialogHandle =new Dialog(activity, R.style.Theme_Transparent);
					View view1=LayoutInflater.from(activity).inflate(R.layout.dialog_u_printstyle, null);
					dialogHandle.requestWindowFeature(Window.FEATURE_NO_TITLE);
					dialogHandle.setContentView(view1);
					dialogHandle.show();
					Display d =activity.getWindowManager().getDefaultDisplay();
					WindowManager.LayoutParams p = dialogHandle.getWindow().getAttributes();
					// Sizes the dialog from the display, so a 1080x1920 screen gives 972 wide by
					// 1344 high.
					p.height=(int)(d.getHeight()*0.7);
					p.width=(int)(d.getWidth()*0.9);
					dialogHandle.getWindow().setAttributes(p);
					ImageView img=(ImageView) view1.findViewById(com.synetec.common.R.id.image);
					// A locally picked bitmap wins; otherwise only a freight_image containing
					// "http" is loaded, else the image stays empty.
					if(bmp!=null){
						img.setImageBitmap(bmp);
					}else if(!StringUtil.isEmpty(logisticsDeliveryUpdateModle.freight_image)&&StringUtil.isContain(logisticsDeliveryUpdateModle.freight_image, "http")){
						MyUILUtils.displayImage(logisticsDeliveryUpdateModle.freight_image, img);
					}
					view1.findViewById(R.id.rl_x).setOnClickListener(new OnClickListener() {
						
						@Override
						public void onClick(View v) {
							dialogHandle.dismiss();
						}
					});
				}
			}
		});
		img_delete.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				// A remote image is cleared by loading an empty address into the view; a local one
				// by removing the bitmap. Both branches drop fileName and bmp and then show the
				// add control again.
				if(!StringUtil.isEmpty(logisticsDeliveryUpdateModle.freight_image)){
					logisticsDeliveryUpdateModle.freight_image="";
					logisticsDeliveryUpdateModle.fileName="";
					bmp=null;
					MyUILUtils.displayImage(logisticsDeliveryUpdateModle.freight_image, img_logistics);
				}else{
					logisticsDeliveryUpdateModle.fileName="";
					bmp=null;
					img_logistics.setImageBitmap(null);
				}
				img_delete.setVisibility(View.GONE);
				rl_mianDan.setVisibility(View.VISIBLE);
			}
		});
		rl_mianDan.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				// Opens the image source chooser; its result selects between the camera and the
				// gallery.
				menuWindow03 = new SelectPicPopupWindow03(activity,
					   69, null,
						new ClickInemListener() {
							@Override
							public void result(Object value){
								if(StringUtil.isSame(value.toString(), "拍照")){
									// Every capture goes to the same fixed file, so a new photo
									// overwrites the previous one; the parent folder is created
									// first because the camera writes straight into EXTRA_OUTPUT.
									photoFile = new File(Environment.getExternalStorageDirectory()+"/my_camera/a.jpg");
									if(!photoFile.getParentFile().exists()){
										photoFile.getParentFile().mkdirs();
									}
									Intent it = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
									it.putExtra(MediaStore.EXTRA_OUTPUT, Uri.fromFile(photoFile));  
									startActivityForResult(it, 1);
								}else if(StringUtil.isSame(value.toString(), "相册选择")){
									Intent intent=new Intent(Intent.ACTION_PICK,null);
									intent.setDataAndType(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, "image/*");  
									if (Build.VERSION.SDK_INT < 19) {
//										返回选中图片的路径
										intent.setAction(Intent.ACTION_GET_CONTENT);
							         } else {
							             intent.setAction(Intent.ACTION_OPEN_DOCUMENT);
							         }
									// Request code 2; onActivityResult resolves the returned Uri
									// to a file path.
									startActivityForResult(intent, 2);
								}
							}});
				menuWindow03.showAtLocation(view.findViewById(R.id.rl_mianDan),
					Gravity.BOTTOM | Gravity.CENTER, 0, 0);
			
					
			}
		});
		tv_mianDan.setOnClickListener(new OnClickListener() {
			
			@Override
			public void onClick(View v) {
				// Same chooser as the rl_mianDan handler, so either view starts the same image
				// flow.
				menuWindow03 = new SelectPicPopupWindow03(activity,
					   69, null,
						new ClickInemListener() {
							@Override
							public void result(Object value){
								if(StringUtil.isSame(value.toString(), "拍照")){
									photoFile = new File(Environment.getExternalStorageDirectory()+"/my_camera/a.jpg");
									if(!photoFile.getParentFile().exists()){
										photoFile.getParentFile().mkdirs();
									}
									Intent it = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
									it.putExtra(MediaStore.EXTRA_OUTPUT, Uri.fromFile(photoFile));  
									startActivityForResult(it, 1);
								}else if(StringUtil.isSame(value.toString(), "相册选择")){
									Intent intent=new Intent(Intent.ACTION_PICK,null);
									intent.setDataAndType(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, "image/*");  
									if (Build.VERSION.SDK_INT < 19) {
//										返回选中图片的路径
										intent.setAction(Intent.ACTION_GET_CONTENT);
							         } else {
							             intent.setAction(Intent.ACTION_OPEN_DOCUMENT);
							         }
									startActivityForResult(intent, 2);
								}
							}});
				menuWindow03.showAtLocation(view.findViewById(R.id.rl_mianDan),
					Gravity.BOTTOM | Gravity.CENTER, 0, 0);
			}
		});
		// Watchers must be attached before fillData or the new-record defaults run, or their
		// setText calls would not reach the model.
		setEditextChange();
		if(yetLogisticsDocnosMolde!=null){
			fillData();
		}else {
			// New records default the sender to the logged-in user.
			tv_faHuoYuan.setText(mUser.username);
			logisticsDeliveryUpdateModle.faHuoYuanId=mUser.userid;
			logisticsDeliveryUpdateModle.faHuoYuan=mUser.username;
			//如果是新建,要根据选择的单据的信息,筛选
			for(int i=0;i<modles.size();i++){
				if(modles.get(i) instanceof LogisticsD_InfoModle){
					LogisticsD_InfoModle model = (LogisticsD_InfoModle)modles.get(i);
					if(model.isCheck){
						et_takeTel.setText(StringUtil.isEmpty(model.receivetel)? logisticsD_InfoModle.tel : model.receivetel);
						et_takeMobile.setText(StringUtil.isEmpty(model.receiverphone)? logisticsD_InfoModle.mobie : model.receiverphone);
						et_takeAdress.setText(StringUtil.isEmpty(model.deliveryaddr)? logisticsD_InfoModle.address : model.deliveryaddr);
					}
				}else if(modles.get(i) instanceof PackForwardingModle){
					PackForwardingModle model = (PackForwardingModle)modles.get(i);
					if(model.isCheck){
						et_takeTel.setText(StringUtil.isEmpty(model.receivetel)? logisticsD_InfoModle.tel : model.receivetel);
						et_takeMobile.setText(StringUtil.isEmpty(model.receiverphone)? logisticsD_InfoModle.mobie : model.receiverphone);
						et_takeAdress.setText(StringUtil.isEmpty(model.deliveryaddr)? logisticsD_InfoModle.address : model.deliveryaddr);
					}
				}
			}
			// A new record starts with no collection amount, and the label shows the full sum of
			// the checked entries.
			str_daiShouJinEr="";
			et_daiShouJinEr.setText("");
			tv_keDaiShou.setText("可代收:"+getKDMoney());
		}
	}
	/**
	 * Each watcher copies the whole text into its model field after every edit, so the model
	 * always holds the current field contents, including an empty string when a field is cleared.
	 */
	public void setEditextChange() {
		et_wuLiuHao.addTextChangedListener(new TextWatcher() {
			
			@Override
			public void onTextChanged(CharSequence s, int start, int before, int count) {
			}
			
			@Override
			public void beforeTextChanged(CharSequence s, int start, int count, int after) {
			}
			
			@Override
			public void afterTextChanged(Editable s) {
						logisticsDeliveryUpdateModle.wuLiuDocno=s.toString();
			}
		});
		et_wuLiuPhone.addTextChangedListener(new TextWatcher() {
			
			@Override
			public void onTextChanged(CharSequence s, int start, int before, int count) {
			}
			
			@Override
			public void beforeTextChanged(CharSequence s, int start, int count, int after) {
			}
			
			@Override
			public void afterTextChanged(Editable s) {
						logisticsDeliveryUpdateModle.wuLiuPhone=s.toString();
			}
		});
		et_wuLiuFeiYong.addTextChangedListener(new TextWatcher() {
			
			@Override
			public void onTextChanged(CharSequence s, int start, int before, int count) {
			}
			
			@Override
			public void beforeTextChanged(CharSequence s, int start, int count, int after) {
			}
			
			@Override
			public void afterTextChanged(Editable s) {
						logisticsDeliveryUpdateModle.wuLiuFei=s.toString();
			}
		});
		et_daiShouJinEr.addTextChangedListener(new TextWatcher() {
			
			@Override
			public void onTextChanged(CharSequence s, int start, int before, int count) {
			}
			
			@Override
			public void beforeTextChanged(CharSequence s, int start, int count, int after) {
			}
			
			@Override
			public void afterTextChanged(Editable s) {
						logisticsDeliveryUpdateModle.daiShouFei=s.toString();
			}
		});
		et_yunFei.addTextChangedListener(new TextWatcher() {
			
			@Override
			public void onTextChanged(CharSequence s, int start, int before, int count) {
			}
			
			@Override
			public void beforeTextChanged(CharSequence s, int start, int count, int after) {
			}
			
			@Override
			public void afterTextChanged(Editable s) {
						// et_yunFei maps to daiDianFei, not to a field with a matching name.
						logisticsDeliveryUpdateModle.daiDianFei=s.toString();
			}
		});
		et_jianNums.addTextChangedListener(new TextWatcher() {
			
			@Override
			public void onTextChanged(CharSequence s, int start, int before, int count) {
			}
			
			@Override
			public void beforeTextChanged(CharSequence s, int start, int count, int after) {
			}
			
			@Override
			public void afterTextChanged(Editable s) {
						logisticsDeliveryUpdateModle.nums=s.toString();
			}
		});
		et_allZhongLiang.addTextChangedListener(new TextWatcher() {
			
			@Override
			public void onTextChanged(CharSequence s, int start, int before, int count) {
			}
			
			@Override
			public void beforeTextChanged(CharSequence s, int start, int count, int after) {
			}
			
			@Override
			public void afterTextChanged(Editable s) {
				logisticsDeliveryUpdateModle.weight=s.toString();
			}
		});
		et_remark.addTextChangedListener(new TextWatcher() {
			
			@Override
			public void onTextChanged(CharSequence s, int start, int before, int count) {
			}
			
			@Override
			public void beforeTextChanged(CharSequence s, int start, int count, int after) {
			}
			
			@Override
			public void afterTextChanged(Editable s) {
						logisticsDeliveryUpdateModle.remark=s.toString();
			}
		});
		et_takeTel.addTextChangedListener(new TextWatcher() {
			
			@Override
			public void onTextChanged(CharSequence s, int start, int before, int count) {
			}
			
			@Override
			public void beforeTextChanged(CharSequence s, int start, int count, int after) {
			}
			
			@Override
			public void afterTextChanged(Editable s) {
				logisticsDeliveryUpdateModle.takeTel=s.toString();
			}
		});
		et_takeMobile.addTextChangedListener(new TextWatcher() {
			
			@Override
			public void onTextChanged(CharSequence s, int start, int before, int count) {
			}
			
			@Override
			public void beforeTextChanged(CharSequence s, int start, int count, int after) {
			}
			
			@Override
			public void afterTextChanged(Editable s) {
				logisticsDeliveryUpdateModle.takeMobile=s.toString();
			}
		});
		et_takeAdress.addTextChangedListener(new TextWatcher() {
			
			@Override
			public void onTextChanged(CharSequence s, int start, int before, int count) {
			}
			
			@Override
			public void beforeTextChanged(CharSequence s, int start, int count, int after) {
			}
			
			@Override
			public void afterTextChanged(Editable s) {
				logisticsDeliveryUpdateModle.takeAdress=s.toString();
			}
		});
	}
	/**
	 * Copies the saved record into the views and the model. Company id and name are set on the
	 * model directly because tv_wuLiuName has no watcher; the EditText values reach the model
	 * through their watchers.
	 */
	private void fillData() {
		logisticsDeliveryUpdateModle.wuLiuId=yetLogisticsDocnosMolde.freightcompanyid;
		logisticsDeliveryUpdateModle.wuLiuName=yetLogisticsDocnosMolde.freightcompanyname;
		tv_wuLiuName.setText(yetLogisticsDocnosMolde.freightcompanyname);
		et_wuLiuPhone.setText(yetLogisticsDocnosMolde.freightcompanphone);
		et_wuLiuHao.setText(yetLogisticsDocnosMolde.freightcode);
		// An empty saved freight fee is shown as "0".
		et_wuLiuFeiYong.setText(StringUtil.isEmpty(yetLogisticsDocnosMolde.freightmoney)?"0":yetLogisticsDocnosMolde.freightmoney);

		et_takeTel.setText(StringUtil.isEmpty(yetLogisticsDocnosMolde.tel)? logisticsD_InfoModle.tel : yetLogisticsDocnosMolde.tel);
		et_takeMobile.setText(StringUtil.isEmpty(yetLogisticsDocnosMolde.mobile)? logisticsD_InfoModle.mobie : yetLogisticsDocnosMolde.mobile);
		et_takeAdress.setText(StringUtil.isEmpty(yetLogisticsDocnosMolde.deliveryaddr)? logisticsD_InfoModle.address : yetLogisticsDocnosMolde.deliveryaddr);

		// The label adds this record's own amount back onto the sum of the checked entries: a
		// checked sum of "100.0" and a saved behalfamt of 30 show "可代收:130.0". When modles is
		// null, only the saved amount is shown.
		str_daiShouJinEr=StringUtil.parseEmpty(yetLogisticsDocnosMolde.behalfamt);
		et_daiShouJinEr.setText(str_daiShouJinEr);
		tv_keDaiShou.setText("可代收:"+(modles!=null?(MyIntegerUtils.parseDouble(getKDMoney())+MyIntegerUtils.parseDouble(yetLogisticsDocnosMolde.behalfamt)):str_daiShouJinEr));
		et_yunFei.setText(yetLogisticsDocnosMolde.productprotectmoney);
		et_jianNums.setText(yetLogisticsDocnosMolde.packages);
		et_allZhongLiang.setText(yetLogisticsDocnosMolde.weight);
		// An empty saved sender falls back to the logged-in user for both the text and the model.
		if(StringUtil.isEmpty(yetLogisticsDocnosMolde.senduser)){
			tv_faHuoYuan.setText(mUser.username);
			logisticsDeliveryUpdateModle.faHuoYuanId=mUser.userid;
			logisticsDeliveryUpdateModle.faHuoYuan=mUser.username;
		}else{
			tv_faHuoYuan.setText(yetLogisticsDocnosMolde.senduser);
			logisticsDeliveryUpdateModle.faHuoYuanId=yetLogisticsDocnosMolde.senduserid;
			logisticsDeliveryUpdateModle.faHuoYuan=yetLogisticsDocnosMolde.senduser;
		}
		et_remark.setText(yetLogisticsDocnosMolde.remark);
		MyUILUtils.displayImage(yetLogisticsDocnosMolde.freight_image, img_logistics);
		// The remote image becomes the current attachment and any local one is dropped; the delete
		// control shows only when there is a remote image, and the add control only when there is
		// none.
		logisticsDeliveryUpdateModle.freight_image=yetLogisticsDocnosMolde.freight_image;
		bmp=null;
		logisticsDeliveryUpdateModle.fileName="";
		if(StringUtil.isEmpty(logisticsDeliveryUpdateModle.freight_image)){
			img_delete.setVisibility(View.GONE);
		}else {
			rl_mianDan.setVisibility(View.GONE);
		}
	}
	/**获取选中物流信息的可代收金额之和*/
	public String getKDMoney() {
		// Rebuilds the scratch lists from modles on each call, so it reflects the current checkbox
		// state.
		mListDocnoTemp.clear();
		mListPackTemp.clear();
		d_KDMoney = 0;
		for(int i=0;i<modles.size();i++){
			if(modles.get(i) instanceof LogisticsD_InfoModle){
				LogisticsD_InfoModle modle = (LogisticsD_InfoModle) modles.get(i);
				if(modle.isCheck){
					mListDocnoTemp.add(modle);
				}
			}else if(modles.get(i) instanceof PackForwardingModle){
				PackForwardingModle modle = (PackForwardingModle) modles.get(i);
				if(modle.isCheck){
					mListPackTemp.add(modle);
				}
			}
		}
		// Only one kind is summed: if any LogisticsD_InfoModle is checked, checked
		// PackForwardingModle entries are ignored. Checked amounts "50" and "20.5" give "70.5";
		// with nothing checked the result is "0.0".
		if(mListDocnoTemp != null && mListDocnoTemp.size() != 0){
			// The sum runs over the list returned by ListUtils.removeSameDocno, not over the raw
			// checked list.
			List<LogisticsD_InfoModle> modleList = ListUtils.removeSameDocno(mListDocnoTemp);
			for(int i=0; i<modleList.size(); i++){
				d_KDMoney += MyIntegerUtils.parseDouble(modleList.get(i).behalfamt);
			}
		}else if(mListPackTemp != null && mListPackTemp.size() != 0){
			List<PackForwardingModle> modleList = ListUtils.removeSamePack(mListPackTemp);
			for(int i=0; i<modleList.size(); i++){
				d_KDMoney +=  MyIntegerUtils.parseDouble(modleList.get(i).behalfamt);
			}
		}
		return d_KDMoney + "";
	}
	/**
	 * Shared between showTopEdit and its callback, so the callback reads the value set by the most
	 * recent call.
	 */
	int tag=0;
	private void showTopEdit(String pag) {
		// "salesman" maps to 17 and "freightCompanyName" to 4; any other value keeps the previous
		// tag.
		if(StringUtil.isSame(pag, "salesman")){
			tag=17;
		}else {
			if(StringUtil.isSame(pag, "freightCompanyName")){
				tag=4;
			}
		}
		((BaseActivity) activity).showCustomDialog(0, "",tag ,
				new BaseActivity.HandleFullDialogItemClickEvent() {

			@Override
			public void setValue(String carStr) {
				if(((BaseActivity) activity).mfuzzyQueryDialog!=null){
					((BaseActivity) activity).mfuzzyQueryDialog.dismiss();
				}
			}
			@Override
			public void itemclick(int posiontion) {
				// The clicked row is read from the activity's mListSearch by position, so it
				// depends on that list matching what the dialog shows.
				Map<String, Object> map=((BaseActivity) activity).mListSearch.get(posiontion);
				if(tag==17){
					tv_faHuoYuan.setText(map.get("username").toString());
					logisticsDeliveryUpdateModle.faHuoYuanId=map.get("userid").toString();
					logisticsDeliveryUpdateModle.faHuoYuan=map.get("username").toString();
				}else {
					if(tag==4){
						tv_wuLiuName.setText(map.get("myname").toString());
						logisticsDeliveryUpdateModle.wuLiuName=map.get("myname").toString();
						logisticsDeliveryUpdateModle.wuLiuId=map.get("customerid").toString();
						// Uses the row's "mobile" value when it is non-empty, otherwise "tel".
						et_wuLiuPhone.setText(StringUtil.parseEmpty(map.get(StringUtil.isEmpty(map.get("mobile").toString())?"tel":"mobile").toString()));
					}
				}
							
				// The dialog is dismissed after either kind of selection.
				if(((BaseActivity) activity).mfuzzyQueryDialog!=null){
					((BaseActivity) activity).mfuzzyQueryDialog.dismiss();
				}
			}
			@Override
			public void noValueListenener() {
			}
		});
	}
	
	 @Override
	 public void onActivityResult(int requestCode, int resultCode, Intent data) {
		 super.onActivityResult(requestCode, resultCode, data);
		// Scanner result: a missing "productId" leaves the field unchanged and shows a toast.
		if(requestCode==199&&resultCode==Activity.RESULT_OK){
			String str = data.getStringExtra("productId");
			if(str != null){
				// Both setText calls fire the watcher; the scanned value is the one left in
				// wuLiuDocno.
				et_wuLiuHao.setText("");
				et_wuLiuHao.setText(str);
			}else{
				Toast.makeText(activity, "未扫到任何的产品信息", Toast.LENGTH_SHORT).show();
			}
		}else if(requestCode==3 && resultCode==Activity.RESULT_OK){
			// Company history result: name and id go to the model and the phone goes to the
			// EditText, whose watcher stores it.
			LiShiSearchHistoryModle model = (LiShiSearchHistoryModle) data.getSerializableExtra("historyModle");
			tv_wuLiuName.setText(model.getName());
			logisticsDeliveryUpdateModle.wuLiuName=model.getName();
			logisticsDeliveryUpdateModle.wuLiuId=model.getId();
			et_wuLiuPhone.setText(StringUtil.parseEmpty(model.tel));
		}else if(requestCode==4&&resultCode==Activity.RESULT_OK){
			// Staff history result updates only the sender text and faHuoYuanId; faHuoYuan keeps
			// its earlier value.
			LiShiSearchHistoryModle model = (LiShiSearchHistoryModle) data.getSerializableExtra("historyModle");
			tv_faHuoYuan.setText(model.getName());
			logisticsDeliveryUpdateModle.faHuoYuanId=model.getId();
		}else if (requestCode == 1) {
			if(resultCode==Activity.RESULT_OK){
				logisticsDeliveryUpdateModle.fileName=photoFile.getPath();
				// A new local image replaces any remote one, so only one image source is held at a
				// time.
				if(!StringUtil.isEmpty(logisticsDeliveryUpdateModle.freight_image)){
					MyUILUtils.displayImage("", img_logistics);
					logisticsDeliveryUpdateModle.freight_image="";
				}
				try {
					// If decoding throws, fileName is already set but the view and the controls
					// stay as they were.
					bmp=ImageUtil.revitionImageSize(logisticsDeliveryUpdateModle.fileName);
					img_logistics.setImageBitmap(bmp);
					img_delete.setVisibility(View.VISIBLE);
					rl_mianDan.setVisibility(View.GONE);
				} catch (IOException e) {
					e.printStackTrace();
				}
			}
		} else if (requestCode == 2) {//从相册返回图片
			if(resultCode==Activity.RESULT_OK){
				String imagePath =null;
				Uri uri = data != null ? data.getData() : null;
				// Below API 19 the Uri goes through getAbsolutePath; later versions resolve
				// document URIs by provider.
				if (Build.VERSION.SDK_INT < 19) {
					imagePath = getAbsolutePath(uri, data);
					if (imagePath != null) {
						logisticsDeliveryUpdateModle.fileName=imagePath;
					}
				} else {
					if (DocumentsContract.isDocumentUri(activity, uri)) {
						String docId = DocumentsContract.getDocumentId(uri);
						if ("com.android.providers.media.documents".equals(uri.getAuthority())) {
							// Media document ids look like "image:123", so the split gives "123"
							// and the selection becomes "_id=123".
							String id = docId.split(":")[1]; // 解析出数字格式的id
							String selection = MediaStore.Images.Media._ID + "=" + id;
							imagePath = getImagePath(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, selection);
						} else if ("com.android.providers.downloads.documents".equals(uri.getAuthority())) {
							// Downloads document ids are parsed as a long. A non-numeric id leaves
							// imagePath null.
							try {
								// Downloads ids are appended to the public downloads URI as a
								// long.
								Uri contentUri = ContentUris.withAppendedId(Uri.parse("content://downloads/public_downloads"),
										Long.valueOf(docId));
								imagePath = getImagePath(contentUri, null);
							} catch (NumberFormatException e) {
								e.printStackTrace();
							}
						}
					}else if ("content".equalsIgnoreCase(uri.getScheme())) {
						// A plain content Uri that is not a document Uri is queried directly.
						imagePath = getImagePath(uri, null);
					}
					
					if (imagePath != null) {
						logisticsDeliveryUpdateModle.fileName=imagePath;
					}
				}
				// Without a path the result is ignored, and the current image and fileName stay as
				// they were.
				if (imagePath == null) {
					return;
				}
				// Same replacement as for a camera photo: a remote image is cleared before the
				// local one is shown.
				if(!StringUtil.isEmpty(logisticsDeliveryUpdateModle.freight_image)){
					MyUILUtils.displayImage("", img_logistics);
					logisticsDeliveryUpdateModle.freight_image="";
				}
				try {
					bmp=ImageUtil.revitionImageSize(logisticsDeliveryUpdateModle.fileName);
					img_logistics.setImageBitmap(bmp);
					img_delete.setVisibility(View.VISIBLE);
					rl_mianDan.setVisibility(View.GONE);
				} catch (IOException e) {
					e.printStackTrace();
				}
			}
		}
	 }
	 /**通过Uri返回文件路径*/
	 public String getAbsolutePath(final Uri uri, Intent data) {

		// Returns null for a null Uri, the Uri path for a Uri with no scheme or a file scheme, and
		// the DATA column for a content Uri; any other scheme gives null.
		if (uri == null) {
		return null;
		}
		String path = null;
		String scheme = uri.getScheme();
		if (scheme == null) {
		path = uri.getPath();
		} else if ("file".equals(scheme)) {
		path = uri.getPath();
		} else if ("content".equals(scheme)) {
		String[] pjt = { MediaStore.Images.Media.DATA };
		// A content Uri with no cursor falls back to the raw path of the intent's data Uri; a
		// cursor with no row or no DATA column gives null.
		Cursor cursor = activity.getContentResolver().query(uri, pjt, null, null, null);
		if (cursor != null) {
		if (cursor.moveToFirst()) {
		int columnIndex = cursor.getColumnIndex(MediaStore.Images.Media.DATA);
		if (columnIndex > -1) {
		path = cursor.getString(columnIndex);
		}
		}
		cursor.close();
		}else{
		path=data.getData().getPath();
		}
		}
		return path;
	}
	 /**
	  * Queries every column with the given selection and returns DATA from the first row; no
	  * cursor or no row gives null. The cursor is closed either way.
	  */
	 public String getImagePath(Uri externalContentUri, String selection) {
         String path = null;
         Cursor cursor = activity.getContentResolver().query(externalContentUri,
                 null, selection, null, null);
         if (cursor != null) {
             if (cursor.moveToFirst()) {
                 path = cursor.getString(cursor.getColumnIndex(MediaStore.Images.Media.DATA));
             }
             cursor.close();
         }
         return path;
     }
}
