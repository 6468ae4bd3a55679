package com.alrolia.utils.logger.printer;

import android.app.Application;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStreamWriter;
import java.io.Writer;
import java.nio.charset.StandardCharsets;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * Appends each line to files/logs/yyyy-MM-dd.log of the app, one file per day. Writing happens
 * on one background thread, in order. Files older than {@link #KEEP_DAYS} days are deleted when
 * the printer is created.
 */
public class StoreLoggerPrinter implements LoggerPrinter {
    private static final int KEEP_DAYS = 7;
    private static final String LEVELS = "??VDIWEA";

    private final File dir;
    private final ExecutorService writer = Executors.newSingleThreadExecutor(r -> {
        Thread thread = new Thread(r, "StoreLoggerPrinter");
        thread.setDaemon(true);
        return thread;
    });

    public StoreLoggerPrinter(Application application) throws IOException {
        dir = new File(application.getFilesDir(), "logs");
        if (!dir.isDirectory() && !dir.mkdirs()) {
            throw new IOException("cannot create " + dir);
        }
        long oldest = System.currentTimeMillis() - KEEP_DAYS * 24L * 3600 * 1000;
        File[] files = dir.listFiles();
        if (files != null) {
            for (File file : files) {
                if (file.lastModified() < oldest) {
                    file.delete();
                }
            }
        }
    }

    public File getDirectory() {
        return dir;
    }

    @Override
    public void print(int priority, String message) {
        Date now = new Date();
        char level = priority >= 0 && priority < LEVELS.length() ? LEVELS.charAt(priority) : '?';
        String line = new SimpleDateFormat("HH:mm:ss.SSS", Locale.US).format(now) + " " + level + " " + message + "\n";
        File file = new File(dir, new SimpleDateFormat("yyyy-MM-dd", Locale.US).format(now) + ".log");
        writer.execute(() -> {
            try (Writer out = new OutputStreamWriter(new FileOutputStream(file, true), StandardCharsets.UTF_8)) {
                out.write(line);
            } catch (IOException ignored) {
                // A full or missing disk must not break logging to the other printers.
            }
        });
    }
}
