/*
 * Decodes the first barcode or QR code found in a Bitmap. It reads every pixel and builds a
 * luminance source, binarizer and BinaryBitmap. It then lets ZXing's MultiFormatReader try all
 * formats.
 */
package com.synetec.fiveshuttlebus.utils;

import android.graphics.Bitmap;

import com.google.zxing.BinaryBitmap;
import com.google.zxing.DecodeHintType;
import com.google.zxing.MultiFormatReader;
import com.google.zxing.RGBLuminanceSource;
import com.google.zxing.Result;
import com.google.zxing.common.HybridBinarizer;

import java.util.EnumMap;
import java.util.Map;

/**
 * 识别图片中的二维码/条码
 */
public class QRHelper {

    /**
     * 返回图片里码的内容；图片为空或识别不到时返回 ""
     */
    public static String getReult(Bitmap bitmap) {
        if (bitmap == null) {
            return "";
        }
        int width = bitmap.getWidth();
        int height = bitmap.getHeight();
        // One int per pixel, so memory use grows with width times height.
        int[] pixels = new int[width * height];
        // The stride equals the width, so rows are copied one after another with no padding, which
        // is the layout RGBLuminanceSource expects.
        bitmap.getPixels(pixels, 0, width, 0, 0, width, height);
        Map<DecodeHintType, Object> hints = new EnumMap<>(DecodeHintType.class);
        hints.put(DecodeHintType.CHARACTER_SET, "UTF-8");
        // TRY_HARDER makes the reader search more thoroughly at the cost of speed; CHARACTER_SET
        // tells it to read text content as UTF-8.
        hints.put(DecodeHintType.TRY_HARDER, Boolean.TRUE);
        try {
            Result result = new MultiFormatReader().decode(
                    new BinaryBitmap(new HybridBinarizer(new RGBLuminanceSource(width, height, pixels))), hints);
            return result.getText();
        } catch (Exception e) {
            return "";
        }
    }
}
