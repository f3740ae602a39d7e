/*
 * Reads and writes whole text files on a background thread and hands the outcome to a UiAction
 * through the shared TaskExecutor. The path-based methods check or create the file first and then
 * delegate to the File-based ones. When that check fails they still submit a small background
 * action returning null or false, so the callback arrives by the same route as after real I/O.
 * Reads yield null on any error, writes yield false.
 */
package com.lanlato.common.framework.androidknife.utilsImpl;

import com.lanlato.common.framework.androidknife.ThreadPool.TaskExecutor;
import com.lanlato.common.framework.androidknife.utils.BackgroundAction;
import com.lanlato.common.framework.androidknife.utils.IFileUtils;
import com.lanlato.common.framework.androidknife.utils.UiAction;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.PrintWriter;

/**
 * Description: 后台读取文件/写入文件， 之后将结果传递给回调类UiAction
 * UiAction应该尽量不捕捉外部类的引用，否则容易导致内存泄漏
 */
public class FileUtils implements IFileUtils {
    /**
     * Taken from the TaskExecutor singleton once, in the constructor, and used for every
     * submission.
     */
    private TaskExecutor executor;

    /**
     * Description: 单例模式
     *
     * @return FileUtils
     */
    public static FileUtils getInstance(){
        return FileUtils.InstanceHolder.INSTANCE;
    }

    private FileUtils(){
        executor = TaskExecutor.getInstance();
    }

    /**
     * 单例对象持有者
     */
    private static class InstanceHolder{
        public static FileUtils INSTANCE = new FileUtils();
    }

    @Override
    public void readString(String filePath, final UiAction<String> uiAction) {
        final File file = new File(filePath);
        // A missing file is not read; uiAction receives null, as for any other read error.
        if (!file.exists()){
            // 文件不存在时不执行读取
            executor.submitBackgroundForResult(new BackgroundAction<File, String>() {
                @Override
                public String doInBackground(File param) {
                    return null;
                }
            }, uiAction, file);
            return;
        }
        this.readString(file, uiAction);
    }

    @Override
    public void readString(File file, final UiAction<String> uiAction) {
        BackgroundAction<File, String> bgAction = new BackgroundAction<File, String>() {
            @Override
            public String doInBackground(File param) {
                StringBuilder sb;
                String readLine;
                BufferedReader reader = null;
                try {
                    sb = new StringBuilder();
                    // InputStreamReader here uses the platform default charset.
                    reader = new BufferedReader(new InputStreamReader(new FileInputStream(param)));
                    readLine = reader.readLine();
                    // Lines are joined with \n and the last line gets none, so "a\r\nb\n" is read
                    // as "a\nb" and an empty file as "".
                    while (readLine != null) {
                        sb.append(readLine);
                        readLine = reader.readLine();
                        if (readLine != null)
                            sb.append("\n");
                    }
                    return sb.toString();
                } catch (FileNotFoundException ex) {
                    ex.printStackTrace();
                } catch (IOException e2) {
                    e2.printStackTrace();
                } finally {
                    if (reader != null) {
                        try {
                            reader.close();
                        } catch (IOException e) {
                            e.printStackTrace();
                        }
                    }
                }
                // Reached only after an exception, so a file that vanished and a failed read both
                // give null.
                return null;
            }
        };
        // 异步后台读取， 读取完成后执行uiAction
        executor.submitBackgroundForResult(bgAction, uiAction, file);
    }

    @Override
    public void writeString(String string, String filePath) {
        // Fire-and-forget write: no callback is passed.
        writeString(string, filePath, null);
    }

    @Override
    public void writeString(String string, final File file, final UiAction<Boolean> uiAction) {

        BackgroundAction<String, Boolean> bgAction = new BackgroundAction<String, Boolean>() {
            @Override
            public Boolean doInBackground(String param) {
                PrintWriter printWriter = null;
                try {
                    // Opening a PrintWriter on a File truncates any existing content, and print
                    // uses the default charset.
                    printWriter = new PrintWriter(file);
                    printWriter.print(param);
                    // PrintWriter swallows IOExceptions; checkError flushes and reports whether
                    // any occurred, the only way a write failure shows up here.
                    if (printWriter.checkError()) {
                        return false;
                    }
                } catch (FileNotFoundException e) {
                    e.printStackTrace();
                    return false;
                } finally {
                    if (printWriter != null) {
                        printWriter.close();
                    }
                }
                return true;
            }
        };
        // The text is passed as the task parameter, while the target file is captured from the
        // method argument.
        executor.submitBackgroundForResult(bgAction, uiAction, string);
    }

    @Override
    public void writeString(String string, String filePath, UiAction<Boolean> uiAction) {
        boolean canWrite = true;
        final File file = new File(filePath);
        // The file is created first. If creation throws, for example because the parent directory
        // is missing, uiAction receives false.
        if (!file.exists()){
            try {
                // createNewFile returning false, when the file appeared meanwhile, still counts as
                // writable; only an exception blocks the write.
                file.createNewFile();
            } catch (IOException e) {
                e.printStackTrace();
                canWrite = false;
            }
        }
        if (canWrite){
            writeString(string,file, uiAction);
        } else {
            executor.submitBackgroundForResult(new BackgroundAction<String, Boolean>() {
                @Override
                public Boolean doInBackground(String param) {
                    return false;
                }
            }, uiAction, string);
        }
    }
}
