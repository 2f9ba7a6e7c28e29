/*
 * Declares the backend's HTTP calls for Retrofit, one method per request, on relative paths that
 * Retrofit resolves against the base URL. @Query arguments go into the URL and @Body arguments are
 * serialized by the converter configured on the Retrofit instance. A null boxed or String query
 * argument is left out of the URL, while primitive arguments are always sent. Most methods return
 * an RxJava Observable, which needs an RxJava call adapter on the Retrofit instance; getNewestInfo
 * returns a plain Call. Several paths are declared by more than one method, so a path change may
 * have to be made in more than one place.
 */
package com.lanlevan.xiaodangrecycle.http;

import com.lanlevan.xiaodangrecycle.bean.AddAddressResponse;
import com.lanlevan.xiaodangrecycle.bean.AddressInfoResponse;
import com.lanlevan.xiaodangrecycle.bean.AddressResponse;
import com.lanlevan.xiaodangrecycle.bean.AppVersionResponse;
import com.lanlevan.xiaodangrecycle.bean.ApplyDrawBackResponse;
import com.lanlevan.xiaodangrecycle.bean.AreaResponse;
import com.lanlevan.xiaodangrecycle.bean.AuctionNewestInfoReponse;
import com.lanlevan.xiaodangrecycle.bean.BangMaiDetailResponse;
import com.lanlevan.xiaodangrecycle.bean.BangMaiListResponse;
import com.lanlevan.xiaodangrecycle.bean.BangMaiOrderConfirmResponse;
import com.lanlevan.xiaodangrecycle.bean.BangMaiOrderCreateResponse;
import com.lanlevan.xiaodangrecycle.bean.BangMaiOrderDetailResponse;
import com.lanlevan.xiaodangrecycle.bean.BangMaiOrderListResponse;
import com.lanlevan.xiaodangrecycle.bean.BrandZoneResponse;
import com.lanlevan.xiaodangrecycle.bean.BrowsingHistoryResponse;
import com.lanlevan.xiaodangrecycle.bean.CanWithDrawMoneyResponse;
import com.lanlevan.xiaodangrecycle.bean.CartListResponse;
import com.lanlevan.xiaodangrecycle.bean.CommonRequest;
import com.lanlevan.xiaodangrecycle.bean.ConfirmOrderResponse;
import com.lanlevan.xiaodangrecycle.bean.CouponCenterResponse;
import com.lanlevan.xiaodangrecycle.bean.CouponReceiveResponse;
import com.lanlevan.xiaodangrecycle.bean.EvaluateDetailResponse;
import com.lanlevan.xiaodangrecycle.bean.ExchangeListResponse;
import com.lanlevan.xiaodangrecycle.bean.ExchangeOrderDetailResponse;
import com.lanlevan.xiaodangrecycle.bean.ExchangeProDetailResponse;
import com.lanlevan.xiaodangrecycle.bean.FeedBackResponse;
import com.lanlevan.xiaodangrecycle.bean.FrieghtDetailResponse;
import com.lanlevan.xiaodangrecycle.bean.GetRewardResponse;
import com.lanlevan.xiaodangrecycle.bean.GoEvaluteLabelResponse;
import com.lanlevan.xiaodangrecycle.bean.HomeBrandResponse;
import com.lanlevan.xiaodangrecycle.bean.HomeMixOrderResponse;
import com.lanlevan.xiaodangrecycle.bean.HomePageFloatImageResponse;
import com.lanlevan.xiaodangrecycle.bean.HomePageSecondKillResponse;
import com.lanlevan.xiaodangrecycle.bean.IntegralCenterBannerResponse;
import com.lanlevan.xiaodangrecycle.bean.IntegralCenterProListResponse;
import com.lanlevan.xiaodangrecycle.bean.IntegralListDetailResponse;
import com.lanlevan.xiaodangrecycle.bean.IntegralMallResponse;
import com.lanlevan.xiaodangrecycle.bean.InviteHomeResponse;
import com.lanlevan.xiaodangrecycle.bean.InviteUserResponse;
import com.lanlevan.xiaodangrecycle.bean.JumpEventBean;
import com.lanlevan.xiaodangrecycle.bean.LoginResponse;
import com.lanlevan.xiaodangrecycle.bean.MessageDetailResponse;
import com.lanlevan.xiaodangrecycle.bean.MessageListResponse;
import com.lanlevan.xiaodangrecycle.bean.MineBannerResponse;
import com.lanlevan.xiaodangrecycle.bean.MineInviteListResponse;
import com.lanlevan.xiaodangrecycle.bean.MyOrderListResponse;
import com.lanlevan.xiaodangrecycle.bean.NewCheckPropertyResponse;
import com.lanlevan.xiaodangrecycle.bean.NewHomePageListResponse;
import com.lanlevan.xiaodangrecycle.bean.NotEvaluateResponse;
import com.lanlevan.xiaodangrecycle.bean.NotifyMsgListResponse;
import com.lanlevan.xiaodangrecycle.bean.OneYuanPaiBrandTitleBean;
import com.lanlevan.xiaodangrecycle.bean.OneYuanPaiListResponse;
import com.lanlevan.xiaodangrecycle.bean.OrderDetailResponse;
import com.lanlevan.xiaodangrecycle.bean.OrderListResponse;
import com.lanlevan.xiaodangrecycle.bean.OrderPayResponse;
import com.lanlevan.xiaodangrecycle.bean.OssSignResponse;
import com.lanlevan.xiaodangrecycle.bean.PingAnUserAccountResponse;
import com.lanlevan.xiaodangrecycle.bean.ProAuctionDetailResponse;
import com.lanlevan.xiaodangrecycle.bean.ProAuctionRecordListResponse;
import com.lanlevan.xiaodangrecycle.bean.ProDetailCouponResponse;
import com.lanlevan.xiaodangrecycle.bean.ProDetailHotLabelResponse;
import com.lanlevan.xiaodangrecycle.bean.ProEvaluteListHotLabelResponse;
import com.lanlevan.xiaodangrecycle.bean.ProEvaluteResponse;
import com.lanlevan.xiaodangrecycle.bean.ProNewCouponResponse;
import com.lanlevan.xiaodangrecycle.bean.ProShareUrlResponse;
import com.lanlevan.xiaodangrecycle.bean.ProSkuCouponResponse;
import com.lanlevan.xiaodangrecycle.bean.ProductDescResponse;
import com.lanlevan.xiaodangrecycle.bean.ProductInfoResponse;
import com.lanlevan.xiaodangrecycle.bean.ProductPropertyCheckResponse;
import com.lanlevan.xiaodangrecycle.bean.ProductServiceResponse;
import com.lanlevan.xiaodangrecycle.bean.PromotionInfoResponse;
import com.lanlevan.xiaodangrecycle.bean.RSAResponse;
import com.lanlevan.xiaodangrecycle.bean.RecommendChannelResponse;
import com.lanlevan.xiaodangrecycle.bean.RecommendListResponse;
import com.lanlevan.xiaodangrecycle.bean.RecycleHomePageResponse;
import com.lanlevan.xiaodangrecycle.bean.RecyclePhoneResponse;
import com.lanlevan.xiaodangrecycle.bean.RewardListResponse;
import com.lanlevan.xiaodangrecycle.bean.SearchHotTagResponse;
import com.lanlevan.xiaodangrecycle.bean.SearchKeyWordsResponse;
import com.lanlevan.xiaodangrecycle.bean.SearchListResponse;
import com.lanlevan.xiaodangrecycle.bean.SecondKillProductResponse;
import com.lanlevan.xiaodangrecycle.bean.SecondKillTimeResponse;
import com.lanlevan.xiaodangrecycle.bean.SelectBankListResponse;
import com.lanlevan.xiaodangrecycle.bean.SelectSkuResponse;
import com.lanlevan.xiaodangrecycle.bean.ShopCartPriceResponse;
import com.lanlevan.xiaodangrecycle.bean.SignSuccessResponse;
import com.lanlevan.xiaodangrecycle.bean.StringResponse;
import com.lanlevan.xiaodangrecycle.bean.SubmitOrderResponse;
import com.lanlevan.xiaodangrecycle.bean.UnReadMsgResponse;
import com.lanlevan.xiaodangrecycle.bean.UseCouponListResponse;
import com.lanlevan.xiaodangrecycle.bean.UserAccountBalanceResponse;
import com.lanlevan.xiaodangrecycle.bean.WaitBackIntegralListResponse;
import com.lanlevan.xiaodangrecycle.bean.WaitBackMoneyListResponse;
import com.lanlevan.xiaodangrecycle.bean.WaitBackPointsResponse;
import com.lanlevan.xiaodangrecycle.bean.WebHostNameResponse;
import com.lanlevan.xiaodangrecycle.bean.WithDrawDetailRecordListResponse;
import com.lanlevan.xiaodangrecycle.bean.WithDrawDetailResponse;
import com.lanlevan.xiaodangrecycle.bean.YanXuanNavResponse;
import com.lanlevan.xiaodangrecycle.bean.ZFBResponse;
import com.lanlevan.xiaodangrecycle.http.model.BResponse;
import com.lanlevan.xiaodangrecycle.request.AddBankCardSubmitRequest;
import com.lanlevan.xiaodangrecycle.request.AddBankCardSubmitResponse;
import com.lanlevan.xiaodangrecycle.request.BangMaiListRequest;
import com.lanlevan.xiaodangrecycle.request.BangMaiOrderCreateRequest;
import com.lanlevan.xiaodangrecycle.request.BidRequset;
import com.lanlevan.xiaodangrecycle.request.CalcPayChannelsRequest;
import com.lanlevan.xiaodangrecycle.request.CalcShopCartPriceRequest;
import com.lanlevan.xiaodangrecycle.request.DrawBackRequest;
import com.lanlevan.xiaodangrecycle.request.ExchangeCouponRequest;
import com.lanlevan.xiaodangrecycle.request.FeedBackRequest;
import com.lanlevan.xiaodangrecycle.request.GoEvaluateRequest;
import com.lanlevan.xiaodangrecycle.request.OneKeyRequest;
import com.lanlevan.xiaodangrecycle.request.OpenPingAnAccountRequest;
import com.lanlevan.xiaodangrecycle.request.OssSignRequest;
import com.lanlevan.xiaodangrecycle.request.PayRequest;
import com.lanlevan.xiaodangrecycle.request.PingAnWithdrawRequest;
import com.lanlevan.xiaodangrecycle.request.PropertyBean;
import com.lanlevan.xiaodangrecycle.request.ReceiveCouponRequest;
import com.lanlevan.xiaodangrecycle.request.UpdateZFBRequest;
import io.reactivex.Observable;
import java.util.List;
import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Query;

