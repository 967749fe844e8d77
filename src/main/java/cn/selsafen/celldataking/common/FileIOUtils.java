/*
 * Existence check that treats a null file as absent instead of throwing.
 */
package cn.selsafen.celldataking.common;

import java.io.File;

public final class FileIOUtils {

    public static boolean isFileExists(File file) {
        return file != null && file.exists();
    }
}
