/*
 * Shows a statistics screen with today's sales figures and a set of report tiles. On each resume
 * it checks the user's browse right for the sales module; if granted, it fetches today's sale
 * count and total through getXiaoZongEr, and if not, it shows a placeholder with asterisks. Each
 * tile checks a module-specific browse right through BaseActivity.checkUpdataMobileRight and then
 * either opens the matching report activity or shows the server's message in a toast. The balance
 * row and the first tile both go through getLookPower, whose GetLookPower callback uses its tag to
 * either toggle the balance amount or open JieYuFormsActivity. The balance amount is read from
 * dataTableFieldValue, which only the sales callback fills, so it appears only after a sales
 * request has succeeded.
 */
package com.synetec.handscannerupdate.statistics;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.synetec.fiveshuttlebus.R;
import com.synetec.handscanner.http.ApiCaller2;
import com.synetec.handscanner.http.Constant;
import com.synetec.handscanner.http.DefaultHttpCallback;
import com.synetec.handscanner.http.okhttp.ReturnValue;
import com.synetec.handscanner.model.Paramats;
import com.synetec.handscanner.ui.BaseActivity;
import com.synetec.handscanner.ui.BaseFragment;
import com.synetec.handscanner.util.GsonUtil;
import com.synetec.handscanner.util.MyIntegerUtils;
import com.synetec.handscanner.util.MyStringUtil;
import com.synetec.handscanner.util.ToastUtil;

import java.util.List;
import java.util.Map;

/**
 * @ClassName: StatisticsFragment
 * @Description: 统计
 */
public class StatisticsFragment extends BaseFragment implements View.OnClickListener {
    /**
     * Clickable balance row; a tap is routed to getLookPower with tag 1.
     */
    LinearLayout lr_jieYu;
    /**
     * tv_jieYuMoney and img_yanJing take turns being visible, so the balance shows either as a
     * number or as the eye icon.
     */
    TextView tv_jieYuMoney, tv_xiaoShouMoney, tv_titleName;
    ImageView img_yanJing;
    /**
     * Host activity captured in onAttach; used as the context for requests, intents and toasts.
     */
    BaseActivity activity;
    View view;
    LinearLayout title_bar_twoThreeFour;
    /**
     * Cleared by a balance-row tap and set back to true in both GetLookPower callbacks; while it
     * is false, further balance taps only reshow the loading dialog and send no new request.
     */
    private boolean isButtonClick = true;

