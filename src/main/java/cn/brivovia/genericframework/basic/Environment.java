/*
 * Central router of the framework. init, reached through EventCenter, reads controller class names
 * from framework_controllers, maps each message and command id in their annotations to the class,
 * and registers a lazy proxy for their notifications. Controllers are built only on first use.
 * Messages and notifications run on the main thread, except sendMessageSync, which stays on the
 * caller's thread. A page opens by putting its fragment class, its arguments and a result-listener
 * id into an intent for a host activity, which later takes the listener back by that id. The maps
 * are guarded by this object's lock.
 */
package cn.brivovia.genericframework.basic;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.support.v4.app.DialogFragment;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.util.Log;
import android.util.SparseArray;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CopyOnWriteArrayList;

import cn.brivovia.gamemanager.yz.R;
import cn.brivovia.genericframework.ui.BaseActivity;
import cn.brivovia.genericframework.ui.BaseDialogFragment;
import cn.brivovia.genericframework.ui.BaseFragment;

/**
 * What pages, controllers and views reach the framework through: it opens fragments in their host
 * activity and dialogs over the current activity, routes messages to the controllers that register
 * them (res/values/framework.xml lists the controller classes) and hands notifications to their
 * listeners. Messages and notifications are handled on the main thread.
 */
public final class Environment {

    private static final String TAG = "Environment";

    /** Intent extras of a host activity: the fragment class, its arguments, its result listener. */
    public static final String EXTRA_FRAGMENT = "framework_fragment_class";
    public static final String EXTRA_ARGS = "framework_fragment_args";
    public static final String EXTRA_RESULT_ID = "framework_result_listener_id";

    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    /**
     * Maps a notification name to its listeners. Each list is a CopyOnWriteArrayList, so
     * sendNotification can iterate it outside the lock while others register or unregister.
     */
    private final Map<String, List<EventListener>> listeners = new HashMap<>();
    /**
     * Maps a message or command id to the controller class that declares it. A later class naming
     * the same id replaces the earlier one.
     */
    private final Map<String, Class<?>> messageControllers = new HashMap<>();
    /**
     * Holds one instance per controller class, created lazily by controllerOf.
     */
    private final Map<Class<?>, BaseController> controllers = new HashMap<>();
    /**
     * Holds result listeners waiting for their page, keyed by ids from nextResultId. Each entry is
     * removed when taken.
     */
    private final SparseArray<IResultListener> pendingResults = new SparseArray<>();
    private int nextResultId = 1;
    private Application application;
    /**
     * Held weakly so the tracked activity can still be collected. It is set on create and resume,
     * and cleared on destroy only if it is still the tracked one.
     */
    private WeakReference<Activity> currentActivity = new WeakReference<>(null);

    Environment() {
    }

