/*
 * Stands in for the Android system in tests by stepping the app's activities and services by hand.
 * A stack of activity controllers, with a parallel list of the start requests that opened them,
 * tracks the screens. A map of service controllers by class name tracks the services and also
 * feeds ActivityManager's running-service list. sync drains the starts, stops and finishes the app
 * has recorded, one per loop turn, and until runs it on every poll. tap, view and text act on
 * whatever sync last left on top, so the screen must be synced, directly or through until or tap,
 * before it is read.
 */
package cn.selsafen.celldataking;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.ActivityManager;
import android.app.Application;
import android.app.Dialog;
import android.app.Service;
import android.content.ComponentName;
import android.content.Context;
import android.content.ContextWrapper;
import android.content.Intent;
import android.graphics.Rect;
import android.os.Looper;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;
import android.widget.TextView;

import cn.selsafen.celldataking.ui.Activity.MainActivity;

import com.liulishuo.filedownloader.services.FileDownloadService;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.Callable;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowToast;

/**
 * Plays the system's part for the app under Robolectric: starts MainActivity, opens each activity
 * of the app the top one starts, accepts the system's screens it opens, and when the top one
 * finishes, closes it and hands its result back; runs the services the app starts until it stops
 * them, and lists them as running; binds FileDownloader's service in the app's process.
 */
public class Host {
    /**
     * Keyed by service class name in start order. A key is present from the first start until a
     * stop, which is what isRunning reports.
     */
    private final Map<String, ServiceController<? extends Service>> services = new LinkedHashMap<>();
    /**
     * stack and requests grow and shrink together: entry i of requests is the start that opened
     * stack entry i, and null for the root MainActivity.
     */
    private final List<ActivityController<? extends Activity>> stack = new ArrayList<>();
    private final List<ShadowActivity.IntentForResult> requests = new ArrayList<>();
    private final List<Intent> systemScreens = new ArrayList<>();

    public Host() {
        Application app = RuntimeEnvironment.getApplication();
        // FileDownloader's service is created here and its binder registered, so the app's
        // bindService for it binds in the same process.
        FileDownloadService.SharedMainProcessService downloads = Robolectric.buildService(FileDownloadService.SharedMainProcessService.class).create().get();
        shadowOf(app).setComponentNameAndServiceForBindService(
                new ComponentName(app, FileDownloadService.SharedMainProcessService.class), downloads.onBind(new Intent()));
        stack.add(Robolectric.buildActivity(MainActivity.class).setup());
        requests.add(null);
    }

    public Activity top() {
        return stack.get(stack.size() - 1).get();
    }

