// Stand-in for the Umeng share SDK's board entry (com.umeng.socialize.shareboard.SnsPlatform).
package com.umeng.socialize.shareboard;

import com.umeng.socialize.bean.SHARE_MEDIA;

public class SnsPlatform {
    /** "umeng_socialize_" + platform name for platforms, or the showWord of an added button. */
    public String mShowWord;
    /** Text shown on the board. */
    public String mKeyword;
    /** The platform, or null for an added button. */
    public SHARE_MEDIA mPlatform;

    public SnsPlatform(String showWord, String keyword, SHARE_MEDIA platform) {
        mShowWord = showWord;
        mKeyword = keyword;
        mPlatform = platform;
    }
}
