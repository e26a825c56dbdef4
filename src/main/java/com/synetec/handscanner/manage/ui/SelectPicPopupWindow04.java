/*
 * Builds full-screen bottom popups that list choices and report back the row that was tapped, plus
 * one popup where the user can remove people from a selection before confirming it. Each
 * constructor first calls one init method, chosen by its int argument, which inflates a layout
 * into mMenuView and wires up its list. Only after that does the constructor install mMenuView as
 * the content, make it fill the screen, set the animation and background, and add the outside-tap
 * touch listener. The order matters because mMenuView must already exist when setContentView and
 * setOnTouchListener run. Row picks go back through popupSelectPositionResult.sucess(position),
 * where position is the index of the row in the list shown.
 */
package com.synetec.handscanner.manage.ui;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.synetec.fiveshuttlebus.R;
import com.synetec.fiveshuttlebus.delivernew.modle.AddCommunicationBean;
import com.synetec.fiveshuttlebus.delivernew.mvp.DeliverNewCallback;
import com.synetec.fiveshuttlebus.delivernew.mvp.DeliverNewPresenter;
import com.synetec.handscanner.manage.adapt.GroupAdapter;
import com.synetec.handscannerupdate.interface_modle.PopupSelectPositionResult;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * One PopupWindow type serves several screens; which list it shows depends on the constructor
 * called and the int selector passed to it.
 */
public class SelectPicPopupWindow04 extends PopupWindow {
    /**
     * Set only by the init methods that inflate alert_dialog01; tapping it closes the popup.
     * initView888 never assigns it.
     */
    private RelativeLayout layoutBack;
    private ListView listView;
    Context context;
    /**
     * Root of whichever layout the chosen init method inflated; every layout used must contain
     * R.id.pop_layout, because all the touch listeners look that view up.
     */
    public View mMenuView;
    /**
     * May be null; every row listener checks it before reporting a position.
     */
    PopupSelectPositionResult popupSelectPositionResult;


    /**
     * tag 1 builds the two-row filter list in initView and tag 2 builds the two-row photo-source
     * list in initView1.
     */
    public SelectPicPopupWindow04(Context context, int tag, PopupSelectPositionResult popupSelectPositionResult) {
        super(context);
        this.context = context;
        this.popupSelectPositionResult = popupSelectPositionResult;

        if (tag == 1) {
            initView();
        } else if (tag == 2) {
            initView1();
        }

        //设置SelectPicPopupWindow的View
        this.setContentView(mMenuView);
        //设置SelectPicPopupWindow弹出窗体的宽
        this.setWidth(WindowManager.LayoutParams.MATCH_PARENT);
        //设置SelectPicPopupWindow弹出窗体的高
        this.setHeight(WindowManager.LayoutParams.MATCH_PARENT);
        //设置SelectPicPopupWindow弹出窗体可点击
        this.setFocusable(true);
        //设置SelectPicPopupWindow弹出窗体动画效果
        this.setAnimationStyle(R.style.AnimBottom);
        //实例化一个ColorDrawable颜色为半透明
        ColorDrawable dw = new ColorDrawable(Color.parseColor("#50000000"));
        //设置SelectPicPopupWindow弹出窗体的背景
        this.setBackgroundDrawable(dw);
        //mMenuView添加OnTouchListener监听判断获取触屏位置如果在选择框外面则销毁弹出框
        mMenuView.setOnTouchListener(new View.OnTouchListener() {

            @Override
            public boolean onTouch(View v, MotionEvent event) {

                // The top of pop_layout, in mMenuView's coordinates, marks where the visible panel
                // starts, so a touch with a smaller y landed on the dimmed area above it.
                int height = mMenuView.findViewById(R.id.pop_layout).getTop();
                int y = (int) event.getY();
                if (event.getAction() == MotionEvent.ACTION_UP) {
                    if (y < height) {
                        dismiss();
                    }
                }
                // Returning true claims the gesture on the root view, which is what lets the
                // ACTION_UP of the same touch reach this listener.
                return true;
            }
        });

    }

    /**
     * Starts false and becomes true once a person is removed in the -888 popup; after that, an
     * outside tap asks before closing instead of closing at once.
     */
    boolean isClick888 = false;

