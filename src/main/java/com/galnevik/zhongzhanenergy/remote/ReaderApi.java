/*
 * Declares the HTTP endpoints of the app as a Retrofit interface: each method becomes a call whose
 * result arrives as an RxJava Single that emits one parsed bean or an error. Almost every method
 * posts an application/x-www-form-urlencoded body built from its @Field parameters, written in
 * parameter order, and most of them carry a userToken key that the caller passes in on each call.
 * The interface keeps no state and needs no call order, and each subscription to a returned Single
 * starts its own request. Several paths are reached by more than one method; these differ either
 * in the extra keys they send or in the bean type the response is parsed into.
 */
package com.galnevik.zhongzhanenergy.remote;

import com.galnevik.zhongzhanenergy.bean.AboutBean;
import com.galnevik.zhongzhanenergy.bean.AdddeviceBean;
import com.galnevik.zhongzhanenergy.bean.AddressBeans;
import com.galnevik.zhongzhanenergy.bean.AddressInfoBean;
import com.galnevik.zhongzhanenergy.bean.BankMsgBean;
import com.galnevik.zhongzhanenergy.bean.BannerBean;
import com.galnevik.zhongzhanenergy.bean.BranchBean;
import com.galnevik.zhongzhanenergy.bean.CZBDetailBean;
import com.galnevik.zhongzhanenergy.bean.CZBSearchDetailBean;
import com.galnevik.zhongzhanenergy.bean.CZBShouyeCardBean;
import com.galnevik.zhongzhanenergy.bean.CardBean;
import com.galnevik.zhongzhanenergy.bean.CarserviceBean;
import com.galnevik.zhongzhanenergy.bean.CbingBean;
import com.galnevik.zhongzhanenergy.bean.CheckBean;
import com.galnevik.zhongzhanenergy.bean.CheckorderinfoBean;
import com.galnevik.zhongzhanenergy.bean.ChezhubangShouyeBean;
import com.galnevik.zhongzhanenergy.bean.CityBean;
import com.galnevik.zhongzhanenergy.bean.CommodityOrderBean;
import com.galnevik.zhongzhanenergy.bean.CommoditydetailsBean;
import com.galnevik.zhongzhanenergy.bean.CompanyBean;
import com.galnevik.zhongzhanenergy.bean.CompanycountyBean;
import com.galnevik.zhongzhanenergy.bean.CouponBean;
import com.galnevik.zhongzhanenergy.bean.DetailBean;
import com.galnevik.zhongzhanenergy.bean.DetailsBean;
import com.galnevik.zhongzhanenergy.bean.DeterminebindBean;
import com.galnevik.zhongzhanenergy.bean.DeviceBean;
import com.galnevik.zhongzhanenergy.bean.DeviceorderBean;
import com.galnevik.zhongzhanenergy.bean.DevicesearchBean;
import com.galnevik.zhongzhanenergy.bean.DiscountinfoBean;
import com.galnevik.zhongzhanenergy.bean.EnvelopedetailsBean;
import com.galnevik.zhongzhanenergy.bean.ExchangeBean;
import com.galnevik.zhongzhanenergy.bean.ExchangerecordsBean;
import com.galnevik.zhongzhanenergy.bean.FansBean;
import com.galnevik.zhongzhanenergy.bean.FlowDetailBean;
import com.galnevik.zhongzhanenergy.bean.FlowingBean;
import com.galnevik.zhongzhanenergy.bean.FlowingdetailsBean;
import com.galnevik.zhongzhanenergy.bean.HelpcenterBean;
import com.galnevik.zhongzhanenergy.bean.HelpdetailsBean;
import com.galnevik.zhongzhanenergy.bean.InfoBean;
import com.galnevik.zhongzhanenergy.bean.IntegralBean;
import com.galnevik.zhongzhanenergy.bean.IntegralexchangeBean;
import com.galnevik.zhongzhanenergy.bean.MallLoginBean;
import com.galnevik.zhongzhanenergy.bean.MemberpackageBean;
import com.galnevik.zhongzhanenergy.bean.MessageBean;
import com.galnevik.zhongzhanenergy.bean.MyYZBean;
import com.galnevik.zhongzhanenergy.bean.MyserviceBean;
import com.galnevik.zhongzhanenergy.bean.MyservicetitleBean;
import com.galnevik.zhongzhanenergy.bean.NewsBean;
import com.galnevik.zhongzhanenergy.bean.NumberBean;
import com.galnevik.zhongzhanenergy.bean.OilTypeBean;
import com.galnevik.zhongzhanenergy.bean.OilsBean;
import com.galnevik.zhongzhanenergy.bean.OrderBean;
import com.galnevik.zhongzhanenergy.bean.OrderinfoBean;
import com.galnevik.zhongzhanenergy.bean.PayBean;
import com.galnevik.zhongzhanenergy.bean.PaystatusBean;
import com.galnevik.zhongzhanenergy.bean.PhotoBean;
import com.galnevik.zhongzhanenergy.bean.PicUploadBean;
import com.galnevik.zhongzhanenergy.bean.PriceBean;
import com.galnevik.zhongzhanenergy.bean.PromoerBean;
import com.galnevik.zhongzhanenergy.bean.PromoterApplicationBean;
import com.galnevik.zhongzhanenergy.bean.PromoterMsgBean;
import com.galnevik.zhongzhanenergy.bean.RecordBean;
import com.galnevik.zhongzhanenergy.bean.ScanBean;
import com.galnevik.zhongzhanenergy.bean.SearchmechanismBean;
import com.galnevik.zhongzhanenergy.bean.ServiceinfoBean;
import com.galnevik.zhongzhanenergy.bean.ServicetitleBean;
import com.galnevik.zhongzhanenergy.bean.ShareBean;
import com.galnevik.zhongzhanenergy.bean.ShopBean;
import com.galnevik.zhongzhanenergy.bean.ShopDetailBean;
import com.galnevik.zhongzhanenergy.bean.ShopMsg1Bean;
import com.galnevik.zhongzhanenergy.bean.ShopMsg2Bean;
import com.galnevik.zhongzhanenergy.bean.ShopMsg3Bean;
import com.galnevik.zhongzhanenergy.bean.ShopMsg4Bean;
import com.galnevik.zhongzhanenergy.bean.ShopRegist1Bean;
import com.galnevik.zhongzhanenergy.bean.ShopRegist2Bean;
import com.galnevik.zhongzhanenergy.bean.ShopRegist4Bean;
import com.galnevik.zhongzhanenergy.bean.ShoperinfoBean;
import com.galnevik.zhongzhanenergy.bean.ShoroilBean;
import com.galnevik.zhongzhanenergy.bean.StartBean;
import com.galnevik.zhongzhanenergy.bean.TGYsearchBean;
import com.galnevik.zhongzhanenergy.bean.UserVerifyBean;
import com.galnevik.zhongzhanenergy.bean.VerifyCodeBean;
import com.galnevik.zhongzhanenergy.bean.VersionBean;
import com.galnevik.zhongzhanenergy.bean.WalletBean;
import com.galnevik.zhongzhanenergy.bean.WithdrawalrecordBean;
import com.galnevik.zhongzhanenergy.bean.YouzhanListBean;

