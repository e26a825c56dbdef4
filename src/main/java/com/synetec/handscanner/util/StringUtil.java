/*
 * Provides static helpers for loosely typed values. Most accept any Object, work on its
 * toString(), and treat null or blank as empty. They cover emptiness and equality tests, number
 * cleanup and parsing that fall back to 0, Base64 encoding, date parsing and formatting, and
 * display text for durations, names and phone numbers. Several other helpers in the package
 * delegate here.
 */
package com.synetec.handscanner.util;

import android.util.Base64;

import java.math.BigDecimal;
import java.nio.charset.StandardCharsets;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;
import java.util.Map;
import java.util.regex.Pattern;

/**
 * 字符串常用处理
 */
public class StringUtil {

    /** null 或去掉空白后为空 */
    public static boolean isEmpty(Object obj) {
        // Text made only of whitespace counts as empty, so "  " is empty.
        return obj == null || obj.toString().trim().length() == 0;
    }

    /** 两个值的文本相同（区分大小写）；都为 null 也算相同 */
    public static boolean isSame(Object a, Object b) {
        if (a == null || b == null) {
            return a == b;
        }
        // Values are compared by text, so 1 and "1" are the same while 1 and "1.0" are not.
        return a.toString().equals(b.toString());
    }

    /** str 含有 part */
    public static boolean isContain(String str, String part) {
        return str != null && part != null && str.contains(part);
    }

    /** null 变为 "" */
    public static String parseEmpty(Object obj) {
        return obj == null ? "" : obj.toString();
    }

    /** 数量显示：空为 "0"，去掉多余的 0 和小数点 */
    public static String parseEmptyNumber(Object obj) {
        // Blank text is checked first so it shows as "0" instead of passing through as "".
        if (isEmpty(obj)) {
            return "0";
        }
        return subZeroAndDot(obj);
    }

    /** null 变为 "" */
    public static String ifNull(Object obj) {
        return obj == null ? "" : obj.toString();
    }

    /** 去掉小数末尾的 0 和小数点：12.50 → 12.5，3.0 → 3 */
    public static String subZeroAndDot(Object obj) {
        if (obj == null) {
            return "";
        }
        String s = obj.toString().trim();
        // Only plain decimals with at least one digit before the dot are changed. "100" and "1e10"
        // keep their zeros, because stripping them would change the value, and ".5" is left as it
        // is.
        if (s.indexOf('.') > 0 && s.matches("-?\\d+\\.\\d*")) {
            // Trailing zeros go first, then any dot left at the end: "100.00" becomes "100." and
            // then "100", "-0.50" becomes "-0.5", and "5." becomes "5".
            s = s.replaceAll("0+$", "");
            s = s.replaceAll("\\.$", "");
        }
        return s;
    }

    /** map 中 key 的值（文本），没有时为 "" */
    public static String getMapValue(Map<String, ?> map, String key) {
        if (map == null || key == null) {
            return "";
        }
        Object value = map.get(key);
        return value == null ? "" : value.toString();
    }

    public static double parseDouble(Object obj) {
        if (isEmpty(obj)) {
            return 0;
        }
        try {
            // Anything Double.parseDouble accepts is read, so "1e3" gives 1000.0; any other text
            // gives 0.
            return Double.parseDouble(obj.toString().trim());
        } catch (NumberFormatException e) {
            return 0;
        }
    }

    public static int parseInt(Object obj) {
        // The cast truncates toward zero and clamps to the int range, so "2.99" gives 2 and "1e20"
        // gives Integer.MAX_VALUE.
        return (int) parseDouble(obj);
    }

    /** 全部是数字 */
    public static boolean isMatches(String str) {
        return str != null && str.matches("[0-9]+");
    }

    /** 去掉横线（条码比对时用） */
    public static String replaceLine(String str) {
        // Empty input gives null rather than "", so callers must check the result before using it.
        return isEmpty(str) ? null : str.trim().replace("-", "");
    }

    /** 密码在网络上传输用的编码（UTF-8 的 Base64） */
    public static String encrypt(String str) {
        if (str == null) {
            return "";
        }
        // NO_WRAP keeps the result on one line; with default flags Android's Base64 would insert
        // line breaks.
        return Base64.encodeToString(str.getBytes(StandardCharsets.UTF_8), Base64.NO_WRAP);
    }

    /** encrypt 的逆过程 */
    public static String decrypt(String str) {
        return decodeWord(str);
    }

    /** Base64 解码（扫描到的 "账号@密码" 登录码） */
    public static String decodeWord(String str) {
        if (isEmpty(str)) {
            return "";
        }
        try {
            // Badly formed Base64 makes decode throw IllegalArgumentException, which is returned
            // as "".
            return new String(Base64.decode(str.trim(), Base64.DEFAULT), StandardCharsets.UTF_8);
        } catch (IllegalArgumentException e) {
            return "";
        }
    }

    public static boolean isBase64(String str) {
        if (isEmpty(str)) {
            return false;
        }
        String s = str.trim();
        // This checks only the shape: the standard alphabet, at most two '=' at the end, and a
        // length that is a multiple of 4. Any four letters therefore pass.
        return s.length() % 4 == 0 && Pattern.matches("[A-Za-z0-9+/]+={0,2}", s);
    }

