/*
 * Wraps Glide's disk LRU cache so callers work with streams instead of the files that back each
 * value. get returns a Snapshot that opens a new FileInputStream for each value read. edit returns
 * an Editor that keeps every stream it opens and closes them all in commit, just before committing
 * the underlying edit. Writes therefore only become visible to get once commit has run.
 */
package com.lanlato.common.framework.androidknife.cache;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

/**
 * Description: 磁盘 LRU 缓存，以流的形式读写条目；存储由 Glide 的 DiskLruCache 完成，
 * 每个值是一个文件。
 */
public final class DiskLruCache {

    /**
     * The wrapped cache; it handles eviction, the journal and which files belong to each entry.
     */
    private final com.bumptech.glide.disklrucache.DiskLruCache cache;

    private DiskLruCache(com.bumptech.glide.disklrucache.DiskLruCache cache) {
        this.cache = cache;
    }

    /**
     * valueCount is the number of values, and so files, per entry; maxSize is the total byte limit
     * passed through to the wrapped cache.
     */
    public static DiskLruCache open(File directory, int appVersion, int valueCount, long maxSize)
            throws IOException {
        return new DiskLruCache(com.bumptech.glide.disklrucache.DiskLruCache
                .open(directory, appVersion, valueCount, maxSize));
    }

    /**
     * Description: 读取条目，不存在时返回 null
     */
    public Snapshot get(String key) throws IOException {
        com.bumptech.glide.disklrucache.DiskLruCache.Value value = cache.get(key);
        // A miss returns null rather than an empty Snapshot.
        return value == null ? null : new Snapshot(value);
    }

    /**
     * Description: 编辑条目，条目正在被编辑时返回 null
     */
    public Editor edit(String key) throws IOException {
        com.bumptech.glide.disklrucache.DiskLruCache.Editor editor = cache.edit(key);
        // Returns null while another Editor holds the same key.
        return editor == null ? null : new Editor(editor);
    }

    public void flush() throws IOException {
        cache.flush();
    }

    public final class Snapshot {
        private final com.bumptech.glide.disklrucache.DiskLruCache.Value value;

        private Snapshot(com.bumptech.glide.disklrucache.DiskLruCache.Value value) {
            this.value = value;
        }

        /**
         * Each call opens a new stream on the value's file, which the caller must close.
         */
        public InputStream getInputStream(int index) throws IOException {
            return new FileInputStream(value.getFile(index));
        }
    }

    public final class Editor {
        private final com.bumptech.glide.disklrucache.DiskLruCache.Editor editor;
        /**
         * Starts empty and grows to fit the highest index opened.
         */
        private OutputStream[] streams = new OutputStream[0];

        private Editor(com.bumptech.glide.disklrucache.DiskLruCache.Editor editor) {
            this.editor = editor;
        }

        /**
         * Description: 写入第 index 个值的流；commit() 时关闭
         */
        public OutputStream newOutputStream(int index) throws IOException {
            // Example: asking for index 2 with no streams yet grows the array to length 3, leaving
            // slots 0 and 1 null.
            if (streams.length <= index) {
                OutputStream[] grown = new OutputStream[index + 1];
                System.arraycopy(streams, 0, grown, 0, streams.length);
                streams = grown;
            }
            streams[index] = new FileOutputStream(editor.getFile(index));
            return streams[index];
        }

        /**
         * Description: 关闭已打开的流并提交，写入的内容对 get() 可见
         */
        public void commit() throws IOException {
            // The streams are closed before the commit so buffered bytes reach the files before
            // the entry is published. Null slots, for indexes never opened, are skipped.
            for (OutputStream os : streams) {
                if (os != null) os.close();
            }
            editor.commit();
        }
    }
}
