package com.galnevik.zhongzhanenergy.remote;

import com.galnevik.zhongzhanenergy.bean.AboutBean;
import com.galnevik.zhongzhanenergy.bean.AdddeviceBean;
import com.galnevik.zhongzhanenergy.bean.AddressBeans;
import com.galnevik.zhongzhanenergy.bean.AddressInfoBean;
import com.galnevik.zhongzhanenergy.bean.BankMsgBean;
import com.galnevik.zhongzhanenergy.bean.BannerBean;
import com.galnevik.zhongzhanenergy.bean.BranchBean;
import com.galnevik.zhongzhanenergy.bean.CZBDetailBean;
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

import retrofit2.Retrofit;

/**
 * Single entry point for the app's network calls. Each method passes its arguments unchanged and
 * in the same order to the ReaderApi method, then runs the result through RxUtils::toSimpleSingle.
 * Nothing is checked or defaulted here, so null, empty, zero or negative values reach mApi exactly
 * as the caller gave them.
 */
public class ReaderRepository {
    private static final String TAG = "RemoteRepository";

    private static volatile ReaderRepository sInstance;
    private Retrofit mRetrofit;
    private ReaderApi mApi;

    /**
     * Private, so the only instance comes from getInstance. The Retrofit instance and the
     * ReaderApi proxy are captured once here and shared by every call. If ReaderHelper later swaps
     * its Retrofit (base URL, converters, interceptors), this object keeps the one it read first.
     */
    private ReaderRepository() {
        mRetrofit = ReaderHelper.getInstance().getRetrofit();
        mApi = mRetrofit.create(ReaderApi.class);
    }

    /**
     * Lazily created singleton using double-checked locking. The outer null check skips the lock
     * once the instance exists. The inner check stops two threads that both saw null from each
     * building one. The lock is ReaderHelper.class, not this class, so it is shared with any code
     * that synchronizes on ReaderHelper.class.
     */
    public static ReaderRepository getInstance() {
        if (sInstance == null) {
            synchronized (ReaderHelper.class) {
                if (sInstance == null) {
                    sInstance = new ReaderRepository();
                }
            }
        }
        return sInstance;
    }

    //登录
    public Single<PromoerBean> login(String mobile, String code, String timestamp, String sign) {
        // Every method here uses this same transformer, so a change to RxUtils.toSimpleSingle
        // changes the behaviour of every call in this class. With Retrofit's RxJava adapter,
        // nothing is sent until the Single is subscribed, and each new subscription sends the
        // request again.
        return mApi.login(mobile, code, timestamp, sign)
                .compose(RxUtils::toSimpleSingle);
    }
    public Single<VerifyCodeBean> getVerifyCode(String mobile) {
        return mApi.getVerifyCode(mobile)
                .compose(RxUtils::toSimpleSingle);
    }

    public Single<MessageBean> yzUserVerify(String openId){
        return mApi.yzUserVerify(openId)
                .compose(RxUtils::toSimpleSingle);
    }
    /**
     * openid comes last, unlike login. All four parameters are Strings, so a swap against
     * mApi.getaddphone still compiles and sends the wrong values.
     */
    public Single<PromoerBean> getaddphone(String code,String timestamp,String sign,String openid){
        return mApi.getaddphone(code,timestamp,sign,openid)
                .compose(RxUtils::toSimpleSingle);
    }
    public Single<CbingBean> getcbind(String sessionId, String code, String timestamp){
        return mApi.getcbind(sessionId, code, timestamp)
                .compose(RxUtils::toSimpleSingle);
    }
    public Single<YouzhanListBean> getYZList(String sessionId, String timestamp, String openId, String sign){
        return mApi.getYZList(sessionId, timestamp, openId, sign)
                .compose(RxUtils::toSimpleSingle);
    }
    //图片上传
    public Single<PicUploadBean> picUpload(String sessionId, String picPath, String picYm, String picId){
        return mApi.picUpload(sessionId, picPath, picYm, picId)
                .compose(RxUtils::toSimpleSingle);
    }
    //修改头像
    public Single<PhotoBean> getheadimg(String avatar,String sessionId,String timestamp){
        return mApi.getheadimg(avatar,sessionId, timestamp)
                .compose(RxUtils::toSimpleSingle);
    }

