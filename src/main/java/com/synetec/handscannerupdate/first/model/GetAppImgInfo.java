/*
 * Holds one banner's id, image address, optional link and title; it is Serializable so it can
 * travel in intents or bundles.
 */
package com.synetec.handscannerupdate.first.model;

import java.io.Serializable;

/**
 * 首页轮播图
 */
public class GetAppImgInfo implements Serializable {

    public String id;
    public String imgurl;
    public String linkurl;
    public String title;
}
