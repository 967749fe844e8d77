package cn.selsafen.celldataking;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import cn.selsafen.celldataking.ui.Activity.MainActivity;

import java.util.ArrayList;
import java.util.List;

import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;

/**
 * Plays the system's part for the app under Robolectric: starts MainActivity, opens each activity
 * the top one starts, and when the top one finishes, closes it and hands its result back.
 */
public class Host {
    private final List<ActivityController<? extends Activity>> stack = new ArrayList<>();
    private final List<ShadowActivity.IntentForResult> requests = new ArrayList<>();

    public Host() {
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
            Activity top = top();
            ShadowActivity.IntentForResult started = shadowOf(top).getNextStartedActivityForResult();
            if (started != null && started.intent.getComponent() != null) {
                Class<? extends Activity> cls = (Class<? extends Activity>) Class.forName(started.intent.getComponent().getClassName());
                stack.get(stack.size() - 1).pause().stop();
                stack.add(Robolectric.buildActivity(cls, started.intent).setup());
                requests.add(started);
            } else if (top.isFinishing() && stack.size() > 1) {
                ShadowActivity.IntentForResult request = requests.remove(requests.size() - 1);
                ShadowActivity shadow = shadowOf(top);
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

    public View view(String idName) {
        Activity top = top();
        int id = top.getResources().getIdentifier(idName, "id", top.getPackageName());
        return top.findViewById(id);
    }

    /**
     * The shown views of the top screen, one line each: id, kind and text.
     */
    public String screen() {
        StringBuilder out = new StringBuilder("== " + top().getClass().getSimpleName() + "\n");
        describe(top().getWindow().getDecorView(), out, "");
        return out.toString();
    }

    private void describe(View view, StringBuilder out, String indent) {
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        String id = view.getId() > 0 && view.getId() >>> 24 == 0x7f ? view.getResources().getResourceEntryName(view.getId()) : null;
        String text = view instanceof TextView ? ((TextView) view).getText().toString() : null;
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