/**
 * The backend's requests, one method a call, on plain REST paths under the base URL.
 */
public interface ApiService {

    /**
     * Answers with the same WebHostNameResponse type as getJumpOutLinkList, so both lists are read
     * from one response shape.
     */
    @GET("app/web/hostList")
    Observable<WebHostNameResponse> getWebHostName();

    @GET("app/web/jumpOutLinks")
    Observable<WebHostNameResponse> getJumpOutLinkList();

    @GET("app/message/unread")
    Observable<UnReadMsgResponse> getUnReadMsg();

    /**
     * The notification id travels in the query string of this POST; no body object is passed.
     */
    @POST("app/notify/read")
    Observable<BResponse> hasReadNotifyMsg(@Query("id") long id);

    /**
     * The filter object is the JSON body; the same BangMaiListRequest type is also posted by
     * getBangMaiAfterSaleList and getBankBranchList.
     */
    @POST("app/bangmai/list")
    Observable<BangMaiListResponse> getBangMaiList(@Body BangMaiListRequest request);

    /**
     * type is a primitive int, so it is always sent; the answer shares MineBannerResponse with
     * getMineBanner.
     */
    @GET("app/banner/list")
    Observable<MineBannerResponse> getBannerListByType(@Query("type") int type);

    @GET("app/float/info")
    Observable<HomePageFloatImageResponse> getFloatImageByType(@Query("type") int type);

    @GET("app/bangmai/product/detail")
    Observable<BangMaiDetailResponse> getBangMaiProductDetail(@Query("id") long id);

    /**
     * Takes no product id; it answers with the same ProductServiceResponse type as
     * getProductServiceList, on its own BangMai path.
     */
    @GET("app/bangmai/product/services")
    Observable<ProductServiceResponse> getBangMaiProductServiceList();

