package com.pritaria;

import android.content.Intent;
import android.net.VpnService;
import android.os.ParcelFileDescriptor;
import android.util.Log;

import com.github.shadowsocks.JniHelper;

import dalvik.system.PathClassLoader;

import java.io.File;
import java.io.FileWriter;
import java.io.IOException;

public class PritaRiaService extends VpnService {
    public void loge(String format, Object... args) {
        Log.e("YUYU", String.format(format, args));
    }

    /**
     * These statics outlive any service instance, so values set by Init are also used when the
     * system restarts the service.
     */
    private static String ss_server = "", ss_port = "0", ss_password = "", ss_m = "aes-256-cfb", ss_session = "", ss_udpport = "0";
    private static String dns_server = "8.8.8.8";

    public static void Init(String server, int port, String password) {
        Init(server, port, password, "", 0);
    }

    public static void Init(String server, int port, String password, String session) {
        Init(server, port, password, session, 0);
    }

    /**
     * A udpport of zero or less falls back to the TCP port: Init("h", 8388, "pw", "s", 0) sets
     * ss_udpport to "8388". The shorter overloads pass an empty session and 0.
     */
    public static void Init(String server, int port, String password, String session, int udpport) {
        ss_server = server;
        ss_port = String.valueOf(port);
        ss_password = password;
        ss_udpport = String.valueOf(udpport > 0 ? udpport : port);
        ss_session = session;
    }

    /**
     * Holds the instance that last ran onStartCommand, so the static Stop can reach it.
     */
    private static PritaRiaService mInstance = null;

    public static synchronized void Stop() {
        if (mInstance != null) {
            mInstance.stopVPN();
        }
    }

    VpnService.Builder builder = new VpnService.Builder();
    private ParcelFileDescriptor mInterface;
    private Process process_sslocal, process_overture, process_tun2socks;

