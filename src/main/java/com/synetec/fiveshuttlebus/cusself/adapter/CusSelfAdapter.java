/*
 * Binds customer order records to swipeable rows that show order details and three status badges,
 * and tracks which row is swiped open. getView fills a row from the record at its position and
 * routes photo-label taps to an ICusSelfClick callback. currentOpen holds the open row's position
 * or -1. Touching a row's body either redraws the list, closing every bound row, or closes that
 * row directly. setIsScollview makes the XListView consume its own touches while a row stays open.
 */
package com.synetec.fiveshuttlebus.cusself.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.synetec.fiveshuttlebus.R;
import com.synetec.fiveshuttlebus.cusself.modle.CusSelfModle;
import com.synetec.handscanner.util.StringUtil;
import com.synetec.handscanner.util.SwipeLayout;
import com.synetec.handscanner.util.XListView;

import java.util.List;

public class CusSelfAdapter extends BaseAdapter {
	Context context;
	List<Object> mList;
	ICusSelfClick iCusSelfClick;
	/**
	 * Position of the swiped-open row, or -1 when none; set in onOpen and cleared in onClose.
	 */
	int currentOpen = -1;
	XListView xLv;

	public CusSelfAdapter(Context context, List<Object> mList) {
		this.context = context;
		this.mList = mList;
	}

	/**
	 * Must be called before any row is touched, since setIsScollview uses this list view.
	 */
	public void getTopParamt(XListView xLv) {
		this.xLv = xLv;
	}

	@Override
	public int getCount() {
		return mList.size();
	}

	@Override
	public Object getItem(int position) {
		// Always null, so callers must read records from the list itself.
		return null;
	}

	@Override
	public long getItemId(int position) {
		return 0;
	}

	class ViewHolder {
		SwipeLayout sl;
		LinearLayout ll_view;
		TextView tv_cusName, tv_cusPhone, tv_docno, tv_man, tv_shipping,
				tv_logistics, tv_settle_type;
		TextView tv_tag1, tv_tag2, tv_tag3;

		TextView tv_photo;

	}

