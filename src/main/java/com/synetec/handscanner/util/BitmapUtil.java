/*
 * Renders text as a square black-and-white QR code bitmap with ZXing. The text is encoded into a
 * bit matrix, and the top-left size by size cells are copied pixel by pixel into an int array that
 * fills an ARGB bitmap.
 */
package com.synetec.handscanner.util;

import android.graphics.Bitmap;
import android.graphics.Color;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.EncodeHintType;
import com.google.zxing.WriterException;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.qrcode.QRCodeWriter;

import java.util.HashMap;
import java.util.Map;

/**
 * 二维码图片
 */
public class BitmapUtil {

    /**
     * Builds a black-on-white QR code of size x size pixels; null when the text is empty or
     * cannot be encoded.
     */
    public static Bitmap createQRCode(String text, int size) {
        if (StringUtil.isEmpty(text) || size <= 0) {
            return null;
        }
        try {
            Map<EncodeHintType, Object> hints = new HashMap<EncodeHintType, Object>();
            hints.put(EncodeHintType.CHARACTER_SET, "UTF-8");
            // A one-module margin keeps a thin white border around the code, and UTF-8 lets
            // non-ASCII text such as Chinese be encoded.
            hints.put(EncodeHintType.MARGIN, 1);
            BitMatrix matrix = new QRCodeWriter().encode(text, BarcodeFormat.QR_CODE, size, size, hints);
            int[] pixels = new int[size * size];
            for (int y = 0; y < size; y++) {
                for (int x = 0; x < size; x++) {
                    // Row-major index: for size 200, pixel (x=3, y=2) lands at 2*200+3 = 403.
                    pixels[y * size + x] = matrix.get(x, y) ? Color.BLACK : Color.WHITE;
                }
            }
            Bitmap bitmap = Bitmap.createBitmap(size, size, Bitmap.Config.ARGB_8888);
            bitmap.setPixels(pixels, 0, size, 0, 0, size, size);
            return bitmap;
        } catch (WriterException e) {
            return null;
        }
    }
}