    /**
     * Each handle is nulled once released, so a repeated call does nothing. A failing close is
     * ignored so that the processes are still destroyed.
     */
    public void stopVPN() {
        try {
            if (mInterface != null) {
                mInterface.close();
                mInterface = null;
            }
        } catch (Exception e) {
        }
        if (process_sslocal != null) {
            process_sslocal.destroy();
            process_sslocal = null;
        }
        if (process_overture != null) {
            process_overture.destroy();
            process_overture = null;
        }
        if (process_tun2socks != null) {
            process_tun2socks.destroy();
            process_tun2socks = null;
        }
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        loge("onStartCommand", "");
        mInstance = this;
        // A restart first ends what an earlier start left running.
        stopVPN();
        try {
            PathClassLoader mPathClassLoader = (PathClassLoader) getApplicationContext().getClassLoader();
            /// 1 sslocal
            process_sslocal = drained(new ProcessBuilder(mPathClassLoader.findLibrary("ss-local"), "-u", "-b", "127.0.0.1", "-l", "1080", "-s", ss_server, "-p", ss_port, "-k", ss_password, "-m", ss_m, "-t", "600", "-v", "-S", ss_session, "-P", ss_udpport).redirectErrorStream(true).start());
            loge("onStartCommand:%s", "1");
            ///2 overture.conf
            {
                FileWriter overture_conf;
                overture_conf = new FileWriter(new File(getApplication().getFilesDir(), "overture.conf").getAbsolutePath());
                // Port 1080 in the PrimaryDNS entry is ss-local's listen port from step 1, and
                // 5450 is the port tun2socks later uses as its DNS gateway.
                overture_conf.write("{\"BindAddress\":\"127.0.0.1:5450\","
                        + "\"RedirectIPv6Record\":true,"
                        + "\"DomainBase64Decode\":false,"
                        + "\"HostsFile\":\"hosts\","
                        + "\"MinimumTTL\":120,"
                        + "\"CacheSize\":4096,"
                        + "\"PrimaryDNS\":[{\"Name\":\"UserDef-0\",\"Address\":\"" + dns_server + ":53\",\"Timeout\":12,\"EDNSClientSubnet\":{\"Policy\":\"disable\"},\"Protocol\":\"tcp\",\"Socks5Address\":\"127.0.0.1:1080\"}],"
                        + "\"OnlyPrimaryDNS\":true"
                        + "}");
                overture_conf.close();
            }
            // The config is read from the file written just above, so this start must follow that
            // write.
            process_overture = drained(new ProcessBuilder(mPathClassLoader.findLibrary("overture"), "-c", new File(getApplication().getFilesDir(), "overture.conf").getAbsolutePath()).redirectErrorStream(true).start());
            loge("onStartCommand:%s", "2");
            ///3 tun2socks
            process_tun2socks = drained(new ProcessBuilder(mPathClassLoader.findLibrary("tun2socks"), "--netif-ipaddr", "172.19.0.2", "--netif-netmask", "255.255.255.0", "--socks-server-addr", "127.0.0.1:1080", "--tunmtu", "1500", "--sock-path", new File(getApplication().getFilesDir(), "sock_path").getAbsolutePath(), "--loglevel", "3", "--netif-ip6addr", "fdfe:dcba:9876::2", "--enable-udprelay", "--dnsgw", "127.0.0.1:5450").redirectErrorStream(true).start());
            loge("onStartCommand:%s", "3");
            ///4 JniHelper
            mInterface = builder.setSession("PritaRiaService").addAddress("172.19.0.2", 24).addDnsServer(dns_server).setMtu(1500).addRoute("0.0.0.0", 0).addDisallowedApplication(getApplication().getPackageName()).establish();
            loge("onStartCommand:%s", "4");
            // hand the tun descriptor to tun2socks, retrying while its socket comes up
            int sent = -1;
            // Up to 10 tries, 200 ms apart, give tun2socks about two seconds to open its socket.
            for (int i = 0; i < 10; ++i) {
                Thread.sleep(200);
                if ((sent = JniHelper.sendFd(mInterface.getFd(), new File(getApplication().getFilesDir(), "sock_path").getAbsolutePath())) != -1) {
                    loge("YUHU JniHelper.sendFd:%s", "break");
                    break;
                }
            }
            // sent is still -1 only if every try failed. The throw sends control to the cleanup in
            // the catch block.
            if (sent == -1) {
                throw new IOException("tun2socks took no descriptor");
            }
        } catch (Throwable e) {
            loge("err:%s", e.toString());
            // A failed setup ends what it started and is not restarted by the system.
            stopVPN();
            return START_NOT_STICKY;
        }
        // START_STICKY lets the system recreate the service, which reruns this setup with the
        // stored static settings.
        return START_STICKY;
    }

    @Override
    public void onDestroy() {
        loge("VPNService(%s) onDestroy.\n", "");
        try {
            if (mInterface != null) {
                mInterface.close();
                mInterface = null;
            }
        } catch (Exception e) {
        }
        if (process_sslocal != null) {
            process_sslocal.destroy();
            process_sslocal = null;
        }
        if (process_overture != null) {
            process_overture.destroy();
            process_overture = null;
        }
        if (process_tun2socks != null) {
            process_tun2socks.destroy();
            process_tun2socks = null;
        }
        super.onDestroy();
    }

    /**
     * Reads and drops the process's output, so that a full pipe never blocks it. The app's own
     * service uses it too.
     */
    public static Process drained(final Process process) {
        // One reader thread per process ends when read returns -1 at the end of the stream or when
        // a read throws.
        new Thread(new Runnable() {
            @Override
            public void run() {
                byte[] buffer = new byte[4096];
                try {
                    while (process.getInputStream().read(buffer) != -1) {
                    }
                } catch (IOException e) {
                }
            }
        }).start();
        return process;
    }

    @Override
    public void onCreate() {
        loge("VPNService(%s) onCreate.\n", "");
        super.onCreate();
    }
}
