/*
 * Collects a shop owner's ID card photos and identity fields for one registration step, then
 * submits them and opens ShopRegist3Activity. processLogic asks the presenter for previously saved
 * data, and showShopMsg2 restores the images, fields and OCR keys from it. Tapping an image
 * records its slot in imgPos, requests permissions, and opens the Matisse picker. onActivityResult
 * compresses the pick with Luban, and post_file uploads it with OkHttp; the server's OCR reply
 * fills the name, ID number, expiry and key fields. The isNull1..3 flags gate the Next button,
 * whose getForth call leads to showForth and the next screen.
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
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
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
import com.galnevik.zhongzhanenergy.bean.IdCardBackgroundBean;
import com.galnevik.zhongzhanenergy.bean.IdCardReturnBean;
import com.galnevik.zhongzhanenergy.bean.MessageBean;
import com.galnevik.zhongzhanenergy.bean.ShopMsg2Bean;
import com.galnevik.zhongzhanenergy.bean.ShopRegist2Bean;
import com.galnevik.zhongzhanenergy.bean.VerifyCodeBean;
import com.galnevik.zhongzhanenergy.contact.ShopRegist2Contract;
import com.galnevik.zhongzhanenergy.event.ActivityFinishEvent;
import com.galnevik.zhongzhanenergy.presenter.ShopRegist2Presenter;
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

/**
 * Receives presenter results through the ShopRegist2Contract.View callbacks. An
 * ActivityFinishEvent posted on EventBus closes this screen.
 */
public class ShopRegist2Activity extends BaseMVPActivity<ShopRegist2Presenter> implements ShopRegist2Contract.View {

    /**
     * onActivityResult matches on this code, so it must be the value passed to forResult in
     * selectPic.
     */
    private final int REQUEST_CODE_CHOOSE_PHOTO_ALBUM = 1;
    private final int REQUEST_CODE_NICKNAME_CHANGE = 2002;
    /**
     * getImagesPath joins these two names into the directory where Luban writes compressed photos.
     */
    public static final String PHOTO_DIR_NAME = "photo";
    public static final String SD_APP_DIR_NAME = "com.galnevik.zhongzhanenergy";

    private LoadingDialog loadingDialog;
    private TitleView mTitle;
    private TextView mNextBtn, mBeforeBtn, mTimeChooseTV;
    private ImageView mSFZZMIV, mSFZFMIV, mSFZSCIV;
    private CheckBox mTimeRB;
    private EditText mNameInp, mSFZNumberInp;
    /**
     * Photo slot the next picked image belongs to: 0 front, 1 back, 2 hand-held. The click
     * listeners set it before the picker opens, and the compression callback reads it only after
     * the picker returns.
     */
    private int imgPos = 0;
    /**
     * True while a slot has no usable photo. showShopMsg2 and a local pick set it to false; a
     * failed or unrecognised upload sets it back to true. The Next button checks all three.
     */
    private boolean isNull1 = true, isNull2 = true, isNull3 = true;

