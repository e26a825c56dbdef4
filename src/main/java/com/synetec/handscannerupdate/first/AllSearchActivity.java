/*
 * Shows a search-criteria form whose title and visible fields depend on the "pag" string in the
 * launching Intent. onCreate reads pag. initView then binds every row container and caption and
 * calls initDatas, which hides or shows rows for pag "1" to "9". For "8" and "9" it also shows
 * three extra rows and renames two captions. Any other pag, including a missing extra, matches no
 * branch and leaves the layout's own title and visibilities. The only click handled is on the
 * cancel text, which closes the screen; no field values are read here.
 */
package com.synetec.handscannerupdate.first;

import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.synetec.fiveshuttlebus.R;
import com.synetec.handscanner.ui.BaseActivity;

public class AllSearchActivity extends BaseActivity implements View.OnClickListener {

	/**
	 * Each lr_ field is the container row of one search criterion, and initDatas shows or hides it
	 * depending on pag; the matching tv_ field is its caption.
	 */
	LinearLayout lr_xianJin;

	LinearLayout lr_keHu;

	LinearLayout lr_xiaoShouYuan;

	LinearLayout lr_lianXiPhone;

	LinearLayout lr_jieState;

	LinearLayout lr_songState;

	LinearLayout lr_peisong;

	LinearLayout lr_wuLiuDan;

	LinearLayout lr_wuLiuName;

	LinearLayout lr_shouHuoName;

	LinearLayout lr_chuangJianTime;

	LinearLayout lr_changeTime;

	LinearLayout lr_danState;

	LinearLayout lr_shouYingState;

	LinearLayout lr_shenHe;

	LinearLayout lr_buMen;

	/**
	 * Cancel control; onClick finishes the activity when it is tapped.
	 */
	TextView tv_cancle;

	TextView tv_title_name;

	TextView tv_xianJin;

	TextView tv_keHu;

	TextView tv_xiaoShouYuan;

	TextView tv_lianXiPhone;

	TextView tv_jieState;

	TextView tv_songState;

	TextView tv_peisong;

	TextView tv_wuLiuDan;

	TextView tv_wuLiuName;

	TextView tv_shouHuoName;

	TextView tv_chuangJianTime;

	TextView tv_changeTime;

	TextView tv_danState;

	TextView tv_shouYingState;

	TextView tv_shenHe;

	TextView tv_buMen;

