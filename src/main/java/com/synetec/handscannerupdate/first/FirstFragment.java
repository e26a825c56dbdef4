/*
 * Runs the home screen fragment. On creation it wires the search box, the scan button, the module
 * grid and the banner pager, then fires four independent server requests: banner images, desk
 * modules, a home-page flag cached in AppContext, and a renewal check whose result is sent as a
 * local broadcast. Grid taps are routed by module code to other activities, mostly behind a rights
 * check and the isClick guard. A barcode can come from the text box, from the scan broadcast
 * registered in onResume, or from the capture activity's result; each is reduced to a display code
 * and resolved through SaoMaRuleUtils before getProducts looks it up. A Timer started in onResume
 * and cancelled in onPause advances the banners, while the popup and share methods pass product
 * data through the fields image01, targeUrlStr and txtStr.
 */
package com.synetec.handscannerupdate.first;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.Display;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;
import androidx.viewpager.widget.ViewPager;

import com.baidu.mobstat.StatService;
import com.nostra13.universalimageloader.core.assist.FailReason;
import com.nostra13.universalimageloader.core.listener.ImageLoadingListener;
import com.synetec.fiveshuttlebus.R;
import com.synetec.handscanner.AppContext;
import com.synetec.handscanner.Common;
import com.synetec.handscanner.hjui.produce.HjWeiShopActivity;
import com.synetec.handscanner.hjui.produce.UrgentTreatmentActivity;
import com.synetec.handscanner.hjui.stock.MipcaActivityCapture;
import com.synetec.handscanner.http.ApiCaller2;
import com.synetec.handscanner.http.Constant;
import com.synetec.handscanner.http.DefaultHttpCallback;
import com.synetec.handscanner.http.OnHttpListener;
import com.synetec.handscanner.http.okhttp.ReturnValue;
import com.synetec.handscanner.image.ImageLoader;
import com.synetec.handscanner.manage.ui.AddShopProduceActivity;
import com.synetec.handscanner.manage.ui.CloudPurchaseMainBusinessActivity;
import com.synetec.handscanner.manage.ui.PhotographActivity;
import com.synetec.handscanner.manage.ui.ProducePreviewActivity;
import com.synetec.handscanner.manage.ui.ServicetelActivity;
import com.synetec.handscanner.model.Paramats;
import com.synetec.handscanner.model.Produce;
import com.synetec.handscanner.mymodel.SearchModle1_1;
import com.synetec.handscanner.mymodel.SearchModle2_3;
import com.synetec.handscanner.ui.BaseActivity;
import com.synetec.handscanner.ui.BaseFragment;
import com.synetec.handscanner.ui.MarketCatActivity;
import com.synetec.handscanner.util.BitmapUtil;
import com.synetec.handscanner.util.CommonUtil;
import com.synetec.handscanner.util.GsonUtil;
import com.synetec.handscanner.util.MyGridView;
import com.synetec.handscanner.util.MyGsonUtils;
import com.synetec.handscanner.util.MyUILUtils;
import com.synetec.handscanner.util.PagerIndicator;
import com.synetec.handscanner.util.PreferencesUtils;
import com.synetec.handscanner.util.SaoMaRuleUtils;
import com.synetec.handscanner.util.StringUtil;
import com.synetec.handscanner.util.ToastUtil;
import com.synetec.handscanner.util.UmengparameterUtils;
import com.synetec.handscanner.view.CircleImageView;
import com.synetec.handscannerupdate.basis.CangkuActivity;
import com.synetec.handscannerupdate.basis.CustomActivity;
import com.synetec.handscannerupdate.basis.HuojiaActivity;
import com.synetec.handscannerupdate.basis.PartsDetailsActivity;
import com.synetec.handscannerupdate.basis.SupplyActivity;
import com.synetec.handscannerupdate.basis.WorksActivity;
import com.synetec.handscannerupdate.basis.YuangongGuanliActivity;
import com.synetec.handscannerupdate.basis.YuangongLiansuoActivity;
import com.synetec.handscannerupdate.basis.model.GetDeskModuleList;
import com.synetec.handscannerupdate.first.adapt.FuntionIndexAdapt;
import com.synetec.handscannerupdate.first.model.GetAppImgInfo;
import com.synetec.handscannerupdate.market.AccountReceivableCashierActivity;
import com.synetec.handscannerupdate.market.BatchLogisticsActivity;
import com.synetec.handscannerupdate.market.DaBaoActivity;
import com.synetec.handscannerupdate.market.EpcConfirmCarTypeActivity;
import com.synetec.handscannerupdate.market.LianMengClientActivity;
import com.synetec.handscannerupdate.market.LianMengOrderActivity2;
import com.synetec.handscannerupdate.market.LogsticPSActivity;
import com.synetec.handscannerupdate.market.MarkActivity;
import com.synetec.handscannerupdate.market.OnelineOrderActivity;
import com.synetec.handscannerupdate.market.SaleReturnListActivity;
import com.synetec.handscannerupdate.market.SerViceActivity;
import com.synetec.handscannerupdate.market.WuLiuActivity;
import com.synetec.handscannerupdate.market.YinXiaoTuiGuangActivity;
import com.synetec.handscannerupdate.market.quotation.AddQuotationActivity;
import com.synetec.handscannerupdate.market.quotation.QuotationActivity;
import com.synetec.handscannerupdate.statistics.CaiGouActivity;
import com.synetec.handscannerupdate.statistics.JieYuFormsActivity;
import com.synetec.handscannerupdate.statistics.JingYingActivity;
import com.synetec.handscannerupdate.statistics.KeDuiZhangActivity;
import com.synetec.handscannerupdate.statistics.PanDianActivity;
import com.synetec.handscannerupdate.statistics.PeiSongActivity;
import com.synetec.handscannerupdate.statistics.XiaoShouActivity;
import com.synetec.handscannerupdate.statistics.ZhiXiaoActivity;
import com.synetec.handscannerupdate.warehouse.AddInventoryActivity;
import com.synetec.handscannerupdate.warehouse.ChainStorageActivity;
import com.synetec.handscannerupdate.warehouse.InvenToryListActivity;
import com.synetec.handscannerupdate.warehouse.InventoryQueryListActivity;
import com.synetec.handscannerupdate.warehouse.IsFirstSouResult;
import com.synetec.handscannerupdate.warehouse.ResultCallback2;
import com.synetec.handscannerupdate.warehouse.StockEarlyWarnActivity;
import com.synetec.handscannerupdate.warehouse.StorageDullActivity;
import com.synetec.handscannerupdate.warehouse.WareHouseOperationsActivity;
import com.synetec.handscannerupdate.warehouse.WareHouseProduceActivity;
import com.synetec.handscannerupdate.warehouse.WareHouseProduceReturnActivity;
import com.umeng.analytics.MobclickAgent;
import com.umeng.socialize.ShareAction;
import com.umeng.socialize.UMShareListener;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.UMImage;
import com.umeng.socialize.shareboard.SnsPlatform;
import com.umeng.socialize.utils.ShareBoardlistener;

import java.io.File;
import java.util.ArrayList;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

/**
 * Serves as its own grid item listener and view click listener. mUser, mactivity, showLoadDialog
 * and dismissLoadDialog are not declared here and come from BaseFragment.
 */
public class FirstFragment extends BaseFragment implements AdapterView.OnItemClickListener, View.OnClickListener {
	
	View view;
	/**
	 * Set in onAttach by casting the host, so the fragment can only be attached to a BaseActivity;
	 * any other host throws ClassCastException there.
	 */
	BaseActivity activity;
	LinearLayout lyInterceptLayout;
	private ViewPager mPager;
	private PagerIndicator mPagerIndicator;
	/**
	 * Page count reported by BannerAdapter so the timer can keep moving forward instead of
	 * wrapping. Positions are folded back onto the real banners with modulo; at one step every 3
	 * s, 100000 pages last about 83 hours.
	 */
	private static final int MAX_COUNT = 100000;
	/**
	 * Filled by getAppImgInfo and read by BannerAdapter for pages and by BannerListener for the
	 * indicator's dot count.
	 */
	private ArrayList<GetAppImgInfo> mBanners = new ArrayList<GetAppImgInfo>();
	/**
	 * Unread-message badge, shown or hidden in onResume from a stored count.
	 */
	private TextView iv_new_message_indicate;
	EditText et;
	Dialog loadDialog ;
	ImageView saoma;
	/**
	 * mTimer and mTimeTask are created lazily by autoScroll and cancelled and nulled in onPause. A
	 * fresh pair is therefore built on each resume, which matters because a cancelled Timer or
	 * TimerTask cannot be scheduled again.
	 */
	Timer mTimer;
	TimerTask mTimeTask;
	/**
	 * Last reply parsed by ActivityCutMainAddListener02 for getSearch.
	 */
	SearchModle1_1 searchModle;
	/**
	 * Only closed by the rl_close case in onClick, and only when non-null.
	 */
	Dialog dialog;
	/**
	 * Double-tap guard for the module grid. Each onItemClick branch tests and clears it before
	 * starting navigation. It becomes true again in onResume, after the user returns from the
	 * opened screen, or in a rights-check failure callback. While it is false, every grid tap is
	 * ignored.
	 */
	boolean isClick=true;
	/**
	 * Shared by reference with mFuntionIndexAdapt. getMyDeskModules clears and refills it in place
	 * and then notifies the adapter, so the list object must not be replaced after initView
	 * creates it.
	 */
	List<GetDeskModuleList> mList;
	FuntionIndexAdapt mFuntionIndexAdapt;
	
	@Override
	public void onAttach(Activity activity) {
		super.onAttach(activity);
		// Kept as BaseActivity because it is passed to the BaseActivity static helpers,
		// editSearchKey and checkUpdataMobileRight.
		this.activity = (BaseActivity) activity;
		
		
	}
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		View view = inflater.inflate(R.layout.fragment_first, container,false);
		
