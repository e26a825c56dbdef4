/*
 * Pushes Wi-Fi station settings to a device reached over UDP at the IP given in the "ip" extra.
 * onCreate opens a UdpUnicast, wraps it in an ATCommand, and starts switching the device into
 * command mode on a background thread. When the listener reports that command mode was entered, a
 * second thread sends the SSID and key from the "wifiName" and "wifiPass" extras, followed by the
 * mode and exit commands. When entry fails, mHandler retries after five seconds. The fields
 * resultCode and mIsSwitching are shared by the listener callbacks, enterCMDMode and closeActions,
 * and they decide which switches may start and what teardown runs.
 */
package com.synetec.handscanner.wifidevice.setting;

import android.app.NotificationManager;
import android.content.BroadcastReceiver;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;

import com.synetec.fiveshuttlebus.R;
import com.synetec.handscanner.ui.BaseActivity;
import com.synetec.handscanner.util.ToastUtil;
import com.synetec.handscanner.wifidevice.model.ATCommand;
import com.synetec.handscanner.wifidevice.model.ATCommandListener;
import com.synetec.handscanner.wifidevice.model.NetworkProtocol;
import com.synetec.handscanner.wifidevice.model.TransparentTransmission;
import com.synetec.handscanner.wifidevice.model.TransparentTransmissionListener;
import com.synetec.handscanner.wifidevice.net.UdpUnicast;
import com.synetec.handscanner.wifidevice.utils.Utils;

import java.text.SimpleDateFormat;

public class PrintSettingDialogActivity extends BaseActivity {