    /**
     * Follows the activities started and finished since the last call.
     */
    @SuppressWarnings("unchecked")
    public Activity sync() throws ClassNotFoundException {
        shadowOf(Looper.getMainLooper()).idle();
        while (true) {
            Application app = RuntimeEnvironment.getApplication();
            // Service starts are drained first, and a stop is looked at only when no start is
            // pending. Each turn handles one event and loops again, since handling one may record
            // more.
            Intent start = shadowOf(app).getNextStartedService();
            Intent stop = start == null ? shadowOf(app).getNextStoppedService() : null;
            if (start != null) {
                String name = start.getComponent().getClassName();
                // A service is created once per class name. A later start only runs startCommand
                // again on the controller, which keeps the intent it was built with.
                if (!services.containsKey(name)) {
                    services.put(name, Robolectric.buildService((Class<? extends Service>) Class.forName(name), start).create());
                }
                // The running list is refreshed before onStartCommand and before onDestroy, so a
                // service sees itself listed while starting and unlisted while stopping.
                listRunningServices();
                services.get(name).startCommand(0, 1);
                continue;
            } else if (stop != null) {
                ServiceController<? extends Service> service = services.remove(stop.getComponent().getClassName());
                listRunningServices();
                // A stop for a service that was never started only refreshes the list.
                if (service != null) {
                    service.destroy();
                }
                continue;
            }
            Activity top = top();
            ShadowActivity.IntentForResult started = shadowOf(top).getNextStartedActivityForResult();
            if (started != null && !isAppActivity(started.intent)) {
                // A screen of the system's (the VPN consent, a share sheet, an installer): the
                // user accepts it.
                if (started.requestCode >= 0) {
                    // Only a start for a result, with a request code of 0 or more, is answered,
                    // with RESULT_OK and no data. The screen is recorded either way, and the app's
                    // activity stays on top.
                    shadowOf(top).receiveResult(started.intent, Activity.RESULT_OK, null);
                }
                systemScreens.add(started.intent);
            } else if (started != null) {
                Class<? extends Activity> cls = (Class<? extends Activity>) Class.forName(started.intent.getComponent().getClassName());
                // The current top is paused and stopped before the new activity is created,
                // started and resumed. The request is kept so its result can be routed back later.
                stack.get(stack.size() - 1).pause().stop();
                stack.add(Robolectric.buildActivity(cls, started.intent).setup());
                requests.add(started);
            } else if (top.isFinishing() && stack.size() > 1) {
                ShadowActivity.IntentForResult request = requests.remove(requests.size() - 1);
                ShadowActivity shadow = shadowOf(top);
                // The result is read from the shadow of the finishing activity and handed to the
                // parent only if that activity was opened for a result. The parent is resumed
                // afterwards.
                stack.remove(stack.size() - 1).pause().stop().destroy();
                ActivityController<? extends Activity> parent = stack.get(stack.size() - 1);
                if (request.requestCode >= 0) {
                    shadowOf(parent.get()).receiveResult(request.intent, shadow.getResultCode(), shadow.getResultIntent());
                }
                parent.start().resume();
            } else {
                shadowOf(Looper.getMainLooper()).idle();
                return top;
            }
        }
    }

    private static boolean isAppActivity(Intent intent) {
        // Only explicit intents for classes in the app's package count as the app's; implicit
        // intents are treated as system screens.
        return intent.getComponent() != null && intent.getComponent().getClassName().startsWith("cn.selsafen.celldataking.");
    }

    /**
     * The system screens the app opened, in order.
     */
    public List<Intent> systemScreens() {
        return systemScreens;
    }

    private void listRunningServices() {
        List<ActivityManager.RunningServiceInfo> running = new ArrayList<>();
        for (String name : services.keySet()) {
            ActivityManager.RunningServiceInfo info = new ActivityManager.RunningServiceInfo();
            info.service = new ComponentName(RuntimeEnvironment.getApplication(), name);
            running.add(info);
        }
        shadowOf((ActivityManager) RuntimeEnvironment.getApplication().getSystemService(Context.ACTIVITY_SERVICE)).setServices(running);
    }

    public boolean isRunning(Class<? extends Service> service) {
        return services.containsKey(service.getName());
    }

    /**
     * Lets the app run, following its activities and services, until the condition holds.
     */
    public void until(Callable<Boolean> condition) {
        try {
            // Each poll runs sync before the condition, so the condition sees whatever the app has
            // started or finished in the meantime.
            AppTestBase.waitUntil(() -> {
                sync();
                return condition.call();
            });
        } catch (AssertionError e) {
            // On timeout, the error is rethrown with the current screen, the latest toast and
            // every log entry at Log.WARN or above.
            StringBuilder log = new StringBuilder();
            for (ShadowLog.LogItem item : ShadowLog.getLogs()) {
                if (item.type >= Log.WARN) {
                    log.append(item).append('\n');
                }
            }
            throw new AssertionError(e.getMessage() + " on\n" + screen() + "toast: " + ShadowToast.getTextOfLatestToast() + "\nwarnings:\n" + log);
        }
    }

    /**
     * Taps the view and lets the main looper run, as the next tap comes at a later frame.
     */
    public void tap(String idName) {
        view(idName).performClick();
        // The condition holds at once, so this runs sync a single time and then idles the main
        // looper, picking up whatever the click started.
        until(() -> true);
    }