    /** Sets the environment going for this application; a new application starts it afresh. */
    synchronized void init(Application app) {
        // The same application again keeps everything, so a repeated init is harmless. A different
        // one drops all listeners, mappings and controllers.
        if (this.application == app) {
            return;
        }
        this.application = app;
        listeners.clear();
        messageControllers.clear();
        controllers.clear();
        currentActivity = new WeakReference<>(null);
        app.registerActivityLifecycleCallbacks(new Application.ActivityLifecycleCallbacks() {
            @Override
            public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
                currentActivity = new WeakReference<>(activity);
            }

            @Override
            public void onActivityStarted(Activity activity) {
            }

            @Override
            public void onActivityResumed(Activity activity) {
                currentActivity = new WeakReference<>(activity);
            }

            @Override
            public void onActivityPaused(Activity activity) {
            }

            @Override
            public void onActivityStopped(Activity activity) {
            }

            @Override
            public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
            }

            @Override
            public void onActivityDestroyed(Activity activity) {
                // Needed because if activity A starts B and A is destroyed later, the reference
                // already points at B and must stay.
                if (currentActivity.get() == activity) {
                    currentActivity = new WeakReference<>(null);
                }
            }
        });
        for (String className : app.getResources().getStringArray(R.array.framework_controllers)) {
            Class<?> type;
            try {
                // A listed class that is missing is logged and skipped rather than failing the
                // whole init.
                type = Class.forName(className);
            } catch (ClassNotFoundException e) {
                Log.w(TAG, "controller not in this build: " + className);
                continue;
            }
            RegisterMessages messages = type.getAnnotation(RegisterMessages.class);
            if (messages != null) {
                // Both attributes of each annotation are read, so ids listed under value or under
                // messages (or commands) map alike.
                mapMessages(type, messages.value());
                mapMessages(type, messages.messages());
            }
            RegisterCommands commands = type.getAnnotation(RegisterCommands.class);
            if (commands != null) {
                mapMessages(type, commands.value());
                mapMessages(type, commands.commands());
            }
            RegisterNotifications notifications = type.getAnnotation(RegisterNotifications.class);
            if (notifications != null) {
                // A single proxy per class covers all its notifications, and it builds the
                // controller only when a notification actually arrives.
                EventListener proxy = new ControllerListener(type);
                for (String name : notificationsOf(notifications)) {
                    registerNotification(name, proxy);
                }
            }
        }
    }

    private void mapMessages(Class<?> type, String[] ids) {
        for (String id : ids) {
            messageControllers.put(id, type);
        }
    }

    /** The notification names a {@link RegisterNotifications} declares, under either attribute. */
    public static List<String> notificationsOf(RegisterNotifications annotation) {
        List<String> names = new ArrayList<>();
        if (annotation != null) {
            // A null annotation yields an empty list, not an exception.
            java.util.Collections.addAll(names, annotation.value());
            java.util.Collections.addAll(names, annotation.notifications());
        }
        return names;
    }

    /**
     * Synchronized so two threads cannot create two instances of one class. newInstance needs a
     * public no-argument constructor, and any failure, including a class that is not a
     * BaseController, becomes an IllegalStateException.
     */
    private synchronized BaseController controllerOf(Class<?> type) {
        BaseController controller = controllers.get(type);
        if (controller == null) {
            try {
                controller = (BaseController) type.newInstance();
            } catch (Exception e) {
                throw new IllegalStateException("cannot create controller " + type.getName(), e);
            }
            controllers.put(type, controller);
            // onInit runs once, right after the instance is stored and while the lock is still
            // held.
            controller.onInit();
        }
        return controller;
    }

    private BaseController controllerFor(String message) {
        Class<?> type;
        // Only the lookup is locked here; controllerOf takes the lock again to create the
        // instance.
        synchronized (this) {
            type = messageControllers.get(message);
        }
        // An unregistered message is logged and yields null, so sendMessage does nothing and
        // sendMessageSync returns null.
        if (type == null) {
            Log.w(TAG, "no controller registers " + message);
            return null;
        }
        return controllerOf(type);
    }

    private final class ControllerListener implements EventListener {
        final Class<?> type;

        ControllerListener(Class<?> type) {
            this.type = type;
        }

        @Override
        public void onNotify(EventMessage message) {
            controllerOf(type).onNotify(message);
        }
    }

    private void runOnMain(Runnable runnable) {
        // Runs inline on the main looper, so a main-thread caller sees the handling finish before
        // sendMessage returns; other threads queue it.
        if (Looper.myLooper() == Looper.getMainLooper()) {
            runnable.run();
        } else {
            mainHandler.post(runnable);
        }
    }

    public Context getApplicationContext() {
        return application;
    }

    public Activity getCurrentActivity() {
        return currentActivity.get();
    }

    // ---- messages ----

    public void sendMessage(String message, Bundle bundle) {
        sendMessage(message, bundle, null);
    }

    public void sendMessage(EventMessage message) {
        sendMessage(message.name, message.bundle, null);
    }

    public void sendMessageForResult(String message, Bundle bundle, IResultListener listener) {
        sendMessage(message, bundle, listener);
    }

    public void sendMessage(final String message, final Bundle bundle, final IResultListener listener) {
        runOnMain(new Runnable() {
            @Override
            public void run() {
                BaseController controller = controllerFor(message);
                if (controller != null) {
                    // A null bundle becomes an empty one, so controllers never need to check.
                    controller.handleMessage(message, bundle == null ? new Bundle() : bundle, listener);
                }
            }
        });
    }

    /** Handles the message on the calling thread and returns the controller's answer. */
    public Bundle sendMessageSync(String message, Bundle bundle) {
        BaseController controller = controllerFor(message);
        // Nothing switches threads here: the controller runs on the caller's thread, and a missing
        // controller gives null, as the default handleMessageSync does.
        return controller == null ? null : controller.handleMessageSync(message, bundle == null ? new Bundle() : bundle);
    }

    // ---- notifications ----

    public synchronized void registerNotification(String name, EventListener listener) {
        List<EventListener> list = listeners.get(name);
        if (list == null) {
            list = new CopyOnWriteArrayList<>();
            listeners.put(name, list);
        }
        // A listener registered twice under the same name is kept only once.
        if (!list.contains(listener)) {
            list.add(listener);
        }
    }

    public synchronized void unregisterNotification(String name, EventListener listener) {
        List<EventListener> list = listeners.get(name);
        if (list != null) {
            list.remove(listener);
        }
    }

    public void sendNotification(String name) {
        sendNotification(EventMessage.create(name));
    }

    public void sendNotification(String name, Bundle bundle) {
        sendNotification(EventMessage.create(name, bundle));
    }

    public void sendNotification(final EventMessage message) {
        final List<EventListener> list;
        synchronized (this) {
            // The live list is captured, not copied. Listeners added before the main-thread run
            // are still reached, because iteration starts only when the runnable runs.
            list = listeners.get(message.name);
        }
        // No list means the name was never registered, so the notification is dropped. A name
        // whose listeners all unregistered keeps an empty list and posts a runnable that does
        // nothing.
        if (list == null) {
            return;
        }
        runOnMain(new Runnable() {
            @Override
            public void run() {
                for (EventListener listener : list) {
                    listener.onNotify(message);
                }
            }
        });
    }

    // ---- pages and dialogs ----

    public void startFragment(String className, Bundle bundle) {
        startFragmentForResult(className, bundle, null);
    }

    /** The flag arguments of the callers' older form are not used here. */
    public void startFragment(String className, Bundle bundle, boolean flag, int mode) {
        startFragmentForResult(className, bundle, null);
    }

    public void startFragmentForResult(String className, Bundle bundle, IResultListener listener, boolean flag, int mode) {
        startFragmentForResult(className, bundle, listener);
    }

    public void startFragmentForResult(String className, Bundle bundle, IResultListener listener, boolean flag, boolean mode) {
        startFragmentForResult(className, bundle, listener);
    }

    /**
     * Opens the fragment in the activity its {@link BaseFragment#getHostActivityClass()} names; a
     * dialog fragment is shown over the current activity. The listener gets the page's result. A
     * page that is not in this build opens nothing, like a controller that is not.
     */
    public void startFragmentForResult(String className, Bundle bundle, IResultListener listener) {
        Context context = application;
        Activity activity = getCurrentActivity();
        Fragment fragment;
        try {
            // Instantiated against the current activity if there is one, otherwise the
            // application. A missing class surfaces as InstantiationException.
            fragment = Fragment.instantiate(activity != null ? activity : context, className, bundle);
        } catch (Fragment.InstantiationException e) {
            Log.w(TAG, "page not in this build: " + className);
            return;
        }
        // Dialog fragments skip the host activity and receive the listener directly.
        if (fragment instanceof DialogFragment) {
            showDialog((DialogFragment) fragment, listener);
            return;
        }
        // A page that is not a BaseFragment falls back to BaseActivity as its host.
        Class<?> host = fragment instanceof BaseFragment ? ((BaseFragment) fragment).getHostActivityClass() : BaseActivity.class;
        Intent intent = new Intent(activity != null ? activity : context, host);
        intent.putExtra(EXTRA_FRAGMENT, className);
        if (bundle != null) {
            intent.putExtra(EXTRA_ARGS, bundle);
        }
        if (listener != null) {
            // Only an int id travels in the intent; the host later calls takeResultListener with
            // it. The first listener gets id 1, the next 2, and so on.
            intent.putExtra(EXTRA_RESULT_ID, keepResultListener(listener));
        }
        if (activity != null) {
            activity.startActivity(intent);
        } else {
            // Starting from the application context needs FLAG_ACTIVITY_NEW_TASK, since there is
            // no activity task to join.
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            context.startActivity(intent);
        }
    }

    public void showDialog(String className, Bundle bundle) {
        Activity activity = getCurrentActivity();
        // This public form never attaches a result listener.
        showDialog((DialogFragment) Fragment.instantiate(activity, className, bundle), null);
    }

    private void showDialog(DialogFragment dialog, IResultListener listener) {
        if (dialog instanceof BaseDialogFragment) {
            ((BaseDialogFragment) dialog).setResultListener(listener);
        }
        FragmentActivity activity = (FragmentActivity) getCurrentActivity();
        // The dialog is tagged with its class name in the activity's fragment manager.
        dialog.show(activity.getSupportFragmentManager(), dialog.getClass().getName());
    }

    private synchronized int keepResultListener(IResultListener listener) {
        // Ids only grow, so an id that has already been taken is never handed out again.
        int id = nextResultId++;
        pendingResults.put(id, listener);
        return id;
    }

    /** Hands over (once) the result listener a page was started with. */
    public synchronized IResultListener takeResultListener(int id) {
        IResultListener listener = pendingResults.get(id);
        // Removing right after reading makes the hand-over one-shot: a second call with the same
        // id, or an unknown id, returns null.
        pendingResults.remove(id);
        return listener;
    }
}
