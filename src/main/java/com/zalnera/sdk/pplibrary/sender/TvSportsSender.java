/*
 * Declares the SDK's remote calls as annotated interface methods with no bodies. Each method's
 * HttpSenderCommand names a base-url constant from this interface, a path in url_br and the bean
 * class the response maps to. Each HttpProtcolParam gives the protocol field name for one
 * argument. Every method takes a HttpSenderCallback, placed first in some methods and last in
 * others, so arguments must be passed in the order declared here. Only getChannel sets method to
 * POST, and the rest keep the GET default. The string constants are the shared base addresses,
 * several of them as production and test pairs.
 */
package com.zalnera.sdk.pplibrary.sender;

import com.zalnera.sdk.pplibrary.bean.Channel;
import com.zalnera.sdk.pplibrary.bean.GoodsListResponse;
import com.zalnera.sdk.pplibrary.bean.IsPlay;
import com.zalnera.sdk.pplibrary.bean.QRCodeResponse;
import com.zalnera.sdk.pplibrary.bean.QrStatusResponse;
import com.zalnera.sdk.pplibrary.bean.RefreshTokenBean;
import com.zalnera.sdk.pplibrary.bean.UserInfo;
import com.zalnera.sdk.pplibrary.bean.VipInfoBean;
import com.zalnera.sdk.pplibrary.bean.WayPpiObj;
import com.zalnera.sdk.pplibrary.bean.order.MonthlyResponse;
import com.zalnera.sdk.pplibrary.bean.order.SignInfoResponse;
import com.zalnera.sdk.pplibrary.bean.rootbean.RootBeanSVIPImg;
import com.zalnera.sdk.pplibrary.sender.anno.HttpProtcolParam;
import com.zalnera.sdk.pplibrary.sender.anno.HttpSenderCommand;

public interface TvSportsSender {

    /**
     * Base address used only by getPpi.
     */
    String PPI = "http://way.example/";
    String ADS = "http://ads.example/";
    /**
     * Base address bound to requestPosId; unlike the other bases, it names an explicit port.
     */
    String ADS_TEST = "http://ads-test.example:8088/";

    /**
     * Base address for sendGetValid, the purchase check.
     */
    String PLAY_USE = "https://api.ddp.example/";  // 正式接口

    /**
     * Base address for refreshToken. REFRESHTOKEN_TEST holds the identical string, so swapping one
     * for the other changes nothing for that call.
     */
    String REFRESHTOKEN = "https://api.passport.example/";
    String VIP = "https://api.passport.example/account/";
    /**
     * Base address shared by getChannel and userLogin.
     */
    String USER_LOGIN = "https://coapi.example/";

    /**
     * Test counterparts of the three bases above. Annotation values must be compile-time
     * constants, so pointing a method at a test base means editing its annotation and rebuilding.
     */
    String REFRESHTOKEN_TEST = "https://api.passport.example/";
    String VIP_TEST = "https://api.vip.example/";
    String USER_LOGIN_TEST = "http://coapi-pre.example/";

    //	获取订单二维码接口地址
    String GETQRCODENUMBER = "https://order.example/";

    //    获取订单二维码地址
    String GETQRCODENUMBER_TEST = "http://order-pre.example/";

    //    查询商品列表
    String GETGOODSLIST = "https://goods.example/";

    //    查询商品列表
    String GETGOODSLIST_TEST = "http://goods-pre.example/";

    //    获取超级会员背景图
    String GETSVIPIMG = "http://api.ott.example/";

    //    获取超级会员背景图
    String GETSVIPIMG_TEST = "http://api.ott-pre.example/";


    /**
     * No method in this interface overrides parseDataField, isList, shouldCache, contentType or
     * addExtraParam, so each one gets the annotation defaults.
     */
    @HttpSenderCommand(url = PPI, url_br = "public/ppi", responseBean = WayPpiObj.class)
    public void getPpi(HttpSenderCallback callback, @HttpProtcolParam(fieldName = "appplt") String appplt, @HttpProtcolParam(fieldName = "appid") String appid, @HttpProtcolParam(fieldName = "appver") String appver, @HttpProtcolParam(fieldName = "tk") String tk, @HttpProtcolParam(fieldName = "deviceid") String deviceid);

    //    广告接口
    @HttpSenderCommand(url = ADS_TEST, url_br = "ikandelivery/vast/3.0draft", responseBean = String.class)
    public void requestPosId(HttpSenderCallback callback, @HttpProtcolParam(fieldName = "pos") String posId, @HttpProtcolParam(fieldName = "live") String live,
                             @HttpProtcolParam(fieldName = "platform") String platform, @HttpProtcolParam(fieldName = "bra") String bra,
                             @HttpProtcolParam(fieldName = "mod") String mod, @HttpProtcolParam(fieldName = "ver") String ver,
                             @HttpProtcolParam(fieldName = "o") String o, @HttpProtcolParam(fieldName = "make") String make,
                             @HttpProtcolParam(fieldName = "language") String language, @HttpProtcolParam(fieldName = "dpid") String dpid,
                             @HttpProtcolParam(fieldName = "model") String model, @HttpProtcolParam(fieldName = "osver") String osver,
                             @HttpProtcolParam(fieldName = "did") String did, @HttpProtcolParam(fieldName = "userUnique") String userUnique,
                             @HttpProtcolParam(fieldName = "os") String os, @HttpProtcolParam(fieldName = "osv") String osv,
                             @HttpProtcolParam(fieldName = "carrier") String carrier, @HttpProtcolParam(fieldName = "connectiontype") String connectiontype,
                             @HttpProtcolParam(fieldName = "mac") String mac, @HttpProtcolParam(fieldName = "devicetype") String devicetype,
                             @HttpProtcolParam(fieldName = "js") String js, @HttpProtcolParam(fieldName = "resolution") String resolution);

