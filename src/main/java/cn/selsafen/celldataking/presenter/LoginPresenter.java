/*
 * Declares the two requests a login screen triggers: logging in and fetching a kaptcha.
 */
package cn.selsafen.celldataking.presenter;

import cn.selsafen.celldataking.body.LoginRequestBody;

public interface LoginPresenter {
    void login(LoginRequestBody baseRequestBody, String phone);

    void getKaptcha(String phone);
}
