/*
 * Binds the product lines of a customer order to swipeable rows showing product text, quantities
 * and an inspection status. getView reuses rows through a ViewHolder tag and fills them from the
 * CusSelfInfoModle at that position. It picks status text, colour and border from the inspection
 * fields, then sets the edit icon's visibility from the isEdit flag. Taps on the edit icon,
 * product image and photo label go to a CusSelfInfoOnClick callback with that row's record; with
 * no callback set, they do nothing.
 */
package com.synetec.fiveshuttlebus.cusself.adapter;

import android.content.Context;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.synetec.fiveshuttlebus.R;
import com.synetec.fiveshuttlebus.cusself.modle.CusSelfInfoModle;
import com.synetec.handscanner.adapt.BaseListAdapter;
import com.synetec.handscanner.util.MyIntegerUtils;
import com.synetec.handscanner.util.MyUILUtils;
import com.synetec.handscanner.util.StringUtil;
import com.synetec.handscanner.util.SwipeLayout;

import java.util.List;

public class CusSelfInfoAdapter extends BaseListAdapter {
	Context context;
	List<CusSelfInfoModle> mList;
	CusSelfInfoOnClick cusSelfInfoOnClick;
	/**
	 * Set through getTopParamt; it decides the edit icon's visibility for every row and is applied
	 * after the status branches.
	 */
	boolean isEdit;

	public CusSelfInfoAdapter(Context context, List<CusSelfInfoModle> mList) {
		// The list goes to the base class and is also kept here; getCount and getView read this
		// copy.
		super(context, mList);
		this.context = context;
		this.mList = mList;
	}

