package com.fenrotra.api;

import com.fenrotra.model.bean.AliPayOrderInfoBean;
import com.fenrotra.model.bean.CardCerBean;
import com.fenrotra.model.bean.CardsBean;
import com.fenrotra.model.bean.ChangeInfoBean;
import com.fenrotra.model.bean.ChangePdBean;
import com.fenrotra.model.bean.CourtShipBean;
import com.fenrotra.model.bean.ForgetBean;
import com.fenrotra.model.bean.GpsBean;
import com.fenrotra.model.bean.HeadTokenBean;
import com.fenrotra.model.bean.IdCardBean;
import com.fenrotra.model.bean.IlikeWhoBean;
import com.fenrotra.model.bean.LikeOrDislikeBean;
import com.fenrotra.model.bean.LoginBean;
import com.fenrotra.model.bean.LoginoutBean;
import com.fenrotra.model.bean.MeetBean;
import com.fenrotra.model.bean.Messagebean;
import com.fenrotra.model.bean.PersonalInfoBean;
import com.fenrotra.model.bean.PersonalInfoLoginBean;
import com.fenrotra.model.bean.PriceBean;
import com.fenrotra.model.bean.RegisterBean;
import com.fenrotra.model.bean.WxPayBackBean;

import io.reactivex.Observable;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Query;
import retrofit2.http.Url;

/**
 * 后台接口. Paths are relative to the base URL each caller passes to
 * RetrofitCreateHelper.createApi. Reads are GET with query parameters, everything that changes
 * state or carries a password is a form-encoded POST. Calls that name no user act for the
 * session user (cookie set at login).
 */
public interface Constant {

    /**
     * 登录. code is a JSON string holding the uuid and the chat password.
     */
    @FormUrlEncoded
    @POST("login")
    Observable<LoginBean> getLogin(@Field("phone") String cellPhone, @Field("password") String password);

    /**
     * 个人信息 by uuid.
     */
    @GET("user/info")
    Observable<PersonalInfoBean> getPersonalInfo(@Query("uuid") String uuid);

    /**
     * 个人信息 by numeric id.
     */
    @GET("user/info_by_id")
    Observable<PersonalInfoBean> getPersonalInfoForId(@Query("id") String id);

    /**
     * The session user's own profile; refused when the session does not belong to uuid.
     */
    @GET("user/login_info")
    Observable<PersonalInfoLoginBean> getPersonalInfoLogin(@Query("uuid") String uuid);

    /**
     * 找回密码验证码.
     */
    @FormUrlEncoded
    @POST("sms/reset")
    Observable<Messagebean> getMessageCode(@Field("phone") String mobile);

    /**
     * 注册验证码.
     */
    @FormUrlEncoded
    @POST("sms/register")
    Observable<Messagebean> getMessageCodeForRegister(@Field("phone") String mobile,
                                                      @Field("version") String version);

    @FormUrlEncoded
    @POST("password/reset")
    Observable<ForgetBean> toFindPassword(@Field("phone") String mobile, @Field("code") String code,
                                          @Field("password") String password);

    /**
     * gender is "man" or "woman".
     */
    @FormUrlEncoded
    @POST("register")
    Observable<RegisterBean> toRegister(@Field("phone") String mobile, @Field("code") String code,
                                        @Field("password") String password, @Field("nickname") String nickName,
                                        @Field("gender") String gender);

    /**
     * 缘分卡片: at most count people the session user has not liked yet.
     */
    @GET("cards")
    Observable<CardsBean> getCardsList(@Query("count") String count);

    /**
     * 喜欢 / 取消喜欢 the person with this numeric id.
     */
    @FormUrlEncoded
    @POST("like")
    Observable<LikeOrDislikeBean> LikeOrCancle(@Field("id") String id);

    /**
     * 征婚列表: people with a declaration, except uuid.
     */
    @GET("courtship")
    Observable<CourtShipBean> getCourtShipList(@Query("uuid") String uuid, @Query("page") String page);

    @GET("meet")
    Observable<MeetBean> getMeetListDatas(@Query("page") String page);

    /**
     * url is the whole filter URL (…?live=..&age_from=..); the page is added to its query.
     */
    @GET
    Observable<MeetBean> getMeetListDatasForScreen(@Url String url, @Query("page") String page);

    @GET("likes/mine")
    Observable<IlikeWhoBean> getIlikeWhoDatas(@Query("page") String page);

    @GET("likes/me")
    Observable<IlikeWhoBean> getWhoLikeIDatas(@Query("page") String page);

    /**
     * url is the whole mine_info URL, the changes being its query (nickname=..&live=..).
     */
    @GET
    Observable<ChangeInfoBean> updatePersonalInfo(@Url String url);

    @POST("logout")
    Observable<LoginoutBean> loginOut();

    /**
     * 头像上传凭证.
     */
    @GET("upload/token")
    Observable<HeadTokenBean> getHeadToken();

    @FormUrlEncoded
    @POST("location")
    Observable<GpsBean> submitLocation(@Field("latitude") String latitude, @Field("longitude") String longitude);

    /**
     * 实名认证状态.
     */
    @GET("certification")
    Observable<CardCerBean> getCardStatus();

    /**
     * 提交实名认证.
     */
    @FormUrlEncoded
    @POST("certification")
    Observable<IdCardBean> getCardNameStatus(@Field("name") String realName, @Field("number") String number);

    @FormUrlEncoded
    @POST("password/change")
    Observable<ChangePdBean> tochanggePassword(@Field("old_password") String oldPassword,
                                               @Field("new_password") String newPassword);

    /**
     * 微信支付下单 (new membership). serviceType "zl11" (own membership) or "100" (for another).
     */
    @FormUrlEncoded
    @POST("order/wechat")
    Observable<WxPayBackBean> getOrderForService(@Field("service") String serviceType, @Field("user_id") String userId);

    /**
     * 微信支付下单 (renewal).
     */
    @FormUrlEncoded
    @POST("order/wechat/renew")
    Observable<WxPayBackBean> getOrderForServiceTwice(@Field("service") String serviceType,
                                                      @Field("user_id") String userId);

    /**
     * 支付宝下单 (new membership).
     */
    @FormUrlEncoded
    @POST("order/alipay")
    Observable<AliPayOrderInfoBean> getAliPayInfoFirst(@Field("service") String serviceType,
                                                       @Field("user_id") String userId);

    /**
     * 支付宝下单 (renewal).
     */
    @FormUrlEncoded
    @POST("order/alipay/renew")
    Observable<AliPayOrderInfoBean> getAliPayInfoTwice(@Field("service") String serviceType,
                                                       @Field("user_id") String userId);

    /**
     * 会员年费.
     */
    @GET("price")
    Observable<PriceBean> getPrice();
}
