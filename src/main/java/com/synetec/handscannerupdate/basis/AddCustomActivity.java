/*
 * Collects a customer's name, contact, phone, lookup choices, region and address, then sends them
 * to the ERP server as a new customer, or, when the isXiuagai extra is present, as an edit of the
 * record passed in the intent. onCreate binds the views and then initData prefills the form: with
 * the first row of each lookup when adding, or with the stored record when editing. The lookup,
 * route and region pickers fill model fields that the submit methods read once validation passes,
 * and the isLoad flag blocks a second submit until a response listener clears it. A photo of a
 * business card's front or back is shrunk and uploaded to get a URL that the submit sends. The
 * same photo goes to a recognition service whose result fills in the name, contact, address and
 * work phone.
 */
package com.synetec.handscannerupdate.basis;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.view.Gravity;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.baidu.mobstat.StatService;
import com.synetec.fiveshuttlebus.R;
import com.synetec.handscanner.http.ApiCaller;
import com.synetec.handscanner.http.ApiCaller2;
import com.synetec.handscanner.http.Constant;
import com.synetec.handscanner.http.DefaultHttpCallback;
import com.synetec.handscanner.http.MultipartFormEntity;
import com.synetec.handscanner.http.okhttp.ReturnValue;
import com.synetec.handscanner.image.ImageUtil;
import com.synetec.handscanner.manage.ui.SelectPicPopupWindow03;
import com.synetec.handscanner.model.BusinessCardRecognition;
import com.synetec.handscanner.model.BusinessCardRecognitionAddress;
import com.synetec.handscanner.model.BusinessCardRecognitionTel;
import com.synetec.handscanner.model.Paramats;
import com.synetec.handscanner.ui.BaseActivity;
import com.synetec.handscanner.util.Bimp;
import com.synetec.handscanner.util.CardRecognizeRestAPI;
import com.synetec.handscanner.util.DialogUtil;
import com.synetec.handscanner.util.FileHelper;
import com.synetec.handscanner.util.GsonUtil;
import com.synetec.handscanner.util.JsonUtil;
import com.synetec.handscanner.util.LogFactory;
import com.synetec.handscanner.util.MyDialog;
import com.synetec.handscanner.util.MyIntegerUtils;
import com.synetec.handscanner.util.MyUILUtils;
import com.synetec.handscanner.util.StringUtil;
import com.synetec.handscanner.util.ToastUtil;
import com.synetec.handscanner.util.UmengparameterUtils;
import com.synetec.handscannerupdate.basis.model.IdNameModel;
import com.synetec.handscannerupdate.basis.model.KeyModel;
import com.synetec.handscannerupdate.basis.model.SupplyDetailModel;
import com.umeng.analytics.MobclickAgent;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

// 新增客户
public class AddCustomActivity extends BaseActivity implements View.OnClickListener {

	/**
	 * Labels that show the chosen names. The submit methods read the text of tv_province and
	 * tv_supplydetail_iskehu directly, for validation and for the type code.
	 */
	private TextView tv_supplydetail_iskehu, tvTitle,

	tv_customer_pricelevel, tv_customer_jiesuan, tv_customer_wuliu,
			tv_customer_type, tv_customer_quyu,tv_customer_circuit, tv_province, tv_city,
			tv_qu;// 结算方式 物流方式
	private EditText et_addcustomer_name, et_customer_fuzeren,
			et_customer_tel, et_customer_adress, et_customer_remark;
	private ImageView iv_customer_zhengmian, iv_customer_fanmian;

