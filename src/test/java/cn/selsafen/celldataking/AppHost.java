package cn.selsafen.celldataking;

import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.os.Environment;
import android.os.Looper;
import android.support.design.widget.TabLayout;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.KeyEvent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.PopupWindow;

import java.lang.reflect.Field;
import java.time.Duration;

import org.junit.Test;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowToast;

/**
 * Starts the app as a user would see it, on Robolectric against the backend stand-in, and prints
 * each screen. With commands in the host.commands property (see README) it does what they say, one
 * after the other, printing after each the system screens the app opened and the screen; without,
 * it shows each tab of the main screen.
 */
public class AppHost extends AppTestBase {

    @Test
    public void start() throws Exception {
        // As on a phone: external storage is mounted; the backend offers the update it is told to.
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        backend.setUpdate(Long.parseLong(System.getProperty("backend.update", "0")), false);
        Host host = new Host();
        host.sync();
        System.out.println("Backend: " + backend.baseUrl());
        String commands = System.getProperty("host.commands", "show; tap rb_news; tap rb_mine");
        int systemScreensShown = 0;
        for (String command : commands.split(";")) {
            System.out.println("> " + command.trim());
            String[] words = command.trim().split("\\s+", 3);
            try {
                run(host, words);
            } catch (RuntimeException e) {
                System.out.println("! " + e);
            }
            // About a second of the app's time passes before the next command.
            pass(host, 1, 100);
            if (ShadowToast.getTextOfLatestToast() != null) {
                System.out.println("toast: " + ShadowToast.getTextOfLatestToast());
                ShadowToast.reset();
            }
            for (; systemScreensShown < host.systemScreens().size(); systemScreensShown++) {
                System.out.println("system: " + describe(host.systemScreens().get(systemScreensShown)));
            }
            System.out.println(host.screen());
        }
    }

    /**
     * Lets seconds of the app's time pass, a tenth of a second at a time, each after the given
     * real pause so that the backend's answers come in.
     */
    private static void pass(Host host, int seconds, long pauseMillis) {
        try {
            for (int i = 0; i < seconds * 10; i++) {
                Thread.sleep(pauseMillis);
                shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
                host.sync();
            }
        } catch (InterruptedException | ClassNotFoundException e) {
            throw new IllegalStateException(e);
        }
    }

    /**
     * A system screen as one line: its action (or else its component), type, and the address,
     * subject and text it carries; a chooser by the intent it offers. The VPN consent that
     * VpnService.prepare gives under Robolectric has neither action nor component.
     */
    private static String describe(Intent intent) {
        Intent offered = intent.getParcelableExtra(Intent.EXTRA_INTENT);
        if (Intent.ACTION_CHOOSER.equals(intent.getAction()) && offered != null) {
            return "chooser for " + describe(offered);
        }
        StringBuilder line = new StringBuilder(intent.getAction() != null ? intent.getAction()
                : intent.getComponent() != null ? intent.getComponent().flattenToShortString() : "VPN consent");
        if (intent.getType() != null) {
            line.append(" type ").append(intent.getType());
        }
        if (intent.getData() != null) {
            line.append(" ").append(intent.getData());
        }
        for (String extra : new String[] {Intent.EXTRA_SUBJECT, Intent.EXTRA_TEXT}) {
            if (intent.getStringExtra(extra) != null) {
                line.append(" \"").append(intent.getStringExtra(extra).replace("\n", " ")).append("\"");
            }
        }
        return line.toString();
    }

    private static View view(Host host, String idName) {
        View view = host.view(idName);
        if (view == null) {
            throw new IllegalArgumentException("no view " + idName + " here");
        }
        return view;
    }

    /**
     * The list, when it has a row at position; a row that isn't there is reported, not reached.
     */
    private static View row(View list, int position) {
        int rows = list instanceof RecyclerView ? ((RecyclerView) list).getAdapter().getItemCount() : ((AdapterView<?>) list).getCount();
        if (position < 0 || position >= rows) {
            throw new IllegalArgumentException("no row " + position + ": the list has " + rows);
        }
        return list;
    }