    /**
     * Takes no sessionId. money, distance and typeid are Strings, so any number formatting must be
     * done by the caller.
     */
    public Single<PromoterApplicationBean> getPromoterApplication(String code, String timestamp, String sign,String consumerId, String money,String textView,String distance, String typeid, String typeName){
        return mApi.getPromoterApplication(code,timestamp,sign,consumerId,money,textView,distance,typeid,typeName)
                .compose(RxUtils::toSimpleSingle);
    }
    //获取企业认证推广员信息
    public Single<CompanyBean> getCompany(String sessionId, String timestamp, String sign, String consumerId){
        return mApi.getCompany(sessionId,timestamp,sign,consumerId)
                .compose(RxUtils::toSimpleSingle);
    }
    // 地址信息
    public Single<AddressBeans> getaddresslist(String sessionId, int pageNow, int pageSize){
        // pageNow and pageSize are ints here, while getShopMsg1 and getShopMsg2 take them as
        // Strings. Neither form is range-checked before forwarding.
        return mApi.getaddresslist(sessionId,pageNow,pageSize)
                .compose(RxUtils::toSimpleSingle);

    }
    // 获取入账银行信息
    public Single<BankMsgBean> getBankMsg(String sessionId){
        return mApi.getBankMsg(sessionId)
                .compose(RxUtils::toSimpleSingle);
    }
    //油品列表
    public Single<OilTypeBean> getOilType(String sessionId){
        return mApi.getOilType(sessionId)
                .compose(RxUtils::toSimpleSingle);
    }
    //市县区域
    public Single<CityBean> getCity(String sessionId,String districtId){
        return mApi.getCity(sessionId,districtId)
                .compose(RxUtils::toSimpleSingle);
    }
    //获取经营类型
    public Single<OilTypeBean> getbusinessType(String sessionId){
        return mApi.getbusinessType(sessionId)
                .compose(RxUtils::toSimpleSingle);
    }
    public Single<VerifyCodeBean> getopenshop(String sessionId){
        return mApi.getopenshop(sessionId)
                .compose(RxUtils::toSimpleSingle);
    }
    public Single<SearchmechanismBean> getcitypy(){
        return mApi.getcitypy()
                .compose(RxUtils::toSimpleSingle);
    }
    public Single<TGYsearchBean> getcounty(String sessionId,String city){
        return mApi.getcounty(sessionId,city)
                .compose(RxUtils::toSimpleSingle);
    }
    //注册第一步
    public Single <ShopRegist1Bean> getFrist(String sessionId, String shopName,String promotionMobile,String agent,String promotionCode,String shopAvatar,String shopLng,String shopLat,String provinceName,
                                             String provinceCode,String cityName, String cityCode, String districtName, String districtCode,
                                             String shopAddress,String province,String city,String district,String mobile) {
        // Nineteen String parameters in a fixed order. The compiler cannot catch a swapped pair,
        // so callers and mApi.getFrist must keep exactly this order. Province, city and district
        // are each sent as a name, a code and a separate plain value.
        return mApi.getFrist(sessionId, shopName,promotionMobile,agent,promotionCode,shopAvatar,shopLng,shopLat,provinceName,provinceCode,cityName,cityCode,districtName,districtCode,shopAddress,province,city,district,mobile)
                .compose(RxUtils::toSimpleSingle);
    }
    /**
     * Named getFourth but forwards to the 14-argument mApi.getForth. The API method is picked by
     * argument count, so adding or dropping an argument can select the 18-argument overload used
     * by getForth below, or fail to compile.
     */
    public Single<ShopRegist4Bean> getFourth(String sessionId, String shopId, String shopName, String shopCode, String websitePath, String websiteName,
                                             String websiteLanguage, String websiteInternal, String agent, String headPath
            , String accountsPeriod, String category, String typeCode, String promotionMobile) {
        return mApi.getForth(sessionId, shopId, shopName, shopCode,websitePath,websiteName,websiteLanguage,websiteInternal,agent,headPath,accountsPeriod,category,typeCode,promotionMobile)
                .compose(RxUtils::toSimpleSingle);
    }
    //注册加油信息保存
    public Single<VerifyCodeBean> getForth(String sessionId,String shopId,String shopWorkTime,String shopOilNumb,String shopDispenserNumb,String shopTouchscreenNumb,
                                           String shopEnergy,String shopImagePath,String shopImageName,String shopContractPath,String shopContractName,String shopCategory,String roleType,
                                           String shopRoleTypeId,String shopTelephone,String protocolPath,String protocolName,String businessarea){
        // This is the 18-argument mApi.getForth, distinct from the 14-argument one that getFourth
        // calls.
        return mApi.getForth(sessionId,shopId,shopWorkTime,shopOilNumb,shopDispenserNumb,shopTouchscreenNumb,shopEnergy,shopImagePath,shopImageName,shopContractPath,shopContractName,shopCategory, roleType,shopRoleTypeId,shopTelephone,protocolPath,protocolName,businessarea)
                .compose(RxUtils::toSimpleSingle);
    }
    //上传资质照片
    public Single<ShopRegist2Bean> getSenconde(String sessionId, String url, String name, String id, String promotionMobile){
        // Forwards to mApi.getShopPic, not to an API method with this wrapper's name.
        return mApi.getShopPic(sessionId, url, name, id,promotionMobile)
                .compose(RxUtils::toSimpleSingle);
    }
    //注册发送验证码
    public Single<MessageBean> getCode(String mobile, String type, String timestamp){
        return mApi.getCode(mobile, type, timestamp)
                .compose(RxUtils::toSimpleSingle);
    }
    //网点信息
    public Single<BranchBean> getBranch(String sessionId,String districtId,String distributionId){
        return mApi.getBranch(sessionId,districtId,distributionId)
                .compose(RxUtils::toSimpleSingle);
    }
    /**
     * pageNow and pageSize are Strings here, so numeric paging values must be converted by the
     * caller.
     */
    public Single<ShopMsg1Bean> getShopMsg1(String sessionId, String pageNow, String pageSize, String promotionMobile){
        return mApi.getShopMsg1(sessionId,pageNow,pageSize,promotionMobile)
                .compose(RxUtils::toSimpleSingle);
    }
    public Single<ShopMsg2Bean> getShopMsg2(String sessionId, String pageNow, String pageSize, String promotionMobile){
        return mApi.getShopMsg2(sessionId,pageNow,pageSize,promotionMobile)
                .compose(RxUtils::toSimpleSingle);
    }
    /**
     * getShopMsg3 and getShopMsg4 take the same four Strings in the same order. Only the ReaderApi
     * method differs, so the two are easy to mix up.
     */
    public Single<ShopMsg3Bean> getShopMsg3(String sessionId, String branchId, String time, String brandId){
        return mApi.getShopMsg3(sessionId,branchId,time,brandId)
                .compose(RxUtils::toSimpleSingle);
    }
    public Single<ShopMsg4Bean> getShopMsg4(String sessionId, String branchId, String time, String brandId){
        return mApi.getShopMsg4(sessionId,branchId,time,brandId)
                .compose(RxUtils::toSimpleSingle);
    }
    /**
     * Takes url as its first argument and no sessionId, unlike most methods here.
     */
    public Single<ShopDetailBean> getShopDetail(String url, int flag, int index, String extend){
        return mApi.getShopDetail(url, flag, index, extend)
                .compose(RxUtils::toSimpleSingle);
    }
    //获取推广员信息
    public Single<PromoterMsgBean> getPromoterMsg(String promotionMobile){
        return mApi.getPromoterMsg(promotionMobile)
                .compose(RxUtils::toSimpleSingle);
    }
    //扫码获取扫码结果
    public Single<ScanBean> getScan(String url) {
        // Forwards to mApi.getScanResult. The url is passed exactly as given.
        return mApi.getScanResult(url)
                .compose(RxUtils::toSimpleSingle);
    }
    public Single<NewsBean> getshownewgift(String part){
        return mApi.getshownewgift(part)
                .compose(RxUtils::toSimpleSingle);
    }
    //获取推荐给用户的图片
    public Single<BannerBean> getBanner(){
        return mApi.getBanner()
                .compose(RxUtils::toSimpleSingle);
    }
    //获取油品类型
    public Single<ShoroilBean> getshoroil(String sessionId,String shopId, String shopUnionCard){
        return mApi.getshoroil(sessionId,shopId, shopUnionCard)
                .compose(RxUtils::toSimpleSingle);
    }
    public Single<OilsBean> getoilsearch(){
        return mApi.getoilsearch()
                .compose(RxUtils::toSimpleSingle);
    }
    public Single<ChezhubangShouyeBean> getfilteritem(){
        return mApi.getfilteritem()
                .compose(RxUtils::toSimpleSingle);
    }
    /**
     * Overload with mall. The no-argument getfilteritem above calls the separate no-argument
     * mApi.getfilteritem.
     */
    public Single<ChezhubangShouyeBean> getfilteritem(String mall){
        return mApi.getfilteritem(mall)
                .compose(RxUtils::toSimpleSingle);
    }
    public Single<CZBShouyeCardBean> getoillist(String sessionId, String token, String cardId, String latitude, String longitude, String label, String xCoordinate, String yCoordinate,int pageNow,int pageSize,String endTime){
        return mApi.getoillist(sessionId, token, cardId, latitude, longitude, label, xCoordinate, yCoordinate, pageNow,pageSize,endTime)
                .compose(RxUtils::toSimpleSingle);
    }
    /**
     * The 11-argument getoillist plus distance and filterLabel. latitude/longitude and
     * xCoordinate/yCoordinate are forwarded as two separate pairs, so callers fill each one
     * themselves.
     */
    public Single<CZBShouyeCardBean> getoillist(String sessionId, String token, String cardId, String latitude, String longitude, String label, String xCoordinate, String yCoordinate,int pageNow,int pageSize,String endTime,String distance,String filterLabel){
        return mApi.getoillist(sessionId, token, cardId, latitude, longitude, label, xCoordinate, yCoordinate, pageNow,pageSize,endTime,distance,filterLabel)
                .compose(RxUtils::toSimpleSingle);
    }
    //获取订单list
    public Single<OrderBean> getorderlist(String sessionId,String type,int pageNow,int pageSize,int couponType){
        // Shares its name with the points-mall getorderlist below, which takes (sessionId,
        // pageNow, pageSize) and returns ExchangerecordsBean. The overloads are told apart only by
        // their parameter lists, so changing these parameters can silently switch endpoints.
        return mApi.getorderlist(sessionId,type,pageNow,pageSize,couponType)
                .compose(RxUtils::toSimpleSingle);
    }
    //获取订单信息
    public Single<OrderinfoBean> getsubmitorderview(String sessionId, String shopId, String card,String amt,String amtFace,String discountId,String orderName,String type){
        return mApi.getsubmitorderview(sessionId, shopId,card,amt,amtFace,discountId,orderName,type)
                .compose(RxUtils::toSimpleSingle);
    }
    //订单详情
    public Single<OrderinfoBean> getorderinfo(String sessionId,String orderNo){
        return mApi.getorderinfo(sessionId,orderNo)
                .compose(RxUtils::toSimpleSingle);
    }
    public Single<CZBDetailBean> getDetail(String sessionId,String token,String xCoordinate,String yCoordinate,String shopId){
        return mApi.getDetail(sessionId,token,xCoordinate,yCoordinate,shopId)
                .compose(RxUtils::toSimpleSingle);
    }
    //提交订单
    public Single<PayBean> getsubmitorder(String sessionId, String shopNumb, String money, String payMoney, String ornamtFace, String payType, String name, String phone,String type,int amtDiscountFlag,int amtDerateFlag,String discountId,String orderName){
        // money, payMoney and ornamtFace are Strings, while amtDiscountFlag and amtDerateFlag are
        // ints. payType is a String here but an int in getorderpay.
        return mApi.getsubmitorder(sessionId,shopNumb,money,payMoney,ornamtFace,payType,name,phone,type,amtDiscountFlag,amtDerateFlag,discountId,orderName)
                .compose(RxUtils::toSimpleSingle);
    }
    /**
     * Returns MallLoginBean, the same response type as getmalllogin.
     */
    public Single<MallLoginBean> gettypay(String sessionId,String amt, String payMoney){
        return mApi.gettypay(sessionId,amt,payMoney)
                .compose(RxUtils::toSimpleSingle);
    }
    //关闭订单
    public Single<VerifyCodeBean> getcloseorder(String sessionId, String orderNo){
        return mApi.getcloseorder(sessionId,orderNo)
                .compose(RxUtils::toSimpleSingle);
    }
    public Single<UserVerifyBean> userVerify(String openId){
        return mApi.userVerify(openId)
                .compose(RxUtils::toSimpleSingle);
    }
    //充值记录
    public Single<DetailsBean> getenergyvallog(String sessionId,int pageNow,int pageSize){
        return mApi.getenergyvallog(sessionId,pageNow,pageSize)
                .compose(RxUtils::toSimpleSingle);
    }
    public Single<CouponBean> getcouponlist(String sessionId,int pageNow,int pageSize,int couponType){
        // couponType is an int here, and getorderlist also takes a couponType int.
        return mApi.getcouponlist(sessionId,pageNow,pageSize,couponType)
                .compose(RxUtils::toSimpleSingle);
    }
    //获取账户余额流水明细
    public Single<WalletBean> getbalancepayments(String sessionId, int pageNow,int pageSize){
        return mApi.getbalancepayments(sessionId,pageNow,pageSize)
                .compose(RxUtils::toSimpleSingle);
    }
    //获取打赏优惠卡列表
    public Single<CardBean> getrewardmid(String sessionId, int consumerId,int pageNow,int pageSize){
        // consumerId is an int here, while getCompany and getPromoterApplication take consumerId
        // as a String.
        return mApi.getrewardmid(sessionId,consumerId,pageNow,pageSize)
                .compose(RxUtils::toSimpleSingle);
    }
    //获取支付密码是否已经设置
    public Single<NumberBean> gettradepassword(String sessionId){
        return mApi.gettradepassword(sessionId)
                .compose(RxUtils::toSimpleSingle);
    }
    //更改支付密码
    public Single<NumberBean> getpassword(String token,String oldPassword,String newPassword,String sessionId, String timestamp){
        // token comes first and sessionId fourth, unlike most methods where sessionId leads. All
        // five are Strings, so a reordering still compiles.
        return mApi.getpassword(token,oldPassword,newPassword,sessionId,timestamp)
                .compose(RxUtils::toSimpleSingle);
    }
    //订单发起支付
    public Single<PayBean> getorderpay(String sessionId, String orderNo, int payType, int source, String tradePassword){
        // payType and source are ints. tradePassword is forwarded as given, with no hashing in
        // this method.
        return mApi.getorderpay(sessionId,orderNo,payType,source,tradePassword)
                .compose(RxUtils::toSimpleSingle);
    }
    //绑定加油卡信息
    public Single<VerifyCodeBean> getbindauth(String sessionId,int type,String telPhone,String openidA,String name,String clientAuth,
                                              String idCard,String cardNo,String timestamp,String omc,String md5){
        // timestamp and md5 are produced by the caller. This method only forwards them in order,
        // after the other binding fields.
        return mApi.getbindauth(sessionId, type, telPhone, openidA,name,clientAuth,idCard,cardNo,timestamp,omc, md5)
                .compose(RxUtils::toSimpleSingle);
    }
    //解绑加油卡
    public Single<VerifyCodeBean> getunbind(String sessionId){
        return mApi.getunbind(sessionId)
                .compose(RxUtils::toSimpleSingle);
    }
    //帮助列表
    public Single<HelpcenterBean> gethelplist(String sessionId, int type, int pageNow){
        return mApi.gethelplist(sessionId,type,pageNow)
                .compose(RxUtils::toSimpleSingle);
    }
    //帮助详情
    public Single<HelpdetailsBean> gethelpinfo(String sessionId, String id){
        return mApi.gethelpinfo(sessionId,id)
                .compose(RxUtils::toSimpleSingle);
    }
    //获取关于我们,用户协议
    public Single<AboutBean> getagreement(String sessionId, String code){
        return mApi.getagreement(sessionId,code)
                .compose(RxUtils::toSimpleSingle);
    }
    //获取客服电话
    public Single<UserVerifyBean> getkfphone(String sessionId){
        return mApi.getkfphone(sessionId)
                .compose(RxUtils::toSimpleSingle);
    }
    //我的友站
    public Single<MyYZBean> getpromotershoper(String sessionId,int pageNow,int pageSize,String districtID,String cityID,String provinceID,String districtName,String cityName){
        // District, city and province IDs are sent together with the district and city names. They
        // are all Strings in this exact order.
        return mApi.getpromotershoper(sessionId, pageNow, pageSize, districtID,cityID,provinceID,districtName,cityName)
                .compose(RxUtils::toSimpleSingle);
    }
    public Single<FlowDetailBean> getFlowDetail(String sessionId, int pageNow, int pageSize, String promotionMobile, String type){
        return mApi.getFlowDetail(sessionId, pageNow,pageSize,promotionMobile,type)
                .compose(RxUtils::toSimpleSingle);
    }
    //记录明细
    public Single<RecordBean> getRecord(String sessionId){
        return mApi.getRecord(sessionId)
                .compose(RxUtils::toSimpleSingle);
    }
    //记录管理提交接口
    public Single<VerifyCodeBean> getRecordmanage(String sessionId,int csReportStatus,String dayFlag,String csReportMoney,String eventSource){
        // csReportStatus is an int, while dayFlag and csReportMoney are Strings, so the amount
        // formatting is the caller's.
        return mApi.getRecordmanage(sessionId,csReportStatus, dayFlag, csReportMoney,eventSource)
                .compose(RxUtils::toSimpleSingle);
    }
    //获取收益信息
    public Single<InfoBean> getincomeinfo(String sessionId){
        return mApi.getincomeinfo(sessionId)
                .compose(RxUtils::toSimpleSingle);
    }
    //根据订单号获取订单信息
    public Single<PaystatusBean> getordernoinfo(String sessionId, String orderNo){
        return mApi.getordernoinfo(sessionId,orderNo)
                .compose(RxUtils::toSimpleSingle);
    }
    /**
     * cbindState is an int here and also in getcbindinfo, where it follows the page number.
     */
    public Single<VerifyCodeBean> getcbindlast(String sessionId, int cbindState){
        return mApi.getcbindlast(sessionId,cbindState)
                .compose(RxUtils::toSimpleSingle);
    }
    public Single<VerifyCodeBean> getunbindcshare(String sessionId){
        return mApi.getunbindcshare(sessionId)
                .compose(RxUtils::toSimpleSingle);
    }
    public Single<VerifyCodeBean> getcexchange(String sessionId ,String cbindType){
        return mApi.getcexchange(sessionId,cbindType)
                .compose(RxUtils::toSimpleSingle);
    }
    //查询绑定者信息
    public Single<ExchangeBean> getcbindinfo(String sessionId,int page,int cbindState){
        // The page argument is named page here rather than pageNow, and no page size is passed.
        return mApi.getcbindinfo(sessionId,page,cbindState)
                .compose(RxUtils::toSimpleSingle);
    }
    //获取版本信息
    public Single<VersionBean> getversion(String promoterId, String appType){
        // Takes no sessionId, so it can be called before login.
        return mApi.getversion(promoterId,appType)
                .compose(RxUtils::toSimpleSingle);
    }
    /**
     * The middle argument is forwarded as given.
     */
    public Single<DetailBean> getshopinfo(String sessionId,String z,String brandCode){
        return mApi.getshopinfo(sessionId,z,brandCode)
                .compose(RxUtils::toSimpleSingle);
    }
    //获取油站信息/列表
    public Single<ShopBean> getshop(String sessionId,String unionCardNo){
        return mApi.getshop(sessionId,unionCardNo)
                .compose(RxUtils::toSimpleSingle);
    }
    //查询对账list接口
    public Single<CheckBean> getshoporderlist(String sessionId,String unionCardNo,int pageNow,int pageSize){
        // unionCardNo comes before the paging values, unlike most paged calls, where paging
        // follows sessionId directly.
        return mApi.getshoporderlist(sessionId,unionCardNo,pageNow,pageSize)
                .compose(RxUtils::toSimpleSingle);
    }
    //获取对账单信息
    public  Single<CheckorderinfoBean> getcheckorderinfo(String sessionId,String id){
        return mApi.getcheckorderinfo(sessionId,id)
                .compose(RxUtils::toSimpleSingle);
    }
    //服务分类一级列表
    public Single<MyservicetitleBean> getscreenlist(String sessionId,String userType){
        return mApi.getscreenlist(sessionId,userType)
                .compose(RxUtils::toSimpleSingle);
    }
    //服务分类二级列表
    public Single<ServicetitleBean> getservicelist(String sessionId,String payId){
        return mApi.getservicelist(sessionId,payId)
                .compose(RxUtils::toSimpleSingle);
    }
    //获取我的服务
    public Single<MyserviceBean> getserver(String sessionId,int type, int pageNow, int pageSize){
        return mApi.getserver(sessionId,type,pageNow,pageSize)
                .compose(RxUtils::toSimpleSingle);
    }
    //获取服务详情
    public Single<ServiceinfoBean> getserverinfo(String sessionId,String serviceId){
        return mApi.getserverinfo(sessionId,serviceId)
                .compose(RxUtils::toSimpleSingle);
    }
    //上传服务订单图片
    public Single<PhotoBean> getupload(String sessionId,String url,String name){
        return mApi.getupload(sessionId,url,name)
                .compose(RxUtils::toSimpleSingle);
    }
    //添加服务信息
    public Single<VerifyCodeBean> getserveradd(String sessionId, String name, String longitude, String latitude, String addressProvince,String addressCity,String addressDistrict,String linkPeople,String phone ,String desc){
        return mApi.getserveradd(sessionId,name,longitude,latitude,addressProvince,addressCity,addressDistrict,linkPeople,phone,desc)
                .compose(RxUtils::toSimpleSingle);
    }
    //获取价格
    public Single<PriceBean> getprice(String sessionId, String latitude, String longitude){
        return mApi.getprice(sessionId,latitude,longitude)
                .compose(RxUtils::toSimpleSingle);
    }
    //获取核销码
    public Single<VerifyCodeBean> getwriteoff(String sessionId, String id){
        return mApi.getwriteoff(sessionId,id)
                .compose(RxUtils::toSimpleSingle);
    }
    //服务历史
    public Single<CarserviceBean> getcarservice(String sessionId, String payId, String isMain, String serviceStatus,int type2,int pageNow,String xCoordinate,String yCoordinate,String sType){
        // Nine-argument form. The overload below adds sTypeNew, and each calls its own matching
        // mApi.getcarservice overload.
        return mApi.getcarservice(sessionId,payId,isMain,serviceStatus,type2,pageNow,xCoordinate,yCoordinate,sType)
                .compose(RxUtils::toSimpleSingle);
    }
    //服务历史
    public Single<CarserviceBean> getcarservice(String sessionId, String payId, String isMain, String serviceStatus,int type2,int pageNow,String xCoordinate,String yCoordinate,String sType,String sTypeNew){
        // Same as the nine-argument getcarservice plus sTypeNew.
        return mApi.getcarservice(sessionId,payId,isMain,serviceStatus,type2,pageNow,xCoordinate,yCoordinate,sType,sTypeNew)
                .compose(RxUtils::toSimpleSingle);
    }
    //服务订单信息
    public Single<OrderinfoBean> gethscsubmitorderview(String sessionId,String payId,String isMain,String subServiceId ,String serviceId){
        return mApi.gethscsubmitorderview(sessionId, payId, isMain, subServiceId, serviceId)
                .compose(RxUtils::toSimpleSingle);
    }
    //服务订单提交
    public Single<PayBean> gethscsubmitorder(String sessionId,String payId, String isMain, String subServiceId, String orderName, String orderAmt, String name,String phone,String serviceId,String price){
        // orderAmt and price are both forwarded as Strings. Keep them in this order, since they
        // sit around name, phone and serviceId.
        return mApi.gethscsubmitorder(sessionId, payId, isMain, subServiceId, orderName, orderAmt, name, phone, serviceId, price)
                .compose(RxUtils::toSimpleSingle);
    }
    // 对公账户信息
    public Single<CompanycountyBean> getcompanycounty(String sessionId) {
        return mApi.getcompanycounty(sessionId)
                .compose(RxUtils::toSimpleSingle);
    }
    //我分享的收益
    public Single<ShareBean> getmyshare(String sessionId){
        return mApi.getmyshare(sessionId)
                .compose(RxUtils::toSimpleSingle);
    }
    //我的粉丝列表
    public Single<FansBean> getmyfensi(String sessionId,int pageNow,int pageSize){
        return mApi.getmyfensi(sessionId,pageNow,pageSize)
                .compose(RxUtils::toSimpleSingle);
    }
    //打赏详情
    public Single<EnvelopedetailsBean> getrewardinfo(String sessionId,String mobile,int pageNow,int pageSize){
        return mApi.getrewardinfo(sessionId,mobile,pageNow,pageSize)
                .compose(RxUtils::toSimpleSingle);
    }
    //提现记录
    public Single<WithdrawalrecordBean> gettixianlist(String sessionId,int pageNow,int pageSize){
        return mApi.gettixianlist(sessionId,pageNow,pageSize)
                .compose(RxUtils::toSimpleSingle);
    }

