/*
 * Finds devices on the current Wi-Fi by UDP broadcast and returns the chosen device's IP to the
 * caller. printIsClient builds mHandler and udpBroadcast, then queues a first scan five seconds
 * later. Each scan sends the scan command, shows a loading dialog and queues a fifteen-second
 * timeout. Replies arrive in onReceived, where decodePackets filters and deduplicates them into
 * wifiLists; they are then reported to mHandler, which refreshes the list and toasts the count.
 * The socket is opened in onStart and closed in onStop, and a local broadcast keeps the
 * current-Wi-Fi label up to date.
 */
package com.synetec.handscanner.wifidevice.setting;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.provider.Settings;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import cn.pedant.SweetAlert.SweetAlertDialog;

import com.synetec.fiveshuttlebus.R;
import com.synetec.handscanner.ui.BaseActivity;
import com.synetec.handscanner.util.CommonUtil;
import com.synetec.handscanner.util.StringUtil;
import com.synetec.handscanner.util.ToastUtil;
import com.synetec.handscanner.wifidevice.model.Module;
import com.synetec.handscanner.wifidevice.net.UdpBroadcast;
import com.synetec.handscanner.wifidevice.utils.Utils;

import java.net.DatagramPacket;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class WifiSearchListActivity extends BaseActivity implements View.OnClickListener, AdapterView.OnItemClickListener {

    public UdpBroadcast udpBroadcast;
    WifiSearchListAdapter wifiSearchListAdapter;
    ListView lv;
    TextView tv_wifiName;
    WifeBroadListener mWifeBroadcast;
    LocalBroadcastManager lbm;

    /**
     * Backing list shared with the adapter; onReceived replaces its contents, and the handler then
     * calls notifyDataSetChanged.
     */
    List<Module> wifiLists = new ArrayList<>();
    /**
     * Starts at 0, so the first scan always passes the five-second throttle in message 7.
     */
    private long lastTime;// 最后一次刷新时间

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_wifi_search_list);
        initView();
    }

    public void initView() {
        ((TextView) findViewById(R.id.title)).setText("搜索已配置打印机");
        mWifeBroadcast = new WifeBroadListener();
        lbm = LocalBroadcastManager.getInstance(this);
        IntentFilter myIntentFilter = new IntentFilter();
        // Only intents sent through LocalBroadcastManager with this action reach the receiver; it
        // is unregistered in onDestroy.
        myIntentFilter.addAction("cn.wife.changelistener");
        lbm.registerReceiver(mWifeBroadcast, myIntentFilter);

        tv_wifiName = (TextView) findViewById(R.id.tv_wifiName);
        findViewById(R.id.img_search).setVisibility(View.GONE);
        findViewById(R.id.amend).setVisibility(View.VISIBLE);
        findViewById(R.id.rl_search).setOnClickListener(this);
        findViewById(R.id.tv_cut).setOnClickListener(this);
        findViewById(R.id.rl_back).setOnClickListener(this);
        lv = (ListView) findViewById(R.id.lv);
        wifiSearchListAdapter = new WifiSearchListAdapter(this, wifiLists);
        lv.setAdapter(wifiSearchListAdapter);
        lv.setOnItemClickListener(this);
        ((TextView) findViewById(R.id.amend)).setText("搜索");
        tv_wifiName.setText("当前wifi:" + getWifiName());
        // Must run during onCreate because it assigns udpBroadcast, which onStart opens right
        // after.
        printIsClient();
    }


    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.rl_back:
                finish();
                break;
            case R.id.tv_cut:
                startActivity(new Intent(Settings.ACTION_WIFI_SETTINGS));
                break;
            case R.id.rl_search:
                // Goes through message 7, so a manual search is held to the same five-second
                // throttle as the automatic one.
                mHandler.sendEmptyMessageDelayed(7, 0);
                break;
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Drops pending scan (7) and timeout (6) messages so they never reach a destroyed
        // activity. The receiver is nulled so it is unregistered only once.
        mHandler.removeCallbacksAndMessages(null);
        if (mWifeBroadcast != null) {
            lbm.unregisterReceiver(mWifeBroadcast);
            mWifeBroadcast = null;
        }
    }


    //广播监听
    public class WifeBroadListener extends BroadcastReceiver {

        @Override
        public void onReceive(Context context, Intent intent) {
            if (tv_wifiName != null)
                tv_wifiName.setText("当前wifi:" + getWifiName());
        }
    }

    /**
     * Returns an empty string when the device is not on Wi-Fi; otherwise returns the value stored
     * under the "wifiming" key of the map from CommonUtil.geWifi.
     */
    public String getWifiName() {
        Map<String, Object> map = CommonUtil.geWifi(this);

        String wifiName = "";
        boolean isWifi = CommonUtil.isWifi(this);
        if (!isWifi) {
            wifiName = "";
        } else {
            wifiName = StringUtil.getMapValue(map, "wifiming");
        }

        return wifiName;
    }

    @Override
    public void onStart() {
        super.onStart();
        udpBroadcast.open();
    }

    @Override
    public void onStop() {
        super.onStop();
        udpBroadcast.close();
    }

    public Handler mHandler;

    public void printIsClient() {
        mHandler = new Handler() {
            @Override
            public void handleMessage(Message msg) {
                super.handleMessage(msg);
                switch (msg.what) {
                    // Message 0 means nothing usable came back. wifiLists was already cleared in
                    // onReceived, so this refresh empties the shown list.
                    case 0:
                        dismissLoadDialog();
                        wifiSearchListAdapter.notifyDataSetChanged();
                        Toast.makeText(WifiSearchListActivity.this, "没有搜索到相关打印机设备，如果操作无误，请把打印机关机再开下试试。", Toast.LENGTH_LONG).show();
                        break;
                    case 1:
                        dismissLoadDialog();
                        wifiSearchListAdapter.notifyDataSetChanged();
                        Toast.makeText(WifiSearchListActivity.this, "成功搜索到" + wifiLists.size() + "台打印机设备！", Toast.LENGTH_LONG).show();
                        break;

                    // Message 6 is the fifteen-second timeout queued by every scan, and it arrives
                    // even after a successful reply. It therefore only dismisses the dialog, and
                    // warns only when wifiLists is still empty.
                    case 6:
                        dismissLoadDialog();
                        if (wifiLists.size() == 0)
                            Toast.makeText(WifiSearchListActivity.this, "搜索打印机失败,如果连接的wifi正确，那么请把app后台杀死掉，再重新操作设置", Toast.LENGTH_LONG).show();
                        break;

                    case 7:

                        long curTime = System.currentTimeMillis();

                        // Throttle example: with lastTime 10000 and curTime 13000 the gap is 3000,
                        // which is not above 5000, so the scan is refused with a toast.
                        if (curTime - lastTime > 5000) {
                            udpBroadcast.send(Utils.getCMDScanModules(WifiSearchListActivity.this));
                            lastTime = System.currentTimeMillis();
                            showLoadDialog("正在搜索打印机设备,请耐心等耐...");
                            mHandler.sendEmptyMessageDelayed(6, 15000);
                        } else {
                            ToastUtil.showToast("点击太快了,稍后在试！");
                        }
                        break;
                }
            }
        };
        // Replies reach the UI through mHandler, created on the main thread during onCreate, so
        // adapter refreshes and toasts run there.
        udpBroadcast = new UdpBroadcast() {
            @Override
            public void onReceived(List<DatagramPacket> packets) {
                // Cleared before decoding, so each reply batch replaces the previous results
                // instead of adding to them.
                wifiLists.clear();
                if (packets == null || packets.size() == 0) {
                    mHandler.sendEmptyMessage(0);
                    return;
                }
                List<Module> list = decodePackets(packets);
                if (list == null || list.size() == 0) {
                    mHandler.sendEmptyMessage(0);
                    return;
                }
                wifiLists.addAll(list);
                mHandler.sendEmptyMessage(1);

            }
        };

        ToastUtil.showToast("正在搜索打印机...");
        // The first scan is sent automatically five seconds after the screen opens.
        mHandler.sendEmptyMessageDelayed(7, 5000);
    }

    /**
     * A payload equal to the scan command is skipped, and a repeated payload is kept once. Only
     * payloads that decode to a Module get an id, numbered from 1. For example, packets [scan, A,
     * A, B] with A and B decodable give A id 1 and B id 2; if A failed to decode, B would get id
     * 1.
     */
    private List<Module> decodePackets(List<DatagramPacket> packets) {
        List<String> _decodes = new ArrayList<String>();
        String decode;
        Module module;
        List<Module> modules = new ArrayList<Module>();
        int id = 1;
        for (DatagramPacket packet : packets) {
            // Only the first getLength() bytes of the packet buffer hold this datagram.
            decode = new String(packet.getData(), 0, packet.getLength());
            if (decode.equals(Utils.getCMDScanModules(this))) continue;
            boolean isExsit = false;
            for (String _decode : _decodes) {
                if (_decode.equals(decode)) {
                    isExsit = true;
                    break;
                }
            }
            if (isExsit) continue;
            _decodes.add(decode);
            module = Utils.decodeBroadcast2Module(decode);
            if (module != null) {
                module.setId(id++);
                modules.add(module);
            }
        }
        return modules;
    }


    @Override
    public void onItemClick(AdapterView<?> adapterView, View view, final int position, long l) {
        // The labels are swapped: the cancel button reads 确定 and runs the accept path, while the
        // confirm button reads 取消 and only dismisses.
        new SweetAlertDialog(this, SweetAlertDialog.WARNING_TYPE).
                setTitleText("确定添加此打印机到列表中，并且选中此打印机")
                .setCancelText("确定")
                .setConfirmText("取消")
                .showCancelButton(true)
                .setCancelClickListener(new SweetAlertDialog.OnSweetClickListener() {
                    @Override
                    public void onClick(SweetAlertDialog sDialog) {
                        Intent intent = new Intent();
                        // position indexes wifiLists directly, which matches the adapter built on
                        // the same list. The caller reads the IP from the "ip" extra of a
                        // RESULT_OK result.
                        intent.putExtra("ip", wifiLists.get(position).getIp());
                        setResult(RESULT_OK, intent);
                        udpBroadcast.close();
                        finish();
                        sDialog.dismiss();
                    }
                }).setConfirmClickListener(new SweetAlertDialog.OnSweetClickListener() {
            @Override
            public void onClick(final SweetAlertDialog sDialog) {
                sDialog.dismiss();
            }
        }).show();
    }

}
