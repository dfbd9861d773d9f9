/*
 * Fragment base that gets its presenter from bindPresenter when processLogic runs, attaches itself
 * as that presenter's view, and detaches it in onDestroyView. Until processLogic runs, or if
 * bindPresenter returns null, mPresenter stays null.
 */
package com.galnevik.zhongzhanenergy.base;

public abstract class BaseMVPFragment<T extends BaseContract.BasePresenter> extends BaseFragment {

    public T mPresenter;

    protected abstract T bindPresenter();

    @Override
    protected void processLogic() {
        this.attachView(bindPresenter());
    }

    private void attachView(T presenter) {
        if (presenter != null) {
            this.mPresenter = presenter;
            mPresenter.attachView(this);
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        if (mPresenter != null) {
            mPresenter.detachView();
        }
    }
}
