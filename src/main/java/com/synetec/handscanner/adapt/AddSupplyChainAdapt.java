/*
 * Gives the alliance-partner selection dialog its list by reusing manage.adapt.AddChainSupplyAdapt
 * unchanged.
 */
package com.synetec.handscanner.adapt;

import android.content.Context;

import com.synetec.handscanner.manage.adapt.AddChainSupplyAdapt;

import java.util.List;

/**
 * 联盟商选择弹窗的列表：与 manage.adapt.AddChainSupplyAdapt 相同，一项一行
 */
public class AddSupplyChainAdapt extends AddChainSupplyAdapt {

    public AddSupplyChainAdapt(Context context, List list) {
        // Takes a raw List and passes it on as it is, so the type of each item is checked only by
        // the parent adapter.
        super(context, list);
    }
}
