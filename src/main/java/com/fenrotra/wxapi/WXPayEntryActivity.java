/*
 * Receives the WeChat SDK's payment result: each intent that reaches this activity is passed to
 * the IWXAPI handler, and the activity closes once onResp has run. On success it posts three RxBus
 * codes so other screens can refresh and shows a toast; a cancel or any other error only shows a
 * toast.
 */
package com.fenrotra.wxapi;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import com.fenrotra.rxbus.RxBus;
import com.fenrotra.utils.ToastUtils;
import com.tencent.mm.opensdk.modelbase.BaseReq;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.IWXAPIEventHandler;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

/**
 * 微信支付结果回调（微信 SDK 固定回调到 包名.wxapi.WXPayEntryActivity）。
 * 支付成功时通知“我的”页、会员页和个人展示页刷新。
 */
public class WXPayEntryActivity extends Activity implements IWXAPIEventHandler {

    private IWXAPI api;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The handler is made once here and reused by onNewIntent for results that arrive while
        // this activity still exists.
        api = WXAPIFactory.createWXAPI(this, "YOUR_WECHAT_APP_ID");
        api.handleIntent(getIntent(), this);
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // setIntent keeps getIntent() in step with the intent just handled.
        setIntent(intent);
        api.handleIntent(intent, this);
    }

    @Override
    public void onReq(BaseReq req) {
    }

    @Override
    public void onResp(BaseResp resp) {
        if (resp.errCode == BaseResp.ErrCode.ERR_OK) {
            RxBus.get().send(10009);
            RxBus.get().send(10002);
            RxBus.get().send(10007);
            ToastUtils.showToast("支付成功");
        } else if (resp.errCode == BaseResp.ErrCode.ERR_USER_CANCEL) {
            ToastUtils.showToast("支付取消");
        } else {
            ToastUtils.showToast("支付失败");
        }
        finish();
    }
}
