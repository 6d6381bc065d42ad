package com.mivaro.oneplayer.commonutils;

import com.zalnera.sdk.base.utils.Base64;

public class UrlHelper {

    static byte[] key = "".getBytes();

    /**
     * 移除编码结果中的特殊字符
     */
    private static String stripUnsafeChars(String ikan) {
        return ikan.replace("", "").replace("+", "").replace("/", "").replace("=", "");
    }


    public static String encodeIkanId(IkanIDBean bean) {
        int offsetIndex = 0;
        byte[] bytes = new byte[11];
        bytes[offsetIndex++] = (byte) (bean.getFirst() & 0xFF);
        bytes[offsetIndex++] = (byte) ((bean.getFirst() & 0xff00) >> 8);
        bytes[offsetIndex++] = (byte) ((bean.getFirst() & 0xff0000) >> 16);
        bytes[offsetIndex++] = (byte) ((bean.getFirst() & 0xff000000) >> 24);
        bytes[offsetIndex++] = (byte) (bean.getSecond() & 0xFF);
        bytes[offsetIndex++] = (byte) ((bean.getSecond() & 0xff00) >> 8);
        bytes[offsetIndex++] = (byte) ((bean.getSecond() & 0xff0000) >> 16);
        bytes[offsetIndex++] = (byte) ((bean.getSecond() & 0xff000000) >> 24);

        bytes[offsetIndex++] = (byte) (bean.getThird() & 0xFF);
        bytes[offsetIndex++] = (byte) ((bean.getThird() & 0xff00) >> 8);

        bytes[offsetIndex++] = (byte) (bean.getFourth() & 0xFF);
        //加密部分
        for (int i = 1; i < bytes.length; i++) {
            bytes[i] ^= bytes[i - 1];
            bytes[i] += key[i % key.length];
        }
        String ikan = new String(Base64.encode(bytes));
        return stripUnsafeChars(ikan);
    }


    /**
     * 网页查看地址
     *
     * @param showId 节目id
     */
    public static String buildHtmlName(int showId) {
        IkanIDBean bean = new IkanIDBean();
        bean.setFirst(showId);

        StringBuilder resultUrl = new StringBuilder();
        resultUrl.append(encodeIkanId(bean));
        resultUrl.append(".html");
        return resultUrl.toString();
    }
}
