/*
 * The constructor fills server from RetrofitUtils.getApiGsonServer(), so every subclass has an
 * ApiServer ready before any of its methods run.
 */
package cn.selsafen.celldataking.model.impl;

import cn.selsafen.celldataking.api.ApiServer;
import cn.selsafen.celldataking.api.RetrofitUtils;

public class BaseModel {
    public ApiServer server;

    public BaseModel(){
        initOkhttp();
    }

    private void initOkhttp(){
        server = RetrofitUtils.getApiGsonServer();
    }
}
