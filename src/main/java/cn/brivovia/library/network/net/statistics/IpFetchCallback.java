package cn.brivovia.library.network.net.statistics;

import android.os.Bundle;

import cn.brivovia.library.network.datadroid.requestmanager.Request;
import cn.brivovia.library.network.datadroid.requestmanager.RequestManager;
import cn.brivovia.library.network.net.statistics.pojo.ExportIPPojoFull;

final class IpFetchCallback implements RequestManager.ResultCallback {
    IpFetchCallback() {
    }

    @Override
    public void onRequestFinished(Request request, Bundle result) {
        ExportIPPojoFull resp = (ExportIPPojoFull) result.getParcelable("key_bundle_result"); // 解析
        // A missing parsed result or a missing data part leaves clientIp unchanged.
        if (resp != null && resp.getExportIPPojoData() != null) {
            NetworkGatherManager.clientIp = resp.getExportIPPojoData().getIp(); // 获取 IP 地址
        }
    }

    @Override
    public void onRequestError(Request request, Bundle result, int errorCode, int priority, String msg) {
        // Nothing to do
    }
}
