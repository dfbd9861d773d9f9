/*
 * Builds the account settings screen and wires its actions: binding or unbinding WeChat, clearing
 * the cache, changing the avatar, logging out and saving the app download image. initWidget binds
 * the views, and onResume asks the presenter for the user's details on every return to the screen.
 * The presenter answers through showDetail, which keeps the bean in userVerifyBean and fills the
 * labels. The bind and unbind results arrive in showbindauth and showunbind, and each of them
 * requests the details again so the labels refresh. The WeChat label text also serves as state,
 * because the click handler reads it to choose between binding and unbinding.
 */
package com.galnevik.zhongzhanenergy.activity;

import com.galnevik.zhongzhanenergy.remote.ReaderHelper;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Environment;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.google.gson.Gson;
import com.lxj.xpopup.XPopup;
import com.lxj.xpopup.interfaces.OnSelectListener;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.model.Response;
import com.tencent.mm.opensdk.modelmsg.SendAuth;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;
import com.zhihu.matisse.Matisse;
import com.zhihu.matisse.MimeType;
import com.zhihu.matisse.internal.entity.CaptureStrategy;
import com.galnevik.zhongzhanenergy.R;
import com.galnevik.zhongzhanenergy.base.BaseMVPActivity;
import com.galnevik.zhongzhanenergy.bean.PhotoBean;
import com.galnevik.zhongzhanenergy.bean.UserVerifyBean;
import com.galnevik.zhongzhanenergy.bean.VerifyCodeBean;
import com.galnevik.zhongzhanenergy.bean.WXUser;
import com.galnevik.zhongzhanenergy.contact.SetupContract;
import com.galnevik.zhongzhanenergy.event.MainEvent;
import com.galnevik.zhongzhanenergy.login.TelLoginActivity;
import com.galnevik.zhongzhanenergy.presenter.SetupPresenter;
import com.galnevik.zhongzhanenergy.shopregist.ShopRegist2Activity;
import com.galnevik.zhongzhanenergy.util.ActivityUtil;
import com.galnevik.zhongzhanenergy.util.DataCleanManager;
import com.galnevik.zhongzhanenergy.util.GlideEngine2;
import com.galnevik.zhongzhanenergy.util.GlideUtils;
import com.galnevik.zhongzhanenergy.util.SpUtil;
import com.galnevik.zhongzhanenergy.util.ToastUtil;
import com.galnevik.zhongzhanenergy.widget.LoginoutPopup;
import com.galnevik.zhongzhanenergy.widget.TitleCallBackListener;
import com.galnevik.zhongzhanenergy.widget.TitleView;
import com.galnevik.zhongzhanenergy.widget.WeixinstatusPopup;
import com.galnevik.zhongzhanenergy.wxapi.IWeChatLogin;
import com.galnevik.zhongzhanenergy.wxapi.WXEntryActivity;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.URL;
import java.net.URLConnection;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

/**
 * 设置
 */
public class SetupActivity extends BaseMVPActivity<SetupPresenter> implements SetupContract.View {

    /**
     * View references assigned in initview. The listeners attached in initClick dereference them,
     * so initClick relies on initWidget having run first.
     */
    private LinearLayout line_tonumber,line_clearcache,line_toinvitation,line_tonweixin,line_name,line_address;
    private TextView  tv_versioncode,tv_logout,tv_status,tv_guanyu,tv_yinsi,tv_invitation,tv_name,tv_size,tv_phone;
    private ImageView image_photo,image_icon;
    private RelativeLayout rl_photo;
    private TitleView titleView;
    /**
     * Replaced as a whole by showDetail each time details arrive. It starts as an empty instance
     * rather than null, so the long-press handler can call getData() on it before any details have
     * loaded.
     */
    private UserVerifyBean userVerifyBean = new UserVerifyBean();

    @Override
    protected int getLayoutId() {
        return R.layout.activity_setup;
    }

    @Override
    protected void initWidget() {
        super.initWidget();
        initview();
    }


