/*
 * Builds the ApiServer client for the backend. Both getters create a fresh OkHttpClient and
 * Retrofit on every call, with a 10-second connect timeout, connection retry and one shared disk
 * cache. getApiServer runs CacheInterceptor as both an application and a network interceptor and
 * decodes through CustomGsonConverterFactory. getApiGsonServer runs it only as a network
 * interceptor and uses the stock Gson converter. Each getter also stores its result in the static
 * server field, which therefore holds whichever client was built last.
 */
package cn.selsafen.celldataking.api;

import cn.selsafen.celldataking.BaseApp;
import cn.selsafen.celldataking.common.NetworkUtils;

import com.google.gson.Gson;

import java.io.File;
import java.io.IOException;
import java.util.concurrent.TimeUnit;

import okhttp3.Cache;
import okhttp3.Interceptor;
import okhttp3.OkHttpClient;
import okhttp3.Response;

import retrofit2.Retrofit;
import retrofit2.adapter.rxjava.RxJavaCallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;

/**
 * http执行单元
 */
public class RetrofitUtils {
    public static final String TAG = "RetrofitUtils";
    /**
     * The system property that points the app at its backend, for RetrofitUtils and UpdateManager.
     */
    public static final String BACKEND_PROPERTY = "celldataking.backend";
    /**
     * Read once when the class loads, so setting the property later has no effect. Retrofit
     * requires a base URL that ends in a slash, so any overriding value must too.
     */
    public static final String BASE_URL = System.getProperty(BACKEND_PROPERTY, "https://api.celldata.example/");
    /**
     * 10 * 1024 * 1024 = 10,485,760 bytes, the most the disk cache holds before OkHttp evicts
     * entries.
     */
    public static final int DEFAULT_DIR_CACHE = 10 * 1024 * 1024;
    private static Cache mCache;

    /**
     * Null until a getter runs; each later call overwrites it.
     */
    public static ApiServer server = null;

    /**
     * 获得ApiServer
     */
    public static ApiServer getApiServer() {
        OkHttpClient okHttpClient = new OkHttpClient.Builder()
                .retryOnConnectionFailure(true)
                .connectTimeout(10, TimeUnit.SECONDS)
                .addInterceptor(new CacheInterceptor())
                .addNetworkInterceptor(new CacheInterceptor())
                .cache(sharedCache()).build();
        // The custom converter logs each body and can return it as a String;
        // RxJavaCallAdapterFactory lets the interface methods return Observables.
        Retrofit build = new Retrofit.Builder().baseUrl(BASE_URL)
                .client(okHttpClient)
                 .addConverterFactory(CustomGsonConverterFactory.create())
                .addCallAdapterFactory(RxJavaCallAdapterFactory.create())
                .build();
        server = build.create(ApiServer.class);
        return server;
    }

    /**
     * 获得ApiServer
     */
    public static ApiServer getApiGsonServer() {
        // Bodies are parsed straight into the target type, without the logging and String path of
        // CustomResponseBodyConverter.
        OkHttpClient okHttpClient = new OkHttpClient.Builder()
                .retryOnConnectionFailure(true)
                .connectTimeout(10, TimeUnit.SECONDS)
                .addNetworkInterceptor(new CacheInterceptor())
                .cache(sharedCache()).build();
        Retrofit build = new Retrofit.Builder().baseUrl(BASE_URL)
                .client(okHttpClient)
                .addConverterFactory(GsonConverterFactory.create(new Gson()))
                .addCallAdapterFactory(RxJavaCallAdapterFactory.create())
                .build();
        server = build.create(ApiServer.class);
        return server;
    }

    /**
     * The one Cache both getters share on the "caheData" directory: OkHttp allows only one Cache
     * object per directory, and a second one fails the other's writes.
     */
    private static Cache sharedCache() {
        // Created on first use, so BaseApp must already be initialized when a getter first runs.
        if (mCache == null) {
            File httpCache = new File(BaseApp.getInstance().getCacheDir(), "caheData");
            /* 设置缓存大小与位置 */
            mCache = new Cache(httpCache, DEFAULT_DIR_CACHE);
        }
        return mCache;
    }

    /**
     * Returns the cache the getters share, or null if neither getter has run.
     */
    public static Cache getCache() {
        return mCache;
    }

    /**
     * Builds a client that runs interceptor at the application stage over the same shared cache.
     */
    private OkHttpClient creatCacheClient() {
        OkHttpClient.Builder cacheClient = new OkHttpClient.Builder();
        cacheClient.addInterceptor(interceptor)
                .cache(sharedCache());
        return cacheClient.build();
    }

    /**
     * okHttp拦截器
     */
    static Interceptor netInterceptor = new Interceptor() {
        @Override
        public Response intercept(Chain chain) throws IOException {
            Response originalResponse = chain.proceed(chain.request());
            return originalResponse.newBuilder().removeHeader("Pragma")
                    .removeHeader("Cache-Control")
                    .header("Cache-Control", "public, max-age=" + 60)
                    .build();

        }
    };

    /**
     * Rewrites response headers after the call returns. With a network, max-age=0 marks a stored
     * copy stale at once. Without one, the headers permit cached copies up to 60*60*6 = 21,600
     * seconds stale.
     */
    public static Interceptor interceptor = new Interceptor() {
        @Override
        public Response intercept(Chain chain) throws IOException {
            Response response = chain.proceed(chain.request());
            if (NetworkUtils.isNetworkAvailable(BaseApp.getInstance().getApplicationContext())) {
                int maxAge = 0;
                // 有网络时 设置缓存超时时间0个小时
                return response.newBuilder()
                        .removeHeader("Pragma")// 清除头信息
                        .removeHeader("Cache-Control")
                        .header("Cache-Control", "public, max-age=" + maxAge)
                        .addHeader("Content-Type", "application/json")
                        .build();
            } else {
                // 无网络时，设置超时为6小时
                int maxStale = 60 * 60 * 6;
                return response.newBuilder()
                        .removeHeader("Pragma")
                        .removeHeader("Cache-Control")
                        .header("Cache-Control", "public, only-if-cached, max-stale=" + maxStale)
                        .addHeader("Content-Type", "application/json")
                        .build();
            }
        }
    };
}
