/*
 * Runnable that, when run, asks the pipe for the business instance matching the stored name and
 * hands it the bundle and callback; nothing happens if the pipe returns null.
 */
package cn.brivovia.framework.ipc;

import android.os.Bundle;

/**
 * 业务处理任务
 * 
 */
final class BusinessTask implements Runnable {
    final ProcessPipe pipe;
    final Bundle bundle;
    final String businessName;
    final ICallback callback;
    
    BusinessTask(ProcessPipe pipe, Bundle bundle, String businessName, ICallback iCallback) {
        this.pipe = pipe;
        this.bundle = bundle;
        this.businessName = businessName;
        this.callback = iCallback;
    }
    
    @Override
    public final void run() {
        // Gives the bundle this class's loader so that Parcelable values unparcelled from it can
        // be resolved to app classes.
        this.bundle.setClassLoader(this.getClass().getClassLoader());
        IBusiness business = this.pipe.getBusinessInstance(this.businessName);
        if (business != null) {
            business.handleBusiness(this.bundle, this.callback);
        }
    }
}
