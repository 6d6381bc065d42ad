/*
 * Serves as the statistics entry point, but every method here is empty: init, setTypeParams and
 * setCustomEvent do nothing, and getVid returns an empty string.
 */
package com.mivaro.oneplayer.utils.sastatistic.sdk;

import android.content.Context;

import java.util.Map;

public class SaStatisticWrapper {

    public void setTypeParams(Context appContext, int type, String index, Map<String, String> param, Map<String, String> paramClz) {


    }

    public void init(InitParam initParam) {


    }

    public void setCustomEvent(String id, String eventCode, Map eventMap){

    }

    public String getVid(){
        return "";
    }
}
