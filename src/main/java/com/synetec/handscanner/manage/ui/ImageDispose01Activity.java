package com.synetec.handscanner.manage.ui;

/**
 * 新增商品时处理刚选的图片（传入 listImagfeile、listImageTitle、listNamePag、peiId）：可删除，
 * "确定" 以结果码 11 返回留下的图片列表，与 ImageDisposeActivity 的图片列表方式相同。
 */
public class ImageDispose01Activity extends ImageDisposeActivity {
}