    //提现
    public Single <VerifyCodeBean> gettixian(String sessionId, String name, String phone, String userNum,String money){
        // money is a String. Amount formatting and checks are left to the caller.
        return mApi.gettixian(sessionId,name,phone,userNum,money)
                .compose(RxUtils::toSimpleSingle);
    }

    /**
     * Takes no sessionId. str, key and timestamp are forwarded as given.
     */
    public Single<DeterminebindBean>  getappbuild(String str,String key,String timestamp) {
        return mApi.getappbuild(str,key,timestamp)
                .compose(RxUtils::toSimpleSingle);
    }

    //优惠券
    public Single<DiscountinfoBean> getdiscountinfo(String sessionId,String param,String type) {
        // param and type are forwarded as Strings after sessionId.
        return mApi.getdiscountinfo(sessionId,param,type)
                .compose(RxUtils::toSimpleSingle);
    }

    //流量提交记录列表
    public Single<FlowingdetailsBean> getshoperflow(String sessionId, int pageNow, int pageSize, int csReportStatus) {
        // csReportStatus comes last here, after the paging values.
        return mApi.getshoperflow(sessionId,pageNow,pageSize,csReportStatus)
                .compose(RxUtils::toSimpleSingle);
    }

    //获取流量详情
    public Single<DeviceorderBean> getflowinfo (String sessionId, String loginId) {
        // getflowinfo and getsubflowinfo take the same arguments and return the same
        // DeviceorderBean type. Only the ReaderApi method differs, so a swap compiles unnoticed.
        return mApi.getflowinfo(sessionId,loginId)
                .compose(RxUtils::toSimpleSingle);
    }
    //提交流量
    public Single<DeviceorderBean> getsubflowinfo(String sessionId, String loginId) {
        return mApi.getsubflowinfo(sessionId,loginId)
                .compose(RxUtils::toSimpleSingle);
    }