    /**
     * Only tag -888 builds a view here, through initView888, which shows listPupop and hands the
     * edited list to iGetBottomSelectData when the user confirms.
     */
    public SelectPicPopupWindow04(Context context, int tag, List<AddCommunicationBean> listPupop, DeliverNewCallback.IGetBottomSelectData iGetBottomSelectData) {
        super(context);
        this.context = context;
        // Resets the flag for this new popup, so an outside tap closes it directly until the user
        // removes someone.
        isClick888 = false;
        if (tag == -888) {
            initView888(listPupop, iGetBottomSelectData);
        }
        //设置SelectPicPopupWindow的View
        this.setContentView(mMenuView);
        //设置SelectPicPopupWindow弹出窗体的宽
        this.setWidth(WindowManager.LayoutParams.MATCH_PARENT);
        //设置SelectPicPopupWindow弹出窗体的高
        this.setHeight(WindowManager.LayoutParams.MATCH_PARENT);
        //设置SelectPicPopupWindow弹出窗体可点击
        this.setFocusable(true);
        //设置SelectPicPopupWindow弹出窗体动画效果
        this.setAnimationStyle(R.style.AnimBottom);
        //实例化一个ColorDrawable颜色为半透明
        ColorDrawable dw = new ColorDrawable(Color.parseColor("#50000000"));
        //设置SelectPicPopupWindow弹出窗体的背景
        if (tag == -888) {
            // The -888 popup gets no background drawable, so the screen behind it is not tinted;
            // all other tags use the translucent one.
            this.setBackgroundDrawable(null);
        } else {
            this.setBackgroundDrawable(dw);
        }
        //mMenuView添加OnTouchListener监听判断获取触屏位置如果在选择框外面则销毁弹出框
        mMenuView.setOnTouchListener(new View.OnTouchListener() {

            @Override
            public boolean onTouch(View v, MotionEvent event) {

                int height = mMenuView.findViewById(R.id.pop_layout).getTop();
                int y = (int) event.getY();
                if (event.getAction() == MotionEvent.ACTION_UP) {
                    if (y < height) {
                        // After a removal, an outside tap opens the return dialog from
                        // DeliverNewPresenter instead of closing. The popup closes only when that
                        // dialog reports failue; on sucess it stays open.
                        if (isClick888) {
                            DeliverNewPresenter deliverNewPresenter = new DeliverNewPresenter();
                            deliverNewPresenter.showIsReturnDialog(context, new DeliverNewCallback.IGetBookSucess() {
                                @Override
                                public void sucess() {

                                }

                                @Override
                                public void failue() {
                                    dismiss();
                                }
                            });

                        } else {
                            dismiss();
                        }
                    }
                }
                return true;
            }
        });

    }

    /**
     * pag 3 shows the objects as given through initView3; any other value turns each one into a
     * string with toString in initView98.
     */
    public SelectPicPopupWindow04(final Context context, int pag, List<Object> list, PopupSelectPositionResult popupSelectPositionResult) {
        super(context);
        this.context = context;
        this.popupSelectPositionResult = popupSelectPositionResult;

        if (pag == 3) {
            initView3(list);
        } else {
            initView98(list);
        }

        //设置SelectPicPopupWindow的View
        this.setContentView(mMenuView);
        //设置SelectPicPopupWindow弹出窗体的宽
        this.setWidth(WindowManager.LayoutParams.MATCH_PARENT);
        //设置SelectPicPopupWindow弹出窗体的高
        this.setHeight(WindowManager.LayoutParams.MATCH_PARENT);
        //设置SelectPicPopupWindow弹出窗体可点击
        this.setFocusable(true);
        //设置SelectPicPopupWindow弹出窗体动画效果
        this.setAnimationStyle(R.style.AnimBottom);
        //实例化一个ColorDrawable颜色为半透明
        ColorDrawable dw = new ColorDrawable(Color.parseColor("#50000000"));
        //设置SelectPicPopupWindow弹出窗体的背景
        this.setBackgroundDrawable(dw);
        this.setBackgroundDrawable(dw);
        //mMenuView添加OnTouchListener监听判断获取触屏位置如果在选择框外面则销毁弹出框
        mMenuView.setOnTouchListener(new View.OnTouchListener() {

            @Override
            public boolean onTouch(View v, MotionEvent event) {

                int height = mMenuView.findViewById(R.id.pop_layout).getTop();
                int y = (int) event.getY();
                if (event.getAction() == MotionEvent.ACTION_UP) {
                    if (y < height) {
                        dismiss();
                    }
                }
                return true;
            }
        });

    }


