/*
 * Adapts Glide's disk LRU cache to the byte-array Cache contract, with each key mapped to one file
 * on disk. Construction opens the cache directory. The create method turns an open failure into a
 * cache that stores nothing. Read and write errors are printed and swallowed, so callers see a
 * miss instead of an exception.
 */
package com.alrolia.question.utils;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;

import kotlin.io.ByteStreamsKt;

public class DiskLruCache implements Cache<byte[]> {

    private com.bumptech.glide.disklrucache.DiskLruCache cache;

    public DiskLruCache(File dir, long maxSize) throws IOException {
        // App version 1 and one value per entry, so each entry is a single file at index 0.
        cache = com.bumptech.glide.disklrucache.DiskLruCache.open(dir, 1, 1, maxSize);
    }

    /**
     * Callers always get a usable Cache even if the directory cannot be opened.
     */
    public static Cache<byte[]> create(File dir, long maxSize) {
        try {
            return new DiskLruCache(dir, maxSize);
        } catch (IOException e) {
            // Fall back to a cache that stores nothing
            return new Cache<byte[]>() {
                @Override
                public byte[] get(String key) {
                    return null;
                }

                @Override
                public void put(String key, byte[] value) {

                }
            };
        }
    }

    @Override
    public byte[] get(String key) {
        try {
            com.bumptech.glide.disklrucache.DiskLruCache.Value value = cache.get(key);
            // A null value means the key is absent or was evicted.
            if (value == null) {
                return null;
            }
            try (FileInputStream in = new FileInputStream(value.getFile(0))) {
                return ByteStreamsKt.readBytes(in);
            }
        } catch (Exception e) {
            // Any read failure is reported as a miss.
            e.printStackTrace();
            return null;
        }
    }

    @Override
    public void put(String key, byte[] value) {
        try {
            com.bumptech.glide.disklrucache.DiskLruCache.Editor editor = cache.edit(key);
            try {
                try (OutputStream os = new FileOutputStream(editor.getFile(0))) {
                    os.write(value);
                }
                // Commit publishes the written file; without it the entry never becomes readable.
                editor.commit();
            } finally {
                // Runs on every path, so a write that threw before commit is aborted and does not
                // leave the entry stuck in an edit.
                editor.abortUnlessCommitted();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
