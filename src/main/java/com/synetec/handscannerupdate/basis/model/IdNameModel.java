/*
 * Plain pair of an int id and a name, used for dropdown choices.
 */
package com.synetec.handscannerupdate.basis.model;

/**
 * id 和名称（省市区、价格等级等下拉）
 */
public class IdNameModel {

    public int id;
    public String name;
}
