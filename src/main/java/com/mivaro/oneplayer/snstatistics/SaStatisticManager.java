/*
 * Adapts the SaStatisticWrapper calls onto StatisticsFacade. init configures the facade's builder
 * and starts it; init is the only method here that calls start. setCustomEvent forwards events
 * unchanged. setTypeParams first turns an integer data type into a StatisticConstant.DataType.
 * getVid reads the "vid" entry from the facade's vid parameters.
 */
package com.mivaro.oneplayer.snstatistics;

import android.app.Application;
import android.content.Context;

import app.statistics.StatisticsFacade;

import com.mivaro.newstatistics.tools.StatisticConstant;
import com.mivaro.oneplayer.utils.sastatistic.sdk.InitParam;
import com.mivaro.oneplayer.utils.sastatistic.sdk.SaStatisticWrapper;

import java.util.Map;

public class SaStatisticManager extends SaStatisticWrapper {

    /**
     * Never returns null: a missing parameter map, a missing "vid" entry or a value that is not a
     * String all give "".
     */
    @Override
    public String getVid() {
        if (StatisticsFacade.getVidParams() == null) {
            return "";
        }
        Object object = StatisticsFacade.getVidParams().get("vid");
        if(object ==null || !(object instanceof String)){
            return "";
        }
        return (String) StatisticsFacade.getVidParams().get("vid");
    }

    /**
     * Builder settings (debug flag, environment, app key) are applied before start; terminal type
     * and session timeout are set after it.
     */
    @Override
    public void init(InitParam param) {
        StatisticsFacade.StatisticsBuilder config = StatisticsFacade.getBuilder();
        config.setDebug(param.isDebug());
        config.setEnvironment(param.getPrdorsit());//prd
        config.setAppKey(param.getAppName());//appName
        // The cast needs the application context to be an Application, as it is in an Android app
        // process; any other type throws ClassCastException.
        config.start((Application) param.getContext().getApplicationContext());
        // The terminal type is fixed here rather than taken from param; it equals
        // terminal_type_aphone in RealTerminalTypes.
        StatisticsFacade.setTerminalType("androidphone");
        StatisticsFacade.setSessionTimeout(120L);// 设置APP的心跳超时时长
    }

    @Override
    public void setCustomEvent(String type, String key, Map value) {
        StatisticsFacade.trackEvent(type, key, value);
    }

    /**
     * dataType goes through toDataType first, so a value outside 1 to 23 reaches trackCustomEvent
     * as null.
     */
    @Override
    public void setTypeParams(Context context, int dataType, String key, Map value, Map extralswitch) {
        StatisticsFacade.trackCustomEvent(context, toDataType(dataType), key, value, extralswitch);
    }

    /**
     * Maps the wrapper's integer codes 1 to 23 onto DataType constants in a fixed table; for
     * example 15 gives PLAY, 16 gives PLAYONLINE and 23 gives HEARTBEAT. Any other value, such as
     * 0 or 24, matches no case and returns null, so a new code needs a case here.
     */
    private StatisticConstant.DataType toDataType(int dataType) {
        StatisticConstant.DataType result = null;
        switch (dataType) {
            case 1:
                result = StatisticConstant.DataType.ONRESUME;
                break;
            case 2:
                result = StatisticConstant.DataType.ONPAUSE;
                break;
            case 3:
                result = StatisticConstant.DataType.CLICK;
                break;
            case 4:
                result = StatisticConstant.DataType.SERACH;
                break;
            case 5:
                result = StatisticConstant.DataType.REGISTER;
                break;
            case 6:
                result = StatisticConstant.DataType.HOTPICTURE;
                break;
            case 7:
                result = StatisticConstant.DataType.COOKIE;
                break;
            case 8:
                result = StatisticConstant.DataType.GOODS;
                break;
            case 9:
                result = StatisticConstant.DataType.STOCK;
                break;
            case 10:
                result = StatisticConstant.DataType.EXPOSURE;
                break;
            case 11:
                result = StatisticConstant.DataType.SHOPPINGCART;
                break;
            case 12:
                result = StatisticConstant.DataType.ORDER;
                break;
            case 13:
                result = StatisticConstant.DataType.PAY;
                break;
            case 14:
                result = StatisticConstant.DataType.CUSTOMEEVENT;
                break;
            case 15:
                result = StatisticConstant.DataType.PLAY;
                break;
            case 16:
                result = StatisticConstant.DataType.PLAYONLINE;
                break;
            case 17:
                result = StatisticConstant.DataType.APPSTART;
                break;
            case 18:
                result = StatisticConstant.DataType.APPSTARTTIME;
                break;
            case 19:
                result = StatisticConstant.DataType.APPENDTIME;
                break;
            case 20:
                result = StatisticConstant.DataType.PAGEIN;
                break;
            case 21:
                result = StatisticConstant.DataType.LOGIN;
                break;
            case 22:
                result = StatisticConstant.DataType.PUSH;
                break;
            case 23:
                result = StatisticConstant.DataType.HEARTBEAT;
                break;
        }
        return result;
    }

}
