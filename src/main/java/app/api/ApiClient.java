/*
 * Sends GET or POST requests through one shared OkHttp and Retrofit stack and turns each raw
 * response body into an instance of a class the caller supplies. getInstance creates that stack
 * lazily on first use. Each request is subscribed on the IO scheduler and delivered on the Android
 * main thread. A map step reads the body into a string and parses it with FastJsonTools.
 * Subscribing starts the request, and the resulting Subscription is returned wrapped in an
 * OpenCmsClient.
 */
package app.api;

import com.drabetro.cloud.utils.DebugLog;
import com.drabetro.ctmediacloud.CTMediaCloudRequest;
import com.drabetro.ctmediacloud.OpenCmsClient;
import com.drabetro.ctmediacloud.base.ApiService;
import com.drabetro.ctmediacloud.base.Params;
import com.drabetro.ctmediacloud.converter.FastJsonConverterFactory;
import com.drabetro.ctmediacloud.util.FastJsonTools;
import com.drabetro.ctmediacloud.util.StringUtils;

import java.io.IOException;
import java.util.concurrent.TimeUnit;

import okhttp3.OkHttpClient;
import okhttp3.ResponseBody;

import retrofit2.Retrofit;
import retrofit2.adapter.rxjava.RxJavaCallAdapterFactory;

import rx.Observable;
import rx.Subscriber;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Func1;
import rx.schedulers.Schedulers;

public class ApiClient {

    /**
     * Shared instance, null until the first getInstance call creates it.
     */
    private static ApiClient instance;

    private Retrofit retrofit;
    private ApiService apiService;

    /**
     * Every call builds its own OkHttp client and Retrofit service, so calling this directly gives
     * a stack separate from the one getInstance shares.
     */
    public ApiClient() {
        OkHttpClient.Builder builder = new OkHttpClient.Builder();
        // Connect, read and write each time out after 15 seconds, and a timeout reaches the
        // subscriber's onError.
        builder.connectTimeout(15, TimeUnit.SECONDS);
        builder.readTimeout(15, TimeUnit.SECONDS);
        builder.writeTimeout(15, TimeUnit.SECONDS);

        OkHttpClient client = builder.build();

        Retrofit.Builder remoteServiceBuilder = new Retrofit.Builder();
        remoteServiceBuilder.client(client);

        // The RxJava adapter lets ApiService methods return Observables, while the map steps below
        // parse the bodies themselves.
        remoteServiceBuilder.addConverterFactory(FastJsonConverterFactory.create());
        remoteServiceBuilder.addCallAdapterFactory(RxJavaCallAdapterFactory.create());
        // The base URL is read only once, here, so a later change in CTMediaCloudRequest does not
        // reach a client that is already built.
        remoteServiceBuilder.baseUrl(CTMediaCloudRequest.getBaseUrl());

        retrofit = remoteServiceBuilder.build();
        apiService = retrofit.create(ApiService.class);
    }

    public static ApiClient getInstance() {
        // The null check is repeated inside the lock so that two threads that both saw null still
        // create only one client.
        if (instance == null) {
            synchronized (ApiClient.class) {
                if (instance == null) {
                    instance = new ApiClient();
                }
            }
        }
        return instance;
    }

    public <T> OpenCmsClient getData(String url, Params params, final Class<T> clazz, Subscriber<T> subscriber) {
        // Logs the full request URL, query string included, before the request is sent.
        DebugLog.debugWithTag("getUrlData", "request:" + StringUtils.getUrlWithQueryString(url, params.getUrlParams()));
        // The request params become the query; subscription work runs on the IO scheduler and
        // results arrive on the Android main thread.
        Observable<T> observable = apiService.getUrlData(url, params.getUrlParams())
                .subscribeOn(Schedulers.io())
                .unsubscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread()).map(new Func1<ResponseBody, T>() {
                    @Override
                    public T call(ResponseBody responseBody) {
                        String json = null;
                        try {
                            // string() reads the whole body into memory, and the finally block
                            // closes the body whether or not the read succeeded.
                            json = responseBody.string();
                        } catch (IOException e) {
                            // A read failure becomes a RuntimeException that keeps only the
                            // message, and Rx passes it to onError.
                            throw new RuntimeException(e.getMessage());
                        } finally {
                            responseBody.close();
                        }
                        T netBean = null;
                        try {
                            netBean = FastJsonTools.createJsonBean(json, clazz);
                        } catch (Exception e) {
                            // A parse failure also goes to onError, unlike postData, which
                            // swallows it.
                            throw new RuntimeException(e);
                        }
                        return netBean;
                    }
                }).onErrorResumeNext(new Func1<Throwable, Observable<? extends T>>() {
                    @Override
                    public Observable<? extends T> call(Throwable throwable) {
                        // Re-emits the same throwable unchanged, so the subscriber's onError
                        // receives the original error.
                        return Observable.error(throwable);
                    }
                });
        // Subscribing fires the request at once, and the returned OpenCmsClient holds this
        // Subscription.
        Subscription subscription = observable.subscribe(subscriber);
        return new OpenCmsClient(subscription);
    }

    /**
     * Follows the same pipeline as getData, but sends through postUrlData and logs the response
     * rather than the request.
     */
    public <T> OpenCmsClient postData(String url, Params params, final Class<T> clazz, Subscriber<T> subscriber) {
        Observable<T> observable = apiService.postUrlData(url, params.getUrlParams())
                .subscribeOn(Schedulers.io())
                .unsubscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread()).map(new Func1<ResponseBody, T>() {
                    @Override
                    public T call(ResponseBody responseBody) {
                        String json = null;
                        try {
                            json = responseBody.string();
                        } catch (IOException e) {
                            throw new RuntimeException(e.getMessage());
                        } finally {
                            responseBody.close();
                        }
                        T netBean = null;
                        try {
                            netBean = FastJsonTools.createJsonBean(json, clazz);
                            // Logs the parsed bean after serialising it back to JSON.
                            DebugLog.debug("postResponse" + FastJsonTools.createJsonString(netBean));
                        } catch (Exception e) {
                            // A parse failure is only printed, so netBean stays null and the
                            // subscriber gets onNext(null) rather than an error.
                            e.printStackTrace();
                        }
                        return netBean;
                    }
                }).onErrorResumeNext(new Func1<Throwable, Observable<? extends T>>() {
                    @Override
                    public Observable<? extends T> call(Throwable throwable) {
                        return Observable.error(throwable);
                    }
                });
        Subscription subscription = observable.subscribe(subscriber);
        return new OpenCmsClient(subscription);
    }
}
