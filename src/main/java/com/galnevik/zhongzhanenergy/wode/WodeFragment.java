/*
 * Runs the user profile tab. It loads the user detail through WodePresenter with the stored token,
 * or opens the phone login screen when no token is stored. Results come back through the View
 * callbacks showDetail, showStatus, showkfphone and relogin. showDetail keeps the returned bean,
 * which later drives the team-entry routing in showStatus and the station entry. A MainEvent
 * naming this tab reloads the detail, so the EventBus registration must span the view's lifetime,
 * and tapping the avatar opens an image picker whose result is uploaded as multipart and shown
 * from the returned address.
 */
package com.galnevik.zhongzhanenergy.wode;

import com.galnevik.zhongzhanenergy.remote.ReaderHelper;
import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.google.gson.Gson;
import com.gyf.immersionbar.ImmersionBar;
import com.lxj.xpopup.XPopup;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.model.Response;
import com.zhihu.matisse.Matisse;
import com.zhihu.matisse.MimeType;
import com.zhihu.matisse.internal.entity.CaptureStrategy;
import com.galnevik.zhongzhanenergy.R;
import com.galnevik.zhongzhanenergy.activity.AboutActivity;
import com.galnevik.zhongzhanenergy.activity.DetailspaymentsActivity;
import com.galnevik.zhongzhanenergy.activity.HelpcenterActivity;
import com.galnevik.zhongzhanenergy.activity.MemberpackageActivity;
import com.galnevik.zhongzhanenergy.activity.SetupActivity;
import com.galnevik.zhongzhanenergy.activity.ShareActivity;
import com.galnevik.zhongzhanenergy.activity.ShopActivity;
import com.galnevik.zhongzhanenergy.activity.StatusActivity;
import com.galnevik.zhongzhanenergy.activity.TeamActivity;
import com.galnevik.zhongzhanenergy.activity.WalletActivity;
import com.galnevik.zhongzhanenergy.base.BaseMVPFragment;
import com.galnevik.zhongzhanenergy.bean.MessageBean;
import com.galnevik.zhongzhanenergy.bean.PhotoBean;
import com.galnevik.zhongzhanenergy.bean.UserVerifyBean;
import com.galnevik.zhongzhanenergy.contact.WodeContract;
import com.galnevik.zhongzhanenergy.event.MainEvent;
import com.galnevik.zhongzhanenergy.login.TelLoginActivity;
import com.galnevik.zhongzhanenergy.presenter.WodePresenter;
import com.galnevik.zhongzhanenergy.shopregist.ShopRegist2Activity;
import com.galnevik.zhongzhanenergy.util.GlideEngine2;
import com.galnevik.zhongzhanenergy.util.GlideUtils;
import com.galnevik.zhongzhanenergy.util.SpUtil;
import com.galnevik.zhongzhanenergy.util.ToastUtil;
import com.galnevik.zhongzhanenergy.widget.HelpphonePopup;
import com.galnevik.zhongzhanenergy.widget.TitleCallBackListener;
import com.galnevik.zhongzhanenergy.widget.TitleView;

