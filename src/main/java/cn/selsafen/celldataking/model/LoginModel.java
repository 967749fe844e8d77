/*
 * Model contract for login and for fetching a KaptchaEntity, each answering through an
 * HttpCallback.
 */
package cn.selsafen.celldataking.model;

import cn.selsafen.celldataking.body.LoginRequestBody;
import cn.selsafen.celldataking.callback.HttpCallback;
import cn.selsafen.celldataking.entity.KaptchaEntity;
import cn.selsafen.celldataking.entity.UserEntity;

/**
 * @desc: 登陆模块
 */
public interface LoginModel {

    /**
     * 登陆方法
     * @param callback
     */
    void login(LoginRequestBody loginRequestBody, String code, HttpCallback<UserEntity> callback);

    /**
     * Requests a KaptchaEntity for the given key; the result goes to callback.
     */
    void getKaptcha(String key, HttpCallback<KaptchaEntity> callback);
}
