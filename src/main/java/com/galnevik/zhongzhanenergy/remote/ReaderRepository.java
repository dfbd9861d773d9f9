/*
 * Exposes the app's remote calls as RxJava Single results through one shared instance. The private
 * constructor takes the Retrofit object from ReaderHelper's singleton and asks it for a ReaderApi
 * proxy. Every public method then forwards its arguments to one ReaderApi method in the same
 * order, without changing them, and passes the result through compose with
 * RxUtils::toSimpleSingle. No method here validates, converts or caches anything, so the meaning
 * and format of each argument rest with callers and with ReaderApi. Callers obtain the object
 * through getInstance, since the constructor is private.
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
 * Holds no per-call state: its only instance fields are the Retrofit object and the API proxy,
 * both set once in the constructor, plus the static shared instance.
 */
public class ReaderRepository {
    private static final String TAG = "RemoteRepository";

    /**
     * Declared volatile so that a thread reading a non-null value in getInstance's unsynchronized
     * first check sees a fully constructed repository, with mRetrofit and mApi already assigned.
     */
    private static volatile ReaderRepository sInstance;
    /**
     * Retrofit instance taken from ReaderHelper's singleton; the constructor uses it to build
     * mApi, and no other method reads it.
     */
    private Retrofit mRetrofit;
    /**
     * Implementation of ReaderApi produced by Retrofit; each public method below delegates to one
     * of its methods and adds only the compose step.
     */
    private ReaderApi mApi;

    /**
     * Private, so only getInstance can construct a repository; it requires that
     * ReaderHelper.getInstance() can already return a configured Retrofit when the first caller
     * arrives.
     */
    private ReaderRepository() {
        mRetrofit = ReaderHelper.getInstance().getRetrofit();
        // Retrofit.create returns a proxy whose methods become HTTP calls as declared on
        // ReaderApi; the proxy is built once and reused for every request made through this
        // instance.
        mApi = mRetrofit.create(ReaderApi.class);
    }

    /**
     * Double-checked lazy initialization: once sInstance is set, the first check returns it
     * without locking; if two threads both see null, the second check inside the lock stops the
     * later one from building a second repository.
     */
    public static ReaderRepository getInstance() {
        if (sInstance == null) {
            // The monitor is the ReaderHelper class object, not ReaderRepository's, so this block
            // also waits on any other code that synchronizes on that same class.
            synchronized (ReaderHelper.class) {
                if (sInstance == null) {
                    // Construction happens under the lock and fetches ReaderHelper's Retrofit, so
                    // the first caller of getInstance bears the setup cost and any exception
                    // thrown from it.
                    sInstance = new ReaderRepository();
                }
            }
        }
        return sInstance;
    }

    //登录
    public Single<PromoerBean> login(String phone, String code, String token, String type) {
        // Forwards phone, code, token and type in that order; the result type PromoerBean is the
        // same one getaddphone returns.
        return mApi.login(phone, code, token, type)
                .compose(RxUtils::toSimpleSingle);
    }
    /**
     * Sends only the phone number; its VerifyCodeBean result type is shared by many action calls
     * here, such as getopenshop, getcloseorder and getunbind.
     */
    public Single<VerifyCodeBean> getVerifyCode(String phone) {
        return mApi.getVerifyCode(phone)
                .compose(RxUtils::toSimpleSingle);
    }

    /**
     * Returns MessageBean, whereas userVerify below takes the same single userToken argument but
     * returns UserVerifyBean, so the two are not interchangeable.
     */
    public Single<MessageBean> yzUserVerify(String userToken){
        return mApi.yzUserVerify(userToken)
                .compose(RxUtils::toSimpleSingle);
    }
    /**
     * token comes last, unlike login. All four parameters are Strings, so a swap against
     * mApi.getaddphone still compiles and sends the wrong values.
     */
    public Single<PromoerBean> getaddphone(String phone,String code,String wxuser_id,String token){
        return mApi.getaddphone(phone,code,wxuser_id,token)
                .compose(RxUtils::toSimpleSingle);
    }
    /**
     * sessionId comes first here, then phone and code, while getaddphone puts its token argument
     * last.
     */
    public Single<CbingBean> getcbind(String sessionId, String phone, String code){
        return mApi.getcbind(sessionId, phone, code)
                .compose(RxUtils::toSimpleSingle);
    }
    /**
     * longitude precedes latitude here, whereas getshoroil, getoillist and getshopinfo take
     * latitude first; page and pagesize are Strings, not the ints used by getaddresslist.
     */
    public Single<YouzhanListBean> getYZList(String longitude, String latitude, String page, String pagesize){
        return mApi.getYZList(longitude, latitude, page, pagesize)
                .compose(RxUtils::toSimpleSingle);
    }
    //图片上传
    public Single<PicUploadBean> picUpload(String ix, String userToken, String file, String title){
        // file is a String, so whatever the upload needs is encoded by the caller; the order ix,
        // userToken, file, title differs from getSenconde, which puts ix before title and file
        // last.
        return mApi.picUpload(ix, userToken, file, title)
                .compose(RxUtils::toSimpleSingle);
    }
    //修改头像
    public Single<PhotoBean> getheadimg(String userToken,String app,String file){
        // app sits between userToken and file; getupload uses the same three-argument shape and
        // also returns PhotoBean.
        return mApi.getheadimg(userToken,app, file)
                .compose(RxUtils::toSimpleSingle);
    }

