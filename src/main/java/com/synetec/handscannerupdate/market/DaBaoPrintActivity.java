/*
 * Lists the package boxes passed in through the intent, each with a checkbox, and prints the
 * chosen ones as tags. A tag print first asks the ERP for address and logistics details for the
 * checked package ids. It writes the first returned row into every box model and then gives the
 * models and check flags to the shared print helper. The users list runs parallel to infoModles,
 * so index i holds the check state of box i. The print helper singleton is bound to this activity
 * in onCreate, connected and registered in initView, and then follows its onResume,
 * onActivityResult and onDestroy.
 */
package com.synetec.handscannerupdate.market;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.synetec.fiveshuttlebus.R;
import com.synetec.handscanner.http.ApiCaller2;
import com.synetec.handscanner.http.Constant;
import com.synetec.handscanner.http.DefaultHttpCallback;
import com.synetec.handscanner.http.okhttp.ReturnValue;
import com.synetec.handscanner.model.Paramats;
import com.synetec.handscanner.ui.BaseActivity;
import com.synetec.handscanner.util.GsonUtil;
import com.synetec.handscanner.util.MyGsonUtils;
import com.synetec.handscanner.util.SharedPreferencesHelper;
import com.synetec.handscanner.util.StringUtil;
import com.synetec.handscanner.util.ToastUtil;
import com.synetec.handscannerupdate.market.print.BillsAndWifiPrintConnUtils;
import com.synetec.handscannerupdate.mymodle.PrintInfoModle;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/*****
 * 打包箱次打印
 *****/
public class DaBaoPrintActivity extends BaseActivity implements View.OnClickListener {
    ListView listView;
    RelativeLayout rl_back;
    RelativeLayout rl_search, rl_more, rl_scan;
    TextView title;
    EditText et_keywords;
    SharedPreferencesHelper sp;
    Dialog dialogHandle;
    CheckBox ck_all;
    TextView tv_dan; //箱次
    Button tv_qian;
    MyAdapter mAdapter;