import io.reactivex.Single;

import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Url;

/**
 * Every method returns io.reactivex.Single, so the Retrofit instance that implements this
 * interface needs an RxJava 2 call adapter. With that adapter, a non-2xx response reaches the
 * subscriber as an HttpException instead of a bean, and a network or conversion failure arrives as
 * the matching exception. Every path starts with a slash, so Retrofit keeps only the host of the
 * base URL and drops any path segment the base URL has.
 */
public interface ReaderApi {
    /**
     * Sends VerNo and type as form keys. If either argument is null, Retrofit leaves that key out
     * rather than sending an empty value, so the server sees the key as missing.
     */
    @POST("/main/get-version")
    @FormUrlEncoded
    Single<VersionBean> getversion(@Field("VerNo") String VerNo, @Field("type") String type);

    @POST("/main/app-start")
    Single<StartBean> getappstart();

    /**
     * Posts only the phone key. A null phoneNumber leaves the form body completely empty, because
     * null field values are skipped.
     */
    @POST("/main/get-code")
    @FormUrlEncoded
    Single<VerifyCodeBean> getVerifyCode(@Field("phone") String phoneNumber);

    @POST("/main/login")
    @FormUrlEncoded
    Single<PromoerBean> login(@Field("phone") String phoneNumber, @Field("code") String verifyCode, @Field("token") String token, @Field("type") String type);

    /**
     * Sends the token under the key userToken, not token, followed by code.
     */
    @POST("/main/pcat")
    @FormUrlEncoded
    Single<CityBean> getCity(@Field("userToken") String token, @Field("code") String code);

    /**
     * Writes nine keys in parameter order, from company_id first to userToken last. Any null
     * String is dropped from the body, so a partly filled form reaches the server with missing
     * keys, not blank ones. The names Name and BankNum go out as account_name and id_bank_num.
     */
    @POST("/main/apply-promoter")
    @FormUrlEncoded
    Single<PromoterApplicationBean> getPromoterApplication(@Field("company_id") String companyId,
                                                           @Field("shoper_id") String shoper_id,
                                                           @Field("account_name") String Name,
                                                           @Field("id_name") String idName,
                                                           @Field("id_num") String idNum,
                                                           @Field("id_validity") String id_validity,
                                                           @Field("id_bank_num") String BankNum,
                                                           @Field("bankId") String bankId,
                                                           @Field("userToken") String token);

    /**
     * file is a String placed straight into the url-encoded body, so its characters are
     * percent-encoded. An "=" or "&" inside it is escaped and cannot split the body into extra
     * keys, but the encoded body is larger than the raw string.
     */
    @POST("/main/promoter-picup")
    @FormUrlEncoded
    Single<PicUploadBean> picUpload(@Field("ix") String ix,//图片标记
                                    @Field("userToken") String token,
                                    @Field("file") String file,
                                    @Field("title") String picTitle);

    /**
     * A token-only request with the same shape as getPromoterMsg and getincomeinfo. Only the path
     * and the result bean differ.
     */
    @POST("/main/get-bank")
    @FormUrlEncoded
    Single<BankMsgBean> getBankMsg(@Field("userToken") String token);

    /**
     * page and pagesize are Strings here, unlike the int paging in most list calls. Passing null
     * therefore omits them entirely, whereas an int page such as 1 is always sent as page=1.
     */
    @POST("/main/get-company")
    @FormUrlEncoded
    Single<CompanyBean> getCompany(@Field("search") String search,
                                   @Field("userToken") String token,
                                   @Field("page") String page,
                                   @Field("pagesize") String pageSize);

    /**
     * One of the few form calls without a userToken key. county_code is the only value sent, so a
     * null argument gives an empty body.
     */
    @POST("/main/get-company-county")
    @FormUrlEncoded
    Single<CompanycountyBean> getcompanycounty(@Field("county_code") String county_code);

    /**
     * The search text goes out under the key name, and the response is parsed as TGYsearchBean.
     */
    @POST("/main/get-county")
    @FormUrlEncoded
    Single<TGYsearchBean> getcounty(@Field("userToken") String userToken,
                                    @Field("name") String name);

    /**
     * Sends only userToken, under the same key the other token-only calls use.
     */
    @POST("/main/get-completedinfo")
    @FormUrlEncoded
    Single<PromoterMsgBean> getPromoterMsg(@Field("userToken") String token);

    /**
     * Sends no token. The list is keyed only by coordinates and String paging; for example,
     * longitude, latitude, "1" and "10" produce four keys in that order.
     */
    @POST("/main/get-shoper")
    @FormUrlEncoded
    Single<YouzhanListBean> getYZList(@Field("longitude") String longitude,
                                      @Field("latitude") String latitude,
                                      @Field("page") String page,
                                      @Field("pagesize") String pageSize);

    /**
     * The shorter of two overloads that post to /main/oil-listnew. It never sends flag or
     * countyCode, while the 13-parameter overload below adds both after channel. page and pagesize
     * are ints, so a page of 0 is still sent as page=0.
     */
    @POST("/main/oil-listnew")
    @FormUrlEncoded
    Single<CZBShouyeCardBean> getoillist(@Field("countyName") String countyName,
                                         @Field("latitude") String latitude,
                                         @Field("longitude") String longitude,
                                         @Field("oilNo") String oilNo,
                                         @Field("distance") String distance,
                                         @Field("gasType") String gasType,
                                         @Field("selset") String selset,
                                         @Field("gasName") String gasName,
                                         @Field("page") int page,
                                         @Field("pagesize") int pagesize,
                                         @Field("channel") String channel);

