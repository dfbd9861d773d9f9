/*
 * Bottom sheet that hands a destination to one of three external map apps for driving navigation.
 * Each option closes the sheet and checks through isInstallByread that the target package exists;
 * if it does not, it shows a toast and stops. Otherwise it builds that app's URI from the latitude
 * and longitude and starts an activity for it. Only the first option converts coordinates,
 * treating the input as GCJ-02 and converting it to BD-09 through GPSUtil; the other two receive
 * the strings exactly as given. Cancel only dismisses.
 */
package com.galnevik.zhongzhanenergy.widget;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.lxj.xpopup.core.BottomPopupView;
import com.lxj.xpopup.util.XPopupUtils;
import com.galnevik.zhongzhanenergy.R;
import com.galnevik.zhongzhanenergy.util.GPSUtil;
import com.galnevik.zhongzhanenergy.util.ToastUtil;

/**
 * 功能：地图弹窗
 */
public class DituPopup extends BottomPopupView {
    /**
     * Coordinates are kept as strings. Only the first option parses them; the other two append
     * them verbatim. The constructor takes latitude before longitude.
     */
    String longitude;
    String latitude;

    public DituPopup(@NonNull Context context, String latitude, String longitude) {
        super(context);
        this.latitude = latitude;
        this.longitude = longitude;
    }

    /**
     * The package manager is queried for the package as the "installed" check. The map apps are
     * listed under queries in the manifest, so they are visible to this app.
     */
    private boolean isInstallByread(String packageName) {
        try {
            // With flags 0, getPackageInfo either returns or throws NameNotFoundException, and the
            // catch turns that throw into false.
            getContext().getPackageManager().getPackageInfo(packageName, 0);
            return true;
        } catch (PackageManager.NameNotFoundException e) {
            return false;
        }
    }

    @Override
    protected void onCreate() {
        super.onCreate();

        TextView bottom_pop_turnbaidu = findViewById(R.id.bottom_pop_turnbaidu);
        bottom_pop_turnbaidu.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // Dismissing before the check means the sheet closes even when the app is missing,
                // leaving only the toast.
                dismiss();

                // gcj02_To_Bd09 takes (lat, lng), and element 0 is used as latitude and element 1
                // as longitude. The conversion runs once for each element.
                final String lat = String.valueOf(GPSUtil.gcj02_To_Bd09(Double.parseDouble(latitude),Double.parseDouble(longitude))[0]);
                final String lng = String.valueOf(GPSUtil.gcj02_To_Bd09(Double.parseDouble(latitude),Double.parseDouble(longitude))[1]);

                if (!isInstallByread("com.baidu.BaiduMap")) {
                    ToastUtil.showShortToast("请先安装百度地图客户端");
                    return;
                }
                Intent i1 = new Intent();
                // The URI carries the converted point as the "lat,lng" destination and this app's
                // package name as src. The intent sets no action or package, so the system
                // resolves it by its scheme.
                i1.setData(Uri.parse("baidumap://map/direction?destination=" + lat + "," + lng + "&mode=driving&src="+getContext().getPackageName()));
                getContext().startActivity(i1);

            }
        });

        TextView bottom_pop_turngaode = findViewById(R.id.bottom_pop_turngaode);
        bottom_pop_turngaode.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
                if (!isInstallByread("com.autonavi.minimap")) {
                    ToastUtil.showShortToast("请先安装高德地图客户端");
                    return;
                }
                // The sourceApplication, dev and style values are fixed, keywords is left empty,
                // and lat and lon carry the raw strings.
                StringBuffer stringBuffer = new StringBuffer("androidamap://navi?sourceApplication=").append("amap");
                stringBuffer.append("&lat=").append(latitude).append("&lon=").append(longitude).append("&keywords=").append("&dev=").append(0).append("&style=").append(2);
                Intent intent = new Intent("android.intent.action.VIEW", Uri.parse(stringBuffer.toString()));
                // Pinning the package makes only the app that was checked above able to handle the
                // intent.
                intent.setPackage("com.autonavi.minimap");
                getContext().startActivity(intent);
            }
        });

        TextView bottom_pop_turntenxun = findViewById(R.id.bottom_pop_turntenxun);
        bottom_pop_turntenxun.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
                if (!isInstallByread("com.tencent.map")) {
                    ToastUtil.showShortToast("请先安装腾讯地图客户端");
                    return;
                }
                // tocoord carries the unconverted "latitude,longitude" and to is empty. No package
                // is set, so the qqmap scheme alone picks the handler.
                StringBuffer stringBuffer = new StringBuffer("qqmap://map/routeplan?type=drive").append("&tocoord=").append(latitude)
                        .append(",").append(longitude).append("&to=");
                Intent intent = new Intent("android.intent.action.VIEW", Uri.parse(stringBuffer.toString()));
                getContext().startActivity(intent);
            }
        });

        TextView bottom_pop_canel = findViewById(R.id.bottom_pop_canel);
        bottom_pop_canel.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
    }

    @Override
    protected int getMaxHeight() {
        return XPopupUtils.getWindowHeight(getContext());
    }

    @Override
    protected int getImplLayoutId() {
        return R.layout.ditu_bottom_popup;
    }
}
