package com.ibm.tpc.util;

import java.io.File;
import java.util.List;
import java.util.Map;
import java.util.Timer;
import java.util.TimerTask;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * Looks at a set of files every interval milliseconds, on a timer thread of its own, and calls
 * each listener with every file whose modification time has changed since the last look.
 */
public class FileMonitor {

    /**
     * The timer thread is a daemon, so it does not keep the JVM running.
     */
    private final Timer timer = new Timer("FileMonitor", true);
    private final Map<File, Long> files = new ConcurrentHashMap<File, Long>();
    private final List<FileListener> listeners = new CopyOnWriteArrayList<FileListener>();

    public FileMonitor(int interval) {
        // The first look comes after interval milliseconds, then one comes every interval. A
        // non-positive interval makes schedule throw IllegalArgumentException.
        timer.schedule(new TimerTask() {
            @Override
            public void run() {
                for (Map.Entry<File, Long> entry : files.entrySet()) {
                    // lastModified gives 0 for a missing file, so deleting a watched file is
                    // reported once as a change.
                    long modified = entry.getKey().lastModified();
                    if (modified != entry.getValue().longValue()) {
                        entry.setValue(modified);
                        for (FileListener listener : listeners) {
                            // Listeners run on the timer thread. An exception from a listener ends
                            // that thread, and with it all further looks.
                            listener.fileChanged(entry.getKey());
                        }
                    }
                }
            }
        }, interval, interval);
    }

    public void addListener(FileListener listener) {
        listeners.add(listener);
    }

    /** Watches the file from its present modification time on. */
    public void addFile(File file) {
        // Adding a file again resets its baseline to its current modification time.
        files.put(file, file.lastModified());
    }

    /** Ends the watch and its thread. */
    public void stop() {
        timer.cancel();
    }
}