    /**
     * Checkout is keyed by productId in the query string and answers with the confirm data for
     * bangMaiSubmitOrder.
     */
    @GET("app/bangmai/order/checkout")
    Observable<BangMaiOrderConfirmResponse> bangMaiCheckOutOrder(@Query("productId") long productId);

    @POST("app/bangmai/order/create")
    Observable<BangMaiOrderCreateResponse> bangMaiSubmitOrder(@Body BangMaiOrderCreateRequest request);

    /**
     * Posts the same PayRequest body type as payOrder, but to the BangMai pay path.
     */
    @POST("app/bangmai/order/pay")
    Observable<OrderPayResponse> bangMaiOrderPay(@Body PayRequest request);

    /**
     * Both orderId and transId go in the query string; a null transId is dropped from the URL
     * while orderId is always sent.
     */
    @POST("app/bangmai/order/payed")
    Observable<OrderPayResponse> bangMaiReportPayed(@Query("orderId") long orderId, @Query("transId") String transId);

    @GET("app/address/info")
    Observable<AddressInfoResponse> getAddressInfoById(@Query("id") long id);

    @GET("app/bangmai/order/detail")
    Observable<BangMaiOrderDetailResponse> getBangMaiOrderDetail(@Query("id") long id);

    @POST("app/bangmai/order/cancel")
    Observable<BResponse> bangMaiCancelOrder(@Query("id") long id);

    @POST("app/bangmai/order/confirm")
    Observable<BResponse> bangMaiConfirmOrder(@Query("id") long id);

    /**
     * Uses the same two query keys as bangMaiReportPayed but a different path, and answers with
     * BResponse instead of OrderPayResponse; the two are separate endpoints.
     */
    @POST("app/bangmai/order/payResult")
    Observable<BResponse> bangMaiReportPayResult(@Query("orderId") long orderId, @Query("transId") String transId);

    /**
     * The apply, detail and send refund calls all answer with RSAResponse, while
     * bangMaiCancelDrawBack answers with plain BResponse.
     */
    @POST("app/bangmai/refund/apply")
    Observable<RSAResponse> bangMaiApplyDrawBack(@Body CommonRequest params);

    @GET("app/bangmai/refund/detail")
    Observable<RSAResponse> getBangMaiDrawBackDetail(@Query("orderId") long orderId);

    @POST("app/bangmai/refund/send")
    Observable<RSAResponse> bangMaiSendFrieght(@Body CommonRequest params);

    /**
     * The refund to cancel is named by orderId in the query string, not by a refund id.
     */
    @POST("app/bangmai/refund/cancel")
    Observable<BResponse> bangMaiCancelDrawBack(@Query("orderId") long orderId);

    /**
     * Signs an image upload (util/OSSUtils). Body: {"contentMd5": base64 of the file's MD5}. Answer
     * data: {url, authorization, date, contentType}. The app then PUTs the file bytes to data.url
     * with headers Content-Type (data.contentType, "image/jpeg" when empty), Content-MD5, and
     * Authorization / Date when given; the PUT answers with UpLoadImageIdBean JSON
     * {code:"200", message, data:{id}} (id = the stored image's server id, non-zero).
     */
    @POST("app/oss/sign")
    Observable<OssSignResponse> getOssSign(@Body OssSignRequest request);

    @GET("app/search/hotTags")
    Observable<SearchHotTagResponse> getHotSearchList();

    @GET("app/search/keywords")
    Observable<SearchKeyWordsResponse> getSearchKeyWords();

    /**
     * keyword, sortBy, the price bounds and the three id strings are dropped from the URL when
     * null, so null removes that filter; isAsc and pageNum are always sent. For example, keyword
     * "x", sortBy null, isAsc true, every filter null and pageNum 1 sends only keyword, isAsc and
     * pageNum.
     */
    @GET("app/search/products")
    Observable<SearchListResponse> getSearchList(@Query("keyword") String keyword, @Query("sortBy") String sortBy, @Query("isAsc") boolean isAsc, @Query("minPrice") Integer minPrice, @Query("maxPrice") Integer maxPrice, @Query("categoryBrandId") String categoryBrandId, @Query("brandId") String brandId, @Query("productModelId") String productModelId, @Query("pageNum") int pageNum);

    /**
     * Answers with JumpEventBean, not a list type; the keyword is the only argument.
     */
    @GET("app/search/jump")
    Observable<JumpEventBean> getSearchJump(@Query("keyword") String keyword);

    /**
     * HomeBrandResponse is shared with getBrandZoneBrandList and getSecKillBrandList, so all three
     * brand filters read one shape.
     */
    @GET("app/home/brands")
    Observable<HomeBrandResponse> getHomeBrandList();

    /**
     * Takes the same nullable filter set as getSearchList, without keyword, and adds pageSize;
     * boolean and int arguments are always sent.
     */
    @GET("app/home/products")
    Observable<NewHomePageListResponse> getHomeProductList(@Query("sortBy") String sortBy, @Query("isAsc") boolean isAsc, @Query("minPrice") Integer minPrice, @Query("maxPrice") Integer maxPrice, @Query("categoryBrandId") String categoryBrandId, @Query("brandId") String brandId, @Query("productModelId") String productModelId, @Query("pageNum") int pageNum, @Query("pageSize") int pageSize);

    @GET("app/home/seckill")
    Observable<HomePageSecondKillResponse> getHomeSecondKill(@Query("type") int type);

    /**
     * Same path as getOneYuanPaiList, but here no brandId key is sent at all.
     */
    @GET("app/auction/list")
    Observable<OneYuanPaiListResponse> getHomeAuctionList(@Query("pageNum") int pageNum, @Query("pageSize") int pageSize);

    @GET("app/home/nav")
    Observable<YanXuanNavResponse> getHomeNavList();

    @GET("app/recycle/home")
    Observable<RecycleHomePageResponse> getRecycleHomepage();

    /**
     * The Java parameters are named brandName and modelName, but their values go out under the
     * query keys brandId and modelId.
     */
    @GET("app/recycle/mine/phonePrice")
    Observable<RecyclePhoneResponse> getRecyclePhonePrice(@Query("brandId") String brandName, @Query("modelId") String modelName);

