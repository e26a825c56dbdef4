/*
 * Base for the app's screens. It loads the current user at creation and supplies shared helpers: a
 * reusable loading dialog, status-bar text colour, permission-result forwarding, and sound and
 * vibration for scans. Every server call builds a Paramats with one of the ACTION constants, posts
 * it through ApiCaller2 with a SimpleListener, parses the body into ReturnValue and reports
 * through one of the small callback interfaces at the end. Some calls also leave results in public
 * fields (mListSearch, mFreightType and the app* strings), which subclasses read once the callback
 * fires.
 */
package com.synetec.handscanner.ui;

import android.app.Activity;
import android.app.Dialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.media.AudioManager;
import android.media.ToneGenerator;
import android.net.ConnectivityManager;
import android.net.wifi.WifiManager;
import android.os.Build;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.GestureDetector;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.inputmethod.EditorInfo;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.synetec.fiveshuttlebus.R;
import com.synetec.handscanner.db.DataUtil;
import com.synetec.handscanner.http.ApiCaller2;
import com.synetec.handscanner.http.Constant;
import com.synetec.handscanner.http.OnHttpListener;
import com.synetec.handscanner.http.okhttp.ReturnValue;
import com.synetec.handscanner.model.Pager;
import com.synetec.handscanner.model.Paramats;
import com.synetec.handscanner.model.User;
import com.synetec.handscanner.util.CommonUtil;
import com.synetec.handscanner.util.DialogUtil;
import com.synetec.handscanner.util.FinishSelectActivity;
import com.synetec.handscanner.util.GsonUtil;
import com.synetec.handscanner.util.PermissionManger;
import com.synetec.handscanner.util.SharedPreferencesHelper;
import com.synetec.handscanner.util.StringUtil;
import com.synetec.handscanner.util.ToastUtil;
import com.synetec.handscanner.util.VibratorUtil;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * 页面基类：创建时读出当前用户（mUser），提供加载框、版本检查、权限检查、模糊查询框等公共功能
 */
public class BaseActivity extends AppCompatActivity {
    /** 服务端的动作名 */
    public static final String ACTION_APP_VERSION = "AppVersionAction.GetAppVersion";
    /**
     * Along with the constant above, these names go into Paramats.Action. The app-version and
     * new-login actions go to the data-centre URL; the others go to the URL from
     * Constant.getErpUrl.
     */
    public static final String ACTION_NEW_LOGIN = "XtUserAction.NewLogin";
    public static final String ACTION_USER_TAG = "GetUserTag";
    public static final String ACTION_MODULE_RIGHT = "UserRoleAction.GetAppUserRolePopedom";
    public static final String ACTION_FUZZY_QUERY = "CommonAction.GetFuzzyQueryList";
    public static final String ACTION_DELIVER_TYPE = "CommonAction.GetDeliverTypeList";
    /** 网络状态变化时发出的本地广播 */
    public static final String WIFI_CHANGE_ACTION = "cn.wife.changelistener";

    /**
     * Read in onCreate and null when no user is stored, which is why the server helpers below
     * substitute an empty rentid or refuse.
     */
    public User mUser;
    /**
     * Copied from mUser.userToken in onCreate and left null when there is no user.
     */
    public String userToken;
    public String userNewToken;
    public Activity mActivity;
    public Dialog loadDialog;
    public GestureDetector mDetector;
    public Dialog mfuzzyQueryDialog;
    /**
     * Rows of the latest fuzzy-query response, in the same order as the names shown in the dialog,
     * so a position passed to itemclick indexes this list directly.
     */
    public List<Map<String, Object>> mListSearch = new ArrayList<>();
    /**
     * Delivery-type rows from getDeliverTypeList, emptied before each refill and left empty on
     * failure.
     */
    public List<Map<String, Object>> mFreightType = new ArrayList<>();
    /**
     * Filled by checkAppInfo from the array loadAppVersion yields, in the order version, update
     * info, download URL, forced flag.
     */
    public String appVersionStr, appUpdateInfoStr, appDownUrlStr, appIsForced;

