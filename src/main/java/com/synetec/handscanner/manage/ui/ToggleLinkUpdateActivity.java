/*
 * Lets a logged-in user switch to another chain (intent extra "tag" equal to 1, the default) or
 * another company (any other tag), then logs in again under the choice and opens the matching home
 * screen. Chain mode loads one unpaged list into the plain ListView; a tap runs one login request
 * whose listener stamps the chosen chain onto the current user. Company mode pages results into
 * the XListView; a tap runs two requests in order, loginCompany then login2, with the first
 * listener parking response fields in activity fields that the second listener reads. Both success
 * paths blank cached AppContext entries and empty the GongSearchDao and LianMengDao tables before
 * saving the user.
 */
package com.synetec.handscanner.manage.ui;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.TextView;

import com.google.gson.Gson;
import com.synetec.fiveshuttlebus.MainFiveShuttleBusActivity;
import com.synetec.fiveshuttlebus.R;
import com.synetec.handscanner.AppContext;
import com.synetec.handscanner.db.DataUtil;
import com.synetec.handscanner.db.GongSearchDao;
import com.synetec.handscanner.db.LianMengDao;
import com.synetec.handscanner.http.ApiCaller2;
import com.synetec.handscanner.http.ApiCaller3;
import com.synetec.handscanner.http.Constant;
import com.synetec.handscanner.http.DefaultHttpCallback;
import com.synetec.handscanner.http.ErrorOrSlowHttp;
import com.synetec.handscanner.http.RequestEntity;
import com.synetec.handscanner.http.okhttp.ReturnValue;
import com.synetec.handscanner.manage.adapt.ToggleLinkUpdateAdapter;
import com.synetec.handscanner.model.ChainList;
import com.synetec.handscanner.model.Pager;
import com.synetec.handscanner.model.Paramats;
import com.synetec.handscanner.model.User;
import com.synetec.handscanner.ui.BaseActivity;
import com.synetec.handscanner.ui.HjRegisterActivity;
import com.synetec.handscanner.ui.MainActivity;
import com.synetec.handscanner.util.FinishSelectActivity;
import com.synetec.handscanner.util.GsonUtil;
import com.synetec.handscanner.util.JsonUtil;
import com.synetec.handscanner.util.LogFactory;
import com.synetec.handscanner.util.PreferencesUtils;
import com.synetec.handscanner.util.StringUtil;
import com.synetec.handscanner.util.ToastUtil;
import com.synetec.handscanner.util.XListView;
import com.synetec.handscannerupdate.mymodle.ServiceManageBean;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class ToggleLinkUpdateActivity extends BaseActivity implements View.OnClickListener, 
	AdapterView.OnItemClickListener,XListView.IXListViewListener{

	
	/**
	 * Used only in chain mode; it shares the adapter and mList with xLv, and only one of the two
	 * is visible.
	 */
	ListView lv;
	/**
	 * page is the 1-based page index for the company query: onRefresh resets it to 1 and
	 * onLoadMore increments it before the request goes out.
	 */
	int tag,page=1;
	/**
	 * Holds ChainList rows from whichever query ran last; onItemClick casts elements back to
	 * ChainList.
	 */
	List<Object>mList=new ArrayList<>();
	ToggleLinkUpdateAdapter toggleLinkUpdateAdapter;

	
	
	XListView xLv;
	/**
	 * Filled by LoginHttpListenerCompany and copied onto the new User by LoginHttpListener2, so
	 * they only hold current data after the first company-login step succeeds.
	 */
	String isERPStr= "0",isadmin="0",logintoken="",levelStr="";
	String isPass="";
	String mobile="";
	String savePass;
	/**
	 * Taken from the "Service" list of the company login response; only its first entry is copied
	 * onto the user.
	 */
	ArrayList<ServiceManageBean> serviceManage;
	/**
	 * pass is set by loginCompany and re-encrypted by login2; datecenterIdStr comes from the key
	 * table's "id" field.
	 */
	String uName,pass,datecenterIdStr;
	/**
	 * Opened in onCreate and written only after a company switch succeeds, to keep the permission
	 * strings.
	 */
	SharedPreferences mSharedPreferences;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_toggle_link_update);
		// A missing extra yields 1, so chain mode is the default.
		tag=getIntent().getIntExtra("tag", 1);
		mSharedPreferences = getSharedPreferences("qpypopedomtable",
				Context.MODE_PRIVATE);
		initView();
	}

	
	public  void   initView(){
		findViewById(R.id.rl_back).setOnClickListener(this);
		findViewById(R.id.rl_search).setVisibility(View.GONE);
		
		lv=(ListView) findViewById(R.id.lv);
		xLv=(XListView) findViewById(R.id.xLv);
		xLv.setPullRefreshEnable(true);
		xLv.setPullLoadEnable(true);
		xLv.setXListViewListener(this);
		// One adapter over mList is attached to both views, so whichever list is visible renders
		// the same data.
		toggleLinkUpdateAdapter=new ToggleLinkUpdateAdapter(this, mList);
		lv.setAdapter( toggleLinkUpdateAdapter);
		xLv.setAdapter( toggleLinkUpdateAdapter);
		
		lv.setOnItemClickListener(this);
		xLv.setOnItemClickListener(this);
		
		// Exactly 1 selects chain mode; any other value selects company mode and its paged list.
		if(tag==1){
			((TextView)findViewById(R.id.title)).setText("切换连锁");
			GetUserChains();
			xLv.setVisibility(View.GONE);
			lv.setVisibility(View.VISIBLE);
		}else{
			((TextView)findViewById(R.id.title)).setText("切换公司");
			getCompanyActionGetMyCompanys();
			xLv.setVisibility(View.VISIBLE);
			lv.setVisibility(View.GONE);
		}
		
		

	}
	
	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		
		case R.id.rl_back:
			finish();
			break;
		}
	}
	
	/** 上拉刷新下拉和加载 */
	private void onLoad() {
		// Only the refresh header is stopped here; load-more is stopped in the company callbacks.
		// onRefresh and onLoadMore call this right after issuing the request, and the success
		// callback calls it again.
		xLv.stopRefresh();
	}

	@Override
	public void onRefresh() {
		page = 1;
		getCompanyActionGetMyCompanys();
		onLoad();
	}

	@Override
	public void onLoadMore() {
		page++;
		getCompanyActionGetMyCompanys();
		onLoad();
	}
	
	/**
	 * Needs a logged-in mUser; sends its rent, chain and user ids plus token to the URL from
	 * Constant.getErpUrl, and GetUserChainsListener handles the reply.
	 */
	protected void GetUserChains(){
		if(mUser==null){
			ToastUtil.showToast(this, getString(R.string.no_login));
			return;
		}
		Paramats param = new Paramats("ChainAction.GetUserChains",mUser.rentid);
		param.setParameter("rentid", mUser.rentid);
		param.setParameter("chainid", mUser.chainid);
		param.setParameter("userid", mUser.userid);
		param.setParameter("usertoken", mUser.userToken);
	
		new ApiCaller2(new GetUserChainsListener(this)).entrace(Constant.getErpUrl(this), param, this,false);
	}
	/**
	 * Requests 10 companies per page at the current page index from the data-center service; the
	 * reply goes to GetCompanyActionGetMyCompanys.
	 */
	protected void getCompanyActionGetMyCompanys(){
		if(mUser==null){
			ToastUtil.showToast(this, getString(R.string.no_login));
			return;
		}
		Paramats param = new Paramats("CompanyAction.GetMyCompanys", mUser.rentid);
		param.setParameter("noRentId",mUser.rentid);//用户归属租户ID
		param.setParameter("dcUserId",mUser.datecenterId);//用户登录ID
		Pager pager = new Pager();
		pager.PageIndex = page;
		pager.PageSize = 10;
		param.Pager = pager;
		new ApiCaller2(new GetCompanyActionGetMyCompanys(this)).entrace("https://dc.service.example/appservice.asmx/", param, this,false,false);
	}
	/**
	 * Parses the reply's "dt" table into ChainList rows and merges them into mList according to
	 * page.
	 */
	private class GetCompanyActionGetMyCompanys extends DefaultHttpCallback {

		public GetCompanyActionGetMyCompanys(Context context) {
			super(context);
		}
		@Override
		public void onResponseSuccess(final String result) {
			dismissLoadDialog();
			ReturnValue returnValue = GsonUtil.getPerson(result, ReturnValue.class);
			List<ChainList> companyactionbean = returnValue.getPersons("dt", ChainList.class);
			onLoad();
			if (companyactionbean != null && companyactionbean.size() > 0) {// 查询到了数据
				for (int i = 0; i < companyactionbean.size(); i++) {
					// Copies companyname into name, the field LoginHttpListener also reads as the
					// chain name.
					companyactionbean.get(i).name = companyactionbean.get(i).companyname;
				}


				// Page 1 replaces the list, later pages append: a refresh puts 10 rows in, then
				// one load-more at page 2 with 10 rows makes 20.
				if (page == 1) {
					mList.clear();
				}
				// The row count is passed for a non-empty page; an empty page 1 passes -1 and an
				// empty later page passes -2.
				xLv.setResult(companyactionbean.size());
				 xLv.stopLoadMore();
				mList.addAll(companyactionbean);
				 toggleLinkUpdateAdapter.notifyDataSetChanged();
			} else {// 没有查询到数据
				// An empty first page clears the rows still shown; an empty later page keeps
				// existing rows.
				if (page == 1) {
					mList.clear();
					 toggleLinkUpdateAdapter.notifyDataSetChanged();
					 xLv.setResult(-1);
					 xLv.stopLoadMore();
				} else {
					 xLv.setResult(-2);
					 xLv.stopLoadMore();
				}


			}
		}

		@Override
		public void onResponseFailed(final String result) {
			dismissLoadDialog();
			ReturnValue returnValue = GsonUtil.getPerson(result, ReturnValue.class);
			// A reply that does not parse, or carries no Message, falls back to the generic
			// server_error text.
			if (returnValue != null && !StringUtil.isEmpty(returnValue.Message)) {
				ToastUtil.showToast(getApplicationContext(), returnValue.Message);
			} else {
				ToastUtil.showToast(getApplicationContext(), getString(R.string.server_error));
			}
			onLoad();
			// On failure only the first page clears the list; a failed load-more keeps earlier
			// pages.
			if (page == 1) {
				mList.clear();
				 toggleLinkUpdateAdapter.notifyDataSetChanged();
				 xLv.setResult(-1);
			}
			 xLv.stopLoadMore();
		}
	}
	
	
	private class GetUserChainsListener extends DefaultHttpCallback {

		public GetUserChainsListener(Context context) {
			super(context);
		}
		@Override
		public void onResponseSuccess(final String result) {
			LogFactory.createLog().i(result );
			ReturnValue returnValue = GsonUtil.getPerson(result, ReturnValue.class);
			// The chain list is replaced whole with no paging; a null reply or a missing "table"
			// leaves it empty.
			mList.clear();
			if (returnValue != null) {
				List<ChainList> chains = returnValue.getPersons("table", ChainList.class);
				if (chains != null)
					mList.addAll(chains);
			}
			toggleLinkUpdateAdapter.notifyDataSetChanged();
		}
		@Override
		public void onResponseFailed(final String result) {
			ReturnValue returnValue = GsonUtil.getPerson(result, ReturnValue.class);
			if (returnValue != null) {
				ToastUtil.showToast(ToggleLinkUpdateActivity.this, returnValue.Message);
			} else {
				ToastUtil.showToast(ToggleLinkUpdateActivity.this, getString(R.string.server_error));
			}
			// A failed chain query also leaves the list empty, after the toast.
			mList.clear();
			toggleLinkUpdateAdapter.notifyDataSetChanged();
		}
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		// The parent tells which list was tapped; xLv positions are one higher than the mList
		// index, hence position-1.
		if (parent == lv) {
			final ChainList mChainList = (ChainList) mList.get(position);
			// The stored password is decrypted here and encrypted again before it is sent.
			String pass=StringUtil.decrypt(mUser.password);
			login(pass, mChainList);
		} else if (parent == xLv) {
			 final ChainList mChainList = (ChainList) mList.get(position-1);
			 loginCompany(mUser.code , StringUtil.decrypt(mUser.password), mChainList);;
		}
	}

	/**
	 * 登陆
	 */
	private void login(String pwd, final ChainList mChainList) {
		// An empty decrypted password stops the switch before any dialog or request.
		if (StringUtil.isEmpty(pwd  )) {
			ToastUtil.showToast(getApplicationContext(), "密码不能为空");
			return;
		}
		showLoadDialog("正在切换连锁，请稍后！");

		// The request carries only code and password; the chosen chain travels to
		// LoginHttpListener and is applied locally there.
		Paramats param = new Paramats("GetShardsInFo");
		param.setParameter("code", mUser.code);
		param.setParameter("pwd", StringUtil.encrypt(pwd  ));
		
		new ApiCaller2(new LoginHttpListener(ToggleLinkUpdateActivity.this, mChainList)).entrace("https://dc.service.example/appservice.asmx/", param, this, false);

	}


	private void loginCompany(String uName, String pwd, final  ChainList mChain) {
		// Saved so login2 can encrypt the same password for the second request.
		pass = pwd;
		showLoadDialog("正在切换公司，请稍后！");

		Paramats param = new Paramats("XtUserAction.AppLogin");
		// The selected company's id is sent as the target of the login.
		param.setParameter("to_xpartsid", mChain.companyid);
		param.setParameter("code", uName);
		param.setParameter("pwd", StringUtil.encrypt(pwd));
		new ApiCaller2(new LoginHttpListenerCompany(this, mChain)).entrace("https://dc.service.example/appservice.asmx/", param, this, false);

	}

	private class LoginHttpListenerCompany extends DefaultHttpCallback {

		ChainList mChainList;
		public LoginHttpListenerCompany(Context context, ChainList mChainList) {
			super(context);
			this.mChainList =mChainList ;
		}

		@Override
		public void onResponseSuccess(String result) {
			try {
				ReturnValue returnValue = GsonUtil.getPerson(result, ReturnValue.class);

				// Key-table fields pass through ifNull, while isERP, isPass and level are read
				// with getDataFieldValue without it.
				isadmin=StringUtil.ifNull(returnValue.getDataTableFieldValue("key", "isadmin"));
				logintoken=StringUtil.ifNull(returnValue.getDataTableFieldValue("key", "logintoken"));
				datecenterIdStr=StringUtil.ifNull(returnValue.getDataTableFieldValue("key", "id"));
				String rentId = StringUtil.ifNull(returnValue.getDataTableFieldValue("key", "rentid"));
				// Parsed as a double and then truncated, so "12.0" becomes chain id 12.
				int chainid = (int)StringUtil.parseDouble(StringUtil.ifNull(returnValue.getDataTableFieldValue("key", "chainid")));
				String webservice = StringUtil.ifNull(returnValue.getDataTableFieldValue("key", "webservice"));
				isERPStr= returnValue.getDataFieldValue("isERP");
				isPass= returnValue.getDataFieldValue("isPass");
				mobile= StringUtil.ifNull(returnValue.getDataTableFieldValue("key", "mobile"));
				savePass= StringUtil.ifNull(returnValue.getDataTableFieldValue("key", "pwd"));
				levelStr= returnValue.getDataFieldValue("level");

				// Without a webservice address the flow stops here: ErrorOrSlowHttp is created, a
				// toast is shown and the dialog closes, so login2 is never called.
				if (StringUtil.isEmpty(webservice)) {
					new ErrorOrSlowHttp(ToggleLinkUpdateActivity.this);
					ToastUtil.showToast(ToggleLinkUpdateActivity.this, "账号信息异常,请联系客服人员");
					dismissLoadDialog();
					return;
				}
				List<ServiceManageBean> tips = returnValue.getPersons("Service", ServiceManageBean.class);
				serviceManage=(ArrayList<ServiceManageBean>) tips;
				// The address is saved before login2, which builds its URL from
				// Constant.getErpUrl.
				Constant.saveErpServerUrl(ToggleLinkUpdateActivity.this, webservice);
				login2(rentId, chainid, mChainList);
			}catch (Exception e){
				dismissLoadDialog();
				ToastUtil.showmToast(getApplicationContext(), "程序出错了", 1);
			}
		}

		@Override
		public void onResponseFailed(String result) {
			ReturnValue returnValue = GsonUtil.getPerson(result, ReturnValue.class);
			if (returnValue != null) {

				// State -100 reloads mUser from preferences and opens another screen: ispass "2"
				// goes to HjRegisterActivity with authentication 2, any other value to
				// MainNullRenChanActivity with the user code as linkNums.
				if (returnValue.State == -100) {
					mUser = GsonUtil.getPerson(PreferencesUtils.getData(ToggleLinkUpdateActivity.this, "USER_KEY", "USER_KEY"), User.class);
					String companyid = returnValue.getDataFieldValue("companyid");
					String companyname = returnValue.getDataFieldValue("companyname");
					Intent intent;
					String ispass = StringUtil.parseEmpty(returnValue.getDataFieldValue("ispass"));
					if (StringUtil.isSame(ispass, "2")) {//认证注册

						intent = new Intent(ToggleLinkUpdateActivity.this, HjRegisterActivity.class);
						intent.putExtra("companyid", companyid);
						intent.putExtra("companyname", companyname);
						intent.putExtra("authentication",2);
					} else {//切换入驻
						intent = new Intent(ToggleLinkUpdateActivity.this, MainNullRenChanActivity.class);
						intent.putExtra("linkNums", mUser.code);
						intent.putExtra("companyid", companyid);
						intent.putExtra("companyname", companyname);
					}
					startActivity(intent);

				} else {
					ToastUtil.showToast(getApplicationContext(), returnValue.Message);
				}

			} else {
				ToastUtil.showToast(getApplicationContext(), getString(R.string.server_error));
			}

			// The dialog is dismissed only while the activity is not finishing.
			if (!isFinishing())
				dismissLoadDialog();

		}

	}

	/**
	 * Second step of a company switch; posts rentId truncated to int, user code, encrypted pass,
	 * chainid and the device serial to the ERP URL plus "CheckLoginNew".
	 */
	public void login2(String rentId, final int chainid,  ChainList mChainList) {
		ApiCaller3 apiCaller = new ApiCaller3(new LoginHttpListener2(ToggleLinkUpdateActivity.this, mChainList));
		Map<String, Object> params = new HashMap<String, Object>();
		params.put("rentId", (int) StringUtil.parseDouble(rentId));
		params.put("userName", mUser.code);
		params.put("password", StringUtil.encrypt(pass));
		params.put("chainid", chainid);
		params.put("deviceInfo", Build.SERIAL );///设备ID
		LogFactory.createLog().i(params);
		apiCaller.call(new RequestEntity(Constant.getErpUrl(this) + "CheckLoginNew", 1, params),this);
	}

	/**
	 * Builds the new session from the CheckLoginNew reply plus the fields saved by
	 * LoginHttpListenerCompany, then routes to a home screen.
	 */
	private class LoginHttpListener2 extends DefaultHttpCallback {

		ChainList chainList;
		public LoginHttpListener2(Context context, ChainList mChainList) {
			super(context);
			this.chainList=mChainList;
		}

		@Override
		public void onResponseSuccess(String result) {
			dismissLoadDialog();
			// Closes the old home screen and every activity FinishSelectActivity tracks, then
			// blanks cached lookups with empty strings so later screens load them for the new
			// company.
			AppContext.getInstance().finishActivity(MainFiveShuttleBusActivity.class);//移除所有已经启动的Activity
            FinishSelectActivity.getInstance().finishAllActivity();
			AppContext.getInstance().put("chainInfo", "");//移除公司信息
			AppContext.getInstance().put("sldStr", "");//移除所有店铺信息
			AppContext.getInstance().put("mpurchasestate", "");//移除所有角色权限
			AppContext.getInstance().put("mUserInFo", "");//移除所有用户信息
			AppContext.getInstance().put("mLineList", "");//移除所有线路信息
			AppContext.getInstance().put("mLineList", "");// 默认线路
			AppContext.getInstance().put("mPurDeliverType", "");//采购送货方式（新增采购单送货方式）
			AppContext.getInstance().put("mSaleDeliverType", "");//销售货送货方式（新增采购单送货方式）
			AppContext.getInstance().put("mPayTypes", "");//付款方式
			AppContext.getInstance().put("mReturnReason", "");//退货原因
			AppContext.getInstance().put("mAeraType", "");//调区原因
			AppContext.getInstance().put("sldStr", "");//所有的库房信息
			AppContext.getInstance().put("default", "");//默认库房
			AppContext.getInstance().put("passenger", "");//默认客车厂商（默认厂商）
			AppContext.getInstance().put("manufactor", "");//默认商用车厂商
			AppContext.getInstance().put("commercial", "");//默认客车厂商（默认厂商）
			AppContext.getInstance().put("isScan", "");//是否扫码


			// Both local tables are emptied so stored rows do not cross over to the new company.
			GongSearchDao gongSearchDao=new GongSearchDao(ToggleLinkUpdateActivity.this);
			gongSearchDao.deleteAll();

			LianMengDao lianMengDao=new LianMengDao(ToggleLinkUpdateActivity.this);
			lianMengDao.deleteAll();

			// Kept so the catch block can restore a session if parsing leaves mUser null.
			User previousUser = mUser;
			try {
				String returnValueStr = JsonUtil.getJsonValueByKey(result, "table");
				String expireTime = JsonUtil.getJsonValueByKey(result, "expireTime");

				Gson gson = new Gson();
				// Parsed from the reply's "table" value; if this yields null, the later
				// assignments throw and the catch restores previousUser.
				mUser = gson.fromJson(returnValueStr, User.class);
				if (mUser != null) {
					userToken = mUser.userToken;
					mUser.expireTime = expireTime;
					mUser.mobile = mobile;
					mUser.isERP = isERPStr;
					mUser.isadmin = isadmin;
					mUser.logintoken = logintoken;
					mUser.level = levelStr;
					mUser.datecenterId = datecenterIdStr;
				}

				if (serviceManage != null && serviceManage.size() > 0) {

					mUser.servicename = serviceManage.get(0).servicename;
					mUser.servicesname = serviceManage.get(0).servicesname;
					mUser.servicetel = serviceManage.get(0).servicetel;
				}

				// A non-empty "pwd" from the first step replaces the password parsed here.
				if (!StringUtil.isEmpty(savePass))
					mUser.password = savePass;

				// Records the chosen company on the user before it is saved.
				mUser.to_xpartsid = chainList.companyid;

				AppContext.getInstance().put("time", System.currentTimeMillis());
				DataUtil.addUser(getApplicationContext(), mUser);
				AppContext.getInstance().setUserBean(mUser);

				String popedomStr = JsonUtil.getJsonValueByKey(result, "popedomtable");//权限
				if (!StringUtil.isEmpty(popedomStr)) {
					// Each permission string is written only when present, so an absent value
					// leaves the stored one unchanged.
					mSharedPreferences.edit().putString("qpypopedomtablestr", popedomStr).commit();//权限字符串
				}
				String reportpopedomdtstr = JsonUtil.getJsonValueByKey(result, "reportpopedomdt");//权限
				if (!StringUtil.isEmpty(reportpopedomdtstr)) {
					mSharedPreferences.edit().putString("qpyreportpopedomdtstr", reportpopedomdtstr).commit();//权限字符串
				}
				PreferencesUtils preferencesUtils = new PreferencesUtils(ToggleLinkUpdateActivity.this);
				// Resets the stored message count to "0" for the new session.
				preferencesUtils.saveData("message_number_filename", "message_number", "0");
				getUserTag();

				if (StringUtil.isEmpty("https://dc.service.example/appservice.asmx/")) {
					Intent intent = new Intent(ToggleLinkUpdateActivity.this, MainActivity.class);
					startActivity(intent);
					finish();
					return;
				}

				// appversion "1" goes straight to MainActivity and skips the level checks.
				if (mUser != null && StringUtil.isSame("1", mUser.appversion)) {//实现普通登录

					Intent intent = new Intent(ToggleLinkUpdateActivity.this, MainActivity.class);
					startActivity(intent);
					finish();
					return;
				}

				// Level is compared case-insensitively: "v1" or "V1", and likewise "v2", open
				// OneKeyRegisterIndexActivity with ispass, level and companyid; any other level
				// opens MainFiveShuttleBusActivity.
				if (!StringUtil.isEmpty(levelStr) && StringUtil.isSame(levelStr.toLowerCase(), "v1")) {//登陆成功跳转
					Intent intent = new Intent(ToggleLinkUpdateActivity.this, OneKeyRegisterIndexActivity.class);
					intent.putExtra("ispass", isPass);
					intent.putExtra("v_level", "v1");
					intent.putExtra("companyid", chainList.companyid);
					startActivity(intent);
					finish();

				} else if (!StringUtil.isEmpty(levelStr) && StringUtil.isSame(levelStr.toLowerCase(), "v2")) {//登陆成功跳转
					Intent intent = new Intent(ToggleLinkUpdateActivity.this, OneKeyRegisterIndexActivity.class);
					intent.putExtra("ispass", isPass);
					intent.putExtra("v_level", "v2");
					intent.putExtra("companyid", chainList.companyid);
					startActivity(intent);
					finish();

				} else {

					Intent intent = new Intent(ToggleLinkUpdateActivity.this, MainFiveShuttleBusActivity.class);
					startActivity(intent);
					finish();

				}
			} catch (Exception e) {
				// The dialog was dismissed at the start, so this only restores the user and shows
				// a retry toast.
				if (mUser == null)
					mUser = previousUser;
				ToastUtil.showmToast(getApplicationContext(), "请重试", 1);
			}
		}
		@Override
		public void onResponseFailed(String result) {
			LogFactory.createLog().i("登陆出错信息" + result );
			dismissLoadDialog();
			try {
				// A "state" of "0" shows the "table" text; otherwise the "table" text is shown if
				// present, else the raw reply.
				String states = JsonUtil.getJsonValueByKey(result, "state");
				String msgStr = JsonUtil.getJsonValueByKey(result, "table");
				if (StringUtil.isSame(states, "0")) {
					ToastUtil.showmToast(getApplicationContext(), msgStr, 1);
					return;
				}

				if (!StringUtil.isEmpty(msgStr)) {
					ToastUtil.showmToast(getApplicationContext(), msgStr, 1);
				} else {
					ToastUtil.showmToast(getApplicationContext(), result, 1);
				}
			} catch (Exception e) {
				ToastUtil.showmToast(getApplicationContext(), getString(R.string.server_error), 1);
			}
		}
	}

	/**
	 * Completes a chain switch: it keeps the current user, overwrites its chain fields with the
	 * tapped row and opens MainFiveShuttleBusActivity.
	 */
	private class LoginHttpListener extends DefaultHttpCallback {

		ChainList mChainList;
		public LoginHttpListener(Context context, ChainList mChainList) {
			super(context);
			this.mChainList = mChainList;
		}

		@Override
		public void onResponseSuccess(String result) {
			try {
				dismissLoadDialog();
				// The data-center id comes from the reply's key table "id" field, blank when
				// missing.
				String datecenterId = StringUtil.ifNull(GsonUtil.getPerson(result, ReturnValue.class).getDataTableFieldValue("key", "id"));
				AppContext.getInstance().finishActivity(MainFiveShuttleBusActivity.class);
				// Blanks the same kind of cached entries as the company path, including "urlStr",
				// then clears tracked activities.
				AppContext.getInstance().put("chainInfo", "");
				AppContext.getInstance().put("urlStr", "");
				AppContext.getInstance().put("mpurchasestate", "");
				AppContext.getInstance().put("mUserInFo", "");
				AppContext.getInstance().put("mLineList", "");
				AppContext.getInstance().put("mLineList", "");
				AppContext.getInstance().put("mPurDeliverType", "");
				AppContext.getInstance().put("mSaleDeliverType", "");
				AppContext.getInstance().put("mPayTypes", "");
				AppContext.getInstance().put("mReturnReason", "");
				AppContext.getInstance().put("mAeraType", "");
				AppContext.getInstance().put("sldStr", "");
				AppContext.getInstance().put("default", "");
				AppContext.getInstance().put("passenger", "");
				AppContext.getInstance().put("manufactor", "");
				AppContext.getInstance().put("commercial", "");
				AppContext.getInstance().put("isScan", "");
				AppContext.getInstance().clearActivity();

				// The row id is parsed as a double and truncated, so "7.0" becomes 7.
				int chainid = (int) StringUtil.parseDouble(mChainList.id);
				String chainname = mChainList.name;
				String xpartscompanyid;
				try {
					// 去掉小数部分，如"12.00"变为"12"
					xpartscompanyid = "" + new BigDecimal(mChainList.xpartscompanyid).setScale(2, BigDecimal.ROUND_HALF_UP).intValue();
				} catch (Exception e) {
					xpartscompanyid = mChainList.xpartscompanyid;
				}
				mUser.xpartscompanyid = xpartscompanyid;
				mUser.chainid = "" + chainid;
				mUser.chainname = chainname;
				mUser.datecenterId = datecenterId;
				DataUtil.addUser(getApplicationContext(), mUser);
				AppContext.getInstance().setUserBean(mUser);

				GongSearchDao gongSearchDao=new GongSearchDao(ToggleLinkUpdateActivity.this);
				gongSearchDao.deleteAll();

				LianMengDao lianMengDao=new LianMengDao(ToggleLinkUpdateActivity.this);
				lianMengDao.deleteAll();

				DataUtil.addUser(getApplicationContext(), mUser);
				Intent intent = new Intent(ToggleLinkUpdateActivity.this, MainFiveShuttleBusActivity.class);
				startActivity(intent);
				finish();
			} catch (Exception e) {
				ToastUtil.showmToast(getApplicationContext(), "程序出错了", 1);
			}
		}

		@Override
		public void onResponseFailed(String result) {
			// On failure the dialog closes, the user stays unchanged, and the reply's Message or
			// the generic server_error text is shown.
			dismissLoadDialog();
			ReturnValue returnValue = GsonUtil.getPerson(result, ReturnValue.class);
			if (returnValue != null) {
				ToastUtil.showToast(getApplicationContext(), returnValue.Message);
			} else {
				ToastUtil.showToast(getApplicationContext(), getString(R.string.server_error));
			}
		}
	}
}