    /**
     * channel and appVersion are Strings, so a null for either drops that key from the URL.
     */
    @GET("app/version/check")
    Observable<AppVersionResponse> getRecycleAppVersion(@Query("channel") String channel, @Query("appVersion") String appVersion);

    /**
     * linkMall is a primitive and always sent, while brandIds and classifyIds are boxed Integers
     * and are dropped when null; the text key here is spelled keyWord, not keyword.
     */
    @GET("app/recycle/products")
    Observable<NewHomePageListResponse> getRecycleProductList(@Query("levelCode") String levelCode, @Query("linkMall") boolean linkMall, @Query("brandIds") Integer brandIds, @Query("classifyIds") Integer classifyIds, @Query("keyWord") String keyWord, @Query("firstLetter") String firstLetter, @Query("priceRangeIds") String priceRangeIds, @Query("pageNum") int pageNum, @Query("pageSize") int pageSize);

    /**
     * The zone id is a primitive long and always sent; the remaining filters behave as in
     * getSearchList.
     */
    @GET("app/brandZone/products")
    Observable<BrandZoneResponse> getBrandZoneList(@Query("id") long id, @Query("sortBy") String sortBy, @Query("isAsc") boolean isAsc, @Query("minPrice") Integer minPrice, @Query("maxPrice") Integer maxPrice, @Query("categoryBrandId") String categoryBrandId, @Query("brandId") String brandId, @Query("productModelId") String productModelId, @Query("pageNum") int pageNum);

    /**
     * The zone id is a String here, unlike the long id that getBrandZoneList takes for the same
     * zone.
     */
    @GET("app/brandZone/brands")
    Observable<HomeBrandResponse> getBrandZoneBrandList(@Query("id") String id);

    /**
     * Only categoryId and sortBy can be omitted (when null); isAsc and pageNum are always sent.
     */
    @GET("app/category/products")
    Observable<SearchListResponse> getCategoryProductList(@Query("categoryId") String categoryId, @Query("sortBy") String sortBy, @Query("isAsc") boolean isAsc, @Query("pageNum") int pageNum);

    @GET("app/coupon/newComer")
    Observable<ProNewCouponResponse> getNewComerCouponList(@Query("pageNum") int pageNum, @Query("pageSize") int pageSize);

    /**
     * The same path is declared again by productOneKeyGetCoupon, with the same OneKeyRequest body
     * type.
     */
    @POST("app/coupon/oneKeyGet")
    Observable<BResponse> newComerOneKeyGet(@Body OneKeyRequest request);

    @GET("app/recommend/products")
    Observable<RecommendListResponse> getRecommendProductList(@Query("id") long id, @Query("sortBy") String sortBy, @Query("isAsc") boolean isAsc, @Query("pageNum") int pageNum);

    /**
     * app/cart/add is declared three times (recommendAddCart, addCart, addProductToCart), each
     * posting a CartListResponse.DataBean.
     */
    @POST("app/cart/add")
    Observable<BResponse> recommendAddCart(@Body CartListResponse.DataBean cartBean);

    @GET("app/banner/mine")
    Observable<MineBannerResponse> getMineBanner();

    /**
     * status and both paging values are primitives, so every call sends all three.
     */
    @GET("app/coupon/mine")
    Observable<CouponCenterResponse> getMineCouponList(@Query("status") int status, @Query("pageNum") int pageNum, @Query("pageSize") int pageSize);

    /**
     * A null keyword drops the search term and leaves only pageNum in the URL.
     */
    @GET("app/feedback/orders")
    Observable<OrderListResponse> getFeedBackOrderList(@Query("keyword") String keyword, @Query("pageNum") int pageNum);

    @POST("app/feedback/submit")
    Observable<FeedBackResponse> submitFeedBack(@Body FeedBackRequest request);

    /**
     * The invite code is sent in the query string of the POST, and a null code drops the key.
     */
    @POST("app/invite/bindCode")
    Observable<BResponse> commitInviteCode(@Query("inviteCode") String inviteCode);

    /**
     * Answers with LoginResponse, while loginByWechat and loginBindPhoneNumber answer with
     * RSAResponse.
     */
    @POST("app/login/mobile")
    Observable<LoginResponse> loginByMobile(@Body CommonRequest params);

    @POST("app/login/sms")
    Observable<BResponse> loginGetSms(@Body CommonRequest params);

    /**
     * appId and code are both query-string arguments of this POST; no body is sent.
     */
    @POST("app/login/wechat")
    Observable<RSAResponse> loginByWechat(@Query("appId") String appId, @Query("code") String code);

    @POST("app/login/wechat/bindMobile")
    Observable<RSAResponse> loginBindPhoneNumber(@Body CommonRequest params);

    @GET("app/message/detail")
    Observable<MessageDetailResponse> getMessageDetail(@Query("id") long id);

    @GET("app/message/list")
    Observable<MessageListResponse> getMessageCenterList(@Query("pageNum") int pageNum, @Query("pageSize") int pageSize);

    /**
     * The notification id goes in the query string; it shares the id style of hasReadNotifyMsg.
     */
    @POST("app/notify/delete")
    Observable<BResponse> deleteNotifyMsg(@Query("id") long id);

    @GET("app/notify/list")
    Observable<NotifyMsgListResponse> getNotifyMsgList(@Query("pageNum") int pageNum, @Query("pageSize") int pageSize);

    /**
     * Takes an int channel in the query string, the same kind of value NotifyTaskCompleteEvent
     * carries.
     */
    @POST("app/points/task/complete")
    Observable<BResponse> notifyTaskComplete(@Query("channel") int channel);

    @POST("app/seckill/appoint")
    Observable<BResponse> appointSecKill(@Query("id") long id);

    /**
     * The seckill brand list is scoped by a primitive activityId, which is always sent.
     */
    @GET("app/seckill/brands")
    Observable<HomeBrandResponse> getSecKillBrandList(@Query("activityId") long activityId);

    /**
     * The sort direction key here is asc, not isAsc as in the other product lists; the nullable
     * filters are dropped when null.
     */
    @GET("app/seckill/products")
    Observable<SecondKillProductResponse> getSecKillProductList(@Query("activityId") long activityId, @Query("sortBy") String sortBy, @Query("asc") boolean asc, @Query("minPrice") Integer minPrice, @Query("maxPrice") Integer maxPrice, @Query("categoryBrandId") String categoryBrandId, @Query("brandId") String brandId, @Query("productModelId") String productModelId, @Query("pageNum") int pageNum);

