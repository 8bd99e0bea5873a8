/*
 * Turns the raw JSON reply of a server method into the public fields code, message, success and
 * data, and gives factory methods for error results. A null reply gets a negative code chosen from
 * network and init state. A parsed reply takes its code from "state". Any failure is logged by
 * code, and shouldRetry tells callers which codes end retrying.
 */
package cn.brivovia.modules.account;

import org.json.JSONException;
import org.json.JSONObject;

import cn.brivovia.library.stat.log.StatLog;
import cn.brivovia.library.util.NetworkManager;

/*
 * 封装了Method调用通信层返回结果
 */
public final class SdkResponse {
    /**用于记录SdkResponse回调*/
    private static AccountMarker listener = null;

    /**更新频率*/
    private int updateFreq;

    /**==1表示成功, 其他表示返回状况*/
    public int code;
    /**返回的描述信息，失败时为错误描述*/
    public String message;
    public int errorCode = -1;

    /**是否成功*/
    public boolean success;
    /**返回的数据*/
    public Object data;
    private long id;
    private String method;
    private JSONObject state;

    /**
     * 解析服务器返回的结果
     * @param m 服务器处理的请求是哪一个
     * @param rspJson 返回的JSON，为null表示没有响应
     */
    public SdkResponse(String m, String rspJson) {
        success = false;
        method = m;

        // Null means no reply: -5 is the default, replaced by -3 when offline or by -4 when the
        // client is not initialized.
        if (rspJson == null) {
            message = "网络异常";
            code = -5;

            if (!NetworkManager.isNetworkAvailable(AppContextHolder.appContext)) {
                code = -3;    //无网络
            } else {
                // True when method equals one of these two names or is a prefix of one; those
                // calls skip the -4 check.
                boolean isAsyn = "config.systemConfig".startsWith(this.method)
                        || "si.apply".startsWith(this.method);

                if (!isAsyn && !AppContextHolder.initialized) {
                    code = -4;    //未初始化
                }
            }

            data = null;
        } else {
            JSONObject json;
            try {

                json = new JSONObject(rspJson);

                // A missing "state", "code", "msg" or "id" throws JSONException and lands in the
                // catch with code -6. "data" and "updateFreq" are optional.
                state = json.getJSONObject("state");
                code = state.getInt("code");
                updateFreq = state.optInt("updateFreq");
                // Read once into a local so that the null check and the new thread use the same
                // listener.
                AccountMarker currentMarker = listener;
                if (currentMarker != null) {
                    (new Thread(new ResponseTask(this, currentMarker))).start();
                }
                // Only code 1 counts as success. For example, code 11 fails and is logged with the
                // server's message.
                success = (code == 1);
                message = state.getString("msg");

                id = json.getLong("id");
                data = json.opt("data");
            } catch (JSONException e) {
                data = null;
                message = "Json数据解析失败";
                code = -6;
                success = false;
            }
        }
        if (!success) {
            switch (code) {
                case -3:
                    StatLog.warn("logFailCode, 没有网络");
                    break;
                case -4:
                    StatLog.warn("logFailCode, 客户端没有初始化, 可能是服务器没有响应导致");
                    break;
                case -5:
                    StatLog.warn("logFailCode, 没有响应");
                    break;
                case 11:
                    StatLog.warn("logFailCode," + message);
                    break;
                default:
                    StatLog.warn("logFailCode, 失败的SdkServer响应, 错误码=" + code);
            }
        }
    }

    /** 返回错误码 */
    public SdkResponse(boolean success, int code, String message, JSONObject data) {
        this.success = false;
        this.code = code;
        this.message = message;
        this.data = null;
    }

    /**
     * 返回空的数据，附带错误信息
     */
    public static SdkResponse ofMessage(String message) {
        return new SdkResponse(false, -1, message, null);
    }

    /**
     * 根据错误码与消息，返回SdkResponse
     */
    public static SdkResponse ofCode(int code, String message) {
        return new SdkResponse(false, code, message, null);
    }

    /**
     * 根据请求方法 返回空的SdkResponse
     */
    public static SdkResponse forMethod(String method) {
        // Same as a null reply, so the code is -3, -4 or -5, depending on the current network and
        // init state.
        return new SdkResponse(method, null);
    }

    /**
     * 判断结果码是否需要继续请求服务器
     * @param resultCode 结果
     * @return 1、99、-9800、-10000 返回false，其余返回true
     */
    public static boolean shouldRetry(int resultCode) {

        // Example: -6 from a parse failure returns true, while 99 returns false.
        if (resultCode == 1
                || resultCode == 99
                || resultCode == -9800
                || resultCode == -10000) {
            return false;
        }

        return true;
    }

}
