/*
 * Generic base for handlers that fetch a URL and parse the XML reply with SAX, typed by the
 * request parameter and the parsed result. Subclasses receive SAX callbacks through
 * DefaultHandler, keep the raw text in mRawXML and fill the protected result, which getResult then
 * returns. The Context and release channel are static and shared by every handler, so
 * setContextAndReleaseChannel must run before code that reads them. connection opens the stream,
 * and genUrl supplies the address, returning baseUrl unless a subclass overrides it.
 */
package com.zalnera.unionsdk.streaming.handler;

import android.content.Context;
import android.os.Bundle;

import com.zalnera.sdk.base.utils.HttpUtils;
import com.zalnera.sdk.base.utils.LogUtils;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.MalformedURLException;
import java.net.URL;

import org.xml.sax.helpers.DefaultHandler;

/**
 * Base handler class for initiating a HTTP request and parsing XML result
 */
public abstract class BaseXmlHandler<Params, Result> extends DefaultHandler {
    protected static final String TAG = "BaseXmlHandler";

    /**
     * Shared by every handler instance; written only through setContextAndReleaseChannel.
     */
    public static String releaseChannel;

    public static Context context;

    protected String baseUrl;

    protected Bundle headers;

    protected String mRawXML;

    protected int dacID = -1;

    protected int httpTimeout;

    protected Params param;

    protected Result result;

    public static final int CONNECTION_TIMEOUT = 30000;

    public static final int READ_TIMEOUT = 30000;

    public BaseXmlHandler(Params param) {
        this.param = param;
    }

    /**
     * Reads one byte per call until -1, then decodes all bytes with the platform default charset
     * and strips leading and trailing whitespace. The stream is not closed here.
     */
    public static String inputStream2String(InputStream inputStream) throws IOException {
        ByteArrayOutputStream result = new ByteArrayOutputStream();
        int c;
        while ((c = inputStream.read()) != -1) {
            result.write(c);
        }
        return result.toString().trim();
    }

    /**
     * Returns the response body stream, or null when the URL is malformed or any IOException
     * occurs, so callers must check for null. On success the connection is left open because the
     * returned stream still depends on it.
     */
    public InputStream connection(String url) {

        InputStream stream = null;
        HttpURLConnection conn = null;
        try {
            URL _url = new URL(url);
            // The 30000 passed here matches CONNECTION_TIMEOUT and READ_TIMEOUT; httpTimeout is
            // not used.
            conn = HttpUtils.openConnection(_url, false, null, 30000, null);
            conn.setDoInput(true);
            conn.connect();
            stream = conn.getInputStream();
        } catch (MalformedURLException e) {
            LogUtils.error(e.toString().trim(), e);
        } catch (IOException e) {
            LogUtils.error(e.toString().trim(), e);
            // After a failure the error stream is closed and the connection dropped so it is not
            // left open; a close failure is ignored.
            if (conn != null) {
                InputStream err = conn.getErrorStream();
                if (err != null) {
                    try {
                        err.close();
                    } catch (IOException ignored) {
                    }
                }
                conn.disconnect();
            }
        }
        return stream;
    }

    /**
     * should be overrided if not assign base_string directly
     */
    public String genUrl() {
        return baseUrl;
    }

    public static void setContextAndReleaseChannel(Context context, String releaseChannel) {
        BaseXmlHandler.context = context;
        BaseXmlHandler.releaseChannel = releaseChannel;
    }

    protected String addHttpIfIp(String url) {
        if (url == null)
            return "";
        if (url.startsWith("http://"))
            return url;
        return "http://" + url;
    }

    /**
     * The default accepts every result by returning 0; subclasses can override it to report a
     * nonzero code.
     */
    protected int checkData(Result result) {
        return 0x0;
    }

    public Params getParam() {
        return param;
    }

    public Result getResult() {
        return result;
    }

    public String getRawXML() {
        return mRawXML;
    }

    public void setParam(Params param) {
        this.param = param;
    }
}
