/*
 * Declares reading and writing whole files as strings, with results delivered through UiAction
 * callbacks.
 */
package com.lanlato.common.framework.androidknife.utils;

import java.io.File;

/**
 * Description: 文件读写工具接口
 */
public interface IFileUtils {

    void readString(String filePath, UiAction<String> uiAction);

    void readString(File file, UiAction<String> uiAction);

    /**
     * This overload takes no callback, so the caller gets no success result.
     */
    void writeString(String string, String filePath);

    void writeString(String string, File file, UiAction<Boolean> uiAction);

    void writeString(String string, String filePath, UiAction<Boolean> uiAction);
}
