/*
 * Adds a presenter to BaseActivity. processLogic, the last hook in onCreate, takes the presenter
 * from bindPresenter and attaches this activity as its view, and onDestroy detaches it after the
 * base cleanup.
 */
package com.galnevik.zhongzhanenergy.base;

public abstract class BaseMVPActivity<T extends BaseContract.BasePresenter> extends BaseActivity {

    public T mPresenter;

    protected abstract T bindPresenter();

    /**
     * A subclass that overrides processLogic must call super, or the presenter is never attached.
     */
    @Override
    protected void processLogic() {
        this.attachView(bindPresenter());
    }

    private void attachView(T presenter) {
        // When bindPresenter returns null, mPresenter stays null and onDestroy skips detaching.
        if (presenter != null) {
            this.mPresenter = presenter;
            mPresenter.attachView(this);
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (mPresenter != null) {
            mPresenter.detachView();
        }
    }
}
