// Stand-in for RxPermissions (not served): a UI-less fragment that asks for permissions and emits whether all were granted.
package com.tbruyelle.rxpermissions2;

import android.app.Fragment;
import android.content.pm.PackageManager;
import android.os.Bundle;

import io.reactivex.ObservableEmitter;

/**
 * Emits one boolean for all permissions, then removes itself; RxPermissions' fragment stays
 * attached, reporting each permission.
 */
public final class RxPermissionsFragment extends Fragment {

    String[] permissions;
    ObservableEmitter<Boolean> emitter;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (emitter == null) {
            getFragmentManager().beginTransaction().remove(this).commitAllowingStateLoss();
            return;
        }
        requestPermissions(permissions, 1);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        boolean all = grantResults.length > 0;
        for (int result : grantResults) {
            all &= result == PackageManager.PERMISSION_GRANTED;
        }
        emitter.onNext(all);
        emitter.onComplete();
        getFragmentManager().beginTransaction().remove(this).commitAllowingStateLoss();
    }
}
