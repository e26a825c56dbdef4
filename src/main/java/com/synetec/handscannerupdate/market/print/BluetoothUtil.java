/*
 * Opens or closes a printer port through the printer service, and stores the chosen label and bill
 * printer settings in preferences as JSON. connectBluetoothDevice works as a toggle. If the port
 * is marked closed, it checks the parameters, closes any earlier port on that printer id, opens a
 * Bluetooth port and marks it open. If the port is marked open, it closes it. The open flag lives
 * in the PortParameters object passed in, so callers must reuse that same object between calls for
 * the toggle to work.
 */
package com.synetec.handscannerupdate.market.print;

import android.content.Context;
import android.os.RemoteException;
import android.widget.Toast;

import com.gprinter.aidl.GpService;
import com.gprinter.command.GpCom;
import com.gprinter.io.PortParameters;
import com.synetec.handscanner.util.GsonUtil;
import com.synetec.handscanner.util.PreferencesUtils;

public class BluetoothUtil {
	private Context mContext;
	private final String fileName = "Bluetooth";
	private final String billsPrint = "billsPrint";
	private final String barcodePrint = "barcodePrint";

	public BluetoothUtil(Context mContext) {
		super();
		this.mContext = mContext;
	}

	/**
	 * Returns true only when the port ends up open, whether newly opened or already open; every
	 * other path returns false.
	 */
	public boolean connectBluetoothDevice(GpService mGpService, int PrinterId, PortParameters mPortParam) {
		if (!mPortParam.getPortOpenState()) {
			if (CheckPortParamters(mPortParam)) {
				try {
					mGpService.closePort(PrinterId);
				} catch (RemoteException e) {
					e.printStackTrace();
				}
				// rel stays 0 if the type is not 4 or openPort throws, and that 0 is then mapped
				// into ERROR_CODE like any returned code.
				int rel = 0;
				try {
					// port type 4: bluetooth
					if (mPortParam.getPortType() == 4) {
						rel = mGpService.openPort(PrinterId, mPortParam.getPortType(), mPortParam.getBluetoothAddr(), 0);
					}
				} catch (RemoteException e) {
					e.printStackTrace();
				}
				// The returned int is used as an ordinal of ERROR_CODE, so it must lie within the
				// enum's range.
				GpCom.ERROR_CODE r = GpCom.ERROR_CODE.values()[rel];
				if (r == GpCom.ERROR_CODE.SUCCESS) {
					mPortParam.setPortOpenState(true);
					return true;
				} else if (r == GpCom.ERROR_CODE.DEVICE_ALREADY_OPEN) {
					// A port that was already open counts as connected, so it also sets the flag
					// and returns true.
					mPortParam.setPortOpenState(true);
					return true;
				} else {
					Toast.makeText(mContext, GpCom.getErrorText(r), 0).show();
				}
			} else {
				Toast.makeText(mContext, "端口参数有问题", 0).show();
			}
		} else {
			try {
				mGpService.closePort(PrinterId);
				Toast.makeText(mContext, "关闭连接", 0).show();
				mPortParam.setPortOpenState(false);
			} catch (RemoteException e) {
				e.printStackTrace();
			}
		}
		return false;
	}

	/**
	 * Type 4 needs a non-empty Bluetooth address, type 3 a non-empty IP and a non-zero port
	 * number, and type 2 a non-empty USB device name; any other type fails.
	 */
	Boolean CheckPortParamters(PortParameters portParam) {
		boolean r = false;
		int PortType = portParam.getPortType();
		// port types: 4 bluetooth, 3 network, 2 usb
		if (PortType == 4) {
			if (!portParam.getBluetoothAddr().equals(""))
				r = true;
			else
				r = false;
		} else if (PortType == 3) {
			if (!portParam.getIpAddr().equals("") && portParam.getPortNumber() != 0)
				r = true;
			else
				r = false;
		} else if (PortType == 2) {
			if (!portParam.getUsbDeviceName().equals(""))
				r = true;
			else
				r = false;
		} else {
			r = false;
		}
		return r;
	}

	/**
	 * 保存连接打印机的配置参数
	 * 
	 * @param bluetoothBean
	 * @param typePrint
	 *            ,1-标签打印机；2-票据打印机
	 */
	public void saveBluetoothDevice(BluetoothBean bluetoothBean, int typePrint) {
		PreferencesUtils mPreferencesUtils = new PreferencesUtils(mContext);
		// Any typePrint other than 1 is stored under the bill printer key.
		if (typePrint == 1) {
			mPreferencesUtils.saveData(fileName, barcodePrint, GsonUtil.converToJson(bluetoothBean));
		} else {
			mPreferencesUtils.saveData(fileName, billsPrint, GsonUtil.converToJson(bluetoothBean));
		}
	}

	/**
	 * Reads back the JSON that saveBluetoothDevice stored for any non-label printer type.
	 */
	public BluetoothBean getBillsBluetoothDevice() {
		return (BluetoothBean) GsonUtil.getPerson(PreferencesUtils.getData(mContext, fileName, billsPrint),
				BluetoothBean.class);
	}

	public BluetoothBean getBarcodeBluetoothDevice() {
		return (BluetoothBean) GsonUtil.getPerson(PreferencesUtils.getData(mContext, fileName, barcodePrint),
				BluetoothBean.class);
	}
}
