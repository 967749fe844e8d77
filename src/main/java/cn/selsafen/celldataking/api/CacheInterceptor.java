/*
 * Rewrites each outgoing request so it carries the app's version and channel as query parameters,
 * a JSON Content-Type and the app's own User-Agent, replacing any User-Agent the caller set. When
 * no network is available, it also forces the request to be answered from the OkHttp cache.
 */
package cn.selsafen.celldataking.api;

import cn.selsafen.celldataking.BaseApp;
import cn.selsafen.celldataking.common.NetworkUtils;
import cn.selsafen.celldataking.common.PhoneUtils;
import cn.selsafen.celldataking.common.Utils;
import cn.selsafen.celldataking.utils.AppUtils;

import java.io.IOException;

import okhttp3.CacheControl;
import okhttp3.HttpUrl;
import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.Response;

public class CacheInterceptor implements Interceptor {

    @Override
    public Response intercept(Chain chain) throws IOException {
        Request request = chain.request();
        // The parameters and the Content-Type header are set, not appended, so they appear once
        // although RetrofitUtils.getApiServer registers this interceptor both as an application
        // and as a network interceptor.
        HttpUrl httpUrl = request.url().newBuilder().setQueryParameter("version", "" + PhoneUtils.getVersionCode()).setQueryParameter("channel", AppUtils.getChannelName(Utils.getApp())).build();
        // The two branches differ only in cache control. Offline, FORCE_CACHE makes OkHttp answer
        // from the cache, or return a 504 response when nothing is stored, instead of using the
        // network.
        if (NetworkUtils.isNetworkAvailable(BaseApp.getInstance().getApplicationContext())) {
            return chain.proceed(request.newBuilder().removeHeader("User-Agent").header("Content-Type", "application/json").addHeader("User-Agent", AppUtils.getUserAgent()).url(httpUrl).build());
        } else {
            return chain.proceed(request.newBuilder().cacheControl(CacheControl.FORCE_CACHE).url(httpUrl).removeHeader("User-Agent").header("Content-Type", "application/json").addHeader("User-Agent", AppUtils.getUserAgent()).build());
        }
    }
}
