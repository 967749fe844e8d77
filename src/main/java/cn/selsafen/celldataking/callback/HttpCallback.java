/*
 * Receives the outcome of a request: a Result on failure, the typed model on success, plus a
 * completion hook.
 */
package cn.selsafen.celldataking.callback;

import cn.selsafen.celldataking.entity.Result;

public interface HttpCallback<T> {
    void onCompleted();
    void onError(Result result);
    void onSuccessful(T model);
}