    //    刷新用户登录信息
    @HttpSenderCommand(url = REFRESHTOKEN, url_br = "refreshToken", responseBean = RefreshTokenBean.class)
    public void refreshToken(HttpSenderCallback callback, @HttpProtcolParam(fieldName = "refreshToken") String refreshToken);

    //    查询会员信息
    @HttpSenderCommand(url = VIP, url_br = "queryVipInfos", responseBean = VipInfoBean.class)
    public void getVipInfo(HttpSenderCallback callback, @HttpProtcolParam(fieldName = "username") String userName, @HttpProtcolParam(fieldName = "token") String token, @HttpProtcolParam(fieldName = "appid") String appid, @HttpProtcolParam(fieldName = "sign") String sign);

    //    查询二维码状态
    @HttpSenderCommand(responseBean = QrStatusResponse.class, url = GETQRCODENUMBER, url_br = "ddpos-web/qrcode/info.htm?userType=0&format=json")
    public void queryQRStatus(@HttpProtcolParam(fieldName = "userName") String userName, @HttpProtcolParam(fieldName = "qrCodeNo") String qrCodeNo, HttpSenderCallback callback);

    //    查询会员续订金额
    @HttpSenderCommand(responseBean = MonthlyResponse.class, url = GETQRCODENUMBER, url_br = "ddpos-web/renew/search.htm?userType=0")
    public void queryMonthly(@HttpProtcolParam(fieldName = "userName") String userName, @HttpProtcolParam(fieldName = "token") String token, @HttpProtcolParam(fieldName = "goodsNo") String goodsNo, HttpSenderCallback callback);

    //    查询会员合同信息
    @HttpSenderCommand(responseBean = SignInfoResponse.class,
            url = GETQRCODENUMBER,
            url_br = "ddpos-web/agreement/list.htm?userType=0")
    void querySignInfo(@HttpProtcolParam(fieldName = "userName") String userName,
                       @HttpProtcolParam(fieldName = "token") String token,
                       @HttpProtcolParam(fieldName = "goodsNo") String goodsNo,
                       HttpSenderCallback callback);

    //    判断用户是否购买
    @HttpSenderCommand(url = PLAY_USE, url_br = "buyed/isvalid", responseBean = IsPlay.class)
    void sendGetValid(HttpSenderCallback callback, @HttpProtcolParam(fieldName = "channelid") String channelid, @HttpProtcolParam(fieldName = "username") String username, @HttpProtcolParam(fieldName = "token") String token, @HttpProtcolParam(fieldName = "v") String v);

    /**
     * Takes no request arguments, only the callback, and maps the response to RootBeanSVIPImg.
     */
    @HttpSenderCommand(url = GETSVIPIMG, url_br = "personal/buyVipBg", responseBean = RootBeanSVIPImg.class)
    void getSVIPImg(HttpSenderCallback callback);

    /**
     * The only POST declaration here, yet it has no HttpProtcolParam arguments at all.
     */
    @HttpSenderCommand(method = "POST", url = USER_LOGIN, url_br = "coapi-web/api/http/sopRequest", responseBean = Channel.class)
    void getChannel(HttpSenderCallback callback);

    /**
     * appid and appplt are fixed inside the query string already written into url_br, while
     * goodsGroupIds and channelCode come from the arguments.
     */
    @HttpSenderCommand(url = GETGOODSLIST, url_br = "ddpgs-web/goods/getGoodsGroupMultiPrice.htm?appid=YOUR_LIVE_APP_ID&appplt=atv", responseBean = GoodsListResponse.class)
    void getGoodsList(@HttpProtcolParam(fieldName = "goodsGroupIds") String goodsGroupIds, @HttpProtcolParam(fieldName = "channelCode") String channelCode, HttpSenderCallback cb);

    /**
     * The {appKey} and {code} segments in url_br carry the same names as the fieldName values of
     * the two parameters.
     */
    @HttpSenderCommand(url = USER_LOGIN, url_br = "coapi-web/api/getUserToken/{appKey}/{code}.htm", responseBean = UserInfo.class)
    void userLogin(HttpSenderCallback callback, @HttpProtcolParam(fieldName = "appKey") String appKey, @HttpProtcolParam(fieldName = "code") String code);

    /**
     * Shares the GETQRCODENUMBER base with queryQRStatus, queryMonthly and querySignInfo. Here
     * url_br fixes appid, userType, appplt and goodsNum=1, while the six annotated arguments
     * supply the user, goods and channel fields.
     */
    @HttpSenderCommand(url = GETQRCODENUMBER, url_br = "ddpos-web/qrcode/create.htm?appid=YOUR_LIVE_APP_ID&userType=0&appplt=atv&goodsNum=1", responseBean = QRCodeResponse.class)
    void getQRCodeNumber(@HttpProtcolParam(fieldName = "userName") String userName, @HttpProtcolParam(fieldName = "token") String token, @HttpProtcolParam(fieldName = "goodsNo") String goodsNo, @HttpProtcolParam(fieldName = "appver") String appver, @HttpProtcolParam(fieldName = "channelCode") String channelCode, @HttpProtcolParam(fieldName = "marketingChannel") String marketingChannel, HttpSenderCallback cb);
}
