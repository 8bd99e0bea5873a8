/*
 * Routes account messages. A login request checks the session first and otherwise opens
 * LoginDialog for a result; credential login and logout run through TaskExecutor and answer from a
 * posted runnable; the sync message relays a raw service call. Every network call goes through the
 * static post, which wraps the data in a JSON envelope and POSTs it to the URL that AccountHost
 * resolves. onInit must run first, since it fills AppContextHolder, the host and
 * ClientVersionInfo.mve, which post relies on.
 */
package cn.brivovia.modules.account;

import android.content.pm.PackageManager;
import android.os.Bundle;
import android.support.v4.app.FragmentActivity;

import org.json.JSONException;
import org.json.JSONObject;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;

import cn.brivovia.gamemanager.yz.R;
import cn.brivovia.genericframework.basic.BaseController;
import cn.brivovia.genericframework.basic.IResultListener;
import cn.brivovia.genericframework.basic.RegisterMessages;
import cn.brivovia.library.stat.log.StatLog;
import cn.brivovia.library.task.TaskExecutor;

/**
 * The account module's controller: shows the login page, logs in and out against the sign-in
 * server (AccountHost) and posts its other requests, keeps the session in {@link AccountSession}
 * and tells the client "base_biz_account_status_change" with the new account_status.
 */
@RegisterMessages({"msg_account_login", "msg_account_account_request_ctrl_login", "msg_account_logout",
        "msg_account_sdk_http_worker_sync_post", "msg_account_is_current_pull_login"})
public class AccountController extends BaseController {

    @Override
    public void onInit() {
        AppContextHolder.context = getContext();
        AppContextHolder.appContext = getContext();
        // A host that is already set is kept; only an unset URL falls back to the account_host
        // string resource.
        if (AccountHost.getUrl() == null) {
            AccountHost.setHost(getContext().getString(R.string.account_host));
        }
        try {
            // The version name travels as mve in every request; if the package lookup fails, mve
            // keeps its empty default.
            ClientVersionInfo.mve = getContext().getPackageManager().getPackageInfo(getContext().getPackageName(), 0).versionName;
        } catch (PackageManager.NameNotFoundException e) {
            StatLog.error(e);
        }
        // This is set last, so initialized turns true only after the fields above are filled.
        AppContextHolder.initialized = true;
    }

    @Override
    public void handleMessage(String message, final Bundle bundle, final IResultListener listener) {
        if ("msg_account_login".equals(message)) {
            // An existing session answers success at once, without opening the page.
            if (AccountSession.getInstance().isLogin()) {
                answer(listener, true);
            } else if (getEnvironment().getCurrentActivity() instanceof FragmentActivity) {
                getEnvironment().startFragmentForResult(LoginDialog.class.getName(), bundle, listener);
            } else {
                answer(listener, false);
            }
        } else if ("msg_account_account_request_ctrl_login".equals(message)) {
            // The blocking login runs inside the runnable given to TaskExecutor.execute; the reply
            // bundle is built in a second runnable handed to TaskExecutor.post.
            TaskExecutor.execute(new Runnable() {
                @Override
                public void run() {
                    final SdkResponse response = login(bundle.getString("account"), bundle.getString("password"),
                            bundle.getString("captchaId"), bundle.getString("captchaCode"));
                    TaskExecutor.post(new Runnable() {
                        @Override
                        public void run() {
                            if (listener != null) {
                                Bundle result = new Bundle();
                                // LoginDialog reads result and msg from this bundle; code and
                                // call_back are added for other listeners.
                                result.putString("call_back", "call_back_method");
                                result.putBoolean("result", response.success);
                                result.putInt("code", response.code);
                                result.putString("msg", response.message);
                                listener.onResult(result);
                            }
                        }
                    });
                }
            });
        } else if ("msg_account_logout".equals(message)) {
            TaskExecutor.execute(new Runnable() {
                @Override
                public void run() {
                    // Logout always answers true, because the server reply is not checked and the
                    // local session is cleared regardless.
                    logout();
                    TaskExecutor.post(new Runnable() {
                        @Override
                        public void run() {
                            answer(listener, true);
                        }
                    });
                }
            });
        } else if ("msg_account_is_current_pull_login".equals(message)) {
            // no other app hands a login over to this client
            if (listener != null) {
                Bundle result = new Bundle();
                result.putBoolean("is_current_pull_login", false);
                listener.onResult(result);
            }
        }
    }

