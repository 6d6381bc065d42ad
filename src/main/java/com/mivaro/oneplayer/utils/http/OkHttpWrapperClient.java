/*
 * Builds and runs one HTTP request over OkHttp. A fluent Builder collects the URL, the method and
 * body kind (GET with query parameters, POST string, POST form, POST multipart file, DELETE),
 * headers, timeouts, cookie, redirect and cache flags, and interceptors. build() passes the
 * Builder to the constructor, which either reuses a static default OkHttpClient or derives a new
 * client from it, then builds the Request at once. execute runs the request on the calling thread.
 * executeAsync enqueues it and reports through a Callback: onBefore first, then onError or
 * onResponse, then onAfter, with the last two handed to a shared Platform. An empty URL leaves the
 * request null, and both entry points treat that as failure.
 */
package com.mivaro.oneplayer.utils.http;

import android.os.Environment;
import android.text.TextUtils;

import com.mivaro.oneplayer.utils.http.cookie.CookieJarImpl;
import com.mivaro.oneplayer.utils.http.cookie.store.CookieStore;
import com.mivaro.oneplayer.utils.http.interceptor.NoInternetPermissionInterceptor;
import com.mivaro.oneplayer.utils.http.interceptor.RetryInterceptor;
import com.mivaro.oneplayer.utils.log.LogUtils;

import java.io.File;
import java.io.IOException;
import java.io.UnsupportedEncodingException;
import java.lang.reflect.Method;
import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

import javax.net.ssl.HostnameVerifier;
import javax.net.ssl.HttpsURLConnection;
import javax.net.ssl.SSLSession;

import okhttp3.Cache;
import okhttp3.CacheControl;
import okhttp3.Call;
import okhttp3.Dispatcher;
import okhttp3.Headers;
import okhttp3.Interceptor;
import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;
import okhttp3.internal.Util;

/****
 * 这主要是一个对okhttp的封装类
 */
public class OkHttpWrapperClient {


    /**
     * Shared by every instance; both send methods hand their runnables to it, so callback delivery
     * runs wherever Platform.get()'s executor runs it.
     */
    private static final Platform mPlatform = Platform.get();

    /**
     * 默认超时：30s
     */
    private static final int DEFAULT_TIMEOUT = 30000;

    /**
     * 默认的设置缓存的路径
     */
    public final static String CACHE_DICTIONARY =
            Environment.getExternalStorageDirectory() +"/oneplayer/.local/";

    /**
     * The cache size for OkHttp Caching
     */
    private static final long CACHE_SIZE = 1024 * 1024 * 2;//2M

    public static final String CONTENT_TYPE_FORM = "application/x-www-form-urlencoded";
    /**
     * Default media type used by postForm; the plain-text type below is the postString default,
     * and the multipart type is the postFile default.
     */
    public static final String CONTENT_TYPE_FORM_UTF_8 = "application/x-www-form-urlencoded;charset=utf-8";
    public static final String CONTENT_TYPE_FILE_FORM_DATA = "multipart/form-data";

    public static final String CONTENT_TYPE_JSON_UTF_8 = "application/json; charset=UTF-8";
    public static final String CONTENT_TYPE_STRING_UTF_8 = "text/plain;charset=utf-8";
    public static final String CONTENT_TYPE_OCTET_STREAM = "application/octet-stream";

    /**
     * Request 连接类型: 1 GET, 2 POST String, 3 POST 表单, 4 POST 文件, 5 DELETE
     * GET :使用URL拼接式
     */
    private int type;

    /**
     * 请求地址
     */
    private String url;

    /**
     * 提交类型
     */
    private String mediaType;

    /**
     * When set, buildRequest attaches CacheControl.FORCE_NETWORK to the request.
     */
    private boolean forceRefresh;//不使用缓存，全部走网络
    /**
     * When set, buildRequest attaches CacheControl.FORCE_CACHE after any FORCE_NETWORK, so with
     * both flags this one wins, since cacheControl replaces the Cache-Control header.
     */
    private boolean forceLocal;
    private boolean disableGZip;

    /**
     * 上传的文件类型
     */
    private String fileType;

    /**
     * 请求正文
     */
    private String paramStr;

    /**
     * 附带的文件
     */
    private File file;
    /**
     * 文件的键
     */
    private String name;
    /**
     * 文件的名称
     */
    private String fileName;

    /**
     * 拼接的参数
     */
    private Map<String, String> param;

    /**
     * 字段编码
     */
    private String enc;

