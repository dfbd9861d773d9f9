/*
 * Base for the app's fragments, built on ImmersionFragment. It inflates getContentId into a root
 * view and, once the view exists, runs initData, initWidget, initClick and processLogic in that
 * order. Loading calls are forwarded to the host, which must be a BaseActivity. Subscriptions
 * added through addDisposable are cleared on detach, and initImmersionBar applies the same white
 * status bar styling as BaseActivity.
 */
package com.galnevik.zhongzhanenergy.base;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.LayoutRes;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;

import com.gyf.immersionbar.ImmersionBar;
import com.gyf.immersionbar.components.ImmersionFragment;
import com.galnevik.zhongzhanenergy.R;

import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;

public abstract class BaseFragment extends ImmersionFragment {
    protected CompositeDisposable mDisposable;

    /**
     * Creates the container on first use; onDetach clears whatever was added.
     */
    protected void addDisposable(Disposable disposable) {
        if (mDisposable == null) {
            mDisposable = new CompositeDisposable();
        }
        mDisposable.add(disposable);
    }

    @LayoutRes
    protected abstract int getContentId();

    protected void initData(Bundle savedInstanceState) {

    }

    protected void initWidget(Bundle savedInstanceState) {

    }

    protected void initClick() {

    }

    protected void processLogic() {

    }

    /**
     * Kept so getViewById can search the inflated layout; it is null until onCreateView runs.
     */
    private View root = null;
    private BaseActivity baseActivity = null;

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // Cast throws ClassCastException if the host is not a BaseActivity.
        baseActivity = (BaseActivity) context;
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        root = inflater.inflate(getContentId(), container, false);
        return root;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Hooks run from onViewCreated, so root is already inflated and getViewById can find
        // views.
        this.initData(savedInstanceState);
        this.initWidget(savedInstanceState);
        this.initClick();
        this.processLogic();
    }

    @Override
    public void onDetach() {
        super.onDetach();
        if (mDisposable != null) {
            // clear rather than dispose keeps the container usable, so subscriptions can be added
            // again if the fragment is reattached.
            mDisposable.clear();
        }
    }


    /**
     * The cast is unchecked, so a wrong expected type fails with ClassCastException at the caller.
     * Returns null before onCreateView or when the id is absent from the layout.
     */
    protected <VT> VT getViewById(int id) {
        if (root == null) {
            return null;
        }
        return (VT) root.findViewById(id);
    }

    protected void startActivity(Class<? extends AppCompatActivity> clazz) {
        this.startActivity(new Intent(getActivity(), clazz));
    }

    public void showLoading() {
        // Uses the host's single dialog and its 10 s timeout, so fragments and their activity
        // share one loading state.
        baseActivity.showLoading();
    }

    public void dismissLoading() {
        baseActivity.dismissLoading();
    }

    @Override
    public void initImmersionBar() {
        ImmersionBar.with(this)
                .statusBarColor(R.color.white)
                .keyboardEnable(true)
                .statusBarDarkFont(true)
                .fitsSystemWindows(true)
                .init();

    }

    /**
     * Returns the concrete subclass's fully qualified name, not BaseFragment's.
     */
    public String getNames() {
        return this.getClass().getName();
    }
}
