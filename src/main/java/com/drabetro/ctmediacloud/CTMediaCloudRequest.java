package com.drabetro.ctmediacloud;

import android.text.TextUtils;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.drabetro.ctmediacloud.base.ApiService;
import com.drabetro.ctmediacloud.base.CmsException;
import com.drabetro.ctmediacloud.base.Params;
import com.drabetro.ctmediacloud.util.FileUtils;

import java.io.File;
import java.io.IOException;
import java.util.concurrent.TimeUnit;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.OkHttpClient;
import okhttp3.RequestBody;
import okhttp3.ResponseBody;
import retrofit2.Retrofit;
import retrofit2.adapter.rxjava.RxJavaCallAdapterFactory;
import rx.Observable;
import rx.Subscriber;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Func1;
import rx.schedulers.Schedulers;

/**
 * CMS 接口。每个请求把参数发到服务器的一个路径，服务器返回 {"state":true,"message":"","data":...}；
 * data 解析成调用方给的实体，在主线程交给订阅者。state 为 false 时订阅者收到 CmsException。
 * 服务器地址由系统属性 cms.base.url 设置。
 */
public class CTMediaCloudRequest {

    public static final String BASE_URL_PROPERTY = "cms.base.url";
    public static final String DEFAULT_BASE_URL = "http://127.0.0.1:8765/v2/";

    private static CTMediaCloudRequest instance;

    private ApiService apiService;

    private CTMediaCloudRequest() {
        OkHttpClient client = new OkHttpClient.Builder()
                .connectTimeout(15, TimeUnit.SECONDS)
                .readTimeout(15, TimeUnit.SECONDS)
                .writeTimeout(15, TimeUnit.SECONDS)
                .build();
        Retrofit retrofit = new Retrofit.Builder()
                .client(client)
                .baseUrl(getBaseUrl())
                .addCallAdapterFactory(RxJavaCallAdapterFactory.create())
                .build();
        apiService = retrofit.create(ApiService.class);
    }

    public static CTMediaCloudRequest getInstance() {
        if (instance == null) {
            synchronized (CTMediaCloudRequest.class) {
                if (instance == null) {
                    instance = new CTMediaCloudRequest();
                }
            }
        }
        return instance;
    }

    /** 服务器地址，以 / 结尾 */
    public static String getBaseUrl() {
        return System.getProperty(BASE_URL_PROPERTY, DEFAULT_BASE_URL);
    }

    private static Params params(Object... keyValues) {
        Params params = new Params();
        for (int i = 0; i + 1 < keyValues.length; i += 2) {
            params.put((String) keyValues[i], keyValues[i + 1]);
        }
        return params;
    }

    private <T> OpenCmsClient get(String path, Params params, Class<T> clazz, Subscriber<T> subscriber) {
        return subscribe(apiService.getUrlData(getBaseUrl() + path, params.getUrlParams()), clazz, subscriber);
    }

    private <T> OpenCmsClient post(String path, Params params, Class<T> clazz, Subscriber<T> subscriber) {
        return subscribe(apiService.postUrlData(getBaseUrl() + path, params.getUrlParams()), clazz, subscriber);
    }

    private <T> OpenCmsClient subscribe(Observable<ResponseBody> observable, final Class<T> clazz, Subscriber<T> subscriber) {
        Subscription subscription = observable
                .subscribeOn(Schedulers.io())
                .map(new Func1<ResponseBody, T>() {
                    @Override
                    public T call(ResponseBody responseBody) {
                        try {
                            return parseResult(responseBody.string(), clazz);
                        } catch (IOException e) {
                            throw new RuntimeException(e);
                        } finally {
                            responseBody.close();
                        }
                    }
                })
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(subscriber);
        return new OpenCmsClient(subscription);
    }