    /**
     * 存放对应的Header的键值对
     */
    private Map<String, String> header;

    //构建相关的核心类
    final List<Interceptor> interceptors;
    final List<Interceptor> networkInterceptors;
    private long connectTimeout;
    private long readTimeout;
    private long writeTimeout;

    private boolean cookie;
    private boolean redirectSupport;
    private boolean enableCache;//是否使用缓存


    /**
     * Either the static default client itself or a client derived from it with newBuilder; fixed
     * for the life of this wrapper.
     */
    private final OkHttpClient okHttpClient;
    /**
     * Built once in the constructor and null when the URL is empty; each execute or executeAsync
     * call opens a new Call on it.
     */
    private final Request request;

    /**
     * The fresh Builder has no URL, so the request is null: execute returns null and executeAsync
     * reports "request is null!".
     */
    public OkHttpWrapperClient(){
        this(new Builder());
    }

    /**
     * Returns null for a null or empty map so the caller leaves the request's headers untouched.
     */
    private Headers appendHeaders(Map<String, String> headers) {
        if( headers == null ||  headers.isEmpty() ) return null;

        Headers.Builder headerBuilder = new Headers.Builder();

        Iterator<String> iterator = headers.keySet().iterator();
        while(iterator.hasNext()){
            String key = iterator.next();
            String value = headers.get(key);
            // A null value is sent as an empty header rather than dropped.
            if( value == null) value = "";
            // Headers.Builder.add throws on characters it refuses in a name or value; that entry
            // is logged and skipped, and the other headers are still added.
            try {
                headerBuilder.add(key,value);
            } catch (Exception e) {
                LogUtils.error("OkHttpWrapperClient header add error: " + e.getMessage());
            }
        }

        return headerBuilder.build();
    }

    private Request buildRequest() {
        // Checked before the switch, so an empty URL yields null even when no request type was
        // chosen.
        if( TextUtils.isEmpty( url) ) return null;

        Request.Builder builder = new Request.Builder();

        Headers headers = appendHeaders(header);
        if( headers != null)
            builder.headers(headers);

        switch (type){
            case 1:{//GET
                StringBuilder urlBuilder = new StringBuilder(url);
                //对于Keys,Values按enc编码
                if(param != null && !param.isEmpty()){
                    if( !url.contains("?")) urlBuilder.append("?");
                    else if( !url.endsWith("?") && !url.endsWith("&")) urlBuilder.append("&");

                    Iterator<String> iterator = param.keySet().iterator();
                    while (iterator.hasNext()){
                        String rawKey = iterator.next();
                        String key = rawKey;
                        try {
                            // Keys are encoded only when enc was given through get(param, enc); if
                            // the charset is unsupported, the raw key is kept.
                            if( enc !=  null )  key = URLEncoder.encode(key, enc);
                        } catch (UnsupportedEncodingException e) {
                            LogUtils.error("UnsupportedEncodingException " + e.getMessage());
                        }

                        String value = null;
                        try {
                            // The value is read before encoding, so it stays raw when enc is null
                            // or the charset is unsupported.
                            value = param.get(rawKey);
                            if( enc != null )   value = URLEncoder.encode( value, enc );
                        } catch (UnsupportedEncodingException e) {
                            LogUtils.error("UnsupportedEncodingException " + e.getMessage());
                        }
                        urlBuilder.append(key).append("=").append(value).append("&");
                    }

                    // Drops the "&" after the last pair; the map is non-empty here, so at least
                    // one pair was appended.
                    if (urlBuilder.length() > 0) urlBuilder.deleteCharAt(urlBuilder.length() - 1);
                }

                builder.url(urlBuilder.toString());
                builder.get();
                break;
            }

            case 2:{//POST String
                builder.url(url);
                // A null body from postString is sent as an empty body of the chosen media type.
                if( paramStr == null) paramStr = "";
                RequestBody body = RequestBody.create(MediaType.parse(mediaType), paramStr);
                builder.post(body);
                break;
            }

            case 3:{//POST 表单
                builder.url(url);
                // The body is generateParamString's "k=v&k=v" text, in which keys and values are
                // appended as given with no URL encoding.
                RequestBody body = RequestBody.create(MediaType.parse(mediaType),generateParamString(param));
                builder.post(body);
                break;
            }

            case 4:{//POST 文件
                builder.url(url);

                MultipartBody.Builder multipartBuilder = new MultipartBody.Builder();
                // Sets the outer content type, multipart/form-data unless a postFile overload
                // passed another.
                multipartBuilder.setType(MediaType.parse(mediaType));

                MediaType mtType = null;
                // With no fileType the file part is created with a null MediaType, so it is sent
                // without its own content type.
                if( fileType != null )
                    mtType = MediaType.parse( fileType );
                multipartBuilder.addFormDataPart( name, fileName, RequestBody.create(mtType, file));

                // Each map entry becomes an extra plain form field after the file part.
                if( param != null && !param.isEmpty() ){
                    Iterator<String> it = param.keySet().iterator();
                    while(it.hasNext()){
                        String couplekey = it.next();
                        multipartBuilder.addFormDataPart(couplekey,param.get(couplekey));
                    }
                }

                RequestBody multipartBody = multipartBuilder.build();
                builder.post(multipartBody);
                break;
            }

            case 5:{//DELETE
                builder.url(url);
                // DELETE is sent without a body.
                builder.delete();
                break;
            }

            default:
                // Reached when no method selector was called, since type then keeps its default of
                // 0; the exception comes out of build().
                throw new IllegalArgumentException("type can not be " + type);
        }
        if (forceRefresh ) {
            builder.cacheControl(CacheControl.FORCE_NETWORK);
        }

        if (forceLocal) {
            builder.cacheControl(CacheControl.FORCE_CACHE);
        }

        return builder.build();
    }

