/*
 * Shows a one-time prompt offering an APK download, downloads the file on a background thread,
 * reports progress through a Handler and then opens the system package installer. kdxfDialog
 * builds the prompt and, on confirmation, calls loadkdxf. loadkdxf opens the progress dialog
 * first, then starts a worker thread that streams the response into the file from saveFile while
 * posting codes to mHandler: 2 when the size is known, 3 for a progress step, 1 when finished and
 * -1 on error. mHandler updates either a notification or the progress dialog views, and calls
 * update to hand the saved file to the installer. All state, including the context, the dialogs
 * and the byte counters, lives on the single shared instance returned by getInstence.
 */
package com.synetec.handscanner.util;

import android.app.Activity;
import android.app.Dialog;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Handler;
import android.os.Message;
import android.view.Display;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import androidx.core.content.FileProvider;

import com.synetec.fiveshuttlebus.R;
import com.synetec.handscanner.http.okhttp.RequestManage;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.text.DecimalFormat;

import org.apache.http.HttpEntity;
import org.apache.http.HttpResponse;
import org.apache.http.client.ClientProtocolException;
import org.apache.http.client.HttpClient;
import org.apache.http.client.methods.HttpGet;
import org.apache.http.impl.client.DefaultHttpClient;

public class KDXFDialogUtils {
    
    /**
     * Replaced on every kdxfDialog call, so the Handler, update and the progress dialog all use
     * whichever Activity was passed last; it is cast to Activity wherever finishing state or the
     * window manager is read.
     */
    Context context;