    public Single<DeviceBean> getdevice(String sessionId, int pageNow, int pageSize, int saleType, int devStatus, String devSn) {
        // saleType and devStatus are ints following the paging ints. devSn is a String and is
        // forwarded even when empty.
        return mApi.getdevice(sessionId,pageNow,pageSize,saleType,devStatus,devSn)
                .compose(RxUtils::toSimpleSingle);
    }
    public Single<DevicesearchBean> getdevicesearchs(String sessionId, String devSn) {
        return mApi.getdevicesearchs(sessionId,devSn)
                .compose(RxUtils::toSimpleSingle);
    }
    //开通设备
    public Single<VerifyCodeBean> getopendev (String sessionId, int rentTime,int devId){
        // rentTime and devId are both ints, so passing them in the wrong order still compiles.
        return mApi.getopendev(sessionId,rentTime,devId)
                .compose(RxUtils::toSimpleSingle);
    }
    public Single<AdddeviceBean> getdevsave (String sessionId,int devId){
        // devId is an int here, matching getopendev.
        return mApi.getdevsave(sessionId,devId)
                .compose(RxUtils::toSimpleSingle);
    }

    public Single<ShoperinfoBean> getshoperinfo (String sessionId,String loginId) {
        return mApi.getshoperinfo(sessionId,loginId)
                .compose(RxUtils::toSimpleSingle);
    }
    //提交
    public Single<VerifyCodeBean> getshoperdevsave (String sessionId, int orderId,String email,String conPhone,String conName,String icc,String imei,String imsi){
        // orderId is an int. The contact and device identifiers that follow are all Strings in a
        // fixed order.
        return mApi.getshoperdevsave(sessionId,orderId,email,conPhone,conName,icc,imei,imsi)
                .compose(RxUtils::toSimpleSingle);
    }
    public Single<FlowingBean> getsubflow (String sessionId, int pageNow, int pageSize, String imei, int payType, String startTime, String endTime,String devSn) {
        // payType is an int here. startTime and endTime are Strings, so the date format is the
        // caller's.
        return mApi.getsubflow(sessionId,pageNow,pageSize,imei,payType,startTime,endTime,devSn)
                .compose(RxUtils::toSimpleSingle);
    }
    //设备命名添加接口
    public Single<VerifyCodeBean> getsavename(String sessionId,String devName){
        return mApi.getsavename(sessionId,devName)
                .compose(RxUtils::toSimpleSingle);
    }

