package cn.selsafen.celldataking;

import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Looper;
import android.support.v4.content.FileProvider;
import android.telephony.TelephonyManager;

import backend.BackendServer;

import cn.selsafen.celldataking.api.RetrofitUtils;
import cn.selsafen.celldataking.common.SpUtils;

import com.alipay.sdk.app.AlipayAnswers;

import butterknife.internal.DebouncingOnClickListener;

import java.io.IOException;
import java.lang.reflect.Field;
import java.time.Duration;
import java.util.Map;
import java.util.concurrent.Callable;

import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;

import org.greenrobot.eventbus.EventBus;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowNetworkInfo;

/**
 * Runs the app under Robolectric against the backend stand-in, started once on a free port, on a
 * China Mobile SIM over mobile data, with the permissions the app asks for granted and payments
 * not made.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTestBase {
    protected static final BackendServer backend;

    static {
        try {
            backend = new BackendServer(0);
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
        backend.start();
        System.setProperty(RetrofitUtils.BACKEND_PROPERTY, backend.baseUrl());
    }

    @Before
    public void mobileNetworkOnChinaMobileSimWithPermissionsGranted() {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_PHONE_STATE,
                Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        setNetwork(ConnectivityManager.TYPE_MOBILE);
        AlipayAnswers.paid(false);
        // ButterKnife's tap debouncing, the default EventBus, FileProvider's storage roots and the
        // HTTP cache are one for the process; a new app starts with the first open and the others
        // empty.
        try {
            Field enabled = DebouncingOnClickListener.class.getDeclaredField("enabled");
            enabled.setAccessible(true);
            enabled.setBoolean(null, true);
            Field bus = EventBus.class.getDeclaredField("defaultInstance");
            bus.setAccessible(true);
            bus.set(null, null);
            Field roots = FileProvider.class.getDeclaredField("sCache");
            roots.setAccessible(true);
            ((Map<?, ?>) roots.get(null)).clear();
            Field cache = RetrofitUtils.class.getDeclaredField("mCache");
            cache.setAccessible(true);
            cache.set(null, null);
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
        shadowOf((TelephonyManager) context().getSystemService(Context.TELEPHONY_SERVICE)).setSimOperator("46000");
    }

    protected static Context context() {
        return RuntimeEnvironment.getApplication();
    }

    protected static void setNetwork(int type) {
        ConnectivityManager manager = (ConnectivityManager) context().getSystemService(Context.CONNECTIVITY_SERVICE);
        shadowOf(manager).setActiveNetworkInfo(ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED,
                type, 0, true, NetworkInfo.State.CONNECTED));
    }

    /**
     * Runs the main looper, 50 ms of its clock at a time, until the condition holds, while the
     * app's requests are answered.
     */
    protected static void waitUntil(Callable<Boolean> condition) {
        long end = System.currentTimeMillis() + 10000;
        try {
            while (!condition.call()) {
                if (System.currentTimeMillis() > end) {
                    throw new AssertionError("condition not met in time");
                }
                shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
                Thread.sleep(20);
            }
        } catch (AssertionError e) {
            throw e;
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
        shadowOf(Looper.getMainLooper()).idle();
    }

    protected static String post(String path, String json, String token) throws IOException {
        Request.Builder request = new Request.Builder().url(backend.baseUrl() + path)
                .post(RequestBody.create(MediaType.parse("application/json"), json));
        if (token != null) {
            request.header("x-access-token", token);
        }
        return new OkHttpClient().newCall(request.build()).execute().body().string();
    }

    protected static String get(String path, String token) throws IOException {
        Request request = new Request.Builder().url(backend.baseUrl() + path).header("x-access-token", token).build();
        return new OkHttpClient().newCall(request).execute().body().string();
    }

    /**
     * Signs phone in on the open LoginActivity with the code the backend sent, as the user does.
     */
    protected static void signInOnScreen(Host host, String phone) {
        host.type("et_phone", phone);
        host.tap("btn_verfy");
        host.until(() -> backend.lastSmsCode(phone) != null);
        host.type("et_code", backend.lastSmsCode(phone));
        host.tap("btn_login");
    }

    /**
     * Signs phone in at the backend and stores the session as LoginActivity does.
     */
    protected static String loginAs(String phone) throws IOException {
        post("user/sms/" + phone, "", null);
        String answer = post("user/signin/" + backend.lastSmsCode(phone), "{\"id\":\"" + phone + "\"}", null);
        String token = answer.replaceAll(".*\"token\":\"([^\"]+)\".*", "$1");
        SpUtils.saveSpString("user_info", "token_key", token);
        SpUtils.saveSpString("user_info", "user_name", phone);
        return token;
    }
}