    /**
     * Switches read by playBeepSoundAndVibrate; both start false, so a scan is silent unless a
     * subclass turns them on.
     */
    protected boolean playBeep;
    protected boolean vibrate;
    /**
     * Created lazily by initBeepSound and released in onDestroy.
     */
    private ToneGenerator toneGenerator;
    /**
     * Non-null only between registerBroadcast and onDestroy; the null check limits each activity
     * to one receiver.
     */
    private BroadcastReceiver netReceiver;
    /**
     * Recorded by isImmersionBarEnabled and applied in onPostCreate.
     */
    private boolean darkStatusBarFont;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mActivity = this;
        // Set before any subclass code that follows super.onCreate, so subclasses can read mUser
        // and userToken in their own onCreate.
        mUser = DataUtil.findCurrentUser(this);
        if (mUser != null) {
            userToken = mUser.userToken;
        }
        mDetector = new GestureDetector(this, new GestureDetector.SimpleOnGestureListener());
        // Registers this activity with FinishSelectActivity; onDestroy removes it, so the two
        // calls must stay paired.
        FinishSelectActivity.getInstance().addActivity(this);
        // Resets the choice to light status-bar text. A subclass that wants dark text must call
        // isImmersionBarEnabled(true, ...) after super.onCreate and before onPostCreate runs.
        isImmersionBarEnabled(false, false, null);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        FinishSelectActivity.getInstance().removeActivity(this);
        // Unregistering only a registered receiver avoids the IllegalArgumentException that
        // unregisterReceiver throws for an unknown one.
        if (netReceiver != null) {
            unregisterReceiver(netReceiver);
            netReceiver = null;
        }
        if (toneGenerator != null) {
            toneGenerator.release();
            toneGenerator = null;
        }
        // A dialog still showing when the activity is destroyed would leak its window, so it is
        // closed here.
        if (loadDialog != null && loadDialog.isShowing()) {
            loadDialog.dismiss();
        }
    }

    /** 状态栏：isBarDarkFont 为 true 时用深色字（页面内容建好后生效） */
    protected void isImmersionBarEnabled(boolean isBarDarkFont, boolean isAllowInterceptTouchEvent, View titleViewId) {
        // The flag is only stored here and is read solely in onPostCreate, so calling this after
        // that point changes nothing.
        darkStatusBarFont = isBarDarkFont;
    }

    @Override
    protected void onPostCreate(Bundle savedInstanceState) {
        super.onPostCreate(savedInstanceState);
        // The light-status-bar flag exists from API 23 (M). OR-ing it into the current visibility
        // bits keeps any flags already set, and with it the system draws dark status-bar icons and
        // text.
        if (darkStatusBarFont && Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            View decor = getWindow().getDecorView();
            decor.setSystemUiVisibility(decor.getSystemUiVisibility() | View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Every result is passed on to PermissionManger after the framework's own handling.
        PermissionManger.onRequestPermissionsResult(requestCode, permissions, grantResults);
    }

    public void showLoadDialog() {
        showLoadDialog(getString(R.string.wait));
    }

    public void showLoadDialog(String msg) {
        // One dialog per activity: the first call creates it with msg, and later calls only change
        // its text through DialogUtil.setLoadingMsg.
        if (loadDialog == null) {
            loadDialog = DialogUtil.createLoadingDialog(this, msg);
        } else {
            DialogUtil.setLoadingMsg(msg);
        }
        // Showing a dialog on a finishing activity can fail with a bad window token, hence the
        // isFinishing check; a dialog that is already visible is not shown again.
        if (!loadDialog.isShowing() && !isFinishing()) {
            loadDialog.show();
        }
    }

    public void dismissLoadDialog() {
        // Same guard as in showing: nothing happens if the dialog was never created, is already
        // hidden, or the activity is finishing.
        if (loadDialog != null && loadDialog.isShowing() && !isFinishing()) {
            loadDialog.dismiss();
        }
    }

    public void showToastBottom(String msg) {
        ToastUtil.showToastBottom(this, msg, 0);
    }

    /** 下拉刷新（列表页覆盖） */
    public void onRefresh() {
    }

    /** 推送别名：保存在本地，空串为清除 */
    public void setAlias(String alias) {
        // Stored under push_alias through SharedPreferencesHelper; within this class, getUserTag
        // is the caller and passes the user ID.
        new SharedPreferencesHelper(this).putString("push_alias", StringUtil.parseEmpty(alias));
    }

    /**
     * 检查新版本：成功时填好 appVersionStr（版本号）、appUpdateInfoStr、appDownUrlStr、appIsForced
     */
    public void checkAppInfo(final BaseResult result) {
        loadAppVersion(this, new BaseResult() {
            @Override
            public void sucess(Object object) {
                // The array comes from loadAppVersion with four entries in a fixed order, and
                // reordering either side breaks this mapping. The fields are set before
                // result.sucess so that the callback can read them.
                String[] v = (String[]) object;
                appVersionStr = v[0];
                appUpdateInfoStr = v[1];
                appDownUrlStr = v[2];
                appIsForced = v[3];
                result.sucess(object);
            }

            @Override
            public void failue() {
                result.failue();
            }
        });
    }

    /**
     * 向数据中心查最新版本：成功时 result.sucess(String[]{版本号, 更新说明, 下载地址, 是否强制})
     */
    static void loadAppVersion(Context context, final BaseResult result) {
        // Sends the platform, this package's name and its version code from
        // CommonUtil.getVersionCode.
        Paramats paramats = new Paramats(ACTION_APP_VERSION);
        paramats.setParameter("apptype", "android");
        paramats.setParameter("appname", context.getPackageName());
        paramats.setParameter("versioncode", CommonUtil.getVersionCode(context));
        new ApiCaller2(new SimpleListener() {
            @Override
            public void onResponseSuccess(String body) {
                ReturnValue rv = GsonUtil.getPerson(body, ReturnValue.class);
                // A body that does not parse counts as failure, the same as a failed request.
                if (rv == null) {
                    result.failue();
                    return;
                }
                // Each field passes through StringUtil.parseEmpty before going into the array, in
                // the order checkAppInfo expects.
                result.sucess(new String[]{StringUtil.parseEmpty(rv.getDataFieldValue("version")),
                        StringUtil.parseEmpty(rv.getDataFieldValue("updateinfo")),
                        StringUtil.parseEmpty(rv.getDataFieldValue("downurl")),
                        StringUtil.parseEmpty(rv.getDataFieldValue("isforced"))});
            }

            @Override
            public void onResponseFailed(String body) {
                result.failue();
            }
        }).entrace(Constant.DATA_CENETR_URL, paramats, context, false);
    }

    /**
     * 数据中心登录校验：返回单点登录 token、公司是否要求验证、手机号、配件公司 ID
     */
    public void newLogin(String xpartsid, String code, String pwd, final ICheckTightLoginauth result) {
        Paramats paramats = new Paramats(ACTION_NEW_LOGIN);
        // Only xpartsid passes through parseEmpty; code and pwd are sent as given.
        paramats.setParameter("xpartsid", StringUtil.parseEmpty(xpartsid));
        paramats.setParameter("code", code);
        paramats.setParameter("pwd", pwd);
        new ApiCaller2(new SimpleListener() {
            @Override
            public void onResponseSuccess(String body) {
                ReturnValue rv = GsonUtil.getPerson(body, ReturnValue.class);
                // If the body does not parse, failure receives the raw body text.
                if (rv == null) {
                    result.failure(body);
                    return;
                }
                result.sucess(StringUtil.parseEmpty(rv.getDataFieldValue("logintoken")),
                        StringUtil.parseEmpty(rv.getDataFieldValue("iscompanyloginauth")),
                        StringUtil.parseEmpty(rv.getDataFieldValue("mobile")),
                        StringUtil.parseEmpty(rv.getDataFieldValue("xpartsid")));
            }

            @Override
            public void onResponseFailed(String body) {
                result.failure(body);
            }
        }).entrace(Constant.DATA_CENETR_URL, paramats, this, false);
    }

    /**
     * 取当前用户的标签（保存在本地 "usertag"），并以用户 ID 作推送别名
     */
    public void getUserTag() {
        // Reads the user again from DataUtil instead of using mUser, and stops quietly, without a
        // request, when none is stored.
        final User user = DataUtil.findCurrentUser(this);
        if (user == null) {
            return;
        }
        Paramats paramats = new Paramats(ACTION_USER_TAG, user.rentid);
        new ApiCaller2(new SimpleListener() {
            @Override
            public void onResponseSuccess(String body) {
                ReturnValue rv = GsonUtil.getPerson(body, ReturnValue.class);
                if (rv == null) {
                    return;
                }
                // Joins non-empty tag values with commas; rows tagged a, empty and b give the
                // string a,b.
                StringBuilder tags = new StringBuilder();
                List<Map<String, Object>> rows = rv.getDataTableFieldValue("table");
                for (Map<String, Object> row : rows) {
                    String tag = StringUtil.getMapValue(row, "tag");
                    if (!StringUtil.isEmpty(tag)) {
                        tags.append(tags.length() > 0 ? "," : "").append(tag);
                    }
                }
                // The tag string is saved first, and then the user ID becomes the push alias. A
                // failed request or an unparsable body changes neither.
                new SharedPreferencesHelper(BaseActivity.this).putString("usertag", tags.toString());
                setAlias(user.userid);
            }

            @Override
            public void onResponseFailed(String body) {
            }
        }).entrace(Constant.getErpUrl(this), paramats, this, false);
    }

    /**
     * 检查当前用户对某模块的某项权限（ispopedomcdoe 大于 0 为有权限）；没有权限时 failure 收到带提示的 ReturnValue
     */
    public static void checkUpdataMobileRight(Context context, User user, String moduleCode, String popedomCode, final CheckTight checkTight) {
        // Without a user no request is made; failure receives a locally built refusal JSON asking
        // the user to log in.
        if (user == null) {
            checkTight.failure(refusal("请先登录"));
            return;
        }
        Paramats paramats = new Paramats(ACTION_MODULE_RIGHT, user.rentid);
        paramats.setParameter("chainid", user.chainid);
        paramats.setParameter("userid", user.userid);
        paramats.setParameter("usertoken", user.userToken);
        paramats.setParameter("modulecode", moduleCode);
        paramats.setParameter("popedomcdoe", popedomCode);
        new ApiCaller2(new SimpleListener() {
            @Override
            public void onResponseSuccess(String body) {
                ReturnValue rv = GsonUtil.getPerson(body, ReturnValue.class);
                // Permission is granted only when the body parses and ispopedomcdoe converts to a
                // number above 0, so 1 grants and 0 refuses. Any other outcome of a successful
                // request becomes the no-permission refusal.
                if (rv != null && StringUtil.parseDouble(rv.getDataFieldValue("ispopedomcdoe")) > 0) {
                    checkTight.sucess(body);
                } else {
                    checkTight.failure(refusal("您没有该功能的权限，请联系管理员"));
                }
            }

            @Override
            public void onResponseFailed(String body) {
                // A failed request passes the server body through unchanged, unlike the refusals
                // built locally.
                checkTight.failure(body);
            }
        }).entrace(Constant.getErpUrl(context), paramats, context, false);
    }

    /**
     * Serializes a ReturnValue with State 0, the message and an empty Pager, so the local failure
     * paths always hand over a JSON string.
     */
    private static String refusal(String message) {
        ReturnValue rv = new ReturnValue();
        rv.State = 0;
        rv.Message = message;
        rv.Pager = "";
        return GsonUtil.converToJson(rv);
    }

    /**
     * 搜索框：按回车或键盘上的搜索时，内容不为空则 result.sucess(内容)，为空则 result.failue()
     */
    public static void editSearchKey(final Context context, final EditText editText, final BaseResult result) {
        editText.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // event is null when an IME action fires and non-null for a hardware Enter key.
                boolean enter = event != null && event.getKeyCode() == KeyEvent.KEYCODE_ENTER;
                // Enter produces both a key-down and a key-up. The key-up is consumed without
                // acting, so each press triggers the search once.
                if (enter && event.getAction() != KeyEvent.ACTION_DOWN) {
                    return true;
                }
                if (enter || actionId == EditorInfo.IME_ACTION_SEARCH || actionId == EditorInfo.IME_ACTION_DONE
                        || actionId == EditorInfo.IME_ACTION_GO) {
                    // The text is trimmed and the keyboard hidden before the result is reported,
                    // so a key made only of spaces reaches failue.
                    String key = editText.getText().toString().trim();
                    CommonUtil.hiddenInput(context, editText);
                    if (StringUtil.isEmpty(key)) {
                        result.failue();
                    } else {
                        result.sucess(key);
                    }
                    return true;
                }
                // Returning false for other actions leaves them to the default handling.
                return false;
            }
        });
    }

    /**
     * 网络（WiFi）变化时发本地广播 WIFI_CHANGE_ACTION
     */
    public void registerBroadcast() {
        if (netReceiver != null) {
            return;
        }
        netReceiver = new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                // Every connectivity or Wi-Fi state broadcast is relayed as WIFI_CHANGE_ACTION
                // through LocalBroadcastManager, without checking what changed.
                LocalBroadcastManager.getInstance(context).sendBroadcast(new Intent(WIFI_CHANGE_ACTION));
            }
        };
        IntentFilter filter = new IntentFilter();
        filter.addAction(ConnectivityManager.CONNECTIVITY_ACTION);
        filter.addAction(WifiManager.NETWORK_STATE_CHANGED_ACTION);
        registerReceiver(netReceiver, filter);
    }

    /**
     * 模糊查询框：按 tag 查（0 往来单位，4 物流公司，17/25/26 职员），结果放在 mListSearch；
     * 点一行 itemclick(位置)，点确定 setValue(输入的内容)，查不到 noValueListenener()
     */
    public void showCustomDialog(final int type, String current, final int tag, final HandleFullDialogItemClickEvent event) {
        // Only one fuzzy dialog is shown at a time: an open one is closed, and the field then
        // points to the new dialog.
        if (mfuzzyQueryDialog != null && mfuzzyQueryDialog.isShowing()) {
            mfuzzyQueryDialog.dismiss();
        }
        View view = LayoutInflater.from(this).inflate(R.layout.dialog_fuzzy_query, null);
        final EditText etKey = (EditText) view.findViewById(R.id.et_search_key);
        ListView lvSearch = (ListView) view.findViewById(R.id.lv_search);
        final List<String> names = new ArrayList<>();
        // names backs the adapter and is refilled in place by fuzzyQuery, so the adapter must keep
        // this same list object.
        final ArrayAdapter<String> adapter = new ArrayAdapter<>(this, android.R.layout.simple_list_item_1, names);
        lvSearch.setAdapter(adapter);
        lvSearch.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View v, int position, long id) {
                // The position refers to both names and mListSearch, which fill keeps aligned.
                event.itemclick(position);
            }
        });
        view.findViewById(R.id.tv_ok).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // OK hands over the trimmed typed text and leaves the dialog open; closing it is
                // up to the callback.
                event.setValue(etKey.getText().toString().trim());
            }
        });
        view.findViewById(R.id.tv_cancle).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Cancel closes whichever dialog mfuzzyQueryDialog holds at the time of the tap.
                mfuzzyQueryDialog.dismiss();
            }
        });
        // The prefill happens before the watcher is attached, so it fires no query; the explicit
        // fuzzyQuery call at the end does the first search.
        etKey.setText(StringUtil.parseEmpty(current));
        etKey.setSelection(etKey.getText().length());
        etKey.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                // Each edit starts a new request with the trimmed text, and each response replaces
                // the list wholesale.
                fuzzyQuery(type, tag, s.toString().trim(), names, adapter, event);
            }
        });
        mfuzzyQueryDialog = new Dialog(this, R.style.Theme_Transparent);
        mfuzzyQueryDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        mfuzzyQueryDialog.setContentView(view);
        // The dialog is not shown on a finishing activity, though the first query below is still
        // sent.
        if (!isFinishing()) {
            mfuzzyQueryDialog.show();
        }
        fuzzyQuery(type, tag, etKey.getText().toString().trim(), names, adapter, event);
    }

    private void fuzzyQuery(int type, int tag, final String keyword, final List<String> names,
                            final ArrayAdapter<String> adapter, final HandleFullDialogItemClickEvent event) {
        // With no user, an empty rentid is sent.
        Paramats paramats = new Paramats(ACTION_FUZZY_QUERY, mUser == null ? "" : mUser.rentid);
        paramats.setParameter("type", type);
        paramats.setParameter("tag", tag);
        paramats.setParameter("keyword", keyword);
        // Requests page 1 with 20 rows per page.
        paramats.Pager = new Pager(1, 20);
        new ApiCaller2(new SimpleListener() {
            @Override
            public void onResponseSuccess(String body) {
                ReturnValue rv = GsonUtil.getPerson(body, ReturnValue.class);
                // An unparsable body is treated as zero rows.
                List<Map<String, Object>> rows = rv == null ? new ArrayList<Map<String, Object>>() : rv.<Map<String, Object>>getDataTableFieldValue("table");
                fill(rows);
            }

            @Override
            public void onResponseFailed(String body) {
                fill(new ArrayList<Map<String, Object>>());
            }

            // Replaces mListSearch and names together in one pass so their indices stay aligned.
            // Each row's label is the first non-empty value of myname, username and name; for
            // example, a row with empty myname and username zhang is shown as zhang.
            private void fill(List<Map<String, Object>> rows) {
                mListSearch.clear();
                mListSearch.addAll(rows);
                names.clear();
                for (Map<String, Object> row : rows) {
                    String name = StringUtil.getMapValue(row, "myname");
                    if (StringUtil.isEmpty(name)) {
                        name = StringUtil.getMapValue(row, "username");
                    }
                    if (StringUtil.isEmpty(name)) {
                        name = StringUtil.getMapValue(row, "name");
                    }
                    names.add(name);
                }
                adapter.notifyDataSetChanged();
                // An empty result, including one from a failed request, reports noValueListenener
                // after the list has been cleared.
                if (rows.isEmpty()) {
                    event.noValueListenener();
                }
            }
        }).entrace(Constant.getErpUrl(this), paramats, this, false);
    }

    /**
     * 取送货方式（id、name）放进 mFreightType，完成后（失败时为空列表）result.sucess()
     */
    public void getDeliverTypeList(int type, int dictType, final GetDeliverTypeListRequestResult result) {
        Paramats paramats = new Paramats(ACTION_DELIVER_TYPE, mUser == null ? "" : mUser.rentid);
        paramats.setParameter("type", type);
        paramats.setParameter("dicttype", dictType);
        new ApiCaller2(new SimpleListener() {
            @Override
            public void onResponseSuccess(String body) {
                ReturnValue rv = GsonUtil.getPerson(body, ReturnValue.class);
                // Cleared before the refill so that repeated calls do not pile up rows.
                mFreightType.clear();
                if (rv != null) {
                    mFreightType.addAll(rv.getDataTableFieldValue("table"));
                }
                result.sucess();
            }

            @Override
            public void onResponseFailed(String body) {
                mFreightType.clear();
                // Callers are told sucess in every case and can tell failure apart only by
                // mFreightType being empty.
                result.sucess();
            }
        }).entrace(Constant.getErpUrl(this), paramats, this, false);
    }

    /** 扫码提示音 */
    protected void initBeepSound() {
        if (toneGenerator == null) {
            try {
                // Volume 80 on ToneGenerator's 0 to 100 scale. Construction can throw a
                // RuntimeException when audio is unavailable; the field then stays null and
                // playSound simply stays silent.
                toneGenerator = new ToneGenerator(AudioManager.STREAM_MUSIC, 80);
            } catch (RuntimeException e) {
                toneGenerator = null;
            }
        }
    }

    /** 扫码成功：响一声并震动（按 playBeep、vibrate） */
    protected void playBeepSoundAndVibrate() {
        if (playBeep) {
            playSound(0, 0);
        }
        if (vibrate) {
            // Pattern {0, 200} means no delay and then 200 ms of vibration; the third argument is
            // passed to VibratorUtil as false.
            VibratorUtil.Vibrate(this, new long[]{0, 200}, false);
        }
    }

    /** sound：0 成功，1 出错；loop 为重复次数 */
    protected void playSound(int sound, int loop) {
        initBeepSound();
        if (toneGenerator == null) {
            return;
        }
        // Sound 1 picks the NACK tone; any other value picks the plain beep.
        int tone = sound == 1 ? ToneGenerator.TONE_PROP_NACK : ToneGenerator.TONE_PROP_BEEP;
        // Runs loop + 1 times: loop 0 starts one 150 ms tone, and loop 2 makes three startTone
        // calls.
        for (int i = 0; i <= loop; i++) {
            toneGenerator.startTone(tone, 150);
        }
    }

    /** 只关心成功和失败的请求监听 */
    private abstract static class SimpleListener implements OnHttpListener {
        @Override
        public void onRequestPrepared() {
        }
    }

    /**
     * Callback pair used by checkAppInfo, loadAppVersion and editSearchKey; the method names
     * sucess and failue are what implementers must override.
     */
    public interface BaseResult {
        void sucess(Object object);

        void failue();
    }

    /**
     * Result of checkUpdataMobileRight: sucess receives the server body, and failure receives
     * either a server body or a locally built refusal JSON.
     */
    public interface CheckTight {
        void sucess(String result);

        void failure(String result);
    }

    /**
     * Receives the four newLogin fields in the order logintoken, iscompanyloginauth, mobile,
     * xpartsid, or the raw body on failure.
     */
    public interface ICheckTightLoginauth {
        void sucess(String logintoken, String iscompanyloginauth, String mobile, String xpartsid);

        void failure(String result);
    }

    /**
     * Callbacks for showCustomDialog: the typed text on OK, the row position on tap, and a notice
     * when a query returns no rows.
     */
    public interface HandleFullDialogItemClickEvent {
        void setValue(String value);

        void itemclick(int position);

        void noValueListenener();
    }

    /**
     * Signals that getDeliverTypeList has finished, whether or not the request succeeded.
     */
    public interface GetDeliverTypeListRequestResult {
        void sucess();
    }
}