	/**
	 * Defaults to "", but onCreate overwrites it with the Intent extra, which is null when the
	 * extra is absent.
	 */
	String pag = "";

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_u_allsearch);
		// Must be read before initView, since initView calls initDatas, which branches on pag. A
		// null value matches no branch because each test is written "x".equals(pag).
		pag = getIntent().getStringExtra("pag");
		initView();
	}

	/**
	 * 初始化控件
	 */
	public void initView() {
		// Every view is looked up before initDatas runs, because initDatas changes visibility and
		// text on these fields.
		tv_title_name = (TextView) findViewById(R.id.title_name);
		tv_cancle = (TextView) findViewById(R.id.cancle);
		lr_xianJin = (LinearLayout) findViewById(R.id.lr_xianJin);
		lr_keHu = (LinearLayout) findViewById(R.id.lr_keHu);
		lr_xiaoShouYuan = (LinearLayout) findViewById(R.id.lr_xiaoShouYuan);
		lr_lianXiPhone = (LinearLayout) findViewById(R.id.lr_lianXiPhone);
		lr_jieState = (LinearLayout) findViewById(R.id.lr_jieState);
		lr_songState = (LinearLayout) findViewById(R.id.lr_songState);
		lr_peisong = (LinearLayout) findViewById(R.id.lr_peisong);
		lr_wuLiuDan = (LinearLayout) findViewById(R.id.lr_wuLiuDan);
		lr_wuLiuName = (LinearLayout) findViewById(R.id.lr_wuLiuName);
		lr_shouHuoName = (LinearLayout) findViewById(R.id.lr_shouHuoName);
		lr_chuangJianTime = (LinearLayout) findViewById(R.id.lr_chuangJianTime);
		lr_changeTime = (LinearLayout) findViewById(R.id.lr_changeTime);
		lr_danState = (LinearLayout) findViewById(R.id.lr_danState);
		lr_shouYingState = (LinearLayout) findViewById(R.id.lr_shouYingState);
		lr_shenHe = (LinearLayout) findViewById(R.id.lr_shenHe);
		lr_buMen = (LinearLayout) findViewById(R.id.lr_buMen);
		tv_xianJin = (TextView) findViewById(R.id.tv_xianJin);
		tv_keHu = (TextView) findViewById(R.id.tv_keHu);
		tv_xiaoShouYuan = (TextView) findViewById(R.id.tv_xiaoShouYuan);
		tv_lianXiPhone = (TextView) findViewById(R.id.tv_lianXiPhone);
		tv_jieState = (TextView) findViewById(R.id.tv_jieState);
		tv_songState = (TextView) findViewById(R.id.tv_songState);
		tv_peisong = (TextView) findViewById(R.id.tv_peisong);
		tv_wuLiuDan = (TextView) findViewById(R.id.tv_wuLiuDan);
		tv_wuLiuName = (TextView) findViewById(R.id.tv_wuLiuName);
		tv_shouHuoName = (TextView) findViewById(R.id.tv_shouHuoName);
		tv_chuangJianTime = (TextView) findViewById(R.id.tv_chuangJianTime);
		tv_changeTime = (TextView) findViewById(R.id.tv_changeTime);
		tv_danState = (TextView) findViewById(R.id.tv_danState);
		tv_shouYingState = (TextView) findViewById(R.id.tv_shouYingState);
		tv_shenHe = (TextView) findViewById(R.id.tv_shenHe);
		tv_buMen = (TextView) findViewById(R.id.tv_buMen);

		tv_cancle.setOnClickListener(this);
		initDatas();
	}

	public void initDatas() {
		// For example, pag "1" sets its title and hides three rows: lianXiPhone, shouYingState and
		// shouHuoName. Branch "4" does exactly the same.
		if ("1".equals(pag)) {
			tv_title_name.setText("销售单查询");
			lr_lianXiPhone.setVisibility(View.GONE);
			lr_shouYingState.setVisibility(View.GONE);
			lr_shouHuoName.setVisibility(View.GONE);
		} else if ("2".equals(pag)) {
			tv_title_name.setText("销售退货查询");
			lr_lianXiPhone.setVisibility(View.GONE);
			lr_peisong.setVisibility(View.GONE);
			lr_wuLiuDan.setVisibility(View.GONE);
			lr_wuLiuName.setVisibility(View.GONE);
			lr_shouHuoName.setVisibility(View.GONE);
			lr_danState.setVisibility(View.GONE);
			lr_shouYingState.setVisibility(View.GONE);
		} else if ("3".equals(pag)) {
			tv_title_name.setText("销售单查询");
			lr_lianXiPhone.setVisibility(View.GONE);
			lr_songState.setVisibility(View.GONE);
			lr_peisong.setVisibility(View.GONE);
			lr_wuLiuDan.setVisibility(View.GONE);
			lr_wuLiuName.setVisibility(View.GONE);
			lr_shouHuoName.setVisibility(View.GONE);
		} else if ("4".equals(pag)) {
			tv_title_name.setText("销售单查询");
			lr_lianXiPhone.setVisibility(View.GONE);
			lr_shouYingState.setVisibility(View.GONE);
			lr_shouHuoName.setVisibility(View.GONE);
		} else if ("5".equals(pag)) {
			tv_title_name.setText("客户");
			lr_xianJin.setVisibility(View.GONE);
			lr_peisong.setVisibility(View.GONE);
			lr_wuLiuDan.setVisibility(View.GONE);
			lr_wuLiuName.setVisibility(View.GONE);
			lr_shouHuoName.setVisibility(View.GONE);
			lr_chuangJianTime.setVisibility(View.GONE);
			lr_danState.setVisibility(View.GONE);
		} else if ("6".equals(pag)) {
			tv_title_name.setText("打包查询");
			lr_lianXiPhone.setVisibility(View.GONE);
			lr_peisong.setVisibility(View.GONE);
			lr_wuLiuDan.setVisibility(View.GONE);
			lr_wuLiuName.setVisibility(View.GONE);
			lr_shouHuoName.setVisibility(View.GONE);
			lr_shouYingState.setVisibility(View.GONE);
		} else if ("7".equals(pag)) {
			tv_title_name.setText("物流发运单查询");
			lr_lianXiPhone.setVisibility(View.GONE);
			lr_jieState.setVisibility(View.GONE);
			lr_songState.setVisibility(View.GONE);
			lr_peisong.setVisibility(View.GONE);
			lr_chuangJianTime.setVisibility(View.GONE);
			lr_danState.setVisibility(View.GONE);
			lr_shouYingState.setVisibility(View.GONE);
		} else if ("8".equals(pag)) {
			tv_title_name.setText("采购入库搜索");
			lr_xiaoShouYuan.setVisibility(View.GONE);
			lr_lianXiPhone.setVisibility(View.GONE);
			lr_jieState.setVisibility(View.GONE);
			lr_songState.setVisibility(View.GONE);
			lr_peisong.setVisibility(View.GONE);
			lr_wuLiuDan.setVisibility(View.GONE);
			lr_wuLiuName.setVisibility(View.GONE);
			lr_shouHuoName.setVisibility(View.GONE);
			// Only branches "8" and "9" set shenHe, buMen and changeTime to VISIBLE. No other
			// branch touches them, so elsewhere they keep whatever visibility the layout gives
			// them.
			lr_shenHe.setVisibility(View.VISIBLE);
			lr_buMen.setVisibility(View.VISIBLE);
			lr_changeTime.setVisibility(View.VISIBLE);
			// Renames the captions of the keHu and chuangJianTime rows for this mode. Other
			// branches keep the layout's captions.
			tv_keHu.setText("供应商");
			tv_chuangJianTime.setText("开单日期");

		} else if ("9".equals(pag)) {
			tv_title_name.setText("采购退货搜索");
			lr_xiaoShouYuan.setVisibility(View.GONE);
			lr_lianXiPhone.setVisibility(View.GONE);
			lr_jieState.setVisibility(View.GONE);
			lr_songState.setVisibility(View.GONE);
			lr_peisong.setVisibility(View.GONE);
			lr_wuLiuDan.setVisibility(View.GONE);
			lr_wuLiuName.setVisibility(View.GONE);
			lr_shouHuoName.setVisibility(View.GONE);
			lr_shenHe.setVisibility(View.VISIBLE);
			lr_buMen.setVisibility(View.VISIBLE);
			lr_changeTime.setVisibility(View.VISIBLE);
			tv_keHu.setText("供应商");
			tv_chuangJianTime.setText("开单日期");
		}
	}

	@Override
	public void onClick(View v) {
		// Only the cancel id is handled; clicks from any other view fall to default and do
		// nothing.
		switch (v.getId()) {
		case R.id.cancle:
			finish();
			break;

		default:
			break;
		}
	}
}
