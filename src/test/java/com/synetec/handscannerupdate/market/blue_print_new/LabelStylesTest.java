/*
 * Calls every box-label and logistics-label style method of BluetoothPrintStyleUpdateUtil by
 * reflection, once over the open Bluetooth port and once over a WiFi PrinterBean, and captures the
 * text that reaches a printer speaking TSC. printed() clears the capture, runs one style and waits
 * until the received text stops growing after a complete label. check() then compares the label's
 * single SIZE line with the width and height passed, looks for the model's customer or docno text,
 * and requires both forms to carry the same fields. The test logs in, creates the printer and
 * opens the Bluetooth port before the loops, and close() shuts every port and the printer
 * afterwards.
 */
package com.synetec.handscannerupdate.market.blue_print_new;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.gprinter.aidl.GpService;
import com.synetec.fiveshuttlebus.examine_goods.LogisticsPrintModle;
import com.synetec.handscannerupdate.basis.prints.PrinterBean;
import com.synetec.handscannerupdate.market.blue_print_new.util.DeviceConnFactoryManager;
import com.synetec.handscannerupdate.mymodle.PrintInfoModle;
import com.synetec.testsupport.AppRun;

import org.junit.After;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.util.HashMap;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import printerstandin.PrinterStandIn;

/**
 * Every box-label and logistics-label style, in its Bluetooth form (the current connection) and its
 * WiFi form (a PrinterBean), builds one label of its own size that carries the model's text.
 */
@RunWith(RobolectricTestRunner.class)
public class LabelStylesTest {
    /** style method, width, height (cm), as the print dialog calls them. */
    private static final String BOX = "sendLabel 8 6,sendLabel_8_5 8 5,sendLabel_8_5_NC 8 5,sendLabel_10_8_RW1 10 8,"
            + "sendLabel_10_8_RW2 10 8,sendLabel_8_6_SLS 8 6,sendLabel_10_8_HJ 10 8,sendLabel_10_8_RZ 10 8,"
            + "sendLabel_15_10_HJ 15 10,sendLabel_9_5 9 5,sendLabel_7_5_MZ 7 5,sendLabel_6_4 6 4,sendLabel_8_5_GX 8 5,"
            + "sendLabel_10_8_YC 10 8,sendLabel_10_8_TZ 10 8,sendLabel_10_7_HL 10 7,sendLabel_10_8_YH 10 8,"
            + "sendLabel_10_8_YD 10 8,sendLabel_10_8_FM 10 8,sendLabel_10_8_SF 10 8,sendLabel_10_8_SF_9 10 8,"
            + "sendLabel_10_8_XA 10 8,sendLabel_10_8_11 10 8,sendLabel_10_8_12 10 8,sendLabel_10_7_HLJJ 10 7,"
            + "sendLabel_10_7_YD 10 7,sendLabel_10_7_X2 10 7,sendLabel_8_6_FM 8 6,sendLabel_8_6_FM1 8 6,"
            + "sendLabel_8_6_MW 8 6,sendLabel_10_5_J 10 5,sendLabel_10_5_1 10 5,sendLabel_10_10_1 10 10";
    /**
     * Each row names a suffix appended to "sendLabelLogisitcs"; e.g. "_10_8 10 8" calls
     * sendLabelLogisitcs_10_8 with width 10 and height 10 8's second value 8.
     */
    private static final String LOGISTICS = "_10_8 10 8,_7_4 7 4,_7_6_hkbf 7 6,_8_5 8 5,_8_5_1 8 5,_10_7RSB 10 7,"
            + "_10_7JSL 10 7,_7_9QY 7 9,_9_6RC 9 6,_10_8XX 10 8,_10_8XX1 10 8,_10_8ZHTD 10 8,_10_8ZHTD_X1 10 8,"
            + "_10_8XYD 10 8,_10_8XYD1 10 8,_10_10XYD 10 10,_10_10DC 10 10,_10_10DC_X 10 10,_10_10XFQP 10 10,"
            + "_10_10HX 10 10,_10_10QH 10 8,_12_10TY 12 10,_10_12TY 10 12";

    @Rule
    public AppRun app = new AppRun();
    /**
     * Receives what each style sends; its capture is cleared before every style.
     */
    private PrinterStandIn printer;

    @After
    public void close() throws Exception {
        // Every non-null connection manager in the shared array has its port closed, so no
        // connection is left open after the test.
        for (DeviceConnFactoryManager m : DeviceConnFactoryManager.getDeviceConnFactoryManagers()) {
            if (m != null) m.closePort();
        }
        printer.close();
        // Clears the printer setting property so it does not carry into later tests.
        System.clearProperty(PrinterStandIn.SETTING);
    }