    //查询单条地址信息接口
    public Single<AddressInfoBean> getaddressinfo(String sessionId,String addressId){
        return mApi.getaddressinfo(sessionId,addressId)
                .compose(RxUtils::toSimpleSingle);
    }
    //地址编辑接口
    public Single<VerifyCodeBean> geteditaddress(String sessionId, String addressId, String addressProvince, String addressCity, String addressDistrict, String linkPeople, String phone, String detailAddress, String addressUrl){
        // addressUrl is forwarded last, after detailAddress.
        return mApi.geteditaddress(sessionId,addressId,addressProvince,addressCity,addressDistrict,linkPeople,phone,detailAddress,addressUrl)
                .compose(RxUtils::toSimpleSingle);
    }
    //删除地址接口
    public Single<VerifyCodeBean> getdeladdress(String sessionId,String addressId){
        return mApi.getdeladdress(sessionId,addressId)
                .compose(RxUtils::toSimpleSingle);
    }

    //============积分商城接口===========
    //我的会员积分
    public Single<IntegralBean> getmemberintegral(String sessionId,int pageNow,int pageSize,String vipId,String mobile){
        // vipId and mobile follow the paging ints.
        return mApi.getmemberintegral(sessionId,pageNow,pageSize,vipId,mobile)
                .compose(RxUtils::toSimpleSingle);
    }
    //商品列表
    public Single<IntegralexchangeBean> getgoods(String sessionId,int pageNow,int pageSize,String consumeIntegralSub,String stockSub,String sellClassifySub) {
        // The filter values are Strings passed after the paging ints.
        return mApi.getgoods(sessionId,pageNow,pageSize,consumeIntegralSub,stockSub,sellClassifySub)
                .compose(RxUtils::toSimpleSingle);
    }
    //订单记录
    public Single<ExchangerecordsBean> getorderlist(String sessionId,int pageNow,int pageSize){
        // Points-mall overload of getorderlist, taking sessionId, pageNow and pageSize. It returns
        // ExchangerecordsBean, not OrderBean.
        return mApi.getorderlist(sessionId,pageNow,pageSize)
                .compose(RxUtils::toSimpleSingle);
    }
    //商品详情
    public Single<CommoditydetailsBean> getgoodsinfo(String sessionId,String goodsId){
        return mApi.getgoodsinfo(sessionId,goodsId)
                .compose(RxUtils::toSimpleSingle);
    }
    //商品下单
    public Single<CommodityOrderBean> getmallview(String sessionId,String goodsStandardId,String recipientName,String userMeg){
        // The order is identified by goodsStandardId, not by the goodsId used in getgoodsinfo.
        return mApi.getmallview(sessionId,goodsStandardId,recipientName,userMeg)
                .compose(RxUtils::toSimpleSingle);
    }
    //会员权益接口
    public Single<MemberpackageBean> getvipview(String sessionId){
        return mApi.getvipview(sessionId)
                .compose(RxUtils::toSimpleSingle);
    }

    public Single<StartBean> getappstart(){
        // Takes no arguments, so it can run before any session exists.
        return mApi.getappstart()
                .compose(RxUtils::toSimpleSingle);
    }
    //获取商城登录Token
    public Single<MallLoginBean> getmalllogin(String phone){
        // Needs only phone, with no sessionId. The returned MallLoginBean is the same type
        // gettypay returns.
        return mApi.getmalllogin(phone)
                .compose(RxUtils::toSimpleSingle);
    }
}
