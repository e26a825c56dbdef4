/*
 * Serializable pair holding one picture's http address and local file path, either possibly null.
 */
package com.synetec.handscanner.mymodel;

import java.io.Serializable;

public class PicUrlHttpOrFileModle implements Serializable{

    public String picUrlHttp; //存放的http的图片地址
    public String picUrlFile; //存放的file的图片地址
}
