/*
 * Dialog that shows a real-name verification web page and reports its outcome. On first view
 * creation it builds a WebView and exposes a JavaScript bridge named UGPSDK. When the arguments
 * carry CheckRealNameData under bundle_data, it POSTs a form with the service ticket plus device
 * and network details to that data's realNameUrl. The page calls authResult on the bridge. The
 * first call dismisses the dialog and posts a DialogResultTask that returns the result through
 * sendResult; later calls are ignored.
 */
package cn.brivovia.realname;

import android.content.Context;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.JavascriptInterface;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.FrameLayout;

import cn.brivovia.gamemanager.yz.app.BrivoViaClientApplication;
import cn.brivovia.gamemanager.yz.R;
import cn.brivovia.genericframework.ui.BaseDialogFragment;
import com.alibaba.mbg.maga.android.core.network.net.NetworkType;
import com.alibaba.mbg.maga.android.core.network.net.NetworkTypeDetector;
import cn.brivovia.library.stat.log.StatLog;
import cn.brivovia.library.stat.tracker.StatTracker;
import cn.brivovia.library.task.TaskExecutor;
import cn.brivovia.library.util.DeviceUtil;
import cn.brivovia.library.util.PackageUtil;
import cn.brivovia.modules.account.AccountSession;
import cn.brivovia.realname.pojo.CheckRealNameData;

import java.net.URLEncoder;

public class RealNameDialogFragment extends BaseDialogFragment {
    private static String defaultCode = "112";
    public static String paramKey = "param_real_name_data";
    /**
     * Set on the first authResult call so that repeated calls from the page neither dismiss nor
     * report twice; reset whenever the view is first built.
     */
    private boolean authDone = false;
    private FrameLayout container;
    private View rootView;
    private CheckRealNameData realNameData;
    private WebView webView;

    @Override
    public View onCreateView(LayoutInflater layoutInflater, ViewGroup viewGroup, Bundle bundle) {
        // The view is built only once and reused on later onCreateView calls, so the page is
        // loaded and the show stat recorded only the first time.
        if (this.rootView == null) {
            this.rootView = layoutInflater.inflate(R.layout.dialog_real_name_identify, (ViewGroup) null);
            this.container = (FrameLayout) this.rootView.findViewById(R.id.webview_container);
            this.webView = new WebView(getContext());
            this.container.addView(this.webView, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));
            // JavaScript must be enabled for the page to reach the UGPSDK bridge registered below.
            this.webView.getSettings().setJavaScriptEnabled(true);
            this.webView.setWebViewClient(new RealNameWebViewClient((byte) 0));
            this.webView.addJavascriptInterface(new WebAppInterface(getContext()), "UGPSDK");
            this.webView.requestFocusFromTouch();
            getDialog().setCanceledOnTouchOutside(true);
            this.authDone = false;
            if (this.bundleArguments != null) {
                // The data comes under bundle_data, the key that RealNameRequestCallback and
                // RealNameTipConfirmListener use; without it the dialog shows an empty web view.
                this.realNameData = (CheckRealNameData) this.bundleArguments.getParcelable("bundle_data");
                if (this.realNameData != null) {
                    AccountSession.getInstance();
                    String serviceTicket = AccountSession.getServiceTicket();
                    // Post body: service ticket plus device and network details
                    StringBuilder sb = new StringBuilder();
                    Context context = BrivoViaClientApplication.getInstance();
                    // An exception while gathering fields stops further appending, but whatever
                    // was built so far is still posted.
                    try {
                        NetworkType networkType = NetworkTypeDetector.detectNetworkType(BrivoViaClientApplication.getInstance());
                        sb.append("st=").append(serviceTicket);
                        // Client info fields are joined by backticks as name:value pairs, with
                        // each value URL-encoded; for example, a model named "X 1" becomes
                        // machine:X+1.
                        sb.append("&client_info=imei:").append(URLEncoder.encode(DeviceUtil.getImei(context)));
                        sb.append("`imsi:").append(URLEncoder.encode(DeviceUtil.getImsi()));
                        sb.append("`machine:").append(URLEncoder.encode(Build.MODEL));
                        sb.append("`app_name:").append("BrivoviaClient");
                        sb.append("`os:").append("Android");
                        sb.append("`mac:").append(URLEncoder.encode(DeviceUtil.getMacAddress(context)));
                        sb.append("`utdid:").append(URLEncoder.encode(DeviceUtil.getUtdid(context)));
                        sb.append("`version:").append(URLEncoder.encode(PackageUtil.getVersionName(context)));
                        sb.append("`net_type:").append(networkType.typeName);
                        // Wi-Fi details are added only on a Wi-Fi network and only when connection
                        // info is available.
                        if (networkType == NetworkType.WIFI) {
                            WifiInfo connectionInfo = ((WifiManager) context.getSystemService("wifi")).getConnectionInfo();
                            if (connectionInfo != null) {
                                String ssid = connectionInfo.getSSID();
                                String bssid = connectionInfo.getBSSID();
                                String networkId = String.valueOf(connectionInfo.getNetworkId());
                                sb.append("`ssid:").append(URLEncoder.encode(ssid)).append("`bssid:").append(URLEncoder.encode(bssid)).append("`net_id:").append(URLEncoder.encode(networkId));
                            }
                        }
                    } catch (Exception e) {
                    }
                    String postData = sb.toString();
                    String realNameUrl = this.realNameData.realNameUrl;
                    byte[] bytes = postData.getBytes();
                    // The form is posted only when the data carries a non-empty URL.
                    if (!TextUtils.isEmpty(realNameUrl)) {
                        if (StatLog.isLogEnabled()) {
                            StatLog.log("smrz#loadPage - " + realNameUrl);
                        }
                        this.webView.postUrl(realNameUrl, bytes);
                    }
                }
            }
            // Recorded once per built view, whether or not a page was loaded.
            StatTracker.getInstance().addStat("block_show", "smrz_dlg", null);
        }
        return this.rootView;
    }

    private final class RealNameWebViewClient extends WebViewClient {
        private RealNameWebViewClient() {
        }

        RealNameWebViewClient(byte ignored) {
            this();
        }

        @Override // android.webkit.WebViewClient
        public final boolean shouldOverrideUrlLoading(WebView view, String url) {
            // Returning false lets the WebView load every navigation itself instead of handing
            // links to another app.
            return false;
        }
    }

    private class WebAppInterface {
        Context mContext;

        WebAppInterface(Context context) {
            this.mContext = context;
        }

        @JavascriptInterface
        public void authResult(boolean success) {
            String result;
            if (!RealNameDialogFragment.this.authDone) {
                RealNameDialogFragment.this.authDone = true;
                RealNameDialogFragment.this.dismiss();
                StatLog.log("smrz#dismissDiaglog res:" + success);
                // Bridge methods run on a WebView background thread; the result is handed to
                // TaskExecutor as a DialogResultTask rather than sent from here.
                TaskExecutor.post(new DialogResultTask(RealNameDialogFragment.this, success));
                StatTracker tracker = StatTracker.getInstance();
                if (success) {
                    result = "success";
                } else {
                    result = "fail";
                }
                // The click stat records success or fail, matching the reported outcome.
                tracker.addStat("btn_click", "smrz_dlg", result);
            }
        }
    }
}
