/*
 * Formats packing list lines for MarketRowAdapter: code and name form the title, then spec and
 * drawing number, and the packed quantity on a second line. Elements must be
 * MarkProdDocnoInfoModle, or the cast throws.
 */
package com.synetec.handscannerupdate.market.adapt;

import android.content.Context;

import com.synetec.handscannerupdate.mymodle.MarkProdDocnoInfoModle;

import java.util.List;

/**
 * 箱包装箱清单，行为 MarkProdDocnoInfoModle
 */
public class PackInfoAdapter extends MarketRowAdapter<Object> {

    public PackInfoAdapter(Context context, List<Object> list) {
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
        return "规格：" + s(m.spec) + "  图号：" + s(m.drowingno) + "\n装箱数量：" + s(m.qty);
    }
}