	// 价格级别   结算方式
	IdNameModel pricetbModel, paymenttbModel, transtbModel, custypetbModel,
			areatbModel,circuitModel; // 物流方式 客户类型
	/**
	 * District, province and city ids from the region picker. A value of 0 means not chosen, and
	 * onClick then refuses to open the lower-level picker.
	 */
	int quyuId, provideIdStr, cityId;
	KeyModel keymodel;
	/**
	 * Any non-null value makes the submit button call updateCustomerInfo and makes initData
	 * prefill the form from mSupplyDetailModel, so this extra needs the record extra alongside it.
	 */
	private String isXiuagai;
	private SupplyDetailModel mSupplyDetailModel;// 修改
	/**
	 * Party type code: 1 for customer, 2 for supplier, 0 for both. The edit request sends it as
	 * "type" and the add request as "flag".
	 */
	private int type = 1;	
	int zhengType = 0; // 0:正面，1：反面
	/**
	 * The path of the last camera shot, read back in onActivityResult, and the uploaded card URLs
	 * sent with either request. In edit mode the URLs start from the stored record.
	 */
	public String takePhotoPathStr, cardFrontUrl, cardBackUrl;
	/**
	 * Set once a submit passes validation and cleared by the add or update listener. While it is
	 * set, the submit button only shows the loading dialog again.
	 */
	private boolean isLoad = false;
	/**
	 * Approval flag from the intent, forwarded unchanged by the edit request. The add request
	 * always sends "0" instead.
	 */
	String ispass = "";
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_u_add_custom);
		// initView must run first, because initData writes into the views that initView binds.
		initView();
		initData();
	}

	private void initData() {
		tv_supplydetail_iskehu = (TextView) findViewById(R.id.tv_supplydetail_iskehu);
		tv_supplydetail_iskehu.setOnClickListener(this);
		Intent intent = getIntent();
		isXiuagai = intent.getStringExtra("isXiuagai");
		ispass = intent.getStringExtra("ispass");
		mSupplyDetailModel = (SupplyDetailModel) intent
				.getSerializableExtra("supplyDetailModel");
		// Any incoming record sets the title, region ids, card URLs and party label, whether or
		// not edit mode is on.
		if (mSupplyDetailModel != null) {
			tvTitle.setText("客户修改");
			provideIdStr = mSupplyDetailModel.province;
			cityId = mSupplyDetailModel.municipal;
			quyuId = mSupplyDetailModel.countylevel;
			cardFrontUrl = mSupplyDetailModel.cardfronturl;
			cardBackUrl = mSupplyDetailModel.cardbackurl;
			MyUILUtils.displayImage(cardFrontUrl, iv_customer_zhengmian);
			MyUILUtils.displayImage(cardBackUrl, iv_customer_fanmian);

			// updateCustomerInfo maps this label text back to the code, and it accepts this
			// wording for code 0.
			switch (mSupplyDetailModel.type) {
			case 1:
				tv_supplydetail_iskehu.setText("客户");
				break;
			case 2:
				tv_supplydetail_iskehu.setText("供应商");
				break;
			case 0:
				tv_supplydetail_iskehu.setText("既是供应商又是客户");
				break;
			default:
				break;
			}
		}
		// Add mode only: preselects the first row of four lookup tables. The payment method is not
		// prefilled, so paymenttbModel stays null until picked, which addCustomerInfo checks.
		if (isXiuagai == null) {
			getCustomerBaseInfo(tv_customer_pricelevel,"pricetb");
			getCustomerBaseInfo(tv_customer_wuliu,"transtb");
			getCustomerBaseInfo(tv_customer_type,"custypetb");
			getCustomerBaseInfo(tv_customer_quyu,"areatb");

		}

		// Edit mode rebuilds each lookup as an IdNameModel that holds only the stored id. A lookup
		// the user leaves untouched is therefore resent with its old id, and baseInfoChosen passes
		// for all five.
		if (isXiuagai != null) {
			et_addcustomer_name.setText(mSupplyDetailModel.name);
			et_customer_fuzeren.setText(mSupplyDetailModel.linkname);
			et_customer_tel.setText(mSupplyDetailModel.mobie);
			tv_customer_pricelevel.setText(mSupplyDetailModel.pricelevel);
			tv_customer_jiesuan.setText(mSupplyDetailModel.payname);
			tv_customer_wuliu.setText(mSupplyDetailModel.transname);
			tv_customer_type.setText(mSupplyDetailModel.customertype);
			tv_customer_quyu.setText(mSupplyDetailModel.areaname);
			tv_customer_circuit.setText(mSupplyDetailModel.routename);
			tv_province.setText(mSupplyDetailModel.proname);
			tv_city.setText(mSupplyDetailModel.cityname);
			tv_qu.setText(mSupplyDetailModel.disname);
			et_customer_adress.setText(mSupplyDetailModel.address);
			et_customer_remark.setText(mSupplyDetailModel.remark);
			provideIdStr = mSupplyDetailModel.province;
			cityId = mSupplyDetailModel.municipal;
			quyuId = mSupplyDetailModel.countylevel;
			pricetbModel = new IdNameModel();
			paymenttbModel = new IdNameModel();
			transtbModel = new IdNameModel();
			custypetbModel = new IdNameModel();
			areatbModel = new IdNameModel();
			circuitModel = new IdNameModel();
			pricetbModel.id = mSupplyDetailModel.pricelevelid;
			paymenttbModel.id = mSupplyDetailModel.paymentid;
			transtbModel.id = mSupplyDetailModel.transmodeid;
			custypetbModel.id = mSupplyDetailModel.customertypeid;
			areatbModel.id = mSupplyDetailModel.areaid;
			circuitModel.id = MyIntegerUtils.parseInt(mSupplyDetailModel.routeid);
			
		}
		
		// When the record's modifyCusPriceLevel is "0", the price level label is greyed and
		// disabled, so it cannot be picked again.
		if (mSupplyDetailModel != null&&StringUtil.isSame(mSupplyDetailModel.modifyCusPriceLevel, "0")) {

			tv_customer_pricelevel.setBackgroundResource(R.color.color_e4e4e4);
			tv_customer_pricelevel.setEnabled(false);
		}
		// Gives both submit methods a route model to read even when no route was ever picked; its
		// id then keeps its default value.
		if(circuitModel==null)
		{
			circuitModel = new IdNameModel();
		}
	}

	/**
	 * Binds the views and their click listeners. Every tappable view is routed to onClick.
	 */
	private void initView() {
		findViewById(R.id.rl_back).setOnClickListener(this);
		findViewById(R.id.rl_search).setVisibility(View.GONE);
		tvTitle = (TextView) findViewById(butterknife.R.id.title);
		tvTitle.setText("新增客户");
		// The title bar's confirm text acts as the submit button.
		TextView btSubmit = (TextView) findViewById(R.id.title_sure);
		btSubmit.setOnClickListener(this);
		btSubmit.setVisibility(View.VISIBLE);

		et_addcustomer_name = (EditText) findViewById(R.id.et_addcustomer_name);
		et_customer_fuzeren = (EditText) findViewById(R.id.et_customer_fuzeren);
		et_customer_tel = (EditText) findViewById(R.id.et_customer_tel);

		tv_customer_pricelevel = (TextView) findViewById(R.id.tv_customer_pricelevel);
		tv_customer_jiesuan = (TextView) findViewById(R.id.tv_customer_jiesuan);
		tv_customer_wuliu = (TextView) findViewById(R.id.tv_customer_wuliu);
		tv_customer_type = (TextView) findViewById(R.id.tv_customer_type);
		tv_customer_quyu = (TextView) findViewById(R.id.tv_customer_quyu);
		tv_customer_circuit = (TextView) findViewById(R.id.tv_customer_circuit);
		tv_province = (TextView) findViewById(R.id.tv_province);
		tv_city = (TextView) findViewById(R.id.tv_city);
		tv_qu = (TextView) findViewById(R.id.tv_qu);
		et_customer_adress = (EditText) findViewById(R.id.et_customer_adress);
		et_customer_remark = (EditText) findViewById(R.id.et_customer_remark);
		findViewById(R.id.ly_customer_zhengmian).setOnClickListener(this);
		findViewById(R.id.ly_customer_fanmian).setOnClickListener(this);

		iv_customer_zhengmian = (ImageView) findViewById(R.id.iv_customer_zhengmian);
		iv_customer_fanmian = (ImageView) findViewById(R.id.iv_customer_fanmian);

		tv_customer_pricelevel.setOnClickListener(this);
		tv_customer_jiesuan.setOnClickListener(this);
		tv_customer_wuliu.setOnClickListener(this);
		tv_customer_type.setOnClickListener(this);
		tv_customer_quyu.setOnClickListener(this);

		tv_customer_circuit.setOnClickListener(this);
		
		tv_province.setOnClickListener(this);
		tv_city.setOnClickListener(this);
		tv_qu.setOnClickListener(this);
		
		InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);  
		imm.showSoftInputFromInputMethod(et_addcustomer_name.getWindowToken(), 0);  
	}
	
	// 获取省市区
	private void getProviceOrCityOrPlace(int provideId, final View v,
			final int tag, int kind) {
		// The loading dialog is dismissed in both callbacks.
		showLoadDialog();
		// kind selects the level (1 province, 2 city, 3 district, as onClick passes it), and
		// provideId is the parent id, 0 for provinces. The reply is cast to a list of IdNameModel.
		CommonBase.getXDSSQList(mUser, AddCustomActivity.this, new BaseResult() {
			@Override
			public void sucess(Object object) {
				dismissLoadDialog();
				if (object != null) {
					List<IdNameModel> list = (List<IdNameModel>) object;
					SelectPicPopupWindow03 pop = new SelectPicPopupWindow03(
							AddCustomActivity.this, 51, list,
							new SelectPicPopupWindow03.ClickInemListener() {
								@Override
								public void result(Object object) {
									IdNameModel nameModel = (IdNameModel) object; // 当前点击的模块
									// tag says which level was picked. Picking a province zeroes
									// the city and district, and picking a city zeroes the
									// district. Example: with province 11, city 1101 and district
									// 110101 chosen, picking a new province leaves cityId and
									// quyuId at 0, so the district picker is refused until a city
									// is picked again.
									if (tag == 0) {
										provideIdStr = nameModel.id;
										tv_province.setText(nameModel.name);
										cityId = 0;
										quyuId = 0;
										tv_city.setText("");
										tv_qu.setText("");

									} else if (tag == 1) {
										cityId = nameModel.id;
										tv_city.setText(nameModel.name);
										quyuId = 0;
										tv_qu.setText("");
									} else if (tag == 2) {
										quyuId = nameModel.id;
										tv_qu.setText(nameModel.name);
									}

								}
							});
					pop.showAtLocation(v, Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);

				}
			}

			@Override
			public void failue() {
				dismissLoadDialog();
			}
		}, provideId, kind);
	}

	/**
	 * Shows the message of the first lookup (customer type, price level, delivery mode, payment
	 * method, area) that has no choice yet; true when all five have one.
	 */
	private boolean baseInfoChosen() {
		if (custypetbModel == null) {
			ToastUtil.showToast("请补充完客户类型信息");
			return false;
		}
		if (pricetbModel == null) {
			ToastUtil.showToast("请补充完价格级别信息");
			return false;
		}
		if (transtbModel == null) {
			ToastUtil.showToast("请补充完送货方式信息");
			return false;
		}
		if (paymenttbModel == null) {
			ToastUtil.showToast("请补充完结算方式信息");
			return false;
		}
		if (areatbModel == null) {
			ToastUtil.showToast("请补充完客户区域信息");
			return false;
		}
		return true;
	}

	/**
	 * Edit request for the record whose id is sent as cid. Checks run in this order and stop at
	 * the first failure with its message: the five lookups, name, phone present, phone format,
	 * contact, province text, address. Only after all of them is isLoad set and the dialog shown,
	 * so a rejected form can be submitted again at once.
	 */
	private void updateCustomerInfo() {
		Paramats params = new Paramats("CustomerAction.CustomerEdit",
				mUser.rentid);
		params.setParameter("name", et_addcustomer_name.getText().toString());
		params.setParameter("cid", mSupplyDetailModel.id);
		params.setParameter("customertypeid", custypetbModel.id);
		if (!baseInfoChosen()) {
			return;
		}
    
		if (et_addcustomer_name.getText().toString().equals("")) {
			ToastUtil.showToast("请补充完客户名称信息");
			return;
		}
		if (et_customer_tel.getText().toString().equals("")) {
			ToastUtil.showToast("请补充完手机号信息");
			return;
		}
		if(!StringUtil.IsValidMobileNo(et_customer_tel.getText().toString()))
		{
			ToastUtil.showToast("请输入正确手机号信息");
			return;
		}
		if (et_customer_fuzeren.getText().toString().equals("")) {
			ToastUtil.showToast("请补充完负责人信息");
			return;
		}
		
		if (tv_province.getText().toString().equals("")) {
			ToastUtil.showToast("请选择省份");
			return;
		}
		if (et_customer_adress.getText().toString().equals("")) {
			ToastUtil.showToast("请补充完详细地址信息");
			return;
		}
		showLoadDialog("保存中...");
		isLoad = true;
		params.setParameter("pricelevelid", pricetbModel.id);
		params.setParameter("transmodeid", transtbModel.id);
		params.setParameter("paymentid", paymenttbModel.id);
		params.setParameter("areaid", areatbModel.id);
		
		// routeId is added only when StringUtil.isEmpty reports the route id as not empty.
		if (!StringUtil.isEmpty(circuitModel.id)) {
			params.setParameter("routeId", circuitModel.id);
		}
		params.setParameter("province", provideIdStr);
		params.setParameter("municipal", cityId);
		params.setParameter("countylevel", quyuId);
		// The address text is sent both as areaname and as address.
		params.setParameter("areaname", et_customer_adress.getText().toString());
		params.setParameter("ispass", ispass);
		params.setParameter("address", et_customer_adress.getText().toString());
		params.setParameter("companymobile", et_customer_tel.getText()
				.toString());
		params.setParameter("remark", et_customer_remark.getText().toString());
		params.setParameter("creater", mUser.userid);
		params.setParameter("linkman", et_customer_fuzeren.getText().toString());
		params.setParameter("linkid", mSupplyDetailModel.linkid);
		params.setParameter("mobie", et_customer_tel.getText().toString());
		params.setParameter("vendorxpartsid", mUser.xpartscompanyid);

		params.setParameter("cardFrontUrl", cardFrontUrl);
		params.setParameter("cardBackUrl", cardBackUrl);

		params.setParameter("isdelete", 0);
		// The type code follows the label text: "客户" gives 1, "供应商" gives 2, and either wording of
		// both gives 0. Any other text keeps the current value of type.
		String tvStr = tv_supplydetail_iskehu.getText().toString();
		if (StringUtil.isSame(tvStr, "客户")) {
			type = 1;
		} else if (StringUtil.isSame(tvStr, "供应商")) {
			type = 2;
		} else if (StringUtil.isSame(tvStr, "既是客户又是供应商")
				|| StringUtil.isSame(tvStr, "既是供应商又是客户")) {
			type = 0;
		}

		params.setParameter("type", type);
		// UpdateCustomerInfoListener receives the reply.
		new ApiCaller2(new UpdateCustomerInfoListener(this)).entrace(
				Constant.getErpUrl(this), params, this, false);
	}

	/**
	 * Requests the whole base info set. Each call carries its own tbName, so the listener keeps
	 * only that table's rows and writes the first row's name into vTextView; initData issues one
	 * such request per lookup.
	 */
	private void getCustomerBaseInfo(TextView vTextView,String tbName) {
		Paramats params = new Paramats("CustomerAction.GetCustomerBaseInfo",
				mUser.rentid);
		new ApiCaller2(new GetCustomerBaseInfoListener(this,tbName,vTextView)).entrace(
				Constant.getErpUrl(this), params, this, false);

	}

	/**
	 * Add request. Its check order differs from the edit: lookups, name, province, address, phone
	 * present, phone format, contact. Unlike the edit, it sends the type as "flag", ispass as a
	 * fixed "0", and empty organization code and licence fields, and it sends no cid or linkid.
	 */
	private void addCustomerInfo() {
		Paramats params = new Paramats("CustomerAction.CustomerAdd",
				mUser.rentid);
		params.setParameter("name", et_addcustomer_name.getText().toString());
		if (!baseInfoChosen()) {
			return;
		}
		if (et_addcustomer_name.getText().toString().equals("")) {
			ToastUtil.showToast("请补充完客户名称信息");
			return;
		}
		if (tv_province.getText().toString().equals("")) {
			ToastUtil.showToast("请选择省份");
			return;
		}
		if (et_customer_adress.getText().toString().equals("")) {
			ToastUtil.showToast("请补充完详细地址信息");
			return;
		}
		if (et_customer_tel.getText().toString().equals("")) {
			ToastUtil.showToast("请补充完手机号信息");
			return;
		}
		if(!StringUtil.IsValidMobileNo(et_customer_tel.getText().toString()))
		{
			ToastUtil.showToast("请输入正确手机号信息");
			return;
		}
		if (et_customer_fuzeren.getText().toString().equals("")) {
			ToastUtil.showToast("请补充完负责人信息");
			return;
		}
		if(!StringUtil.IsValidMobileNo(et_customer_tel.getText().toString()))
		{
			ToastUtil.showToast("请输入正确手机号信息");
			return;
		}
		showLoadDialog("保存中...");
		isLoad = true;
		params.setParameter("customertypeid", custypetbModel.id);
		params.setParameter("pricelevelid", pricetbModel.id);
		params.setParameter("transmodeid", transtbModel.id);
		params.setParameter("paymentid", paymenttbModel.id);
		params.setParameter("areaid", areatbModel.id);
		if (!StringUtil.isEmpty(circuitModel.id)) {
			params.setParameter("routeId", circuitModel.id);
		}
		params.setParameter("province", provideIdStr);
		params.setParameter("municipal", cityId);
		params.setParameter("countylevel", quyuId);
		params.setParameter("flag", type);
		params.setParameter("areaname", et_customer_adress.getText().toString());

		params.setParameter("ispass", "0");

		params.setParameter("address", et_customer_adress.getText().toString());
		params.setParameter("companymobile", et_customer_tel.getText()
				.toString());
		params.setParameter("remark", et_customer_remark.getText().toString());
		params.setParameter("creater", mUser.userid);
		params.setParameter("linkman", et_customer_fuzeren.getText().toString());
		params.setParameter("mobie", et_customer_tel.getText().toString());
		params.setParameter("organizationcode", "");// 组织机构代码
		params.setParameter("managelicence", "");
		params.setParameter("cardFrontUrl", cardFrontUrl);
		params.setParameter("cardBackUrl", cardBackUrl);
		new ApiCaller2(new AddSupplyInfoListener(this)).entrace(
				Constant.getErpUrl(this), params, this, false, false);
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {

		case R.id.rl_back:
			finish();
			break;
		case R.id.title_sure:
			// Whether to update or add depends only on whether isXiuagai is null.
			if (!isLoad) {
				if (isXiuagai != null) {
					updateCustomerInfo();
				} else {
					addCustomerInfo();
				}
			} else {
				showLoadDialog();
			}
			break;
		case R.id.ly_customer_zhengmian:
		case R.id.ly_customer_fanmian:
			// zhengType records which side the picture is for. mingpianShibei and the upload
			// callback both read it later.
			if (v.getId() == R.id.ly_customer_zhengmian) {
				zhengType = 0;
			} else {
				zhengType = 1;
			}

			MyDialog.ShowDialog(this, "请选择", new String[] { "拍照", "相册" },
					new MyDialog.DialogItemClickListener() {
						@Override
						public void confirm(String item) {
							String nameStr = null;
							if (item == "拍照") {
								// A camera shot is named img_ followed by the current time in
								// milliseconds and .jpg. The returned path is kept for
								// onActivityResult.
								nameStr = "img_"
										+ System.currentTimeMillis() + ".jpg";
								// 拍照
								takePhotoPathStr = ImageUtil.takePhoto(
										AddCustomActivity.this, nameStr);
							} else if (item == "相册") {
								// The picked image's URI comes back through onActivityResult.
								ImageUtil.choosePhoto(AddCustomActivity.this);
							}
						}
					});
			break;
		case R.id.tv_supplydetail_iskehu:
			// The picker is rebuilt on every tap of the type label.
			stockEarlyWarnType = null;
			// The picker is built without a list. Whatever it returns is written as text into the
			// label and mapped to the type code that both submit methods send.
			stockEarlyWarnType = new SelectPicPopupWindow03(
					AddCustomActivity.this, 52, null, new SelectPicPopupWindow03.ClickInemListener() {
						@Override
						public void result(Object object) {
							tv_supplydetail_iskehu.setText(object.toString());
							type = "客户".equals(object.toString()) ? 1 : "供应商".equals(object.toString()) ? 2 : 0;
						}
					});
			stockEarlyWarnType.showAtLocation(
					findViewById(R.id.tv_supplydetail_iskehu), Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL,
					0, 0);
			break;
		// 价格级别
		case R.id.tv_customer_pricelevel:
			startDlg(v, "pricetb");
			break;
		// 结算方式
		case R.id.tv_customer_jiesuan:
			startDlg(v, "paymenttb");
			break;
		// 物流方式
		case R.id.tv_customer_wuliu:
			startDlg(v, "transtb");
			break;
		case R.id.tv_customer_circuit:// 线路
			circuit(v);
			break;
		case R.id.tv_customer_type:// 客户类型
			startDlg(v, "custypetb");
			break;
		case R.id.tv_customer_quyu: // 区域
			startDlg(v, "areatb");
			break;
		case R.id.tv_province:
			getProviceOrCityOrPlace(0, v, 0, 1);
			break;
		case R.id.tv_city:
			// A city list needs a chosen province, and a district list needs both a province and a
			// city. Each request passes its parent id and its level number.
			if (provideIdStr == 0) {
				ToastUtil.showToast("请先选择省");
				return;
			}
			getProviceOrCityOrPlace(provideIdStr, v, 1, 2);
			break;
		case R.id.tv_qu:
			if (cityId == 0 || provideIdStr == 0) {
				ToastUtil.showToast("请先选择市");
				return;
			}
			getProviceOrCityOrPlace(cityId, v, 2, 3);
			break;
		}

	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// 取消
		if (resultCode != Activity.RESULT_OK) {
			return;
		}
		// 拍照
		if (resultCode == Activity.RESULT_OK
				&& requestCode == 0) {
			if (!StringUtil.isEmpty(takePhotoPathStr)) {
				mingpianShibei(takePhotoPathStr);
			}

		} else if (resultCode == Activity.RESULT_OK
				&& requestCode == 1) {
			// 选取图片
			if (data != null) {
				Uri selectedImageUri = data.getData();
				if (!StringUtil.isEmpty(selectedImageUri)) {
					// A URI that cannot be turned into a file path ends here, with no upload or
					// recognition.
					String fileStr = ImageUtil.uriConverToPath(
							getApplicationContext(), selectedImageUri);
					if (StringUtil.isEmpty(fileStr)) {
						return;
					}
					mingpianShibei(fileStr);
				}

			}
		}

	}

	// 名片识别
	private void mingpianShibei(String pathStr) {
		// This dialog stays up across the upload and the recognition. mHandler dismisses it when
		// recognition reports back, and an upload failure dismisses it as well.
		loadDialog = DialogUtil.createLoadingDialog(AddCustomActivity.this,
				"正在识别");
		if (null != loadDialog) {
			loadDialog.show();
		}
		File imagePath = null;
		Bitmap b = null;
		try {
			// The image is shrunk by Bimp, scaled by ImageUtil.zoomImage with 1024 and 768 as
			// bounds, and saved to a file. Both the upload and the recognition use that file.
			b = Bimp.revitionImageSize(pathStr);
			b = ImageUtil.zoomImage(b, 1024, 768);
			imagePath = FileHelper.saveBitmap(b);
		} catch (IOException e) {
			if (null != loadDialog) {
				loadDialog.dismiss();
			}
		}
		// With no saved file there is nothing to upload or recognize, so the dialog closes and the
		// method ends.
		if (imagePath == null) {
			if (null != loadDialog) {
				loadDialog.dismiss();
			}
			return;
		}
		if (zhengType == 0) {
			iv_customer_zhengmian.setImageBitmap(b);
			addUpload(imagePath);

		} else if (zhengType == 1) {
			iv_customer_fanmian.setImageBitmap(b);
			addUpload(imagePath);
		}
		// Recognition runs for either side, so a photo of the back can also overwrite form fields.
		addVCard(imagePath);
	}

	/**
	 * Sends the file with the user's ids and token as a multipart form, and does nothing when no
	 * user is loaded. The response body itself is taken as the image URL.
	 */
	private void addUpload(File file) {

		if (mUser != null) {
			ApiCaller apiCaller = new ApiCaller(new AddUserPhotoCallback(
					getApplicationContext()));
			// 上传文件和所需的参数
			Map<String, Object> values = new HashMap<String, Object>();
			values.put("userId", mUser.userid);
			values.put("userToken", userToken);
			values.put("chainId", mUser.chainid);
			values.put("rentId", mUser.rentid);

			MultipartFormEntity entity = new MultipartFormEntity(
					Constant.getUploadUrl(AddCustomActivity.this));
			entity.setTextFields(values);
			entity.setFileField(file);

			apiCaller.call(entity, this);
		}
	}

	/**
	 * 
	 * @ClassName: AddUserPhotoCallback
	 * @Description: 上传图片
	 * 
	 */
	class AddUserPhotoCallback extends DefaultHttpCallback {

		public AddUserPhotoCallback(Context context) {
			super(context);
		}

		@Override
		public void onRequestPrepared() {

		}

		@Override
		public void onResponseSuccess(String respBody) {
			// The side is read from zhengType when the reply arrives. An empty body leaves both
			// URLs unchanged.
			if (!StringUtil.isEmpty(respBody)) {
				if (zhengType == 0) {
					cardFrontUrl = respBody;
				} else if (zhengType == 1) {
					cardBackUrl = respBody;
				}
			}
		}

		@Override
		public void onResponseFailed(String msg) {
			// Closes the shared loading dialog unless the screen is finishing, then shows the
			// failure text.
			if (null != loadDialog && !isFinishing()) {
				loadDialog.dismiss();
			}
			ToastUtil.showToast(getApplicationContext(), msg);
		}
	}

	/**
	 * Created as an activity field, so it is bound to the main thread. The recognition thread
	 * posts here, and the form is therefore updated on the UI thread. Every message closes the
	 * loading dialog; what 1 carries the recognition JSON and what 2 carries a message to show.
	 */
	Handler mHandler = new Handler() {
		public void handleMessage(android.os.Message msg) {
			if (null != loadDialog) {
				loadDialog.dismiss();
			}
			switch (msg.what) {
			case 1:
				initdata("" + msg.obj);
				break;
			case 2:
				ToastUtil.showToast(getApplicationContext(), "" + msg.obj);
			default:
				break;
			}
		};
	};

	/**
	 * Waits for the recognition API's string result on a new thread. A non-empty result goes to
	 * mHandler as what 1; otherwise the failure text goes as what 2.
	 */
	private void addVCard(final File file) {
		new Thread(new Runnable() {
			@Override
			public void run() {
				String resultStr = CardRecognizeRestAPI.cardRecognize(file
						.getAbsolutePath());
				if (!StringUtil.isEmpty(resultStr)) {
					android.os.Message msg = new android.os.Message();
					msg.what = 1;
					msg.obj = resultStr;
					mHandler.sendMessage(msg);
				} else {
					android.os.Message msg = new android.os.Message();
					msg.what = 2;
					msg.obj = "识别失败";
					mHandler.sendMessage(msg);
				}
			}
		}).start();
	}

	/**
	 * Parses the recognition JSON with fastjson, reading the organization, formatted_name,
	 * telephone and address arrays. Any parse failure is swallowed and leaves the form as it is.
	 */
	private void initdata(String result) {
		LogFactory.createLog().i(result);
		if (!StringUtil.isEmpty(result)) {
			try {
				JSONObject jsonObject = JSON.parseObject(result);
				List<BusinessCardRecognition> organizationList = JSON
						.parseArray(jsonObject.getString("organization"),
								BusinessCardRecognition.class);
				List<BusinessCardRecognition> nameArray = JSONObject
						.parseArray(jsonObject.getString("formatted_name"),
								BusinessCardRecognition.class);
				List<BusinessCardRecognitionTel> telArray = JSONObject
						.parseArray(jsonObject.getString("telephone"),
								BusinessCardRecognitionTel.class);
				List<BusinessCardRecognitionAddress> addressArray = JSONObject
						.parseArray(jsonObject.getString("address"),
								BusinessCardRecognitionAddress.class);
				setvalue(organizationList, nameArray, telArray, addressArray);
			} catch (Exception e) {

			}
		}
	}

	private void setvalue(List<BusinessCardRecognition> organizationList,
			List<BusinessCardRecognition> nameArray,
			List<BusinessCardRecognitionTel> telArray,
			List<BusinessCardRecognitionAddress> addressArray) {

		// Each non-empty list fills one field; a missing or empty list leaves that field as typed.
		if (organizationList != null && organizationList.size() > 0) {
			BusinessCardRecognition businessCard = organizationList.get(0);

			// The organization entry's item is itself JSON, and its name value becomes the
			// customer name.
			Map<String, Object> map = JsonUtil.toMap(businessCard.item);
			et_addcustomer_name.setText(StringUtil.getMapValue(map, "name"));

		}
		if (nameArray != null && nameArray.size() > 0) {
			BusinessCardRecognition businessCard = nameArray.get(0);
			et_customer_fuzeren.setText(businessCard.item);
		}
		if (addressArray != null && addressArray.size() > 0) {
			BusinessCardRecognitionAddress businessCard = addressArray.get(0);
			// The address is country, region, locality and street joined in that order, each
			// passed through StringUtil.ifNull first.
			String addressxx = StringUtil.ifNull(businessCard.item.country)
					+ StringUtil.ifNull(businessCard.item.region)
					+ StringUtil.ifNull(businessCard.item.locality)
					+ StringUtil.ifNull(businessCard.item.street);

			et_customer_adress.setText(addressxx);
		}
		if (telArray != null && telArray.size() > 0) {
			// Only the first number whose type list includes "work" is used. A card with no work
			// number leaves the phone field unchanged.
			for (BusinessCardRecognitionTel businessCard : telArray) {
				if (JsonUtil.toJsonStrList(businessCard.item.type).contains("work")) {
					String haoma = businessCard.item.number;
					et_customer_tel.setText(haoma);
					break;
				}

			}

		}
	}

	/**
	 * Handles the add reply. On success it records the client_add_client event with both analytics
	 * services, shows the server message or a default text, and finishes with RESULT_CANCELED. On
	 * failure it clears isLoad and keeps the screen open for another try.
	 */
	private class AddSupplyInfoListener extends DefaultHttpCallback {

		public AddSupplyInfoListener(Context context) {
			super(context);
		}

		@Override
		public void onResponseSuccess(String respBody) {
			MobclickAgent.onEvent(AddCustomActivity.this,
					"client_add_client",UmengparameterUtils.setParameter());
			StatService.onEvent(AddCustomActivity.this, "client_add_client", "client_add_client", 1, UmengparameterUtils.setParameter());
			isLoad = false;
			dismissLoadDialog();
			ReturnValue addUserReturnValue = GsonUtil.getPerson(respBody,
					ReturnValue.class);
			if (addUserReturnValue != null
					&& !StringUtil.isEmpty(addUserReturnValue.Message)) {
				ToastUtil.showToast(addUserReturnValue.Message);
			} else {
				ToastUtil.showToast("添加成功");
			}
			setResult(Activity.RESULT_CANCELED);
			finish();
		}

		@Override
		public void onResponseFailed(String respBody) {
			isLoad = false;
			dismissLoadDialog();
			ReturnValue returnValue = GsonUtil.getPerson(respBody,
					ReturnValue.class);
			if (returnValue != null) {
				ToastUtil.showToast(AddCustomActivity.this, returnValue.Message);
			} else {
				ToastUtil.showToast(AddCustomActivity.this, getString(R.string.server_error));
			}
		}

	}

	/**
	 * Handles the edit reply the same way. On success it finishes with RESULT_CANCELED and an
	 * empty Intent.
	 */
	private class UpdateCustomerInfoListener extends DefaultHttpCallback {

		public UpdateCustomerInfoListener(Context context) {
			super(context);
		}

		@Override
		public void onResponseSuccess(String respBody) {
			isLoad = false;
			dismissLoadDialog();
			ReturnValue value = GsonUtil.getPerson(respBody, ReturnValue.class);
			if (value != null && !StringUtil.isEmpty(value.Message)) {

				ToastUtil.showToast(value.Message);

			} else {

				ToastUtil.showToast("修改成功");
			}
			Intent data = new Intent();
			setResult(Activity.RESULT_CANCELED, data);
			finish();
		}

		@Override
		public void onResponseFailed(String respBody) {
			isLoad = false;
			dismissLoadDialog();
			ReturnValue returnValue = GsonUtil.getPerson(respBody,
					ReturnValue.class);
			if (returnValue != null) {
				ToastUtil.showToast(AddCustomActivity.this, returnValue.Message);
			} else {
				ToastUtil.showToast(AddCustomActivity.this, getString(R.string.server_error));
			}
		}

	}

	/**
	 * The party type picker, replaced on each tap of the type label.
	 */
	SelectPicPopupWindow03 stockEarlyWarnType;

	/**
	 * Handles one base info request and keeps only the table named tbName.
	 */
	private class GetCustomerBaseInfoListener extends DefaultHttpCallback {
		String tbName;
		TextView vTextView;
		public GetCustomerBaseInfoListener(Context context,String tbName,TextView vTextView) {
			super(context);
			this.tbName = tbName;
			this.vTextView = vTextView;
		}

		@Override
		public void onResponseSuccess(String respBody) {
			ReturnValue value = GsonUtil.getPerson(respBody, ReturnValue.class);
			List<IdNameModel> provinceList = value.getPersons(tbName,IdNameModel.class);
			if (provinceList != null && provinceList.size() > 0) {
				// The first row becomes that lookup's choice and fills the label passed in.
				IdNameModel nameModel = provinceList.get(0);
				if(tbName.equals("pricetb"))
					pricetbModel = provinceList.get(0);
				else if(tbName.equals("transtb"))
					transtbModel = provinceList.get(0);
				else if(tbName.equals("custypetb"))
					custypetbModel = provinceList.get(0);
				else if(tbName.equals("areatb"))
					areatbModel = provinceList.get(0);
				vTextView.setText(nameModel.name);
			}
			// After any reply, each of these four lookups is at least an empty model, so
			// baseInfoChosen no longer stops on them even when a table came back empty. The
			// payment method is not among them and still needs a pick.
			if(pricetbModel == null)
			{
				pricetbModel = new IdNameModel();
			}
			if(transtbModel == null)
			{
				transtbModel = new IdNameModel();
			}
			if(custypetbModel == null)
			{
				custypetbModel = new IdNameModel();
			}
			if(areatbModel == null)
			{
				areatbModel = new IdNameModel();
			}
		}

		@Override
		public void onResponseFailed(String respBody) {
			// On failure it only shows a message, and the lookup keeps its current value.
			ReturnValue returnValue = GsonUtil.getPerson(respBody,
					ReturnValue.class);
			if (returnValue != null) {
				ToastUtil.showToast(AddCustomActivity.this, returnValue.Message);
			} else {
				ToastUtil.showToast(AddCustomActivity.this, getString(R.string.server_error));
			}
		}
	}

	// 线路
	private void circuit(final View v) {
		// Fetches the route list and lets the user pick one into circuitModel and the clicked
		// label. A null list shows an empty picker, and a failed fetch does nothing.
		CommonBase.getAddCustomerCircuit(mUser,AddCustomActivity.this,
				new BaseResult() {
					@Override
					public void sucess(Object object) {
						final List<IdNameModel> showTypeList = new ArrayList<IdNameModel>();
						List<IdNameModel> showTypeList2 = (List<IdNameModel>) object;
						if (showTypeList2 != null) {
							showTypeList.addAll(showTypeList2);
						}
						new SelectPicPopupWindow03(AddCustomActivity.this, 16,
								showTypeList, new SelectPicPopupWindow03.ClickInemListener() {

									@Override
									public void result(Object object) {
										IdNameModel nameModel = (IdNameModel) object;
										((TextView)v)
												.setText(nameModel.name);
										circuitModel = nameModel;
									}
								}).showAtLocation(v, Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);

					}

					@Override
					public void failue() {}

				});
	}
	private void startDlg(final View v, final String type) {
		// Loads the rows of the lookup named by type and shows them in a picker. The pick fills
		// the clicked label and the matching model field; in add mode this is the only place
		// paymenttbModel gets a value. A failed fetch does nothing.
		CommonBase.getAddCustomerList(0,mUser,AddCustomActivity.this,type ,
				new BaseResult() {
					@Override
					public void sucess(Object object) {
						final List<IdNameModel> showTypeList = new ArrayList<IdNameModel>();

						List<IdNameModel> showTypeList2 = (List<IdNameModel>) object;
						if (showTypeList2 != null) {
							showTypeList.addAll(showTypeList2);
						}
						new SelectPicPopupWindow03(AddCustomActivity.this, 16,
								showTypeList, new SelectPicPopupWindow03.ClickInemListener() {

									@Override
									public void result(Object object) {
										IdNameModel nameModel = (IdNameModel) object;
										((TextView)v)
												.setText(nameModel.name);
										// The type string decides which field receives the pick;
										// an unmatched name only updates the label.
										if(StringUtil.isSame(type, "pricetb"))
											pricetbModel = nameModel;
										else if(StringUtil.isSame(type, "paymenttb"))
											paymenttbModel = nameModel;
										else if(StringUtil.isSame(type, "transtb"))
											transtbModel = nameModel;
										else if(StringUtil.isSame(type, "custypetb"))
											custypetbModel = nameModel;
										else if(StringUtil.isSame(type, "areatb"))
											areatbModel = nameModel;
									}
								}).showAtLocation(v, Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);

					}

					@Override
					public void failue() {}

				});
	}
}
