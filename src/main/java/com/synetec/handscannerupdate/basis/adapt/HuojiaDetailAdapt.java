/*
 * Binds each part on a shelf to a list row with its image, code and name, descriptive fields,
 * stock and sellable counts, warehouse and shelf. Each row has two buttons, and both go through
 * checkRight. It asks for the given permission code in the basis_panOrHuo module, and only on
 * success opens the matching dialog on the owning HuojiaXiangqingActivity. The shelf button uses
 * popedom_code_huo and opens initDialog; the one-key button uses popedom_code_pan and opens
 * initPriceDialog. A row whose own warehouse name is empty shows and passes on the store name
 * given to the constructor.
 */
package com.synetec.handscannerupdate.basis.adapt;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.synetec.fiveshuttlebus.R;
import com.synetec.handscanner.adapt.BaseListAdapter;
import com.synetec.handscanner.http.okhttp.ReturnValue;
import com.synetec.handscanner.ui.BaseActivity;
import com.synetec.handscanner.util.GsonUtil;
import com.synetec.handscanner.util.MyUILUtils;
import com.synetec.handscanner.util.StringUtil;
import com.synetec.handscanner.util.ToastUtil;
import com.synetec.handscannerupdate.basis.HuojiaXiangqingActivity;
import com.synetec.handscannerupdate.basis.model.HuojiaPeijianModel;

import java.util.List;

/**
 * 货架上的配件：改货架、一键盘点（需 basis_panOrHuo 的 huo / pan 权限）
 */
public class HuojiaDetailAdapt extends BaseListAdapter {
    HuojiaXiangqingActivity activity;
    List<HuojiaPeijianModel> mList;
    String storename;

    /**
     * The activity is held as HuojiaXiangqingActivity because the row buttons call its initDialog
     * and initPriceDialog and checkRight reads its mUser.
     */
    public HuojiaDetailAdapt(HuojiaXiangqingActivity activity, List<HuojiaPeijianModel> mList, String storename, String shelfId) {
        super(activity, mList);
        this.activity = activity;
        this.mList = mList;
        this.storename = storename;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // Rows are recycled: a view is inflated only when none is passed in, and every text and
        // listener below is set again on each call, so a reused row never keeps the previous
        // part's data or actions.
        if (convertView == null) {
            convertView = LayoutInflater.from(activity).inflate(R.layout.view_u_huojia_detail_item, null);
        }
        final HuojiaPeijianModel m = mList.get(position);
        // Example: with storename "Main" and an empty m.whname, the row shows "Main" and both
        // dialogs receive "Main" as the warehouse name.
        final String whname = StringUtil.isEmpty(m.whname) ? storename : m.whname;
        MyUILUtils.displayImage(m.defaultimage, (ImageView) convertView.findViewById(R.id.iv_img));
        ((TextView) convertView.findViewById(R.id.tv_name)).setText(StringUtil.parseEmpty(m.code) + "  " + StringUtil.parseEmpty(m.name));
        ((TextView) convertView.findViewById(R.id.tv_detail)).setText(StringUtil.parseEmpty(m.drawingno) + "  " + StringUtil.parseEmpty(m.fitcarname)
                + "  " + StringUtil.parseEmpty(m.addressname) + "  " + StringUtil.parseEmpty(m.spec) + "  " + StringUtil.parseEmpty(m.featurecodes));
        ((TextView) convertView.findViewById(R.id.tv_kucun_num)).setText(StringUtil.subZeroAndDot(m.fqty));
        ((TextView) convertView.findViewById(R.id.tv_ke_chu_ku_shu)).setText(StringUtil.subZeroAndDot(m.enablesell));
        ((TextView) convertView.findViewById(R.id.tv_warehouse)).setText(whname);
        ((TextView) convertView.findViewById(R.id.tv_shelf)).setText(StringUtil.parseEmpty(m.stkid));
        // The listeners capture this binding's final m and whname, so a click acts on the part the
        // row shows at that moment.
        convertView.findViewById(R.id.tv_update_shelf).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                checkRight(R.string.popedom_code_huo, new Runnable() {
                    @Override
                    public void run() {
                        // vendorid is passed through subZeroAndDot, the same form used for the
                        // displayed quantities, while whid, prodid and stkid go as they are.
                        activity.initDialog(m.whid, m.prodid, StringUtil.subZeroAndDot(m.vendorid), whname, m.stkid);
                    }
                });
            }
        });
        convertView.findViewById(R.id.tv_one_key).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                checkRight(R.string.popedom_code_pan, new Runnable() {
                    @Override
                    public void run() {
                        // Unlike the row's displayed counts, the price dialog receives the raw
                        // enablesell, fqty, fprice and dis_fprice strings.
                        activity.initPriceDialog(m.whid, m.prodid, m.stkid, StringUtil.subZeroAndDot(m.vendorid), whname,
                                m.enablesell, m.fqty, m.fprice, m.dis_fprice);
                    }
                });
            }
        });
        return convertView;
    }

    /**
     * Asks BaseActivity.checkUpdataMobileRight about one permission code for the activity's
     * current user; granted runs only from the success callback, so a refused check never opens a
     * dialog.
     */
    private void checkRight(int popedom, final Runnable granted) {
        BaseActivity.checkUpdataMobileRight(activity, activity.mUser, activity.getString(R.string.basis_panOrHuo_module_code), activity.getString(popedom), new BaseActivity.CheckTight() {
            @Override
            public void sucess(String reuslt) {
                granted.run();
            }

            @Override
            public void failure(String reuslt) {
                // The failure body is parsed as a ReturnValue and its Message is shown; if parsing
                // gives null, the generic server_error text is shown instead.
                ReturnValue value = GsonUtil.getPerson(reuslt, ReturnValue.class);
                ToastUtil.showToast(activity, value != null ? value.Message : activity.getString(R.string.server_error));
            }
        });
    }
}
