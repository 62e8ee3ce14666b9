/*
 * Receives BaseModel replies on the main thread: finish or fail, then complete.
 */
package com.obvadex.base.model;

import app.common.base.model.BaseModel;

public interface IModelListener {
    void onLoadFinish(BaseModel model, Object data);

    void onLoadFail(BaseModel model, String msg);

    void onComplete();
}