    /**
     * Java picks between the two overloads by argument count: 13 arguments reach this one and 11
     * reach the one above. Passing null for both flag and countyCode produces the same body as the
     * shorter overload, because null fields are omitted.
     */
    @POST("/main/oil-listnew")
    @FormUrlEncoded
    Single<CZBShouyeCardBean> getoillist(@Field("countyName") String countyName,
                                         @Field("latitude") String latitude,
                                         @Field("longitude") String longitude,
                                         @Field("oilNo") String oilNo,
                                         @Field("distance") String distance,
                                         @Field("gasType") String gasType,
                                         @Field("selset") String selset,
                                         @Field("gasName") String gasName,
                                         @Field("page") int page,
                                         @Field("pagesize") int pagesize,
                                         @Field("channel") String channel,
                                         @Field("flag") String flag,
                                         @Field("countyCode") String countyCode);

    /**
     * Sends the token together with gasId, the coordinates and channel. The response is parsed as
     * CZBDetailBean.
     */
    @POST("/main/oil-infonew")
    @FormUrlEncoded
    Single<CZBDetailBean> getDetail(@Field("userToken") String userToken,
                                    @Field("gasId") String gasId,
                                    @Field("latitude") String latitude,
                                    @Field("longitude") String longitude,
                                    @Field("channel") String channel);

    /**
     * The only path outside /main. It identifies the user with a user_id key instead of userToken,
     * and it sends gasIds, a plural key holding one String, so any list format is up to the
     * caller.
     */
    @POST("/ticket/query-price-new")
    @FormUrlEncoded
    Single<CZBSearchDetailBean> getCZBGunDetail(@Field("latitude") String latitude,
                                                @Field("longitude") String longitude,
                                                @Field("gasIds") String gasIds,
                                                @Field("user_id") String userId,
                                                @Field("oilName") String oilName,
                                                @Field("oilType") String oilType);

    /**
     * Sends the same single key and returns the same OilTypeBean as getbusinessType; only the path
     * differs.
     */
    @POST("/main/get-energy-type")
    @FormUrlEncoded
    Single<OilTypeBean> getOilType(@Field("userToken") String userToken);

    /**
     * Shares OilTypeBean with getOilType, so one bean type parses both responses.
     */
    @POST("/main/get-business-type")
    @FormUrlEncoded
    Single<OilTypeBean> getbusinessType(@Field("userToken") String userToken);

    /**
     * The longest form here, with 19 keys. Values such as open_time, close_time and discount are
     * Strings, so whatever format the caller builds goes through unchanged, and a null value drops
     * its key.
     */
    @POST("/main/shopapply")
    @FormUrlEncoded
    Single<ShopRegist1Bean> getFrist(@Field("userToken") String userToken,
                                     @Field("shopName") String shopName,
                                     @Field("energy_type_id") String energy_type_id,
                                     @Field("pcas") String pcas,
                                     @Field("address") String address,
                                     @Field("longitude") String longitude,
                                     @Field("latitude") String latitude,
                                     @Field("open_time") String open_time,
                                     @Field("close_time") String close_time,
                                     @Field("discount_type") String discount_type,
                                     @Field("discount") String discount,
                                     @Field("csh_phone") String csh_phone,
                                     @Field("linkName") String linkName,
                                     @Field("phone") String phone,
                                     @Field("order_no") String order_no,
                                     @Field("flag") String flag,
                                     @Field("production") String production,
                                     @Field("business_type") String business_type,
                                     @Field("self_check") String self_check);

    /**
     * Sends the same ix, title and file keys as picUpload, adds order_no, and posts to
     * /main/shoppicup. The response is parsed as ShopRegist2Bean rather than PicUploadBean.
     */
    @POST("/main/shoppicup")
    @FormUrlEncoded
    Single<ShopRegist2Bean> getShopPic(@Field("order_no") String order_no,
                                       @Field("userToken") String token,
                                       @Field("ix") String ix,
                                       @Field("title") String title,
                                       @Field("file") String file);

    /**
     * The first of two getForth overloads, which post to different paths and return different
     * beans. All their parameters are Strings, so Java chooses only by argument count: 18
     * arguments reach this one and 14 reach /main/shopapply-save.
     */
    @POST("/main/apply-save")
    @FormUrlEncoded
    Single<VerifyCodeBean> getForth(@Field("userToken") String userToken,
                                    @Field("order_no") String order_no,
                                    @Field("step") String step,
                                    @Field("picpath") String picpath,
                                    @Field("idcard_ocr") String idcard_ocr,
                                    @Field("idcard_ocr_back") String idcard_ocr_back,
                                    @Field("master_name") String master_name,
                                    @Field("id_card") String id_card,
                                    @Field("id_card_exp") String id_card_exp,
                                    @Field("three_in_one") String three_in_one,
                                    @Field("shop_lic") String shop_lic,
                                    @Field("shop_lic_exp") String shop_lic_exp,
                                    @Field("shop_lic_name") String shop_lic_name,
                                    @Field("address_reg") String address_reg,
                                    @Field("legal") String legal,
                                    @Field("business_scope") String business_scope,
                                    @Field("shop_id") String shop_id,
                                    @Field("yyzz_ocr") String yyzz_ocr);

    /**
     * getShopMsg1 through getShopMsg4 post identical keys to the same path and differ only in the
     * bean the response is parsed into. Retrofit does not tie the step value to the chosen method,
     * so the caller decides which type to parse into.
     */
    @POST("/main/shop-info")
    @FormUrlEncoded
    Single<ShopMsg1Bean> getShopMsg1(@Field("order_no") String order_no,
                                      @Field("step") String step,
                                      @Field("userToken") String userToken,
                                      @Field("shop_id") String shop_id);

    /**
     * Sends the same request as getShopMsg1; the body is parsed as ShopMsg2Bean.
     */
    @POST("/main/shop-info")
    @FormUrlEncoded
    Single<ShopMsg2Bean> getShopMsg2(@Field("order_no") String order_no,
                                     @Field("step") String step,
                                     @Field("userToken") String userToken,
                                     @Field("shop_id") String shop_id);

    /**
     * Sends the same request as getShopMsg1; the body is parsed as ShopMsg3Bean.
     */
    @POST("/main/shop-info")
    @FormUrlEncoded
    Single<ShopMsg3Bean> getShopMsg3(@Field("order_no") String order_no,
                                     @Field("step") String step,
                                     @Field("userToken") String userToken,
                                     @Field("shop_id") String shop_id);

