/*
 * Drives the third step of a shop registration form. It collects three photos (business license,
 * storefront, interior) plus the license number and expiry date, and first fills them from data
 * the presenter loads. Each photo goes through a permission request, the Matisse picker, Luban
 * compression and a multipart OkHttp upload; the upload reply sets the per-slot isNull flags. A
 * business-license upload also fills the recognized license fields. The Next button passes every
 * field to the presenter's getForth only when all three flags are false. A successful reply opens
 * ShopRegist4Activity, and an ActivityFinishEvent on the EventBus closes this screen.
 */
package com.galnevik.zhongzhanenergy.shopregist;

import com.galnevik.zhongzhanenergy.remote.ReaderHelper;
import android.Manifest;
import android.annotation.SuppressLint;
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
import android.util.Log;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.Nullable;

import com.tbruyelle.rxpermissions2.RxPermissions;
import com.zhihu.matisse.Matisse;
import com.zhihu.matisse.MimeType;
import com.zhihu.matisse.filter.Filter;
import com.zhihu.matisse.internal.entity.CaptureStrategy;
import com.zhihu.matisse.internal.entity.IncapableCause;
import com.zhihu.matisse.internal.entity.Item;
import com.galnevik.zhongzhanenergy.R;
import com.galnevik.zhongzhanenergy.base.BaseMVPActivity;
import com.galnevik.zhongzhanenergy.bean.CommpanyMsgBean;
import com.galnevik.zhongzhanenergy.bean.MessageBean;
import com.galnevik.zhongzhanenergy.bean.ShopMsg3Bean;
import com.galnevik.zhongzhanenergy.bean.VerifyCodeBean;
import com.galnevik.zhongzhanenergy.contact.ShopRegist3Contract;
import com.galnevik.zhongzhanenergy.event.ActivityFinishEvent;
import com.galnevik.zhongzhanenergy.presenter.ShopRegist3Presenter;
import com.galnevik.zhongzhanenergy.util.GlideLoadEngine;
import com.galnevik.zhongzhanenergy.util.GlideUtils;
import com.galnevik.zhongzhanenergy.util.JsonUtil;
import com.galnevik.zhongzhanenergy.util.SpUtil;
import com.galnevik.zhongzhanenergy.util.ToastUtil;
import com.galnevik.zhongzhanenergy.util.UIUtils;
import com.galnevik.zhongzhanenergy.widget.LoadingDialog;
import com.galnevik.zhongzhanenergy.widget.TitleCallBackListener;
import com.galnevik.zhongzhanenergy.widget.TitleView;

import io.reactivex.functions.Consumer;

import java.io.File;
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

import okio.Buffer;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import top.zibin.luban.CompressionPredicate;
import top.zibin.luban.Luban;
import top.zibin.luban.OnCompressListener;