    /**
     * sel 4：列出每行的 code；sel 5：列出每行的 username。点中哪行就回传它的位置。
     */
    public SelectPicPopupWindow04(Context context, int tag, int sel, List<Map<String, Object>> list, PopupSelectPositionResult popupSelectPositionResult) {
        super(context);
        this.context = context;
        this.popupSelectPositionResult = popupSelectPositionResult;

        // sel 4 lists the "code" values and any other sel lists the "username" values.
        if (sel == 4) {
            initView4(list);
        } else {
            initView5(list);
        }

        this.setContentView(mMenuView);
        this.setWidth(WindowManager.LayoutParams.MATCH_PARENT);
        this.setHeight(WindowManager.LayoutParams.MATCH_PARENT);
        this.setFocusable(true);
        this.setAnimationStyle(R.style.AnimBottom);
        this.setBackgroundDrawable(new ColorDrawable(Color.parseColor("#50000000")));
        mMenuView.setOnTouchListener(new View.OnTouchListener() {

            @Override
            public boolean onTouch(View v, MotionEvent event) {
                int height = mMenuView.findViewById(R.id.pop_layout).getTop();
                int y = (int) event.getY();
                // This is the same outside-tap rule as the other constructors, with the ACTION_UP
                // check and the position check joined into one condition.
                if (event.getAction() == MotionEvent.ACTION_UP && y < height) {
                    dismiss();
                }
                return true;
            }
        });
    }

