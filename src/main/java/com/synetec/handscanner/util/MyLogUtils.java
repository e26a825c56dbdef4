/*
 * Wraps android.util.Log behind a global on/off switch, and prefixes messages from i, d, v and w
 * with the caller's file name, method and line, taken from a fresh stack trace. Each caller-tagged
 * method first calls getMethodNames, which fills the static CLASS_NAME, METHOD_NAME and
 * LINE_NUMBER fields; createLog or e(String) then reads them, so those two steps must stay in that
 * order. The i methods also undo backslash escapes and split long text across several Log calls,
 * and show splits its text into 4000-char pieces. The last two helpers escape and detect % and +
 * in URL strings.
 */
package com.synetec.handscanner.util;

import android.text.TextUtils;
import android.util.Log;

/**
 * Log信息工具类
 */

public class MyLogUtils {
    /**
     * Every logging method except show checks this flag first and does nothing while it is false.
     */
    private static boolean mIsEnableLog = false;//是否开启Log，默认关闭

    /**
     * 打开或关闭Log
     *
     * @param enable
     */
    public static void setLogEnabled(boolean enable) {
        mIsEnableLog = enable;
    }

    /**
     * 创建Log打印信息
     *
     * @param log
     * @return
     */
    private static String createLog(String log) {
        // Output is the method name and line in brackets: METHOD_NAME onCreate and LINE_NUMBER 42
        // give " [onCreate:42] " followed by the message, and the caller puts the file name in
        // front.
        StringBuffer buffer = new StringBuffer();
        buffer.append(" [");
        buffer.append(METHOD_NAME);
        buffer.append(":");
        buffer.append(LINE_NUMBER);
        buffer.append("] ");
        buffer.append(log);
        return buffer.toString();
    }

    private static String CLASS_NAME;//类名称
    private static String METHOD_NAME;//方法名称
    private static int LINE_NUMBER;//代码行数

    private static final String TAG = "qpyapp";

    /**
     * 通过调用栈获取类名、方法名、代码行数
     *
     * @param sElements
     */
    private static void getMethodNames(StackTraceElement[] sElements) {
        // Index 0 is the logging method that created the Throwable, so index 1 is the code that
        // called it. This holds only because each public method calls getMethodNames directly,
        // with no helper frame in between.
        CLASS_NAME = sElements[1].getFileName();
        METHOD_NAME = sElements[1].getMethodName();
        LINE_NUMBER = sElements[1].getLineNumber();
    }

    /***********************************
     * 自定义Log输出功能 <br>
     **********************************/
    public static void i(String log) {
        if (mIsEnableLog) {
            StackTraceElement[] sElements = new Throwable().getStackTrace();
            getMethodNames(sElements);
            log = decodeForLog(log);
            printLogI(TAG, CLASS_NAME + createLog(log));
        }
    }

    /**
     * 按指定Tag输出Log，内容先做unicode解码
     *
     * @param tag
     * @param log
     */
    public static void i(String tag, Object log) {
        if (mIsEnableLog) {
            //设置Tag
            if (TextUtils.isEmpty(tag)) {
                // A null or empty tag falls back to the shared default tag.
                tag = TAG;
            }
            //Log日志为空
            if (null == log) {
                // A null message is logged as a fixed marker with no caller prefix, so toString is
                // never called on null.
                Log.i(tag, "\u05b5\u03aanull");
            } else {//Log日志内容处理
                StackTraceElement[] sElements = new Throwable().getStackTrace();
                getMethodNames(sElements);
                String logString = decodeForLog(log.toString());//unicode解码
                printLogI(tag, CLASS_NAME + createLog(logString));
            }
        }
    }

    /**
     * android有单条Log输出长度限制,自定义分段输出
     *
     * @param log
     */
    private static void printLogI(String tag, String log) {
        try {
            // The chunk size is the limit minus the tag length. With the default 6-char tag each
            // piece holds 1995 chars, so a 4000-char message prints as 1995, 1995 and 10.
            int maxLogSize = 2001; //单条长度限制
            maxLogSize = maxLogSize - tag.length();
            while (log.length() > maxLogSize) {
                Log.i(tag, log.substring(0, maxLogSize));
                log = log.substring(maxLogSize);
            }
            Log.i(tag, log);
        } catch (Exception e) {
            // An exception while splitting or printing goes only to stderr and does not reach the
            // caller.
            e.printStackTrace();
        }
    }

    /**
     * d, v and w print the caller-prefixed message in one Log call, without the decoding and
     * splitting that i applies.
     */
    public static void d(String log) {
        if (mIsEnableLog) {
            StackTraceElement[] sElements = new Throwable().getStackTrace();
            getMethodNames(sElements);
            Log.d(TAG, CLASS_NAME + createLog(log));
        }
    }

    private static boolean isDebuggable() {
        return false;
    }

    public static void v(String log) {
        if (mIsEnableLog) {
            StackTraceElement[] sElements = new Throwable().getStackTrace();
            getMethodNames(sElements);
            Log.v(TAG, CLASS_NAME + createLog(log));
        }
    }

