package com.ibm.srm.utils;

import java.io.Closeable;
import java.io.IOException;
import java.nio.file.ClosedWatchServiceException;
import java.nio.file.FileSystems;
import java.nio.file.Path;
import java.nio.file.StandardWatchEventKinds;
import java.nio.file.WatchEvent;
import java.nio.file.WatchKey;
import java.nio.file.WatchService;
import java.util.Arrays;
import java.util.HashSet;
import java.util.Set;

/**
 * Watches a folder and runs an action each time a file in it is created or changed. Run it on a
 * thread of its own; {@link #close()} ends the watch and the thread.
 */
public class FileFolderMonitor implements Runnable, Closeable {

    /** What to do when a watched file changes. */
    public interface EventActions {
        void doModifyAction();
    }

    private final WatchService watcher;
    private final boolean onlyNamedFiles;
    private final Set<String> fileNames;
    private final EventActions actions;

    /**
     * @param folder         the folder to watch
     * @param onlyNamedFiles true to act on the named files alone, false to act on every file
     * @param fileNames      the names of the files to act on
     * @param actions        what to do on a change
     */
    public FileFolderMonitor(Path folder, boolean onlyNamedFiles, String[] fileNames, EventActions actions)
            throws IOException {
        this.onlyNamedFiles = onlyNamedFiles;
        // A null array counts as empty. With onlyNamedFiles true, no file then triggers the
        // action.
        this.fileNames = new HashSet<>(Arrays.asList(fileNames != null ? fileNames : new String[0]));
        this.actions = actions;
        this.watcher = FileSystems.getDefault().newWatchService();
        // Only entries directly in the folder are watched, not those in subfolders. Deletions are
        // not reported.
        folder.register(watcher, StandardWatchEventKinds.ENTRY_CREATE, StandardWatchEventKinds.ENTRY_MODIFY);
    }

    @Override
    public void run() {
        try {
            while (true) {
                // Blocks until an event arrives. Once close() closes the watcher, this throws
                // ClosedWatchServiceException and the loop ends.
                WatchKey key = watcher.take();
                boolean changed = false;
                // One batch of events gives at most one action, however many files changed in it.
                for (WatchEvent<?> event : key.pollEvents()) {
                    Object context = event.context();
                    // An OVERFLOW event has no Path as its context, so it counts only when
                    // onlyNamedFiles is false.
                    if (!onlyNamedFiles
                            || (context instanceof Path && fileNames.contains(((Path) context).getFileName().toString()))) {
                        changed = true;
                    }
                }
                // Without the reset the key is never signalled again and the folder's further
                // events are lost. The reset comes before the action, so changes made while the
                // action runs still arrive in the next batch.
                key.reset();
                if (changed) {
                    // Runs on the monitor's own thread. A slow action delays the next batch, and
                    // an exception thrown from it ends run().
                    actions.doModifyAction();
                }
            }
        } catch (InterruptedException | ClosedWatchServiceException e) {
            // closed or interrupted: the watch ends
        }
    }

    @Override
    public void close() throws IOException {
        // Makes a take() blocked in run() throw ClosedWatchServiceException, which run() treats as
        // the end of the watch.
        watcher.close();
    }
}
