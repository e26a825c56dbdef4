/*
 * Lets the user pick up to a set number of local images, or take a new photo, and returns the file
 * paths to the caller. onCreate scans storage once through listImages and collect. It fills
 * mImages with full paths and shows a matching list of file names in a multiple-choice ListView,
 * so a row position is also an index into mImages. onItemClick enforces the limit as rows are
 * checked. The finish button and the camera result both end through returnSelected, and the static
 * savePhoto is also used by PhotographActivity.
 */
package com.synetec.handscanner.manage.ui;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import android.util.SparseBooleanArray;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.synetec.fiveshuttlebus.R;
import com.synetec.handscanner.ui.BaseActivity;
import com.synetec.handscanner.util.ToastUtil;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

/**
 * 相册选图：列出手机图片目录（Pictures、DCIM 和本应用的图片目录）里的图片，最多选 selectcount 张（默认 14），
 * "完成" 以 RESULT_OK 返回 extra "result"（所选图片路径的 ArrayList）。isshowphoto 为 true 时可直接拍照，
 * 拍好的照片存成文件后作为唯一一张返回。
 */
public class AddSelectImageViewActivity extends BaseActivity implements View.OnClickListener, AdapterView.OnItemClickListener {

    /**
     * Request code for the camera intent; onActivityResult handles only results that carry it.
     */
    private static final int REQUEST_CAMERA = 1;