    /**
     * Example: {a=1, b=2} gives "a=1&b=2"; a null or empty map gives "", which case 3 sends as an
     * empty body.
     */
    private String generateParamString(Map<String, String> param) {
        if( param == null ||  param.isEmpty() ) return "";

        StringBuilder paramBuilder = new StringBuilder();
        Iterator<String> iterator = param.keySet().iterator();
        while(iterator.hasNext()){
            String key = iterator.next();
            paramBuilder.append(key).append("=").append(param.get(key)).append("&");
        }

        // Safe to trim here because the early return guarantees at least one "key=value&" was
        // appended.
        paramBuilder.deleteCharAt(paramBuilder.length() -1 );

        return paramBuilder.toString();
    }

    OkHttpWrapperClient(Builder builder) {
        interceptors = Util.immutableList(builder.interceptors);
        networkInterceptors = Util.immutableList(builder.networkInterceptors);
        forceLocal = builder.forceLocal;

        // 字定制client
        if( (interceptors == null || interceptors.isEmpty())
                && (networkInterceptors == null || networkInterceptors.isEmpty())
                && connectTimeout == 0
                && readTimeout == 0
                && writeTimeout ==0
                && !cookie
                && redirectSupport
                ){
            okHttpClient = defaultOkHttpClient;//如果用户未订制 Interceptor 与 超时设置，那么使用全局默认的client
        } else {
            // The derived client keeps the default's dispatcher, cache, hostname verifier,
            // timeouts and NoInternetPermissionInterceptor; interceptors added here run after that
            // one.
            OkHttpClient.Builder builderClient = defaultOkHttpClient.newBuilder();

            if (interceptors != null) {
                for( Interceptor interceptor : interceptors){
                    builderClient.addInterceptor(interceptor);
                }
            }

            if (networkInterceptors != null) {
                for( Interceptor interceptor : networkInterceptors){
                    builderClient.addNetworkInterceptor(interceptor);
                }
            }

            connectTimeout = builder.connectTimeout;
            readTimeout = builder.readTimeout;
            writeTimeout = builder.writeTimeout;

            // Only positive values replace the default 30000 ms: connectTimeout(5000) gives 5 s,
            // while 0 or a negative value keeps 30 s. All three values are in milliseconds.
            if( connectTimeout > 0  )   builderClient.connectTimeout(connectTimeout, TimeUnit.MILLISECONDS);
            if( readTimeout > 0 )   builderClient.readTimeout(readTimeout, TimeUnit.MILLISECONDS);
            if( writeTimeout > 0 )    builderClient.writeTimeout(writeTimeout, TimeUnit.MILLISECONDS);

            cookie = builder.cookie;
            if( cookie ) {//创建cookie
                // The Builder's default for cookie is true; the jar is attached only when
                // OkHttpUtils supplies a non-null store, otherwise the client keeps the default's
                // cookie handling.
                CookieStore store = OkHttpUtils.getInstance().getCookieStore();
                if( store != null)
                    builderClient.cookieJar(new CookieJarImpl(store));
            }

            redirectSupport = builder.redirectSupport;
            // Turns off both plain and HTTP/HTTPS-crossing redirects, so a 3xx response reaches
            // the caller, and in the async path validateResponse then decides whether it counts as
            // failure.
            if( !redirectSupport) {
                builderClient.followRedirects(false);
                builderClient.followSslRedirects(false);
            }

            enableCache = builder.enableCache;
            // Removes the disk cache for this client only; the shared default keeps its 2 MiB
            // cache.
            if( !enableCache)       builderClient.cache(null);

            this.okHttpClient = builderClient.build();
        }

        forceRefresh = builder.forceRefresh;
        disableGZip = builder.disableGZip;

        type = builder.type;
        url = builder.url;
        mediaType = builder.mediaType;
        fileType = builder.fileType;
        header = builder.header;
        // Sending an explicit Accept-Encoding, even an empty one, stops OkHttp from adding its own
        // gzip header, so OkHttp does not decompress the response for the caller.
        if( disableGZip ){
            if (this.header == null) this.header = new HashMap<>();
            // This writes into the same map object that was passed to header(), so that map gains
            // this entry.
            this.header.put("Accept-Encoding", "");
        }

        paramStr = builder.paramStr;
        name = builder.name;
        fileName = builder.fileName;
        file = builder.file;
        param = builder.param;
        enc = builder.enc;

        // Must come last: buildRequest reads every field copied above, and it can throw for an
        // unknown type.
        this.request = buildRequest();
    }