    static <T> T parseResult(String json, Class<T> clazz) {
        JSONObject result = JSON.parseObject(json);
        if (result == null || !result.getBooleanValue("state")) {
            String message = result == null ? null : result.getString("message");
            String info = result == null || result.get("data") == null ? message : result.getString("data");
            throw new CmsException(info, new Exception(message));
        }
        Object data = result.get("data");
        // the parser, not a cast, builds the entities' (non-static) inner classes
        return data instanceof JSONObject ? JSON.parseObject(((JSONObject) data).toJSONString(), clazz) : result.getObject("data", clazz);
    }

    private static Subscriber<String> silent() {
        return new Subscriber<String>() {
            @Override
            public void onCompleted() {
            }

            @Override
            public void onError(Throwable e) {
            }

            @Override
            public void onNext(String s) {
            }
        };
    }

    /** 下载 url 到 destPath，成功时回调文件路径 */
    public OpenCmsClient download(String url, final String destPath, Subscriber subscriber) {
        Subscription subscription = apiService.download(url)
                .subscribeOn(Schedulers.io())
                .map(new Func1<ResponseBody, String>() {
                    @Override
                    public String call(ResponseBody responseBody) {
                        try {
                            FileUtils.writeFile(responseBody.byteStream(), destPath);
                            return destPath;
                        } catch (IOException e) {
                            throw new RuntimeException(e);
                        } finally {
                            responseBody.close();
                        }
                    }
                })
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(subscriber);
        return new OpenCmsClient(subscription);
    }

    /** 以 multipart 上传本地文件 */
    public <T> OpenCmsClient uploadFile(String type, String path, int apiVersion, Class<T> clazz, Subscriber<T> subscriber) {
        File file = new File(path);
        MultipartBody.Part part = MultipartBody.Part.createFormData("file", file.getName(),
                RequestBody.create(MediaType.parse("application/octet-stream"), file));
        Params params = params("type", type, "api_version", apiVersion);
        return subscribe(apiService.uploadFile(getBaseUrl() + "upload", params.getUrlParams(), part), clazz, subscriber);
    }

    /** 访问内容给出的统计地址 */
    public void requestStartTJ(String url) {
        if (!TextUtils.isEmpty(url)) {
            subscribe(apiService.download(url), String.class, silent());
        }
    }

    public <T> OpenCmsClient AlicomMenmberLogin(String token, Class<T> clazz, Subscriber<T> subscriber) {
        return post("member/alicomlogin", params("token", token), clazz, subscriber);
    }

    public OpenCmsClient addCollectData(String json, String memberId, Subscriber subscriber) {
        return post("collect/add", params("data", json, "memberid", memberId), String.class, subscriber);
    }

    public OpenCmsClient cancelCollected(String memberId, String siteId, int appId, String contentIds, String url, Subscriber subscriber) {
        return post("collect/cancel", params("memberid", memberId, "siteid", siteId, "appid", appId, "contentids", contentIds, "url", url), String.class, subscriber);
    }

    public OpenCmsClient cancelCollectIds(String cids, String memberId, Subscriber subscriber) {
        return post("collect/cancelids", params("cids", cids, "memberid", memberId), String.class, subscriber);
    }

    public <T> OpenCmsClient isCollected(String memberId, String siteId, int appId, String contentId, String url, Class<T> clazz, Subscriber<T> subscriber) {
        return get("collect/state", params("memberid", memberId, "siteid", siteId, "appid", appId, "contentid", contentId, "url", url), clazz, subscriber);
    }

    public <T> OpenCmsClient myCollections(String memberId, int page, int pageSize, Class<T> clazz, Subscriber<T> subscriber) {
        return get("collect/list", params("memberid", memberId, "page", page, "pagesize", pageSize), clazz, subscriber);
    }

    public OpenCmsClient deleteLogids(String userId, String ids, Subscriber<String> subscriber) {
        return post("footprint/delete", params("userid", userId, "ids", ids), String.class, subscriber);
    }

