/*
 * Lists the phone's paired Bluetooth devices and lets the user pick one as a printer. onCreate
 * reads which kind of printer is being set (TYPE_KEY) and loads the saved device of that kind so
 * its row can be ticked. It then fills the list from the adapter's bonded devices. A tap saves the
 * chosen device through BluetoothUtil, switches printing to Bluetooth in shared preferences, and
 * returns RESULT_OK.
 */
package com.synetec.handscannerupdate.market;

import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.TextView;

import com.synetec.fiveshuttlebus.R;
import com.synetec.handscanner.http.Constant;
import com.synetec.handscanner.ui.BaseActivity;
import com.synetec.handscanner.util.SharedPreferencesHelper;
import com.synetec.handscannerupdate.market.adapt.MarketRowAdapter;
import com.synetec.handscannerupdate.market.print.BluetoothBean;
import com.synetec.handscannerupdate.market.print.BluetoothUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * 选择蓝牙打印机：列出已配对的设备，点一项即保存为标签打印机（TYPE_KEY 为 1）或票据打印机，
 * 打印机序号为 PRINT_TYPE_KEY。
 */
public class PrintDeviceActivity extends BaseActivity implements View.OnClickListener, AdapterView.OnItemClickListener {

    List<BluetoothDevice> devices = new ArrayList<>();
    BluetoothUtil bluetoothUtil;
    BluetoothBean saved;
    int typePrint;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_market_list);
        ((TextView) findViewById(R.id.title)).setText("选择蓝牙打印机");
        findViewById(R.id.rl_back).setOnClickListener(this);
        // Any value other than 1 is treated as the bills printer, including the default 2 used
        // when the extra is absent.
        typePrint = getIntent().getIntExtra("TYPE_KEY", 2);
        bluetoothUtil = new BluetoothUtil(this);
        // This is read once here, and the checked() callback below compares every row against it.
        saved = typePrint == 1 ? bluetoothUtil.getBarcodeBluetoothDevice() : bluetoothUtil.getBillsBluetoothDevice();

        TextView tv_content = findViewById(R.id.tv_content);
        BluetoothAdapter adapter = BluetoothAdapter.getDefaultAdapter();
        if (adapter == null) {
            tv_content.setText("不支持蓝牙的设备");
        } else if (!adapter.isEnabled()) {
            tv_content.setText("蓝牙未开启，请先开启蓝牙并配对打印机");
        } else {
            // When Bluetooth is missing or switched off, devices stays empty, so the list has no
            // rows and only the message explains why.
            devices.addAll(adapter.getBondedDevices());
            tv_content.setText(devices.isEmpty() ? "没有已配对的蓝牙设备，请先在系统设置中配对打印机" : "已配对的设备");
        }
        ListView lv = findViewById(R.id.lv);
        lv.setAdapter(new MarketRowAdapter<BluetoothDevice>(this, devices) {
            @Override
            protected String name(BluetoothDevice item) {
                return s(item.getName());
            }

            @Override
            protected String info(BluetoothDevice item) {
                return item.getAddress();
            }

            @Override
            protected Boolean checked(BluetoothDevice item) {
                // Ticks the row whose address equals the saved device's address. When nothing is
                // saved, no row is ticked, but the checkbox is still shown because a non-null
                // Boolean is returned.
                return saved != null && item.getAddress().equals(saved.address);
            }
        });
        lv.setOnItemClickListener(this);
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        BluetoothBean bean = new BluetoothBean();
        // The printer index comes from the caller's PRINT_TYPE_KEY extra, or 0 when the extra is
        // absent.
        bean.printId = getIntent().getIntExtra("PRINT_TYPE_KEY", 0);
        bean.address = devices.get(position).getAddress();
        bean.name = devices.get(position).getName();
        bluetoothUtil.saveBluetoothDevice(bean, typePrint);
        // 选了蓝牙打印机，打印走蓝牙
        new SharedPreferencesHelper(this).putString(Constant.ISWIFIORBILLS, Constant.BILLS);
        setResult(RESULT_OK);
        finish();
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.rl_back) {
            finish();
        }
    }
}