    /**
     * Takes userToken last. id_num, id_bank_num and bankId are Strings, so any number formatting
     * must be done by the caller.
     */
    public Single<PromoterApplicationBean> getPromoterApplication(String company_id, String shoper_id, String account_name,String id_name, String id_num,String id_validity,String id_bank_num, String bankId, String userToken){
        return mApi.getPromoterApplication(company_id,shoper_id,account_name,id_name,id_num,id_validity,id_bank_num,bankId,userToken)
                .compose(RxUtils::toSimpleSingle);
    }
    //获取企业认证推广员信息
    public Single<CompanyBean> getCompany(String search, String userToken, String page, String pagesize){
        // search comes first and userToken second; page and pagesize are Strings, so paging
        // numbers are formatted by the caller.
        return mApi.getCompany(search,userToken,page,pagesize)
                .compose(RxUtils::toSimpleSingle);
    }
    // 地址信息
    public Single<AddressBeans> getaddresslist(String sessionId, int pageNow, int pageSize){
        // pageNow and pageSize are ints here. They are not range-checked before forwarding.
        return mApi.getaddresslist(sessionId,pageNow,pageSize)
                .compose(RxUtils::toSimpleSingle);

    }
    // 获取入账银行信息
    public Single<BankMsgBean> getBankMsg(String sessionId){
        // Only the session value is sent; the BankMsgBean result is returned as delivered.
        return mApi.getBankMsg(sessionId)
                .compose(RxUtils::toSimpleSingle);
    }
    //油品列表
    public Single<OilTypeBean> getOilType(String sessionId){
        // Shares the OilTypeBean result type with getbusinessType, so both responses are parsed
        // into the same bean shape.
        return mApi.getOilType(sessionId)
                .compose(RxUtils::toSimpleSingle);
    }
    //市县区域
    public Single<CityBean> getCity(String sessionId,String code){
        // code is the only value sent besides sessionId, and it is forwarded without any check.
        return mApi.getCity(sessionId,code)
                .compose(RxUtils::toSimpleSingle);
    }
    //获取经营类型
    public Single<OilTypeBean> getbusinessType(String sessionId){
        // Same single-argument shape and OilTypeBean result as getOilType; only the ReaderApi
        // method called differs.
        return mApi.getbusinessType(sessionId)
                .compose(RxUtils::toSimpleSingle);
    }
    /**
     * Takes only sessionId and reports through VerifyCodeBean, as many of the action calls in this
     * class do.
     */
    public Single<VerifyCodeBean> getopenshop(String sessionId){
        return mApi.getopenshop(sessionId)
                .compose(RxUtils::toSimpleSingle);
    }
    /**
     * One of five methods here that take no arguments at all, with getBanner, getoilsearch, the
     * no-argument getfilteritem and getappstart.
     */
    public Single<SearchmechanismBean> getcitypy(){
        return mApi.getcitypy()
                .compose(RxUtils::toSimpleSingle);
    }
    /**
     * name is forwarded exactly as given; an empty or null name reaches ReaderApi unchanged.
     */
    public Single<TGYsearchBean> getcounty(String sessionId,String name){
        return mApi.getcounty(sessionId,name)
                .compose(RxUtils::toSimpleSingle);
    }
    //注册第一步
    public Single <ShopRegist1Bean> getFrist(String sessionId, String shopName,String energy_type_id,String pcas,String address,String longitude,String latitude,String open_time,String close_time,
                                             String discount_type,String discount, String csh_phone, String linkName, String phone,
                                             String order_no,String flag,String production,String business_type,String self_check) {
        // Nineteen String parameters in a fixed order. The compiler cannot catch a swapped pair,
        // so callers and mApi.getFrist must keep exactly this order.
        return mApi.getFrist(sessionId, shopName,energy_type_id,pcas,address,longitude,latitude,open_time,close_time,discount_type,discount,csh_phone,linkName,phone,order_no,flag,production,business_type,self_check)
                .compose(RxUtils::toSimpleSingle);
    }
    /**
     * The public name is getFourth but it calls mApi.getForth, the same ReaderApi name used by the
     * eighteen-argument getForth below; the compiler picks the ReaderApi overload from the count
     * and types of the arguments, fourteen Strings here.
     */
    public Single<ShopRegist4Bean> getFourth(String sessionId, String shoperapply_id, String account_name, String pcas, String id_bank_num, String bank_id,
                                             String bid, String bank_name, String branches, String phone
            , String msg_code, String order_no, String branches_code, String bank_type) {
        // bank_id and bid are separate arguments and both are forwarded, with branches_code and
        // bank_type added at the end.
        return mApi.getForth(sessionId, shoperapply_id, account_name, pcas,id_bank_num,bank_id,bid,bank_name,branches,phone,msg_code,order_no,branches_code,bank_type)
                .compose(RxUtils::toSimpleSingle);
    }
    //注册加油信息保存
    public Single<VerifyCodeBean> getForth(String sessionId,String order_no,String step,String picpath,String idcard_ocr,String idcard_ocr_back,
                                           String master_name,String id_card,String id_card_exp,String three_in_one,String shop_lic,String shop_lic_exp,String shop_lic_name,
                                           String address_reg,String legal,String business_scope,String shop_id,String yyzz_ocr){
        // Eighteen Strings in fixed order; idcard_ocr, idcard_ocr_back and yyzz_ocr are Strings
        // like every other argument, so any encoding of those values happens before this call.
        return mApi.getForth(sessionId,order_no,step,picpath,idcard_ocr,idcard_ocr_back,master_name,id_card,id_card_exp,three_in_one,shop_lic,shop_lic_exp, shop_lic_name,address_reg,legal,business_scope,shop_id,yyzz_ocr)
                .compose(RxUtils::toSimpleSingle);
    }
    //上传资质照片
    public Single<ShopRegist2Bean> getSenconde(String order_no, String userToken, String ix, String title, String file){
        // Forwards to mApi.getShopPic rather than a method with this one's name; order_no leads
        // and file comes last, the same order as the public parameters.
        return mApi.getShopPic(order_no, userToken, ix, title,file)
                .compose(RxUtils::toSimpleSingle);
    }
    //注册发送验证码
    public Single<MessageBean> getCode(String userToken, String phone, String order_no){
        // Returns MessageBean, like yzUserVerify; order_no is sent along with the token and the
        // phone number.
        return mApi.getCode(userToken, phone, order_no)
                .compose(RxUtils::toSimpleSingle);
    }
    //网点信息
    public Single<BranchBean> getBranch(String sessionId,String cityId,String key){
        // cityId and key are passed as Strings and forwarded without checks, even when key is
        // empty.
        return mApi.getBranch(sessionId,cityId,key)
                .compose(RxUtils::toSimpleSingle);
    }
    public Single<ShopMsg1Bean> getShopMsg1(String order_no, String step, String userToken, String shop_id){
        // getShopMsg1 to getShopMsg4 share one signature (order_no, step, userToken, shop_id) and
        // differ only in the ReaderApi method called and the bean returned; step is a separate
        // argument, so any step value can be paired with any of the four.
        return mApi.getShopMsg1(order_no,step,userToken,shop_id)
                .compose(RxUtils::toSimpleSingle);
    }
    public Single<ShopMsg2Bean> getShopMsg2(String order_no, String step, String userToken, String shop_id){
        // Same argument order as getShopMsg1; only the ReaderApi call and the ShopMsg2Bean result
        // differ.
        return mApi.getShopMsg2(order_no,step,userToken,shop_id)
                .compose(RxUtils::toSimpleSingle);
    }
    public Single<ShopMsg3Bean> getShopMsg3(String order_no, String step, String userToken, String shop_id){
        // Same argument order as getShopMsg1; returns ShopMsg3Bean.
        return mApi.getShopMsg3(order_no,step,userToken,shop_id)
                .compose(RxUtils::toSimpleSingle);
    }
    public Single<ShopMsg4Bean> getShopMsg4(String order_no, String step, String userToken, String shop_id){
        // Same argument order as getShopMsg1; returns ShopMsg4Bean.
        return mApi.getShopMsg4(order_no,step,userToken,shop_id)
                .compose(RxUtils::toSimpleSingle);
    }
    public Single<ShopDetailBean> getShopDetail(String userToken, int page, int pagesize, String id){
        // userToken comes first and id last, with page and pagesize as ints between them.
        return mApi.getShopDetail(userToken, page, pagesize, id)
                .compose(RxUtils::toSimpleSingle);
    }
    //获取推广员信息
    public Single<PromoterMsgBean> getPromoterMsg(String userToken){
        return mApi.getPromoterMsg(userToken)
                .compose(RxUtils::toSimpleSingle);
    }
    //扫码获取扫码结果
    public Single<ScanBean> getScan(String url) {
        // The public name getScan maps to mApi.getScanResult; url is the only argument, and no
        // session or token is sent.
        return mApi.getScanResult(url)
                .compose(RxUtils::toSimpleSingle);
    }
    public Single<NewsBean> getshownewgift(String userToken){
        // Only userToken is sent; the result is a NewsBean.
        return mApi.getshownewgift(userToken)
                .compose(RxUtils::toSimpleSingle);
    }
    //获取推荐给用户的图片
    public Single<BannerBean> getBanner(){
        // No arguments and no session value, so it can be called before any login.
        return mApi.getBanner()
                .compose(RxUtils::toSimpleSingle);
    }
    //获取油品类型
    public Single<ShoroilBean> getshoroil(String latitude,String longitude, String oilNo){
        // latitude precedes longitude here, the reverse of getYZList; oilNo is the only filter
        // passed.
        return mApi.getshoroil(latitude,longitude, oilNo)
                .compose(RxUtils::toSimpleSingle);
    }
    public Single<OilsBean> getoilsearch(){
        // Takes no arguments; the OilsBean result comes straight from ReaderApi.
        return mApi.getoilsearch()
                .compose(RxUtils::toSimpleSingle);
    }
    public Single<ChezhubangShouyeBean> getfilteritem(){
        return mApi.getfilteritem()
                .compose(RxUtils::toSimpleSingle);
    }
    /**
     * Overload with channel. The no-argument getfilteritem above calls the separate no-argument
     * mApi.getfilteritem.
     */
    public Single<ChezhubangShouyeBean> getfilteritem(String channel){
        return mApi.getfilteritem(channel)
                .compose(RxUtils::toSimpleSingle);
    }
    public Single<CZBShouyeCardBean> getoillist(String countyName, String latitude, String longitude, String oilNo, String distance, String gasType, String selset, String gasName,int pageNow,int pageSize,String channel){
        // Eight Strings, then pageNow and pageSize as ints, then channel; within each run of
        // Strings a swapped pair still compiles, so the order must match mApi.getoillist exactly.
        return mApi.getoillist(countyName, latitude, longitude, oilNo, distance, gasType, selset, gasName, pageNow,pageSize,channel)
                .compose(RxUtils::toSimpleSingle);
    }
    /**
     * The 11-argument getoillist plus flag and countyCode.
     */
    public Single<CZBShouyeCardBean> getoillist(String countyName, String latitude, String longitude, String oilNo, String distance, String gasType, String selset, String gasName,int pageNow,int pageSize,String channel,String flag,String countyCode){
        return mApi.getoillist(countyName, latitude, longitude, oilNo, distance, gasType, selset, gasName, pageNow,pageSize,channel,flag,countyCode)
                .compose(RxUtils::toSimpleSingle);
    }
    //获取订单list
    public Single<OrderBean> getorderlist(String sessionId,String orderStatus,int pageNow,int pageSize,int flag){
        // Shares its name with the three-argument getorderlist near the end, which returns
        // ExchangerecordsBean; the compiler chooses by argument count, and this five-argument form
        // with orderStatus and an int flag returns OrderBean.
        return mApi.getorderlist(sessionId,orderStatus,pageNow,pageSize,flag)
                .compose(RxUtils::toSimpleSingle);
    }
    //获取订单信息
    public Single<OrderinfoBean> getsubmitorderview(String sessionId, String gasId, String gunNo,String oilType,String oilNo,String consumePrice,String channel,String deviceId){
        // consumePrice is a String; all eight arguments are forwarded in order, with deviceId
        // last.
        return mApi.getsubmitorderview(sessionId, gasId,gunNo,oilType,oilNo,consumePrice,channel,deviceId)
                .compose(RxUtils::toSimpleSingle);
    }
    //订单详情
    public Single<OrderinfoBean> getorderinfo(String sessionId,String orderNo){
        // Returns the same OrderinfoBean type as getsubmitorderview and gethscsubmitorderview,
        // requested by orderNo.
        return mApi.getorderinfo(sessionId,orderNo)
                .compose(RxUtils::toSimpleSingle);
    }
    public Single<CZBDetailBean> getDetail(String sessionId,String gasId,String latitude,String longitude,String channel){
        // sessionId and gasId, then latitude before longitude, then channel last.
        return mApi.getDetail(sessionId,gasId,latitude,longitude,channel)
                .compose(RxUtils::toSimpleSingle);
    }
    //提交订单
    public Single<PayBean> getsubmitorder(String sessionId, String gasId, String gasName, String gunNo, String oilType, String oilNo, String consumePrice, String channel,String deviceId,int payType,int source,String trade_password,String order_no){
        // gasName, gunNo and oilType are Strings, while payType and source are ints, as in
        // getorderpay.
        return mApi.getsubmitorder(sessionId,gasId,gasName,gunNo,oilType,oilNo,consumePrice,channel,deviceId,payType,source,trade_password,order_no)
                .compose(RxUtils::toSimpleSingle);
    }
    public Single<MallLoginBean> gettypay(String sessionId,String gasId, String gunNo){
        // gunNo is a String here, as in getsubmitorderview and getsubmitorder.
        return mApi.gettypay(sessionId,gasId,gunNo)
                .compose(RxUtils::toSimpleSingle);
    }
    //关闭订单
    public Single<VerifyCodeBean> getcloseorder(String sessionId, String orderNo){
        // Takes the same (sessionId, orderNo) pair as getorderinfo but reports through
        // VerifyCodeBean.
        return mApi.getcloseorder(sessionId,orderNo)
                .compose(RxUtils::toSimpleSingle);
    }
    public Single<UserVerifyBean> userVerify(String userToken){
        // getkfphone also returns UserVerifyBean, though it is sent a sessionId rather than a
        // userToken.
        return mApi.userVerify(userToken)
                .compose(RxUtils::toSimpleSingle);
    }
    //充值记录
    public Single<DetailsBean> getenergyvallog(String sessionId,int pageNow,int pageSize){
        // Paged by int pageNow and pageSize after sessionId, the same layout as getaddresslist and
        // getRecord.
        return mApi.getenergyvallog(sessionId,pageNow,pageSize)
                .compose(RxUtils::toSimpleSingle);
    }
    public Single<CouponBean> getcouponlist(String sessionId,int pageNow,int pageSize,int status){
        // status is an int here, and getorderlist also takes its flag as an int.
        return mApi.getcouponlist(sessionId,pageNow,pageSize,status)
                .compose(RxUtils::toSimpleSingle);
    }
    //获取账户余额流水明细
    public Single<WalletBean> getbalancepayments(String sessionId, int pageNow,int pageSize){
        // Same (sessionId, pageNow, pageSize) layout as getenergyvallog; returns WalletBean.
        return mApi.getbalancepayments(sessionId,pageNow,pageSize)
                .compose(RxUtils::toSimpleSingle);
    }
    //获取打赏优惠卡列表
    public Single<CardBean> getrewardmid(String sessionId, int flag,int pageNow,int pageSize){
        // flag is an int here, while most other calls take flag as a String.
        return mApi.getrewardmid(sessionId,flag,pageNow,pageSize)
                .compose(RxUtils::toSimpleSingle);
    }
    //获取支付密码是否已经设置
    public Single<NumberBean> gettradepassword(String sessionId){
        // Shares the NumberBean result type with getpassword.
        return mApi.gettradepassword(sessionId)
                .compose(RxUtils::toSimpleSingle);
    }
    //更改支付密码
    public Single<NumberBean> getpassword(String token,String password,String re_password,String phone, String code){
        // All five are Strings, so a reordering still compiles.
        return mApi.getpassword(token,password,re_password,phone,code)
                .compose(RxUtils::toSimpleSingle);
    }
    //订单发起支付
    public Single<PayBean> getorderpay(String sessionId, String orderNo, int payType, int source, String tradePassword){
        // payType and source are ints here, while gethscsubmitorder takes payType and source as
        // Strings; tradePassword is forwarded as given.
        return mApi.getorderpay(sessionId,orderNo,payType,source,tradePassword)
                .compose(RxUtils::toSimpleSingle);
    }
    //绑定加油卡信息
    public Single<VerifyCodeBean> getbindauth(String sessionId,int type,String openid,String unionid,String nickName,String city,
                                              String province,String country,String avatarUrl,String gender,String language){
        // This method only forwards the profile fields in order, after openid and unionid.
        return mApi.getbindauth(sessionId, type, openid, unionid,nickName,city,province,country,avatarUrl,gender, language)
                .compose(RxUtils::toSimpleSingle);
    }
    //解绑加油卡
    public Single<VerifyCodeBean> getunbind(String sessionId){
        // Only sessionId is sent; the outcome comes back as VerifyCodeBean.
        return mApi.getunbind(sessionId)
                .compose(RxUtils::toSimpleSingle);
    }
    //帮助列表
    public Single<HelpcenterBean> gethelplist(String sessionId, int page, int pagesize){
        // The paging parameters are named page and pagesize but are ints, just as pageNow and
        // pageSize are elsewhere.
        return mApi.gethelplist(sessionId,page,pagesize)
                .compose(RxUtils::toSimpleSingle);
    }
    //帮助详情
    public Single<HelpdetailsBean> gethelpinfo(String sessionId, String id){
        // id is a String; getagreement below uses the same (sessionId, id) shape with a different
        // result type.
        return mApi.gethelpinfo(sessionId,id)
                .compose(RxUtils::toSimpleSingle);
    }
    //获取关于我们,用户协议
    public Single<AboutBean> getagreement(String sessionId, String id){
        // id selects which text is requested; it is forwarded without checks.
        return mApi.getagreement(sessionId,id)
                .compose(RxUtils::toSimpleSingle);
    }
    //获取客服电话
    public Single<UserVerifyBean> getkfphone(String sessionId){
        // Only sessionId is sent; the result type UserVerifyBean is shared with userVerify.
        return mApi.getkfphone(sessionId)
                .compose(RxUtils::toSimpleSingle);
    }
    //我的友站
    public Single<MyYZBean> getpromotershoper(String sessionId,int pageNow,int pageSize,String type,String latitude,String longitude,String channel,String flag){
        // type, latitude, longitude, channel and flag are all Strings in this exact order.
        return mApi.getpromotershoper(sessionId, pageNow, pageSize, type,latitude,longitude,channel,flag)
                .compose(RxUtils::toSimpleSingle);
    }
    public Single<FlowDetailBean> getFlowDetail(String sessionId, int pageNow, int pageSize, String channel, String flag){
        // channel and flag follow the int paging values, the same tail order as getpromotershoper.
        return mApi.getFlowDetail(sessionId, pageNow,pageSize,channel,flag)
                .compose(RxUtils::toSimpleSingle);
    }
    //记录明细
    public Single<RecordBean> getRecord(String sessionId,int pageNow,int pageSize){
        // Same (sessionId, pageNow, pageSize) layout as the other paged list calls.
        return mApi.getRecord(sessionId,pageNow,pageSize)
                .compose(RxUtils::toSimpleSingle);
    }
    //记录管理提交接口
    public Single<VerifyCodeBean> getRecordmanage(String sessionId,int type,String account,String ac_name,String price){
        // type is an int, while account, ac_name and price are Strings, so the amount
        // formatting is the caller's.
        return mApi.getRecordmanage(sessionId,type, account, ac_name,price)
                .compose(RxUtils::toSimpleSingle);
    }
    //获取收益信息
    public Single<InfoBean> getincomeinfo(String sessionId){
        // Takes only sessionId and returns InfoBean.
        return mApi.getincomeinfo(sessionId)
                .compose(RxUtils::toSimpleSingle);
    }
    //根据订单号获取订单信息
    public Single<PaystatusBean> getordernoinfo(String sessionId, String orderNo){
        // Returns PaystatusBean, while getorderinfo takes the same (sessionId, orderNo) pair but
        // returns OrderinfoBean.
        return mApi.getordernoinfo(sessionId,orderNo)
                .compose(RxUtils::toSimpleSingle);
    }
    public Single<VerifyCodeBean> getcbindlast(String sessionId, int cshare_id){
        // cshare_id is an int, unlike the String identifiers most other calls take.
        return mApi.getcbindlast(sessionId,cshare_id)
                .compose(RxUtils::toSimpleSingle);
    }
    public Single<VerifyCodeBean> getunbindcshare(String sessionId){
        // Only sessionId is sent; no identifier names what is unbound.
        return mApi.getunbindcshare(sessionId)
                .compose(RxUtils::toSimpleSingle);
    }
    public Single<VerifyCodeBean> getcexchange(String sessionId ,String balance){
        // balance is a String, so how the amount is formatted is up to the caller.
        return mApi.getcexchange(sessionId,balance)
                .compose(RxUtils::toSimpleSingle);
    }
    //查询绑定者信息
    public Single<ExchangeBean> getcbindinfo(String sessionId,int page,int pagesize){
        // The page argument is named page here rather than pageNow.
        return mApi.getcbindinfo(sessionId,page,pagesize)
                .compose(RxUtils::toSimpleSingle);
    }
    //获取版本信息
    public Single<VersionBean> getversion(String VerNo, String appType){
        // No session value is sent; only VerNo and appType.
        return mApi.getversion(VerNo,appType)
                .compose(RxUtils::toSimpleSingle);
    }
    public Single<DetailBean> getshopinfo(String latitude,String longitude,String hscid){
        // latitude first, then longitude, then hscid; no session or token is sent.
        return mApi.getshopinfo(latitude,longitude,hscid)
                .compose(RxUtils::toSimpleSingle);
    }
    //获取油站信息/列表
    public Single<ShopBean> getshop(String sessionId,String flag){
        // flag is forwarded as a String after sessionId.
        return mApi.getshop(sessionId,flag)
                .compose(RxUtils::toSimpleSingle);
    }
    //查询对账list接口
    public Single<CheckBean> getshoporderlist(String sessionId,String flag,int pageNow,int pageSize){
        // flag comes before the paging values, unlike most paged calls, where paging
        // follows sessionId directly.
        return mApi.getshoporderlist(sessionId,flag,pageNow,pageSize)
                .compose(RxUtils::toSimpleSingle);
    }
    //获取对账单信息
    public  Single<CheckorderinfoBean> getcheckorderinfo(String sessionId,String order_id){
        // order_id is a String and is forwarded unchanged.
        return mApi.getcheckorderinfo(sessionId,order_id)
                .compose(RxUtils::toSimpleSingle);
    }
    //服务分类一级列表
    public Single<MyservicetitleBean> getscreenlist(String sessionId,String flag){
        // Same (sessionId, flag) shape as getservicelist; only the ReaderApi method and the result
        // type differ.
        return mApi.getscreenlist(sessionId,flag)
                .compose(RxUtils::toSimpleSingle);
    }
    //服务分类二级列表
    public Single<ServicetitleBean> getservicelist(String sessionId,String flag){
        // Same shape as getscreenlist; returns ServicetitleBean.
        return mApi.getservicelist(sessionId,flag)
                .compose(RxUtils::toSimpleSingle);
    }
    //获取我的服务
    public Single<MyserviceBean> getserver(String sessionId,int type, int pageNow, int pageSize){
        // type is an int and comes before the int paging values, so three ints sit in a row and a
        // swap among them still compiles.
        return mApi.getserver(sessionId,type,pageNow,pageSize)
                .compose(RxUtils::toSimpleSingle);
    }
    //获取服务详情
    public Single<ServiceinfoBean> getserverinfo(String sessionId,String serviceId){
        // serviceId is a String identifier forwarded as given.
        return mApi.getserverinfo(sessionId,serviceId)
                .compose(RxUtils::toSimpleSingle);
    }
    //上传服务订单图片
    public Single<PhotoBean> getupload(String sessionId,String app,String file){
        // app sits between sessionId and file, the same position as in getheadimg.
        return mApi.getupload(sessionId,app,file)
                .compose(RxUtils::toSimpleSingle);
    }
    //添加服务信息
    public Single<VerifyCodeBean> getserveradd(String sessionId, String name, String old_price, String price, String user_price,String discount,String details,String businessitem_id,String goodsid ,String imgdetails){
        // Ten Strings; old_price, price, user_price and discount are all Strings, so numeric
        // formatting is left to the caller, and getprice below takes old_price and discount in the
        // same form.
        return mApi.getserveradd(sessionId,name,old_price,price,user_price,discount,details,businessitem_id,goodsid,imgdetails)
                .compose(RxUtils::toSimpleSingle);
    }
    //获取价格
    public Single<PriceBean> getprice(String sessionId, String old_price, String discount){
        // old_price and discount are sent as Strings and the PriceBean is returned as received; no
        // arithmetic is done here.
        return mApi.getprice(sessionId,old_price,discount)
                .compose(RxUtils::toSimpleSingle);
    }
    //获取核销码
    public Single<VerifyCodeBean> getwriteoff(String sessionId, String order_id){
        // order_id is forwarded as a String; the result comes back as VerifyCodeBean.
        return mApi.getwriteoff(sessionId,order_id)
                .compose(RxUtils::toSimpleSingle);
    }
    //服务历史
    public Single<CarserviceBean> getcarservice(String sessionId, String distance, String latitude, String longitude,int page,int pagesize,String selset,String type,String name){
        // Nine-argument form. The overload below adds countyCode, and each calls its own matching
        // mApi.getcarservice overload.
        return mApi.getcarservice(sessionId,distance,latitude,longitude,page,pagesize,selset,type,name)
                .compose(RxUtils::toSimpleSingle);
    }
    //服务历史
    public Single<CarserviceBean> getcarservice(String sessionId, String distance, String latitude, String longitude,int page,int pagesize,String selset,String type,String name,String countyCode){
        // Same as the nine-argument getcarservice plus countyCode.
        return mApi.getcarservice(sessionId,distance,latitude,longitude,page,pagesize,selset,type,name,countyCode)
                .compose(RxUtils::toSimpleSingle);
    }
    //服务订单信息
    public Single<OrderinfoBean> gethscsubmitorderview(String sessionId,String type,String price,String hscid ,String serviceId){
        // type and price are Strings here, and hscid precedes serviceId.
        return mApi.gethscsubmitorderview(sessionId, type, price, hscid, serviceId)
                .compose(RxUtils::toSimpleSingle);
    }
    //服务订单提交
    public Single<PayBean> gethscsubmitorder(String sessionId,String hscid, String order_no, String oldPrice, String payType, String goods_id, String source,String paypassword,String trade_password,String orderId){
        // goods_id and orderId are both forwarded as Strings. Keep them in this order, since they
        // sit around source, paypassword and trade_password.
        return mApi.gethscsubmitorder(sessionId, hscid, order_no, oldPrice, payType, goods_id, source, paypassword, trade_password, orderId)
                .compose(RxUtils::toSimpleSingle);
    }
    // 对公账户信息
    public Single<CompanycountyBean> getcompanycounty(String county_code) {
        // county_code is the only argument; no session or token is sent.
        return mApi.getcompanycounty(county_code)
                .compose(RxUtils::toSimpleSingle);
    }
    //我分享的收益
    public Single<ShareBean> getmyshare(String sessionId){
        // Only sessionId is sent; returns ShareBean.
        return mApi.getmyshare(sessionId)
                .compose(RxUtils::toSimpleSingle);
    }
    //我的粉丝列表
    public Single<FansBean> getmyfensi(String sessionId,int pageNow,int pageSize){
        // Same (sessionId, pageNow, pageSize) layout as the other paged lists.
        return mApi.getmyfensi(sessionId,pageNow,pageSize)
                .compose(RxUtils::toSimpleSingle);
    }
    //打赏详情
    public Single<EnvelopedetailsBean> getrewardinfo(String sessionId,String id,int pageNow,int pageSize){
        // id comes before the int paging values.
        return mApi.getrewardinfo(sessionId,id,pageNow,pageSize)
                .compose(RxUtils::toSimpleSingle);
    }
    //提现记录
    public Single<WithdrawalrecordBean> gettixianlist(String sessionId,int pageNow,int pageSize){
        // Paged by int pageNow and pageSize; returns WithdrawalrecordBean.
        return mApi.gettixianlist(sessionId,pageNow,pageSize)
                .compose(RxUtils::toSimpleSingle);
    }