    public <T> OpenCmsClient editAccount(String memberId, String field, String value, Class<T> clazz, Subscriber<T> subscriber) {
        return post("member/edit", params("memberid", memberId, "field", field, "value", value), clazz, subscriber);
    }

    public <T> OpenCmsClient getLogoutDoc(String memberId, Class<T> clazz, Subscriber<T> subscriber) {
        return get("member/logoutdoc", params("memberid", memberId), clazz, subscriber);
    }

    public <T> OpenCmsClient getMember(String memberId, Class<T> clazz, Subscriber<T> subscriber) {
        return get("member/info", params("memberid", memberId), clazz, subscriber);
    }

    public <T> OpenCmsClient loginOut(String memberId, Class<T> clazz, Subscriber<T> subscriber) {
        return post("member/loginout", params("memberid", memberId), clazz, subscriber);
    }

    public <T> OpenCmsClient logoutAccount(String memberId, Class<T> clazz, Subscriber<T> subscriber) {
        return post("member/logout", params("memberid", memberId), clazz, subscriber);
    }

    public void addMemberIntegral(String memberId, String type) {
        post("member/integral/add", params("memberid", memberId, "type", type), String.class, silent());
    }

    public <T> OpenCmsClient memberLogin(String account, String password, Class<T> clazz, Subscriber<T> subscriber) {
        return post("member/login", params("account", account, "password", password), clazz, subscriber);
    }

    public <T> OpenCmsClient requestMemberIntegral(String memberId, Class<T> clazz, Subscriber<T> subscriber) {
        return get("member/integral", params("memberid", memberId), clazz, subscriber);
    }

    public <T> OpenCmsClient requestMineSetting(String memberId, Class<T> clazz, Subscriber<T> subscriber) {
        return get("member/setting", params("memberid", memberId), clazz, subscriber);
    }

    public <T> OpenCmsClient requestPersonalHomePage(String myMemberId, String memberId, Class<T> clazz, Subscriber<T> subscriber) {
        return get("member/home", params("mymemberid", myMemberId, "memberid", memberId), clazz, subscriber);
    }

    public <T> OpenCmsClient requestPersonalHomePageAttentionStatus(String myMemberId, String toMemberId, int status, Class<T> clazz, Subscriber<T> subscriber) {
        return post("member/attention", params("mymemberid", myMemberId, "tomemberid", toMemberId, "status", status), clazz, subscriber);
    }

    public <T> OpenCmsClient requestPersonalAttentionFansList(String myMemberId, String toMemberId, String type, int page, int pageSize, Class<T> clazz, Subscriber<T> subscriber) {
        return get("member/fans", params("mymemberid", myMemberId, "tomemberid", toMemberId, "type", type, "page", page, "pagesize", pageSize), clazz, subscriber);
    }

    public <T> OpenCmsClient requestPersonalHomePageList(String myMemberId, String memberId, String type, int page, int pageSize, Class<T> clazz, Subscriber<T> subscriber) {
        return get("member/homelist", params("mymemberid", myMemberId, "memberid", memberId, "type", type, "page", page, "pagesize", pageSize), clazz, subscriber);
    }

    public OpenCmsClient sendContribution(String memberId, String title, String content, Subscriber<String> subscriber) {
        return post("contribute/add", params("memberid", memberId, "title", title, "content", content), String.class, subscriber);
    }

    public <T> OpenCmsClient requestMyContributions(String memberId, Class<T> clazz, Subscriber<T> subscriber) {
        return get("contribute/my", params("memberid", memberId), clazz, subscriber);
    }

    public <T> OpenCmsClient requestMyFeedback(String memberId, Class<T> clazz, Subscriber<T> subscriber) {
        return get("feedback/my", params("memberid", memberId), clazz, subscriber);
    }

    public <T> OpenCmsClient requestMyFooterprint(String userId, int page, Class<T> clazz, Subscriber<T> subscriber) {
        return get("footprint/list", params("userid", userId, "page", page), clazz, subscriber);
    }

