/*
 * Runs a form for applying as a promoter. The user picks an institution in one of three ways: a
 * search screen, a QR scan, or a paged dialog. They also attach four photos (ID front, ID back,
 * hand-held ID and bank card) and type name, ID number, ID validity and bank details before
 * submitting through the presenter. On start, processLogic asks the presenter for saved data, and
 * showPromoterMsg prefills the fields and marks prefilled photo slots as present. Each photo goes
 * through a permission request, the Matisse picker, Luban compression and a multipart upload in
 * post_file, whose JSON reply can fill fields from recognised text and decides whether the slot
 * counts as filled. The isNull flags, the company_id/shoper_id pair and Bankid are shared state
 * read at submit time, and imgPos must be set before the picker opens so the result lands in the
 * right slot.
 */
package com.galnevik.zhongzhanenergy.activity;

import com.galnevik.zhongzhanenergy.remote.ReaderHelper;
import android.Manifest;
import android.annotation.SuppressLint;
import android.app.Dialog;
import android.content.ContentResolver;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import android.text.TextUtils;
import android.util.Base64;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.tbruyelle.rxpermissions2.RxPermissions;
import com.zhihu.matisse.Matisse;
import com.zhihu.matisse.MimeType;
import com.zhihu.matisse.filter.Filter;
import com.zhihu.matisse.internal.entity.CaptureStrategy;
import com.zhihu.matisse.internal.entity.IncapableCause;
import com.zhihu.matisse.internal.entity.Item;
import com.galnevik.zhongzhanenergy.R;
import com.galnevik.zhongzhanenergy.adapter.BankListAdapter;
import com.galnevik.zhongzhanenergy.adapter.SearchResultAdapter;
import com.galnevik.zhongzhanenergy.base.BaseMVPActivity;
import com.galnevik.zhongzhanenergy.bean.BankCardBean;
import com.galnevik.zhongzhanenergy.bean.BankMsgBean;
import com.galnevik.zhongzhanenergy.bean.CompanyBean;
import com.galnevik.zhongzhanenergy.bean.IDCardBgBean;
import com.galnevik.zhongzhanenergy.bean.IDCardUpBean;
import com.galnevik.zhongzhanenergy.bean.MessageBean;
import com.galnevik.zhongzhanenergy.bean.PicUploadBean;
import com.galnevik.zhongzhanenergy.bean.PromoterApplicationBean;
import com.galnevik.zhongzhanenergy.bean.PromoterMsgBean;
import com.galnevik.zhongzhanenergy.bean.ScanBean;
import com.galnevik.zhongzhanenergy.contact.TGYContract;
import com.galnevik.zhongzhanenergy.presenter.TGYPresenter;
import com.galnevik.zhongzhanenergy.util.GlideLoadEngine;
import com.galnevik.zhongzhanenergy.util.GlideUtils;
import com.galnevik.zhongzhanenergy.util.JsonUtil;
import com.galnevik.zhongzhanenergy.util.SizeChangeUtil;
import com.galnevik.zhongzhanenergy.util.SpUtil;
import com.galnevik.zhongzhanenergy.util.ToastUtil;
import com.galnevik.zhongzhanenergy.util.UIUtils;
import com.galnevik.zhongzhanenergy.widget.HeaderFooterRecyclerView;
import com.galnevik.zhongzhanenergy.widget.LoadingDialog;
import com.galnevik.zhongzhanenergy.widget.TitleCallBackListener;
import com.galnevik.zhongzhanenergy.widget.TitleView;
import com.galnevik.zhongzhanenergy.widget.common.CommonRecyclerViewAdapter;

import io.reactivex.functions.Consumer;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.TimeUnit;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

import top.zibin.luban.CompressionPredicate;
import top.zibin.luban.Luban;
import top.zibin.luban.OnCompressListener;

/**
 * 入驻推广员
 */
public class TGYActivity extends BaseMVPActivity<TGYPresenter> implements TGYContract.View {



    private TitleView mTitle;//标题
    /**
     * Its text doubles as selection state: submit treats an empty text or the placeholder "请选择" as
     * no institution chosen, whatever company_id or shoper_id hold.
     */
    private TextView mType;//选择或扫码（未选择为选择值，选择完成后展示所属的名字）
    private EditText mBankTV;//银行卡户名（需手动输入）
    private EditText mBankApartTV;//银行卡号（需手动输入）
    private EditText mBankNameTV;//选择的所属机构对应的银行名称（需手动输入）
    private TextView mPostBtn;//提交按钮
    private ImageView mScanIV;//扫一扫按钮
    private ImageView mIdCardZMIV;//选择身份证正面
    private ImageView mIdCardFMIV;//选择身份证反面
    private ImageView mIdCardSCIV;//选择身份证手持
    private ImageView mBankCardIV;//选择银行卡
    private EditText mNameET;//身份证号姓名（需手动输入）
    private EditText mNoET;//身份证号（需手动输入）
    /**
     * Holds the ID validity text despite its name. showPromoterMsg and a recognised ID-back upload
     * write into it, and submit sends it as the sixth presenter argument.
     */
    private EditText mTelET;//身份证有效期（需手动输入）
    private TextView mReselectBtn;//重新选择按钮
    private HeaderFooterRecyclerView mBankListRV;//搜索出的银行列表
    private CardView mCardLayout;//银行列表圆角

