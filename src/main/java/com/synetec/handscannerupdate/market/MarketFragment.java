/*
 * Hosts the sales menu: a set of clickable rows, each opening one sales-related screen. Every row
 * except the marketing entry first asks BaseActivity.checkUpdataMobileRight whether the current
 * user holds the browse right, popedom_code_liulan, for that row's module code. The answer arrives
 * through a CheckTight callback. sucess starts the target activity, and failure parses the
 * response into a ReturnValue and shows its Message, or the server_error string when parsing
 * yields null. The failure handling is repeated inline in every case, so a change to how errors
 * are reported has to be made in each one.
 */
package com.synetec.handscannerupdate.market;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.synetec.fiveshuttlebus.R;
import com.synetec.handscanner.http.okhttp.ReturnValue;
import com.synetec.handscanner.ui.BaseActivity;
import com.synetec.handscanner.ui.BaseFragment;
import com.synetec.handscanner.util.GsonUtil;
import com.synetec.handscanner.util.ToastUtil;
import com.synetec.handscannerupdate.market.quotation.QuotationActivity;

public class MarketFragment extends BaseFragment implements View.OnClickListener {
    /**
     * Activity captured in onAttach; the EPC data and logistics PS rows use it as the Intent
     * context, while the other rows call getActivity().
     */
    Activity activity;

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        // Stored so the permission callbacks have a context even though they run later than the
        // click.
        this.activity = activity;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_market, container, false);
        // Listeners are wired while the view is inflated, so every row is clickable as soon as the
        // fragment is shown.
        initView(view);
        return view;
    }

    private void initView(View view) {
        // Looks up the title inside the inflated view, not the activity, because this fragment's
        // layout has its own title bar.
        TextView title = (TextView) view.findViewById(R.id.title_name);
        title.setText("销售");
        // Every row registered here must have a matching case in onClick, or its click does
        // nothing.
        view.findViewById(R.id.rl_sale).setOnClickListener(this);
        view.findViewById(R.id.rl_sale_return).setOnClickListener(this);
        view.findViewById(R.id.rl_qiantai_receive).setOnClickListener(this);
        view.findViewById(R.id.rl_epc_data).setOnClickListener(this);
        view.findViewById(R.id.ly_chain_order).setOnClickListener(this);
        view.findViewById(R.id.ly_chain_custom).setOnClickListener(this);
        view.findViewById(R.id.rl_sale_package).setOnClickListener(this);
        view.findViewById(R.id.rl_sale_logstic).setOnClickListener(this);
        view.findViewById(R.id.lr_sale_logstic_ps).setOnClickListener(this);
        view.findViewById(R.id.lr_service).setOnClickListener(this);
        // The marketing row is the only entry with no permission check; it opens
        // YinXiaoTuiGuangActivity directly.
        LinearLayout ly_yingxiao = (LinearLayout) view.findViewById(R.id.ly_yingxiao);
        ly_yingxiao.setOnClickListener(this);
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.ly_yingxiao:
                // No permission check here, so every user who can see the fragment can open this
                // screen.
                startActivity(new Intent(getActivity(), YinXiaoTuiGuangActivity.class));
                break;
            case R.id.rl_sale: {
                // Checks the browse right against markmodule_code; the check is asynchronous, so
                // the screen opens only when the callback reports success.
                BaseActivity.checkUpdataMobileRight(getActivity(), mUser,
                        getResources().getString(R.string.markmodule_code),
                        getResources().getString(R.string.popedom_code_liulan), new BaseActivity.CheckTight() {
                            @Override
                            public void sucess(String result) {

                                // The target depends on the user's series_type: exactly "1" opens
                                // the quotation screen, and any other value, including null, opens
                                // MarkActivity. equals is called on the literal, so a null
                                // series_type does not throw.
                                if ("1".equals(mUser.series_type)) {
                                    Intent intent = new Intent(getActivity(), QuotationActivity.class);
                                    startActivity(intent);
                                } else {
                                    Intent intent = new Intent(getActivity(), MarkActivity.class);
                                    startActivity(intent);
                                }
                            }

                            @Override
                            public void failure(String reuslt) {
                                // Failure handling shared by every guarded row: a parseable body
                                // shows the server's Message, otherwise the generic server_error
                                // string is shown.
                                ReturnValue returnValue = GsonUtil.getPerson(reuslt, ReturnValue.class);
                                if (returnValue != null) {
                                    ToastUtil.showToast(getActivity(), returnValue.Message);
                                } else {
                                    ToastUtil.showToast(getActivity(), getString(R.string.server_error));
                                }
                            }
                        });
                break;
            }
            case R.id.rl_sale_logstic: {
                // The shipping row is guarded by mark_fayun_module_code, and success opens
                // WuLiuActivity.
                BaseActivity.checkUpdataMobileRight(getActivity(), mUser,
                        getResources().getString(R.string.mark_fayun_module_code),
                        getResources().getString(R.string.popedom_code_liulan), new BaseActivity.CheckTight() {
                            @Override
                            public void sucess(String result) {
                                Intent intent = new Intent(getActivity(), WuLiuActivity.class);
                                startActivity(intent);
                            }

                            @Override
                            public void failure(String reuslt) {
                                ReturnValue returnValue = GsonUtil.getPerson(reuslt, ReturnValue.class);
                                if (returnValue != null) {
                                    ToastUtil.showToast(getActivity(), returnValue.Message);
                                } else {
                                    ToastUtil.showToast(getActivity(), getString(R.string.server_error));
                                }
                            }
                        });
                break;
            }
            case R.id.rl_sale_package: {
                // The packing row is guarded by mark_dabao_module_code, and success opens
                // DaBaoActivity.
                BaseActivity.checkUpdataMobileRight(getActivity(), mUser,
                        getResources().getString(R.string.mark_dabao_module_code),
                        getResources().getString(R.string.popedom_code_liulan), new BaseActivity.CheckTight() {
                            @Override
                            public void sucess(String result) {
                                Intent intent = new Intent(getActivity(), DaBaoActivity.class);
                                startActivity(intent);
                            }

                            @Override
                            public void failure(String reuslt) {
                                ReturnValue returnValue = GsonUtil.getPerson(reuslt, ReturnValue.class);
                                if (returnValue != null) {
                                    ToastUtil.showToast(getActivity(), returnValue.Message);
                                } else {
                                    ToastUtil.showToast(getActivity(), getString(R.string.server_error));
                                }
                            }
                        });
                break;
            }
            case R.id.rl_sale_return: {
                // The sales-return row is guarded by mark_tui_module_code, and success opens
                // SaleReturnListActivity.
                BaseActivity.checkUpdataMobileRight(getActivity(), mUser,
                        getResources().getString(R.string.mark_tui_module_code),
                        getResources().getString(R.string.popedom_code_liulan), new BaseActivity.CheckTight() {
                            @Override
                            public void sucess(String result) {
                                Intent intent = new Intent(getActivity(), SaleReturnListActivity.class);
                                startActivity(intent);
                            }

                            @Override
                            public void failure(String reuslt) {
                                ReturnValue returnValue = GsonUtil.getPerson(reuslt, ReturnValue.class);
                                if (returnValue != null) {
                                    ToastUtil.showToast(getActivity(), returnValue.Message);
                                } else {
                                    ToastUtil.showToast(getActivity(), getString(R.string.server_error));
                                }
                            }
                        });
                break;
            }
            case R.id.rl_qiantai_receive: {
                // The cashier receiving row is guarded by mark_shou_module_code, and success opens
                // AccountReceivableCashierActivity.
                BaseActivity.checkUpdataMobileRight(getActivity(), mUser,
                        getResources().getString(R.string.mark_shou_module_code),
                        getResources().getString(R.string.popedom_code_liulan), new BaseActivity.CheckTight() {
                            @Override
                            public void sucess(String result) {
                                Intent intent = new Intent(getActivity(), AccountReceivableCashierActivity.class);
                                startActivity(intent);
                            }

                            @Override
                            public void failure(String reuslt) {
                                ReturnValue returnValue = GsonUtil.getPerson(reuslt, ReturnValue.class);
                                if (returnValue != null) {
                                    ToastUtil.showToast(getActivity(), returnValue.Message);
                                } else {
                                    ToastUtil.showToast(getActivity(), getString(R.string.server_error));
                                }
                            }
                        });
                break;
            }
            case R.id.rl_epc_data: {
                // The EPC row is guarded by mark_epc_module_code; on success
                // EpcConfirmCarTypeActivity is opened.
                BaseActivity.checkUpdataMobileRight(getActivity(), mUser,
                        getResources().getString(R.string.mark_epc_module_code),
                        getResources().getString(R.string.popedom_code_liulan), new BaseActivity.CheckTight() {
                            @Override
                            public void sucess(String result) {
                                // Builds the Intent from the activity field saved in onAttach
                                // rather than from getActivity().
                                Intent intent = new Intent(activity, EpcConfirmCarTypeActivity.class);
                                startActivity(intent);
                            }

                            @Override
                            public void failure(String reuslt) {
                                ReturnValue returnValue = GsonUtil.getPerson(reuslt, ReturnValue.class);
                                if (returnValue != null) {
                                    ToastUtil.showToast(getActivity(), returnValue.Message);
                                } else {
                                    ToastUtil.showToast(getActivity(), getString(R.string.server_error));
                                }
                            }
                        });
                break;
            }
            case R.id.ly_chain_order: {
                // The alliance order row is guarded by mark_lianmeng_module_code, and success
                // opens LianMengOrderActivity2.
                BaseActivity.checkUpdataMobileRight(getActivity(), mUser,
                        getResources().getString(R.string.mark_lianmeng_module_code),
                        getResources().getString(R.string.popedom_code_liulan), new BaseActivity.CheckTight() {
                            @Override
                            public void sucess(String result) {

                                Intent intent = new Intent(getActivity(), LianMengOrderActivity2.class);
                                startActivity(intent);
                            }

                            @Override
                            public void failure(String reuslt) {
                                ReturnValue returnValue = GsonUtil.getPerson(reuslt, ReturnValue.class);
                                if (returnValue != null) {
                                    ToastUtil.showToast(getActivity(), returnValue.Message);
                                } else {
                                    ToastUtil.showToast(getActivity(), getString(R.string.server_error));
                                }
                            }
                        });
                break;
            }
            case R.id.ly_chain_custom: {
                // The alliance customer row is guarded by mark_liankehu_module_code, and success
                // opens LianMengClientActivity.
                BaseActivity.checkUpdataMobileRight(getActivity(), mUser,
                        getResources().getString(R.string.mark_liankehu_module_code),
                        getResources().getString(R.string.popedom_code_liulan), new BaseActivity.CheckTight() {
                            @Override
                            public void sucess(String result) {
                                Intent intent = new Intent(getActivity(), LianMengClientActivity.class);
                                startActivity(intent);
                            }

                            @Override
                            public void failure(String reuslt) {
                                ReturnValue returnValue = GsonUtil.getPerson(reuslt, ReturnValue.class);
                                if (returnValue != null) {
                                    ToastUtil.showToast(getActivity(), returnValue.Message);
                                } else {
                                    ToastUtil.showToast(getActivity(), getString(R.string.server_error));
                                }
                            }
                        });
                break;
            }
            case R.id.lr_sale_logstic_ps: {
                // The logistics PS row is guarded by mark_logistics_ps_module_code; on success
                // LogsticPSActivity is opened using the activity field as the Intent context.
                BaseActivity.checkUpdataMobileRight(getActivity(), mUser,
                        getResources().getString(R.string.mark_logistics_ps_module_code),
                        getResources().getString(R.string.popedom_code_liulan), new BaseActivity.CheckTight() {
                            @Override
                            public void sucess(String result) {
                                Intent intent = new Intent(activity, LogsticPSActivity.class);
                                startActivity(intent);
                            }

                            @Override
                            public void failure(String reuslt) {
                                ReturnValue returnValue = GsonUtil.getPerson(reuslt, ReturnValue.class);
                                if (returnValue != null) {
                                    ToastUtil.showToast(getActivity(), returnValue.Message);
                                } else {
                                    ToastUtil.showToast(getActivity(), getString(R.string.server_error));
                                }
                            }
                        });
                break;
            }

            case R.id.lr_service: {
                // The service row is checked against basis_prodservice_module_code, a module code
                // outside the mark_ group the other rows use.
                BaseActivity.checkUpdataMobileRight(getActivity(), mUser,
                        getResources().getString(R.string.basis_prodservice_module_code),
                        getResources().getString(R.string.popedom_code_liulan), new BaseActivity.CheckTight() {
                            @Override
                            public void sucess(String result) {
                                Intent intent = new Intent(getActivity(), SerViceActivity.class);
                                // Starts the activity through the host activity instead of the
                                // fragment's own startActivity, so any result goes to the
                                // activity, not to this fragment.
                                getActivity().startActivity(intent);
                            }

                            @Override
                            public void failure(String reuslt) {
                                ReturnValue returnValue = GsonUtil.getPerson(reuslt, ReturnValue.class);
                                if (returnValue != null) {
                                    ToastUtil.showToast(getActivity(), returnValue.Message);
                                } else {
                                    ToastUtil.showToast(getActivity(), getString(R.string.server_error));
                                }
                            }
                        });
                break;
            }

        }
    }
}
