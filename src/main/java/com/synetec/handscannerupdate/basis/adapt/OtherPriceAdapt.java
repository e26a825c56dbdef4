/*
 * Lists a product's extra prices, one row per OtherPrice with its name and an editable price. Each
 * edit is written straight into the bound item's value, so the caller reads the edited prices from
 * its own list. Each recycled EditText has one TextWatcher, added when the row is inflated, and
 * the watcher finds its current item through the view's tag.
 */
package com.synetec.handscannerupdate.basis.adapt;

import android.content.Context;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import com.synetec.fiveshuttlebus.R;
import com.synetec.handscanner.adapt.BaseListAdapter;
import com.synetec.handscanner.model.ProduceInfo;
import com.synetec.handscannerupdate.basis.model.OtherPrice;

import java.util.List;

/**
 * 商品的其他价格：每行价格名称 + 可编辑的价格，输入直接写回 OtherPrice.value
 */
public class OtherPriceAdapt extends BaseListAdapter {
    Context context;
    List<OtherPrice> mList;
    ProduceInfo produceInfo;

    public OtherPriceAdapt(Context context, List<OtherPrice> mList, ProduceInfo produceInfo) {
        super(context, mList);
        this.context = context;
        this.mList = mList;
        this.produceInfo = produceInfo;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        final EditText et_price;
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.view_u_other_price_item, null);
            et_price = (EditText) convertView.findViewById(R.id.et_price);
            // The watcher is added only on first inflation; adding it on every bind would stack
            // several watchers on one reused EditText.
            et_price.addTextChangedListener(new TextWatcher() {
                @Override
                public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                }

                @Override
                public void onTextChanged(CharSequence s, int start, int before, int count) {
                }

                @Override
                public void afterTextChanged(Editable s) {
                    // 行被复用，写回当前绑定的那一项（绑定时 tag 为空，不写）
                    if (et_price.getTag() != null) {
                        ((OtherPrice) et_price.getTag()).value = s.toString();
                    }
                }
            });
        } else {
            et_price = (EditText) convertView.findViewById(R.id.et_price);
        }
        OtherPrice price = mList.get(position);
        // Clearing the tag before setText matters because setText fires the watcher: with the old
        // tag still set, the new item's text would overwrite the previously bound item's value.
        et_price.setTag(null);
        ((TextView) convertView.findViewById(R.id.tv_name)).setText(price.name);
        // A null value shows as an empty field and stays null in the item until the user types.
        et_price.setText(price.value);
        // The tag is set only after the text is in place, so from here on only user edits reach
        // this item.
        et_price.setTag(price);
        return convertView;
    }
}