    /**
     * Step value always sent as the third argument of getForth.
     */
    private String step = "2";
    /**
     * Replaced by the launching intent's extra when Next is pressed, then passed on to
     * ShopRegist3Activity by showForth.
     */
    private String order_no = "";
    /**
     * These three keys come from the server, either from saved data in showShopMsg2 or from the
     * OCR upload replies. They are forwarded unchanged to getForth.
     */
    private String picpath = "";
    private String idcard_ocr = "";
    private String idcard_ocr_back = "";
    /**
     * Read from the input views only when Next is pressed. They are not kept in sync while the
     * user types.
     */
    private String master_name = "";
    private String id_card = "";
    private String id_card_exp = "";
    /**
     * These fields, and yyzz_ocr below, are never assigned in this class, so getForth receives
     * empty strings for them.
     */
    private String three_in_one = "";
    private String shop_lic = "";
    private String shop_lic_exp = "";
    private String shop_lic_name = "";
    private String address_reg = "";
    private String legal = "";
    private String business_scope = "";
    private String shop_id = "";
    private String yyzz_ocr = "";
    /**
     * Its text is set by processLogic to one of two labels, depending on the self_check
     * preference.
     */
    private TextView tv_title;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_shopmessage2;
    }

    @Override
    protected void onCreate(@Nullable Bundle bundle) {
        super.onCreate(bundle);
        // Registered here and unregistered in onDestroy, so onEvent can finish the screen only
        // between those two calls.
        EventBus.getDefault().register(this);
    }

    @Override
    protected ShopRegist2Presenter bindPresenter() {
        return new ShopRegist2Presenter();
    }

    @Override
    public void showError(String msg) {
    }

    /**
     * Restores a saved application. getData(), getPic() and each string getter must be non-null,
     * because equals is called on every value. A non-empty picture URL clears the placeholder
     * background, loads the image through Glide and marks the slot filled. An empty URL marks it
     * missing, so Next will ask for it.
     */
    @Override
    public void showShopMsg2(ShopMsg2Bean bean) {

        if (!bean.getData().getPic().getId_card_front().equals("")) {
            mSFZZMIV.setBackgroundResource(0);
            GlideUtils.loadImage(this, bean.getData().getPic().getId_card_front(), mSFZZMIV);
            isNull1 = false;
        } else {
            isNull1 = true;
        }
        if (!bean.getData().getPic().getId_card_back().equals("")) {
            mSFZFMIV.setBackgroundResource(0);
            GlideUtils.loadImage(this, bean.getData().getPic().getId_card_back(), mSFZFMIV);
            isNull2 = false;
        } else {
            isNull2 = true;
        }
        if (!bean.getData().getPic().getHand_photo().equals("")) {
            mSFZSCIV.setBackgroundResource(0);
            GlideUtils.loadImage(this, bean.getData().getPic().getHand_photo(), mSFZSCIV);
            isNull3 = false;
        } else {
            isNull3 = true;
        }
        // The saved picpath and OCR keys are restored only when the saved name is non-empty. With
        // an empty name, they keep whatever values an earlier upload reply set.
        if (!bean.getData().getMastar_name().equals("")) {
            mNameInp.setText(bean.getData().getMastar_name());
            picpath = bean.getData().getPicpath();
            idcard_ocr = bean.getData().getIdcard_ocr();
            idcard_ocr_back = bean.getData().getIdcard_ocr_back();
        }
        if (!bean.getData().getIdcard().equals("")) {
            mSFZNumberInp.setText(bean.getData().getIdcard());
        }
        if (!bean.getData().getIdcard_exp().equals("")) {
            // "9999" is shown as the long-term-valid label with the checkbox ticked and the date
            // text hidden. Any other value is shown as the date, with the checkbox hidden. The
            // back-side upload reply in post_file applies the same rule.
            if (bean.getData().getIdcard_exp().equals("9999")) {
                mTimeChooseTV.setText("长期有效");
                mTimeRB.setChecked(true);
                mTimeChooseTV.setVisibility(View.GONE);
            } else {
                mTimeChooseTV.setText(bean.getData().getIdcard_exp());
                mTimeRB.setVisibility(View.GONE);
            }
        }

    }

    @Override
    public void showPicUpload(ShopRegist2Bean bean) {

    }

    /**
     * Called after getForth succeeds. The bean is not read; order_no is the value taken from the
     * intent when Next was pressed.
     */
    @Override
    public void showForth(VerifyCodeBean bean) {
        startActivity(new Intent(this, ShopRegist3Activity.class).putExtra("order_no", order_no));
    }

    @Override
    public void error(String msg) {
        ToastUtil.showShortToast(msg);
    }

    /**
     * Closes the loading state that the Next handler opened with showLoading.
     */
    @Override
    public void complete() {
        dismissLoading();
    }

    /**
     * Finds every view used by the click handlers, processLogic and the upload callbacks. tv_title
     * is resolved through the com.kd.charge.R class rather than this package's R.
     */
    @Override
    protected void initWidget() {
        super.initWidget();
        mTitle = (TitleView) findViewById(R.id.shopmessage2_titleview);
        mSFZZMIV = (ImageView) findViewById(R.id.shopmessage2_title1_sfz_zm);
        mSFZFMIV = (ImageView) findViewById(R.id.shopmessage2_title1_sfz_fm);
        mSFZSCIV = (ImageView) findViewById(R.id.shopmessage2_title1_sfz_sc);
        mNameInp = (EditText) findViewById(R.id.shopmessage1_fuzerenname);
        mSFZNumberInp = (EditText) findViewById(R.id.shopmessage1_fuzeren);
        mTimeChooseTV = (TextView) findViewById(R.id.shopmessage2_sfztime);
        mBeforeBtn = (TextView) findViewById(R.id.shopmessage2_beforebutton);
        mNextBtn = (TextView) findViewById(R.id.shopmessage2_nextbutton);
        tv_title = (TextView) findViewById(com.kd.charge.R.id.tv_title);
        mTimeRB = (CheckBox) findViewById(R.id.shopmessage2_counttype_btn2);
    }

    @Override
    protected void initClick() {
        super.initClick();
        // Back arrow in the title bar just finishes the screen. Nothing entered here is saved
        // locally.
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

                // Checks run in a fixed order: front, then back, then the hand-held photo. The
                // hand-held photo is required only when the self_check preference is not "1".
                // Example: self_check "0", front and back uploaded, no hand-held photo → only the
                // hand-held toast appears.
                if (!isNull1) {
                    if (!isNull2) {

                        // Both submit branches are identical; they differ only in whether the
                        // hand-held photo was required.
                        if ("1".equals(SpUtil.getStr("self_check"))) {
                            showLoading();
                            master_name = mNameInp.getText().toString().trim();
                            id_card = mSFZNumberInp.getText().toString().trim();
                            // Reads the expiry from the TextView even when it is hidden. For a
                            // long-term card, it therefore holds the long-term-valid label rather
                            // than a date.
                            id_card_exp = mTimeChooseTV.getText().toString().trim();

                            shop_id = SpUtil.getStr("id");
                            // order_no comes from the launching intent, not from the "order_no"
                            // preference that processLogic and the upload forms use.
                            order_no = getIntent().getStringExtra("order_no");
                            mPresenter.getForth(SpUtil.getStr("USER_TOKEN"), order_no, step, picpath, idcard_ocr, idcard_ocr_back, master_name, id_card,
                                    id_card_exp, three_in_one, shop_lic, shop_lic_exp, shop_lic_name, address_reg, legal, business_scope, shop_id, yyzz_ocr);
                        } else if (!isNull3) {
                            showLoading();
                            master_name = mNameInp.getText().toString().trim();
                            id_card = mSFZNumberInp.getText().toString().trim();
                            id_card_exp = mTimeChooseTV.getText().toString().trim();

                            shop_id = SpUtil.getStr("id");
                            order_no = getIntent().getStringExtra("order_no");
                            mPresenter.getForth(SpUtil.getStr("USER_TOKEN"), order_no, step, picpath, idcard_ocr, idcard_ocr_back, master_name, id_card,
                                    id_card_exp, three_in_one, shop_lic, shop_lic_exp, shop_lic_name, address_reg, legal, business_scope, shop_id, yyzz_ocr);
                        } else {
                            ToastUtil.showShortToast("请上传手持身份证照片");
                        }

                    } else {
                        ToastUtil.showShortToast("请上传身份证反面照");
                    }

                } else {
                    ToastUtil.showShortToast("请上传身份证正面照");
                }
            }
        });
        mBeforeBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        mSFZZMIV.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // imgPos must be set before initPermission, because the picker result is routed by
                // its value, not by which view was clicked.
                imgPos = 0;
                initPermission();
            }
        });
        mSFZFMIV.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                imgPos = 1;
                initPermission();
            }
        });
        mSFZSCIV.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                imgPos = 2;
                initPermission();
            }
        });
    }

    @Override
    protected void processLogic() {
        super.processLogic();
        // Styles the title bar. The fixed title reads "information entry".
        mTitle.setTitle("信息录入");
        mTitle.setTitleColor(UIUtils.getColor(R.color.color_333333));
        mTitle.setTextStyleBold(true);
        mTitle.setTextSize(15);

        // The fields are filled from saved data and OCR replies, so these views are marked not
        // clickable.
        mNameInp.setClickable(false);
        mTimeChooseTV.setClickable(false);
        mTimeRB.setClickable(false);
        mSFZNumberInp.setClickable(false);
        loadingDialog = new LoadingDialog(this);

        Log.i("sss","self_check=="+SpUtil.getStr("self_check"));
        // Must agree with the Next handler. When self_check is "1", the hand-held photo is hidden
        // and not required, and the bottom label differs.
        if ("1".equals(SpUtil.getStr("self_check"))) {
            mSFZSCIV.setVisibility(View.GONE);
            tv_title.setText("提交审核");
        } else {
            tv_title.setText("绑定银行卡");
            mSFZSCIV.setVisibility(View.VISIBLE);
        }

        // Picks which saved record to load. With type "2", it uses the saved order_no and shop id.
        // With isorder_no 1, it sends no order number but the shopapply_id. Otherwise, it sends
        // the saved order_no with no id.
        if ("2".equals(SpUtil.getStr("type"))) {
            mPresenter.getShopMsg2(SpUtil.getStr("order_no"), "2", SpUtil.getStr("USER_TOKEN"), SpUtil.getStr("id"));
        } else {
            if (SpUtil.getInt("isorder_no", 0) == 1) {
                mPresenter.getShopMsg2("", "2", SpUtil.getStr("USER_TOKEN"), SpUtil.getStr("shopapply_id"));
            } else {
                Log.i("上次保存的",SpUtil.getStr("order_no"));
                mPresenter.getShopMsg2(SpUtil.getStr("order_no"), "2", SpUtil.getStr("USER_TOKEN"), "");
            }
        }
    }

    /**
     * Runs on the main thread for every ActivityFinishEvent posted while this activity is
     * registered.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(ActivityFinishEvent event) {
        finish();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    //----------------------------------------------------动态获取相机与存储权限---------------------------------------------------------------
    @SuppressLint("CheckResult")
    private void initPermission() {
        RxPermissions rxPermission = new RxPermissions(this);
        rxPermission
                .request(Manifest.permission.CAMERA, Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE)
                .subscribe(new Consumer<Boolean>() {
                    @Override
                    public void accept(Boolean granted) throws Exception {
                        if (granted) {
                            selectPic();
                        } else {
                            Toast.makeText(ShopRegist2Activity.this, "未授权权限，功能不能使用", Toast.LENGTH_SHORT).show();
                        }
                    }
                });
    }

    /**
     * Opens the picker for one image, with camera capture enabled through the given file-provider
     * authority. Because maxSelectable is 1, onActivityResult can take element 0 of the result
     * list.
     */
    private void selectPic() {
        Matisse.from(this)
                .choose(MimeType.ofImage(), false)
                .capture(true)
                .captureStrategy(new CaptureStrategy(true, "com.galnevik.zhongzhanenergy"))
                .theme(R.style.Matisse_Dracula)
                .countable(true)
                .maxSelectable(1)
                .addFilter(new Filter() {
                    @Override
                    protected Set<MimeType> constraintTypes() {
                        return new HashSet<MimeType>() {{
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
                            if (inputStream != null) {
                                inputStream.close();
                            }
                            int width = options.outWidth;
                            int height = options.outHeight;
                        } catch (IOException e) {
                            e.printStackTrace();
                        }
                        return null;
                    }
                })
                .restrictOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT)
                .thumbnailScale(0.87f)
                .imageEngine(new GlideLoadEngine())
                .forResult(REQUEST_CODE_CHOOSE_PHOTO_ALBUM);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent intent) {
        // Handles only a successful pick for this request code. super is still called afterwards
        // for every result, including other codes.
        if (resultCode == RESULT_OK && requestCode == REQUEST_CODE_CHOOSE_PHOTO_ALBUM) {
            Uri mUri = Matisse.obtainResult(intent).get(0);
            Log.d("dsadsa", mUri.toString());

            // Luban is given a file path, so the picked Uri is turned into one first.
            String realFilePath = getRealFilePath(this, mUri);
            Luban.with(this)
                    .load(realFilePath)
                    .ignoreBy(100)
                    .setTargetDir(getImagesPath())
                    .filter(new CompressionPredicate() {
                        @Override
                        public boolean apply(String path) {
                            // Returns false for an empty path or a GIF, so those are not
                            // compressed. The check ignores case: "a.GIF" becomes "a.gif" and is
                            // excluded.
                            return !(TextUtils.isEmpty(path) || path.toLowerCase().endsWith(".gif"));
                        }
                    })
                    .setCompressListener(new OnCompressListener() {
                        @Override
                        public void onStart() {
                        }

                        @Override
                        public void onSuccess(File file) {
                            // Runs once compression is done. It decodes the full image for the
                            // preview, then builds the upload form for the slot in imgPos.
                            Bitmap bitmap = BitmapFactory.decodeFile(file.getPath());

                            switch (imgPos) {
                                case 0:
                                    // The slot is marked filled and previewed before the upload
                                    // finishes. post_file resets the flag and placeholder if the
                                    // upload fails or the image is not recognised.
                                    isNull1 = false;
                                    mSFZZMIV.setBackgroundResource(0);
                                    mSFZZMIV.setImageBitmap(bitmap);
                                    Map<String, String> map = new HashMap<>();
                                    map.put("order_no", SpUtil.getStr("order_no"));
                                    // ix numbers the slots 1, 2 and 3 for front, back and
                                    // hand-held, and title names each picture. shop_id is added
                                    // only in the isorder_no case, matching how processLogic loads
                                    // data.
                                    map.put("ix", "1");
                                    map.put("userToken", SpUtil.getStr("USER_TOKEN"));
                                    map.put("title", "身份证正面");
                                    if (SpUtil.getInt("isorder_no", 0) == 1) {
                                        map.put("shop_id", SpUtil.getStr("shopapply_id"));
                                    }
                                    loadingDialog.show();
                                    post_file(map, file, 0);

                                    break;
                                case 1:
                                    isNull2 = false;
                                    mSFZFMIV.setBackgroundResource(0);
                                    mSFZFMIV.setImageBitmap(bitmap);
                                    Map<String, String> map1 = new HashMap<>();
                                    map1.put("order_no", SpUtil.getStr("order_no"));
                                    map1.put("ix", "2");
                                    map1.put("userToken", SpUtil.getStr("USER_TOKEN"));
                                    map1.put("title", "身份证反面");
                                    if (SpUtil.getInt("isorder_no", 0) == 1) {
                                        map1.put("shop_id", SpUtil.getStr("shopapply_id"));
                                    }
                                    loadingDialog.show();
                                    post_file(map1, file, 1);

                                    break;
                                case 2:
                                    isNull3 = false;
                                    mSFZSCIV.setBackgroundResource(0);
                                    mSFZSCIV.setImageBitmap(bitmap);
                                    Map<String, String> map2 = new HashMap<>();
                                    map2.put("order_no", SpUtil.getStr("order_no"));
                                    map2.put("ix", "3");
                                    map2.put("userToken", SpUtil.getStr("USER_TOKEN"));
                                    map2.put("title", "手持照");
                                    if (SpUtil.getInt("isorder_no", 0) == 1) {
                                        map2.put("shop_id", SpUtil.getStr("shopapply_id"));
                                    }
                                    loadingDialog.show();
                                    post_file(map2, file, 2);
                                    break;
                            }
                            Log.d("压缩后图片大小->", file.length() / 1024 + "k");
                            Log.d("getAbsolutePath->", file.getAbsolutePath());
                        }

                        @Override
                        public void onError(Throwable e) {
                            e.printStackTrace();
                            ToastUtil.showShortToast("图片处理失败，请重新选择");
                        }
                    }).launch();
        }

        super.onActivityResult(requestCode, resultCode, intent);
    }

    /**
     * Resolves a Uri to a file path. With no scheme or a file scheme, it returns the Uri path.
     * With a content scheme, it reads the DATA column of the first row, if that column exists. A
     * null Uri returns null, and other schemes go straight to the fallback.
     */
    public static String getRealFilePath(final Context context, final Uri uri) {
        if (null == uri) {
            return null;
        }
        final String scheme = uri.getScheme();
        String data = null;
        if (scheme == null) {
            data = uri.getPath();
        } else if (ContentResolver.SCHEME_FILE.equals(scheme)) {
            data = uri.getPath();
        } else if (ContentResolver.SCHEME_CONTENT.equals(scheme)) {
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
        // Fallback when no path was found. It uses the last segment of the Uri, keeping its
        // leading slash. For example, ".../images/42" gives "/42", looked up first in the public
        // Pictures directory and then in the app's own Pictures directory. The second path is
        // returned even if no file exists there.
        if (TextUtils.isEmpty(data)) {
            if (uri != null) {
                String uriString = uri.toString();
                String imageName = uriString.substring(uriString.lastIndexOf("/"));

                File externalPicturesDir = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES);
                File productionDir = new File(externalPicturesDir, imageName);

                if (productionDir.exists()) {
                    data = productionDir.getAbsolutePath();
                } else {
                    File externalFilesDir = context.getExternalFilesDir(Environment.DIRECTORY_PICTURES);
                    File productionFile = new File(externalFilesDir, imageName);
                    data = productionFile.getAbsolutePath();
                }
            }
        }
        return data;
    }

    /**
     * Resolves to <external storage root>/com.galnevik.zhongzhanenergy/photo.
     */
    private String getImagesPath() {
        return createPathIfNotExist("/" + SD_APP_DIR_NAME + "/" + PHOTO_DIR_NAME);
    }

    /**
     * Prefixes path with the external storage root and creates the directory if it is missing. It
     * returns null when storage is not mounted or the directory cannot be made.
     */
    private String createPathIfNotExist(String path) {
        String state = Environment.getExternalStorageState();
        String dbPath = null;
        if (!Environment.MEDIA_MOUNTED.equals(state)) {
            Log.e("path", "SD卡不存在");
        } else {
            dbPath = Environment.getExternalStorageDirectory().getAbsolutePath() + path;
            System.out.println("dbDir->" + dbPath);
            File dbDir = new File(dbPath);
            if (!dbDir.exists() && !dbDir.mkdirs()) {
                Log.e("path", "文件夹创建失败");
                return null;
            }
        }
        return dbPath;
    }


    // 上传证件照片，成功后回填识别结果
    protected void post_file(Map<String, String> parmas, File file, int pos) {
        // A new OkHttpClient is built for each upload. The 5-second read timeout below applies
        // only to this call.
        OkHttpClient client = new OkHttpClient();
        MultipartBody.Builder requestBody = new MultipartBody.Builder().setType(MultipartBody.FORM);
        if (file != null) {
            RequestBody file_body = RequestBody.create(MediaType.parse("image/*"), file);
            String filename = file.getName();
            requestBody.addFormDataPart("file", file.getName(), file_body);
        }
        if (parmas != null) {
            for (Map.Entry<String, String> map : parmas.entrySet()) {
                String key = map.getKey();
                requestBody.addFormDataPart(String.valueOf(key), String.valueOf(map.getValue()));
            }
        }

        // Writes the form to a memory buffer only for logging; the request sends a separate build
        // of the same builder. Write errors are printed and logging continues with what was
        // written.
        Buffer buffer = new Buffer();
        try {
            requestBody.build().writeTo(buffer);
        } catch (IOException e) {
            e.printStackTrace();
        }

        // Keeps only the Content-Disposition header lines and strips the prefix and quotes. For
        // example, the file header becomes "file; filename=<name>", and a text header becomes just
        // its field name.
        String[] stringArray = buffer.readUtf8().split("\n");

        // 取出各表单项的名称，用于下方日志
        List<String> stringArrayList = new ArrayList<>();
        for (String s : stringArray) {
            if (s.contains("Content-Disposition")) {
                String start = "Content-Disposition: form-data; name=";
                s = s.replace(start, "");
                s = s.replace("\"", "");
                stringArrayList.add(s);
            }
        }

        // Index i in parts lines up with index i in stringArrayList because both follow the same
        // part order. Bodies shorter than 100 bytes are logged as name:value, except userToken,
        // whose value is left out. Larger bodies, such as the image, are logged by name only.
        List<MultipartBody.Part> parts = requestBody.build().parts();
        for (int i = 0; i < parts.size(); i++) {
            RequestBody body = parts.get(i).body();
            try {
                if (body.contentLength() < 100) {
                    Buffer bufferValue = new Buffer();
                    body.writeTo(bufferValue);
                    String value = bufferValue.readUtf8();
                    if (stringArrayList.size() > i) {
                        if (stringArrayList.get(i).startsWith("userToken")) {
                            Log.i("OkHttp", stringArrayList.get(i));
                        } else {
                            Log.i("OkHttp", stringArrayList.get(i) + ":" + value);
                        }
                    }
                } else {
                    if (stringArrayList.size() > i) {
                        Log.i("OkHttp", stringArrayList.get(i));
                    }
                }
            } catch (IOException e) {
                e.printStackTrace();
            }
        }

        // Posts to BaseURL plus "/main/shoppicup", tagged with this activity.
        Request request = new Request.Builder()
                .url(ReaderHelper.BaseURL + "/main/shoppicup")
                .post(requestBody.build())
                .tag(this)
                .build();
        client.newBuilder()
                .readTimeout(5000, TimeUnit.MILLISECONDS).build().newCall(request)
                .enqueue(new Callback() {
                    @Override
                    public void onFailure(Call call, IOException e) {
                        Log.i("lfq", "onFailure");
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                loadingDialog.dismiss();
                                switch (pos) {
                                    case 0:
                                        isNull1 = true;
                                        mSFZZMIV.setImageResource(R.mipmap.sfz_zm);
                                        break;
                                    case 1:
                                        isNull2 = true;
                                        mSFZFMIV.setImageResource(R.mipmap.sfz_fm);
                                        break;
                                    case 2:
                                        isNull3 = true;
                                        mSFZSCIV.setImageResource(R.mipmap.sfz_sc);
                                        break;
                                }
                                ToastUtil.showShortToast("上传失败，请重新上传");
                            }
                        });
                    }

                    @Override
                    public void onResponse(Call call, Response response) throws IOException {
                        if (response.isSuccessful()) {
                            // The body is read once into str. It is parsed first as MessageBean
                            // for the status, then again as the slot-specific bean inside the UI
                            // runnable.
                            final String str = response.body().string();
                            Log.d("sss", str);
                            MessageBean message = new MessageBean();
                            message = JsonUtil.fromJson(str, MessageBean.class);
                            // Status "0" means the image was accepted. Any other status is treated
                            // as unrecognisable.
                            if (message.getStatus().equals("0")) {
                                switch (pos) {
                                    case 0:
                                        runOnUiThread(new Runnable() {
                                            @Override
                                            public void run() {
                                                loadingDialog.dismiss();
                                                IdCardReturnBean bean = new IdCardReturnBean();
                                                bean = JsonUtil.fromJson(str, IdCardReturnBean.class);
                                                // The front-side reply supplies picpath and
                                                // idcard_ocr and fills the name and ID number fields
                                                // from the OCR result.
                                                picpath = bean.getData().getPicpath();
                                                idcard_ocr = bean.getData().getIdcard_ocr();
                                                mNameInp.setText(bean.getData().getMastar_name());
                                                mSFZNumberInp.setText(bean.getData().getIdcard());
                                                ToastUtil.showShortToast("上传成功");
                                                isNull1 = false;
                                            }
                                        });
                                        break;
                                    case 1:
                                        runOnUiThread(new Runnable() {
                                            @Override
                                            public void run() {
                                                loadingDialog.dismiss();
                                                IdCardBackgroundBean bean = new IdCardBackgroundBean();
                                                bean = JsonUtil.fromJson(str, IdCardBackgroundBean.class);
                                                // The back-side reply supplies idcard_ocr_back and
                                                // the expiry, shown with the same "9999" rule as
                                                // showShopMsg2.
                                                idcard_ocr_back = bean.getData().getIdcard_ocr_back();
                                                if (bean.getData().getIdcard_exp().equals("9999")) {
                                                    mTimeChooseTV.setText("长期有效");
                                                    mTimeRB.setChecked(true);
                                                    mTimeChooseTV.setVisibility(View.GONE);
                                                } else {
                                                    mTimeChooseTV.setText(bean.getData().getIdcard_exp());
                                                    mTimeRB.setVisibility(View.GONE);
                                                }
                                                ToastUtil.showShortToast("上传成功");
                                                isNull2 = false;

                                            }
                                        });
                                        break;
                                    case 2:
                                        runOnUiThread(new Runnable() {
                                            @Override
                                            public void run() {
                                                loadingDialog.dismiss();
                                                // The hand-held reply carries no extra fields; only
                                                // the slot flag is confirmed.
                                                ToastUtil.showShortToast("上传成功");
                                                isNull3 = false;
                                            }
                                        });
                                        break;
                                }
                            } else {
                                switch (pos) {
                                    case 0:
                                        // The flag is reset on the worker thread, while the
                                        // placeholder image and the "cannot be recognised" toast
                                        // are posted to the UI thread.
                                        isNull1 = true;
                                        runOnUiThread(new Runnable() {
                                            @Override
                                            public void run() {
                                                mSFZZMIV.setImageResource(R.mipmap.sfz_zm);
                                                loadingDialog.dismiss();
                                                ToastUtil.showShortToast("图片无法识别，请重新上传");
                                            }
                                        });
                                        break;
                                    case 1:
                                        isNull2 = true;
                                        runOnUiThread(new Runnable() {
                                            @Override
                                            public void run() {
                                                mSFZFMIV.setImageResource(R.mipmap.sfz_fm);
                                                loadingDialog.dismiss();
                                                ToastUtil.showShortToast("图片无法识别，请重新上传");
                                            }
                                        });

                                        break;
                                    case 2:
                                        isNull3 = true;
                                        runOnUiThread(new Runnable() {
                                            @Override
                                            public void run() {
                                                mSFZSCIV.setImageResource(R.mipmap.sfz_sc);
                                                loadingDialog.dismiss();
                                                ToastUtil.showShortToast("图片无法识别，请重新上传");
                                            }
                                        });
                                        break;
                                }
                            }
                        } else {
                            // A non-success HTTP response is handled as a failed upload.
                            onFailure(call, new IOException(response.message()));
                            // Logs the HTTP reason phrase together with the response body text.
                            Log.i("sssss", response.message() + " error : body " + response.body().string());
                        }
                    }
                });
    }

}
