/*
 * Declares the contract for an identity certification activity. The view exposes camera, photo,
 * crop, popup and dialog hooks. The model returns RxJava Observables of IdCardBean and
 * CardCerBean. The abstract presenter, typed by both through BasePresenter, also receives the
 * activity's result and permission callbacks.
 */
package com.fenrotra.contract.mine;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.support.annotation.NonNull;

import com.fenrotra.base.BasePresenter;
import com.fenrotra.base.IBaseActivity;
import com.fenrotra.base.IBaseModel;
import com.fenrotra.model.bean.CardCerBean;
import com.fenrotra.model.bean.IdCardBean;

import io.reactivex.Observable;

import java.io.File;

public interface CertificationContract {
    interface ICertificationView extends IBaseActivity {
        void finishPage();

        void showNetworkError(String msg);

        Context getThisActivity();

        /**
         * Takes a File target plus a request code; the presenter's onActivityResult also receives
         * a request code, so a concrete presenter can match the two.
         */
        void gotoSystemCamera(File fileSrc, int requestCode);

        void gotoSystemPhoto(int requestCode);

        void setCropImage(Uri uri);

        void gotoHeadSettingsActivity(Uri uri);

        void dissmissPopwindow();

        void showDialogMessage(String msg);

        void showDefault(String msg);

        void showFailOrSuccess(String type, String data);
    }

    interface ICertificationModel extends IBaseModel {
        Observable<IdCardBean> getCardNameStatus(String realName, String number);

        /**
         * Unlike getCardNameStatus, this call takes no arguments.
         */
        Observable<CardCerBean> getCardStatus();
    }


    abstract class CertificationPresenter extends BasePresenter<ICertificationModel, ICertificationView> {
        public abstract void subitMitCardName(String realName, String number);

        public abstract void subitMitCard(String realName, String number);

        public abstract void getCardStatus();

        public abstract void btnCameraClicked();

        public abstract void btnPhotoClicked();

        /**
         * Has the same parameters as Activity.onActivityResult, so the activity can forward its
         * own callback here unchanged.
         */
        public abstract void onActivityResult(int requestCode, int resultCode, Intent data);

        /**
         * Has the same parameters as Activity.onRequestPermissionsResult and keeps the NonNull
         * markers on both arrays.
         */
        public abstract void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults);

    }
}
