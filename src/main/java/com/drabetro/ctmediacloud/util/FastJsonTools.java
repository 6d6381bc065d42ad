package com.drabetro.ctmediacloud.util;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.TypeReference;

import java.util.HashMap;
import java.util.Map;

public class FastJsonTools {

    public static <T> T createJsonBean(String json, Class<T> clazz) {
        return JSON.parseObject(json, clazz);
    }


    public static String createJsonString(Object object) {
        return JSON.toJSONString(object);
    }

    public static Map<String, Object> createJsonToHashMap(String json) {
        return JSON.parseObject(json, new TypeReference<HashMap<String, Object>>() {
        });
    }
}