    public static void w(String log) {
        if (mIsEnableLog) {
            StackTraceElement[] sElements = new Throwable().getStackTrace();
            getMethodNames(sElements);
            Log.w(TAG, CLASS_NAME + createLog(log));
        }
    }

    public static void e(String TAG, String log) {
        if (mIsEnableLog) {
            //设置Tag
            if (TextUtils.isEmpty(TAG)) {
                // The parameter named TAG hides the static field, so the default has to be
                // qualified with the class name.
                TAG = MyLogUtils.TAG;
            }
            Log.e(TAG, log);
        }
    }

    public static void e(String log) {
        if (mIsEnableLog) {
            StackTraceElement[] sElements = new Throwable().getStackTrace();
            getMethodNames(sElements);
            CLASS_NAME = CLASS_NAME.replaceAll(".java", "");
            show(CLASS_NAME + " [" + METHOD_NAME + "():" + (LINE_NUMBER + "行") + "] ", log);
        }
    }

    //每次打印4000数据，保证日志不被省略
    public static void show(String tag, String s) {
        // Unlike the other public loggers, show does not check mIsEnableLog. The whole string is
        // trimmed first, so blank input logs nothing. The loop then steps 4000 chars at a time:
        // 9000 chars print as 4000, 4000 and 1000, and each piece is trimmed again.
        int max_str_length = 4000;
        s = s.trim();
        int index = 0;
        String sub;
        while (index < s.length()) {

            // The last piece takes the rest of the string, so substring never runs past the end.
            if (s.length() <= index + max_str_length) {
                sub = s.substring(index);
            } else {
                sub = s.substring(index, index + max_str_length);
            }
            index += max_str_length;
            Log.e(TAG, sub.trim());
        }

    }

    private static String decodeForLog(String theString) {
        try {
            return decodeUnicode(theString);
        } catch (RuntimeException e) {
            return theString;
        }
    }

    public static String decodeUnicode(String theString) {
        if (TextUtils.isEmpty(theString)) {
            return "";
        }

        char aChar;
        int len = theString.length();
        StringBuilder outBuffer = new StringBuilder(len);
        int x = 0;
        while (x < len) {
            aChar = theString.charAt(x++);
            if (aChar == '\\') {
                aChar = theString.charAt(x++);
                if (aChar == 'u') { // Read the xxxx
                    int value = 0;
                    for (int i = 0; i < 4; i++) {
                        aChar = theString.charAt(x++);
                        switch (aChar) {
                            case '0':
                            case '1':
                            case '2':
                            case '3':
                            case '4':
                            case '5':
                            case '6':
                            case '7':
                            case '8':
                            case '9':
                                value = (value << 4) + aChar - '0';
                                break;
                            case 'a':
                            case 'b':
                            case 'c':
                            case 'd':
                            case 'e':
                            case 'f':
                                value = (value << 4) + 10 + aChar - 'a';
                                break;
                            case 'A':
                            case 'B':
                            case 'C':
                            case 'D':
                            case 'E':
                            case 'F':
                                value = (value << 4) + 10 + aChar - 'A';
                                break;
                            default:
                                // Any non-hex digit aborts the whole decode; decodeForLog catches
                                // this and keeps the raw text.
                                throw new IllegalArgumentException(
                                        "Malformed   \\uxxxx   encoding.");
                        }
                    }
                    outBuffer.append((char) value);
                } else {
                    // Only t, r, n and f become control characters. Any other char after a
                    // backslash is kept as is, so \\ gives one backslash and \" a quote.
                    if (aChar == 't') {
                        aChar = '\t';
                    } else if (aChar == 'r') {
                        aChar = '\r';
                    } else if (aChar == 'n') {
                        aChar = '\n';
                    } else if (aChar == 'f') {
                        aChar = '\f';
                    }
                    outBuffer.append(aChar);
                }
            } else
                outBuffer.append(aChar);
        }
        return outBuffer.toString();
    }

    /**
     * 获取转义字符串
     * 将后面不是两位十六进制数的“%”转换为“%25” 将所有 “+” 转换为“%2B”
     *
     * @param originalString
     * @return escape string
     */
    public static String getEscapeString(String originalString) {
        // The lookahead leaves alone any percent sign that already starts a two-hex-digit escape:
        // "a%zz+b%20" becomes "a%25zz%2Bb%20".
        return originalString
                .replaceAll("%(?![0-9a-fA-F]{2})", "%25")
                .replaceAll("\\+", "%2B");
    }

    /**
     * 判断URL是否有特殊字符
     *
     * @param httpUrl
     * @return true if include "%" or "+"
     */
    public static boolean isIncludeSpecialCharacters(String httpUrl) {
        // Checks for exactly the two characters that getEscapeString rewrites.
        if (httpUrl.contains("%") || httpUrl.contains("+")) {
            return true;
        } else {
            return false;
        }
    }
}
