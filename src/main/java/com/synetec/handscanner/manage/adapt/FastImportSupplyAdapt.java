/*
 * Same rows and behaviour as AddChainSupplyAdapt, under its own type.
 */
package com.synetec.handscanner.manage.adapt;

import android.content.Context;

import java.util.List;

/**
 * 供应商列表：与 AddChainSupplyAdapt 相同，一项一行，显示该项的文字。
 */
public class FastImportSupplyAdapt extends AddChainSupplyAdapt {

    public FastImportSupplyAdapt(Context context, List list) {
        super(context, list);
    }
}
