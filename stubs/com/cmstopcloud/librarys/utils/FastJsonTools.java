/* Stand-in for the cmstopcloud vendor library (com.cmstopcloud.librarys), which no registry serves: JSON to objects and back, over fastjson. */
package com.cmstopcloud.librarys.utils;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.TypeReference;

import java.util.HashMap;
import java.util.Map;

public class FastJsonTools {

    public static <T> T createJsonBean(String json, Class<T> type) {
        return JSON.parseObject(json, type);
    }

    public static String createJsonString(Object object) {
        return JSON.toJSONString(object);
    }

    public static Map<String, Object> createJsonToHashMap(String json) {
        return JSON.parseObject(json, new TypeReference<HashMap<String, Object>>() {
        });
    }
}
