package cn.selsafen.celldataking;

import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.support.design.widget.TabLayout;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.RecyclerView;
import android.widget.AdapterView;
import android.widget.EditText;

import java.lang.reflect.Field;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/**
 * Starts the app as a user would see it, on Robolectric against the backend stand-in, and prints
 * each screen. With commands in the host.commands property (see README) it does what they say, one
 * after the other, printing the screen after each; without, it shows each tab of the main screen.
 */
public class AppHost extends AppTestBase {

    @Test
    public void start() throws Exception {
        Host host = new Host();
        host.sync();
        System.out.println("Backend: " + backend.baseUrl());
        String commands = System.getProperty("host.commands", "show; tap rb_news; tap rb_mine");
        for (String command : commands.split(";")) {
            System.out.println("> " + command.trim());
            String[] words = command.trim().split("\\s+", 3);
            try {
                run(host, words);
            } catch (RuntimeException e) {
                System.out.println("! " + e);
            }
            for (int i = 0; i < 10; i++) {
                Thread.sleep(100);
                waitUntil(() -> true);
            }
            host.sync();
            if (ShadowToast.getTextOfLatestToast() != null) {
                System.out.println("toast: " + ShadowToast.getTextOfLatestToast());
                ShadowToast.reset();
            }
            Dialog dialog = ShadowDialog.getLatestDialog();
            if (dialog instanceof AlertDialog && dialog.isShowing()) {
                System.out.println("dialog: " + shadowOf(dialog).getTitle());
            }
            System.out.println(host.screen());
        }
    }

    private static void run(Host host, String[] words) {
        switch (words[0]) {
            case "tap":
                host.view(words[1]).performClick();
                break;
            case "type":
                ((EditText) host.view(words[1])).setText(words.length > 2 ? words[2] : "");
                break;
            case "code":
                // Types the SMS code the backend sent to the phone, as the user reads it.
                ((EditText) host.view(words[1])).setText(backend.lastSmsCode(words[2]));
                break;
            case "item":
                int position = Integer.parseInt(words[2]);
                if (host.view(words[1]) instanceof RecyclerView) {
                    RecyclerView recycler = (RecyclerView) host.view(words[1]);
                    recycler.scrollToPosition(position);
                    waitUntil(() -> recycler.findViewHolderForLayoutPosition(position) != null);
                    recycler.findViewHolderForLayoutPosition(position).itemView.performClick();
                } else {
                    AdapterView<?> list = (AdapterView<?>) host.view(words[1]);
                    list.performItemClick(list.getChildAt(position), position, position);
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
                ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(words[1].equals("ok")
                        ? DialogInterface.BUTTON_POSITIVE : DialogInterface.BUTTON_NEGATIVE).performClick();
                break;
            case "back":
                host.top().onBackPressed();
                break;
            case "wifi":
                setNetwork(words[1].equals("on") ? ConnectivityManager.TYPE_WIFI : ConnectivityManager.TYPE_MOBILE);
                context().sendBroadcast(new Intent(ConnectivityManager.CONNECTIVITY_ACTION));
                break;
            case "show":
                break;
            default:
                System.out.println("commands: tap ID | type ID TEXT | code ID PHONE | item ID N | page N | more | refresh | dialog ok|cancel | back | wifi on|off | show");
        }
    }
}
