/*
 * Shows selectable brands as rows with a logo, name and check mark. When the context is
 * MainBusinessChoiceActivity, it keeps that activity's saveData list in step with each item's
 * check state. The type given to the constructor is stamped onto each item's typename as rows are
 * bound. When type is 1, a category heading is shown above each run of items sharing the same type
 * value, found by isfirst. Tapping a row flips ischeck on the item itself, adds it to or removes
 * it from saveData, and calls notifyDataSetChanged so the check icons redraw.
 */
package com.synetec.handscanner.manage.adapt;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.synetec.fiveshuttlebus.R;
import com.synetec.handscanner.image.ImageLoader;
import com.synetec.handscanner.manage.ui.MainBusinessChoiceActivity;
import com.synetec.handscanner.model.CloudPurchaseBrand;
import com.synetec.handscanner.util.MyUILUtils;
import com.synetec.handscanner.util.StringUtil;

import java.util.List;

public class MainBusinessChoiceAdapt extends BaseAdapter {

    List<CloudPurchaseBrand> mList;
    Context mContext;
    /**
     * List mode: values 0 to 3 are copied onto each bound item, and 1 also turns on category
     * headings.
     */
    int type;
    /**
     * Non-null only when the context is a MainBusinessChoiceActivity; the click handler checks it
     * before touching saveData.
     */
    MainBusinessChoiceActivity mainBusinessChoiceActivity;
    ImageLoader mImageLoader;

    public MainBusinessChoiceAdapt(Context mContext, List<CloudPurchaseBrand> mList, int type) {
        this.mContext = mContext;
        this.mList = mList;
        mImageLoader = new ImageLoader(mContext);
        this.type = type;
        if (mContext instanceof MainBusinessChoiceActivity) {
            this.mainBusinessChoiceActivity = (MainBusinessChoiceActivity) mContext;
        }
    }

    @Override
    public int getCount() {
        // A null list counts as empty rather than failing.
        return mList != null ? mList.size() : 0;
    }

    @Override
    public Object getItem(int position) {
        return mList.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder viewHolder = null;
        if (convertView == null) {
            viewHolder = new ViewHolder();
            convertView = LayoutInflater.from(mContext).inflate(R.layout.view_fragment_main_business_choice_item, null);
            viewHolder.tvBrand = (TextView) convertView.findViewById(R.id.tv_brand);
            viewHolder.tvLabel = (TextView) convertView.findViewById(R.id.tv_label);
            viewHolder.ivIscheck = (ImageView) convertView.findViewById(R.id.iv_ischeck);
            viewHolder.ivBrand = (ImageView) convertView.findViewById(R.id.iv_brand);
            viewHolder.rlClick = (RelativeLayout) convertView.findViewById(R.id.rl_click);
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) convertView.getTag();
        }
        final CloudPurchaseBrand cloudPurchaseBrand = mList.get(position);

        // This writes into the shared model objects during binding, so typename matches type only
        // for items that have been displayed; a type outside 0 to 3 leaves typename unchanged.
        if (this.type == 0) {
            cloudPurchaseBrand.typename = 0;
        } else if (this.type == 1) {
            cloudPurchaseBrand.typename = 1;
        } else if (this.type == 2) {
            cloudPurchaseBrand.typename = 2;
        } else if (this.type == 3) {
            cloudPurchaseBrand.typename = 3;
        }

        // For type-1 lists with item types 0, 0, 1, row 0 shows 整车, row 1 shows no heading and row
        // 2 shows 发动机. An item type other than 0 to 2 keeps the label text the recycled view held
        // but still makes it visible.
        if (this.type == 1 && isfirst(position)) {
            if (cloudPurchaseBrand.type == 0) {
                viewHolder.tvLabel.setText("整车");
            } else if (cloudPurchaseBrand.type == 1) {
                viewHolder.tvLabel.setText("发动机");
            } else if (cloudPurchaseBrand.type == 2) {
                viewHolder.tvLabel.setText("变速箱");
            }
            viewHolder.tvLabel.setVisibility(View.VISIBLE);
        } else if (this.type == 1) {
            viewHolder.tvLabel.setVisibility(View.GONE);
        }

        viewHolder.tvBrand.setText(cloudPurchaseBrand.name);

        if (!StringUtil.isEmpty(cloudPurchaseBrand.picurl)) {
            MyUILUtils.displayImage(cloudPurchaseBrand.picurl, viewHolder.ivBrand);
        } else {
            MyUILUtils.displayImage("drawable://2131624570", viewHolder.ivBrand);
        }

        // Only ischeck 1 counts as checked; any other value shows the unchecked icon.
        if (cloudPurchaseBrand.ischeck == 1) {
            viewHolder.ivIscheck.setImageResource(R.mipmap.ischeck);
        } else {
            viewHolder.ivIscheck.setImageResource(R.mipmap.check);
        }

        viewHolder.rlClick.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Unchecking removes the item only if saveData already holds it. Checking adds it
                // without a contains test, so an item enters saveData once for each change from
                // unchecked to checked.
                if (cloudPurchaseBrand.ischeck == 1) {
                    cloudPurchaseBrand.ischeck = 0;
                    if (mainBusinessChoiceActivity != null && mainBusinessChoiceActivity.saveData.contains(cloudPurchaseBrand)) {
                        mainBusinessChoiceActivity.saveData.remove(cloudPurchaseBrand);
                    }
                } else {
                    cloudPurchaseBrand.ischeck = 1;
                    if (mainBusinessChoiceActivity != null) {
                        mainBusinessChoiceActivity.saveData.add(cloudPurchaseBrand);
                    }
                }
                // Rebinds the visible rows so the check icon reflects the flipped flag.
                notifyDataSetChanged();
            }
        });

        return convertView;
    }

    /**
     * True for row 0 and for any row whose type differs from the row before it; types 0, 0, 1 give
     * true, false, true, so each type forms one group only when equal types are adjacent.
     */
    private boolean isfirst(int position) {
        if (position == 0) {
            return true;
        }
        return mList.get(position).type != mList.get(position - 1).type;
    }

    class ViewHolder {
        TextView tvBrand, tvLabel;
        ImageView ivIscheck;
        ImageView ivBrand;
        RelativeLayout rlClick;
    }
}
