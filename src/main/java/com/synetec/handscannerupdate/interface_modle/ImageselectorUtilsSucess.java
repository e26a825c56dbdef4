/*
 * Callback that receives the resulting file once image compression finishes.
 */
package com.synetec.handscannerupdate.interface_modle;

import java.io.File;

/**
 * 图片压缩完成的回调
 */
public interface ImageselectorUtilsSucess {
    void sucess(File file);
}
