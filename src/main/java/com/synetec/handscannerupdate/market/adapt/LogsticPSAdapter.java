/*
 * Formats delivery plan rows for MarketRowAdapter. The title joins the document number and name,
 * and the second line joins date, user and state, with null fields shown as empty text.
 */
package com.synetec.handscannerupdate.market.adapt;

import android.app.Activity;

import com.synetec.handscannerupdate.mymodle.PlanListModle;

import java.util.List;

/**
 * 物流配送计划列表，行为 PlanListModle
 */
public class LogsticPSAdapter extends MarketRowAdapter<Object> {

    public LogsticPSAdapter(Activity activity, List<Object> list) {
        super(activity, list);
    }

    @Override
    protected String name(Object item) {
        // Every list element must be a PlanListModle, or this cast throws ClassCastException.
        PlanListModle m = (PlanListModle) item;
        return s(m.docno) + "  " + s(m.name);
    }

    @Override
    protected String info(Object item) {
        PlanListModle m = (PlanListModle) item;
        return s(m.datesstring) + "  " + s(m.username) + "  " + s(m.state);
    }
}
