/*
 * Backs the profile-editing screen. onStart copies the profile cached in MemoryData into a
 * PerInfotransmitBean and hands it to the view to prefill the form, while toSavePersonalInfo sends
 * a caller-built update URL through the model. A status of success makes the view show a saved
 * message and finish; anything else shows the server's message, and an error shows a network-error
 * text. Both entry points return at once unless view and model are set.
 */
package com.fenrotra.presenter.mine;

import android.support.annotation.NonNull;

import com.fenrotra.contract.mine.PersonalInfoContract;
import com.fenrotra.model.bean.ChangeInfoBean;
import com.fenrotra.model.bean.PerInfotransmitBean;
import com.fenrotra.model.bean.PersonalInfoBean;
import com.fenrotra.model.mine.PersonalInfoModel;
import com.fenrotra.utils.MemoryData;

import io.reactivex.functions.Consumer;

/**
 * Function：设置个人资料页 逻辑处理层
 */
@SuppressWarnings("deprecation")
public class PersonalInfoPresenter extends PersonalInfoContract.PersonalInfoPresenter {

    /**
     * 创建一个设置个人资料页 逻辑处理层的实例
     */
    @NonNull
    public static PersonalInfoPresenter newInstance() {
        return new PersonalInfoPresenter();
    }

    @Override
    public void toSavePersonalInfo(String url) {
        // The URL arrives already built by the caller; this method only sends it and reports the
        // outcome.
        if (mIView == null || mIModel == null) return;
        mRxManager.register(mIModel.updatePersoalInfo(url)
                        .subscribe(new Consumer<ChangeInfoBean>() {
                            @Override
                            public void accept(ChangeInfoBean changeInfoBean) throws Exception {
                                // The view may have been cleared while the request was in flight.
                                if (mIView == null) return;

                                // Only the exact status success counts; the message call reports
                                // the save before saveAndFinishPage runs.
                                if (changeInfoBean != null && changeInfoBean.getStatus().equals("success")) {
                                    mIView.showNetworkError("保存成功");
                                    mIView.saveAndFinishPage();
                                } else {
                                    mIView.showNetworkError(changeInfoBean.getMsg());
                                }
                            }
                        }, new Consumer<Throwable>() {
                            @Override
                            public void accept(Throwable throwable) throws Exception {
                                if (mIView == null) return;

                                mIView.showNetworkError("网络错误...");
                            }
                        })
        );
    }

    @Override
    protected PersonalInfoContract.IPersonalInfoModel getModel() {
        // Supplies a new PersonalInfoModel as the model behind toSavePersonalInfo.
        return PersonalInfoModel.newInstance();
    }

    @Override
    public void onStart() {
        if (mIModel == null || mIView == null) return;

        // Without a cached profile code, showPersonalDefault is never called.
        if (MemoryData.getInstance().getPersonalInfoBean() != null && MemoryData.getInstance().getPersonalInfoBean().getCode() != null) {
            // Each field below is copied only when non-null and non-empty, so blank profile fields
            // stay unset in the bean; the empty-string prefix turns each value into a String for
            // its setter.
            PersonalInfoBean.CodeBean codeBean = MemoryData.getInstance().getPersonalInfoBean().getCode();
            // 设置EditText之前的数据
            PerInfotransmitBean perInfotransmitBean = new PerInfotransmitBean();

            // Several fields are renamed on the way: live to livecity, wechat to wxid, occupation
            // to profession, marry to ismarry, house to havehouse, and idea to lovewords.
            if (codeBean.getLive() != null && !codeBean.getLive().equals("")) {
                perInfotransmitBean.setLivecity("" + codeBean.getLive());
            }

            if (codeBean.getNickname() != null && !codeBean.getNickname().equals("")) {
                perInfotransmitBean.setNickname("" + codeBean.getNickname());
            }

            if (codeBean.getWechat() != null && !codeBean.getWechat().equals("")) {
                perInfotransmitBean.setWxid("" + codeBean.getWechat());
            }
            if (codeBean.getOccupation() != null && !codeBean.getOccupation().equals("")) {
                perInfotransmitBean.setProfession("" + codeBean.getOccupation());
            }
            if (codeBean.getBirthdate() != null && !codeBean.getBirthdate().equals("")) {
                perInfotransmitBean.setBirthday("" + codeBean.getBirthdate());
            }
            if (codeBean.getHometown() != null && !codeBean.getHometown().equals("")) {
                perInfotransmitBean.setHometown("" + codeBean.getHometown());
            }

            if (codeBean.getMarry() != null && !codeBean.getMarry().equals("")) {
                perInfotransmitBean.setIsmarry("" + codeBean.getMarry());
            }
            if (codeBean.getEducation() != null && !codeBean.getEducation().equals("")) {
                perInfotransmitBean.setEducation("" + codeBean.getEducation());
            }
            // Height and weight pass through the same check, so a stored empty value is left out
            // rather than sent as empty text.
            if (codeBean.getHeight() != null && !codeBean.getHeight().equals("")) {
                perInfotransmitBean.setHeight("" + codeBean.getHeight());
            }
            if (codeBean.getWeight() != null && !codeBean.getWeight().equals("")) {
                perInfotransmitBean.setWeight("" + codeBean.getWeight());
            }
            if (codeBean.getIncome() != null && !codeBean.getIncome().equals("")) {
                perInfotransmitBean.setIncome("" + codeBean.getIncome());
            }
            if (codeBean.getHouse() != null && !codeBean.getHouse().equals("")) {
                perInfotransmitBean.setHavehouse("" + codeBean.getHouse());
            }
            if (codeBean.getIdea() != null && !codeBean.getIdea().equals("")) {
                perInfotransmitBean.setLovewords("" + codeBean.getIdea());
            }
            // The whole prefilled bean goes to the view in one call.
            mIView.showPersonalDefault(perInfotransmitBean);
        }
    }
}
