package com.fenrotra.model.bean.rxbus;

import android.net.Uri;

/**
 * RxBus 10001 payload: the clipped avatar picture.
 */
public class RxEventHeadBean {

    private Uri uri;

    public RxEventHeadBean(Uri uri) {
        this.uri = uri;
    }

    public Uri getUri() {
        return uri;
    }
}