    /**
     * Set by a search-screen result or a dialog item click, then copied into mType.
     */
    private String mSearchTitle;//搜索结果名称
    private String mId;

    private SearchResultAdapter searchResultAdapter;//搜索结果名称适配器
    private BankListAdapter bankListAdapter;//搜索结果银行列表适配器
    /**
     * Built once in initCityChooseDialog. showCompany calls show on it after every delivered page,
     * so the first page of results opens it.
     */
    private Dialog mApartChooseDilog;//机构列表展示dialog
    private TextView mChooseApartTV;
    private ImageView mCloseImg;
    private HeaderFooterRecyclerView mApartRV;
    private SmartRefreshLayout mRefresh;
    /**
     * Assigned only when the stored token is non-empty, so it stays null otherwise. Only the
     * dialog's load-more request uses it; uploads and submit read the token from SpUtil each time.
     */
    private String userToken;//用户token

    //request code
    private final int REQUEST_CODE_CHOOSE_PHOTO_ALBUM = 1;//相册
    private final int REQUEST_CODE_SCAN = 2;//扫描
    private final int REQUEST_CODE_SEARCH = 3;//搜索结果

    /**
     * Joined with PHOTO_DIR_NAME under the external storage root to form the folder Luban writes
     * compressed images into.
     */
    public static final String SD_APP_DIR_NAME = "com.galnevik.zhongzhanenergy";
    public static final String PHOTO_DIR_NAME = "photo";

    /**
     * Each photo click writes this before requesting permissions, and the compression callback
     * reads it after the picker returns. It picks both the preview view and the pos passed to
     * post_file, so tapping another slot while a pick is in progress redirects that result.
     */
    private int imgPos = 0;//选择的图片：0身份证正面、1身份证反面、2手持身份证、3银行卡
    /**
     * Every selection path that sets one of these two ids clears the other, so after a choice at
     * most one is non-empty. Both start empty and both are sent on submit.
     */
    private String company_id = "";//所属机构id
    private String shoper_id = "";//所属商户id

    private String Bankid;//搜索银行列表后返回的id不是上一个接口的id，所以单独定义一个id最终传的是定义的这个值

    /**
     * True means the slot has no accepted photo. A pick or a prefilled URL sets it false; a failed
     * or unrecognised upload sets it back to true. Submit requires all four to be false, checked
     * from 1 to 4.
     */
    private boolean isNull1 = true;//判断图片为null情况
    private boolean isNull2 = true;
    private boolean isNull3 = true;
    private boolean isNull4 = true;

    private List<BankMsgBean.DataBean> list = new ArrayList<>();

    /**
     * Accumulates company pages across load-more calls. Only a showCompany call with isFresh true
     * clears it.
     */
    private List<CompanyBean.DataBean> mDatas = new ArrayList<>();
    /**
     * Starts at 1 and goes up by one after each delivered page, so it always names the next page
     * to request.
     */
    private int mPageNum = 1;//页码

    /**
     * Shown when an upload starts; each outcome path of post_file dismisses it.
     */
    private LoadingDialog loadingDialog;

    private PromoterMsgBean promoterMsgBean;//返显页面数据

