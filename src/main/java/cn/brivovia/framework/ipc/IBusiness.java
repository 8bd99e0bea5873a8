/*
 * One-method contract: given the request Bundle and a callback, a business returns a Bundle or
 * answers later through the callback.
 */
package cn.brivovia.framework.ipc;

import android.os.Bundle;

/**
 * Work one process asks the other to do through the {@link IpcManager}, named by its class. The
 * result goes back through the callback (asynchronous calls) or as the return value (sendSync).
 */
public interface IBusiness {

    Bundle handleBusiness(Bundle data, ICallback callback);
}
