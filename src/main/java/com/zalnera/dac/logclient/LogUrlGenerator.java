package com.zalnera.dac.logclient;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.Map;
import java.util.zip.GZIPOutputStream;

/**
 * 抽象类，用于根据日志数据生成要上报的发送URL
 */
abstract class LogUrlGenerator {
    private static boolean needUrlEncode(String text) {
        return text.indexOf('%') >= 0 || text.indexOf('&') >= 0 || text.indexOf('=') >= 0;
    }

    /**
     * 该发送器用于上报到那个地址
     */
    private final DataLogSource _logSource;

    /**
     * 创建一个LogUrlGenerator
     * @param source 指定该Url用于上报到那个地址
     */
    public LogUrlGenerator(DataLogSource source) {
        _logSource = source;
    }

    /**
     * 把一个url参数项加入参数列表中
     * @param builder the sink to which url param will go.
     * @param key the key name
     * @param value the value...
     */
    protected void appendUrlParam(StringBuilder builder, String key, String value) {
        if (needUrlEncode(value)) {
            try {
                value = URLEncoder.encode(value, "UTF-8");
            } catch (UnsupportedEncodingException ex) {}
        }

        builder.append(key);
        builder.append('=');
        builder.append(value);
        builder.append('&');
    }

    /**
     * 把一组URL参数同时加入到当前参数列表中
     * @param builder the sink to which url param will go.
     * @param params the value...
     */
    protected void appendUrlParam(StringBuilder builder, Map.Entry<String, String>[] params) {
        for (Map.Entry<String, String> entry : params) {
            appendUrlParam(builder, entry.getKey(), entry.getValue());
        }
    }

    /**
     * 返回与这个日志发送器相关的DataLogSource
     * @return the dataLogSource
     */
    public DataLogSource getLogSource() {
        return _logSource;
    }

    /**
     * 获取统计日志的上报地址
     *
     * @param urlParams 主要参数列表, 可以为<code>null</code>
     * @param comboParams 组合日志参数，可以为<code>null</code>
     * @param extraArgs 用于格式化基本地址的参数
     * @return 日志上报地址
     */
    abstract public String getLogUrl(
        Map.Entry<String, String>[] urlParams,
        Map.Entry<String, String>[] comboParams,
        Object... extraArgs
    );

    /**
     * 返回一个PostResult
     *
     * @param urlParams 主要参数列表, 可以为<code>null</code>
     * @param comboParams 组合日志参数，可以为<code>null</code>
     * @param shouldGzip 是否需要压缩
     * @param extraArgs 用于格式化基本地址的参数
     * @return 上报地址及POST内容
     */
    abstract public PostResult getPostResult(
            Map.Entry<String, String>[] urlParams,
            Map.Entry<String, String>[] comboParams,
            boolean shouldGzip,
            Object... extraArgs
    );

    /**
     * 把日志内容使用Gzip后产生新的日志内容
     * @param content the uncompressed log content
     * @return compressed log content
     * @throws java.io.IOException might be thrown by Gzip operation
     */
    protected byte[] gzip(final byte[] content) throws IOException {
        final ByteArrayOutputStream gzippedBytes = new ByteArrayOutputStream();
        final GZIPOutputStream gzipChannel = new GZIPOutputStream(gzippedBytes);
        final ByteArrayInputStream contentStream = new ByteArrayInputStream(content);

        final byte[] workingBuffer = new byte[8192];
        int readResult;
        while ((readResult = contentStream.read(workingBuffer, 0, workingBuffer.length)) != -1) {
            gzipChannel.write(workingBuffer, 0, readResult);
        }
        gzipChannel.finish();
        final byte[] dataToSend = gzippedBytes.toByteArray();

        gzippedBytes.close();
        gzipChannel.close();
        contentStream.close();
        return dataToSend;
    }
}
