/*
 * Collects RxJava disposables in one CompositeDisposable so a single unSubscribe disposes them
 * all; under RxJava rules, anything registered afterwards is disposed at once.
 */
package com.fenrotra;

import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;

public class RxManager {
    private CompositeDisposable mCompositeDisposable;

    {
        mCompositeDisposable = new CompositeDisposable();
    }

    public void register(Disposable disposable){
        mCompositeDisposable.add(disposable);
    }

    public void unSubscribe(){
        mCompositeDisposable.dispose();
    }
}
