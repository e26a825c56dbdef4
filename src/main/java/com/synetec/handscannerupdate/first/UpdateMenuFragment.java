/*
 * Drives a side menu screen that shows the signed-in user's account, company and service contact,
 * and turns taps on its rows into navigation, dialer intents, permission-gated screens, sharing, a
 * version check and server calls. onAttach captures the host activity, which nearly every handler
 * uses as context and as the source of the user and update data; onCreateView then inflates the
 * layout and initView fills and wires it. From onResume until onDestroy, a receiver registered on
 * the inherited lbm hides or shows the renewal row. The password dialog checks its input locally,
 * posts the change, and on success logs the user out to the login screen.
 */
package com.synetec.handscannerupdate.first;

import android.app.Activity;
import android.app.Dialog;
import android.content.BroadcastReceiver;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.view.Display;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.baidu.mobstat.StatService;
import com.synetec.fiveshuttlebus.MainFiveShuttleBusActivity;
import com.synetec.fiveshuttlebus.R;
import com.synetec.handscanner.AppContext;
import com.synetec.handscanner.db.DataUtil;
import com.synetec.handscanner.http.ApiCaller2;
import com.synetec.handscanner.http.DefaultHttpCallback;
import com.synetec.handscanner.http.OnHttpListener;
import com.synetec.handscanner.http.okhttp.ReturnValue;
import com.synetec.handscanner.manage.ui.PayAboutQpyActivity;
import com.synetec.handscanner.manage.ui.TenantInformationActivity;
import com.synetec.handscanner.manage.ui.ToggleLinkUpdateActivity;
import com.synetec.handscanner.model.ChainInfo;
import com.synetec.handscanner.model.Paramats;
import com.synetec.handscanner.model.User;
import com.synetec.handscanner.ui.BaseActivity;
import com.synetec.handscanner.ui.BaseFragment;
import com.synetec.handscanner.ui.HjLoginActivity;
import com.synetec.handscanner.util.BitmapUtil;
import com.synetec.handscanner.util.CommonUtil;
import com.synetec.handscanner.util.DialogUtil;
import com.synetec.handscanner.util.GsonUtil;
import com.synetec.handscanner.util.KDXFDialogUtils;
import com.synetec.handscanner.util.PermissionManger;
import com.synetec.handscanner.util.StringUtil;
import com.synetec.handscanner.util.ToastUtil;
import com.synetec.handscanner.util.UmengparameterUtils;
import com.synetec.handscanner.util.UpdateInfoService;
import com.synetec.handscannerupdate.basis.YuangongLiansuoActivity;
import com.synetec.handscannerupdate.interface_modle.IDeviceSucess;
import com.synetec.handscannerupdate.safe.SafeActivity;
import com.umeng.analytics.MobclickAgent;
import com.umeng.socialize.ShareAction;
import com.umeng.socialize.UMShareListener;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.UMImage;

/**
 * Handles its own clicks: initView registers this fragment on every clickable row, and onClick
 * dispatches on the view id.
 */
public class UpdateMenuFragment extends BaseFragment implements View.OnClickListener {
	/**
	 * Service-manager row, kept as a field so initView can hide it when the user has no service
	 * manager name.
	 */
	View ll_service_manager;
	/**
	 * Voice-settings row, shown only on API level 21 and above.
	 */
	LinearLayout	lr_kdxuVoiceSet;
	/**
	 * Root of the inflated layout; the broadcast receiver finds the renewal row through it, and it
	 * stays null until onCreateView runs.
	 */
	View			view;
	/**
	 * tv_chain_set is refreshed from mUser in every onResume, and tv_service_manager_phone
	 * supplies the number dialed when the service row is tapped.
	 */
	TextView        tv_chain_set,tv_service_manager_phone;
	
	/**
	 * Host activity, set in onAttach only when the host is a MainFiveShuttleBusActivity; it
	 * supplies the user, the version-check fields and the context for dialogs and intents.
	 */
	MainFiveShuttleBusActivity    updateMainActivity;
	
	@Override
	public void onAttach(Activity activity) {
		super.onAttach(activity);
		// Any other host leaves the field null, and initView then skips filling in user data.
		if (activity instanceof MainFiveShuttleBusActivity) {
			updateMainActivity = (MainFiveShuttleBusActivity) activity;
		}
	}
	
