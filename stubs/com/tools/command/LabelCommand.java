// Stand-in for the label-printer SDK's TSPL command builder (com.tools.command.LabelCommand), which no
// registry serves. Written from the public TSPL command language: each add* call appends one TSPL
// command line (text in GBK) to the buffer, and getCommand() hands the bytes to the caller.
package com.tools.command;

import android.graphics.Bitmap;
import android.graphics.Color;

import java.io.UnsupportedEncodingException;
import java.util.Vector;

public class LabelCommand {

    public enum DIRECTION { FORWARD, BACKWARD }

    public enum MIRROR { NORMAL }

    public enum RESPONSE_MODE { ON }

    public enum FONTTYPE {
        FONT_3("3"), SIMPLIFIED_CHINESE("TSS24.BF2");
        final String name;
        FONTTYPE(String name) { this.name = name; }
    }

    /**
     * Only 0 and 270 degrees exist in this stub, unlike the SDK's enum, which also offers 90 and
     * 180.
     */
    public enum ROTATION {
        ROTATION_0(0), ROTATION_270(270);
        final int value;
        ROTATION(int value) { this.value = value; }
    }

    /**
     * Scales stop at MUL_4 in this stub, unlike the SDK's enum, which reaches MUL_10; addText
     * writes ordinal + 1, so MUL_4 is sent as 4.
     */
    public enum FONTMUL { MUL_1, MUL_2, MUL_3, MUL_4 }

    /**
     * Only the lowest error-correction level exists in this stub, unlike the SDK, which also has
     * LEVEL_M, LEVEL_Q and LEVEL_H; addQRCode cuts "LEVEL_" off the name, so LEVEL_L is written as
     * L.
     */
    public enum EEC { LEVEL_L }

    public enum FOOT {
        F5(1);
        final int value;
        FOOT(int value) { this.value = value; }
    }

    public enum BARCODETYPE {
        CODE128("128");
        final String name;
        BARCODETYPE(String name) { this.name = name; }
    }

    public enum READABEL { DISABLE }

    public enum BITMAP_MODE { OVERWRITE, OR, XOR }

    public enum DENSITY {
        DNESITY6(6), DNESITY10(10);
        final int value;
        DENSITY(int value) { this.value = value; }
    }

    public enum SPEED {
        SPEED4(4);
        final int value;
        SPEED(int value) { this.value = value; }
    }

    private final Vector<Byte> command = new Vector<Byte>();

    public LabelCommand() {
    }

    private void addBytes(byte[] bytes) {
        for (byte b : bytes) {
            command.add(b);
        }
    }

    private void addLine(String line) {
        try {
            addBytes((line + "\r\n").getBytes("GBK"));
        } catch (UnsupportedEncodingException e) {
            throw new IllegalStateException(e);
        }
    }

    /** A TSPL string parameter: quotes inside the text are written as \["]. */
    private static String quote(String text) {
        return "\"" + String.valueOf(text).replace("\"", "\\[\"]") + "\"";
    }

    /** Label width and height in mm. */
    public void addSize(int width, int height) {
        addLine("SIZE " + width + " mm," + height + " mm");
    }

    /** Gap between labels in mm. */
    public void addGap(int gap) {
        addLine("GAP " + gap + " mm,0 mm");
    }

    public void addDirection(DIRECTION direction, MIRROR mirror) {
        addLine("DIRECTION " + direction.ordinal() + "," + mirror.ordinal());
    }

    public void addQueryPrinterStatus(RESPONSE_MODE mode) {
        addLine("SET RESPONSE " + mode.name());
    }

    public void addReference(int x, int y) {
        addLine("REFERENCE " + x + "," + y);
    }

    public void addTear(EscCommand.ENABLE enable) {
        addLine("SET TEAR " + enable.name());
    }

    public void addHome() {
        addLine("HOME");
    }

    public void addCls() {
        addLine("CLS");
    }

    public void addOffset(int offset) {
        addLine("OFFSET " + offset + " mm");
    }

    public void addSelfTest() {
        addLine("SELFTEST");
    }

    public void addSpeed(SPEED speed) {
        addLine("SPEED " + speed.value);
    }

    public void addDensity(DENSITY density) {
        addLine("DENSITY " + density.value);
    }

    public void addText(int x, int y, FONTTYPE font, ROTATION rotation, FONTMUL xScale, FONTMUL yScale, String text) {
        addLine("TEXT " + x + "," + y + "," + quote(font.name) + "," + rotation.value + ","
                + (xScale.ordinal() + 1) + "," + (yScale.ordinal() + 1) + "," + quote(text));
    }

    public void addBar(int x, int y, int width, int height) {
        addLine("BAR " + x + "," + y + "," + width + "," + height);
    }

    public void addBox(int x, int y, int xEnd, int yEnd, int thickness) {
        addLine("BOX " + x + "," + y + "," + xEnd + "," + yEnd + "," + thickness);
    }

    public void addQRCode(int x, int y, EEC level, int cellWidth, ROTATION rotation, String data) {
        addLine("QRCODE " + x + "," + y + "," + level.name().substring(6) + "," + cellWidth + ",A,"
                + rotation.value + "," + quote(data));
    }

    public void add1DBarcode(int x, int y, BARCODETYPE type, int height, READABEL readable, ROTATION rotation,
                             int narrow, int wide, String content) {
        addLine("BARCODE " + x + "," + y + "," + quote(type.name) + "," + height + "," + readable.ordinal() + ","
                + rotation.value + "," + narrow + "," + wide + "," + quote(content));
    }

    /**
     * BITMAP x,y,width in bytes,height,mode,data: the picture scaled to width dots, one bit per dot,
     * 0 where the dot is dark (printed) and 1 where it stays white.
     */
    public void addBitmapByMethod(int x, int y, BITMAP_MODE mode, int width, Bitmap bitmap) {
        if (bitmap == null || width <= 0 || bitmap.getWidth() <= 0) {
            return;
        }
        int height = Math.max(1, bitmap.getHeight() * width / bitmap.getWidth());
        Bitmap scaled = Bitmap.createScaledBitmap(bitmap, width, height, true);
        int rowBytes = (width + 7) / 8;
        byte[] data = new byte[rowBytes * height];
        for (int row = 0; row < height; row++) {
            for (int col = 0; col < rowBytes * 8; col++) {
                boolean dark = false;
                if (col < width) {
                    int p = scaled.getPixel(col, row);
                    int grey = (Color.red(p) * 30 + Color.green(p) * 59 + Color.blue(p) * 11) / 100;
                    dark = Color.alpha(p) > 127 && grey < 128;
                }
                if (!dark) {
                    data[row * rowBytes + col / 8] |= (byte) (0x80 >> (col % 8));
                }
            }
        }
        try {
            addBytes(("BITMAP " + x + "," + y + "," + rowBytes + "," + height + "," + mode.ordinal() + ",").getBytes("GBK"));
        } catch (UnsupportedEncodingException e) {
            throw new IllegalStateException(e);
        }
        addBytes(data);
        addLine("");
    }

    /** Prints sets label sets, each copies times. */
    public void addPrint(int sets, int copies) {
        addLine("PRINT " + sets + "," + copies);
    }

    public void addCashdrwer(FOOT foot, int onTime, int offTime) {
        addLine("CASHDRAWER " + foot.value + "," + onTime + "," + offTime);
    }

    public Vector<Byte> getCommand() {
        return command;
    }
}
