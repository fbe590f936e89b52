/*
 * Declares the app's HTTP endpoints as a Retrofit service interface, and Retrofit turns each
 * annotated method into a request against its configured base URL. Every method returns an RxJava
 * Observable that emits the parsed response bean, and no request is sent until something
 * subscribes. Calls that need a signed-in user take the session token as a "token" header. List
 * and search calls take their filters as a HashMap that becomes query parameters. Request objects
 * marked @Body go through the Retrofit instance's converter, while MultipartBody bodies are sent
 * as built.
 */
package com.telladex.cultureapp.http.restful;

import com.telladex.cultureapp.entity.ActivityBookDetailBean;
import com.telladex.cultureapp.entity.ActivityCategoryBean;
import com.telladex.cultureapp.entity.ActivityDesBean;
import com.telladex.cultureapp.entity.ActivityListBean;
import com.telladex.cultureapp.entity.AdminBookDetailBean;
import com.telladex.cultureapp.entity.AppUpdateBean;
import com.telladex.cultureapp.entity.ArtDesBean;
import com.telladex.cultureapp.entity.ArtDesListBean;
import com.telladex.cultureapp.entity.ArtListBean;
import com.telladex.cultureapp.entity.ArtTypeBean;
import com.telladex.cultureapp.entity.BookFixBean;
import com.telladex.cultureapp.entity.BookStadiumTimeBean;
import com.telladex.cultureapp.entity.CodeBean;
import com.telladex.cultureapp.entity.CommunityDesBean;
import com.telladex.cultureapp.entity.CommunityListBean;
import com.telladex.cultureapp.entity.CulturalTypeBean;
import com.telladex.cultureapp.entity.CultureDesBean;
import com.telladex.cultureapp.entity.ExhibitionListBean;
import com.telladex.cultureapp.entity.HomeBannertBean;
import com.telladex.cultureapp.entity.LegacyTypeBean;
import com.telladex.cultureapp.entity.LocationBean;
import com.telladex.cultureapp.entity.LoginUserBean;
import com.telladex.cultureapp.entity.LoginUserInfoBean;
import com.telladex.cultureapp.entity.MessageListBean;
import com.telladex.cultureapp.entity.NewsListBean;
import com.telladex.cultureapp.entity.NewsypeBean;
import com.telladex.cultureapp.entity.PersonItem1ListBean;
import com.telladex.cultureapp.entity.PersonItem2ListBean;
import com.telladex.cultureapp.entity.PersonItem4ListBean;
import com.telladex.cultureapp.entity.ProjectListBean;
import com.telladex.cultureapp.entity.PublicGnBean;
import com.telladex.cultureapp.entity.PublicTypeBean;
import com.telladex.cultureapp.entity.PublicationListBean;
import com.telladex.cultureapp.entity.RecordActivityListBean;
import com.telladex.cultureapp.entity.RecordListBean;
import com.telladex.cultureapp.entity.SeatListBean;
import com.telladex.cultureapp.entity.ShanXuanBean;
import com.telladex.cultureapp.entity.ShowVolunteerBean;
import com.telladex.cultureapp.entity.StadiumDesBean;
import com.telladex.cultureapp.entity.StadiumDesListBean;
import com.telladex.cultureapp.entity.StadiumListBean;
import com.telladex.cultureapp.entity.StadiumTypeBean;
import com.telladex.cultureapp.entity.TypeBean;
import com.telladex.cultureapp.entity.UserChangPwdBean;
import com.telladex.cultureapp.entity.UserCollectionBean;
import com.telladex.cultureapp.entity.UserInfoBean;
import com.telladex.cultureapp.entity.UserSendRes;
import com.telladex.cultureapp.entity.VolunteerListBean;
import com.telladex.cultureapp.entity.VolunteerTypeBean;
import com.telladex.cultureapp.entity.request.ActivityBookReq;
import com.telladex.cultureapp.entity.request.AdminUserLoginReq;
import com.telladex.cultureapp.entity.request.UnitBookFixReq;
import com.telladex.cultureapp.entity.request.UserLoginReq;
import com.telladex.cultureapp.entity.request.UserRegisterReq;
import com.telladex.cultureapp.entity.request.UserSendReq;
import com.telladex.cultureapp.http.request.ActivityBookCancleReq;
import com.telladex.cultureapp.http.request.AdminBookDetailReq;
import com.telladex.cultureapp.http.request.ApplyCommunityReq;
import com.telladex.cultureapp.http.request.ChangPwdReq;
import com.telladex.cultureapp.http.request.UnitAppointmentReq;
import com.telladex.cultureapp.http.request.UnitBookFixCancleReq;
import com.telladex.cultureapp.http.request.UserCollectionReq;
import com.telladex.cultureapp.http.request.UserInfoReq;

