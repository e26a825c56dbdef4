// Stand-in for the receipt-printer SDK's ESC/POS command builder (com.tools.command.EscCommand), which no
// registry serves. Written from the public ESC/POS command set: each add* call appends the command's
// bytes (text in GBK) to the buffer, and getCommand() hands them to the caller.
package com.tools.command;

import java.io.UnsupportedEncodingException;
import java.util.Vector;

public class EscCommand {

    public enum ENABLE { OFF, ON }

    public enum JUSTIFICATION { LEFT, CENTER }

    public enum WIDTH_ZOOM { MUL_1, MUL_2 }

    public enum HEIGHT_ZOOM { MUL_1, MUL_2 }

    private static final byte ESC = 0x1B, GS = 0x1D, LF = 0x0A;

    private final Vector<Byte> command = new Vector<Byte>();

    public EscCommand() {
    }

    private void add(byte... bytes) {
        for (byte b : bytes) {
            command.add(b);
        }
    }

    /** ESC @ */
    public void addInitializePrinter() {
        add(ESC, (byte) '@');
    }

    /** ESC d n: print the buffer and feed n lines. */
    public void addPrintAndFeedLines(byte lines) {
        add(ESC, (byte) 'd', lines);
    }

    /** ESC a n */
    public void addSelectJustification(JUSTIFICATION justification) {
        add(ESC, (byte) 'a', (byte) justification.ordinal());
    }

    /** GS ! n: width factor in the high nibble, height factor in the low nibble. */
    public void addSetCharcterSize(WIDTH_ZOOM width, HEIGHT_ZOOM height) {
        add(GS, (byte) '!', (byte) ((width.ordinal() << 4) | height.ordinal()));
    }

    /** ESC 3 n */
    public void addSetLineSpacing(byte dots) {
        add(ESC, (byte) '3', dots);
    }

    public void addText(String text) {
        try {
            add(String.valueOf(text).getBytes("GBK"));
        } catch (UnsupportedEncodingException e) {
            throw new IllegalStateException(e);
        }
    }

    /** LF */
    public void addPrintAndLineFeed() {
        add(LF);
    }

    /** GS ( k 3 0 49 69 n: QR error correction level (48..51 = L, M, Q, H). */
    public void addSelectErrorCorrectionLevelForQRCode(byte level) {
        add(GS, (byte) '(', (byte) 'k', (byte) 3, (byte) 0, (byte) 49, (byte) 69, level);
    }

    /** GS ( k 3 0 49 67 n: QR module size in dots. */
    public void addSelectSizeOfModuleForQRCode(byte size) {
        add(GS, (byte) '(', (byte) 'k', (byte) 3, (byte) 0, (byte) 49, (byte) 67, size);
    }

    /** GS ( k pL pH 49 80 48 data: store the QR symbol data. */
    public void addStoreQRCodeData(String content) {
        byte[] data;
        try {
            data = String.valueOf(content).getBytes("GBK");
        } catch (UnsupportedEncodingException e) {
            throw new IllegalStateException(e);
        }
        int len = data.length + 3;
        add(GS, (byte) '(', (byte) 'k', (byte) (len & 0xFF), (byte) ((len >> 8) & 0xFF), (byte) 49, (byte) 80, (byte) 48);
        add(data);
    }

    /** GS ( k 3 0 49 81 48: print the stored QR symbol. */
    public void addPrintQRCode() {
        add(GS, (byte) '(', (byte) 'k', (byte) 3, (byte) 0, (byte) 49, (byte) 81, (byte) 48);
    }

    /** Raw bytes the caller built itself (e.g. GS V paper cut). */
    public void addUserCommand(byte[] bytes) {
        add(bytes);
    }

    public Vector<Byte> getCommand() {
        return command;
    }
}
