/*
 * Base subscriber for ApiServer calls that maps each result to a callback: success with the
 * unwrapped data when the code is 0, and fail with a Result otherwise.
 */
package cn.selsafen.celldataking.api;

import android.util.Log;

import cn.selsafen.celldataking.common.LogManager;
import cn.selsafen.celldataking.common.SpUtils;
import cn.selsafen.celldataking.entity.ResponseData;
import cn.selsafen.celldataking.entity.Result;

import rx.Observer;

/**
 * http结果处理
 */
public abstract class ClientObserver<T> implements Observer<ResponseData<T>> {

    public static final String TAG = ClientObserver.class.getSimpleName();


    /**
     * Under the Rx contract, onCompleted never follows onError, so completed() runs only when a
     * stream ends normally.
     */
    @Override
    public void onCompleted() {
        //请求完成
        completed();
    }

    @Override
    public void onError(Throwable throwable) {
        //请求错误
        Log.e(TAG, "onError" + throwable);
        // Errors are sorted by the throwable's text: connection and timeout failures come first,
        // then any text containing 401, which also clears the stored login token.
        if (throwable.toString().contains("ConnectException") || throwable.toString().contains("SocketTimeoutException")) {
            fail(new Result(1, "网络连接失败，请稍后重试！"));
        } else if (throwable.toString().contains("401")) {
            SpUtils.saveSpString("user_info", "token_key", "");
            fail(new Result(1, "登录验证失败，请重新登录！"));
        } else {
            fail(new Result(1, "服务器解析失败！"));
        }
    }

    @Override
    public void onNext(ResponseData<T> tResponseData) {
        //请求成功
        if (null != tResponseData) {
            if (tResponseData.getCode() != 0) {
                fail(new Result(tResponseData.getCode(), tResponseData.getMsg()));
            } else {
                success(tResponseData.getData());
            }
        } else {
            // A null response calls neither success nor fail, and only this log line records it.
            LogManager.e(TAG, "tResponseData is null");
        }
    }

    /**
     * 请求错误
     */
    public abstract void fail(Result result);

    /**
     * 请求成功
     */
    public abstract void success(T data);

    /**
     * 请求结束
     */
    public abstract void completed();
}
