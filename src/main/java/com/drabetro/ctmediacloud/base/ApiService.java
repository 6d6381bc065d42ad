package com.drabetro.ctmediacloud.base;

import java.util.Map;

import okhttp3.MultipartBody;
import okhttp3.ResponseBody;
import retrofit2.http.FieldMap;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.Multipart;
import retrofit2.http.POST;
import retrofit2.http.Part;
import retrofit2.http.QueryMap;
import retrofit2.http.Streaming;
import retrofit2.http.Url;
import rx.Observable;

public interface ApiService {

    @GET
    Observable<ResponseBody> getUrlData(@Url String url, @QueryMap Map<String, String> params);

    @FormUrlEncoded
    @POST
    Observable<ResponseBody> postUrlData(@Url String url, @FieldMap Map<String, String> params);

    @Multipart
    @POST
    Observable<ResponseBody> uploadFile(@Url String url, @QueryMap Map<String, String> params, @Part MultipartBody.Part file);

    @Streaming
    @GET
    Observable<ResponseBody> download(@Url String url);
}
