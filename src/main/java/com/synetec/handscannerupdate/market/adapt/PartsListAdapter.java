/*
 * Formats PartsBean rows for MarketRowAdapter: code and name form the title, spec and brand one
 * line, and vehicle model and price the next, with nulls shown as empty.
 */
package com.synetec.handscannerupdate.market.adapt;

import android.content.Context;

import com.synetec.handscannerupdate.mymodle.PartsBean;

import java.util.ArrayList;

/**
 * 配件列表
 */
public class PartsListAdapter extends MarketRowAdapter<PartsBean> {

    public PartsListAdapter(Context context, ArrayList<PartsBean> list) {
        super(context, list);
    }

    @Override
    protected String name(PartsBean item) {
        return s(item.code) + "  " + s(item.name);
    }

    @Override
    protected String info(PartsBean item) {
        return "规格：" + s(item.spec) + "  品牌：" + s(item.brandname) + "\n车型：" + s(item.fitcarname) + "  价格：" + s(item.price);
    }
}
