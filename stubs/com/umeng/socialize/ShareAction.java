// Stand-in for the Umeng share SDK's share builder (com.umeng.socialize.ShareAction). No share
// SDK is present: open() shows a plain board (a list dialog of the platforms and added buttons),
// share() hands the title, text and link to the device's own share/SMS intent.
package com.umeng.socialize;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;

import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.UMImage;
import com.umeng.socialize.shareboard.SnsPlatform;
import com.umeng.socialize.utils.ShareBoardlistener;

import java.util.ArrayList;
import java.util.List;

public class ShareAction {
    private final Activity activity;
    private final List<SnsPlatform> board = new ArrayList<>();
    private UMShareListener[] listeners = new UMShareListener[0];
    private UMShareListener callback;
    private ShareBoardlistener boardListener;
    private SHARE_MEDIA platform;
    private String text = "", title = "", targetUrl = "";
    private UMImage media;

    public ShareAction(Activity activity) {
        this.activity = activity;
    }

    public ShareAction setDisplayList(SHARE_MEDIA... list) {
        for (SHARE_MEDIA m : list) {
            board.add(new SnsPlatform("umeng_socialize_" + m.name().toLowerCase(), m.getShowWord(), m));
        }
        return this;
    }

    /**
     * The icon and grayIcon names are ignored, so the board lists text only, where the Umeng share
     * board shows each added button with its icon.
     */
    public ShareAction addButton(String showWord, String keyword, String icon, String grayIcon) {
        board.add(new SnsPlatform(showWord, keyword, null));
        return this;
    }

    public ShareAction setListenerList(UMShareListener... list) {
        listeners = list;
        return this;
    }

    public ShareAction setShareboardclickCallback(ShareBoardlistener listener) {
        boardListener = listener;
        return this;
    }

    public ShareAction withTargetUrl(String url) {
        targetUrl = url == null ? "" : url;
        return this;
    }

    public ShareAction withText(String text) {
        this.text = text == null ? "" : text;
        return this;
    }

    public ShareAction withTitle(String title) {
        this.title = title == null ? "" : title;
        return this;
    }

    public ShareAction withMedia(UMImage media) {
        this.media = media;
        return this;
    }

    public ShareAction setPlatform(SHARE_MEDIA platform) {
        this.platform = platform;
        return this;
    }

    public ShareAction setCallback(UMShareListener listener) {
        callback = listener;
        return this;
    }

    /** Shows the board; a pick goes to the board callback, or else is shared at once. */
    public void open() {
        String[] names = new String[board.size()];
        for (int i = 0; i < names.length; i++) {
            names[i] = board.get(i).mKeyword;
        }
        new AlertDialog.Builder(activity).setTitle("分享到").setItems(names, (dialog, which) -> {
            SnsPlatform sns = board.get(which);
            if (boardListener != null) {
                boardListener.onclick(sns, sns.mPlatform);
            } else if (sns.mPlatform != null) {
                setPlatform(sns.mPlatform).share();
            }
        }).show();
    }

    public void share() {
        String body = (text + " " + targetUrl).trim();
        Intent intent;
        if (platform == SHARE_MEDIA.SMS) {
            intent = new Intent(Intent.ACTION_SENDTO, Uri.parse("smsto:")).putExtra("sms_body", body);
        } else {
            intent = new Intent(Intent.ACTION_SEND).setType("text/plain")
                    .putExtra(Intent.EXTRA_SUBJECT, title).putExtra(Intent.EXTRA_TEXT, body);
        }
        try {
            activity.startActivity(intent);
            // Success is reported as soon as the share activity starts, not when the share
            // completes as in the Umeng SDK, onCancel is never called, and the image given to
            // withMedia is not sent.
            for (UMShareListener l : targets()) l.onResult(platform);
        } catch (ActivityNotFoundException e) {
            for (UMShareListener l : targets()) l.onError(platform, e);
        }
    }

    private List<UMShareListener> targets() {
        List<UMShareListener> all = new ArrayList<>();
        if (callback != null) all.add(callback);
        for (UMShareListener l : listeners) if (l != null && l != callback) all.add(l);
        return all;
    }
}
