/*
 * Connects a LoginView to a LoginModelImpl it creates, covering two network steps: requesting a
 * kaptcha for a string, and logging in with a request body plus a second string. Each call hands
 * the model an HttpCallback that forwards a successful UserEntity or KaptchaEntity to the view and
 * sends any error Result to connectError. Apart from the view and model references the presenter
 * keeps no state. It therefore does not enforce that getKaptcha runs before login.
 */
package cn.selsafen.celldataking.presenter.impl;

import cn.selsafen.celldataking.body.LoginRequestBody;
import cn.selsafen.celldataking.callback.HttpCallback;
import cn.selsafen.celldataking.entity.KaptchaEntity;
import cn.selsafen.celldataking.entity.Result;
import cn.selsafen.celldataking.entity.UserEntity;
import cn.selsafen.celldataking.model.LoginModel;
import cn.selsafen.celldataking.model.impl.LoginModelImpl;
import cn.selsafen.celldataking.presenter.LoginPresenter;
import cn.selsafen.celldataking.view.LoginView;

public class LoginPresenterImpl implements LoginPresenter {

    public static final String TAG = "LoginPresenterImpl";
    private LoginView mView;
    private LoginModel mModel;

    public LoginPresenterImpl(LoginView loginView) {
        this.mView = loginView;
        mModel = new LoginModelImpl();
    }

    @Override
    public void login(LoginRequestBody baseRequestBody, String code) {
        mModel.login(baseRequestBody, code, new HttpCallback<UserEntity>() {
            @Override
            public void onCompleted() {

            }

            @Override
            public void onSuccessful(UserEntity result) {
                mView.login(result);
            }

            @Override
            public void onError(Result result) {
                mView.connectError(result);
            }
        });
    }

    @Override
    public void getKaptcha(String body) {
        mModel.getKaptcha(body, new HttpCallback<KaptchaEntity>() {
            @Override
            public void onCompleted() {

            }

            @Override
            public void onSuccessful(KaptchaEntity kaptchaEntity) {
                mView.getKapcha(kaptchaEntity);
            }

            @Override
            public void onError(Result result) {
                mView.connectError(result);
            }
        });
    }

}