    /**
     * Sends the same request as getShopMsg1; the body is parsed as ShopMsg4Bean.
     */
    @POST("/main/shop-info")
    @FormUrlEncoded
    Single<ShopMsg4Bean> getShopMsg4(@Field("order_no") String order_no,
                                     @Field("step") String step,
                                     @Field("userToken") String userToken,
                                     @Field("shop_id") String shop_id);

    /**
     * The search text travels under the literal form key "key", after userToken and cityId.
     */
    @POST("/main/bank-branch-list")
    @FormUrlEncoded
    Single<BranchBean> getBranch(@Field("userToken") String userToken,
                                 @Field("cityId") String cityId,
                                 @Field("key") String key);

    /**
     * The 14-argument getForth overload. Besides bank_id and bid, it sends branches and
     * branches_code as separate keys, and any of them passed as null is absent from the body.
     */
    @POST("/main/shopapply-save")
    @FormUrlEncoded
    Single<ShopRegist4Bean> getForth(@Field("userToken") String userToken,
                                     @Field("shoperapply_id") String shoperapply_id,
                                     @Field("account_name") String account_name,
                                     @Field("pcas") String pcas,
                                     @Field("id_bank_num") String id_bank_num,
                                     @Field("bank_id") String bank_id,
                                     @Field("bid") String bid,
                                     @Field("bank_name") String bank_name,
                                     @Field("branches") String branches,
                                     @Field("phone") String phone,
                                     @Field("msg_code") String msg_code,
                                     @Field("order_no") String order_no,
                                     @Field("branches_code") String branches_code,
                                     @Field("bank_type") String bank_type);

    /**
     * Returns MessageBean, like yzUserVerify. The Java parameter phoneNumber goes out as phone,
     * followed by order_no.
     */
    @POST("/main/huan-xun-sms-send")
    @FormUrlEncoded
    Single<MessageBean> getCode(@Field("userToken") String token,
                                @Field("phone") String phoneNumber,
                                @Field("order_no") String order_no);

    /**
     * Sends the token alone, even though the method name refers to verification.
     */
    @POST("/main/checkprostatus")
    @FormUrlEncoded
    Single<MessageBean> yzUserVerify(@Field("userToken") String userToken);

    /**
     * flag, page and pagesize are ints and always present; for example flag=0&page=1&pagesize=10
     * follows userToken. The Java name pageNumber maps to the key page.
     */
    @POST("/main/sk-reward-mid")
    @FormUrlEncoded
    Single<CardBean> getrewardmid(@Field("userToken") String userToken,
                                  @Field("flag") int flag,
                                  @Field("page") int pageNumber,
                                  @Field("pagesize") int pagesize);

    /**
     * Mixes types: the int paging is always sent, while channel and flag are Strings that
     * disappear when null.
     */
    @POST("/main/get-flowbill")
    @FormUrlEncoded
    Single<FlowDetailBean> getFlowDetail(@Field("userToken") String userToken,
                                         @Field("page") int pageNumber,
                                         @Field("pagesize") int pagesize,
                                         @Field("channel") String channel,
                                         @Field("flag") String flag);

    /**
     * A token-only call that returns InfoBean.
     */
    @POST("/main/get-income-info")
    @FormUrlEncoded
    Single<InfoBean> getincomeinfo(@Field("userToken") String userToken);

    /**
     * Paged like getrewardmid, but with an id String in place of the int flag. A null id is
     * dropped while page and pagesize are still sent.
     */
    @POST("/main/sk-reward-info")
    @FormUrlEncoded
    Single<EnvelopedetailsBean> getrewardinfo(@Field("userToken") String userToken,
                                              @Field("id") String id,
                                              @Field("page") int pageNumber,
                                              @Field("pagesize") int pagesize);

    /**
     * Sends no userToken. wxuser_id and token are separate keys, and the response is parsed as
     * PromoerBean, the same type login uses.
     */
    @POST("/main/user-add-phone")
    @FormUrlEncoded
    Single<PromoerBean> getaddphone(@Field("phone") String phone,
                                    @Field("code") String code,
                                    @Field("wxuser_id") String wxuser_id,
                                    @Field("token") String token);

    /**
     * status is an int and is always sent, whereas startdate, overdate and searchkey are left out
     * when null.
     */
    @POST("/main/shoper-subflow")
    @FormUrlEncoded
    Single<FlowingBean> getsubflow(@Field("userToken") String userToken,
                                   @Field("page") int page,
                                   @Field("pagesize") int pagesize,
                                   @Field("order_no") String order_no,
                                   @Field("status") int status,
                                   @Field("startdate") String startdate,
                                   @Field("overdate") String overdate,
                                   @Field("searchkey") String searchkey);

    /**
     * Sends the same keys and returns the same DeviceorderBean as getflowinfo, but posts to
     * /main/shoper-subflowinfo.
     */
    @POST("/main/shoper-subflowinfo")
    @FormUrlEncoded
    Single<DeviceorderBean> getsubflowinfo(@Field("userToken") String userToken,
                                           @Field("order_no") String order_no);

    /**
     * The Java name orderNo goes out as order_no, the same key getsubflowinfo uses.
     */
    @POST("/main/shoper-flowinfo")
    @FormUrlEncoded
    Single<DeviceorderBean> getflowinfo(@Field("userToken") String userToken,
                                        @Field("order_no") String orderNo);

    /**
     * Sends the token and order_no; the response is parsed as PaystatusBean.
     */
    @POST("/main/order-no-info")
    @FormUrlEncoded
    Single<PaystatusBean> getordernoinfo(@Field("userToken") String userToken,
                                         @Field("order_no") String order_no);

    /**
     * sort and oilTypeid are ints, so they are always sent; a caller passing zero sends sort=0 and
     * oilTypeid=0. Only oilNo can be left out, by passing null.
     */
    @POST("/main/shoper-device")
    @FormUrlEncoded
    Single<DeviceBean> getdevice(@Field("userToken") String userToken,
                                 @Field("page") int page,
                                 @Field("pagesize") int pagesize,
                                 @Field("sort") int sort,
                                 @Field("oilTypeid") int oilTypeid,
                                 @Field("oilNo") String oilNo);

    /**
     * flag is a String here, so passing null sends only the token.
     */
    @POST("/main/shoper-searchs")
    @FormUrlEncoded
    Single<DevicesearchBean> getdevicesearchs(@Field("userToken") String userToken,
                                              @Field("flag") String flag);

