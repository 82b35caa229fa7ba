/*
 * Stand-in for the logging toolkit (com.ibm.log): keeps the last queueCapacity events in memory
 * and, when one at its level or above comes, writes them all to its listeners (with dumpEvents
 * off only that event goes on). The queue hands on to java.util.logging.MemoryHandler.
 */
package com.ibm.log;

import java.util.List;
import java.util.Properties;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.logging.LogRecord;
import java.util.logging.MemoryHandler;

public class LevelMemoryHandler extends Handler implements LogEventProducer {

    private final List<LogEventListener> listeners = new CopyOnWriteArrayList<LogEventListener>();
    private int queueCapacity = 100;
    private boolean dumpEvents = true;
    private MemoryHandler queue;

    /** Where the queue's events go: to each listener. */
    private final java.util.logging.Handler target = new java.util.logging.Handler() {
        @Override
        public void publish(LogRecord record) {
            for (LogEventListener listener : listeners) {
                listener.handleEvent((LogEvent) record);
            }
        }

        @Override
        public void flush() {
        }

        @Override
        public void close() {
        }
    };

    public LevelMemoryHandler() {
        setLevel(Level.ERROR);
    }

    public LevelMemoryHandler(String name) {
        this();
        setName(name);
    }

    /** Settings besides the handler's: queueCapacity and dumpEvents. */
    @Override
    public void setConfig(Properties config) {
        super.setConfig(config);
        if (config != null) {
            if (config.getProperty("queueCapacity") != null) {
                setQueueCapacity(Integer.parseInt(config.getProperty("queueCapacity").trim()));
            }
            if (config.getProperty("dumpEvents") != null) {
                setDumpEvents(Boolean.parseBoolean(config.getProperty("dumpEvents").trim()));
            }
        }
    }

    @Override
    public synchronized void handleEvent(LogEvent event) {
        if (!isLogging()) {
            return;
        }
        if (queue == null) {
            queue = new MemoryHandler(target, queueCapacity, dumpEvents ? getLevel() : Level.OFF);
            queue.setLevel(Level.ALL);
        }
        queue.publish(event);
        if (!dumpEvents && event.getLevel().intValue() >= getLevel().intValue()) {
            target.publish(event);
        }
    }

    public synchronized void setQueueCapacity(int queueCapacity) {
        this.queueCapacity = queueCapacity;
        queue = null;
    }

    public synchronized void setDumpEvents(boolean dumpEvents) {
        this.dumpEvents = dumpEvents;
        queue = null;
    }

    @Override
    public synchronized void setLevel(java.util.logging.Level level) {
        super.setLevel(level);
        queue = null;
    }

    /** Writes out what is queued (when dumpEvents is on). */
    @Override
    public synchronized void close() {
        if (queue != null && dumpEvents) {
            queue.push();
        }
    }

    public void addLogEventListener(LogEventListener listener) {
        listeners.add(listener);
    }

    public void removeLogEventListener(LogEventListener listener) {
        listeners.remove(listener);
    }

    public LogEventListener[] getLogEventListeners() {
        return listeners.toArray(new LogEventListener[0]);
    }
}
