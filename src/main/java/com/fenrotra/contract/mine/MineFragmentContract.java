/*
 * Declares the contract for the personal tab fragment. The view covers a popup, the head image,
 * profile fields, a VIP flag and dialogs. The model returns RxJava Observables for location, head
 * token, head url update and logout. The abstract presenter, typed by both through BasePresenter,
 * takes button clicks plus the fragment's activity result and permission callbacks.
 */
package com.fenrotra.contract.mine;

import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.support.annotation.NonNull;

import com.fenrotra.base.BasePresenter;
import com.fenrotra.base.IBaseFragment;
import com.fenrotra.base.IBaseModel;
import com.fenrotra.model.bean.ChangeInfoBean;
import com.fenrotra.model.bean.GpsBean;
import com.fenrotra.model.bean.HeadTokenBean;
import com.fenrotra.model.bean.LoginoutBean;

import io.reactivex.Observable;

public interface MineFragmentContract {

    interface IMineFragmentView extends IBaseFragment {
        void gotoHeadSettingActivity(Uri uri);

        void showNetworkError(String msg);

        void initPopupView();

        void showPopupView();

        void dismissPopupView();

        /**
         * Lets a presenter ask the view whether the popup is showing, rather than keeping its own
         * copy of that state.
         */
        boolean popupIsShowing();

        void gotoSystemPhoto(int requestCode);

        /**
         * Sets four strings in one call, in the order name, id, number, addcount.
         */
        void setNameIDNumber(String name, String id, String number, String addcount);

        void showMineDialog(String msg);

        void isShowVip(Boolean isVip);

        void showHead(Bitmap bitmap);

        /**
         * Takes an error message and a head url separately, while showHead takes a Bitmap that is already decoded.
         */
        void showHeadUrl(String errorMsg, String headUrl);

        void loginOutJump();

        void finishMineDialog();

    }

    interface IMineFragmentModel extends IBaseModel {
        Observable<GpsBean> submitLocation(String latitude, String longitude);
        /**
         * Takes no arguments, unlike submitLocation.
         */
        Observable<HeadTokenBean> getHeadtoken();
        /**
         * Sends the head url update as one json string and returns the same ChangeInfoBean type as
         * PersonalInfoContract's updatePersoalInfo.
         */
        Observable<ChangeInfoBean> updateheadUrl(String json);
        Observable<LoginoutBean> loginout();
    }


    abstract class MineFragmentPresenter extends BasePresenter<IMineFragmentModel, IMineFragmentView> {
        public abstract void toSubmitLocation(String latitude, String longitude);
        public abstract void btnIlinkeWho();
        public abstract void btnWholikeI();
        public abstract void btnVipcenter();
        public abstract void setPersoalDatas();
        public abstract void btnLoginout();
        public abstract void changgeHeader();
        public abstract void btnCancelClicked();
        public abstract void btnPhotoClicked();
        /**
         * Has the same parameters as Activity.onActivityResult, so the fragment can forward its
         * results here.
         */
        public abstract void onActivityResult(int requestCode, int resultCode, Intent data);
        public abstract void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults);
        public abstract void subitMitHead(String imagePath);
        public abstract void btnPersonalInfo();
        public abstract void updatePersonalInfo();
    }

}