    /**
     * "device_id" and "status" are both ints, so both are always sent.
     */
    @POST("/main/shoper-opendev")
    @FormUrlEncoded
    Single<VerifyCodeBean> getopendev(@Field("userToken") String userToken,
                                      @Field("device_id") int device_id,
                                      @Field("status") int status);

    /**
     * device_id is an int and always sent. The prices priceGun and priceOfficial are Strings, so a
     * value such as "7.50" is sent exactly as the caller formats it.
     */
    @POST("/main/shoper-devsave")
    @FormUrlEncoded
    Single<VerifyCodeBean> getshoperdevsave(@Field("userToken") String userToken,
                                            @Field("device_id") int device_id,
                                            @Field("device_name") String device_name,
                                            @Field("oilType") String oilType,
                                            @Field("oilNo") String oilNo,
                                            @Field("oilNoId") String oilNoId,
                                            @Field("priceGun") String priceGun,
                                            @Field("priceOfficial") String priceOfficial);

    /**
     * Also sends priceGun, the same key getshoperdevsave uses, next to the token.
     */
    @POST("/main/shoper-info")
    @FormUrlEncoded
    Single<ShoperinfoBean> getshoperinfo(@Field("userToken") String userToken,
                                         @Field("priceGun") String priceGun);

    /**
     * Returns UserVerifyBean, the same type getkfphone returns.
     */
    @POST("/main/user-info")
    @FormUrlEncoded
    Single<UserVerifyBean> userVerify(@Field("userToken") String userToken);

    @GET
    Single<ScanBean> getScanResult(@Url String url);

    /**
     * Sends no token: only the coordinates and oilNo.
     */
    @POST("/main/shor-oil")
    @FormUrlEncoded
    Single<ShoroilBean> getshoroil(@Field("latitude") String latitude,
                                   @Field("longitude") String longitude,
                                   @Field("oilNo") String oilNo);

    //优惠券接口
    @POST("/main/get-coupon-list")
    @FormUrlEncoded
    Single<CouponBean> getcouponlist(@Field("userToken") String userToken,
                                     @Field("page") int page,
                                     @Field("pagesize") int pagesize,
                                     @Field("status") int status);

    /**
     * id is a String while page and pagesize are ints, so a null id still leaves both paging keys
     * in the body.
     */
    @POST("/main/get-shoperbyid")
    @FormUrlEncoded
    Single<ShopDetailBean> getShopDetail(@Field("userToken") String userToken,
                                         @Field("page") int page,
                                         @Field("pagesize") int pagesize,
                                         @Field("id") String id);

    /**
     * Posts an empty body, the same way getappstart does.
     */
    @POST("/main/mall-menu")
    Single<BannerBean> getBanner();

    @POST("/main/get-filteritem")
    Single<ChezhubangShouyeBean> getfilteritem();

    /**
     * With a null channel the form body is empty, like the no-argument overload's, but the content
     * type still declares form encoding.
     */
    @POST("/main/get-filteritem")
    @FormUrlEncoded
    Single<ChezhubangShouyeBean> getfilteritem(@Field("channel") String channel);

    /**
     * Posts an empty body, with no token.
     */
    @POST("/main/oil-search")
    Single<OilsBean> getoilsearch();

    /**
     * Posts an empty body; the response is parsed as SearchmechanismBean.
     */
    @POST("/main/get-citypy")
    Single<SearchmechanismBean> getcitypy();

    /**
     * A token-only call; the response is parsed as NewsBean.
     */
    @POST("/main/is-shownewgift")
    @FormUrlEncoded
    Single<NewsBean> getshownewgift(@Field("userToken") String userToken);

    /**
     * The nine-argument overload for /main/hsc-search-list. The ten-argument overload below
     * appends countyCode and otherwise sends the same keys in the same order.
     */
    @POST("/main/hsc-search-list")
    @FormUrlEncoded
    Single<CarserviceBean> getcarservice(@Field("userToken") String userToken,
                                         @Field("distance") String distance,
                                         @Field("latitude") String latitude,
                                         @Field("longitude") String longitude,
                                         @Field("page") int page,
                                         @Field("pagesize") int pagesize,
                                         @Field("selset") String selset,
                                         @Field("type") String type,
                                         @Field("name") String name);

    /**
     * Passing null for countyCode produces the same body as the nine-argument overload above.
     */
    @POST("/main/hsc-search-list")
    @FormUrlEncoded
    Single<CarserviceBean> getcarservice(@Field("userToken") String userToken,
                                         @Field("distance") String distance,
                                         @Field("latitude") String latitude,
                                         @Field("longitude") String longitude,
                                         @Field("page") int page,
                                         @Field("pagesize") int pagesize,
                                         @Field("selset") String selset,
                                         @Field("type") String type,
                                         @Field("name") String name,
                                         @Field("countyCode") String countyCode);

    /**
     * Sends userToken and a String flag; a null flag drops that key.
     */
    @POST("/main/hsc-shop-detail")
    @FormUrlEncoded
    Single<ShopBean> getshop(@Field("userToken") String userToken, @Field("flag") String flag);

    /**
     * getservicelist and getscreenlist send the same two keys to /main/hsc-screen-list. They
     * differ only in whether the response is parsed as ServicetitleBean or MyservicetitleBean.
     */
    @POST("/main/hsc-screen-list")
    @FormUrlEncoded
    Single<ServicetitleBean> getservicelist(@Field("userToken") String userToken, @Field("flag") String flag);

    /**
     * Sends the same request as getservicelist; the body is parsed as MyservicetitleBean.
     */
    @POST("/main/hsc-screen-list")
    @FormUrlEncoded
    Single<MyservicetitleBean> getscreenlist(@Field("userToken") String userToken, @Field("flag") String flag);

    /**
     * type, page and pagesize are ints and always sent; for example type=1&page=1&pagesize=10
     * follows userToken.
     */
    @POST("/main/hsc-server-list")
    @FormUrlEncoded
    Single<MyserviceBean> getserver(@Field("userToken") String userToken, @Field("type") int type, @Field("page") int page, @Field("pagesize") int pagesize);

    /**
     * Sends the token and a String id; the response is parsed as ServiceinfoBean.
     */
    @POST("/main/hsc-business-info")
    @FormUrlEncoded
    Single<ServiceinfoBean> getserverinfo(@Field("userToken") String userToken, @Field("id") String id);