    public <T> OpenCmsClient requestMyFooterprintHome(String userId, String memberId, int page, Class<T> clazz, Subscriber<T> subscriber) {
        return get("footprint/home", params("userid", userId, "memberid", memberId, "page", page), clazz, subscriber);
    }

    public <T> OpenCmsClient requestSystemNotifyUpdate(long timestamp, String memberId, Class<T> clazz, Subscriber<T> subscriber) {
        return get("notify/system", params("timestamp", timestamp, "memberid", memberId), clazz, subscriber);
    }

    public <T> OpenCmsClient uploadRegisterId(String token, String memberId, String deviceId, int platform, Class<T> clazz, Subscriber<T> subscriber) {
        return post("push/register", params("token", token, "memberid", memberId, "device_id", deviceId, "platform", platform), clazz, subscriber);
    }

    public <T> OpenCmsClient praiseOA(String contentId, Class<T> clazz, Subscriber<T> subscriber) {
        return post("oa/praise", params("contentid", contentId), clazz, subscriber);
    }

    public <T> OpenCmsClient subscribeOA(String memberId, String accountId, Class<T> clazz, Subscriber<T> subscriber) {
        return post("oa/subscribe", params("memberid", memberId, "accountid", accountId), clazz, subscriber);
    }

    public <T> OpenCmsClient unsubscribeOA(String memberId, String accountId, Class<T> clazz, Subscriber<T> subscriber) {
        return post("oa/unsubscribe", params("memberid", memberId, "accountid", accountId), clazz, subscriber);
    }

    public <T> OpenCmsClient requestMyAttentionUpdate(String memberId, Class<T> clazz, Subscriber<T> subscriber) {
        return get("oa/attentionupdate", params("memberid", memberId), clazz, subscriber);
    }

    public <T> OpenCmsClient requestOAHomePage(int menuId, int siteId, String areaId, String memberId, int page, int pageSize, Class<T> clazz, Subscriber<T> subscriber) {
        return get("oa/home", params("menuid", menuId, "siteid", siteId, "areaid", areaId, "memberid", memberId, "page", page, "pagesize", pageSize), clazz, subscriber);
    }

    public <T> OpenCmsClient requestHomeMySubscribe2(int menuId, int siteId, String memberId, int page, int pageSize, Class<T> clazz, Subscriber<T> subscriber) {
        return get("oa/mysubscribe", params("menuid", menuId, "siteid", siteId, "memberid", memberId, "page", page, "pagesize", pageSize), clazz, subscriber);
    }

    public <T> OpenCmsClient requestOAAccountList(String memberId, int page, int pageSize, Class<T> clazz, Subscriber<T> subscriber) {
        return get("oa/accounts", params("memberid", memberId, "page", page, "pagesize", pageSize), clazz, subscriber);
    }

    public <T> OpenCmsClient requestOAAccount(String memberId, String accountId, int page, int pageSize, Class<T> clazz, Subscriber<T> subscriber) {
        return get("oa/account", params("memberid", memberId, "accountid", accountId, "page", page, "pagesize", pageSize), clazz, subscriber);
    }

    public <T> OpenCmsClient requestOAQaHome(String memberId, String accountId, int page, int pageSize, Class<T> clazz, Subscriber<T> subscriber) {
        return get("oa/qa", params("memberid", memberId, "accountid", accountId, "page", page, "pagesize", pageSize), clazz, subscriber);
    }

    public <T> OpenCmsClient requestOAArticleDetail(String memberId, String contentId, Class<T> clazz, Subscriber<T> subscriber) {
        return get("oa/article", params("memberid", memberId, "contentid", contentId), clazz, subscriber);
    }

    public <T> OpenCmsClient requestOAAskAnswerDetail(String memberId, String contentId, Class<T> clazz, Subscriber<T> subscriber) {
        return get("oa/askanswer", params("memberid", memberId, "contentid", contentId), clazz, subscriber);
    }

