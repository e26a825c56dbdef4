/*
 * Holds the WiFi module conventions and small helpers. It provides the scan command, the module
 * host and port read from one system property, parsing of scan replies into Module, and formatting
 * of commands and echo lines.
 */
package com.synetec.handscanner.wifidevice.utils;

import android.content.Context;
import android.text.TextUtils;
import android.widget.Toast;

import com.synetec.handscanner.wifidevice.model.Module;

/**
 * WiFi 打印模块的约定：扫描口令、UDP 端口、回复格式 "IP,MAC,型号"、AT 指令以回车结尾。
 * 模块的地址只有一个设置：系统属性 fiveshuttlebus.wifimodule（"主机" 或 "主机:端口"，默认 127.0.0.1，
 * 端口默认 48899）；扫描发到这个地址，在真实网络里把它设成广播地址即可。
 */
public class Utils {

    public static final String SETTING = "fiveshuttlebus.wifimodule";
    public static final int DEFAULT_UDP_PORT = 48899;
    public static final String CMD_SCAN_MODULES = "HF-A11ASSISTHREAD";
    public static final int RESPONSE_CMD = 1;
    public static final int RESPONSE_TTS = 2;

    public static String getCMDScanModules(Context context) {
        return CMD_SCAN_MODULES;
    }

    /** 扫描包发往的主机 */
    public static String getModuleHost() {
        // Takes the part before the last colon, e.g. "myhost:9000" gives "myhost"; colon > 0 means
        // a setting that starts with a colon is returned whole.
        String setting = System.getProperty(SETTING, "127.0.0.1").trim();
        int colon = setting.lastIndexOf(':');
        return colon > 0 ? setting.substring(0, colon) : setting;
    }

    public static int getUdpPort(Context context) {
        String setting = System.getProperty(SETTING, "127.0.0.1").trim();
        int colon = setting.lastIndexOf(':');
        // An unparsable port such as "myhost:abc", or a setting without a colon, falls back to
        // 48899.
        if (colon > 0) {
            try {
                return Integer.parseInt(setting.substring(colon + 1));
            } catch (NumberFormatException ignored) {
            }
        }
        return DEFAULT_UDP_PORT;
    }

    /**
     * 模块对扫描口令的回复 "192.168.1.10,ACCF23000000,HF-A11" -> Module；不是这个格式返回 null。
     */
    public static Module decodeBroadcast2Module(String broadcast) {
        if (broadcast == null) {
            return null;
        }
        String[] parts = broadcast.trim().split(",");
        // Needs at least an IP and a MAC, and the IP must be four dot-separated groups of one to
        // three digits; the numeric range of each group is not checked.
        if (parts.length < 2 || !parts[0].matches("\\d{1,3}(\\.\\d{1,3}){3}")) {
            return null;
        }
        Module module = new Module();
        module.setIp(parts[0]);
        module.setMac(parts[1]);
        // The model ID is optional and becomes an empty string when absent; fields beyond the
        // third are ignored.
        module.setModuleID(parts.length > 2 ? parts[2] : "");
        return module;
    }

    public static String gernerateCMD(String cmd) {
        // Module commands must end with a carriage return.
        return cmd + "\r";
    }

    public static String gernerateEchoText(int type, String text) {
        return (type == RESPONSE_TTS ? "透传 << " : "指令 << ") + text;
    }

    public static void toast(Context context, String text) {
        // Null or empty text shows no toast.
        if (!TextUtils.isEmpty(text)) {
            Toast.makeText(context, text, Toast.LENGTH_SHORT).show();
        }
    }
}