    /** 记录进度条数量 */
    double currentProcess = 0.0;
    /**
     * Serves as the file name both when saveFile writes the download and when update locates it,
     * so the installer always opens the file just written.
     */
    String apkNameStr = "1.1.0";
    /**
     * One notification id is shared by notify and cancel, so each progress update replaces the
     * same entry and the finish step removes it.
     */
    private static final int ID = 1;
    /** 是否 显示通知栏 */
    boolean mIsshowNotification =false;
    /**用于下载更新，当达到0，10,20,..100,发送一次更新通知，注意要重置为0 */
    int downloadCount=0;
    /** 通知栏 */
    Notification notification;
    NotificationManager mNotificationManager;
    /**
     * Set true when a download starts and back to false by the Handler on completion or error, so
     * other classes can read it to tell whether a download is running.
     */
    public static boolean isDownLoadApp = false;
    public static KDXFDialogUtils kdxfDialogUtils;
    /**
     * Lazily creates one instance on the first call and returns it afterwards, so every caller
     * shares the dialogs, counters and context held in its fields.
     */
    public static KDXFDialogUtils getInstence(){
        if (kdxfDialogUtils == null){
            kdxfDialogUtils = new KDXFDialogUtils();
        }
        return kdxfDialogUtils;
    }
    Dialog dialogKdxf;
    SharedPreferencesHelper sp;
    public void kdxfDialog(final Context context, final String urlStr, boolean ismus){
        this.context = context;
        sp = new SharedPreferencesHelper(context);
        // The stored flag becomes true once the user either starts a download or closes the prompt
        // with the close icon. After that the prompt is skipped unless ismus is true, which forces
        // it to show again.
        boolean isloadkdxf = sp.getBoolean("isLoadKDXF");
        if (isloadkdxf && !ismus){
            return;
        }
        dialogKdxf = new Dialog(context, R.style.Theme_Transparent);
        View dialog_view = LayoutInflater.from(context).inflate(R.layout.dialog_u_kdxf, null);
        dialogKdxf.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialogKdxf.setContentView(dialog_view);
        // The finishing check keeps the dialog from being shown on an Activity that is being torn
        // down.
        if (dialogKdxf != null && !dialogKdxf.isShowing() && !((Activity)context).isFinishing()) {
            dialogKdxf.show();
        }
        Display display = ((Activity) context).getWindowManager().getDefaultDisplay();
        WindowManager.LayoutParams param = dialogKdxf.getWindow().getAttributes();
        // Sizes the prompt to 90% of the display width, for example 972 pixels on a display 1080
        // pixels wide.
        param.width = (int) (display.getWidth() * 0.9);
        dialogKdxf.getWindow().setAttributes(param);
        dialogKdxf.setOnKeyListener(keylistener);//点击键盘的返回键和多任务键
        // A non-cancelable dialog ignores outside touches and the default back cancellation, so
        // the back key reaches keylistener instead. keylistener dismisses without setting the
        // stored flag, so the prompt can appear again on the next call.
        dialogKdxf.setCancelable(false);

        TextView tvSure = dialog_view.findViewById(R.id.tv_sure);
        ImageView imgX = dialog_view.findViewById(R.id.img_x);
        tvSure.setText("下载并安装");
        tvSure.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // The download only proceeds when the URL contains this fixed substring; otherwise
                // a toast shows the URL and the prompt stays open.
                boolean isexist = StringUtil.isContain(urlStr,"downloads.example");// 判断下载路径中是否有oss
                if (isexist){
                    loadkdxf(urlStr);
                    if (dialogKdxf != null && dialogKdxf.isShowing() && !((Activity) context).isFinishing()) {
                        dialogKdxf.dismiss();
                    }
                    // Stored after loadkdxf has started the worker thread, so a later non-forced
                    // call skips the prompt even if the download then fails.
                    sp.putBoolean("isLoadKDXF", true);
                }else {
                    if (mTvOk != null) {
                        mTvOk.setEnabled(true);
                    }
                    ToastUtil.showToast("此下载路径被第三方软件转移到" + urlStr + "，非蓝鲸路径，有疑问，请联系蓝鲸售后客服！");
                }
            }
        });
        imgX.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (dialogKdxf != null && dialogKdxf.isShowing() && !((Activity) context).isFinishing()) {
                    dialogKdxf.dismiss();
                    sp.putBoolean("isLoadKDXF", true);
                }
            }
        });

    }
    DialogInterface.OnKeyListener keylistener=new DialogInterface.OnKeyListener() {
        @Override
        public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
            // Only the first back press is handled and auto-repeat events are ignored; returning
            // true consumes the press, and every other key falls through to default handling.
            if (keyCode == KeyEvent.KEYCODE_BACK && event.getRepeatCount() == 0) {
                if (dialogKdxf != null && dialogKdxf.isShowing() && !((Activity)context).isFinishing()) {
                    dialogKdxf.dismiss();
                }
                return true;
            }
            return false;
        }
    };
    TextView mTvOk;
    /**
     *  下载apk,并提示安装
     */
    public void loadkdxf(final String urlStr){
        // Marked before any work, so the flag is already true while the progress dialog opens and
        // the thread runs.
        isDownLoadApp = true;
        if (!mIsshowNotification) {
            showProgressDialog(apkNameStr);//必须之前执行这个操作，否则无法实时关闭进度条了
        }
        new Thread() {
            @Override
            public void run() {
                HttpClient client = new DefaultHttpClient();
                // The URL passes through RequestManage.mapUrl before the GET is built, and each
                // download uses a fresh client.
                HttpGet get = new HttpGet(RequestManage.mapUrl(urlStr).toString());
                try {
                    HttpResponse response = client.execute(get);
                    HttpEntity entity = response.getEntity();
                    // The declared length drives every percentage and megabyte figure; code 2 is
                    // posted straight away so the dialog shows the total before any bytes arrive.
                    totalLength = (int) entity.getContentLength();
                    mHandler.sendEmptyMessage(2);
                    InputStream is = entity.getContent();
                    FileOutputStream fileOutputStream = null;
                    if (is != null) {
                        // saveFile returns the same path every time and FileOutputStream opens it
                        // without append, so each download overwrites the previous one.
                        File file = saveFile();
                        fileOutputStream = new FileOutputStream(file);
                        byte[] buf = new byte[4096];
                        int ch = -1;
                        currentProcess=0.0;//防止前后两次值不为0
                        downloadCount=0;
                        while ((ch = is.read(buf, 0, buf.length)) != -1) {
                            fileOutputStream.write(buf, 0, ch);
                            currentProcess+= ch;

                            // downloadCount is the next 10% threshold. The first chunk always
                            // posts, and after that a post happens whenever the integer percentage
                            // passes the threshold, which then rises by 10. With a total of
                            // 1,000,000 bytes, the first 4096-byte chunk posts and sets 10; the
                            // next post comes once 110,000 bytes (11%) have arrived and sets 20.
                            if(downloadCount==0||(int)(currentProcess*100/totalLength)>downloadCount){
                                downloadCount+=10;
                                mHandler.sendEmptyMessage(3);

                            }
                        }
                    }
                    if (fileOutputStream != null) {
                        fileOutputStream.flush();
                        fileOutputStream.close();
                    }
                    if (is != null) {
                        is.close();
                    }
                    if(currentProcess>0){//当currentProcess为0时，说明mHandler.sendEmptyMessage(2)可能还没被调用，会出现问题
                        mHandler.sendEmptyMessage(1);
                    }
                } catch (ClientProtocolException e) {
                    // Protocol and I/O failures both post code -1 with the exception message,
                    // which the Handler shows as a toast after closing the progress dialog.
                    Message message = new Message();
                    message.what = -1;
                    message.obj = e.getMessage();
                    mHandler.sendMessage(message);
                } catch (IOException e) {
                    Message message = new Message();
                    message.what = -1;
                    message.obj = e.getMessage();
                    mHandler.sendMessage(message);
                }
            }
        }.start();
    }
    /**
     * Content length in bytes, written by the worker thread and read by the Handler for every
     * percentage.
     */
    int totalLength;

    /**
     * Built with the no-argument constructor, this Handler runs messages on the looper of the
     * thread that created the instance, which is how the worker thread's progress reaches the
     * views.
     */
    Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            // Notification mode applies only when the flag is set and a notification exists.
            // There, code 3 refreshes the notification's bar and text and code 1 opens the
            // installer and cancels the entry, while codes 2 and -1 are ignored.
            if (mIsshowNotification&&notification!=null) {
                LogFactory.createLog().i("what-->" + msg.what);
                if (msg.what == 3) {//因为每10%才发送一次，所以没必要根据发过来的数据更新，可以直接使用currentProcess*100/totalLength来更新
                    notification.contentView.setProgressBar(R.id.notificationProgress, 100, (int) (currentProcess * 100 / totalLength), false);
                    notification.contentView.setTextViewText(R.id.notificationPercent, (int) (currentProcess * 100 / totalLength) + "%");
                    mNotificationManager.notify(ID, notification);
                } else if (msg.what == 1) {
                    update();
                    if (mNotificationManager != null) {
                        mNotificationManager.cancel(ID);
                    }
                }
            } else {
                // On completion the progress dialog is closed first, then the installer is
                // launched, and mTvOk is re-enabled when it exists.
                if (msg.what == 1) {
                    isDownLoadApp = false;
                    if (progressDialog != null && progressDialog.isShowing() && context != null && !((Activity)context).isFinishing() ) {
                        progressDialog.dismiss();
                    }
                    isLoading = false;
                    update();
                    if (mTvOk != null){
                        mTvOk.setEnabled(true);
                    }
                } else if (msg.what == -1) {
                    isDownLoadApp = false;
                    if (progressDialog != null && progressDialog.isShowing() && context != null && !((Activity)context).isFinishing() ) {
                        progressDialog.dismiss();
                    }
                    if (!StringUtil.isEmpty(msg.obj)){
                        String str = msg.obj.toString();
                        Toast.makeText(context, str, Toast.LENGTH_SHORT).show();
                    }
                    isLoading = false;
                    if (mTvOk != null){
                        mTvOk.setEnabled(true);
                    }
                } else if (msg.what == 2) {
                    // tvCount, progressBar and tvProgress come from showProgressDialog, which
                    // loadkdxf runs before starting the thread, so they are set by the time code 2
                    // or 3 arrives in dialog mode.
                    tvCount.setText("0M/"+convertToM(totalLength)+"M");
                }
                else if (msg.what == 3) {
                    tvCount.setText(convertToM(currentProcess)+"M/"+convertToM(totalLength)+"M");
                    progressBar.setProgress((int) (currentProcess * 100 / totalLength));
                    tvProgress.setText((int) (currentProcess * 100 / totalLength) + "%");
                }
            }
        }
    };
    /**
     * 安装apk
     */
    void update() {
        // From Android 7.0 a plain file URI cannot be handed to another app, so the file is
        // exposed through a FileProvider with a temporary read grant. The authority must match a
        // provider declared by the app, while older versions pass the file URI directly.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {//判断7.0
            Uri apkUri = FileProvider.getUriForFile(context, "com.synetec.fiveshuttlebus.fileprovider", new File(FileManager.getSaveFilePath(), apkNameStr));
            Intent intentApk = new Intent(Intent.ACTION_VIEW);
            intentApk.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            intentApk.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);//添加这一句表示对目标应用临时授权该Uri所代表的文件
            intentApk.setDataAndType(apkUri, "application/vnd.android.package-archive");
            context.startActivity(intentApk);
        } else {
            Intent intent = new Intent(Intent.ACTION_VIEW);
            intent.setDataAndType(Uri.fromFile(new File(FileManager.getSaveFilePath(), apkNameStr)),
                    "application/vnd.android.package-archive");
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            context.startActivity(intent);
        }
    }

    /**
     * Converts bytes to megabytes with two decimals, for example 5,242,880 bytes gives "5.00"; the
     * Handler uses it for both the received and the total figures.
     */
    private String convertToM(double data) {
        DecimalFormat df = new DecimalFormat("0.00");
        return df.format(data / 1024 /1024);
    }

    TextView tvProgress;
    TextView tvCount;
    Dialog progressDialog;
    ProgressBar progressBar;

    /**
     * 显示更新进度对话框
     */
    void showProgressDialog(String appVersionName) {
        progressDialog = new Dialog(context, R.style.DialogStyle);
        progressDialog.setCancelable(false);
        View dialog_view = LayoutInflater.from(context).inflate(R.layout.dialog_progress_load, null);
        progressDialog.setContentView(dialog_view);
        tvProgress = dialog_view.findViewById(R.id.tv_curent_progress);
        tvCount = dialog_view.findViewById(R.id.tv_count);
        progressBar = dialog_view.findViewById(R.id.pb);
        Window dialogWindow = progressDialog.getWindow();
        WindowManager.LayoutParams lp = dialogWindow.getAttributes();
        // The dialog is centered and spans the screen width minus 32dp, leaving a 16dp margin on
        // each side.
        lp.width = CommonUtil.getScreenWidth(context) - CommonUtil.dip2px(context, 32);
        dialogWindow.setGravity(Gravity.CENTER);
        dialogWindow.setAttributes(lp); // 将属性设置给窗体
        progressDialog.show();
    }
    /**
     * 保存apk文件
     */
    private File saveFile() {
        String mSavePath=FileManager.getSaveFilePath();
        File filepath = new File(mSavePath);
        // mkdir creates only the last directory level, so the parent path must already exist.
        if (!filepath.exists())
            filepath.mkdir();
        File apkfile = new File(mSavePath, apkNameStr);
        try {
            if (!apkfile.exists()) {
                apkfile.createNewFile();
            }
        } catch (IOException e) {
        }
        return apkfile;
    }
    /**
     * 是否正在加载下载数据
     */
    private boolean isLoading = false;
}
