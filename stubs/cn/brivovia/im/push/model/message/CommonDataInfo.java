// Stand-in for the IM push SDK's common-data item (the IM long connection is not available here).
package cn.brivovia.im.push.model.message;

public class CommonDataInfo {
    public final String topic;
    public final String data;

    public CommonDataInfo(String topic, String data) {
        this.topic = topic;
        this.data = data;
    }
}
