/*
 * Printer setup screen with two paths. Tapping a paired Bluetooth device finds or frees a slot in
 * the DeviceConnFactoryManager array and opens a connection there. On success the slot and name go
 * into the static id and buleName fields, which outlive this activity instance. Adding a WiFi
 * printer instead merges the entered IP and port into the JSON list stored under WIFILIST. Both
 * paths write ISWIFIORBILLS and finish with RESULT_OK, while failures show a toast and keep the
 * screen open.
 */
package com.synetec.handscannerupdate.market.blue_print_new;

import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.synetec.fiveshuttlebus.R;
import com.synetec.handscanner.http.Constant;
import com.synetec.handscanner.ui.BaseActivity;
import com.synetec.handscanner.util.SharedPreferencesHelper;
import com.synetec.handscanner.util.StringUtil;
import com.synetec.handscanner.util.ToastUtil;
import com.synetec.handscannerupdate.market.blue_print_new.util.DeviceConnFactoryManager;
import com.synetec.handscannerupdate.mymodle.WifiPrintModle;

import java.util.ArrayList;
import java.util.List;

/**
 * 打印机设置：选择已配对的蓝牙打印机连接，或添加 WIFI 打印机（IP、端口）。
 * A Bluetooth printer is connected in slot id of DeviceConnFactoryManager and kept as the current
 * one (id, buleName). The choice is stored under ISWIFIORBILLS ("WIFI" / "BILLS"); a WiFi printer
 * also goes into WIFILIST as the selected entry.
 */
public class PrintDeviceUpdateActivity extends BaseActivity implements View.OnClickListener, AdapterView.OnItemClickListener {
    public static final String TYPE_KEY = "TYPE_KEY";

    /** 当前打印机在 DeviceConnFactoryManager 中的序号 */
    public static int id = 0;
    /** 当前蓝牙打印机名称 */
    public static String buleName;

