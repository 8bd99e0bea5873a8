/*
 * Runnable that carries one SdkResponse and the AccountMarker it was created with; SdkResponse
 * starts it on its own thread.
 */
package cn.brivovia.modules.account;

/**
 * 封装了要执行的回调事件
 */
final class ResponseTask
        implements Runnable {
    final SdkResponse response;
    final AccountMarker marker;

    ResponseTask(SdkResponse paramRsp, AccountMarker marker) {
        this.response = paramRsp;
        this.marker = marker;
    }

    public final void run() {
    }
}