    /**
     * Sets the text directly, with no key events; the view must be a TextView.
     */
    public void type(String idName, String text) {
        ((TextView) view(idName)).setText(text);
    }

    public String text(String idName) {
        return ((TextView) view(idName)).getText().toString();
    }

    /**
     * The popup the top screen shows, or null.
     */
    public PopupWindow popup() {
        PopupWindow popup = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        // Only the latest popup is checked. It counts only while it is showing and when its
        // content view's context unwraps to the top activity.
        return popup != null && popup.isShowing() && owner(popup.getContentView().getContext()) == top() ? popup : null;
    }

    /**
     * The dialog the top screen shows, or null.
     */
    public Dialog dialog() {
        Dialog dialog = ShadowDialog.getLatestDialog();
        return dialog != null && dialog.isShowing() && owner(dialog.getContext()) == top() ? dialog : null;
    }

    private static Context owner(Context context) {
        // Unwraps ContextWrappers until it reaches an Activity or a context that wraps nothing
        // further; a non-activity result never equals top().
        while (!(context instanceof Activity) && context instanceof ContextWrapper) {
            context = ((ContextWrapper) context).getBaseContext();
        }
        return context;
    }

    /**
     * The view with that id in the top screen's popup, which lies on top, or else on the top
     * screen; of several (the pages of a ViewPager), the one on screen.
     */
    public View view(String idName) {
        Activity top = top();
        int id = top.getResources().getIdentifier(idName, "id", top.getPackageName());
        List<View> found = new ArrayList<>();
        PopupWindow popup = popup();
        if (popup != null) {
            find(popup.getContentView(), id, found);
        }
        if (found.isEmpty()) {
            find(top.getWindow().getDecorView(), id, found);
        }
        for (View view : found) {
            // A view counts as on screen when any part of it is visible. If none is, the first
            // match in tree order is returned, and null if nothing matches.
            if (view.getGlobalVisibleRect(new Rect())) {
                return view;
            }
        }
        return found.isEmpty() ? null : found.get(0);
    }

    /**
     * Searches depth-first, parent before children, so found lists matches in layout order.
     */
    private static void find(View view, int id, List<View> found) {
        if (view.getId() == id) {
            found.add(view);
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                find(((ViewGroup) view).getChildAt(i), id, found);
            }
        }
    }

    /**
     * The shown views of the top screen, its popup and its dialog, one line each: id, kind and text.
     */
    public String screen() {
        StringBuilder out = new StringBuilder("== " + top().getClass().getSimpleName() + "\n");
        describe(top().getWindow().getDecorView(), out, "");
        PopupWindow popup = popup();
        if (popup != null) {
            out.append("== popup\n");
            describe(popup.getContentView(), out, "");
        }
        Dialog dialog = dialog();
        if (dialog != null) {
            out.append("== dialog\n");
            describe(dialog.getWindow().getDecorView(), out, "");
        }
        return out.toString();
    }

    private void describe(View view, StringBuilder out, String indent) {
        // A view that is not VISIBLE is skipped together with all its children.
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        // Only ids in the app's own resource package, whose top byte is 0x7f, are named; framework
        // ids and View.NO_ID get no name.
        String id = view.getId() > 0 && view.getId() >>> 24 == 0x7f ? view.getResources().getResourceEntryName(view.getId()) : null;
        String text = view instanceof TextView ? ((TextView) view).getText().toString() : null;
        // A view with neither a named id nor non-empty text is not printed, and its children keep
        // the parent's indent. Newlines in text become spaces, so each printed view stays on one
        // line.
        boolean shown = id != null || (text != null && !text.isEmpty());
        if (shown) {
            out.append(indent).append(id == null ? "" : id).append(" [").append(view.getClass().getSimpleName()).append("]")
                    .append(text == null ? "" : " \"" + text.replace("\n", " ") + "\"").append("\n");
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                describe(((ViewGroup) view).getChildAt(i), out, shown ? indent + "  " : indent);
            }
        }
    }
}
