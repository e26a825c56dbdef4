/*
 * Lets the user choose a print style for one type of bill, shown as a list with a size description
 * and a preview image for each style. onCreate reads "billsType" from the launching Intent, builds
 * styleData for that type, and marks one entry as selected. Taps on a row go to onItemClick, which
 * keeps a single entry selected, and MyAdapter redraws the check mark from each bean's isSelect
 * flag. On confirm, type 4 saves the chosen style name in preferences under a key tied to the
 * current user. Every other type returns the chosen bean to the caller as an activity result.
 */
package com.synetec.handscannerupdate.market;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.view.Display;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.synetec.fiveshuttlebus.R;
import com.synetec.handscanner.ui.BaseActivity;
import com.synetec.handscanner.util.SharedPreferencesHelper;
import com.synetec.handscanner.util.StringUtil;
import com.synetec.handscannerupdate.basis.prints.PrinterStyleBean;

import java.util.ArrayList;

/**
 * 打印样式设置
 */
public class PrintStyleActivity extends BaseActivity implements View.OnClickListener, AdapterView.OnItemClickListener {
    public static final String TYPE_KEY = "TYPE_KEY";

    RelativeLayout rl_back, rl_search;
    TextView title, title_sure;
    ListView listView;
    MyAdapter mAdapter;
    /**
     * Filled once in onCreate and shared by the adapter, the item-click handler and the confirm
     * handler. Each entry's isSelect flag is the only record of which style is chosen.
     */
    ArrayList<PrinterStyleBean> styleData = new ArrayList<PrinterStyleBean>();
    SharedPreferencesHelper sp;
    /**
     * Decides which styles are listed and how the choice is delivered. Type 4 persists the choice
     * itself; every other type hands it back through setResult.
     */
    int billsType;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_u_printstyle);
        // When the extra is missing, the type defaults to 0, which gives the single 8*6*1 label
        // style.
        billsType = getIntent().getIntExtra("billsType", 0);

        // Has to run before the switch, because initView creates sp and the type 4 branch reads
        // the saved style through sp.
        initView();

        switch (billsType) {  // 4: 物流贴标签，选中项按用户保存

            case 0:
                styleData.add(new PrinterStyleBean("8*6*1", "二维码标签，大小8cm*6cm，单行1张。", R.mipmap.style1, false));
                break;

            case 1:
                styleData.add(new PrinterStyleBean("5*3*2", "二维码标签，大小5cm*3cm，单行两张。", R.mipmap.style_peijian1, false));
                styleData.add(new PrinterStyleBean("6*4*1", "二维码标签，大小6cm*4cm，单行1张。", R.mipmap.style_peijian2, false));
                break;

            case 2:
                styleData.add(new PrinterStyleBean("8", "单据打印，宽度8cm，高度根据内定内容扩展。", R.mipmap.style_wuliudanju, false));
                break;

            // Each entry's position in this list is the index that the lookup chain below selects.
            // Adding, removing or reordering an entry here means the matching styleData.get(n)
            // index must change too, or the wrong row is checked.
            case 4:
                styleData.add(new PrinterStyleBean("10*8*1", "物流贴标签，大小10cm*8cm，单行1张。", R.mipmap.style7, false));
                styleData.add(new PrinterStyleBean("7*4*1", "物流贴标签，大小7cm*4cm，单行1张。", R.mipmap.style8, false));
                styleData.add(new PrinterStyleBean("HKBF7.5*6*1", "物流贴标签，大小7.5cm*6cm，单行1张。", R.mipmap.style26, false));
                styleData.add(new PrinterStyleBean("8*5*1(动)", "物流贴标签，大小8cm*5cm，单行1张。", R.mipmap.style9, false));
                styleData.add(new PrinterStyleBean("8*5*1(新1)(动)", "物流贴标签，大小8cm*5cm，单行1张。", R.mipmap.style11, false));
                styleData.add(new PrinterStyleBean("RSB10*7*1", "物流贴标签，大小10cm*7cm，单行1张。", R.mipmap.style10, false));
                styleData.add(new PrinterStyleBean("JSL10*7*1", "物流贴标签，大小10cm*7cm，单行1张。", R.mipmap.style21, false));
                styleData.add(new PrinterStyleBean("QY7*9*1", "物流贴标签，大小7cm*9cm，单行1张。", R.mipmap.style12, false));
                styleData.add(new PrinterStyleBean("RC9*6.5*1", "物流贴标签，大小9cm*6.5cm，单行1张。", R.mipmap.style27, false));
                styleData.add(new PrinterStyleBean("XX10*8*1", "物流贴标签，大小10cm*8cm，单行1张。", R.mipmap.style14, false));
                styleData.add(new PrinterStyleBean("XX10*8*1(新1)", "物流贴标签，大小10cm*8cm，单行1张。", R.mipmap.style16, false));
                styleData.add(new PrinterStyleBean("ZHTD10*8*1", "物流贴标签，大小10cm*8cm，单行1张。", R.mipmap.style22, false));
                styleData.add(new PrinterStyleBean("ZHTD10*8*1(新1)", "物流贴标签，大小10cm*8cm，单行1张。", R.mipmap.style23, false));
                styleData.add(new PrinterStyleBean("XYD10*8*1", "物流贴标签，大小10cm*8cm，单行1张。", R.mipmap.style15, false));
                styleData.add(new PrinterStyleBean("XYD10*8*1(新1)", "物流贴标签，大小10cm*8cm，单行1张。", R.mipmap.style17, false));
                styleData.add(new PrinterStyleBean("XYD10*10*1", "物流贴标签，大小10cm*10cm，单行1张。", R.mipmap.style15, false));
                styleData.add(new PrinterStyleBean("DC10*10*1", "物流贴标签，大小10cm*10cm，单行1张。", R.mipmap.style13, false));
                styleData.add(new PrinterStyleBean("DC10*10*1(新)", "物流贴标签，大小10cm*10cm，单行1张。", R.mipmap.style19, false));
                styleData.add(new PrinterStyleBean("XFQP10*10*1", "物流贴标签，大小10cm*10cm，单行1张。", R.mipmap.style20, false));
                styleData.add(new PrinterStyleBean("HX10*10*1", "物流贴标签，大小10cm*10cm，单行1张。", R.mipmap.style25, false));
                styleData.add(new PrinterStyleBean("QH10*8*1", "物流贴标签，大小10cm*8cm，单行1张。", R.mipmap.style18, false));
                styleData.add(new PrinterStyleBean("TY12*10*1", "物流贴标签，大小12cm*10cm，单行1张。", R.mipmap.style24, false));
                styleData.add(new PrinterStyleBean("TY10*12*1", "物流贴标签，大小10cm*12cm，单行1张。", R.mipmap.style24, false));


                // Compares the user's saved style name with each known name in turn and checks the
                // matching row. For example, a saved "RC9*6.5*1" selects index 8. If the name is
                // absent or unknown, no row starts selected.
                if (StringUtil.isSame(sp.getString("PRINTSTYLEMODLELOGISTICS" + mUser.userid), "10*8*1")) {
                    styleData.get(0).isSelect = true;
                } else if (StringUtil.isSame(sp.getString("PRINTSTYLEMODLELOGISTICS" + mUser.userid), "7*4*1")) {
                    styleData.get(1).isSelect = true;
                } else if (StringUtil.isSame(sp.getString("PRINTSTYLEMODLELOGISTICS" + mUser.userid), "HKBF7.5*6*1")) {
                    styleData.get(2).isSelect = true;
                } else if (StringUtil.isSame(sp.getString("PRINTSTYLEMODLELOGISTICS" + mUser.userid), "8*5*1(动)")) {
                    styleData.get(3).isSelect = true;
                } else if (StringUtil.isSame(sp.getString("PRINTSTYLEMODLELOGISTICS" + mUser.userid), "8*5*1(新1)(动)")) {
                    styleData.get(4).isSelect = true;
                } else if (StringUtil.isSame(sp.getString("PRINTSTYLEMODLELOGISTICS" + mUser.userid), "RSB10*7*1")) {
                    styleData.get(5).isSelect = true;
                } else if (StringUtil.isSame(sp.getString("PRINTSTYLEMODLELOGISTICS" + mUser.userid), "JSL10*7*1")) {
                    styleData.get(6).isSelect = true;
                } else if (StringUtil.isSame(sp.getString("PRINTSTYLEMODLELOGISTICS" + mUser.userid), "QY7*9*1")) {
                    styleData.get(7).isSelect = true;
                } else if (StringUtil.isSame(sp.getString("PRINTSTYLEMODLELOGISTICS" + mUser.userid), "RC9*6.5*1")) {
                    styleData.get(8).isSelect = true;
                } else if (StringUtil.isSame(sp.getString("PRINTSTYLEMODLELOGISTICS" + mUser.userid), "XX10*8*1")) {
                    styleData.get(9).isSelect = true;
                } else if (StringUtil.isSame(sp.getString("PRINTSTYLEMODLELOGISTICS" + mUser.userid), "XX10*8*1(新1)")) {
                    styleData.get(10).isSelect = true;
                } else if (StringUtil.isSame(sp.getString("PRINTSTYLEMODLELOGISTICS" + mUser.userid), "ZHTD10*8*1")) {
                    styleData.get(11).isSelect = true;
                } else if (StringUtil.isSame(sp.getString("PRINTSTYLEMODLELOGISTICS" + mUser.userid), "ZHTD10*8*1(新1)")) {
                    styleData.get(12).isSelect = true;
                } else if (StringUtil.isSame(sp.getString("PRINTSTYLEMODLELOGISTICS" + mUser.userid), "XYD10*8*1")) {
                    styleData.get(13).isSelect = true;
                } else if (StringUtil.isSame(sp.getString("PRINTSTYLEMODLELOGISTICS" + mUser.userid), "XYD10*8*1(新1)")) {
                    styleData.get(14).isSelect = true;
                } else if (StringUtil.isSame(sp.getString("PRINTSTYLEMODLELOGISTICS" + mUser.userid), "XYD10*10*1")) {
                    styleData.get(15).isSelect = true;
                } else if (StringUtil.isSame(sp.getString("PRINTSTYLEMODLELOGISTICS" + mUser.userid), "DC10*10*1")) {
                    styleData.get(16).isSelect = true;
                } else if (StringUtil.isSame(sp.getString("PRINTSTYLEMODLELOGISTICS" + mUser.userid), "DC10*10*1(新)")) {
                    styleData.get(17).isSelect = true;
                } else if (StringUtil.isSame(sp.getString("PRINTSTYLEMODLELOGISTICS" + mUser.userid), "XFQP10*10*1")) {
                    styleData.get(18).isSelect = true;
                } else if (StringUtil.isSame(sp.getString("PRINTSTYLEMODLELOGISTICS" + mUser.userid), "HX10*10*1")) {
                    styleData.get(19).isSelect = true;
                } else if (StringUtil.isSame(sp.getString("PRINTSTYLEMODLELOGISTICS" + mUser.userid), "QH10*8*1")) {
                    styleData.get(20).isSelect = true;
                } else if (StringUtil.isSame(sp.getString("PRINTSTYLEMODLELOGISTICS" + mUser.userid), "TY12*10*1")) {
                    styleData.get(21).isSelect = true;
                } else if (StringUtil.isSame(sp.getString("PRINTSTYLEMODLELOGISTICS" + mUser.userid), "TY10*12*1")) {
                    styleData.get(22).isSelect = true;
                }

                break;
        }

        // Outside type 4 nothing is remembered, so the list always opens with its first style
        // selected.
        if (billsType != 4) {
            styleData.get(0).isSelect = true;
        }

    }

    /**
     * Binds the title bar and the list and routes back, confirm and row taps to this activity. The
     * adapter is attached while styleData is still empty; it reads the list live, so the entries
     * added later in onCreate appear on the first draw.
     */
    public void initView() {

        // Must be created here, before onCreate reads the saved logistics style.
        sp = new SharedPreferencesHelper(this);
        rl_back = (RelativeLayout) findViewById(R.id.rl_back);
        title = (TextView) findViewById(butterknife.R.id.title);
        title.setText("打印样式设置");
        rl_search = (RelativeLayout) findViewById(R.id.rl_search);
        rl_search.setVisibility(View.GONE);
        title_sure = (TextView) findViewById(R.id.title_sure);
        title_sure.setVisibility(View.VISIBLE);
        listView = (ListView) findViewById(R.id.listView);

        rl_back.setOnClickListener(this);
        title_sure.setOnClickListener(this);
        listView.setOnItemClickListener(this);

        mAdapter = new MyAdapter();
        listView.setAdapter(mAdapter);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {

            case R.id.rl_back:
                finish();
                break;

            case R.id.title_sure:
                // Puts the first selected bean into the result as "selectModle" with RESULT_OK and
                // stops there. If no entry were selected, no result would be set before finish.
                if (billsType != 4) {
                    Intent intent = new Intent();
                    for (int i = 0; i < styleData.size(); i++) {
                        if (styleData.get(i).isSelect) {
                            intent.putExtra("selectModle", styleData.get(i));
                            setResult(RESULT_OK, intent);
                            break;
                        }
                    }
                } else {
                    // Writes the name of each selected entry under the user-specific key. Because
                    // onItemClick leaves at most one entry selected, this stores a single name. If
                    // nothing was selected, the earlier saved value stays as it was.
                    for (int i = 0; i < styleData.size(); i++) {
                        if (styleData.get(i).isSelect) {
                            sp.putString("PRINTSTYLEMODLELOGISTICS" + mUser.userid, styleData.get(i).name);
                        }
                    }
                }

                // Confirm closes the screen in both branches, whether or not anything was saved or
                // returned.
                finish();
                break;
        }
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // Makes the selection exclusive: the tapped row is set and every other row is cleared.
        // Tapping the row that is already selected changes nothing.
        for (int i = 0; i < styleData.size(); i++) {
            if (position == i) {
                styleData.get(i).isSelect = true;
            } else {
                styleData.get(i).isSelect = false;
            }
        }
        // The adapter draws the check mark from isSelect, so it must be told to refresh before the
        // change shows.
        mAdapter.notifyDataSetChanged();
    }

    /**
     * Draws one row per entry in styleData, reading the entries directly by position.
     */
    class MyAdapter extends BaseAdapter {

        @Override
        public int getCount() {
            return styleData.size();
        }

        @Override
        public Object getItem(int position) {
            // Rows are not looked up through getItem; getView and the click handlers index
            // styleData instead.
            return null;
        }

        @Override
        public long getItemId(int position) {
            // The row position doubles as its id, which is the id passed to onItemClick.
            return position;
        }

        @SuppressLint("InflateParams")
        @Override
        public View getView(final int position, View convertView, ViewGroup parent) {
            ViewHolder holder;
            // Recycled rows keep their ViewHolder in the view tag, so the inflate and findViewById
            // calls run only for new rows.
            if (convertView == null) {
                holder = new ViewHolder();
                convertView = LayoutInflater.from(PrintStyleActivity.this).inflate(R.layout.item_u_printstyle, null);
                holder.image = (ImageView) convertView.findViewById(com.synetec.common.R.id.image);
                holder.ck = (ImageView) convertView.findViewById(R.id.ck);
                holder.tv_name = (TextView) convertView.findViewById(R.id.tv_name);
                holder.tv_info = (TextView) convertView.findViewById(R.id.tv_info);
                holder.tv_yulan = (TextView) convertView.findViewById(R.id.tv_yulan);

                convertView.setTag(holder);
            } else {
                holder = (ViewHolder) convertView.getTag();
            }

            holder.tv_name.setText(styleData.get(position).name);
            holder.tv_info.setText(styleData.get(position).info);

            // The visibility set here is replaced straight after by the isSelect check. A recycled
            // row therefore never keeps the check mark of the entry it showed before.
            holder.ck.setVisibility(View.VISIBLE);

            if (styleData.get(position).isSelect) {
                holder.ck.setVisibility(View.VISIBLE);
            } else {
                holder.ck.setVisibility(View.GONE);
            }

            // A new listener is set on each bind, so the preview always uses the position of the
            // entry this row is showing now, not the one it was first inflated for.
            holder.tv_yulan.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The preview dialog is built on the first tap only and then reused. Later
                    // taps just swap the image held in the image field.
                    if (dialogHandle == null) {
                        dialogHandle = new Dialog(PrintStyleActivity.this, R.style.Theme_Transparent);
                        View newView = LayoutInflater.from(PrintStyleActivity.this).inflate(R.layout.dialog_u_printstyle, null);
                        dialogHandle.requestWindowFeature(Window.FEATURE_NO_TITLE);
                        dialogHandle.setContentView(newView);
                        Display display = getWindowManager().getDefaultDisplay();
                        WindowManager.LayoutParams windowAttrs = dialogHandle.getWindow().getAttributes();
                        // Sizes the dialog from the screen. On a 720×1280 display, the height
                        // becomes (int)(1280 × 0.7) = 896 and the width (int)(720 × 0.9) = 648.
                        windowAttrs.height = (int) (display.getHeight() * 0.7);
                        windowAttrs.width = (int) (display.getWidth() * 0.9);
                        dialogHandle.getWindow().setAttributes(windowAttrs);

                        image = (ImageView) newView.findViewById(com.synetec.common.R.id.image);
                        RelativeLayout rl_x = (RelativeLayout) newView.findViewById(R.id.rl_x);
                        rl_x.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                // The close control dismisses the dialog only while it is showing
                                // and the activity is not finishing.
                                if (dialogHandle != null && dialogHandle.isShowing() && !isFinishing()) {
                                    dialogHandle.dismiss();
                                }
                            }
                        });
                    }

                    // The image is set before show, so a reused dialog opens with the preview of
                    // the row that was tapped.
                    image.setImageResource(styleData.get(position).image);

                    // Skips show when the dialog is already visible or the activity is finishing.
                    if (dialogHandle != null && !dialogHandle.isShowing() && !isFinishing()) {
                        dialogHandle.show();
                    }
                }
            });
            return convertView;
        }

        /**
         * Holds the row's views so binding does not search the layout again. The image view it
         * holds is looked up but not assigned in getView.
         */
        class ViewHolder {
            ImageView image, ck;
            TextView tv_name, tv_info, tv_yulan;
        }
    }

    /**
     * Both are shared by every row's preview listener and set on the first preview tap. image
     * points to the dialog's image view, not to any row's.
     */
    ImageView image;
    Dialog dialogHandle;

}