    //提现
    public Single <VerifyCodeBean> gettixian(String sessionId, String account, String ac_name, String price,String rewards){
        // price and rewards are Strings. Amount formatting and checks are left to the caller.
        return mApi.gettixian(sessionId,account,ac_name,price,rewards)
                .compose(RxUtils::toSimpleSingle);
    }

    /**
     * userToken, encode and step are forwarded as given.
     */
    public Single<DeterminebindBean>  getappbuild(String userToken,String encode,String step) {
        return mApi.getappbuild(userToken,encode,step)
                .compose(RxUtils::toSimpleSingle);
    }

    //优惠券
    public Single<DiscountinfoBean> getdiscountinfo(String sessionId,String flag,String type) {
        // flag and type are forwarded as Strings after sessionId.
        return mApi.getdiscountinfo(sessionId,flag,type)
                .compose(RxUtils::toSimpleSingle);
    }

    //流量提交记录列表
    public Single<FlowingdetailsBean> getshoperflow(String sessionId, int pageNow, int pageSize, int flag) {
        // flag comes last here, after the paging values.
        return mApi.getshoperflow(sessionId,pageNow,pageSize,flag)
                .compose(RxUtils::toSimpleSingle);
    }

    //获取流量详情
    public Single<DeviceorderBean> getflowinfo (String sessionId, String order_no) {
        // Takes the same (sessionId, order_no) pair as getsubflowinfo and returns the same
        // DeviceorderBean type; only the ReaderApi method differs.
        return mApi.getflowinfo(sessionId,order_no)
                .compose(RxUtils::toSimpleSingle);
    }
    //提交流量
    public Single<DeviceorderBean> getsubflowinfo(String sessionId, String order_no) {
        // Same arguments and result type as getflowinfo, sent to a different ReaderApi method.
        return mApi.getsubflowinfo(sessionId,order_no)
                .compose(RxUtils::toSimpleSingle);
    }

