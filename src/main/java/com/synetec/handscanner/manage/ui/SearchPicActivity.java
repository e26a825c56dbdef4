/*
 * Reuses the image-selection screen from its parent and supplies only three things: a title, two
 * search keywords taken from the intent, and the way the selected paths are handed back to the
 * caller.
 */
package com.synetec.handscanner.manage.ui;

import android.content.Intent;

import com.synetec.handscannerupdate.mymodle.MySearchPicModle;

import java.util.ArrayList;

/**
 * 搜图：在手机图片里找文件名含商品编码 prodCode 或图号 drawingNo 的图片，选中后以 RESULT_OK 返回
 * extra "mSelectList"（MySearchPicModle 列表，pic 为图片路径）。
 */
public class SearchPicActivity extends AddSelectImageViewActivity {

    @Override
    protected String getTitleText() {
        return "搜索图片";
    }

    @Override
    protected String[] getKeywords() {
        // Order is prodCode then drawingNo; a missing extra becomes a null entry in the array.
        return new String[]{getIntent().getStringExtra("prodCode"), getIntent().getStringExtra("drawingNo")};
    }

    @Override
    protected void returnSelected(ArrayList<String> paths) {
        // Each path becomes its own MySearchPicModle with only pic set, in the order the paths
        // were received.
        ArrayList<MySearchPicModle> selectList = new ArrayList<>();
        for (String path : paths) {
            MySearchPicModle modle = new MySearchPicModle();
            modle.pic = path;
            selectList.add(modle);
        }
        Intent intent = new Intent();
        intent.putExtra("mSelectList", selectList);
        setResult(RESULT_OK, intent);
        finish();
    }
}