    /**
     * Read from the "printInfoModles" extra. onCreate iterates over it right away, so the caller
     * must supply a non-null list.
     */
    ArrayList<PrintInfoModle> infoModles;
    String customerId;//客户id
    private final int maxSize = 3;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_u_print);
        sp = new SharedPreferencesHelper(this);
        infoModles = (ArrayList<PrintInfoModle>) getIntent().getSerializableExtra("printInfoModles");
        customerId = getIntent().getStringExtra("customerId");
        // One unchecked entry per box keeps users index-aligned with infoModles. The adapter,
        // select-all and the request builder all read both lists by the same index.
        users.clear();
        for (int i = 0; i < infoModles.size(); i++) {
            User user = new User(false);
            users.add(user);
        }

        // The helper is handed this activity before initView calls connection() and register() on
        // it.
        BillsAndWifiPrintConnUtils.getInstence().setBuleTooUtils(this);
        initView();
    }


    public void initView() {
        BillsAndWifiPrintConnUtils.getInstence().connection(); //连接打印机
        BillsAndWifiPrintConnUtils.getInstence().register();

        rl_back = findViewById(R.id.rl_back);
        title = (TextView) findViewById(R.id.title);
        rl_search = findViewById(R.id.rl_search);
        rl_more = findViewById(R.id.rl_more);
        rl_scan = findViewById(R.id.rl_scan);
        et_keywords = findViewById(R.id.et_keywords);
        listView = findViewById(R.id.listView);
        ck_all = findViewById(R.id.ck_all);
        tv_dan = findViewById(R.id.tv_dan);
        tv_qian = findViewById(R.id.tv_qian);

        rl_back.setOnClickListener(this);
        rl_scan.setOnClickListener(this);
        tv_dan.setOnClickListener(this);
        tv_qian.setOnClickListener(this);
        rl_search.setOnClickListener(this);
        rl_more.setOnClickListener(this);
        ck_all.setOnClickListener(this);

        title.setText("打印");
        // The search button is reused as a "more" button: its icon is swapped and a tap opens the
        // helper's popup.
        rl_search.setVisibility(View.VISIBLE);
        rl_more.setVisibility(View.GONE);
        ImageView img_search = findViewById(R.id.img_search);
        img_search.setImageResource(R.mipmap.gengduobai);

        mAdapter = new MyAdapter();
        listView.setAdapter(mAdapter);

        findViewById(R.id.tv_bills).setOnClickListener(this);
        // Receipt printing through tv_bills is hidden, so printing starts from tv_qian, which
        // loads the server details first.
        findViewById(R.id.tv_bills).setVisibility(View.GONE);
    }


    @Override
    protected void onResume() {
        super.onResume();
        BillsAndWifiPrintConnUtils.getInstence().onResume();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, android.content.Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // The style chosen in PrintStyleActivity (request 111) goes to the print helper.
        if (requestCode == 111 && resultCode == RESULT_OK) {
            // The helper receives the chosen PrinterStyleBean from the "selectModle" extra; other
            // request codes or cancelled results are ignored.
            BillsAndWifiPrintConnUtils.getInstence().onActivityResult((com.synetec.handscannerupdate.basis.prints.PrinterStyleBean) data.getSerializableExtra("selectModle"));
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.rl_back:
                finish();
                break;
            case R.id.rl_search:
                BillsAndWifiPrintConnUtils.getInstence().showPop(v, 0);
                break;
            case R.id.ck_all: //全选
                // Copies the select-all state into every entry; notifyDataSetChanged then rebinds
                // the rows so each row checkbox shows the new state.
                for (int i = 0; i < users.size(); i++) {
                    if (ck_all.isChecked()) {
                        users.get(i).isCheck = true;
                    } else {
                        users.get(i).isCheck = false;
                    }
                }
                mAdapter.notifyDataSetChanged();
                break;
            case R.id.tv_bills: //打印小票
                BillsAndWifiPrintConnUtils.getInstence().setPrintXB(infoModles, users);
                break;
            case R.id.tv_qian: //打印吊牌
                PackageActionGetPacksPrintInfo();
                break;
        }
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        finish();
    }

    List<User> users = new ArrayList<>();
    /**
     * Reused across requests and emptied at the start of each one, so ids from an earlier print
     * never carry over.
     */
    StringBuffer strB = new StringBuffer();

    //打包管理 获取打印箱次小票
    public void PackageActionGetPacksPrintInfo() {
        strB.delete(0, strB.toString().length());
        showLoadDialog();
        Paramats paramats = new Paramats("PackageAction.GetPacksPrintInfo", mUser.rentid);
        paramats.setParameter("rentid", mUser.rentid);
        paramats.setParameter("chainid", mUser.chainid);
        paramats.setParameter("userid", mUser.userid);
        paramats.setParameter("usertoken", mUser.userToken);
        paramats.setParameter("customerId", customerId);
        // Checked package ids are joined with a trailing comma, e.g. boxes 0 and 2 checked with
        // ids 11 and 13 give "11,13,". With nothing checked, an empty string is still sent.
        for(int i=0;i<users.size();i++){
            if(users.get(i).isCheck){
                strB.append(infoModles.get(i).packageid+",");
            }
        }
        paramats.setParameter("packAgeIds", strB.toString());
        ApiCaller2 apiCaller2 = new ApiCaller2(new PackageActionGetPacksPrintInfo(this));
        // The response is handled by the inner callback class below, which runs the print step on
        // both success and failure.
        apiCaller2.entrace(Constant.getErpUrl(this), paramats, this, false);
    }

    private class PackageActionGetPacksPrintInfo extends DefaultHttpCallback {
        public PackageActionGetPacksPrintInfo(Context context) {
            super(context);
        }

        @Override
        public void onResponseSuccess(String result) {
            dismissLoadDialog();
            ReturnValue returnValue = MyGsonUtils.parseJSON(result, ReturnValue.class);
            List<Map<String, Object>> dtPack = returnValue.getDataTableFieldValue("dtPack");
            // Only the first dtPack row is read, so every box gets the same address, logistics
            // name and phone, and behalfamt, plus the logged-in user's name and mobile, with
            // remark cleared. A missing or empty table leaves the models as they are, and they are
            // still printed.
            if (dtPack != null && dtPack.size() != 0) {
                for (int i = 0; i < infoModles.size(); i++) {
                    PrintInfoModle model = infoModles.get(i);
                    model.userName = mUser.username;
                    model.mobile = mUser.mobile;
                    model.adress = StringUtil.parseEmpty(dtPack.get(0).get("customeraddr"));
                    model.wuLiuName = StringUtil.parseEmpty(dtPack.get(0).get("logisticsname"));
                    model.wuLiuPhone = StringUtil.parseEmpty(dtPack.get(0).get("logisticsphone"));
                    model.remark = "";
                    model.behalfamt = StringUtil.parseEmpty(dtPack.get(0).get("behalfamt"));
                }
            }
            BillsAndWifiPrintConnUtils.getInstence().setPrintXB(infoModles, users);
        }

        @Override
        public void onResponseFailed(String result) {
            // The server's Message is shown when the body parses, otherwise the generic server
            // error. The helper still prints with the models left unchanged.
            ReturnValue value = (ReturnValue) GsonUtil.getPerson(result, ReturnValue.class);
            if (value != null) {
                ToastUtil.showToast(value.Message);
            } else {
                ToastUtil.showToast(getString(R.string.server_error));
            }
            dismissLoadDialog();
            BillsAndWifiPrintConnUtils.getInstence().setPrintXB(infoModles, users);
        }
    }

    class MyAdapter extends BaseAdapter {

        @Override
        public int getCount() {
            return infoModles.size();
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
        public View getView(final int position, View convertView, ViewGroup parent) {
            ViewHolder holder;
            if (convertView == null) {
                holder = new ViewHolder();
                convertView = LayoutInflater.from(DaBaoPrintActivity.this).inflate(R.layout.item_u_print, null);
                holder.ck_only = convertView.findViewById(R.id.ck_only);
                holder.tv_xiangName = convertView.findViewById(R.id.tv_xiangName);
                holder.tv_keName = convertView.findViewById(R.id.tv_keName);
                holder.tv_haoNums = convertView.findViewById(R.id.tv_haoNums);
                convertView.setTag(holder);
            } else {
                holder = (ViewHolder) convertView.getTag();
            }
            // The listener is set on every bind because rows are recycled, so it must capture the
            // current position. It flips the users entry directly; the checkbox already shows the
            // new state, so no refresh is needed.
            holder.ck_only.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (users.get(position).isCheck) {
                        users.get(position).isCheck = false;
                    } else {
                        users.get(position).isCheck = true;
                    }
                }
            });

            holder.tv_xiangName.setText(infoModles.get(position).docno);
            // Customer name and quantity share one view, separated by four spaces.
            holder.tv_keName.setText(infoModles.get(position).keName + "    " + infoModles.get(position).qty);
            holder.tv_haoNums.setText(infoModles.get(position).xiangHao);
            // Runs after the listener is attached. setChecked does not fire OnClickListener, so
            // binding shows the stored state without flipping it, and a recycled row does not keep
            // the previous row's check.
            holder.ck_only.setChecked(users.get(position).isCheck);
            return convertView;
        }
    }

    class ViewHolder {
        CheckBox ck_only; //选中
        TextView tv_xiangName; //单号
        TextView tv_keName; //客户名称  数量
        TextView tv_haoNums; //箱号

    }

    /**
     * Holds only the selection flag for the box at the same index in infoModles.
     */
    public class User {
        public boolean isCheck;

        public User(boolean isCheck) {
            this.isCheck = isCheck;
        }
    }


    @Override
    public void onDestroy() {
        super.onDestroy();
        // The helper is torn down along with the activity that onCreate bound it to.
        BillsAndWifiPrintConnUtils.getInstence().onDestroy();
    }
}
