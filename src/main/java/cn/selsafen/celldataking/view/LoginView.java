/*
 * Login screen callbacks that deliver a KaptchaEntity and a UserEntity, beside the shared base
 * hooks.
 */
package cn.selsafen.celldataking.view;

import cn.selsafen.celldataking.entity.KaptchaEntity;
import cn.selsafen.celldataking.entity.UserEntity;

public interface LoginView extends WithNetBaseView{
    void getKapcha(KaptchaEntity entity);

    void login(UserEntity entity);
}