    /**
     * Sends the token and address_id; the response is parsed as AddressInfoBean.
     */
    @POST("/main/get-address-info")
    @FormUrlEncoded
    Single<AddressInfoBean> getaddressinfo(@Field("userToken") String userToken, @Field("address_id") String address_id);

    /**
     * The int paging keys are always sent after the token.
     */
    @POST("/main/address-list")
    @FormUrlEncoded
    Single<AddressBeans> getaddresslist(@Field("userToken") String userToken, @Field("page") int page, @Field("pagesize") int pagesize);

    @POST("/main/edit-address")
    @FormUrlEncoded
    Single<VerifyCodeBean> geteditaddress(@Field("userToken") String userToken, @Field("address_id") String address_id,
                                          @Field("name") String name, @Field("mobile") String mobile,
                                          @Field("province_name") String province_name, @Field("city_name") String city_name,
                                          @Field("county_name") String county_name, @Field("address") String address,
                                          @Field("default") String defaultString);

    /**
     * Sends the token and address_id, the same key getaddressinfo uses.
     */
    @POST("/main/del-address")
    @FormUrlEncoded
    Single<VerifyCodeBean> getdeladdress(@Field("userToken") String userToken, @Field("address_id") String address_id);

    /**
     * A token-only call that returns VerifyCodeBean.
     */
    @POST("/main/allow-open-shop")
    @FormUrlEncoded
    Single<VerifyCodeBean> getopenshop(@Field("userToken") String userToken);

    /**
     * Both "paypassword" and "trade_password" are sent as separate keys.
     */
    @POST("/main/hsc-submit-order")
    @FormUrlEncoded
    Single<PayBean> gethscsubmitorder(@Field("userToken") String userToken, @Field("hscid") String hscid,
                                      @Field("order_no") String order_no, @Field("oldPrice") String oldPrice,
                                      @Field("payType") String payType, @Field("goods_id") String goods_id,
                                      @Field("source") String source, @Field("paypassword") String paypassword,
                                      @Field("trade_password") String trade_password,
                                      @Field("orderId") String orderId);

    /**
     * Shares OrderinfoBean with getorderinfo and getsubmitorderview, so one type parses all three
     * order views.
     */
    @POST("/main/hsc-suborder-view")
    @FormUrlEncoded
    Single<OrderinfoBean> gethscsubmitorderview(@Field("userToken") String userToken, @Field("type") String type,
                                                @Field("price") String price, @Field("hscid") String hscid,
                                                @Field("id") String id);

    /**
     * The path /main/getshoper-devsave is different from /main/shoper-devsave used by
     * getshoperdevsave. This call sends only the token and the int device_id, and returns
     * AdddeviceBean.
     */
    @POST("/main/getshoper-devsave")
    @FormUrlEncoded
    Single<AdddeviceBean> getdevsave(@Field("userToken") String userToken,
                                     @Field("device_id") int device_id);

    /**
     * A token-only call that returns VerifyCodeBean.
     */
    @POST("/main/unbind-cshare")
    @FormUrlEncoded
    Single<VerifyCodeBean> getunbindcshare(@Field("userToken") String userToken);

    /**
     * The Java names pageid and pagesizeid map to the keys page and pagesize.
     */
    @POST("/main/hsc-order-list")
    @FormUrlEncoded
    Single<CheckBean> getshoporderlist(@Field("userToken") String userToken,
                                       @Field("flag") String flag,
                                       @Field("page") int pageid,
                                       @Field("pagesize") int pagesizeid);

    /**
     * Uses the key order_id, as getwriteoff does.
     */
    @POST("/main/hsc-order-info")
    @FormUrlEncoded
    Single<CheckorderinfoBean> getcheckorderinfo(@Field("userToken") String userToken, @Field("order_id") String order_id);

    /**
     * Sends the same two keys as getcheckorderinfo, but posts to /main/hsc-write-off.
     */
    @POST("/main/hsc-write-off")
    @FormUrlEncoded
    Single<VerifyCodeBean> getwriteoff(@Field("userToken") String userToken, @Field("order_id") String order_id);

    /**
     * A token-only call; the response is parsed as ShareBean.
     */
    @POST("/main/sk-my-shear")
    @FormUrlEncoded
    Single<ShareBean> getmyshare(@Field("userToken") String userToken);

    /**
     * The int paging keys are always sent after the token.
     */
    @POST("/main/sk-my-fensi")
    @FormUrlEncoded
    Single<FansBean> getmyfensi(@Field("userToken") String userToken,
                                @Field("page") int page,
                                @Field("pagesize") int pagesize);

    /**
     * After the paging ints come flag and integral, both Strings that are omitted when null.
     */
    @POST("/main/member-integral")
    @FormUrlEncoded
    Single<IntegralBean> getmemberintegral(@Field("userToken") String userToken,
                                           @Field("page") int pageid,
                                           @Field("pagesize") int pagesizeid,
                                           @Field("flag") String flag,
                                           @Field("integral") String integral);

    /**
     * numberSort and integralSort are separate String keys. A null one is omitted, so the server
     * receives only the sort keys the caller sets.
     */
    @POST("/main/mall-goods")
    @FormUrlEncoded
    Single<IntegralexchangeBean> getgoods(@Field("userToken") String userToken,
                                          @Field("page") int pageid,
                                          @Field("pagesize") int pagesizeid,
                                          @Field("typeId") String typeId,
                                          @Field("numberSort") String numberSort,
                                          @Field("integralSort") String integralSort);

    /**
     * Sends the token and goodsId; the response is parsed as CommoditydetailsBean.
     */
    @POST("/main/mall-goods-info")
    @FormUrlEncoded
    Single<CommoditydetailsBean> getgoodsinfo(@Field("userToken") String userToken,
                                              @Field("goodsId") String goodsId);

    /**
     * Sends encode and step as Strings after the token.
     */
    @POST("/main/sk-app-build")
    @FormUrlEncoded
    Single<DeterminebindBean> getappbuild(@Field("userToken") String userToken,
                                          @Field("encode") String encode,
                                          @Field("step") String step);

    /**
     * type is an int and always sent. The nine profile keys after it, from openid to language, are
     * Strings, and each one disappears when null.
     */
    @POST("/main/bind-auth")
    @FormUrlEncoded
    Single<VerifyCodeBean> getbindauth(@Field("userToken") String userToken,
                                       @Field("type") int type,
                                       @Field("openid") String openid,
                                       @Field("unionid") String unionid,
                                       @Field("nickName") String nickName,
                                       @Field("city") String city,
                                       @Field("province") String province,
                                       @Field("country") String country,
                                       @Field("avatarUrl") String avatarUrl,
                                       @Field("gender") String gender,
                                       @Field("language") String language);