	/**
	 * Chain info read from the shared AppContext map under the key "chainInfo" during initView.
	 */
	ChainInfo  chainInfo;
	
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		super.onCreateView(inflater, container, savedInstanceState);
		// Inflated with a null parent, so layout params from the container are not applied to the
		// root.
		view = inflater.inflate(R.layout.fragment_u_menu, null);
		// onAttach runs before onCreateView, so updateMainActivity is already set when initView
		// reads it.
		initView(view);
		return view;
	}

	@Override
	public void onResume() {
		super.onResume();
		// Rewritten on every resume, so a changed chainname in the inherited mUser shows up when
		// the screen comes back.
		if(tv_chain_set!=null){
			tv_chain_set.setText(mUser.chainname);
		}
		// Registers for the renewal-permission broadcast; the receiver shows or hides the renewal
		// row based on the broadcast's extra.
		IntentFilter inte = new IntentFilter("jason.broadcast.erpForbiddenInitiative");
		lbm.registerReceiver(broadcastReceiver, inte);// 注册监听
	}
	
	@Override
	public void onDestroy() {
		super.onDestroy();
		if (broadcastReceiver != null) {
			lbm.unregisterReceiver(broadcastReceiver);
		}
	}
	private void initView(View view) {

		
		// Rows that only display data stay local; only views used after initView are kept in
		// fields.
		TextView tv_company_name = (TextView) view.findViewById(R.id.tv_company_name);
		TextView tv_name = (TextView) view.findViewById(R.id.tv_name);
		TextView tv_account = (TextView) view.findViewById(R.id.tv_account);
		TextView tv_tel = (TextView) view.findViewById(R.id.tv_tel);
		TextView tv_xufei = (TextView) view.findViewById(R.id.tv_xufei);
		TextView tv_version = (TextView) view.findViewById(R.id.tv_version);
		tv_chain_set = (TextView) view.findViewById(R.id.tv_chain_set);
        TextView tv_service_manage=(TextView)view.findViewById(R.id.tv_service_manage);
        TextView tv_service_manager_name=(TextView)view.findViewById(R.id.tv_service_manager_name);
        tv_service_manager_phone=(TextView)view.findViewById(R.id.tv_service_manager_phone);
	
		view.findViewById(R.id.ly_menu_safe).setOnClickListener(this);
		view.findViewById(R.id.ly_xufei).setOnClickListener(this);
		view.findViewById(R.id.ly_about_qpyun).setOnClickListener(this);
		view.findViewById(R.id.ly_tuijian_qpyun).setOnClickListener(this);
		view.findViewById(R.id.ly_hot_line).setOnClickListener(this);
	
		view.findViewById(R.id.ly_gongdan).setOnClickListener(this);
		view.findViewById(R.id.ly_version).setOnClickListener(this);
		view.findViewById(R.id.ly_clean_catche).setOnClickListener(this);
		view.findViewById(R.id.ly_chain_set).setOnClickListener(this);
		view.findViewById(R.id.bn_switch_chain).setOnClickListener(this);
		view.findViewById(R.id.bn_exit).setOnClickListener(this);
		view.findViewById(R.id.tv_old_back).setOnClickListener(this);
		view.findViewById(R.id.lr_tag).setOnClickListener(this);
		view.findViewById(R.id.lr_editPass).setOnClickListener(this);
        ll_service_manager=view.findViewById(R.id.ll_service_manager);
        ll_service_manager.setOnClickListener(this);
		lr_kdxuVoiceSet = (LinearLayout) view.findViewById(R.id.lr_kdxuVoiceSet);
		lr_kdxuVoiceSet.setOnClickListener(this);
		// Older devices hide the voice row with GONE, so it takes no space in the menu.
		if (Build.VERSION.SDK_INT >= 21) {
			lr_kdxuVoiceSet.setVisibility(View.VISIBLE);
		} else {
			lr_kdxuVoiceSet.setVisibility(View.GONE);
		}

		if(updateMainActivity!=null){

			// Reads the user from the host, not from the inherited mUser field that the rest of
			// this class uses.
			User mUser = updateMainActivity.mUser;
			Object obj = AppContext.getInstance().get("chainInfo");
			// Only a non-null value whose string form is non-empty is cast to ChainInfo; its
			// company name is shown until rentname overwrites it below.
			if (obj != null && !StringUtil.isEmpty(obj.toString())) {
				chainInfo = (ChainInfo) obj;
				tv_company_name.setText(chainInfo.companyname);
			}
	
			tv_account.setText(mUser.code);
			tv_name.setText(mUser.username);
			tv_tel.setText(mUser.mobile);
			tv_version.setText(CommonUtil.getVersionName(updateMainActivity));
	
			// Written after the chain company name, so rentname is the value the company field
			// ends up showing.
			tv_company_name.setText(mUser.rentname);
            
            tv_service_manage.setText(StringUtil.parseEmpty(mUser.servicesname));
            tv_service_manager_name.setText(StringUtil.parseEmpty(mUser.servicename));
            tv_service_manager_phone.setText(StringUtil.parseEmpty(mUser.servicetel));

			// With no service-manager name, the whole row is hidden, so its dial handler cannot be
			// reached.
			if(StringUtil.isEmpty(mUser.servicesname)){
				ll_service_manager.setVisibility(View.GONE);
			}
		}
	}

	@Override
	public void onClick(View v) {

		// Each case handles one row id registered in initView; ids without a case fall to default
		// and do nothing.
		switch (v.getId()) {
		
		// Logout: logs the exit event to both analytics SDKs, clears the saved user, starts the
		// login screen, then runs AppContext.clearActivity and finishes the host so the menu is
		// not left behind it.
		case R.id.bn_exit:
			// 友盟统计
			MobclickAgent.onEvent(updateMainActivity, "sideslip_exit_sys", UmengparameterUtils.setParameter());
			// 百度统计
			StatService.onEvent(updateMainActivity, "sideslip_exit_sys", "sideslip_exit_sys", 1,
					UmengparameterUtils.setParameter());
			// 退出时清空登录信息
			DataUtil.clearCurrentUser(updateMainActivity);
		
			Intent intent = new Intent(updateMainActivity, HjLoginActivity.class);
			
			startActivity(intent);
			AppContext.getInstance().clearActivity();
			

			updateMainActivity.finish();
			break;
		
		case R.id.tv_old_back:
			ToastUtil.showToast(updateMainActivity, "不支持旧版本，请使用新版本");
			break;
		
		// Opens the chain-switch screen with the int extra "tag" set to 1.
		case R.id.bn_switch_chain:// 切换链商
			// 友盟统计
			MobclickAgent.onEvent(updateMainActivity, "sideslip_cut_chain", UmengparameterUtils.setParameter());
			// 百度统计
			StatService.onEvent(updateMainActivity, "sideslip_cut_chain", "sideslip_cut_chain", 1,
					UmengparameterUtils.setParameter());

			Intent switchChainIntent = new Intent(updateMainActivity, ToggleLinkUpdateActivity.class);
			switchChainIntent.putExtra("tag", 1);
			startActivity(switchChainIntent);
			break;
		case R.id.ll_service_manager:
				// 友盟统计
				MobclickAgent.onEvent(updateMainActivity, "sideslip_service_tel", UmengparameterUtils.setParameter());
				// 百度统计
				StatService.onEvent(updateMainActivity, "sideslip_service_tel", "sideslip_service_tel", 1,
						UmengparameterUtils.setParameter());
			// ACTION_DIAL opens the dialer with the shown number prefilled; the user still places
			// the call, so no call permission is needed.
			startActivity(new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" +tv_service_manager_phone.getText().toString())));
			break;
		
		case R.id.ly_menu_safe:// 安全中心

			// Opens the security center only if the right check for the security module code with
			// the browse permission code succeeds. On failure, the reply is parsed as a
			// ReturnValue and its Message is toasted, or a generic server-error string is shown
			// when parsing yields null.
			BaseActivity.checkUpdataMobileRight(getActivity(), mUser, getResources().getString(R.string.anquanmodule_code),
					getResources().getString(R.string.popedom_code_liulan), new BaseActivity.CheckTight() {

				@Override
				public void sucess(String reuslt) {
					startActivity(new Intent(updateMainActivity, SafeActivity.class));
				}

				@Override
				public void failure(String reuslt) {
					ReturnValue data = GsonUtil.getPerson(reuslt, ReturnValue.class);
					if (data != null) {
						ToastUtil.showToast(getActivity(), data.Message);
					} else {
						ToastUtil.showToast(getActivity(), getString(R.string.server_error));
					}
				}
			});

			break;

		case R.id.ly_about_qpyun:// 关于我们
			
			startActivity(new Intent(updateMainActivity,PayAboutQpyActivity.class));
			break;
		
		case R.id.ly_xufei:// 公司续费
			companyActionAllowInitiativeRenew();
			break;
		

		case R.id.ly_chain_set:

			// Same right check as the security center, using the chain module code, and it gates
			// the staff chain screen.
			BaseActivity.checkUpdataMobileRight(getActivity(), mUser, getResources().getString(R.string.liansuomodule_code),
					getResources().getString(R.string.popedom_code_liulan), new BaseActivity.CheckTight() {

				@Override
				public void sucess(String reuslt) {
					Intent intent = new Intent(updateMainActivity, YuangongLiansuoActivity.class);
					startActivity(intent);
				}

				@Override
				public void failure(String reuslt) {
					ReturnValue data = GsonUtil.getPerson(reuslt, ReturnValue.class);
					if (data != null) {
						ToastUtil.showToast(getActivity(), data.Message);
					} else {
						ToastUtil.showToast(getActivity(), getString(R.string.server_error));
					}
				}
			});

			break;
		case R.id.lr_kdxuVoiceSet:// 快点续语音

			// Hands a download link for the voice app to the shared singleton dialog helper.
			KDXFDialogUtils.getInstence().kdxfDialog(getActivity(), "https://downloads.example/app/kdxu3.0/kdxu3.0_1.apk", true);
			break;
		case R.id.ly_tuijian_qpyun:// 推荐分享

			shareDialog();
			break;

		case R.id.ly_version:// 检查版本
		{
			// The loading dialog stays up until checkAppInfo calls back; both callbacks dismiss it
			// first.
			final Dialog dialog = DialogUtil.createLoadingDialog(updateMainActivity, "正在检查版本");
			dialog.show();
			updateMainActivity.checkAppInfo(new BaseActivity.BaseResult() {

				@Override
				public void sucess(Object object) {
					dialog.dismiss();
					// appVersionStr is parsed as a number and compared with the installed version
					// code; for example, a server value of "35" against code 34 opens the update
					// dialog, while "34" shows the already-latest toast.
					if (StringUtil.parseDouble(updateMainActivity.appVersionStr) <= CommonUtil.getVersionCode(updateMainActivity)) {
						ToastUtil.showToast(updateMainActivity, "当前已是最新版");
					} else {
						// A fresh UpdateInfoService is stored on the host; the forced-update flag
						// string is parsed through double to int, so "1" becomes 1.
						updateMainActivity.mUpdateInfoService = new UpdateInfoService(updateMainActivity, "app.apk", false);
						updateMainActivity.mUpdateInfoService.showUpdateDialog(updateMainActivity.appUpdateInfoStr,
								updateMainActivity.appDownUrlStr, (int) StringUtil.parseDouble(updateMainActivity.appIsForced),
								updateMainActivity.appVersionStr, 1);
					}
				}

				@Override
				public void failue() {
					dialog.dismiss();
				}
			});
		}
			break;

		case R.id.ly_hot_line:// 客服热线
			// 友盟统计
			MobclickAgent.onEvent(updateMainActivity, "sideslip_client_tel", UmengparameterUtils.setParameter());
			// 百度统计
			StatService.onEvent(updateMainActivity, "sideslip_client_tel", "sideslip_client_tel", 1,
					UmengparameterUtils.setParameter());
			// Same dial pattern as the service row, but with a fixed hotline number.
			startActivity(new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + "400-000-0000")));
			break;
		
		case R.id.lr_tag:// 点击获取设备标识符
		{
		
			// A one-element array serves as a counter the anonymous listener can change, because
			// captured locals must be effectively final.
			final int[] sucessTagT = { 0 };
			PermissionManger.checkPermission(updateMainActivity, "", new String[] { "android.permission.READ_PHONE_STATE",
					"android.permission.WRITE_EXTERNAL_STORAGE" }, new PermissionManger.HasPermissionListener() {

				@Override
				public void onHasPermission(String permissionType) {

					// The counter limits the work to the first onHasPermission call of this tap;
					// any later call from the same listener is ignored, so the dialog opens at
					// most once.
					sucessTagT[0]++;
					if (sucessTagT[0] == 1) {
						CommonUtil.getDeviceIDMD5(updateMainActivity, new IDeviceSucess() {
							
							@Override
							public void sucess(String deviceId) {
								showDeviceIDMD5Dialog(deviceId);
								
							}
						});
					
					}
				}
			});
		}
			break;
		case R.id.lr_editPass:
			showEditPassDialog();
			break;

		default:
			break;
		}

	}

	/**
	 * 分享弹框对接
	 */
	protected void shareDialog() {
		// The five share targets offered in the panel, in this order.
		SHARE_MEDIA[] list = new SHARE_MEDIA[] { SHARE_MEDIA.WEIXIN, SHARE_MEDIA.WEIXIN_CIRCLE, SHARE_MEDIA.QQ, SHARE_MEDIA.QZONE, SHARE_MEDIA.SMS };
		UMImage image = new UMImage(updateMainActivity, BitmapFactory.decodeResource(getResources(), R.mipmap.qpy));
		// The outcome of the share is reported through umShareListener's toasts.
		new ShareAction(updateMainActivity).setDisplayList(list).withText("示例云").withTargetUrl("http://eqxiu.com/s/bFWwMjRa").withMedia(image).setListenerList(umShareListener).open();
	}

	/**
	 * Sends the renewal action for the user's rentid; the loading dialog shown first is dismissed
	 * by whichever callback of CompanyActionAllowInitiativeRenew runs.
	 */
	private void companyActionAllowInitiativeRenew() {

		showLoadDialog();
		Paramats paramats = new Paramats("CompanyAction.ForbiddenInitiativeRenew", mUser.rentid);

		ApiCaller2 mApiCaller = new ApiCaller2(new CompanyActionAllowInitiativeRenew(getActivity()));
		mApiCaller.entrace("https://dc.appservice.example/appservice.asmx/", paramats, getActivity(), false);

	}

	/**
	 * Callback for the renewal request: a reply that reaches onResponseSuccess shows the server
	 * message, while a failed reply opens the tenant information screen instead of showing an
	 * error.
	 */
	private class CompanyActionAllowInitiativeRenew extends DefaultHttpCallback {

		public CompanyActionAllowInitiativeRenew(Context context) {
			super(context);
		}

		@Override
		public void onResponseSuccess(String result) {
			dismissLoadDialog();

			// A reply that does not parse into a ReturnValue only closes the loading dialog.
			ReturnValue data = GsonUtil.getPerson(result, ReturnValue.class);
			if (data != null) {
				ToastUtil.showToast(updateMainActivity, data.Message);
			}
		}

		@Override
		public void onResponseFailed(String result) {
			dismissLoadDialog();
			Intent intent = new Intent(updateMainActivity, TenantInformationActivity.class);
			startActivity(intent);
		}
	}


	/**
	 * Reads the "erpForbiddenInitiative" extra: a value StringUtil.isSame matches to "1" hides the
	 * renewal row, and any other value or a missing extra shows it. A null intent or a view not
	 * yet inflated leaves the row unchanged.
	 */
	BroadcastReceiver broadcastReceiver = new BroadcastReceiver() {
		@Override
		public void onReceive(Context context, Intent intent) {

			if (intent != null) {
				String erpForbiddenInitiative = intent.getStringExtra("erpForbiddenInitiative");
				if (erpForbiddenInitiative != null && StringUtil.isSame(erpForbiddenInitiative, "1")) {
					if(view!=null &&view.findViewById(R.id.ly_xufei)!=null){
						view.findViewById(R.id.ly_xufei).setVisibility(View.GONE);
					}
				} else {
					if(view!=null &&view.findViewById(R.id.ly_xufei)!=null)
					 view.findViewById(R.id.ly_xufei).setVisibility(View.VISIBLE);

				}
			}

		}
	};


	/**
	 * Toasts each share outcome, prefixed with the platform name.
	 */
	private UMShareListener umShareListener = new UMShareListener() {
		@Override
		public void onResult(SHARE_MEDIA platform) {

			Toast.makeText(updateMainActivity, platform + " 分享成功啦", Toast.LENGTH_SHORT).show();
		}

		@Override
		public void onError(SHARE_MEDIA platform, Throwable t) {

			Toast.makeText(updateMainActivity, platform + " 分享失败啦", Toast.LENGTH_SHORT).show();
		}

		@Override
		public void onCancel(SHARE_MEDIA platform) {

			Toast.makeText(updateMainActivity, platform + " 分享取消了", Toast.LENGTH_SHORT).show();
		}
	};


	
	/**
	 * Builds a dialog for the device identifier. A non-empty code gets a 200 dp QR code and a copy
	 * action; an empty one gets no QR code, a hidden copy action and instructions to grant the
	 * read permissions.
	 */
	public void showDeviceIDMD5Dialog(final String code) {
		View viewT = null;

		// A new dialog is created on every call; nothing is reused between taps.
		final Dialog dialogHandle = new Dialog(updateMainActivity, R.style.Theme_Transparent);

		LayoutInflater inflater = LayoutInflater.from(updateMainActivity);
		viewT = inflater.inflate(R.layout.dialog_u_devicemd5, null);
		dialogHandle.requestWindowFeature(Window.FEATURE_NO_TITLE);// 去掉标题栏
		dialogHandle.setContentView(viewT);
		if (!dialogHandle.isShowing()) {
			// Not shown while the host is finishing, because its window may already be gone.
			if (!updateMainActivity.isFinishing()) {
				dialogHandle.show();
			}
		}

		Display d = updateMainActivity.getWindowManager().getDefaultDisplay(); // 获取屏幕宽高
		WindowManager.LayoutParams l = dialogHandle.getWindow().getAttributes();
		// Width is 90% of the display width, so 1080 px gives 972; the height is left as the
		// layout sets it, and the attributes are applied after show.
		l.width = (int) (d.getWidth() * 0.9); // 宽度为屏幕90%
		dialogHandle.getWindow().setAttributes(l);
		
		ImageView img_x = (ImageView) viewT.findViewById(R.id.img_x);
		ImageView iv_code = (ImageView) viewT.findViewById(R.id.iv_code);
		TextView tv_code = (TextView) viewT.findViewById(R.id.tv_code);
		TextView tv_copy = (TextView) viewT.findViewById(R.id.tv_copy);
		
		img_x.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				if (dialogHandle != null && dialogHandle.isShowing()) {
					if (!updateMainActivity.isFinishing()) {
						dialogHandle.dismiss();
					}
				}
				
			}
		});
		
		if(!StringUtil.isEmpty(code)){
			// The QR side is 200 dp converted to pixels, e.g. 600 px at density 3.
			iv_code.setImageBitmap(BitmapUtil.createQRCode(code, CommonUtil.dip2px(updateMainActivity, 200)));
			tv_copy.setVisibility(View.VISIBLE);
		}else{
			tv_copy.setVisibility(View.GONE);
		}
	
		tv_code.setText(StringUtil.isEmpty(code)?"未获取到标识符，请确认同意了读取权限和读取设备码权限的弹框，如未同意，请再次点击设备标识符或者去设置里面的应用权限开启":code);
		
		tv_copy.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				ClipboardManager cmb = (ClipboardManager) updateMainActivity.getSystemService(Context.CLIPBOARD_SERVICE);
				// Copies the raw code as plain text with no label.
				ClipData clip = ClipData.newPlainText(null, code);
				cmb.setPrimaryClip(clip);
				ToastUtil.showmToast(updateMainActivity, "复制成功！");
			}
		});
		
	}
	/*显示修改密码dialog*/
	public void showEditPassDialog() {
		View viewT = null;

		final Dialog dialogHandle = new Dialog(updateMainActivity, R.style.Theme_Transparent);

		LayoutInflater inflater = LayoutInflater.from(updateMainActivity);
		viewT = inflater.inflate(R.layout.dialog_u_edit_pass, null);
		dialogHandle.requestWindowFeature(Window.FEATURE_NO_TITLE);// 去掉标题栏
		dialogHandle.setContentView(viewT);
		if (!dialogHandle.isShowing()) {
			if (!updateMainActivity.isFinishing()) {
				dialogHandle.show();
			}
		}

		Display d = updateMainActivity.getWindowManager().getDefaultDisplay(); // 获取屏幕宽高
		WindowManager.LayoutParams l = dialogHandle.getWindow().getAttributes();
		l.width = (int) (d.getWidth() * 0.9); // 宽度为屏幕90%
		dialogHandle.getWindow().setAttributes(l);
		
		final EditText et_oldPass = (EditText) viewT.findViewById(R.id.et_oldPass);
		final EditText et_newPass = (EditText) viewT.findViewById(R.id.et_newPass);
		final EditText et_againPass = (EditText) viewT.findViewById(R.id.et_againPass);
		

		TextView tv_ok = (TextView) viewT.findViewById(R.id.tv_ok);
		TextView tv_cancle = (TextView) viewT.findViewById(R.id.tv_cancle);
		
		tv_cancle.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				if (dialogHandle != null && dialogHandle.isShowing()) {
					if (!updateMainActivity.isFinishing()) {
						dialogHandle.dismiss();
					}
				}
				
			}
		});
		tv_ok.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				
				if (StringUtil.isEmpty(et_oldPass.getText().toString())) {
					ToastUtil.showmToast(updateMainActivity, "原密码不能为空！");
					return;
				}
				if (StringUtil.isEmpty(et_newPass.getText().toString())) {
					ToastUtil.showmToast(updateMainActivity, "新密码不能为空！");
					return;
				}
				if (StringUtil.isEmpty(et_againPass.getText().toString())) {
					ToastUtil.showmToast(updateMainActivity, "确认密码不能为空！");
					return;
				}
				// The typed old password goes through StringUtil.encrypt and is compared with the
				// stored mUser.password, so the stored value must be in that same form.
				if (!StringUtil.isSame(StringUtil.encrypt(et_oldPass.getText().toString()), mUser.password)) {
					ToastUtil.showmToast(updateMainActivity, "原密码错误！");
					return;
				}
				// Only the exact string "123456" is rejected; other short passwords pass this
				// check.
				if (StringUtil.isSame(et_newPass.getText().toString(), "123456")) {
					ToastUtil.showmToast(updateMainActivity, "新密码过于简单，请修改后在操作！");
					return;
				}
				// The match check comes last; with a correct old password, new "abc789" and
				// confirm "abc780" fail here.
				if (!StringUtil.isSame(et_newPass.getText().toString(), et_againPass.getText().toString())) {
					ToastUtil.showmToast(updateMainActivity, "新密码输入不一致！");
					return;
				}
				// The dialog handle is passed on so the success callback can close it.
				editPass(et_oldPass.getText().toString(), et_newPass.getText().toString(), dialogHandle);
			}
		});

	}
	
	
	/**
	 * Posts UpdateUserPossword with the tenant id and company id, and the two passwords as typed
	 * under the keys oldPwd and newOld. The dialog stays open on failure so the user can retry.
	 */
	public void editPass(String oldPwd, String newOld, final Dialog dialogHandle) {
		Paramats paramats = new Paramats("UpdateUserPossword", mUser.rentid);

		paramats.setParameter("companyid", mUser.xpartscompanyid);
		paramats.setParameter("oldPwd", oldPwd);// 原密码
		paramats.setParameter("newOld", newOld);// 新密码
		ApiCaller2 mApiCaller = new ApiCaller2(new OnHttpListener() {
			@Override
			public void onResponseSuccess(String result) {
				

				// Any success reply logs the user out: the message is toasted, the dialog is
				// closed, the exit event is logged, the saved user is cleared and the login screen
				// is started, so the user must sign in again.
				ReturnValue data = GsonUtil.getPerson(result, ReturnValue.class);
				if (data != null) {
					ToastUtil.showmToast(updateMainActivity, data.Message);
				}
				
				if (dialogHandle != null && dialogHandle.isShowing()) {
					if (!updateMainActivity.isFinishing()) {
						dialogHandle.dismiss();
					}
				}
				// 友盟统计
				MobclickAgent.onEvent(updateMainActivity, "sideslip_exit_sys", UmengparameterUtils.setParameter());
				// 百度统计
				StatService.onEvent(updateMainActivity, "sideslip_exit_sys", "sideslip_exit_sys", 1,
						UmengparameterUtils.setParameter());
		
				// 退出时清空登录信息
				DataUtil.clearCurrentUser(updateMainActivity);
				Intent intent = new Intent(updateMainActivity, HjLoginActivity.class);
				startActivity(intent);
				AppContext.getInstance().clearActivity();

				updateMainActivity.finish();
				
			}

			@Override
			public void onResponseFailed(String result) {
				// Failure only toasts the parsed server message; an unparsable reply shows
				// nothing, and the dialog remains open.
				ReturnValue data = GsonUtil.getPerson(result, ReturnValue.class);
				if (data != null) {
					ToastUtil.showmToast(updateMainActivity, data.Message);
				}
			}

			@Override
			public void onRequestPrepared() {

			}
		});
		mApiCaller.entrace("https://dc.appservice.example/appservice.asmx/", paramats, updateMainActivity, false);
	}


}