    public <T> OpenCmsClient requestOAAtlasDetail(String memberId, String contentId, Class<T> clazz, Subscriber<T> subscriber) {
        return get("oa/atlas", params("memberid", memberId, "contentid", contentId), clazz, subscriber);
    }

    public <T> OpenCmsClient requestSplashMenu(Class<T> clazz, Subscriber<T> subscriber) {
        return get("app/menu", params(), clazz, subscriber);
    }

    public <T> OpenCmsClient requestSplashStart(Class<T> clazz, Subscriber<T> subscriber) {
        return get("app/start", params(), clazz, subscriber);
    }

    public <T> OpenCmsClient requestAdPopList(Class<T> clazz, Subscriber<T> subscriber) {
        return get("ad/poplist", params(), clazz, subscriber);
    }

    public <T> OpenCmsClient requestAppStartTj(String type, Class<T> clazz, Subscriber<T> subscriber) {
        return post("tj/start", params("type", type), clazz, subscriber);
    }

    public <T> OpenCmsClient requestArticleContentData(String contentId, String memberId, String siteId, String areas, Class<T> clazz, Subscriber<T> subscriber) {
        return get("content/article", params("contentid", contentId, "memberid", memberId, "siteid", siteId, "areas", areas), clazz, subscriber);
    }

    public <T> OpenCmsClient requestVideoContentData(String contentId, String memberId, String siteId, String areas, Class<T> clazz, Subscriber<T> subscriber) {
        return get("content/video", params("contentid", contentId, "memberid", memberId, "siteid", siteId, "areas", areas), clazz, subscriber);
    }

    public <T> OpenCmsClient requestGalleryData(String contentId, String memberId, String siteId, Class<T> clazz, Subscriber<T> subscriber) {
        return get("content/gallery", params("contentid", contentId, "memberid", memberId, "siteid", siteId), clazz, subscriber);
    }

    public <T> OpenCmsClient requestContentId(String url, Class<T> clazz, Subscriber<T> subscriber) {
        return get("content/id", params("url", url), clazz, subscriber);
    }

    public <T> OpenCmsClient requestLiveVideoDetail(String contentId, String siteId, Class<T> clazz, Subscriber<T> subscriber) {
        return get("content/live", params("contentid", contentId, "siteid", siteId), clazz, subscriber);
    }

    public <T> OpenCmsClient requestLiveRoomList(Class<T> clazz, Subscriber<T> subscriber) {
        return get("live/rooms", params(), clazz, subscriber);
    }

    public void requestDigg(String contentId, String siteId, String memberId) {
        post("content/digg", params("contentid", contentId, "siteid", siteId, "memberid", memberId), String.class, silent());
    }

    public OpenCmsClient requestDigg(String contentId, String siteId, String memberId, Subscriber<String> subscriber) {
        return post("content/digg", params("contentid", contentId, "siteid", siteId, "memberid", memberId), String.class, subscriber);
    }

    public void requestTj(String contentId, int appId, String type) {
        post("tj/content", params("contentid", contentId, "appid", appId, "type", type), String.class, silent());
    }

    public OpenCmsClient requestFeedback(String email, String type, String contentId, String mobile, String memberId, String content, int appId, Subscriber subscriber) {
        return post("feedback", params("email", email, "type", type, "contentid", contentId, "mobile", mobile, "memberid", memberId, "content", content, "appid", appId), String.class, subscriber);
    }

    public <T> OpenCmsClient requestBaiDuNewsList(String keyword, Class<T> clazz, Subscriber<T> subscriber) {
        return get("news/baidu", params("keyword", keyword), clazz, subscriber);
    }