	@Override
	public View getView(final int position, View convertView, ViewGroup parent) {

		final ViewHolder holder;
		View view = null;
		if (convertView == null) {
			holder = new ViewHolder();
			view = LayoutInflater.from(context).inflate(R.layout.item_cusself,
					null);
			holder.sl = (SwipeLayout) view.findViewById(R.id.sl);
			holder.ll_view = (LinearLayout) view.findViewById(R.id.ll_view);
			holder.tv_cusName = (TextView) view.findViewById(R.id.tv_cusName);
			holder.tv_cusPhone = (TextView) view.findViewById(R.id.tv_cusPhone);
			holder.tv_docno = (TextView) view.findViewById(R.id.tv_docno);
			holder.tv_man = (TextView) view.findViewById(R.id.tv_man);
			holder.tv_shipping = (TextView) view.findViewById(R.id.tv_shipping);
			holder.tv_logistics = (TextView) view
					.findViewById(R.id.tv_logistics);
			holder.tv_settle_type = (TextView) view
					.findViewById(R.id.tv_settle_type);
			holder.tv_tag1 = (TextView) view.findViewById(R.id.tv_tag1);
			holder.tv_tag2 = (TextView) view.findViewById(R.id.tv_tag2);
			holder.tv_tag3 = (TextView) view.findViewById(R.id.tv_tag3);
			holder.tv_photo = (TextView) view.findViewById(R.id.tv_photo);

			view.setTag(holder);
		} else {
			view = convertView;
			holder = (ViewHolder) view.getTag();
		}
		// Every element of the list must be a CusSelfModle, or this cast fails.
		final CusSelfModle cusSelfModle = (CusSelfModle) mList.get(position);

		holder.tv_cusName.setText(cusSelfModle.custname);
		holder.tv_cusPhone.setText(cusSelfModle.mobie);
		holder.tv_docno.setText(cusSelfModle.docno);
		holder.tv_man.setText(cusSelfModle.creatername);
		holder.tv_shipping.setText(cusSelfModle.deliveryareaname);
		holder.tv_logistics.setText(cusSelfModle.logisticareaname);
		holder.tv_settle_type.setText(cusSelfModle.mpaymentname);

		// Only the exact value "1" shows the finished badge; every other value shows the
		// unfinished one.
		if (StringUtil.isSame(cusSelfModle.is_finish_stkout, "1")) {
			holder.tv_tag1.setText("出仓完成");
			holder.tv_tag1.setBackgroundResource(R.drawable.textround_shenhong_r8);
		} else {
			holder.tv_tag1.setText("未完成");
			holder.tv_tag1.setBackgroundResource(R.drawable.textround_juse_r8);
		}

		// A null paidname is mapped to "", so it reaches the default. Any unlisted value falls back to the
		// pending-settlement colour but still shows its own text.
		switch (StringUtil.parseEmpty(cusSelfModle.paidname)) {
		case "待结算":
			holder.tv_tag2.setBackgroundResource(R.drawable.textround_juse_r8);
			break;
		case "待结算（已支付）":
			holder.tv_tag2.setBackgroundResource(R.drawable.textround_lv_r8);
			break;
		case "已结算":
			holder.tv_tag2.setBackgroundResource(R.drawable.textround_shenhong_r8);
			break;
		default:
			holder.tv_tag2.setBackgroundResource(R.drawable.textround_juse_r8);
			break;
		}
		holder.tv_tag2.setText(cusSelfModle.paidname);

		// A null status becomes "" and so reaches the default, labelled as unclear; only "0" and
		// "1" map to the unsigned and signed badges.
		switch (cusSelfModle.signinbyfive != null ? cusSelfModle.signinbyfive
				: "") {
		case "0":
			holder.tv_tag3.setBackgroundResource(R.drawable.textround_juse_r8);
			holder.tv_tag3.setText("未签收");
			break;
		case "1":
			holder.tv_tag3.setBackgroundResource(R.drawable.textround_shenhong_r8);
			holder.tv_tag3.setText("已签收");
			break;
		default:
			holder.tv_tag3.setBackgroundResource(R.drawable.textround_juse_r8);
			holder.tv_tag3.setText("状态不明确");
			break;
		}
		holder.tv_photo.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				if (iCusSelfClick != null)
					iCusSelfClick.lookPic(holder.tv_photo, cusSelfModle);
			}
		});

		final SwipeLayout swipeLayout = holder.sl;
		// A recycled row may have been left open, so each bind starts it closed.
		holder.sl.close();
		// the row position kept in the tag tells the listener which item it belongs to
		final TextView tv_photo = holder.tv_photo;

		holder.sl.addSwipeListener(new SwipeLayout.SwipeListener() {

			@Override
			public void onUpdate(SwipeLayout layout, int leftOffset,
					int topOffset) {

			}

			@Override
			public void onStartOpen(SwipeLayout layout) {
			}

			@Override
			public void onStartClose(SwipeLayout layout) {

			}

			// isShown skips layouts not on screen, and only a match between the tag and this
			// listener's position records the open row.
			@Override
			public void onOpen(SwipeLayout layout) {
				if (layout.isShown()) {
					if ((int) tv_photo.getTag() == position) {
						currentOpen = position;
					}
				}
			}

			@Override
			public void onHandRelease(SwipeLayout layout, float xvel, float yvel) {

			}

			@Override
			public void onClose(SwipeLayout layout) {
				if ((int) tv_photo.getTag() == position) {
					currentOpen = -1;
				}
			}
		});
		// onOpen and onClose compare this tag with the position they captured, so only a listener
		// whose position matches the item now bound changes currentOpen.
		holder.tv_photo.setTag(position);
		holder.ll_view.setOnTouchListener(new View.OnTouchListener() {

			@Override
			public boolean onTouch(View arg0, MotionEvent arg1) {
				// Returning false lets the touch carry on to the row's children. With a row open,
				// the list is set to swallow touches and redrawn, and each rebind closes its row;
				// otherwise this row's own swipe layout is closed.
				if (currentOpen != -1) {
					setIsScollview();
					notifyDataSetChanged();

				} else if (swipeLayout.isShown()) {
					setIsScollview();
					swipeLayout.close();

				}
				return false;
			}
		});

		return view;
	}

	public void setICusSelfClick(ICusSelfClick iCusSelfClick) {
		this.iCusSelfClick = iCusSelfClick;
	}

	public interface ICusSelfClick {
		void lookPic(View view, CusSelfModle cusSelfModle);
	}

	/**
	 * The list's listener reads currentOpen on every touch, consuming it while a row is open and
	 * passing it on once currentOpen is back to -1.
	 */
	public void setIsScollview() {
		xLv.setOnTouchListener(new View.OnTouchListener() {

			@Override
			public boolean onTouch(View arg0, MotionEvent arg1) {
				return currentOpen != -1;
			}
		});
	}
}