    /**
     * A token-only call that returns VerifyCodeBean.
     */
    @POST("/main/unbind-wx")
    @FormUrlEncoded
    Single<VerifyCodeBean> getunbind(@Field("userToken") String userToken);

    /**
     * Eight keys: the int paging is always sent, while type, the coordinates, channel and flag are
     * Strings that are dropped when null.
     */
    @POST("/main/get-promotershoper")
    @FormUrlEncoded
    Single<MyYZBean> getpromotershoper(@Field("userToken") String userToken,
                                       @Field("page") int page,
                                       @Field("pagesize") int pagesize,
                                       @Field("type") String type,
                                       @Field("latitude") String latitude,
                                       @Field("longitude") String longitude,
                                       @Field("channel") String channel,
                                       @Field("flag") String flag);

    /**
     * Sends the token and realname.
     */
    @POST("/main/save-name")
    @FormUrlEncoded
    Single<VerifyCodeBean> getsavename(@Field("userToken") String userToken, @Field("realname") String realname);

    /**
     * Overloaded with the three-argument getorderlist that posts to /main/mall-order-list. This
     * five-argument form, with orderStatus and an int flag, posts to /main/order-list and yields
     * OrderBean.
     */
    @POST("/main/order-list")
    @FormUrlEncoded
    Single<OrderBean> getorderlist(@Field("userToken") String userToken, @Field("orderStatus") String orderStatus,
                                   @Field("page") int page, @Field("pagesize") int pagesize, @Field("flag") int flag);

    /**
     * The int paging keys are always sent after the token.
     */
    @POST("/main/balance-payments")
    @FormUrlEncoded
    Single<WalletBean> getbalancepayments(@Field("userToken") String userToken,
                                          @Field("page") int page,
                                          @Field("pagesize") int pagesize);

    /**
     * The file content is sent as "file". getupload below uses the same layout on
     * /main/hsc-upload.
     */
    @POST("/main/save-head-img")
    @FormUrlEncoded
    Single<PhotoBean> getheadimg(@Field("userToken") String userToken, @Field("app") String app, @Field("file") String file);

    /**
     * app and file are separate Strings, so passing null for app drops that key while file is
     * still sent.
     */
    @POST("/main/hsc-upload")
    @FormUrlEncoded
    Single<PhotoBean> getupload(@Field("userToken") String userToken, @Field("app") String app, @Field("file") String file);

    /**
     * Uses the key orderId, as getorderinfo does, while the hsc order calls use order_id.
     */
    @POST("/main/close-order")
    @FormUrlEncoded
    Single<VerifyCodeBean> getcloseorder(@Field("userToken") String userToken, @Field("orderId") String orderId);

    /**
     * Sends the same two keys as getcloseorder to a different path.
     */
    @POST("/main/order-info")
    @FormUrlEncoded
    Single<OrderinfoBean> getorderinfo(@Field("userToken") String userToken, @Field("orderId") String orderId);

    /**
     * The Java names pageid and pagesizeid map to page and pagesize.
     */
    @POST("/main/energyval-log")
    @FormUrlEncoded
    Single<DetailsBean> getenergyvallog(@Field("userToken") String userToken,
                                        @Field("page") int pageid,
                                        @Field("pagesize") int pagesizeid);

    /**
     * Paged in the same way as getenergyvallog; the response is parsed as ExchangeBean.
     */
    @POST("/main/cbindinfo")
    @FormUrlEncoded
    Single<ExchangeBean> getcbindinfo(@Field("userToken") String userToken,
                                      @Field("page") int pageid,
                                      @Field("pagesize") int pagesizeid);

    /**
     * Sends phone and code after the token, the same key names login uses.
     */
    @POST("/main/cbind-mobile")
    @FormUrlEncoded
    Single<CbingBean> getcbind(@Field("userToken") String userToken,
                               @Field("phone") String phone,
                               @Field("code") String code);

    /**
     * Sends the token and a String id; the response is parsed as AboutBean.
     */
    @POST("/main/agreement")
    @FormUrlEncoded
    Single<AboutBean> getagreement(@Field("userToken") String userToken, @Field("id") String id);

    /**
     * "cshare_id" is sent as an int.
     */
    @POST("/main/cbind-mobile-last")
    @FormUrlEncoded
    Single<VerifyCodeBean> getcbindlast(@Field("userToken") String userToken, @Field("cshare_id") int cshare_id);

    /**
     * balance is a String, so the amount goes out in whatever text form the caller builds.
     */
    @POST("/main/cexchange")
    @FormUrlEncoded
    Single<VerifyCodeBean> getcexchange(@Field("userToken") String userToken, @Field("balance") String balance);

    /**
     * Sends the token and a String id; the response is parsed as HelpdetailsBean.
     */
    @POST("/main/help-info")
    @FormUrlEncoded
    Single<HelpdetailsBean> gethelpinfo(@Field("userToken") String userToken, @Field("id") String id);

    /**
     * The int paging keys are always sent after the token.
     */
    @POST("/main/help-list")
    @FormUrlEncoded
    Single<HelpcenterBean> gethelplist(@Field("userToken") String userToken, @Field("page") int pageid,
                                       @Field("pagesize") int pagesizeid);

    /**
     * Returns NumberBean, the same type getpassword returns.
     */
    @POST("/main/get-trade-password")
    @FormUrlEncoded
    Single<NumberBean> gettradepassword(@Field("userToken") String userToken);

    /**
     * password and re_password are separate keys. This method does not compare them; it sends both
     * values along with phone and code.
     */
    @POST("/main/trade-password")
    @FormUrlEncoded
    Single<NumberBean> getpassword(@Field("userToken") String userToken, @Field("password") String password,
                                    @Field("re_password") String re_password, @Field("phone") String phone,
                                    @Field("code") String code);

    /**
     * Sends no token: only the coordinates and hscid.
     */
    @POST("/main/hsc-shop-info")
    @FormUrlEncoded
    Single<DetailBean> getshopinfo(@Field("latitude") String latitude,
                                   @Field("longitude") String longitude,
                                   @Field("hscid") String hscid);

