/*
 * Shows one of three image sets in a list and reports changes through result code 11. onCreate
 * picks the mode from the extras: a non-null listImagfeile makes the list deletable and returns
 * what is left on finish; imgUrls is view-only; a peiId with neither loads product images from the
 * server and shows a photo button. mImages is the single list the inner ImageAdapter draws.
 * delete, the server callback and the photo result all rewrite it and then notify the adapter.
 */
package com.synetec.handscanner.manage.ui;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.synetec.fiveshuttlebus.R;
import com.synetec.handscanner.http.ApiCaller;
import com.synetec.handscanner.http.Constant;
import com.synetec.handscanner.http.DefaultHttpCallback;
import com.synetec.handscanner.http.RequestEntity;
import com.synetec.handscanner.model.GetProductImages;
import com.synetec.handscanner.ui.BaseActivity;
import com.synetec.handscanner.util.JsonUtil;
import com.synetec.handscanner.util.MyUILUtils;
import com.synetec.handscanner.util.StringUtil;
import com.synetec.handscannerupdate.basis.model.SupplyDetailModel;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 浏览和处理图片，结果码 11 表示图片变了：
 * - 传入 listImagfeile（还有 listImageTitle、listNamePag）：浏览这些图片，可删除，"确定" 以结果码 11 返回剩下的
 *   图片（listEnd 与 listImagfeile）和对应的 listImageTitle、listNamePag；
 * - 传入 peiId：浏览配件的图片（GetProductImages），可给它拍照，拍照上传后以结果码 11 返回；
 * - 传入 imgUrls（SupplyDetailModel 列表）：浏览客户门头照片。
 * selectPosition 是一开始要显示的那张。
 */
public class ImageDisposeActivity extends BaseActivity implements View.OnClickListener {

    /**
     * Returned after a finished edit of a passed-in list, and after a successful product photo
     * upload.
     */
    public static final int RESULT_CHANGED = 11;
    private static final int REQUEST_PHOTOGRAPH = 1;

