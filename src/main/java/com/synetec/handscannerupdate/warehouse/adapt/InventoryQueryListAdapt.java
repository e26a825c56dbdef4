/*
 * Drives an Android list of stock query results, where each row is a map of string keys from which
 * it shows part code and name, a detail line, stock and sellable quantities, warehouse and shelf.
 * Each row sits in a swipe layout that reveals actions for photographing, printing, changing the
 * shelf and a one-key action, and tapping the thumbnail opens the image viewer. The adapter
 * records which row is swiped open in currentOpen, so that a touch elsewhere can close it. The two
 * editing actions first run a permission check and then hand the row's values to dialogs on the
 * owning InventoryQueryListActivity. Printing goes through setMapToList, which copies the row into
 * a one-item model list for the print utility.
 */
package com.synetec.handscannerupdate.warehouse.adapt;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.synetec.fiveshuttlebus.R;
import com.synetec.handscanner.http.okhttp.ReturnValue;
import com.synetec.handscanner.manage.ui.ImageDisposeActivity;
import com.synetec.handscanner.manage.ui.PhotographActivity;
import com.synetec.handscanner.ui.BaseActivity;
import com.synetec.handscanner.util.GsonUtil;
import com.synetec.handscanner.util.MyUILUtils;
import com.synetec.handscanner.util.StringUtil;
import com.synetec.handscanner.util.SwipeLayout;
import com.synetec.handscanner.util.ToastUtil;
import com.synetec.handscannerupdate.market.print.BillsAndWifiPrintConnUtils;
import com.synetec.handscannerupdate.mymodle.InventoryQueryTempModle;
import com.synetec.handscannerupdate.warehouse.InventoryQueryListActivity;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class InventoryQueryListAdapt extends BaseAdapter {

    Context context;
    List<Map<String, Object>> mList;
    /**
     * Position of the row whose swipe layout is open, or -1 when none is open. Each row's swipe
     * listener sets and clears it, and the touch handler reads it.
     */
    public int currentOpen = -1;
    /**
     * When true, every row bound afterwards has swiping turned off; nothing in this adapter turns
     * it back on.
     */
    public boolean isCloseSwipeLayout = false;
    /**
     * Set only when the context is an InventoryQueryListActivity and otherwise left null. The
     * dialogs, the user passed to the permission check and the activity launches all go through
     * it.
     */
    InventoryQueryListActivity mInventoryQueryListActivity;

    public InventoryQueryListAdapt(Context context, List<Map<String, Object>> mList) {
        this.context = context;
        this.mList = mList;
        if (context instanceof InventoryQueryListActivity) {
            mInventoryQueryListActivity = (InventoryQueryListActivity) context;
        }
    }

    @Override
    public int getCount() {
        return mList.size();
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
    public View getView(final int position, View converView, ViewGroup parent) {

        Viewholder mViewholder = null;
        if (converView == null) {
            mViewholder = new Viewholder();
            // Inflated with a null parent, so the layout parameters of the item's root element are
            // not applied.
            converView = LayoutInflater.from(context).inflate(R.layout.view_u_inventory_query_list_item, null);
            mViewholder.iv_img = (ImageView) converView.findViewById(R.id.iv_img);
            mViewholder.tv_name = (TextView) converView.findViewById(R.id.tv_name);
            mViewholder.tv_detail = (TextView) converView.findViewById(R.id.tv_detail);
            mViewholder.tv_kucun_num = (TextView) converView.findViewById(R.id.tv_kucun_num);
            mViewholder.tv_ke_chu_ku_shu = (TextView) converView.findViewById(R.id.tv_ke_chu_ku_shu);
            mViewholder.tv_warehouse = (TextView) converView.findViewById(R.id.tv_warehouse);
            mViewholder.tv_shelf = (TextView) converView.findViewById(R.id.tv_shelf);
            mViewholder.tv_photo = (TextView) converView.findViewById(R.id.tv_photo);
            mViewholder.tv_print = (TextView) converView.findViewById(R.id.tv_print);
            mViewholder.tv_one_key = (TextView) converView.findViewById(R.id.tv_one_key);
            mViewholder.tv_update_shelf = (TextView) converView.findViewById(R.id.tv_update_shelf);
            mViewholder.ly_click = (LinearLayout) converView.findViewById(R.id.ly_click);
            mViewholder.swipeLayout = (SwipeLayout) converView.findViewById(R.id.swipe_refresh_layout);
            converView.setTag(mViewholder);
        } else mViewholder = (Viewholder) converView.getTag();
        // Every bind closes the row first, so a recycled view never appears swiped open for a
        // different item.
        mViewholder.swipeLayout.close();
        if (isCloseSwipeLayout) {
            mViewholder.swipeLayout.setSwipeEnabled(false);
        }
        final SwipeLayout swipeLayout = mViewholder.swipeLayout;
        final TextView tv_photo = mViewholder.tv_photo;
        // The photo button's tag records which position this view currently shows. Listeners added
        // on earlier binds compare it with the position they captured, so only the one matching
        // the current item updates currentOpen. Example: a view bound for position 3 and then for
        // 8 carries tag 8, so the listener that captured 3 ignores its open and close events.
        tv_photo.setTag(position);
        swipeLayout.addSwipeListener(new SwipeLayout.SwipeListener() {
            @Override
            public void onStartOpen(SwipeLayout swipeLayout) {
            }

            @Override
            public void onOpen(SwipeLayout swipeLayout) {
                // Only a visible row counts as open, so a layout opening while off screen cannot
                // claim currentOpen.
                if (swipeLayout.isShown()) {
                    if ((Integer) tv_photo.getTag() == position) {
                        currentOpen = position;
                    }
                }
            }

            @Override
            public void onStartClose(SwipeLayout swipeLayout) {
            }

            @Override
            public void onClose(SwipeLayout swipeLayout) {
                // Cleared only when this listener's position still matches the tag, so a stale
                // listener from a recycled view cannot reset another row's state.
                if ((Integer) tv_photo.getTag() == position) {
                    currentOpen = -1;
                }
            }

            @Override
            public void onUpdate(SwipeLayout swipeLayout, int leftOffset, int topOffset) {
            }

            @Override
            public void onHandRelease(SwipeLayout swipeLayout, float xvel, float yvel) {
            }
        });
        mViewholder.tv_print.setVisibility(View.VISIBLE);

        mViewholder.tv_print.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // The map is read at click time, so the row printed is whatever now sits at this
                // position.
                setMapToList(mList.get(position));
            }
        });

        mViewholder.tv_photo.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(mInventoryQueryListActivity, PhotographActivity.class);
                // The prodid and name keys must be present and non-null, or toString throws.
                intent.putExtra("peiId", mList.get(position).get("prodid").toString());
                intent.putExtra("biaoTi", mList.get(position).get("name").toString());
                mInventoryQueryListActivity.startActivity(intent);
                // Closing the row after the launch leaves it shut when the user returns.
                swipeLayout.close();
            }
        });
        mViewholder.iv_img.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // An empty defaultimage means the row has no image, so a toast is shown instead of
                // opening the viewer.
                if ("".equals(mList.get(position).get("defaultimage").toString())) {
                    ToastUtil.showToast(context, "暂无图片");
                } else {
                    Intent intent = new Intent(mInventoryQueryListActivity, ImageDisposeActivity.class);
                    intent.putExtra("selectPosition", "0");
                    intent.putExtra("peiId", mList.get(position).get("prodid").toString());
                    intent.putExtra("pagXianShi", "1");
                    mInventoryQueryListActivity.startActivity(intent);
                }
            }
        });
        // Captured at bind time. The shelf callback reads prodid, vendorid, whname and stkid from
        // this map, but reads whid from the list when the callback runs.
        final Map<String, Object> mMap = mList.get(position);
        mViewholder.tv_update_shelf.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The shelf dialog opens only after the permission check for this module and right
                // code reports success.
                BaseActivity.checkUpdataMobileRight(context, mInventoryQueryListActivity.mUser, context.getResources().getString(R.string.basis_panOrHuo_module_code), context.getResources().getString(R.string.popedom_code_huo), new BaseActivity.CheckTight() {
                    @Override
                    public void sucess(String reuslt) {
                        if (mInventoryQueryListActivity != null) {
                            // Guards against the list having shrunk between the click and the
                            // result, which would put position out of range.
                            if (position < mList.size()) {
                                mInventoryQueryListActivity.initDialog(
                                        mList.get(position).get(
                                                "whid").toString(),
                                        StringUtil.getMapValue(mMap, "prodid"),
                                        StringUtil.subZeroAndDot(StringUtil.getMapValue(mMap, "vendorid")),
                                        StringUtil.getMapValue(mMap, "whname"),
                                        StringUtil.getMapValue(mMap, "stkid"));
                            }
                        }
                    }

                    @Override
                    public void failure(String reuslt) {
                        // The failure text is parsed as a ReturnValue. Its Message is shown when
                        // parsing yields an object, and the generic server error string otherwise.
                        ReturnValue mReturnValue = GsonUtil.getPerson(reuslt, ReturnValue.class);
                        if (mReturnValue != null) {
                            ToastUtil.showToast(context, mReturnValue.Message);
                        } else {
                            ToastUtil.showToast(context, context.getString(R.string.server_error));
                        }
                    }
                });
            }
        });
        mViewholder.tv_one_key.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Same flow as the shelf action, but with the other right code. Every value passed
                // to the price dialog is read from the list when the callback runs.
                BaseActivity.checkUpdataMobileRight(context, mInventoryQueryListActivity.mUser, context.getResources().getString(R.string.basis_panOrHuo_module_code), context.getResources().getString(R.string.popedom_code_pan), new BaseActivity.CheckTight() {
                    @Override
                    public void sucess(String reuslt) {
                        if (mInventoryQueryListActivity != null) {
                            if (position < mList.size()) {
                                Map<String, Object> stringObjectMap = mList.get(position);
                                mInventoryQueryListActivity.initPriceDialog(
                                        StringUtil.getMapValue(stringObjectMap, "whid"),
                                        StringUtil.getMapValue(stringObjectMap, "prodid"),
                                        StringUtil.getMapValue(stringObjectMap, "stkid"),
                                        StringUtil.subZeroAndDot(StringUtil.getMapValue(stringObjectMap, "vendorid")),
                                        StringUtil.getMapValue(stringObjectMap, "whname"),
                                        StringUtil.getMapValue(stringObjectMap, "enablesell"),
                                        StringUtil.getMapValue(stringObjectMap, "fqty"),
                                        StringUtil.getMapValue(stringObjectMap, "fprice"),
                                        StringUtil.getMapValue(stringObjectMap, "dis_fprice"));
                            }
                        }
                    }

                    @Override
                    public void failure(String reuslt) {
                        ReturnValue mReturnValue = GsonUtil.getPerson(reuslt, ReturnValue.class);
                        if (mReturnValue != null) {
                            ToastUtil.showToast(context, mReturnValue.Message);
                        } else {
                            ToastUtil.showToast(context, context.getString(R.string.server_error));
                        }
                    }
                });
            }
        });
        // When any row is open, a touch on a row body refreshes the whole list, and because each
        // bind closes its swipe layout, this shuts the open row. When none is open, this row is
        // closed if it is shown. Returning false lets the touch continue on to other handlers.
        mViewholder.ly_click.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                if (currentOpen != -1) {
                    if (mInventoryQueryListActivity != null) {
                        mInventoryQueryListActivity.setIsScollview();
                    }
                    notifyDataSetChanged();
                } else {
                    if (swipeLayout.isShown()) {
                        if (mInventoryQueryListActivity != null) {
                            mInventoryQueryListActivity.setIsScollview();
                        }
                        swipeLayout.close();
                    }
                }
                return false;
            }
        });
        // The loader is called for every row; when the path is empty, a placeholder background is
        // also set.
        MyUILUtils.displayImage(mMap.get("defaultimage").toString(), mViewholder.iv_img);
        if ("".equals(mList.get(position).get("defaultimage").toString())) {
            mViewholder.iv_img.setBackgroundResource(R.mipmap.a11111111);
        }
        // String concatenation turns missing or null values into the text "null", unlike the
        // toString calls below, which need each key present.
        mViewholder.tv_name.setText(mList.get(position).get("code") + "  " + mList.get(position).get("name"));
        mViewholder.tv_detail.setText(mList.get(position).get("drawingno") + "  " + mList.get(position).get("fitcarname") + "  " + mList.get(position).get("addressname") + "  " + mList.get(position).get("spec") + "  " + mList.get(position).get("featurecodes") + "  " + mList.get(position).get("whname"));

        mViewholder.tv_kucun_num.setText(StringUtil.subZeroAndDot(mList.get(position).get("fqty").toString()));
        // The enablesell, whname and stkid keys must be non-null, or toString throws during
        // binding.
        mViewholder.tv_ke_chu_ku_shu.setText(StringUtil.subZeroAndDot(mList.get(position).get("enablesell").toString()));
        mViewholder.tv_warehouse.setText(mList.get(position).get("whname").toString());
        mViewholder.tv_shelf.setText(mList.get(position).get("stkid").toString());
        return converView;
    }

    class Viewholder {
        ImageView iv_img;
        TextView tv_name;
        TextView tv_detail;
        TextView tv_kucun_num;
        TextView tv_ke_chu_ku_shu;
        TextView tv_warehouse;
        TextView tv_shelf;
        TextView tv_photo;
        TextView tv_print;
        TextView tv_update_shelf;
        TextView tv_one_key;
        LinearLayout ly_click;
        SwipeLayout swipeLayout;

    }

    /**
     * 列表转为清单
     *
     * @param mModle
     */
    List<InventoryQueryTempModle> mListTemp;
    InventoryQueryTempModle mInventoryQueryTempModle;

    /**
     * Fills a reused list with at most one model built from the given row and hands it, with the
     * activity, to the print utility. The list is cleared first, so each call carries only the
     * latest row, and a null row sends an empty list. Every key read below must be present, or
     * toString throws.
     */
    public void setMapToList(Map<String, Object> mModle) {
        if (mListTemp == null) {
            mListTemp = new ArrayList<>();
        }
        mListTemp.clear();
        if (mModle != null) {
            // A new object replaces the field on each call, so a model already passed on is not
            // changed later; the list object itself, however, is shared and gets cleared on the
            // next call.
            mInventoryQueryTempModle = new InventoryQueryTempModle();
            mInventoryQueryTempModle.fqty = mModle.get("fqty").toString();// 库存数量
            mInventoryQueryTempModle.enablesell = mModle.get("enablesell").toString();// 可售数量
            mInventoryQueryTempModle.famt = mModle.get("famt").toString();
            mInventoryQueryTempModle.fprice = mModle.get("fprice").toString();
            mInventoryQueryTempModle.code = mModle.get("code").toString();
            mInventoryQueryTempModle.name = mModle.get("name").toString();
            mInventoryQueryTempModle.drawingno = mModle.get("drawingno").toString();// 图号
            mInventoryQueryTempModle.fitcarname = mModle.get("fitcarname").toString();// 适用车型
            mInventoryQueryTempModle.addressname = mModle.get("addressname").toString();// 位置
            mInventoryQueryTempModle.spec = mModle.get("spec").toString();// 型号
            mInventoryQueryTempModle.whname = mModle.get("whname").toString();// 仓库名称
            mInventoryQueryTempModle.stkid = mModle.get("stkid").toString();
            mInventoryQueryTempModle.defaultimage = mModle.get("defaultimage").toString();
            mInventoryQueryTempModle.whid = mModle.get("whid").toString();// 仓库id
            mInventoryQueryTempModle.prodid = mModle.get("prodid").toString();// 零件id
            mInventoryQueryTempModle.featurecodes = mModle.get("featurecodes").toString();// 属性
            mInventoryQueryTempModle.vendorid = mModle.get("vendorid").toString();// 供应商
            mInventoryQueryTempModle.series_type = mModle.get("series_type").toString();
            mInventoryQueryTempModle.dis_fprice = mModle.get("dis_fprice").toString();
            mListTemp.add(mInventoryQueryTempModle);
        }
        // Passes the activity field, which is null when the adapter was built from another kind of
        // context.
        BillsAndWifiPrintConnUtils.getInstence().setAllModleToProdModel(mInventoryQueryListActivity, mListTemp, 5);// 设进去
    }
}
