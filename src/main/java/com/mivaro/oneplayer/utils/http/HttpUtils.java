/*
 * Builds HTTP requests through OkHttpWrapperClient.Builder, executes them and packs the outcome
 * into a BaseLocalModel holding the status code, body, response headers, message and an expType
 * error category. The GET overloads all funnel into the nine-argument httpGet, which appends the
 * query and hands the built client to doHttp for execution and error classification. The POST and
 * upload methods each repeat the same handling inline, with a form, multipart or JSON body.
 * generateQuery turns a Bundle into a query string for the GET paths.
 */
package com.mivaro.oneplayer.utils.http;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;

import com.mivaro.oneplayer.utils.basemode.BaseLocalModel;
import com.mivaro.oneplayer.utils.log.LogUtils;
import com.mivaro.oneplayer.utils.network.NetworkUtils;

import java.io.File;
import java.io.IOException;
import java.io.UnsupportedEncodingException;
import java.net.SocketTimeoutException;
import java.net.URL;
import java.net.URLEncoder;
import java.net.UnknownHostException;
import java.security.cert.CertificateException;
import java.util.HashMap;
import java.util.Map;

import javax.net.ssl.SSLHandshakeException;

import okhttp3.Headers;
import okhttp3.Response;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * http工具类
 */

public class HttpUtils {

  /**
   * Used as the timeout for the short GET overloads and as the write timeout in httpGetForPlay.
   */
  public static final int DEFAULT_TIMEOUT = 30000;


  /**
   * Its callback has an empty default body, so subclasses override only what they need.
   */
  public static abstract class HttpListener {

    public void httpStateError(int state, Exception e) {

    }
  }

  /**
   * Lowercases the host before an exact comparison, so a mixed-case host still matches. Subdomains
   * do not match.
   */
  public static boolean isNeedPost(URL url) {
    String host = url.getHost();
    return host.toLowerCase().equals("api.passport.example");
  }

  public static String generateQuery(Bundle paramsBundle) {
    return generateQuery(paramsBundle, true);
  }

  /**
   * Builds "k1=v1&k2=v2" in the Bundle's key order, URL-encoding keys and values as UTF-8 unless
   * isEncode is false. Null or empty values are left out. A null or empty Bundle gives "".
   */
  public static String generateQuery(Bundle paramsBundle, boolean isEncode) {
    if (paramsBundle == null || paramsBundle.isEmpty()) {
      return "";
    }
    StringBuilder builder = new StringBuilder();
    // counts every key, including those skipped for an empty value
    int index = 0;
    for (String key : paramsBundle.keySet()) {
      String value = paramsBundle.getString(key);
      // The '&' choice depends on whether a pair was already written, so skipped keys add no
      // separator.
      if (value != null && !"".equals(value)) {
        if (builder.length() == 0) {
          builder.append("");
        } else {
          builder.append("&");
        }
        try {
          if (isEncode) {
            builder.append(URLEncoder.encode(key, "UTF-8")).append("=")
                .append(URLEncoder.encode(value, "UTF-8"));
          } else {
            builder.append(key).append("=").append(value);
          }
        } catch (UnsupportedEncodingException e) {
          LogUtils.error(e.toString(), e);
        }
      }
      index++;
    }
    String result = builder.toString();
    LogUtils.debug(result);
    return result;
  }

  @SuppressWarnings("SpellCheckingInspection")
  public static BaseLocalModel httpGet(String url, String query) {
    return httpGet(url, query, DEFAULT_TIMEOUT);
  }

  //增加一个方法给广告使用。
  @SuppressWarnings("SpellCheckingInspection")
  public static BaseLocalModel httpGetForAD(Context context, String url, boolean isNeedCookie) {
    // Only the status code is recorded; the body is never read. Any exception leaves the model at
    // its defaults.
    BaseLocalModel model = new BaseLocalModel();
    Response response = null;
    try {
      Map<String, String> headers = new HashMap<>();
      headers.put("User-Agent", NetworkUtils.USER_AGENT);
      OkHttpWrapperClient client = new OkHttpWrapperClient.Builder()
          .url(url).header(headers).cookie(isNeedCookie)
          .enableCache(false).redirectSupport(false).get().build();
      response = client.execute();
      int state = response.code();
      model.setErrorCode(state);
    } catch (Exception e) {
      LogUtils.error("send ad err:" + e);
    } finally {
      OkHttpUtils.close(response);
    }
    return model;
  }