    private static final String TAG = "HF-A11 | PrintSetting";
    private static final int MODE_NONE = 0;
    private static final int MODE_CMD = 1;
    private static final int MODE_TTS = 2;
    private boolean mWiFiConnected;
    private BroadcastReceiver mWifiBroadcastReceiver;
    private NotificationManager mNotificationManager;
    private int mNotificationId;
    /**
     * Set while a mode switch is in flight and cleared by the callback that ends it, so
     * enterCMDMode cannot start a second switch before the first reports back.
     */
    private boolean mIsSwitching;
    public String mIP;
    private int mUdpPort;
    private UdpUnicast mUdpUnicast;
    private ATCommand mATCommand;
    private TransparentTransmission mTTransmission;
    private long mLastCMD;
    private SimpleDateFormat mDateFormat;
    private ATCommandListener mATCommandListener;
    private long mLastTest;
    private static final int RESULT_ENTER_CMD_OK = 1;
    private static final int RESULT_ENTER_CMD_NOK = 2;
    private static final int RESULT_EXIT_CMD_OK = 3;
    private static final int RESULT_EXIT_CMD_NOK = 4;
    private static final int RESULT_TTS_OK = 5;
    private static final int RESULT_TTS_NOK = 6;
    /**
     * Outcome of the last mode switch, holding -1 until the first callback arrives; enterCMDMode
     * and closeActions branch on it.
     */
    private int resultCode;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_print_setting_dialog);
        mIP = getIntent().getStringExtra("ip");
        mUdpPort = Utils.getUdpPort(this);
        mWiFiConnected = true;
        resultCode = -1;
        mDateFormat = new SimpleDateFormat("HH:mm:ss");
        mNotificationManager = (NotificationManager) getSystemService(NOTIFICATION_SERVICE);
        mUdpUnicast = new UdpUnicast(mIP, mUdpPort);
        mUdpUnicast.open();
        mATCommand = new ATCommand(mUdpUnicast);
        mATCommandListener = new ATCommandListener() {

            @Override
            public void onResponse(String response) {

                ToastUtil.showToast(response);
            }

            @Override
            public void onReload(boolean ok) {
                mIsSwitching = false;
            }

            @Override
            public void onReset(boolean ok) {
                mIsSwitching = false;
            }

            // Records the outcome first, so enterCMDMode and closeActions see it even while the
            // sending thread below is still running.
            @Override
            public void onEnterCMDMode(boolean ok) {
                resultCode = ok ? RESULT_ENTER_CMD_OK : RESULT_ENTER_CMD_NOK;
                if (ok) {
                    // Runs on its own thread so the UDP sends do not block the callback. The
                    // commands go out in this fixed order: SSID and key come before AT+WMODE=STA,
                    // and AT+Q is sent last.
                    new Thread() {
                        public void run() {
                            try {
                                mLastCMD = System.currentTimeMillis();
                                mATCommand.send("AT+\r");
                                mATCommand.send(Utils.gernerateCMD("+ok"));
                                mATCommand.send(Utils.gernerateCMD("AT+WSSSID=" + getIntent().getStringExtra("wifiName")));
                                mATCommand.send(Utils.gernerateCMD("AT+WSKEY=WPA2PSK,AES," + getIntent().getStringExtra("wifiPass")));
                                mATCommand.send(Utils.gernerateCMD("AT+WMODE=STA"));
                                mATCommand.send(Utils.gernerateCMD("AT+Z"));
                                mATCommand.send(Utils.gernerateCMD("AT+Q"));
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        }
                    }.start();
                } else {
                    // Message 0 is MODE_NONE, which calls enterCMDMode again. resultCode is now
                    // RESULT_ENTER_CMD_NOK, which enterCMDMode accepts, and mIsSwitching is
                    // cleared below before the delay ends, so a failure retries every five seconds
                    // until the activity is destroyed.
                    mHandler.sendEmptyMessageDelayed(0, 5000);
                    ToastUtil.showToast(PrintSettingDialogActivity.this, "初始化失败...，请确认步骤参数重试！");
                }
                mIsSwitching = false;
            }

            @Override
            public void onExitCMDMode(boolean ok, NetworkProtocol network) {
                resultCode = ok ? RESULT_EXIT_CMD_OK : RESULT_EXIT_CMD_NOK;
                if (ok) {
                    // For UDP, or when the device reports itself as "Server", the transparent link
                    // is pointed at the same IP used for AT commands; otherwise the protocol keeps
                    // its own address.
                    if (network.getProtocol().equals("UDP")) {
                        network.setIp(mIP);
                    } else if (network.getServer().equals("Server")) {
                        network.setIp(mIP);
                    }
                    mTTransmission.setProtocol(network);
                    if (mTTransmission.init()) {
                        mTTransmission.open();
                    } else {
                        // A failed init is recorded as RESULT_TTS_NOK and ends the switch here
                        // because no open is attempted. That code lets a later enterCMDMode start
                        // again.
                        resultCode = RESULT_TTS_NOK;
                        mIsSwitching = false;
                    }
                } else {
                    mIsSwitching = false;
                }
            }

            @Override
            public void onSendFile(boolean ok) {
                mIsSwitching = false;
            }

            @Override
            public void onResponseOfSendFile(String response) {
                ToastUtil.showToast(response);
            }
        };
        mATCommand.setListener(mATCommandListener);
        mTTransmission = new TransparentTransmission();
        mTTransmission.setListener(new TransparentTransmissionListener() {

            @Override
            public void onReceive(byte[] data, int length) {
                ToastUtil.showToast(Utils.gernerateEchoText(Utils.RESPONSE_TTS, new String(data, 0, length)));
            }

            @Override
            public void onOpen(boolean ok) {
                if (ok) {
                    resultCode = RESULT_TTS_OK;
                }
                mIsSwitching = false;
            }
        });
        enterCMDMode();
        getIsClientOrSet();
    }

    /**
     * Starts a switch only when none is running and resultCode is -1, RESULT_EXIT_CMD_OK,
     * RESULT_TTS_NOK, RESULT_ENTER_CMD_NOK or RESULT_TTS_OK; with RESULT_ENTER_CMD_OK or
     * RESULT_EXIT_CMD_NOK it does nothing. An open transparent link is closed first.
     * mATCommand.enterCMDMode runs on a new thread, and its outcome arrives through
     * onEnterCMDMode.
     */
    private void enterCMDMode() {
        if (!mIsSwitching) {
            if (resultCode == -1 || resultCode == RESULT_EXIT_CMD_OK || resultCode == RESULT_TTS_NOK || resultCode == RESULT_ENTER_CMD_NOK || resultCode == RESULT_TTS_OK) {
                mIsSwitching = true;
                if (resultCode == RESULT_TTS_OK) {
                    mTTransmission.close();
                }
                new Thread(new Runnable() {
                    @Override
                    public void run() {
                        mATCommand.enterCMDMode();
                    }
                }).start();
            }
        }
    }


    @Override
    public void onDestroy() {
        super.onDestroy();
        // Drops any pending MODE_NONE retry before teardown, so a delayed message cannot call
        // enterCMDMode after the socket is closed.
        if (mHandler != null) {
            mHandler.removeCallbacksAndMessages(null);
        }
        closeActions();
    }

    private void closeActions() {
        if (mUdpUnicast != null) {
            // 1 is RESULT_ENTER_CMD_OK. resultCode keeps that value after a successful entry, so
            // AT+Q is sent on the raw socket whenever command mode was entered and nothing later
            // changed the code.
            if (resultCode == 1) {
                mUdpUnicast.send("AT+Q" + "\r");
            }
            mUdpUnicast.close();
        }
        if (resultCode == RESULT_TTS_OK) {
            if (mTTransmission != null) {
                mTTransmission.close();
            }
        }

    }

    public Handler mHandler;

    /**
     * mHandler stays null until this runs. what 0 (MODE_NONE) toasts and retries command mode;
     * what 1 (MODE_CMD) shows progress and sends the station-mode and exit commands straight from
     * the handler.
     */
    public void getIsClientOrSet() {
        mHandler = new Handler() {
            @Override
            public void handleMessage(Message msg) {
                super.handleMessage(msg);
                switch (msg.what) {
                    case MODE_NONE:
                        ToastUtil.showToast(PrintSettingDialogActivity.this, "初始化失败...，请确认步骤参数重试！");
                        enterCMDMode();
                        break;
                    case MODE_CMD:
                        showLoadDialog("初始化成功，正在发送指令...");
                        ToastUtil.showmToast(PrintSettingDialogActivity.this, "初始化成功，正在发送指令...");
                        mLastCMD = System.currentTimeMillis();
                        mATCommand.send(Utils.gernerateCMD("AT+WMODE=STA"));
                        mATCommand.send(Utils.gernerateCMD("AT+Q"));
                        break;
                }
            }
        };
    }
}
