/*
 * Builds a styled number-plus-unit string and puts it into a TextView. The value part and the unit
 * part each get a color, a pixel size and optional bold, chosen by small integer codes. Both
 * public methods follow the same steps: check the label and the text, join value and unit into one
 * SpannableString, and run a color switch, a size switch and a style switch over the two ranges.
 * They then call setText once. The first method takes its unit from a fixed code table and styles
 * only the unit's last character; the second takes any unit string and styles all of it.
 */
package com.synetec.handscanner.util;

import android.content.Context;
import android.graphics.Typeface;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.AbsoluteSizeSpan;
import android.text.style.ForegroundColorSpan;
import android.text.style.StyleSpan;
import android.widget.TextView;

import com.synetec.fiveshuttlebus.R;

/**
 * 富文本
 */

public class SpannableStringUtils {

    /**
     * Shared instance. It is public, so callers can read or replace it directly, and it stays null
     * until getInstence first runs.
     */
    public static SpannableStringUtils spannableStringUtils;

    /**
     * Creates the instance on the first call and returns that same object on later calls, unless
     * the public field has been reassigned elsewhere.
     */
    public static SpannableStringUtils getInstence(){
        if(spannableStringUtils ==null){
            spannableStringUtils =new SpannableStringUtils();
        }
        return spannableStringUtils;
    }

