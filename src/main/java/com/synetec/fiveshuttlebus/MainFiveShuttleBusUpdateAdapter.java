/*
 * Binds a list of module entries to rows, each showing the entry's name and an icon chosen by its
 * numeric code. getView reuses recycled rows through a ViewHolder stored as the view's tag, so the
 * three child lookups happen only when a row is first inflated.
 */
package com.synetec.fiveshuttlebus;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.synetec.handscannerupdate.basis.model.GetDeskModuleList;

import java.util.List;

public class MainFiveShuttleBusUpdateAdapter extends BaseAdapter {
	Context context;
	List<GetDeskModuleList> mList;

	public MainFiveShuttleBusUpdateAdapter(Context context,
			List<GetDeskModuleList> mList) {

		this.context = context;
		this.mList = mList;

	}

	@Override
	public int getCount() {
		// Rows come straight from the constructor's list, so changes to it appear after
		// notifyDataSetChanged.
		return mList.size();
	}

	@Override
	public Object getItem(int position) {

		// Always null, and getItemId always 0, so callers must read entries from the list itself.
		return null;
	}

	@Override
	public long getItemId(int position) {
		return 0;
	}

	class ViewHolder {
		LinearLayout lr_name;
		ImageView img_title;
		TextView tv_name;

	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {

		ViewHolder holder = null;
		View view = null;
		if (convertView == null) {
			holder = new ViewHolder();
			view = LayoutInflater.from(context).inflate(
					R.layout.item_mainfivebusupdate, null);
			holder.lr_name = (LinearLayout) view.findViewById(R.id.lr_name);
			holder.img_title = (ImageView) view.findViewById(R.id.img_title);
			holder.tv_name = (TextView) view.findViewById(R.id.tv_name);

			view.setTag(holder);
		} else {
			view = convertView;
			holder = (ViewHolder) view.getTag();
		}
		GetDeskModuleList gdml = mList.get(position);
		holder.tv_name.setText(gdml.name);
		// Codes 10001 to 10008 all get the same icon and code 0 gets the other. For any other code
		// the background is left as it was, so a recycled row keeps the icon of the item it showed
		// before.
		if (gdml.code == 10001) {

			holder.img_title.setBackgroundResource(R.mipmap.wuliupeisong);
		} else if (gdml.code == 10002) {
			holder.img_title.setBackgroundResource(R.mipmap.wuliupeisong);

		} else if (gdml.code == 10003) {
			holder.img_title.setBackgroundResource(R.mipmap.wuliupeisong);

		} else if (gdml.code == 10004) {
			holder.img_title.setBackgroundResource(R.mipmap.wuliupeisong);

		} else if (gdml.code == 10005) {
			holder.img_title.setBackgroundResource(R.mipmap.wuliupeisong);

		} else if (gdml.code == 10006) {
			holder.img_title.setBackgroundResource(R.mipmap.wuliupeisong);

		} else if (gdml.code == 10007) {
			holder.img_title.setBackgroundResource(R.mipmap.wuliupeisong);

		} else if (gdml.code == 10008) {
			holder.img_title.setBackgroundResource(R.mipmap.wuliupeisong);

		}else if(gdml.code==0){
			holder.img_title.setBackgroundResource(R.mipmap.iv_index_more);
		}

		return view;
	}
}