	public void getTopParamt(boolean isEdit) {
		this.isEdit = isEdit;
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

	class ViewHolder {
		SwipeLayout sl;
		LinearLayout ll_view;
		TextView tv_type, tv_shipping, tv_code, tv_prodInfo, tv_unit,
				tv_allNums, tv_nullQty, tv_yetQty, tv_photo;
		ImageView img_edit, img_title;
	}

	@Override
	public View getView(final int position, View convertView, ViewGroup parent) {

		ViewHolder holder = null;
		View view = null;
		if (convertView == null) {
			holder = new ViewHolder();
			view = LayoutInflater.from(context).inflate(
					R.layout.item_cusself_info, null);
			holder.sl = (SwipeLayout) view.findViewById(R.id.sl);
			holder.ll_view = (LinearLayout) view.findViewById(R.id.ll_view);
			holder.tv_type = (TextView) view.findViewById(R.id.tv_type);
			holder.tv_shipping = (TextView) view.findViewById(R.id.tv_shipping);
			holder.img_edit = (ImageView) view.findViewById(R.id.img_edit);
			holder.img_title = (ImageView) view.findViewById(R.id.img_title);
			holder.tv_code = (TextView) view.findViewById(R.id.tv_code);
			holder.tv_prodInfo = (TextView) view.findViewById(R.id.tv_prodInfo);
			holder.tv_unit = (TextView) view.findViewById(R.id.tv_unit);
			holder.tv_allNums = (TextView) view.findViewById(R.id.tv_allNums);
			holder.tv_nullQty = (TextView) view.findViewById(R.id.tv_nullQty);
			holder.tv_yetQty = (TextView) view.findViewById(R.id.tv_yetQty);
			holder.tv_photo = (TextView) view.findViewById(R.id.tv_photo);

			view.setTag(holder);
		} else {
			view = convertView;
			holder = (ViewHolder) view.getTag();
		}
		final CusSelfInfoModle cusInfoModle = mList.get(position);
		holder.tv_shipping.setText(cusInfoModle.deliveryareaname);
		MyUILUtils.displayProdImage(cusInfoModle.defaultimage,
				holder.img_title);
		// A nonzero cancelled quantity formats the product code and name into the
		// activity_cusSelfInfo string with a return marker and renders it as HTML; otherwise the
		// plain code and name are shown.
		if (MyIntegerUtils.parseDouble(cusInfoModle.cancleqty) != 0) {
			holder.tv_code.setText(Html.fromHtml(String.format(context
					.getResources().getString(R.string.activity_cusSelfInfo),
					cusInfoModle.prodcode + " " + cusInfoModle.prodname, "（退）")));
		} else {
			holder.tv_code.setText(cusInfoModle.prodcode + " "
					+ cusInfoModle.prodname);
		}
		holder.tv_prodInfo
				.setText(cusInfoModle.drowingno + " " + cusInfoModle.fitcar
						+ " " + cusInfoModle.prodarea + " "
						+ cusInfoModle.spec + " " + cusInfoModle.featurecodes);
		holder.tv_unit.setText("(" + cusInfoModle.unitname + ")");

		// The bracketed unit text is always set but is shown only when unitname is not empty; GONE
		// also removes its space from the row.
		if (!StringUtil.isEmpty(cusInfoModle.unitname)) {
			holder.tv_unit.setVisibility(View.VISIBLE);
		} else {
			holder.tv_unit.setVisibility(View.GONE);
		}

		holder.tv_allNums.setText(StringUtil.parseEmptyNumber(cusInfoModle.qty));
		holder.tv_nullQty.setText(StringUtil
				.parseEmptyNumber(cusInfoModle.picknullqty));
		holder.tv_yetQty.setText(StringUtil
				.parseEmptyNumber(cusInfoModle.checkqty));

		// Order matters: an inspection state of "1" wins over any quantities. Otherwise a checked
		// quantity above 0 or any nonzero cancelled quantity means in progress. Example: state
		// "0", checkqty "3", cancleqty "0" and picknullqty "2" give in progress in light red on a
		// plain white background, since picknullqty is nonzero.
		if (StringUtil.isSame(cusInfoModle.inspectionstate, "1")) {
			holder.tv_type.setText("已验货（" + cusInfoModle.inspectorname + "，"
					+ cusInfoModle.inspectiondate + "）");
			holder.tv_type.setTextColor(context.getResources().getColor(
					R.color.color_huise));
			holder.img_edit.setVisibility(View.GONE);
			holder.ll_view
					.setBackgroundResource(R.drawable.textround_line_orange_bg_white_r8);
		} else if (MyIntegerUtils.parseDouble(cusInfoModle.checkqty) > 0
				|| MyIntegerUtils.parseDouble(cusInfoModle.cancleqty) != 0) {
			holder.tv_type.setText("验货中");
			holder.tv_type.setTextColor(context.getResources().getColor(
					R.color.color_qianRed));
			if (MyIntegerUtils.parseDouble(cusInfoModle.picknullqty) != 0)
				holder.ll_view
						.setBackgroundResource(R.drawable.textround_white);
			else
				holder.ll_view
						.setBackgroundResource(R.drawable.textround_line_orange_bg_white_r8);
			holder.img_edit.setVisibility(View.VISIBLE);
		} else {
			holder.tv_type.setText("未验货");
			holder.tv_type.setTextColor(context.getResources().getColor(
					R.color.color_danRed));
			holder.img_edit.setVisibility(View.VISIBLE);
			holder.ll_view.setBackgroundResource(R.drawable.textround_white);
		}

		// Runs after the status branches and replaces their edit icon visibility; INVISIBLE keeps
		// the icon's space so the row layout does not shift.
		if (isEdit) {
			holder.img_edit.setVisibility(View.VISIBLE);
		} else {
			holder.img_edit.setVisibility(View.INVISIBLE);
		}

		setForbidSwipeOntouch(holder.sl);

		// Listeners are replaced on every bind, so each one captures the record now shown in this
		// recycled row.
		holder.img_edit.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				if (cusSelfInfoOnClick != null)
					cusSelfInfoOnClick.editProdQty(cusInfoModle);

			}
		});

		holder.img_title.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				if (cusSelfInfoOnClick != null)
					cusSelfInfoOnClick.lookPic(cusInfoModle);
			}
		});

		holder.tv_photo.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				if (cusSelfInfoOnClick != null)
					cusSelfInfoOnClick.photograph(cusInfoModle);
			}
		});

		return view;
	}

	public void setCusSelfOnClick(CusSelfInfoOnClick cusSelfInfoOnClick) {
		this.cusSelfInfoOnClick = cusSelfInfoOnClick;
	}

	public interface CusSelfInfoOnClick {
		void editProdQty(CusSelfInfoModle cusInfoModle);

		void lookPic(CusSelfInfoModle cusInfoModle);

		void photograph(CusSelfInfoModle cusInfoModle);
	}

}
