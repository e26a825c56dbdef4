/*
 * A Serializable wrapper around one picture string.
 */
package com.synetec.handscannerupdate.mymodle;

import java.io.Serializable;

/**
 * 搜索到的图片
 * */
public class MySearchPicModle implements Serializable {

    public String pic;
}