		// initView has to run before the requests, because their callbacks write into mList,
		// mFuntionIndexAdapt and mPager, which initView creates or looks up.
		initView(view);
		// None of these four callbacks reads state written by another, so their replies can be
		// handled in whatever order they arrive.
		getAppImgInfo();
		getMyDeskModules();
		getAppIsMark();
		companyActionAllowInitiativeRenew();
		return view;
	}
	/**
	 * Looks up the views into fields and registers listeners. The message and mine rows and the
	 * scan icon go to onClick; grid taps go to onItemClick.
	 */
	public void initView(View view){
		view.findViewById(R.id.rl_message).setOnClickListener(this);
		view.findViewById(R.id.rl_mine).setOnClickListener(this);
		MyGridView mMyGridView = (MyGridView) view.findViewById(R.id.my_gridview);
		mList = new ArrayList<GetDeskModuleList>();
		// The adapter holds mList itself, so a later clear/addAll followed by notifyDataSetChanged
		// is enough to redraw the grid.
		mMyGridView.setAdapter(mFuntionIndexAdapt = new FuntionIndexAdapt(activity, mList));
		mMyGridView.setOnItemClickListener(this);
		mPager= (ViewPager) view.findViewById(R.id.pager);
		mPagerIndicator = (PagerIndicator) view.findViewById(R.id.pagerIndicator);
		et = (EditText) view.findViewById(R.id.et);
		lyInterceptLayout = (LinearLayout) view.findViewById(R.id.ly_intercept);
		saoma=(ImageView) view.findViewById(R.id.saoma);
		saoma.setOnClickListener(this);
		
		// editSearchKey hands the entered text to sucess as object. The box is cleared and then
		// shows only the extracted code, while the untouched text goes to SaoMaRuleUtils for
		// resolution.
		BaseActivity.editSearchKey(activity, et, new BaseActivity.BaseResult() {
			@Override
			public void sucess(Object object) {
				final String barcode =object.toString();
				final String barcodeOld=object.toString();
				et.setText("");
				// Shelf-style links (containing http and a=hj, with case ignored) show the text
				// after the first c= up to the next &. For example, ...?a=hj&c=A12&x=5 shows A12.
				// Only the contains test is case-insensitive; the c= search is case-sensitive.
				if(barcode.toLowerCase().contains("http") && barcode.toLowerCase().contains("a=hj")){
					String value  = barcode.substring(barcode.indexOf("c=")+2);
					if(value.indexOf("&")>0){
						value =  value.substring(0,value.indexOf("&"));
					}
					et.setText(value);
				}else if(barcode.contains("http://ac.demoshop.example/q/?")){
					String aa = barcode.substring(barcode.indexOf("p=")+2);
					if(aa.contains("&")){
						aa = aa.substring(0,aa.indexOf("&"));
					}
					et.setText(aa);
				} else{
					et.setText(barcode);
				}
				// barcodeOld, the raw input, is resolved rather than the displayed code.
				// getProducts runs only when the rule helper reports success; failue does nothing.
				SaoMaRuleUtils.getInstance().getBarcodeInPage(barcodeOld, activity, mUser, new IsFirstSouResult() {
					@Override
					public void sucess(String barcode) {
						getProducts(barcode);
					}

					@Override
					public void failue() {

					}
				});
			}

			@Override
			public void failue() {

			}
		});


		iv_new_message_indicate = (TextView) view.findViewById(R.id.iv_new_message_indicate);
	}
	/**
	 * Reads the home-page parameter IsSaleStoreMinusQty and caches it in AppContext under
	 * str_isSaleStoreMinusQty for other screens. A failed request stores "0". A reply without the
	 * item stores StringUtil.parseEmpty of the still-empty ss.
	 */
	public void getAppIsMark(){
		Paramats paramats=new Paramats("CommonAction.GetHomePageParameter",mUser.rentid);
		ApiCaller2 apiCaller = new ApiCaller2(new OnHttpListener() {
			
			@Override
			public void onResponseSuccess(String result) {
				ReturnValue returnValue = GsonUtil.getPerson(result, ReturnValue.class);
				String ss="";
				if(returnValue.getReturnItemValue("IsSaleStoreMinusQty")!=null){
					ss=returnValue.getReturnItemValue("IsSaleStoreMinusQty").toString();
				}
				AppContext.getInstance().put("str_isSaleStoreMinusQty",StringUtil.parseEmpty(ss));
			}

			@Override
			public void onResponseFailed(String result) {
				AppContext.getInstance().put("str_isSaleStoreMinusQty","0");
			}
			
			@Override
			public void onRequestPrepared() {
				
			}
		});
		// Goes to the ERP address from Constant. The desk-module and renewal calls use a fixed
		// service address, and the banner call uses another fixed host.
		apiCaller.entrace(Constant.getErpUrl(getActivity()), paramats, activity, false);
	}
	/**
	 * Rebuilds the grid's tile list. Server modules come first, then two local tiles are appended:
	 * code -1, the help page, and code 0, which opens AllFunditionActivity. onResume calls this
	 * again when another screen has set modulerefresh.
	 */
	public void getMyDeskModules(){
		Paramats paramats=new Paramats("ModuleAction.GetMyDeskModules",mUser.rentid);
		ApiCaller2 apiCaller = new ApiCaller2(new OnHttpListener() {
			
			@Override
			public void onResponseSuccess(String result) {
				ReturnValue returnValue = GsonUtil.getPerson(result, ReturnValue.class);
				
				// Clearing first keeps a refresh from duplicating tiles. A null data list leaves
				// just the two local tiles.
				mList.clear();
				List<GetDeskModuleList> list = returnValue.getPersons("data", GetDeskModuleList.class);
				if (list != null) mList.addAll(list);
				
				// The local tiles are built by hand with setted 1. onItemClick opens them with
				// checkMobileRight(0, ...), which skips the rights query.
				GetDeskModuleList getDeskModuleList01 = new GetDeskModuleList();
				getDeskModuleList01.code = -1;
				getDeskModuleList01.id = "-1";
				getDeskModuleList01.name = "快速入门";
				getDeskModuleList01.setted = 1;
				mList.add(getDeskModuleList01);
				
				GetDeskModuleList getDeskModuleList = new GetDeskModuleList();
				getDeskModuleList.code = 0;
				getDeskModuleList.id = "0";
				getDeskModuleList.name = "更多";
				getDeskModuleList.setted = 1;
				mList.add(getDeskModuleList);
				
				mFuntionIndexAdapt.notifyDataSetChanged();
			}
			
			@Override
			public void onRequestPrepared() {
				
			}
			
			// On failure mList is left as it was, so a refresh keeps the old tiles and a first
			// load leaves the grid empty.
			@Override
			public void onResponseFailed(String result) {
				
			}
		});
		apiCaller.entrace("https://dc.demoshop.example/appservice.asmx/", paramats, activity, false);
	}
	
	/**
	 * Loads banner entries from the reply's table item. The pager is set up through handler
	 * message 0 only when at least one entry arrives; an empty or failed reply leaves the pager
	 * without an adapter.
	 */
	public void getAppImgInfo(){
		Paramats paramats=new Paramats("AppImageAction.GetAppImgInfo",mUser.rentid);
		ApiCaller2 apiCaller = new ApiCaller2(new OnHttpListener() {
			
			@Override
			public void onResponseSuccess(String result) {
				ReturnValue val = GsonUtil.getPerson(result, ReturnValue.class);
				List<GetAppImgInfo> listImgs = val.getPersons("table",GetAppImgInfo.class);
				// mBanners is cleared before adding, so each reply replaces the previous banners
				// rather than appending to them.
				if(mBanners != null)mBanners.clear();
				if(listImgs != null)mBanners.addAll(listImgs);
				if (mBanners != null && mBanners.size() > 0) {
					// Handled in handler.handleMessage, which also checks isAdded, so a reply that
					// arrives after the fragment is detached is dropped instead of building an
					// adapter.
					handler.sendEmptyMessage(0);
				}
			}

			@Override
			public void onResponseFailed(String result) {
				// A failure reply that parses shows its Message; an unparsable one is silent.
				ReturnValue val = GsonUtil.getPerson(result, ReturnValue.class);
				if(val != null) {
					ToastUtil.showToast(activity, val.Message);
				}
			}
			
			@Override
			public void onRequestPrepared() {
				
			}
		});
		apiCaller.entrace("http://203.0.113.10:10004/hosting/appserver.asmx/", paramats, activity, false);
	}

	/**
	 * Shared click handler. rl_close belongs to the product popup inflated in lisnerItem, which
	 * also registers this fragment as its listener.
	 */
	@Override
	public void onClick(View v) {
		switch (v.getId()) {
			case R.id.rl_message:
				Intent intent = new Intent(activity, OnelineOrderActivity.class);
				// type 4 selects the list OnelineOrderActivity shows from the message row; module
				// tiles 7106 and 401 open the same activity with type 1.
				intent.putExtra("type", 4);
				startActivity(intent);
				break;
			case R.id.rl_mine:
				// showMenu is reached only when the host is an UpdateMainActivity; under any other
				// host the tap does nothing.
				if (activity instanceof UpdateMainActivity) {
					 ((UpdateMainActivity) activity).showMenu();
				}
				break;
			case R.id.rl_close:
				if (dialog != null) {
					dialog.dismiss();
				}
				break;
			case R.id.saoma:
				// Request code 99 pairs with onActivityResult, which reads the productId extra.
				// The popup's edit action starts AddShopProduceActivity with the same code, so an
				// OK result from it that carries productId is handled the same way.
				Intent intent1 = new Intent(getActivity(), MipcaActivityCapture.class);
				intent1.putExtra("morevalue", 1);
				startActivityForResult(intent1, 99);
				break;
		}
		
	}

	/**
	 * TimerTask.run executes on the Timer's own thread, and the ViewPager may only be changed on
	 * the main thread. So the task just posts message 1 to timeHandler, which does the paging.
	 */
	private TimerTask createTask(){
		
	    TimerTask task = new TimerTask() {
	        public void run() {
	        	Message message = new Message();    
                message.what = 1;    
                timeHandler.sendMessage(message);   
	        }
	    };

	    return task;
	}		
	
	@Override
	public void onResume() {
		super.onResume();
		// Re-enables grid taps after returning from a module screen; this is the reset for the
		// isClick cleared on a successful launch.
		isClick=true;

		// Restarted on every resume because onPause cancels and nulls both the Timer and its task.
		autoScroll();
		// Another screen requests a grid reload by putting a non-empty modulerefresh. The flag is
		// cleared before reloading so the reload happens once.
		if(!StringUtil.isEmpty(AppContext.getInstance().get("modulerefresh"))){
			AppContext.getInstance().put("modulerefresh", "");
			getMyDeskModules();
		}
		//注册扫码广播以获取Et值
		Common.getInstance(activity).registerScandBroadCast_first(new ResultCallback2() {
			 @Override
			 public void sucess(final String barcode,final String titleStr) {
				 // The event is counted in both analytics SDKs for every broadcast scan, before
				 // any filtering.
				 MobclickAgent.onEvent(activity,"first_scan", UmengparameterUtils.setParameter());
				 StatService.onEvent(activity,"first_scan", "first_scan",1, UmengparameterUtils.setParameter());
				 et.setText("");
				 String moBarcode=barcode;
				 boolean isjuadgeAllocation=false;//是否非本门店条码
				 // Shelf links carry the store id in x= and the code in c=. For ...?a=hj&x=7&c=B3,
				 // where mUser.xpartscompanyid is 7, the result is B3. If the ids differ, a toast
				 // is shown and the search is skipped.
				 if(barcode.toLowerCase().contains("http") && barcode.toLowerCase().contains("a=hj")){
						String value = barcode.substring(barcode.indexOf("x=")+2);
						if(value.indexOf("&")>0){
							value = value.substring(0,value.indexOf("&"));
						}
						if(!StringUtil.isSame(value, mUser.xpartscompanyid)){
							isjuadgeAllocation=true;
							ToastUtil.showToast("非本门店货架");
						}
						moBarcode = barcode.substring(barcode.indexOf("c=")+2);
						if(moBarcode.indexOf("&")>0){
							moBarcode = moBarcode.substring(0,moBarcode.indexOf("&"));
						}
					}else if(barcode.toLowerCase().contains("http") && barcode.toLowerCase().contains("a=ss")){
						String value = barcode.substring(barcode.indexOf("r=")+2);
						if(value.indexOf("&")>0){
							value = value.substring(0,value.indexOf("&"));
						}
						if(!StringUtil.isSame(value, mUser.xpartscompanyid)){
							isjuadgeAllocation=true;
							ToastUtil.showToast("非本门店销售单");
						}
						moBarcode = barcode.substring(barcode.indexOf("c=")+2);
						if(moBarcode.indexOf("&")>0){
							moBarcode = moBarcode.substring(0,moBarcode.indexOf("&"));
						}
					}else if(barcode.contains("http://ac.demoshop.example/q/?")){
						moBarcode = barcode.substring(barcode.indexOf("p=")+2);
						if(moBarcode.contains("&")){
							moBarcode = moBarcode.substring(0,moBarcode.indexOf("&"));
						}
					}
				 	// A shelf or order from another store stops here, after et was cleared, so the
				 	// box stays empty.
				 	if(isjuadgeAllocation)return;
			 	    et.setText(moBarcode);

					// As in the text-box path, the raw barcode rather than moBarcode is resolved;
					// a second event is counted only when a product code comes back.
					SaoMaRuleUtils.getInstance().getBarcodeInPage(barcode,activity, mUser, new IsFirstSouResult() {
						@Override
						public void sucess(String barcode) {
							MobclickAgent.onEvent(activity,"first_scan_prod", UmengparameterUtils.setParameter());
							StatService.onEvent(activity,"first_scan_prod", "first_scan_prod",1, UmengparameterUtils.setParameter());
                            getProducts(barcode);
						}

						@Override
						public void failue() {

						}
					});
	                
	            }
	        });
	    
		// The stored unread count drives the badge. 150 shows 99+, 42 shows 42, and an empty value
		// or a value of 0 or less hides it.
		String message_number_filename = PreferencesUtils.getData(mactivity,"message_number_filename", "message_number");
		if(!StringUtil.isEmpty(message_number_filename) && Integer.valueOf(message_number_filename) > 0){
			iv_new_message_indicate.setVisibility(View.VISIBLE);
			if(Integer.valueOf(message_number_filename) > 99){
				iv_new_message_indicate.setText("99+");
			}else{
				iv_new_message_indicate.setText(message_number_filename);
			}
		}else{
			iv_new_message_indicate.setVisibility(View.GONE);
		}
	}

	/**
	 * Undoes what onResume set up: the banner timer and the scan broadcast registration. Both are
	 * recreated on the next resume, so the two methods have to stay paired.
	 */
	@Override
	public void onPause() {
		super.onPause();
		if(mTimer != null){
			// Both the Timer and its task are cancelled and dropped. A cancelled TimerTask cannot
			// be rescheduled, so autoScroll gets a new one from createTask.
			mTimer.cancel();
			mTimer = null;
		}
		if(mTimeTask != null){
			mTimeTask.cancel();
			mTimeTask = null;
		}
        Common.getInstance(activity).unRegisterScanBroadCast2_first();
		
	}
	
	/**
	 * Schedules the first advance after 3000 ms and then one every 3000 ms. It relies on onPause
	 * having nulled both fields, because Timer.schedule throws IllegalStateException for a task
	 * that is already scheduled.
	 */
	private void autoScroll(){
		if(mTimer == null){
			mTimer = new Timer();
		}
		if(mTimeTask == null){
			mTimeTask= createTask();
		}
		if(mTimer != null&&mTimeTask!=null)
		mTimer.schedule(mTimeTask, 3000, 3000);
	}
	
	
	 @SuppressLint("HandlerLeak")
	 
	 Handler timeHandler = new Handler(){
		 @Override    
	    	public void handleMessage(Message msg) {
	        	if(msg.what == 1){    
	        		int sss =mPager.getCurrentItem()+1;
	        		mPager.setCurrentItem(sss);
	            }   
	        		super.handleMessage(msg);
	    	}
	 };
	 /**
	  * Feeds scroll progress to the dot indicator. It passes the raw pager position, which soon
	  * exceeds the banner count, along with the offset and mBanners.size().
	  */
	 class BannerListener implements ViewPager.OnPageChangeListener{

			@Override
			public void onPageScrollStateChanged(int arg0) {
			}

			@Override
			public void onPageScrolled(int arg0, float arg1, int arg2) {
				mPagerIndicator.move(arg0, arg1, mBanners.size());
			}

			@Override
			public void onPageSelected(int arg0) {
			}
		
	}
	 	/**
	 	 * Message 0 from getAppImgInfo installs a new BannerAdapter and jumps to page 0 without
	 	 * animation. The isAdded check matters because getChildFragmentManager throws on a
	 	 * detached fragment.
	 	 */
	 	private Handler handler = new Handler(){
			public void handleMessage(Message msg) {
				if(msg.what == 0 && isAdded()){
					FragmentManager fm = getChildFragmentManager();
					mPager.setAdapter(new BannerAdapter(fm));
					mPager.setCurrentItem(0, false);
					mPager.setOnPageChangeListener(new BannerListener());
				}
			}
		};
		/**
		 * Presents the few real banners as MAX_COUNT virtual pages through the child fragment
		 * manager.
		 */
		private class BannerAdapter extends FragmentPagerAdapter{

			public BannerAdapter(FragmentManager fm) {
				super(fm);
			}
			
			@Override
			public Fragment getItem(int position) {
				Fragment fragment = null;
				if(mBanners != null && mBanners.size() > 0){
					// Folds the virtual position onto the list. With 5 banners, position 12 gives
					// banner 12 % 5 = 2, and that index is passed to BannerFragment too. The
					// adapter is installed only after at least one banner arrived, so the null
					// return is not reached then.
					fragment = new BannerFragment(activity, mBanners.get(position%mBanners.size()),position%mBanners.size(),0);
				}
				return fragment;
			}
			
			@Override
			public int getCount() {
				return MAX_COUNT;
			}
			
		}

	/**
	 * Picks the screen from the tile's code, not its grid position. Each branch tests and clears
	 * isClick, builds the intent, then calls checkMobileRight with a module code string and a
	 * right code (popedom_code_liulan or popedom_code_xinzeng). A code with no branch is ignored
	 * and leaves isClick untouched.
	 */
	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		final GetDeskModuleList mGetDeskModuleList = mList.get(position);
		if (mGetDeskModuleList.code == 173) {
			if(!isClick){
				return;
			}
			isClick=false;
			Intent intent;
			// series_type "1" replaces the market screen with QuotationActivity while keeping the
			// same rights check.
			if ("1".equals(mUser.series_type)) {
				intent = new Intent(getActivity(), QuotationActivity.class);
			} else {
				intent = new Intent(activity, MarkActivity.class);
			}
			checkMobileRight(1, getResources().getString(R.string.markmodule_code), getResources().getString(R.string.popedom_code_liulan), intent);
		} else if (179 == mGetDeskModuleList.code) {
			if(!isClick){
				return;
			}
			isClick=false;
			Intent intent;
			// Same split as code 173: series_type "1" opens AddQuotationActivity, anything else
			// opens MarketCatActivity.
			if ("1".equals(mUser.series_type)) {
				intent = new Intent(getActivity(), AddQuotationActivity.class);
			} else {
				intent = new Intent(activity, MarketCatActivity.class);
			}
			checkMobileRight(1, getResources().getString(R.string.markmodule_Car_code), getResources().getString(R.string.popedom_code_xinzeng), intent);
		} else if (169 == mGetDeskModuleList.code) {
			if(!isClick){
				return;
			}
			isClick=false;
			Intent intent = new Intent(activity, SaleReturnListActivity.class);
			checkMobileRight(1, getResources().getString(R.string.mark_tui_module_code), getResources().getString(R.string.popedom_code_liulan), intent);
		} else if (7114 == mGetDeskModuleList.code) {
			if(!isClick){
				return;
			}
			isClick=false;
			// pag tells the shared search activity which report to show; codes 7201, 183 and 7207
			// pass other pag values.
			Intent intent = new Intent(activity, AllStatisticsSearchActivity.class);
			intent.putExtra("pag", "13_1");
			checkMobileRight(1, getResources().getString(R.string.mark_tui_module_code), getResources().getString(R.string.popedom_code_liulan), intent);
		} else if (7101 == mGetDeskModuleList.code) {
			if(!isClick){
				return;
			}
			isClick=false;
			Intent intent = new Intent(activity, AccountReceivableCashierActivity.class);
			checkMobileRight(1, getResources().getString(R.string.mark_shou_module_code), getResources().getString(R.string.popedom_code_liulan), intent);
		} else if (7102 == mGetDeskModuleList.code) {
			if(!isClick){
				return;
			}
			isClick=false;
			Intent intent = new Intent(activity, EpcConfirmCarTypeActivity.class);
			checkMobileRight(1, getResources().getString(R.string.mark_epc_module_code), getResources().getString(R.string.popedom_code_liulan), intent);
		} else if (7103 == mGetDeskModuleList.code) {
			if(!isClick){
				return;
			}
			isClick=false;
			Intent intent = new Intent(activity, LianMengOrderActivity2.class);
			checkMobileRight(1, getResources().getString(R.string.mark_lianmeng_module_code), getResources().getString(R.string.popedom_code_liulan), intent);
		} else if (7104 == mGetDeskModuleList.code) {
			if(!isClick){
				return;
			}
			isClick=false;
			// Codes 7104, 7107 and 7203 all open LianMengClientActivity. 7107 adds issupply 0,
			// 7203 adds issupply 1, 7104 adds no extra, and each checks a different rights code.
			Intent intent = new Intent(activity, LianMengClientActivity.class);
			checkMobileRight(1, getResources().getString(R.string.mark_liankehu_module_code), getResources().getString(R.string.popedom_code_liulan), intent);
		} else if (2150 == mGetDeskModuleList.code) {
			if(!isClick){
				return;
			}
			isClick=false;
			Intent intent = new Intent(activity, DaBaoActivity.class);
			checkMobileRight(1, getResources().getString(R.string.mark_dabao_module_code), getResources().getString(R.string.popedom_code_liulan), intent);
		} else if (1951 == mGetDeskModuleList.code) {
			if(!isClick){
				return;
			}
			isClick=false;
			Intent intent = new Intent(activity, WuLiuActivity.class);
			checkMobileRight(1, getResources().getString(R.string.mark_fayun_module_code), getResources().getString(R.string.popedom_code_liulan), intent);
		} else if (7105 == mGetDeskModuleList.code){
			if(!isClick){
				return;
			}
			isClick=false;
			Intent intent = new Intent(activity, YinXiaoTuiGuangActivity.class);
			checkMobileRight(1, getResources().getString(R.string.mark_tuiguang_module_code), getResources().getString(R.string.popedom_code_liulan), intent);
		} else if (7106 == mGetDeskModuleList.code){
			if(!isClick){
				return;
			}
			isClick=false;
			Intent intent = new Intent(activity, OnelineOrderActivity.class);
			intent.putExtra("type", 1);
			checkMobileRight(1, getResources().getString(R.string.mark_shangjia_module_code), getResources().getString(R.string.popedom_code_liulan), intent);
		} else if (7107 == mGetDeskModuleList.code){
			if(!isClick){
				return;
			}
			isClick=false;
			Intent intent = new Intent(activity, LianMengClientActivity.class);
			intent.putExtra("issupply", 0);
			checkMobileRight(1, getResources().getString(R.string.mark_kehu_module_code), getResources().getString(R.string.popedom_code_liulan), intent);
		} else if (7204 == mGetDeskModuleList.code) {
			if(!isClick){
				return;
			}
			isClick=false;
			Intent intent = new Intent(activity, WareHouseOperationsActivity.class);
			checkMobileRight(1, getResources().getString(R.string.ware_cangku_module_code), getResources().getString(R.string.popedom_code_liulan), intent);
		} else if (426 == mGetDeskModuleList.code) {
			if(!isClick){
				return;
			}
			isClick=false;
			Intent intent = new Intent(activity, InvenToryListActivity.class);
			checkMobileRight(1, getResources().getString(R.string.ware_pan_module_code), getResources().getString(R.string.popedom_code_liulan), intent);
		} else if (7205 == mGetDeskModuleList.code) {
			if(!isClick){
				return;
			}
			isClick=false;
			Intent intent = new Intent(activity, AddInventoryActivity.class);
			checkMobileRight(1, getResources().getString(R.string.fast_inventory_code), getResources().getString(R.string.popedom_code_liulan), intent);
		} else if (692 == mGetDeskModuleList.code) {
			if(!isClick){
				return;
			}
			isClick=false;
			Intent intent = new Intent(activity, InventoryQueryListActivity.class);
			checkMobileRight(1, getResources().getString(R.string.ware_cha_module_code), getResources().getString(R.string.popedom_code_liulan), intent);
		} else if (7201 == mGetDeskModuleList.code) {
			if(!isClick){
				return;
			}
			isClick=false;
			Intent intent = new Intent(activity, AllSearchDynamicActivity.class);
			intent.putExtra("pag", "8_3");
			checkMobileRight(1, getResources().getString(R.string.ware_liu_module_code), getResources().getString(R.string.popedom_code_liulan), intent);
		} else if (7202 == mGetDeskModuleList.code) {
			if(!isClick){
				return;
			}
			isClick=false;
			Intent intent = new Intent(activity, StockEarlyWarnActivity.class);
			checkMobileRight(1, getResources().getString(R.string.ware_inventory_warning), getResources().getString(R.string.popedom_code_liulan), intent);
		} else if (912 == mGetDeskModuleList.code) {
			if(!isClick){
				return;
			}
			isClick=false;
			Intent intent = new Intent(activity, ChainStorageActivity.class);
			checkMobileRight(1, getResources().getString(R.string.ware_ruku_module_code), getResources().getString(R.string.popedom_code_liulan), intent);
		} else if (7203 == mGetDeskModuleList.code){
			if(!isClick){
				return;
			}
			isClick=false;
			Intent intent = new Intent(activity, LianMengClientActivity.class);
			intent.putExtra("issupply", 1);
			checkMobileRight(1, getResources().getString(R.string.ware_lianmeng_supply_module_code), getResources().getString(R.string.popedom_code_liulan), intent);
		} else if (183 == mGetDeskModuleList.code) {
			if(!isClick){
				return;
			}
			isClick=false;
			// Code 183 calls checkUpdataMobileRight directly, because on success it must put
			// returntype 2 into AppContext before starting the search activity with pag 9_3. Its
			// failure path repeats checkMobileRight's.
			BaseActivity.checkUpdataMobileRight(activity,mUser, getResources().getString(R.string.ware_cai_module_code), getResources()
					.getString(R.string.popedom_code_xinzeng),
					new BaseActivity.CheckTight(){

						@Override
						public void sucess(String result) {
							AppContext.getInstance().put("returntype", 2);
							Intent intent = new Intent(activity, AllStatisticsSearchActivity.class);
							intent.putExtra("pag", "9_3");
							startActivity(intent);

						}

						@Override
						public void failure(String reuslt) {
							isClick = true;
							ReturnValue val = GsonUtil.getPerson(reuslt, ReturnValue.class);
							if(val != null){
								ToastUtil.showToast(activity, val.Message);
							}else{
								ToastUtil.showToast(activity, getString(R.string.server_error));
							}

						}
					}

			);
		} else if (7206 == mGetDeskModuleList.code) {
			if(!isClick){
				return;
			}
			isClick=false;
			Intent intent = new Intent(activity, WareHouseProduceActivity.class);
			checkMobileRight(1, getResources().getString(R.string.ware_cai_module_code), getResources().getString(R.string.popedom_code_xinzeng), intent);
		} else if (182 == mGetDeskModuleList.code) {
			if(!isClick){
				return;
			}
			isClick=false;
			Intent intent = new Intent(activity, WareHouseProduceReturnActivity.class);
			checkMobileRight(1, getResources().getString(R.string.ware_caitui_module_code), getResources().getString(R.string.popedom_code_liulan), intent);
		} else if (7207 == mGetDeskModuleList.code) {
			if(!isClick){
				return;
			}
			isClick=false;
			Intent intent = new Intent(activity, AllStatisticsSearchActivity.class);
			intent.putExtra("pag", "10_2");
			checkMobileRight(1, getResources().getString(R.string.ware_caitui_module_code), getResources().getString(R.string.popedom_code_xinzeng), intent);
		} else if (673 == mGetDeskModuleList.code) {
			if(!isClick){
				return;
			}
			isClick=false;
			Intent intent = new Intent(activity, UrgentTreatmentActivity.class);
			checkMobileRight(1, getResources().getString(R.string.urgent_treatment_code), getResources().getString(R.string.popedom_code_liulan), intent);
		} else if (7301 == mGetDeskModuleList.code) {
			if(!isClick){
				return;
			}
			isClick=false;
			Intent intent = new Intent(activity, JieYuFormsActivity.class);
			checkMobileRight(1, getResources().getString(R.string.statis_jie_module_code), getResources().getString(R.string.popedom_code_liulan), intent);
		} else if (7302 == mGetDeskModuleList.code) {
			if(!isClick){
				return;
			}
			isClick=false;
			Intent intent = new Intent(getActivity(), KeDuiZhangActivity.class);
			// KeDuiZhangActivity serves both 7302 and 7303; pag "1" or "2" picks the view, and
			// each checks its own rights code.
			intent.putExtra("pag", "1");
			checkMobileRight(1, getResources().getString(R.string.statis_kedui_module_code), getResources().getString(R.string.popedom_code_liulan), intent);
		} else if (7303 == mGetDeskModuleList.code) {
			if(!isClick){
				return;
			}
			isClick=false;
			Intent intent = new Intent(getActivity(), KeDuiZhangActivity.class);
			intent.putExtra("pag", "2");
			checkMobileRight(1, getResources().getString(R.string.statis_gongdui_module_code), getResources().getString(R.string.popedom_code_liulan), intent);
		} else if (7304 == mGetDeskModuleList.code) {
			if(!isClick){
				return;
			}
			isClick=false;
			Intent intent = new Intent(getActivity(), JingYingActivity.class);
			checkMobileRight(1, getResources().getString(R.string.statis_jingying_module_code), getResources().getString(R.string.popedom_code_liulan), intent);
		} else if (7305 == mGetDeskModuleList.code) {
			if(!isClick){
				return;
			}
			isClick=false;
			Intent intent = new Intent(getActivity(), XiaoShouActivity.class);
			checkMobileRight(1, getResources().getString(R.string.statis_xiao_module_code), getResources().getString(R.string.popedom_code_liulan), intent);
		} else if (7306 == mGetDeskModuleList.code) {
			if(!isClick){
				return;
			}
			isClick=false;
			Intent intent = new Intent(getActivity(), CaiGouActivity.class);
			checkMobileRight(1, getResources().getString(R.string.statis_cai_module_code), getResources().getString(R.string.popedom_code_liulan), intent);
		} else if (7307 == mGetDeskModuleList.code) {
			if(!isClick){
				return;
			}
			isClick=false;
			Intent intent = new Intent(getActivity(), ZhiXiaoActivity.class);
			checkMobileRight(1, getResources().getString(R.string.statis_zhi_module_code), getResources().getString(R.string.popedom_code_liulan), intent);
		} else if (7308 == mGetDeskModuleList.code) {
			if(!isClick){
				return;
			}
			isClick=false;
			Intent intent = new Intent(getActivity(), PanDianActivity.class);
			checkMobileRight(1, getResources().getString(R.string.statis_pan_module_code), getResources().getString(R.string.popedom_code_liulan), intent);
		} else if (7309 == mGetDeskModuleList.code) {
			if(!isClick){
				return;
			}
			isClick=false;
			Intent intent = new Intent(getActivity(), PeiSongActivity.class);
			checkMobileRight(1, getResources().getString(R.string.statis_pei_module_code), getResources().getString(R.string.popedom_code_liulan), intent);
		} else if (361 == mGetDeskModuleList.code) {
			if(!isClick){
				return;
			}
			isClick=false;
			Intent intent = new Intent(activity, CustomActivity.class);
			checkMobileRight(1, getResources().getString(R.string.basis_ke_module_code), getResources().getString(R.string.popedom_code_liulan), intent);
		} else if (403 == mGetDeskModuleList.code) {
			if(!isClick){
				return;
			}
			isClick=false;
			Intent intent = new Intent(activity, SupplyActivity.class);
			checkMobileRight(1, getResources().getString(R.string.basis_gong_module_code), getResources().getString(R.string.popedom_code_liulan), intent);
		} else if (401 == mGetDeskModuleList.code) {
			if(!isClick){
				return;
			}
			isClick=false;
			Intent intent = new Intent(activity, OnelineOrderActivity.class);
			intent.putExtra("type", 1);
			checkMobileRight(1, getResources().getString(R.string.basis_pei_module_code), getResources().getString(R.string.popedom_code_liulan), intent);
		} else if (574 == mGetDeskModuleList.code) {
			if(!isClick){
				return;
			}
			isClick=false;
			Intent intent = new Intent(getActivity(), CangkuActivity.class);
			checkMobileRight(1, getResources().getString(R.string.basis_cang_module_code), getResources().getString(R.string.popedom_code_liulan), intent);
		} else if (1555 == mGetDeskModuleList.code) {
			if(!isClick){
				return;
			}
			isClick=false;
			Intent intent = new Intent(getActivity(), HuojiaActivity.class);
			checkMobileRight(1, getResources().getString(R.string.basis_huo_module_code), getResources().getString(R.string.popedom_code_liulan), intent);
		} else if (7402 == mGetDeskModuleList.code) {
			if(!isClick){
				return;
			}
			isClick=false;
			Intent intent = new Intent(getActivity(), WorksActivity.class);
			checkMobileRight(1, getResources().getString(R.string.basis_gongqu_module_code), getResources().getString(R.string.popedom_code_liulan), intent);
		} else if (7403 == mGetDeskModuleList.code) {
			if(!isClick){
				return;
			}
			isClick=false;
			Intent intent = new Intent(getActivity(), ServicetelActivity.class);
			checkMobileRight(1, getResources().getString(R.string.basis_phone_module_code), getResources().getString(R.string.popedom_code_liulan), intent);
		} else if (7404 == mGetDeskModuleList.code) {
			if(!isClick){
				return;
			}
			isClick=false;
			Intent intent = new Intent(getActivity(), CloudPurchaseMainBusinessActivity.class);
			checkMobileRight(1, getResources().getString(R.string.basis_zhu_module_code), getResources().getString(R.string.popedom_code_liulan), intent);
		} else if (192 == mGetDeskModuleList.code) {
			if(!isClick){
				return;
			}
			isClick=false;
			Intent intent = new Intent(getActivity(), YuangongGuanliActivity.class);
			checkMobileRight(1, getResources().getString(R.string.basis_yuan_module_code), getResources().getString(R.string.popedom_code_liulan), intent);
		} else if (7405 == mGetDeskModuleList.code) {
			if(!isClick){
				return;
			}
			isClick=false;
			// 7405 opens nothing, only shows a toast, so isClick is restored immediately.
			ToastUtil.showToast(activity, getString(R.string.xiagebanebn));
			isClick=true;
		} else if (7407 == mGetDeskModuleList.code) {
			if(!isClick){
				return;
			}
			isClick=false;
			Intent intent = new Intent(getActivity(), StorageDullActivity.class);
			checkMobileRight(1, getResources().getString(R.string.first_huojia_module_code), getResources().getString(R.string.popedom_code_liulan), intent);
		} else if (753 == mGetDeskModuleList.code) {
			if(!isClick){
				return;
			}
			isClick=false;
			Intent intent = new Intent(getActivity(), YuangongLiansuoActivity.class);
			checkMobileRight(1, getResources().getString(R.string.liansuomodule_code), getResources().getString(R.string.popedom_code_liulan), intent);
		} else if (0 == mGetDeskModuleList.code) {
			if(!isClick){
				return;
			}
			isClick=false;
			Intent intent = new Intent(activity, AllFunditionActivity.class);
			// The local "more" tile (code 0) bypasses the rights query with isCheck 0.
			checkMobileRight(0, "", "", intent);
		} else if (-1 == mGetDeskModuleList.code) {
			if(!isClick){
				return;
			}
			isClick=false;
			// The local help tile (code -1) opens a web page in HjWeiShopActivity with a fixed
			// title, also without a rights query.
			Intent intent = new Intent(activity, HjWeiShopActivity.class);
            intent.putExtra("weidianurl", "https://help.demoshop.example/hc/kb/category/13241");
            intent.putExtra("title","快速入门");
			checkMobileRight(0, "", "", intent);
		} else if (7115 == mGetDeskModuleList.code) {
			if(!isClick){
				return;
			}
			isClick=false;
			Intent intent = new Intent(activity, SerViceActivity.class);
			checkMobileRight(1, getResources().getString(R.string.basis_prodservice_module_code), getResources().getString(R.string.popedom_code_liulan), intent);
		} else if (188 == mGetDeskModuleList.code) {
			if(!isClick){
				return;
			}
			isClick=false;
			Intent intent = new Intent(activity, MoveStoreListActivity.class);
			checkMobileRight(1, getResources().getString(R.string.ware_moveStore_module_code), getResources().getString(R.string.popedom_code_liulan), intent);
		} else if (7208 == mGetDeskModuleList.code) {
			if(!isClick){
				return;
			}
			isClick=false;
			Intent intent = new Intent(activity, QuickMoveStoreListActivity.class);
			checkMobileRight(1, getResources().getString(R.string.ware_quickMoveStore_module_code), getResources().getString(R.string.popedom_code_xinzeng), intent);
		}
		else if (7117 == mGetDeskModuleList.code) {
			if(!isClick){
				return;
			}
			isClick=false;
			Intent intent = new Intent(activity, BatchLogisticsActivity.class);
			checkMobileRight(1, getResources().getString(R.string.ware_batchSendCargo_module_code), getResources().getString(R.string.popedom_code_xinzeng), intent);
		}
		else if(7119 == mGetDeskModuleList.code){
			if(!isClick){
				return;
			}
			isClick=false;
			Intent intent = new Intent(activity, LogsticPSActivity.class);
			checkMobileRight(1, getResources().getString(R.string.mark_logistics_ps_module_code), getResources().getString(R.string.popedom_code_liulan), intent);
		}


	}
	/**
	 * Starts the intent through mactivity: directly when isCheck is 0, otherwise only after
	 * checkUpdataMobileRight accepts codeStr with codeTag. On refusal it shows the server message,
	 * or a generic error when the reply cannot be parsed, and sets isClick back to true.
	 */
	private void checkMobileRight(int isCheck ,String codeStr ,String codeTag, final Intent intent){
		// Only the two local tiles pass isCheck 0; every server module takes the rights-query
		// branch.
		if(isCheck==0){
			mactivity.startActivity(intent);
		}else {
			BaseActivity.checkUpdataMobileRight(mactivity, mUser, codeStr, codeTag,
					new BaseActivity.CheckTight() {
						@Override
						public void sucess(String result) {
							// isClick is not reset here; it comes back in onResume when the user
							// returns.
							mactivity.startActivity(intent);
						}

						@Override
						public void failure(String reuslt) {
							// Reset on refusal, because no screen opens and the user must be able
							// to tap again.
							isClick = true;
							ReturnValue val = GsonUtil.getPerson(reuslt, ReturnValue.class);
							if (val != null) {
								ToastUtil.showToast(getActivity(), val.Message);
							} else {
								ToastUtil.showToast(getActivity(), getString(R.string.server_error));
							}
						}
					});
		}

	}
	
	/**
	 * Looks up a code through ProductAction.SearchProductByCode. The loading dialog shown here is
	 * dismissed in both callbacks of ActivityCutMainAddListener02, which also decides whether to
	 * open details or offer to add a part.
	 */
	public void getSearch(String code){
		
		showLoadDialog();
		
		Paramats paramats=new Paramats("ProductAction.SearchProductByCode",mUser.rentid);
		paramats.setParameter("code", StringUtil.parseEmpty(code));
		ApiCaller2 apiCaller = new ApiCaller2(new ActivityCutMainAddListener02(getActivity(),code));
		apiCaller.entrace(Constant.getErpUrl(getActivity()), paramats,getActivity(), false);
	}
	/**
	 * 扫码搜索
	 *
	 * @param barcode
	 */
	private void getProducts(String barcode) {
		// Scan lookup through ProductAction.ScanBarCode, sending the code with the user's rent,
		// chain, user id and token. GetProductsListener closes this loading dialog in both its
		// callbacks.
		showLoadDialog();
		Paramats paramats=new Paramats("ProductAction.ScanBarCode",mUser.rentid);
		paramats.setParameter("code", barcode);
		paramats.setParameter("rentid", mUser.rentid);
		paramats.setParameter("chainid", mUser.chainid);
		paramats.setParameter("userid", mUser.userid);
		paramats.setParameter("usertoken", mUser.userToken);
		ApiCaller2 apiCaller = new ApiCaller2(new GetProductsListener(getActivity(), barcode));
		apiCaller.entrace(Constant.getErpUrl(getActivity()), paramats, getActivity(), false);
	}
	/**
	 * Fills an already inflated product popup from the first entry of each list: description,
	 * location and prices from searchModle_2_3, stock numbers from searchModle_2_4. A null or
	 * empty list leaves its labels as inflated. The grid below offers four actions from
	 * Myadapter1.
	 */
	public void lisnerItem(View view,final Dialog dialog,final List<SearchModle2_3> searchModle_2_3,final List<SearchModle2_3> searchModle_2_4
			, final List<SearchModle2_3> searchModle_2_5){
		ImageView image = (ImageView) view.findViewById(com.synetec.common.R.id.image);
		TextView explain = (TextView) view.findViewById(R.id.explain);
		TextView textView01 = (TextView) view.findViewById(R.id.textView01);
		TextView textView02_01 = (TextView) view.findViewById(R.id.textView02_01);
		TextView textView02_022 = (TextView) view.findViewById(R.id.textView02_022);
		TextView textView02_023 = (TextView) view.findViewById(R.id.textView02_023);
		TextView textView02_024 = (TextView) view.findViewById(R.id.textView02_024);
		TextView textView03 = (TextView) view.findViewById(R.id.textView03);
		GridView grid = (GridView) view.findViewById(R.id.grid);
		// Both views are routed to this fragment's onClick; there, rl_close dismisses the dialog
		// field.
		view.findViewById(R.id.rl_close).setOnClickListener(this);
		image.setOnClickListener(this);

		if (searchModle_2_3 != null && searchModle_2_3.size() != 0) {
			explain.setText(searchModle_2_3.get(0).getFitcarname() + searchModle_2_3.get(0).getName() + searchModle_2_3.get(0).getDrawingno() + "\n" + searchModle_2_3.get(0).getSpec() + "  " + searchModle_2_3.get(0).getFeaturecodes() + "  " + searchModle_2_3.get(0).getRemark() + "\n" + searchModle_2_3.get(0).getAddressname() + "  " + searchModle_2_3.get(0).getBrandname() + "  " + searchModle_2_3.get(0).getSupplyname());

			textView01.setText("仓位:" + searchModle_2_3.get(0).getStorename() + "  " + searchModle_2_3.get(0).getStkid());
			textView03.setText("零售价:" + searchModle_2_3.get(0).getRetailprice()+ "                     电商价" + searchModle_2_3.get(0).getXpartsprice());
		}

		if(searchModle_2_4!=null && searchModle_2_4.size() !=0 ){
			textView02_01.setText(""+searchModle_2_4.get(0).getFqty());

			textView02_022.setText(""+searchModle_2_4.get(0).getOnlineqty());
			textView02_023.setText(""+searchModle_2_4.get(0).getUsedforsell());
			textView02_024.setText(""+searchModle_2_4.get(0).getCansale());
		}

		if(searchModle_2_3!=null && searchModle_2_3.size() !=0 ){
			MyUILUtils.displayImage(searchModle_2_3.get(0).getDefaultimage(), image);
		}
		Myadapter1 myadapter=new Myadapter1();
		grid.setAdapter(myadapter);
		grid.setOnItemClickListener(new AdapterView.OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position,
					long id) {
				System.out.println("角标===="+position);
				// Positions follow Myadapter1's order: 0 details, 1 edit, 2 photo, 3 share.
				// Details and edit pass the product id and stocknum, or an empty stocknum when
				// there is no stock list.
				if(position==0){
					Intent intent = new Intent(getActivity(), ProducePreviewActivity.class);
					if(searchModle_2_3 !=null&&searchModle_2_3.size() !=0){
						intent.putExtra("id", searchModle_2_3.get(0).getId()+"");
					}
					if(searchModle_2_4!=null && searchModle_2_4.size() !=0 ){
						intent.putExtra("stocknum", searchModle_2_4.get(0).getFqty());
					}else{
						intent.putExtra("stocknum", "");
					}
					startActivity(intent);
				}else if(position==1){
					Intent intent = new Intent(getActivity(), AddShopProduceActivity.class);
					if(searchModle_2_3 !=null&&searchModle_2_3.size() !=0){
						intent.putExtra("id", searchModle_2_3.get(0).getId()+"");
					}
					if(searchModle_2_4!=null && searchModle_2_4.size() !=0 ){
						intent.putExtra("stocknum", searchModle_2_4.get(0).getFqty());
					}else{
						intent.putExtra("stocknum", "");
					}
					// Uses request code 99, the same as the scanner, so the result reaches the
					// same branch of onActivityResult.
					startActivityForResult(intent, 99);
				}else if(position==2){
					Intent intent = new Intent(getActivity(), PhotographActivity.class);
					if(searchModle_2_3 !=null&&searchModle_2_3.size() !=0){
						intent.putExtra("peiId", searchModle_2_3.get(0).getId()+"");
						intent.putExtra("biaoTi", searchModle_2_3.get(0).getName());
					}
					startActivity(intent);
					// Photo and share dismiss the popup; details and edit leave it open under the
					// new screen.
					dialog.dismiss();

				}else if(position==3){
					dialog.dismiss();
					shareDialog(searchModle_2_3, searchModle_2_4, searchModle_2_5);

				}
			}
		});

	}

	/**
	 * 分享
	 */
	protected void shareDialog(List<SearchModle2_3> searchModle_2_3,List<SearchModle2_3> searchModle_2_4, final List<SearchModle2_3> searchModle_2_5) {
		// Fills the share fields image01, targeUrlStr and txtStr, which the board callbacks,
		// sharePlater and initDialog read later. The share board opens only when the product URL,
		// the joined text and mUser.chainname are all non-empty.
		SHARE_MEDIA[] displaylist = new SHARE_MEDIA[]{
				SHARE_MEDIA.WEIXIN,
				SHARE_MEDIA.WEIXIN_CIRCLE,
				SHARE_MEDIA.QQ,
				SHARE_MEDIA.QZONE,
				SHARE_MEDIA.SMS
		};
		// image01 is reset per call, so with no image list no media is attached. With a list whose
		// first URL is empty, the iv_shop_no resource is used instead.
		image01 = null;
		if(searchModle_2_5 != null && searchModle_2_5.size() != 0){
			if(!StringUtil.isEmpty(searchModle_2_5.get(0).getImgurl())){
				image01 = new UMImage(getActivity(), searchModle_2_5.get(0).getImgurl());
			}else{
				image01 = new UMImage(getActivity(), BitmapFactory.decodeResource(getResources(), R.mipmap.iv_shop_no));
			}
		}
		targeUrlStr = "";
		// The product address combines the sldStr value from AppContext with the first product id,
		// parsed as a number and cast to int, so an id of "123.0" becomes 123. Without sldStr only
		// a toast shows and the board stays closed.
		Object obc = AppContext.getInstance().get("sldStr");
		if(obc!=null&&!StringUtil.isEmpty(obc.toString())){
			if(searchModle_2_3 != null && searchModle_2_3.size() != 0)
			targeUrlStr = "http://"+obc.toString()+".demoshop.example/weidian/Product/Detail?id="+(int)StringUtil.parseDouble(""+searchModle_2_3.get(0).getId());
		}else{
			ToastUtil.showToast(getActivity(), "您还未开通微店");
		}

		if(!StringUtil.isEmpty(targeUrlStr)){
			// Joins name, drawing number, spec, fitting car and address with "/", skipping empty
			// ones.
			txtStr = "";
			if(searchModle_2_3 !=null&&searchModle_2_3.size() != 0){
				if(!StringUtil.isEmpty(searchModle_2_3.get(0).getName())){
					txtStr += searchModle_2_3.get(0).getName();
				}
				if(!StringUtil.isEmpty(searchModle_2_3.get(0).getDrawingno())){
					txtStr += "/"+searchModle_2_3.get(0).getDrawingno();
				}
				if(!StringUtil.isEmpty(searchModle_2_3.get(0).getSpec())){
					txtStr += "/"+searchModle_2_3.get(0).getSpec();
				}
				if(!StringUtil.isEmpty(searchModle_2_3.get(0).getFitcarname())){
					txtStr += "/"+searchModle_2_3.get(0).getFitcarname();
				}
				if(!StringUtil.isEmpty(searchModle_2_3.get(0).getAddressname())){
					txtStr += "/"+searchModle_2_3.get(0).getAddressname();
				}
			}
			// Removes the slash left when the name is empty. For example, an empty name, drawing
			// number D1 and spec X give "/D1/X", which becomes "D1/X".
			if(!StringUtil.isEmpty(txtStr) && StringUtil.isSame("/", ""+ txtStr.charAt(0))){
				txtStr = txtStr.substring(1);
			}
			if(!StringUtil.isEmpty(txtStr) && !StringUtil.isEmpty(mUser.chainname)){
				// Adds two custom board buttons next to the five platforms. onclick tells them
				// apart by mShowWord.
				new ShareAction(getActivity()).setDisplayList(displaylist)
						.addButton("umeng_socialize_multi_share", "multishare",
								"multi_share", "multi_share")
						.addButton("umeng_socialize_bar_code_sharie", "barcodesharie",
								"barcode_sharin", "barcode_sharin")
						.setListenerList(umShareListener)
						.setShareboardclickCallback(new ShareBoardlistener() {
							@Override
							public void onclick(SnsPlatform snsPlatform, SHARE_MEDIA share_media) {
								// The QR poster needs a first image URL; without one only a toast
								// is shown.
								if(snsPlatform.mShowWord.equals("umeng_socialize_bar_code_sharie")){
									//生成二维码分享
									if(searchModle_2_5 == null || searchModle_2_5.size() == 0){
										ToastUtil.showToast(getActivity(), "还没有图片不能分享");
										return;
									}
									if(StringUtil.isEmpty(searchModle_2_5.get(0).getImgurl())){
										ToastUtil.showToast(getActivity(), "还没有图片不能分享");
										return;
									}
									barcodeShareInitDialog(targeUrlStr, searchModle_2_3, searchModle_2_4, searchModle_2_5);

								}else if(snsPlatform.mShowWord.equals("umeng_socialize_multi_share")){
									if(searchModle_2_5 == null || searchModle_2_5.size() == 0){
										ToastUtil.showToast(getActivity(), "还没有图片不能分享");
										return;
									}
									if(StringUtil.isEmpty(searchModle_2_5.get(0).getImgurl())){
										ToastUtil.showToast(getActivity(), "还没有图片不能分享");
										return;
									}

									// Gathers every image URL, including empty ones;
									// createSaveImageView skips the empties later.
									List<String> urlarray = new ArrayList<String>();

									for(int i=0;i<searchModle_2_5.size();i++){
										urlarray.add(searchModle_2_5.get(i).getImgurl());
									}

									initDialog(urlarray,searchModle_2_3.get(0).getName());

								}else {
									//选择完平台之后，跳转的事件
									if(snsPlatform.mShowWord.equals("umeng_socialize_sms")){
										// For SMS, the URL is appended to the field txtStr itself
										// before sharing. Other platforms get the text and target
										// URL separately.
										txtStr += targeUrlStr;
									}
									new ShareAction(getActivity()).withTargetUrl(targeUrlStr)
											.withText(txtStr)
											.withTitle(mUser.chainname)
											.withMedia(image01)
											.setPlatform(share_media)
											.setCallback(umShareListener)
											.share();
								}

							}
						}).open();
			}
		}
	}

	/**
	 * @param targeUrlStr 连接
	 * @param searchModle_2_3
	 * @param searchModle_2_4
	 * @param searchModle_2_5
	 */
	private void barcodeShareInitDialog(final String targeUrlStr, final List<SearchModle2_3> searchModle_2_3, List<SearchModle2_3> searchModle_2_4, List<SearchModle2_3> searchModle_2_5) {
		// Builds and shows the QR poster: product image, product name and a QR code of targeUrlStr
		// at 155 dp. Two share rows, a save row, and a long press on the code act on the layout.
		Dialog dialog = new Dialog(getActivity(), R.style.alertView);
		final View layout = LayoutInflater.from(getActivity()).inflate(R.layout.dlg_bar_code_share,null);
		final LinearLayout ly_content = (LinearLayout) layout.findViewById(R.id.ly_content);
		CircleImageView iv_logo = (CircleImageView) layout.findViewById(R.id.iv_logo);
		TextView tv_compane_name = (TextView) layout.findViewById(R.id.tv_compane_name);
		TextView tv_tel = (TextView) layout.findViewById(R.id.tv_tel);
		// Nothing is shown unless an image list exists and searchModle_2_3 has at least one entry.
		if(searchModle_2_5 != null && searchModle_2_5.size() != 0){
			if(searchModle_2_3.size() == 0){
				return;
			}
			ImageView iv_produce = (ImageView) layout.findViewById(R.id.iv_produce);
			ImageLoader mImageLoader =  new ImageLoader(getActivity());
			if(!StringUtil.isEmpty(searchModle_2_5.get(0).getImgurl())){
				mImageLoader.DisplayImage(searchModle_2_5.get(0).getImgurl(), iv_produce, false);
			}
			TextView tv_produce_name = (TextView) layout.findViewById(R.id.tv_produce_name);
			tv_produce_name.setText(searchModle_2_3.get(0).getName());
			ImageView iv_qprcode = (ImageView) layout.findViewById(R.id.iv_qprcode);
			iv_qprcode.setImageBitmap(BitmapUtil.createQRCode(targeUrlStr, CommonUtil.dip2px(getActivity(), 155)));
			LinearLayout ly_wx_share = (LinearLayout) layout.findViewById(R.id.ly_wx_share);
			final LinearLayout ly_wxcircle_share = (LinearLayout) layout.findViewById(R.id.ly_wxcircle_share);
			LinearLayout ly_qqzon_share = (LinearLayout) layout.findViewById(R.id.ly_qqzon_share);
			LinearLayout ly_download = (LinearLayout) layout.findViewById(R.id.ly_download);
			Window dlgwindow = dialog.getWindow();
			dlgwindow.setGravity(Gravity.CENTER);
			dlgwindow.setWindowAnimations(R.style.mystyle);
			// The content is screen width minus 105 dp wide and 5/3 as tall, with the division
			// done first. For example, on a 1080 px screen where 105 dp is 315 px, width 765 gives
			// height 765/3*5 = 1275.
			ly_content.setLayoutParams(new LinearLayout.LayoutParams(CommonUtil.getScreenWidth(getActivity()) - CommonUtil.dip2px(getActivity(),105),(CommonUtil.getScreenWidth(getActivity())-CommonUtil.dip2px(getActivity(),105))/3*5));
			dlgwindow.setLayout(CommonUtil.getScreenWidth(getActivity()) - CommonUtil.dip2px(getActivity(),105), LinearLayout.LayoutParams.WRAP_CONTENT);
			dialog.setContentView(layout);
			dialog.setCanceledOnTouchOutside(true);
			// A long press opens the encoded product page inside HjWeiShopActivity.
			iv_qprcode.setOnLongClickListener(new View.OnLongClickListener() {
				@Override
				public boolean onLongClick(View v) {
					Intent intent = new Intent(getActivity(), HjWeiShopActivity.class);
					intent.putExtra("weidianurl", targeUrlStr);
					getActivity().startActivity(intent);
					return true;
				}
			});

			ly_wxcircle_share.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					sharePlater(SHARE_MEDIA.WEIXIN_CIRCLE, layout);
				}
			});


			ly_qqzon_share.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					sharePlater(SHARE_MEDIA.QZONE, layout);
				}
			});
			ly_download.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					// Saves a snapshot of the layout at the same size as the content. A non-empty
					// path counts as saved, and the file is then handed to updateFileImageview.
					String path = CommonUtil.saveCurrentImage(layout, CommonUtil.getScreenWidth(getActivity()) - CommonUtil.dip2px(getActivity(),105),(CommonUtil.getScreenWidth(getActivity())-CommonUtil.dip2px(getActivity(),105))/3*5,"demoshop_img");
					if(!StringUtil.isEmpty(path)){
						ToastUtil.showToast(getActivity(),"保存成功");
						File file = new File(path);
						CommonUtil.updateFileImageview(getActivity(),file);
					}
				}
			});
			ly_wx_share.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					sharePlater(SHARE_MEDIA.WEIXIN, layout);
				}
			});

			dialog.show();
		}
	}

	/**
	 * 分享至微信，朋友圈，qq空间
	 * @param layout
	 */
	private void sharePlater(SHARE_MEDIA path, View layout) {
		// Snapshots the poster layout at the dialog's content size and shares it as image01. The
		// text and link are the txtStr and targeUrlStr prepared earlier by shareDialog.
		Bitmap shareBitmap= CommonUtil.saveCurrentImage(layout, CommonUtil.getScreenWidth(getActivity()) - CommonUtil.dip2px(getActivity(),105),(CommonUtil.getScreenWidth(getActivity())-CommonUtil.dip2px(getActivity(),105))/3*5);
		image01 = new UMImage(getActivity(), shareBitmap);
		new ShareAction(getActivity()).setPlatform(path)
				.withTitle("[示例店铺]"+ mUser.chainname+",名优配件产品火爆上线")
				.setCallback(umShareListener)
				.withText(txtStr)
				.withTargetUrl(targeUrlStr)
				.withMedia(image01)
				.share();
	}
	/**
	 * Share state is held in fields rather than passed along, because the board's anonymous
	 * callbacks and the later dialogs read it after shareDialog returns. sharePlater overwrites
	 * image01 with the poster snapshot.
	 */
	UMImage image01=null;
	String targeUrlStr="";
	String txtStr="";

	/**
	 * Used by every share started in this class; each outcome is toasted with the platform name.
	 */
	private UMShareListener umShareListener = new UMShareListener() {
		@Override
		public void onResult(SHARE_MEDIA platform) {
			Toast.makeText(getActivity(),platform + " 分享成功啦",Toast.LENGTH_SHORT).show();
		}
		@Override
		public void onError(SHARE_MEDIA platform, Throwable t) {
			Toast.makeText(getActivity(),platform + " 分享失败啦",Toast.LENGTH_SHORT).show();
		}
		@Override
		public void onCancel(SHARE_MEDIA platform) {
			Toast.makeText(getActivity(),platform + " 分享取消了",Toast.LENGTH_SHORT).show();
		}
	};
	/**
	 * Multi-share flow. It first builds and saves one poster per image URL, then passes
	 * "text/chain/url" to CommonUtil.copy, then shows a dialog. OK there starts the launch intent
	 * of the package named in the code, or shows a toast when that package has none.
	 */
	private void initDialog(List<String> urlarray,String nameStr) {
		createSaveImageView(urlarray,nameStr);
		CommonUtil.copy(txtStr+"/"+ mUser.chainname+"/"+targeUrlStr, getActivity());
		Dialog addDialog=new Dialog(getActivity(),R.style.alertView);
		View view = LayoutInflater.from(getActivity()).inflate(
				R.layout.dlg_multi_share, null);
		TextView tv_cancle = (TextView) view.findViewById(R.id.tv_cancle);
		TextView tv_ok = (TextView) view.findViewById(R.id.tv_ok);
		Window dlgwindow = addDialog.getWindow();
		dlgwindow.setGravity(Gravity.CENTER);
		dlgwindow.setWindowAnimations(R.style.mystyle);
		// The window width (screen width minus 85 dp) is applied after show and setContentView.
		addDialog.show();
		addDialog.setContentView(view);
		dlgwindow.setLayout(CommonUtil.getScreenWidth(getActivity()) - CommonUtil.dip2px(getActivity(),85),
				LinearLayout.LayoutParams.WRAP_CONTENT);
		addDialog.setCanceledOnTouchOutside(true);
		tv_ok.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View arg0) {
				// Skips acting once the host activity is finishing.
				if(addDialog!=null&&!getActivity().isFinishing()){
					Intent intent = getActivity().getPackageManager()
							.getLaunchIntentForPackage("com.tencent.mm");

					if (intent == null) {
						ToastUtil.showToast(getActivity(), "您还没安装微信");
					} else {
						getActivity().startActivity(intent);
					}
					addDialog.dismiss();
				}
			}
		});

		tv_cancle.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View arg0) {
				if(addDialog!=null&&!getActivity().isFinishing()){
					addDialog.dismiss();
				}
			}
		});
	}
	/**
	 * One QR bitmap of targeUrlStr is generated and reused for every non-empty image URL.
	 */
	private void createSaveImageView(List<String> urlarray,String nameStr) {
		Bitmap bmpBitmap  = BitmapUtil.createQRCode(targeUrlStr, CommonUtil.dip2px(getActivity(), 155));
		for (String s:urlarray) {
			if(!StringUtil.isEmpty(s)){
				showImageBarcode(nameStr,bmpBitmap,s);
			}
		}
	}
	/**
	 * Builds a poster layout per image inside a dialog that is never shown; the layout only serves
	 * as the snapshot source. Once the image loader completes or fails, saveViewBitmap saves it,
	 * so a failed load still saves a poster without the product picture.
	 */
	private void showImageBarcode(String nameStr, Bitmap bmpBitmap, String s) {
		Dialog dialog = new Dialog(getActivity());
		View layout = LayoutInflater.from(getActivity()).inflate(R.layout.dlg_bar_code_share,null);
		LinearLayout ly_content = (LinearLayout) layout.findViewById(R.id.ly_content);
		CircleImageView iv_logo = (CircleImageView) layout.findViewById(R.id.iv_logo);
		TextView tv_compane_name = (TextView) layout.findViewById(R.id.tv_compane_name);
		TextView tv_tel = (TextView) layout.findViewById(R.id.tv_tel);
		final ImageView iv_produce = (ImageView) layout.findViewById(R.id.iv_produce);
		TextView tv_produce_name = (TextView) layout.findViewById(R.id.tv_produce_name);
		tv_produce_name.setText(nameStr);
		final ImageView iv_qprcode = (ImageView) layout.findViewById(R.id.iv_qprcode);
		iv_qprcode.setImageBitmap(bmpBitmap);
		Window dlgwindow = dialog.getWindow();
		dlgwindow.setGravity(Gravity.CENTER);
		dlgwindow.setWindowAnimations(R.style.mystyle);
		ly_content.setLayoutParams(new LinearLayout.LayoutParams(CommonUtil.getScreenWidth(getActivity()) - CommonUtil.dip2px(getActivity(),105),(CommonUtil.getScreenWidth(getActivity())-CommonUtil.dip2px(getActivity(),105))/3*5));
		dlgwindow.setLayout(CommonUtil.getScreenWidth(getActivity()) - CommonUtil.dip2px(getActivity(),105), LinearLayout.LayoutParams.WRAP_CONTENT);
		dialog.setContentView(layout);
		if(!StringUtil.isEmpty(s)){
			com.nostra13.universalimageloader.core.ImageLoader.getInstance().loadImage(s, new ImageLoadingListener() {
				@Override
				public void onLoadingStarted(String s, View view) {

				}

				@Override
				public void onLoadingFailed(String s, View view, FailReason failReason) {
					saveViewBitmap(layout);
				}

				@Override
				public void onLoadingComplete(String s, View view, Bitmap bitmap) {
					iv_produce.setImageBitmap(bitmap);
					saveViewBitmap(layout);

				}

				@Override
				public void onLoadingCancelled(String s, View view) {

				}
			});
		}

	}
	/**
	 * Snapshots and saves on a new thread so the loader callback returns at once. The size matches
	 * the poster content: screen width minus 105 dp wide and 5/3 as tall.
	 */
	private void saveViewBitmap(final View layout) {
		new Thread(new Runnable() {
			@Override
			public void run() {
				String path = CommonUtil.saveCurrentImage(layout, CommonUtil.getScreenWidth(getActivity()) - CommonUtil.dip2px(getActivity(),105),(CommonUtil.getScreenWidth(getActivity())-CommonUtil.dip2px(getActivity(),105))/3*5,"demoshop_img");
				if(!StringUtil.isEmpty(path)){
					File file = new File(path);
					CommonUtil.updateFileImageview(getActivity(),file);
				}
			}
		}).start();
	}

	/**
	 * Fixed four-cell action grid. intePics and strs are parallel arrays whose order must match
	 * the positions handled in lisnerItem's click listener.
	 */
	class Myadapter1 extends BaseAdapter{
		Integer[] intePics={
				R.mipmap.xiangqing,R.mipmap.bianji,R.mipmap.paizhaolan,R.mipmap.fenxiang};
		String[] strs={
				"详情","编辑","拍照","分享"
		};


		@Override
		public int getCount() {
			return intePics.length;
		}

		@Override
		public Object getItem(int position) {
			return null;
		}

		@Override
		public long getItemId(int position) {
			return 0;
		}

		@Override
		public View getView(int position, View convertView, ViewGroup parent) {
			// Reuses recycled cells through the ViewHolder1 tag, so each cell is inflated only
			// once.
			ViewHolder1 viewHolder1 = null;
			if(convertView==null){
				viewHolder1=new ViewHolder1();
				convertView= LayoutInflater.from(getActivity()).inflate(R.layout.item_gridview, null);
				viewHolder1.imageView= (ImageView) convertView.findViewById(R.id.item_grid_image);
				viewHolder1.textView= (TextView) convertView.findViewById(R.id.item_grid_text);
				convertView.setTag(viewHolder1);
			}else {
				viewHolder1 = (ViewHolder1) convertView.getTag();
			}
			viewHolder1.imageView.setImageResource(intePics[position]);
			viewHolder1.textView.setText(strs[position]);
			return convertView;
		}

	}
	class ViewHolder1{
		ImageView imageView;
		TextView textView;
	}

	/**
	 * Queries CompanyAction.ForbiddenInitiativeRenew and reports the result by local broadcast.
	 * The reply body is not inspected: success sends "1" and failure sends "-1".
	 */
	private void companyActionAllowInitiativeRenew(){
		showLoadDialog();
		Paramats paramats=new Paramats("CompanyAction.ForbiddenInitiativeRenew",mUser.rentid);
		ApiCaller2 apiCaller = new ApiCaller2(new CompanyActionAllowInitiativeRenew(getActivity()));
		apiCaller.entrace("https://dc.demoshop.example/appservice.asmx/", paramats,getActivity(), false);
	}

	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent intent) {
		super.onActivityResult(requestCode, resultCode, intent);
		// Only request 99 with RESULT_OK and data is handled. Other results, including a cancelled
		// scan, are ignored.
		if(requestCode ==99 && resultCode == Activity.RESULT_OK && intent != null){
			MobclickAgent.onEvent(activity,"first_scan", UmengparameterUtils.setParameter());
			StatService.onEvent(activity,"first_scan", "first_scan",1, UmengparameterUtils.setParameter());
			// param is cut down to the display code, while paramOld and a fresh read of the extra
			// keep the raw value for the store check and for SaoMaRuleUtils.
			String param = intent.getStringExtra("productId");
			String paramOld = intent.getStringExtra("productId");
			if(param != null){
				et.setText("");
				if(param.toLowerCase().contains("http") && param.toLowerCase().contains("a=hj")){
					// Same shelf rule as the scan broadcast: the x= store id must match
					// mUser.xpartscompanyid. Here a mismatch returns straight away, leaving et
					// cleared.
					String value = paramOld.substring(paramOld.indexOf("x=")+2);
					if(value.indexOf("&")>0){
						value = value.substring(0,value.indexOf("&"));
					}
					if(!StringUtil.isSame(value, mUser.xpartscompanyid)){
						ToastUtil.showToast("非本门店货架");
						return;
					}
					param = param.substring(param.indexOf("c=")+2);
					if(param.indexOf("&")>0){
						param = param.substring(0,param.indexOf("&"));
					}
				}else if(param.toLowerCase().contains("http") && param.toLowerCase().contains("a=ss")){
					String value = paramOld.substring(paramOld.indexOf("r=")+2);
					if(value.indexOf("&")>0){
						value = value.substring(0,value.indexOf("&"));
					}
					if(!StringUtil.isSame(value, mUser.xpartscompanyid)){
						ToastUtil.showToast("非本门店销售单");
						return;
					}
					param = param.substring(param.indexOf("c=")+2);
					if(param.indexOf("&")>0){
						param = param.substring(0,param.indexOf("&"));
					}
				}else if(param.contains("http://ac.demoshop.example/q/?")){
					param = param.substring(param.indexOf("p=")+2);
					if(param.contains("&")){
						param = param.substring(0,param.indexOf("&"));
					}
				}
				et.setText(param);
				SaoMaRuleUtils.getInstance().getBarcodeInPage(intent.getStringExtra("productId"),activity, mUser, new IsFirstSouResult() {
					@Override
					public void sucess(String barcode) {
						MobclickAgent.onEvent(activity,"first_scan_prod", UmengparameterUtils.setParameter());
						StatService.onEvent(activity,"first_scan_prod", "first_scan_prod",1, UmengparameterUtils.setParameter());
						getProducts(barcode);

					}

					@Override
					public void failue() {

					}
				});
			}else{
				// A result without productId only shows a toast.
				Toast.makeText(getActivity(), "未扫到任何的产品的信息", Toast.LENGTH_SHORT).show();
			}

		}
	}

	/**
	 * Handles replies for getSearch. State 1 with a non-empty first item value opens
	 * PartsDetailsActivity with the code. An empty value, or any exception while reading the
	 * items, leads to the add-part prompt. Any other state only closes the loading dialog.
	 */
	class ActivityCutMainAddListener02 extends DefaultHttpCallback{
		String code="";
		public ActivityCutMainAddListener02(Context context, String code) {
			super(context);
			this.code=code;
		}

		@Override
		public void onResponseSuccess(String result) {
			FirstFragment.this.dismissLoadDialog();
			searchModle = null;
			searchModle=MyGsonUtils.parseJSON(result, SearchModle1_1.class);
			if(searchModle.getState()==1){
				try {

					if(searchModle.getItems().get(0).getValue().size()!=0){
						Intent intent=new Intent(activity,PartsDetailsActivity.class);
						intent.putExtra("code",code);
						activity.startActivity(intent);
					}else{
						ToastUtil.showToast(getActivity(), "没有搜索到任何的配件信息哦!");

						// The prompt is 90% of the display width; a 1080 px display gives
						// (int)(1080 * 0.9) = 972. "Add" opens AddShopProduceActivity with the
						// unrecognised code as tuHao.
						final Dialog dialogHandle = new Dialog(getActivity(),R.style.Theme_Transparent);
						View view = LayoutInflater.from(getActivity()).inflate(R.layout.dialog_u_first, null);

						dialogHandle.requestWindowFeature(Window.FEATURE_NO_TITLE);
						dialogHandle.setContentView(view);
						dialogHandle.show();
						Display d = getActivity().getWindowManager().getDefaultDisplay();   //为获取屏幕宽、高

						android.view.WindowManager.LayoutParams p = dialogHandle.getWindow().getAttributes();  //获取对话框当前的参数值
						p.width = (int) (d.getWidth() * 0.9);   //宽度为屏幕宽度的0.9
						dialogHandle.getWindow().setAttributes(p);     //设置生效

						TextView tv_name = (TextView) view.findViewById(R.id.tv_name);
						TextView tv_add = (TextView) view.findViewById(R.id.tv_add);
						TextView tv_cancle = (TextView) view.findViewById(R.id.tv_cancle);

						tv_name.setText("内容"+code+"未能有效识别,您是否要将此信息添加为配件?");
						tv_add.setOnClickListener(new View.OnClickListener() {
							@Override
							public void onClick(View v) {

								Intent intent = new Intent(getActivity(), AddShopProduceActivity.class);
								intent.putExtra("tuHao",code);
								startActivity(intent);
								dialogHandle.dismiss();
							}
						});
						tv_cancle.setOnClickListener(new View.OnClickListener() {
							@Override
							public void onClick(View v) {
								dialogHandle.dismiss();
							}
						});
					}
				} catch (Exception e) {
					// Reading getItems().get(0) fails on an empty item list and lands here, which
					// shows the same prompt as an empty value.
					ToastUtil.showToast(getActivity(), "没有搜索到任何的配件信息哦!");

					final Dialog dialogHandle = new Dialog(getActivity(),R.style.Theme_Transparent);
					View view = LayoutInflater.from(getActivity()).inflate(R.layout.dialog_u_first, null);

					dialogHandle.requestWindowFeature(Window.FEATURE_NO_TITLE);
					dialogHandle.setContentView(view);
					dialogHandle.show();
					Display d = getActivity().getWindowManager().getDefaultDisplay();   //为获取屏幕宽、高

					android.view.WindowManager.LayoutParams p = dialogHandle.getWindow().getAttributes();  //获取对话框当前的参数值
					p.width = (int) (d.getWidth() * 0.9);   //宽度为屏幕宽度的0.9
					dialogHandle.getWindow().setAttributes(p);     //设置生效

					TextView tv_name = (TextView) view.findViewById(R.id.tv_name);
					TextView tv_add = (TextView) view.findViewById(R.id.tv_add);
					TextView tv_cancle = (TextView) view.findViewById(R.id.tv_cancle);

					tv_name.setText("内容"+code+"未能有效识别,您是否要将此信息添加为配件?");
					tv_add.setOnClickListener(new View.OnClickListener() {
						@Override
						public void onClick(View v) {

							Intent intent = new Intent(getActivity(), AddShopProduceActivity.class);
							intent.putExtra("tuHao",code);
							startActivity(intent);
							dialogHandle.dismiss();
						}
					});
					tv_cancle.setOnClickListener(new View.OnClickListener() {
						@Override
						public void onClick(View v) {
							dialogHandle.dismiss();
						}
					});
				}
			}
		}

		@Override
		public void onResponseFailed(String result) {
			FirstFragment.this.dismissLoadDialog();
			ReturnValue val = GsonUtil.getPerson(result, ReturnValue.class);
			if(val != null){
				ToastUtil.showToast(getActivity(), val.Message);
			}

		}
	}

	/**
	 * Handles replies for getProducts. The first table row's id goes to PartsDetailsActivity along
	 * with the code and isFirstIn true. A null or empty table shows the add-part prompt instead.
	 */
	private class GetProductsListener extends DefaultHttpCallback  {
		String code="";
		public GetProductsListener(Context context , String code) {
			super(context);
			this.code= code;
		}

		@Override
		public void onResponseSuccess(String result) {
			FirstFragment.this.dismissLoadDialog();
			ReturnValue val = GsonUtil.getPerson(result, ReturnValue.class);
			List<Produce> list = val.getPersons("table", Produce.class);
			if (list == null || list.size() == 0) {
				ToastUtil.showToast(getActivity(), "没有搜索到任何的配件信息哦!");

				final Dialog dialogHandle = new Dialog(getActivity(), R.style.Theme_Transparent);
				View view = LayoutInflater.from(getActivity()).inflate(R.layout.dialog_u_first, null);

				dialogHandle.requestWindowFeature(Window.FEATURE_NO_TITLE);
				dialogHandle.setContentView(view);
				dialogHandle.show();
				Display d = getActivity().getWindowManager().getDefaultDisplay();   //为获取屏幕宽、高

				android.view.WindowManager.LayoutParams p = dialogHandle.getWindow().getAttributes();  //获取对话框当前的参数值
				p.width = (int) (d.getWidth() * 0.9);   //宽度为屏幕宽度的0.9
				dialogHandle.getWindow().setAttributes(p);     //设置生效

				TextView tv_name = (TextView) view.findViewById(R.id.tv_name);
				TextView tv_add = (TextView) view.findViewById(R.id.tv_add);
				TextView tv_cancle = (TextView) view.findViewById(R.id.tv_cancle);

				tv_name.setText("内容" + code + "未能有效识别,您是否要将此信息添加为配件?");
				tv_add.setOnClickListener(new View.OnClickListener() {
					@Override
					public void onClick(View v) {

						Intent intent = new Intent(getActivity(), AddShopProduceActivity.class);
						intent.putExtra("tuHao", code);
						startActivity(intent);
						dialogHandle.dismiss();
					}
				});
				tv_cancle.setOnClickListener(new View.OnClickListener() {
					@Override
					public void onClick(View v) {
						dialogHandle.dismiss();
					}
				});
			} else {
				Intent intent = new Intent(activity, PartsDetailsActivity.class);
				intent.putExtra("code", code);
				// Only the first row is used when the scan matches several products.
				intent.putExtra("id", StringUtil.parseEmpty(list.get(0).id));
				intent.putExtra("isFirstIn", true);
				activity.startActivity(intent);
			}


		}

		@Override
		public void onResponseFailed(String result) {
			// A failure reply that parses shows its Message, then the not-found toast and the
			// add-part prompt. An unparsable reply shows only server_error.
			FirstFragment.this.dismissLoadDialog();
			ReturnValue val = GsonUtil.getPerson(result, ReturnValue.class);
			if (val != null) {
				ToastUtil.showToast(getActivity(), val.Message);

				ToastUtil.showToast(getActivity(), "没有搜索到任何的配件信息哦!");

				final Dialog dialogHandle = new Dialog(getActivity(), R.style.Theme_Transparent);
				View view = LayoutInflater.from(getActivity()).inflate(R.layout.dialog_u_first, null);

				dialogHandle.requestWindowFeature(Window.FEATURE_NO_TITLE);
				dialogHandle.setContentView(view);
				dialogHandle.show();
				Display d = getActivity().getWindowManager().getDefaultDisplay();   //为获取屏幕宽、高

				android.view.WindowManager.LayoutParams p = dialogHandle.getWindow().getAttributes();  //获取对话框当前的参数值
				p.width = (int) (d.getWidth() * 0.9);   //宽度为屏幕宽度的0.9
				dialogHandle.getWindow().setAttributes(p);     //设置生效

				TextView tv_name = (TextView) view.findViewById(R.id.tv_name);
				TextView tv_add = (TextView) view.findViewById(R.id.tv_add);
				TextView tv_cancle = (TextView) view.findViewById(R.id.tv_cancle);

				tv_name.setText("内容" + code + "未能有效识别,您是否要将此信息添加为配件?");
				tv_add.setOnClickListener(new View.OnClickListener() {
					@Override
					public void onClick(View v) {

						Intent intent = new Intent(getActivity(), AddShopProduceActivity.class);
						intent.putExtra("tuHao", code);
						startActivity(intent);
						dialogHandle.dismiss();
					}
				});
				tv_cancle.setOnClickListener(new View.OnClickListener() {
					@Override
					public void onClick(View v) {
						dialogHandle.dismiss();
					}
				});
			} else {
				ToastUtil.showToast(getActivity(), getString(R.string.server_error));
			}
		}
	}

	private class  CompanyActionAllowInitiativeRenew extends DefaultHttpCallback{

		public CompanyActionAllowInitiativeRenew(Context context) {
			super(context);
		}
		@Override
		public void onResponseSuccess(String result) {
			FirstFragment.this.dismissLoadDialog();
			ReturnValue val = GsonUtil.getPerson(result, ReturnValue.class);
			// Receivers registered for this action through LocalBroadcastManager get "1" after any
			// successful reply, whatever its content, and "-1" after a failure.
			Intent intent = new Intent("jason.broadcast.erpForbiddenInitiative");
			intent.putExtra("erpForbiddenInitiative", "1");
			LocalBroadcastManager.getInstance(activity).sendBroadcast(intent);
		}

		@Override
		public void onResponseFailed(String result) {
			FirstFragment.this.dismissLoadDialog();
			Intent intent = new Intent("jason.broadcast.erpForbiddenInitiative");
			intent.putExtra("erpForbiddenInitiative", "-1");
			LocalBroadcastManager.getInstance(activity).sendBroadcast(intent);
		}
	}
}
