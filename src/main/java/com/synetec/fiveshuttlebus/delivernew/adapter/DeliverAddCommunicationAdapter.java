/*
 * Binds each AddCommunicationBean to a row showing its username and a checkbox that mirrors the
 * bean's isSelect flag. When a keyword has been set through getTopParamt and the name contains it
 * (ignoring case), the matching part of the name is drawn in a second colour. Tapping either the
 * whole row or the checkbox area passes the bean to the ISetLvClick callback. The adapter never
 * changes isSelect itself, so a new checked state appears only after the list is updated and the
 * rows are bound again.
 */
package com.synetec.fiveshuttlebus.delivernew.adapter;

import android.content.Context;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.style.ForegroundColorSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.synetec.fiveshuttlebus.R;
import com.synetec.fiveshuttlebus.delivernew.modle.AddCommunicationBean;
import com.synetec.fiveshuttlebus.delivernew.mvp.DeliverNewCallback;
import com.synetec.handscanner.util.StringUtil;

import java.util.List;
import org.apache.commons.lang3.StringUtils;

public class DeliverAddCommunicationAdapter extends BaseAdapter {
    Context context;
    List<AddCommunicationBean> mList;
    /**
     * Search keyword used for highlighting; null or empty turns highlighting off.
     */
    String keyStr;

    public DeliverAddCommunicationAdapter(Context context, List<AddCommunicationBean> mList) {
        this.context = context;
        this.mList = mList;
    }

    /**
     * Only stores the keyword, which takes effect the next time rows are bound.
     */
    public void getTopParamt(String keyStr) {
        this.keyStr = keyStr;
    }

    @Override
    public int getCount() {
        return mList.size();
    }

    @Override
    public Object getItem(int position) {
        return null;
    }

    @Override
    public long getItemId(int position) {
        return 0;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        final ViewHolder mViewHolder;
        final AddCommunicationBean bookListUpdateBean = mList.get(position);
        // Rows are recycled, so views are looked up once and cached in the ViewHolder through the
        // view's tag.
        if (convertView == null) {
            mViewHolder = new ViewHolder();
            convertView = LayoutInflater.from(context).inflate(R.layout.item_group_booklist1_update, null);
            mViewHolder.lr_all = (LinearLayout) convertView.findViewById(R.id.lr_all);
            mViewHolder.rl_allSelect = (RelativeLayout) convertView.findViewById(R.id.rl_allSelect);
            mViewHolder.ck_allSelect = (CheckBox) convertView.findViewById(R.id.ck_allSelect);
            mViewHolder.img_hui = (ImageView) convertView.findViewById(R.id.img_hui);
            mViewHolder.tv_name = (TextView) convertView.findViewById(R.id.tv_name);
            convertView.setTag(mViewHolder);
        } else {
            //界面已经存在
            mViewHolder = (ViewHolder) convertView.getTag();
        }
        mViewHolder.tv_name.setText(bookListUpdateBean.username);

        // Set on every bind in both branches because a recycled row still holds the checked state
        // of whichever bean it showed before.
        if (bookListUpdateBean.isSelect) {
            mViewHolder.ck_allSelect.setChecked(true);
        } else {
            mViewHolder.ck_allSelect.setChecked(false);
        }
        // Highlighting is tried only when both the username and the keyword are non-empty;
        // otherwise the plain name is shown.
        if (!(StringUtil.isEmpty(bookListUpdateBean.username) || StringUtil.isEmpty(keyStr))) {
            if (StringUtil.isContain(bookListUpdateBean.username.toLowerCase(), keyStr.toLowerCase())) {
                SpannableStringBuilder mBuilder = new SpannableStringBuilder(mViewHolder.tv_name.getText().toString());
                ForegroundColorSpan mColorSpanBlack = new ForegroundColorSpan(context.getResources().getColor(R.color.color_black));
                ForegroundColorSpan mColorSpanColor = new ForegroundColorSpan(context.getResources().getColor(R.color.head_color));
                // The offsets are searched in the original text, so they line up with the text the
                // spans are applied to.
                int sIndex = StringUtils.indexOfIgnoreCase(bookListUpdateBean.username, keyStr);
                // The whole name gets the black span, and the match is then covered by the
                // highlight span; e.g. username "Zhang Wei" with keyword "wei" gives sIndex 6, so
                // characters 6 to 9 are coloured.
                mBuilder.setSpan(mColorSpanBlack, 0, bookListUpdateBean.username.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                // Skips the highlight span when the search finds no match.
                if (sIndex >= 0) {
                    mBuilder.setSpan(mColorSpanColor, sIndex, sIndex + keyStr.length(), Spannable.SPAN_INCLUSIVE_INCLUSIVE);
                }
                mViewHolder.tv_name.setText(mBuilder);
            } else {
                mViewHolder.tv_name.setText(bookListUpdateBean.username);
            }
        } else {
            mViewHolder.tv_name.setText(bookListUpdateBean.username);
        }

        // Both listeners are set again on every bind so that a recycled row reports the bean at
        // its current position, not an earlier one.
        mViewHolder.rl_allSelect.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (iSetLvClick != null) {
                    iSetLvClick.checkClick(bookListUpdateBean);
                }
            }
        });
        mViewHolder.lr_all.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (iSetLvClick != null) {
                    iSetLvClick.checkClick(bookListUpdateBean);
                }
            }
        });

        return convertView;
    }

    /**
     * Optional click callback; while it is null, taps on a row do nothing.
     */
    DeliverNewCallback.ISetLvClick iSetLvClick;

    public void setLvClick(DeliverNewCallback.ISetLvClick iSetLvClick) {
        this.iSetLvClick = iSetLvClick;
    }

    /**
     * Caches one row's child views so findViewById runs only when a row is first inflated.
     */
    class ViewHolder {
        LinearLayout lr_all;
        RelativeLayout rl_allSelect;
        CheckBox ck_allSelect;
        TextView tv_name;
        ImageView img_hui;
    }
}