    public Single<DeviceBean> getdevice(String sessionId, int pageNow, int pageSize, int sort, int oilTypeid, String oilNo) {
        // sort and oilTypeid are ints following the paging ints. oilNo is a String and is
        // forwarded even when empty.
        return mApi.getdevice(sessionId,pageNow,pageSize,sort,oilTypeid,oilNo)
                .compose(RxUtils::toSimpleSingle);
    }
    public Single<DevicesearchBean> getdevicesearchs(String sessionId, String flag) {
        // flag is a String here, while getshoperflow takes its flag as an int.
        return mApi.getdevicesearchs(sessionId,flag)
                .compose(RxUtils::toSimpleSingle);
    }
    //开通设备
    public Single<VerifyCodeBean> getopendev (String sessionId, int device_id,int status){
        // device_id and status are both ints, so passing them in the wrong order still compiles.
        return mApi.getopendev(sessionId,device_id,status)
                .compose(RxUtils::toSimpleSingle);
    }
    public Single<AdddeviceBean> getdevsave (String sessionId,int device_id){
        // device_id is an int here, matching getopendev.
        return mApi.getdevsave(sessionId,device_id)
                .compose(RxUtils::toSimpleSingle);
    }

    public Single<ShoperinfoBean> getshoperinfo (String sessionId,String priceGun) {
        // priceGun is a String, as in getshoperdevsave.
        return mApi.getshoperinfo(sessionId,priceGun)
                .compose(RxUtils::toSimpleSingle);
    }
    //提交
    public Single<VerifyCodeBean> getshoperdevsave (String sessionId, int device_id,String device_name,String oilType,String oilNo,String oilNoId,String priceGun,String priceOfficial){
        // device_id is an int. The device name, oil and price values that follow are all Strings
        // in a fixed order.
        return mApi.getshoperdevsave(sessionId,device_id,device_name,oilType,oilNo,oilNoId,priceGun,priceOfficial)
                .compose(RxUtils::toSimpleSingle);
    }
    public Single<FlowingBean> getsubflow (String sessionId, int pageNow, int pageSize, String order_no, int status, String startdate, String overdate,String searchkey) {
        // status is an int here. startdate and overdate are Strings, so the date format is the
        // caller's.
        return mApi.getsubflow(sessionId,pageNow,pageSize,order_no,status,startdate,overdate,searchkey)
                .compose(RxUtils::toSimpleSingle);
    }
    //设备命名添加接口
    public Single<VerifyCodeBean> getsavename(String sessionId,String realname){
        // realname is the only value sent besides sessionId.
        return mApi.getsavename(sessionId,realname)
                .compose(RxUtils::toSimpleSingle);
    }

