package com.zalnera.unionsdk.streaming;

import android.text.TextUtils;

import java.util.HashMap;
import java.util.Map;

/**
 * 请求下一个流时使用的参数
 */
public class RequestNextStreamParam {
    // 请求类型
    public int reasonType = 0;
    // 切换流时标识哪个流
    public long handle = 0;

    private Map<String, String> params;

    /**
     * 构造函数，初始化
     * @param reasonType 请求类型
     * @param handle 切换流时标识哪个流
     */
    public RequestNextStreamParam(int reasonType, long handle) {
        this.reasonType = reasonType;
        this.handle = handle;
        params = new HashMap<String, String>();
    }

    /**
     * 查找当前的param中是否存在key值
     * @param key key
     * @return 是否存在该key
     */
    public boolean containKey(String key) {
        return params.containsKey(key);
    }

    /**
     * get this Request play param
     * @return 当前的param
     */
    public String getParam() {
        synchronized (params) {
            StringBuffer buffer = new StringBuffer();
            for (String key : params.keySet()) {
                buffer.append(key).append("=").append(params.get(key)).append("&");
            }
            if (buffer.length() == 0) {
                return "";
            }
            return buffer.substring(0, buffer.length() - 1);
        }
    }

    /**
     * 向param里插入自定义数据
     * @param key key
     * @param value value
     */
    public void put(String key, String value) {
        if (TextUtils.isEmpty(key) || TextUtils.isEmpty(value))
            return;
        params.put(key, value);
    }

    /**
     * 根据key，移除一对数据
     * @param key key
     */
    public void remove(String key) {
        if (TextUtils.isEmpty(key))
            return;
        if (params.containsKey(key))
            params.remove(key);
    }
}