    public <T> OpenCmsClient requestNewsListData(String menuId, int shareSiteId, int page, int pageSize, int siteId, String sliderId, String contentId, String memberId, String areas, Class<T> clazz, Subscriber<T> subscriber) {
        return get("news/list", params("menuid", menuId, "share_site_id", shareSiteId, "page", page, "pagesize", pageSize, "siteid", siteId, "sliderid", sliderId, "contentid", contentId, "memberid", memberId, "areas", areas), clazz, subscriber);
    }

    public <T> OpenCmsClient requestNewsListData(String menuId, int shareSiteId, int page, int pageSize, int siteId, String sliderId, String contentId, String memberId, String areas, int listId, Class<T> clazz, Subscriber<T> subscriber) {
        return get("news/list", params("menuid", menuId, "share_site_id", shareSiteId, "page", page, "pagesize", pageSize, "siteid", siteId, "sliderid", sliderId, "contentid", contentId, "memberid", memberId, "areas", areas, "listid", listId), clazz, subscriber);
    }

    public <T> OpenCmsClient requestNewsLocalListData(String menuId, int table, int count, String siteId, String sliderId, String contentId, String updateKey, String loadedKey, String moreLink, Class<T> clazz, Subscriber<T> subscriber) {
        return get("news/local", params("menuid", menuId, "table", table, "count", count, "siteid", siteId, "sliderid", sliderId, "contentid", contentId, "update_key", updateKey, "loaded_key", loadedKey, "more_link", moreLink), clazz, subscriber);
    }

    public <T> OpenCmsClient requestPersonalData(String menuId, int style, String areas, Class<T> clazz, Subscriber<T> subscriber) {
        return get("news/personal", params("menuid", menuId, "style", style, "areas", areas), clazz, subscriber);
    }

    public <T> OpenCmsClient requestImportantNews(int page, Class<T> clazz, Subscriber<T> subscriber) {
        return get("news/important", params("page", page), clazz, subscriber);
    }

    public <T> OpenCmsClient requestSpecialTopDataV2(String contentId, String siteId, Class<T> clazz, Subscriber<T> subscriber) {
        return get("special/top", params("contentid", contentId, "siteid", siteId), clazz, subscriber);
    }

    public <T> OpenCmsClient requestSpecialListData(int type, int id, String contentId, String siteId, int page, Class<T> clazz, Subscriber<T> subscriber) {
        return get("special/list", params("type", type, "id", id, "contentid", contentId, "siteid", siteId, "page", page), clazz, subscriber);
    }

    public <T> OpenCmsClient requestHotSearchWords(Class<T> clazz, Subscriber<T> subscriber) {
        return get("search/hotwords", params(), clazz, subscriber);
    }

    public <T> OpenCmsClient searchNewsListData(int page, int pageSize, String keyword, Class<T> clazz, Subscriber<T> subscriber) {
        return get("search/news", params("page", page, "pagesize", pageSize, "keyword", keyword), clazz, subscriber);
    }

    public <T> OpenCmsClient searchMediaListData(boolean pptvSite, int page, int pageSize, String keyword, String pptvId, Class<T> clazz, Subscriber<T> subscriber) {
        return get("search/media", params("pptv", pptvSite, "page", page, "pagesize", pageSize, "keyword", keyword, "pptvid", pptvId), clazz, subscriber);
    }

    public <T> OpenCmsClient searchMediaListData1(int siteId, boolean chaiSang, int page, int pageSize, String region, String showTime, String vtype, String extra, String pptvType, Class<T> clazz, Subscriber<T> subscriber) {
        return get("search/filter", params("siteid", siteId, "chaisang", chaiSang, "page", page, "pagesize", pageSize, "region", region, "showtime", showTime, "vtype", vtype, "extra", extra, "pptvtype", pptvType), clazz, subscriber);
    }

    public <T> OpenCmsClient search(String keyword, int type, int id, int page, int pageSize, Class<T> clazz, Subscriber<T> subscriber) {
        return get("video/search", params("keyword", keyword, "type", type, "id", id, "page", page, "pagesize", pageSize), clazz, subscriber);
    }