import io.reactivex.Observable;

import java.util.HashMap;

import okhttp3.MultipartBody;
import okhttp3.ResponseBody;

import retrofit2.http.Body;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.Header;
import retrofit2.http.Headers;
import retrofit2.http.POST;
import retrofit2.http.Path;
import retrofit2.http.QueryMap;
import retrofit2.http.Streaming;
import retrofit2.http.Url;

public interface Api {

    /**
     * The path "." posts to the base URL itself. The body is one form field whose value is a
     * whole JSON string, so the caller must serialize the JSON first. The form encoding then
     * percent-escapes it, and renaming the field breaks the server contract.
     */
    @POST(".")
    @Headers({"Content-Type:application/x-www-form-urlencoded;charset=utf-8", "Accept:application/json;charset=utf-8"})
    @FormUrlEncoded
    Observable<LoginUserInfoBean> login(@Field("android_post_json") String json);


    /**
     * Each subscription to the returned Observable sends a new GET, so subscribing again fetches
     * fresh data rather than replaying the last result.
     */
    @GET("carousel")
    Observable<HomeBannertBean> homeBanner();

    @GET("news/category")
    Observable<NewsypeBean> news_category();

    /**
     * Each map entry becomes one query parameter with its key and value URL-encoded, in the
     * HashMap's unspecified iteration order. A null map or a null value makes Retrofit throw
     * IllegalArgumentException when the call is built, so callers should leave a filter out rather
     * than map it to null.
     */
    @GET("news/search")
    Observable<NewsListBean> news_search(@QueryMap HashMap<String, String> classfyMap);

    @GET("area/mm")
    Observable<LocationBean> area_mm();

    @Streaming
    @GET
    Observable<ResponseBody> download(@Url String fileUrl);

    /**
     * Any call with a token header depends on the caller passing the session token. Passing null
     * sends the request with no token, and the server decides the reply.
     */
    @GET("user/info")
    Observable<UserInfoBean> user_info(@Header("token") String token);

    @GET("user/collection")
    Observable<UserCollectionBean> user_collection(@Header("token") String token, @QueryMap HashMap<String, String> classfyMap);

    @POST("user/info/update")
    Observable<UserInfoBean> user_info_update(@Header("token") String token, @Body UserInfoReq userInfoReq);

    @POST("user/password/update")
    Observable<UserChangPwdBean> user_password_update(@Header("token") String token, @Body ChangPwdReq changPwdReq);

    /**
     * Unlike login above, which sends one form field, this posts the request object through the
     * converter. It returns LoginUserBean, the same type as user_register and admin_user_login.
     */
    @POST("user/login")
    Observable<LoginUserBean> user_login(@Body UserLoginReq loginReq);

    @POST("user/register")
    Observable<LoginUserBean> user_register(@Body UserRegisterReq registerReq);

    @POST("user/send")
    Observable<UserSendRes> user_send(@Body UserSendReq userSendReq);


    /**
     * The id is URL-encoded into one path segment, so an id containing "/" is sent as "%2F" rather
     * than adding a segment. A null id throws IllegalArgumentException.
     */
    @GET("activity/seat/{id}")
    Observable<SeatListBean> activity_seat(@Path("id") String id);

    @GET("activity/unit")
    Observable<StadiumDesListBean> activity_unit();

    @GET("activity")
    Observable<ActivityListBean> activity(@QueryMap HashMap<String, String> classfyMap);

    @GET("activity/category")
    Observable<ActivityCategoryBean> activity_category();

    /**
     * Combines the optional token header with the path id, so the same detail request works with
     * or without a signed-in user.
     */
    @GET("activity/detail/{id}")
    Observable<ActivityDesBean> activity_detail(@Header("token") String token, @Path("id") String id);

    /**
     * Booking and cancelling both parse into BookFixBean, so the caller tells the outcomes apart
     * by which call it made, not by the response type.
     */
    @POST("activity/book")
    Observable<BookFixBean> activity_book(@Header("token") String token, @Body ActivityBookReq activityBookReq);

