package app.upload;

import java.security.MessageDigest;
import java.util.Map;
import java.util.TreeMap;

/**
 * 上传参数签名：参数按名字排序拼成 key=value&...，接上时间戳后取 MD5
 */
public class SignUtils {

    public static String sign(Map<String, String> params, String time) {
        StringBuilder builder = new StringBuilder();
        for (Map.Entry<String, String> entry : new TreeMap<>(params).entrySet()) {
            builder.append(entry.getKey()).append('=').append(entry.getValue()).append('&');
        }
        builder.append(time);
        try {
            byte[] digest = MessageDigest.getInstance("MD5").digest(builder.toString().getBytes("UTF-8"));
            StringBuilder hex = new StringBuilder();
            for (byte b : digest) {
                hex.append(String.format("%02x", b & 0xff));
            }
            return hex.toString();
        } catch (Exception e) {
            throw new RuntimeException(e);
        }
    }
}
