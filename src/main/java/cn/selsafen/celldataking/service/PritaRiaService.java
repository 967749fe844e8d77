package cn.selsafen.celldataking.service;

import static com.pritaria.PritaRiaService.drained;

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
    /**
     * Created once per service instance and reused by every start of that instance.
     */
    VpnService.Builder builder = new VpnService.Builder();
    private ParcelFileDescriptor mInterface;

    private Process process_sslocal;
    private Process process_overture;
    private Process process_tun2socks;

    public void loge(String fmt, Object... args) {
        Log.e("YUYU", String.format(fmt, args));
    }

    /**
     * Defaults until Init runs; the port fields are kept as strings because they go straight into
     * the ss-local command line.
     */
    private static String ss_server = "";
    private static String ss_port = "0";
    private static String ss_password = "";
    private static String ss_udpport = "0";
    private static String ss_m = "aes-256-cfb";
    private static String ss_session = "";
    private static String dns_server = "8.8.8.8";

    /**
     * Delegates with an empty session and a UDP port of 0, which makes UDP use the TCP port.
     */
    public static void Init(String server, int port, String password) {
        Init(server, port, password, "", 0);
    }

    public static void Init(String server, int port, String password, String session) {
        Init(server, port, password, session, 0);
    }

    public static void Init(String server, int port, String password, String session, int udp_port) {
        ss_server = server;
        ss_port = String.valueOf(port);
        ss_password = password;
        // A UDP port of zero or less falls back to the TCP port; for example, Init(server, 8388,
        // pw) stores "8388" for both.
        ss_udpport = String.valueOf(udp_port > 0 ? udp_port : port);
        ss_session = session;
    }

    /**
     * Set on each start so the static Stop can reach the running instance.
     */
    private static PritaRiaService mInstance;

    /**
     * Synchronized on the class, so concurrent Stop calls run one at a time; it does nothing if no
     * start has happened yet.
     */
    public static synchronized void Stop() {
        if (mInstance != null) {
            mInstance.stopVPN();
        }
    }

    public void stopVPN() {
        // An error while closing is swallowed, so the process cleanup below still runs.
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
            // findLibrary maps a short name such as "ss-local" to the absolute path of
            // libss-local.so in the app's native library directory, which lets the executables
            // ship as libraries. A missing one yields null, and the ProcessBuilder start then
            // throws into the catch below.
            PathClassLoader p = (PathClassLoader) getApplicationContext().getClassLoader();
            String str_sslocal = p.findLibrary("ss-local");
            String str_overture = p.findLibrary("overture");
            String str_tun2socks = p.findLibrary("tun2socks");
            process_sslocal = drained((new ProcessBuilder(str_sslocal, "-u", "-b", "127.0.0.1", "-l", "1080", "-s", ss_server, "-p", ss_port, "-k", ss_password, "-m", ss_m, "-t", "600", "-v", "-S", ss_session, "-P", ss_udpport)).redirectErrorStream(true).start());

            loge("onStartCommand:%s", "1");

            FileWriter fileWriter;

            File overture_file = new File(getApplication().getFilesDir(), "overture.conf");
            fileWriter = new FileWriter(overture_file.getAbsolutePath());
            fileWriter.write("{\"BindAddress\":\"127.0.0.1:5450\",\"RedirectIPv6Record\":true,\"DomainBase64Decode\":false,\"HostsFile\":\"hosts\",\"MinimumTTL\":120,\"CacheSize\":4096,\"PrimaryDNS\":[{\"Name\":\"UserDef-0\",\"Address\":\"" + dns_server + ":53\",\"Timeout\":12,\"EDNSClientSubnet\":{\"Policy\":\"disable\"},\"Protocol\":\"tcp\",\"Socks5Address\":\"127.0.0.1:1080\"}],\"OnlyPrimaryDNS\":true}");
            fileWriter.close();
            process_overture = drained((new ProcessBuilder(str_overture, "-c", overture_file.getAbsolutePath())).redirectErrorStream(true).start());

            loge("onStartCommand:%s", "2");

            process_tun2socks = drained((new ProcessBuilder(str_tun2socks, "--netif-ipaddr", "172.19.0.2", "--netif-netmask", "255.255.255.0", "--socks-server-addr", "127.0.0.1:1080", "--tunmtu", "1500", "--sock-path", new File(getApplication().getFilesDir(), "sock_path").getAbsolutePath(), "--loglevel", "3", "--netif-ip6addr", "fdfe:dcba:9876::2", "--enable-udprelay", "--dnsgw", "127.0.0.1:5450")).redirectErrorStream(true).start());

            loge("onStartCommand:%s", "3");

            builder.setSession("应急流量王");
            builder.addAddress("172.19.0.2", 24);
            builder.addDnsServer(dns_server);
            builder.setMtu(1500);

            // Route every IPv4 address except the proxy server itself through the tunnel
            Long ip = ipToLong(ss_server);
            for (int i = 1; i <= 32; ++i) {
                Long r0 = ip >> i << i;
                Long r1 = ((~ip << (32 - i)) & 0xffffffffL) >> (32 - i) >> (i - 1) << (i - 1);
                String addr = longToIp(r0 + r1);
                builder.addRoute(addr, 32 - i + 1);
            }

            // establish returns null when the app has no VPN permission. The getFd call below then
            // throws, and the catch handles it.
            mInterface = builder.establish();

            loge("onStartCommand:%s", "4");


            // Hand the tun descriptor to tun2socks, retrying until its socket is ready
            int res = -1;
            // At most 10 tries 200 ms apart, so tun2socks gets about two seconds to open its
            // socket before setup fails.
            for (int k = 0; k < 10; ++k) {
                Thread.sleep(200);
                res = JniHelper.sendFd(mInterface.getFd(), new File(getApplication().getFilesDir(), "sock_path").getAbsolutePath());
                if (res != -1) {
                    loge("YUHU JniHelper.sendFd:%s", "break");
                    break;
                }
            }
            if (res == -1) {
                throw new IOException("tun2socks took no descriptor");
            }

            // A full setup asks the system to restart the service if it is killed.
            return START_STICKY;
        } catch (Throwable e) {
            // Catches every failure, including a missing library, a bad server address, file
            // errors or the failed handoff, and falls through to the cleanup below.
            loge("err:%s", e.toString());
        }
        // A failed setup ends what it started and is not restarted by the system.
        stopVPN();
        return START_NOT_STICKY;
    }

    @Override
    public void onDestroy() {
        // Repeats the stopVPN teardown before the base class finishes destroying the service.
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

    @Override
    public void onCreate() {
        loge("VPNService(%s) onCreate.\n", "");
        super.onCreate();
    }

    public long ipToLong(String strIp) {
        String[] ip = strIp.split("\\.");
        return (Long.parseLong(ip[0]) << 24) | (Long.parseLong(ip[1]) << 16)
                | (Long.parseLong(ip[2]) << 8) | Long.parseLong(ip[3]);
    }

    /**
     * Inverse of ipToLong. Each octet is masked with 0xFF, so bits above the low 32 are ignored.
     */
    public String longToIp(long longIp) {
        StringBuilder sb = new StringBuilder("");
        sb.append(String.valueOf((longIp >> 24) & 0xFF));
        sb.append(".");
        sb.append(String.valueOf((longIp >> 16) & 0xFF));
        sb.append(".");
        sb.append(String.valueOf((longIp >> 8) & 0xFF));
        sb.append(".");
        sb.append(String.valueOf(longIp & 0xFF));

        return sb.toString();
    }

}