public class ShopRegist3Activity extends BaseMVPActivity<ShopRegist3Presenter> implements ShopRegist3Contract.View {
    private TitleView mTitle;
    private TextView mNextBtn;
    private TextView mBeforeBtn;
    private TextView tv_title;
    private EditText mYYZZTimeTV;
    private ImageView mYYZZImg;
    private ImageView mMTImg;
    private ImageView mDNImg;
    private EditText mCodeInp;
    /**
     * Request code passed to Matisse's forResult in selectPic and matched again in
     * onActivityResult to recognise the picker's reply.
     */
    private final int REQUEST_CODE_CHOOSE_PHOTO_ALBUM = 1;
    private final int REQUEST_CODE_NICKNAME_CHANGE = 2002;
    /**
     * Separate from the base class's showLoading/dismissLoading. It is created in processLogic,
     * shown just before each photo upload, and dismissed on the UI thread in every upload callback
     * branch.
     */
    private LoadingDialog loadingDialog;
    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Registered here and unregistered in onDestroy, so onEvent can close this screen while it
        // is alive.
        EventBus.getDefault().register(this);
    }

    /**
     * Supplies the presenter that the base class exposes as mPresenter, used for getShopMsg3 and
     * getForth.
     */
    @Override
    protected ShopRegist3Presenter bindPresenter() {
        return new ShopRegist3Presenter();
    }

    /**
     * Which photo slot the next pick belongs to: 0 license, 1 storefront, 2 interior. A click sets
     * it before the permission request, and the asynchronous compression callback reads it later,
     * so the value at click time decides where the result lands.
     */
    private int imgPos=0;
    /**
     * True means the slot has no accepted picture. Each is set false when a picture is shown or a
     * server URL is loaded, and true again when an upload fails or is rejected.
     */
    private boolean isNull1=true;
    private boolean isNull2=true;
    private boolean isNull3=true;

    @Override
    public void showShopMsg3(ShopMsg3Bean bean) {
        // A non-empty server URL clears the placeholder background, loads the picture with Glide
        // and marks the slot filled. An empty string keeps the placeholder and leaves the slot
        // counted as missing.
        if (!bean.getData().getPic().getLicense_pic().equals("")){
            mYYZZImg.setBackgroundResource(0);
            GlideUtils.loadImage(this, bean.getData().getPic().getLicense_pic(),mYYZZImg);
            isNull1=false;
        }else {
            isNull1=true;
        }
        if (!bean.getData().getPic().getDoor_pic().equals("")){
            mMTImg.setBackgroundResource(0);
            GlideUtils.loadImage(this, bean.getData().getPic().getDoor_pic(),mMTImg);
            isNull2=false;
        }else {
            isNull2=true;
        }
        if (!bean.getData().getPic().getIndoor_pic().equals("")){
            mDNImg.setBackgroundResource(0);
            GlideUtils.loadImage(this, bean.getData().getPic().getIndoor_pic(),mDNImg);
            isNull3=false;
        }else {
            isNull3=true;
        }
        // A non-empty three_in_one means license data was stored earlier. The saved recognition
        // fields are copied back so a later getForth resends them. "1" checks the Yes button, and
        // any other non-empty value checks No.
        if (!bean.getData().getThree_in_one().equals("")){
            picpath=bean.getData().getPicpath();
            shop_lic_name=bean.getData().getShop_lic_name();
            address_reg=bean.getData().getAddress_reg();
            legal=bean.getData().getLegal();
            business_scope=bean.getData().getBusiness_scope();
            yyzz_ocr=bean.getData().getYyzz_ocr();
            three_in_one=bean.getData().getThree_in_one();
            if (bean.getData().getThree_in_one().equals("1")){
                mYesRB.setChecked(true);
            }else {
                mNoRB.setChecked(true);
            }
        }
        // Blank server values leave the text fields untouched, so nothing typed earlier is
        // cleared.
        if (!bean.getData().getShop_lic_exp().equals("")){
         mYYZZTimeTV.setText(bean.getData().getShop_lic_exp());
        }
        if (!bean.getData().getShop_lic().equals("")){
            mCodeInp.setText(bean.getData().getShop_lic());
        }
    }

    @Override
    public void showError(String msg) {

    }

    /**
     * Success callback for getForth. The bean's contents are ignored and only the next step is
     * opened; this screen stays on the stack until the user backs out or the finish event arrives.
     */
    @Override
    public void showForth(VerifyCodeBean bean) {
        startActivity(new Intent(ShopRegist3Activity.this, ShopRegist4Activity.class));
    }

    @Override
    public void error(String msg) {
        ToastUtil.showShortToast(msg);
    }

    /**
     * Ends the loading indicator that the Next button shows before calling getForth.
     */
    @Override
    public void complete() {
        dismissLoading();
    }


    @Override
    protected void initWidget() {
        super.initWidget();
        mTitle = findViewById(R.id.shopmessage3_titleview);
        mNextBtn =findViewById(R.id.shopmessage3_nextbutton);
        mBeforeBtn = findViewById(R.id.shopmessage3_beforebutton);
        tv_title = findViewById(com.kd.charge.R.id.tv_title);
        mYYZZTimeTV = findViewById(R.id.shopmessage3_yyzztime);
        mYYZZImg = findViewById(R.id.shopmessage3_title1_yyzz);
        mMTImg = findViewById(R.id.shopmessage3_title1_mengtou);
        mDNImg = findViewById(R.id.shopmessage3_title1_diannei);
        mCodeInp = findViewById(R.id.shopmessag3_code);
        mYesRB = findViewById(R.id.shopmessage3_isall_btn1);
        mNoRB = findViewById(R.id.shopmessage3_isall_btn2);
    }

    @Override
    protected void initClick() {
        super.initClick();
        mTitle.setCallback(new TitleCallBackListener() {
            @Override
            public void onImageViewLeftClick(View v) {
                super.onImageViewLeftClick(v);
                finish();
            }
        });

        mNextBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The flags are checked in slot order, so only the first missing photo is
                // reported. Example: license uploaded but storefront not gives the storefront
                // prompt, whatever the interior state.
                if (!isNull1){
                    if (!isNull2){
                        if (!isNull3){
                            // Matched by complete(), which dismisses this indicator after the
                            // presenter call ends.
                            showLoading();

                            // shop_id, the license number and the expiry are read at click time,
                            // so edits the user makes after the license reply filled the fields
                            // are the values sent.
                            shop_id=SpUtil.getStr("id");
                            shop_lic=mCodeInp.getText().toString().trim();
                            shop_lic_exp=mYYZZTimeTV.getText().toString().trim();

                            // The order number comes from the launching intent here, while uploads
                            // and loading read it from preferences. If the extra is absent,
                            // getStringExtra yields null.
                            order_no=getIntent().getStringExtra("order_no");
                            // Fields this screen never assigns go out with their initial
                            // empty-string values. step is always "3".
                            mPresenter.getForth(SpUtil.getStr("USER_TOKEN"), order_no,step,picpath, idcard_ocr, idcard_ocr_back, master_name, id_card, id_card_exp, three_in_one, shop_lic, shop_lic_exp, shop_lic_name, address_reg, legal, business_scope, shop_id, yyzz_ocr);
                        }else {
                            ToastUtil.showShortToast("请上店内照");
                        }
                    }else {
                        ToastUtil.showShortToast("请上传门头照");
                    }
                }else {
                    ToastUtil.showShortToast("请上传营业执照");
                }
            }
        });

        mBeforeBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {finish();}
        });

        mYYZZImg.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // imgPos must be set before initPermission, because the picker and compression
                // callbacks that follow read it without any other record of which image was
                // tapped.
                imgPos=0;
                initPermission();
            }
        });
        mMTImg.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                imgPos=1;
                initPermission();
            }
        });
        mDNImg.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                imgPos=2;
                initPermission();
            }
        });
    }

    @Override
    protected void processLogic() {
        super.processLogic();
        mTitle.setTitle("个体工商户信息");
        mTitle.setTitleColor(UIUtils.getColor(R.color.color_333333));
        mTitle.setTextStyleBold(true);
        mTitle.setTextSize(15);
        // The caption depends on the stored self_check flag: "1" shows "submit for review", and
        // anything else, including a missing value, shows "bind bank card".
        if("1".equals(SpUtil.getStr("self_check"))){
            tv_title.setText("提交审核");
        }else{
            tv_title.setText("绑定银行卡");
        }
        // Created here rather than in initWidget, and it must exist before any photo upload can
        // call show on it.
        loadingDialog = new LoadingDialog(this);
        // Three loading paths, all for step "3". Type "2" sends the stored order number and id.
        // Otherwise, isorder_no 1 sends an empty order number with shopapply_id, and any other
        // value sends the saved order number with an empty shop id.
        if ("2".equals(SpUtil.getStr("type"))){
            mPresenter.getShopMsg3(SpUtil.getStr("order_no"),"3",SpUtil.getStr("USER_TOKEN"),SpUtil.getStr("id"));
        }else {
            if (SpUtil.getInt("isorder_no",0) == 1) {
               mPresenter.getShopMsg3("","3",SpUtil.getStr("USER_TOKEN"),SpUtil.getStr("shopapply_id"));
            }else {
                Log.d("上次保存的",SpUtil.getStr("order_no"));
                mPresenter.getShopMsg3(SpUtil.getStr("order_no"), "3", SpUtil.getStr("USER_TOKEN"), "");
            }
        }
    }

    /**
     * These fields mirror getForth's parameters in order. showShopMsg3 or a successful license
     * upload fill them, and the Next button sends them as they stand.
     */
    private String order_no="";
    private String step="3";
    private String picpath="";
    private String idcard_ocr="";
    private String idcard_ocr_back="";
    private String master_name="";
    private String id_card="";
    private String id_card_exp="";
    private String three_in_one="";
    private String shop_lic="";
    private String shop_lic_exp="";
    private String shop_lic_name="";
    private String address_reg="";
    private String legal="";
    private String business_scope="";
    private String shop_id="";
    private String yyzz_ocr="";

    @Override
    protected int getLayoutId() {
        return R.layout.activity_shopmessage3;
    }

    /**
     * Delivered on the main thread whenever any component posts ActivityFinishEvent, which closes
     * this step along with the others listening for it.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(ActivityFinishEvent event){
        finish();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    private RadioButton mYesRB;
    private RadioButton mNoRB;



     /**************动态获取权限********************/

    @SuppressLint("CheckResult")
    private void initPermission() {
        //获取使用权限,RxPermissions
        RxPermissions rxPermissions = new RxPermissions(this);
        //使用Rxjava的方式来申请权限
        rxPermissions.request(Manifest.permission.CAMERA, Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE).subscribe(new Consumer<Boolean>() {
            // RxPermissions' request emits one combined result, true only when camera, write and
            // read storage are all granted. Any denial shows the toast and the picker never opens.
            @Override
            public void accept(Boolean granted) throws Exception {
                if (granted) {
                    selectPic();
                } else {
                    Toast.makeText(ShopRegist3Activity.this,"未授权权限，功能不能使用",Toast.LENGTH_SHORT).show();
                }
            }
        });
    }

    /**
     * Opens Matisse for a single image with in-picker camera capture (stored through the given
     * FileProvider authority) and portrait orientation. The selection returns to onActivityResult
     * under REQUEST_CODE_CHOOSE_PHOTO_ALBUM.
     */
    private void selectPic() {
        Matisse.from(this).choose(MimeType.ofImage(),false).capture(true).captureStrategy(new CaptureStrategy(true,"com.galnevik.zhongzhanenergy")).theme(R.style.Matisse_Dracula).countable(true).maxSelectable(1).addFilter(new Filter() {
            @Override
            protected Set<MimeType> constraintTypes() {
                return new HashSet<MimeType>(){{
                    add(MimeType.PNG);
                }};
            }

            @Override
            public IncapableCause filter(Context context, Item item) {
                try {
                    InputStream inputStream = getContentResolver().openInputStream(item.getContentUri());
                    BitmapFactory.Options options = new BitmapFactory.Options();
                    options.inJustDecodeBounds = true;
                    BitmapFactory.decodeStream(inputStream, null, options);
                    if (inputStream != null) inputStream.close();
                    int imageWidth = options.outWidth;
                    int imageHeight = options.outHeight;
                } catch (IOException e) {
                    e.printStackTrace();
                }
                return null;
            }
        }).restrictOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT).thumbnailScale(0.87f).imageEngine(new GlideLoadEngine()).forResult(REQUEST_CODE_CHOOSE_PHOTO_ALBUM);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // A cancelled pick skips the upload. super still runs for every result.
        if (resultCode==RESULT_OK) {
            if (requestCode==REQUEST_CODE_CHOOSE_PHOTO_ALBUM) {
                // maxSelectable(1) allows one pick, so only the first URI is used.
                List<Uri> list = Matisse.obtainResult(data);
                Uri uri = list.get(0);
                Log.d("dsadsa",uri.toString());
                // The URI becomes a file path for Luban. Luban writes compressed output to
                // getImagesPath(), and ignoreBy(100) leaves files of 100 KB or less uncompressed.
                String filePath=getRealFilePath(this,uri);
                //获取图片的本地路径，压缩后上传
                Luban.with(this)
                        .load(filePath)
                        .ignoreBy(100)
                        .setTargetDir(getImagesPath())
                        .filter(new CompressionPredicate() {
                            // Returns false for empty paths and GIF names, so those are not
                            // compressed. Example: "IMG.GIF" lowercases to "img.gif" and is
                            // excluded.
                            @Override
                            public boolean apply(String path) {
                                return !(TextUtils.isEmpty(path) || path.toLowerCase().endsWith(".gif"));
                            }
                        }).setCompressListener(new OnCompressListener() {
                    @Override
                    public void onStart() {
                    }

                    @Override
                    public void onSuccess(File file) {
                        // The compressed file is decoded at full size for the preview, then the
                        // same file is uploaded.
                        Bitmap bitmap = BitmapFactory.decodeFile(file.getPath());
                        // The slot is marked filled and previewed before the upload finishes. The
                        // upload callbacks reset the flag and placeholder if the server fails or
                        // rejects it.
                        switch (imgPos){
                            case 0:
                                isNull1=false;
                                mYYZZImg.setBackgroundResource(0);
                                mYYZZImg.setImageBitmap(bitmap);
                                Map<String, String> map = new HashMap<>();
                                map.put("order_no", SpUtil.getStr("order_no"));
                                // Each slot sends its own ix and title. shop_id is added only when
                                // isorder_no is 1, matching the branch processLogic uses to load
                                // data.
                                map.put("ix", "4");
                                map.put("userToken", SpUtil.getStr("USER_TOKEN"));
                                map.put("title", "营业执照");
                                if (SpUtil.getInt("isorder_no",0) == 1) {
                                    map.put("shop_id", SpUtil.getStr("shopapply_id"));
                                }
                                loadingDialog.show();
                                post_file(map, file,0);
                                break;
                            case 1:
                                isNull2=false;
                                mMTImg.setBackgroundResource(0);
                                mMTImg.setImageBitmap(bitmap);
                                Map<String, String> map2 = new HashMap<>();
                                map2.put("order_no", SpUtil.getStr("order_no"));
                                map2.put("ix", "5");
                                map2.put("userToken", SpUtil.getStr("USER_TOKEN"));
                                map2.put("title", "门头照");
                                if (SpUtil.getInt("isorder_no",0) == 1) {
                                    map2.put("shop_id", SpUtil.getStr("shopapply_id"));
                                }
                                loadingDialog.show();
                                post_file(map2, file,1);
                                break;
                            case 2:
                                isNull3=false;
                                mDNImg.setBackgroundResource(0);
                                mDNImg.setImageBitmap(bitmap);
                                Map<String, String> map3 = new HashMap<>();
                                map3.put("order_no", SpUtil.getStr("order_no"));
                                map3.put("ix", "6");
                                map3.put("userToken", SpUtil.getStr("USER_TOKEN"));
                                map3.put("title", "店内照");
                                if (SpUtil.getInt("isorder_no",0) == 1) {
                                    map3.put("shop_id", SpUtil.getStr("shopapply_id"));
                                }
                                loadingDialog.show();
                                post_file(map3, file,2);
                                break;
                            // imgPos is never set to 3 by the click handlers, so this branch only
                            // ends the switch.
                            case 3:
                                break;
                        }
                        // Integer division gives whole kilobytes. Example: 153600 bytes logs as
                        // 150k, and files under 1024 bytes log as 0k.
                        Log.d("压缩后图片大小->",file.length()/1024+"k");
                        Log.d("getAbsolutePath->",file.getAbsolutePath());
                    }

                    @Override
                    public void onError(Throwable e) {
                        e.printStackTrace();
                        ToastUtil.showShortToast("图片处理失败，请重新选择");
                    }
                }).launch();
            }
        }
        super.onActivityResult(requestCode, resultCode, data);
    }

    /**
     * Turns a picker URI into a file path. A null URI returns null. A file scheme or no scheme
     * uses the URI path directly. A content URI queries the MediaStore DATA column from the first
     * row. If none of these yields a path, it falls back to the URI's last segment.
     */
    public static String getRealFilePath( final Context context, final Uri uri ) {
        if ( null == uri ) return null;
        final String scheme = uri.getScheme();
        String data = null;
        if ( scheme == null )
            data = uri.getPath();
        else if ( ContentResolver.SCHEME_FILE.equals( scheme ) ) {
            data = uri.getPath();
        } else if ( ContentResolver.SCHEME_CONTENT.equals( scheme ) ) {
            Cursor cursor = context.getContentResolver().query( uri, new String[] { MediaStore.Images.ImageColumns.DATA }, null, null, null );
            if ( null != cursor ) {
                if ( cursor.moveToFirst() ) {
                    int index = cursor.getColumnIndex( MediaStore.Images.ImageColumns.DATA );
                    if ( index > -1 ) {
                        data = cursor.getString( index );
                    }
                }
                cursor.close();
            }
        }
        if (TextUtils.isEmpty(data)) {
            if (uri != null) {
                String uriToStr = uri.toString();
                // The substring keeps its leading slash. Example: ".../media/123" gives "/123",
                // and new File(dir, "/123") on Android still resolves to dir/123.
                String substring = uriToStr.substring(uriToStr.lastIndexOf("/"));
                File externalPublicDir = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES);
                File file = new File(externalPublicDir, substring);
                // The public Pictures folder is tried first. Otherwise the app-specific Pictures
                // path is returned without checking that the file exists there, so the result can
                // name a missing file.
                if (file.exists()) {
                    data = file.getAbsolutePath();
                } else {
                    File externalFilesDir = context.getExternalFilesDir(Environment.DIRECTORY_PICTURES);
                    file = new File(externalFilesDir, substring);
                    data = file.getAbsolutePath();
                }
            }
        }
        return data;
    }

    /************************************  压缩，上传  ************************************/
    private String getImagesPath() {
        // Resolves to "/com.galnevik.zhongzhanenergy/photo" under the external storage root.
        return createPathIfNotExist("/" + SD_APP_DIR_NAME + "/" + PHOTO_DIR_NAME);
    }

    /**
     * SD卡应用目录名称
     */
    public static final String SD_APP_DIR_NAME = "com.galnevik.zhongzhanenergy";

    /**
     * 文件夹名称
     */
    public static final String PHOTO_DIR_NAME = "photo";

    /**
     * 判断该路径在SD卡中是否存在。若不存在，则创建该目录
     *
     * @return SD卡中存在该目录则返回该路径的字符串，否则返回null
     */
    private String createPathIfNotExist(String path) {
        // 首先判断sd卡在当前手机中是否存在
        String dbDir = null;
        // Returns null when external storage is not mounted or the directory cannot be created. An
        // existing directory is returned without calling mkdirs.
        String sdCardState = Environment.getExternalStorageState();
        if (Environment.MEDIA_MOUNTED.equals(sdCardState)) {
            dbDir = Environment.getExternalStorageDirectory().getAbsolutePath();
            // The path argument already starts with "/", so the result is the storage root
            // followed by "/com.galnevik.zhongzhanenergy/photo".
            dbDir = dbDir + path;
            System.out.println("dbDir->" + dbDir);
            // 判断手机中存不存在这个文件夹，如果不存在就新建这个文件夹
            File dbDirFile = new File(dbDir);
            if (!dbDirFile.exists()) {
                boolean mkdirsSuccess = dbDirFile.mkdirs();
                if (!mkdirsSuccess) {
                    Log.e("path", "文件夹创建失败");
                    dbDir = null;
                }
            }
        } else {
            Log.e("path", "SD卡不存在");
        }
        return dbDir;
    }


    /**
     * 参数说明：
     *
     * @param paramsMap 请求参数
     * @param file      上传的图片文件
     * @param pos       图片位置
     */
    protected void post_file(final Map<String, String> paramsMap, final File file, final int pos) {
        // A fresh client is built for each upload; the call below uses a copy of it with a
        // 5-second read timeout.
        final OkHttpClient client = new OkHttpClient();
        MultipartBody.Builder requestBodyBuilder = new MultipartBody.Builder().setType(MultipartBody.FORM);
        if (file!=null) {
            // MediaType.parse() 里面是上传的文件类型。
            RequestBody body = RequestBody.create(MediaType.parse("image/*"), file);
            String filename = file.getName();
            // 参数分别为， 请求key ，文件名称 ， RequestBody
            requestBodyBuilder.addFormDataPart("file", file.getName(), body);
        }
        if (paramsMap != null) {
            // Each map entry becomes a plain text form field. String.valueOf turns a null value
            // into the text "null" instead of failing.
            for (Map.Entry<String, String> entry : paramsMap.entrySet()) {
                requestBodyBuilder.addFormDataPart(String.valueOf(entry.getKey()), String.valueOf(entry.getValue()));
            }
        }
        //仅供打印log日志所用
        Buffer buffer = new Buffer();
        try {
            // The whole body is serialized once only to pull part names out of the
            // Content-Disposition headers. A failure here is printed and the upload still
            // proceeds.
            requestBodyBuilder.build().writeTo(buffer);
        } catch (IOException e) {
            e.printStackTrace();
        }
        // Each header line is trimmed to its name. Example: the line 'Content-Disposition:
        // form-data; name="ix"' becomes 'ix'. The file part keeps its filename suffix, e.g. 'file;
        // filename=a.jpg'.
        String sbuffef = buffer.readUtf8();
        String[] split = sbuffef.split("\n");
        List<String> keys = new ArrayList<>();
        for (String split1 : split) {
            if (split1.contains("Content-Disposition")) {
                keys.add(split1.replace("Content-Disposition: form-data; name=", "").replace("\"", ""));
            }
        }
        List<MultipartBody.Part> parts = requestBodyBuilder.build().parts();
        // Index i in parts matches index i in keys because both follow build order. Bodies under
        // 100 bytes are logged with their value, larger ones such as the image only by name, and
        // the size check on keys skips a part with no recorded name.
        for (int i = 0; i < parts.size(); i++) {
            RequestBody body = parts.get(i).body();
            try {
                if (body.contentLength() < 100) {
                    Buffer tmp = new Buffer();
                    body.writeTo(tmp);
                    String string = tmp.readUtf8();
                    if (keys.size() > i) {
                        // 不打印用户令牌的值
                        if ("userToken".equals(keys.get(i).trim())) {
                            Log.i("OkHttp", keys.get(i));
                        } else {
                            Log.i("OkHttp", keys.get(i) + ":" + string);
                        }
                    }
                } else {
                    if (keys.size() > i)
                        Log.i("OkHttp", keys.get(i));
                }
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
        //上传相关方法
        Request request = new Request.Builder()
                .url(ReaderHelper.BaseURL + "/main/shoppicup")
                .post(requestBodyBuilder.build())
                .tag(this)
                .build();

        // Posts the multipart body to the shop picture endpoint under ReaderHelper.BaseURL, tagged
        // with this activity. OkHttp runs both callbacks on a background thread, so every view and
        // dialog change goes through runOnUiThread.
        client.newBuilder().readTimeout(5000, TimeUnit.MILLISECONDS).build().newCall(request).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                Log.i("lfq", "onFailure");
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        switch (pos) {
                            case 0:
                                isNull1=true;
                                mYYZZImg.setImageResource(R.mipmap.yyzz_img);
                                break;
                            case 1:
                                isNull2=true;
                                mMTImg.setImageResource(R.mipmap.mt_img);
                                break;
                            case 2:
                                isNull3=true;
                                mDNImg.setImageResource(R.mipmap.dn_img);
                                break;
                        }
                        loadingDialog.dismiss();
                    }
                });
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                if (response.isSuccessful()) {//回调的方法执行在子线程。
                    String str = response.body().string();
                    Log.i("sss", response.message() + " , body " + str);
                    MessageBean messageBean = new MessageBean();
                    messageBean = JsonUtil.fromJson(str,MessageBean.class);
                    // Any status other than "0" counts as a rejection. The flag is reset at once
                    // on the background thread, and the placeholder and the server's message are
                    // shown on the UI thread.
                    if (!messageBean.getStatus().equals("0")){
                        switch (pos) {
                           case 0:
                               isNull1=true;
                               final String strmsg = messageBean.getMessage();
                               runOnUiThread(new Runnable() {
                                   @Override
                                   public void run() {
                                       mYYZZImg.setImageResource(R.mipmap.yyzz_img);
                                       loadingDialog.dismiss();
                                       ToastUtil.showShortToast(strmsg);
                                   }
                               });
                               break;
                           case 1:
                               isNull2=true;
                               final String strmsg2 = messageBean.getMessage();
                               runOnUiThread(new Runnable() {
                                   @Override
                                   public void run() {
                                       mMTImg.setImageResource(R.mipmap.mt_img);
                                       loadingDialog.dismiss();
                                       ToastUtil.showShortToast(strmsg2);
                                   }
                               });
                               break;
                           case 2:
                                isNull3=true;
                                final String strmsg3 = messageBean.getMessage();
                               runOnUiThread(new Runnable() {
                                   @Override
                                   public void run() {
                                       mDNImg.setImageResource(R.mipmap.dn_img);
                                       loadingDialog.dismiss();
                                       ToastUtil.showShortToast(strmsg3);
                                   }
                               });
                               break;
                       }
                    }else {
                        // Status "0" counts as accepted. The flag is set false again on the UI
                        // thread, which matters after an earlier failure on the same slot.
                        switch (pos) {
                            case 0:
                                runOnUiThread(new Runnable() {
                                    @Override
                                    public void run() {
                                        isNull1=false;
                                        CommpanyMsgBean commpanyMsgBean = new CommpanyMsgBean();
                                        // Only the license reply is parsed a second time as
                                        // CommpanyMsgBean. Its recognized data fills the fields
                                        // getForth sends. three_in_one is an int here and is
                                        // stored as text, e.g. 1 becomes "1" and checks Yes.
                                        commpanyMsgBean = JsonUtil.fromJson(str, CommpanyMsgBean.class);

                                        picpath=commpanyMsgBean.getData().getPicpath();
                                        three_in_one=String.valueOf(commpanyMsgBean.getData().getThree_in_one());
                                        shop_lic_name=commpanyMsgBean.getData().getShop_lic_name();
                                        address_reg=commpanyMsgBean.getData().getAddress_reg();
                                        legal=commpanyMsgBean.getData().getLegal();
                                        business_scope=commpanyMsgBean.getData().getBusiness_scope();
                                        yyzz_ocr=commpanyMsgBean.getData().getYyzz_ocr();

                                        if (commpanyMsgBean.getData().getThree_in_one()==1){
                                            mYesRB.setChecked(true);
                                        }else {
                                            mNoRB.setChecked(true);
                                        }
                                        // The expiry and license number fields are overwritten
                                        // with the values from the reply, replacing anything typed
                                        // before the upload.
                                        mYYZZTimeTV.setText(commpanyMsgBean.getData().getShop_lic_exp());
                                        mCodeInp.setText(commpanyMsgBean.getData().getShop_lic());
                                        loadingDialog.dismiss();
                                        ToastUtil.showShortToast("上传成功");
                                    }
                                });
                                break;
                            case 1:
                                // Storefront and interior replies carry no extra data used here.
                                // Success only confirms the flag, closes the dialog and shows the
                                // success toast.
                                runOnUiThread(new Runnable() {
                                    @Override
                                    public void run() {
                                        isNull2=false;
                                        loadingDialog.dismiss();
                                        ToastUtil.showShortToast("上传成功");
                                    }
                                });
                                break;
                            case 2:
                                runOnUiThread(new Runnable() {
                                    @Override
                                    public void run() {
                                        isNull3=false;
                                        loadingDialog.dismiss();
                                        ToastUtil.showShortToast("上传成功");
                                    }
                                });
                                break;
                        }
                    }
                } else {
                    // A non-2xx reply is handled exactly like a network failure, using the status
                    // message as the exception text.
                    onFailure(call, new IOException(response.message()));
                    Log.i("sssss", response.message() + " error : body " + response.body().string());
                }
            }
        });
    }



}
