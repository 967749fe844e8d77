/*
 * Collects device details for requests: a string map for the access-token request and three beans
 * for the device section of a login body, covering identifiers, system and screen. Identifiers
 * that need READ_PHONE_STATE are read only when that permission is granted at call time; otherwise
 * they are left out of the map or left unset on the bean. The other values come from helper
 * utilities and a few fixed strings.
 */
package cn.selsafen.celldataking.common;

import android.Manifest;
import android.content.pm.PackageManager;
import android.support.v4.app.ActivityCompat;

import cn.selsafen.celldataking.body.LoginBody;
import cn.selsafen.celldataking.utils.AppUtils;
import cn.selsafen.celldataking.utils.ScreenUtils;

import java.util.HashMap;

public final class ParameterUtils {

    public static HashMap<String, String> getAccessTokenParameter() {
        HashMap<String, String> map = new HashMap<>();
        // Without the permission the map has no "udid" key at all, rather than an empty value.
        if (ActivityCompat.checkSelfPermission(Utils.getApp(), Manifest.permission.READ_PHONE_STATE) == PackageManager.PERMISSION_GRANTED) {
            map.put("udid", PhoneUtils.getDeviceId());
        }
        // openudid, os, os_version, device_model and language are put on every call, whatever the
        // permission state.
        map.put("openudid", PhoneUtils.getOpenudid());
        map.put("os", "Android");
        map.put("os_version", DeviceUtils.getSDKVersionName());
        map.put("device_model", DeviceUtils.getModel());
        map.put("language", "java");
        return map;
    }

    public static LoginBody.DeviceBean.UuidBean getUuidBean() {
        LoginBody.DeviceBean.UuidBean uuidBean = new LoginBody.DeviceBean.UuidBean();
        uuidBean.setAndroidid(AppUtils.getAndroidId());
        // imei and deviceid keep the bean's defaults when permission is missing, while androidid,
        // mac and pseudoid are always set.
        if (ActivityCompat.checkSelfPermission(Utils.getApp(), Manifest.permission.READ_PHONE_STATE) == PackageManager.PERMISSION_GRANTED) {
            uuidBean.setImei(PhoneUtils.getIMEI());
            uuidBean.setDeviceid(PhoneUtils.getDeviceId());
        }
        uuidBean.setMac(DeviceUtils.getMacAddress());
        uuidBean.setPseudoid(AppUtils.getPsuedoID());
        return uuidBean;
    }

    public static LoginBody.DeviceBean.SystemBean getSystemBean() {
        LoginBody.DeviceBean.SystemBean systemBean = new LoginBody.DeviceBean.SystemBean();
        systemBean.setIsRooted(AppUtils.isAppRoot());
        systemBean.setIsSimulator(AppUtils.isFeatures());
        // Language and os are fixed literals here; os is lower-case "android" while the token map
        // sends "Android".
        systemBean.setLanguage("zh-cn");
        systemBean.setModel(DeviceUtils.getModel());
        systemBean.setOs("android");
        systemBean.setOsv(DeviceUtils.getSDKVersionName());
        return systemBean;
    }

    public static LoginBody.DeviceBean.ScreenBean getScreenBean() {
        LoginBody.DeviceBean.ScreenBean screenBean = new LoginBody.DeviceBean.ScreenBean();
        screenBean.setW(ScreenUtils.getScreenWidth());
        screenBean.setH(ScreenUtils.getScreenHeight());
        // Any result other than portrait is reported as landscape.
        if (ScreenUtils.isPortrait()) {
            screenBean.setOrientation("portrait");
        } else {
            screenBean.setOrientation("landscape");
        }
        screenBean.setPpi(ScreenUtils.getScreenDensityDpi());
        return screenBean;
    }
}