    ListView lvList;
    /**
     * Full paths in display order; index i matches row i of the list view.
     */
    List<String> mImages = new ArrayList<>();
    int selectCount;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_add_select_image);
        selectCount = getIntent().getIntExtra("selectcount", 14);
        ((TextView) findViewById(R.id.tv_title)).setText(getTitleText());
        findViewById(R.id.rl_back).setOnClickListener(this);
        findViewById(R.id.tv_finish).setOnClickListener(this);
        View tvPhoto = findViewById(R.id.tv_photo);
        tvPhoto.setVisibility(getIntent().getBooleanExtra("isshowphoto", false) ? View.VISIBLE : View.GONE);
        tvPhoto.setOnClickListener(this);
        // The scan runs once per creation, so an image added later appears only when the screen is
        // opened again.
        mImages.addAll(listImages(this, getKeywords()));
        List<String> names = new ArrayList<>();
        for (String path : mImages) {
            names.add(new File(path).getName());
        }
        lvList = (ListView) findViewById(R.id.lv_list);
        lvList.setChoiceMode(ListView.CHOICE_MODE_MULTIPLE);
        lvList.setAdapter(new ArrayAdapter<String>(this, android.R.layout.simple_list_item_multiple_choice, names));
        lvList.setOnItemClickListener(this);
        findViewById(R.id.tv_no_picture).setVisibility(mImages.isEmpty() ? View.VISIBLE : View.GONE);
    }

    /**
     * Protected and overridable, like getKeywords, so a subclass can give the screen its own title
     * and file-name filter.
     */
    protected String getTitleText() {
        return "选择图片";
    }

    /** 只列出文件名含其中一个关键字的图片；null 表示全部 */
    protected String[] getKeywords() {
        return null;
    }

    protected void returnSelected(ArrayList<String> paths) {
        Intent intent = new Intent();
        intent.putStringArrayListExtra("result", paths);
        setResult(RESULT_OK, intent);
        finish();
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // In multiple-choice mode the list view toggles the row before this listener runs, so the
        // count already includes the new tap. With a limit of 14, checking a 15th row gives 15 >
        // 14 and that row is unchecked again, leaving 14. Unchecking a row never triggers this.
        if (lvList.getCheckedItemCount() > selectCount) {
            lvList.setItemChecked(position, false);
            ToastUtil.showToast(this, "最多只能选择" + selectCount + "张图片");
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.rl_back:
                finish();
                break;
            case R.id.tv_photo:
                startActivityForResult(new Intent(MediaStore.ACTION_IMAGE_CAPTURE), REQUEST_CAMERA);
                break;
            case R.id.tv_finish:
                ArrayList<String> paths = new ArrayList<>();
                // The sparse array holds entries only for rows that were touched, and get returns
                // false for the rest, so walking 0 to size-1 collects the checked rows in list
                // order.
                SparseBooleanArray checked = lvList.getCheckedItemPositions();
                for (int i = 0; i < mImages.size(); i++) {
                    if (checked.get(i)) {
                        paths.add(mImages.get(i));
                    }
                }
                // With nothing checked the screen stays open with a hint instead of returning an
                // empty list.
                if (paths.isEmpty()) {
                    ToastUtil.showToast(this, "请选择图片");
                    return;
                }
                returnSelected(paths);
                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Without an output file the camera app returns only a small Bitmap under extra "data".
        // Any other result, including a cancel, is ignored and the screen stays open.
        if (requestCode == REQUEST_CAMERA && resultCode == RESULT_OK && data != null && data.getExtras() != null
                && data.getExtras().get("data") instanceof Bitmap) {
            File file = savePhoto(this, (Bitmap) data.getExtras().get("data"));
            if (file == null) {
                ToastUtil.showToast(this, "照片保存失败");
                return;
            }
            ArrayList<String> paths = new ArrayList<>();
            paths.add(file.getAbsolutePath());
            // The photo skips the checked rows and is returned as the only path.
            returnSelected(paths);
        }
    }

    /** 把相机返回的照片存到本应用的图片目录 */
    static File savePhoto(Context context, Bitmap bitmap) {
        // getExternalFilesDir gives null when shared storage is unavailable; that case and a
        // failed mkdirs both return null, which callers treat as a failed save.
        File dir = context.getExternalFilesDir(Environment.DIRECTORY_PICTURES);
        if (dir == null || (!dir.exists() && !dir.mkdirs())) {
            return null;
        }
        // A millisecond timestamp in the name keeps successive photos in separate files.
        File file = new File(dir, "IMG_" + System.currentTimeMillis() + ".jpg");
        try (FileOutputStream out = new FileOutputStream(file)) {
            // Saved as JPEG at quality 90. The stream is closed before the file is returned, and
            // any IOException gives null.
            bitmap.compress(Bitmap.CompressFormat.JPEG, 90, out);
            return file;
        } catch (IOException e) {
            return null;
        }
    }

    /** 手机上的图片（新的在前），keywords 不为 null 时只要文件名含其中一个关键字（不分大小写）的 */
    static List<String> listImages(Context context, String[] keywords) {
        List<File> files = new ArrayList<>();
        // Any of these roots may be null or unreadable; collect skips such a root.
        File[] dirs = {Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES),
                Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DCIM),
                context.getExternalFilesDir(Environment.DIRECTORY_PICTURES)};
        for (File dir : dirs) {
            // Depth 2 reaches two folder levels below each root. DCIM/Camera/x.jpg and
            // DCIM/a/b/x.jpg are found, but DCIM/a/b/c/x.jpg is not.
            collect(dir, files, 2);
        }
        Collections.sort(files, new Comparator<File>() {
            @Override
            public int compare(File a, File b) {
                return Long.compare(b.lastModified(), a.lastModified());
            }
        });
        List<String> paths = new ArrayList<>();
        for (File file : files) {
            String name = file.getName().toLowerCase();
            // With null keywords every file matches. Otherwise a file matches when its lower-cased
            // name contains a trimmed, non-blank keyword, so " IMG " matches "img_01.jpg". An
            // array of only null or blank keywords matches nothing.
            boolean match = keywords == null;
            for (int i = 0; keywords != null && i < keywords.length; i++) {
                match |= keywords[i] != null && keywords[i].trim().length() > 0 && name.contains(keywords[i].trim().toLowerCase());
            }
            // A path reached twice is kept once, at its first, newest-first position.
            if (match && !paths.contains(file.getAbsolutePath())) {
                paths.add(file.getAbsolutePath());
            }
        }
        return paths;
    }

    private static void collect(File dir, List<File> files, int depth) {
        // A null root, or a directory that listFiles cannot read, is skipped.
        File[] children = dir == null ? null : dir.listFiles();
        if (children == null) {
            return;
        }
        for (File child : children) {
            String name = child.getName().toLowerCase();
            // Folders at depth 0 are not entered. Only names ending in .jpg, .jpeg or .png, in any
            // case, are collected.
            if (child.isDirectory() && depth > 0) {
                collect(child, files, depth - 1);
            } else if (name.endsWith(".jpg") || name.endsWith(".jpeg") || name.endsWith(".png")) {
                files.add(child);
            }
        }
    }
}