    @GET("activity/book/record")
    Observable<PersonItem2ListBean> activity_book_record(@Header("token") String token, @QueryMap HashMap<String, String> classfyMap);

    @POST("activity/book/cancel")
    Observable<BookFixBean> activity_book_cancel(@Header("token") String token, @Body ActivityBookCancleReq activityBookCancleReq);


    @GET("unit/culture")
    Observable<ExhibitionListBean> unit_culture(@QueryMap HashMap<String, String> classfyMap);

    @GET("unit/culture/category")
    Observable<ShanXuanBean> unit_culture_category();

    @GET("unit/function/category")
    Observable<PublicGnBean> unit_function_category();

    @GET("unit/category")
    Observable<StadiumTypeBean> unit_category();

    @GET("unit/search")
    Observable<StadiumListBean> unit_search(@QueryMap HashMap<String, String> classfyMap);

    @GET("unit/child")
    Observable<StadiumDesListBean> unit_child(@QueryMap HashMap<String, String> classfyMap);

    @GET("unit/detail/{id}")
    Observable<StadiumDesBean> unit_detail(@Path("id") String id);

    @GET("unit/book/schedule")
    Observable<BookStadiumTimeBean> unit_book_schedule(@QueryMap HashMap<String, String> classfyMap);

    @POST("unit/book/unfix")
    Observable<BookFixBean> unit_book_unfix(@Header("token") String token, @Body MultipartBody body);

    @POST("unit/book/fix")
    Observable<BookFixBean> unit_book_fix(@Header("token") String token, @Body UnitBookFixReq unitBookFixReq);

    @GET("unit/book/fix/record")
    Observable<PersonItem1ListBean> unit_book_fix_record(@Header("token") String token, @QueryMap HashMap<String, String> classfyMap);

    /**
     * Sits under the unit path, while the matching record list at user_appointment below sits
     * under the user path.
     */
    @POST("unit/appointment")
    Observable<BookFixBean> unit_appointment(@Header("token") String token, @Body UnitAppointmentReq unitAppointmentReq);


    @GET("user/appointment")
    Observable<PersonItem4ListBean> user_appointment(@Header("token") String token, @QueryMap HashMap<String, String> classfyMap);

    /**
     * Cancels through its own request type, distinct from the multipart body of unit_book_unfix.
     */
    @POST("unit/book/fix/cancel")
    Observable<BookFixBean> unit_book_fix_cancel(@Header("token") String token, @Body UnitBookFixCancleReq unitBookFixCancleReq);

    /**
     * Saving and cancelling a collection take the same UserCollectionReq and return the same
     * UserInfoBean. The path alone decides which action the server performs.
     */
    @POST("user/collection/save")
    Observable<UserInfoBean> user_collection_save(@Header("token") String token, @Body UserCollectionReq userCollectionReq);

    @POST("user/collection/cancel")
    Observable<UserInfoBean> user_collection_cancel(@Header("token") String token, @Body UserCollectionReq userCollectionReq);

    /**
     * Header image and authentication uploads both use caller-built multipart bodies and return
     * BookFixBean like the booking calls.
     */
    @POST("user/headerimage")
    Observable<BookFixBean> user_headerimage(@Header("token") String token, @Body MultipartBody body);

    @POST("user/auth")
    Observable<BookFixBean> user_auth(@Header("token") String token, @Body MultipartBody body);


    /**
     * The admin list endpoints share the token header and query-map paging style of the user
     * record lists. They differ only in path and response bean.
     */
    @GET("admin/user/unit/book/list")
    Observable<RecordListBean> admin_user_unit_book_list(@Header("token") String token, @QueryMap HashMap<String, String> classfyMap);

    @GET("admin/user/activity/book/list")
    Observable<RecordActivityListBean> admin_user_activity_book_list(@Header("token") String token, @QueryMap HashMap<String, String> classfyMap);

    /**
     * Detail and verify calls all take AdminBookDetailReq. Unit detail and both verify calls parse
     * into AdminBookDetailBean, while activity detail parses into ActivityBookDetailBean.
     */
    @POST("admin/user/unit/book/detail")
    Observable<AdminBookDetailBean> admin_user_unit_book_detail(@Header("token") String token, @Body AdminBookDetailReq adminBookDetailReq);