  /**
   * Runs the client and fills the model. A status from 200 to 300 inclusive stores the body and
   * code. Any other status stores only the code and an empty message.
   */
  public static BaseLocalModel doHttp(OkHttpWrapperClient client) {
    BaseLocalModel model = new BaseLocalModel();
    Response response = null;
    String responseData = null;
    int code = 0;
    try {
      response = client.execute();
      code = response.code();
      if (code < 200 || code > 300) {
        model.setErrorCode(code);
        model.setMessage("");
        LogUtils.error("doHttp failed: " + code);
        return model;
      } else {
        // The body is read before the finally block closes the response, so this order must stay.
        responseData = response.body().string();
        LogUtils.info("base----responseData" + responseData);
        model.setData(responseData);
        model.setErrorCode(code);
        return model;
      }
    } catch (Exception e) {
      // expType starts at 2 for any exception and is then narrowed. Checks go from most specific
      // to least, because SocketTimeoutException and UnknownHostException are also IOExceptions.
      model.setExpType(2);
      model.setMessage(e.getMessage());
      if (e instanceof SocketTimeoutException) {
        model.setExpType(4);
      } else if (e instanceof UnknownHostException) {
        model.setExpType(5);
      } else if (e instanceof SSLHandshakeException) {
        // An SSL handshake failure without a certificate cause keeps type 2, not 1, because the
        // else-if chain has already matched.
        if (e.getCause() instanceof CertificateException) {
          model.setExpType(6);
        }
      } else if (e instanceof IOException) { //其他IO异常
        model.setExpType(1);
      }
      LogUtils.error("doHttp failed: " + e.getMessage());
    } finally {
      OkHttpUtils.close(response);
    }
    // Reached only on an exception. code keeps any status read before the failure, and
    // responseData stays null.
    model.setData(responseData);
    model.setErrorCode(code);
    return model;
  }

  @SuppressWarnings("SpellCheckingInspection")
  public static BaseLocalModel httpGetForPlay(String url, long timeout, int retryNum) {
    try {
      // Splits the overall timeout between connect and read, so 9000 gives 3000 connect and 6000
      // read. The write timeout is fixed at DEFAULT_TIMEOUT. Builder failures return an empty
      // model.
      OkHttpWrapperClient client = new OkHttpWrapperClient.Builder()
          .url(url).header(null).cookie(false).enableCache(false)
          .connectTimeout(timeout / 3).readTimeout(timeout * 2 / 3)
          .writeTimeout(DEFAULT_TIMEOUT).retryNum(retryNum).get().build();
      return doHttp(client);
    } catch (Exception e) {
      return new BaseLocalModel();
    }
  }

  /**
   * The query is URL-encoded through generateQuery before being appended.
   */
  public static BaseLocalModel httpGets(String url, Bundle paramsBundle) {
    String query = generateQuery(paramsBundle);
    return httpGet(url, query);
  }

  /**
   * Sends keys and values URL-encoded as a form. The returned model carries the status code, body
   * and headers for any status, not just 200.
   */
  public static BaseLocalModel httpPost(String url, Bundle paramsBundle) {
    BaseLocalModel model = new BaseLocalModel();
    int errorCode = 0;
    Headers headers = null;
    String responseData = null;

    // URLEncode处理POST表单参数
    Map<String, String> postForm = new HashMap<>();
    if (paramsBundle != null) {
      for (String key : paramsBundle.keySet()) {
        try {
          String value = paramsBundle.getString(key);
          if (value == null) {
            continue;
          }
          postForm.put(URLEncoder.encode(key, "UTF-8"), URLEncoder.encode(value, "UTF-8"));
        } catch (UnsupportedEncodingException e) {
          LogUtils.error("HttpUtils URLEncoder error");
        }
      }
    }
    try {
      Response response = new OkHttpWrapperClient.Builder()
          .url(url).postForm(postForm).build().execute();
      if (response != null && response.code() != 200) {
        LogUtils.error("HttpPost Method failed: " + response.code());
        LogUtils.error("HttpPost Method failed: " + response.message());
      }
      errorCode = response.code();
      headers = response.headers();
      responseData = response.body().string();
      LogUtils.debug("responseData = " + responseData);
    } catch (Exception e) {
      // A failure in any step, including reading the body, lands here. The model then keeps no
      // headers or data, and its code stays 0.
      model.setExpType(2);
      if (e instanceof IOException) {
        model.setExpType(1);
      }
      model.setMessage(e.getMessage());
      LogUtils.error(url, e);
    }
    // Headers are converted to a name-to-list map, or null when no response was read.
    model.setHeaders(headers != null ? headers.toMultimap() : null);
    model.setData(responseData);
    model.setErrorCode(errorCode);
    return model;
  }

