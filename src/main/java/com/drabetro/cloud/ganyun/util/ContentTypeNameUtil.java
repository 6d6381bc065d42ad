/*
 * Maps an integer content-type code to its localized label from string resources. Only the twelve
 * listed codes have labels.
 */
package com.drabetro.cloud.ganyun.util;

import android.content.Context;

import xunwu.jxtvcn.nortato.R;

public class ContentTypeNameUtil {
    public static String getContentTypeName(Context context, int type) {
        // Any code outside the switch, such as 1 or 0, falls through and returns this empty
        // string, so callers should treat "" as "no label".
        String name = "";
        // Codes are matched exactly, so 308 and 3089 are separate types despite sharing leading
        // digits. For example, 4 returns the video string and 3089 the answer-and-response string.
        switch (type) {
            case 2:
                name = context.getResources().getString(R.string.gallery);
                break;
            case 3:
                name = context.getResources().getString(R.string.link);
                break;
            case 4:
                name = context.getResources().getString(R.string.video);
                break;
            case 5:
                name = context.getResources().getString(R.string.audio);
                break;
            case 8:
                name = context.getResources().getString(R.string.vote);
                break;
            case 10:
                name = context.getResources().getString(R.string.special);
                break;
            case 11:
                name = context.getResources().getString(R.string.live);
                break;
            case 12:
                name = context.getResources().getString(R.string.activity);
                break;
            case 13:
                name = context.getResources().getString(R.string.survey);
                break;
            case 700:
                name = context.getResources().getString(R.string.political_official_account);
                break;
            case 3089:
                name = context.getResources().getString(R.string.answer_and_response);
                break;
            case 308: //平台号
                name = context.getResources().getString(R.string.platform_account);
                break;
        }
        return name;
    }
}