    /**
     * 同步执行
     */
    public Response execute() throws IOException {
        // A null request (empty URL) returns null rather than throwing; on success the caller owns
        // the Response and must close it.
        if( request == null)   return null;
        return okHttpClient.newCall(request).execute();
    }

    public void executeAsync(final Callback callback){
        // A null callback is replaced by Callback.CALLBACK_DEFAULT, so the rest of the method
        // never null-checks it.
        final Callback finalCallback = callback == null ? Callback.CALLBACK_DEFAULT : callback;

        if( request == null ) {
            // No Call exists yet, so onError receives null for it, and onBefore is never called on
            // this path.
            sendFailResultCallback(null,new IOException("request is null!"), finalCallback);
            return;
        }

        // Runs on the calling thread, before the request is enqueued.
        finalCallback.onBefore(request);//在请求执行之前调用

        // enqueue hands the call to the dispatcher's thread pool; both overrides below run on one
        // of its worker threads.
        okHttpClient.newCall(request).enqueue(new okhttp3.Callback() {//在工作线程中被调用
            @Override
            public void onFailure(Call call, IOException e) {
                sendFailResultCallback(call, e, finalCallback);
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                try {
                    // A call cancelled after its response arrived is still reported as an error,
                    // not parsed.
                    if( call.isCanceled() ){
                        sendFailResultCallback(call, new IOException("Canceled!"), finalCallback);
                        return;
                    }

                    // The callback decides what counts as success, and a rejected response is
                    // reported with its status code, e.g. "reponse's code is : 404".
                    if( !finalCallback.validateResponse(response ) ){
                        Exception ex = new IOException("request failed , reponse's code is : " + response.code() );
                        sendFailResultCallback(call, ex, finalCallback);
                        return;
                    }else{
                        //成功了
                        Object bean = finalCallback.parseNetworkResponse(response);
                        sendSuccessResultCallback(bean, finalCallback);
                    }

                }catch (Exception e){

                    // Catches exceptions thrown by validateResponse or parseNetworkResponse, so
                    // every response ends in a single onError or onResponse.
                    sendFailResultCallback(call, e, finalCallback);
                }finally {
                    // Runs on every path, including the cancelled and rejected ones, so the
                    // response is always released here.
                    OkHttpUtils.close( response);
                }
            }
        });
    }

    /**
     * Delivery runs onError and then onAfter inside one runnable, so onAfter follows the result on
     * every path; a null callback drops the result.
     */
    public void sendFailResultCallback(final Call call, final Exception e, final Callback callback)
    {
        if (callback == null) return;

        mPlatform.execute(new Runnable() {
            @Override
            public void run()
            {
                callback.onError(call, e);
                callback.onAfter();
            }
        });
    }

    /**
     * Same contract as the failure path: onResponse with the parsed object, then onAfter.
     */
    public void sendSuccessResultCallback(final Object object, final Callback callback)
    {
        if (callback == null) return;

        mPlatform.execute(new Runnable() {
            @Override
            public void run()
            {
                callback.onResponse(object);
                callback.onAfter();
            }
        });

    }