  // 不跟随重定向的POST请求
  public static BaseLocalModel httpPostNotSupportRedirect(String url, Bundle paramsBundle) {
    // Same flow as httpPost, except that the client is told not to follow redirects, so a 3xx
    // status and its headers come back to the caller.
    BaseLocalModel model = new BaseLocalModel();
    int errorCode = 0;
    Headers headers = null;
    String responseData = null;
    // URLEncode处理POST表单参数
    Map<String, String> postForm = new HashMap<>();
    if (paramsBundle != null) {
      for (String key : paramsBundle.keySet()) {
        try {
          String value = paramsBundle.getString(key);
          if (value == null) {
            continue;
          }
          postForm.put(URLEncoder.encode(key, "UTF-8"), URLEncoder.encode(value, "UTF-8"));
        } catch (UnsupportedEncodingException e) {
          LogUtils.error("HttpUtils URLEncoder error");
        }
      }
    }
    try {
      Response response = new OkHttpWrapperClient.Builder()
          .url(url).redirectSupport(false).postForm(postForm).build().execute();
      if (response != null && response.code() != 200) {
        LogUtils.error("HttpPost Method failed: " + response.code());
        LogUtils.error("HttpPost Method failed: " + response.message());
      }
      errorCode = response.code();
      headers = response.headers();
      responseData = response.body().string();
      LogUtils.debug("responseData = " + responseData);
    } catch (Exception e) {
      model.setExpType(2);
      if (e instanceof IOException) {
        model.setExpType(1);
      }
      model.setMessage(e.getMessage());
      LogUtils.error(url, e);
    }
    model.setHeaders(headers != null ? headers.toMultimap() : null);
    model.setData(responseData);
    model.setErrorCode(errorCode);
    return model;
  }

  public static BaseLocalModel httpUpload(String url, String name, File file) {
    return httpUpload(url, name, file, null);
  }

  /**
   * The uploaded part is named by name and carries the file's own name. Extra request headers come
   * from headersMap. A null file fails before any request is made.
   */
  public static BaseLocalModel httpUpload(String url, String name, File file,
      Map<String, String> headersMap) {
    String fileName = file.getName();
    BaseLocalModel model = new BaseLocalModel();
    int errorCode = 0;
    Headers headers = null;
    String responseData = null;
    try {
      Response response = new OkHttpWrapperClient.Builder()
          .url(url).postFile(name, fileName, file, headersMap, null).build().execute();
      if (response != null && response.code() != 200) {
        LogUtils.error("HttpPost Method failed: " + response.code());
        LogUtils.error("HttpPost Method failed: " + response.message());
      }
      errorCode = response.code();
      headers = response.headers();
      responseData = response.body().string();
      LogUtils.debug("responseData = " + responseData);
    } catch (Exception e) {
      model.setExpType(2);
      if (e instanceof IOException) {
        model.setExpType(1);
      }
      model.setMessage(e.getMessage());
      LogUtils.error(url, e);
    }
    model.setHeaders(headers != null ? headers.toMultimap() : null);
    model.setData(responseData);
    model.setErrorCode(errorCode);
    return model;
  }

  public static BaseLocalModel httpGet(String url, String query, Map<String, String> headersMap) {
    return httpGet(url, query, DEFAULT_TIMEOUT, true, headersMap);
  }

  public static BaseLocalModel httpGet(String url, String query, int timeout, boolean isNeedCookie) {
    return httpGet(url, query, timeout, isNeedCookie, null);
  }

