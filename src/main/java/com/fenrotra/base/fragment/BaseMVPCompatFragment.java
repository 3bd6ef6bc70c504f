package com.fenrotra.base.fragment;

import android.app.Activity;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.fenrotra.base.BasePresenter;
import com.fenrotra.base.IBaseFragment;

/**
 * MVP fragment base: with each view a presenter is created from initPresenter() and attached
 * (its model and this view) before initUI, its onStart() runs after initUI, and it is detached
 * when the view is destroyed.
 */
public abstract class BaseMVPCompatFragment<P extends BasePresenter> extends BaseCompatFragment implements IBaseFragment {

    protected P mPresenter;

    @SuppressWarnings("unchecked")
    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = super.onCreateView(inflater, container, savedInstanceState);
        mPresenter = (P) initPresenter();
        mPresenter.attachView(this);
        return view;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        // initUI
        super.onViewCreated(view, savedInstanceState);
        mPresenter.onStart();
    }

    @NonNull
    public abstract BasePresenter initPresenter();

    @Override
    public Activity getBindActivity() {
        return mActivity;
    }

    @Override
    public void onDestroyView() {
        if (mPresenter != null) {
            mPresenter.detachMV();
        }
        super.onDestroyView();
    }
}