    /**
     * Assigned in the static block below; that block runs after the earlier static fields, so
     * CACHE_DICTIONARY is already set when the cache is created.
     */
    private static final OkHttpClient defaultOkHttpClient;//全局client实例
    static{
        OkHttpClient.Builder builder = new OkHttpClient.Builder();

        // Added first, so it runs ahead of any interceptor that a derived client appends.
        builder.addInterceptor(new NoInternetPermissionInterceptor());

        //timeouts
        builder.connectTimeout(DEFAULT_TIMEOUT, TimeUnit.MILLISECONDS);
        builder.readTimeout(DEFAULT_TIMEOUT, TimeUnit.MILLISECONDS);
        builder.writeTimeout(DEFAULT_TIMEOUT, TimeUnit.MILLISECONDS);


        //线程池的配置
        ThreadPoolExecutor executor;
        final int THREAD_COUNT = 10;
        // Ten core threads with an unbounded queue: ThreadPoolExecutor adds threads beyond the
        // core only when the queue is full, so at most ten calls run at once and the rest wait;
        // the 60 ms keep-alive applies only to threads beyond the core.
        executor = new ThreadPoolExecutor(THREAD_COUNT, THREAD_COUNT + 5, 60, TimeUnit.MILLISECONDS, new LinkedBlockingQueue<Runnable>());
        Dispatcher dispatcher = new Dispatcher(executor);
        // Up to 15 calls per host may be handed to the executor, but only ten of them can execute
        // at the same time.
        dispatcher.setMaxRequestsPerHost(THREAD_COUNT + 5);
        builder.dispatcher(dispatcher);

        // Disk cache of 1024*1024*2 = 2,097,152 bytes under CACHE_DICTIONARY, shared by every
        // client that keeps it.
        builder.cache(new Cache(new File(CACHE_DICTIONARY),CACHE_SIZE));
        builder.hostnameVerifier(new HostnameVerifier(){
            @Override
            public boolean verify(String hostname, SSLSession session)
            {
                // Delegates each check to the platform's default HTTPS hostname verifier.
                return HttpsURLConnection.getDefaultHostnameVerifier().verify(hostname, session);
            }
        });

        defaultOkHttpClient = builder.build();
    }


    /**
     * Fluent builder in which every setter overwrites the previous value and returns this. get,
     * postForm, postString, postFile and delete each set the request type, so the last one called
     * wins. get, postForm and postFile also share the same param field.
     */
    public static class Builder {
        final List<Interceptor> interceptors = new ArrayList<>();
        final List<Interceptor> networkInterceptors = new ArrayList<>();
        private long connectTimeout;
        private long readTimeout;
        private long writeTimeout;

        private boolean cookie;
        private boolean redirectSupport;
        private boolean enableCache;

        private boolean forceRefresh;//不使用缓存，全部走网络
        private boolean forceLocal;//不使用Network,全部走缓存
        private boolean disableGZip;

        private int type;
        private String url;
        private String mediaType;
        //post 增加的字段
        /**
         * 上传的文件类型
         */
        private String fileType;

        private Map<String, String> header;
        private String paramStr;
        private File file;
        private String name;
        private String fileName;
        private Map<String, String> param;
        private String enc;

        /**
         * Cookies, redirects and the cache start enabled; type stays 0 until a method selector is
         * called.
         */
        public Builder() {
            cookie = true;
            redirectSupport = true;
            enableCache = true;
            forceRefresh = false;
            forceLocal = false;
            disableGZip = false;
            url = null;
            mediaType = null;
            header = null;
            paramStr = null;
            name = null;
            fileName = null;
            file = null;
            param = null;
            enc = null;
        }

        /**
         * Leaves every field at its Java default, so cookie, redirectSupport and enableCache start
         * false here, unlike the public constructor; the argument is not read.
         */
        Builder(OkHttpWrapperClient client) {
        }

        public Builder addInterceptor(Interceptor interceptor) {
            interceptors.add(interceptor);
            return this;
        }

        public Builder addNetworkInterceptor(Interceptor interceptor) {
            networkInterceptors.add(interceptor);
            return this;
        }

        public Builder get(){
            // A GET with no parameters, so the URL is used unchanged.
            return get(null);
        }

        public Builder get(Map<String, String> param){
            type = 1;
            this.param = param;
            return this;
        }