    /**
     *
     * @param text      数值，为0时显示"0"
     * @param tvLabel   显示的控件
     * @param strObject      单位：1元 2万 3天 4个 5部 6家 7名 8辆 9单
     * @param  arrColor  1红灰 2红黑 3黑 4黑灰 5白
     * @param  arrSize   1大 2中 3特大
     * @param  arrStyle  1前部加粗 2前后加粗
     */
    //设置数值前面是红色，后面单位是灰色
    public  void setTextFrontRedLastHui(Context context, String text, TextView tvLabel, int strObject, int arrColor, int arrSize, int arrStyle){
        // Any text that MyIntegerUtils.parseDouble turns into 0 is rewritten to the plain string
        // "0" before styling. Zero values are therefore shown as a bare 0 followed by the unit,
        // and the span ranges below are measured on "0".
        if(MyIntegerUtils.parseDouble(text) ==0){
            text ="0";
        }
        // Nothing happens when there is no label to write into or the text is empty, so the label
        // keeps whatever it showed before.
        if (tvLabel != null) {
            if (!StringUtil.isEmpty(text)) {
                // Starts as the 元 unit, so any strObject outside 1 to 9 falls back to it. Every
                // unit string is a space plus one character, and the span ranges below depend on
                // that shape.
                String objectStr = " 元";
                switch (strObject) {
                    case 1:
                        objectStr = " 元";
                        break;
                    case 2:
                        objectStr = " 万";
                        break;
                    case 3:
                        objectStr = " 天";
                        break;
                    case 4:
                        objectStr = " 个";
                        break;
                    case 5:
                        objectStr = " 部";
                        break;
                    case 6:
                        objectStr = " 家";
                        break;
                    case 7:
                        objectStr = " 名";
                        break;
                    case 8:
                        objectStr = " 辆";
                        break;
                    case 9:
                        objectStr = " 单";
                        break;
                }
                    // The value spans cover [0, text.length()) and the unit spans cover only the
                    // last character. For "12" + " 元" = "12 元" (length 4), the value range is
                    // [0,2) and the unit range is [3,4). The space at index 2 gets none of these
                    // spans and keeps the TextView's own color and size.
                    SpannableString white =new SpannableString(text +objectStr);
                    // Codes 1 to 5 set the value color and the unit color as a pair. Any other
                    // code, 0 included, gives the same two colors as code 1.
                    switch (arrColor) {
                        case 1:
                            white.setSpan(new ForegroundColorSpan(context.getResources().getColor(R.color.color_shenhong_update)), 0, text.length(), Spanned.SPAN_EXCLUSIVE_INCLUSIVE);
                            white.setSpan(new ForegroundColorSpan(context.getResources().getColor(R.color.color_huise)), (text +objectStr).length() - 1, (text +objectStr).length(), Spanned.SPAN_EXCLUSIVE_INCLUSIVE);
                            break;
                        case 2:
                            white.setSpan(new ForegroundColorSpan(context.getResources().getColor(R.color.color_shenhong_update)), 0, text.length(), Spanned.SPAN_EXCLUSIVE_INCLUSIVE);
                            white.setSpan(new ForegroundColorSpan(context.getResources().getColor(R.color.color_black)), (text +objectStr).length() - 1, (text +objectStr).length(), Spanned.SPAN_EXCLUSIVE_INCLUSIVE);
                            break;
                        case 3:
                            white.setSpan(new ForegroundColorSpan(context.getResources().getColor(R.color.color_black)), 0, text.length(), Spanned.SPAN_EXCLUSIVE_INCLUSIVE);
                            white.setSpan(new ForegroundColorSpan(context.getResources().getColor(R.color.color_black)), (text +objectStr).length() - 1, (text +objectStr).length(), Spanned.SPAN_EXCLUSIVE_INCLUSIVE);
                            break;
                        case 4:
                            white.setSpan(new ForegroundColorSpan(context.getResources().getColor(R.color.color_black)), 0, text.length(), Spanned.SPAN_EXCLUSIVE_INCLUSIVE);
                            white.setSpan(new ForegroundColorSpan(context.getResources().getColor(R.color.color_huise)), (text +objectStr).length() - 1, (text +objectStr).length(), Spanned.SPAN_EXCLUSIVE_INCLUSIVE);
                            break;
                        case 5:
                            white.setSpan(new ForegroundColorSpan(context.getResources().getColor(com.synetec.common.R.color.color_white)), 0, text.length(), Spanned.SPAN_EXCLUSIVE_INCLUSIVE);
                            white.setSpan(new ForegroundColorSpan(context.getResources().getColor(com.synetec.common.R.color.color_white)), (text +objectStr).length() - 1, (text +objectStr).length(), Spanned.SPAN_EXCLUSIVE_INCLUSIVE);
                            break;
                        default:
                            white.setSpan(new ForegroundColorSpan(context.getResources().getColor(R.color.color_shenhong_update)), 0, text.length(), Spanned.SPAN_EXCLUSIVE_INCLUSIVE);
                            white.setSpan(new ForegroundColorSpan(context.getResources().getColor(R.color.color_huise)), (text +objectStr).length() - 1, (text +objectStr).length(), Spanned.SPAN_EXCLUSIVE_INCLUSIVE);
                            break;
                    }
                    // Sizes are absolute pixels converted from dp by LayoutParamentUtils.dip2px,
                    // so the user's font-scale setting does not change them. The value gets 18, 15
                    // or 20 dp and the unit always gets 11 dp; an unknown code matches code 1.
                    switch (arrSize){
                        case 1:
                            white.setSpan(new AbsoluteSizeSpan(LayoutParamentUtils.dip2px(context, 18)), 0, text.length(),  Spannable.SPAN_INCLUSIVE_INCLUSIVE);
                            white.setSpan(new AbsoluteSizeSpan(LayoutParamentUtils.dip2px(context,11)), (text +objectStr).length()-1,(text +objectStr).length(),  Spannable.SPAN_INCLUSIVE_INCLUSIVE);
                            break;
                        case 2:
                            white.setSpan(new AbsoluteSizeSpan(LayoutParamentUtils.dip2px(context, 15)), 0,  text.length(),  Spannable.SPAN_INCLUSIVE_INCLUSIVE);
                            white.setSpan(new AbsoluteSizeSpan(LayoutParamentUtils.dip2px(context,11)), (text +objectStr).length()-1,(text +objectStr).length(),  Spannable.SPAN_INCLUSIVE_INCLUSIVE);
                            break;
                        case 3:
                            white.setSpan(new AbsoluteSizeSpan(LayoutParamentUtils.dip2px(context,20)), 0,  text.length(),  Spannable.SPAN_INCLUSIVE_INCLUSIVE);
                            white.setSpan(new AbsoluteSizeSpan(LayoutParamentUtils.dip2px(context,11)), (text +objectStr).length()-1,(text +objectStr).length(),  Spannable.SPAN_INCLUSIVE_INCLUSIVE);
                            break;
                        default:
                            white.setSpan(new AbsoluteSizeSpan(LayoutParamentUtils.dip2px(context,18)), 0,  text.length(),  Spannable.SPAN_INCLUSIVE_INCLUSIVE);
                            white.setSpan(new AbsoluteSizeSpan(LayoutParamentUtils.dip2px(context,11)), (text +objectStr).length()-1,(text +objectStr).length(),  Spannable.SPAN_INCLUSIVE_INCLUSIVE);
                            break;
                    }
                    // Bold is always applied to the value. Code 2 also bolds the unit character,
                    // and any other code behaves like code 1.
                    switch (arrStyle){
                        case 1:
                            white.setSpan(new StyleSpan(Typeface.BOLD), 0,  text.length(),  Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                            break;
                        case 2:
                            white.setSpan(new StyleSpan(Typeface.BOLD), 0, text.length(),  Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                            // The bold unit range is again only the last character, so the space
                            // before the unit stays regular weight.
                            white.setSpan(new StyleSpan(Typeface.BOLD), (text +objectStr).length()-1,(text +objectStr).length(),  Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                            break;
                        default:
                            white.setSpan(new StyleSpan(Typeface.BOLD), 0,  text.length(),  Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                            break;
                    }
                    tvLabel.setText(white);
            }
        }

    }

    //自定义单位的富文本，arrColor 另有 6蓝灰，arrSize 另有 4大（单位中）
    public  void setTextFrontRedLastHuiOther(Context context, String text,String textObj, TextView tvLabel,  int arrColor, int arrSize, int arrStyle){
        // Unlike setTextFrontRedLastHui, there is no zero rewrite here, so a text such as "0.00"
        // is shown as given. No space is inserted either, so the unit ranges start exactly at
        // text.length().
        if (tvLabel != null) {
            // A null textObj is appended by Java string concatenation as the four characters
            // "null", which then receive the unit styling.
            if (!StringUtil.isEmpty(text)) {
                // All of textObj gets the unit styling. For "3" + "ab", the value span is [0,1)
                // and the unit span is [1,3). With an empty textObj, the unit spans are empty.
                SpannableString white =new SpannableString(text +textObj);
                // Codes 1 to 5 match the first method's color pairs. Code 6 adds a blue value with
                // a grey unit, and any other code falls back to the code 1 pair.
                switch (arrColor) {
                    case 1:
                        white.setSpan(new ForegroundColorSpan(context.getResources().getColor(R.color.color_shenhong_update)), 0, text.length(), Spanned.SPAN_EXCLUSIVE_INCLUSIVE);
                        white.setSpan(new ForegroundColorSpan(context.getResources().getColor(R.color.color_huise)), text.length(), (text +textObj).length(), Spanned.SPAN_EXCLUSIVE_INCLUSIVE);
                        break;
                    case 2:
                        white.setSpan(new ForegroundColorSpan(context.getResources().getColor(R.color.color_shenhong_update)), 0, text.length(), Spanned.SPAN_EXCLUSIVE_INCLUSIVE);
                        white.setSpan(new ForegroundColorSpan(context.getResources().getColor(R.color.color_black)), text.length(), (text +textObj).length(), Spanned.SPAN_EXCLUSIVE_INCLUSIVE);
                        break;
                    case 3:
                        white.setSpan(new ForegroundColorSpan(context.getResources().getColor(R.color.color_black)), 0, text.length(), Spanned.SPAN_EXCLUSIVE_INCLUSIVE);
                        white.setSpan(new ForegroundColorSpan(context.getResources().getColor(R.color.color_black)), text.length(), (text +textObj).length(), Spanned.SPAN_EXCLUSIVE_INCLUSIVE);
                        break;
                    case 4:
                        white.setSpan(new ForegroundColorSpan(context.getResources().getColor(R.color.color_black)), 0, text.length(), Spanned.SPAN_EXCLUSIVE_INCLUSIVE);
                        white.setSpan(new ForegroundColorSpan(context.getResources().getColor(R.color.color_huise)), text.length(), (text +textObj).length(), Spanned.SPAN_EXCLUSIVE_INCLUSIVE);
                        break;
                    case 5:
                        white.setSpan(new ForegroundColorSpan(context.getResources().getColor(com.synetec.common.R.color.color_white)), 0, text.length(), Spanned.SPAN_EXCLUSIVE_INCLUSIVE);
                        white.setSpan(new ForegroundColorSpan(context.getResources().getColor(com.synetec.common.R.color.color_white)), text.length(), (text +textObj).length(), Spanned.SPAN_EXCLUSIVE_INCLUSIVE);
                        break;
                    case 6:
                        white.setSpan(new ForegroundColorSpan(context.getResources().getColor(R.color.color_blue)), 0, text.length(), Spanned.SPAN_EXCLUSIVE_INCLUSIVE);
                        white.setSpan(new ForegroundColorSpan(context.getResources().getColor(R.color.color_huise)), text.length(), (text +textObj).length(), Spanned.SPAN_EXCLUSIVE_INCLUSIVE);
                        break;
                    default:
                        white.setSpan(new ForegroundColorSpan(context.getResources().getColor(R.color.color_shenhong_update)), 0, text.length(), Spanned.SPAN_EXCLUSIVE_INCLUSIVE);
                        white.setSpan(new ForegroundColorSpan(context.getResources().getColor(R.color.color_huise)), text.length(), (text +textObj).length(), Spanned.SPAN_EXCLUSIVE_INCLUSIVE);
                        break;
                }
                // Code 4 is the only size option that raises the unit above 11 dp: the unit gets
                // 15 dp and the value 18 dp. Unknown codes match code 1.
                switch (arrSize){
                    case 1:
                        white.setSpan(new AbsoluteSizeSpan(LayoutParamentUtils.dip2px(context, 18)), 0, text.length(),  Spannable.SPAN_INCLUSIVE_INCLUSIVE);
                        white.setSpan(new AbsoluteSizeSpan(LayoutParamentUtils.dip2px(context,11)), text.length(),(text +textObj).length(),  Spannable.SPAN_INCLUSIVE_INCLUSIVE);
                        break;
                    case 2:
                        white.setSpan(new AbsoluteSizeSpan(LayoutParamentUtils.dip2px(context, 15)), 0,  text.length(),  Spannable.SPAN_INCLUSIVE_INCLUSIVE);
                        white.setSpan(new AbsoluteSizeSpan(LayoutParamentUtils.dip2px(context,11)), text.length(),(text +textObj).length(),  Spannable.SPAN_INCLUSIVE_INCLUSIVE);
                        break;
                    case 3:
                        white.setSpan(new AbsoluteSizeSpan(LayoutParamentUtils.dip2px(context,20)), 0,  text.length(),  Spannable.SPAN_INCLUSIVE_INCLUSIVE);
                        white.setSpan(new AbsoluteSizeSpan(LayoutParamentUtils.dip2px(context,11)), text.length(),(text +textObj).length(),  Spannable.SPAN_INCLUSIVE_INCLUSIVE);
                        break;
                    case 4:
                        white.setSpan(new AbsoluteSizeSpan(LayoutParamentUtils.dip2px(context,18)), 0,  text.length(),  Spannable.SPAN_INCLUSIVE_INCLUSIVE);
                        white.setSpan(new AbsoluteSizeSpan(LayoutParamentUtils.dip2px(context,15)), text.length(),(text +textObj).length(),  Spannable.SPAN_INCLUSIVE_INCLUSIVE);
                        break;
                    default:
                        white.setSpan(new AbsoluteSizeSpan(LayoutParamentUtils.dip2px(context,18)), 0,  text.length(),  Spannable.SPAN_INCLUSIVE_INCLUSIVE);
                        white.setSpan(new AbsoluteSizeSpan(LayoutParamentUtils.dip2px(context,11)), text.length(),(text +textObj).length(),  Spannable.SPAN_INCLUSIVE_INCLUSIVE);
                        break;
                }
                // Same bold rules as the first method, except that code 2 bolds the whole unit
                // string rather than just its last character.
                switch (arrStyle){
                    case 1:
                        white.setSpan(new StyleSpan(Typeface.BOLD), 0,  text.length(),  Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                        break;
                    case 2:
                        white.setSpan(new StyleSpan(Typeface.BOLD), 0, text.length(),  Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                        white.setSpan(new StyleSpan(Typeface.BOLD), text.length(),(text +textObj).length(),  Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                        break;
                    default:
                        white.setSpan(new StyleSpan(Typeface.BOLD), 0,  text.length(),  Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                        break;
                }
                tvLabel.setText(white);
            }
        }

    }
}
