/*
 * Saves a byte array to a file path, replacing any file already there.
 */
package cn.privalio.gz.common.utils;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

public class FileUtils {

    /**
     * Writes data to path, creating the parent directories; false when it fails.
     */
    public static boolean saveFile(byte[] data, String path) {
        File file = new File(path);
        File parent = file.getParentFile();
        // Gives false before writing when the parent directory is missing and cannot be created.
        if (parent != null && !parent.exists() && !parent.mkdirs()) {
            return false;
        }
        try (FileOutputStream out = new FileOutputStream(file)) {
            out.write(data);
            return true;
        } catch (IOException e) {
            // Write errors are logged and reported as false; they are never thrown.
            LogUtils.e("saveFile " + path + ": " + e);
            return false;
        }
    }
}