    @GET("app/seckill/sessions")
    Observable<SecondKillTimeResponse> getSecKillTimeList();

    /**
     * Binding and requesting its code use two separate paths, each posting a CommonRequest body.
     */
    @POST("app/user/bindMobile")
    Observable<BResponse> bindPhoneNumber(@Body CommonRequest params);

    @POST("app/user/bindMobile/sms")
    Observable<BResponse> getBindCode(@Body CommonRequest params);

    /**
     * pageSize comes before pageNum here; both are ints, so swapping them compiles and sends the
     * wrong values.
     */
    @GET("app/user/browseHistory")
    Observable<BrowsingHistoryResponse> getBrowseHistoryList(@Query("pageSize") int pageSize, @Query("pageNum") int pageNum);

    @POST("app/user/browseHistory/clear")
    Observable<BResponse> clearBrowseHistory();

    /**
     * Posts to app/user/cancelAccount, a different path from logout(), with no arguments.
     */
    @POST("app/user/cancelAccount")
    Observable<BResponse> accountLogout();

    @POST("app/user/checkMobile")
    Observable<BResponse> checkMobile(@Body CommonRequest params);

    @GET("app/user/info")
    Observable<RSAResponse> getPersonInfo();

    @POST("app/user/logout")
    Observable<BResponse> logout();

    /**
     * Modifying the mobile number spans three paths (modifyMobile/sms, modifyMobile/verify,
     * modifyMobile), each posting a CommonRequest.
     */
    @POST("app/user/modifyMobile")
    Observable<BResponse> modifyNewPhoneNumber(@Body CommonRequest params);

    @POST("app/user/modifyMobile/sms")
    Observable<BResponse> getModifyPhoneCode(@Body CommonRequest params);

    @POST("app/user/modifyMobile/verify")
    Observable<BResponse> verifyOldPhoneNumber(@Body CommonRequest params);

    /**
     * orderStatus is a primitive int and is always sent.
     */
    @GET("app/user/pendingOrder")
    Observable<HomeMixOrderResponse> getMineOrderInfo(@Query("orderStatus") int orderStatus);

    @GET("app/user/profile")
    Observable<RSAResponse> getUserProfile();

    @POST("app/user/profile/mail")
    Observable<BResponse> commitUserProfile(@Body CommonRequest params);

    /**
     * The secure list answers with RSAResponse, while getOrderAddressList on app/address/list
     * answers with AddressResponse.
     */
    @GET("app/address/list/secure")
    Observable<RSAResponse> getMyAddressList();

    @GET("app/address/list")
    Observable<AddressResponse> getOrderAddressList();

    /**
     * Setting the default and deleting an address both take the address id in the query string.
     */
    @POST("app/address/setDefault")
    Observable<BResponse> setDefaultAddress(@Query("id") long id);

    @POST("app/address/delete")
    Observable<BResponse> deleteAddress(@Query("id") long id);

    /**
     * Adding answers with AddAddressResponse, while updateAddress on its own path answers with
     * plain BResponse.
     */
    @POST("app/address/add")
    Observable<AddAddressResponse> addAddress(@Body CommonRequest params);

    @POST("app/address/update")
    Observable<BResponse> updateAddress(@Body CommonRequest params);

    @GET("app/area/provinces")
    Observable<AreaResponse> getProvinceList();

    /**
     * Cities take a provinceId and counties take a cityId, so an area picker walks provinces, then
     * cities, then counties.
     */
    @GET("app/area/cities")
    Observable<AreaResponse> getCityList(@Query("provinceId") long provinceId);

    @GET("app/area/counties")
    Observable<AreaResponse> getCountyList(@Query("cityId") long cityId);

    /**
     * status is a String, so null drops it from the URL while the paging values are always sent.
     */
    @GET("app/order/list")
    Observable<MyOrderListResponse> getOrderList(@Query("status") String status, @Query("pageNum") int pageNum, @Query("pageSize") int pageSize);

    @GET("app/bangmai/order/list")
    Observable<BangMaiOrderListResponse> getBangMaiOrderList(@Query("status") String status, @Query("pageNum") int pageNum, @Query("pageSize") int pageSize);

    /**
     * Order detail, cancel, confirm and delete all key the order by a long orderId in the query
     * string.
     */
    @GET("app/order/detail")
    Observable<OrderDetailResponse> getOrderDetail(@Query("orderId") long orderId);

    @POST("app/order/cancel")
    Observable<BResponse> cancelOrder(@Query("orderId") long orderId);

    @POST("app/order/confirmReceive")
    Observable<BResponse> confirmOrder(@Query("orderId") long orderId);

    @POST("app/order/delete")
    Observable<BResponse> deleteOrder(@Query("orderId") long orderId);

    /**
     * buyNow is a String, so a null value drops the key from the checkout URL.
     */
    @GET("app/order/checkout")
    Observable<RSAResponse> checkOutCommonOrder(@Query("buyNow") String buyNow);

    /**
     * Auction checkout is keyed by the auction round, not by a product or order id.
     */
    @GET("app/order/auction/checkout")
    Observable<RSAResponse> checkOutAuctionOrder(@Query("auctionRoundId") long auctionRoundId);

    /**
     * Posts a CalcPayChannelsRequest and answers with ConfirmOrderResponse, whose DataBean is the
     * body type that submitOrder and submitAuctionOrder post.
     */
    @POST("app/order/calcPayChannels")
    Observable<ConfirmOrderResponse> calcPayChannels(@Body CalcPayChannelsRequest request);

    @POST("app/order/submit")
    Observable<SubmitOrderResponse> submitOrder(@Body ConfirmOrderResponse.DataBean order);

    /**
     * Takes the same ConfirmOrderResponse.DataBean body as submitOrder, but on the auction submit
     * path.
     */
    @POST("app/order/auction/submit")
    Observable<SubmitOrderResponse> submitAuctionOrder(@Body ConfirmOrderResponse.DataBean order);

    @POST("app/order/pay")
    Observable<OrderPayResponse> payOrder(@Body PayRequest request);

    /**
     * reportOrderPayed is keyed by orderId, while reportPayResult on app/pay/report is keyed by
     * payId.
     */
    @POST("app/order/payed")
    Observable<OrderPayResponse> reportOrderPayed(@Query("orderId") long orderId);

