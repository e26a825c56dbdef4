/*
 * Lists Wi-Fi modules found by a UDP scan and opens ATCommandActivity for the one tapped. At
 * creation the list is filled from modules saved in shared preferences. Tapping the refresh image
 * sends the scan command. The UdpBroadcast callback then decodes the replies, saves them over the
 * stored list and posts an empty message, so the handler rebuilds the adapter and hides the
 * progress spinner. The broadcast socket is opened in onStart and closed in onStop, and it is also
 * closed before the command screen is launched.
 */
package com.synetec.handscanner.wifidevice.setting;

import android.app.Activity;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.MotionEvent;
import android.view.View;
import android.view.Window;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.ListAdapter;
import android.widget.ListView;

import com.synetec.fiveshuttlebus.R;
import com.synetec.handscanner.wifidevice.model.Module;
import com.synetec.handscanner.wifidevice.net.UdpBroadcast;
import com.synetec.handscanner.wifidevice.utils.Utils;

import java.net.DatagramPacket;
import java.util.ArrayList;
import java.util.List;

public class DeviceListActivity extends Activity {
    private final static String TAG = "HF-A11 | DeviceListActivity";

    private ListView mIPsListView;
    private ImageView mRefreshImageView;
    private ListAdapter mAdapter;
    private UdpBroadcast udpBroadcast;
    private Handler mHandler;
    /**
     * Modules behind the adapter. Each scan swaps in a new list instead of changing this one.
     */
    private List<Module> mModules;

    /**
     * Time in ms of the last scan sent. It starts at 0, so the first tap always scans.
     */
    private long lastTime;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // This must be requested before setContentView, or Android throws. It enables the spinner
        // toggled by setProgressBarIndeterminateVisibility.
        requestWindowFeature(Window.FEATURE_INDETERMINATE_PROGRESS);
        setContentView(R.layout.device_list);

        // The handler is created here on the UI thread, so handleMessage runs there. The message
        // carries no data and only signals that mModules has been replaced.
        mHandler = new Handler() {

            @Override
            public void handleMessage(Message msg) {
                super.handleMessage(msg);

                // A new adapter is built rather than notifying the old one, because mModules now
                // points at a different list object.
                mAdapter = new ArrayAdapter<Module>(DeviceListActivity.this, R.layout.simple_list_item, mModules);
                mIPsListView.setAdapter(mAdapter);

                setProgressBarIndeterminateVisibility(false);

                if (mAdapter.getCount() == 0) {
                    Utils.toast(getApplicationContext(), getString(R.string.device_not_found));
                }
                Utils.toast(getApplicationContext(), "");
            }
        };

        udpBroadcast = new UdpBroadcast() {

            @Override
            public void onReceived(List<DatagramPacket> packets) {
                // mModules must be assigned before the message is sent, because the handler reads
                // the field when it runs.
                mModules = decodePackets(packets);
                saveDevices(mModules);
                mHandler.sendEmptyMessage(0);
            }

        };

