/*
 * Drives the change-password page: toChangePassword sends the old and new password through the
 * model, hands the subscription to mRxManager and reports the outcome on the view.
 */
package com.fenrotra.presenter.mine;

import android.support.annotation.NonNull;

import com.fenrotra.contract.mine.ChangePdContract;
import com.fenrotra.model.bean.ChangePdBean;
import com.fenrotra.model.mine.ChangePdModel;

import io.reactivex.functions.Consumer;

/**
 * Function：修改密码页 逻辑处理层
 */
public class ChangePdPresenter extends ChangePdContract.ChangePdPresenter {

    /**
     * 创建一个修改密码页 逻辑处理层的实例
     */
    @NonNull
    public static ChangePdPresenter newInstance() {
        return new ChangePdPresenter();
    }

    @Override
    protected ChangePdContract.IChangePdModel getModel() {
        return ChangePdModel.newInstance();
    }

    @Override
    public void onStart() {
    }

    /**
     * 修改密码. The page has already checked the inputs; the server decides.
     *
     * @param oldPassword 旧密码
     * @param newPassword 新密码
     */
    @Override
    public void toChangePassword(String oldPassword, String newPassword) {
        // Nothing is sent while the view or model is missing.
        if (mIView == null || mIModel == null) return;
        mRxManager.register(mIModel.changePassword(oldPassword, newPassword)
                .subscribe(new Consumer<ChangePdBean>() {
                    @Override
                    public void accept(ChangePdBean changePdBean) throws Exception {
                        // The response can arrive after the view is gone, so the view is checked
                        // again here.
                        if (mIView == null) return;

                        // The server's message either way; success also closes the page (back to login).
                        mIView.showNetworkError(changePdBean.getMsg());
                        // Only the status "success" closes the page. Any other status leaves the
                        // page open with the server's message shown.
                        if ("success".equals(changePdBean.getStatus())) {
                            mIView.finishPage();
                        }
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        if (mIView == null) return;

                        // A thrown error shows a fixed message and keeps the page open.
                        mIView.showNetworkError("网络错误...");
                    }
                })
        );
    }
}
