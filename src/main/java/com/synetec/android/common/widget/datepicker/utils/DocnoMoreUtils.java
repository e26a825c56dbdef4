/*
 * Takes the leading ASCII-letter prefix of a trimmed document number, which identifies its
 * document type.
 */
package com.synetec.android.common.widget.datepicker.utils;

/**
 * 单据号工具：单据号以单据类别字母开头，如 SS2024050100001 为销售单(SS)
 */
public class DocnoMoreUtils {

	/**
	 * 取单据号开头的字母作为单据类别，如 "SS2024050100001" 得 "SS"；空单号得 ""
	 */
	public static String getDocnoTypeOther(String docno) {
		if (docno == null) return "";
		String s = docno.trim();
		int i = 0;
		// The scan stops at the first digit, space, symbol or non-ASCII letter, so "12AB" gives ""
		// and " AB-1" gives "AB".
		while (i < s.length() && Character.isLetter(s.charAt(i)) && s.charAt(i) < 128) {
			i++;
		}
		return s.substring(0, i);
	}
}