    public <T> OpenCmsClient wholevideo(String date, String categoryId, Class<T> clazz, Subscriber<T> subscriber) {
        return get("video/whole", params("date", date, "categoryid", categoryId), clazz, subscriber);
    }

    public <T> OpenCmsClient requestVideoCollectionMore(String year, int page, String categoryId, Class<T> clazz, Subscriber<T> subscriber) {
        return get("video/collection", params("year", year, "page", page, "categoryid", categoryId), clazz, subscriber);
    }

    public <T> OpenCmsClient requestServiceData(int menuId, int siteId, Class<T> clazz, Subscriber<T> subscriber) {
        return get("service/list", params("menuid", menuId, "siteid", siteId), clazz, subscriber);
    }

    public <T> OpenCmsClient requestWeChatRecommendList(Class<T> clazz, Subscriber<T> subscriber) {
        return get("wechat/recommend", params(), clazz, subscriber);
    }

    public <T> OpenCmsClient requestWeiBoRecommendList(Class<T> clazz, Subscriber<T> subscriber) {
        return get("weibo/recommend", params(), clazz, subscriber);
    }

    public <T> OpenCmsClient requestWeChatSubscrip(String categoryId, int page, Class<T> clazz, Subscriber<T> subscriber) {
        return get("wechat/subscrip", params("categoryid", categoryId, "page", page), clazz, subscriber);
    }

    public <T> OpenCmsClient requestMovieListData(String menuId, int shareSiteId, String memberId, String areas, Class<T> clazz, Subscriber<T> subscriber) {
        return get("pptv/list", params("menuid", menuId, "share_site_id", shareSiteId, "memberid", memberId, "areas", areas), clazz, subscriber);
    }

    public <T> OpenCmsClient requestMovieListData(boolean chaiSang, String menuId, int shareSiteId, String memberId, String areas, Class<T> clazz, Subscriber<T> subscriber) {
        return get("pptv/list", params("chaisang", chaiSang, "menuid", menuId, "share_site_id", shareSiteId, "memberid", memberId, "areas", areas), clazz, subscriber);
    }

    public <T> OpenCmsClient requestMoreMovieListData(int page, int pageSize, String listId, String menuId, int shareSiteId, String memberId, String areas, Class<T> clazz, Subscriber<T> subscriber) {
        return get("pptv/more", params("page", page, "pagesize", pageSize, "listid", listId, "menuid", menuId, "share_site_id", shareSiteId, "memberid", memberId, "areas", areas), clazz, subscriber);
    }

    public <T> OpenCmsClient requestMoreMovieListData(boolean chaiSang, int page, int pageSize, String listId, String menuId, int shareSiteId, String memberId, String areas, Class<T> clazz, Subscriber<T> subscriber) {
        return get("pptv/more", params("chaisang", chaiSang, "page", page, "pagesize", pageSize, "listid", listId, "menuid", menuId, "share_site_id", shareSiteId, "memberid", memberId, "areas", areas), clazz, subscriber);
    }

    public <T> OpenCmsClient requestMovieDetailsData(String contentId, int shareSiteId, String menuId, String memberId, String areas, Class<T> clazz, Subscriber<T> subscriber) {
        return get("pptv/detail", params("contentid", contentId, "share_site_id", shareSiteId, "menuid", menuId, "memberid", memberId, "areas", areas), clazz, subscriber);
    }

    public <T> OpenCmsClient requestMovieDetailsData(boolean chaiSang, String contentId, int shareSiteId, String menuId, String memberId, String areas, Class<T> clazz, Subscriber<T> subscriber) {
        return get("pptv/detail", params("chaisang", chaiSang, "contentid", contentId, "share_site_id", shareSiteId, "menuid", menuId, "memberid", memberId, "areas", areas), clazz, subscriber);
    }