    /** 两个时间（毫秒）相差的秒数 */
    public static double compareToDateMinute(long end, Long start) {
        if (start == null) {
            return 0;
        }
        // Dividing by 1000.0 keeps fractions, so 1500 ms apart gives 1.5, and a start later than
        // end gives a negative result.
        return (end - start) / 1000.0;
    }

    /** yyyy-MM-dd */
    public static String formatDate(Date date) {
        if (date == null) {
            return "";
        }
        return new SimpleDateFormat("yyyy-MM-dd", Locale.CHINA).format(date);
    }

    /** 解析服务器返回的日期（几种常见格式），解析不了为 null */
    public static Date parseDate2(String str) {
        if (isEmpty(str)) {
            return null;
        }
        // The first pattern that parses wins, so full date-time patterns are tried before the
        // date-only ones.
        String[] patterns = {"yyyy-MM-dd HH:mm:ss", "yyyy/MM/dd HH:mm:ss", "MM/dd/yyyy HH:mm:ss",
                "yyyy-MM-dd HH:mm", "yyyy/MM/dd", "yyyy-MM-dd"};
        for (String p : patterns) {
            try {
                SimpleDateFormat format = new SimpleDateFormat(p, Locale.CHINA);
                // Non-lenient parsing rejects out-of-range fields, such as month 13, instead of
                // rolling them over. Text after a match is still ignored, so "yyyy/MM/dd" can read
                // the date part of a longer string.
                format.setLenient(false);
                return format.parse(str.trim());
            } catch (ParseException ignored) {
            }
        }
        return null;
    }

    /** 金额保留两位小数 */
    public static String exactValue(String str) {
        if (isEmpty(str)) {
            return "0.00";
        }
        try {
            // Uses half-up rounding, so "2.345" gives "2.35" and "2.344" gives "2.34". Text that
            // is not a number is returned unchanged.
            return new BigDecimal(str.trim()).setScale(2, BigDecimal.ROUND_HALF_UP).toPlainString();
        } catch (NumberFormatException e) {
            return str;
        }
    }

    /** 秒数显示为 x天x小时x分钟 */
    public static String formatTimeS(String seconds) {
        long s = (long) parseDouble(seconds);
        // For example, 90061 seconds is 1 day, 1 hour and 1 minute, giving "1天1小时1分钟"; leftover
        // seconds are dropped.
        long day = s / 86400, hour = s % 86400 / 3600, minute = s % 3600 / 60;
        StringBuilder sb = new StringBuilder();
        if (day > 0) {
            sb.append(day).append("天");
        }
        if (hour > 0) {
            sb.append(hour).append("小时");
        }
        // Minutes are always shown when nothing else was, so anything under 60 seconds gives
        // "0分钟". 3600 gives "1小时" with no minutes part.
        if (minute > 0 || sb.length() == 0) {
            sb.append(minute).append("分钟");
        }
        return sb.toString();
    }

    /** 不为空的值用逗号连起来 */
    public static String getNullCommaStr(String... values) {
        StringBuilder sb = new StringBuilder();
        if (values != null) {
            for (String v : values) {
                if (!isEmpty(v)) {
                    if (sb.length() > 0) {
                        sb.append(",");
                    }
                    sb.append(v.trim());
                }
            }
        }
        return sb.toString();
    }

    /** 名字的后两个字（头像上显示） */
    public static String getString2length(String str) {
        if (isEmpty(str)) {
            return "";
        }
        String s = str.trim();
        // The text is trimmed first, so a three-character name keeps its last two characters and
        // shorter names come back whole.
        return s.length() <= 2 ? s : s.substring(s.length() - 2);
    }

    /** text 是否符合正则 regex（正则为空或写错时为 false） */
    public static boolean getMatcherUpdateDatas(String regex, String text) {
        if (isEmpty(regex) || text == null) {
            return false;
        }
        try {
            // find() accepts a match anywhere in the text, so the regex "\d" accepts "ab1"; a
            // whole-text match needs ^ and $. An invalid regex throws, and that is reported as
            // false.
            return Pattern.compile(regex).matcher(text).find();
        } catch (Exception e) {
            return false;
        }
    }

    /** 手机号：1 开头 11 位 */
    public static boolean IsValidMobileNo(String mobile) {
        // The second digit must be 3 to 9 and spaces around the number are trimmed. Inner spaces,
        // like those added by addblankinmiddle, make the check fail.
        return mobile != null && mobile.trim().matches("1[3-9]\\d{9}");
    }

    /** 手机号中间加空格：138 1234 5678 */
    public static String addblankinmiddle(String mobile) {
        if (mobile == null) {
            return "";
        }
        String s = mobile.replace(" ", "");
        if (s.length() != 11) {
            // Anything that is not 11 characters once spaces are removed is returned unchanged,
            // with its original spaces.
            return mobile;
        }
        // The digits are split 3-4-4. Spaced input is normalised first, so "138 12345678" becomes
        // "138 1234 5678".
        return s.substring(0, 3) + " " + s.substring(3, 7) + " " + s.substring(7);
    }
}