    /**
     * The host is cast to BaseActivity, so this fragment can only be attached to a BaseActivity
     * subclass.
     */
    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        this.activity = (BaseActivity) activity;
    }

    /**
     * Rows of the "table" result from the sales request; null until the first successful response,
     * and replaced each time a later response contains a table.
     */
    List<Map<String, Object>> dataTableFieldValue;

    /**
     * Runs on every resume, so the sales line is refreshed whenever the user comes back from a
     * report screen.
     */
    @Override
    public void onResume() {
        super.onResume();
        BaseActivity.checkUpdataMobileRight(activity, mUser, getResources().getString(R.string.statis_xiao_module_code),
                getResources().getString(R.string.popedom_code_liulan), new BaseActivity.CheckTight() {
                    @Override
                    public void sucess(String result) {
                        getXiaoZongEr();
                    }

                    @Override
                    public void failure(String reuslt) {
                        // Without the right, the count and total are masked with asterisks instead
                        // of being requested.
                        tv_xiaoShouMoney.setText("今日销售*笔,销售总额为*元");
                    }
                });
    }

    /**
     * view must be assigned before initView runs, because initView looks up every child through
     * it.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        view = inflater.inflate(R.layout.fragment_statistics, container, false);
        initView();
        return view;
    }

    /**
     * Shows the shared title bar and sets its title, then makes this fragment the click listener
     * for the balance row and all ten tiles, so every tap lands in onClick.
     */
    public void initView() {
        title_bar_twoThreeFour = (LinearLayout) view.findViewById(R.id.title_bar_twoThreeFour);
        tv_titleName = (TextView) view.findViewById(R.id.title_name);
        title_bar_twoThreeFour.setVisibility(View.VISIBLE);
        lr_jieYu = (LinearLayout) view.findViewById(R.id.jieYu);
        tv_jieYuMoney = (TextView) view.findViewById(R.id.jieYuMoney);
        tv_xiaoShouMoney = (TextView) view.findViewById(R.id.xiaoShouMoney);
        img_yanJing = (ImageView) view.findViewById(R.id.yanjing);
        lr_jieYu.setOnClickListener(this);
        view.findViewById(R.id.linear01).setOnClickListener(this);
        view.findViewById(R.id.linear02).setOnClickListener(this);
        view.findViewById(R.id.linear03).setOnClickListener(this);
        view.findViewById(R.id.linear04).setOnClickListener(this);
        view.findViewById(R.id.linear05).setOnClickListener(this);
        view.findViewById(R.id.linear06).setOnClickListener(this);
        view.findViewById(R.id.linear07).setOnClickListener(this);
        view.findViewById(R.id.linear08).setOnClickListener(this);
        view.findViewById(R.id.linear09).setOnClickListener(this);
        view.findViewById(R.id.linear10).setOnClickListener(this);
        tv_titleName.setText("统计");
    }

    @Override
    public void onClick(View v) {
        // Each case maps a tile to a module code from resources; the module code decides which
        // right is checked and which screen opens.
        switch (v.getId()) {
            // While an earlier balance request is still pending, the tap only shows the dialog
            // again, so repeated taps never stack requests.
            case R.id.jieYu:
                //查看是否拥有权限
                if (!isButtonClick){
                    showLoadDialog();
                    return;
                }
                isButtonClick=false;
                getLookPower(1);
                break;
            // Sends the same balance-module right query as the balance row, but tag 2 makes the
            // callback open the balance report instead of toggling the amount; this path does not
            // clear isButtonClick.
            case R.id.linear01:
                getLookPower(2);
                break;
            // linear02 and linear03 open the same KeDuiZhangActivity; they differ only in the
            // module code checked and the "pag" extra, "1" here and "2" below.
            case R.id.linear02:
                BaseActivity.checkUpdataMobileRight(activity, mUser, getResources().getString(R.string.statis_kedui_module_code),
                        getResources().getString(R.string.popedom_code_liulan), new BaseActivity.CheckTight() {
                            @Override
                            public void sucess(String result) {
                                Intent intent = new Intent(activity, KeDuiZhangActivity.class);
                                intent.putExtra("pag", "1");
                                startActivity(intent);
                            }

                            @Override
                            public void failure(String reuslt) {
                                // The failure text is parsed as a ReturnValue; if it cannot be
                                // parsed into one, a generic server-error string is shown instead
                                // of a server message.
                                ReturnValue person = GsonUtil.getPerson(reuslt, ReturnValue.class);
                                if (person != null) {
                                    ToastUtil.showToast(activity, person.Message);
                                } else {
                                    ToastUtil.showToast(activity, getString(R.string.server_error));
                                }
                            }
                        });
                break;
            case R.id.linear03:
                BaseActivity.checkUpdataMobileRight(activity, mUser, getResources().getString(R.string.statis_gongdui_module_code),
                        getResources().getString(R.string.popedom_code_liulan), new BaseActivity.CheckTight() {
                            @Override
                            public void sucess(String result) {
                                Intent intent = new Intent(activity, KeDuiZhangActivity.class);
                                intent.putExtra("pag", "2");
                                startActivity(intent);
                            }

                            @Override
                            public void failure(String reuslt) {
                                ReturnValue person = GsonUtil.getPerson(reuslt, ReturnValue.class);
                                if (person != null) {
                                    ToastUtil.showToast(activity, person.Message);
                                } else {
                                    ToastUtil.showToast(activity, getString(R.string.server_error));
                                }
                            }
                        });
                break;
            case R.id.linear04:
                BaseActivity.checkUpdataMobileRight(activity, mUser, getResources().getString(R.string.statis_jingying_module_code),
                        getResources().getString(R.string.popedom_code_liulan), new BaseActivity.CheckTight() {
                            @Override
                            public void sucess(String result) {
                                Intent intent = new Intent(activity, JingYingActivity.class);
                                startActivity(intent);
                            }

                            @Override
                            public void failure(String reuslt) {
                                ReturnValue person = GsonUtil.getPerson(reuslt, ReturnValue.class);
                                if (person != null) {
                                    ToastUtil.showToast(activity, person.Message);
                                } else {
                                    ToastUtil.showToast(activity, getString(R.string.server_error));
                                }
                            }
                        });
                break;
            // Uses the same sales module code as onResume, so a user who sees real sales figures
            // on this screen can also open XiaoShouActivity.
            case R.id.linear05:
                BaseActivity.checkUpdataMobileRight(activity, mUser, getResources().getString(R.string.statis_xiao_module_code),
                        getResources().getString(R.string.popedom_code_liulan), new BaseActivity.CheckTight() {
                            @Override
                            public void sucess(String result) {
                                Intent intent = new Intent(activity, XiaoShouActivity.class);
                                startActivity(intent);
                            }

                            @Override
                            public void failure(String reuslt) {
                                ReturnValue person = GsonUtil.getPerson(reuslt, ReturnValue.class);
                                if (person != null) {
                                    ToastUtil.showToast(activity, person.Message);
                                } else {
                                    ToastUtil.showToast(activity, getString(R.string.server_error));
                                }
                            }
                        });
                break;
            case R.id.linear06:
                BaseActivity.checkUpdataMobileRight(activity, mUser, getResources().getString(R.string.statis_cai_module_code),
                        getResources().getString(R.string.popedom_code_liulan), new BaseActivity.CheckTight() {
                            @Override
                            public void sucess(String result) {
                                Intent intent = new Intent(activity, CaiGouActivity.class);
                                startActivity(intent);
                            }

                            @Override
                            public void failure(String reuslt) {
                                ReturnValue person = GsonUtil.getPerson(reuslt, ReturnValue.class);
                                if (person != null) {
                                    ToastUtil.showToast(activity, person.Message);
                                } else {
                                    ToastUtil.showToast(activity, getString(R.string.server_error));
                                }
                            }
                        });
                break;
            case R.id.linear07:
                BaseActivity.checkUpdataMobileRight(activity, mUser, getResources().getString(R.string.statis_zhi_module_code),
                        getResources().getString(R.string.popedom_code_liulan), new BaseActivity.CheckTight() {
                            @Override
                            public void sucess(String result) {
                                Intent intent = new Intent(activity, ZhiXiaoActivity.class);
                                startActivity(intent);
                            }

                            @Override
                            public void failure(String reuslt) {
                                ReturnValue person = GsonUtil.getPerson(reuslt, ReturnValue.class);
                                if (person != null) {
                                    ToastUtil.showToast(activity, person.Message);
                                } else {
                                    ToastUtil.showToast(activity, getString(R.string.server_error));
                                }
                            }
                        });
                break;
            case R.id.linear08:
                BaseActivity.checkUpdataMobileRight(activity, mUser, getResources().getString(R.string.statis_pan_module_code),
                        getResources().getString(R.string.popedom_code_liulan), new BaseActivity.CheckTight() {
                            @Override
                            public void sucess(String result) {
                                Intent intent = new Intent(activity, PanDianActivity.class);
                                startActivity(intent);
                            }

                            @Override
                            public void failure(String reuslt) {
                                ReturnValue person = GsonUtil.getPerson(reuslt, ReturnValue.class);
                                if (person != null) {
                                    ToastUtil.showToast(activity, person.Message);
                                } else {
                                    ToastUtil.showToast(activity, getString(R.string.server_error));
                                }
                            }
                        });
                break;
            case R.id.linear09:
                BaseActivity.checkUpdataMobileRight(activity, mUser, getResources().getString(R.string.statis_pei_module_code),
                        getResources().getString(R.string.popedom_code_liulan), new BaseActivity.CheckTight() {
                            @Override
                            public void sucess(String result) {
                                Intent intent = new Intent(activity, PeiSongActivity.class);
                                startActivity(intent);
                            }

                            @Override
                            public void failure(String reuslt) {
                                ReturnValue person = GsonUtil.getPerson(reuslt, ReturnValue.class);
                                if (person != null) {
                                    ToastUtil.showToast(activity, person.Message);
                                } else {
                                    ToastUtil.showToast(activity, getString(R.string.server_error));
                                }
                            }
                        });
                break;
            case R.id.linear10:
                // This tile only shows a toast and checks no right.
                ToastUtil.showToast("开发中...");
                break;
        }
    }

    /**
     * 销售获取总额
     */
    public void getXiaoZongEr() {
        Paramats paramats = new Paramats("ReportsAction.StatisticsSales", mUser.rentid);
        paramats.setParameter("rentid", mUser.rentid);
        paramats.setParameter("chainid", mUser.chainid);
        paramats.setParameter("userid", mUser.userid);
        paramats.setParameter("usertoken", mUser.userToken);
        new ApiCaller2(new GetAllSearchHistory(activity)).entrace(Constant.getErpUrl(activity), paramats, activity, false);
    }

    /**
     * 查看权限
     */
    public void getLookPower(int tag) {
        showLoadDialog();
        Paramats paramats = new Paramats("UserRoleAction.GetAppUserRolePopedom", mUser.rentid);
        paramats.setParameter("rentid", mUser.rentid);
        paramats.setParameter("chainid", mUser.chainid);
        paramats.setParameter("userid", mUser.userid);
        paramats.setParameter("usertoken", mUser.userToken);
        paramats.setParameter("modulecode", getResources().getString(R.string.statis_jie_module_code));
        paramats.setParameter("popedomcdoe", getResources().getString(R.string.popedom_code_liulan));
        new ApiCaller2(new GetLookPower(activity, tag)).entrace(Constant.getErpUrl(activity), paramats, activity, false);
    }

    /**
     * 查询权限
     *
     */
    private class GetLookPower extends DefaultHttpCallback {
        /**
         * 1 means toggle the balance display in place; any other value means open the balance
         * report.
         */
        int tag;
        public GetLookPower(Context context,int tag) {
            super(context);
            this.tag = tag;
        }
        @Override
        public void onResponseSuccess(String result) {
            // The gate and dialog are reset before the response is examined, so a tap is possible
            // again whatever the response contains.
            isButtonClick=true;
            dismissLoadDialog();
            ReturnValue person = GsonUtil.getPerson(result, ReturnValue.class);
            // The right is granted when this field parses to an integer greater than zero; for
            // example "1" gives 1, which is greater than 0, so access is allowed, while "0" gives
            // 0 and a "no permission" toast.
            String dataFieldValue = person.getDataFieldValue("ispopedomcdoe");
            if (tag ==1){
                if (MyIntegerUtils.parseInt(dataFieldValue)>0){
                    // Each granted tap flips the display: if the amount is hidden, it is shown and
                    // the eye icon is hidden, and the next tap reverses that.
                    if (tv_jieYuMoney.getVisibility() == View.GONE) {
                        img_yanJing.setVisibility(View.GONE);
                        tv_jieYuMoney.setVisibility(View.VISIBLE);
                        // The text is only replaced when sales rows exist; otherwise the view
                        // keeps whatever text it already had when it becomes visible.
                        if (dataTableFieldValue != null && dataTableFieldValue.size() > 0)
                            tv_jieYuMoney.setText(dataTableFieldValue.get(0).get("tlendamt").toString());
                    } else {
                        img_yanJing.setVisibility(View.VISIBLE);
                        tv_jieYuMoney.setVisibility(View.GONE);

                    }
                }else {
                    // Toast for a denied right; the amount stays as it was.
                    ToastUtil.showToast("没有权限");
                }
            }else {
                //判断拥有权限就进入结余页面，没有就提示信息
                if (MyIntegerUtils.parseInt(dataFieldValue) > 0) {
                    // Any tag other than 1 ends here, opening the balance report only when the
                    // same right check passes.
                    Intent intent = new Intent(activity, JieYuFormsActivity.class);
                    startActivity(intent);
                }else {
                    ToastUtil.showToast("没有权限");
                }
            }

        }

        @Override
        public void onResponseFailed(String result) {
            isButtonClick=true;
            dismissLoadDialog();
            ReturnValue person = GsonUtil.getPerson(result, ReturnValue.class);
            if (person != null) {
                ToastUtil.showToast(activity, person.Message);
            } else {
                ToastUtil.showToast(activity, getString(R.string.server_error));
            }
        }
    }

    /**
     * 销售总额回调
     */
    private class GetAllSearchHistory extends DefaultHttpCallback {
        public GetAllSearchHistory(Context context) {
            super(context);
        }

        @Override
        public void onResponseSuccess(String result) {
            ReturnValue person = GsonUtil.getPerson(result, ReturnValue.class);
            // Stored rows are only overwritten when the response has a "table" entry, so a
            // response without one keeps the rows from an earlier request.
            if (person.getDataTableFieldValue("table") != null) {
                dataTableFieldValue = person.getDataTableFieldValue("table");

                if (null != dataTableFieldValue && dataTableFieldValue.size() > 0) {
                    // The first row fills the format string fragement_statistics_sale: billnum
                    // passes through MyStringUtil.SubZero, tlamt is inserted as it is, and
                    // Html.fromHtml renders any markup in that resource. A non-empty table is
                    // required, so an empty table leaves the previous text in place.
                    tv_xiaoShouMoney.setText(Html.fromHtml(String.format(mactivity.getResources().getString(R.string.fragement_statistics_sale), MyStringUtil.SubZero(dataTableFieldValue.get(0).get("billnum").toString()), dataTableFieldValue.get(0).get("tlamt"))));
                }
            }
        }

        @Override
        public void onResponseFailed(String result) {
            ReturnValue person = GsonUtil.getPerson(result, ReturnValue.class);
            if (person != null) {
                ToastUtil.showToast(activity, person.Message);
            } else {
                ToastUtil.showToast(activity, "服务器出错了");
            }
        }
    }
}