    @POST("admin/user/activity/book/detail")
    Observable<ActivityBookDetailBean> admin_user_activity_book_detail(@Header("token") String token, @Body AdminBookDetailReq adminBookDetailReq);


    @POST("admin/user/unit/book/verify")
    Observable<AdminBookDetailBean> admin_user_unit_book_verify(@Header("token") String token, @Body AdminBookDetailReq adminBookDetailReq);

    /**
     * Activity verification returns the unit-style AdminBookDetailBean, not the
     * ActivityBookDetailBean used by the activity detail call.
     */
    @POST("admin/user/activity/book/verify")
    Observable<AdminBookDetailBean> admin_user_activity_book_verify(@Header("token") String token, @Body AdminBookDetailReq adminBookDetailReq);


    /**
     * Admin login sends no token header, since it is one of the calls that yields a LoginUserBean.
     */
    @POST("admin/user/login")
    Observable<LoginUserBean> admin_user_login(@Body AdminUserLoginReq adminUserLoginReq);

    @GET("league/category")
    Observable<TypeBean> league_category();

    @GET("league")
    Observable<CommunityListBean> league(@QueryMap HashMap<String, String> classfyMap);

    /**
     * Uses the same query-map filters as league but adds the token header, with both returning
     * CommunityListBean.
     */
    @GET("league/my")
    Observable<CommunityListBean> league_my(@Header("token") String token, @QueryMap HashMap<String, String> classfyMap);

    @GET("league/detail/{id}")
    Observable<CommunityDesBean> league_detail(@Header("token") String token, @Path("id") String id);

    /**
     * The apply call returns CommunityDesBean, the same type as league_detail.
     */
    @POST("league/apply")
    Observable<CommunityDesBean> league_apply(@Header("token") String token, @Body ApplyCommunityReq applyCommunityReq);


    @GET("legacy/research/category")
    Observable<PublicTypeBean> legacy_research_category();

    @GET("legacy/research")
    Observable<PublicationListBean> legacy_research(@QueryMap HashMap<String, String> classfyMap);



    @GET("legacy/category")
    Observable<LegacyTypeBean> legacy_category();


    /**
     * Both legacy and art list results parse into ProjectListBean, so one adapter type can show
     * either.
     */
    @GET("legacy")
    Observable<ProjectListBean> legacy(@QueryMap HashMap<String, String> classfyMap);



    @GET("cultural/category")
    Observable<CulturalTypeBean> cultural_category();

    @GET("cultural")
    Observable<ArtListBean> cultural(@QueryMap HashMap<String, String> classfyMap);

    @GET("cultural/detail/{id}")
    Observable<CultureDesBean> cultural_detail(@Path("id") String id);


    /**
     * Takes no parameters and returns CodeBean, unlike app_update below, which takes query
     * parameters and returns AppUpdateBean.
     */
    @GET("app/updateNew")
    Observable<CodeBean> app_upate_new();



    @GET("art/category")
    Observable<ArtTypeBean> art_category();

    @GET("art")
    Observable<ProjectListBean> art(@QueryMap HashMap<String, String> classfyMap);

    @GET("art/detail/{id}")
    Observable<ArtDesBean> art_detail(@Path("id") String id);

    @GET("art/child")
    Observable<ArtDesListBean> art_child(@QueryMap HashMap<String, String> classfyMap);


    @GET("app/update")
    Observable<AppUpdateBean> app_update(@QueryMap HashMap<String, String> classfyMap);

    /**
     * Messages are read with the token header and paged through the query map like the other
     * per-user lists.
     */
    @GET("user/message")
    Observable<MessageListBean> user_message(@Header("token") String token, @QueryMap HashMap<String, String> classfyMap);


    @GET("volunteer/category")
    Observable<VolunteerTypeBean> volunteer_category();

    /**
     * The volunteer list parses into ShowVolunteerBean, while volunteer activities below use
     * VolunteerListBean.
     */
    @GET("volunteer")
    Observable<ShowVolunteerBean> volunteer(@QueryMap HashMap<String, String> classfyMap);

    @GET("volunteer/activity")
    Observable<VolunteerListBean> volunteer_activity(@QueryMap HashMap<String, String> classfyMap);

    /**
     * Volunteer news parses into NewsListBean, the same type as news_search, so both lists can
     * share one parsing and display path.
     */
    @GET("volunteer/news")
    Observable<NewsListBean> volunteer_news(@QueryMap HashMap<String, String> classfyMap);

}
