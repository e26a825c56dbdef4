/*
 * Lets a user create a new product or edit an existing one, then sends the form to the ERP
 * endpoint. The form covers drawing number, name, code, price, stock, class, fitting cars, extra
 * attributes, extra prices and images. onCreate reads the intent extras: a non-empty id switches
 * to edit mode and loads the product, and otherwise an optional prefill bean fills the form. It
 * then fetches the list of extra price names. Screens started with startActivityForResult return
 * class, car, attribute, search and image results, and onActivityResult writes them into the
 * shared fields. On finish, validate runs, addUpload uploads local images first and merges the
 * returned URLs into picurls, and then productAdd or productEdit sends the form; isLoading blocks
 * repeat taps until a failure resets it.
 */
package com.synetec.handscanner.manage.ui;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.baidu.mobstat.StatService;
import com.synetec.fiveshuttlebus.R;
import com.synetec.handscanner.AppContext;
import com.synetec.handscanner.hjui.stock.MipcaActivityCapture;
import com.synetec.handscanner.http.ApiCaller;
import com.synetec.handscanner.http.ApiCaller2;
import com.synetec.handscanner.http.Constant;
import com.synetec.handscanner.http.DefaultHttpCallback;
import com.synetec.handscanner.http.MultipartFormEntity;
import com.synetec.handscanner.http.okhttp.ReturnValue;
import com.synetec.handscanner.manage.adapt.ShopProduceAddImageViewAdapt;
import com.synetec.handscanner.model.Paramats;
import com.synetec.handscanner.model.ProduceInfo;
import com.synetec.handscanner.ui.BaseActivity;
import com.synetec.handscanner.util.Bimp;
import com.synetec.handscanner.util.CommonUtil;
import com.synetec.handscanner.util.DialogUtil;
import com.synetec.handscanner.util.FileHelper;
import com.synetec.handscanner.util.GsonUtil;
import com.synetec.handscanner.util.ListUtils;
import com.synetec.handscanner.util.MyGridView;
import com.synetec.handscanner.util.StringUtil;
import com.synetec.handscanner.util.ToastUtil;
import com.synetec.handscanner.util.UmengparameterUtils;
import com.synetec.handscannerupdate.basis.CommonBase;
import com.synetec.handscannerupdate.basis.adapt.OtherPriceAdapt;
import com.synetec.handscannerupdate.basis.model.OtherPrice;
import com.synetec.handscannerupdate.mymodle.MySearchPicModle;
import com.synetec.handscannerupdate.mymodle.QpyProdBean;
import com.umeng.analytics.MobclickAgent;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 新增商品
 */