    public <T> OpenCmsClient requestTvList(Class<T> clazz, Subscriber<T> subscriber) {
        return get("tv/list", params(), clazz, subscriber);
    }

    public <T> OpenCmsClient requestTvLibraryMenu(Class<T> clazz, Subscriber<T> subscriber) {
        return get("tv/librarymenu", params(), clazz, subscriber);
    }

    public <T> OpenCmsClient requestTvPopularList(int id, Class<T> clazz, Subscriber<T> subscriber) {
        return get("tv/popular", params("id", id), clazz, subscriber);
    }

    public <T> OpenCmsClient requestTvBroadcast(int type, int id, Class<T> clazz, Subscriber<T> subscriber) {
        return get("tv/broadcast", params("type", type, "id", id), clazz, subscriber);
    }

    public <T> OpenCmsClient requestTvBroadcastProgramList(int channelId, long start, long end, Class<T> clazz, Subscriber<T> subscriber) {
        return get("tv/programs", params("channelid", channelId, "start", start, "end", end), clazz, subscriber);
    }

    public <T> OpenCmsClient requestTvBroadcastControlUrl(int id, Class<T> clazz, Subscriber<T> subscriber) {
        return get("tv/control", params("id", id), clazz, subscriber);
    }

    public <T> OpenCmsClient requestProgramLibrary(int libraryId, int page, Class<T> clazz, Subscriber<T> subscriber) {
        return get("tv/library", params("id", libraryId, "page", page), clazz, subscriber);
    }

    public <T> OpenCmsClient requestTopicComments(String memberId, String contentId, int order, int page, int pageSize, int appId, Class<T> clazz, Subscriber<T> subscriber) {
        return get("comment/topic", params("memberid", memberId, "contentid", contentId, "order", order, "page", page, "pagesize", pageSize, "appid", appId), clazz, subscriber);
    }

    public <T> OpenCmsClient requestTopicJHComments(String memberId, String contentId, int page, int pageSize, int appId, Class<T> clazz, Subscriber<T> subscriber) {
        return get("comment/jh", params("memberid", memberId, "contentid", contentId, "page", page, "pagesize", pageSize, "appid", appId), clazz, subscriber);
    }

    public <T> OpenCmsClient requestTopicReplyComments(String memberId, long commentId, int page, int pageSize, int appId, Class<T> clazz, Subscriber<T> subscriber) {
        return get("comment/reply", params("memberid", memberId, "commentid", commentId, "page", page, "pagesize", pageSize, "appid", appId), clazz, subscriber);
    }

    public <T> OpenCmsClient requestMyComments(String memberId, int page, int pageSize, Class<T> clazz, Subscriber<T> subscriber) {
        return get("comment/my", params("memberid", memberId, "page", page, "pagesize", pageSize), clazz, subscriber);
    }

    public <T> OpenCmsClient sendComment(String nickName, String contentId, int appId, long commentId, String shareSiteId, String source, Class<T> clazz, Subscriber<T> subscriber) {
        return post("comment/send", params("nickname", nickName, "contentid", contentId, "appid", appId, "commentid", commentId, "share_site_id", shareSiteId, "source", source), clazz, subscriber);
    }

    public OpenCmsClient requestDeleteComment(String memberId, String shareSiteId, String commentId, Subscriber subscriber) {
        return post("comment/delete", params("memberid", memberId, "share_site_id", shareSiteId, "commentid", commentId), String.class, subscriber);
    }

    public OpenCmsClient requestCommentReport(String memberId, String shareSiteId, long commentId, Subscriber subscriber) {
        return post("comment/report", params("memberid", memberId, "share_site_id", shareSiteId, "commentid", commentId), String.class, subscriber);
    }

    public OpenCmsClient requestCommentSupport(long commentId, Subscriber subscriber) {
        return post("comment/support", params("commentid", commentId), String.class, subscriber);
    }
}
