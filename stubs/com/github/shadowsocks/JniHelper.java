/*
 * Stand-in for shadowsocks' native JniHelper, which no registry here serves. It hands the tun
 * descriptor to tun2socks over its unix socket with android.net.LocalSocket instead of native
 * code.
 */
package com.github.shadowsocks;

import android.net.LocalSocket;
import android.net.LocalSocketAddress;
import android.os.ParcelFileDescriptor;

import java.io.FileDescriptor;

public class JniHelper {

    /**
     * Sends fd over the socket at path: 0 when sent, -1 when the socket is not there or refuses.
     */
    public static int sendFd(int fd, String path) {
        LocalSocket socket = new LocalSocket();
        try (ParcelFileDescriptor pfd = ParcelFileDescriptor.fromFd(fd)) {
            socket.connect(new LocalSocketAddress(path, LocalSocketAddress.Namespace.FILESYSTEM));
            socket.setFileDescriptorsForSend(new FileDescriptor[]{pfd.getFileDescriptor()});
            socket.getOutputStream().write(42);
            return 0;
        } catch (Exception e) {
            return -1;
        } finally {
            try {
                socket.close();
            } catch (Exception ignored) {
            }
        }
    }
}
