/*
 * Formats sales order part lines for MarketRowAdapter: code and name form the title, then spec and
 * vehicle model, and on the next line the ordered and picked quantities. Each element must be a
 * MarkProdDocnoInfoModle, or the cast throws ClassCastException.
 */
package com.synetec.handscannerupdate.market.adapt;

import android.content.Context;

import com.synetec.handscannerupdate.mymodle.MarkProdDocnoInfoModle;

import java.util.List;

/**
 * 销售单配件明细（拣货情况），行为 MarkProdDocnoInfoModle
 */
public class MarkProdDocnoInfoAdapter extends MarketRowAdapter<Object> {

    public MarkProdDocnoInfoAdapter(Context context, List<Object> list) {
        super(context, list);
    }

    @Override
    protected String name(Object item) {
        MarkProdDocnoInfoModle m = (MarkProdDocnoInfoModle) item;
        return s(m.prodcode) + "  " + s(m.prodname);
    }

    @Override
    protected String info(Object item) {
        MarkProdDocnoInfoModle m = (MarkProdDocnoInfoModle) item;
        return "规格：" + s(m.spec) + "  车型：" + s(m.fitcar) + "\n数量：" + s(m.qty) + "  已拣货：" + s(m.pickqty);
    }
}