    List<String> mImages = new ArrayList<>();
    /**
     * listImagfeile serves only as the mode flag. The title and name lists are copies, so delete
     * can shorten them in step with mImages.
     */
    ArrayList<String> listImagfeile, listImageTitle, listNamePag;
    String peiId;
    ImageAdapter mAdapter;
    ListView lvList;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_image_dispose);
        ((TextView) findViewById(R.id.tv_title)).setText("图片");
        Intent intent = getIntent();
        listImagfeile = intent.getStringArrayListExtra("listImagfeile");
        listImageTitle = copy(intent.getStringArrayListExtra("listImageTitle"));
        listNamePag = copy(intent.getStringArrayListExtra("listNamePag"));
        peiId = intent.getStringExtra("peiId");
        // Unchecked cast of the serialized extra; only the imgurl of each element is used.
        List<SupplyDetailModel> imgUrls = (List<SupplyDetailModel>) intent.getSerializableExtra("imgUrls");
        // A passed-in list wins over imgUrls when both are present.
        if (listImagfeile != null) {
            mImages.addAll(listImagfeile);
        } else if (imgUrls != null) {
            for (SupplyDetailModel model : imgUrls) {
                mImages.add(model.imgurl);
            }
        }
        lvList = (ListView) findViewById(R.id.lv_list);
        mAdapter = new ImageAdapter(this);
        lvList.setAdapter(mAdapter);
        // Scrolls to the starting picture; the extra arrives as a string and is parsed to an int.
        lvList.setSelection(StringUtil.parseInt(intent.getStringExtra("selectPosition")));
        findViewById(R.id.rl_back).setOnClickListener(this);
        findViewById(R.id.tv_finish).setOnClickListener(this);
        View tvPhoto = findViewById(R.id.tv_photo);
        tvPhoto.setOnClickListener(this);
        // The photo button and the server load apply only when no list was passed and peiId is
        // non-empty.
        boolean productImages = listImagfeile == null && imgUrls == null && !StringUtil.isEmpty(peiId);
        tvPhoto.setVisibility(productImages ? View.VISIBLE : View.GONE);
        if (productImages) {
            getImages();
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.rl_back:
                finish();
                break;
            case R.id.tv_photo:
                Intent intent = new Intent(this, PhotographActivity.class);
                intent.putExtra("peiId", peiId);
                // The title extra is passed on to the photo screen, which uses it as its heading.
                intent.putExtra("biaoTi", getIntent().getStringExtra("biaoTi"));
                startActivityForResult(intent, REQUEST_PHOTOGRAPH);
                break;
            case R.id.tv_finish:
                // In the view-only and product modes, finishing sets no result here, though an
                // earlier upload may already have set 11.
                if (listImagfeile != null) {
                    Intent data = new Intent();
                    // Both keys carry the same remaining paths, each in its own new list.
                    data.putStringArrayListExtra("listEnd", new ArrayList<>(mImages));
                    data.putStringArrayListExtra("listImagfeile", new ArrayList<>(mImages));
                    data.putStringArrayListExtra("listImageTitle", listImageTitle);
                    data.putStringArrayListExtra("listNamePag", listNamePag);
                    setResult(RESULT_CHANGED, data);
                }
                finish();
                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Result 3 from PhotographActivity means an upload succeeded, so the result is marked
        // changed and the list is reloaded from the server.
        if (requestCode == REQUEST_PHOTOGRAPH && resultCode == PhotographActivity.RESULT_UPLOADED) {
            setResult(RESULT_CHANGED);
            getImages();
        }
    }

    private static ArrayList<String> copy(ArrayList<String> list) {
        // Null stays null, so a missing extra also turns off the matching removal in delete.
        return list == null ? null : new ArrayList<>(list);
    }

    /** 删除第 position 张（只在传入图片列表时可删） */
    void delete(int position) {
        // Titles and names are shortened only when the index exists in them, which keeps them
        // aligned by index. For example, images [a, b, c] with titles [ta, tb, tc] become [a, c]
        // and [ta, tc] after delete(1).
        mImages.remove(position);
        if (listImageTitle != null && position < listImageTitle.size()) {
            listImageTitle.remove(position);
        }
        if (listNamePag != null && position < listNamePag.size()) {
            listNamePag.remove(position);
        }
        mAdapter.notifyDataSetChanged();
    }

    private void getImages() {
        // Without a logged-in user nothing is requested and the list stays as it is.
        if (mUser == null) {
            return;
        }
        Map<String, Object> map = new HashMap<>();
        map.put("userId", mUser.userid);
        map.put("userToken", userToken);
        map.put("prodId", peiId);
        map.put("rentId", mUser.rentid);
        map.put("chainId", mUser.chainid);
        // Asynchronous: mImages changes only when a callback arrives.
        new ApiCaller(new GetProductImagesCallback(this))
                .call(new RequestEntity(Constant.getErpUrl(this) + "GetProductImages", 1, map), this);
    }

    class GetProductImagesCallback extends DefaultHttpCallback {

        GetProductImagesCallback(Context context) {
            super(context);
        }

        @Override
        public void onResponseSuccess(String result) {
            // The reply replaces the whole list; a result that parses to null leaves the list
            // empty.
            List<GetProductImages> images = JsonUtil.toObjectList(result, GetProductImages.class);
            mImages.clear();
            if (images != null) {
                for (GetProductImages image : images) {
                    mImages.add(image.imageurl);
                }
            }
            mAdapter.notifyDataSetChanged();
        }

        @Override
        public void onResponseFailed(String result) {
            // On failure the old images are dropped, not kept.
            mImages.clear();
            mAdapter.notifyDataSetChanged();
        }
    }

    class ImageAdapter extends BaseAdapter {

        Context context;

        ImageAdapter(Context context) {
            this.context = context;
        }

        @Override
        public int getCount() {
            return mImages.size();
        }

        @Override
        public Object getItem(int position) {
            return mImages.get(position);
        }

        @Override
        public long getItemId(int position) {
            // Rows have no stable id, so the position is used.
            return position;
        }

        @Override
        public View getView(final int position, View convertView, ViewGroup parent) {
            if (convertView == null) {
                convertView = LayoutInflater.from(context).inflate(R.layout.item_image_dispose, parent, false);
            }
            String url = mImages.get(position);
            url = url == null ? "" : url;
            MyUILUtils.displayImage(url.contains("http") ? url : "file://" + url, (ImageView) convertView.findViewById(R.id.iv_image));
            ((TextView) convertView.findViewById(R.id.tv_name)).setText((position + 1) + "/" + mImages.size());
            View tvDelete = convertView.findViewById(R.id.tv_delete);
            tvDelete.setVisibility(listImagfeile != null ? View.VISIBLE : View.GONE);
            // The listener is set on every bind, so a recycled row deletes its current position
            // and not the one it was first built for.
            tvDelete.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    delete(position);
                }
            });
            return convertView;
        }
    }
}