  public static BaseLocalModel httpGet(String url, String query, int timeout, boolean isNeedCookie,
      Map<String, String> headersMap) {
    // isNeedCookie also sets isNeedSendCookie, so these calls send the kept cookies when it is true.
    return httpGet(null, url, query, timeout, isNeedCookie, headersMap, isNeedCookie, null, null);
  }

  public static BaseLocalModel httpGet(String url, String query, int timeout) {
    return httpGet(url, query, timeout, true, null);
  }
  /**
   * 获取 GET 请求
   *
   * @param context 上下文
   * @param address 请求地址
   * @param query 请求数据
   * @param timeout 超时时间
   * @param headersMap 请求头信息
   * @param isNeedSendCookie 是否需要设置COOKIE
   * @return 获取到的返回结果
   */
  public static BaseLocalModel httpGet(Context context, String address, String query, int timeout,
      boolean isNeedCookie, Map<String, String> headersMap, boolean isNeedSendCookie,
      String urlType, HttpListener listener) {
    // An empty address returns a default model without any request.
    if (TextUtils.isEmpty(address)) {
      return new BaseLocalModel();
    }
    BaseLocalModel model;
    if (!TextUtils.isEmpty(query)) {
      if (!address.contains("?")) {
        address = address + "?";
      } else if (!address.endsWith("?") && !address.endsWith("&")) {
        address = address + "&";
      }
      address = address + query;
    }
    try {
      // One timeout value sets the connect, read and write limits alike. Cookie sending follows
      // isNeedSendCookie.
      OkHttpWrapperClient client = new OkHttpWrapperClient.Builder()
          .url(address).header(headersMap).cookie(isNeedSendCookie)
          .connectTimeout(timeout).readTimeout(timeout). writeTimeout(timeout)
          .get().build();
      // A failure while building the client gives a default model. Failures during execution are
      // classified inside doHttp.
      model = doHttp(client);
    } catch (Exception e) {
      model = new BaseLocalModel();
    }
    return model;
  }

  /**
   * post数据，加有连接socket时间配置
   */
  public static BaseLocalModel httpPost(String url, Bundle paramsBundle,
      int socketTimeout, int retryNum) {
    // Posts the Bundle as a JSON object with UTF-8 content type, using one timeout for all phases
    // and the given retry count, with caching off.
    BaseLocalModel model = new BaseLocalModel();
    int errorCode = 0;
    Headers headers = null;
    String responseData = null;
    // 将参数转为JSON字符串
    String postForm = "";
    // A null Bundle sends an empty body string, not "{}".
    if (paramsBundle != null) {
      JSONObject json = new JSONObject();
      for (String key : paramsBundle.keySet()) {
        try {
          String value = paramsBundle.getString(key);
          json.put(key, value);
        } catch (JSONException e) {
          e.printStackTrace();
          LogUtils.error("HttpUtils JSONException");
        }
      }
      postForm = json.toString();
    }
    try {
      OkHttpWrapperClient client = new OkHttpWrapperClient.Builder()
          .connectTimeout(socketTimeout).readTimeout(socketTimeout).writeTimeout(socketTimeout)
          .retryNum(retryNum).enableCache(false)
          .url(url).postString(postForm, "application/json;charset=utf-8").build();
      Response response = client.execute();
      // A non-200 status is logged, but its code, headers and body are still stored.
      if (response != null) {
        if (response.code() != 200) {
          LogUtils.error("HttpPost Method failed: " + response.code());
          LogUtils.error("HttpPost Method failed: " + response.message());
        }
        errorCode = response.code();
        headers = response.headers();
        responseData = response.body().string();
        LogUtils.debug("responseData = " + responseData);
      }
    } catch (Exception e) {
      model.setExpType(2);
      if (e instanceof IOException) {
        model.setExpType(1);
      }
      model.setMessage(e.getMessage());
      LogUtils.error(url, e);
    }
    // After an exception, the code stays 0 and the headers and data stay null. The expType and
    // message tell the failure apart.
    model.setHeaders(headers != null ? headers.toMultimap() : null);
    model.setData(responseData);
    model.setErrorCode(errorCode);
    return model;
  }

}
