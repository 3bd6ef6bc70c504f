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
    public void toSavePersonalInfo(String mPerInfotransmitBean) {
        if (mIView == null || mIModel == null) return;
        mRxManager.register(mIModel.updatePersoalInfo(mPerInfotransmitBean)
                        .subscribe(new Consumer<ChangeInfoBean>() {
                            @Override
                            public void accept(ChangeInfoBean changeInfoBean) throws Exception {
                                if (mIView == null) return;

                                // A success message is shown through the error toast method, then
                                // the page is closed. A failure keeps the page open and shows the
                                // server message.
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
        return PersonalInfoModel.newInstance();
    }

    @Override
    public void onStart() {
        // Prefill happens only when the view, the model and a cached profile all exist. Otherwise
        // the form keeps its blank defaults.
        if (mIModel == null || mIView == null) return;

        if (MemoryData.getInstance().getPersonalInfoBean() != null && MemoryData.getInstance().getPersonalInfoBean().getCode() != null) {
            PersonalInfoBean.CodeBean mPersonalInfoBean = MemoryData.getInstance().getPersonalInfoBean().getCode();
            // 设置EditText之前的数据
            PerInfotransmitBean obj = new PerInfotransmitBean();

            // Null or empty fields are left unset on the transfer bean so the form keeps its own
            // placeholder. Several fields are renamed on the way: live becomes livecity, wechat
            // becomes wxid, occupation becomes profession, marry becomes ismarry, house becomes
            // havehouse, and idea becomes lovewords.
            if (mPersonalInfoBean.getLive() != null && !mPersonalInfoBean.getLive().equals("")) {
                obj.setLivecity("" + mPersonalInfoBean.getLive());
            }

            if (mPersonalInfoBean.getNickname() != null && !mPersonalInfoBean.getNickname().equals("")) {
                obj.setNickname("" + mPersonalInfoBean.getNickname());
            }

            if (mPersonalInfoBean.getWechat() != null && !mPersonalInfoBean.getWechat().equals("")) {
                obj.setWxid("" + mPersonalInfoBean.getWechat());
            }
            if (mPersonalInfoBean.getOccupation() != null && !mPersonalInfoBean.getOccupation().equals("")) {
                obj.setProfession("" + mPersonalInfoBean.getOccupation());
            }
            if (mPersonalInfoBean.getBirthdate() != null && !mPersonalInfoBean.getBirthdate().equals("")) {
                obj.setBirthday("" + mPersonalInfoBean.getBirthdate());
            }
            if (mPersonalInfoBean.getHometown() != null && !mPersonalInfoBean.getHometown().equals("")) {
                obj.setHometown("" + mPersonalInfoBean.getHometown());
            }

            if (mPersonalInfoBean.getMarry() != null && !mPersonalInfoBean.getMarry().equals("")) {
                obj.setIsmarry("" + mPersonalInfoBean.getMarry());
            }
            if (mPersonalInfoBean.getEducation() != null && !mPersonalInfoBean.getEducation().equals("")) {
                obj.setEducation("" + mPersonalInfoBean.getEducation());
            }
            if (mPersonalInfoBean.getHeight() != null && !mPersonalInfoBean.getHeight().equals("")) {
                obj.setHeight("" + mPersonalInfoBean.getHeight());
            }
            if (mPersonalInfoBean.getWeight() != null && !mPersonalInfoBean.getWeight().equals("")) {
                obj.setWeight("" + mPersonalInfoBean.getWeight());
            }
            if (mPersonalInfoBean.getIncome() != null && !mPersonalInfoBean.getIncome().equals("")) {
                obj.setIncome("" + mPersonalInfoBean.getIncome());
            }
            if (mPersonalInfoBean.getHouse() != null && !mPersonalInfoBean.getHouse().equals("")) {
                obj.setHavehouse("" + mPersonalInfoBean.getHouse());
            }
            if (mPersonalInfoBean.getIdea() != null && !mPersonalInfoBean.getIdea().equals("")) {
                obj.setLovewords("" + mPersonalInfoBean.getIdea());
            }
            mIView.showPersonalDefault(obj);
        }
    }
}
