/*
 * Drives a captcha widget made of an input field, a text label and an image. Clicking the label or
 * the image starts a refresh: a spinning image appears on the UI thread, and a new captcha image
 * is fetched on a network thread through a synchronous event-center HTTP message. One second
 * later, on the UI thread, the image or a failure text is shown and the new captcha id is
 * reported. The refreshing flag blocks overlapping refreshes, and captchaId carries the id from
 * the fetch to the end-of-refresh step. Clicks do nothing until bindRefreshListeners is called.
 */
package cn.brivovia.modules.account;

import android.annotation.TargetApi;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import cn.brivovia.gamemanager.yz.R;
import cn.brivovia.genericframework.basic.EventCenter;
import cn.brivovia.library.codec.Base64Util;
import cn.brivovia.library.stat.log.StatLog;
import cn.brivovia.library.task.TaskExecutor;
import cn.brivovia.library.task.thread.model.TaskPriority;
import cn.brivovia.library.task.thread.model.ThreadType;
import cn.brivovia.library.util.StringUtil;

import java.io.ByteArrayInputStream;
import java.util.Locale;

import org.json.JSONException;
import org.json.JSONObject;

public final class CaptchaDecorator {
    EditText captchaEdit;
    ImageView captchaImage;
    TextView captchaText;
    /**
     * Set true when a refresh starts and false in endRefresh. While it is true, clicks are
     * ignored.
     */
    boolean refreshing = false;
    /**
     * May be null, in which case the end of a refresh is not reported.
     */
    CaptchaCallback callback;
    /**
     * Last id parsed from a captcha reply. It is written on the network thread and read by
     * CaptchaRefreshTask after the fetch returns.
     */
    String captchaId;
    /**
     * The lowercased name of this enum constant becomes the request's actionType.
     */
    private CaptchaScene scene;
    View view;
    private String userName;

    public interface CaptchaCallback {
        void onCaptchaRefreshed(String captchaId);
    }

    /**
     * Looks up the three captcha views by id inside the given view, so that layout must contain
     * all three.
     */
    public CaptchaDecorator(View view, CaptchaScene scene, CaptchaCallback callback) {
        this.callback = callback;
        this.scene = scene;
        this.view = view;

        captchaEdit = (EditText) view.findViewById(R.id.account_captcha_edittext);
        captchaText = (TextView) view.findViewById(R.id.account_captcha_textview);
        captchaImage = (ImageView) view.findViewById(R.id.account_captcha_imageview);
    }

    public CaptchaDecorator(View view, CaptchaScene scene) {
        this(view, scene, null);
    }

    /**
     * One listener instance serves both the label and the image, and it captures userName for
     * every later refresh.
     */
    public final void bindRefreshListeners(String userName) {
        this.userName = userName;
        CaptchaClickListener clickListener = new CaptchaClickListener(userName);
        captchaText.setOnClickListener(clickListener);
        captchaImage.setOnClickListener(clickListener);
    }

    /**
     * Clears the refreshing flag at once, but the UI update runs on the UI thread only after 1000
     * ms. A click during that second can start another refresh.
     */
    public final void endRefresh(Drawable drawable, String captchaId) {
        refreshing = false;
        TaskExecutor.executeDelayed(1000L, new CaptchaEndRefreshTask(this, "AccountCaptchaDecorator[endRefreshCaptchaUi]", ThreadType.UI, drawable, captchaId));
    }

    /**
     * Synchronized so that two fetches cannot interleave their writes to captchaId. Returns null
     * when there is no view. Locale.US keeps the lowercasing independent of the device locale: a
     * constant FOO always sends "foo".
     */
    public final synchronized Drawable fetchCaptcha(String userName) {
        StatLog.debug("AccountCaptchaGarnishergetCaptcha");
        return this.view != null ? requestCaptcha(userName, this.scene.name().toLowerCase(Locale.US), null) : null;
    }

    @TargetApi(5)
    private Drawable requestCaptcha(String userName, String actionType, String sizeType) {
        Drawable drawable = null;
        JSONObject reqJSON = new JSONObject();
        try {
            reqJSON.put("userName", userName);
            reqJSON.put("actionType", actionType);
            if (StringUtil.isNotEmpty(null)) {
                reqJSON.put("sizeType", null);
            }
        } catch (Exception e) {
            StatLog.error(e);
        }
        // The request travels as an event-center message whose bundle names the service and
        // carries the JSON body and the client version.
        Bundle bundle = new Bundle();
        bundle.putString("url", null);
        bundle.putString("service", "auth.getAegisCaptcha");
        bundle.putString("data_json", reqJSON.toString());
        bundle.putString("mve", ClientVersionInfo.mve);

        // Blocks the calling thread until the reply arrives. This is why CaptchaRefreshTask calls
        // it on a network thread.
        Bundle data = EventCenter.getInstance().getEnvironment().sendMessageSync("msg_account_sdk_http_worker_sync_post", bundle);
        String responseJson = data.getString("data");
        
        
        String base64Code = null;
        // An empty or missing reply skips parsing and returns null.
        if (!TextUtils.isEmpty(responseJson)) {
            JSONObject jsonObject = null;
            try {
                // Malformed JSON leaves jsonObject null, so base64Code stays null and the method
                // returns null.
                jsonObject = new JSONObject(responseJson);
            } catch (JSONException e) {

            }
            if (jsonObject != null) {
                base64Code = jsonObject.optString("captchaImage");
                // optString gives "" instead of null for a missing key, so captchaId is
                // overwritten even when the reply carries no id.
                captchaId = jsonObject.optString("captchaId");
            }

            try {
                Drawable imageDrawable;
                if (base64Code != null) {
                    // Decodes the Base64 text into bitmap bytes and uses the app resources for
                    // density. Any decode exception is logged and null is returned.
                    imageDrawable = new BitmapDrawable(AppContextHolder.context.getResources(), new ByteArrayInputStream(Base64Util.decode(base64Code)));
                } else {
                    imageDrawable = null;
                }
                drawable = imageDrawable;
            } catch (Exception e) {
                StatLog.error(e);
                drawable = null;
            }
        }
        return drawable;
    }


    /**
     * Click handler shared by the label and the image. It captures the user name passed to
     * bindRefreshListeners.
     */
    final class CaptchaClickListener implements View.OnClickListener {
        private String userName;

        public CaptchaClickListener(String userName) {
            this.userName = userName;
        }

        public final void onClick(View clickedView) {
            if (!refreshing) {
                CaptchaDecorator decorator = CaptchaDecorator.this;
                String str = this.userName;
                StatLog.debug("refreshCaptcha");
                if (decorator.view != null) {
                    // The flag is set before either task is queued, so a quick second click is
                    // ignored.
                    decorator.refreshing = true;
                    TaskExecutor.execute(new CaptchaStartRefreshTask(decorator, "AccountCaptchaDecorator[startRefreshCaptchaUi]", ThreadType.UI));
                    // The UI preparation runs on the UI thread, and the fetch runs at higher
                    // priority on a network thread. The fetch ends by calling endRefresh, which
                    // schedules the final UI task.
                    TaskExecutor.execute(new CaptchaRefreshTask(decorator, "AccountCaptchaDecorator[refreshCaptcha1]", ThreadType.NETWORK, TaskPriority.HIGHER, str));
                }
            }
        }
    }
}
