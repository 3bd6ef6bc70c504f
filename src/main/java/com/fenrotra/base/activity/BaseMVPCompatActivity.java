package com.fenrotra.base.activity;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;

import com.fenrotra.base.BasePresenter;

/**
 * MVP activity base: the presenter from initPresenter() is attached (its model and this view)
 * before initView, its onStart() runs after initView, and it is detached in onDestroy.
 */
public abstract class BaseMVPCompatActivity<P extends BasePresenter> extends BaseCompatActivity {

    protected P mPresenter;

    @SuppressWarnings("unchecked")
    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        mPresenter = (P) initPresenter();
        mPresenter.attachView(this);
        // content view, ButterKnife, initData, initView
        super.onCreate(savedInstanceState);
        mPresenter.onStart();
    }

    @NonNull
    public abstract BasePresenter initPresenter();

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (mPresenter != null) {
            mPresenter.detachMV();
        }
    }
}
