/*
 * Writes a byte array to a file as four chunks, each written at its own offset by an AsyncTask on
 * the shared thread pool. saveFile creates the parent folders, sizes the file and schedules the
 * writers, then returns before any bytes are written. Each writer's completion bumps a counter
 * shared by that save's chunks. The last one messages the handler, which calls the listener.
 */
package com.velratix.cardealer.utils;

import android.os.AsyncTask;
import android.os.Handler;
import android.os.Message;

import java.io.ByteArrayInputStream;
import java.io.File;
import java.io.RandomAccessFile;

public class FileSaveUtils {

    public static interface SaveListener{
        void saveComplete();
    }

    public static final int threadNum =4;

    /**
     * Runs on the thread that created the handler. Each save's last finished chunk sends one
     * message carrying that save's listener, so saves that overlap each fire their own listener.
     */
    private static Handler mHandler = new Handler(){
        @Override
        public void handleMessage(Message msg) {
            SaveListener saveListener = (SaveListener) msg.obj;
            if(saveListener!=null){
                saveListener.saveComplete();
            }
        }
    };


    /**
     * The lock covers only the setup and scheduling; the background writes run after it is
     * released.
     */
    public static synchronized void saveFile(byte[] data, String finalPath, SaveListener listener) {
        try {
            File file = new File(finalPath);
            if(!file.getParentFile().exists()){
                file.getParentFile().mkdirs();
            }

            // Each save counts its own finished chunks.
            final int[] completeThread = {0};

            final byte[] bytes = data;
            RandomAccessFile raf = new RandomAccessFile(finalPath, "rw");
            // Setting the length first truncates any longer existing file at this path, so no
            // stale tail remains once the chunks fill it.
            raf.setLength(bytes.length);
            raf.close();
            // Integer division leaves the remainder to the last chunk. For example, 10 bytes give
            // chunks of 2, 2 and 2 at offsets 0, 2 and 4, plus 4 bytes at offset 6. Under 4 bytes,
            // the first three chunks are empty; with 0 bytes, all four are empty and the listener
            // still fires.
            int eacoSize = bytes.length / threadNum;
            for (int i=0;i<threadNum;i++) {
                if (i!=3) {
                    final byte[] dataBytes = processData(bytes, i * eacoSize,eacoSize);
                    randSaveFile(finalPath, dataBytes,i*eacoSize, completeThread, listener);
                } else {
                    final byte[] dataBytes = processData(bytes, i * eacoSize,bytes.length - eacoSize * 3);
                    randSaveFile(finalPath, dataBytes,i*eacoSize, completeThread, listener);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private static void randSaveFile(final String finalPath, final byte[] dataBytes, final int startindex,
                                     final int[] completeThread, final SaveListener listener) {
        AsyncTask<Void,Void,Void> asyncTask= new AsyncTask<Void, Void, Void>() {
            @Override
            protected Void doInBackground(Void... params) {
                ByteArrayInputStream stream = new ByteArrayInputStream(dataBytes);
                try {
                    byte []buffer = new byte[1024];
                    int hasRead=0;
                    RandomAccessFile accessFile = new RandomAccessFile(finalPath, "rw");
                    accessFile.seek(startindex);
                    while ((hasRead=stream.read(buffer,0,1024))!=-1){
                        accessFile.write(buffer,0,hasRead);
                    }
                    accessFile.close();
                    stream.close();
                } catch (Exception e) {
                    e.printStackTrace();
                }
                return null;
            }

            @Override
            protected void onPostExecute(Void aVoid) {
                // Runs on the main thread, so the save's counter needs no lock.
                if(++completeThread[0]==threadNum){
                    mHandler.obtainMessage(1, listener).sendToTarget();
                }
            }
        };

        asyncTask.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
    }

    /**
     * Copies progessSize bytes starting at startindex into a new array, so each task owns its
     * buffer. startindex plus progessSize must not exceed data.length.
     */
    private static byte[] processData(byte[] data, int startindex, int progessSize) {
        byte[] bytes= new byte[progessSize];
        for (int i=0;i<progessSize;i++){
            bytes[i]=data[i+startindex];
        }
        return bytes;
    }
}
