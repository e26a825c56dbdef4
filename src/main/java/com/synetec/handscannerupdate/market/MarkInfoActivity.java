/*
 * Shows one sale document or one sale-return document and offers audit, cancellation, payment
 * collection, logistics lookup and printing for it. Intent extras fill the fields; initView binds
 * the views, sets what is visible from pag and docState, then getXiaoInfo asks the ERP server for
 * the document. The GetXiaoInfo callback fills the header from the first returned row and puts the
 * line items into xiaoInfoModles, which MyAdapter shows. The print button runs setDocnoDatas, and
 * SetDocnoDatas builds a BillsPrintBean that it passes to the shared print helper. The
 * isButtonClick flag is shared by the audit and collection buttons to block repeat taps while a
 * request is running.
 */
package com.synetec.handscannerupdate.market;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.synetec.fiveshuttlebus.R;
import com.synetec.handscanner.http.ApiCaller2;
import com.synetec.handscanner.http.Constant;
import com.synetec.handscanner.http.DefaultHttpCallback;
import com.synetec.handscanner.http.OnHttpListener;
import com.synetec.handscanner.http.okhttp.ReturnValue;
import com.synetec.handscanner.manage.ui.ViewLogisticsActivity;
import com.synetec.handscanner.model.Pager;
import com.synetec.handscanner.model.Paramats;
import com.synetec.handscanner.ui.BaseActivity;
import com.synetec.handscanner.util.GsonUtil;
import com.synetec.handscanner.util.MyGsonUtils;
import com.synetec.handscanner.util.MyUILUtils;
import com.synetec.handscanner.util.StringUtil;
import com.synetec.handscanner.util.ToastUtil;
import com.synetec.handscannerupdate.market.print.BillsAndWifiPrintConnUtils;
import com.synetec.handscannerupdate.market.print.BillsPartsBean;
import com.synetec.handscannerupdate.market.print.BillsPrintBean;
import com.synetec.handscannerupdate.mymodle.MarketNewOrYetModel;
import com.synetec.handscannerupdate.mymodle.SaleBean;
import com.synetec.handscannerupdate.mymodle.XiaoShouInfoModle;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class MarkInfoActivity extends BaseActivity implements View.OnClickListener {

    RelativeLayout rl_back, rl_search, rl_saoMa, rl_mianDan, rl_ceHua, rl_searchWuLiu;
    ScrollView scrollView;
    TextView title, tv_name, tv_isFaHuo, tv_danHao, tv_time, tv_xianJin, tv_zhangHu, tv_remark_salereturn, tv_tuiHuoState, tv_jieState, tv_songHuoState, tv_songHuoState1, tv_wuLiuName, tv_remark, tv_department;
    TextView tv_mengDanHao, tv_mengDate, tv_heJi, tv_shiShou, tv_gathering;
    EditText et_jianShou, et_shouHuoAdress, et_lianXiMan, et_phone, et_remark, et_wuLiuHao, et_lianXiState;
    LinearLayout lr_xianJin, lr_jieState, lr_songHuoState, lr_tuiHuo, lr_jianShou, lr_remark_salereturn, lr_lianMeng, lr_songHuoState1, lr_jianShouText, lr_0, lr_1, lr_2;
    ListView lsitView;
    MyAdapter mAdapter;
    View view1, view2;
    TextView tv_money, tv_money1, tv_shoukuan, tv_jiJianCancle, tv_print;
    String pag = ""; //从销售单跳转还是销售退货单跳转
    /**
     * Only "0" and "1" change behaviour: "0" makes the action button audit the document, and "1"
     * makes it open the sale-cancel screen.
     */
    String docState = "";
    /**
     * Document id: sent as mid for the detail and print requests and as id for the audit, and
     * passed to the cancel and logistics screens.
     */
    String danId = "";
    /**
     * Document number: sent as docno in the audit request and checked for an "ss" prefix before
     * opening logistics.
     */
    String danHao = "";
    /**
     * Backing list for MyAdapter; each detail response clears it and refills it.
     */
    List<XiaoShouInfoModle> xiaoInfoModles = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Extras are read before initView because initView branches on pag, docState and saleBean.
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_u_markinfo);
        pag = getIntent().getStringExtra("pag");
        docState = getIntent().getStringExtra("docState");
        danId = getIntent().getStringExtra("danId");
        danHao = getIntent().getStringExtra("danHao");
        saleBean = (SaleBean) getIntent().getSerializableExtra("saleBean");
        // The print helper gets this activity before initView calls its connection and register
        // methods.
        BillsAndWifiPrintConnUtils.getInstence().setBuleTooUtils(this);
        initView();
    }

    /**
     * Null when the caller sent no saleBean extra; the collection button and the urgent-cancel
     * check both test for that.
     */
    private SaleBean saleBean;
    public void initView() {
        // The helper is a singleton shared across screens; both exit paths in this activity call
        // its onDestroy to end this session.
        BillsAndWifiPrintConnUtils.getInstence().connection();
        BillsAndWifiPrintConnUtils.getInstence().register();
        // Local because only this method toggles it: visible for sales, hidden for returns, then
        // set again by the isLogsticPSInfoCusDetail check below.
        LinearLayout ly_logsitic = (LinearLayout) findViewById(R.id.ly_logsitic);
        findViewById(R.id.tv_logsitic).setOnClickListener(this);

        rl_back = (RelativeLayout) findViewById(R.id.rl_back);
        title = (TextView) findViewById(R.id.title);
        rl_search = (RelativeLayout) findViewById(R.id.rl_search);
        scrollView = (ScrollView) findViewById(R.id.scrollView);
        rl_search.setVisibility(View.GONE);

        tv_name = (TextView) findViewById(R.id.name);               //客户名称
        tv_isFaHuo = (TextView) findViewById(R.id.isFaHuo);         //是否发货
        tv_danHao = (TextView) findViewById(R.id.danHao);           //单据编号
        tv_time = (TextView) findViewById(R.id.time);                 //制单时间
        tv_xianJin = (TextView) findViewById(R.id.xianJin);         //销售方式///开票类型
        tv_zhangHu = (TextView) findViewById(R.id.tv_zhangHu);      //账户类型
        tv_remark_salereturn = (TextView) findViewById(R.id.tv_remark_salereturn);         //备注
        tv_tuiHuoState = (TextView) findViewById(R.id.tv_tuiHuoState); //退货状态
        tv_jieState = (TextView) findViewById(R.id.jieState);          //结算方式
        tv_songHuoState = (TextView) findViewById(R.id.songHuoState);   //送货方式
        tv_songHuoState1 = (TextView) findViewById(R.id.songHuoState1);   //送货方式
        tv_wuLiuName = (TextView) findViewById(R.id.wuLiuName);        //物流信息
        tv_department = (TextView) findViewById(R.id.tv_department);        //部门
        tv_remark = (TextView) findViewById(R.id.tv_remark);

        tv_mengDanHao = (TextView) findViewById(R.id.mengDanHao);  //成交号
        tv_mengDate = (TextView) findViewById(R.id.mengDate);     //制作时间
        tv_heJi = (TextView) findViewById(R.id.heJi);              //合计
        tv_shiShou = (TextView) findViewById(R.id.shiShou);       // 实收

        et_jianShou = (EditText) findViewById(R.id.jianShou);  //减收

        et_shouHuoAdress = (EditText) findViewById(R.id.shouHuoAdress);
        et_lianXiMan = (EditText) findViewById(R.id.lianXiMan);
        et_phone = (EditText) findViewById(R.id.phone);
        et_remark = (EditText) findViewById(R.id.remark);
        et_wuLiuHao = (EditText) findViewById(R.id.wuLiuHao);
        et_lianXiState = (EditText) findViewById(R.id.lianXiState);

        lr_xianJin = (LinearLayout) findViewById(R.id.lr_xianJin);
        lr_jieState = (LinearLayout) findViewById(R.id.lr_jieState);
        lr_songHuoState = (LinearLayout) findViewById(R.id.lr_songHuoState);
        lr_tuiHuo = (LinearLayout) findViewById(R.id.lr_tuiHuo);
        lr_jianShou = (LinearLayout) findViewById(R.id.lr_jianShou);
        lr_remark_salereturn = (LinearLayout) findViewById(R.id.lr_remark_salereturn);
        lr_jianShouText = (LinearLayout) findViewById(R.id.lr_jianShouText);
        lr_0 = (LinearLayout) findViewById(R.id.lr_0);
        lr_1 = (LinearLayout) findViewById(R.id.lr_1);
        lr_2 = (LinearLayout) findViewById(R.id.lr_2);
        lr_lianMeng = (LinearLayout) findViewById(R.id.lr_lianMeng);
        lr_songHuoState1 = (LinearLayout) findViewById(R.id.lr_songHuoState1);
        rl_saoMa = (RelativeLayout) findViewById(R.id.rl_saoMa);
        rl_mianDan = (RelativeLayout) findViewById(R.id.rl_mianDan);
        rl_searchWuLiu = (RelativeLayout) findViewById(R.id.rl_searchWuLiu);

        lsitView = (ListView) findViewById(R.id.lsitView);
        tv_gathering = (TextView)findViewById(R.id.tv_gathering);
        view1 = (View) findViewById(R.id.view1);
        view2 = (View) findViewById(R.id.view2);

        tv_money = (TextView) findViewById(R.id.tv_money);
        tv_money1 = (TextView) findViewById(R.id.money);
        tv_shoukuan = (TextView) findViewById(R.id.shoukuan);
        tv_jiJianCancle = (TextView) findViewById(R.id.tv_jiJianCancle);
        tv_print = (TextView) findViewById(R.id.tv_print);
        rl_ceHua = (RelativeLayout) findViewById(R.id.rl_ceHua);
        rl_ceHua.setVisibility(View.GONE);
        tv_money.setText("应收金额");
        tv_shoukuan.setText("审核");
        tv_jiJianCancle.setText("急件取消");
        // Small scroll so the content starts just below the top of the ScrollView.
        scrollView.smoothScrollTo(0, 20);

        // Only "1" and "2" get a title; "3" keeps the title from the layout.
        if ("1".equals(pag)) {
            title.setText("销售单");
            ly_logsitic.setVisibility(View.VISIBLE);
        } else if ("2".equals(pag)) {
            title.setText("销售退货单");
            ly_logsitic.setVisibility(View.GONE);
        }
        rl_back.setOnClickListener(this);
        tv_jiJianCancle.setOnClickListener(this);
        tv_shoukuan.setOnClickListener(this);
        tv_gathering.setOnClickListener(this);

        tv_print.setOnClickListener(this);

        // Each pag value shows its own set of sections: "1" shows the reduction and amount rows,
        // "2" shows the return type and the return remark row, and "3" shows the alliance block
        // and labels the remark as a message.
        if ("1".equals(pag)) {
            lr_tuiHuo.setVisibility(View.GONE);
            lr_lianMeng.setVisibility(View.GONE);
            lr_songHuoState1.setVisibility(View.GONE);
            lr_jianShou.setVisibility(View.VISIBLE);
            lr_remark_salereturn.setVisibility(View.GONE);
            lr_0.setVisibility(View.VISIBLE);
            lr_1.setVisibility(View.VISIBLE);
            lr_2.setVisibility(View.VISIBLE);
            lr_jianShouText.setVisibility(View.VISIBLE);
            view1.setVisibility(View.VISIBLE);
            view2.setVisibility(View.VISIBLE);
            tv_remark.setText("备注");


            // The label follows docState: "0" means audit and "1" means cancel the sale; onClick
            // checks the same two values.
            if ("0".equals(docState)) {
                tv_shoukuan.setText("审核");
            } else if ("1".equals(docState)) {
                // The visibility chosen here does not last, because the isLogsticPSInfoCusDetail
                // branch below sets the collection button visible or gone in every case.
                if (saleBean!=null){
                    tv_gathering.setVisibility(View.VISIBLE);
                }
                tv_shoukuan.setText("销售取消");
            }
            if (saleBean != null) {
                // The urgent-cancel button is shown only when hasExigence is non-empty and equals
                // "1".
                if (!StringUtil.isEmpty(saleBean.hasExigence)) {
                    if (StringUtil.isSame(saleBean.hasExigence, "1")) {
                        tv_jiJianCancle.setVisibility(View.VISIBLE);
                    }
                }
            }
            tv_print.setVisibility(View.VISIBLE);
            // Only the presence of this extra is tested, not its value. When it is present, print,
            // collection, the action button, lr_2 and the logistics entry are hidden. When it is
            // absent, all five are forced visible.
            if (getIntent().hasExtra("isLogsticPSInfoCusDetail")) {
                tv_print.setVisibility(View.GONE);
                tv_gathering.setVisibility(View.GONE);
                tv_shoukuan.setVisibility(View.GONE);
                lr_2.setVisibility(View.GONE);
                ly_logsitic.setVisibility(View.GONE);
            } else {
                tv_print.setVisibility(View.VISIBLE);
                tv_gathering.setVisibility(View.VISIBLE);
                tv_shoukuan.setVisibility(View.VISIBLE);
                lr_2.setVisibility(View.VISIBLE);
                ly_logsitic.setVisibility(View.VISIBLE);
            }
        } else if ("2".equals(pag)) {
            // For returns the action button is hidden, so no audit or cancel can start from this
            // screen, and the account label is reused to show the invoice type.
            lr_tuiHuo.setVisibility(View.VISIBLE);
            lr_lianMeng.setVisibility(View.GONE);
            lr_songHuoState1.setVisibility(View.VISIBLE);
            lr_jianShou.setVisibility(View.GONE);
            lr_remark_salereturn.setVisibility(View.VISIBLE);
            lr_0.setVisibility(View.VISIBLE);
            lr_1.setVisibility(View.GONE);
            lr_2.setVisibility(View.GONE);
            lr_jianShouText.setVisibility(View.GONE);
            view1.setVisibility(View.GONE);
            view2.setVisibility(View.GONE);
            tv_shoukuan.setVisibility(View.GONE);
            tv_remark.setText("备注");
            tv_zhangHu.setText("开票类型");
        } else if ("3".equals(pag)) {
            // This branch only sets visibility and labels; the request code in getXiaoInfo builds
            // parameters only for "1" and "2".
            lr_lianMeng.setVisibility(View.VISIBLE);
            lr_tuiHuo.setVisibility(View.GONE);
            lr_remark_salereturn.setVisibility(View.GONE);
            lr_0.setVisibility(View.GONE);
            lr_1.setVisibility(View.VISIBLE);
            lr_2.setVisibility(View.VISIBLE);
            lr_jianShouText.setVisibility(View.GONE);
            view1.setVisibility(View.VISIBLE);
            view2.setVisibility(View.VISIBLE);
            tv_remark.setText("留言");
        }

        // The adapter is created here but attached to the list only when the detail response
        // arrives.
        mAdapter = new MyAdapter();
        getXiaoInfo();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Forwards the resume to the print helper so it can restore its connection state for this
        // screen.
        BillsAndWifiPrintConnUtils.getInstence().onResume();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // The style chosen in PrintStyleActivity (request 111) goes to the print helper.
        if (requestCode == 111 && resultCode == RESULT_OK) {
            BillsAndWifiPrintConnUtils.getInstence().onActivityResult((com.synetec.handscannerupdate.basis.prints.PrinterStyleBean) data.getSerializableExtra("selectModle"));
        }
    }

    /**
     * Set to false when an audit or collection request starts and back to true in its callbacks;
     * while false, a tap only shows the loading dialog again.
     */
    private boolean isButtonClick = true; //控制按钮暴力点击
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.rl_back:
                // Returns RESULT_OK with an empty intent and ends the print helper session before
                // finishing; onBackPressed does the same steps in the same order.
                Intent intentQuit = new Intent();
                setResult(RESULT_OK, intentQuit);
                BillsAndWifiPrintConnUtils.getInstence().getContext(this);
                BillsAndWifiPrintConnUtils.getInstence().onDestroy();
                finish();
                break;
            // docState "0" starts an audit; "1" opens JiJianCancelActivity with pag "1"; any other
            // value does nothing.
            case R.id.shoukuan:
                if ("0".equals(docState)) {
                    if (isButtonClick) {
                        isButtonClick = false;
                        getShenHe();
                    } else {
                        showLoadDialog();
                    }
                } else if ("1".equals(docState)) {
                    Intent intent = new Intent(this, JiJianCancelActivity.class);
                    intent.putExtra("danId", danId);
                    intent.putExtra("pag", "1");
                    startActivity(intent);
                }
                break;
            case R.id.tv_jiJianCancle:  //急件取消
                // The same cancel screen handles urgent cancellation, told apart by pag "2".
                Intent intentJiJian = new Intent(this, JiJianCancelActivity.class);
                intentJiJian.putExtra("danId", danId);
                intentJiJian.putExtra("pag", "2");
                startActivity(intentJiJian);
                break;
                //收款
            case R.id.tv_gathering:
                // With no saleBean nothing happens and the flag stays true, so the button stays
                // usable.
                if (isButtonClick) {
                    if (saleBean!=null){
                        isButtonClick = false;
                        showLoadDialog("请稍候...");
                        ApiCaller2 apiCaller2 = new ApiCaller2(new OnHttpListener() {
                            @Override
                            public void onRequestPrepared() {
                                // The flag is reset when the request is prepared as well as in the
                                // response callbacks.
                                isButtonClick = true;
                            }

                            @Override
                            public void onResponseSuccess(String data) {
                                // The balance check only decides whether to go on; the response
                                // body is not read, and the cashier screen gets saleBean under
                                // ORDER_DATA_KEY.
                                isButtonClick = true;
                                dismissLoadDialog();
                                Intent intents = new Intent(MarkInfoActivity.this, AccountReceivableCashierActivity.class);
                                intents.putExtra("ORDER_DATA_KEY", saleBean);
                                startActivity(intents);
                            }

                            @Override
                            public void onResponseFailed(String responseString) {
                                // The server message is shown only when it parses and is
                                // non-empty; otherwise the failure is silent apart from the dialog
                                // closing.
                                isButtonClick = true;
                                dismissLoadDialog();
                                ReturnValue ret = GsonUtil.getPerson(responseString, ReturnValue.class);
                                if (ret != null && !StringUtil.isEmpty(ret.Message))
                                    ToastUtil.showToast(MarkInfoActivity.this, ret.Message);
                            }
                        });
                        MarketUrlManage urlManage = new MarketUrlManage();
                        Paramats paramats;
                        // 参数格式：单据类型:单据id
                        paramats = urlManage.CheckBalanced(saleBean.bill_type + ":" + saleBean.id, mUser.rentid, mUser.chainid);
                        apiCaller2.entrace(Constant.getErpUrl(MarkInfoActivity.this), paramats, MarkInfoActivity.this, false);
                    }
                } else {
                    showLoadDialog();
                }
                break;
            case R.id.tv_logsitic:
                Intent itLogsitipStstusInfo = new Intent(this, ViewLogisticsActivity.class);
                if (!StringUtil.isEmpty(danHao)) {
                    // The check ignores case, so "SS1001" and "ss1001" both add ss=1; numbers that
                    // are empty or have other prefixes send only the id.
                    if (danHao.toLowerCase().startsWith("ss")) {
                        itLogsitipStstusInfo.putExtra("ss", 1);
                    }
                }
                itLogsitipStstusInfo.putExtra("id", danId);
                startActivity(itLogsitipStstusInfo);
                break;
            case R.id.tv_print:
                // Printing always uses the document id, whatever pag is.
                setDocnoDatas(danId);
                break;
            default:
                break;
        }
    }

    @Override
    public void onBackPressed() {
        // Does the same as the back button, then calls super.onBackPressed after finish.
        Intent intentQuit = new Intent();
        setResult(RESULT_OK, intentQuit);
        BillsAndWifiPrintConnUtils.getInstence().getContext(this);
        BillsAndWifiPrintConnUtils.getInstence().onDestroy();
        finish();
        super.onBackPressed();
    }

    /**
     * Shows the loading dialog, picks the detail action from pag, and sends the user credentials
     * plus the document id; GetXiaoInfo closes the dialog.
     */
    public void getXiaoInfo() {
        showLoadDialog();
        Paramats paramats = null;
        if ("1".equals(pag)) {
            paramats = new Paramats("SalSaleAction.GetSalSaleDetail", mUser.rentid);
        } else if ("2".equals(pag)) {
            paramats = new Paramats("SalesReturnAction.GetSaleReturnDetail", mUser.rentid);
        }

        // pag must be "1" or "2" at this point, since only those values create paramats.
        paramats.setParameter("rentid", mUser.rentid);
        paramats.setParameter("chainid", mUser.chainid);
        paramats.setParameter("userid", mUser.userid);
        paramats.setParameter("usertoken", mUser.userToken);
        paramats.setParameter("mid", danId);

        Pager pager = new Pager();
        // One page of up to 999 rows is asked for, so every line item of a normal document comes
        // back in a single response.
        pager.PageIndex = 1;
        pager.PageSize = 999;
        paramats.Pager = pager;

        ApiCaller2 ac1 = new ApiCaller2(new GetXiaoInfo(this));
        ac1.entrace(Constant.getErpUrl(this), paramats, this, false);
    }

    //确认审核
    public void getShenHe() {
        // Sends the document number, the id and the ERP flag. On success GetShenHe shows a toast
        // only; docState and the button label are not changed, so a later tap still starts an
        // audit.
        showLoadDialog();
        Paramats paramats = null;
        paramats = new Paramats("SalSaleAction.AuditSalSaleDoc", mUser.rentid);

        paramats.setParameter("rentid", mUser.rentid);
        paramats.setParameter("chainid", mUser.chainid);
        paramats.setParameter("userid", mUser.userid);
        paramats.setParameter("usertoken", mUser.userToken);
        paramats.setParameter("ifErp", mUser.isERP);
        paramats.setParameter("docno", danHao);
        paramats.setParameter("id", danId);
        ApiCaller2 ac1 = new ApiCaller2(new GetShenHe(this));
        ac1.entrace(Constant.getErpUrl(this), paramats, this, false);
    }

    /**
     * 向服务器请求单据信息
     */
    public void setDocnoDatas(String docnoId) {
        // A null id returns before the loading dialog is shown, so there is no dialog to close.
        if (docnoId == null) {
            return;
        }
        showLoadDialog();
        // Always uses the sale print action; SetDocnoDatas reads the dtSalSale and
        // dtSalSaleDetials tables from the reply.
        Paramats paramats = new Paramats("SalSaleAction.GetPrintData", mUser.rentid);
        paramats.setParameter("rentid", mUser.rentid);
        paramats.setParameter("chainid", mUser.chainid);
        paramats.setParameter("userid", mUser.userid);
        paramats.setParameter("usertoken", mUser.userToken);
        paramats.setParameter("mid", docnoId);

        Pager pager = new Pager();
        pager.PageIndex = 1;
        pager.PageSize = 999;
        paramats.Pager = pager;

        ApiCaller2 apiCaller = new ApiCaller2(new SetDocnoDatas(this));
        apiCaller.entrace(Constant.getErpUrl(this), paramats, this, false);
    }

    /**
     * Shows xiaoInfoModles by position; getView reads the list directly, so getItem and getItemId
     * are not used for display.
     */
    class MyAdapter extends BaseAdapter {

        @Override
        public int getCount() {
            return xiaoInfoModles.size();
        }

        @Override
        public Object getItem(int i) {
            return null;
        }

        @Override
        public long getItemId(int i) {
            return 0;
        }

        @Override
        public View getView(int i, View view, ViewGroup viewGroup) {
            ViewHolder viewHolder = null;
            // Standard view recycling: a new row is inflated and its views are cached in a
            // ViewHolder tag, and recycled rows reuse that holder.
            if (view == null) {
                viewHolder = new ViewHolder();
                view = LayoutInflater.from(MarkInfoActivity.this).inflate(R.layout.item_u_markinfo, null);
                viewHolder.image = (ImageView) view.findViewById(R.id.image);
                viewHolder.name = (TextView) view.findViewById(R.id.name);
                viewHolder.nameInfo = (TextView) view.findViewById(R.id.nameInfo);
                viewHolder.nums = (TextView) view.findViewById(R.id.nums);
                viewHolder.jiaGe = (TextView) view.findViewById(R.id.jiaGe);
                view.setTag(viewHolder);
            } else {
                viewHolder = (ViewHolder) view.getTag();
            }
            // Only an empty image string gets the local placeholder; a null string fails this test
            // and goes to the image loader.
            if ("".equals(xiaoInfoModles.get(i).getDefaultimage())) {
                viewHolder.image.setBackgroundDrawable(getResources().getDrawable(R.mipmap.a11111111));
            } else {
                MyUILUtils.displayImage(xiaoInfoModles.get(i).getDefaultimage(), viewHolder.image);
            }
            // Code and name are joined with two spaces; Java string joining prints null fields as
            // "null".
            viewHolder.name.setText(xiaoInfoModles.get(i).getProdcode() + "  " + xiaoInfoModles.get(i).getProdname());
            // Drawing number, fitting car, origin, spec and store are joined with two spaces, in
            // that order.
            viewHolder.nameInfo.setText(xiaoInfoModles.get(i).getDrowingno() + "  "
                    + xiaoInfoModles.get(i).getFitcar() + "  "
                    + xiaoInfoModles.get(i).getProdarea() + "  "
                    + xiaoInfoModles.get(i).getSpec() + "  "
                    + xiaoInfoModles.get(i).getStorename());
            viewHolder.nums.setText("数量：" + xiaoInfoModles.get(i).getQty());
            viewHolder.jiaGe.setText("价格：" + xiaoInfoModles.get(i).getPrice());
            return view;
        }
    }

    /**
     * Holds the five row views so recycled rows skip findViewById.
     */
    class ViewHolder {
        ImageView image;
        TextView name, nameInfo, nums, jiaGe;
    }

    /**
     * Handles the detail reply: it fills the header from the first row of the main table and the
     * list from the detail table, both chosen by pag.
     */
    private class GetXiaoInfo extends DefaultHttpCallback {
        public GetXiaoInfo(Context context) {
            super(context);
        }

        @Override
        public void onResponseSuccess(String data) {
            // The dialog is closed first, so it also closes when parsing or field access below
            // throws.
            dismissLoadDialog();
            ReturnValue rv = MyGsonUtils.parseJSON(data, ReturnValue.class);
            List<Map<String, Object>> list = null;

            if ("1".equals(pag)) {
                list = rv.getDataTableFieldValue("dtSalSale");
            } else if ("2".equals(pag)) {
                list = rv.getDataTableFieldValue("dtSaleReturn");
            }

            // Header fields come from the first row only. Every field read here with toString must
            // be present in that row. Only departmentname, remarks, freightcode and logisticsname
            // fall back to an empty string.
            if (list != null&&list.size()!=0) {
                tv_name.setText(list.get(0).get("customername").toString());//客户名称
                tv_isFaHuo.setText(list.get(0).get("statename").toString());//是否发货
                tv_danHao.setText(list.get(0).get("docno").toString());//单据编号
                tv_time.setText(list.get(0).get("dates").toString());//制单时间

                if ("1".equals(pag)) {
                    // Amounts joined without toString show "null" when the key is missing; fields
                    // read with toString need the key to be present.
                    tv_heJi.setText("销售金额：" + list.get(0).get("tlamt"));// 销售金额
                    tv_shiShou.setText("减收金额：" + list.get(0).get("decamt"));// 减收金额

                    tv_xianJin.setText(list.get(0).get("accname").toString());//销售方式
                    tv_jieState.setText(list.get(0).get("paymentname").toString());//结算方式
                    et_jianShou.setText(list.get(0).get("decamt").toString());
                    tv_songHuoState.setText(list.get(0).get("delivername").toString());//送货方式
                    et_shouHuoAdress.setText(list.get(0).get("deliveryaddr").toString());
                    et_lianXiMan.setText(list.get(0).get("receiver").toString());
                    et_phone.setText(list.get(0).get("receiverphone").toString());
                    et_remark.setText(list.get(0).get("remarks")!=null? list.get(0).get("remarks").toString() : "");
                    et_wuLiuHao.setText(list.get(0).get("freightcode")!=null? list.get(0).get("freightcode").toString() : "");
                    tv_wuLiuName.setText(list.get(0).get("logisticsname")!=null? list.get(0).get("logisticsname").toString() : "");
                    // Contact line, for example "Li  13800000000", made from receiver and phone
                    // joined by two spaces.
                    et_lianXiState.setText(list.get(0).get("receiver").toString() + "  " + list.get(0).get("receiverphone").toString());
                    tv_money1.setText("￥" + list.get(0).get("autamt").toString());
                    tv_department.setText(list.get(0).get("departmentname")!=null? list.get(0).get("departmentname").toString():"");
                } else if ("2".equals(pag)) {
                    // The return branch shows autamt under the total-amount label, while the sale
                    // branch shows tlamt under the sales-amount label.
                    tv_heJi.setText("总金额" + list.get(0).get("autamt"));// 总金额
                    tv_shiShou.setText("减收金额：" + list.get(0).get("decamt"));// 减收金额

                    tv_tuiHuoState.setText(list.get(0).get("returntypename").toString());//退货类型
                    tv_xianJin.setText(list.get(0).get("taxtypename").toString());//开票类型
                    tv_jieState.setText(list.get(0).get("paymentname").toString());//结算方式
                    tv_songHuoState1.setText(list.get(0).get("delivername").toString());//送货方式
                    tv_remark_salereturn.setText(list.get(0).get("remarks")!=null? list.get(0).get("remarks").toString() : "");
                    tv_money1.setText("￥" + list.get(0).get("autamt").toString());
                }
            }
            // Cleared before reading, so if the detail table is missing the list shows as empty
            // instead of keeping old rows.
            xiaoInfoModles.clear();
            List<XiaoShouInfoModle> list1 = null;
            if ("1".equals(pag)) {
                list1 = rv.getPersons("dtSalSaleDetials", XiaoShouInfoModle.class);
            } else if ("2".equals(pag)) {
                list1 = rv.getPersons("dtSalReturnDetials", XiaoShouInfoModle.class);
            }
            if (list1 != null)
                xiaoInfoModles.addAll(list1);
            // The adapter is attached again on every reply instead of being notified, so the
            // ListView rebuilds from the refreshed list.
            lsitView.setAdapter(mAdapter);
        }

        @Override
        public void onResponseFailed(String responseString) {
            // Shows the server message, or the generic server error when the body does not parse,
            // then closes the dialog.
            ReturnValue ret = GsonUtil.getPerson(responseString, ReturnValue.class);
            if (ret != null)
                ToastUtil.showToast(MarkInfoActivity.this, ret.Message);
            else
                ToastUtil.showToast(MarkInfoActivity.this, getString(R.string.server_error));
            dismissLoadDialog();
        }
    }

    /**
     * Handles the audit reply; both paths set isButtonClick back to true so the button works
     * again.
     */
    private class GetShenHe extends DefaultHttpCallback {
        public GetShenHe(Context context) {
            super(context);
        }

        @Override
        public void onResponseSuccess(String data) {
            isButtonClick = true;
            dismissLoadDialog();
            // Only a toast; the screen does not reload, so the header still shows the state it had
            // before the audit.
            ToastUtil.showToast("单据审核成功");
        }

        @Override
        public void onResponseFailed(String responseString) {
            isButtonClick = true;
            ReturnValue ret = GsonUtil.getPerson(responseString, ReturnValue.class);
            if (ret != null)
                ToastUtil.showToast(MarkInfoActivity.this, ret.Message);
            else
                ToastUtil.showToast(MarkInfoActivity.this, getString(R.string.server_error));
            dismissLoadDialog();
        }
    }

    /**
     * 服务器返回单据信息
     */
    private class SetDocnoDatas extends DefaultHttpCallback {

        public SetDocnoDatas(Context context) {
            super(context);
        }

        @Override
        public void onResponseSuccess(String data) {
            dismissLoadDialog();
            ReturnValue rv = MyGsonUtils.parseJSON(data, ReturnValue.class);
            // If the reply does not parse, nothing is printed and no message is shown; the dialog
            // was already closed.
            if (rv != null) {
                List<MarketNewOrYetModel> dtTransOutInList = rv.getPersons("dtSalSale", MarketNewOrYetModel.class);
                List<MarketNewOrYetModel> dtTransOutInListDetial = rv.getPersons("dtSalSaleDetials", MarketNewOrYetModel.class);
                BillsPrintBean printBean = new BillsPrintBean();
                if (dtTransOutInList != null && dtTransOutInList.size() != 0) {
                    MarketNewOrYetModel modle = dtTransOutInList.get(0);
                    printBean.companyName = modle.chain_name;//商家名称
                    printBean.companyTel = modle.chaintel;
                    printBean.docno = modle.docno;//单据编号
                    printBean.id = modle.id;//单据id
                    printBean.customerName = modle.customername;//客户名称
                    printBean.delivery = modle.delivername;//送货方式
                    printBean.settlement = modle.paymentname;//结算方式
                    printBean.remark = modle.remarks;//备注
                    printBean.tatalPrice = modle.tlamt;//总金额
                    printBean.discountPrice = modle.decamt;//减收
                    printBean.receivablePrice = modle.autamt;//应收
                    printBean.merchantRemark = modle.print_remark;//商家备注
                    // printType 1 is set only when header data is present; otherwise the bean
                    // keeps its default value.
                    printBean.printType = 1;
                }
                if (dtTransOutInListDetial != null && dtTransOutInListDetial.size() != 0) {
                    MarketNewOrYetModel modle;
                    BillsPartsBean partsBean;
                    // Parts are added in server order with code, name, quantity and price copied
                    // as they are.
                    for (int i = 0; i < dtTransOutInListDetial.size(); i++) {
                        modle = dtTransOutInListDetial.get(i);
                        partsBean = new BillsPartsBean();
                        partsBean.code = modle.prodcode;
                        partsBean.name = modle.prodname;
                        partsBean.number = modle.qty;
                        partsBean.price = modle.price;
                        printBean.parts.add(partsBean);
                    }
                }
                // Runs whenever the reply parses, even with both tables empty, so the helper may
                // receive a bean with no header or parts.
                BillsAndWifiPrintConnUtils.getInstence().setPrintDocno(printBean, MarkInfoActivity.this);
            }
        }

        @Override
        public void onResponseFailed(String responseString) {
            // Same failure handling as the other callbacks: the server message or the generic
            // error, then the dialog is closed.
            ReturnValue ret = GsonUtil.getPerson(responseString, ReturnValue.class);
            if (ret != null)
                ToastUtil.showToast(MarkInfoActivity.this, ret.Message);
            else
                ToastUtil.showToast(MarkInfoActivity.this, getString(R.string.server_error));
            dismissLoadDialog();
        }
    }
}