public class AddShopProduceActivity extends BaseActivity implements
        View.OnClickListener {
    // 拍照各种
    ShopProduceAddImageViewAdapt mShopProduceAddImageViewAdapt;
    /**
     * Holds every image entry in display order. An entry containing "http" counts as already
     * remote, and any other entry counts as a local file path that addUpload must upload.
     * mListTitle and mListNamePag are parallel lists used by the five-argument adapter
     * constructor, so most places that append an image also append a blank to both to keep the
     * indexes aligned.
     */
    ArrayList<String> mList = new ArrayList<>();
    ArrayList<String> mListTitle = new ArrayList<>();
    ArrayList<String> mListNamePag = new ArrayList<>();

    /**
     * Paths waiting to be compressed by loading(); the image-pick and crop results clear and
     * refill it rather than append to it.
     */
    ArrayList<String> selectImageView = new ArrayList<>();
    EditText etDrawno, etCode, etName, etDesc, etPrice, etInventory;
    TextView tvClass, tvCarFit, tvFinish;
    MyGridView gridView;
    /**
     * Loop index shared with the worker thread in loading(); loading() sets it back to 0 before
     * each run.
     */
    int i = 0;
    /**
     * 1 means the code row is shown and productAdd and productEdit refuse an empty code; 0 means
     * the row is hidden and an empty code is sent as is. initView sets it from the app setting.
     */
    int isAutomaticCode;

    String categorynameStr, categoryidStr, packnumberStr, weight;
    String unitnameStr, stocknumStr, idStr = "", nameStr = "",
            featurecodeStr, classnameStr, classIdStr, specStr, fitcarnameStr, fitcarnameId, caridsoneStr,
            caridstwoStr, caridsthreeStr, barcodeStr,
            brandNameStr, addressnameStr, deleteCarIdStr;
    /**
     * oldDrawNoStr and oldNameStr hold the drawing number and name of the product last picked from
     * search; the search buttons stay idle while the field text still equals them.
     */
    String upperlimit, lowerlimit, standardnumber, oldDrawNoStr, oldNameStr;

    //商品详情类
    ProduceInfo produceInfo;
    /**
     * 0 means add and 1 means edit. initData sets it to 1 only when the "id" extra is non-empty.
     * It selects the add or edit request, hides the search entries in edit mode and decides
     * whether deleteCarIdStr is forwarded to the car screen.
     */
    int type = 0;
    private TextView tv_drawno_search, tv_name_search;//图号,名称搜索入口
    private Dialog otherPriceDialog;//其他价格弹窗
    /**
     * Comma-joined remote image URLs, rebuilt from mList by addUpload and extended with the upload
     * response before submission.
     */
    String picurls = "";
    ArrayList<String> listImagfeile = new ArrayList<>(),
            listImageTitle = new ArrayList<>(), listNamePag = new ArrayList<>();
    String mDrawNoStr,//图号
            mPronameStr;//名称
    /**
     * Read from the "whethershelves" app setting; productAdd sends onlinestate 0 when this is 0
     * and 1 for any other value.
     */
    int isShelf;
    ArrayList<String> listEnd;
    private OtherPriceAdapt otherPriceAdapt;
    /**
     * Holds one OtherPrice per extra price column returned by the price-name request.
     * fillPriceData fills the values, the dialog edits them, and productAdd and productEdit send
     * each key and value as its own request parameter. oldOtherPrices is the copy taken when the
     * dialog opens so that cancel can restore it.
     */
    List<OtherPrice> otherPrices = new ArrayList<>();
    List<OtherPrice> oldOtherPrices = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // initData must run before initView, because initView reads the intent-derived fields
        // prodCode, tuHao, prodName, price and stocknumStr, and uses type to hide the search
        // entries.
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_add_shop_produce);
        initData();
        initView();
        // Edit mode loads full product details from the server. Add mode can take a QpyProdBean
        // extra whose values prefill the form before anything is typed.
        if (type == 1) {
            getProducts();
        } else {
            QpyProdBean qpyProdBean = (QpyProdBean) getIntent().getSerializableExtra("Qpy_Prod");
            if (qpyProdBean != null) {
                etDrawno.setText(StringUtil.parseEmpty(qpyProdBean.drawingno));
                etCode.setText(StringUtil.parseEmpty(qpyProdBean.code));
                etName.setText(StringUtil.parseEmpty(qpyProdBean.name));
                // Spec, brand, address and car come back as fields only, not form widgets, so they
                // still reach productAdd and the car and attribute screens.
                specStr = qpyProdBean.spec;
                brandNameStr = qpyProdBean.brandname;
                addressnameStr = qpyProdBean.addressname;
                fitcarnameStr = qpyProdBean.fitcarname;
                fitcarnameId = qpyProdBean.fitcarnameId;
                price = qpyProdBean.price;
                etPrice.setText(StringUtil.parseEmpty(price));
                // The default image gets a blank title and name entry to keep the three lists
                // aligned, and the adapter is rebuilt with the five-argument constructor that
                // takes them.
                if (!StringUtil.isEmpty(qpyProdBean.defaultimage)) {
                    mList.add(qpyProdBean.defaultimage);
                    mListTitle.add("");
                    mListNamePag.add("");
                    mShopProduceAddImageViewAdapt = new ShopProduceAddImageViewAdapt(AddShopProduceActivity.this, mList
                            , nameStr, mListTitle, mListNamePag);
                    gridView.setAdapter(mShopProduceAddImageViewAdapt);
                }
                // With no fitting car the label shows the placeholder "空" and no icon. Otherwise
                // the text is empty and a right-hand icon is drawn. setBounds comes first because
                // setCompoundDrawables uses the drawable's existing bounds and would draw nothing
                // at zero size.
                if (StringUtil.isEmpty(fitcarnameStr)) {
                    tvCarFit.setText("空");
                    tvCarFit.setCompoundDrawables(null, null, null, null);
                } else {
                    tvCarFit.setText("");
                    Drawable drawable = getResources().getDrawable(R.mipmap.iv_car_more);
                    drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
                    tvCarFit.setCompoundDrawables(null, null, drawable, null);
                }
            }
        }
        // The price-name request runs in both modes. Its result and the product detail result can
        // arrive in either order, so both callbacks call fillPriceData.
        getMobileGetProductPriceName();
    }

    private void initData() {
        // Appending "" turns the stored setting object, null included, into a string before it is
        // parsed as an int.
        isShelf = StringUtil.parseInt(AppContext.getInstance().get("whethershelves") + "");
        Intent intent = getIntent();
        if (intent != null) {
            // The "" default of idStr is replaced by the extra, which is null when the intent
            // lacks "id"; the crop branch in onActivityResult tests idStr against null.
            idStr = intent.getStringExtra("id");
            nameStr = intent.getStringExtra("name");
            stocknumStr = intent.getStringExtra("stocknum");
            tuHao = intent.getStringExtra("tuHao");
            prodName = intent.getStringExtra("prodName");
            price = intent.getStringExtra("price");
            prodCode = intent.getStringExtra("prodCode");
            // The barcode starts as the passed product code. A searched product or the
            // more-attributes screen can later replace it.
            barcodeStr = prodCode;
            if (!StringUtil.isEmpty(idStr)) {
                type = 1;
            }
        }
    }

    private void getProducts() {
        // Sends GetProductInfo with pid set to idStr. GetProductsListener fills produceInfo, the
        // form and prodMap. This runs in edit mode on create, and again after a request-18 result
        // whose tag is not "newShop".
        showLoadDialog("加载中...");

        Paramats paramats = new Paramats("ProductsAction.GetProductInfo", mUser.rentid);
        paramats.setParameter("rentid", mUser.rentid);
        paramats.setParameter("chainid", mUser.chainid);
        paramats.setParameter("userid", mUser.userid);
        paramats.setParameter("usertoken", mUser.userToken);
        paramats.setParameter("pid", idStr);
        ApiCaller2 caller = new ApiCaller2(new GetProductsListener(this));
        caller.entrace(Constant.getErpUrl(this), paramats, this, false);
    }

    private void getMobileGetProductPriceName() {
        // Each entry of the "table" map is taken as a price key mapped to its display name and
        // becomes an OtherPrice with no value. On failure nothing is added, so otherPrices stays
        // empty and the other-price button does nothing.
        CommonBase.mobileGetProductPriceName(this, mUser, new BaseResult() {
            @Override
            public void sucess(Object object) {
                ReturnValue returnValue = GsonUtil.getPerson(object.toString(), ReturnValue.class);
                if (returnValue != null) {
                    Map<String, Object> map = returnValue.getDataTableFieldValue2("table");
                    if (map != null) {
                        for (Map.Entry<String, Object> entry : map.entrySet()) {
                            String key = entry.getKey().toString();
                            String name = entry.getValue().toString();
                            OtherPrice otherPrice = new OtherPrice(key, name);
                            otherPrices.add(otherPrice);
                        }
                    }
                    // Fills values right away when the product detail response has already set
                    // produceInfo and prodMap; otherwise GetProductsListener does it later.
                    fillPriceData();
                }
            }

            @Override
            public void failue() {

            }
        });
    }

    private void initView() {
        LinearLayout ll = (LinearLayout) findViewById(R.id.ly_code);
        // The setting is parsed as a double and compared with 1.0, so "1" and "1.0" both hide the
        // code row and set isAutomaticCode to 0, while "0" shows it and makes the code required.
        boolean isautomaticcode = StringUtil.parseDouble("" + AppContext.getInstance().get("isautomaticcode")) == 1.0;
        if (isautomaticcode) {
            isAutomaticCode = 0;
            ll.setVisibility(View.GONE);
        } else {
            isAutomaticCode = 1;
            ll.setVisibility(View.VISIBLE);
        }
        findViewById(R.id.tv_other_price).setOnClickListener(this);
        etCode = (EditText) findViewById(R.id.et_code);
        etCode.setText(prodCode);
        TextView mTitle = (TextView) findViewById(com.kernal.smartvision.R.id.tv_title);
        mTitle.setText("商品");
        LinearLayout ly_inventory = (LinearLayout) findViewById(R.id.ly_inventory);
        findViewById(R.id.rl_back).setOnClickListener(this);
        gridView = (MyGridView) findViewById(R.id.iv_gridview);
        // The first adapter uses the four-argument constructor with idStr and nameStr; several
        // result branches later replace it with the five-argument form.
        mShopProduceAddImageViewAdapt = new ShopProduceAddImageViewAdapt(AddShopProduceActivity.this, mList, idStr, nameStr);
        gridView.setAdapter(mShopProduceAddImageViewAdapt);
        etDrawno = (EditText) findViewById(R.id.et_drawno);
        etDrawno.setText(tuHao);
        etName = (EditText) findViewById(R.id.et_name);
        etName.setText(prodName);
        //名称搜索入口
        tv_name_search = (TextView) findViewById(R.id.tv_name_search);
        //图号搜索入口
        tv_drawno_search = (TextView) findViewById(R.id.tv_drawno_search);
        tv_drawno_search.setOnClickListener(this);
        tv_name_search.setOnClickListener(this);
        // The drawing-number and name search entries are only offered when creating a product.
        if (type != 0) {
            tv_name_search.setVisibility(View.GONE);
            tv_drawno_search.setVisibility(View.GONE);
        }
        etDesc = (EditText) findViewById(R.id.et_desc);
        etPrice = (EditText) findViewById(R.id.et_price);
        etPrice.setText(price);
        etInventory = (EditText) findViewById(R.id.et_inventory);
        // When isERP parses to 1, inventory is disabled and hidden. validate requires inventory
        // only when isERP parses to 0, so any other value leaves the field shown but optional.
        if (StringUtil.parseDouble(mUser.isERP) == 1) {
            etInventory.setEnabled(false);
            ly_inventory.setVisibility(View.GONE);
        }
        etInventory.setText(stocknumStr);
        TextView tvMore = (TextView) findViewById(R.id.tv_more);
        tvClass = (TextView) findViewById(R.id.tv_class);
        tvCarFit = (TextView) findViewById(R.id.tv_car_fit);
        tvFinish = (TextView) findViewById(R.id.tv_finish);
        tvClass.setOnClickListener(this);
        tvFinish.setOnClickListener(this);
        tvMore.setOnClickListener(this);
        tvCarFit.setOnClickListener(this);
    }

    /**
     * Opens the product picker with either a keyword (a drawing number or a scanned code) or a
     * product name; the pick returns under request 103.
     */
    private void getSearchMateriels(String keyWrod, String prodName) {
        Intent intent = new Intent(this, SelectProduceActivity.class);
        intent.putExtra("keyword", keyWrod);
        intent.putExtra("proname", prodName);
        startActivityForResult(intent, 103);
    }

    /**
     * Copies a ProduceInfo into the submission fields and the form widgets. The argument is 1 when
     * called from the product-detail response and 0 after a search pick.
     */
    public void setdata(int i) {
        upperlimit = produceInfo.upperlimit;//库存上限
        lowerlimit = produceInfo.lowerlimit;//库存下限
        standardnumber = produceInfo.standardnumber;//标准库存
        barcodeStr = produceInfo.barcode;
        specStr = produceInfo.spec;
        featurecodeStr = produceInfo.featurecodes;

        brandNameStr = produceInfo.brandname;
        addressnameStr = produceInfo.addressname;
        categoryidStr = produceInfo.categoryid;
        categorynameStr = produceInfo.categoryname;
        packnumberStr = produceInfo.packnumber;
        unitnameStr = produceInfo.unitname;
        fitcarnameStr = produceInfo.fitcarname;
        etDrawno.setText(produceInfo.drawingno);
        etCode.setText(produceInfo.code);
        etName.setText(produceInfo.name);
        etDesc.setText(produceInfo.remark);
        etPrice.setText(produceInfo.retailprice);
        tvClass.setText(produceInfo.typename);// 类别显示
        classnameStr = produceInfo.typename;
        classIdStr = produceInfo.typeid_;
        // Only a detail load refreshes the car label from defaultcarname; a search pick leaves the
        // current car label as it is.
        if (i == 1) {
            if (StringUtil.isEmpty(produceInfo.defaultcarname)) {
                tvCarFit.setText("空");
                tvCarFit.setCompoundDrawables(null, null, null, null);
            } else {
                tvCarFit.setText("");
                Drawable drawable = getResources().getDrawable(R.mipmap.iv_car_more);
                drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
                tvCarFit.setCompoundDrawables(null, null, drawable, null);
            }
        }

        // imgurls is split on commas and empty parts are skipped, so "a,,b" adds a and b.
        // defaultimage is used only when imgurls is empty. Entries are appended to the images
        // already in mList, and removeDuplicate then drops repeats, so a picked URL that is
        // already listed does not appear twice.
        if (!StringUtil.isEmpty(produceInfo.imgurls)) {
            String[] imgurls = produceInfo.imgurls.split(",");
            if (imgurls.length > 0) {
                for (String url : imgurls) {
                    if (!StringUtil.isEmpty(url)) {
                        mList.add(url);
                    }
                }
            }
        } else {
            if (!StringUtil.isEmpty(produceInfo.defaultimage)) {
                mList.add(produceInfo.defaultimage);
            }
        }
        ListUtils.removeDuplicate(mList);
        if (mShopProduceAddImageViewAdapt != null) {
            mShopProduceAddImageViewAdapt.notifyDataSetChanged();
        }
    }


    /**
     * Created as a field, so it is bound to the main thread and the adapter is only touched there.
     * what 1 with a path appends that path. The closing message from loading() carries no path and
     * only refreshes the grid. mList is checked for null because onDestroy clears it while the
     * worker may still be posting.
     */
    Handler handler = new Handler() {

        @Override
        public void handleMessage(Message msg) {
            if (msg.what == 1) {
                if (msg.obj != null && mList != null) {
                    mList.add((String) msg.obj);
                }
                if (mShopProduceAddImageViewAdapt != null) {
                    mShopProduceAddImageViewAdapt.notifyDataSetChanged();
                }
            }
            super.handleMessage(msg);
        }
    };


    /**
     * A copy of selectImageView is taken, so clearing or refilling the field during the run does
     * not change what the thread processes. Each image is resized through Bimp and written to a
     * file by FileHelper on a worker thread, and then posted to handler.
     */
    public void loading() {
        if (selectImageView == null) {
            return;
        }
        if (selectImageView.size() == 0) {
            return;
        }
        i = 0;
        final ArrayList<String> images = new ArrayList<>(selectImageView);
        new Thread(new Runnable() {
            public void run() {
                // The loop stops when i reaches the count. For example, with three images where
                // the second fails to save, two paths are posted and then one refresh-only
                // message.
                while (i != images.size()) {
                    try {
                        File file = FileHelper.saveBitmap(Bimp.revitionImageSize(images.get(i)));
                        if (file != null) {
                            // The path is passed in the handler message, which adds it to mList
                            // and runs notifyDataSetChanged on the main thread.
                            Message message = new Message();
                            message.what = 1;
                            message.obj = file.getAbsolutePath();
                            handler.sendMessage(message);
                        }
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                    // 无论成功与否都处理下一张，避免失败时死循环
                    i++;
                }
                // The closing refresh is sent even if every image failed, so the grid is always
                // redrawn after a run.
                Message message = new Message();
                message.what = 1;
                handler.sendMessage(message);
            }
        }).start();
    }

    /**
     * Splits mList into remote URLs and local files. For example, mList = [remote URL A, local
     * path B] gives picurls "A," and the single file B to upload. picurls is reset first, so URLs
     * from an earlier failed attempt are not repeated.
     */
    private void addUpload() {
        if (mUser != null) {
            picurls = "";

            showLoadDialog();

            List<File> loadFiles = new ArrayList<>();
            for (int index = 0; index < mList.size(); index++) {
                String url = mList.get(index);

                // The only test is whether "http" appears in the entry; every other entry is
                // opened as a File.
                if (!url.contains("http")) {
                    File file = new File(url);
                    loadFiles.add(file);
                } else {
                    if (!StringUtil.isEmpty(url) && url.contains("http")) {
                        picurls += url + ",";
                    }
                }
            }

            // Nothing local to upload, so the add or edit request goes out directly with the
            // remote URLs collected above.
            if (loadFiles.size() == 0) {
                if (type == 1) {//编辑
                    productEdit();
                } else if (type == 0) {//新增
                    productAdd();
                }
                return;
            }

            // The multipart upload carries the user fields and prodId 0 in both modes. chainid is
            // sent under two names with the same value. AddUserPhotoCallback continues the add or
            // edit after the upload.
            ApiCaller caller = new ApiCaller(new AddUserPhotoCallback(getApplicationContext()));
            Map<String, Object> params = new HashMap<>();
            params.put("userId", mUser.userid);
            params.put("userToken", userToken);
            params.put("chainId", mUser.chainid);
            params.put("chaind", mUser.chainid);
            params.put("rentId", mUser.rentid);
            params.put("prodId", 0);

            MultipartFormEntity entity = new MultipartFormEntity(Constant.getUploadUrl(this));
            entity.setTextFields(params);
            entity.setFiles(loadFiles);
            caller.call(entity, this);
        } else {
            // With no user nothing is sent, and isLoading is cleared so that the finish button
            // works again.
            isLoading = false;
        }
    }

    /**
     * The snapshot is made of new OtherPrice objects, so edits made in the dialog to the live
     * entries do not touch it. The dialog and its adapter are built only once; the adapter keeps
     * the otherPrices list and the produceInfo that existed at that first opening.
     */
    public void initPriceDialog() {
        oldOtherPrices.clear();
        for (int i = 0; i < otherPrices.size(); i++) {
            OtherPrice price = otherPrices.get(i);
            oldOtherPrices.add(new OtherPrice(price.key, price.name, price.value));
        }
        if (otherPriceDialog == null) {
            otherPriceDialog = new Dialog(this, R.style.alertView2);
            LayoutInflater inflater = LayoutInflater.from(this);
            View view = inflater.inflate(R.layout.dialog_u_other_price, null);
            view.findViewById(R.id.tv_cancle).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The same list object is refilled rather than replaced, because the adapter
                    // holds that reference; it is then told to redraw.
                    otherPrices.clear();
                    for (int i = 0; i < oldOtherPrices.size(); i++) {
                        otherPrices.add(oldOtherPrices.get(i));
                    }
                    otherPriceAdapt.notifyDataSetChanged();
                    if (otherPriceDialog != null) {
                        otherPriceDialog.dismiss();
                    }
                }
            });
            ListView lv_list = (ListView) view.findViewById(R.id.lv_list);
            otherPriceAdapt = new OtherPriceAdapt(this, otherPrices, produceInfo);
            lv_list.setAdapter(otherPriceAdapt);
            view.findViewById(R.id.tv_save).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Save only closes the dialog, so the entries keep whatever the adapter
                    // changed and are sent with the next add or edit.
                    if (otherPriceDialog != null && otherPriceDialog.isShowing() && !isFinishing()) {
                        otherPriceDialog.dismiss();
                    }
                }
            });

            Window window = otherPriceDialog.getWindow();
            window.setGravity(Gravity.CENTER);
            window.setWindowAnimations(R.style.mystyle);
            // The window is centred, as wide as the screen minus 32dp, which leaves 16dp at each
            // side, and has a fixed height of 300dp.
            window.setLayout(CommonUtil.getScreenWidth(this) - CommonUtil.dip2px(this, 32), CommonUtil.dip2px(this, 300));

            otherPriceDialog.setContentView(view);
            otherPriceDialog.setCanceledOnTouchOutside(true);
        }

        if (otherPriceDialog != null && !otherPriceDialog.isShowing() && !isFinishing()) {
            otherPriceDialog.show();
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {

            // The dialog opens only after the price-name request has returned at least one entry.
            case R.id.tv_other_price:
                if (otherPrices != null && otherPrices.size() > 0) {
                    initPriceDialog();
                }
                break;
            case R.id.rl_back:
                // Leaving by the back button removes the temporary image folder; leaving after a
                // successful save does not.
                finish();
                FileHelper.deleteDir(FileHelper.CACHETEMPIMAGE);
                break;

            case R.id.tv_name_search:
                String pronameStr = etName.getText().toString();
                // Searches only for non-empty text that differs from the name of the product last
                // picked, so tapping again after a pick does not reopen the same search.
                if (!StringUtil.isEmpty(pronameStr) && !StringUtil.isSame(oldNameStr, pronameStr)) {
                    getSearchMateriels("", pronameStr);
                }
                break;
            case R.id.tv_drawno_search:
                String drawNoStr = etDrawno.getText().toString();
                if (!StringUtil.isEmpty(drawNoStr) && !StringUtil.isSame(oldDrawNoStr, drawNoStr)) {
                    getSearchMateriels(drawNoStr, "");
                }
                break;
            case R.id.tv_class:
                Intent intent = new Intent(this, SelectShopClassficActivity.class);
                startActivityForResult(intent, 100);
                break;

            case R.id.tv_car_fit:
                Intent intentCar = new Intent(this, ApplicableModelsActivity.class);
                // deleteCarIdStr comes from onResume and is only passed when creating a product.
                if (type == 0) {
                    intentCar.putExtra("deleteCarIdStr", deleteCarIdStr);
                }
                intentCar.putExtra("type", type);
                intentCar.putExtra("produceInfo", produceInfo);
                intentCar.putExtra("caridsoneStr", caridsoneStr);
                intentCar.putExtra("caridstwoStr", caridstwoStr);
                intentCar.putExtra("caridsthreeStr", caridsthreeStr);
                intentCar.putExtra("fitcarnameStr", fitcarnameStr);
                intentCar.putExtra("fitcarnameId", fitcarnameId);
                startActivityForResult(intentCar, 101);
                break;

            case R.id.tv_more:
                Intent intentMore = new Intent(this, ShopProducMoreActivity.class);
                intentMore.putExtra("produceInfo", produceInfo);
                intentMore.putExtra("prodCode", prodCode);
                intentMore.putExtra("brand", brandNameStr);
                intentMore.putExtra("spec", specStr);
                intentMore.putExtra("address", addressnameStr);
                startActivityForResult(intentMore, 102);
                break;

            case R.id.tv_finish:
                if (type == 0) {//新增
                    if (validate()) {//验证通过
                        // The first tap sets isLoading and starts the upload or request; while it
                        // is true, later taps only show the loading dialog again. Failure
                        // callbacks clear it, and success ends the activity.
                        if (!isLoading) {//为点击状态
                            isLoading = true;
                            // When images exist, addUpload decides whether an upload is needed and
                            // then calls productAdd.
                            if (mList != null && mList.size() > 0) {//有图片
                                addUpload();
                            } else {
                                showLoadDialog();
                                productAdd();
                            }
                        } else {//正在加载
                            showLoadDialog();
                        }
                    }
                } else if (type == 1) {//编辑
                    // Edit cannot start before the detail load has set produceInfo, because
                    // productEdit sends produceInfo.id as pid.
                    if (produceInfo == null) {
                        return;
                    } else {
                        if (validate()) {//验证通过
                            if (!isLoading) {//为点击状态
                                isLoading = true;
                                if (mList != null && mList.size() > 0) {//有图片
                                    addUpload();
                                } else {
                                    // Without images, the loading dialog is built directly through
                                    // DialogUtil into loadDialog, and it cannot be dismissed by an
                                    // outside touch.
                                    loadDialog = DialogUtil.createLoadingDialog(AddShopProduceActivity.this, getString(R.string.wait));
                                    loadDialog.setCanceledOnTouchOutside(false);
                                    if (loadDialog != null && !isFinishing()) {
                                        loadDialog.show();
                                    }
                                    productEdit();
                                }
                            } else {
                                showLoadDialog();
                            }
                        }
                    }
                }
                break;
        }
    }

    /**
     * Fields are checked in order and only the first missing one is reported, so the user sees one
     * toast at a time.
     */
    private boolean validate() {
        if (StringUtil.isEmpty(etDrawno.getText().toString())) {
            ToastUtil.showToast(getApplicationContext(), "图号不能为空");
            return false;
        }
        if (StringUtil.isEmpty(etName.getText().toString())) {
            ToastUtil.showToast(getApplicationContext(), "名称不能为空");
            return false;
        }
        if (StringUtil.isEmpty(etPrice.getText().toString())) {
            ToastUtil.showToast(getApplicationContext(), "价格不能为空");
            return false;
        }

        // Inventory is required only when isERP parses to exactly 0.
        if (StringUtil.parseDouble(mUser.isERP) == 0) {
            if (StringUtil.isEmpty(etInventory.getText().toString())) {
                ToastUtil.showToast(getApplicationContext(), "库存不能为空");
                return false;
            }
        }
        return true;
    }

    /**
     * When isAutomaticCode is 1, an empty code stops the edit; the dialog is closed and isLoading
     * is cleared so the user can retry. Fields not shown on the form, such as spec, brand,
     * category and stock limits, come from the fields kept by setdata and the result screens.
     */
    private void productEdit() {
        String productCode = etCode.getText().toString();
        if (isAutomaticCode == 1 && StringUtil.isEmpty(productCode)) {
            ToastUtil.showToast(getApplicationContext(), "编码不能为空");
            dismissLoadDialog();
            isLoading = false;
            return;
        }
        Paramats paramats = new Paramats("ProductsAction.ProductEdit", mUser.rentid);
        paramats.setParameter("pid", produceInfo.id);
        paramats.setParameter("rentid", mUser.rentid);
        paramats.setParameter("chainid", mUser.chainid);
        paramats.setParameter("userid", mUser.userid);
        paramats.setParameter("usertoken", mUser.userToken);
        paramats.setParameter("drawingno", etDrawno.getText().toString());
        paramats.setParameter("name", etName.getText().toString());
        paramats.setParameter("remark", etDesc.getText().toString());
        paramats.setParameter("retailprice", etPrice.getText().toString());
        paramats.setParameter("stocknum", etInventory.getText().toString());
        paramats.setParameter("typename", classnameStr);
        paramats.setParameter("typeid", classIdStr);
        paramats.setParameter("fitcarname", fitcarnameStr);
        paramats.setParameter("barcode", StringUtil.parseEmpty(barcodeStr));
        paramats.setParameter("spec", specStr);
        paramats.setParameter("code", StringUtil.parseEmpty(productCode));
        paramats.setParameter("featurecodes", featurecodeStr);
        paramats.setParameter("brandname", brandNameStr);
        paramats.setParameter("addressname", addressnameStr);
        paramats.setParameter("categoryid", categoryidStr);
        paramats.setParameter("categoryname", categorynameStr);
        paramats.setParameter("packnumber", packnumberStr);
        paramats.setParameter("unitname", unitnameStr);
        paramats.setParameter("weight", weight);
        paramats.setParameter("picurls", picurls);
        paramats.setParameter("upperlimit", upperlimit);//库存上限
        paramats.setParameter("lowerlimit", lowerlimit);//库存下限
        paramats.setParameter("standardnumber", standardnumber);//标准库存
        // Extra prices are sent only when prodMap was set by a detail response that returned rows.
        if (prodMap != null) {
            for (OtherPrice otherPrice : otherPrices) {
                paramats.setParameter(otherPrice.key, otherPrice.value);
            }
        }
        ApiCaller2 caller2 = new ApiCaller2(new ProductEditListener(this));
        caller2.entrace(Constant.getErpUrl(this), paramats, this, false);
    }

    /**
     * Builds the same field set as productEdit but without pid. It adds onlinestate and the three
     * car id lists from the car screen, and sends every extra price.
     */
    private void productAdd() {
        String productCode = etCode.getText().toString();
        if (isAutomaticCode == 1 && StringUtil.isEmpty(productCode)) {
            dismissLoadDialog();
            isLoading = false;
            ToastUtil.showToast(getApplicationContext(), "编码不能为空");
            return;
        }
        Paramats paramats = new Paramats("ProductsAction.ProductAdd",
                mUser.rentid);
        paramats.setParameter("rentid", mUser.rentid);
        paramats.setParameter("chainid", mUser.chainid);
        paramats.setParameter("userid", mUser.userid);
        paramats.setParameter("usertoken", mUser.userToken);
        paramats.setParameter("drawingno", etDrawno.getText().toString());
        paramats.setParameter("name", etName.getText().toString());
        paramats.setParameter("remark", etDesc.getText().toString());
        paramats.setParameter("retailprice", etPrice.getText().toString());
        paramats.setParameter("stocknum", etInventory.getText().toString());
        paramats.setParameter("typename", classnameStr);
        paramats.setParameter("typeid", classIdStr);
        paramats.setParameter("fitcarname", fitcarnameStr);
        paramats.setParameter("barcode", StringUtil.parseEmpty(barcodeStr));
        paramats.setParameter("spec", specStr);
        paramats.setParameter("code", productCode);
        paramats.setParameter("featurecodes", featurecodeStr);
        paramats.setParameter("brandname", brandNameStr);
        paramats.setParameter("addressname", addressnameStr);
        paramats.setParameter("categoryid", categoryidStr);
        paramats.setParameter("categoryname", categorynameStr);
        paramats.setParameter("packnumber", packnumberStr);
        paramats.setParameter("unitname", unitnameStr);
        if (isShelf == 0) {
            paramats.setParameter("onlinestate", 0);
        } else {
            paramats.setParameter("onlinestate", 1);
        }
        // Removes one trailing comma, so "A,B," becomes "A,B". If the upload response appended
        // after the commas does not end in a comma, nothing is removed.
        if (!StringUtil.isEmpty(picurls)) {
            String last = picurls.substring(picurls.length() - 1, picurls.length()).trim();
            if (StringUtil.isSame(last, ",")) {
                picurls = picurls.substring(0, picurls.length() - 1);
            }
        }
        paramats.setParameter("picurls", picurls);
        paramats.setParameter("weight", weight);
        paramats.setParameter("caridsone", caridsoneStr);
        paramats.setParameter("caridstwo", caridstwoStr);
        paramats.setParameter("caridsthree", caridsthreeStr);
        paramats.setParameter("upperlimit", upperlimit);//库存上限
        paramats.setParameter("lowerlimit", lowerlimit);//库存下限
        paramats.setParameter("standardnumber", standardnumber);//标准库存
        for (OtherPrice otherPrice : otherPrices) {
            paramats.setParameter(otherPrice.key, otherPrice.value);
        }
        ApiCaller2 caller2 = new ApiCaller2(new ProductAddListener(this));
        caller2.entrace(Constant.getErpUrl(this), paramats, this, false);
    }

    public void addImageView() {
        Intent intent = new Intent(this, AddSelectImageViewActivity.class);
        // Passes the remaining number of images allowed, 14 minus the current count; with 3 images
        // it passes 11.
        intent.putExtra("selectcount", 14 - mList.size());
        intent.putExtra("isshowphoto", true);
        startActivityForResult(intent, 99);
    }

    public void searchPic() {
        Intent intent = new Intent(this, SearchPicActivity.class);
        intent.putExtra("prodCode", etCode.getText().toString());
        intent.putExtra("drawingNo", etDrawno.getText().toString());
        // Opens the picture search with the current code and drawing number; the chosen pictures
        // return under request 199.
        startActivityForResult(intent, 199);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Request 99 is used both by the image picker and by scanCode. A result with an image list
        // goes on to the crop screen (request 25), with one blank title per image. A result
        // without a list but with a code starts a product search by that code, preferring
        // "productId" over "barcodeStr".
        if (resultCode == Activity.RESULT_OK && requestCode == 99) {
            if (data != null) {
                ArrayList<String> list = data.getStringArrayListExtra("result");

                ArrayList<String> listTitle = new ArrayList<String>();
                // This local barcodeStr hides the field of the same name, so a scanned code never
                // changes the barcode that is submitted.
                String barcodeStr = data.hasExtra("productId") ? data.getStringExtra("productId") : data.getStringExtra("barcodeStr");
                if (list != null && list.size() > 0) {
                    selectImageView.clear();
                    selectImageView.addAll(list);
                    Intent intent = new Intent(AddShopProduceActivity.this, ImageDispose01Activity.class);
                    intent.putExtra("listImagfeile", selectImageView);
                    intent.putExtra("peiId", idStr);
                    for (int i = 0; i < selectImageView.size(); i++) {
                        listTitle.add("");
                    }
                    intent.putExtra("listImageTitle", listTitle);
                    intent.putExtra("listNamePag", listTitle);
                    startActivityForResult(intent, 25);
                } else {
                    if (!StringUtil.isEmpty(barcodeStr)) {
                        getSearchMateriels(barcodeStr, "");
                    }
                }
            }
        } else if (requestCode == 25 && resultCode == 11) {// 新建配件裁剪反馈
            if (idStr != null) {
                // 取出集合，添加进来
                ArrayList<String> listImagfeile = data
                        .getStringArrayListExtra("listImagfeile");
                selectImageView.clear();
                if (listImagfeile != null) {
                    selectImageView.addAll(listImagfeile);
                }// 进入方法，添加图片
                loading();
            } else {
                listImagfeile = data
                        .getStringArrayListExtra("listImagfeile");
                listImageTitle = data
                        .getStringArrayListExtra("listImageTitle");
                listNamePag = data
                        .getStringArrayListExtra("listNamePag");
                if (listImagfeile != null) {
                    mList.addAll(listImagfeile);
                }

                if (listImageTitle != null) {
                    mListTitle.addAll(listImageTitle);
                }
                if (listNamePag != null) {
                    mListNamePag.addAll(listNamePag);
                }
                mShopProduceAddImageViewAdapt = new ShopProduceAddImageViewAdapt(
                        AddShopProduceActivity.this, mList, nameStr, mListTitle, mListNamePag);
                gridView.setAdapter(mShopProduceAddImageViewAdapt);
            }

        } else if (resultCode == Activity.RESULT_OK && requestCode == 100) {
            // The chosen class id and name are sent as typeid and typename.
            if (data != null) {
                classIdStr = data.getStringExtra("id");
                classnameStr = data.getStringExtra("name");
                tvClass.setText(classnameStr);

            }
        } else if (resultCode == Activity.RESULT_OK && requestCode == 101) {
            if (data != null) {
                caridsoneStr = data.getStringExtra("caridsone");
                caridstwoStr = data.getStringExtra("caridstwo");
                caridsthreeStr = data.getStringExtra("caridsthree");
                fitcarnameStr = data.getStringExtra("fitcarname");

            }
            // The car label switches to the more icon on every OK result from the car screen, even
            // when no data came back.
            tvCarFit.setText("");
            Drawable drawable = getResources().getDrawable(R.mipmap.iv_car_more);
            drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
            tvCarFit.setCompoundDrawables(null, null, drawable, null);
        } else if (Activity.RESULT_OK == resultCode && requestCode == 102) {

            if (data != null) {
                // Each value from the more-attributes screen replaces the field outright, so an
                // extra missing from the result sets that field to null.
                barcodeStr = data.getStringExtra("barcode");
                specStr = data.getStringExtra("spec");
                featurecodeStr = data.getStringExtra("featurecodes");


                brandNameStr = data.getStringExtra("brandname");
                addressnameStr = data.getStringExtra("addressname");
                categoryidStr = data.getStringExtra("categoryid");
                categorynameStr = data.getStringExtra("categoryname");
                packnumberStr = data.getStringExtra("packnumber");
                unitnameStr = data.getStringExtra("unitname");
                upperlimit = data.getStringExtra("up_limit");//库存上限
                lowerlimit = data.getStringExtra("low_limit");//库存下限
                standardnumber = data.getStringExtra("biaozhunInventory");//标准库存
                weight = data.getStringExtra("weight");//重量
            }

        } else if (Activity.RESULT_OK == resultCode && requestCode == 103) {//搜索商品
            if (data != null) {
                // Records the picked drawing number and name for the search guard, then fills the
                // form with setdata(0), which appends the product's images and does not change the
                // car label.
                produceInfo = (ProduceInfo) data.getSerializableExtra("produceInfo");
                oldDrawNoStr = produceInfo.drawingno;
                oldNameStr = produceInfo.name;
                setdata(0);
            }

        } else if (requestCode == 99) {//扫描返回
            if (resultCode == Activity.RESULT_OK) {
                if (data != null) {
                    String barcodeStr = data.getStringExtra("productId");
                    Intent intent = new Intent();
                    intent.putExtra("barcodeStr", barcodeStr);
                    setResult(Activity.RESULT_OK, intent);
                    finish();
                }
            }
        } else if (requestCode == 17 && resultCode == 11) {// 查找图片反馈
            // Replaces all images with the returned list and rebuilds the four-argument adapter;
            // the title and name lists are left as they were.
            listEnd = data.getStringArrayListExtra("listEnd");
            mList.clear();
            if (listEnd != null) {
                mList.addAll(listEnd);
            }
            mShopProduceAddImageViewAdapt = new ShopProduceAddImageViewAdapt(
                    AddShopProduceActivity.this, mList, idStr, nameStr);
            gridView.setAdapter(mShopProduceAddImageViewAdapt);
        } else if (requestCode == 17 && resultCode == 12) {// 删除所有添加的图片
            // The old lists are cleared and then the fields are pointed at the returned lists. The
            // adapter gets listImageTitle and listNamePag, not mListTitle and mListNamePag.
            listImagfeile.clear();
            listImageTitle.clear();
            listNamePag.clear();
            mList.clear();
            listImagfeile = data
                    .getStringArrayListExtra("listImagfeile");
            listImageTitle = data
                    .getStringArrayListExtra("listImageTitle");
            listNamePag = data
                    .getStringArrayListExtra("listNamePag");
            if (listImagfeile != null) {
                mList.addAll(listImagfeile);
            }
            mShopProduceAddImageViewAdapt = new ShopProduceAddImageViewAdapt(
                    AddShopProduceActivity.this, mList, nameStr, listImageTitle, listNamePag);
            gridView.setAdapter(mShopProduceAddImageViewAdapt);
        } else if (requestCode == 18 && resultCode == 3) {
            String tag = data.getStringExtra("tag");
            // Tag "newShop" appends the returned images with their titles and names; any other tag
            // reloads the product from the server.
            if ("newShop".equals(tag)) {
                listImagfeile = data
                        .getStringArrayListExtra("listImagfeile");
                listImageTitle = data
                        .getStringArrayListExtra("listImageTitle");
                listNamePag = data
                        .getStringArrayListExtra("listNamePag");
                if (listImagfeile != null) {
                    mList.addAll(listImagfeile);
                }
                if (listImageTitle != null) {
                    mListTitle.addAll(listImageTitle);
                }
                if (listNamePag != null) {
                    mListNamePag.addAll(listNamePag);
                }
                mShopProduceAddImageViewAdapt = new ShopProduceAddImageViewAdapt(
                        AddShopProduceActivity.this, mList, nameStr, mListTitle, mListNamePag);
                gridView.setAdapter(mShopProduceAddImageViewAdapt);
            } else {
                getProducts();
            }
        } else if (requestCode == 199 && resultCode == Activity.RESULT_OK) {
            if (data != null) {
                // Each picked picture is appended with a blank title and name. The adapter is
                // rebuilt on every pass but only set on the grid once, after the loop.
                List<MySearchPicModle> list = (List<MySearchPicModle>) data.
                        getSerializableExtra("mSelectList");
                for (int i = 0; i < list.size(); i++) {
                    MySearchPicModle item = list.get(i);
                    mList.add(item.pic);
                    mListTitle.add("");
                    mListNamePag.add("");
                    mShopProduceAddImageViewAdapt = new ShopProduceAddImageViewAdapt(
                            AddShopProduceActivity.this, mList, nameStr, mListTitle, mListNamePag);
                }
                gridView.setAdapter(mShopProduceAddImageViewAdapt);
            }
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Flags left in AppContext are read once and then overwritten with "", so each flag is
        // applied on one resume only.
        Object deleteCarId = AppContext.getInstance().get("deleteCarIdStr");
        if (!StringUtil.isEmpty(deleteCarId) && !StringUtil.isEmpty(deleteCarId.toString())) {
            deleteCarIdStr = deleteCarId.toString();
        }
        AppContext.getInstance().put("deleteCarIdStr", "");
        Object cleandata = AppContext.getInstance().get("cleandata");
        // A non-empty "cleandata" flag resets the car label to the placeholder and empties the car
        // name and id.
        if (!StringUtil.isEmpty(cleandata) && !StringUtil.isEmpty(cleandata.toString())) {
            tvCarFit.setText("空");
            tvCarFit.setCompoundDrawables(null, null, null, null);
            fitcarnameId = "";
            fitcarnameStr = "";
        }
        AppContext.getInstance().put("cleandata", "");
    }

    @SuppressWarnings("deprecation")
    @Override
    protected void onDestroy() {
        // The lists and adapter are cleared before super.onDestroy, which is why the handler
        // checks mList for null. The layout is then swapped for an empty one and a garbage
        // collection is requested.
        mList = null;
        selectImageView = null;
        mShopProduceAddImageViewAdapt = null;
        setContentView(R.layout.activiy_empty);
        System.gc();
        super.onDestroy();
    }

    public void scanCode() {
        Intent intent = new Intent(AddShopProduceActivity.this,
                MipcaActivityCapture.class);
        // Scan results come back under request 99, the same code as the image picker, and are
        // handled in its branch.
        intent.putExtra("addepcdata", 1);// 延伸标识
        startActivityForResult(intent, 99);
    }

    /**
     * On success it logs the add event to both analytics services, shows the server message,
     * returns RESULT_OK and finishes. isLoading is left set, since the activity is closing.
     */
    private class ProductAddListener extends DefaultHttpCallback {

        public ProductAddListener(Context context) {
            super(context);
        }

        @Override
        public void onResponseSuccess(String ret) {

            MobclickAgent.onEvent(AddShopProduceActivity.this, "prod_add_newprod", UmengparameterUtils.setParameter());
            StatService.onEvent(AddShopProduceActivity.this, "prod_add_newprod", "prod_add_newprod", 1, UmengparameterUtils.setParameter());

            dismissLoadDialog();
            ReturnValue returnValue = GsonUtil.getPerson(ret, ReturnValue.class);
            ToastUtil.showToast(getApplicationContext(), returnValue.Message);
            setResult(Activity.RESULT_OK);
            finish();

        }

        @Override
        public void onResponseFailed(String ret) {

            dismissLoadDialog();
            isLoading = false;
            ReturnValue returnValue = GsonUtil.getPerson(ret, ReturnValue.class);
            if (returnValue != null) {
                ToastUtil.showToast(AddShopProduceActivity.this, returnValue.Message);
            }
        }
    }

    /**
     * The first row of the detail response as a raw map, kept so that fillPriceData can look up
     * values by the keys from the price-name list.
     */
    private Map prodMap;

    /**
     * The same "table" is parsed twice: once into ProduceInfo for the form, and once into raw maps
     * so that columns can be read by key.
     */
    private class GetProductsListener extends DefaultHttpCallback {
        public GetProductsListener(Context context) {
            super(context);
        }

        @Override
        public void onResponseSuccess(String ret) {
            dismissLoadDialog();
            ReturnValue returnValue = GsonUtil.getPerson(ret, ReturnValue.class);
            List<ProduceInfo> produceInfoList = returnValue.getPersons("table", ProduceInfo.class);
            List<Map> mapList = returnValue.getPersons("table", Map.class);
            if (produceInfoList != null && produceInfoList.size() > 0) {
                produceInfo = produceInfoList.get(0);
                setdata(1);
            }
            if (mapList != null && mapList.size() > 0) {
                prodMap = mapList.get(0);
                fillPriceData();
            }
        }

        @Override
        public void onResponseFailed(String ret) {
            dismissLoadDialog();
            ReturnValue returnValue = GsonUtil.getPerson(ret, ReturnValue.class);
            if (returnValue != null) {
                ToastUtil.showToast(AddShopProduceActivity.this, returnValue.Message);
            }
        }
    }


    private class ProductEditListener extends DefaultHttpCallback {

        public ProductEditListener(Context context) {
            super(context);
        }

        /**
         * Sets RESULT_OK before reading the response, then shows the server message and closes.
         */
        @Override
        public void onResponseSuccess(String ret) {
            dismissLoadDialog();
            setResult(Activity.RESULT_OK);
            ReturnValue returnValue = GsonUtil.getPerson(ret, ReturnValue.class);
            ToastUtil.showToast(getApplicationContext(), returnValue.Message);
            finish();
        }

        @Override
        public void onResponseFailed(String ret) {
            // Clears isLoading so the user can submit the edit again.
            dismissLoadDialog();
            isLoading = false;
            ReturnValue returnValue = GsonUtil.getPerson(ret, ReturnValue.class);
            if (returnValue != null) {
                ToastUtil.showToast(AddShopProduceActivity.this, returnValue.Message);
            }
        }
    }

    /**
     * Set from intent extras in initData and used by initView to prefill the form; prodCode also
     * goes to the more-attributes screen.
     */
    String tuHao = "";
    String prodName = "";
    String price = "";
    String prodCode = "";
    /**
     * True from the first finish tap until a failure callback or an early return from validation
     * clears it.
     */
    boolean isLoading = false;

    class AddUserPhotoCallback extends DefaultHttpCallback {

        public AddUserPhotoCallback(Context context) {
            super(context);
        }

        @Override
        public void onRequestPrepared() {
        }

        @Override
        public void onResponseSuccess(String responser) {
            // The server response is appended to the remote URLs collected earlier; with picurls
            // "A," and response "B" the result is "A,B".
            picurls += responser;
            if (type == 0) {//新增
                productAdd();
            } else if (type == 1) {//编辑
                productEdit();
                // In edit mode RESULT_OK is set right after the edit request is sent, before its
                // response arrives.
                setResult(Activity.RESULT_OK);
            }
        }

        @Override
        public void onResponseFailed(String errorMsg) {
            // An upload failure shows the error and clears isLoading; neither add nor edit is
            // sent.
            dismissLoadDialog();
            isLoading = false;
            ToastUtil.showToast(getApplicationContext(), errorMsg);
        }
    }

    /**
     * 用商品已有数据填入其他价格
     */
    private void fillPriceData() {
        // Runs only once the product details and the raw row are both present. Only keys found in
        // the row are overwritten, so for a price key K missing from the row the entry keeps its
        // earlier value. A null column value becomes the text "null" through String.valueOf.
        if (produceInfo != null && prodMap != null && otherPrices != null) {
            for (OtherPrice price : otherPrices) {
                if (prodMap.containsKey(price.key)) {
                    price.value = String.valueOf(prodMap.get(price.key));
                }
            }
        }
    }
}