    private static void run(Host host, String[] words) {
        switch (words[0]) {
            case "tap":
                view(host, words[1]).performClick();
                break;
            case "type":
                ((EditText) view(host, words[1])).setText(words.length > 2 ? words[2] : "");
                break;
            case "code":
                // Types the SMS code the backend sent to the phone, as the user reads it.
                ((EditText) view(host, words[1])).setText(backend.lastSmsCode(words[2]));
                break;
            case "item":
                int position = Integer.parseInt(words[2]);
                View items = row(view(host, words[1]), position);
                if (items instanceof RecyclerView) {
                    RecyclerView recycler = (RecyclerView) items;
                    recycler.scrollToPosition(position);
                    waitUntil(() -> recycler.findViewHolderForLayoutPosition(position) != null);
                    recycler.findViewHolderForLayoutPosition(position).itemView.performClick();
                } else {
                    AdapterView<?> list = (AdapterView<?>) items;
                    list.performItemClick(list.getChildAt(position), position, position);
                }
                break;
            case "scroll":
                // Brings the row to the top of the list, so that tap reaches the views in it.
                int row = Integer.parseInt(words[2]);
                View rows = row(view(host, words[1]), row);
                if (rows instanceof RecyclerView && ((RecyclerView) rows).getLayoutManager() instanceof LinearLayoutManager) {
                    ((LinearLayoutManager) ((RecyclerView) rows).getLayoutManager()).scrollToPositionWithOffset(row, 0);
                } else if (rows instanceof RecyclerView) {
                    ((RecyclerView) rows).scrollToPosition(row);
                } else {
                    ((AdapterView<?>) rows).setSelection(row);
                }
                break;
            case "page":
                ((TabLayout) host.view("tl_news")).getTabAt(Integer.parseInt(words[1])).select();
                break;
            case "more":
                RecyclerView feed = (RecyclerView) host.view("act_recycler_variety_recycler");
                feed.scrollToPosition(feed.getAdapter().getItemCount() - 1);
                waitUntil(() -> true);
                feed.onScrollStateChanged(RecyclerView.SCROLL_STATE_IDLE);
                break;
            case "refresh":
                try {
                    Field listener = SwipeRefreshLayout.class.getDeclaredField("mListener");
                    listener.setAccessible(true);
                    ((SwipeRefreshLayout.OnRefreshListener) listener.get(host.view("swipeRefreshLayout"))).onRefresh();
                } catch (ReflectiveOperationException e) {
                    throw new IllegalStateException(e);
                }
                break;
            case "dialog":
                Dialog dialog = host.dialog();
                if (dialog == null) {
                    throw new IllegalArgumentException("no dialog here");
                }
                ((AlertDialog) dialog).getButton(words[1].equals("ok")
                        ? DialogInterface.BUTTON_POSITIVE : DialogInterface.BUTTON_NEGATIVE).performClick();
                break;
            case "back":
                // Back closes the top screen's popup first; else the screen gets the back key.
                PopupWindow popup = host.popup();
                if (popup != null) {
                    popup.dismiss();
                } else {
                    host.top().dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
                    host.top().dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK));
                }
                break;
            case "wait":
                pass(host, Integer.parseInt(words[1]), 20);
                break;
            case "wifi":
                setNetwork(words[1].equals("on") ? ConnectivityManager.TYPE_WIFI : ConnectivityManager.TYPE_MOBILE);
                context().sendBroadcast(new Intent(ConnectivityManager.CONNECTIVITY_ACTION));
                break;
            case "show":
                break;
            default:
                System.out.println("commands: tap ID | type ID TEXT | code ID PHONE | item ID N | scroll ID N | page N | more | refresh | dialog ok|cancel | back | wait N | wifi on|off | show");
        }
    }
}
