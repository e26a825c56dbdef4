/*
 * A Serializable picked entry of id, name and phone; only id and name have getters.
 */
package com.synetec.handscannerupdate.mymodle;

import java.io.Serializable;

/**
 * 历史搜索（物流公司、员工、客户）选中的一条
 * */
public class LiShiSearchHistoryModle implements Serializable {

    public String id;
    public String name;
    public String tel;

    public String getId() {
        return id;
    }

    public String getName() {
        return name;
    }
}