    @POST("app/pay/report")
    Observable<OrderPayResponse> reportPayResult(@Query("payId") long payId);

    /**
     * app/cart/modify is also declared by modifyCartNum with the same body type.
     */
    @POST("app/cart/modify")
    Observable<BResponse> updateCart(@Body CartListResponse.DataBean cartBean);

    @POST("app/cart/add")
    Observable<BResponse> addCart(@Body CartListResponse.DataBean cartBean);

    /**
     * orderId is a String here, unlike the long orderId in getOrderDetail.
     */
    @GET("app/order/logistics")
    Observable<FrieghtDetailResponse> getOrderLogistics(@Query("orderId") String orderId);

    @GET("app/bangmai/order/logistics")
    Observable<FrieghtDetailResponse> getBangMaiOrderLogistics(@Query("orderId") String orderId);

    @POST("app/order/refund/apply")
    Observable<ApplyDrawBackResponse> applyDrawBack(@Body DrawBackRequest request);

    @POST("app/order/refund/cancel")
    Observable<BResponse> cancelDrawBack(@Query("orderId") long orderId);

    /**
     * The refund check is per order line, keyed by orderSkuId.
     */
    @GET("app/order/sku/refundCheck")
    Observable<RSAResponse> drawBackCheck(@Query("orderSkuId") long orderSkuId);

    /**
     * Only pageNum is sent; no page size goes with it.
     */
    @GET("app/afterSale/list")
    Observable<RSAResponse> getAfterSaleList(@Query("pageNum") int pageNum);

    /**
     * The BangMai after-sale list is a POST with a BangMaiListRequest body, while getAfterSaleList
     * is a GET with a page number.
     */
    @POST("app/bangmai/afterSale/list")
    Observable<RSAResponse> getBangMaiAfterSaleList(@Body BangMaiListRequest request);

    @GET("app/afterSale/detail")
    Observable<RSAResponse> getAfterSaleDetail(@Query("id") long id);

    @POST("app/afterSale/cancel")
    Observable<BResponse> cancelAfterSale(@Query("id") long id);

    /**
     * The after-sale send call answers with RSAResponse, unlike cancelAfterSale, which answers
     * with BResponse.
     */
    @POST("app/afterSale/send")
    Observable<RSAResponse> sendAfterSaleLogistics(@Body CommonRequest params);

    @GET("app/afterSale/logistics")
    Observable<FrieghtDetailResponse> getAfterSaleLogistics(@Query("id") long id);

    @GET("app/bangmai/afterSale/logistics")
    Observable<FrieghtDetailResponse> getBangMaiAfterSaleLogistics(@Query("id") long id);

    /**
     * pageSize comes before pageNum, both as longs, the same order as getMineInviteList,
     * getWaitBackMoneyList and getWithDrawRecordList.
     */
    @GET("app/invite/reward/list")
    Observable<RewardListResponse> getRewardList(@Query("pageSize") long pageSize, @Query("pageNum") long pageNum);

    @GET("app/invite/home")
    Observable<InviteHomeResponse> getInviteHomeInfo();

    /**
     * inviterId, isAsc and the paging values are primitives and always sent, while a null status
     * or sortBy is dropped.
     */
    @GET("app/invite/users")
    Observable<InviteUserResponse> getInviteUserList(@Query("inviterId") int inviterId, @Query("status") String status, @Query("sortBy") String sortBy, @Query("isAsc") boolean isAsc, @Query("pageNum") int pageNum, @Query("pageSize") int pageSize);

    @GET("app/invite/mine/list")
    Observable<MineInviteListResponse> getMineInviteList(@Query("pageSize") long pageSize, @Query("pageNum") long pageNum);

    @GET("app/invite/waitBackMoney/list")
    Observable<WaitBackMoneyListResponse> getWaitBackMoneyList(@Query("pageSize") long pageSize, @Query("pageNum") long pageNum);

    @GET("app/invite/withdraw/detail")
    Observable<WithDrawDetailResponse> getWithDrawDetail();

    @GET("app/invite/withdraw/records")
    Observable<WithDrawDetailRecordListResponse> getWithDrawRecordList(@Query("pageSize") long pageSize, @Query("pageNum") long pageNum);

    @GET("app/invite/withdraw/canMoney")
    Observable<CanWithDrawMoneyResponse> getCanWithDrawMoney();

    /**
     * The Java value withDrawMoneyNum goes out under the query key money, as a long.
     */
    @POST("app/invite/withdraw")
    Observable<BResponse> withDraw(@Query("money") long withDrawMoneyNum);

    @GET("app/invite/alipay")
    Observable<ZFBResponse> getZFBInfo();

    /**
     * Posts the UpdateZFBRequest body; the current values come from getZFBInfo.
     */
    @POST("app/invite/alipay/update")
    Observable<BResponse> updateZFBInfo(@Body UpdateZFBRequest updateZFBRequest);

    @GET("app/coupon/center/list")
    Observable<CouponCenterResponse> getCouponCenterList(@Query("pageNum") int pageNum, @Query("pageSize") int pageSize);

    /**
     * Posts the same ReceiveCouponRequest type as receiveProductCoupon, but to the coupon-center
     * path.
     */
    @POST("app/coupon/center/receive")
    Observable<CouponReceiveResponse> receiveCenterCoupon(@Body ReceiveCouponRequest receiveCouponRequest);

    /**
     * A null productName drops the name filter, and couponId and the paging values are always
     * sent.
     */
    @GET("app/coupon/products")
    Observable<UseCouponListResponse> getCouponProductList(@Query("couponId") long couponId, @Query("productName") String productName, @Query("pageNum") int pageNum, @Query("pageSize") int pageSize);

    @POST("app/coupon/exchange")
    Observable<BResponse> exchangeCoupon(@Body ExchangeCouponRequest exchangeCouponRequest);

    @GET("app/account/balance")
    Observable<UserAccountBalanceResponse> getAccountBalance();

    @POST("app/account/withdraw")
    Observable<BResponse> accountWithdraw(@Body PingAnWithdrawRequest pingAnWithdrawRequest);

    @GET("app/account/identity")
    Observable<PingAnUserAccountResponse> getPingAnUserAccount();