    /**
     * Returns MallLoginBean, the type gettypay also uses.
     */
    @POST("/main/mall-login")
    @FormUrlEncoded
    Single<MallLoginBean> getmalllogin(@Field("userToken") String userToken);

    /**
     * A token-only call that returns MemberpackageBean.
     */
    @POST("/main/vip-view")
    @FormUrlEncoded
    Single<MemberpackageBean> getvipview(@Field("userToken") String userToken);

    /**
     * A token-only call that returns UserVerifyBean.
     */
    @POST("/main/get-kf-phone")
    @FormUrlEncoded
    Single<UserVerifyBean> getkfphone(@Field("userToken") String userToken);

    /**
     * The Java name addressid goes out under the key addressId. flag and goodsId come before it.
     */
    @POST("/main/mall-view")
    @FormUrlEncoded
    Single<CommodityOrderBean> getmallview(@Field("userToken") String userToken, @Field("flag") String flag, @Field("goodsId") String goodsId, @Field("addressId") String addressid);

    /**
     * The three-argument getorderlist overload; it posts to /main/mall-order-list and yields
     * ExchangerecordsBean.
     */
    @POST("/main/mall-order-list")
    @FormUrlEncoded
    Single<ExchangerecordsBean> getorderlist(@Field("userToken") String userToken,
                                             @Field("page") int pageid,
                                             @Field("pagesize") int pagesizeid);

    /**
     * flag and type are Strings here, so either one can be omitted by passing null.
     */
    @POST("/main/get-discount-info")
    @FormUrlEncoded
    Single<DiscountinfoBean> getdiscountinfo(@Field("userToken") String userToken,
                                             @Field("flag") String flag,
                                             @Field("type") String type);

    /**
     * payType and source are ints and always sent. trade_password is a String and is omitted when
     * null, so a call without it sends only four keys.
     */
    @POST("/main/order-pay")
    @FormUrlEncoded
    Single<PayBean> getorderpay(@Field("userToken") String userToken,
                                @Field("orderId") String orderid,
                                @Field("payType") int payType,
                                @Field("source") int source,
                                @Field("trade_password") String trade_password);

    /**
     * The int paging keys are always sent after the token.
     */
    @POST("/main/withdraw-history")
    @FormUrlEncoded
    Single<RecordBean> getRecord(@Field("userToken") String userToken, @Field("page") int page, @Field("pagesize") int pagesize);

    /**
     * "type" is an int and is always sent.
     */
    @POST("/main/create-withdraw")
    @FormUrlEncoded
    Single<VerifyCodeBean> getRecordmanage(@Field("userToken") String userToken, @Field("type") int type, @Field("account") String account,
                                   @Field("ac_name") String ac_name, @Field("price") String price);

    /**
     * The int paging keys are always sent after the token; the response is parsed as
     * WithdrawalrecordBean.
     */
    @POST("/main/sk-tixian-list")
    @FormUrlEncoded
    Single<WithdrawalrecordBean> gettixianlist(@Field("userToken") String userToken, @Field("page") int page, @Field("pagesize") int pagesize);

    /**
     * This sends the same account, ac_name and price keys as getRecordmanage, plus "rewards". It
     * posts to a different endpoint.
     */
    @POST("/main/sk-tixian")
    @FormUrlEncoded
    Single<VerifyCodeBean> gettixian(@Field("userToken") String userToken, @Field("account") String account,
                                 @Field("ac_name") String ac_name, @Field("price") String price, @Field("rewards") String rewards);

    /**
     * payType and source are ints.
     */
    @POST("/main/submit-order")
    @FormUrlEncoded
    Single<PayBean> getsubmitorder(@Field("userToken") String userToken,
                                   @Field("gasId") String gasId,
                                   @Field("gasName") String gasName,
                                   @Field("gunNo") String gunNo,
                                   @Field("oilType") String oilType,
                                   @Field("oilNo") String oilNo,
                                   @Field("consumePrice") String consumePrice,
                                   @Field("channel") String channel,
                                   @Field("deviceId") String deviceId,
                                   @Field("payType") int payType,
                                   @Field("source") int source,
                                   @Field("trade_password") String trade_password,
                                   @Field("order_no") String order_no);

    /**
     * Sends the same gasId, gunNo, oilType, oilNo, consumePrice, channel and deviceId keys as
     * getsubmitorder, but no gasName, no payment fields and no order_no.
     */
    @POST("/main/submit-order-view")
    @FormUrlEncoded
    Single<OrderinfoBean> getsubmitorderview(@Field("userToken") String userToken,
                                             @Field("gasId") String gasId,
                                             @Field("gunNo") String gunNo,
                                             @Field("oilType") String oilType,
                                             @Field("oilNo") String oilNo,
                                             @Field("consumePrice") String consumePrice,
                                             @Field("channel") String channel,
                                             @Field("deviceId") String deviceId);

    /**
     * old_price and discount are Strings, passed through in the caller's format.
     */
    @POST("/main/price-view")
    @FormUrlEncoded
    Single<PriceBean> getprice(@Field("userToken") String userToken,
                               @Field("old_price") String old_price,
                               @Field("discount") String discount);

    /**
     * Sends the token, gasId and gunNo; the response is parsed as MallLoginBean.
     */
    @POST("/main/ty-pay")
    @FormUrlEncoded
    Single<MallLoginBean> gettypay(@Field("userToken") String userToken, @Field("gasId") String gasId,
                                   @Field("gunNo") String gunNo);
    /**
     * Ten keys, all Strings, so any of them can be left out by passing null. old_price, price,
     * user_price and discount each travel as a separate key.
     */
    @POST("/main/hsc-server-add")
    @FormUrlEncoded
    Single<VerifyCodeBean> getserveradd(@Field("userToken") String userToken, @Field("name") String name,
                                        @Field("old_price") String old_price,
                                        @Field("price") String price, @Field("user_price") String user_price, @Field("discount") String discount,
                                        @Field("details") String details, @Field("businessitem_id") String businessitem_id,
                                        @Field("goodsid") String goodsid, @Field("imgdetails") String imgdetails);

    /**
     * flag is an int here, unlike the String flag in most calls, so it is always sent; a caller
     * passing zero sends flag=0.
     */
    @POST("/main/shoperflow")
    @FormUrlEncoded
    Single<FlowingdetailsBean> getshoperflow(@Field("userToken") String userToken, @Field("page") int pageNumber,
                                             @Field("pagesize") int pagesize, @Field("flag") int flag);
}