import java.io.File;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class WodeFragment extends BaseMVPFragment<WodePresenter> implements WodeContract.View {
    private TitleView titleView;
    private TextView tv_bangzhu;
    private TextView tv_fenxiang;
    private TextView tv_fuli;
    private TextView tv_guanyu;
    private TextView tv_kefu;
    private TextView tv_qianbao;
    private TextView tv_status;
    private TextView tv_title;
    private TextView tv_tuandui;
    private TextView tv_yinsi;
    private TextView tv_youzhan;
    private ImageView wode_headpic, image_tomem;
    /**
     * Last detail from showDetail; null until the first load finishes, and read by the team and
     * station click paths.
     */
    private UserVerifyBean userVerifyBean;
    private TextView wode_name;
    private ImageView image_status_vip;

    @Override
    protected WodePresenter bindPresenter() {
        return new WodePresenter();
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        //订阅自己
        EventBus.getDefault().register(this);
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Re-registration is needed because onDestroyView unregisters while the fragment can live
        // on and create a new view without running onCreate again; the isRegistered check avoids
        // EventBus's error on registering the same subscriber twice.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
    }

    @Override
    public void onDestroyView() {
        // Unregistering here pairs with registration in onCreate and onViewCreated, so no events
        // reach the fragment while it has no view.
        super.onDestroyView();
        //取消订阅
        EventBus.getDefault().unregister(this);
    }

    @Override
    public void initImmersionBar() {
        // The status bar is transparent with light icons and the layout is not fitted below it, so
        // the content draws underneath the bar.
        ImmersionBar.with(this)
                .transparentStatusBar()  //透明状态栏，不写默认透明色
                .keyboardEnable(true)
                .statusBarDarkFont(false)
                .fitsSystemWindows(false)
                .init();
    }

    @Override
    public void complete() {

    }

    @Override
    public void error(String message) {

    }

    @Override
    protected int getContentId() {
        return R.layout.fragment_wode;
    }

    @Override
    protected void processLogic() {
        super.processLogic();
        // An empty stored token means no session: the detail request is skipped and the login
        // screen opens instead; relogin clears the token, which sends later calls down this
        // branch.
        if (!SpUtil.getStr("USER_TOKEN").equals("")) {
            mPresenter.getDetail(SpUtil.getStr("USER_TOKEN"));
        } else {
            startActivity(new Intent(getActivity(), TelLoginActivity.class));
        }

    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMainEvent(MainEvent event) {
        // Only an event whose tab equals this tab's label reloads; other tab switches are ignored,
        // and unlike processLogic the token is sent without an emptiness check.
        if ("我的".equals(event.getTab())) {
            mPresenter.getDetail(SpUtil.getStr("USER_TOKEN"));
        }
    }


    @Override
    protected void initWidget(Bundle root) {
        super.initWidget(root);
        // initWidget only looks up views; listeners are attached in initClick, which dereferences
        // these fields.
        titleView = (TitleView) getViewById(R.id.titleview);
        wode_headpic = (ImageView) getViewById(R.id.wode_headpic);
        image_tomem = (ImageView) getViewById(R.id.image_tomem);
        image_status_vip = (ImageView) getViewById(R.id.image_status_vip);
        wode_name = (TextView) getViewById(R.id.wode_name);
        // tv_title is resolved through the R class of the com.kd.charge package, not this app's R.
        tv_title = (TextView) getViewById(com.kd.charge.R.id.tv_title);
        tv_qianbao = (TextView) getViewById(R.id.tv_qianbao);
        tv_fuli = (TextView) getViewById(R.id.tv_fuli);
        tv_fenxiang = (TextView) getViewById(R.id.tv_fenxiang);
        tv_bangzhu = (TextView) getViewById(R.id.tv_bangzhu);
        tv_guanyu = (TextView) getViewById(R.id.tv_guanyu);
        tv_yinsi = (TextView) getViewById(R.id.tv_yinsi);
        tv_kefu = (TextView) getViewById(R.id.tv_kefu);
        tv_tuandui = (TextView) getViewById(R.id.tv_tuandui);
        tv_youzhan = (TextView) getViewById(R.id.tv_youzhan);
        tv_status = (TextView) getViewById(R.id.tv_status);
    }

    @Override
    protected void initClick() {
        super.initClick();
        titleView.setCallback(new TitleCallBackListener() {
            @Override
            public void onImageViewRightClick(View v) {
                startActivity(SetupActivity.class);
            }
        });
        tv_qianbao.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(WalletActivity.class);
            }
        });
        tv_fuli.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(DetailspaymentsActivity.class);
            }
        });
        tv_fenxiang.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(ShareActivity.class);
            }
        });
        tv_bangzhu.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(HelpcenterActivity.class);
            }
        });
        tv_guanyu.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The about and privacy entries open the same AboutActivity, told apart only by
                // the string extra type, "1" here and "2" below.
                startActivity(new Intent(getActivity(), AboutActivity.class).putExtra("type", "1"));
            }
        });
        tv_yinsi.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(getActivity(), AboutActivity.class).putExtra("type", "2"));
            }
        });
        tv_kefu.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The number arrives asynchronously; showkfphone is the View callback that shows
                // it in a popup.
                mPresenter.getkfphone(SpUtil.getStr("USER_TOKEN"));
            }
        });
        tv_tuandui.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
              // The team entry does not navigate directly: it asks for the user's status and
              // showStatus decides the destination.
              mPresenter.getStatus(SpUtil.getStr("USER_TOKEN"));
            }
        });
        wode_headpic.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Request code 1 is the one onActivityResult matches; at most one image, with
                // camera capture saved through the FileProvider authority given to
                // CaptureStrategy.
                Matisse.from(getActivity())
                        .choose(MimeType.ofImage())
                        .countable(true)
                        .capture(true)//是否能进行拍摄
                        .captureStrategy(new CaptureStrategy(true, "com.galnevik.zhongzhanenergy"))
                        .maxSelectable(1)
                        .thumbnailScale(0.85f)
                        .imageEngine(new GlideEngine2())
                        .forResult(1);
            }
        });
        tv_status.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
            }
        });
        tv_youzhan.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // userVerifyBean is only set by showDetail, which keeps this entry visible only
                // for types 7 and 8; before the detail arrives the tap does nothing.
                if (userVerifyBean == null) {
                    return;
                }
                // types carries the user's own type, so TeamActivity gets both the fixed mode "4"
                // and whether the user is type 7 or 8.
                startActivity(new Intent(getActivity(), TeamActivity.class).putExtra("type","4").putExtra("types",userVerifyBean.getData().getType()));
            }
        });
        image_tomem.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                startActivity(MemberpackageActivity.class);
            }
        });
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void showDetail(UserVerifyBean bean) {
        // Keeping the bean lets later taps route without another detail request.
        userVerifyBean = bean;
        // The phone is saved to preferences under PHONE and also shown as the user's name.
        SpUtil.putStr("PHONE", bean.getData().getPhone());
        GlideUtils.loadCircleImage(getActivity(), bean.getData().getHaedimg(), wode_headpic);
        wode_name.setText(bean.getData().getPhone());
        tv_title.setText("已累计节省" + bean.getData().getDiscount_price() + "元");
        // vip "0" shows the ordinary badge with the membership-package shortcut; any other value,
        // including null, shows the other badge and hides the shortcut.
        if ("0".equals(bean.getData().getVip())) {
            image_status_vip.setImageResource(R.mipmap.img_putong);
            image_tomem.setVisibility(View.VISIBLE);
        } else {
            image_status_vip.setImageResource(R.mipmap.img_chaoji);
            image_tomem.setVisibility(View.GONE);
        }
        // Every branch sets the visibility of both tv_tuandui and tv_youzhan, so a reload with a
        // different type leaves no stale entry. Types 2, 5 and 6 relabel the team entry; 7 and 8
        // swap it for the station entry; anything else, for example "3", takes the last branch.
        if ("2".equals(bean.getData().getType())) {
            tv_status.setText("消费者");
            tv_status.setBackgroundResource(R.mipmap.bg_xiaofei);
            tv_tuandui.setText("申请推广");
            tv_tuandui.setVisibility(View.VISIBLE);
            tv_youzhan.setVisibility(View.GONE);
        } else if ("5".equals(bean.getData().getType())) {
            tv_status.setText("机构");
            tv_status.setBackgroundResource(R.mipmap.bg_jigou);
            tv_tuandui.setText("我的团队");
            tv_tuandui.setVisibility(View.VISIBLE);
            tv_youzhan.setVisibility(View.GONE);
        } else if ("6".equals(bean.getData().getType())) {
            tv_status.setText("商户");
            tv_status.setBackgroundResource(R.mipmap.bg_shanghu);
            tv_tuandui.setText("我的店铺");
            tv_tuandui.setVisibility(View.VISIBLE);
            tv_youzhan.setVisibility(View.GONE);
        } else if ("7".equals(bean.getData().getType()) || "8".equals(bean.getData().getType())) {
            tv_status.setText("加油站");
            tv_status.setBackgroundResource(R.mipmap.bg_shanghu);
            tv_tuandui.setVisibility(View.GONE);
            tv_youzhan.setVisibility(View.VISIBLE);
        } else {
            tv_status.setText("推广员");
            tv_status.setBackgroundResource(R.mipmap.bg_tuiguan);
            tv_tuandui.setText("我的推广");
            tv_tuandui.setVisibility(View.VISIBLE);
            tv_youzhan.setVisibility(View.GONE);
        }
    }

    @Override
    public void showStatus(MessageBean result) {
        // Routes by the server's status string: "0" opens a screen chosen by the user's type, "2"
        // goes to login, "4" to "6" open StatusActivity with status 0 to 2, "3" and "7" only
        // toast, and any other value does nothing.
        switch (result.getStatus()) {
            case "0":
                // Without a loaded detail the type is unknown, so status "0" is dropped.
                if (userVerifyBean == null) {
                    break;
                }
                // Example: type "6" opens ShopActivity, type "3" opens TeamActivity with type "3",
                // and a type such as "2" or "8" falls to the last branch with type "2".
                if ("5".equals(userVerifyBean.getData().getType())) {
                    startActivity(new Intent(getActivity(), TeamActivity.class).putExtra("type", "1"));
                } else if ("6".equals(userVerifyBean.getData().getType())) {
                    startActivity(ShopActivity.class);
                } else if ("7".equals(userVerifyBean.getData().getType())) {
                    ToastUtil.showShortToast("油站管理请前往网页版后台");
                } else if ("3".equals(userVerifyBean.getData().getType())) {
                    startActivity(new Intent(getActivity(), TeamActivity.class).putExtra("type", "3"));
                } else {
                    startActivity(new Intent(getActivity(), TeamActivity.class).putExtra("type", "2"));
                }
                break;
            case "2":
                startActivity(new Intent(getActivity(), TelLoginActivity.class));
                break;
            case "3":
                ToastUtil.showShortToast("您的推广员身份已失效！");
                break;
            case "4":
                Intent intent = new Intent(new Intent(getActivity(), StatusActivity.class));
                intent.putExtra("status", 0);
                startActivity(intent);
                break;
            case "5":
                Intent intent1 = new Intent(new Intent(getActivity(), StatusActivity.class));
                intent1.putExtra("status", 1);
                startActivity(intent1);
                break;
            case "6":
                Intent intent2 = new Intent(new Intent(getActivity(), StatusActivity.class));
                intent2.putExtra("status", 2);
                // Only the status-2 screen receives the ref_reason and customer_phone values from
                // the response data.
                intent2.putExtra("ref_reason",result.getData().getRef_reason());
                intent2.putExtra("customer_phone",result.getData().getCustomer_phone());
                startActivity(intent2);
                break;
            case "7":
                ToastUtil.showShortToast(result.getMessage());
                break;
        }

    }


    @Override
    public void showkfphone(UserVerifyBean bean) {
        // The popup gets the number from bean.getData().getPhone(), the same accessor showDetail
        // uses for the user's own phone.
        new XPopup.Builder(getActivity())
                .asCustom(new HelpphonePopup(getActivity(), bean.getData().getPhone()))
                .show();
    }

    @Override
    public void showError(String msg) {

    }

    @Override
    public void relogin(String msg) {
        // The token is cleared before opening login, so processLogic takes its login branch until
        // a new token is stored; the order and shop-apply keys are reset alongside it.
        ToastUtil.showShortToast(msg);
        SpUtil.putStr("USER_TOKEN", "");
        SpUtil.putStr("order_no", "");
        SpUtil.putInt("isorder_no", 0);
        SpUtil.putStr("shopapply_id", "");
        startActivity(new Intent(getActivity(), TelLoginActivity.class));
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Both checks are needed: a cancelled picker or another request code leaves the avatar
        // untouched.
        if (resultCode == Activity.RESULT_OK && requestCode == 1) {
            List<Uri> uris = Matisse.obtainResult(data);
            // Only the first URI is used, matching maxSelectable(1).
            Uri uri = uris.get(0);
            String realFilePath = ShopRegist2Activity.getRealFilePath(getActivity(), uri);
            Log.d("sss", realFilePath);
            // The loading indicator is dismissed in both callbacks, so every finished request
            // clears it.
            showLoading();
            // tag(this) ties the request to this fragment so OkGo can cancel it by tag; the token,
            // the app flag "0" and the file go as multipart fields.
            OkGo.<String>post(ReaderHelper.BaseURL + "/main/save-head-img")
                    .tag(this)
                    .isMultipart(true)
                    .params("userToken", SpUtil.getStr("USER_TOKEN"))
                    .params("app", "0")
                    .params("file", new File(realFilePath))
                    .execute(new StringCallback() {
                        @Override
                        public void onSuccess(Response<String> response) {
                            dismissLoading();
                            Log.i("sss", String.valueOf(response.body()));
                            // The response is parsed as PhotoBean and its data is loaded as the
                            // new circular avatar, so the avatar changes only after the server
                            // answers.
                            PhotoBean bean = new Gson().fromJson(response.body(), PhotoBean.class);
                            GlideUtils.loadCircleImage(getActivity(), bean.getData(), wode_headpic);
                        }

                        @Override
                        public void onError(Response<String> response) {
                            super.onError(response);
                            dismissLoading();
                            ToastUtil.showShortToast("上传失败");
                        }
                    });
        }
    }

    @Override
    public void showheadimg(PhotoBean bean) {

    }
}
