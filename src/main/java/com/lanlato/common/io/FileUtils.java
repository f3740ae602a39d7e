/*
 * Static file helpers that return booleans instead of throwing; null or empty paths are handled
 * explicitly by each method.
 */
package com.lanlato.common.io;

import java.io.File;

/**
 * Description: 文件操作工具
 */
public class FileUtils {

    private FileUtils() {
    }

    /**
     * Description: 路径指向一个存在的文件（不是目录）时返回 true
     */
    public static boolean isFileExist(String filePath) {
        // A path to a directory gives false, as does a path that does not exist.
        if (filePath == null || filePath.length() == 0) return false;
        File file = new File(filePath);
        return file.exists() && file.isFile();
    }

    /**
     * Description: 删除文件或目录（目录连同其内容）；路径不存在时也返回 true
     */
    public static boolean deleteFile(String path) {
        // A null or empty path counts as already deleted.
        if (path == null || path.length() == 0) return true;
        return delete(new File(path));
    }

    private static boolean delete(File file) {
        if (!file.exists()) return true;
        // listFiles returns null for a plain file, so the method recurses only into directories.
        File[] children = file.listFiles();
        if (children != null) {
            for (File child : children) {
                // A child's result is not checked, but if any child is left behind the parent's
                // delete fails and false is returned.
                delete(child);
            }
        }
        return file.delete();
    }

    /**
     * Description: 重命名（移动）文件，源文件不存在或失败时返回 false
     */
    public static boolean rename(String from, String to) {
        if (from == null || to == null) return false;
        File src = new File(from);
        // A missing source gives false before renameTo is tried; renameTo itself can also fail,
        // for example across file systems.
        return src.exists() && src.renameTo(new File(to));
    }

    /**
     * Description: 创建目录（含父目录），目录已存在或创建成功时返回 true
     */
    public static boolean makeDirs(String dirPath) {
        if (dirPath == null || dirPath.length() == 0) return false;
        File dir = new File(dirPath);
        // isDirectory is checked first because mkdirs returns false for a directory that already
        // exists. A plain file at the path gives false.
        return dir.isDirectory() || dir.mkdirs();
    }
}