    /**
     * The bank branch search posts a BangMaiListRequest body, the same type used by the BangMai
     * lists.
     */
    @POST("app/account/bank/branches")
    Observable<SelectBankListResponse> getBankBranchList(@Body BangMaiListRequest bangMaiListRequest);

    /**
     * Answers with AddBankCardSubmitResponse.
     */
    @POST("app/account/bankCard/bind")
    Observable<AddBankCardSubmitResponse> submitBindBankCard(@Body AddBankCardSubmitRequest addBankCardSubmitRequest);

    @POST("app/account/open")
    Observable<BResponse> openPingAnAccount(@Body OpenPingAnAccountRequest openPingAnAccountRequest);

    @GET("app/points/center")
    Observable<IntegralMallResponse> getPointsCenter(@Query("type") int type);

    /**
     * The sign rule answers with StringResponse.
     */
    @GET("app/points/sign/rule")
    Observable<StringResponse> getSignRule();

    @POST("app/points/sign")
    Observable<SignSuccessResponse> pointsSign();

    /**
     * subscribe is a primitive boolean in the query string, so both true and false are sent
     * explicitly.
     */
    @POST("app/points/sign/subscribe")
    Observable<BResponse> subscribeSignNotify(@Query("subscribe") boolean subscribe);

    /**
     * Claims a task reward by taskId and answers with GetRewardResponse.
     */
    @POST("app/points/task/reward")
    Observable<GetRewardResponse> getTaskReward(@Query("taskId") long taskId);

    /**
     * year and month are boxed Longs, so null drops them from the URL; pageSize comes before
     * pageNum.
     */
    @GET("app/points/detail/list")
    Observable<IntegralListDetailResponse> getIntegralList(@Query("year") Long year, @Query("month") Long month, @Query("pageSize") int pageSize, @Query("pageNum") int pageNum);

    @GET("app/points/waitBack/total")
    Observable<WaitBackPointsResponse> getWaitBackPoints();

    @GET("app/points/waitBack/list")
    Observable<WaitBackIntegralListResponse> getWaitBackIntegralList(@Query("pageSize") long pageSize, @Query("pageNum") long pageNum);

    @GET("app/points/mall/banners")
    Observable<IntegralCenterBannerResponse> getPointsMallBanners();

    /**
     * The price bounds are boxed and dropped when null, while isAsc and the paging values are
     * always sent.
     */
    @GET("app/points/mall/products")
    Observable<IntegralCenterProListResponse> getPointsMallProducts(@Query("sortBy") String sortBy, @Query("isAsc") boolean isAsc, @Query("minPrice") Integer minPrice, @Query("maxPrice") Integer maxPrice, @Query("pageNum") int pageNum, @Query("pageSize") int pageSize);

    /**
     * Rights are filtered by a primitive type that is always sent, with no price bounds.
     */
    @GET("app/points/mall/rights")
    Observable<IntegralCenterProListResponse> getPointsMallRights(@Query("sortBy") String sortBy, @Query("isAsc") boolean isAsc, @Query("type") int type, @Query("pageNum") int pageNum, @Query("pageSize") int pageSize);

    /**
     * The argument order is type, pageSize, pageNum, and all three are ints, so a swap is not
     * caught at compile time.
     */
    @GET("app/points/exchange/orders")
    Observable<ExchangeListResponse> getExchangeOrderList(@Query("type") int type, @Query("pageSize") int pageSize, @Query("pageNum") int pageNum);

    /**
     * phone is a boxed Long and is dropped from the URL when null; spuId is always sent.
     */
    @POST("app/points/exchange/confirm")
    Observable<BResponse> confirmExchange(@Query("spuId") long spuId, @Query("phone") Long phone);

    @GET("app/points/exchange/product")
    Observable<ExchangeProDetailResponse> getExchangeProDetail(@Query("id") long id);

    @GET("app/points/exchange/order")
    Observable<ExchangeOrderDetailResponse> getExchangeOrderDetail(@Query("id") long id);

    // ---- product detail (group product) ----
    @GET("app/product/detail")
    Observable<ProductInfoResponse> getProductInfo(@Query("productId") long productId);

    /**
     * productId is a String here, while getProductInfo takes a long, so callers pass the same id
     * in two forms.
     */
    @GET("app/product/desc")
    Observable<ProductDescResponse> getProductDesc(@Query("productId") String productId);

    @GET("app/product/services")
    Observable<ProductServiceResponse> getProductServiceList();

    @GET("app/product/evaluate/hotLabels")
    Observable<ProDetailHotLabelResponse> getProductHotLabels(@Query("productId") String productId);

    /**
     * Shares its path with getProductEvaluateFilterList; this form sends only productId and both
     * paging values.
     */
    @GET("app/product/evaluate/list")
    Observable<ProEvaluteResponse> getProductEvaluateList(@Query("productId") String productId, @Query("pageNum") long pageNum, @Query("pageSize") long pageSize);

    /**
     * pageNum is a long but pageSize an int. With frontFilterTag, labelId and sortBy all null, the
     * request carries the same keys as getProductEvaluateList.
     */
    @GET("app/product/evaluate/list")
    Observable<ProEvaluteResponse> getProductEvaluateFilterList(@Query("productId") String productId, @Query("frontFilterTag") String frontFilterTag, @Query("labelId") String labelId, @Query("pageNum") long pageNum, @Query("pageSize") int pageSize, @Query("sortBy") String sortBy);

    @GET("app/product/evaluate/summary")
    Observable<ProEvaluteListHotLabelResponse> getProductEvaluateSummary(@Query("productId") String productId);

    /**
     * channel is a primitive int and is always sent.
     */
    @GET("app/recommend/channel")
    Observable<RecommendChannelResponse> getRecommendChannelList(@Query("channel") int channel);

    /**
     * Takes no product id; the answer carries the share URL data on its own.
     */
    @GET("app/product/shareUrl")
    Observable<ProShareUrlResponse> getProductShareUrl();

    @GET("app/product/coupons")
    Observable<ProDetailCouponResponse> getProductCouponList(@Query("productId") long productId);

    @GET("app/product/properties")
    Observable<NewCheckPropertyResponse> getProductProperties(@Query("productId") String productId);