        setupViews();
    }

    @Override
    protected void onStart() {
        super.onStart();
        // The socket stays open only between onStart and onStop, so scans work only while the
        // screen is visible.
        udpBroadcast.open();
    }

    @Override
    protected void onStop() {
        super.onStop();
        udpBroadcast.close();
    }

    private void setupViews() {
        mRefreshImageView = (ImageView) findViewById(R.id.imageView1);
        mIPsListView = (ListView) findViewById(R.id.listView1);      

        mRefreshImageView.setOnTouchListener(new View.OnTouchListener() {

            @Override
            public boolean onTouch(View v, MotionEvent event) {

                // The image swaps on press and on release; a scan is considered only on release.
                if (event.getAction() == MotionEvent.ACTION_DOWN) {
                    mRefreshImageView.setImageResource(R.drawable.refresh_2);

                } else if (event.getAction() == MotionEvent.ACTION_UP) {
                    mRefreshImageView.setImageResource(R.drawable.refresh_1);

                    // Scans are limited to one per 5000 ms. For example, a release 3 s after the
                    // last scan only restores the image. lastTime moves only when a scan is
                    // actually sent, so extra taps do not extend the wait.
                    if (System.currentTimeMillis() - lastTime > 5000) {
                        setProgressBarIndeterminateVisibility(true);
                        udpBroadcast.send(Utils.getCMDScanModules(DeviceListActivity.this));
                        lastTime = System.currentTimeMillis();
                    }
                }

                return true;
            }
        });

        mIPsListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {

            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // The socket is closed before the command screen starts, ahead of the onStop
                // close.
                udpBroadcast.close();			
                // The module is read from the current adapter, so the position matches the row
                // shown.
                String ip = ((Module) mAdapter.getItem(position)).getIp();
                Intent intent = new Intent(DeviceListActivity.this, ATCommandActivity.class);
                intent.putExtra("ip", ip);
                startActivity(intent);
            }
        });

        // Saved results from the previous scan are shown before any new scan; if nothing is saved,
        // the list starts empty.
        mModules = loadDevices();
        mAdapter = new ArrayAdapter<Module>(DeviceListActivity.this, R.layout.simple_list_item, mModules);
        mIPsListView.setAdapter(mAdapter);
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        MenuInflater menuInflater = new MenuInflater(this);
        menuInflater.inflate(R.menu.main, menu);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        return super.onOptionsItemSelected(item);
    }

    /**
     * Turns the raw replies into modules numbered from 1 in arrival order. A reply that
     * decodeBroadcast2Module rejects (null) takes no id, so ids stay contiguous. For example,
     * replies A, A, bad, B give A id 1 and B id 2.
     */
    private List<Module> decodePackets(List<DatagramPacket> packets) {
        List<String> broadcasts = new ArrayList<String>();
        List<Module> modules = new ArrayList<Module>();
        int id = 1;
        // skip our own scan command echo and duplicate replies
        packetLoop:
        for (DatagramPacket packet : packets) {
            // The text is decoded with the platform default charset, up to getLength. The buffer
            // may be larger than the payload.
            String broadcast = new String(packet.getData(), 0, packet.getLength());
            if (broadcast.equals(Utils.getCMDScanModules(this))) {
                continue;
            }
            for (String broadcastInList : broadcasts) {
                if (broadcastInList.equals(broadcast)) {
                    continue packetLoop;
                }
            }
            // The text is recorded before decoding, so a repeat of an undecodable reply is skipped
            // too.
            broadcasts.add(broadcast);
            Module module = Utils.decodeBroadcast2Module(broadcast);
            if (module != null) {
                module.setId(id);
                modules.add(module);
                id++;
            }
        }
        return modules;
    }

    /**
     * Writes each module under index-suffixed keys plus module_count. Keys left over from a longer
     * earlier list stay in the file but are ignored, because loadDevices reads only module_count
     * entries. commit writes synchronously.
     */
    private void saveDevices(List<Module> modules) {
        SharedPreferences.Editor editor = getSharedPreferences("module_list", 0).edit();
        int i = 0;
        if (modules.size() > 0) {
            for (Module module : modules) {
                editor.putInt("id_" + i, module.getId());
                editor.putString("ip_" + i, module.getIp());
                editor.putString("mac_" + i, module.getMac());
                editor.putString("moduleid_" + i, module.getModuleID());
                i++;
            }
            editor.putInt("module_count", modules.size());
            editor.commit();
        } else {
            // An empty scan clears the whole file, so module_count later reads as its default of
            // 0.
            editor.clear().commit();
        }
    }

    /**
     * Rebuilds the list from the saved keys. Missing values fall back to -1 for the id and null
     * for the strings. With no saved data the count is 0 and an empty list is returned.
     */
    private List<Module> loadDevices() {
        List<Module> list = new ArrayList<Module>();
        SharedPreferences prefers = getSharedPreferences("module_list", 0);
        int count = prefers.getInt("module_count", 0);
        for (int i = 0; i < count; i++) {
            Module module = new Module();
            module.setId(prefers.getInt("id_" + i, -1));
            module.setIp(prefers.getString("ip_" + i, null));
            module.setMac(prefers.getString("mac_" + i, null));
            module.setModuleID(prefers.getString("moduleid_" + i, null));
            list.add(module);
        }
        return list;
    }
}
