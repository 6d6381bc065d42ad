/*
 * Abstract base for the four play request types in this package, holding their shared settings as
 * public, mutable fields that callers assign directly before passing the request on. Each subclass
 * adds its own identifiers and appends them to the text built by toString here. A field the caller
 * never sets keeps the default written beside it.
 */
package com.mivaro.oneplayer.control.bridge.model;

import com.zalnera.sdk.carrieroperator.SourceType;
import com.mivaro.oneplayer.utils.basemode.BaseModel;

public abstract class BaseRequest extends BaseModel {
    /**
     * ft and lastSelectFt start at -1 rather than 0, so a value never assigned can be told apart
     * from a real zero.
     */
    public int ft = -1;
    public boolean isAudio;
    public int seekTo;
    public String viewFrom;
    public boolean isLowDelay = false;//是否是低延时
    public boolean fromCarrier = false; //是否是运营商用户
    public int lastSelectFt = -1;
    public boolean keepLastFrame = true; //默认true
    public String tokenId = "";

    //灰度播放参数
    public String cataId = "";
    /**
     * needPay is a string flag that defaults to "0" rather than a boolean.
     */
    public String  needPay = "0";
    public String programNature = "";
    public int beginTime = 0;
    public int endTime = 0;

    public String source = "";
    /**
     * streamMode and terminalCategory have no initialiser, so they read 0 until assigned.
     */
    public int streamMode;
    public int terminalCategory;
    public SourceType sourceType;//流接入类型
    /**
     * isstartedp2psdk is an int that starts at -1, like ft, rather than a boolean.
     */
    public int isstartedp2psdk= -1;
    public String playProtocol = "";
    public boolean prebuffering;
    public String downloadPath="";
    public int  downloadFt;
    @Override
    public String toString() {
        // toString joins the fields into one line for logging; a null viewFrom prints as the text
        // null, because string concatenation converts null references that way.
        return "BaseRequest: "
                + " ft: " + ft
                + " isAudio: " + isAudio
                + " seekTo: " + seekTo
                + " viewFrom: " + viewFrom
                + " lastSelectFt: " + lastSelectFt
                + " keepLastFrame: " + keepLastFrame
                + " 灰度参数：  tokenId： " + tokenId
                + " cataId： " + cataId
                + " needPay： " + needPay
                + " needPay： " + needPay
                + " programNature： " + programNature
                + " beginTime： " + beginTime
                + " endTime： " + endTime
                + " source：" + source
                + " streamMode: "+streamMode
                + " terminalCategory: "+terminalCategory
                +"isLowDelay: "+isLowDelay
                +" isstartedp2psdk:"+isstartedp2psdk
                +" playProtocol:" + playProtocol
                +" prebuffering:" + prebuffering
                +" downloadPath:" + downloadPath
                +" downloadFt:" + downloadFt;
    }
}
