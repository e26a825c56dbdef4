/*
 * Public fields named PageIndex and PageSize, matching the Pager object in request bodies; the
 * no-argument constructor leaves both at 0.
 */
package com.synetec.handscanner.model;

/**
 * 分页参数：第几页、每页条数
 */
public class Pager {
    public int PageIndex;
    public int PageSize;

    public Pager() {
    }

    public Pager(int pageIndex, int pageSize) {
        PageIndex = pageIndex;
        PageSize = pageSize;
    }
}