    /**
     * Looks up every view and fills the labels that need no server data: the version name, the
     * local cache size and the phone number stored under "PHONE", a key that logout clears.
     */
    private void initview() {
        titleView = (TitleView)findViewById(R.id.titleview);
        line_tonumber = (LinearLayout) findViewById(R.id.line_tonumber);
        line_clearcache = (LinearLayout) findViewById(R.id.line_clearcache);
        line_toinvitation = (LinearLayout) findViewById(R.id.line_toinvitation);
        line_tonweixin = (LinearLayout) findViewById(R.id.line_tonweixin);
        line_name = (LinearLayout) findViewById(R.id.line_name);
        line_address = (LinearLayout) findViewById(R.id.line_address);
        rl_photo = (RelativeLayout) findViewById(R.id.rl_photo);
        tv_versioncode = (TextView) findViewById(R.id.tv_versioncode);
        // getVersionName returns null when the package lookup fails, and string concatenation then
        // renders that null as text.
        tv_versioncode.setText("当前版本 "+getVersionName(this));
        tv_logout = (TextView) findViewById(R.id.tv_logout);
        tv_status = (TextView) findViewById(R.id.tv_status);
        tv_guanyu = (TextView) findViewById(R.id.tv_guanyu);
        tv_yinsi = (TextView) findViewById(R.id.tv_yinsi);
        tv_invitation = (TextView) findViewById(R.id.tv_invitation);
        tv_name = (TextView) findViewById(R.id.tv_name);
        tv_size = (TextView) findViewById(R.id.tv_size);
        image_photo = (ImageView) findViewById(R.id.image_photo);
        image_icon = (ImageView) findViewById(R.id.image_icon);
        // getTotalCacheSize is wrapped because it can throw. On failure the size label keeps its
        // text from the layout.
        try {
            tv_size.setText(DataCleanManager.getTotalCacheSize(SetupActivity.this));
        } catch (Exception e) {
            e.printStackTrace();
        }
        tv_phone = (TextView) findViewById(R.id.tv_phone);
        tv_phone.setText(SpUtil.getStr("PHONE"));
    }

    @Override
    protected void processLogic() {
        super.processLogic();
    }

    @Override
    protected void onResume() {
        super.onResume();

        // Runs every time the screen comes back to the foreground, so details edited on the
        // screens started below appear again once those screens close.
        mPresenter.getDetail(SpUtil.getStr("USER_TOKEN"));

    }