    /**
     * Mixes a query id with the property list as the request body, a JSON array of PropertyBean.
     */
    @POST("app/product/property/check")
    Observable<ProductPropertyCheckResponse> checkProductProperty(@Query("id") long id, @Body List<PropertyBean> propertyList);

    /**
     * Posts the same List<PropertyBean> body as checkProductProperty, but keyed by a String
     * productId.
     */
    @POST("app/product/sku")
    Observable<SelectSkuResponse> getProductSkuDetail(@Query("productId") String productId, @Body List<PropertyBean> propertyList);

    /**
     * A GET that answers with plain BResponse; subscribe and cancel are separate POST paths keyed
     * by the same productId.
     */
    @GET("app/product/priceNotify")
    Observable<BResponse> getIsSubscribePriceChangeNofity(@Query("productId") long productId);

    /**
     * price is a primitive long and always sent, while a null mobile is dropped from the URL.
     */
    @POST("app/product/priceNotify/subscribe")
    Observable<BResponse> subscribePriceChangeNotify(@Query("productId") long productId, @Query("mobile") String mobile, @Query("price") long price);

    @POST("app/product/priceNotify/cancel")
    Observable<BResponse> cancelSubscribePriceChangeNofity(@Query("productId") long productId);

    @GET("app/promotion/info")
    Observable<PromotionInfoResponse> getPromotionInfo();

    @POST("app/coupon/receive")
    Observable<CouponReceiveResponse> receiveProductCoupon(@Body ReceiveCouponRequest receiveCouponRequest);

    /**
     * couponId is a String here and travels in the query string, with no body.
     */
    @POST("app/coupon/receiveSku")
    Observable<ProSkuCouponResponse> receiveSkuCoupon(@Query("couponId") String couponId);

    @GET("app/coupon/newUser")
    Observable<ProNewCouponResponse> getProductNewUserCouponList(@Query("type") int type);

    /**
     * Same path and body type as newComerOneKeyGet.
     */
    @POST("app/coupon/oneKeyGet")
    Observable<BResponse> productOneKeyGetCoupon(@Body OneKeyRequest oneKeyRequest);

    // ---- cart (group product) ----
    @GET("app/cart/list")
    Observable<CartListResponse> getCartList();

    /**
     * The third declaration of app/cart/add.
     */
    @POST("app/cart/add")
    Observable<BResponse> addProductToCart(@Body CartListResponse.DataBean cartBean);

    @POST("app/cart/modify")
    Observable<BResponse> modifyCartNum(@Body CartListResponse.DataBean cartBean);

    /**
     * Deletion posts a CartListResponse.DataBean body, the same type used to add and modify.
     */
    @POST("app/cart/delete")
    Observable<BResponse> deleteCartProducts(@Body CartListResponse.DataBean cartBean);

    @POST("app/cart/clearInvalid")
    Observable<BResponse> clearInvalidCartProducts();

    /**
     * The body is a list, so it is serialized as a JSON array of CalcShopCartPriceRequest.
     */
    @POST("app/cart/price")
    Observable<ShopCartPriceResponse> calcShopCartPrice(@Body List<CalcShopCartPriceRequest> requestList);

    // ---- auction (group product) ----
    @GET("app/auction/list")
    Observable<OneYuanPaiListResponse> getOneYuanPaiList(@Query("pageNum") int pageNum, @Query("pageSize") int pageSize, @Query("brandId") String brandId);

    /**
     * Answers with OneYuanPaiBrandTitleBean; its brand ids fit getOneYuanPaiList's brandId filter.
     */
    @GET("app/auction/brands")
    Observable<OneYuanPaiBrandTitleBean> getAuctionBrandTitles();

    @GET("app/auction/detail")
    Observable<ProAuctionDetailResponse> getAuctionDetail(@Query("auctionRoundId") long auctionRoundId);

    /**
     * The Observable form of app/auction/newest; getNewestInfo maps the same path and query key.
     */
    @GET("app/auction/newest")
    Observable<AuctionNewestInfoReponse> getAuctionNewestInfo(@Query("auctionRoundId") long auctionRoundId);

    /**
     * Returns a Retrofit Call, which runs with execute() on the calling thread or with enqueue();
     * on Android, execute() must stay off the main thread.
     */
    @GET("app/auction/newest")
    Call<AuctionNewestInfoReponse> getNewestInfo(@Query("auctionRoundId") long auctionRoundId);

    /**
     * pageNum and pageSize are longs here, while getMineAuctionRecordList uses ints for the same
     * answer type.
     */
    @GET("app/auction/bids")
    Observable<ProAuctionRecordListResponse> getAuctionRecordList(@Query("auctionRoundId") long auctionRoundId, @Query("pageNum") long pageNum, @Query("pageSize") long pageSize);

    /**
     * The bid goes as a BidRequset body.
     */
    @POST("app/auction/bid")
    Observable<BResponse> auctionBid(@Body BidRequset bidRequset);

    // ---- evaluate (group product) ----
    @GET("app/evaluate/detail")
    Observable<EvaluateDetailResponse> getEvaluateDetail(@Query("evaluateId") String evaluateId);

    /**
     * spuId is passed as a String.
     */
    @GET("app/evaluate/labels")
    Observable<GoEvaluteLabelResponse> getEvaluateLabels(@Query("spuId") String spuId);

    @POST("app/evaluate/submit")
    Observable<BResponse> submitEvaluate(@Body GoEvaluateRequest request);

    /**
     * Shares ProEvaluteResponse with the product evaluation lists.
     */
    @GET("app/evaluate/mine")
    Observable<ProEvaluteResponse> getMineEvaluateList(@Query("pageNum") int pageNum, @Query("pageSize") int pageSize);

    @GET("app/evaluate/pending")
    Observable<NotEvaluateResponse> getNotEvaluateList(@Query("pageNum") int pageNum, @Query("pageSize") int pageSize);

    // ---- my auctions (group product) ----
    @GET("app/auction/mine")
    Observable<OneYuanPaiListResponse> getMineAuctionList(@Query("pageNum") int pageNum, @Query("pageSize") int pageSize);

    /**
     * Answers with the same ProAuctionRecordListResponse as getAuctionRecordList, but with no
     * auction round argument.
     */
    @GET("app/auction/mine/bids")
    Observable<ProAuctionRecordListResponse> getMineAuctionRecordList(@Query("pageNum") int pageNum, @Query("pageSize") int pageSize);
}
