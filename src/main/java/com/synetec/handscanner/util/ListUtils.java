/*
 * Removes duplicates from lists while keeping first occurrences in their order. One method
 * compares whole elements and works in place; the other two compare a string key and return new
 * lists.
 */
package com.synetec.handscanner.util;

import com.synetec.handscannerupdate.mymodle.PackForwardingModle;
import com.synetec.handscannerupdate.market.LogisticsD_InfoModle;

import java.util.ArrayList;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Set;

/**
 * 列表去重
 */
public class ListUtils {

    /** Removes repeated entries in place, keeping the first of each in its order. */
    public static void removeDuplicate(List list) {
        // Uses the elements' equals and hashCode, so entries without an equals override are
        // dropped only when they are the same object.
        Set set = new LinkedHashSet(list);
        list.clear();
        list.addAll(set);
    }

    /** One entry per document number (the first one). */
    public static List<LogisticsD_InfoModle> removeSameDocno(List<LogisticsD_InfoModle> list) {
        List<LogisticsD_InfoModle> result = new ArrayList<LogisticsD_InfoModle>();
        Set<String> seen = new LinkedHashSet<String>();
        for (LogisticsD_InfoModle modle : list) {
            // add returns false for a key already seen, so later entries with the same docno are
            // skipped. Keys pass through StringUtil.parseEmpty before being compared.
            if (seen.add(StringUtil.parseEmpty(modle.docno))) {
                result.add(modle);
            }
        }
        return result;
    }

    /** One package per shipment line (sdid), the first one. */
    public static List<PackForwardingModle> removeSamePack(List<PackForwardingModle> list) {
        List<PackForwardingModle> result = new ArrayList<PackForwardingModle>();
        Set<String> seen = new LinkedHashSet<String>();
        for (PackForwardingModle modle : list) {
            if (seen.add(StringUtil.parseEmpty(modle.sdid))) {
                result.add(modle);
            }
        }
        return result;
    }
}
