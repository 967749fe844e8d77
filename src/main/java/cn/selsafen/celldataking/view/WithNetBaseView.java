/*
 * Base callbacks the other views extend: connectError, showLoading and hintLoading.
 */
package cn.selsafen.celldataking.view;

import cn.selsafen.celldataking.entity.Result;

public interface WithNetBaseView {
    void connectError(Result result);

    void showLoading();

    void hintLoading();
}
