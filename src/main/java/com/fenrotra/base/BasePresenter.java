package com.fenrotra.base;

import com.fenrotra.RxManager;

/**
 * Presenter base: model first, view second. The activity/fragment base creates the presenter,
 * attaches its own model (getModel()) and the view before initView/initUI, calls onStart()
 * after it, and detaches when the view goes away.
 */
public abstract class BasePresenter<M, V> {

    protected M mIModel;
    protected V mIView;
    protected RxManager mRxManager = new RxManager();

    protected abstract M getModel();

    /**
     * Called once the view is attached and set up.
     */
    public abstract void onStart();

    public void attachMV(M model, V view) {
        this.mIModel = model;
        this.mIView = view;
    }

    /**
     * Attaches the view together with this presenter's own model; used by the view bases, which
     * cannot reach the protected getModel().
     */
    public void attachView(V view) {
        attachMV(getModel(), view);
    }

    /**
     * Drops the view and the model and disposes every request still running.
     */
    public void detachMV() {
        mRxManager.unSubscribe();
        mIView = null;
        mIModel = null;
    }
}