    /**
     * 与我相关popuoWindow的界面
     */
    public void initView() {
        //获取LayoutInflater实例
        LayoutInflater inflater = (LayoutInflater) context
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        // The view is inflated without a parent; the popup becomes its container once the
        // constructor calls setContentView.
        mMenuView = inflater.inflate(R.layout.alert_dialog01, null);

        listView = (ListView) mMenuView.findViewById(R.id.listView);
        layoutBack = (RelativeLayout) mMenuView.findViewById(R.id.relative01);

        layoutBack.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                dismiss();
            }
        });

        // These are fixed rows, so the caller receives 0 for the first entry and 1 for the second.
        List<String> list = new ArrayList<String>();
        list.add("与我相关");
        list.add("全部");

        ArrayAdapter<String> adapter = new ArrayAdapter<String>(context, R.layout.item_text, list);

        listView.setAdapter(adapter);

        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {

            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

                // The popup closes after a row tap whether or not a callback was supplied.
                if (popupSelectPositionResult != null) {
                    popupSelectPositionResult.sucess(position);
                }
                dismiss();
            }
        });

    }

    public void initView1() {
        //获取LayoutInflater实例
        LayoutInflater inflater = (LayoutInflater) context
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        mMenuView = inflater.inflate(R.layout.alert_dialog01, null);

        listView = (ListView) mMenuView.findViewById(R.id.listView);
        layoutBack = (RelativeLayout) mMenuView.findViewById(R.id.relative01);

        layoutBack.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                dismiss();
            }
        });

        // These are also fixed rows: position 0 is the first entry and position 1 is the second.
        List<String> list = new ArrayList<String>();
        list.add("相机拍照");
        list.add("手机相册选择");

        ArrayAdapter<String> adapter = new ArrayAdapter<String>(context, R.layout.item_text, list);

        listView.setAdapter(adapter);

        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {

            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

                if (popupSelectPositionResult != null) {
                    popupSelectPositionResult.sucess(position);
                }
                dismiss();
            }
        });

    }

    public void initView3(List<Object> list) {
        //获取LayoutInflater实例
        LayoutInflater inflater = (LayoutInflater) context
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        mMenuView = inflater.inflate(R.layout.alert_dialog01, null);

        listView = (ListView) mMenuView.findViewById(R.id.listView);
        layoutBack = (RelativeLayout) mMenuView.findViewById(R.id.relative01);

        layoutBack.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                dismiss();
            }
        });

        // The caller's list is handed to the adapter directly, so each row shows its element's
        // string form and the reported position is that element's index.
        ArrayAdapter<Object> adapter = new ArrayAdapter<Object>(context, R.layout.item_text, list);

        listView.setAdapter(adapter);

        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {

            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Here the popup closes before the callback runs, and only when a callback exists;
                // with no callback, a row tap leaves the popup open.
                if (popupSelectPositionResult != null) {
                    dismiss();
                    popupSelectPositionResult.sucess(position);
                }
            }
        });

    }

    public void initView4(List<Map<String, Object>> list) {
        //获取LayoutInflater实例
        LayoutInflater inflater = (LayoutInflater) context
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        mMenuView = inflater.inflate(R.layout.alert_dialog01, null);

        listView = (ListView) mMenuView.findViewById(R.id.listView);
        layoutBack = (RelativeLayout) mMenuView.findViewById(R.id.relative01);

        layoutBack.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                dismiss();
            }
        });

        // Builds a parallel list so that row i shows list.get(i).get("code"). A tapped position is
        // then also an index into the caller's list: with three maps, tapping the third row
        // reports 2.
        List<Object> codeList = new ArrayList<Object>();
        for (int i = 0; i < list.size(); i++) {
            codeList.add(list.get(i).get("code"));
        }

        ArrayAdapter<Object> adapter = new ArrayAdapter<Object>(context, R.layout.item_text, codeList);

        listView.setAdapter(adapter);

        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {

            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                if (popupSelectPositionResult != null) {
                    dismiss();
                    popupSelectPositionResult.sucess(position);
                }
            }
        });

    }

    public void initView5(List<Map<String, Object>> list) {
        //获取LayoutInflater实例
        LayoutInflater inflater = (LayoutInflater) context
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        mMenuView = inflater.inflate(R.layout.alert_dialog01, null);

        listView = (ListView) mMenuView.findViewById(R.id.listView);
        layoutBack = (RelativeLayout) mMenuView.findViewById(R.id.relative01);

        layoutBack.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                dismiss();
            }
        });

        // Builds a parallel list of "username" values, one per map in the same order, so the
        // reported position also indexes the caller's list.
        List<Object> resultList = new ArrayList<Object>();
        for (int i = 0; i < list.size(); i++) {
            resultList.add(list.get(i).get("username"));
        }

        ArrayAdapter<Object> adapter = new ArrayAdapter<Object>(context, R.layout.item_text, resultList);

        listView.setAdapter(adapter);

        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {

            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // As in initView3 and initView4, the popup closes only when a callback is present,
                // and it closes before the position is reported.
                if (popupSelectPositionResult != null) {
                    dismiss();
                    popupSelectPositionResult.sucess(position);
                }
            }
        });

    }

    public void initView888(final List<AddCommunicationBean> listPupop, final DeliverNewCallback.IGetBottomSelectData iGetBottomSelectData) {

        // Works on a copy, so removals change only mListTemp and not listPupop; the caller sees
        // the edited list only when OK is tapped.
        List<AddCommunicationBean> mListTemp = new ArrayList<AddCommunicationBean>();
        mListTemp.addAll(listPupop);
        //获取LayoutInflater实例
        LayoutInflater inflater = (LayoutInflater) context
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        mMenuView = inflater.inflate(R.layout.alert_dialog888, null);

        listView = (ListView) mMenuView.findViewById(R.id.listView);

        TextView tv_select = mMenuView.findViewById(R.id.tv_select);
        TextView tvOk = mMenuView.findViewById(R.id.tv_ok);

        // Shows the starting count, for example "已选择：5人" for five people, and updates it after
        // each removal.
        tv_select.setText("已选择：" + mListTemp.size() + "人");


        GroupAdapter ada = new GroupAdapter(context, mListTemp);

        ada.setIGroupClick(new GroupAdapter.IGroupClick() {
            @Override
            public void remove(AddCommunicationBean bookListUpdateBean) {
                // Removes the bean the adapter reported, redraws the list, marks the selection as
                // changed and recounts. Starting from five people, one removal makes the label
                // read 4.
                mListTemp.remove(bookListUpdateBean);
                ada.notifyDataSetChanged();
                isClick888 = true;
                tv_select.setText("已选择：" + mListTemp.size() + "人");
            }
        });

        listView.setAdapter(ada);

        tvOk.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (iGetBottomSelectData != null) {
                    // Passes back the edited copy, which may be empty if every person was removed;
                    // the popup closes even when no callback was given.
                    iGetBottomSelectData.sucess(mListTemp);
                }
                dismiss();
            }
        });

    }

    public void initView98(List<Object> list) {
        //获取LayoutInflater实例
        LayoutInflater inflater = (LayoutInflater) context
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        mMenuView = inflater.inflate(R.layout.alert_dialog01, null);

        listView = (ListView) mMenuView.findViewById(R.id.listView);
        layoutBack = (RelativeLayout) mMenuView.findViewById(R.id.relative01);

        layoutBack.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                dismiss();
            }
        });

        // Converts each element with toString so the adapter shows plain strings; the reported
        // position is still the element's index in list.
        List<String> stringList = new ArrayList<String>();
        for (int i = 0; i < list.size(); i++) {
            stringList.add(list.get(i).toString());
        }

        ArrayAdapter<String> adapter = new ArrayAdapter<String>(context, R.layout.item_text, stringList);

        listView.setAdapter(adapter);

        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {

            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                if (popupSelectPositionResult != null) {
                    popupSelectPositionResult.sucess(position);
                }
                dismiss();
            }
        });

    }
}
