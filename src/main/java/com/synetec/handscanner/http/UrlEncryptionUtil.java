/*
 * Both encryption overloads feed one mutable parameter map into sign, which changes it in place;
 * signing again replaces the old time and signature rather than adding to them.
 */
package com.synetec.handscanner.http;

import com.synetec.handscanner.model.Paramats;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.util.Map;
import java.util.TreeMap;

/**
 * 请求签名：加上请求时间（Constant.TIME_KEY），再加上其余参数按名字排序后 "k=v&k=v" 的 MD5（Constant.APP_SIGN）
 */
public class UrlEncryptionUtil {

    public static void encryption(RequestEntity entity) {
        if (entity != null) {
            sign(entity.getTextFields());
        }
    }

    public static void encryption(Paramats paramats) {
        if (paramats == null) {
            return;
        }
        if (paramats.Parameters == null) {
            // Gives a null parameter map a new ordered one before signing.
            paramats.Parameters = new java.util.LinkedHashMap<>();
        }
        sign(paramats.Parameters);
    }

    private static void sign(Map<String, Object> params) {
        params.remove(Constant.APP_SIGN);
        // The time is put before the text is built, so it is part of what is signed.
        params.put(Constant.TIME_KEY, String.valueOf(System.currentTimeMillis()));
        params.put(Constant.APP_SIGN, md5(signText(params)));
    }

    /** 参与签名的文本：除签名本身外的参数，按名字排序 */
    public static String signText(Map<String, Object> params) {
        StringBuilder sb = new StringBuilder();
        // TreeMap sorts keys in natural String order, e.g. {b=2, a=1} gives "a=1&b=2"; a null
        // value appears as "a=".
        for (Map.Entry<String, Object> e : new TreeMap<>(params).entrySet()) {
            if (Constant.APP_SIGN.equals(e.getKey())) {
                continue;
            }
            if (sb.length() > 0) {
                sb.append('&');
            }
            sb.append(e.getKey()).append('=').append(e.getValue() == null ? "" : String.valueOf(e.getValue()));
        }
        return sb.toString();
    }

    public static String md5(String text) {
        try {
            byte[] digest = MessageDigest.getInstance("MD5").digest(text.getBytes(StandardCharsets.UTF_8));
            StringBuilder sb = new StringBuilder();
            for (byte b : digest) {
                // Each byte becomes two lowercase hex digits, so the result is 32 characters.
                sb.append(String.format("%02x", b & 0xff));
            }
            return sb.toString();
        } catch (Exception e) {
            // Any failure returns an empty string instead of throwing.
            return "";
        }
    }
}
