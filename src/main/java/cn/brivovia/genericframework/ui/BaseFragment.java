/*
 * Base page that subscribes itself to the notifications named in its RegisterNotifications
 * annotation in onCreate and drops them in onDestroy, along with any extra listeners added through
 * registerNotification. Arguments set through setArguments are mirrored in bundleArguments. A
 * result set with setResultBundle is delivered to the opener's listener during onDestroy, which
 * finishFragment brings about by finishing the host activity.
 */
package cn.brivovia.genericframework.ui;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.util.Pair;

import java.util.ArrayList;
import java.util.List;

import cn.brivovia.genericframework.basic.Environment;
import cn.brivovia.genericframework.basic.EventCenter;
import cn.brivovia.genericframework.basic.EventListener;
import cn.brivovia.genericframework.basic.EventMessage;
import cn.brivovia.genericframework.basic.IResultListener;
import cn.brivovia.genericframework.basic.RegisterNotifications;

/**
 * A page of the framework: it names its host activity, hears the notifications its
 * {@link RegisterNotifications} names while it lives, and hands its result to whoever opened it.
 */
public class BaseFragment extends Fragment implements EventListener {

    /**
     * Taken when the fragment object is built, so the event centre must already be initialised;
     * BaseActivity does that before super.onCreate.
     */
    public final Environment environment = EventCenter.getInstance().getEnvironment();

    public Bundle bundleArguments;

    private IResultListener resultListener;

    /**
     * Remembers each name and listener pair added by registerNotification so onDestroy can remove
     * exactly those.
     */
    private final List<Pair<String, EventListener>> registered = new ArrayList<>();

    private Bundle resultBundle;

    /** The activity this page opens in. */
    public Class getHostActivityClass() {
        return BaseActivity.class;
    }

    public void setResultListener(IResultListener listener) {
        this.resultListener = listener;
    }

    /** The result handed to the opener's listener when this page closes. */
    public void setResultBundle(Bundle bundle) {
        this.resultBundle = bundle;
    }

    /** The page's arguments (an empty Bundle when it was given none). */
    public Bundle getBundleArguments() {
        // Lazily created and kept, so values put into the returned bundle persist here, but they
        // are not passed to setArguments.
        if (bundleArguments == null) {
            bundleArguments = new Bundle();
        }
        return bundleArguments;
    }

    public void setBundleArguments(Bundle bundle) {
        setArguments(bundle);
    }

    @Override
    public void setArguments(Bundle args) {
        // Overridden so both setBundleArguments and the framework's own setArguments keep
        // bundleArguments in step; a null args leaves it null until getBundleArguments fills it.
        super.setArguments(args);
        this.bundleArguments = args;
    }

    /** Hears the notification until this page is destroyed. */
    public void registerNotification(String name, EventListener listener) {
        environment.registerNotification(name, listener);
        registered.add(Pair.create(name, listener));
    }

    public void sendMessage(String message, Bundle bundle) {
        environment.sendMessage(message, bundle);
    }

    /** Closes this page: its host activity finishes. */
    public void finishFragment() {
        if (getActivity() != null) {
            getActivity().finish();
        }
    }

    @Override
    public void onNotify(EventMessage message) {
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Registers this fragment itself for every annotated name; onDestroy reads the same
        // annotation, so the two lists always match.
        for (String name : Environment.notificationsOf(getClass().getAnnotation(RegisterNotifications.class))) {
            environment.registerNotification(name, this);
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        for (String name : Environment.notificationsOf(getClass().getAnnotation(RegisterNotifications.class))) {
            environment.unregisterNotification(name, this);
        }
        for (Pair<String, EventListener> entry : registered) {
            environment.unregisterNotification(entry.first, entry.second);
        }
        registered.clear();
        // Fires only when both a listener and a result exist; the listener field is cleared before
        // the call, so a second onDestroy pass cannot deliver the result twice.
        if (resultListener != null && resultBundle != null) {
            IResultListener listener = resultListener;
            resultListener = null;
            listener.onResult(resultBundle);
        }
    }
}
