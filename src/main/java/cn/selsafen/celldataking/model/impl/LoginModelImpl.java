/*
 * Performs login and fetches a KaptchaEntity through ApiServer, both in the same Rx pattern. The
 * call runs on the IO scheduler, and the ClientObserver's success, fail and completed are
 * forwarded unchanged to the HttpCallback on the Android main thread. Nothing is stored here; the
 * caller receives the UserEntity and decides what to keep.
 */
package cn.selsafen.celldataking.model.impl;

import cn.selsafen.celldataking.api.ClientObserver;
import cn.selsafen.celldataking.body.LoginRequestBody;
import cn.selsafen.celldataking.callback.HttpCallback;
import cn.selsafen.celldataking.entity.KaptchaEntity;
import cn.selsafen.celldataking.entity.Result;
import cn.selsafen.celldataking.entity.UserEntity;
import cn.selsafen.celldataking.model.LoginModel;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class LoginModelImpl extends BaseModel implements LoginModel {
    @Override
    public void login(final LoginRequestBody loginRequestBody,String code, final HttpCallback<UserEntity> callback) {
        // loginRequestBody and code are passed on as given; no checks are made here, so empty or
        // null values reach the server call unchanged.
        server.login(loginRequestBody, code)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ClientObserver<UserEntity>() {
                    @Override
                    public void success(UserEntity userEntity) {
                        callback.onSuccessful(userEntity);
                    }

                    @Override
                    public void fail(Result e) {
                        callback.onError(e);
                    }

                    @Override
                    public void completed() {
                        callback.onCompleted();
                    }
                });
    }

    @Override
    public void getKaptcha(String key, final HttpCallback<KaptchaEntity> callback) {
        // key is passed straight to getKaptCha, and the returned KaptchaEntity is forwarded as is.
        server.getKaptCha(key)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ClientObserver<KaptchaEntity>() {
                    @Override
                    public void success(KaptchaEntity kaptchaEntity) {
                        callback.onSuccessful(kaptchaEntity);
                    }

                    @Override
                    public void fail(Result e) {
                        callback.onError(e);
                    }

                    @Override
                    public void completed() {
                        callback.onCompleted();
                    }
                });
    }
}