    //查询单条地址信息接口
    public Single<AddressInfoBean> getaddressinfo(String sessionId,String addressId){
        // addressId is a String; geteditaddress and getdeladdress take the same identifier.
        return mApi.getaddressinfo(sessionId,addressId)
                .compose(RxUtils::toSimpleSingle);
    }
    //地址编辑接口
    public Single<VerifyCodeBean> geteditaddress(String sessionId, String addressId, String name, String mobile, String province_name, String city_name, String county_name, String detailAddress, String defaultString){
        // defaultString is forwarded last, after detailAddress.
        return mApi.geteditaddress(sessionId,addressId,name,mobile,province_name,city_name,county_name,detailAddress,defaultString)
                .compose(RxUtils::toSimpleSingle);
    }
    //删除地址接口
    public Single<VerifyCodeBean> getdeladdress(String sessionId,String addressId){
        // Takes the same (sessionId, addressId) pair as getaddressinfo but reports through
        // VerifyCodeBean.
        return mApi.getdeladdress(sessionId,addressId)
                .compose(RxUtils::toSimpleSingle);
    }

    //============积分商城接口===========
    //我的会员积分
    public Single<IntegralBean> getmemberintegral(String sessionId,int pageNow,int pageSize,String flag,String integral){
        // flag and integral follow the paging ints.
        return mApi.getmemberintegral(sessionId,pageNow,pageSize,flag,integral)
                .compose(RxUtils::toSimpleSingle);
    }
    //商品列表
    public Single<IntegralexchangeBean> getgoods(String sessionId,int pageNow,int pageSize,String typeId,String numberSort,String integralSort) {
        // typeId, numberSort and integralSort are Strings placed after the int paging values.
        return mApi.getgoods(sessionId,pageNow,pageSize,typeId,numberSort,integralSort)
                .compose(RxUtils::toSimpleSingle);
    }
    //订单记录
    public Single<ExchangerecordsBean> getorderlist(String sessionId,int pageNow,int pageSize){
        // Three-argument getorderlist returning ExchangerecordsBean; the five-argument form above
        // returns OrderBean, and each calls its own mApi.getorderlist overload.
        return mApi.getorderlist(sessionId,pageNow,pageSize)
                .compose(RxUtils::toSimpleSingle);
    }
    //商品详情
    public Single<CommoditydetailsBean> getgoodsinfo(String sessionId,String goodsId){
        // goodsId is forwarded as a String.
        return mApi.getgoodsinfo(sessionId,goodsId)
                .compose(RxUtils::toSimpleSingle);
    }
    //商品下单
    public Single<CommodityOrderBean> getmallview(String sessionId,String flag,String goodsId,String addressId){
        // flag comes before goodsId and addressId, all Strings.
        return mApi.getmallview(sessionId,flag,goodsId,addressId)
                .compose(RxUtils::toSimpleSingle);
    }
    //会员权益接口
    public Single<MemberpackageBean> getvipview(String sessionId){
        // Only sessionId is sent; returns MemberpackageBean.
        return mApi.getvipview(sessionId)
                .compose(RxUtils::toSimpleSingle);
    }

    public Single<StartBean> getappstart(){
        // Takes no arguments; returns StartBean.
        return mApi.getappstart()
                .compose(RxUtils::toSimpleSingle);
    }
    //获取商城登录Token
    public Single<MallLoginBean> getmalllogin(String userToken){
        // Needs only userToken. The returned MallLoginBean is the same type
        // gettypay returns.
        return mApi.getmalllogin(userToken)
                .compose(RxUtils::toSimpleSingle);
    }
}