    RelativeLayout rl_back;
    TextView title, tv_state, tv_wifi_add;
    EditText et_name, et_ip, et_port;
    ListView listView;
    List<BluetoothDevice> devices = new ArrayList<>();
    SharedPreferencesHelper sp;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_u_print_device);
        sp = new SharedPreferencesHelper(this);
        rl_back = (RelativeLayout) findViewById(R.id.rl_back);
        title = (TextView) findViewById(R.id.title);
        title.setText("打印机设置");
        tv_state = (TextView) findViewById(R.id.tv_state);
        listView = (ListView) findViewById(R.id.listView);
        et_name = (EditText) findViewById(R.id.et_name);
        et_ip = (EditText) findViewById(R.id.et_ip);
        et_port = (EditText) findViewById(R.id.et_port);
        tv_wifi_add = (TextView) findViewById(R.id.tv_wifi_add);
        rl_back.setOnClickListener(this);
        tv_wifi_add.setOnClickListener(this);
        listView.setOnItemClickListener(this);

        BluetoothAdapter adapter = BluetoothAdapter.getDefaultAdapter();
        List<String> rows = new ArrayList<>();
        // The bonded-device query sits in try because it can throw SecurityException. On that path
        // devices is cleared, so the list stays empty.
        try {
            if (adapter == null) {
                ToastUtil.showToast(this, "不支持蓝牙的设备");
            } else if (!adapter.isEnabled()) {
                ToastUtil.showToast(this, "请先打开蓝牙");
            } else {
                devices.addAll(adapter.getBondedDevices());
            }
            // Rows are built in the same order as devices, so a list position indexes straight
            // into devices in onItemClick. The newline puts the name and the address on separate
            // lines.
            for (BluetoothDevice device : devices) {
                rows.add(StringUtil.parseEmpty(device.getName()) + "\n" + device.getAddress());
            }
        } catch (SecurityException e) {
            // Android 12+: the nearby-devices permission was not granted
            devices.clear();
            ToastUtil.showToast(this, "请允许蓝牙权限");
        }
        listView.setAdapter(new ArrayAdapter<>(this, android.R.layout.simple_list_item_1, rows));
        showState();
    }

    private void showState() {
        // Only slot id is checked, so a printer connected in any other slot is reported as not
        // connected.
        DeviceConnFactoryManager manager = DeviceConnFactoryManager.getDeviceConnFactoryManagers()[id];
        // A stored WIFI choice takes priority: the state reads WIFI even while slot id holds a
        // live Bluetooth connection.
        if (StringUtil.isSame(sp.getString(Constant.ISWIFIORBILLS), Constant.WIFI)) {
            tv_state.setText("当前：WIFI打印机");
        } else if (manager != null && manager.isConnected()) {
            tv_state.setText("当前：蓝牙 " + StringUtil.parseEmpty(buleName));
        } else {
            tv_state.setText("未连接打印机");
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.rl_back:
                finish();
                break;
            case R.id.tv_wifi_add:
                addWifiPrinter();
                break;
        }
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long itemId) {
        final BluetoothDevice device = devices.get(position);
        DeviceConnFactoryManager[] managers = DeviceConnFactoryManager.getDeviceConnFactoryManagers();
        // Scans every slot for one already bound to this device's MAC address; if several match,
        // the highest index is kept.
        int slot = -1;
        for (int i = 0; i < managers.length; i++) {
            if (managers[i] != null && StringUtil.isSame(managers[i].getMacAddress(), device.getAddress())) {
                slot = i;
            }
        }
        // A live connection is reused as it stands, so no second port is opened to the same
        // printer.
        if (slot >= 0 && managers[slot].isConnected()) {
            // 已连接：设为当前打印机
            connected(slot, managers[slot].getName());
            return;
        }
        // Scanning downward and overwriting leaves slot at the lowest empty index; for example,
        // with slots 1 and 3 empty it ends at 1. With no empty slot, slot keeps the matching
        // disconnected slot, or -1 if nothing matched.
        for (int i = managers.length - 1; i >= 0; i--) {
            if (managers[i] == null) {
                slot = i;
            }
        }
        // Every slot is held by another printer, so the current slot id is closed and reused for
        // the new device.
        if (slot < 0) {
            slot = id;
            managers[slot].closePort();
        }
        // Copied into a final local because the connect callback needs the slot.
        final int newId = slot;
        showLoadDialog();
        new DeviceConnFactoryManager(newId, StringUtil.parseEmpty(device.getName()), device.getAddress())
                .openPort(new DeviceConnFactoryManager.OnConnectListener() {
                    @Override
                    public void onConnect(DeviceConnFactoryManager manager, boolean success) {
                        dismissLoadDialog();
                        // Only a successful connection changes the current slot; on failure, id
                        // and buleName keep their old values.
                        if (success) {
                            connected(newId, manager.getName());
                        } else {
                            ToastUtil.showToast(PrintDeviceUpdateActivity.this, "连接打印机失败，请重试！");
                        }
                    }
                });
    }

    private void connected(int slot, String name) {
        // Records the new current printer in the static fields, marks printing as Bluetooth, and
        // closes with RESULT_OK.
        id = slot;
        buleName = name;
        sp.putString(Constant.ISWIFIORBILLS, Constant.BILLS);
        ToastUtil.showToast(this, "已连接打印机：" + name);
        setResult(RESULT_OK);
        finish();
    }

    private void addWifiPrinter() {
        String ip = et_ip.getText().toString().trim();
        String port = et_port.getText().toString().trim();
        String name = et_name.getText().toString().trim();
        // Only the IP is required; an empty name is replaced by the IP further down.
        if (StringUtil.isEmpty(ip)) {
            ToastUtil.showToast(this, "请输入打印机IP地址");
            return;
        }
        // A port that fails StringUtil.isMatches is rejected, and the toast asks for digits only.
        if (!StringUtil.isMatches(port)) {
            ToastUtil.showToast(this, "端口必须为纯数字！");
            return;
        }
        List<WifiPrintModle> list = null;
        // Only a non-empty stored value is parsed; when nothing is stored or Gson returns null, a
        // new empty list is used.
        if (!"".equals(sp.getString(Constant.WIFILIST))) {
            list = new Gson().fromJson(sp.getString(Constant.WIFILIST), new TypeToken<List<WifiPrintModle>>() {
            }.getType());
        }
        if (list == null) {
            list = new ArrayList<>();
        }
        WifiPrintModle selected = null;
        // One pass clears every selection and finds the entry with the same IP and port, so adding
        // a known printer again updates it instead of duplicating it. Example: the list holds P1
        // (IP a, port 9100, selected) and P2; entering a and 9100 reuses P1, which ends up
        // selected, and leaves P2 unselected.
        for (WifiPrintModle modle : list) {
            modle.isSelect = false;
            if (StringUtil.isSame(modle.ip, ip) && StringUtil.isSame(modle.port, port)) {
                selected = modle;
            }
        }
        if (selected == null) {
            selected = new WifiPrintModle();
            list.add(selected);
        }
        // The whole list is written back afterwards, so the cleared flags on the other entries are
        // saved as well.
        selected.ip = ip;
        selected.port = port;
        selected.name = StringUtil.isEmpty(name) ? ip : name;
        selected.isSelect = true;
        sp.putString(Constant.WIFILIST, new Gson().toJson(list));
        // Marks printing as WIFI, which showState reports ahead of any Bluetooth connection.
        sp.putString(Constant.ISWIFIORBILLS, Constant.WIFI);
        ToastUtil.showToast(this, "已选择WIFI打印机：" + selected.name);
        setResult(RESULT_OK);
        finish();
    }
}
