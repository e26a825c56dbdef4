/*
 * Offers one static call that returns null for any image path without reading the file or
 * contacting anything.
 */
package com.synetec.handscanner.util;

/**
 * 名片识别. Business-card recognition is an outside web service that this build does not call;
 * this plain stand-in recognises nothing and returns null, which the caller reports as
 * "识别失败".
 */
public class CardRecognizeRestAPI {

    public static String cardRecognize(String imagePath) {
        return null;
    }
}
