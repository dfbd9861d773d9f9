// Stand-in for RxPermissions (not served): asks Android for permissions and emits true when all are granted.
package com.tbruyelle.rxpermissions2;

import android.app.Activity;
import android.content.pm.PackageManager;

import androidx.core.content.ContextCompat;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;

public class RxPermissions {

    private final Activity activity;

    public RxPermissions(Activity activity) {
        this.activity = activity;
    }

    public Observable<Boolean> request(final String... permissions) {
        return Observable.create(new ObservableOnSubscribe<Boolean>() {
            @Override
            public void subscribe(ObservableEmitter<Boolean> emitter) {
                // With no permissions this stub emits true, where RxPermissions rejects an empty
                // request with an IllegalArgumentException.
                if (allGranted(permissions)) {
                    emitter.onNext(true);
                    emitter.onComplete();
                    return;
                }
                RxPermissionsFragment fragment = new RxPermissionsFragment();
                fragment.permissions = permissions;
                fragment.emitter = emitter;
                activity.getFragmentManager().beginTransaction().add(fragment, RxPermissionsFragment.class.getName()).commitAllowingStateLoss();
            }
        });
    }

    private boolean allGranted(String... permissions) {
        for (String permission : permissions) {
            if (ContextCompat.checkSelfPermission(activity, permission) != PackageManager.PERMISSION_GRANTED) {
                return false;
            }
        }
        return true;
    }
}