    @Override
    protected void initClick() {
        super.initClick();

        titleView.setCallback(new TitleCallBackListener() {
            @Override
            public void onImageViewLeftClick(View v) {
                // The title bar's left image acts as the back button.
                onBackPressed();
            }
        });

        line_tonumber.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //更换手机号码
                startActivity(SetNumberActivity.class);
            }
        });

        // The branch depends on the label set by showDetail. "去绑定" means no WeChat id is stored,
        // so authorization starts; any other text leads to the unbind confirmation.
        line_tonweixin.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //授权绑定还是解绑
                if("去绑定".equals(tv_status.getText().toString().trim())) {
                    // The API object is created and registered with the same app id before a
                    // request is sent through it.
                    final IWXAPI wxapi = WXAPIFactory.createWXAPI(SetupActivity.this, "YOUR_WECHAT_APP_ID", true);
                    wxapi.registerApp("YOUR_WECHAT_APP_ID");
                    // The listener is handed to WXEntryActivity before sendReq, so it is already
                    // in place when the authorization result comes back.
                    WXEntryActivity.setiWeChatLogin(new IWeChatLogin() {
                        @Override
                        public void onAgreeLogin(WXUser wxUser, String isxs) {

                            // The loading indicator shown here is hidden by complete(), and the
                            // presenter's reply reaches showbindauth, which reloads the details.
                            showLoading();
                            mPresenter.getbindauth(
                                    SpUtil.getStr("USER_TOKEN"),
                                    2,
                                    wxUser.getOpenid()
                                    , wxUser.getUnionid()
                                    , wxUser.getNickname()
                                    , wxUser.getCity()
                                    , wxUser.getProvince()
                                    , wxUser.getCountry()
                                    , wxUser.getHeadimgurl()
                                    , wxUser.getSex()
                                    , "");
                        }

                        @Override
                        public void onDisagreeLogin() {
                            ToastUtil.showShortToast("授权失败");
                        }
                    });
                    // The scope asks for the user's profile, which supplies the openid, unionid,
                    // nickname and other fields read in onAgreeLogin. The state value is returned
                    // with the SDK's response.
                    final SendAuth.Req req = new SendAuth.Req();
                    req.scope = "snsapi_userinfo";
                    req.state = "wechat_login";
                    wxapi.sendReq(req);
                }else {
                    // The confirmation popup is shown first and its button listener attached
                    // afterwards. This works because the button can only be pressed after show().
                    final WeixinstatusPopup weixinstatusPopup = new WeixinstatusPopup(SetupActivity.this);
                    new XPopup.Builder(SetupActivity.this)
                            .asCustom(weixinstatusPopup).show();
                    weixinstatusPopup.setOnBtnClickListener(new WeixinstatusPopup.OnBtnClickListener() {
                        @Override
                        public void onClick() {
                            weixinstatusPopup.dismiss();
                            showLoading();
                            // The unbind reply arrives in showunbind, which reloads the details so
                            // the label returns to "去绑定".
                            mPresenter.getunbind(SpUtil.getStr("USER_TOKEN"));
                        }
                    });

                }
            }
        });

        line_toinvitation.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //绑定邀请人
                startActivity(BindinviteesActivity.class);
            }
        });
        line_clearcache.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The size is read again after clearing so the label shows whatever cache remains
                // instead of the old figure.
                DataCleanManager.clearAllCache(SetupActivity.this);
                try {
                    tv_size.setText(DataCleanManager.getTotalCacheSize(SetupActivity.this));
                } catch (Exception e) {
                    e.printStackTrace();
                }
                ToastUtil.showShortToast("清除缓存成功");
            }
        });
        tv_guanyu.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The same screen is opened with the extra "type" set to "1" here and to "2" in
                // the handler below.
                startActivity(new Intent(SetupActivity.this,AboutActivity.class).putExtra("type","1"));
            }
        });

        tv_yinsi.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(SetupActivity.this,AboutActivity.class).putExtra("type","2"));
            }
        });

        tv_logout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                final LoginoutPopup loginoutPopup = new LoginoutPopup(SetupActivity.this);
                new XPopup.Builder(SetupActivity.this)
                        .asCustom(loginoutPopup).show();
                loginoutPopup.setOnBtnClickListener(new LoginoutPopup.OnBtnClickListener() {
                    @Override
                    public void onClick() {
                        // Logout overwrites the stored keys with empty strings and 0 rather than
                        // removing them. Until the next login, any getDetail call sends an empty
                        // token.
                        SpUtil.putStr("USER_TOKEN", "");
                        SpUtil.putStr("PHONE", "");
                        SpUtil.putStr("order_no", "");
                        SpUtil.putInt("isorder_no", 0);
                        SpUtil.putStr("shopapply_id", "");
                        ToastUtil.showShortToast("注销成功");
                        // Every tracked activity is finished before the login screen starts, so
                        // back navigation cannot return to screens of the logged-out account.
                        ActivityUtil.getInstance().finishAllActivity();
                        Intent intent = new Intent(SetupActivity.this, TelLoginActivity.class);
                        startActivity(intent);
                        finish();
                    }
                });

            }
        });

        line_name.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //修改姓名
                startActivity(ModifyNameActivity.class);
            }
        });

        line_address.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //地址管理
                startActivity(new Intent(SetupActivity.this,AddressActivity.class).putExtra("type","0"));
            }
        });


        // 修改头像
        rl_photo.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Request code 1 is matched in onActivityResult. maxSelectable(1) means the result
                // list holds one picked image. The captureStrategy authority must match a
                // FileProvider declared by the app so that camera capture can write its file.
                Matisse.from(SetupActivity.this)
                        .choose(MimeType.ofImage()) // 选择 mime 的类型
                        .countable(true) // true:选中后显示数字;false:选中后显示对号
                        .capture(true)
                        .captureStrategy(new CaptureStrategy(true,"com.galnevik.zhongzhanenergy"))
                        .maxSelectable(1) // 最大选择数量为1
                        .thumbnailScale(0.85f) // 缩略图的比例
                        .imageEngine(new GlideEngine2()) // 使用的图片加载引擎
                        .forResult(1); // 设置作为标记的请求码
            }
        });

        //app下载二维码长按可保存本地
        image_icon.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                // Position 0 is the save entry and position 1 is cancel. Only position 0 does any
                // work.
                new XPopup.Builder(SetupActivity.this)
                        .asBottomList("", new String[]{"保存图片", "取消"},
                                new OnSelectListener() {
                                    @Override
                                    public void onSelect(int position, final String text) {
                                        // Until the details arrive there is no image address.
                                        if(position == 0 && userVerifyBean.getData() != null){
                                            // The download and file write run on a worker thread
                                            // because Android rejects network access on the main
                                            // thread; success is told once the file is written.
                                            new Thread(new Runnable(){ //开启线程
                                                @Override
                                                public void run() {
                                                    try {
                                                        // Downloads from the same app_down_img address that
                                                        // showDetail loaded into image_icon.
                                                        URL url = new URL(userVerifyBean.getData().getApp_down_img());//读取网络图片
                                                        URLConnection con = url.openConnection();
                                                        con.setDoInput(true);
                                                        con.connect();//连接
                                                        InputStream is = con.getInputStream();
                                                        // decodeStream returns null when the bytes are not a
                                                        // decodable image. In that case nothing is saved and
                                                        // no toast appears.
                                                        Bitmap bitmap= BitmapFactory.decodeStream(is);
                                                        is.close(); //关闭
                                                        if (bitmap != null) {
                                                            // savePhoto returns null when writing fails, and the
                                                            // gallery update and success toast are then skipped.
                                                            // An IOException from the download only gets
                                                            // printed.
                                                            File photo = savePhoto(bitmap);
                                                            if (photo != null) {
                                                                updatePhotoMedia(photo, SetupActivity.this);
                                                                ToastUtil.showShortToast("保存成功");
                                                            }
                                                        }
                                                    } catch (IOException e) {
                                                        e.printStackTrace();
                                                    }
                                                }
                                            }).start();
                                        }
                                    }
                                })
                        .show();
                // Returning false reports the long click as not consumed. image_icon has no click
                // listener here, so nothing else is triggered.
                return false;
            }
        });


    }
    /**
     * 获取版本号
     */
    public static String getVersionName(Context context) {
        // Reads the versionName of this app's own package. If the lookup throws
        // NameNotFoundException, the method returns null.
        PackageManager packageManager = context.getPackageManager();
        try {
            PackageInfo packageInfo = packageManager.getPackageInfo(context.getPackageName(), 0);
            return packageInfo.versionName;
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        return null;
    }

    @Override
    protected SetupPresenter bindPresenter() {
        // Supplies the presenter that the base class uses for mPresenter, which is referenced in
        // onResume and in the click handlers.
        return new SetupPresenter();
    }

    @Override
    public void showDetail(UserVerifyBean bean) {
        // The bean is kept so the long-press save can read the download image address later.
        userVerifyBean = bean;
        //微信绑定状态
        if(bean.getData().getWxid() == null || "".equals(bean.getData().getWxid())){
            tv_status.setText("去绑定");
        }else {
            if(bean.getData().getWxinfo() != null) {
                tv_status.setText(bean.getData().getWxinfo().getNickName());
            }
        }
        //是否邀请人 null否

        if(bean.getData().getBuild_member().getPhone() != null){
            tv_invitation.setText(bean.getData().getBuild_member().getPhone()+"("+bean.getData().getBuild_member().getId()+")");
            line_toinvitation.setEnabled(false);
        }else {
            tv_invitation.setText("去绑定");
            line_toinvitation.setEnabled(true);
        }

        tv_name.setText(bean.getData().getRealname());

        // The avatar is loaded as a circle and the download image as-is, both by URL from the
        // details.
        GlideUtils.loadCircleImage(this,bean.getData().getHaedimg(),image_photo);
        GlideUtils.loadImage(this,bean.getData().getApp_down_img(),image_icon);
    }

    /**
     * Left empty. Failures reach the user through error(), which shows a toast.
     */
    @Override
    public void showError(String errMsg) {

    }

    @Override
    public void showsavename(VerifyCodeBean bean) {

    }

    @Override
    public void showbindauth(VerifyCodeBean bean) {
        // The server message is shown, and then the details are requested again so tv_status
        // switches from "去绑定" to the nickname.
        ToastUtil.showShortToast(bean.getMessage());
        mPresenter.getDetail(SpUtil.getStr("USER_TOKEN"));
    }

    @Override
    public void showunbind(VerifyCodeBean bean) {
        // Reloading the details after unbinding lets showDetail find an empty wxid and reset the
        // label.
        ToastUtil.showShortToast(bean.getMessage());
        mPresenter.getDetail(SpUtil.getStr("USER_TOKEN"));
    }

    @Override
    public void error(String errorMsg) {
        ToastUtil.showShortToast(errorMsg);
    }

    @Override
    public void complete() {
        // Hides the indicator shown before the bind and unbind calls.
        dismissLoading();
    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Only a successful return from the picker started with code 1 is handled. A cancelled
        // pick changes nothing.
        if (resultCode == RESULT_OK && requestCode == 1) {
            List<Uri> uriList = Matisse.obtainResult(data);

            // The picked content Uri is turned into a file path through the ShopRegist2Activity
            // helper, because the upload below needs a File.
            String pathpath = ShopRegist2Activity.getRealFilePath(this,uriList.get(0));

            Log.d("sss",pathpath);
            showLoading();
            // Sends the token, an app flag of "0" and the image as one multipart form to the
            // save-head-img endpoint. tag(this) groups the request under this activity in OkGo.
            OkGo.<String>post(ReaderHelper.BaseURL + "/main/save-head-img")
                    .tag(this)
                    .isMultipart(true)       // 强制使用multipart/form-data表单传输数据
                    .params("userToken", SpUtil.getStr("USER_TOKEN"))
                    .params("app", "0")
                    .params("file",new File(pathpath))
                    .execute(new StringCallback() {
                        @Override
                        public void onSuccess(Response<String> response) {
                            dismissLoading();
                            Log.i("sss", String.valueOf(response.body()));
                            // The response is parsed into PhotoBean, and its data is loaded as the
                            // new avatar image.
                            PhotoBean bean = new Gson().fromJson(response.body(), PhotoBean.class);
                            GlideUtils.loadCircleImage(SetupActivity.this,bean.getData(),image_photo);
                            // The posted MainEvent carries the text "我的" to any EventBus
                            // subscriber, so other screens can react to the changed avatar.
                            EventBus.getDefault().post(new MainEvent("我的"));
                        }

                        @Override
                        public void onError(Response<String> response) {
                            super.onError(response);
                            // On failure the loading indicator is hidden and an upload-failed
                            // toast is shown. The avatar keeps its previous image.
                            dismissLoading();
                            ToastUtil.showShortToast("上传失败");
                        }
                    });

        }
    }

    /**
     * 把图片保存至本地
     *
     * */
    public File savePhoto(Bitmap bitmap) {
        // Files go into a "zzenergy" folder at the root of external storage, and the folder is
        // created when it is missing.
        File path = new File(Environment.getExternalStorageDirectory(),"zzenergy");//Environment.getExternalStorageDirectory()获取根目录
        // The name is the current time in milliseconds plus ".jpg", so later saves do not
        // overwrite earlier ones.
        String photoName = System.currentTimeMillis()+".jpg";
        if (!path.exists()) {
            path.mkdirs();
        }
        File photoFile = new File(path, photoName);//在指定路径下创建文件
        FileOutputStream fileOutputStream = null;
        try {
            fileOutputStream = new FileOutputStream(photoFile);
            // The image is written as JPEG at quality 100, then flushed and closed before the File
            // is returned.
            bitmap.compress(Bitmap.CompressFormat.JPEG, 100, fileOutputStream);
            fileOutputStream.flush();
            fileOutputStream.close();
        } catch (FileNotFoundException e) {
            e.printStackTrace();
            return null;
        } catch (IOException e) {
            e.printStackTrace();
            return null;
        }
        // null when writing failed.
        return photoFile;
    }

    /**
     * 把文件插入到系统图库
     *
     * */
    private void updatePhotoMedia(File file, Context context){
        // The media scanner broadcast asks the system to index the saved file so it appears in the
        // device gallery.
        Intent intent = new Intent();
        intent.setAction(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE);
        Uri uri = Uri.fromFile(file);
        intent.setData(uri);
        context.sendBroadcast(intent);
    }


}