    /** "msg_account_sdk_http_worker_sync_post": posts service + data_json, answers the reply's data. */
    @Override
    public Bundle handleMessageSync(String message, Bundle bundle) {
        Bundle result = new Bundle();
        try {
            // data_json must hold a JSON object. A parse failure is logged, and so is a failed or
            // data-less reply; either way the caller gets an empty bundle.
            SdkResponse response = post(bundle.getString("service"), new JSONObject(bundle.getString("data_json")));
            if (response.success && response.data != null) {
                result.putString("data", response.data.toString());
            }
        } catch (JSONException e) {
            StatLog.error(e);
        }
        return result;
    }

    private static void answer(IResultListener listener, boolean success) {
        if (listener != null) {
            Bundle result = new Bundle();
            result.putBoolean("result", success);
            listener.onResult(result);
        }
    }

    /** Logs in on the calling (background) thread; a success keeps the session and tells the client. */
    SdkResponse login(String account, String password, String captchaId, String captchaCode) {
        JSONObject data = new JSONObject();
        try {
            data.put("account", account);
            data.put("password", password);
            // Missing captcha fields are sent as empty strings, so the keys are always present.
            data.put("captchaId", captchaId == null ? "" : captchaId);
            data.put("captchaCode", captchaCode == null ? "" : captchaCode);
        } catch (JSONException e) {
            StatLog.error(e);
        }
        SdkResponse response = post("account.login", data);
        // The session is saved only when the reply's data is a JSON object; otherwise nothing is
        // stored and no state change is sent.
        if (response.success && response.data instanceof JSONObject) {
            AccountSession.getInstance().saveSession((JSONObject) response.data);
            notifyState(AccountEnums.AccountState.LOGINED);
        }
        return response;
    }

    void logout() {
        JSONObject data = new JSONObject();
        try {
            // The ticket is read here, before clearSession wipes the preferences, so this step
            // must stay ahead of the clear.
            data.put("serviceTicket", AccountSession.getServiceTicket());
        } catch (JSONException e) {
            StatLog.error(e);
        }
        // The reply is ignored; clearing the session and the UNLOGINED notification follow
        // whatever the server says.
        post("account.logout", data);
        AccountSession.getInstance().clearSession();
        notifyState(AccountEnums.AccountState.UNLOGINED);
    }

    private void notifyState(AccountEnums.AccountState state) {
        Bundle bundle = new Bundle();
        bundle.putString("account_status", state.name());
        sendNotification("base_biz_account_status_change", bundle);
    }

    /** One request to the sign-in server: {id, service, data, mve}; a failed call gives the no-reply response. */
    static SdkResponse post(String service, JSONObject data) {
        // When no URL exists for the service, no connection is made and reply stays null.
        String url = AccountHost.resolveUrl(service);
        String reply = null;
        if (url != null) {
            HttpURLConnection connection = null;
            try {
                JSONObject request = new JSONObject();
                request.put("id", System.currentTimeMillis());
                request.put("service", service);
                request.put("data", data);
                request.put("mve", ClientVersionInfo.mve);
                connection = (HttpURLConnection) new URL(url).openConnection();
                // Connect and read each time out after 15 seconds; a timeout surfaces as an
                // IOException and is logged.
                connection.setConnectTimeout(15000);
                connection.setReadTimeout(15000);
                connection.setDoOutput(true);
                connection.setRequestMethod("POST");
                connection.setRequestProperty("Content-Type", "application/json; charset=utf-8");
                OutputStream out = connection.getOutputStream();
                out.write(request.toString().getBytes("UTF-8"));
                out.close();
                // getInputStream throws for HTTP error statuses, so only a successful body reaches
                // reply.
                InputStream in = connection.getInputStream();
                ByteArrayOutputStream body = new ByteArrayOutputStream();
                byte[] buffer = new byte[4096];
                for (int n; (n = in.read(buffer)) != -1; ) {
                    body.write(buffer, 0, n);
                }
                in.close();
                // The body is decoded only once it is complete, so UTF-8 characters split across 4
                // KB chunks still decode intact.
                reply = body.toString("UTF-8");
            } catch (IOException | JSONException e) {
                StatLog.error(e);
            } finally {
                if (connection != null) {
                    connection.disconnect();
                }
            }
        }
        // Any failure leaves reply null, and SdkResponse receives that null together with the
        // service name.
        return new SdkResponse(service, reply);
    }
}
