/*
 * Entry screen for goods inspection: the user types or scans a document number and is sent to a
 * detail screen chosen by the logged-in user's rentid. Three inputs feed the same routing: the OK
 * button, a scanner broadcast registered in onResume and released in onPause, and the camera scan
 * result returned under request code 99. The OK path forwards any non-empty text, while both scan
 * paths forward only numbers starting with ss, sp or sl in any case. Every forward passes the
 * number as docno and the integer 1 as tag.
 */
package com.synetec.fiveshuttlebus.examine_goods.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;

import com.synetec.fiveshuttlebus.R;
import com.synetec.fiveshuttlebus.examine_goods.examine_goods_up.activity.ExamineGoodsInfoUpdateActivity;
import com.synetec.handscanner.Common;
import com.synetec.handscanner.hjui.stock.MipcaActivityCapture;
import com.synetec.handscanner.ui.BaseActivity;
import com.synetec.handscanner.util.StringUtil;
import com.synetec.handscanner.util.ToastUtil;
import com.synetec.handscannerupdate.warehouse.ResultCallback2;

public class ExamineGoodsActivity extends BaseActivity implements View.OnClickListener {

    EditText et_search;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_examine_goods);
        initVierw();
    }


    public void initVierw(){
        et_search= (EditText) findViewById(R.id.et_search);

        findViewById(R.id.tv_ok).setOnClickListener(this);
        findViewById(R.id.tv_cancle).setOnClickListener(this);
        findViewById(R.id.img_scan).setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        // Stays null unless a branch sets it; the shared startActivity at the end runs only for a
        // non-null intent.
        Intent in=null;
        switch (v.getId()){

            case R.id.img_scan://扫描
                in =new Intent(this, MipcaActivityCapture.class);
                in.putExtra("morevalue",1);     //单品和多品模式
                startActivityForResult(in, 99);
                // Cleared so the shared startActivity below does not launch the scanner a second
                // time without a request code.
                in=null;
                break;
            case R.id.tv_cancle://取消

                finish();
                break;
            case R.id.tv_ok://确定
                // An empty number stops here with a toast, leaving in null so nothing is started.
                if(StringUtil.isEmpty(et_search.getText().toString())){
                    ToastUtil.showToast(this,"单号为空！");
                    return;
                }
                // Those two rentid values get ExamineGoodsInfoUpdateActivity and every other value
                // gets ExamineGoodsInfoActivity; the same split is repeated in both scan paths, so
                // a change here must be copied there.
                if(StringUtil.isSame(mUser.rentid,"90203")||StringUtil.isSame(mUser.rentid,"4353")){
                    in=new Intent(this,ExamineGoodsInfoUpdateActivity.class);

                }else{
                    in=new Intent(this,ExamineGoodsInfoActivity.class);

                }

                // Unlike the scan paths, no ss, sp or sl prefix check is made here; any non-empty
                // text is forwarded.
                in.putExtra("docno",et_search.getText().toString());
                in.putExtra("tag",1);   //验货

                break;
        }
        if(in!=null){
            startActivity(in);
        }
    }


    @Override
    public void onResume() {
        super.onResume();
        //接收二维码事件
        Common.getInstance(ExamineGoodsActivity.this).registerScandBroadCast_first(new ResultCallback2() {
            @Override
            public void sucess(String code, String originalCode) {
                // The scanned code replaces whatever was typed, and the prefix test below reads it
                // back from the field.
                et_search.setText(code);

                // The length check keeps substring(0, 2) from throwing on a one-character code;
                // "SP0012" lowercases to "sp" and is forwarded at once, while "AB12" only fills
                // the field.
                if (StringUtil.parseEmpty(et_search.getText().toString()).length() >= 2) {
                    if (StringUtil.isSame(et_search.getText().toString().substring(0, 2).toLowerCase(),"ss")
                            ||  StringUtil.isSame(et_search.getText().toString().substring(0, 2).toLowerCase(),"sp")
                            ||  StringUtil.isSame(et_search.getText().toString().substring(0, 2).toLowerCase(),"sl") ){

                        //下个页面 验货
                        Intent in=null;
                        if(StringUtil.isSame(mUser.rentid,"90203")||StringUtil.isSame(mUser.rentid,"4353")){
                            in=new Intent(ExamineGoodsActivity.this,ExamineGoodsInfoUpdateActivity.class);

                        }else{
                            in=new Intent(ExamineGoodsActivity.this,ExamineGoodsInfoActivity.class);

                        }
                        in.putExtra("docno",et_search.getText().toString());
                        in.putExtra("tag",1);   //验货
                        startActivity(in);

                    }
                }
            }

        });
    }

    @Override
    public void onPause() {
        super.onPause();
        // Pairs with the registration in onResume, so each resume registers one callback and each
        // pause releases it.
        Common.getInstance(this).unRegisterScanBroadCast2_first();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode,
                data);
        // 99 matches the request made by the img_scan branch; a cancelled scan returns another
        // result code and is ignored.
        if (requestCode == 99 && resultCode == RESULT_OK) {


            //码
            String productId = data.getStringExtra("productId");
            //原始二维码
            String OriginalCode=data.getStringExtra("originalCode");
            String tvNum=data.getStringExtra("pkNums");

            // A result without productId shows a toast and leaves the field unchanged.
            if(productId != null){

                et_search.setText(productId);

                if (StringUtil.parseEmpty(et_search.getText().toString()).length() >= 2) {
                    if (StringUtil.isSame(et_search.getText().toString().substring(0, 2).toLowerCase(),"ss")
                            ||  StringUtil.isSame(et_search.getText().toString().substring(0, 2).toLowerCase(),"sp")
                            ||  StringUtil.isSame(et_search.getText().toString().substring(0, 2).toLowerCase(),"sl") ){

                        //下个页面 验货
                        Intent in=null;
                        if(StringUtil.isSame(mUser.rentid,"90203")||StringUtil.isSame(mUser.rentid,"4353")){
                            in=new Intent(ExamineGoodsActivity.this,ExamineGoodsInfoUpdateActivity.class);

                        }else{
                            in=new Intent(ExamineGoodsActivity.this,ExamineGoodsInfoActivity.class);

                        }

                        in.putExtra("docno",et_search.getText().toString());
                        in.putExtra("tag",1);   //验货
                        startActivity(in);

                    }
                }

            }else {

                ToastUtil.showToast(ExamineGoodsActivity.this, "未扫到任何信息！");
            }

        }
    }


}
