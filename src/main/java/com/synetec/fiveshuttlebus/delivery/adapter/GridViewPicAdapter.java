/*
 * Feeds a GridView in which cell 0 is always a camera icon and each later cell shows one picture
 * from the list, shifted by one. Pictures load through MyUILUtils from their web URL when one is
 * present, and otherwise from their local file path. Each picture cell has a delete icon that
 * passes its model to the OnClickDelAll callback.
 */
package com.synetec.fiveshuttlebus.delivery.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.synetec.fiveshuttlebus.R;
import com.synetec.handscanner.mymodel.PicUrlHttpOrFileModle;
import com.synetec.handscanner.util.LayoutParamentUtils;
import com.synetec.handscanner.util.MyUILUtils;
import com.synetec.handscanner.util.StringUtil;

import java.util.List;

/**
 * 图片网格的adapter，首格为拍照入口
 */
public class GridViewPicAdapter extends BaseAdapter {
    Context context;
    /**
     * Picture models; cell n, for n of 1 or more, shows element n-1.
     */
    List<PicUrlHttpOrFileModle> mList;

    public GridViewPicAdapter(Context context, List<PicUrlHttpOrFileModle> mList) {
        this.context = context;
        this.mList = mList;
    }

    @Override
    public int getCount() {
        // Adds one cell for the camera entry: three pictures give four cells, and an empty list
        // still gives one.
        return mList.size() + 1;
    }

    @Override
    public Object getItem(int position) {
        // Returns null; getView reads the model directly from mList at position minus one.
        return null;
    }

    @Override
    public long getItemId(int position) {
        return 0;
    }


    class ViewHolder {
        ImageView img, img_x;
        LinearLayout lr_all;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder viewHolder = null;
        if (convertView == null) {
            viewHolder = new ViewHolder();
            convertView = LayoutInflater.from(context).inflate(R.layout.item_pic_all, null);
            viewHolder.img = (ImageView) convertView.findViewById(R.id.img);
            viewHolder.img_x = (ImageView) convertView.findViewById(R.id.img_x);
            viewHolder.lr_all = (LinearLayout) convertView.findViewById(R.id.lr_all);
            convertView.setTag(viewHolder);

            LinearLayout.LayoutParams para;
            // Makes each cell a square one column wide, which needs the parent to be a GridView
            // because of the cast. When lr_all has no layout params, square params are set on the
            // row view instead.
            para = (LinearLayout.LayoutParams) viewHolder.lr_all.getLayoutParams();
            if (para == null) {
                convertView.setLayoutParams(new LinearLayout.LayoutParams(((GridView) parent).getColumnWidth(), ((GridView) parent).getColumnWidth()));
            } else {
                para.height = ((GridView) parent).getColumnWidth();
                para.width = ((GridView) parent).getColumnWidth();
            }
        } else {
            viewHolder = (ViewHolder) convertView.getTag();
            LinearLayout.LayoutParams para;
            // Recycled views are sized again in the same way as new ones.
            para = (LinearLayout.LayoutParams) viewHolder.lr_all.getLayoutParams();
            if (para == null) {
                convertView.setLayoutParams(new LinearLayout.LayoutParams(((GridView) parent).getColumnWidth(), ((GridView) parent).getColumnWidth()));
            } else {
                para.height = ((GridView) parent).getColumnWidth();
                para.width = ((GridView) parent).getColumnWidth();
            }
        }
        // The camera cell wraps its icon in content size with 15dp padding on each side and hides
        // the delete icon.
        if (position == 0) {
            viewHolder.img.setImageResource(R.mipmap.zhaoxiangjihui);
            viewHolder.img.setLayoutParams(new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));
            viewHolder.img.setPadding(LayoutParamentUtils.dip2px(context, 15f), LayoutParamentUtils.dip2px(context, 15f), LayoutParamentUtils.dip2px(context, 15f), LayoutParamentUtils.dip2px(context, 15f));
            viewHolder.img_x.setVisibility(View.GONE);
        } else {
            // Picture cells make the image fill the square and show the delete icon.
            viewHolder.img.setLayoutParams(new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
            viewHolder.img_x.setVisibility(View.VISIBLE);
            // Example: position 2 shows mList.get(1).
            final PicUrlHttpOrFileModle picUrlHttpOrFileModle = mList.get(position - 1);
            if (!StringUtil.isEmpty(picUrlHttpOrFileModle.picUrlHttp)) {
                MyUILUtils.displayImage(picUrlHttpOrFileModle.picUrlHttp, viewHolder.img);
            } else {
                MyUILUtils.displayImage("file://" + picUrlHttpOrFileModle.picUrlFile, viewHolder.img);
            }
            // onClickDelAll is called here with no null check, so setOnClickDelAll must have run
            // before any delete tap.
            viewHolder.img_x.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    onClickDelAll.delImage(picUrlHttpOrFileModle);
                }
            });
        }
        return convertView;
    }

    /**
     * Set through setOnClickDelAll; receives the model of the picture whose delete icon was
     * tapped.
     */
    OnClickDelAll onClickDelAll;

    /**
     * 删除图片的点击接口
     */
    public interface OnClickDelAll {
        public void delImage(PicUrlHttpOrFileModle modle);
    }

    public void setOnClickDelAll(OnClickDelAll onClickDelAll) {
        this.onClickDelAll = onClickDelAll;
    }
}
