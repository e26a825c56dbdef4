/*
 * Listener for batch-principal requests: a list of row maps on success, or a bare failure signal.
 */
package com.synetec.fiveshuttlebus.logistics_deliver.mvp;

import java.util.List;
import java.util.Map;

public interface ILogistsGetBatchCodeCallback {
    void sucess(List<Map<String,Object>> mData);

    void failue();
}
