/*
 * Lists the event type codes 1 through 23 as int constants on a source-retained annotation. The
 * annotation is dropped after compiling, so it can mark int parameters for tools, but nothing
 * checks those values at run time.
 */
package com.mivaro.oneplayer.utils.sastatistic.sdk;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

@Retention(RetentionPolicy.SOURCE)
public @interface DataTypes {
    int ONRESUME = 1;
    int ONPAUSE = 2;
    int CLICK = 3;
    int SERACH = 4;
    int REGISTER = 5;
    int HOTPICTURE = 6;
    int COOKIE = 7;
    int GOODS = 8;
    int STOCK = 9;
    int EXPOSURE = 10;
    int SHOPPINGCART = 11;
    int ORDER = 12;
    int PAY = 13;
    int CUSTOMEEVENT = 14;
    int PLAY = 15;
    int PLAYONLINE = 16;
    int APPSTART = 17;
    int APPSTARTTIME = 18;
    int APPENDTIME = 19;
    int PAGEIN = 20;
    int LOGIN = 21;
    int PUSH = 22;
    int HEARTBEAT = 23;
}
