/*
 * Shared constants for log tagging, request codes, opaque ARGB colours, animation durations,
 * paging sizes, a starting page index and a map zoom level.
 */
package com.synetec.android.common.widget.datepicker.utils;

public class CommConstants {

	/**
	 * Log tag used by MyTitleBarUtils when a title-bar setup call throws.
	 */
	public static final String TAG_LOG = "qpyapp";

	public static final int REQUESTCODE_1 = 1;

	public static final int REQUESTCODE_2 = 2;

	/**
	 * Colours are packed ARGB ints; the leading ff byte makes each one fully opaque.
	 */
	public static final int COLOR_CCC = 0xffcccccc;

	public static final int COLOR_444 = 0xff444444;

	public static final int COLOR_A1A1A1 = 0xffa1a1a1;

	public static final int ANIMATION_DURATION_300 = 300;

	public static final int ANIMATION_DURATION_350 = 350;

	public static final int ANIMATION_DURATION_800 = 800;

	public static final int ANIMATION_DURATION_1000 = 1000;

	public static final int PAGE_SIZE_20 = 20; // 分页数量

	public static final int PAGE_SIZE = 10; // 分页数量

	public static final int PAGE_INDEX = 1; // 起始页码

	public static final String TAG_WEB_PAGE = "web_page";

	public static final String TAG_WORK_ORDER_INFO = "work_order_info";

	public final static int MAP_ZOOM = 15;//地图缩放比（数字越大越精确）

}