    @Override
    protected int getLayoutId() {
        return R.layout.activity_tuiguanyuan;
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    /**
     * Supplies the presenter instance that the handlers below reach through mPresenter.
     */
    @Override
    protected TGYPresenter bindPresenter() {
        return new TGYPresenter();
    }

    @Override
    public void showCompany(CompanyBean bean, boolean isFresh) {
        //是否是下拉刷新操作
        if (isFresh) {
            mDatas.clear();
        }
        // Ends the footer's loading state started by onLoadMore before the new rows are added.
        mRefresh.finishLoadMore();
        mDatas.addAll(bean.getData());
        //判断是否能加载更多
        if (mPageNum >= bean.getPage_count()) {
            //没有更多数据了
            mRefresh.setEnableLoadMore(false);
        } else {
            mRefresh.setEnableLoadMore(true);
        }
        // Hands the adapter the whole accumulated list, not just the new page.
        searchResultAdapter.setList(mDatas);
        mApartChooseDilog.show();
        mPageNum++;
    }

    @Override
    public void showUpLoadPic(PicUploadBean bean) {
    }

    @Override
    public void showPromoterApplication(PromoterApplicationBean bean) {
        //提交成功
        ToastUtil.showShortToast(bean.getMessage());
        Intent intent = new Intent(this, StatusActivity.class);
        intent.putExtra("status", 1);
        startActivity(intent);
        finish();
    }

    @Override
    public void showBankList(BankMsgBean bankMsgBean) {
        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        bankListAdapter = new BankListAdapter(bankMsgBean.getData(), this);
        mBankListRV.setLayoutManager(layoutManager);
        mBankListRV.setAdapter(bankListAdapter);
        mCardLayout.setVisibility(View.VISIBLE);

        bankListAdapter.setOnItemClickListener(new CommonRecyclerViewAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                // Reads from the captured bankMsgBean, so the row tapped always refers to the list
                // this adapter was built from.
                mBankNameTV.setText(bankMsgBean.getData().get(position).getName());
                mBankNameTV.setTextColor(getResources().getColor(R.color.color_333333));
                Bankid = bankMsgBean.getData().get(position).getId();
                mId = bankMsgBean.getData().get(position).getBid();
                mCardLayout.setVisibility(View.GONE);
            }
        });
    }

    @Override
    public void showPromoterMsg(PromoterMsgBean promoterMsgBean) {
        this.promoterMsgBean = promoterMsgBean;

        if (!"".equals(promoterMsgBean.getData().getId_name())){
            //有姓名显示
            mNameET.setText(promoterMsgBean.getData().getId_name());
        }

        if (!"".equals(promoterMsgBean.getData().getId_num())){
            //有身份证号显示
            mNoET.setText(promoterMsgBean.getData().getId_num());
        }

        if (!"".equals(promoterMsgBean.getData().getId_validity())){
            //有截至日期显示
            mTelET.setText(promoterMsgBean.getData().getId_validity());
        }

        if (!"".equals(promoterMsgBean.getData().getAccount_name())){
            //有银行姓名显示
            mBankTV.setText(promoterMsgBean.getData().getAccount_name());
        }

        if (!"".equals(promoterMsgBean.getData().getBank_name())){
            //有银行名称显示
            mBankNameTV.setText(promoterMsgBean.getData().getBank_name());
        }

        if (!"".equals(promoterMsgBean.getData().getId_bank_num())){
            //有银行卡号显示
            mBankApartTV.setText(promoterMsgBean.getData().getId_bank_num());
        }

        //机构名字
        if (!"".equals(promoterMsgBean.getData().getCompany_name())&&!"未知".equals(promoterMsgBean.getData().getCompany_name())){
            mType.setText(promoterMsgBean.getData().getCompany_name());
        }

        // A type of "company" routes the saved id into company_id. Any other type, including null,
        // routes it into shoper_id. In both branches the other id is cleared only when the saved
        // id is non-empty.
        if ("company".equals(promoterMsgBean.getData().getType())) {
            //机构类型
            if (!promoterMsgBean.getData().getCompany_id().equals("")) {
                shoper_id = "";
                company_id = promoterMsgBean.getData().getCompany_id();
            }
        } else {
            if (!"".equals(promoterMsgBean.getData().getCompany_id())) {
                company_id = "";
                shoper_id = promoterMsgBean.getData().getCompany_id();
            }
        }

        //银行id
        if (!"".equals(promoterMsgBean.getData().getBankId())){
            Bankid = promoterMsgBean.getData().getBankId();
        }

        //身份证正面
        if (!"".equals(promoterMsgBean.getData().getId_front())) {
            isNull1 = false;
            mIdCardZMIV.setImageResource(0);
            GlideUtils.loadImage(this, promoterMsgBean.getData().getId_front(), mIdCardZMIV);
        }

        //身份证背面
        if (!"".equals(promoterMsgBean.getData().getId_back())) {
            isNull2 = false;
            mIdCardFMIV.setImageResource(0);
            GlideUtils.loadImage(this, promoterMsgBean.getData().getId_back(), mIdCardFMIV);
        }

        //身份证手持
        if (!"".equals(promoterMsgBean.getData().getId_hold())) {
            isNull3 = false;
            mIdCardSCIV.setImageResource(0);
            GlideUtils.loadImage(this, promoterMsgBean.getData().getId_hold(), mIdCardSCIV);
        }

        //银行卡
        if (!"".equals(promoterMsgBean.getData().getAccount_front())) {
            isNull4 = false;
            mBankCardIV.setImageResource(0);
            GlideUtils.loadImage(this, promoterMsgBean.getData().getAccount_front(), mBankCardIV);
        }
    }

    @Override
    public void showScanResult(ScanBean bean) {
        if ("shoper".equals(bean.getData().getType())) {
            //个人
            mType.setText(bean.getData().getTitle());
            company_id = "";
            shoper_id = bean.getData().getId();
        } else {
            mType.setText(bean.getData().getTitle());
            shoper_id = "";
            company_id = bean.getData().getId();
        }
        mType.setTextColor(getResources().getColor(R.color.color_333333));
        mType.setCompoundDrawables(null, null, null, null);
        mScanIV.setVisibility(View.GONE);
        mReselectBtn.setVisibility(View.VISIBLE);
    }

    @Override
    public void error(String errorMsg) {
        ToastUtil.showShortToast(errorMsg);
    }

    @Override
    public void complete() {
    }

    @Override
    public void showError(String msg) {
    }

    @Override
    protected void initWidget() {
        super.initWidget();
        mTitle = findViewById(R.id.tgy_titleview);
        mType = findViewById(R.id.tgy_jigou);
        mBankTV = findViewById(R.id.tgy_bank);
        mBankApartTV = findViewById(R.id.tgy_bankapart);
        mBankNameTV = findViewById(R.id.tgy_bankname);
        mPostBtn = findViewById(R.id.tgy_postbtn);
        mScanIV = findViewById(R.id.tgy_scan);
        mIdCardZMIV = findViewById(R.id.tgy_title1_sfz_zm);
        mIdCardFMIV = findViewById(R.id.tgy_title1_sfz_fm);
        mIdCardSCIV = findViewById(R.id.tgy_title1_sfz_sc);
        mBankCardIV = findViewById(R.id.tgy_bankcard);
        mNameET = findViewById(R.id.tgy_name);
        mNoET = findViewById(R.id.tgy_idnum);
        mTelET = findViewById(R.id.tgy_time);
        mReselectBtn = findViewById(R.id.tgy_reselect);
        mBankListRV = findViewById(R.id.tgy_banklist);
        mCardLayout = findViewById(R.id.tgy_card);
    }

    @Override
    protected void initClick() {
        super.initClick();
        mTitle.setCallback(new TitleCallBackListener() {
            @Override
            public void onImageViewLeftClick(View view) {
                super.onImageViewLeftClick(view);
                finish();
            }
        });

        // Type 0 makes initPermission open the scanner once permissions are granted; its reply
        // arrives under REQUEST_CODE_SCAN.
        mScanIV.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //扫一扫
                initPermission(0);
            }
        });

        mType.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // Opens the search screen with type "0"; the chosen title and id come back under
                // REQUEST_CODE_SEARCH.
                startActivityForResult(new Intent(TGYActivity.this, SearchmechanismActivity.class).putExtra("type", "0"), REQUEST_CODE_SEARCH);
            }
        });

        mReselectBtn.setOnClickListener(new View.OnClickListener() {
            // Restores the placeholder text, grey colour and arrow, and swaps the buttons back.
            // company_id and shoper_id keep their old values, but the placeholder text alone makes
            // submit refuse until a new choice replaces it.
            @Override
            public void onClick(View v) {
                mType.setText("请选择");
                mType.setTextColor(getResources().getColor(R.color.color_999999));
                mType.setCompoundDrawables(null, null, getResources().getDrawable(R.drawable.icon_more), null);
                mScanIV.setVisibility(View.VISIBLE);
                mReselectBtn.setVisibility(View.GONE);
            }
        });

        mPostBtn.setOnClickListener(new View.OnClickListener() {
            // Validates in a fixed order and stops at the first failure with a toast: institution,
            // ID front, ID back, hand-held ID, bank card, then name. Of the typed fields only the
            // name is checked. ID number, validity and card number are sent untrimmed, while the
            // account name is trimmed.
            @Override
            public void onClick(View v) {
                if (!mType.getText().toString().equals("") && !mType.getText().toString().equals("请选择")) {

                    if (isNull1 == false){
                        if (isNull2 == false){
                            if (isNull3 == false){
                                if (isNull4 == false){
                                    if (!"".equals(mNameET.getText().toString())){
                                        // The token is read fresh from SpUtil here rather than
                                        // from userToken, so an empty stored token is still sent
                                        // as is.
                                        mPresenter.getPromoterApplication(company_id, shoper_id, mBankTV.getText().toString().trim(), mNameET.getText().toString(), mNoET.getText().toString(), mTelET.getText().toString(), mBankApartTV.getText().toString(), Bankid,SpUtil.getStr("USER_TOKEN"));
                                    }else {
                                        ToastUtil.showShortToast("请输入用户名");
                                    }
                                }else {
                                    ToastUtil.showShortToast("请上传银行卡正面照片");
                                }
                            }else {
                                ToastUtil.showShortToast("请上传手持身份证照片");
                            }
                        }else {
                            ToastUtil.showShortToast("请上传身份证反面照");
                        }
                    }else {
                        ToastUtil.showShortToast("请上传身份证正面照");
                    }

                } else {
                    ToastUtil.showShortToast("请选择所属机构");
                }
            }
        });

        mIdCardZMIV.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Each of the four photo views records its slot index, then goes through the same
                // permission request, which opens the picker for type 1.
                imgPos = 0;
                initPermission(1);
            }
        });

        mIdCardFMIV.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                imgPos = 1;
                initPermission(1);
            }
        });

        mIdCardSCIV.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                imgPos = 2;
                initPermission(1);
            }
        });

        mBankCardIV.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                imgPos = 3;
                initPermission(1);
            }
        });
    }

    @Override
    protected void processLogic() {
        super.processLogic();
        mTitle.setTitle("信息录入");
        mTitle.setTitleColor(UIUtils.getColor(R.color.color_333333));
        mTitle.setTextStyleBold(true);
        mTitle.setTextSize(15);
        initCityChooseDialog();

        if (!SpUtil.getStr("USER_TOKEN").equals("")) {
            userToken = SpUtil.getStr("USER_TOKEN");
        }

        loadingDialog = new LoadingDialog(this);

        //返显数据获取
        mPresenter.getPromoterMsg(SpUtil.getStr("USER_TOKEN"));
    }

    @SuppressLint("CheckResult")
    private void initPermission(final int type) {
        RxPermissions rxPermissions = new RxPermissions(this);
        rxPermissions.request(Manifest.permission.CAMERA, Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE)
                .subscribe(new Consumer<Boolean>() {
                    @Override
                    public void accept(Boolean granted) throws Exception {
                        if (granted) {
                            //同意权限时
                            if (type == 0) {
                                Intent intent = new Intent(TGYActivity.this, CustomCaptureActivity.class);
                                startActivityForResult(intent, REQUEST_CODE_SCAN);
                            } else {
                                selectPic();
                            }
                        } else {
                            //拒绝权限时
                            Toast.makeText(TGYActivity.this, "未授权权限，功能不能使用", Toast.LENGTH_SHORT).show();
                        }
                    }
                });
    }

    /**
     * 选择图片
     */
    private void selectPic() {
        // Configures Matisse for a single image with in-picker camera capture. Captured photos are
        // stored through the given authority, and the result returns under
        // REQUEST_CODE_CHOOSE_PHOTO_ALBUM.
        Matisse.from(this)
                //图片
                .choose(MimeType.ofImage(), false)
                //拍照
                .capture(true)
                //拍照保存策略
                .captureStrategy(new CaptureStrategy(true, "com.galnevik.zhongzhanenergy"))
                //主题
                .theme(R.style.Matisse_Dracula)
                //是否显示数字
                .countable(true)
                //图片最大可选数量
                .maxSelectable(1)
                //过滤器
                .addFilter(new Filter() {
                    @Override
                    protected Set<MimeType> constraintTypes() {
                        //添加图片筛选类型
                        return new HashSet<MimeType>() {{
                            add(MimeType.PNG);
                        }};
                    }

                    @Override
                    public IncapableCause filter(Context context, Item item) {
                        try {
                            InputStream ins = getContentResolver().openInputStream(item.getContentUri());
                            BitmapFactory.Options options = new BitmapFactory.Options();
                            // inJustDecodeBounds makes decodeStream fill outWidth and outHeight
                            // without allocating pixel memory.
                            options.inJustDecodeBounds = true;
                            BitmapFactory.decodeStream(ins, null, options);
                            if (ins != null) {
                                ins.close();
                            }
                            int width = options.outWidth;
                            int height = options.outHeight;
                            //返回null 表示可以被删选出来
                            return null;
                        } catch (IOException e) {
                            e.printStackTrace();
                        }
                        return null;
                    }
                })
                .restrictOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT)
                .thumbnailScale(0.87f)
                //图片加载框架选择
                .imageEngine(new GlideLoadEngine())
                //请求码
                .forResult(REQUEST_CODE_CHOOSE_PHOTO_ALBUM);
    }

    /**
     * 处理选择图片、扫码和搜索机构的结果
     */
    @Override
    protected void onActivityResult(final int requestCode, int resultCode, final Intent data) {
        switch (requestCode) {
            case REQUEST_CODE_CHOOSE_PHOTO_ALBUM:
                //相册
                if (resultCode == RESULT_OK) {
                    //返回不为空
                    final Uri uri = Matisse.obtainResult(data).get(0);
                    Log.d("dsadsa", uri.toString());
                    // Luban is given a file path here, so the content URI from the picker is first
                    // turned into one by getRealFilePath.
                    String realFilePath = getRealFilePath(this, uri);
                    Luban.with(this)
                            .load(realFilePath)
                            .ignoreBy(100)
                            .setTargetDir(getImagesPath())
                            .filter(new CompressionPredicate() {
                                @Override
                                public boolean apply(String path) {
                                    return !(TextUtils.isEmpty(path) || path.toLowerCase().endsWith(".gif"));
                                }
                            })
                            .setCompressListener(new OnCompressListener() {
                                @Override
                                public void onStart() {
                                }

                                @Override
                                public void onSuccess(File file) {
                                    Bitmap bitmap = BitmapFactory.decodeFile(file.getPath());
                                    //压缩成base64
                                    String encodedImage = "data:image/jpeg;base64," + fileToBase64(file);

                                    switch (imgPos) {
                                        case 0:
                                            isNull1 = false;
                                            //身份证正面（选择）
                                            loadingDialog.show();
                                            // setBackgroundResource(0) removes the placeholder
                                            // background so only the chosen bitmap shows.
                                            mIdCardZMIV.setBackgroundResource(0);
                                            mIdCardZMIV.setImageBitmap(bitmap);

                                            Map<String, String> params1 = new HashMap<String, String>();
                                            // The "ix" and "title" values differ per slot and are
                                            // sent to the server exactly as written here.
                                            params1.put("ix", "1");
                                            params1.put("userToken", SpUtil.getStr("USER_TOKEN"));
                                            params1.put("title", "身份证正面");
                                            post_file(params1, file, 0);
                                            break;
                                        case 1:
                                            isNull2 = false;
                                            //身份证反面（选择）
                                            loadingDialog.show();
                                            mIdCardFMIV.setBackgroundResource(0);
                                            mIdCardFMIV.setImageBitmap(bitmap);

                                            Map<String, String> params2 = new HashMap<String, String>();
                                            params2.put("ix", "2");
                                            params2.put("userToken", SpUtil.getStr("USER_TOKEN"));
                                            params2.put("title", "身份证反面");
                                            post_file(params2, file, 1);
                                            break;
                                        case 2:
                                            isNull3 = false;
                                            //手持身份证（选择）
                                            loadingDialog.show();
                                            mIdCardSCIV.setBackgroundResource(0);
                                            mIdCardSCIV.setImageBitmap(bitmap);

                                            Map<String, String> params3 = new HashMap<String, String>();
                                            params3.put("ix", "3");
                                            params3.put("userToken", SpUtil.getStr("USER_TOKEN"));
                                            params3.put("title", "手持身份证");
                                            post_file(params3, file, 2);
                                            break;
                                        case 3:
                                            isNull4 = false;
                                            //银行卡正面（选择）
                                            loadingDialog.show();
                                            mBankCardIV.setBackgroundResource(0);
                                            mBankCardIV.setImageBitmap(bitmap);

                                            Map<String, String> params4 = new HashMap<String, String>();
                                            params4.put("ix", "7");
                                            params4.put("userToken", SpUtil.getStr("USER_TOKEN"));
                                            params4.put("title", "银行卡正面");
                                            post_file(params4, file, 3);
                                            break;
                                    }
                                    // Logs the size in whole kilobytes; for example, 245760 bytes
                                    // prints as 240k.
                                    Log.d("压缩后图片大小->", (file.length() / 1024) + "k");
                                    Log.d("getAbsolutePath->", file.getAbsolutePath() + "");
                                }

                                @Override
                                public void onError(Throwable e) {
                                    e.printStackTrace();
                                    ToastUtil.showShortToast("图片处理失败，请重新选择");
                                }
                            }).launch();
                }
                break;
            case REQUEST_CODE_SCAN:
                if (resultCode == RESULT_OK) {
                    if (data != null) {
                        // The scanner returns its text under the "result" extra; the presenter
                        // resolves it, and the answer arrives in showScanResult.
                        String content = data.getStringExtra("result");
                        Log.d("扫描结果为：", content);
                        //接口调用，返回
                        mPresenter.getScan(content);
                    }
                }
                break;
            case REQUEST_CODE_SEARCH:
                // A search result always lands in company_id and clears shoper_id, then updates
                // mType and the buttons the same way as a scan or a dialog choice.
                if (resultCode == RESULT_OK) {
                    mSearchTitle = data.getStringExtra("title");
                    shoper_id = "";
                    company_id = data.getStringExtra("id");
                    mType.setText(mSearchTitle);
                    mType.setTextColor(getResources().getColor(R.color.color_333333));
                    mType.setCompoundDrawables(null, null, null, null);
                    mScanIV.setVisibility(View.GONE);
                    mReselectBtn.setVisibility(View.VISIBLE);
                }
                break;
        }
        // The superclass is called after this screen's own handling, for every request code.
        super.onActivityResult(requestCode, resultCode, data);
    }

    /**
     * 根据图片的Uri获取图片的绝对路径
     *
     * @param context 上下文对象
     * @param uri     图片的Uri
     * @return 图片的绝对路径, uri为null时返回null
     */
    public static String getRealFilePath(Context context, Uri uri) {
        if (null == uri) {
            return null;
        }
        String scheme = uri.getScheme();
        String data = null;
        if (scheme == null)
            data = uri.getPath();
        else if (ContentResolver.SCHEME_FILE.equals(scheme)) {
            data = uri.getPath();
        } else if (ContentResolver.SCHEME_CONTENT.equals(scheme)) {
            // The cursor is closed whether or not a row or column was found; a missing DATA column
            // leaves data null.
            Cursor cursor = context.getContentResolver().query(uri, new String[]{MediaStore.Images.ImageColumns.DATA}, null, null, null);
            if (null != cursor) {
                if (cursor.moveToFirst()) {
                    int index = cursor.getColumnIndex(MediaStore.Images.ImageColumns.DATA);
                    if (index > -1) {
                        data = cursor.getString(index);
                    }
                }
                cursor.close();
            }
        }
        if (TextUtils.isEmpty(data) && uri != null) {
            String path1 = uri.toString();
            path1 = path1.substring(path1.lastIndexOf("/"));
            File externalPicturesFile = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES);
            File tempFile = new File(externalPicturesFile, path1);
            if (tempFile != null && tempFile.exists()) {
                data = tempFile.getAbsolutePath();
            } else {
                File filesDirFile = context.getExternalFilesDir(Environment.DIRECTORY_PICTURES);
                tempFile = new File(filesDirFile, path1);
                data = tempFile.getAbsolutePath();
            }
        }

        return data;
    }

    /**
     * 获取缓存压缩图片文件夹  没有就创建
     *
     * @return 文件夹路径
     */
    private String getImagesPath() {
        // Returns null when external storage is not mounted or the folder cannot be created.
        return createPathIfNotExist(File.separator + SD_APP_DIR_NAME + File.separator + PHOTO_DIR_NAME);
    }

    /**
     * 创建文件夹
     *
     * @param dirPathInSD sd卡目录下的相对路径，如/com.galnevik.zhongzhanenergy/photo
     */
    private String createPathIfNotExist(String dirPathInSD) {
        // Returns the absolute folder path, or null when storage is not mounted or mkdirs fails.
        // Example: root /storage/emulated/0 gives
        // /storage/emulated/0/com.galnevik.zhongzhanenergy/photo.
        String path = null;
        //判读inSD参数
        if (Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState())) {
            // 获得 sd 卡根路径
            String sdCardDir = Environment.getExternalStorageDirectory().getAbsolutePath();
            //生成新路径
            String dbDir = sdCardDir + dirPathInSD;
            System.out.println("dbDir->" + dbDir);
            // 生成文件夹
            File dirFile = new File(dbDir);
            // An existing folder is reused; mkdirs also creates any missing parent folders.
            if (!dirFile.exists()) {
                // 创建文件夹
                if (!dirFile.mkdirs()) {
                    Log.e("path", "文件夹创建失败");
                    return path;
                }
            }
            path = dbDir;
        } else {
            Log.e("path", "SD卡不存在");
        }
        return path;
    }

    /**
     * Reads the file with a single read into a buffer sized by available(), then encodes only the
     * bytes that read returned. With Base64.DEFAULT the output is 4 characters per 3 input bytes,
     * with line breaks because NO_WRAP is not set. Returns null if opening or reading throws; the
     * stream is closed in every case.
     */
    public static String fileToBase64(File file) {
        String base64 = null;
        InputStream in = null;
        try {
            in = new FileInputStream(file);
            byte[] bytes = new byte[in.available()];
            int length = in.read(bytes);
            base64 = Base64.encodeToString(bytes, 0, length, Base64.DEFAULT);
        } catch (FileNotFoundException e) {
            e.printStackTrace();
        } catch (IOException e) {
            e.printStackTrace();
        } finally {
            try {
                //关闭流
                if (in != null) {
                    in.close();
                }
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
        return base64;
    }

    protected void post_file(Map<String, String> params, File file, final int pos) {
        OkHttpClient client = new OkHttpClient();
        MultipartBody.Builder multipartBodyBuilder = new MultipartBody.Builder().setType(MultipartBody.FORM);


        // A null file sends only the text parts.
        if (file != null) {
            // MediaType.parse() 里面是上传的文件类型。
            RequestBody body = RequestBody.create(MediaType.parse("image/*"), file);
            String filename = file.getName();
            // 参数分别为， 请求key ，文件名称 ， RequestBody
            multipartBodyBuilder.addFormDataPart("file", file.getName(), body);
        }

        //添加其它信息
        if (params != null && params.size() > 0) {
            Set<Map.Entry<String, String>> set = params.entrySet();
            for (Map.Entry<String, String> entry : set) {
                multipartBodyBuilder.addFormDataPart(String.valueOf(entry.getKey()), String.valueOf(entry.getValue()));
            }

        }

        Request request = new Request.Builder()
                .url(ReaderHelper.BaseURL + "/main/promoter-picup")
                .post(multipartBodyBuilder.build())
                .tag(this)
                .build();
        // Derives a client with a 5000 ms read timeout; the other timeouts keep OkHttp's defaults.
        final OkHttpClient okhttpclient = client.newBuilder()
                .readTimeout(5000, TimeUnit.MILLISECONDS)
                .build();
        Call call = okhttpclient.newCall(request);
        // OkHttp calls these callbacks on a background thread, so every view and dialog change is
        // posted with runOnUiThread.
        call.enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                // A network failure clears the slot's flag so submit asks for that photo again,
                // and dismisses the loading dialog.
                Log.i("lfq", "onFailure");
                TGYActivity.this.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        markSlotEmpty(pos);
                        loadingDialog.dismiss();
                        ToastUtil.showShortToast("上传失败，请重新上传");
                    }
                });
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                // Only HTTP 200–299 counts as a reply to parse; any other code goes to the
                // upload-failed branch at the end.
                if (response.isSuccessful()) {
                    // The body can be read only once, so it is kept in str for the JSON parsing
                    // inside the posted runnables.
                    final String str = response.body().string();
                    Log.i("lfq", response.message() + " , body " + str);
                    MessageBean imgBean = new MessageBean();
                    imgBean = JsonUtil.fromJson(str, MessageBean.class);
                    //状态不为0时图片无法识别
                    if (!imgBean.getStatus().equals("0")){
                        switch (pos) {
                            case 0:
                                isNull1 = true;
                                TGYActivity.this.runOnUiThread(new Runnable() {
                                    @Override
                                    public void run() {
                                        loadingDialog.dismiss();
                                        ToastUtil.showShortToast("图片无法识别，请重新上传");
                                    }
                                });
                                break;
                            case 1:
                                isNull2 = true;
                                TGYActivity.this.runOnUiThread(new Runnable() {
                                    @Override
                                    public void run() {
                                        loadingDialog.dismiss();
                                        ToastUtil.showShortToast("图片无法识别，请重新上传");
                                    }
                                });
                                break;
                            case 2:
                                isNull3 = true;
                                TGYActivity.this.runOnUiThread(new Runnable() {
                                    @Override
                                    public void run() {
                                        loadingDialog.dismiss();
                                        ToastUtil.showShortToast("图片无法识别，请重新上传");
                                    }
                                });
                                break;
                            case 3:
                                isNull4 = true;
                                TGYActivity.this.runOnUiThread(new Runnable() {
                                    @Override
                                    public void run() {
                                        loadingDialog.dismiss();
                                        ToastUtil.showShortToast("图片无法识别，请重新上传");
                                    }
                                });
                                break;
                        }
                    }else {
                        // With status "0", the reply is parsed per slot. The ID front fills name,
                        // account name and ID number; the ID back fills validity; the hand-held
                        // photo fills nothing; the bank card fills card number, bank name and
                        // Bankid.
                        switch (pos) {
                            case 0:
                                TGYActivity.this.runOnUiThread(new Runnable() {
                                    @Override
                                    public void run() {
                                        isNull1 = false;
                                        loadingDialog.dismiss();
                                        IDCardUpBean idCardUpBean = JsonUtil.fromJson(str, IDCardUpBean.class);
                                        if (idCardUpBean!=null){
                                            // Recognised values overwrite typed text only when
                                            // they are non-empty. The holder name goes into both
                                            // the ID name and the bank account name fields.
                                            if (!idCardUpBean.getData().getMastar_name().equals("")){
                                                mNameET.setText(idCardUpBean.getData().getMastar_name());
                                                mBankTV.setText(idCardUpBean.getData().getMastar_name());
                                            }
                                            if (!idCardUpBean.getData().getIdcard().equals("")){
                                                mNoET.setText(idCardUpBean.getData().getIdcard());
                                            }
                                        }
                                        ToastUtil.showShortToast("上传成功");
                                    }
                                });
                                break;
                            case 1:
                                TGYActivity.this.runOnUiThread(new Runnable() {
                                    @Override
                                    public void run() {
                                        isNull2 = false;
                                        loadingDialog.dismiss();

                                        IDCardBgBean idCardBgBean = JsonUtil.fromJson(str, IDCardBgBean.class);
                                        if (idCardBgBean!=null){
                                            if (!idCardBgBean.getData().getIdcard_exp().equals("")){
                                                mTelET.setText(idCardBgBean.getData().getIdcard_exp());
                                            }
                                        }
                                        ToastUtil.showShortToast("上传成功");
                                    }
                                });
                                break;
                            case 2:
                                TGYActivity.this.runOnUiThread(new Runnable() {
                                    @Override
                                    public void run() {
                                        isNull3 = false;
                                        loadingDialog.dismiss();
                                        ToastUtil.showShortToast("上传成功");
                                    }
                                });
                                break;
                            case 3:
                                TGYActivity.this.runOnUiThread(new Runnable() {
                                    @Override
                                    public void run() {
                                        isNull4 = false;
                                        loadingDialog.dismiss();
                                        BankCardBean bankCardBean = JsonUtil.fromJson(str, BankCardBean.class);
                                        if (bankCardBean!=null){
                                            if (!bankCardBean.getData().getBankNo().equals("")){
                                                mBankApartTV.setText(bankCardBean.getData().getBankNo());
                                            }

                                            if (!bankCardBean.getData().getBankName().equals("")){
                                                mBankNameTV.setText(bankCardBean.getData().getBankName());
                                            }
                                            // Unlike the two text fields, Bankid is taken from the
                                            // reply without an emptiness check, replacing any id
                                            // chosen from the bank list.
                                            Bankid = bankCardBean.getData().getBankId();
                                        }
                                        ToastUtil.showShortToast("上传成功");
                                    }
                                });
                                break;
                        }
                    }

                } else {
                    // A non-2xx reply clears the slot's flag and shows the same failure toast as a
                    // network error; the error body is logged afterwards.
                    TGYActivity.this.runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            markSlotEmpty(pos);
                            loadingDialog.dismiss();
                            ToastUtil.showShortToast("上传失败，请重新上传");
                        }
                    });
                    Log.i("lfq", response.message() + " error : body " + response.body().string());
                }

            }
        });
    }

    /**
     * Maps slot indexes 0 to 3 onto the four flags; any other value changes nothing.
     */
    private void markSlotEmpty(int pos) {
        switch (pos) {
            case 0: isNull1 = true; break;
            case 1: isNull2 = true; break;
            case 2: isNull3 = true; break;
            case 3: isNull4 = true; break;
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();

    }

    /**
     * Builds the bottom dialog for choosing an institution: full width, 435 dp tall, with a list
     * whose adapter starts empty until showCompany fills it. Pull-to-refresh is off, so rows
     * arrive only through load-more. Tapping a row sets company_id, clears shoper_id, updates
     * mType and the buttons like the search result does, and closes the dialog.
     */
    private void initCityChooseDialog() {
        mApartChooseDilog = new Dialog(this, R.style.UpDataStyle);
        View mApartChooseView = View.inflate(this, R.layout.dialog_apartchoose, null);
        //提示语
        mChooseApartTV = mApartChooseView.findViewById(R.id.apartchoose_text);
        //关闭按钮
        mCloseImg = mApartChooseView.findViewById(R.id.apartchoose_title);
        //刷新
        mRefresh = mApartChooseView.findViewById(R.id.apartchoose_refresh);
        //列表
        mApartRV = mApartChooseView.findViewById(R.id.apartchoose_list);
        //布局管理器
        LinearLayoutManager manager = new LinearLayoutManager(this);
        mApartRV.setLayoutManager(manager);
        //适配器
        searchResultAdapter = new SearchResultAdapter(this);
        mApartRV.setAdapter(searchResultAdapter);

        mApartChooseDilog.setContentView(mApartChooseView);
        Window window = mApartChooseDilog.getWindow();
        // Removing the decor view padding lets the MATCH_PARENT width reach the screen edges.
        window.getDecorView().setPadding(0, 0, 0, 0);
        WindowManager.LayoutParams layoutParams = window.getAttributes();
        layoutParams.width = WindowManager.LayoutParams.MATCH_PARENT;
        //宽高
        layoutParams.height = SizeChangeUtil.dp2px(this, 435);
        window.setAttributes(layoutParams);
        window.setGravity(Gravity.BOTTOM);
        window.setWindowAnimations(R.style.dialogWindowAnim);

        mCloseImg.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //关闭dialog
                mApartChooseDilog.dismiss();
            }
        });

        mRefresh.setEnableRefresh(false);//禁止下拉刷新
        mRefresh.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                // Requests page mPageNum with page size "10", an empty first argument and isFresh
                // false, so showCompany appends instead of clearing. mPageNum already points at
                // the next page because showCompany increments it after each delivery.
                mPresenter.getCompany("", userToken, String.valueOf(mPageNum), "10", false);
            }
        });

        //点击事件
        searchResultAdapter.setOnItemListener(new SearchResultAdapter.OnItemListener() {
            @Override
            public void onClick(String title, String id) {
                // The tapped title is shown both in the dialog's prompt text and in mType.
                mSearchTitle = title;
                shoper_id = "";
                company_id = id;
                mChooseApartTV.setText(title);
                mType.setText(mSearchTitle);
                mType.setTextColor(getResources().getColor(R.color.color_333333));
                mType.setCompoundDrawables(null, null, null, null);
                mScanIV.setVisibility(View.GONE);
                mReselectBtn.setVisibility(View.VISIBLE);
                //关闭dialog
                mApartChooseDilog.dismiss();
            }
        });
    }
}
