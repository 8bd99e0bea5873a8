/*
 * Keeps the account state in a volatile field and posts every change on the application's event
 * bus. init moves from INITING through INITED to LOGINED or UNLOGINED, depending on whether a
 * ticket is stored in the account preferences. The getters read the user fields from those same
 * preferences. AccountSetup.init must run before init or any getter, because they all read its
 * preferences.
 */
package cn.brivovia.gamemanager.yz.biz.account;

import android.webkit.WebView;

import cn.brivovia.gamemanager.yz.api.bridge.LoginCallback;
import cn.brivovia.gamemanager.yz.app.BrivoViaClientApplication;
import cn.brivovia.gamemanager.yz.biz.account.common.AccountStatus;
import cn.brivovia.gamemanager.yz.biz.account.core.setup.AccountSetup;
import cn.brivovia.gamemanager.yz.constant.PageId;
import cn.brivovia.gamemanager.yz.module.event.EventData;
import cn.brivovia.gamemanager.yz.module.event.EventType;

import org.json.JSONObject;

/**
 * The signed-in account. init() restores the session kept by AccountSetup and reports each step
 * as ACCOUNT_STATUS_CHANGE; there is a session only when a service ticket is stored.
 */
public class AccountManager {

    /**
     * Set by the constructor, so getInstance returns null until a manager exists and the newest
     * one after that.
     */
    private static AccountManager instance;

    /**
     * Volatile because the reader methods may run on a different thread from init.
     */
    private volatile AccountStatus status = AccountStatus.UNINITED;

    public AccountManager() {
        instance = this;
    }

    public static AccountManager getInstance() {
        return instance;
    }

    public void init() {
        // The ticket is read between the INITING and INITED events, so listeners see INITING while
        // the preferences are being read.
        setStatus(AccountStatus.INITING);
        String ticket = AccountSetup.getPrefs().getString("service_ticket", null);
        setStatus(AccountStatus.INITED);
        // Each init posts three events in order. With a stored ticket, for example, they are
        // INITING, INITED, LOGINED.
        setStatus(ticket == null ? AccountStatus.UNLOGINED : AccountStatus.LOGINED);
    }

    private void setStatus(AccountStatus newStatus) {
        status = newStatus;
        BrivoViaClientApplication.getInstance().getEventBus()
                .post(EventType.ACCOUNT_STATUS_CHANGE, new EventData(newStatus, null), 3);
    }

    public boolean isInited() {
        // True for INITED and for every login state. False before init starts and while it runs.
        return status != AccountStatus.UNINITED && status != AccountStatus.INITING;
    }

    /** The signed-in user's id, "" without a session. */
    public String getUcid() {
        // Reads the stored value whatever the current status is, and gives "" when no ucid is
        // stored.
        return AccountSetup.getPrefs().getString("ucid", "");
    }

    public boolean isLogined() {
        return status == AccountStatus.LOGINED;
    }

    /** The session id of the signed-in user (the service ticket), "" without a session. */
    public String getSid() {
        return AccountSetup.getPrefs().getString("service_ticket", "");
    }

    public String getNickName() {
        return AccountSetup.getPrefs().getString("nick_name", "");
    }

    /**
     * A page asks for a signed-in user: with a session the page is answered at once; without one
     * the login dialog opens and the page is told there is no session yet.
     */
    public void login(WebView webView, JSONObject json, LoginCallback callback) {
        // Without a session, the login dialog is requested, and the page still gets an answer
        // right away with loggedIn false.
        if (!isLogined()) {
            BrivoViaClientApplication.getInstance().getEventBus().post(EventType.SWITCH_PAGE,
                    new EventData(PageId.PAGE_ID_ACCOUNT_UCID_LOGIN_DIALOG, null), 3);
        }
        callback.onLoginResult(webView, json, isLogined());
    }
}