    /** Runs the style and returns what reached the printer once a whole label arrived and nothing more came. */
    private String printed(Method style, Object... args) throws Exception {
        printer.clear();
        // A new util is built for every call, and the style's arguments are passed through
        // unchanged.
        style.invoke(new BluetoothPrintStyleUpdateUtil(RuntimeEnvironment.getApplication()), args);
        int[] last = {-1};
        AppRun.waitUntil(() -> {
            // The 50 ms sleep spaces the polls, so an unchanged length means nothing arrived
            // during one interval.
            try {
                Thread.sleep(50);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
            String text = printer.receivedText();
            // Settled means a SIZE line, a "PRINT " after it, and the same length as at the
            // previous poll; e.g. lengths 0, 240, 512, 512 settle on the fourth poll, and last
            // starting at -1 keeps the first poll from ever settling.
            boolean settled = text.contains("SIZE") && text.lastIndexOf("PRINT ") > text.indexOf("SIZE") && text.length() == last[0];
            last[0] = text.length();
            return settled;
        });
        return printer.receivedText();
    }

    /** The one SIZE line of the label. */
    private static String size(String label) {
        // Matches "SIZE <w> mm,<h> mm"; a second match fails the test, so every label must hold
        // exactly one size line.
        Matcher m = Pattern.compile("SIZE [0-9]+ mm,[0-9]+ mm").matcher(label);
        assertTrue(label, m.find());
        String size = m.group();
        assertFalse(label, m.find());
        return size;
    }

    /** One label each: the size it is called with (or its own, below), the model's text, the same texts in both forms. */
    private static void check(String style, String bt, String wifi, int w, int h) {
        // Sizes are passed in cm and printed in mm, so 8 by 6 expects "SIZE 80 mm,60 mm".
        String called = "SIZE " + w * 10 + " mm," + h * 10 + " mm";
        // Styles listed in the own-size maps are checked against their fixed text instead of the
        // called size.
        assertEquals(style, OWN_SIZE_BT.getOrDefault(style, called), size(bt));
        assertEquals(style, OWN_SIZE_WIFI.getOrDefault(style, called), size(wifi));
        // sendLabel_9_5 is checked for the docno; every other style for the customer text.
        assertTrue(style + bt, bt.contains(style.equals("sendLabel_9_5") ? "SS2026001" : "李记汽修"));
        // fields() of both forms must match, so the Bluetooth and WiFi labels carry the same model
        // texts, codes and pictures.
        assertEquals(style, fields(bt), fields(wifi));
    }

    /** Sizes a form sets itself, as written: 7.5 cm and 6.5 cm styles, the upright 15*10. */
    private static final Map<String, String> OWN_SIZE_BT = new HashMap<>();
    private static final Map<String, String> OWN_SIZE_WIFI = new HashMap<>();

    static {
        // Called as 7 by 6, this Bluetooth form prints 75 by 60 mm.
        OWN_SIZE_BT.put("sendLabelLogisitcs_7_6_hkbf", "SIZE 75 mm,60 mm");
        // Called as 9 by 6, this Bluetooth form prints 90 by 65 mm.
        OWN_SIZE_BT.put("sendLabelLogisitcs_9_6RC", "SIZE 90 mm,65 mm");
        // Only the WiFi form of sendLabel_15_10_HJ turns upright to 100 by 150 mm; its Bluetooth
        // form keeps the called size.
        OWN_SIZE_WIFI.put("sendLabel_15_10_HJ", "SIZE 100 mm,150 mm");
    }

    @Test
    public void everyStyleBuildsItsLabelFromTheModel() throws Exception {
        // Adds a chain address and phone to the login reply so styles that print them have values.
        app.server.reply("CheckLogin", AppRun.data("CheckLogin").replace("\"chainname\":\"总店\"",
                "\"chainname\":\"总店\",\"chainaddress\":\"解放路9号\",\"chaintel\":\"0571-8888\""));
        app.logIn();
        printer = new PrinterStandIn(0, "TSC");
        printer.useAsPrinter();
        // Opens the Bluetooth port at the print dialog's printer id; the wait holds until the
        // manager appears in the shared array at that index.
        new DeviceConnFactoryManager(PrintDeviceUpdateActivity.id, "GP", "00:11").openPort(null);
        AppRun.waitUntil(() -> DeviceConnFactoryManager.getDeviceConnFactoryManagers()[PrintDeviceUpdateActivity.id] != null);
        PrinterBean wifi = new PrinterBean();
        // The WiFi form of each style connects to this host and port.
        wifi.ip = "printer.lan";
        wifi.port = "9100";
        Class<?> c = BluetoothPrintStyleUpdateUtil.class;
        for (String row : BOX.split(",")) {
            String[] s = row.split(" ");
            int w = Integer.parseInt(s[1]), h = Integer.parseInt(s[2]);
            // The Bluetooth overload takes two ints and a GpService (here 3, 0 and null) before
            // the model; the WiFi overload below takes 3 and the PrinterBean instead.
            String bt = printed(c.getMethod(s[0], int.class, int.class, GpService.class, PrintInfoModle.class, int.class, int.class, int.class, boolean.class),
                    3, 0, null, box(), w, h, 0, true);
            String wf = printed(c.getMethod(s[0], int.class, PrinterBean.class, PrintInfoModle.class, int.class, int.class, int.class, boolean.class),
                    3, wifi, box(), w, h, 0, true);
            check(s[0], bt, wf, w, h);
        }
        for (String row : LOGISTICS.split(",")) {
            String[] s = row.split(" ");
            int w = Integer.parseInt(s[1]), h = Integer.parseInt(s[2]);
            String name = "sendLabelLogisitcs" + s[0];
            String bt, wf;
            if (s[0].equals("_7_9QY")) { // one label a copy, with the copy's index
                // This style takes one more int before the width and height, passed as 0 in both
                // forms.
                bt = printed(c.getMethod(name, int.class, GpService.class, LogisticsPrintModle.class, int.class, int.class, int.class, int.class, boolean.class), 0, null, logistics(), 0, w, h, 0, true);
                wf = printed(c.getMethod(name, PrinterBean.class, LogisticsPrintModle.class, int.class, int.class, int.class, int.class, boolean.class), wifi, logistics(), 0, w, h, 0, true);
            } else {
                bt = printed(c.getMethod(name, int.class, GpService.class, LogisticsPrintModle.class, int.class, int.class, int.class, boolean.class), 0, null, logistics(), w, h, 0, true);
                wf = printed(c.getMethod(name, PrinterBean.class, LogisticsPrintModle.class, int.class, int.class, int.class, boolean.class), wifi, logistics(), w, h, 0, true);
            }
            check(name, bt, wf, w, h);
        }
    }

    /** The model's texts found in a label, and its codes and pictures. */
    private static final String[] FIELDS = {"李记汽修", "SS2026001", "13800000001", "解放路1号", "顺路物流", "总店", "QRCODE", "BARCODE", "BITMAP"};

    /**
     * Lists, in FIELDS order, each marker the label contains, e.g. "李记汽修|SS2026001|QRCODE|"; a
     * label with none of them gives "".
     */
    private static String fields(String label) {
        StringBuilder b = new StringBuilder();
        for (String f : FIELDS) if (label.contains(f)) b.append(f).append('|');
        return b.toString();
    }

    /** The fields a test leaves open hold "1", as a server row holds every column. */
    private static <T> T filled(T model) {
        try {
            // Only public String fields still null are set to "1", so the values box() and
            // logistics() set before the call are kept.
            for (Field f : model.getClass().getFields()) {
                if (f.getType() == String.class && f.get(model) == null) f.set(model, "1");
            }
        } catch (IllegalAccessException e) {
            throw new AssertionError(e);
        }
        return model;
    }

    private static PrintInfoModle box() {
        // Name, phone and address go into several fields each, so whichever field a style prints,
        // the label shows the same text.
        PrintInfoModle m = new PrintInfoModle();
        m.chainname = "总店";
        m.keName = "李记汽修";
        m.customername = "李记汽修";
        m.receiver = "李记汽修";
        m.docno = "SS2026001";
        m.tel = "13800000001";
        m.receivemobile = "13800000001";
        m.adress = "解放路1号";
        m.logisticsAddr = "解放路1号";
        m.wuLiuName = "顺路物流";
        m.xiangHao = "2";
        m.behalfamt = "120";
        return filled(m);
    }

    private static LogisticsPrintModle logistics() {
        // As in box(), names, phones and addresses repeat across fields so every style prints the
        // same texts.
        LogisticsPrintModle m = new LogisticsPrintModle();
        m.company = "总店";
        m.custname = "李记汽修";
        m.receiver = "李记汽修";
        m.linkman = "李记汽修";
        m.docno = "SS2026001";
        m.customermobie = "13800000001";
        m.cusmobie = "13800000001";
        m.receivemobile = "13800000001";
        m.address = "解放路1号";
        m.deliveryaddr = "解放路1号";
        m.logisticsname = "顺路物流";
        m.collectingamt = "120";
        return filled(m);
    }
}