        /**
         * The same GET, but keys and values are URL-encoded with the charset enc, e.g. "UTF-8".
         */
        public Builder get(Map<String, String> param, String enc){
            type = 1;
            this.param = param;
            this.enc = enc;
            return this;
        }

        /**
         * Sets only the type; url() must still be called.
         */
        public Builder delete(){
            type = 5;
            return this;
        }



        public Builder postForm( Map<String, String> param ){
            // Uses the UTF-8 form media type; the map is sent without URL encoding.
            return postForm( param, CONTENT_TYPE_FORM_UTF_8 );
        }

        public Builder postForm( Map<String, String> param, String mediaType){
            type = 3;
            this.mediaType = mediaType;
            this.param = param;
            return this;
        }

        public Builder postString(String body){
            return postString(body, CONTENT_TYPE_STRING_UTF_8 );
        }

        public Builder postString(String body, String mediaType) {
            this.type = 2;
            this.mediaType = mediaType;
            this.paramStr = body;
            return this;
        }

        public Builder postFile(String name, String fileName, File file) {
            // Chains through the overloads with no file media type, no extra fields and
            // multipart/form-data as the outer type.
            return postFile( name,fileName,file,null);
        }

        public Builder postFile(String name, String fileName, File file, String fileMediaType){
            return postFile( name,fileName,file,null,fileMediaType);
        }

        public Builder postFile(String name, String fileName, File file, Map<String, String> param, String fileMediaType){
            // Passes multipart/form-data as the outer type.
            return postFile( name,fileName,file,param, CONTENT_TYPE_FILE_FORM_DATA,fileMediaType);
        }

        /**
         * name is the form field, fileName the name sent for the file, and file the content; param
         * adds extra text fields.
         */
        public Builder postFile(String name, String fileName, File file, Map<String, String> param, String mediaType, String fileMediaType) {
            type = 4;
            this.mediaType = mediaType;
            this.fileType = fileMediaType;
            this.name = name;
            this.file = file;
            this.fileName = fileName;
            this.param = param;
            return this;
        }

        public Builder url(final String url) {
            this.url = url;
            return this;
        }

        /**
         * Milliseconds; only a positive value changes the client, and otherwise the 30000 ms
         * default stays.
         */
        public Builder connectTimeout(final long connectTimeout) {
            this.connectTimeout = connectTimeout;
            return this;
        }

        public Builder readTimeout(final long readTimeout) {
            this.readTimeout = readTimeout;
            return this;
        }

        public Builder writeTimeout(final long writeTimeout) {
            this.writeTimeout = writeTimeout;
            return this;
        }

        /**
         * True by default; when true, the constructor attaches a CookieJarImpl over OkHttpUtils'
         * store, if that store is non-null.
         */
        public Builder cookie(boolean cookie){
            this.cookie =cookie;
            return this;
        }

        /**
         * false turns off both kinds of redirect in the derived client.
         */
        public Builder redirectSupport(boolean redirect){
            this.redirectSupport = redirect;
            return this;
        }

        /**
         * false builds a client with no disk cache, so forceLocal then has no cache to read from.
         */
        public Builder enableCache(boolean cache){
            this.enableCache = cache;
            return this;
        }

        /**
         * Each call with a positive num adds another RetryInterceptor, and zero or a negative num
         * adds nothing.
         */
        public Builder retryNum( int num){
            if(num > 0)
                addInterceptor(new RetryInterceptor( num ));
            return this;
        }

        public Builder forceRefresh(boolean forceRefresh){
            this.forceRefresh = forceRefresh;
            return this;
        }

        /**
         * Forces FORCE_CACHE; OkHttp answers an only-if-cached request it cannot satisfy from the
         * cache with a 504 response instead of using the network.
         */
        public Builder forceLocal(boolean forceLocal){
            this.forceLocal = forceLocal;
            return this;
        }

        /**
         * The map is kept by reference and read at build(), where disableGZip may add an entry to
         * it.
         */
        public Builder header(Map<String, String> headerArg) {
            this.header = headerArg;
            return this;
        }

        /**
         * One-way switch; there is no setter to turn it back off.
         */
        public Builder disableGZip(){
            this.disableGZip = true;
            return this;
        }

        /**
         * Builds both the client and the Request immediately, so an unknown type with a non-empty
         * URL throws IllegalArgumentException here.
         */
        public OkHttpWrapperClient build() {
            return new OkHttpWrapperClient(this);
        }

    }

}
